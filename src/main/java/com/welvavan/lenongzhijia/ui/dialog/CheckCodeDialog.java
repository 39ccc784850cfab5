/*
 * Shows an image code drawn by BPUtil and checks the user's entry against it before calling
 * CheckCodeListener.check. onCreate routes the close, image and confirm clicks to one onClick
 * switch and draws the first code. Tapping the image draws a new one.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.listener.CheckCodeListener;
import com.welvavan.lenongzhijia.utils.BPUtil;

public class CheckCodeDialog extends BaseDialog implements View.OnClickListener {

	private Activity activity;
	private ImageView iv_close;
	private EditText et_register1_code;
	private ImageView iv_register1_code;
	private TextView tv_sure;
	
	/**
	 * codes holds the text of the current image; edit_codes holds the trimmed input.
	 */
	private String codes,edit_codes;
	private CheckCodeListener listener;
	
	public CheckCodeDialog(Context context,CheckCodeListener listener) {
		super(context, R.style.buy_dialog_style);
		this.activity=(Activity) context;
		this.listener=listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_check_code);
		setCanceledOnTouchOutside(false);
		
		iv_close = (ImageView) findViewById(R.id.iv_close);
		et_register1_code = (EditText) findViewById(R.id.et_register1_code);
		iv_register1_code = (ImageView) findViewById(R.id.iv_register1_code);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		
		iv_close.setOnClickListener(this);
		iv_register1_code.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
		
		getCode();
	}
	
	/**
	 * 获取验证码
	 */
	private void getCode() {
		iv_register1_code.setImageBitmap(BPUtil.getInstance().createBitmap());;
		codes = BPUtil.getInstance().getCode();
	}
	
	/**
	 * 确定按钮
	 */
	private void sure() {
		edit_codes = et_register1_code.getText().toString().trim();
		// An empty entry only shows a prompt and keeps the current image.
		if (TextUtils.isEmpty(edit_codes)) {
			setWindowText("请输入图形校验码");
		} else if (!codes.toUpperCase().equals(edit_codes.toUpperCase())) {
			setWindowText("您输入的校验码不正确");
			getCode();
		}else{
			// Dismissed before the callback, so the listener runs with this dialog already
			// closing.
			dismiss();
			listener.check();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			dismiss();
			break;
		case R.id.iv_register1_code:
			getCode();
			break;
		case R.id.tv_sure:
			sure();
			break;
		}
	}
	
}

/*
 * Collects an SMS code in a GridPasswordView and passes the completed code to
 * ChongzhiDialogListener.getCode. init shows the masked phone number, wires the close and resend
 * buttons and starts the timer. A resend puts requestNo in the path of a GET request and shows the
 * loading dialog until it answers. When the reply's status is "1", the timer is restarted.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.listener.ChongzhiDialogListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyTimeCountUtil;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;

public class ChongzhiDialog extends BaseDialog {

	private Activity mActivity;
	
	private ImageView iv_close;
	private GridPasswordView pswView;
	private Button bt_time;
	private TextView tv_desc;
	
	private ChongzhiDialogListener listener;
	/**
	 * Appended as the last path segment of the resend URL.
	 */
	private String requestNo;
	
	public ChongzhiDialog(Context context,ChongzhiDialogListener listener,String requestNo) {
		super(context, R.style.buy_dialog_style);
		this.mActivity=(Activity) context;
		this.listener=listener;
		this.requestNo=requestNo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_chongzhi);
		
		iv_close = (ImageView)findViewById(R.id.iv_close);
		pswView =(GridPasswordView) findViewById(R.id.pswView);
		bt_time = (Button) findViewById(R.id.bt_time);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		
		init();
	}
	
	private MyTimeCountUtil timeCountUtil;
	
	private void init(){
		String phone = SPUtils.getString(mActivity, "user_phone");
		// Needs a stored phone of at least 11 characters; e.g. 13812345678 shows as 138****5678.
		tv_desc.setText("验证码已发送至您手机"+phone.substring(0,3)+"****"+phone.substring(7,11));
		bt_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The timer is started on the tap itself and started again when the server accepts
				// the resend.
				timeCountUtil.start();
				getPhoneCode();
			}
		});
		iv_close.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		pswView.setPasswordVisibility(true);
		pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener(){

			@Override
			public void onTextChanged(String psw) {
				
			}

			@Override
			public void onInputFinish(String psw) {
				// Called once every cell is filled; the dialog does not dismiss itself here.
				listener.getCode(psw);
			}
		});
		timeCountUtil = new MyTimeCountUtil(mActivity, 120000, 1000, bt_time, R.drawable.rounded_fourcon_small_green_grayinto, R.drawable.rounded_fourcon_small_green, R.color.white, R.color.white, "重新获取");
		timeCountUtil.start();
	}
	
	
	/**
	 * 重新请求验证码
	 */
	private void getPhoneCode(){
		showDialog(mActivity);
		String url = "https://www.appserver.example/api/personCenter/reSendPayCode/"+requestNo;
		MyOKhttp.get(url, mActivity, new AccessNetListener(){
			@Override
			public void success(String response) {
				// Closed on both paths before the reply is parsed.
				closeDialog();
				MyDebug.show("重新请求验证码", "----------"+response);
				// This is the newbean BaseBean, which is checked by status rather than
				// responseCode. Only status "1" restarts the timer; anything else shows message.
				BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
				if("1".equals(baseBean.status)){
					timeCountUtil.start();
				}else{
					setWindowText(baseBean.message);
				}
			}
			
			@Override
			public void failed(Exception e) {
				closeDialog();
				ShowToast.show("网络连接错误");
			}
		});
	}
}

/*
 * Asks for the SMS code that binds a bank card, typed into a GridPasswordView, and hands the
 * finished code to the BindCardListener. onCreate finds the views and calls init, which shows the
 * masked phone number, wires the close and resend buttons and starts the timer. A resend posts
 * userId and requestNo and shows the loading dialog until the reply. It restarts the timer only
 * when the server accepts it.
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
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.listener.BindCardListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyTimeCountUtil;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.TreeMap;

public class BindBankDialog extends BaseDialog {

	private Activity mActivity;
	
	private ImageView iv_close;
	private GridPasswordView pswView;
	private Button bt_time;
	private TextView tv_desc;
	
	private BindCardListener listener;
	/**
	 * Identifies the pending binding and is sent back with each resend request.
	 */
	private String requestNo;
	
	public BindBankDialog(Context context,BindCardListener listener,String requestNo) {
		super(context, R.style.buy_dialog_style);
		this.mActivity=(Activity) context;
		this.listener=listener;
		this.requestNo=requestNo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bindbank);
		
		iv_close = (ImageView)findViewById(R.id.iv_close);
		pswView =(GridPasswordView) findViewById(R.id.pswView);
		bt_time = (Button) findViewById(R.id.bt_time);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		
		init();
	}
	
	private MyTimeCountUtil timeCountUtil;
	
	private void init(){
		String phone = SPUtils.getString(mActivity, "user_phone");
		// Assumes the stored phone has at least 11 characters, or substring throws; e.g.
		// 13812345678 shows as 138****5678.
		tv_desc.setText("验证码已发送至您手机"+phone.substring(0,3)+"****"+phone.substring(7,11));
		bt_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
				// Fires once every cell is filled; the dialog stays open here, so closing it is
				// left to the listener.
				listener.setBindCardListner(psw);
			}
		});
		// Started right away, since the text above already tells the user the code was sent.
		timeCountUtil = new MyTimeCountUtil(mActivity, 120000, 1000, bt_time, R.drawable.rounded_fourcon_small_green_grayinto, R.drawable.rounded_fourcon_small_green, R.color.white, R.color.white, "重新获取");
		timeCountUtil.start();
	}
	
	
	/**
	 * 获取验证码
	 */
	private void getPhoneCode(){
		showDialog(mActivity);
		String url = "https://www.appserver.example/api/app/rxasset/resendBindCardCode";
		// Starts from MyOKhttp's TreeMap and adds the user id read through SPUtils together with
		// requestNo.
		TreeMap<String, String> map = MyOKhttp.getTreeMap();
		map.put("userId", SPUtils.getString(mActivity, "user_id"));
		map.put("requestNo", requestNo);
		MyOKhttp.post(url,map, mActivity, new AccessNetListener(){
			@Override
			public void success(String response) {
				// The loading dialog is closed first on both paths, so it never stays up after a
				// reply.
				closeDialog();
				BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
				MyDebug.show("我的数据", "----------"+response);
				// Only responseCode "0000" restarts the timer; any other code shows the server
				// message in the one-button dialog.
				if("0000".equals(baseBean.responseCode)){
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

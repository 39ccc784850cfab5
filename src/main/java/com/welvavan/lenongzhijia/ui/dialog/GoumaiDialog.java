/*
 * A bottom-anchored dialog shows one RenyangXiangqingBean and lets the user pick a quantity before
 * going on to TijiaoDingdanActivity. onCreate binds the views, initEvent routes four clicks into
 * onClick, and initData fills the texts and seeds the quantity field. The minus, plus and next
 * handlers each re-read the EditText through readBuyNum, so typed values count. Only next() leaves
 * the dialog with a result, putting type 1, the quantity and the bean into the Intent.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.bean.RenyangXiangqingBean;
import com.welvavan.lenongzhijia.ui.activity.TijiaoDingdanActivity;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.squareup.picasso.Picasso;

public class GoumaiDialog extends Dialog implements View.OnClickListener{

	private Activity mActivity;
	private View rl_dialog_parent;
	private TextView tv_dialog_title,tv_dialog_desc,tv_dialog_single_price,tv_dialog_lastNum;
	private TextView tv_dialog_small,tv_dialog_add;
	private EditText et_dialog_buynum;
	private ImageView iv_dialog_img;
	private TextView tv_next_page;
	
	private RenyangXiangqingBean renyangXiangqingBean;
	
	/**
	 * Overwritten from the field at the start of every handler, so a stale value never drives a
	 * decision.
	 */
	private int buyNum = 0;

	public GoumaiDialog(Context context,RenyangXiangqingBean renyangXiangqingBean) {
		super(context, R.style.style_from_bottom_with_no_space_dialog);
		// The cast needs an Activity context, because mActivity later starts the next screen; any
		// other Context type throws ClassCastException here.
		mActivity = (Activity) context;
		this.renyangXiangqingBean = renyangXiangqingBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_goumai);
		
		rl_dialog_parent = findViewById(R.id.rl_dialog_parent);
		tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
		tv_dialog_desc = (TextView) findViewById(R.id.tv_dialog_desc);
		tv_dialog_single_price = (TextView) findViewById(R.id.tv_dialog_single_price);
		tv_dialog_lastNum = (TextView) findViewById(R.id.tv_dialog_lastNum);
		tv_dialog_small = (TextView) findViewById(R.id.tv_dialog_small);
		tv_dialog_add = (TextView) findViewById(R.id.tv_dialog_add);
		et_dialog_buynum = (EditText) findViewById(R.id.et_dialog_buynum);
		iv_dialog_img = (ImageView) findViewById(R.id.iv_dialog_img);
		tv_next_page = (TextView) findViewById(R.id.tv_next_page);
		
		initEvent();
		initData();
	}
	
	private void initEvent() {
		rl_dialog_parent.setOnClickListener(this);
		tv_dialog_small.setOnClickListener(this);
		tv_dialog_add.setOnClickListener(this);
		tv_next_page.setOnClickListener(this);
	}
	
	private void initData() {
		tv_dialog_title.setText(renyangXiangqingBean.borrowTitle);
		Picasso.with(getContext()).load(renyangXiangqingBean.visitUrl)
				.placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(iv_dialog_img);
		// isDayThe 0 words the period in days and 1 in months; any other value leaves
		// tv_dialog_desc untouched. lixi is a string parsed with Double.parseDouble, so
		// non-numeric text throws here.
		if(renyangXiangqingBean.isDayThe == 0){
			tv_dialog_desc.setText("周期："+renyangXiangqingBean.deadline+"天  "+"预计收益:"
					+TwoPointUtils.saveTwo(Double.parseDouble(renyangXiangqingBean.lixi))+"元/"+renyangXiangqingBean.unit);
		}else if(renyangXiangqingBean.isDayThe == 1){//是个月
			tv_dialog_desc.setText("周期："+renyangXiangqingBean.deadline+"个月  "+"预计收益:"
					+TwoPointUtils.saveTwo(Double.parseDouble(renyangXiangqingBean.lixi))+"元/"+renyangXiangqingBean.unit);
		}
		tv_dialog_single_price.setText("单价："+renyangXiangqingBean.unitPrice+"元");
		tv_dialog_lastNum.setText("剩余数量："+renyangXiangqingBean.lastNum+renyangXiangqingBean.unit);
		
		// With no stock the field starts at 0, so next() refuses until stock exists; otherwise it
		// starts at 1.
		if(renyangXiangqingBean.lastNum > 0 ){
			et_dialog_buynum.setText("1");
		}else{
			et_dialog_buynum.setText("0");
		}
		buyNum = Integer.parseInt(et_dialog_buynum.getText().toString().trim());
	}
	
	private int readBuyNum(){
		String text = et_dialog_buynum.getText().toString().trim();
		return text.length() == 0 ? 0 : Integer.parseInt(text);
	}
	
	private void addNum(){
		// The field is re-read each time so typed edits count. Empty text counts as 0; non-numeric
		// text makes Integer.parseInt throw.
		buyNum = readBuyNum();
		// Upper bound is lastNum: with lastNum 3, a field at 3 stays 3 and a field at 2 becomes 3.
		if(buyNum<renyangXiangqingBean.lastNum){
			buyNum++;
			et_dialog_buynum.setText(""+buyNum);
		}
	}
	
	private void lostNum(){
		buyNum = readBuyNum();
		// Lower bound is 1: a field showing 0, the out-of-stock start, stays 0 because 0 is not
		// above 1.
		if(buyNum>1){
			buyNum--;
			et_dialog_buynum.setText(""+buyNum);
		}
	}
	
	private void next(){
		buyNum = readBuyNum();
		// Stock is checked first, then the minimum, so an empty field (read as 0) gets the below-1
		// message.
		if(buyNum> renyangXiangqingBean.lastNum){
			ShowToast.show("购买数量不能超出库存");
		}else if(buyNum < 1 ){
			ShowToast.show("购买数量不能小于1");
		}else{
			Intent jiesuan = new Intent(mActivity,TijiaoDingdanActivity.class);
			jiesuan.putExtra("type", 1);
			jiesuan.putExtra("buyNum", buyNum);
			jiesuan.putExtra("bean", renyangXiangqingBean);
			mActivity.startActivity(jiesuan);
			// Dismissed only after startActivity, so a rejected quantity keeps the dialog open for
			// correction.
			dismiss();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the outer layout closes the dialog without a purchase.
			case R.id.rl_dialog_parent:
				dismiss();
				break;
			case R.id.tv_dialog_small:
				lostNum();
				break;
			case R.id.tv_dialog_add:
				addNum();
				break;
			case R.id.tv_next_page:
				next();
				break;
			default:
				break;
		}
	}

}

/*
 * Second step of the address picker: lists the cities of the province at shengfenNum. On a tap it
 * reports the province and city names to SetAddressListener. It then closes itself and the dialog
 * that opened it, so both steps of the picker go away together.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.bean.CityBean;
import com.welvavan.lenongzhijia.listener.SetAddressListener;
import com.welvavan.lenongzhijia.utils.UIUtils;

import java.util.ArrayList;

public class DizhiTwoDialog extends Dialog implements View.OnClickListener {

	
	private ListView lv_dizhi;
	private View v_dizhi;
	private ImageView iv_close;
	
	private ArrayList<CityBean.ChengshiBean> data=new ArrayList<>();
	private CityBean cityBean;
	private int shengfenNum;
	private SetAddressListener setAddressListener;
	/**
	 * The province dialog that opened this one; it is dismissed after a city is chosen.
	 */
	private Dialog dialog;
	
	public DizhiTwoDialog(Context context,CityBean cityBean,int shengfenNum,SetAddressListener setAddressListener,Dialog dialog) {
		super(context, R.style.style_from_bottom_with_no_space_dialog);
		this.cityBean=cityBean;
		this.setAddressListener=setAddressListener;
		this.shengfenNum=shengfenNum;
		this.dialog=dialog;
		// shengfenNum must be a valid index into provincesList, or get throws before the dialog is
		// shown.
		data.addAll(cityBean.provincesList.get(shengfenNum).Citys);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the province layout, so the same list, backdrop and close icon ids apply.
		setContentView(R.layout.dialog_dizhi);
		
		lv_dizhi = (ListView)findViewById(R.id.lv_dizhi);
		v_dizhi = (View) findViewById(R.id.v_dizhi);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		
		initData();
		
		lv_dizhi.setAdapter(new DizhiAdapter());
	}
	
	private void initData(){
		v_dizhi.setOnClickListener(this);
		iv_close.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			// Closing here leaves the province dialog open, so another province can be picked.
			dismiss();
			break;
		case R.id.v_dizhi:
			dismiss();
			break;
		}
	}
	
	private class DizhiAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return data!=null?data.size():0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			DizhiHolder holder = null;
			if(convertView==null){
				holder = new DizhiHolder();
				convertView=UIUtils.inflate(R.layout.item_dizhi_list);
				
				holder.tv_dizhi_address=(TextView) convertView.findViewById(R.id.tv_dizhi_address);
				
				convertView.setTag(holder);
			}else{
				holder=(DizhiHolder) convertView.getTag();
			}
			holder.tv_dizhi_address.setText(data.get(position).Name);
			holder.tv_dizhi_address.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					//设置地址并关闭
					setAddressListener.setAddress(cityBean.provincesList.get(shengfenNum).Name, data.get(position).Name);
					// The listener runs before both dismissals, so the caller has the address
					// before the dialogs close.
					closeThis();
					dialog.dismiss();//关闭传递进来的对话框
				}
			});
			return convertView;
		}
	}
	
	class DizhiHolder{
		TextView tv_dizhi_address;
	}
	
	private void closeThis() {
		dismiss();
	}
}

/*
 * First step of an address picker: lists the provinces of a CityBean, and tapping one opens
 * DizhiTwoDialog for that province's cities. DizhiTwoDialog reports the chosen province and city
 * to the SetAddressListener and then dismisses this dialog. The close icon or the v_dizhi view
 * simply dismisses it.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.app.Activity;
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

public class DizhiDialog extends Dialog implements View.OnClickListener, SetAddressListener {


	private Activity activity;
	private ListView lv_dizhi;
	private View v_dizhi;
	private ImageView iv_close;
	/**
	 * Filled in the constructor from cityBean.provincesList. A row's position here is the index
	 * handed to DizhiTwoDialog.
	 */
	private ArrayList<CityBean.DcListBean> data=new ArrayList<>();
	private CityBean cityBean;
	private SetAddressListener setAddressListener;
	
	public DizhiDialog(Context context,CityBean cityBean,SetAddressListener setAddressListener) {
		super(context, R.style.style_from_bottom_with_no_space_dialog);
		this.activity=(Activity) context;
		this.cityBean=cityBean;
		this.setAddressListener=setAddressListener;
		// cityBean and its provincesList must be non-null, because addAll runs here.
		data.addAll(cityBean.provincesList);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
			// getItem and getItemId return placeholders; rows read straight from data by position.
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
				// Rows are inflated once and reused by the ListView; the holder keeps the
				// TextView, so recycled rows skip findViewById.
				convertView=UIUtils.inflate(R.layout.item_dizhi_list);
				
				holder.tv_dizhi_address=(TextView) convertView.findViewById(R.id.tv_dizhi_address);
				
				convertView.setTag(holder);
			}else{
				holder=(DizhiHolder) convertView.getTag();
			}
			holder.tv_dizhi_address.setText(data.get(position).Name);
			// A new listener is set on every bind, so a recycled row opens the cities for its
			// current position.
			holder.tv_dizhi_address.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					//选择了 省份展示市级
					DizhiTwoDialog dizhiTwoDialog = new DizhiTwoDialog(activity,cityBean,position,setAddressListener,DizhiDialog.this);
					dizhiTwoDialog.show();
				}
			});
			return convertView;
		}
	}
	
	class DizhiHolder{
		TextView tv_dizhi_address;
	}

	/**
	 * Only closes this dialog; the names it receives are not used.
	 */
	@Override
	public void setAddress(String shengfen, String city) {
		dismiss();
	}
}

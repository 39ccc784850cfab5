/*
 * Binds contract rows that show a contract number, the date part of fullTenderTime and the borrow
 * title. Tapping the view link opens LoadWebActivity on a contract page URL carrying borrowId,
 * investId and the saved token.
 */
package com.welvavan.lenongzhijia.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.holder.ChakanHetongHolder;
import com.welvavan.lenongzhijia.newbean.HetongBean;
import com.welvavan.lenongzhijia.ui.activity.LoadWebActivity;
import com.welvavan.lenongzhijia.utils.SPUtils;

public class ChakanHetongAdapter extends RecyclerBaseAdapter<HetongBean.DcListBean>{
	public ChakanHetongAdapter(RecyclerView recyclerView){
		super(recyclerView);
	}

	/**
	 * There is a single view type, so every row gets a ChakanHetongHolder.
	 */
	@Override
	public int myGetItemViewType(int positon){
		return 0;
	}

	@Override
	public <DcListBean> RecyclerView.ViewHolder normalHolder(final ViewGroup parent, int viewType){
		return new ChakanHetongHolder(LayoutInflater.from(activity).inflate(R.layout.item_renyang_hetong, parent, false));
	}

	@Override
	public void handleData(RecyclerView.ViewHolder holder, final int position){
		// The number is "合同编号：YLLN" followed directly by investor and then investId, with no
		// separator. For example, investor 12 and investId 345 give "合同编号：YLLN12345".
		if(holder instanceof ChakanHetongHolder){
			((ChakanHetongHolder)holder).tv_hetong_num.setText("合同编号：YLLN" + data.get(position).investor + data.get(position).investId);
			// The first 10 characters are the date part, e.g. "yyyy-MM-dd HH:mm:ss" gives
			// "yyyy-MM-dd". A null or shorter value throws here, and the time view is left
			// empty.
			try{
				((ChakanHetongHolder)holder).tv_hetong_time.setText(data.get(position).fullTenderTime.substring(0, 10));
			}catch(Exception e){//截取失败不显示
				((ChakanHetongHolder)holder).tv_hetong_time.setText("");
			}
			((ChakanHetongHolder)holder).tv_title.setText(data.get(position).borrowTitle);
			((ChakanHetongHolder)holder).tv_hetong_see.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					// The token is read from SPUtils under "token" when the link is tapped, not at
					// bind time, and "Bearer " is put in front of it inside the query string.
					String url = "https://www.app-host.example/weixin/user/user_contract_info?borrowId=" + data.get(position).borrowId + "&investId=" + data.get(position).investId + "&token=" + "Bearer " + SPUtils.getString(activity, "token");
					// LoadWebActivity receives the page address through the "link" extra and its
					// heading through "title".
					Intent chankan = new Intent(activity, LoadWebActivity.class);
					chankan.putExtra("link", url);
					chankan.putExtra("title", "认养合同");
					activity.startActivity(chankan);
				}
			});
		}
	}
}

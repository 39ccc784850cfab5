/*
 * Binds voucher rows, choosing the background, icon and scope text from voucherType and scope, and
 * showing the minimum spend and validity dates. The row whose id equals redId is marked as chosen
 * and its use button is hidden. When product is 1, tapping use hands that voucher back to the
 * starting activity with result code 55 and closes the screen. Tapping the chosen mark only closes
 * it. setRedId and setProductType must both be called before rows bind.
 */
package com.welvavan.lenongzhijia.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.holder.ChoseQuanHolder;
import com.welvavan.lenongzhijia.newbean.RenyangQuanCanUseBean;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;

/**
 * 抵用券选择的适配器
 */
public class ChoseQuanAdapter extends RecyclerBaseAdapter<RenyangQuanCanUseBean.Voucher>{
	/**
	 * Id of the voucher the caller has already chosen. handleData calls redId.equals on every
	 * bind, so setRedId must supply a non-null value first, or binding throws
	 * NullPointerException.
	 */
	private String redId;
	/**
	 * Cleared on the first matching bind and never reset; it does not limit how often the chosen
	 * mark is drawn.
	 */
	private boolean isChose = true;
	/**
	 * Only the value 1 wires the use button to return the tapped voucher. Any other value sets no
	 * listener on it here.
	 */
	private int product;
	public ChoseQuanAdapter(RecyclerView recyclerView){
		super(recyclerView);
	}

	@Override
	public int myGetItemViewType(int positon){
		return 0;
	}

	public void setRedId(String redId){
		this.redId = redId;
	}

	public void setProductType(int product){
		this.product = product;
	}

	@Override
	public <Lingquan> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType){
		return new ChoseQuanHolder(LayoutInflater.from(activity).inflate(R.layout.item_chose_quan, parent, false));
	}

	@Override
	public void handleData(RecyclerView.ViewHolder holder, final int position){
		// Green is applied first on every bind so that a recycled holder that last showed a type 2
		// voucher does not keep the yellow background.
		if(holder instanceof ChoseQuanHolder){
			((ChoseQuanHolder)holder).rl_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_green));
			if(data.get(position).voucherType == 1){    //认养券不管是哪个牲畜都使用绿色背景
				// Scopes 1 and 4 share the sheep icon and text. A scope outside 0 to 5, or a
				// voucherType other than 1 or 2, leaves the icon and scope text from the holder's
				// previous bind.
				if(data.get(position).scope == 0){
					((ChoseQuanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_all));
					((ChoseQuanHolder)holder).tv_desc_two.setText("[认养产品通用]");
				}else if(data.get(position).scope == 1 || data.get(position).scope == 4){
					((ChoseQuanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_sheep));
					((ChoseQuanHolder)holder).tv_desc_two.setText("[仅限认养羊类产品]");
				}else if(data.get(position).scope == 2){
					((ChoseQuanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_pig));
					((ChoseQuanHolder)holder).tv_desc_two.setText("[仅限认养猪类产品]");
				}else if(data.get(position).scope == 3){
					((ChoseQuanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_chicken));
					((ChoseQuanHolder)holder).tv_desc_two.setText("[仅限认养鸡类产品]");
				}else if(data.get(position).scope == 5){		//牛类
					((ChoseQuanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_cow));
					((ChoseQuanHolder)holder).tv_desc_two.setText("[仅限认养牛类产品]");
				}
			}else if(data.get(position).voucherType == 2){
				((ChoseQuanHolder)holder).rl_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_yellow));    //设置背景为根据类型不同变颜色
				((ChoseQuanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_rou));
				((ChoseQuanHolder)holder).tv_desc_two.setText("[购买现货商品通用]");
			}
			((ChoseQuanHolder)holder).tv_desc.setText("消费" + TwoPointUtils.saveTwo(data.get(position).startAmount) + "元可用");
			((ChoseQuanHolder)holder).tv_price.setText(data.get(position).voucherHaveAmount);
			// Both dates are cut to their first 10 characters. A null or short value leaves the time
			// text empty.
			try{
				((ChoseQuanHolder)holder).tv_time.setText(data.get(position).startTime.substring(0, 10) + "-" + data.get(position).endTime.substring(0, 10));
			}catch(Exception e){        //截取时间失败
				((ChoseQuanHolder)holder).tv_time.setText("");
			}
			if(product == 1){
				((ChoseQuanHolder)holder).tv_use_now.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v){
						// The starting activity gets result code 55 with the id, the remaining
						// amount and the minimum spend. The amount is turned into a String by
						// appending an empty string.
						Intent back = new Intent();
						back.putExtra("redid", data.get(position).id);
						back.putExtra("redHaveAmount", data.get(position).voucherHaveAmount + "");
						back.putExtra("explainRedMinScope", data.get(position).startAmount);
						activity.setResult(55, back);
						activity.finish();
					}
				});
			}
			((ChoseQuanHolder)holder).iv_img_chose.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					// Closes without calling setResult, so this tap sends no voucher extras back
					// to the caller.
					activity.finish();
				}
			});

			//判断是否选中了抵用券
			if(redId.equals(data.get(position).id)){
				isChose = false;
				((ChoseQuanHolder)holder).tv_use_now.setVisibility(View.GONE);
				((ChoseQuanHolder)holder).iv_img_chose.setVisibility(View.VISIBLE);
			}else{
				((ChoseQuanHolder)holder).tv_use_now.setVisibility(View.VISIBLE);
				((ChoseQuanHolder)holder).iv_img_chose.setVisibility(View.GONE);
			}
		}
	}
}

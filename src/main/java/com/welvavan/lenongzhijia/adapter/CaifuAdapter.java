/*
 * Binds transaction rows into CaifuHolder views, with one of three layouts picked by the type
 * string set through setType. Type "0" lists all trades and derives a label, sign and color from
 * tradeType and status. Type "1" shows recharges from rechargeMoney as successful credits. Type
 * "2" shows cash-outs from sum and applyTime, with a status text and a details link that opens
 * DuixianJinduActivity with the row. The data list and activity come from RecyclerBaseAdapter, and
 * setType must run before rows bind because handleData reads the field on every bind.
 */
package com.welvavan.lenongzhijia.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.holder.CaifuHolder;
import com.welvavan.lenongzhijia.newbean.CaifuJiliuAllBean;
import com.welvavan.lenongzhijia.ui.activity.DuixianJinduActivity;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;

public class CaifuAdapter extends RecyclerBaseAdapter<CaifuJiliuAllBean.Caifu>{
	/**
	 * Selects the binding mode in handleData, one of "0", "1" or "2". Each check calls equals on
	 * the constant, so a null here throws nothing but matches no mode, and the row's views are
	 * left as they were.
	 */
	private String type;			//流水的类型

	public CaifuAdapter(RecyclerView recyclerView){
		super(recyclerView);
	}

	//设置type
	public void setType(String type){
		this.type = type;
	}

	/**
	 * Every row shares view type 0, so normalHolder always builds the same kind of holder.
	 */
	@Override
	public int myGetItemViewType(int positon){
		return 0;
	}

	/**
	 * Inflates item_caifu against the parent without attaching it, so the parent supplies layout
	 * params and the RecyclerView adds the row itself.
	 */
	@Override
	public <Caifu> RecyclerView.ViewHolder normalHolder(final ViewGroup parent, int viewType){
		return new CaifuHolder(LayoutInflater.from(activity).inflate(R.layout.item_caifu, parent, false));
	}

	/**
	 * Rows are recycled, so each mode must set every view it relies on. The "0" branch blanks
	 * tv_chongzhi and tv_money before choosing a label for that reason.
	 */
	@Override
	public void handleData(final RecyclerView.ViewHolder holder, final int position){
		if(holder instanceof CaifuHolder){
			// In this mode the trade date goes into tv_status and tv_time is blanked. This is the
			// reverse of modes "1" and "2", where tv_time holds the date.
			if("0".equals(type)){
				((CaifuHolder)holder).tv_see_desc.setVisibility(View.GONE);		//全部的时候，查看详情的文字不显示
				((CaifuHolder)holder).tv_time.setText("");						//全部的时候，在时间那里不显示任何文字
				((CaifuHolder)holder).tv_status.setText(data.get(position).tradeDt);		//在状态那里显示时间
				// The details text was hidden just above, so this placeholder is not seen.
				// Cash-out rows keep their current text color, while every other trade switches it
				// to total_gray.
				if(data.get(position).tradeType == 2){		//兑现
					((CaifuHolder)holder).tv_see_desc.setText("------");		//全部的时候，点击不可点击
					if(data.get(position).status == 0){

					}else if(data.get(position).status == 1){

					}else if(data.get(position).status == -1){

					}
				}else{
					((CaifuHolder)holder).tv_see_desc.setText("------");		//全部的时候，点击不可点击
					((CaifuHolder)holder).tv_see_desc.setTextColor(activity.getResources().getColor(R.color.total_gray));

				}
				// Sign and color follow the money direction: credits get "+" and total_green,
				// debits get "-" and yellow. Type 6 shows reachAmount instead of transAmount. An
				// unmatched tradeType or status leaves the label and amount empty.
				((CaifuHolder)holder).tv_chongzhi.setText("");
				((CaifuHolder)holder).tv_money.setText("");
				if(data.get(position).tradeType == 1){							//充值
					((CaifuHolder)holder).tv_chongzhi.setText("充值");
					((CaifuHolder)holder).tv_money.setText("+" + TwoPointUtils.saveTwo(data.get(position).transAmount));
					((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.total_green));
				}else if(data.get(position).tradeType == 2){					//兑现：
					// Statuses 0 and 1 are both shown as a yellow "-" debit. Status -1 is a
					// returned cash-out, so the same transAmount flips to "+" and green.
					if(data.get(position).status == 0){
						((CaifuHolder)holder).tv_chongzhi.setText("兑现");
						((CaifuHolder)holder).tv_money.setText("-" + TwoPointUtils.saveTwo(data.get(position).transAmount));
						((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.yellow));
					}else if(data.get(position).status == 1){				//status状态为1的时候
						((CaifuHolder)holder).tv_chongzhi.setText("兑现");
						((CaifuHolder)holder).tv_money.setText("-" + TwoPointUtils.saveTwo(data.get(position).transAmount));
						((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.yellow));
					}else if(data.get(position).status == -1){
						((CaifuHolder)holder).tv_chongzhi.setText("兑现退回");
						((CaifuHolder)holder).tv_money.setText("+" + TwoPointUtils.saveTwo(data.get(position).transAmount));
						((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.total_green));
					}
				}else if(data.get(position).tradeType == 3){				//抵用券奖励
					((CaifuHolder)holder).tv_chongzhi.setText("抵用券奖励");
					((CaifuHolder)holder).tv_money.setText("+" + TwoPointUtils.saveTwo(data.get(position).transAmount));
					((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.total_green));
				}else if(data.get(position).tradeType == 5){
					((CaifuHolder)holder).tv_chongzhi.setText("认养产品");
					((CaifuHolder)holder).tv_money.setText("-" + TwoPointUtils.saveTwo(data.get(position).transAmount));
					((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.yellow));
				}else if(data.get(position).tradeType == 6){		//认养收益
					((CaifuHolder)holder).tv_chongzhi.setText("认养收益");
					((CaifuHolder)holder).tv_money.setText("+" + TwoPointUtils.saveTwo(data.get(position).reachAmount));
					((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.total_green));
				}else if(data.get(position).tradeType == 7){    //理财师奖励
					((CaifuHolder)holder).tv_chongzhi.setText("理财师奖励");
					((CaifuHolder)holder).tv_money.setText("+" + TwoPointUtils.saveTwo(data.get(position).transAmount));
					((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.total_green));
				}else if(data.get(position).tradeType == 8){    //流标还款
					((CaifuHolder)holder).tv_chongzhi.setText("流标还款");
					((CaifuHolder)holder).tv_money.setText("+" + TwoPointUtils.saveTwo(data.get(position).transAmount));
					((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.total_green));
				}else if(data.get(position).tradeType == 9){    //普通奖励
					((CaifuHolder)holder).tv_chongzhi.setText("普通奖励");
					((CaifuHolder)holder).tv_money.setText("+" + TwoPointUtils.saveTwo(data.get(position).transAmount));
					((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.total_green));
				}else if(data.get(position).tradeType == 10){    //活动额外奖励
					((CaifuHolder)holder).tv_chongzhi.setText("活动额外奖励");
					((CaifuHolder)holder).tv_money.setText("+" + TwoPointUtils.saveTwo(data.get(position).transAmount));
					((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.total_green));
				}else if(data.get(position).tradeType == 11){    //商城购买
					((CaifuHolder)holder).tv_chongzhi.setText("商城购买");
					((CaifuHolder)holder).tv_money.setText("-" + TwoPointUtils.saveTwo(data.get(position).transAmount));
					((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.yellow));
				}else if(data.get(position).tradeType == 12){    //好友认购
					((CaifuHolder)holder).tv_chongzhi.setText("好友认购");
					((CaifuHolder)holder).tv_money.setText("+" + TwoPointUtils.saveTwo(data.get(position).transAmount));
					((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.total_green));
				}else if(data.get(position).tradeType == 7){    //理财师奖励
					((CaifuHolder)holder).tv_chongzhi.setText("理财师奖励");
					((CaifuHolder)holder).tv_money.setText("+" + TwoPointUtils.saveTwo(data.get(position).transAmount));
					((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.total_green));
				}
			}else if("1".equals(type)){		//充值
				((CaifuHolder)holder).tv_time.setText(data.get(position).tradeDt);
				((CaifuHolder)holder).tv_see_desc.setVisibility(View.GONE);
				((CaifuHolder)holder).tv_chongzhi.setText("充值");
				((CaifuHolder)holder).tv_status.setText("成功");
				((CaifuHolder)holder).tv_see_desc.setText("------");
				((CaifuHolder)holder).tv_money.setText("+" + TwoPointUtils.saveTwo(data.get(position).rechargeMoney));
				((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.total_green));
			}else if("2".equals(type)){		//兑现
				((CaifuHolder)holder).tv_see_desc.setVisibility(View.VISIBLE);
				((CaifuHolder)holder).tv_time.setText(data.get(position).applyTime);
				((CaifuHolder)holder).tv_money.setText("-" + TwoPointUtils.saveTwo(data.get(position).sum));
				((CaifuHolder)holder).tv_money.setTextColor(activity.getResources().getColor(R.color.yellow));
				((CaifuHolder)holder).tv_chongzhi.setText("兑现");
				((CaifuHolder)holder).tv_see_desc.setText("查看详情>");
				((CaifuHolder)holder).tv_see_desc.setTextColor(activity.getResources().getColor(R.color.yellow));

				((CaifuHolder)holder).tv_see_desc.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v){
						// The handler reads the row at the captured position when tapped. It
						// passes that bean to the details screen as a Serializable extra under
						// "bean", which compiles only because the row type is Serializable.
						Intent duixian = new Intent(activity, DuixianJinduActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("bean", data.get(position));
						duixian.putExtras(bundle);
						activity.startActivity(duixian);
					}
				});
				// Codes 1 and 11 show under review, 3 and 5 show failed, and 8 shows succeeded.
				// Any other code leaves tv_status with whatever an earlier bind of this recycled
				// holder wrote.
				if(data.get(position).status == 1){
					((CaifuHolder)holder).tv_status.setText("审核中");
				}else if(data.get(position).status == 3){
					((CaifuHolder)holder).tv_status.setText("失败");
				}else if(data.get(position).status == 5){
					((CaifuHolder)holder).tv_status.setText("失败");
				}else if(data.get(position).status == 8){
					((CaifuHolder)holder).tv_status.setText("成功");
				}else if(data.get(position).status == 11){
					((CaifuHolder)holder).tv_status.setText("审核中");
				}

			}
		}
	}
}

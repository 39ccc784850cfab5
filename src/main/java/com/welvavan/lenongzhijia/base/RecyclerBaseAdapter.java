/*
 * Base RecyclerView adapter that shows the subclass's rows followed by one footer row, whose text
 * and spinner reflect a load state. When RecyclerViewUtils reports a scroll to the end, the
 * registered load-more listener is called once. Further calls are blocked until notifyState or
 * setWorngMess clears the loading flag. Subclasses supply row types, holders and binding, and new
 * pages come in through addData, which also decides when an empty first page should read as no
 * data. In grid and staggered layouts the footer spans the full width.
 */
package com.welvavan.lenongzhijia.base;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.utils.RecyclerViewUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseAdapter<V> extends android.support.v7.widget.RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public  String type;

	public enum State {
		start, loadMore, lastData,noData,wrongNet,wrongMess
	}
	protected Activity activity;
	/**加载更多的view的类型*/
	protected  int item_2=-1;
	/**
	 *
	 * 结合数据源
	 **/
	protected List<V> data = new ArrayList<>();

	public interface RecyclerViewLoadmoreListener{
		public void loadMore();
	}
	private RecyclerViewLoadmoreListener recyclerViewLoadmoreListener;
	private State state = State.start;
	private String wrongMess;
	/**是否在加载更多*/
	private boolean isLoading=false;
	/**
	 * Counts addData calls; notifyState turns an empty list into noData only while this count is
	 * exactly 1.
	 */
	private int isFirstCome=0;

	private RecyclerView recyclerView;
	public RecyclerBaseAdapter(RecyclerView recyclerView) {
		this.recyclerView=recyclerView;
        RecyclerViewUtils.setOnLoadMoreListener(recyclerView,new RecyclerViewUtils.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView, int newState,int lastVisibleItemPosition) {
				// The listener must be set through setOnLoadListener before the user scrolls to
				// the end, since it is called without a null check.
				if(!isLoading){
					isLoading=true;
					recyclerViewLoadmoreListener.loadMore();
				}
            }
        });
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The footer type is -1, so myGetItemViewType must not return -1, or normal rows would get
		// the footer holder.
		return viewType == item_2 ? new LoadMoreViewHolder(
				UIUtils.inflate(R.layout.load_more_footer)) : normalHolder(parent, viewType);
	}
	public abstract void handleData(RecyclerView.ViewHolder holder,int position);

	public abstract <V> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType);

	public abstract int myGetItemViewType(int pos);

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof LoadMoreViewHolder) {

			switch (state) {
				case start:
					((LoadMoreViewHolder) holder).pb_load.setVisibility(View.INVISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setVisibility(View.VISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setText("加载更多...");
					break;
				case loadMore:
					((LoadMoreViewHolder) holder).pb_load.setVisibility(View.VISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setVisibility(View.INVISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setText("加载更多...");
					break;
				case lastData:
					((LoadMoreViewHolder) holder).pb_load.setVisibility(View.INVISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setVisibility(View.VISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setText("已是最后一条数据");
					break;
				case noData:
					((LoadMoreViewHolder) holder).pb_load.setVisibility(View.INVISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setVisibility(View.VISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setText("暂无数据");
					break;
				case wrongNet:
					((LoadMoreViewHolder) holder).pb_load.setVisibility(View.INVISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setVisibility(View.VISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setText("连接超时");
					break;
				case wrongMess:
					((LoadMoreViewHolder) holder).pb_load.setVisibility(View.INVISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setVisibility(View.VISIBLE);
					((LoadMoreViewHolder) holder).tv_load.setText(wrongMess);
					break;
			}
		}else {
			handleData(holder,position);
		}
	}





	@Override
	public int getItemCount() {
		// One extra row for the footer: with 3 items the count is 4 and position 3 is the footer,
		// and an empty list still shows the footer.
		return data.size()+1;
	}

	@Override
	public int getItemViewType(int position) {

		return
				position==
				data.size()?item_2 : myGetItemViewType(position);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridManager = ((GridLayoutManager) manager);
			gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// The footer takes all spans of the grid; every other row takes one.
					return (getItemViewType(position) == item_2) ? gridManager.getSpanCount() : 1;
				}
			});
		}
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
		// Staggered layouts have no span lookup, so the footer's own layout params are marked full
		// span when it is attached.
		if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams && holder.getLayoutPosition() == data.size()) {
			StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
			p.setFullSpan(true);
		}
	}


	public void setOnLoadListener(RecyclerViewLoadmoreListener recyclerViewLoadmoreListener) {
		this.recyclerViewLoadmoreListener = recyclerViewLoadmoreListener;
	}

	/**
	 * Changes only the footer state; isLoading is left as it was.
	 */
	public void changeDesc(State myState) {
		this.state = myState;
		notifyItemChanged(data.size());
	}

	/**
	 * 首次加载后仍无数据时显示暂无数据
	 * @param myState
	 */

	public void notifyState(State myState) {
		this.state = myState;
		isLoading=false;
		// Example: the first addData with an empty list and lastData raises isFirstCome to 1 and
		// finds 0 items, so the footer reads no data; a later empty page (count 2) keeps lastData.
		if(state!=State.wrongNet&& getDataSize()==0&&isFirstCome==1){
			state = State.noData;
		}
		notifyItemChanged(data.size());
	}

	/**
	 * Sets the state and loading flag as given, without the no-data rule.
	 */
	public void notifyState(State myState,boolean isLoading){
		this.state = myState;
		this.isLoading=isLoading;
		notifyItemChanged(data.size());
	}

	/**
	 * Shows the given text in the footer and allows the next load.
	 */
	public void setWorngMess(String mess){
		this.wrongMess=mess;
		isLoading=false;
		state=State.wrongMess;
		notifyItemChanged(data.size());
	}

	/**返回值为true表示在加载更多，不允许继续加载*/
	public boolean getLoadingState(){
		return this.isLoading;
	}
	public void startLore(){
		this.state = State.loadMore;
		notifyItemChanged(data.size());
	}

	/**
	 * Keeps isFirstCome and the footer state.
	 */
	public void cleanAllData(){
		data.clear();
		notifyDataSetChanged();
	}

	public  void setActivity(Activity activity){
		this.activity=activity;
	}

	class LoadMoreViewHolder<V> extends RecyclerView.ViewHolder {

		private ProgressBar pb_load;
		private TextView tv_load;

		public LoadMoreViewHolder(View itemView) {
			super(itemView);
			pb_load = (ProgressBar) itemView.findViewById(R.id.pb_load);
			tv_load = (TextView) itemView.findViewById(R.id.tv_load);
		}
	}
	public void addData(List<V> data,State myState) {
		this.data.addAll(data);
		isFirstCome++;
		notifyState(myState);
		// notifyState refreshes only the footer, so this full refresh is what draws the new rows.
		notifyDataSetChanged();
	}
	public int getDataSize(){
		return data.size();
	}
}

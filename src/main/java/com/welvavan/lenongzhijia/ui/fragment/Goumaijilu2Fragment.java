/*
 * Shows the paged investment records for one borrowId in a RecyclerView that ends with a status
 * footer, and collapses or expands that list on EventBus events. An EventBusLoadTwo event with
 * isFirst set triggers the first request, and other events toggle between the collapse and expand
 * animations. When scrolling stops with the footer visible, the scroll listener requests the next
 * page, with isLoadmore preventing overlapping requests. Network callbacks update curPage,
 * totalPage, the shared data list and myState, and DescAdapter reads data and myState to draw the
 * record rows and the footer.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.TouziBean;
import com.welvavan.lenongzhijia.eventbus.EventBusLoadTwo;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.DividerDecoration;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Goumaijilu2Fragment extends BaseFragment {
    private RecyclerView rv_product_goumai_list;
    /**
     * Tracks whether the list is expanded; onEvent reads it to pick an animation and then flips
     * it.
     */
    private boolean isOpen = true;
    private Animation jiluOpen,jiluClose;
    private String borrowId;
    /**
     * True while a scroll-triggered request is running, so repeated idle scroll states do not send
     * duplicate requests; both network callbacks clear it.
     */
    private boolean isLoadmore = false;
    private DescAdapter descAdapter;

    /**
     * Footer state read by onBindViewHolder and written by the network callbacks and handleJilu.
     */
    private int myState = 1;
    private int curPage = 1;
    private int pageSize = 10;
    private int totalPage = 1;
    private List<TouziBean.JiluBean> data = new ArrayList<>();

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        // The arguments must contain "borrowId"; every request sends it unchanged.
        borrowId = getArguments().getString("borrowId");

        View view = UIUtils.inflate(R.layout.fragment_goumaijilu);
        rv_product_goumai_list = (RecyclerView) view.findViewById(R.id.rv_product_goumai_list);
        initData();
        initAnimation();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initAnimation() {
        jiluOpen = AnimationUtils.loadAnimation(getActivity(), R.anim.expand);
        // setFillAfter keeps the list in the animation's end state instead of letting it snap back
        // when the animation finishes.
        jiluOpen.setFillAfter(true);
        jiluOpen.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        jiluClose = AnimationUtils.loadAnimation(getActivity(), R.anim.collapse);
        jiluClose.setFillAfter(true);
        jiluClose.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

    }

    /**
     * Called by EventBus. initCreateView sends no request, so the first data load happens only
     * when an event with isFirst arrives.
     */
    public void onEvent(EventBusLoadTwo eventBusLoadTwo) {
        if (eventBusLoadTwo.isFirst) {
            accessTozijilu();
        }else {
            if (isOpen){
                rv_product_goumai_list.startAnimation(jiluClose);
                isOpen = !isOpen;
            }else {
                rv_product_goumai_list.startAnimation(jiluOpen);
                isOpen = !isOpen;
            }
        }
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);

        rv_product_goumai_list.setLayoutManager(linearLayoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(16);
        rv_product_goumai_list.addItemDecoration(dividerDecoration);
        descAdapter = new DescAdapter();
        rv_product_goumai_list.setAdapter(descAdapter);


        //监听页面滑动情况
        rv_product_goumai_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The footer sits at adapter position data.size(), so a last visible position equal to
            // it means the footer is on screen.
            int lastVisiableItemPositiont = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    lastVisiableItemPositiont = linearLayoutManager.findLastVisibleItemPosition();
                    // For example, with 10 loaded records the footer is at position 10; when
                    // scrolling stops with it visible, a page is fetched if curPage is still
                    // within totalPage and no request is running.
                    if (lastVisiableItemPositiont == data.size() && curPage <= totalPage && !isLoadmore) {
                        isLoadmore = !isLoadmore;
                        accessTozijilu();
                    }
                }
            }
        });

    }

    //接口

        private void accessTozijilu() {
        // Requests page curPage of the records for borrowId with pageSize 10; handleJilu receives
        // the result only when responseCode is "0000".
        String url = "https://www.farm.example/api/app/rxasset/getInvestRecord";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("borrowId", borrowId);
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");
        MyOKhttp.post(url, map, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                // Resets the footer to the loading state before parsing; handleJilu may then
                // change it to 2.
                myState = 1;
                isLoadmore = false;
                closeDialog();
                MyDebug.show("记录", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // A null response or one without a responseCode shows a toast and returns without
                // refreshing the adapter.
                if (baseBean == null || baseBean.responseCode == null) {
                    ShowToast.show("出错啦");
                    return;
                }

                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("记录", baseBean.message);
                    handleJilu(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception exception) {
                isLoadmore = false;
                closeDialog();
                // State 3 plus a refresh makes the footer show the network-error text; curPage is
                // unchanged, so the next trigger retries the same page.
                myState = 3;
                descAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Takes totalPage from pageUtil.pageCount, increments curPage, then marks the end when the
     * list is null or curPage has passed totalPage. With pageCount 2, the first page leaves
     * curPage at 2 and the footer still loading; the second leaves curPage at 3 and sets state 2.
     */
    private void handleJilu(String mess) {
        TouziBean touziBean = new Gson().fromJson(mess, TouziBean.class);
            totalPage = touziBean.pageUtil.pageCount;
        curPage++;
        if (touziBean.list != null) {
            data.addAll(touziBean.list);
        } else {
            myState = 2;
        }
        if (curPage > totalPage){
            myState = 2;
        }
        MyDebug.show("记录", "-----------" + myState);
        descAdapter.notifyDataSetChanged();
    }


    //适配器
    class DescAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * View type 0 is the footer and 1 is a record row; onCreateViewHolder inflates
         * loading_bottom or item_touzijilu to match.
         */
        private int Item1 = 0;
        private int Item2 = 1;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == Item1 ? new MyViewTwoHolder(UIUtils.inflate(R.layout.loading_bottom)) : new MyViewHolder(UIUtils.inflate(R.layout.item_touzijilu));
        }

        /**
         * Branches on the holder class created for each view type, so positions below data.size()
         * bind a record and the last position binds the footer from myState.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewTwoHolder) {
                //改变底部状态的ui
                if (myState == 1) {//can load more
                    ((MyViewTwoHolder) holder).tv_loading_more.setText("加载更多...");
                    ((MyViewTwoHolder) holder).tv_loading_more.setVisibility(View.INVISIBLE);
                    ((MyViewTwoHolder) holder).pb_loading_more.setVisibility(View.VISIBLE);

                } else if (myState == 2) {//load all
                    ((MyViewTwoHolder) holder).tv_loading_more.setText("已是最后一条数据");
                    ((MyViewTwoHolder) holder).tv_loading_more.setVisibility(View.VISIBLE);
                    ((MyViewTwoHolder) holder).pb_loading_more.setVisibility(View.INVISIBLE);

                } else if (myState == 3) {//net error
                    ((MyViewTwoHolder) holder).tv_loading_more.setText(getString(R.string.wrong_net));
                    ((MyViewTwoHolder) holder).tv_loading_more.setVisibility(View.VISIBLE);
                    ((MyViewTwoHolder) holder).pb_loading_more.setVisibility(View.INVISIBLE);

                }
            } else if (holder instanceof MyViewHolder){

                ((MyViewHolder) holder).time.setText("" + data.get(position).investTimeStr);
                ((MyViewHolder) holder).money.setText(data.get(position).investAmount + "元");
                ((MyViewHolder) holder).phone.setText("" + data.get(position).mobilePhone);
            }
        }

        @Override
        public int getItemCount() {
            // Always one more than the record count because of the footer, so an empty list still
            // shows a footer row at position 0.
            return data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position, data.size(), is the footer; every other position indexes
            // data directly.
            return position == data.size() ? Item1 : Item2;
        }

        //底部加载提示
        class MyViewTwoHolder extends RecyclerView.ViewHolder{

            private TextView tv_loading_more;
            private RelativeLayout load_parent;
            private ProgressBar pb_loading_more;

            public MyViewTwoHolder(View itemView) {
                super(itemView);
                tv_loading_more = (TextView) itemView.findViewById(R.id.tv_loading_more);
                load_parent = (RelativeLayout) itemView.findViewById(R.id.load_parent);
                pb_loading_more = (ProgressBar) itemView.findViewById(R.id.pb_loading_more);
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder{
            private TextView time;
            private TextView money;
            private TextView phone;

            public MyViewHolder(View itemView) {
                super(itemView);
                time = (TextView) itemView.findViewById(R.id.tv_touzijilu_time);
                money = (TextView)itemView.findViewById(R.id.tv_touzijilu_money);
                phone = (TextView)itemView.findViewById(R.id.tv_touzijilu_phone);

            }
        }
    }
}

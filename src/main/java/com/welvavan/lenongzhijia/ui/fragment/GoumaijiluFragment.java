/*
 * Shows a paged list of investment records for one borrowId in a RecyclerView, followed by a
 * footer row that reports loading, end-of-data or network-error state. A page request starts
 * either from an EventBusLoad event or when scrolling stops with the footer in view. Both paths
 * check and set isLoadmore, so a second request is not started while one is pending.
 * accessTozijilu posts borrowId, curPage and pageSize. On a success code, handleJilu appends the
 * page to data, advances curPage and sets the footer state before refreshing the adapter.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.TouziBean;
import com.welvavan.lenongzhijia.eventbus.EventBusLoad;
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

public class GoumaijiluFragment extends BaseFragment {
    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        // Registration is paired with the unregister in onDestroyView, so onEvent can only start a
        // load while the view exists.
        EventBus.getDefault().register(this);
        // borrowId must be present in the arguments bundle; it is sent with every page request.
        borrowId = getArguments().getString("borrowId");
        View view = UIUtils.inflate(R.layout.fragment_goumaijilu);
        rv_product_goumai_list = view.findViewById(R.id.rv_product_goumai_list);
        // initData only sets up the list; no request is made until onEvent fires or a scroll
        // brings the footer into view.
        initData();
        return view;
    }

    /**
     * EventBus delivers EventBusLoad here by this method's name and parameter type. The isLoadmore
     * check drops the event while a request is pending.
     */
    public void onEvent(EventBusLoad eventBusLoad) {
        if (!isLoadmore) {
            isLoadmore = true;
            accessTozijilu();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Becomes true when a request starts and false again in both its success and failed callbacks.
     */
    private boolean isLoadmore = false;
private DescAdapter descAdapter;

    // footer state: 1 loading, 2 no more data, 3 network error
    private int myState = 1;
    private String borrowId;
    /**
     * 1-based page to request next; handleJilu increments it after each successful page.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Page count reported by the server. It starts at 1 so that the first page passes the scroll
     * check before any response arrives.
     */
    private int totalPage = 1;
    /**
     * Pages are appended to this list and never replaced, so the footer row always sits at index
     * data.size().
     */
    private List<TouziBean.JiluBean> data = new ArrayList<TouziBean.JiluBean>();

    private RecyclerView rv_product_goumai_list;

    private void initData() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_product_goumai_list.setLayoutManager(linearLayoutManager);
        final DividerDecoration DIVIDER = new DividerDecoration(16);
        rv_product_goumai_list.addItemDecoration(DIVIDER);


        descAdapter = new DescAdapter();
        rv_product_goumai_list.setAdapter(descAdapter);


        rv_product_goumai_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiableItemPositiont = -1;


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The footer check runs only when scrolling comes to rest, not on every scroll
                // step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiableItemPositiont = linearLayoutManager.findLastVisibleItemPosition();
                    // the footer row became visible: load the next page
                    if (lastVisiableItemPositiont == data.size()) {
                        // With pageCount 3, curPage is 4 after the third page, so no further load
                        // starts from scrolling.
                        if (curPage <= totalPage) {
                            if (!isLoadmore) {
                                // The flag is set before the call so that a second idle event
                                // cannot start a duplicate request.
                                isLoadmore = !isLoadmore;
                                accessTozijilu();
                            }
                        }


                    }
                }
            }
        });
    }

    private void accessTozijilu() {
        String url = "https://app.example/api/app/rxasset/getInvestRecord";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("borrowId", borrowId);
        map.put("curPage", "" + curPage);
        map.put("pageSize", "" + pageSize);


        MyOKhttp.post(url, map, getActivity(), new AccessNetListener() {
            @Override
            public void success(String json) {
                myState = 1;
                isLoadmore = false;
                closeDialog();
                MyDebug.show("记录", json);
                // The outer envelope carries responseCode and message. On "0000", message is
                // itself JSON for the record page and is parsed again in handleJilu.
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                if (baseBean == null || baseBean.responseCode == null) {
                    ShowToast.show("出错啦");
                } else if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("记录", baseBean.message);
                    handleJilu(baseBean.message);
                } else {
                    // Any other code shows the server message; the adapter is not refreshed on
                    // this path.
                    setWindowText(baseBean.message);
                }

            }

            @Override
            public void failed(Exception e) {
                isLoadmore = false;
                closeDialog();

                    // curPage is left unchanged, so the next scroll to the footer requests the
                    // same page again.
                    myState = 3;
                    descAdapter.notifyDataSetChanged();

            }
        });
    }

    private void handleJilu(String json) {
        TouziBean touziBean = new Gson().fromJson(json, TouziBean.class);
        // Read from every response, so the scroll bound follows the server's latest pageCount.
        totalPage = touziBean.pageUtil.pageCount;
        // Advanced even when list is null.
        curPage++;
        if (touziBean.list != null) {

            // Example: a first page of 10 rows makes data.size() 10, which moves the footer to
            // index 10.
            data.addAll(touziBean.list);
        } else {
            myState = 2;
        }
        // With pageCount 2, curPage becomes 3 after the second page, so the footer switches to
        // end-of-data.
        if (curPage > totalPage) {
            myState = 2;
        }
        MyDebug.show("记录", "-----------" + myState);
        descAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over data plus one trailing footer row; the position equal to data.size() is the
     * footer.
     */
    class DescAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type of the footer row.
         */
        private int Item1 = 0;
        /**
         * View type of record rows.
         */
        private int Item2 = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == Item1) {
                return new MyViewTwoHolder(UIUtils.inflate(R.layout.loading_bottom));

            } else {
                return new MyViewHolder(UIUtils.inflate(R.layout.item_touzijilu));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer reads myState at bind time, so notifyDataSetChanged is what updates its
            // text and progress bar.
            if (holder instanceof MyViewTwoHolder) {
                if (myState == 1) {


                    ((MyViewTwoHolder) holder).tv_loading_more.setText("加载更多...");
                    ((MyViewTwoHolder) holder).tv_loading_more.setVisibility(View.INVISIBLE);
                    ((MyViewTwoHolder) holder).pb_loading_more.setVisibility(View.VISIBLE);

                } else if (myState == 2) {
                    ((MyViewTwoHolder) holder).tv_loading_more.setText("已是最后一条数据");
                    ((MyViewTwoHolder) holder).tv_loading_more.setVisibility(View.VISIBLE);
                    ((MyViewTwoHolder) holder).pb_loading_more.setVisibility(View.INVISIBLE);

                } else if (myState == 3) {
                    ((MyViewTwoHolder) holder).tv_loading_more.setText(getString(R.string.wrong_net));
                    ((MyViewTwoHolder) holder).tv_loading_more.setVisibility(View.VISIBLE);
                    ((MyViewTwoHolder) holder).pb_loading_more.setVisibility(View.INVISIBLE);

                }
            } else if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).time.setText(data.get(position).investTimeStr+"");
                ((MyViewHolder) holder).money.setText(data.get(position).investAmount+"元");
                ((MyViewHolder) holder).phone.setText(data.get(position).mobilePhone+"");

            }
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer, so an empty list still has one item, at index 0.
            return data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == data.size()) {
                return Item1;
            } else {

                return Item2;
            }
        }

        /**
         * Holds the footer's text and progress views.
         */
        class MyViewTwoHolder extends RecyclerView.ViewHolder {

            private TextView tv_loading_more;
            private RelativeLayout load_parent;
            private ProgressBar pb_loading_more;

            public MyViewTwoHolder(View itemView) {
                super(itemView);

                tv_loading_more = itemView.findViewById(R.id.tv_loading_more);
                load_parent = itemView.findViewById(R.id.load_parent);
                pb_loading_more = itemView.findViewById(R.id.pb_loading_more);
            }

        }

        /**
         * Holds the time, amount and phone text views of one record row.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {


            private TextView time;
            private TextView money;
            private TextView phone;

            public MyViewHolder(View itemView) {
                super(itemView);
                time = itemView.findViewById(R.id.tv_touzijilu_time);
                money = itemView.findViewById(R.id.tv_touzijilu_money);
                phone = itemView.findViewById(R.id.tv_touzijilu_phone);


            }

        }
    }
}

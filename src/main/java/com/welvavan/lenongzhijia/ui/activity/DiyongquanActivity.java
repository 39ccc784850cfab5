/*
 * Lists the user's vouchers page by page and, in selection mode, returns the tapped voucher to the
 * caller. initData shows the loading dialog and fetches page 1. Each load-more event then fetches
 * curPage while it does not exceed totalPage. handleData appends each page, advances curPage and
 * marks the list finished when no pages remain. chose puts the voucher into result extras and an
 * EventBusDiyongquan, with a result code that depends on which activity started this one.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.DiyongquanBean;
import com.welvavan.lenongzhijia.eventbus.EventBusDiyongquan;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.StrongLoadMoreListView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 抵用券列表。打开时带 product=true 即为购买时选券：点一张券返回 redid、redHaveAmount、
 * explainRedMaxScope、explainRedMinScope（TijiaoDingdanActivity 收 667，其余收 2），并发出
 * EventBusDiyongquan；右上角"不使用"返回不带券的结果。
 */
public class DiyongquanActivity extends BaseActivity {

    private StrongLoadMoreListView slmlv_diyongquan_list;
    private TextView tv_diyongquan_no_data;
    private DiyongquanAdapter diyongquanAdapter;
    private List<DiyongquanBean.QuanBean> data = new ArrayList<>();
    /**
     * Taken from the "product" extra. Only in this mode do rows respond to taps and the "不使用"
     * button appear.
     */
    private boolean product;
    /**
     * The next page to request, counted from 1. It advances only after a page succeeds, so a
     * failed load asks for the same page again.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Starts at 1 so that page 1 may be requested before any response, and is overwritten by each
     * response.
     */
    private int totalPage = 1;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_diyongquan);
        base_title.setText("抵用券");
        product = getIntent().getBooleanExtra("product", false);
        slmlv_diyongquan_list = (StrongLoadMoreListView) findViewById(R.id.slmlv_diyongquan_list);
        tv_diyongquan_no_data = (TextView) findViewById(R.id.tv_diyongquan_no_data);
        if (product) {
            base_right.setText("不使用");
            base_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // null means no voucher: the result carries no extras.
                    chose(null);
                }
            });
        }
    }

    @Override
    protected void initData() {
        diyongquanAdapter = new DiyongquanAdapter();
        slmlv_diyongquan_list.setAdapter(diyongquanAdapter);
        slmlv_diyongquan_list.setOnLoadListener(new StrongLoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // With totalPage 3, pages 1 to 3 are fetched. After page 3, curPage is 4 and
                // further load-more events only mark the end.
                if (curPage <= totalPage) {
                    accessNet();
                } else {
                    slmlv_diyongquan_list.setNoMoreData();
                }
            }
        });
        // Only the first load shows the dialog. closeDialog still runs on every response,
        // including load-more ones where none was shown.
        showDialog();
        accessNet();
    }

    private void accessNet() {
        String url = "https://www.farmshop.example/api/app/rxasset/getUserRedPacket";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));
        map.put("curPage", "" + curPage);
        map.put("pageSize", "" + pageSize);
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                // Ends the list's loading state before the code is checked, so both outcomes let
                // it load again.
                slmlv_diyongquan_list.setOnLoadFinish();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("数据", baseBean.message);
                    // message holds the page as JSON text.
                    handleData(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // curPage is left unchanged, so the next load-more retries the same page.
                slmlv_diyongquan_list.setWrongNet();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    private void handleData(String mess) {
        DiyongquanBean diyongquanBean = new Gson().fromJson(mess, DiyongquanBean.class);
        // Read from every page, so a changed page count from the server takes effect.
        totalPage = diyongquanBean.totalPage;
        if (diyongquanBean.list != null) {
            // Pages are only appended and never cleared, since the screen loads from page 1 once
            // and does not refresh.
            data.addAll(diyongquanBean.list);
        }
        // After page 1 with totalPage 1, curPage becomes 2, so the end is marked right away. A
        // totalPage of 0 ends it the same way.
        curPage++;
        if (curPage > totalPage) {
            slmlv_diyongquan_list.setNoMoreData();
        }
        // The empty-state text shows only when no page has contained a voucher.
        tv_diyongquan_no_data.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        diyongquanAdapter.notifyDataSetChanged();
    }

    /**
     * 选中一张券（null 为不使用）后返回。
     */
    private void chose(DiyongquanBean.QuanBean quan) {
        Intent intent = new Intent();
        String redid = null;
        String redHaveAmount = null;
        // Without a voucher, the event gets null id and amount with 0 scopes.
        double max = 0;
        double min = 0;
        if (quan != null) {
            redid = quan.id;
            // The amount is passed as text, so 10.0 becomes "10.0".
            redHaveAmount = "" + quan.voucherHaveAmount;
            max = quan.explainRedMaxScope;
            min = quan.explainRedMinScope;
            intent.putExtra("redid", redid);
            intent.putExtra("redHaveAmount", redHaveAmount);
            intent.putExtra("explainRedMaxScope", max);
            intent.putExtra("explainRedMinScope", min);
        }
        // Posted both with and without a voucher, so subscribers also learn when none is used.
        EventBus.getDefault().post(new EventBusDiyongquan(redid, redHaveAmount, max, min));
        // getCallingActivity is non-null only when this screen was started for a result. The
        // caller is matched by class name.
        boolean fromOrder = getCallingActivity() != null
                && TijiaoDingdanActivity.class.getName().equals(getCallingActivity().getClassName());
        // 667 goes to TijiaoDingdanActivity, and 2 to any other caller.
        setResult(fromOrder ? 667 : 2, intent);
        finish();
    }

    class DiyongquanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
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
            DiyongquanHolder holder;
            // The row views are looked up once per inflated row and kept in the holder set as the
            // view's tag.
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_diyongquan);
                holder = new DiyongquanHolder();
                holder.ll_diyongquan_parent = (LinearLayout) convertView.findViewById(R.id.ll_diyongquan_parent);
                holder.tv_diyongquan_amount = (TextView) convertView.findViewById(R.id.tv_diyongquan_amount);
                holder.tv_diyongquan_name = (TextView) convertView.findViewById(R.id.tv_diyongquan_name);
                holder.tv_diyongquan_scope = (TextView) convertView.findViewById(R.id.tv_diyongquan_scope);
                holder.tv_diyongquan_time = (TextView) convertView.findViewById(R.id.tv_diyongquan_time);
                convertView.setTag(holder);
            } else {
                holder = (DiyongquanHolder) convertView.getTag();
            }
            final DiyongquanBean.QuanBean quan = data.get(position);
            holder.tv_diyongquan_amount.setText("￥" + TwoPointUtils.saveTwo(quan.voucherHaveAmount));
            holder.tv_diyongquan_name.setText(quan.redName);
            // A max scope of 0 means no upper bound. The text then gives only the minimum;
            // otherwise it gives the min-to-max range.
            if (quan.explainRedMaxScope != 0) {
                holder.tv_diyongquan_scope.setText("购买金额" + TwoPointUtils.saveTwo(quan.explainRedMinScope) + "至" + TwoPointUtils.saveTwo(quan.explainRedMaxScope) + "元可用");
            } else {
                holder.tv_diyongquan_scope.setText("购买金额满" + TwoPointUtils.saveTwo(quan.explainRedMinScope) + "元可用");
            }
            holder.tv_diyongquan_time.setText("有效期：" + quan.startTimeStr + "至" + quan.endTimeStr);
            // The listener is set only in selection mode and is replaced on each bind, so a tap
            // returns the voucher currently shown in that row.
            if (product) {
                holder.ll_diyongquan_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chose(quan);
                    }
                });
            }
            return convertView;
        }
    }

    class DiyongquanHolder {
        LinearLayout ll_diyongquan_parent;
        TextView tv_diyongquan_amount;
        TextView tv_diyongquan_name;
        TextView tv_diyongquan_scope;
        TextView tv_diyongquan_time;
    }
}

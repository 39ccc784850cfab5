/*
 * Shows the logged-in user's money records as a paged list that grows as the user scrolls.
 * initData shows a dialog and requests the first page, and the list's load-more callback asks for
 * the next page while curPage is still within totalPage. Each successful response updates
 * totalPage, then handleData parses the message string as a JSON array of records, appends them to
 * data and advances curPage. The inner adapter renders each record from data by position, picking
 * a label, a sign and a colour from its status and tradeType.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.ZijinjiluBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.StrongLoadMoreListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 财富记录
 */
public class ZijinjiluActivity extends BaseActivity {

    /**
     * Shared by handleData and the adapter. Each fetched page is appended here in order, and it is
     * never cleared, so earlier pages stay in the list.
     */
    private List<ZijinjiluBean.ZijinBean> data=new ArrayList<>();
    private StrongLoadMoreListView slmlv_zijinjilu_list;
    private ZijinjiluAdapter zijinjiluAdapter;
    /**
     * Page the next accessNet call will request. It starts at 1, and only handleData advances it,
     * so a failed or rejected request leaves it unchanged and the next load asks for the same page
     * again.
     */
    private int curPage=1;
    private int pageSize=10;
    /**
     * Starts at 1 so the first load-more is allowed before any response has set it. For example,
     * if the server reports 3, pages 1 to 3 are fetched, and then curPage 4 > 3 ends loading.
     */
    private int totalPage=1;
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_zijinjilu);
        base_title.setText("财富记录");
        slmlv_zijinjilu_list = (StrongLoadMoreListView) findViewById(R.id.slmlv_zijinjilu_list);
    }

    @Override
    protected void initEvent() {
        // Runs when the list asks for more rows. If no pages remain it only marks the list as
        // finished and sends no request.
        slmlv_zijinjilu_list.setOnLoadListener(new StrongLoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (curPage<=totalPage) {
                    accessNet();
                }else {
                    slmlv_zijinjilu_list.setNoMoreData();
                }
            }
        });
        // The adapter is bound once here. Later pages only call notifyDataSetChanged on it,
        // because it reads the shared data list directly.
        zijinjiluAdapter = new ZijinjiluAdapter();
        slmlv_zijinjilu_list.setAdapter(zijinjiluAdapter);
    }

    @Override
    protected void initData() {
        // The dialog is closed in both the success and the failure callback.
        showDialog();
        accessNet();
    }

    /**
     * Sends userId (read from SPUtils under "user_id"), curPage and pageSize as POST parameters in
     * the map built by MyOKhttp.getTreeMap().
     */
    private void accessNet() {
        String url = "https://www.farmapp.example/api/app/rxasset/moneyRecords";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        String user_id = SPUtils.getString(this, "user_id");
        map.put("userId",user_id);
        map.put("curPage",curPage+"");
        map.put("pageSize",pageSize+"");
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                // Ends the load-more state before the response code is checked, so the list leaves
                // the loading state even when the server rejects the request.
                slmlv_zijinjilu_list.setOnLoadFinish();
                closeDialog();
                ZijinjiluBean baseBean = new Gson().fromJson(response, ZijinjiluBean.class);
                String responseCode = baseBean.responseCode;
                // Only "0000" counts as success. Any other code shows the message through
                // setWindowText and leaves curPage as it was.
                if ("0000".equals(responseCode)) {
                    // Set before handleData so its end-of-data check compares against the page
                    // count from this response.
                    totalPage = baseBean.totalPage;
                    handleData(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // curPage is not advanced, so the next load retries the same page.
                slmlv_zijinjilu_list.setWrongNet();

            }
        });

    }

    /**
     * mess is the record array as a JSON string. If Gson yields null, for example for an empty
     * string, nothing is appended, but curPage still advances.
     */
    private void handleData(String mess) {
        Type type = new TypeToken<List<ZijinjiluBean.ZijinBean>>() {
        }.getType();

        List<ZijinjiluBean.ZijinBean> beenList = new Gson().fromJson(mess, type);
        if (beenList != null) {
            data.addAll(beenList);
        }
        curPage++;
        // After the last page has been appended, curPage is past totalPage, so the list is marked
        // as finished right away and not on the next scroll.
        if (curPage>totalPage) {
            slmlv_zijinjilu_list.setNoMoreData();
        }
        zijinjiluAdapter.notifyDataSetChanged();
    }


    /**
     * Binds each row straight from data by position, so rows appear in the order the pages
     * arrived.
     */
    class ZijinjiluAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled view already carries its holder in its tag, so the lookups are done only
            // when a row is first inflated.
            ZijinjiluViewHolder holder=null;
            if (view!=null){
                holder= (ZijinjiluViewHolder) view.getTag();
            }else {
                holder=new ZijinjiluViewHolder();
                view = UIUtils.inflate(R.layout.item_zijinjilu);
                holder.zhuangtai = (TextView) view.findViewById(R.id.tv_myaccount_list_item_zhuangtai);
                holder.name = (TextView) view.findViewById(R.id.tv_myaccount_list_item_name);
                holder.date = (TextView) view.findViewById(R.id.tv_myaccount_list_item_date);
                holder.money = (TextView) view.findViewById(R.id.tv_myaccount_list_item_money);
                // Saves the colours the layout had when it was inflated. A recycled row may have
                // been recoloured by an earlier record, and the fallback branch restores these
                // saved colours.
                holder.zhuangtaiColors = holder.zhuangtai.getTextColors();
                holder.moneyColors = holder.money.getTextColors();
                view.setTag(holder);
            }

            // Each branch keys on a status and tradeType pair, except tradeType 5 and 11, which
            // match any status. A pair matching no branch clears the name and sign and restores
            // the colours the row had when inflated.
            if (data.get(i).status==1&&data.get(i).tradeType==1){
                holder.zhuangtai.setText("+");
                holder.zhuangtai.setTextColor(Color.parseColor("#FDC056"));
                holder.money.setTextColor(Color.parseColor("#FDC056"));
                holder.name.setText("充值 ");
            }else if (data.get(i).status==0&&data.get(i).tradeType==2){
                holder.name.setText("兑现 ");
                holder.zhuangtai.setText("-");
                holder.zhuangtai.setTextColor(Color.parseColor("#5ABB9C"));
                holder.money.setTextColor(Color.parseColor("#5ABB9C"));
            }else if (data.get(i).status==-1&&data.get(i).tradeType==2){
                holder.name.setText("兑现退回 ");
                holder.zhuangtai.setText("+");
                holder.zhuangtai.setTextColor(Color.parseColor("#FDC056"));
                holder.money.setTextColor(Color.parseColor("#FDC056"));
            }else if (data.get(i).tradeType==5){
                holder.name.setText("种养产品 ");
                holder.zhuangtai.setText("-");
                holder.zhuangtai.setTextColor(Color.parseColor("#5ABB9C"));
                holder.money.setTextColor(Color.parseColor("#5ABB9C"));
            }else if (data.get(i).status==1&&data.get(i).tradeType==8){
                holder.name.setText("投资退回 ");
                holder.zhuangtai.setText("+");
                holder.zhuangtai.setTextColor(Color.parseColor("#FDC056"));
                holder.money.setTextColor(Color.parseColor("#FDC056"));
            }else if (data.get(i).status==1&&data.get(i).tradeType==6){
                holder.name.setText("种养收益 ");
                holder.zhuangtai.setText("+");
                holder.zhuangtai.setTextColor(Color.parseColor("#FDC056"));
                holder.money.setTextColor(Color.parseColor("#FDC056"));
            }else if (data.get(i).status==1&&data.get(i).tradeType==3){
                holder.name.setText("抵用券奖励");
                holder.zhuangtai.setText("+");
                holder.zhuangtai.setTextColor(Color.parseColor("#FDC056"));
                holder.money.setTextColor(Color.parseColor("#FDC056"));
            }
            else if (data.get(i).status==1&&data.get(i).tradeType==9){
                holder.name.setText("理财奖励");
                holder.zhuangtai.setText("+");
                holder.zhuangtai.setTextColor(Color.parseColor("#FDC056"));
                holder.money.setTextColor(Color.parseColor("#FDC056"));
            }
            else if (data.get(i).status==1&&data.get(i).tradeType==10){
                holder.name.setText("活动奖励");
                holder.zhuangtai.setText("+");
                holder.zhuangtai.setTextColor(Color.parseColor("#FDC056"));
                holder.money.setTextColor(Color.parseColor("#FDC056"));
            }
            else if (data.get(i).tradeType==11){
                holder.name.setText("商城购买");
                holder.zhuangtai.setText("-");
                holder.zhuangtai.setTextColor(Color.parseColor("#5ABB9C"));
                holder.money.setTextColor(Color.parseColor("#5ABB9C"));
            }else {
                holder.name.setText("");
                holder.zhuangtai.setText("");
                holder.zhuangtai.setTextColor(holder.zhuangtaiColors);
                holder.money.setTextColor(holder.moneyColors);
            }
            // Date and amount are set for every row, whichever branch ran. The amount is formatted
            // with TwoPointUtils.saveTwo.
            holder.date.setText(data.get(i).tradeDateStr);
            holder.money.setText(TwoPointUtils.saveTwo(data.get(i).transAmount));
            return view;
        }
    }

    /**
     * Caches a row's views together with their inflated colour lists. It is stored in the row
     * view's tag.
     */
    class ZijinjiluViewHolder{
        TextView zhuangtai;
        TextView name;
        TextView date;
        TextView money;
        ColorStateList zhuangtaiColors;
        ColorStateList moneyColors;
    }
}

/*
 * Shows a month calendar of repayments with a list of that month's entries below it. initView
 * inflates the layout and binds the views. initData hands three day-number lists to MonthDateView
 * and starts the first request for the calendar's selected year and month. A successful response
 * is parsed into datas, which the list adapter reads by position. Its day numbers are split into
 * list or listTwo by repayStatus and handed back to the calendar. Each month change clears these
 * shared lists before requesting again. requestSeq lets only the latest request's callback touch
 * the screen.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.RiliNewBean;
import com.welvavan.lenongzhijia.rili.MonthDateView;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款日历
 */
public class RiliActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.date_text)
    TextView tv_date;//年月
    @BindView(R.id.week_text)
    TextView tv_week;//周
    @BindView(R.id.monthDateView)
    MonthDateView monthDateView;
    @BindView(R.id.lv_rili)
    ListView lv_rili;
    @BindView(R.id.tv_rilihuikuan)
    TextView tv_rilihuikuan;
    @BindView(R.id.tv_rilidaishou)
    TextView tv_rilidaishou;
    @BindView(R.id.tv_meiyoushuju)
    TextView tv_meiyoushuju;
    @BindView(R.id.iv_left)
    TextView iv_left;
    @BindView(R.id.iv_right)
    TextView iv_right;

    /**
     * Created in initData after the first accessNet call, and notified whenever datas changes.
     */
    private RiliAdapter riliAdapter;
    /**
     * Shared by showData, which appends to it, and by RiliAdapter, which renders it. Every
     * navigation branch clears it first.
     */
    private List<RiliNewBean.StatusList> datas = new ArrayList<>();
    /**
     * Days of the month whose entry has repayStatus "1", given to the calendar as its "Two" list.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Days whose entry has any other repayStatus, given to the calendar as its "Three" list.
     */
    private List<Integer> listTwo = new ArrayList<>();
    /**
     * Passed to the calendar as its "Four" list and cleared on each navigation.
     */
    private List<Integer> listThree = new ArrayList<>();
    /**
     * Counts requests. Each callback compares its captured number against this to tell whether a
     * newer request has started since.
     */
    private int requestSeq;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_rili);
        // Binding must follow setContentLayout, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        base_title.setText("还款日历");
        base_right.setText("返回当月");
        base_right.setVisibility(View.VISIBLE);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        base_right.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The calendar gets these same list instances here, and showData passes them again after
        // filling them.
        monthDateView.setTextView(tv_date, tv_week);
        monthDateView.setDaysTwoHasThingList(list);
        monthDateView.setDaysThreeHasThingList(listTwo);
        monthDateView.setDaysFourHasThingList(listThree);
        accessNet();
        riliAdapter = new RiliAdapter();
        lv_rili.setAdapter(riliAdapter);
    }

    private void accessNet(){
        showDialog();
        // The path ends in the selected year, a dash and changeMonth's two-digit month.
        String url = "https://www.farm-app.example/api/personCenter/paymentCalendar/" + monthDateView.getmSelYear() + "-" + changeMonth();
        MyDebug.show("日历Url---",url);
        // Because the number is captured per request, clicking months quickly makes every earlier
        // callback return early. Only the last one updates the screen.
        final int seq = ++requestSeq;
        MyOKhttp.get(url, RiliActivity.this, new AccessNetListener() {
            @Override
            public void success(String message) {
                // The dialog is closed before the sequence check, so even a superseded response
                // dismisses it.
                closeDialog();
                if (seq != requestSeq) {
                    return;
                }
                // This first parse reads only status and message. A status of "1" leads to a
                // second, full parse in showData.
                BaseBean baseBean = new Gson().fromJson(message, BaseBean.class);
                MyDebug.show("日历数据",message);
                if ("1".equals(baseBean.status)){
                    showData(message);
                }else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                if (seq != requestSeq) {
                    return;
                }
                setWindowText("网络连接错误");
                MyDebug.show("错误",e.getMessage());
            }
        });
    }

    //展示请求到的数据
    private void showData(String mess){
        RiliNewBean riLiBean = new Gson().fromJson(mess, RiliNewBean.class);
        // Appends rather than replaces, so the list holds one month only because the navigation
        // branches clear it first.
        datas.addAll(riLiBean.data.repayStatusList);
        tv_rilihuikuan.setText("本月收益："+TwoPointUtils.saveTwo(riLiBean.data.money.backMoney)+"元");
        tv_rilidaishou.setText("本月待收益："+TwoPointUtils.saveTwo(riLiBean.data.money.stayBackMoney)+"元");
        riliAdapter.notifyDataSetChanged();
        for (int i=0;i<datas.size();i++){
            // Takes the last two characters of repayDate as the day number. For example, a date
            // ending in "07" gives 7. Anything that is not numeric there throws
            // NumberFormatException.
            Integer num = Integer.parseInt(datas.get(i).repayDate.substring(datas.get(i).repayDate.length() - 2, datas.get(i).repayDate.length()));
            if ("1".equals(datas.get(i).repayStatus)){
                list.add(num);
            } else {
                listTwo.add(num);
            }
        }
        // The filled lists are set on the calendar again, and the text views reassigned, after the
        // loop has added the day numbers.
        monthDateView.setDaysThreeHasThingList(listTwo);
        monthDateView.setDaysTwoHasThingList(list);
        monthDateView.setTextView(tv_date, tv_week);
        // An empty month shows the no-data text instead of leaving the list blank.
        if (datas.size()==0){
            tv_meiyoushuju.setVisibility(View.VISIBLE);
            tv_meiyoushuju.setText("暂无数据");
        }else {
            tv_meiyoushuju.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one to the calendar's month value and pads it to two digits. For example, 8 gives "09"
     * and 11 gives "12".
     */
    public String changeMonth(){
        int i = monthDateView.getmSelMonth();
        int month = i+1;
        String str = month+"";
        if (str.length()==1){
            return "0"+month;
        }else {
            return month+"";
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch clears the shared lists and resets both money labels to zero before
        // requesting, then moves the calendar differently. The left id calls onLeftClick, the
        // right id calls onRightClick, and tv_base_right calls setTodayToView. The calendar has to
        // move before accessNet, because the request URL reads its selected year and month.
        switch (view.getId()){
            case R.id.iv_left:
                datas.clear();
                list.clear();
                listTwo.clear();
                listThree.clear();
                riliAdapter.notifyDataSetChanged();
                monthDateView.onLeftClick();
                tv_rilihuikuan.setText("本月收益：0.00元");
                tv_rilidaishou.setText("本月待收益：0.00元");
                accessNet();
                break;
            case R.id.iv_right:
                datas.clear();
                list.clear();
                listTwo.clear();
                listThree.clear();
                riliAdapter.notifyDataSetChanged();
                monthDateView.onRightClick();
                tv_rilihuikuan.setText("本月收益：0.00元");
                tv_rilidaishou.setText("本月待收益：0.00元");
                accessNet();
                break;
            case R.id.tv_base_right:
                datas.clear();
                list.clear();
                listTwo.clear();
                listThree.clear();
                riliAdapter.notifyDataSetChanged();
                monthDateView.setTodayToView();
                tv_rilihuikuan.setText("本月收益：0.00元");
                tv_rilidaishou.setText("本月待收益：0.00元");
                accessNet();
                break;
            default:
                break;
        }
    }

    /**
     * Caches the three row views so that recycled rows skip findViewById.
     */
    class myViewHolder {
        TextView tv_date, tv_money, tv_zhuangtai;
    }

    class RiliAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The list length is exactly the current contents of datas.
            return datas != null ? datas.size() : 0;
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
            myViewHolder holder;
            // A recycled row carries its holder in its tag, which the inflate branch set.
            if (view != null) {
                holder = (myViewHolder) view.getTag();
            } else {
                holder = new myViewHolder();
                view = View.inflate(RiliActivity.this, R.layout.item_rili, null);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_text);
                holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
                holder.tv_zhuangtai = (TextView) view.findViewById(R.id.tv_zhuangtai);
                view.setTag(holder);
            }
            holder.tv_date.setText(datas.get(i).repayDate);
            holder.tv_money.setText(datas.get(i).everyDayMoney);
            // Status "1" or "0" is shown in amber as still to collect, and any other status is
            // shown in green as collected.
            if ("1".equals(datas.get(i).repayStatus)||"0".equals(datas.get(i).repayStatus)){
                holder.tv_zhuangtai.setTextColor(Color.parseColor("#FCA923"));
                holder.tv_zhuangtai.setText("待收");
            }else {
                holder.tv_zhuangtai.setTextColor(Color.parseColor("#00BE6B"));
                holder.tv_zhuangtai.setText("已收");
            }
            return view;
        }
    }

}

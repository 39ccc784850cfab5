/*
 * Shows a paged list of past products for one farm, whose id arrives as the "farmId" intent extra.
 * initData posts for page one under a progress dialog. After that, each load-more callback from
 * StrongLoadMoreListView posts for the next page while curPage has not passed totalPage.
 * handleData parses each successful page, appends its items to the shared data list and advances
 * curPage, and PastureAdapter renders that list, so the list only grows while the screen is open.
 * Tapping a row opens a product detail screen, a farm web page or a video screen, depending on
 * which part is tapped.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.ProductListBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.StrongLoadMoreListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OldPastureActivity extends BaseActivity {

    /**
     * Rows shown by PastureAdapter; handleData only appends to it, so pages accumulate in the
     * order they arrive.
     */
    private List<ProductListBean.ProductBean> data =new ArrayList<>();
    private StrongLoadMoreListView slmlv_pasture_list;
    private PastureAdapter pastureAdapter;
    /**
     * Next page to request, starting at 1. It advances only after a page parses successfully, so a
     * failed or rejected request is retried with the same page on the next load.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Page count from the last response. It starts at 1 so the first page is always fetched, and
     * it stays 1 if the server sends no pageUtil, which ends paging after one page.
     */
    private int totalPage = 1 ;
    private String farmId;
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_old_pasture);
        // May be null if the caller passed no such extra; it is sent as is in every page request.
        farmId = getIntent().getStringExtra("farmId");
        base_title.setText("往期养殖");
        slmlv_pasture_list = (StrongLoadMoreListView) findViewById(R.id.slmlv_pasture_list);
        pastureAdapter = new PastureAdapter();
        slmlv_pasture_list.setAdapter(pastureAdapter);

    }

    @Override
    protected void initData() {

        // Example of the guard: after page 3 of 3 is handled, curPage is 4, so a further scroll
        // only marks the list as having no more data instead of posting again.
        slmlv_pasture_list.setOnLoadListener(new StrongLoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (curPage <= totalPage) {
                    getPruductList();
                } else {
                    slmlv_pasture_list.setNoMoreData();
                }
            }
        });
        // The dialog is shown only before the first page, though both callbacks call closeDialog
        // for every page.
        showDialog();
        getPruductList();
    }

    private void getPruductList() {
        String url = "https://www.pasture-app.example/api/app/rxasset/getProductListOut";
        // Starts from MyOKhttp's parameter map and adds the paging and farm fields; curPage and
        // pageSize are sent as decimal strings.
        TreeMap<String,String> map = MyOKhttp.getTreeMap();
        map.put("curPage",""+curPage);
        map.put("pageSize",""+pageSize);
        map.put("farmId",farmId);
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                // The list's loading state is finished before parsing, so it is reset even when
                // the response code is not "0000".
                slmlv_pasture_list.setOnLoadFinish();
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response,BaseBean.class);
                // Only the code "0000" counts as success; message then holds the page's JSON, and
                // otherwise it holds text shown through setWindowText.
                if("0000".equals(baseBean.responseCode)){
                    MyDebug.show("数据",baseBean.message);
                    handleData(baseBean.message);
                }else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // The list shows its network-error state and curPage is left unchanged, so the
                // next load asks for the same page again.
                slmlv_pasture_list.setWrongNet();
                // Any exception from building or showing the toast is swallowed so the failure
                // path still completes.
                try {
                    ShowToast.show(getString(R.string.wrong_net));
                }catch (Exception es){

                }
            }
        });
    }

    private void handleData(String mess) {
        // curPage is advanced before parsing, so afterwards it names the page to fetch next.
        // Example: starting at 1 with pageCount 3, after this call curPage is 2 and totalPage is
        // 3, and loading continues until curPage becomes 4.
        curPage ++;
        ProductListBean productListBean = new Gson().fromJson(mess, ProductListBean.class);
        // pageUtil and dcList are each optional in the response; a missing part leaves totalPage
        // or the list unchanged.
        if (productListBean.pageUtil != null) {
            totalPage = productListBean.pageUtil.pageCount;
        }
        if (productListBean.dcList != null) {
            data.addAll(productListBean.dcList);
        }
        // Marks the end as soon as the last page arrives, so the user need not scroll once more to
        // learn there is nothing left.
        if (curPage > totalPage) {
            slmlv_pasture_list.setNoMoreData();
        }
        pastureAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over the activity's data list; rows are inflated from item_product_list_new and
     * reused through the view holder kept in each row's tag.
     */
    class PastureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data != null ?data.size() : 0;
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
            PastureViewHolder pastureViewHolder;
            // A new row looks up its child views once and stores them in its tag; a reused row
            // takes them back from the tag.
            if(convertView == null){
                convertView = LayoutInflater.from(OldPastureActivity.this).inflate(R.layout.item_product_list_new,parent,false);
                pastureViewHolder =new PastureViewHolder();
                pastureViewHolder.rl_product_list_parent = (RelativeLayout) convertView.findViewById(R.id.rl_product_list_parent);
                pastureViewHolder.tv_product_list_borrowTitle = (TextView) convertView.findViewById(R.id.tv_product_list_borrowTitle);
                pastureViewHolder.tv_product_list_unitPrice = (TextView) convertView.findViewById(R.id.tv_product_list_unitPrice);
                pastureViewHolder.tv_product_list_deadline = (TextView) convertView.findViewById(R.id.tv_product_list_deadline);
                pastureViewHolder.tv_product_list_deadline_type = (TextView) convertView.findViewById(R.id.tv_product_list_deadline_type);
                pastureViewHolder.tv_product_list_can_win = (TextView) convertView.findViewById(R.id.tv_product_list_can_win);
                pastureViewHolder.tv_product_list_yuji_chulan = (TextView) convertView.findViewById(R.id.tv_product_list_yuji_chulan);
                pastureViewHolder.rl_product_list_jiankong = (RelativeLayout) convertView.findViewById(R.id.rl_product_list_jiankong);
                pastureViewHolder.tv_product_list_yangzhijidi = (TextView) convertView.findViewById(R.id.tv_product_list_yangzhijidi);
                pastureViewHolder.iv_product_list_buy_now = (ImageView) convertView.findViewById(R.id.iv_product_list_buy_now);
                pastureViewHolder.iv_product_list_buy_type = (ImageView) convertView.findViewById(R.id.iv_product_list_buy_type);
                pastureViewHolder.iv_list_logo = (ImageView) convertView.findViewById(R.id.iv_list_logo);
                convertView.setTag(pastureViewHolder);
            }else {
                pastureViewHolder = (PastureViewHolder) convertView.getTag();
            }
            // The same drawable is used as placeholder and on error, so a failed logo load looks
            // the same as a pending one.
            Glide.with(UIUtils.getContext())
                    .load(data.get(position).imgPath)
                    .placeholder(R.drawable.loading_yuan)
                    .error(R.drawable.loading_yuan)
                    .crossFade()
                    .into(pastureViewHolder.iv_list_logo);
            // Listeners are set again on every bind so a reused row acts on its current position,
            // not the one it was first built for.
            pastureViewHolder.rl_product_list_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent productDesc2 = new Intent(OldPastureActivity.this, ProductDesc3Activity.class);
                    // The detail screen gets the product id under "borrowId" together with its
                    // benxi value.
                    productDesc2.putExtra("borrowId",data.get(position).id);
                    productDesc2.putExtra("benxi",data.get(position).benxi);
                    startActivity(productDesc2);
                }
            });
            pastureViewHolder.tv_product_list_yangzhijidi.setText(data.get(position).farmName);
            pastureViewHolder.tv_product_list_yangzhijidi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The farm id is put into the parameter map under "code", and the string
                    // MyOKhttp.getUrl returns for that map is appended to the link as the code
                    // parameter, next to the raw farmId.
                    TreeMap<String,String> map = MyOKhttp.getTreeMap();
                    map.put("code",data.get(position).farmId);
                    String code = MyOKhttp.getUrl(map);
                    Intent load = new Intent(OldPastureActivity.this, LoadWebActivity.class);
                    load.putExtra("title","牧场介绍");
                    load.putExtra("link","https://www.pasture-app.example/api/appfront/rxasset/getProductFarmInfo?farmId="
                            +data.get(position).farmId+"&code="+code);
                    startActivity(load);
                }
            });
            pastureViewHolder.rl_product_list_jiankong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video screen is opened without extras, so it does not depend on which
                    // row was tapped.
                    Intent jianKong = new Intent(OldPastureActivity.this, VideoActivity.class);
                    startActivity(jianKong);
                }
            });
            pastureViewHolder.tv_product_list_borrowTitle.setText(data.get(position).borrowTitle);
            // borrowWay values 1 to 5 each pick one left icon for the title; other values set no
            // icon here.
            if(data.get(position).borrowWay ==1){
                pastureViewHolder.tv_product_list_borrowTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_greenhouse, 0, 0, 0);
            }else if(data.get(position).borrowWay ==2){
                pastureViewHolder.tv_product_list_borrowTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_sheep, 0, 0, 0);
            } else if(data.get(position).borrowWay ==3){
                pastureViewHolder.tv_product_list_borrowTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_pig, 0, 0, 0);
            }else if(data.get(position).borrowWay ==4){
                pastureViewHolder.tv_product_list_borrowTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_cow, 0, 0, 0);
            }else if(data.get(position).borrowWay ==5){
                pastureViewHolder.tv_product_list_borrowTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_chicken, 0, 0, 0);
            }
            // badge images follow the product's borrow status
            if(data.get(position).borrowStatus == 1){
                pastureViewHolder.iv_product_list_buy_now.setImageResource(R.drawable.list_presell);
                pastureViewHolder.iv_product_list_buy_type.setImageResource(R.drawable.list_countdown);
            }else if(data.get(position).borrowStatus == 2 && data.get(position).restRaiseTime>0){
                pastureViewHolder.iv_product_list_buy_now.setImageResource(R.drawable.list_adopt);
                pastureViewHolder.iv_product_list_buy_type.setImageResource(R.drawable.list_purchase);
            }else if(data.get(position).borrowStatus == 3){
                pastureViewHolder.iv_product_list_buy_now.setImageResource(R.drawable.list_soldout);
                pastureViewHolder.iv_product_list_buy_type.setImageResource(R.drawable.list_before_end);
            }else if(data.get(position).borrowStatus == 4){
                pastureViewHolder.iv_product_list_buy_now.setImageResource(R.drawable.list_soldout);
                pastureViewHolder.iv_product_list_buy_type.setImageResource(R.drawable.list_before_end);
            }else if(data.get(position).borrowStatus == 5){
                pastureViewHolder.iv_product_list_buy_now.setImageResource(R.drawable.list_soldout);
                pastureViewHolder.iv_product_list_buy_type.setImageResource(R.drawable.list_before_end);
            }else if(data.get(position).borrowStatus == 6){
                pastureViewHolder.iv_product_list_buy_now.setImageResource(R.drawable.list_soldout);
                pastureViewHolder.iv_product_list_buy_type.setImageResource(R.drawable.list_before_end);
            }else if(data.get(position).borrowStatus == 2 && data.get(position).restRaiseTime<0 ){
                pastureViewHolder.iv_product_list_buy_now.setImageResource(R.drawable.list_soldout);
                pastureViewHolder.iv_product_list_buy_type.setImageResource(R.drawable.list_before_end);
            }
            pastureViewHolder.tv_product_list_unitPrice.setText(data.get(position).unitPrice);
            // lixi is shown with a yuan sign in front, while benxi below is shown as a bare
            // number.
            pastureViewHolder.tv_product_list_can_win.setText("￥"+data.get(position).lixi);
            pastureViewHolder.tv_product_list_yuji_chulan.setText(""+data.get(position).benxi);
            // isDayThe 0 labels the deadline in days (天); any other value labels the same number
            // in months (个月).
            if (data.get(position).isDayThe == 0){
                pastureViewHolder.tv_product_list_deadline.setText(""+data.get(position).deadline);
                pastureViewHolder.tv_product_list_deadline_type.setText("天");
            }else{
                pastureViewHolder.tv_product_list_deadline.setText(""+data.get(position).deadline);
                pastureViewHolder.tv_product_list_deadline_type.setText("个月");
            }

            return convertView;
        }
    }

    class PastureViewHolder{
        RelativeLayout rl_product_list_parent;
        TextView tv_product_list_borrowTitle;
        TextView tv_product_list_unitPrice;
        TextView tv_product_list_deadline;
        TextView tv_product_list_deadline_type;
        TextView tv_product_list_can_win;
        TextView tv_product_list_yuji_chulan;
        RelativeLayout rl_product_list_jiankong;
        TextView tv_product_list_yangzhijidi;
        ImageView iv_product_list_buy_now;
        ImageView iv_product_list_buy_type;
        ImageView iv_list_logo;
        TextView tv_product_list_annualRate;
    }
}

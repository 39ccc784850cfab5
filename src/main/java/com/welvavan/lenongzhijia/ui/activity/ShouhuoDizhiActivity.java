/*
 * Shows the user's shipping addresses in a list and fetches them again from the server every time
 * the screen resumes. onResume clears the list, shows a progress dialog and calls
 * accessAddressList. On a status of "1", setData parses the reply into AddressBean and appends its
 * entries to data, which GuanliAdapter reads directly. In selection mode (type 1), tapping a row
 * returns that address to the caller as the "bean" extra with result code 1. The header's right
 * button opens WodeDizhiActivity.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.AddressBean;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShouhuoDizhiActivity extends BaseActivity {
    private ListView lv_dizhi_guanli;
    /**
     * Backing list for GuanliAdapter. Only setData adds to it and onResume empties it, so it holds
     * the entries of the latest response.
     */
    private List<AddressBean.DizhiBean> data = new ArrayList<>();
    private GuanliAdapter guanliAdapter;
    private int type;
    private TextView tv_no_data;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_shouhuo_dizhi);
        base_title.setText("选择收货地址");
        type = getIntent().getIntExtra("type", 0);//0查询地址；1选择地址
        base_right.setText("管理");
        base_right.setVisibility(View.VISIBLE);
        base_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent wodedizhi = new Intent(ShouhuoDizhiActivity.this, WodeDizhiActivity.class);
                startActivity(wodedizhi);
            }
        });
        lv_dizhi_guanli = (ListView) findViewById(R.id.lv_dizhi_guanli);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
    }

    @Override

    protected void initData() {
        guanliAdapter = new GuanliAdapter();
        lv_dizhi_guanli.setAdapter(guanliAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showDialog();
        // Clearing and notifying before the request stops the old entries from showing twice once
        // setData appends, for example after returning from WodeDizhiActivity.
        data.clear();
        guanliAdapter.notifyDataSetChanged();
        accessAddressList();
    }

    //收货地址网络请求
    private void accessAddressList() {
        // Requests only the first page of at most 10 addresses; no later page is ever fetched.
        String url = "https://www.shop.example/api/personCenter/getMyAddressList?pageNum=1&pageSize=10";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("收货地址", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Status "1" means success. Any other status shows the server's message instead
                // and leaves the cleared list empty.
                if ("1".equals(baseBean.status)) {
                    setData(response);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // Any exception from building or showing the toast is swallowed, so nothing
                // escapes the failure callback.
                try {
                    ShowToast.show(getString(R.string.wrong_net));
                } catch (Exception e1) {
                }
            }
        });
    }

    //处理数据
    private void setData(String mess) {
        AddressBean addressBean = new Gson().fromJson(mess, AddressBean.class);
        // Appends rather than replaces, which relies on onResume having cleared data before the
        // request.
        data.addAll(addressBean.data);
        guanliAdapter.notifyDataSetChanged();
        //切换无数据时候页面显示
        if (data.size() == 0) {
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Reads data and type straight from the activity and looks rows up by position i in data.
     */
    class GuanliAdapter extends BaseAdapter {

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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            GuanliHolder guanliHolder = null;
            // Inflates the row once and keeps its views in a GuanliHolder stored as the tag, so
            // recycled rows rebind without calling findViewById again.
            if (view == null) {
                view = UIUtils.inflate(R.layout.item_guanli_dizhi);
                guanliHolder = new GuanliHolder();
                guanliHolder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
                guanliHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                guanliHolder.tv_address = (TextView) view.findViewById(R.id.tv_address);
                guanliHolder.tv_default = (TextView) view.findViewById(R.id.tv_default);
                guanliHolder.ll_address_parent = (LinearLayout) view.findViewById(R.id.ll_address_parent);
                view.setTag(guanliHolder);
            } else {
                guanliHolder = (GuanliHolder) view.getTag();
            }
            if (type == 1) {
                // The listener captures position i and casts data.get(i) to Serializable, so
                // DizhiBean must implement it. The result code 1 and the "bean" key are what this
                // screen hands back before finishing.
                guanliHolder.ll_address_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent msg = new Intent();
                        msg.putExtra("bean", (Serializable) data.get(i));
                        setResult(1, msg);
                        finish();
                    }
                });
            }
            //设置默认地址
            if (data.get(i).defaultUse.equals("1")) {
                guanliHolder.tv_default.setVisibility(View.VISIBLE);
            } else {
                guanliHolder.tv_default.setVisibility(View.GONE);
            }
            // Joins province, city, district and street with no separator, so "A", "B", "C" and
            // "12 Road" show as "ABC12 Road".
            guanliHolder.tv_address.setText(data.get(i).province + data.get(i).city +
                    data.get(i).district + data.get(i).address);
            guanliHolder.tv_name.setText(data.get(i).userName);
            guanliHolder.tv_phone.setText(data.get(i).userPhone);
            return view;
        }
    }

    /**
     * Holds one row's views so getView can rebind a recycled row directly.
     */
    class GuanliHolder {
        public TextView tv_phone, tv_name, tv_address, tv_default;
        public LinearLayout ll_address_parent;
    }
}

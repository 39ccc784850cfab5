/*
 * Shows the user's delivery addresses and lets each one be made the default, edited or deleted.
 * The list is fetched on every onResume, so returning from BianjiDizhiActivity after an add or an
 * edit refreshes it. Set-default and delete go through changeAddress, which fetches the list again
 * on success. The loader and DizhiAdapter share data, and each response is first read as BaseBean
 * for its status; only a "1" status parses the AddressBean list.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 管理收货地址: the user's addresses, each with set-default, edit and delete; a new one is added
 * through BianjiDizhiActivity.
 */
public class WodeDizhiActivity extends BaseActivity {
    private ListView lv_wode_dizhi;
    private TextView tv_no_data;
    private TextView tv_add_dizhi;
    /**
     * Cleared and then refilled on each successful fetch, so repeated resumes never add duplicate
     * rows.
     */
    private List<AddressBean.DizhiBean> data = new ArrayList<>();
    private DizhiAdapter dizhiAdapter;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_wode_dizhi);
        base_title.setText("管理收货地址");
        lv_wode_dizhi = (ListView) findViewById(R.id.lv_wode_dizhi);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        tv_add_dizhi = (TextView) findViewById(R.id.tv_add_dizhi);
    }

    @Override
    protected void initEvent() {
        tv_add_dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WodeDizhiActivity.this, BianjiDizhiActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        dizhiAdapter = new DizhiAdapter();
        lv_wode_dizhi.setAdapter(dizhiAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than only once makes additions and edits from BianjiDizhiActivity
        // appear when the user comes back.
        accessAddressList();
    }

    //收货地址网络请求
    private void accessAddressList() {
        showDialog();
        // Requests page 1 with page size 10, and no further pages are requested.
        String url = "https://www.shop.example/api/personCenter/getMyAddressList?pageNum=1&pageSize=10";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("管理地址", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    // Clearing before addAll limits the rows to those in the latest response.
                    data.clear();
                    data.addAll(new Gson().fromJson(response, AddressBean.class).data);
                    dizhiAdapter.notifyDataSetChanged();
                    // The empty-state text is visible only when the response holds no addresses.
                    tv_no_data.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // A failure shows a toast, and the rows already loaded stay on screen.
                ShowToast.show(getString(R.string.wrong_net));
            }
        });
    }

    //删除地址或设为默认地址,成功后刷新列表
    private void changeAddress(String path, String id) {
        showDialog();
        // Builds personCenter/<path>/<id>; the two paths used are updateDefaultAddress and
        // addressDelete, so id 12 with addressDelete ends in personCenter/addressDelete/12.
        String url = "https://www.shop.example/api/personCenter/" + path + "/" + id;
        // Sent as a PUT with an empty body, so the action and id travel only in the path.
        MyOKhttp.put(url, "", this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    ShowToast.show("操作成功");
                    // Success fetches the whole list again, so the default flag and the deleted
                    // rows reflect the server, not local changes.
                    accessAddressList();
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                ShowToast.show(getString(R.string.wrong_net));
            }
        });
    }

    class DizhiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are reused without a holder, so views are looked up on each call; the listeners
            // are set again every time, so a recycled row always acts on its current bean.
            if (view == null) {
                view = UIUtils.inflate(R.layout.item_wode_dizhi);
            }
            final AddressBean.DizhiBean bean = data.get(i);
            ((TextView) view.findViewById(R.id.tv_name)).setText(bean.userName);
            ((TextView) view.findViewById(R.id.tv_phone)).setText(bean.userPhone);
            ((TextView) view.findViewById(R.id.tv_address)).setText(bean.province + bean.city + bean.address);
            TextView tv_set_default = (TextView) view.findViewById(R.id.tv_set_default);
            tv_set_default.setText("1".equals(bean.defaultUse) ? "默认地址" : "设为默认");
            tv_set_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the label on the row that is already the default sends no request.
                    if (!"1".equals(bean.defaultUse)) {
                        changeAddress("updateDefaultAddress", bean.id);
                    }
                }
            });
            view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent bianji = new Intent(WodeDizhiActivity.this, BianjiDizhiActivity.class);
                    // Every field of the address is passed so the edit screen receives its current
                    // values; the add button opens the same screen with none of these extras.
                    bianji.putExtra("addressId", bean.id);
                    bianji.putExtra("shengfen", bean.province);
                    bianji.putExtra("city", bean.city);
                    bianji.putExtra("address", bean.address);
                    bianji.putExtra("userPhone", bean.userPhone);
                    bianji.putExtra("userName", bean.userName);
                    bianji.putExtra("defaultUse", bean.defaultUse);
                    startActivity(bianji);
                }
            });
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes at once, with no confirmation step, and then refreshes through
                    // changeAddress.
                    changeAddress("addressDelete", bean.id);
                }
            });
            return view;
        }
    }
}

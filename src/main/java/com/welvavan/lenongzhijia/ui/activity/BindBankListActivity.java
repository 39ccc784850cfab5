/*
 * Lists every bound card through a form POST and deletes one by id, reusing BankListActivity's row
 * layout, logo map and number masking. accessNet sends the userId from preferences. A responseCode
 * of "0000" means the message field holds a JSON document, which is parsed again into the card
 * list. Deleting goes through a confirm dialog, posts userId and the card id, and reloads the list
 * on success.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.BindBankListBean;
import com.welvavan.lenongzhijia.constants.Constants;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 绑卡列表 (legacy settings centre): the bound cards, and deleting one.
 */
public class BindBankListActivity extends BaseActivity {

    private ListView lv_bank_list;
    private TextView tv_no_card;
    /**
     * May hold several cards and is replaced as a whole on each load.
     */
    private List<BindBankListBean.BindBean> data = new ArrayList<>();
    private BankAdapter adapter;
    /**
     * A separate copy of the same code-to-logo map.
     */
    private Map<String, Integer> allImg = BankListActivity.bankImages();

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_bank_list);
        base_title.setText("绑卡信息");
        lv_bank_list = (ListView) findViewById(R.id.lv_bank_list);
        tv_no_card = (TextView) findViewById(R.id.tv_no_card);
    }

    @Override
    protected void initEvent() {
        adapter = new BankAdapter();
        lv_bank_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        accessNet();
    }

    /**
     * 绑卡列表
     */
    private void accessNet() {
        showDialog();
        String url = Constants.BASE_PATH + Constants.BIND_BANK_LIST;
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        // userId is read from the "user_id" preference.
        map.put("userId", SPUtils.getString(this, "user_id"));
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("绑卡列表", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Success here is responseCode "0000", not status "1" as in BankListActivity. The
                // payload arrives as JSON text inside message.
                if ("0000".equals(baseBean.responseCode)) {
                    // Gson returns null for a null or empty string, which is why bean is checked
                    // before use.
                    BindBankListBean bean = new Gson().fromJson(baseBean.message, BindBankListBean.class);
                    data.clear();
                    if (bean != null && bean.list != null) {
                        // Cleared first, so a reload after deleting shows no duplicates.
                        data.addAll(bean.list);
                    }
                    tv_no_card.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    /**
     * 删除银行卡
     */
    private void deleteCard(long id) {
        showDialog();
        String url = Constants.BASE_PATH + Constants.SHANCHUYINYHANGKA;
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));
        // The id is sent as a decimal string, so 42 becomes "42".
        map.put("id", id + "");
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("删除银行卡", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    ShowToast.show("删除成功");
                    // The list is reloaded from the server rather than having the row removed
                    // locally.
                    accessNet();
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    private void showDelete(final long id) {
        final MaterialDialog deleteDialog = new MaterialDialog(this);
        deleteDialog.btnNum(2).btnText("取消", "确定").content("确定删除这张银行卡？").setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        deleteDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        deleteDialog.dismiss();
                        // Runs only from the second button, after the dialog is dismissed.
                        deleteCard(id);
                    }
                });
        deleteDialog.show();
    }

    private class BankAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused rows get every view and listener set again below.
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_bank_card);
            }
            final BindBankListBean.BindBean card = data.get(position);
            ImageView iv_bank_img = (ImageView) convertView.findViewById(R.id.iv_bank_img);
            Integer img = allImg.get(card.bankCode);
            if (img != null) {
                iv_bank_img.setBackgroundResource(img);
            } else {
                // Resource 0 clears a logo left from a recycled row when the code has no entry.
                iv_bank_img.setBackgroundResource(0);
            }
            ((TextView) convertView.findViewById(R.id.tv_bank_name)).setText(card.bankName);
            ((TextView) convertView.findViewById(R.id.tv_card_no)).setText(BankListActivity.maskCardNo(card.cardNo));
            ((TextView) convertView.findViewById(R.id.tv_card_user)).setText(card.cardUserName);
            TextView tv_unbind = (TextView) convertView.findViewById(R.id.tv_unbind);
            // The shared row layout is relabelled on every bind, so this screen shows a delete
            // action.
            tv_unbind.setText("删除");
            tv_unbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDelete(card.id);
                }
            });
            return convertView;
        }
    }
}

/*
 * Shows the user's bound bank card and lets them unbind it. initData loads it with a GET. When
 * status is "1", the response's single data object becomes the list's only row, or the empty-state
 * text shows when there is none. Each row's unbind button opens a confirm dialog, and confirming
 * sends a DELETE with the card id and then reloads. The static logo map and maskCardNo are reused
 * by BindBankListActivity.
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
import com.welvavan.lenongzhijia.constants.Constants;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.DeleteCardJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.BindCardListBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的银行卡: the card the user has bound, and unbinding it.
 */
public class BankListActivity extends BaseActivity {

    private ListView lv_bank_list;
    private TextView tv_no_card;
    /**
     * Holds at most one entry here, because the response carries a single card object.
     */
    private List<BindCardListBean.Data> data = new ArrayList<>();
    private BankAdapter adapter;
    /**
     * Looked up by each card's bankCode when a row is bound.
     */
    private Map<String, Integer> allImg = bankImages();

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_bank_list);
        base_title.setText("我的银行卡");
        lv_bank_list = (ListView) findViewById(R.id.lv_bank_list);
        tv_no_card = (TextView) findViewById(R.id.tv_no_card);
    }

    @Override
    protected void initEvent() {
        // getCardList's success callback calls adapter.notifyDataSetChanged, so the adapter must
        // be set before that response arrives.
        adapter = new BankAdapter();
        lv_bank_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getCardList();
    }

    /** The bank logos by bank code, as the card lists show them. */
    static Map<String, Integer> bankImages() {
        // Each call builds a fresh HashMap, so each caller gets its own copy. Keys are lower-case
        // bank codes, and "cmbc" maps to the cmsb drawable.
        Map<String, Integer> allImg = new HashMap<>();
        allImg.put("abc", R.drawable.abc);
        allImg.put("b2c", R.drawable.b2c);
        allImg.put("bob", R.drawable.bob);
        allImg.put("ccb", R.drawable.ccb);
        allImg.put("cebb", R.drawable.cebb);
        allImg.put("cib", R.drawable.cib);
        allImg.put("cmb", R.drawable.cmb);
        allImg.put("cmbc", R.drawable.cmsb);
        allImg.put("gzb", R.drawable.gzb);
        allImg.put("gzrcb", R.drawable.gzrcb);
        allImg.put("hxb", R.drawable.hxb);
        allImg.put("icbc", R.drawable.icbc);
        allImg.put("spdb", R.drawable.spdb);
        allImg.put("cgb", R.drawable.cgb);
        allImg.put("pab", R.drawable.pab);
        allImg.put("citic", R.drawable.citic);
        allImg.put("post", R.drawable.post);
        allImg.put("boco", R.drawable.boco);
        return allImg;
    }

    /**
     * 获取用户绑卡
     */
    private void getCardList() {
        // The loading dialog is closed in both the success and the failure callback.
        showDialog();
        String url = Constants.BASE_PATH + Constants.GETCARDLIST;
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("我的银行卡", response);
                // The response is parsed twice: first as BaseBean for the status and message, then
                // as BindCardListBean, but only when status is "1".
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Written as "1".equals so that a missing status counts as failure instead of
                // throwing.
                if ("1".equals(baseBean.status)) {
                    BindCardListBean bean = new Gson().fromJson(response, BindCardListBean.class);
                    // The old contents are replaced, so the reload after unbinding does not
                    // duplicate the row.
                    data.clear();
                    if (bean.data != null) {
                        data.add(bean.data);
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
     * 解绑银行卡
     */
    private void deleteCard(String id) {
        showDialog();
        String url = Constants.BASE_PATH + Constants.JIEBANGCARD;
        // The card id goes in a JSON body built from DeleteCardJsonBean and is sent with DELETE.
        String json = new Gson().toJson(new DeleteCardJsonBean(id));
        MyOKhttp.delete(url, json, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("解绑银行卡", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    ShowToast.show("解绑成功");
                    // The list is reloaded from the server, which opens a new loading dialog,
                    // instead of removing the row locally.
                    getCardList();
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
     * The listeners follow the order of btnText: the first cancels, and the second confirms and
     * unbinds. Both dismiss the dialog first.
     */
    private void showDelete(final String id) {
        final MaterialDialog deleteDialog = new MaterialDialog(this);
        deleteDialog.btnNum(2).btnText("取消", "确定").content("确定解绑这张银行卡？").setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        deleteDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        deleteDialog.dismiss();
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
            // Rows are reused, so every view and listener below is set again on each call.
            // Otherwise a recycled row would keep its previous card's data.
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_bank_card);
            }
            final BindCardListBean.Data card = data.get(position);
            ImageView iv_bank_img = (ImageView) convertView.findViewById(R.id.iv_bank_img);
            Integer img = allImg.get(card.bankCode);
            if (img != null) {
                iv_bank_img.setBackgroundResource(img);
            } else {
                iv_bank_img.setBackgroundResource(0);
            }
            ((TextView) convertView.findViewById(R.id.tv_bank_name)).setText(card.bankName);
            ((TextView) convertView.findViewById(R.id.tv_card_no)).setText(maskCardNo(card.cardNo));
            ((TextView) convertView.findViewById(R.id.tv_card_user)).setText(card.cardUserName);
            // Replaced on each bind so the click unbinds this row's card.
            convertView.findViewById(R.id.tv_unbind).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDelete(card.id);
                }
            });
            return convertView;
        }
    }

    static String maskCardNo(String cardNo) {
        // A null or short number is returned unchanged. Otherwise only the last four digits stay,
        // behind a fixed prefix, so "12345678" becomes "**** **** **** 5678".
        if (cardNo == null || cardNo.length() < 4) {
            return cardNo;
        }
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }
}

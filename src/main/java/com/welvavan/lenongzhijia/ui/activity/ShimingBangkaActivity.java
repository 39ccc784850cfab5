/*
 * Screen for binding a bank card under the user's real name. It prefills and locks the name and ID
 * fields when they are already known, lets the user pick a bank from the list the server returns,
 * requests a verification code, and then confirms the binding with that code. initData loads the
 * user's info and the banks into shimingBean, data and imgdata, and the bank dialog reads these by
 * index. Confirmation sends requestNo, which only a successful code request sets. A server status
 * other than "1", or a network failure, is reported through setWindowText.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.GetBindCardCodeJsonBean;
import com.welvavan.lenongzhijia.jsonbean.GetBindCardCodeTwoJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.CodeBackBean;
import com.welvavan.lenongzhijia.newbean.ShimingBean;
import com.welvavan.lenongzhijia.utils.CheckBankCardUtils;
import com.welvavan.lenongzhijia.utils.IDCardUtil;
import com.welvavan.lenongzhijia.utils.InputUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyTimeCountUtil;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 实名绑卡页
 */

public class ShimingBangkaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.spinner)
    TextView spinner;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id_num)
    EditText et_id_num;
    @BindView(R.id.et_card_num)
    EditText et_card_num;
    @BindView(R.id.et_msg)
    EditText et_msg;
    @BindView(R.id.bt_get_code)
    Button bt_get_code;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    /**
     * Trimmed copies of the form inputs, with spaces removed from the ID and card numbers. They
     * are refreshed from the fields on every code-request or confirm click and reused as request
     * values.
     */
    private String name;
    private String idCard;
    private String cardNum;
    /**
     * bankCode, bankRealId and bankName are set only when a bank is picked in showBank. While
     * bankName is empty, both the code request and the confirm stop with a "choose a bank"
     * message.
     */
    private String bankCode;
    private String bankRealId;
    private String bankName;
    private String codeNum;
    /**
     * Parsed response of getUserImg. It stays null until that response arrives, so the bank picker
     * cannot open before then.
     */
    private ShimingBean shimingBean;
    /**
     * Stays true until a code request succeeds. After that, getPhoneCode calls the resend endpoint
     * instead of the first-send one.
     */
    private boolean isFirstGetCode = true;
    /**
     * Request number returned by each successful send or resend. The confirm call sends it
     * together with the typed code.
     */
    private String requestNo;
    private MyTimeCountUtil util;

    @Override
    protected void initView() {

        setContentLayout(R.layout.activity_shiming_bangka);
        // Views must be bound right after the layout is set, because every later line here touches
        // bound fields.
        ButterKnife.bind(this);
        base_title.setText("实名绑卡");
        name = getIntent().getStringExtra("realName");
        idCard = getIntent().getStringExtra("idCard");
        // Both extras must be non-empty for the identity fields to be locked and prefilled. A
        // non-empty idCard extra alone is enough for the later checks to skip the ID-format test.
        if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(idCard)){
            et_name.setEnabled(false);
            et_id_num.setEnabled(false);
            et_name.setText(name);
            et_id_num.setText(idCard);
            base_title.setText("绑定银行卡");
        }

        // One countdown helper for the code button. It is started after each successful send or
        // resend and cancelled in onDestroy.
        util = new MyTimeCountUtil(this, 120000L, 1000L, bt_get_code, R.drawable.rounded_fourcon_small_gray_white_into, R.drawable.rounded_fourcon_small_green, R.color.white, R.color.qian_hui5, "重新发送验证码");
        util.setContentTextAfter("后重新获取");
        // Card input gets space handling here, which is why every reader of et_card_num strips
        // spaces before use.
        InputUtils.bankCardNumAddSpace(et_card_num);

    }


    @Override
    protected void initEvent() {

        spinner.setOnClickListener(this);
        bt_get_code.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getUserImg only starts the request. handleMyData looks up bank codes in allImg, so
        // addImgs must have filled it by the time the response is handled.
        getUserImg();
        addImgs();

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates bt_get_code after the screen is gone.
        if (util != null) {
            util.cancel();
        }
        super.onDestroy();
    }

    /**
     * Maps a bank code from the server to its icon. A code absent from this map yields null in
     * imgdata, and that bank is shown without an icon.
     */
    private Map<String, Integer> allImg = new HashMap<>();
     private void addImgs() {
        allImg.put("abc", R.drawable.abc);
        allImg.put("b2c", R.drawable.b2c);
        allImg.put("ccb", R.drawable.ccb);
        allImg.put("cebb", R.drawable.cebb);
        allImg.put("cib", R.drawable.cib);
        allImg.put("cmb", R.drawable.cmb);
        allImg.put("cmbc", R.drawable.cmsb);
        allImg.put("gzb", R.drawable.gzb);
        allImg.put("gzrcb", R.drawable.gzrcb);
        allImg.put("hxb", R.drawable.hxb);
        allImg.put("icbc", R.drawable.icbc);
        allImg.put("nanjing", R.drawable.pab);
        allImg.put("spdb", R.drawable.spdb);
        allImg.put("zhongxing", R.drawable.citic);
        allImg.put("cgb", R.drawable.cgb);
        allImg.put("pab", R.drawable.pab);
        allImg.put("citic", R.drawable.citic);
        allImg.put("post", R.drawable.post);
        allImg.put("boco", R.drawable.boco);

    }

    /**
     * Rows for the bank dialog. Each row shows the bank name, its per-transaction and per-day
     * limits, and the icon at the same index in imgdata. Selection is handled by position in
     * showBank, which never calls getItem or getItemId.
     */
    private class BankAdapter extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their ViewHolder in the view's tag, so findViewById runs only
            // when a row is first inflated.
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = View.inflate(ShimingBangkaActivity.this, R.layout.item_chose_bank, null);
                holder.tv = (TextView) convertView.findViewById(R.id.tv_bank);
                holder.tv_xiane = (TextView) convertView.findViewById(R.id.tv_xiane);
                holder.iv_bank_img = (ImageView) convertView.findViewById(R.id.iv_bank_img);
                convertView.setTag(holder);
            }
            holder.tv.setText(data.get(position).bankName);
            // With singleLimit 5000 and singleDayLimit 20000, the line reads "限额:5000/笔20000/日".
            holder.tv_xiane.setText("限额:" + data.get(position).singleLimit + "/笔" + data.get(position).singleDayLimit + "/日");
            if (imgdata.get(position) != null) {
                holder.iv_bank_img.setBackgroundResource(imgdata.get(position));
            }
            return convertView;

        }

     }

     /**
      * imgdata runs parallel to data: handleMyData adds one entry per extData item in the same
      * order, so position n in both lists refers to the same bank.
      */
     private List<Integer> imgdata = new ArrayList<>();
     private ArrayList<ShimingBean.ExtData> data = new ArrayList<>();


    class ViewHolder {
        TextView tv;
        TextView tv_xiane;
        ImageView iv_bank_img;
    }

    /**
     * 选择银行dialog
     */
    private void showBank() {
        final AlertDialog.Builder b = new AlertDialog.Builder(this);
        BankAdapter adapter = new BankAdapter();
        AlertDialog create = b.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The click index i is used against both data and shimingBean.extData. This holds
                // because data is filled from extData in the same order.
                spinner.setText(data.get(i).bankName);
                bankCode = shimingBean.extData.get(i).bankCode;
                bankName = shimingBean.extData.get(i).bankName;
                bankRealId = shimingBean.extData.get(i).bankRealId;                 }
        }).create();
        create.show();

        // The size is set after show(), once the dialog window exists: 250 by 300 dp, converted to
        // pixels.
        WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
        attributes.width = UIUtils.dip2px(250);
        attributes.height = UIUtils.dip2px(300);
        create.getWindow().setAttributes(attributes);
     }

    /**
     * 获取支持的银行
     */
    private void getBank() {

        // Posts the shared base parameters. A status of "1" passes the response message on to
        // showBankList; any other status, or a failure, shows a message instead.
        showDialog();
        String url = "https://www.app-host.example/api/app/binConsaCards";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String backData) {

                closeDialog();
                BaseBean bean = new Gson().fromJson(backData, BaseBean.class);
                if ("1".equals(bean.status)) {
                    showBankList(bean.message);

                } else {
                    setWindowText(bean.message);

                }
            }

            @Override
            public void failed(Exception e) {

                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    private void showBankList(String mess) {

    }


    /**
     * 获取我的信息
     */
    private void getUserImg() {

        String url = "https://www.app-host.example/api/lenong/assets/toBindCard";
        // This load shows no progress dialog. A status other than "1" shows the server message,
        // and a network failure shows a toast, ignoring any exception thrown while showing it.
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String backData) {
                MyDebug.show("我的实名绑卡信息", backData);
                BaseBean bean = new Gson().fromJson(backData, BaseBean.class);
                if ("1".equals(bean.status)) {
                    handleMyData(backData);

                } else {
                    setWindowText(bean.message);

                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                MyDebug.show("我的账户数据", e + "");
                try {
                    ShowToast.show(getString(R.string.wrong_net));
                } catch (Exception a) {

                }
            }
        });
    }

    /**
     * 获取请求数据处理
     */
    private void handleMyData(String mess) {
        // Parses the whole response again, this time as ShimingBean. It expects both data and
        // extData to be present in the response.
        shimingBean = new Gson().fromJson(mess, ShimingBean.class);

        // A name and ID already known to the server lock the identity fields, the same way the
        // intent extras do in initView.
        if (!TextUtils.isEmpty(shimingBean.data.realName) && !TextUtils.isEmpty(shimingBean.data.idNo)) {
            et_name.setEnabled(false);
            et_id_num.setEnabled(false);
            et_name.setText(shimingBean.data.realName);
            et_id_num.setText(shimingBean.data.idNo);
            base_title.setText("绑定银行卡");
        }
        data.addAll(shimingBean.extData);
        for (ShimingBean.ExtData bankbean : shimingBean.extData) {
            // A bank code missing from allImg adds null, which keeps imgdata aligned with data.
            imgdata.add(allImg.get(bankbean.bankCode));
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.spinner:
                // The picker opens only once shimingBean is loaded; until then, clicks on spinner
                // do nothing.
                if (shimingBean != null) {
                    showBank();
                }
                break;
            case R.id.bt_get_code:
                getPhoneCode();
                break;
            case R.id.tv_sure:
                checkMsg();
                break;


        }
    }

    /**
     * 获取第二次验证码
     */
    private void getSecondCode() {


        showDialog();
        String url = "https://www.app-host.example/api/lenong/assets/reSendBindCardCode";
        String json = new Gson().toJson(new GetBindCardCodeTwoJsonBean(requestNo));
        MyOKhttp.postString(url, json, this, new AccessNetListener() {
            @Override
            public void success(String backData) {

                closeDialog();
                BaseBean bean = new Gson().fromJson(backData, BaseBean.class);
                MyDebug.show("我的数据", "再次----------" + backData);
                if ("1".equals(bean.status)) {
                    CodeBackBean backBean = new Gson().fromJson(backData, CodeBackBean.class);
                    // Each resend returns a fresh requestNo, which replaces the stored one that
                    // yibaoBindCard sends.
                    requestNo = backBean.data;
                    util.start();
                    isFirstGetCode = false;

                } else {
                    setWindowText(bean.message);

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
     * 点击发送验证码
     */
    private void getPhoneCode() {

        // Re-reads the inputs on each click, so edits made after an earlier request are picked up.
        name = et_name.getText().toString().trim();
        idCard = et_id_num.getText().toString().trim();
        cardNum = et_card_num.getText().toString().trim();
        // Spaces are stripped from the ID and card numbers before checking and sending, so "1234
        // 5678" becomes "12345678".
        idCard = idCard.replace(" ", "");
        cardNum = cardNum.replace(" ", "");
        if (TextUtils.isEmpty(name)) {
            setWindowText("请输入开户人姓名");

        } else if (name.length()<=1||name.length()>12){
            setWindowText("姓名长度在2至12位之间");
        } else if (TextUtils.isEmpty(idCard)) {
            setWindowText("请输入身份证号码");
            return;

        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("idCard"))||IDCardUtil.isIDCard(idCard)){
            if (TextUtils.isEmpty(cardNum)) {
                setWindowText("请输入银行卡号");
                return;

            }else if (!CheckBankCardUtils.checkBankCard(cardNum)){
                setWindowText("你输入的银行卡格式有误");
                return;
            }else if (TextUtils.isEmpty(bankName)) {

                setWindowText("请选择银行");
                return;

            }
            // The first request sends all the details. After any successful send, only requestNo
            // is sent to ask for another code.
            if (isFirstGetCode) {
            firstGetCode();

            } else {
                getSecondCode();
            }
        } else  {
            setWindowText("您输入的身份证号格式有误");
        }
    }


    /**
     * 第一次发送验证码
     */
    private void firstGetCode() {

        showDialog();
        String url = "https://www.app-host.example/api/lenong/assets/sendBindCardcode";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));
        map.put("realName", name);
        map.put("idNo",idCard);
        map.put("cardNo", cardNum);
        map.put("bankRealId", bankRealId);
        map.put("bankCode",bankCode);
        // The body is the JSON of GetBindCardCodeJsonBean with empty strings in the last two
        // places. The confirm call later fills those places with requestNo and the typed code.
        String json = new Gson().toJson(new GetBindCardCodeJsonBean(bankCode,bankName,bankRealId,cardNum,idCard,name,"",""));
        MyOKhttp.postString(url, json, this, new AccessNetListener() {
            @Override
            public void success(String str) {

                closeDialog();
                BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                MyDebug.show("我的数据", "首次----------" + str);
                if ("1".equals(bean.status)) {
                    CodeBackBean backBean = new Gson().fromJson(str, CodeBackBean.class);
                    // On success, the returned requestNo is stored and the countdown starts. On
                    // any other status, isFirstGetCode stays true, so the next click retries the
                    // first send.
                    requestNo=backBean.data;
                    util.start();
                    isFirstGetCode = false;

                } else {
                    setWindowText(bean.message);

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
     * 检查用户输入信息
     */
    private void checkMsg() {

        // Reads and validates the inputs the same way getPhoneCode does, and also requires a
        // non-empty code. yibaoBindCard is called only when every check passes.
        name = et_name.getText().toString().trim();
        idCard = et_id_num.getText().toString().trim();
        idCard = idCard.replace(" ", "");
        cardNum = et_card_num.getText().toString().trim();
        cardNum = cardNum.replace(" ", "");
        codeNum = et_msg.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            setWindowText("请输入姓名");

        } else if (name.length()<=1||name.length()>12){
            setWindowText("姓名长度在2至12位之间");
        } else if (TextUtils.isEmpty(idCard)) {
            setWindowText("请输入身份证号");
            return;

        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("idCard"))||IDCardUtil.isIDCard(idCard)){
            if (TextUtils.isEmpty(cardNum)) {
                setWindowText("请输入银行卡号");
                return;

            }else if (!CheckBankCardUtils.checkBankCard(cardNum)){
                setWindowText("你输入的银行卡格式有误");
            }else if (TextUtils.isEmpty(bankName)) {
                setWindowText("请选择需要绑定的银行");
                return;

            }else if ( TextUtils.isEmpty(codeNum)) {
                setWindowText("请输入验证码");
                return;

            }else {

                // Reached only with a chosen bank and a typed code. requestNo holds whatever the
                // last successful send or resend returned.
                yibaoBindCard();
            }

        } else {
            setWindowText("您输入的身份证号格式有误");
        }

    }

    /**
     * 易宝绑卡
     */
    private void yibaoBindCard() {
        showDialog();
        String url = "https://www.app-host.example/api/lenong/assets/bindCardConfirm";
        // Uses the same bean as the first send, now carrying requestNo and the typed code in its
        // last two places.
        String json = new Gson().toJson(new GetBindCardCodeJsonBean(bankCode,bankName,bankRealId,cardNum,idCard,name,requestNo, codeNum));
        MyOKhttp.postString(url, json, this, new AccessNetListener() {
            @Override
            public void success(String str) {

                closeDialog();
                BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                MyDebug.show("绑卡成功", str);
                // A status of "1" means the card is bound: a toast is shown and the screen closes.
                // Any other status shows the server message and keeps the form open.
                if ("1".equals(bean.status)) {

                    ShowToast.show("绑定银行卡成功！");
                    finish();

                } else {
                    setWindowText(bean.message);

                }
            }

            @Override
            public void failed(Exception e) {

                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }


}

/*
 * Collects a user's name, ID number, chosen bank and card number, then binds the card through the
 * server in two requests. initData fills a bank-code-to-icon map and fetches the supported bank
 * list. Clicks do nothing useful until that list has been parsed. Submitting validates the fields
 * and requests a verification code; the response message is kept as requestNo. A dialog then calls
 * back with the code the user typed, and yibaoBindCard posts everything again with requestNo and
 * that code. A "0000" response closes the screen with result code 4, and any other outcome shows a
 * message in the window.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BankSupportBean;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.listener.BindCardListener;
import com.welvavan.lenongzhijia.ui.dialog.BindBankDialog;
import com.welvavan.lenongzhijia.utils.CheckBankCardUtils;
import com.welvavan.lenongzhijia.utils.IDCardUtil;
import com.welvavan.lenongzhijia.utils.InputUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 实名认证、绑定银行卡
 */

public class ShimingActivity extends BaseActivity implements View.OnClickListener, BindCardListener {

    @BindView(R.id.ll_shiming_parent)
    LinearLayout ll_shiming_parent;
    @BindView(R.id.et_shiming_name)
    EditText et_shiming_name;
    @BindView(R.id.et_shiming_choseback)
    EditText et_shiming_choseback;
    @BindView(R.id.et_shiming_shenfenzhenghao)
    EditText et_shiming_shenfenzhenghao;
    @BindView(R.id.et_shiming_bank_num)
    EditText et_shiming_bank_num;
    @BindView(R.id.tv_shiming_tijiao)
    TextView tv_shiming_tijiao;
    /**
     * Stays null until the bank list request succeeds; onClick uses that null as its signal that
     * no bank data is available.
     */
    private BankSupportBean bankSupportBean;
    /**
     * Lookup table from a bank code to a drawable id, filled once by addImgs and read by
     * showBankList.
     */
    private Map<String,Integer> allImg = new HashMap<>();
    private List<Integer> imgdata = new ArrayList<>();//图片list，按接口返回的银行顺序存放图标
    /**
     * Holds the intent extra at first and is overwritten from the field on submit; it is then sent
     * with each bind request.
     */
    private String realName;
    private String idCard;
    /**
     * Set only when a bank is picked in the dialog; an empty bankCode makes submit ask the user to
     * choose a bank.
     */
    private String bankCode,bankName;
    private String bankRealId;
    private String bankCardNo;
    private String requestNo;// 易宝请求码
    private String validateCode;//验证码

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_shiming);
        ButterKnife.bind(this);
        base_title.setText(getString(R.string.shimingrenzheng));
        //判断是认证还是绑定银行卡
        realName = getIntent().getStringExtra("realName");
        idCard = getIntent().getStringExtra("idCard");
        // Bind-only mode needs both extras to be non-empty. The name and ID fields are then filled
        // and locked, and the title changes. If either extra is missing, the user can edit all
        // fields.
        if(!TextUtils.isEmpty(realName) &&!TextUtils.isEmpty(idCard)){// 仅绑定银行卡
            et_shiming_name.setEnabled(false);
            et_shiming_shenfenzhenghao.setEnabled(false);
            et_shiming_name.setText(realName);
            et_shiming_shenfenzhenghao.setText(idCard);
            base_title.setText("绑定银行卡");
        }
        //银行卡隔开四位
        InputUtils.bankCardNumAddSpace(et_shiming_bank_num);
    }

    @Override
    protected void initEvent() {
        ll_shiming_parent.setOnClickListener(this);
        et_shiming_choseback.setOnClickListener(this);
        tv_shiming_tijiao.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Must run before getBank, so the icon map is complete by the time the bank list response
        // is parsed.
        addImgs();
        //获取可用的银行的种类
        getBank();
    }
    //获取可用银行
    private void getBank() {
        showDialog();
        String url = "https://www.app.example/api/app/binConsaCards";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // "0000" is the only response code treated as success; on success the message
                // field carries the bank list as JSON.
                if ("0000".equals(baseBean.responseCode)) {
                    showBankList(baseBean.message);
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
     * Parses the JSON array in data into the bank list, then builds imgdata with one entry per
     * bank in the same order. This lets the adapter use one position for both lists.
     */
    private void showBankList(String data) {
        bankSupportBean = new BankSupportBean();
        MyDebug.show("数据",data);
        Type listType = new TypeToken<List<BankSupportBean.BankList>>(){}.getType();
        bankSupportBean.list = new Gson().fromJson(data,listType);
        for (BankSupportBean.BankList bankbean: bankSupportBean.list){
            // A bank code missing from allImg adds null, which keeps the indexes aligned; getView
            // skips setting an icon for null entries.
            imgdata.add(allImg.get(bankbean.bankCode));
        }
    }

    /**
     * Several codes share a drawable, so different keys can show the same icon.
     */
    private void addImgs() {
        allImg.put("abc",R.drawable.abc);
        allImg.put("b2c",R.drawable.b2c);
        allImg.put("ccb",R.drawable.ccb);
        allImg.put("cebb",R.drawable.cebb);
        allImg.put("cib",R.drawable.cib);
        allImg.put("cmb",R.drawable.cmb);
        allImg.put("cmbc",R.drawable.cmsb);
        allImg.put("gzb",R.drawable.gzb);
        allImg.put("gzrcb",R.drawable.gzrcb);
        allImg.put("hxb",R.drawable.hxb);
        allImg.put("icbc",R.drawable.icbc);
        allImg.put("nanjing",R.drawable.pab);
        allImg.put("spdb",R.drawable.spdb);
        allImg.put("zhongxing",R.drawable.citic);
        allImg.put("cgb",R.drawable.cgb);
        allImg.put("pab",R.drawable.pab);
        allImg.put("citic",R.drawable.citic);
        allImg.put("post",R.drawable.post);
        allImg.put("boco",R.drawable.boco);
        allImg.put("bob",R.drawable.bob);
        }

    // 选择银行
    private void showBank() {
        // Lists the banks through BankAdapter, and ShowBanks handles the tap; each is reached only
        // after onClick has confirmed the list exists.
        AlertDialog.Builder showBank = new AlertDialog.Builder(this);
        showBank.setTitle("请选择银行");
        AlertDialog create = showBank.setAdapter(new BankAdapter(), new ShowBanks()).create();
        create.show();
        WindowManager.LayoutParams params = create.getWindow().getAttributes();
        // The 300 dp width and height are converted to pixels and applied to the window of the
        // dialog that is already showing.
        params.width = UIUtils.dip2px(300);
        params.height = UIUtils.dip2px(300);
        create.getWindow().setAttributes(params);
    }
    class ViewHolder{
        ImageView iv;
        TextView tv, desc;
    }
    /**
     * Reads bankSupportBean.list directly; getItem and getItemId return fixed values because the
     * click handler uses only the position.
     */
    private class BankAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns zero rows if the parsed list is null, for example when the response array
            // was missing.
            return bankSupportBean.list!=null?bankSupportBean.list.size():0;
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
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as a tag, so its child views are not
            // looked up again.
            if(convertView!=null){
                holder = (ViewHolder) convertView.getTag();
            }else {
                holder = new ViewHolder();
                convertView = View.inflate(ShimingActivity.this,R.layout.bind_bank_choice_bank_item,null);
                holder.iv = (ImageView)convertView.findViewById(R.id.iv_bind_bank_item);
                holder.tv = (TextView)convertView.findViewById(R.id.tv_bindbank_banktext);
                holder.desc = (TextView)convertView.findViewById(R.id.tv_bind_bank_item_desc);
                convertView.setTag(holder);
            }
            holder.tv.setText(bankSupportBean.list.get(position).bankName);
            holder.tv.setTextSize(11);
            // Builds text such as "限额:5000/笔\t50000/日" from the per-transaction and per-day limits
            // of the bank at this row.
            holder.desc.setText("限额:"+bankSupportBean.list.get(position).singleLimit+"/笔\t"+bankSupportBean.list.get(position).singleDayLimit+"/日");
            holder.desc.setTextSize(11);
            // This guard handles the null entries left by banks without a mapped icon; those rows
            // keep whatever background the view already had.
            if(imgdata.get(position)!=null){
                holder.iv.setBackgroundResource(imgdata.get(position));
            }
            return convertView;
        }
    }

    // 选择银行后要做的事
    private class ShowBanks implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the tapped row's position, so it indexes the same list the adapter
            // displayed. The code, name and real id are kept for the later requests.
            et_shiming_choseback.setText(bankSupportBean.list.get(which).bankName);
            et_shiming_choseback.setTextSize(14);
            bankCode = bankSupportBean.list.get(which).bankCode;
            bankName = bankSupportBean.list.get(which).bankName;
            bankRealId  = bankSupportBean.list.get(which).bankRealId;
        }
    }
    //确定认证、绑定银行卡
    private void sureReport() {
        // Values are re-read from the fields on each submit, so edits made after an earlier
        // attempt are used.
        realName = et_shiming_name.getText().toString().trim();
        idCard = et_shiming_shenfenzhenghao.getText().toString().trim();
        bankCardNo = et_shiming_bank_num.getText().toString().trim();
        // Strips the spaces that the input formatting inserts every four digits, so for example
        // "6222 0212 3456" is sent as "622202123456".
        bankCardNo = bankCardNo.replace(" ","");
        if(TextUtils.isEmpty(realName)){
            setWindowText("请输入姓名");return;
        }else if(realName.length()<=1||realName.length()>12){
            setWindowText("姓名长度在2至12位之间");return;
        }else {
            // The ID format check runs only when no idCard extra was passed; in bind-only mode the
            // pre-filled number is accepted as given.
            if(TextUtils.isEmpty(idCard)){
                setWindowText("请输入身份证号");return;
            }else if(TextUtils.isEmpty(getIntent().getStringExtra("idCard"))&&!IDCardUtil.isIDCard(idCard)){
                setWindowText("您输入的身份证号格式有误");return;
            }else {
                // Checks run in field order and stop at the first failure, so each submit shows
                // one message.
                if(TextUtils.isEmpty(bankCode)){
                    setWindowText("请选择需要绑定的银行");return;
                }else if(TextUtils.isEmpty(bankCardNo)){
                    setWindowText("请输入银行卡号");return;
                }else if(!CheckBankCardUtils.checkBankCard(bankCardNo)){
                    setWindowText("你输入的银行卡格式有误");return;
                }else {
                    // Reached only when all checks pass: a name of 2 to 12 characters, a non-empty
                    // ID, a chosen bank, and a card number accepted by checkBankCard.
                    getPhoneCode();
                }
            }
        }
    }
    /**
     * 先获取易宝验证码，然后进行绑定银行卡
     */
    private void getPhoneCode() {
        // First of the two bind requests; it sends the card details without a verification code.
        showDialog();
        String url = "https://www.app.example/api/app/rxasset/getBindBankCode";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        // The user id is read from shared preferences, which must already hold "user_id".
        map.put("userId", SPUtils.getString(this,"user_id"));
        map.put("realName",realName);
        map.put("idNo",idCard);
        map.put("cardNo",bankCardNo);
        map.put("bankRealId",bankRealId);
        map.put("bankCode",bankCode);
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("我的数据","----------" + response);
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("数11据",baseBean.message);
                    getCodeResult(baseBean.message);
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
    //获取requestNo，并显示输入验证码的弹窗
    private void getCodeResult(String result) {
        // The success message is kept as requestNo, because the confirm request must send it back
        // with the verification code.
        requestNo = result;
        // The activity is passed as the listener, so setBindCardListner receives the code the user
        // enters.
        BindBankDialog bindBankDialog = new BindBankDialog(this, this,result);
        bindBankDialog.setCanceledOnTouchOutside(false);
        bindBankDialog.show();
    }

    // 输入验证码后进行易宝绑卡
    private void yibaoBindCard() {
        // Depends on getPhoneCode having succeeded first: requestNo and validateCode come from
        // that step and from the dialog callback.
        showDialog();
        String url = "https://www.app.example/api/app/rxasset/checkBindBankCode";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this,"user_id"));
        map.put("realName",realName);
        map.put("bankName",bankName);
        map.put("idNo",idCard);
        map.put("cardNo",bankCardNo);
        map.put("bankRealId",bankRealId);
        map.put("bankCode",bankCode);
        map.put("validateCode",validateCode);
        map.put("requestNo",requestNo);
        MyDebug.show("数据","realName"+ realName +"---bankCode--"+bankCode+"---bankName---"+bankName );
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    ShowToast.show("绑定银行卡成功！");
                    MyDebug.show("我的数据",baseBean.message);
                    Intent chenggong = new Intent();
                    // Result code 4 with an empty intent tells the calling screen that the card
                    // was bound.
                    setResult(4, chenggong);
                    finish();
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
    // 绑定银行卡
    private void accessBindCard() {
        // Sends the same card details as the confirm step but without validateCode or requestNo; a
        // "0000" response also ends with result code 4.
        showDialog();
        String url = "https://www.app.example/api/app/rxasset/bindBankCard";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this,"user_id"));
        map.put("realName",realName);
        map.put("bankName",bankName);
        map.put("idNo",idCard);
        map.put("cardNo",bankCardNo);
        map.put("bankRealId",bankRealId);
        map.put("bankCode",bankCode);
        MyDebug.show("数据","realName"+ realName +"---bankCode--"+bankCode+"---bankName---"+bankName );
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    ShowToast.show("绑定银行卡成功！");
                    Intent chenggong = new Intent();
                    setResult(4, chenggong);
                    finish();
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
    @Override
    public void onClick(View v) {
        // Blocks all three clickable views while the bank list is unloaded, because both showing
        // the picker and submitting read bankSupportBean.
        if(bankSupportBean==null){
            ShowToast.show("网络连接错误，请退出页面稍后重试");
            return;
        }
        switch (v.getId()){
            // Tapping the parent layout or the bank field both open the picker.
            case R.id.ll_shiming_parent:
            case R.id.et_shiming_choseback:
                showBank();
                break;
            case R.id.tv_shiming_tijiao: //提交按钮
                sureReport();
                break;
        }
    }

    @Override  // 获取验证码
    public void setBindCardListner(String code) {
        // 绑定银行卡
        validateCode = code;
        // Completes the second step with the code just received and the requestNo stored earlier
        // by getCodeResult.
        yibaoBindCard(); //易宝绑卡接口
    }
}

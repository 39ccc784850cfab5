/*
 * Form for editing or adding a shipping address. initView takes the existing values from intent
 * extras, binds views with ButterKnife, pre-fills the fields and loads the bundled province list
 * into cityBean. Choosing a region opens DizhiDialog, which reports back through setAddress, and
 * the radio button toggles whether the address is the default. The confirm button runs
 * reCheckData, which validates the fields and, if they pass, posts them as JSON; a reply with
 * status '1' shows a toast, sets result 2 and finishes.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.CityBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.AddressJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.listener.SetAddressListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.ui.dialog.DizhiDialog;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BianjiDizhiActivity extends BaseActivity implements View.OnClickListener ,SetAddressListener{
    @BindView(R.id.tv_chose_address)
    TextView tv_chose_address;
    @BindView(R.id.tv_bianjidizhi_sure)
    TextView tv_bianjidizhi_sure;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_user_phone)
    EditText et_user_phone;
    @BindView(R.id.et_desc_address)
    EditText et_desc_address;
    @BindView(R.id.rb_ischeck)
    RadioButton rb_ischeck;

    private String type = "1";

    /**
     * Sent as-is in the request; it is null when the caller passed no 'addressId' extra.
     */
    private String addressId;

    private int status;

    /**
     * Parsed from allprovinces.json in the assets and handed to DizhiDialog; it stays null if
     * reading fails.
     */
    private CityBean cityBean;

    private String province;
    private String city;
    private String address;
    private String userPhone;
    private String userName;

    /**
     * '1' marks the address as default and '0' does not; set from the 'defaultUse' extra and
     * flipped by handleRadio.
     */
    private String defaultUse = "0";
    private String myDefUse ;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_bianji_dizhi);
        type = getIntent().getStringExtra("type");
        addressId = getIntent().getStringExtra("addressId");


        // Binding must happen before the radio button and text fields below are touched, or those
        // fields are still null.
        ButterKnife.bind(this);

        base_title.setText("编辑地址");
        status = getIntent().getIntExtra("status", 0);

         province = getIntent().getStringExtra("shengfen");
         city = getIntent().getStringExtra("city");

         address = getIntent().getStringExtra("address");
         userPhone = getIntent().getStringExtra("userPhone");
         userName = getIntent().getStringExtra("userName");

         myDefUse = getIntent().getStringExtra("defaultUse");

        //判断默认使用
        if(myDefUse!=null){
            // Only the value '1' pre-checks the box; any other value, or no extra at all, keeps
            // '0' and leaves the box unchecked.
            if(myDefUse.equals("1")){
                defaultUse = myDefUse;
                isChose = true;
                rb_ischeck.setChecked(true);
            }
        }

        // Without a province the label keeps its layout text until the user picks a region.
        if (!TextUtils.isEmpty(province))
            tv_chose_address.setText(province + " " + city);
        et_user_phone.setText(userPhone);
        et_user_name.setText(userName);
        et_desc_address.setText(address);


        // Loaded here so cityBean is ready before the region dialog can be opened.
        getJSON();
    }

    @Override
    protected void initEvent() {
        tv_chose_address.setOnClickListener(this);
        tv_bianjidizhi_sure.setOnClickListener(this);

        rb_ischeck.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void getJSON() {

        try {
            InputStream is = this.getAssets().open("allprovinces.json");
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));
            try {
                String line;
                StringBuilder stringBuilder = new StringBuilder();
                // Lines are joined without separators before Gson parses the whole text.
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
                cityBean = new Gson().fromJson(stringBuilder.toString(), CityBean.class);
            } finally {
                bf.close();
            }


        } catch (IOException e) {
        }

    }

    /**
     * Checks run in order: name, name length, phone, then address; the first failure shows its
     * message and stops the save. Example: ' A B ' becomes 'AB' (length 2) and passes, while 'A'
     * is rejected. The phone is only checked for being non-empty.
     */
    private void reCheckData() {
        userName = et_user_name.getText().toString().trim();
        userPhone = et_user_phone.getText().toString().trim();
        address = et_desc_address.getText().toString().trim();

        userName = userName.replaceAll("(\r\n|\r|\n|\n\r)", "");
        userName = userName.replace(" ", "");
        if (TextUtils.isEmpty(userName))

            setWindowText("请填写收货人");
        else if (userName.toString().length() <= 1) {
            setWindowText("收货人名称必须两个字或两个字以上");
        } else if (TextUtils.isEmpty(userPhone))
            setWindowText("请填写你的电话号码");
        else {
            // Line breaks are removed from the address before the emptiness check, so text made
            // only of line breaks counts as empty.
            address = address.replaceAll("(\r\n|\r|\n|\n\r)", "");
            address.replace(" ", "");
            if (TextUtils.isEmpty(address))
                setWindowText("请填写你的详细地址");
            else
                setNetAddress();
        }
    }

    private void setNetAddress() {
        showDialog();

        String url = "https://www.shop.example/api/personCenter/insertOrUpdateAddress";

        // province and city come from the extras or the latest setAddress call and are not
        // validated here.
        String json = new Gson().toJson(new AddressJsonBean(addressId, userName, userPhone, province, city, address, defaultUse));
        MyOKhttp.postString(url, json, this, new AccessNetListener() {
            @Override
            public void success(String response) {

                closeDialog();

                MyDebug.show("编辑地址", response);

                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Success is decided by the status field being '1'; otherwise the server message
                // is shown and the screen stays open.
                if ("1".equals(baseBean.status))
                    handleData(response);
                else
                    setWindowText(baseBean.message);
            }

            @Override
            public void failed(Exception e) {
                MyDebug.show("编辑地址", e.getMessage());
                closeDialog();
                // Any exception while showing the network error is ignored.
                try {
                    setWindowText(getResources().getString(R.string.wrong_net));

                } catch (Exception e1) {
                }
            }
        });
    }

    private void handleData(String mess) {
        ShowToast.show("操作成功");
        // The caller sees result code 2 only after a successful save.
        setResult(2);
        finish();
    }

    /**
     * Tracks the desired state itself, because tapping an already checked RadioButton does not
     * uncheck it; handleRadio sets the button from this flag.
     */
    private boolean isChose = false;

    private void handleRadio() {
        if (isChose) {// 选中状态
            isChose = !isChose;
            rb_ischeck.setChecked(false);

            defaultUse = "0";
        } else {
            isChose = !isChose;
            rb_ischeck.setChecked(true);

            defaultUse = "1";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rb_ischeck:
                handleRadio();
                break;

            case R.id.tv_bianjidizhi_sure:
                reCheckData();
                break;
            case R.id.tv_chose_address:
                // The dialog gets this activity as its SetAddressListener, so the chosen region
                // arrives in setAddress.
                DizhiDialog dizhiDialog = new DizhiDialog(this, cityBean, this);
                dizhiDialog.show();
                break;
        }
    }

    @Override
    public void setAddress(String shengfen, String city) {
        tv_chose_address.setText(shengfen + " " + city);
        this.city = city;
        this.province = shengfen;
    }
}

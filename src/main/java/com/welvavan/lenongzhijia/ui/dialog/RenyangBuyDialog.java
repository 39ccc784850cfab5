/*
 * A purchase dialog built on BaseDialog shows a BorrowBean's price, remaining count, period and
 * per-share earnings, lets the user step or type a quantity, and then opens
 * RenyangtijiaodingdanActivity. onCreate binds views, then initEvent wires clicks and the checkbox
 * and seeds the field with 1, then initData fills the texts. addData, lostData and sure re-parse
 * et_num on every call, so typed numbers count, and their messages go through BaseDialog's
 * setWindowText. The quantity is bounded by lastCount, captured once in the constructor, and by a
 * floor of 1, while status carries the checkbox choice into the order Intent.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.newbean.BorrowBean;
import com.welvavan.lenongzhijia.ui.activity.RenyangtijiaodingdanActivity;
import com.welvavan.lenongzhijia.ui.activity.ShouyiShuomingActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.squareup.picasso.Picasso;

/**
 * 认养 直接购买的dialog
 *
 */

public class RenyangBuyDialog extends  BaseDialog implements View.OnClickListener {
    private Activity mActivity;
    private TextView tv_buy_sure;
    private TextView tv_price;
    private TextView tv_shengyu_num;
    private TextView tv_zhouqi;
    private TextView tv_yuqishouyi;
    private RadioGroup rg_parent;
    private ImageView iv_img;
    private TextView tv_lost;
    private EditText et_num;
    private TextView tv_add;
    private View rl_dialog_parent;
    private CheckBox rb_weituoxiaoshou;
    private TextView tv_see_paper;

    private BorrowBean bean;
    /**
     * Stock snapshot taken from bean.data.lastCuont at construction; the limits below never see
     * later changes to the bean.
     */
    private int lastCount;

    private int choseNum = 1;
    private int status = 1;//status: 1为支持委托销售，2为拒绝委托销售,默认是委托销售


    public RenyangBuyDialog(Context context, BorrowBean bean) {
        super(context, R.style.style_from_bottom_with_no_space_dialog);
        mActivity = (Activity) context;
        this.bean = bean;
        this.lastCount = bean.data.lastCuont;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_renyang_buy);

        tv_buy_sure = (TextView) findViewById(R.id.tv_buy_sure);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_shengyu_num = (TextView) findViewById(R.id.tv_shengyu_num);
        tv_zhouqi = (TextView) findViewById(R.id.tv_zhouqi);
        tv_yuqishouyi = (TextView) findViewById(R.id.tv_yuqishouyi);
        rg_parent = (RadioGroup) findViewById(R.id.rg_parent);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_lost = (TextView) findViewById(R.id.tv_lost);
        et_num = (EditText) findViewById(R.id.et_num);
        tv_add = (TextView) findViewById(R.id.tv_add);
        rl_dialog_parent = findViewById(R.id.rl_dialog_parent);
        rb_weituoxiaoshou = (CheckBox) findViewById(R.id.cb_weituoxiaoshou);
        tv_see_paper = (TextView) findViewById(R.id.tv_see_paper);
        mDdialog.setCanceledOnTouchOutside(false);
        initEvent();
        initData();
    }

    private void initEvent() {
        tv_buy_sure.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_lost.setOnClickListener(this);
        rl_dialog_parent.setOnClickListener(this);
        tv_see_paper.setOnClickListener(this);

        // The starting quantity of 1 is set before initData runs and matches choseNum's initial
        // value.
        et_num.setText("1");

        // status changes only when the box is toggled, so it keeps its initial 1 until the first
        // change, whatever checked state the layout gives the box.
        rb_weituoxiaoshou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = 1;
                } else {
                    status = 2;
                }
            }
        });
    }

    private void initData() {
        tv_price.setText("￥" + TwoPointUtils.saveTwo(bean.data.unitPrice));
        tv_shengyu_num.setText(bean.data.lastCuont + bean.data.unit);
        if (bean.data.isDayThe == 0) {//是不是已天为单位
            tv_zhouqi.setText("周         期：" + bean.data.deadline + "天");
        } else if (bean.data.isDayThe == 1) {//是个月
            tv_zhouqi.setText("周         期：" + bean.data.deadline + "个月");
        }

        tv_yuqishouyi.setText("到期每份可获得：" + bean.data.eachEarn);
        // The image path is relative and is appended to GetImgLinkUtils.getLocalLink(); loading is
        // skipped when the path is null or empty.
        if (!TextUtils.isEmpty(bean.data.imgPath)) {
            Picasso.with(mActivity).load(GetImgLinkUtils.getLocalLink() + bean.data.imgPath)
                    .placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(iv_img);
        }
    }

    private void addData() {

        // An empty field is treated as 0, so the increment yields 1. If that exceeds lastCount
        // (for example lastCount 0), the message shows, choseNum drops back to 0 and the field
        // keeps showing 0.
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            et_num.setText("0");
        }
        choseNum = Integer.parseInt(et_num.getText().toString().trim());
        choseNum++;
        // Example: with lastCount 5 and the field at 5, choseNum becomes 6, is rejected and is
        // restored to 5, so choseNum matches the field afterwards.
        if (choseNum > lastCount) {
            setWindowText("购买数量超出库存");
            choseNum--;
        } else {
            et_num.setText(choseNum + "");
        }
    }

    private void lostData() {
        // An empty field is seeded with 2 so the decrement lands on 1, the minimum. From 1, the
        // step to 0 is refused and the field stays at 1.
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            et_num.setText("2");
        }
        choseNum = Integer.parseInt(et_num.getText().toString().trim());
        choseNum--;
        if (choseNum < 1) {
            setWindowText("购买数量必须大于0");
            choseNum++;
        } else {
            et_num.setText(choseNum + "");
        }
    }

    private void sure() {
        // Typed input can pass the plus and minus bounds, so sure() repeats both checks, and an
        // empty field gets its own prompt instead of being read as 0.
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            setWindowText("请输入购买认养产品数量");
        } else {
            choseNum = Integer.parseInt(et_num.getText().toString().trim());
            if (choseNum > lastCount) {
                setWindowText("购买数量超出库存");
            } else if (choseNum < 1) {
                setWindowText("购买数量必须大于0");
            } else {
                Intent dingdan = new Intent(mActivity, RenyangtijiaodingdanActivity.class);
                Bundle bundle = new Bundle();
                // The whole bean goes into the Bundle as a Serializable. Its id, the status choice
                // and the quantity are added as separate extras under borrowId, status and num.
                bundle.putSerializable("bean", bean);
                dingdan.putExtras(bundle);

                dingdan.putExtra("borrowId", bean.data.id);
                dingdan.putExtra("status", status);
                dingdan.putExtra("num", choseNum);
                mActivity.startActivity(dingdan);
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dialog_parent:
                dismiss();
                break;
            case R.id.tv_buy_sure:
                sure();
                break;
            case R.id.tv_add:
                addData();
                break;
            case R.id.tv_lost:
                lostData();
                break;
            // Opens ShouyiShuomingActivity without dismissing this dialog.
            case R.id.tv_see_paper:
                mActivity.startActivity(new Intent(mActivity, ShouyiShuomingActivity.class));
                break;
            default:
                break;
        }
    }
}

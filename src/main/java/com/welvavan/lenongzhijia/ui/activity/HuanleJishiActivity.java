/*
 * Shows the detail of one product, picked by the "borrowId" intent extra, and lets a logged-in
 * user open a purchase dialog. initView inflates the layout and binds the views. initData shows a
 * loading dialog and calls getXiangqing, whose success callback reads a BaseBean envelope and
 * passes its message to handleData. handleData fills the views, shows one of four zoomable asset
 * images chosen by borrowWay, and for types 1 and 2 starts a once-per-second countdown task that
 * refetches the detail after it passes zero. onDestroy removes the pending task, and onClick acts
 * only for type 1.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.RenyangXiangqingBean;
import com.welvavan.lenongzhijia.factory.InputStreamBitmapDecoderFactory;
import com.welvavan.lenongzhijia.factory.LargeImageView;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.ui.dialog.GoumaiDialog;
import com.welvavan.lenongzhijia.utils.DaojishiTwoUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

public class HuanleJishiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent in initView and sent as the only added request parameter.
     * getStringExtra gives null when the extra is absent.
     */
    public String borrowId;

    @BindView(R.id.tv_huanle_buy_now)
    TextView tv_huanle_buy_now;
    @BindView(R.id.iv_huanle_top)
    ImageView iv_huanle_top;
    @BindView(R.id.tv_one_desc)
    TextView tv_one_desc;
    @BindView(R.id.tv_jishi_zhouqi)
    TextView tv_jishi_zhouqi;
    @BindView(R.id.tv_jishi_lixi)
    TextView tv_jishi_lixi;
    private LargeImageView imageView1;
    private LargeImageView imageView2;
    private LargeImageView imageView3;
    private LargeImageView imageView4;
    @BindView(R.id.tv_end_sum)
    TextView tv_end_sum;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_meizhishouyi_desc)
    TextView tv_meizhishouyi_desc;
    /**
     * Stays null until the first successful fetch. onClick uses that null to tell that no data has
     * arrived yet.
     */
    private RenyangXiangqingBean renyangXiangqingBean;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks its views up in
        // the inflated content.
        setContentLayout(R.layout.activity_huanle_jishi);
        borrowId = getIntent().getStringExtra("borrowId");
        ButterKnife.bind(this);
        base_title.setText("欢乐集市");

        imageView1 = (LargeImageView) findViewById(R.id.imageView1);
        imageView2 = (LargeImageView) findViewById(R.id.imageView2);
        imageView3 = (LargeImageView) findViewById(R.id.imageView3);
        imageView4 = (LargeImageView) findViewById(R.id.imageView4);
    }

    @Override
    protected void initEvent() {
        tv_huanle_buy_now.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showDialog();
        getXiangqing();
    }

    private void getXiangqing() {
        String url = "https://www.shop.example/api/app/getProductDetailNew";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("borrowId", borrowId);

        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                // Both callbacks close the loading dialog first, so it goes away whatever the
                // outcome.
                closeDialog();
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                // Only responseCode "0000" counts as success. In that case message carries the
                // detail as JSON text, which handleData parses a second time. For any other code,
                // message is shown to the user as is.
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("数据", baseBean.message);
                    handleData(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // Any exception thrown while showing the network error text is caught and ignored,
                // so it does not leave this callback.
                try {
                    setWindowText(getString(R.string.wrong_net));
                } catch (Exception e1) {
                }
            }
        });
    }

    private void handleData(String mess) {
        Gson gson = new Gson();
        // The bean is replaced on every fetch, including the refetch started when a countdown runs
        // out.
        renyangXiangqingBean = gson.fromJson(mess, RenyangXiangqingBean.class);

        // borrowWay selects which image view is shown and which asset it loads. The four branches
        // differ only in the view and the file name, and a value outside 1 to 4 shows no image.
        if (renyangXiangqingBean.borrowWay == 1) {
            imageView1.setVisibility(View.VISIBLE);
            imageView1.setEnabled(false);
            // Both hooks ignore the suggested values and return fixed bounds, so zoom always stays
            // between scale 1 and 4.
            imageView1.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
                @Override
                public float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMinScale) {
                    return 1.0f;
                }

                @Override
                public float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMaxScale) {
                    return 4.0f;
                }
            });
            // If the asset cannot be opened, the IOException is only printed and the view stays
            // visible with no image.
            try {
                InputStream is = getAssets().open("sheep_desc.png");//绵羊
                imageView1.setImage(new InputStreamBitmapDecoderFactory(is));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (renyangXiangqingBean.borrowWay == 2) {
            imageView2.setVisibility(View.VISIBLE);
            imageView2.setEnabled(false);
            imageView2.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
                @Override
                public float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMinScale) {
                    return 1.0f;
                }

                @Override
                public float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMaxScale) {
                    return 4.0f;
                }
            });
            try {
                InputStream is = getAssets().open("pig_desc.png");//猪
                imageView2.setImage(new InputStreamBitmapDecoderFactory(is));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (renyangXiangqingBean.borrowWay == 3) {
            imageView3.setVisibility(View.VISIBLE);
            imageView3.setEnabled(false);
            imageView3.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
                @Override
                public float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMinScale) {
                    return 1.0f;
                }

                @Override
                public float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMaxScale) {
                    return 4.0f;
                }
            });
            try {
                InputStream is = getAssets().open("chicken_desc.png");//鸡
                imageView3.setImage(new InputStreamBitmapDecoderFactory(is));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (renyangXiangqingBean.borrowWay == 4) {
            imageView4.setVisibility(View.VISIBLE);
            imageView4.setEnabled(false);
            imageView4.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
                @Override
                public float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMinScale) {
                    return 1.0f;
                }

                @Override
                public float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMaxScale) {
                    return 4.0f;
                }
            });
            try {
                InputStream is = getAssets().open("sheep_desc_new.jpg");//绵羊
                imageView4.setImage(new InputStreamBitmapDecoderFactory(is));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Picasso shows img_loading while the top image loads and again if loading fails.
        Picasso.with(this).load(renyangXiangqingBean.visitUrl).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(iv_huanle_top);
        tv_one_desc.setText(renyangXiangqingBean.unitPrice + "元");
        tv_title.setText(renyangXiangqingBean.borrowTitle);
        // isDayThe 0 shows the deadline in days and 1 in months. Any other value leaves the
        // layout's text unchanged.
        if (renyangXiangqingBean.isDayThe == 0) {
            tv_jishi_zhouqi.setText(renyangXiangqingBean.deadline + "天");
        } else if (renyangXiangqingBean.isDayThe == 1) {
            tv_jishi_zhouqi.setText(renyangXiangqingBean.deadline + "个月");
        }

        // lixi arrives as text. Double.parseDouble throws on null or non-numeric text, which would
        // end handleData before the lines below run.
        tv_jishi_lixi.setText(TwoPointUtils.saveTwo(Double.parseDouble(renyangXiangqingBean.lixi)) + "元");
        tv_end_sum.setText("剩余：" + renyangXiangqingBean.lastNum + renyangXiangqingBean.unit);
        tv_meizhishouyi_desc.setText("每" + renyangXiangqingBean.unit + "收益");
        // unitDes replaces the layout's text only when it is non-empty.
        if (!TextUtils.isEmpty(renyangXiangqingBean.unitDes)) {
            tv_beizhu.setText(renyangXiangqingBean.unitDes);
        }

        // type sets both the button label and the countdown start. Type 1 counts down
        // restRaisseTime, type 2 counts down countdown, and type 3 sets mytime to 0 and posts no
        // task. The first tick runs one second after the data is shown.
        if (renyangXiangqingBean.type == 1) {
            mytime = renyangXiangqingBean.restRaisseTime;
            tv_huanle_buy_now.setText("立即购买");
            if (mytime > 0) {
                UIUtils.getHandler().postDelayed(task, 1000);
            }
        } else if (renyangXiangqingBean.type == 2) {
            mytime = renyangXiangqingBean.countdown;
            if (mytime > 0) {
                UIUtils.getHandler().postDelayed(task, 1000);
            }
            tv_huanle_buy_now.setText("即将开始");
        } else if (renyangXiangqingBean.type == 3) {
            mytime = 0;
            tv_huanle_buy_now.setText("结束");
        }
    }

    /**
     * Remaining count, shared by handleData, which sets it, and task, which lowers it by one on
     * each run.
     */
    private long mytime;
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // The value is decremented before display. For example, with mytime 3 the shown values
            // are 2, 1 and 0, one second apart, and on the next run mytime reaches -1, which takes
            // the else branch.
            mytime--;
            String s = DaojishiTwoUtils.daoJiShi(mytime);
            if (mytime >= 0) {
                // The task reposts itself only while mytime is at least 0, so each chain keeps one
                // pending callback at a time.
                UIUtils.getHandler().postDelayed(this, 1000);
                tv_end_time.setVisibility(View.VISIBLE);
                tv_end_time.setText("倒计时:" + s);
            } else {
                // Once below zero the task stops reposting and refetches, so the server's new type
                // and times drive the next state. handleData starts a new chain only if the new
                // value is positive.
                getXiangqing();
                tv_end_time.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending task first stops the countdown from updating views or refetching
        // after the activity is gone.
        UIUtils.getHandler().removeCallbacks(task);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_huanle_buy_now:
                // A null bean means no detail has loaded yet, so the network error text is shown
                // instead.
                if (renyangXiangqingBean != null) {
                    // Only type 1 opens anything. For types 2 and 3 a tap does nothing.
                    if (renyangXiangqingBean.type == 1) {
                        // A user who is not logged in is sent to LoginActivity with type "1", and
                        // the method returns without opening the dialog.
                        boolean islogin = (boolean) SPUtils.getBoolean(this, "islogin");
                        if (!islogin) {
                            Intent intent = new Intent(this, LoginActivity.class);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            return;
                        }
                        GoumaiDialog goumaiDialog = new GoumaiDialog(this, renyangXiangqingBean);
                        // Clearing these two flags lets the dialog window take focus and keyboard
                        // input. The soft input mode starts with the keyboard hidden and resizes
                        // the window when the keyboard opens.
                        goumaiDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        goumaiDialog.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                        |
                                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        goumaiDialog.show();
                    }
                } else {
                    setWindowText(getString(R.string.wrong_net));
                }
                break;
        }
    }

}

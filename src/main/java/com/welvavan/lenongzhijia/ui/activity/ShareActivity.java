/*
 * Shows a referral-reward screen. It loads the user's referral stats from the server, displays the
 * friend count and reward amount, and lets the user open the reward rules page or share an
 * activity link. initView inflates and binds the views, initEvent attaches click listeners to
 * them, and initData starts the request. A successful response is parsed into shareBean, which
 * both click actions read; until it is set, clicks do nothing.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.ShareBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;

public class ShareActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_share_desc)
    TextView tv_share_desc;
    @BindView(R.id.tv_share_person)
    TextView tv_share_person;
    @BindView(R.id.tv_share_money)
    TextView tv_share_money;
    @BindView(R.id.iv_share_share)
    ImageView iv_share_share;
    @BindView(R.id.tv_share_rule)
    TextView tv_share_rule;

    /**
     * Stays null until a response with status "1" has been parsed. It gates both click actions and
     * supplies every share field.
     */
    private ShareBean shareBean;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_share);
        // Views are looked up in the layout just set, so this call must follow setContentLayout.
        // The generated binder throws for any required id it cannot find.
        ButterKnife.bind(this);
        base_title.setText("推荐有奖");
    }

    @Override
    protected void initEvent() {
        // Needs the fields bound in initView; before binding they are null.
        tv_share_rule.setOnClickListener(this);
        iv_share_share.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        accessNet();
    }

    private void accessNet() {
        // Both callbacks close the dialog, so it is dismissed whether the request succeeds or
        // fails.
        showDialog();
        String url = "https://www.shop.example/api/personCenter/recommendedUser";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                // The response is parsed twice: first as BaseBean to read status and message, then
                // in HandleData as ShareBean for the payload.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)){
                    MyDebug.show("数据",baseBean.message);
                    HandleData(response);
                }else {
                    // Any status other than "1" shows the server message and leaves shareBean
                    // null, so clicks stay ignored.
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

    private void HandleData(String mess) {
        shareBean = new Gson().fromJson(mess,ShareBean.class);

        tv_share_money.setText(shareBean.data.friendMoney);
        tv_share_person.setText(shareBean.data.friendCount);
    }

    private void showShare() {
        // The sharing library is initialized on every tap, before the dialog is built.
        ShareSDK.initSDK(UIUtils.getContext());
        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle(shareBean.data.shareTitle);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareBean.data.activityUrl);
        // text是分享文本
        oks.setText(shareBean.data.shareContent+shareBean.data.activityUrl);
        // activityUrl is used as the link, the title link and the site URL, and it is also
        // appended to the share text.
        oks.setUrl(shareBean.data.activityUrl);
        oks.setImageUrl("https://www.shop.example/pagepc/static/images/product_list05.jpg");
        oks.setSite(getString(R.string.app_name));

        oks.setSiteUrl(shareBean.data.activityUrl);

        // The callback receives each chosen platform's parameters before sending, so they can be
        // adjusted per platform.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {


            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //判断当前分享的sns平台名称当其为新浪微博平台时
                if ("SinaWeibo".equals(platform.getName())) {
                    // Only the separate link is dropped for that platform; the URL still reaches
                    // it through the text, which already ends with activityUrl.
                    paramsToShare.setUrl(null);
                }
            }
        });


        oks.show(this);
    }

    @Override
    public void onClick(View v) {
        // 数据未加载完成时不处理点击
        if (shareBean == null) {
            return;
        }
        // Only these two ids have actions; any other view id does nothing.
        switch (v.getId()){
            case R.id.tv_share_rule:
                Intent rule = new Intent(this,LoadWebActivity.class);
                rule.putExtra("title","奖励规则");
                // Passes the rule page's title and URL under the keys "title" and "link".
                rule.putExtra("link",shareBean.data.awardRuleUrl);
                startActivity(rule);
                break;
            case R.id.iv_share_share:
                showShare();
                break;
        }
    }
}

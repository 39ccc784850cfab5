/*
 * Runs the "my" page: Butterknife binds the views, and every clickable view sends its clicks to
 * one switch in onClick. Whenever the page becomes visible (a hidden-state change to visible, or a
 * resume while visible), it checks the stored login flag. If the user is logged in, it shows a
 * masked phone number and fetches the account summary. A successful fetch fills the amount labels
 * and stores myCountBean. The recharge and withdraw handlers use that bean to choose between the
 * funds screen and the bind-card screen. The invite button fetches share data first and then opens
 * the one-key share panel.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.MyAccountBean;
import com.welvavan.lenongzhijia.newbean.ShareBean;
import com.welvavan.lenongzhijia.ui.activity.CaifuJiluActivity;
import com.welvavan.lenongzhijia.ui.activity.ChongzhiTixianActivity;
import com.welvavan.lenongzhijia.ui.activity.GerenShezhiActivity;
import com.welvavan.lenongzhijia.ui.activity.RenyangHetongActivity;
import com.welvavan.lenongzhijia.ui.activity.RiliActivity;
import com.welvavan.lenongzhijia.ui.activity.ShimingBangkaActivity;
import com.welvavan.lenongzhijia.ui.activity.ShouhuoDizhiActivity;
import com.welvavan.lenongzhijia.ui.activity.WodeMuchangActivity;
import com.welvavan.lenongzhijia.ui.activity.WodedingdanActivity;
import com.welvavan.lenongzhijia.ui.activity.WodeyouhuiquanActivity;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;

/**我的*/
public class GerenzhongxinFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_caifujilu)
    TextView tv_caifujilu;
    @BindView(R.id.tv_chongzhi)
    TextView tv_chongzhi;
    @BindView(R.id.tv_duixian)
    TextView tv_duixian;
    @BindView(R.id.tv_zhanghu)
    TextView tv_zhanghu;
    @BindView(R.id.tv_daishou)
    TextView tv_daishou;
    @BindView(R.id.tv_daifan)
    TextView tv_daifan;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_my_address)
    RelativeLayout rl_my_address;
    @BindView(R.id.rl_yaoqing)
    RelativeLayout rl_yaoqing;
    @BindView(R.id.rl_youhuiquan)
    RelativeLayout rl_youhuiquan;
    @BindView(R.id.rl_dingdan)
    RelativeLayout rl_dingdan;
    @BindView(R.id.rl_muchang)
    RelativeLayout rl_muchang;
    @BindView(R.id.rl_hetong)
    RelativeLayout rl_hetong;
    @BindView(R.id.tv_leijishouyi)
    TextView tv_leijishouyi;
    @BindView(R.id.rl_huankuan)
    RelativeLayout rl_huankuan;
    /**
     * Phone number read from SharedPreferences each time the page is refreshed.
     */
    private String phone;
    /**
     * Stays null until an account fetch succeeds; the recharge and withdraw handlers do nothing
     * while it is null.
     */
    private MyAccountBean myCountBean;
    /**
     * Remembers the last hidden state so onResume can replay it. Its initial false value means the
     * first resume refreshes the page.
     */
    private boolean isMyMuchangHidden;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(R.layout.fragment_gerenzhongxin,container,false);
        // Binding must come before initEvent, which calls methods on the bound fields.
        ButterKnife.bind(this,view);
        initEvent();
        return view;
    }

    private void initEvent() {
        iv_icon.setOnClickListener(this);
        tv_caifujilu.setOnClickListener(this);

        //添加监听器
        rl_my_address.setOnClickListener(this);
        rl_yaoqing.setOnClickListener(this);
        rl_youhuiquan.setOnClickListener(this);
        tv_chongzhi.setOnClickListener(this);
        tv_duixian.setOnClickListener(this);

        rl_dingdan.setOnClickListener(this);
        rl_muchang.setOnClickListener(this);
        rl_hetong.setOnClickListener(this);
        rl_huankuan.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Replays the stored hidden state, so a visible page reloads account data on every resume,
        // not only on show or hide changes.
        onHiddenChanged(isMyMuchangHidden);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isMyMuchangHidden=hidden;
        if (!hidden){
            // Data is only loaded when the stored login flag is true; otherwise the labels keep
            // their current text.
            if ( SPUtils.getBoolean(getActivity(),"islogin")){

                phone=SPUtils.getString(getActivity(),"user_phone");
                //隐藏手机号中间部分
                tv_phone.setText(phone.substring(0,3)+"****"+phone.substring(phone.length()-4,phone.length()));
                //访问网络
                accessMyCount();
            }
        }
    }

    /**我的账户数据*/
    private void accessMyCount(){
        String url="https://www.farm-app.example/api/personCenter/personRaiseIndex";
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                // The dialog is closed on both the success and the failure path.
                closeDialog();
                BaseBean baseBean=new Gson().fromJson(response,BaseBean.class);
                MyDebug.show("我的账户数据",response);
                // This endpoint signals success with status "1". The whole response is then parsed
                // a second time as MyAccountBean in setData.
                if ("1".equals(baseBean.status)){
                    setData(response);
                }else {
                    //后台响应数错误
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                MyDebug.show("我的账户数据",""+e);
                // getString can throw once the fragment is no longer attached; the empty catch
                // swallows that so a late callback does not crash.
                try {
                    ShowToast.show(getString(R.string.wrong_net));
                }catch (Exception e2){
                }
            }
        });
    }

    /**填充数据*/
    private void setData(String data) {
        myCountBean=new Gson().fromJson(data,MyAccountBean.class);
        // Amounts are shown exactly as the server sends them, prefixed with the yuan sign, with no
        // formatting.
        tv_zhanghu.setText("￥"+myCountBean.data.balance);
        tv_daishou.setText("￥"+myCountBean.data.collect);
        tv_daifan.setText("￥"+myCountBean.data.principal);
        tv_leijishouyi.setText("￥"+myCountBean.data.stillMoney);
    }

    /**点击对现按钮事件处理*/
    private void handleTixian() {
        // A tap before account data has loaded is ignored.
        if (myCountBean!=null){
            // Only the value 1 counts as a bound card; any other value leads to the bind-card
            // screen.
            if (myCountBean.data.hasBankCard==1){
                //已经绑卡
                Intent tixian=new Intent(getActivity(), ChongzhiTixianActivity.class);
                // The same activity serves withdraw and recharge; showPage "0" selects withdraw
                // here, and handleChongzhi passes "1".
                tixian.putExtra("showPage","0");
                startActivity(tixian);
            }else {
                //没有绑卡,跳到绑卡页面
                Intent bangka=new Intent(getActivity(), ShimingBangkaActivity.class);
                // The account nickname is passed under the realName key.
                bangka.putExtra("realName",myCountBean.data.nickname);//传姓名
                startActivity(bangka);
            }
        }
    }
    /**点击充值按钮事件处理*/
    private void handleChongzhi(){
        if (myCountBean!=null){
            if (myCountBean.data.hasBankCard==1){
                //已经绑卡
                Intent chongzhi=new Intent(getActivity(), ChongzhiTixianActivity.class);
                chongzhi.putExtra("showPage","1");
                startActivity(chongzhi);
            }else {
                //没有绑卡,跳到绑卡页面
                Intent bangka=new Intent(getActivity(), ShimingBangkaActivity.class);
                bangka.putExtra("realName",myCountBean.data.nickname);//传姓名
                startActivity(bangka);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_icon://头像,设置页面
                Intent setting=new Intent(getActivity(),GerenShezhiActivity.class);
                startActivity(setting);
                break;
            case R.id.tv_caifujilu://财富记录
                Intent caifu=new Intent(getActivity(),CaifuJiluActivity.class);
                startActivity(caifu);
                break;
            case R.id.tv_chongzhi://充值
                handleChongzhi();
                break;
            case R.id.tv_duixian://对现
                handleTixian();
                break;

            //我的收货地址
            case R.id.rl_my_address:
                Intent wodedizhi=new Intent(getActivity(),ShouhuoDizhiActivity.class);
                startActivity(wodedizhi);
                break;
            //一键邀请
            case R.id.rl_yaoqing:
                // No share panel opens directly; it only appears after the share data request
                // succeeds.
                oneKeyShare();
                break;
            //我的优惠券
            case R.id.rl_youhuiquan:
                Intent youhuiquan=new Intent(getActivity(),WodeyouhuiquanActivity.class);
                startActivity(youhuiquan);
                break;
            //我的订单
            case R.id.rl_dingdan:
                Intent dingdan=new Intent(getActivity(),WodedingdanActivity.class);
                startActivity(dingdan);
                break;
            //我的牧场
            case R.id.rl_muchang:
                Intent muchang=new Intent(getActivity(),WodeMuchangActivity.class);
                startActivity(muchang);
                break;
            //认养合同
            case R.id.rl_hetong:
                Intent renyanghetong=new Intent(getActivity(),RenyangHetongActivity.class);
                startActivity(renyanghetong);
                break;
            //还款日历
            case R.id.rl_huankuan:
                Intent rili=new Intent(getActivity(),RiliActivity.class);
                startActivity(rili);
                break;
        }
    }

    /**分享功能实现*/
    private void oneKeyShare() {
        //获取要分享的数据
        String url="https://www.farm-app.example/api/personCenter/recommendedUser";
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("一键分享",response);
                BaseBean baseBean=new Gson().fromJson(response,BaseBean.class);
                // Any status other than "1", and any network failure, leave the screen unchanged
                // with no message.
                if ("1".equals(baseBean.status)){
                    showShare(response);
                }
            }
            @Override
            public void failed(Exception e) {
            }
        });
    }
    private void showShare(String mess) {
        ShareBean shareBean=new Gson().fromJson(mess,ShareBean.class);
        // The share SDK is initialised every time, just before the share panel is built.
        ShareSDK.initSDK(UIUtils.getContext());
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareBean.data.shareTitle);//标题
        oks.setTitleUrl(shareBean.data.activityUrl);//标题超链接

        // 分享文本
        oks.setText(shareBean.data.shareContent+shareBean.data.activityUrl);
        oks.setUrl(shareBean.data.activityUrl);
        // 分享图片地址
        oks.setImageUrl("https://www.farm-app.example/static_wx/images/H5download/share.png");

        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareBean.data.activityUrl);
        // 启动分享GUI
        oks.show(getActivity());
    }

}

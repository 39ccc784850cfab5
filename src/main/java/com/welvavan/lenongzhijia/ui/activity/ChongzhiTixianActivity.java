/*
 * Switches between two fragments inside one FrameLayout using a radio group: page 0 is
 * TixianFragment (rb_withdraw) and page 1 is ChongzhiFragment (rb_recharge). getFragment creates
 * each fragment on first use and caches it in listFragment. showRightPage adds a missing fragment,
 * shows the chosen one and hides the rest, all in a single transaction. The intent extra
 * "showPage" selects the starting page, and currentPage is saved and restored with instance state.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.ui.fragment.ChongzhiFragment;
import com.welvavan.lenongzhijia.ui.fragment.TixianFragment;

import java.util.HashMap;
import java.util.Map;

public class ChongzhiTixianActivity extends BaseActivity {


    @BindView(R.id.fl_chongzhitixian)
    FrameLayout fl_chongzhitixian;
    @BindView(R.id.rb_withdraw)
    RadioButton rb_withdraw;
    @BindView(R.id.rb_recharge)
    RadioButton rb_recharge;
    @BindView(R.id.rg_chongzhitixian)
    RadioGroup rg_chongzhitixian;

    private int currentPage = 0;
    /**
     * Maps a page index to its fragment; an entry exists only after getFragment has created it.
     */
    private Map<Integer, Fragment> listFragment = new HashMap<Integer, Fragment>();
    private String showPage;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_chongzhi_tixian);
        ButterKnife.bind(this);
        base_title.setText("充值兑现");
        showPage = getIntent().getStringExtra("showPage");

        // Only the string "0" opens page 0; any other value, or a missing extra, opens page 1.
        if ("0".equals(showPage)) {
            rg_chongzhitixian.check(R.id.rb_withdraw);
            showRightPage(0);
        } else {
            rg_chongzhitixian.check(R.id.rb_recharge);
            showRightPage(1);
        }


    }

    @Override
    protected void initEvent() {
        rg_chongzhitixian.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An unknown id leaves currentPage as it was, so the current page is simply shown
                // again.
                switch (checkedId) {
                    case R.id.rb_withdraw:
                        currentPage = 0;
                        break;
                    case R.id.rb_recharge:
                        currentPage = 1;
                        break;
                }
                showRightPage(currentPage);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 记录当前状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentpage", currentPage);
    }

    /**
     * 重新得到切换到的状态
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Defaults to page 0 if the saved key is absent.
        showRightPage(savedInstanceState.getInt("currentpage", 0));
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 设置当前标签的index
     */
    private void showRightPage(int page) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // getFragment both creates and caches the fragment, so the loop below already finds it.
        // For example, on the first call with page 1 the map is empty, ChongzhiFragment is added,
        // and the loop then sees only key 1 and shows it.
        if (listFragment.get(page) == null)
            transaction.add(R.id.fl_chongzhitixian, getFragment(page));
        for (Map.Entry<Integer, Fragment> entry : listFragment.entrySet()) {
            if (entry.getKey() == page) {
                transaction.show(getFragment(page));
            } else {
                // Every other cached fragment is hidden, so only one page is visible inside the
                // shared FrameLayout.
                transaction.hide(listFragment.get(entry.getKey()));
            }
        }
        currentPage = page;
        transaction.commit();
    }

    /**
     * 获取对应页的Fragment
     */
    private Fragment getFragment(int page) {
        // Pages other than 0 and 1 create nothing and return whatever is cached, which is null.
        switch (page) {

            case 0:
                if (listFragment.get(page) == null) {
                    TixianFragment goumai1Fragment = new TixianFragment();
                    Bundle bundle = new Bundle();
                    goumai1Fragment.setArguments(bundle);
                    listFragment.put(0, goumai1Fragment);
                }
                break;
            case 1:
                if (listFragment.get(page) == null) {
                    ChongzhiFragment goumai2Fragment = new ChongzhiFragment();
                    Bundle bundle = new Bundle();
                    goumai2Fragment.setArguments(bundle);
                    listFragment.put(1, goumai2Fragment);
                }
                break;
        }
        return listFragment.get(page);
    }

}

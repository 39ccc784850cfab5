/*
 * Shows the user's purchase records in three tabs chosen with a radio group, each tab a
 * RenyangShangpinFragment whose "type" argument is "1", "2" or "3". Fragments are created only
 * when their tab is first shown and kept in listFragment by tab index. Each is added to the
 * content frame once, and switching tabs shows the chosen fragment and hides the others rather
 * than replacing them. currentPage records the visible tab and is written to and read back from
 * the saved instance state so that the same tab and radio button come back.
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
import com.welvavan.lenongzhijia.ui.fragment.RenyangShangpinFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 认购商品（购买记录）
 */
public class RenyangShangpinActivity extends BaseActivity {


    @BindView(R.id.rg_goumaijilu)
    RadioGroup rg_goumaijilu;

    @BindView(R.id.rb_goumai_lingyangzhong)
    RadioButton rb_goumai_lingyangzhong;
    @BindView(R.id.rb_goumai_shouyizhong)
    RadioButton rb_goumai_shouyizhong;
    @BindView(R.id.rb_goumai_yishouyi)
    RadioButton rb_goumai_yishouyi;
    @BindView(R.id.fl_renyangshangpin_content)
    FrameLayout fl_renyangshangpin_content;


    /**
     * Tab index 0, 1 or 2, matching the keys of listFragment.
     */
    private int currentPage = 0;
    /**
     * Holds only fragments already created and added, so its size is the number of tabs the user
     * has opened so far.
     */
    private Map<Integer, Fragment> listFragment = new HashMap<Integer, Fragment>();


    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_renyang_shangpin);
        ButterKnife.bind(this);
        base_title.setText("认购商品");

        rg_goumaijilu.check(R.id.rb_goumai_lingyangzhong);

        showRightPage(0);

    }

    @Override
    protected void initEvent() {
        rg_goumaijilu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // An unmatched id leaves currentPage as it was, and that tab is shown again.
                switch (checkId) {
                    case R.id.rb_goumai_lingyangzhong:
                        currentPage = 0;
                        break;

                    case R.id.rb_goumai_shouyizhong:
                        currentPage = 1;
                        break;
                    case R.id.rb_goumai_yishouyi:
                        currentPage = 2;
                        break;
                }
                //显示相应的页面
                showRightPage(currentPage);
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onRestoreInstanceState.
        outState.putInt("currentpage", currentPage);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Falls back to the first tab when no page was saved.
        currentPage = savedInstanceState.getInt("currentpage", 0);
        showRightPage(currentPage);
        rg_goumaijilu.check(currentPage == 1 ? R.id.rb_goumai_shouyizhong
                : currentPage == 2 ? R.id.rb_goumai_yishouyi : R.id.rb_goumai_lingyangzhong);
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * 切换页面
     *
     * @param page
     */
    private void showRightPage(int page) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // A tab seen for the first time is added once, and getFragment has put it into the map, so
        // the loop below reaches it too.
        if (listFragment.get(page) == null) {
            transaction.add(R.id.fl_renyangshangpin_content, getFragment(page));
        }
        // Example: on a switch from 0 to 2, fragment 2 is created and added, 2 is shown and 0 is
        // hidden, and tab 1 stays uncreated.
        for (Map.Entry<Integer, Fragment> entry : listFragment.entrySet()) {
            if (entry.getKey() == page) {
                transaction.show(getFragment(page));
            } else {
                transaction.hide(listFragment.get(entry.getKey()));
            }
        }

        currentPage = page;
        transaction.commit();
    }

    /**
     * Returns the cached fragment for the page, creating and caching it on first use, and returns
     * null for an index outside 0 to 2.
     */
    private Fragment getFragment(int page) {
        switch (page) {
            case 0:
                if (listFragment.get(page) == null) {
                    RenyangShangpinFragment goumai1Fragment = new RenyangShangpinFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    goumai1Fragment.setArguments(bundle);
                    listFragment.put(0, goumai1Fragment);
                }
                break;
            case 1:
                if (listFragment.get(page) == null) {
                    RenyangShangpinFragment goumai2Fragment = new RenyangShangpinFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    goumai2Fragment.setArguments(bundle);
                    listFragment.put(1, goumai2Fragment);
                }
                break;
            case 2:
                if (listFragment.get(page) == null) {
                    RenyangShangpinFragment goumai3Fragment = new RenyangShangpinFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "3");
                    goumai3Fragment.setArguments(bundle);
                    listFragment.put(2, goumai3Fragment);
                }
                break;
        }
        return listFragment.get(page);

    }

}

/*
 * Shows one of three XianhuoShangpinFragment pages in a frame, chosen by a radio group, and keeps
 * the chosen index across state saves. getFragment creates each page on first request and caches
 * it by index in listFragment. showRightPage adds a page the first time it is needed, then shows
 * it and hides every other cached page in one transaction. Startup, the radio listener and state
 * restore all go through showRightPage, which also records currentPage.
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
import com.welvavan.lenongzhijia.ui.fragment.XianhuoShangpinFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class XianhuoShangpinActivity extends BaseActivity {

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
     * 当前页帧布局的位置，便于对fragment的各种管理
     */
    private int currentPage = 0;
    /**
     * Keys are page indexes 0 to 2. Entries are only added and never removed, so the key set is
     * the set of pages already added to the frame.
     */
    private Map<Integer, Fragment> listFragment = new HashMap<>();

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_xianhuo_shangpin);
        ButterKnife.bind(this);
        base_title.setText("现货商品");
        rg_goumaijilu.check(R.id.rb_goumai_lingyangzhong);
        // Page 0 is shown directly at startup to match the button checked above.
        showRightPage(0);
    }

    @Override
    protected void initEvent() {
        rg_goumaijilu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A checked id not listed here leaves currentPage unchanged, so the page already
                // showing is shown again.
                switch (i) {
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
                showRightPage(currentPage);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 保存当前的页面
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the page index is saved, under the key "currentpage".
        outState.putInt("currentpage", currentPage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A missing key gives 0. For example, a saved 2 checks rb_goumai_yishouyi and shows the
        // third page, while any value other than 1 or 2 checks the first button.
        int page = savedInstanceState.getInt("currentpage", 0);
        rg_goumaijilu.check(page == 1 ? R.id.rb_goumai_shouyizhong
                : page == 2 ? R.id.rb_goumai_yishouyi : R.id.rb_goumai_lingyangzhong);
        showRightPage(page);
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void showRightPage(int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        //第一次添加frgment
        if (listFragment.get(i) == null) {
            // getFragment creates and caches the fragment here, so the loop below already finds it
            // in the map.
            transaction.add(R.id.fl_renyangshangpin_content, getFragment(i));
        }
        //显示当前页面的fragment，隐藏其余已添加的fragment
        Set<Map.Entry<Integer, Fragment>> set = listFragment.entrySet();
        // For example, going from page 0 to page 1 for the first time adds fragment 1, shows it
        // and hides fragment 0. Later visits skip the add and only switch which page is visible.
        for (Map.Entry<Integer, Fragment> entry : set) {
            // The Integer key is unboxed to compare with the int, so this compares values, not
            // object identity.
            if (entry.getKey() == i) {
                transaction.show(getFragment(i));
            } else {
                transaction.hide(listFragment.get(entry.getKey()));
            }
        }
        currentPage = i;
        transaction.commit();
    }

    private Fragment getFragment(int currentPage) {
        // A page index maps to type index+1, so page 0 gets "1", page 1 gets "2" and page 2 gets
        // "3". Any other index caches nothing, and null is returned.
        switch (currentPage) {
            case 0:
                if (listFragment.get(currentPage) == null) {
                    XianhuoShangpinFragment goumai1Fragment = new XianhuoShangpinFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "1");
                    goumai1Fragment.setArguments(bundle1);
                    listFragment.put(0, goumai1Fragment);
                }
                break;
            case 1:
                if (listFragment.get(currentPage) == null) {
                    XianhuoShangpinFragment goumai2Fragment = new XianhuoShangpinFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "2");
                    goumai2Fragment.setArguments(bundle2);
                    listFragment.put(1, goumai2Fragment);
                }
                break;
            case 2:
                if (listFragment.get(currentPage) == null) {
                    XianhuoShangpinFragment goumai3Fragment = new XianhuoShangpinFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("type", "3");
                    goumai3Fragment.setArguments(bundle3);
                    listFragment.put(2, goumai3Fragment);
                }
                break;
        }
        // Returns the cached instance, so every call for a page yields the same fragment object.
        return listFragment.get(currentPage);
    }
}

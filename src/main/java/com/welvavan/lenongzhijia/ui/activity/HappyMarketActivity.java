/*
 * Switches a FrameLayout among three page fragments using a three-button RadioGroup. The fragments
 * are created on first use and kept in listFragment by page index. initView sets the layout, binds
 * the views and sets the title, but shows no page. A page therefore appears only once the radio
 * listener reacts to a check, or when saved state is restored. showRightPage adds a fragment the
 * first time and shows it while hiding every other cached one. currentPage is saved and later
 * restored as the page to show.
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
import com.welvavan.lenongzhijia.ui.fragment.Goumai1Fragment;
import com.welvavan.lenongzhijia.ui.fragment.Goumai2Fragment;
import com.welvavan.lenongzhijia.ui.fragment.Goumai3Fragment;

import java.util.HashMap;
import java.util.Map;

public class HappyMarketActivity extends BaseActivity {

    @BindView(R.id.rg_goumaijilu)
    RadioGroup    rg_goumaijilu;
    @BindView(R.id.rb_goumai_lingyangzhong)
    RadioButton   rb_goumai_lingyangzhong;
    @BindView(R.id.rb_goumai_shouyizhong)
    RadioButton   rb_goumai_shouyizhong;
    @BindView(R.id.rb_goumai_yishouyi)
    RadioButton   rb_goumai_yishouyi;
    @BindView(R.id.fl_goumai_content)
    FrameLayout   fl_goumai_content;
    /**
     * Cached fragments by page index. A present key means that fragment was already queued for
     * adding to the container.
     */
    private Map<Integer, Fragment> listFragment = new HashMap<>();
    /**
     * The page last shown, written both here and by the radio listener, and saved with the
     * instance state.
     */
    private int currentPage = 0;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_happy_market);
        // Binding must follow setContentLayout so the bound views are already in the layout.
        ButterKnife.bind(this);
        base_title.setText("欢乐超市");
    }

    @Override
    protected void initEvent() {

        // Translates the checked button's id into page 0, 1 or 2 and shows it. Any other id keeps
        // the previous currentPage.
        rg_goumaijilu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //在activity重新开始的时候存储当前tab的位置
        outState.putInt("currentpage", currentPage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        //在activity重新开始的时候恢复当前tab的位置
        int page = savedInstanceState.getInt("currentpage", 0);
        // Showing the page first means that, if the check below fires the listener, the repeated
        // showRightPage finds the fragment cached and adds nothing.
        showRightPage(page);
        rg_goumaijilu.check(page == 1 ? R.id.rb_goumai_shouyizhong
                : page == 2 ? R.id.rb_goumai_yishouyi : R.id.rb_goumai_lingyangzhong);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Example: i = 2 with an empty cache. getFragment(2) creates and caches the fragment, which is
     * added without a tag, and the loop shows it. A later i = 0 adds fragment 0, shows it and
     * hides 2.
     */
    private void showRightPage(int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (listFragment.get(i) == null) {//初次展示页面
            transaction.add(R.id.fl_goumai_content, getFragment(i));
        }

        for (Map.Entry<Integer, Fragment> entry : listFragment.entrySet()) {
            // The key is unboxed, so page numbers are compared by value.
            if (entry.getKey() == i) {
                transaction.show(getFragment(i));
            } else {
                // Every cached page other than i is hidden, leaving at most one visible.
                transaction.hide(listFragment.get(entry.getKey()));
            }
        }

        currentPage = i;
        // The transaction is only scheduled here and runs later on the main thread.
        transaction.commit();
    }

    /**
     * Creates the page's fragment on first request and returns the cached one afterwards. Pages
     * outside 0 to 2 yield null.
     */
    private Fragment getFragment(int page) {
        switch (page) {
            case 0:
                if (listFragment.get(page) == null) {
                    Goumai1Fragment goumai1Fragment = new Goumai1Fragment();
                    // Each fragment gets an empty argument Bundle. The cases differ only in the
                    // fragment class.
                    Bundle bundle = new Bundle();
                    goumai1Fragment.setArguments(bundle);
                    listFragment.put(0, goumai1Fragment);
                }
                break;
            case 1:
                if (listFragment.get(page) == null) {
                    Goumai2Fragment goumai2Fragment = new Goumai2Fragment();
                    Bundle bundle = new Bundle();
                    goumai2Fragment.setArguments(bundle);
                    listFragment.put(1, goumai2Fragment);
                }
                break;
            case 2:
                if (listFragment.get(page) == null) {
                    Goumai3Fragment goumai3Fragment = new Goumai3Fragment();
                    Bundle bundle = new Bundle();
                    goumai3Fragment.setArguments(bundle);
                    listFragment.put(2, goumai3Fragment);
                }
                break;
        }
        return listFragment.get(page);
    }

}

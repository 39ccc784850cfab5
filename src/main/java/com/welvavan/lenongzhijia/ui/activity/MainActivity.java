/*
 * showPage is the single path for tab taps, EventBus events, the first load and the return from
 * login. It checks the index, applies the login gate, syncs the radio group, then builds one
 * fragment transaction that hides the other tabs and adds or shows the target. New fragments are
 * tagged "tab" plus their index, so they can be found again. curPage and loginPage are the state
 * shared across these calls.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.eventbus.EventBusMain;
import com.welvavan.lenongzhijia.ui.fragment.GerenzhongxinFragment;
import com.welvavan.lenongzhijia.ui.fragment.HomeJishiFragment;
import com.welvavan.lenongzhijia.ui.fragment.NewFindFragment;
import com.welvavan.lenongzhijia.ui.fragment.ShopCarFragment;
import com.welvavan.lenongzhijia.utils.SPUtils;

import de.greenrobot.event.EventBus;

/**
 * 主页：首页、发现、购物车、我的四个tab。
 * The tab fragments are shown and hidden in one container, so each gets onHiddenChanged when it
 * shows again. The cart and "mine" tabs need a login; a logged-out user goes to LoginActivity and
 * stays on the tab before, then gets the tab once back logged in. EventBusMain(page) switches the
 * tab from other screens.
 */
public class MainActivity extends BaseActivity {

    private RadioGroup rg_tab;
    private RadioButton[] tabs;
    private Fragment[] fragments = new Fragment[4];
    /**
     * Index of the tab now shown; it is -1 until the first showPage, so the first transaction has
     * no previous tab to hide.
     */
    private int curPage = -1;
    /** The tab that waits for a login, or -1. */
    private int loginPage = -1;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_main);
        // 主页没有标题栏
        ((View) base_title.getParent()).setVisibility(View.GONE);
        rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
        tabs = new RadioButton[]{(RadioButton) findViewById(R.id.rb_home), (RadioButton) findViewById(R.id.rb_find),
                (RadioButton) findViewById(R.id.rb_shopcar), (RadioButton) findViewById(R.id.rb_mine)};
        // Registered here and unregistered in onDestroy, so events reach this activity for its
        // whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page);
                }
            });
        }
    }

    @Override
    protected void initData() {
        showPage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on return from LoginActivity: if the user logged in, the waiting tab
        // opens now, and either way the pending tab is cleared, so a cancelled login drops it.
        if (loginPage >= 0 && SPUtils.getBoolean(this, "islogin")) {
            showPage(loginPage);
        }
        loginPage = -1;
    }

    /**
     * EventBus delivers events to a method with this name on the main thread, so the fragment
     * transaction runs on the UI thread.
     */
    public void onEventMainThread(EventBusMain event) {
        showPage(event.page);
    }

    private void showPage(int page) {
        // Out-of-range indexes are ignored with no change to the selection.
        if (page < 0 || page >= fragments.length) {
            return;
        }
        // 购物车和我的需要登录
        if (page >= 2 && !SPUtils.getBoolean(this, "islogin")) {
            Intent login = new Intent(this, LoginActivity.class);
            login.putExtra("type", "1");
            startActivity(login);
            loginPage = page;
            // The tapped radio button is already checked by now, so the previous tab is checked
            // again, or tab 0 before any tab was shown. For example, on tab 1, tapping tab 3 while
            // logged out sets loginPage to 3 and keeps tab 1 checked.
            rg_tab.check(tabs[curPage < 0 ? 0 : curPage].getId());
            return;
        }
        rg_tab.check(tabs[page].getId());
        // Choosing the current tab again only syncs the radio state and builds no transaction.
        if (page == curPage) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 恢复系统重建时已添加的tab，并隐藏其他tab
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // The lookup uses the same "tab" plus index tag given when a fragment is added
                // below, so a fragment the manager already holds is reused rather than created
                // twice.
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (i != page && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (curPage >= 0) {
            ft.hide(fragments[curPage]);
        }
        if (fragments[page] == null) {
            fragments[page] = newFragment(page);
            ft.add(R.id.fl_main, fragments[page], "tab" + page);
        } else {
            ft.show(fragments[page]);
        }
        // commitAllowingStateLoss lets the switch happen even after onSaveInstanceState, for
        // example from an event that arrives then, at the cost of the change being left out of the
        // saved state.
        ft.commitAllowingStateLoss();
        // curPage is updated last, so the hide steps above still used the previous tab.
        curPage = page;
    }

    private Fragment newFragment(int page) {
        switch (page) {
            case 0:
                return new HomeJishiFragment();
            case 1:
                return new NewFindFragment();
            case 2:
                return new ShopCarFragment();
            default:
                // Any index other than 0 to 2 yields the "mine" fragment; showPage only passes 3
                // here.
                return new GerenzhongxinFragment();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

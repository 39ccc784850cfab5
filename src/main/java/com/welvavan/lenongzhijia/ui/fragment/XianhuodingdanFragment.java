/*
 * Hosts the shop order tabs: a TabLayout bound to a non-swiping ViewPager holding three
 * XianhuoDingdanListFragment pages. initCreateView only inflates the views. The titles, tabs,
 * child fragments and adapter are built in initEvent on the first lazyLoad, guarded by
 * isFirstCome. Entries in the titles list line up by index with the pages and with the getTabView
 * positions.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FragmentAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.weight.NoScrollNoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

public class XianhuodingdanFragment extends BaseFragment {

    private TabLayout tl_title;
    private NoScrollNoAnimationViewPager fl_content;
    private boolean isFirstCome=true;
    /**
     * Filled only by initEvent. getTabView reads it by position, so it must hold the three titles
     * before any custom tab view is built.
     */
    List<String> titles=new ArrayList<>();

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_xianhuodingdan, container, false);
        tl_title= (TabLayout) view.findViewById(R.id.tl_title);
        fl_content= (NoScrollNoAnimationViewPager) view.findViewById(R.id.fl_content);
        return view;
    }

    private void initEvent() {
        titles.add("全部");
        titles.add("代付款");
        titles.add("待收货");
        tl_title.addTab(tl_title.newTab().setText("全部"));
        tl_title.addTab(tl_title.newTab().setText("代付款"));
        tl_title.addTab(tl_title.newTab().setText("待收货"));

        List<Fragment> fragments = new ArrayList<>();
        XianhuoDingdanListFragment goumai2Fragment = new XianhuoDingdanListFragment();
        Bundle bundle=new Bundle();
        // Type 3 makes the child request every status and load immediately; types 1 and 2 load
        // when their page's lazyLoad first runs.
        bundle.putInt("type",3);
        goumai2Fragment.setArguments(bundle);
        XianhuoDingdanListFragment goumai3Fragment = new XianhuoDingdanListFragment();
        Bundle bundle2=new Bundle();
        bundle2.putInt("type",1);
        goumai3Fragment.setArguments(bundle2);
        XianhuoDingdanListFragment goumai4Fragment = new XianhuoDingdanListFragment();
        Bundle bundle3=new Bundle();
        bundle3.putInt("type",2);
        goumai4Fragment.setArguments(bundle3);
        fragments.add(goumai2Fragment);
        fragments.add(goumai3Fragment);
        fragments.add(goumai4Fragment);
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        // A limit of 3 keeps every page's fragment alive, so switching tabs does not rebuild the
        // lists.
        fl_content.setOffscreenPageLimit(3);
        fl_content.setAdapter(adapter);
        tl_title.setupWithViewPager(fl_content);
        tl_title.setTabsFromPagerAdapter(adapter);
        // Custom views are attached only after setupWithViewPager, since that call repopulates the
        // tabs from the adapter and would drop views set on the earlier tabs.
        tl_title.getTabAt(0).setCustomView(getTabView(0));
        tl_title.getTabAt(1).setCustomView(getTabView(1));
        tl_title.getTabAt(2).setCustomView(getTabView(2));
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_img, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setText(titles.get(position));
        ImageView img_title= (ImageView) view.findViewById(R.id.img_title);
        if(position==0){
            // Positions outside 0 to 2 get no image, and titles.get throws for them.
            img_title.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.oderlist_all_selected));
        } else if(position==1){
            img_title.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.oderlist_waitpay_selected));
        } else if(position==2){
            img_title.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.oderlist_waitget_selected));
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Without this guard a second lazyLoad would append duplicate titles and tabs and build a
        // new set of child fragments.
        if(isFirstCome){
            isFirstCome=false;
            initEvent();
        }
    }
}

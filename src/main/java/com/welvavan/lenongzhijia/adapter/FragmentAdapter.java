/*
 * Feeds a ViewPager from two parallel lists: the fragment at each position is the page, and the
 * string at the same position is its tab title.
 */
package com.welvavan.lenongzhijia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments; titles, in the same order, are the tab texts.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference. The page count is this list's size, so titles needs at least as many
     * entries or getPageTitle's get throws IndexOutOfBoundsException.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

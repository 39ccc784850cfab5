/*
 * Demo list that cycles through three row layouts by position and fills the third kind with a
 * ViewPager of images. myGetItemViewType picks a type code, normalHolder turns the code into a
 * holder, and handleData fills the text rows with their position. For pager rows it builds a fresh
 * MyAdapter instead.
 */
package com.welvavan.lenongzhijia.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.holder.HolderOne;
import com.welvavan.lenongzhijia.holder.HolderThree;
import com.welvavan.lenongzhijia.holder.HolderTwo;

import java.util.ArrayList;
import java.util.List;

public class MyTabAdapter extends RecyclerBaseAdapter<String> {
    /**
     * Type codes returned by myGetItemViewType and matched in normalHolder: 2 for HolderOne, 3 for
     * HolderTwo and 4 for HolderThree.
     */
    private int myItemType = 2;
    private int myItemTypeTwo = 3;
    private int myItemThree = 4;

    public MyTabAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int myGetItemViewType(int positon) {
        // Even positions are checked first, so 0, 2 and 6 give 2. Odd multiples of 3, such as 3
        // and 9, give 4. Other odd positions, such as 1, 5 and 7, give 3.
        return positon % 2 == 0 ? myItemType : positon % 3 == 0 ? myItemThree : myItemTypeTwo;

    }

    @Override
    public RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        // Each code inflates its own layout with attachToRoot false so the RecyclerView can attach
        // the row.
        return viewType == myItemType ?
                new HolderOne(LayoutInflater.from(activity).inflate(R.layout.holder_onoe, parent, false)) :
                viewType == myItemTypeTwo ? new HolderTwo(LayoutInflater.from(activity).inflate(R.layout.holder_two, parent, false)) :
                        viewType == myItemThree ? new HolderThree(LayoutInflater.from(activity).inflate(R.layout.holder_three, parent, false)) :
                                null;
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderOne) {
            ((HolderOne) holder).tv_holder_one.setText("0ne----------" + position);
        } else if (holder instanceof HolderTwo) {
            ((HolderTwo) holder).tv_holder_two.setText("two-----------" + position);
        } else if (holder instanceof HolderThree) {
            // Ten ImageViews, each loading the same image through Glide, are built on every bind,
            // with nothing reused between binds.
            List<ImageView> list = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(activity).load("https://img.example/uploadimages/20151229/14513702748920.jpg").into(iv);
                list.add(iv);
            }

            // A new pager adapter replaces the previous one each time the row is bound.
            MyAdapter myAdapter = new MyAdapter(list);
            ((HolderThree) holder).vp_viewpager.setAdapter(myAdapter);
        }
    }

    class MyAdapter extends PagerAdapter {
        public List<ImageView> list;

        public MyAdapter(List<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison matches a page to its view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Adds the prebuilt view for this page to the pager and returns that same view as the
            // key.
            container.addView(list.get(position));
            return list.get(position);
        }
    }
}

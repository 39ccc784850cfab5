package com.welvavan.lenongzhijia.weight.SwipeListView;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The buttons a swipe reveals on one row, in order; a SwipeMenuCreator fills it. */
public class SwipeMenu {

    private Context context;
    private List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}

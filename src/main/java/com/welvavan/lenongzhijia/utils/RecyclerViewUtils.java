/*
 * setOnLoadMoreListener adds a scroll listener alongside any others already attached. The check
 * runs only when the scroll state turns idle, so it fires once for each scroll that ends at the
 * bottom, not on every scrolled pixel. It fires again on each later scroll that ends there.
 */
package com.welvavan.lenongzhijia.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/** Calls back when a RecyclerView stops scrolling with its last item in view. */
public class RecyclerViewUtils {

    public interface OnLoadMoreListener {
        void onLoadMore(RecyclerView recyclerView, int newState, int lastVisibleItemPosition);
    }

    public static void setOnLoadMoreListener(RecyclerView recyclerView, final OnLoadMoreListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (newState != RecyclerView.SCROLL_STATE_IDLE || manager == null) {
                    return;
                }
                int last = -1;
                if (manager instanceof LinearLayoutManager) {
                    last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    // Staggered grids report one last position per span. Passing null lets the
                    // manager allocate the array, and the largest entry is the last item in view,
                    // so spans at 17 and 19 give 19. Other layout managers leave last at -1 and
                    // never call back.
                    for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                        last = Math.max(last, p);
                    }
                }
                if (last >= 0 && last == manager.getItemCount() - 1) {
                    listener.onLoadMore(recyclerView, newState, last);
                }
            }
        });
    }
}

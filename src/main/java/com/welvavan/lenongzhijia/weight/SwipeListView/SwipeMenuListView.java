/*
 * Tracks one touch gesture at a time in shared fields: the down point, the starting scroll, the
 * row under the finger and a swiping flag. touchStart sets these fields on ACTION_DOWN, checkSwipe
 * turns the gesture into a swipe once the horizontal move passes the touch slop, and onTouchEvent
 * then scrolls the row and settles it. Rows are MenuRow views produced by MenuAdapter, which wraps
 * the caller's adapter, fills a SwipeMenu for each new row through the creator and closes recycled
 * rows. A row opens by scrolling its own content, because its menu is laid out just past the row's
 * edge. Only one row is remembered as open, and a press on any other row closes it.
 */
package com.welvavan.lenongzhijia.weight.SwipeListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows carry a menu (built by the SwipeMenuCreator) beside them. A horizontal
 * swipe on a row slides the row to reveal its menu; let go past half the menu width and it stays
 * open, otherwise it closes. Tapping a menu button calls the OnMenuItemClickListener with the
 * row position, the row's menu and the button index; unless the listener returns true the row
 * closes. Direction 1 (swipe left) puts the menu on the right, -1 (swipe right) on the left. A
 * BaseSwipListAdapter can turn swiping off per row.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Read by MenuRow's scrollMenu, settle and onLayout; any value other than 1 is treated like
     * -1.
     */
    private int direction = 1;
    /**
     * The scaled system touch slop: how far, in pixels, a move must go sideways before it counts
     * as a swipe.
     */
    private final int touchSlop;

    private float downX;
    private float downY;
    /**
     * The row's scrollX at ACTION_DOWN, so dragging a row that is already open continues from
     * where it is instead of jumping back.
     */
    private int startScroll;
    private boolean swiping;
    /**
     * The row under the finger at ACTION_DOWN, or null when the press is off every row or on a
     * child that is not a MenuRow.
     */
    private MenuRow touchRow;
    /**
     * The row left open by the last swipe; the next press that lands elsewhere closes it.
     */
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through without wrapping.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The press is recorded here as well as in onTouchEvent, because a child that
                // handles it keeps later events away from onTouchEvent; running touchStart twice
                // for one press gives the same state.
                touchStart(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture from the child row, and later moves
                // arrive at onTouchEvent.
                if (checkSwipe(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // When swiping is still false, this is the move that first passes the slop.
                if (!swiping && checkSwipe(ev)) {
                    // The list saw the press: cancel it so no row click follows.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // A finger moving left makes the x difference negative, which raises scrollX
                    // and reveals a right-side menu; with startScroll 0, a 60px drag to the left
                    // scrolls to 60, and scrollMenu clamps the value.
                    touchRow.scrollMenu(startScroll - (int) (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel of a swipe, settle snaps the row open or closed and only an
                // open row is remembered; the event is not passed on to ListView.
                if (swiping) {
                    swiping = false;
                    touchRow.settle();
                    openRow = touchRow.isOpen() ? touchRow : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void touchStart(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        // pointToPosition gives an adapter position, and subtracting the first visible position
        // turns it into a child index.
        View view = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchRow = view instanceof MenuRow ? (MenuRow) view : null;
        // A press on the open row itself keeps it open, so the user can drag it shut.
        if (openRow != null && openRow != touchRow) {
            openRow.close();
            openRow = null;
        }
        // With no row under the finger the start is 0, and checkSwipe will refuse the swipe
        // anyway.
        startScroll = touchRow == null ? 0 : touchRow.getScrollX();
    }

    private boolean checkSwipe(MotionEvent ev) {
        if (swiping) {
            return true;
        }
        // Rows whose adapter turned swiping off, and presses off every row, never start a swipe.
        if (touchRow == null || !touchRow.swipeEnabled) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Needs a move past the slop that is also mostly sideways, so vertical list scrolling
        // still wins; with a slop of 16, dx 20 and dy 5 starts a swipe, but dx 20 and dy 30 does
        // not.
        if (dx > touchSlop && dx > dy) {
            swiping = true;
            if (getParent() != null) {
                // Once the swipe has begun, parent containers can no longer take the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return swiping;
    }

    /** A row: the adapter's view at full width, with the menu laid out just outside it. */
    private class MenuRow extends ViewGroup {

        private View content;
        private final LinearLayout menuView;
        private final SwipeMenu menu;
        /**
         * The adapter position of the row's current content; getView sets it on every bind, and
         * the menu click listener reports it.
         */
        private int position;
        /**
         * Set on every bind from BaseSwipListAdapter when the wrapped adapter is one; otherwise it
         * is true.
         */
        private boolean swipeEnabled = true;

        MenuRow(View content, SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.menu = menu;
            this.content = content;
            // The content is child 0 and the menu is child 1; setContent puts new content back at
            // index 0 to keep that order.
            addView(content);
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuView.addView(createButton(menu.getMenuItems().get(i), i));
            }
            addView(menuView);
        }

        private View createButton(SwipeMenuItem item, final int index) {
            ImageView button = new ImageView(getContext());
            // The width comes from the item, and the height fills the row, which onMeasure sets to
            // the content height.
            button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            button.setBackgroundDrawable(item.getBackground());
            if (item.getIcon() != 0) {
                button.setImageResource(item.getIcon());
            }
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        close();
                    }
                }
            });
            return button;
        }

        void setContent(View newContent) {
            removeView(content);
            content = newContent;
            addView(content, 0);
        }

        /**
         * Adds up the item widths on each call; an empty menu gives 0, so scrollMenu clamps every
         * scroll to 0 and settle always closes the row.
         */
        private int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void scrollMenu(int x) {
            int max = menuWidth();
            if (direction == 1) {
                // Clamps to [0, max] for a right-side menu or to [-max, 0] for a left one; with
                // max 240 and direction 1, x 300 becomes 240 and x -20 becomes 0.
                x = Math.max(0, Math.min(max, x));
            } else {
                x = Math.max(-max, Math.min(0, x));
            }
            scrollTo(x, 0);
        }

        void settle() {
            // More than half revealed snaps fully open; with a menu width of 240, scrollX 130
            // opens to 240, while scrollX 120 closes because 120 is not above 120.
            if (Math.abs(getScrollX()) > menuWidth() / 2) {
                scrollTo(direction == 1 ? menuWidth() : -menuWidth(), 0);
            } else {
                close();
            }
        }

        void close() {
            scrollTo(0, 0);
            // Clears openRow when this row held it, so closing from a menu button or a rebind
            // leaves no stale open row.
            if (openRow == this) {
                openRow = null;
            }
        }

        boolean isOpen() {
            // Any nonzero scroll counts as open; after settle, that means fully open.
            return getScrollX() != 0;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // A positive fixed height in the content's layout params is measured exactly, while
            // MATCH_PARENT and WRAP_CONTENT (both negative) fall back to the list's height spec.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : heightMeasureSpec;
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = content.getMeasuredHeight();
            // The menu gets exactly the summed item widths and the content's height, so the
            // buttons are as tall as the row.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row's measured width is the content's alone; the menu lies outside it and shows
            // only when the row scrolls.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            content.layout(0, 0, width, height);
            if (direction == 1) {
                // The right-side menu starts at the row's right edge, so scrolling by menuWidth
                // brings it fully into view.
                menuView.layout(width, 0, width + menuWidth(), height);
            } else {
                // The left-side menu ends at x 0, and a negative scrollX reveals it.
                menuView.layout(-menuWidth(), 0, 0, height);
            }
        }
    }

    /** Wraps the caller's adapter so each row view sits in a MenuRow. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            // A recycled row keeps its SwipeMenu and buttons; only its content is rebound, and the
            // wrapped adapter gets the old content as its convertView.
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                View content = adapter.getView(position, row.content, parent);
                if (content != row.content) {
                    row.setContent(content);
                }
            } else {
                // The creator fills a new menu for each newly built row; with no creator the menu
                // stays empty and the row has no buttons.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new MenuRow(adapter.getView(position, null, parent), menu);
            }
            row.position = position;
            // A recycled row may still be scrolled open from its previous position, so every bind
            // closes it.
            row.close();
            // Checked again on every bind, because a recycled row may now show a position with a
            // different setting.
            row.swipeEnabled = !(adapter instanceof BaseSwipListAdapter)
                    || ((BaseSwipListAdapter) adapter).getSwipEnableByPosition(position);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers register on the wrapped adapter, so its data-change notifications reach
            // the list directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so ListView only hands a MenuRow back for a
            // position of the same wrapped type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}

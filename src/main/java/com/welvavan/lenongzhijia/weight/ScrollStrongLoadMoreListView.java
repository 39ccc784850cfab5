/*
 * ListView with a load-more footer, sized to show every row and sharing drag gestures with its
 * parent. When scrolling stops with the footer visible as the last position, it calls
 * OnLoadListener.onLoad once. It then waits until setOnLoadFinish or setLoading(true) re-enables
 * it. onMeasure turns the height spec into a large AT_MOST limit, so all rows are measured at full
 * height, as needed inside a scroll view. dispatchTouchEvent compares each move with the press
 * position and tells the parent whether it may intercept, based on whether the list shows its
 * first or last rows.
 */
package com.welvavan.lenongzhijia.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class ScrollStrongLoadMoreListView extends ListView {

    private Context mContext;// 上下文对象
    private View footer;
    private TextView footerText;
    private ProgressBar footerBar;
    /**
     * True means a load may be triggered. It is cleared when onLoad fires and set again by
     * setOnLoadFinish or setLoading(true).
     */
    private boolean isLoading = true;

    public ScrollStrongLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setCanLoadMore();
    }

    public ScrollStrongLoadMoreListView(Context context) {
        super(context);
        mContext = context;
        setCanLoadMore();
    }

    private void setCanLoadMore() {
        footer = View.inflate(getContext(), R.layout.mylistview_footer, null);
        footerText = (TextView) footer.findViewById(R.id.load_text);
        footerBar = (ProgressBar) footer.findViewById(R.id.load_progress);
        // The footer counts in getCount, so the last position is the footer itself.
        this.addFooterView(footer);

        // When scrolling comes to rest with the footer as the last visible position and isLoading
        // is true, the flag is cleared and onLoad is called. The footer is not switched to its
        // progress state here. mOnLoadListener must be set first, because it is called without a
        // null check.
        setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 判断listview是否已停止滚动
                if (scrollState == SCROLL_STATE_IDLE) {
                    // 判断当前显示的条目是否为最后一条数据
                    if (view.getLastVisiblePosition() == view.getCount() - 1
                            && isLoading) {
                        // 加载期间不再重复触发
                        isLoading = !isLoading;
                        // 让listView去加载更多数据
                        mOnLoadListener.onLoad();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

    }

    public TextView getFooterText() {
        return footerText;
    }

    public ProgressBar getFooterBar() {
        return footerBar;
    }

    /**
     * Shows the progress bar and hides the text. Callers use it when a load begins, since the
     * scroll listener does not.
     */
    public void setOnLoadStart() {
        getFooterBar().setVisibility(VISIBLE);
        getFooterText().setVisibility(GONE);
    }

    /**
     * When load finished data
     */
    public void setOnLoadFinish() {
        setLoading(true);// When load finished, the state to prepare
        getFooterBar().setVisibility(GONE);// close the footerBar
        getFooterText().setVisibility(VISIBLE);
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    // listview滚动时需要去加载数据的回调事件对象
    private OnLoadListener mOnLoadListener;

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.mOnLoadListener = loadListener;
    }

    private static final int MAX_Y_OVERSCROLL_DISTANCE = 200;

    private int mMaxYOverscrollDistance;

    // 用来设置ScrollView参与自己的onmeasure，不然没法动态添加的内容不用显示
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 (536870911) fits in the 30 size bits of a MeasureSpec. A
        // ScrollView passes UNSPECIFIED, so the list gets that value as an AT_MOST limit and
        // measures all of its rows.
        int newHeightSpec = measureHight(Integer.MAX_VALUE >> 2, heightMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeightSpec, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * EXACTLY keeps the parent's size, AT_MOST takes the smaller of the two sizes, and UNSPECIFIED
     * takes the given cap. For example, AT_MOST 800 gives 800.
     */
    private int measureHight(int MeasureSpecModo, int heightMeasureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = MeasureSpecModo;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    // 定义一个加载更多的接口，当listview滚动到最后一条时会触发onLoad事件
    public interface OnLoadListener {

        public void onLoad();
    }

    /**
     * True when the children on screen reach the last item, footer included. For example, first
     * position 5 plus 4 children against 9 items gives 9 >= 9.
     */
    public boolean isBottom() {
        int oneVisibleItem = this.getFirstVisiblePosition(); // 第一个可见条目位置
        int vissibleItemCount = getChildCount();
        int toatalItemCount = this.getCount();
        if (oneVisibleItem + vissibleItemCount >= toatalItemCount) {
            return true;
        }
        return false;
    }

    /**
     * Checks only the first visible position, not whether that row's top edge is fully shown.
     */
    public boolean isTop() {
        int oneVisibleItem = this.getFirstVisiblePosition(); // 第一个可见条目位置
        if (oneVisibleItem == 0) {
            return true;
        }
        return false;
    }

    // 手指按下的位置
    private float startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press position is the baseline for every later move. The parent is blocked
                // from intercepting until a move decides otherwise.
                startY = ev.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);// 通知父控件不要拦截我的事件
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = ev.getRawY();

                // At the top, a downward drag of more than 1 pixel hands the gesture to the
                // parent. Other drags stay with the list.
                if (isTop()) { // 当ListView已经显示第一条
                    if (endY - startY > 1) {// 并且手指从上往下移动
                        // 开放事件拦截
                        getParent().requestDisallowInterceptTouchEvent(false);// 让父控件拦截我的事件
                        //ListView不拦截事件
                    } else {// 手指从下往上
                        // 关闭事件拦截
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // This is checked after the top case, so when all items fit and both cases hold,
                // this decision wins. Upward or zero-distance drags go to the parent, and downward
                // ones stay with the list.
                if (isBottom()) {
                    if (endY - startY > 0) {
                        // 关闭事件拦截
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {// 手指从下往上
                        // 开放事件拦截
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                break;

        }
        return super.dispatchTouchEvent(ev);
    }

}

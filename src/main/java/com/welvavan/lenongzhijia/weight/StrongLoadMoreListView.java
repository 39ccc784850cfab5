/*
 * ListView with a load-more footer whose text and progress bar report the loading state. When
 * scrolling stops with the footer as the last visible position and isLoading is true, it shows the
 * progress bar, clears the flag and calls OnLoadListener.onLoad. Callers end a load with
 * setOnLoadFinish, setWrongNet or setNoMoreData. Only the first two re-enable loading.
 */
package com.welvavan.lenongzhijia.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.utils.UIUtils;

public class StrongLoadMoreListView extends ListView {

    private Context mContext;// 上下文对象
    private View footer;
    private TextView footerText;
    private ProgressBar footerBar;
    /**
     * True means a load may start. It is cleared when onLoad fires.
     */
    private boolean isLoading = true;

    public StrongLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setCanLoadMore();
    }

    public StrongLoadMoreListView(Context context) {
        super(context);
        mContext = context;
        setCanLoadMore();
    }

    private void setCanLoadMore() {
        footer = View.inflate(getContext(), R.layout.mylistview_footer, null);
        footerText = (TextView) footer.findViewById(R.id.load_text);
        footerBar = (ProgressBar) footer.findViewById(R.id.load_progress);
        this.addFooterView(footer);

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
                        setOnLoadStart();
                        // The footer switches to its progress bar before onLoad runs. The listener
                        // must be set, because it is called without a null check.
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
        getFooterText().setText("加载更多");
        getFooterText().setVisibility(VISIBLE);
    }

    /**
     * The text is set after setOnLoadFinish, because that call writes the default text. Loading is
     * re-enabled, so scrolling to the end again retries.
     */
    public void setWrongNet() {
        setOnLoadFinish();
        getFooterText().setText(UIUtils.getString(R.string.wrong_net));
    }

    /**
     * Leaves isLoading as it is, so after a load has fired no further onLoad happens until
     * setLoading(true) or setOnLoadFinish is called.
     */
    public void setNoMoreData() {
        getFooterBar().setVisibility(GONE);// close the footerBar
        getFooterText().setVisibility(VISIBLE);
        getFooterText().setText("已是最后一条数据");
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

    // 定义一个加载更多的接口，当listview滚动到最后一条时会触发onLoad事件
    public interface OnLoadListener {

        public void onLoad();
    }

}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a FrameLayout around its content. Dragging
// the content down while its list is at the top, or up while at the bottom, by 40dp or more calls onRefresh or
// onLoadMore (when enabled and, for load-more, not out of data); no header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private final float threshold;
    private float downY;
    private float offset;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 40 * getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** While set, pulling up does not load more. */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    /** Where the footer sits; no footer is drawn here, so there is nothing to place. */
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        return this;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored here, as in finishLoadMore; SmartRefreshLayout uses it to
        // show a success or failure text in its header or footer, which this stub does not draw.
        return finish(RefreshState.Refreshing, RefreshState.RefreshFinish);
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        return finish(RefreshState.Loading, RefreshState.LoadFinish);
    }

    public RefreshState getState() {
        return state;
    }

    /** A running refresh or load passes through its finish state, which lasts until the next message. */
    private RefreshLayout finish(RefreshState running, final RefreshState finished) {
        // The state changes at once here; SmartRefreshLayout waits briefly and animates its header
        // or footer away before it gets back to None.
        if (state == running) {
            state = finished;
            post(new Runnable() {
                @Override
                public void run() {
                    if (state == finished) state = RefreshState.None;
                }
            });
        } else if (state == finished) {
            state = RefreshState.None;
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pull = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(e.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pull = 0;
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (pull != 0 || startPull(dy)) {
                    setOffset(pull > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                    state = pull > 0 ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean trigger = pull != 0 && e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= threshold;
                int direction = pull;
                pull = 0;
                // The content springs back at once; SmartRefreshLayout keeps it shifted by the
                // header or footer height while the refresh or load runs.
                setOffset(0);
                if (trigger && direction > 0) {
                    state = RefreshState.Refreshing;
                    refreshListener.onRefresh(this);
                } else if (trigger) {
                    state = RefreshState.Loading;
                    loadMoreListener.onLoadMore(this);
                } else if (state == RefreshState.PullDownToRefresh || state == RefreshState.PullUpToLoad) {
                    state = RefreshState.None;
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startPull(float dy) {
        if (Math.abs(dy) <= touchSlop || !isEnabled() || state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        View target = scrollTarget(this);
        if (target == null) target = this;
        if (dy > 0 && enableRefresh && refreshListener != null && !target.canScrollVertically(-1)) {
            pull = 1;
        } else if (dy < 0 && enableLoadMore && !noMoreData && loadMoreListener != null && !target.canScrollVertically(1)) {
            // Loading more starts only from such a pull here; SmartRefreshLayout by default also
            // starts it when the list is flung to its bottom.
            pull = -1;
        }
        return pull != 0;
    }

    private void setOffset(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(y);
    }

    /** The first scrollable view in the content, whose ends decide whether a drag is a pull. */
    private static View scrollTarget(View v) {
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View target = scrollTarget(((ViewGroup) v).getChildAt(i));
                if (target != null) return target;
            }
        }
        return null;
    }
}

/*
 * Stand-in for com.cjj.MaterialRefreshLayout of the MaterialRefreshLayout library (not served by
 * any registry here). Only the members the app calls, working on plain Android views: pulling the
 * content down past the header height starts a refresh (onRefresh), pulling up at the bottom of the
 * content starts a load-more (onRefreshLoadMore); finishRefresh and setLoadMore(false) end them.
 */
package com.cjj;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

public class MaterialRefreshLayout extends FrameLayout {
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    /** The content follows the finger at half its distance. */
    private static final float DRAG_RATE = 0.5f;

    private MaterialRefreshListener refreshListener;
    private ProgressBar headerView;
    private ProgressBar footerView;
    private int headerHeight;
    private int touchSlop;
    private float downY;
    private int pullMode = PULL_NONE;
    private boolean isRefreshing;
    private boolean isLoadingMore;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        int size = headerHeight * 2 / 3;
        headerView = new ProgressBar(context);
        headerView.setVisibility(GONE);
        addView(headerView, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        footerView = new ProgressBar(context);
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Starts a refresh as if the user had pulled: posted, so a listener set right after this call
     * still gets onRefresh.
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isRefreshing) {
                    startRefresh();
                }
            }
        });
    }

    /** Hides the header. */
    public void finishRefresh() {
        isRefreshing = false;
        showIndicator(headerView, false);
        resetContent();
    }

    /** Shows (true) or ends (false) the load-more state with its footer indicator. */
    public void setLoadMore(boolean loadMore) {
        isLoadingMore = loadMore;
        showIndicator(footerView, loadMore);
        resetContent();
    }

    protected void startRefresh() {
        isRefreshing = true;
        showIndicator(headerView, true);
        resetContent();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /** Runs when the user pulls up at the bottom of the content. */
    protected void startLoadMore() {
        setLoadMore(true);
        if (refreshListener != null) {
            refreshListener.onRefreshLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullMode == PULL_NONE) {
                    pullMode = pullModeFor(ev.getY() - downY);
                }
                break;
        }
        return pullMode != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (pullMode == PULL_NONE) {
                    pullMode = pullModeFor(dy);
                }
                if (pullMode == PULL_DOWN) {
                    showIndicator(headerView, true);
                    moveContent(Math.max(0, Math.min(dy * DRAG_RATE, headerHeight * 2)));
                } else if (pullMode == PULL_UP) {
                    moveContent(Math.min(0, Math.max(dy * DRAG_RATE, -headerHeight)));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int mode = pullMode;
                pullMode = PULL_NONE;
                View content = getContent();
                float offset = content == null ? 0 : content.getTranslationY();
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && mode == PULL_DOWN && offset >= headerHeight) {
                    startRefresh();
                } else if (up && mode == PULL_UP) {
                    startLoadMore();
                }
                // The content goes back; the indicators show over it while their state lasts.
                showIndicator(headerView, isRefreshing);
                resetContent();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private int pullModeFor(float dy) {
        if (dy > touchSlop && !isRefreshing && !canScroll(-1)) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && !isRefreshing && !isLoadingMore && !canScroll(1)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    private void moveContent(float y) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    private void resetContent() {
        moveContent(0);
    }

    /** Shows an indicator above the content (children added later are drawn over it otherwise). */
    private void showIndicator(View indicator, boolean show) {
        indicator.setVisibility(show ? VISIBLE : GONE);
        if (show && indexOfChild(indicator) != getChildCount() - 1) {
            indicator.bringToFront();
        }
    }

    /** The first child that is not the header or the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    /** Whether the scrolling view inside the content can still scroll in that direction. */
    private boolean canScroll(int direction) {
        View target = findScrollTarget(getContent());
        return target != null && target.canScrollVertically(direction);
    }

    private static View findScrollTarget(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = findScrollTarget(group.getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }
}

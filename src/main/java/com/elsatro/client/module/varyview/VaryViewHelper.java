/*
 * Swaps a data view for an empty or error view by replacing it in place inside the parent. The
 * replacement goes in at the same child index with the same layout params. currentView records
 * which view occupies that slot, and every switch goes through showCaseLayout(View).
 */
package com.elsatro.client.module.varyview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在数据 view 所在的位置切换显示数据、空数据、出错页面:
 * 把父布局中数据 view 的位置换成另一个 view (同样的 LayoutParams), showDataView 换回数据 view。
 */
public class VaryViewHelper implements ICaseViewHelper {
    private final Context context;
    private final View dataView;
    /**
     * This starts as the data view and changes only when a swap actually happens.
     */
    private View currentView;
    private View mEmptyView;
    private View mErrorView;
    /**
     * 点击空页面或出错页面时调用, 为 null 时不响应点击
     */
    private View.OnClickListener mRefreshListener;

    public VaryViewHelper(Context context, View dataView, View.OnClickListener refreshListener) {
        this.context = context;
        this.dataView = dataView;
        this.currentView = dataView;
        this.mRefreshListener = refreshListener;
    }

    public void setUpEmptyView(View view) {
        View old = mEmptyView;
        mEmptyView = view;
        if (mRefreshListener != null) {
            mEmptyView.setOnClickListener(mRefreshListener);
        }
        // 正在显示旧的空页面时换成新的
        if (old != null && currentView == old) {
            showCaseLayout(mEmptyView);
        }
    }

    public void setUpErrorView(View view) {
        mErrorView = view;
        if (mRefreshListener != null) {
            mErrorView.setOnClickListener(mRefreshListener);
        }
    }

    public void showEmptyView() {
        showCaseLayout(mEmptyView);
    }

    public void showErrorView() {
        showCaseLayout(mErrorView);
    }

    public void showDataView() {
        restoreLayout();
    }

    @Override
    public View inflate(int caseId) {
        // Inflating with a null root drops the layout's own root params. showCaseLayout supplies
        // the data view's params instead.
        return LayoutInflater.from(context).inflate(caseId, null);
    }

    @Override
    public void showCaseLayout(View caseView) {
        // A null case view or the view already shown is ignored. Showing the empty view before
        // setUpEmptyView therefore does nothing.
        if (caseView == null || caseView == currentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentView.getParent();
        // If the current view is not attached to a parent, there is no slot to swap into and
        // nothing changes.
        if (parent == null) {
            return;
        }
        // For example, if the current view is child 2 of a LinearLayout, the new view is inserted
        // at index 2 with the same params, so its siblings keep their order.
        int index = parent.indexOfChild(currentView);
        ViewGroup.LayoutParams params = currentView.getLayoutParams();
        parent.removeViewAt(index);
        // A view can have only one parent. It is detached from any earlier one first, because
        // addView would otherwise throw.
        if (caseView.getParent() != null) {
            ((ViewGroup) caseView.getParent()).removeView(caseView);
        }
        parent.addView(caseView, index, params);
        currentView = caseView;
    }

    @Override
    public void showCaseLayout(int caseId) {
        showCaseLayout(inflate(caseId));
    }

    @Override
    public void restoreLayout() {
        showCaseLayout(dataView);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public View getDataView() {
        return dataView;
    }
}

package com.elsatro.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.elsatro.client.R;

/**
 * MaterialRefreshLayout whose load-more goes to an OnLoadListener: pulling up at the bottom of the
 * list shows a "loading" footer under the ListView and calls onLoad once; setLoading(false) removes
 * the footer so the next pull can load again. The ListView is the one given to setListView, else
 * the first ListView inside this layout.
 */
public class RefreshLayout extends MaterialRefreshLayout {
    private ListView mListView;
    private View mListViewFooter;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading = false;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    /**
     * true adds the footer under the list, false removes it and allows the next load.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        ListView listView = getListView();
        if (listView == null) {
            return;
        }
        if (isLoading) {
            if (listView.getFooterViewsCount() == 0) {
                // Not selectable, so a tap on it never reaches the screen's item click.
                listView.addFooterView(mListViewFooter, null, false);
            }
        } else {
            listView.removeFooterView(mListViewFooter);
        }
    }

    /**
     * The screens end every response, a refresh's or a load-more's, with finishRefresh only, so it
     * also takes the "loading" footer away.
     */
    @Override
    public void finishRefresh() {
        super.finishRefresh();
        setLoading(false);
    }

    @Override
    protected void startLoadMore() {
        if (mOnLoadListener != null && !isLoading) {
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    private ListView getListView() {
        if (mListView == null) {
            mListView = findListView(this);
        }
        return mListView;
    }

    private static ListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView listView = findListView((ViewGroup) child);
                if (listView != null) {
                    return listView;
                }
            }
        }
        return null;
    }

    /**
     * 加载更多的监听器
     */
    public interface OnLoadListener {
        void onLoad();
    }
}

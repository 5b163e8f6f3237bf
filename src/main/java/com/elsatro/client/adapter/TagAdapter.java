/*
 * Base adapter for a tag flow layout: the subclass builds each tag's view from the item at a
 * position. The layout registers an OnDataChangedListener, and notifyDataChanged, called after the
 * shared list is edited, tells it to redisplay.
 */
package com.elsatro.client.adapter;

import android.view.View;

import com.elsatro.client.view.FlowLayout;

import java.util.List;

/**
 * TagFlowLayout 的适配器: 数据就是构造时传入的 List, 改了 List 后调用 notifyDataChanged 重新显示
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * 数据改变时通知 TagFlowLayout
     */
    public interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        // With no listener registered the call does nothing.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /**
     * 第 position 个标签的 view
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}

/*
 * Generic BaseAdapter for ListView rows: getView gets or reuses a ViewHolder for the row layout
 * and passes it to the subclass's convert with the item at that position. The data is the List
 * given to the constructor, held by reference, so reloadListView and reloadListViewForOne edit the
 * caller's list in place and then call notifyDataSetChanged.
 */
package com.elsatro.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器: 每行加载 itemLayoutId, 由 convert 填充。
 * 数据就是构造时传入的 List, reloadListView 在这个 List 上清空/追加, 调用方持有的 List 随之更新。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mDatas;
    private final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView never reaches getItem.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    /**
     * 刷新列表
     *
     * @param list  新数据, 为 null 时不加数据
     * @param clear true 先清空原数据(第一页/刷新), false 追加在后面(加载更多)
     */
    public void reloadListView(List<T> list, boolean clear) {
        if (clear) {
            // With clear=false the new page is appended, e.g. 10 rows plus a list of 10 gives 20
            // rows.
            mDatas.clear();
        }
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 替换并刷新一行
     */
    public void reloadListViewForOne(int position, T item) {
        // position must already exist in the list; set replaces the row without changing the
        // count.
        mDatas.set(position, item);
        notifyDataSetChanged();
    }
}

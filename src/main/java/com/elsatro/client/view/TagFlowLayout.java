/*
 * setAdapter registers this layout as the adapter's data listener and builds the tags at once.
 * Each later onChanged throws every child away and builds all tags again from getView, so no tag
 * view is reused between rebuilds.
 */
package com.elsatro.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elsatro.client.adapter.TagAdapter;

/**
 * FlowLayout whose tags come from a TagAdapter: one view per item, rebuilt whenever the adapter's
 * notifyDataChanged is called. A tap on a tag goes to OnTagClickListener with its position.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null adapter throws at setOnDataChangedListener.
     */
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // Copied into a final local so each listener keeps its own index, e.g. the third tag
            // always reports 2.
            final int position = i;
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addView(tagView);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setAdapter still works;
                    // the boolean onTagClick returns is ignored.
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}

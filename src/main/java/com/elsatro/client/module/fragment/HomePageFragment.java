/*
 * Shows a fixed placeholder: initView finds the content frame, wraps it in a view helper and
 * switches it straight to the home empty layout with no retry action.
 */
package com.elsatro.client.module.fragment;

import android.widget.FrameLayout;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseFragment;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;

public class HomePageFragment extends BaseFragment {
    private FrameLayout fr_content;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_content;
    }

    @Override
    protected void initView() {
        fr_content = (FrameLayout) findViewById(R.id.fr_content);
        initEmpty();
    }

    private void initEmpty() {
        VaryViewHelperUtils.getViewHelper(getContext(), fr_content, R.layout.layout_emptyview_home, null).showEmptyView();
    }
}

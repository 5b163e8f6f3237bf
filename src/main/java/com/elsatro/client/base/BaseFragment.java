/*
 * Fragment scaffolding that inflates its layout once and keeps the root view across onCreateView
 * calls, so initView and initData run only the first time. On later calls the cached root is
 * removed from any old parent before it is returned, since a view can have only one parent.
 * findViewById searches that cached root, and clicks route to processClick.
 */
package com.elsatro.client.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Fragment 基类: 加载 getLayoutId() 后 initView, 再 initData; 点击事件统一交给 processClick。
 * 根 view 只创建一次, 再次 onCreateView 时沿用。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            initView();
            initData();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // mRootView is null until the first onCreateView, so this is only usable from initView
        // onward.
        return (T) mRootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /**
     * 子类按 view id 处理点击
     */
    protected void processClick(View v) {
    }

    /**
     * 设置所在页面窗口的背景透明度 (0.0-1.0)
     */
    protected void backgroundAlpha(float bgAlpha) {
        // Returns without effect while the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}

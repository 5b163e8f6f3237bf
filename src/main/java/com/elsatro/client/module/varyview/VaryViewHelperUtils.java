package com.elsatro.client.module.varyview;

import android.content.Context;
import android.view.View;

import com.elsatro.client.R;

/**
 * 创建 VaryViewHelper: 空页面和出错页面放在 dataView 的位置上
 */
public class VaryViewHelperUtils {

    /**
     * 默认的空页面和出错页面
     *
     * @param refreshListener 点击空页面/出错页面时调用, 可为 null
     */
    public static VaryViewHelper getDefaultViewHelper(Context context, View dataView, View.OnClickListener refreshListener) {
        return getViewHelper(context, dataView, R.layout.layout_vary_empty, refreshListener);
    }

    /**
     * 指定空页面布局, 出错页面用默认的
     *
     * @param emptyLayoutId   空页面布局
     * @param refreshListener 点击空页面/出错页面时调用, 可为 null
     */
    public static VaryViewHelper getViewHelper(Context context, View dataView, int emptyLayoutId, View.OnClickListener refreshListener) {
        VaryViewHelper helper = new VaryViewHelper(context, dataView, refreshListener);
        helper.setUpEmptyView(helper.inflate(emptyLayoutId));
        helper.setUpErrorView(helper.inflate(R.layout.layout_vary_error));
        return helper;
    }
}

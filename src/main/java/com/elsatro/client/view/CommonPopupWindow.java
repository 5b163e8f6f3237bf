package com.elsatro.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-width popup over any layout. The caller wires the inflated views it gets from
 * getMenuView(). Focusable, so an EditText inside takes input; a touch outside or back dismisses it.
 */
public class CommonPopupWindow extends PopupWindow {
    private View mMenuView;

    public CommonPopupWindow(Context context, int layoutId) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets a touch outside close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public View getMenuView() {
        return mMenuView;
    }
}

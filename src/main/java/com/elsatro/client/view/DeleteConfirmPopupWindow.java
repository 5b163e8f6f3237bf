package com.elsatro.client.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsatro.client.R;

/**
 * Confirm popup showing the given text: "确定" (bt_ok) goes to the caller's listener, "取消"
 * (bt_close) and a touch outside close it.
 */
public class DeleteConfirmPopupWindow extends PopupWindow {
    private View mMenuView;

    public DeleteConfirmPopupWindow(Activity context, View.OnClickListener itemsOnClick, String content) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(R.layout.popup_delete_confirm, null);
        ((TextView) mMenuView.findViewById(R.id.tv_content)).setText(content);
        mMenuView.findViewById(R.id.bt_ok).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

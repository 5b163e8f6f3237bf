package com.elsatro.client.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsatro.client.R;

/**
 * Confirm popup showing the given text: "确定" (bt_ok) goes to the caller's listener, "取消"
 * (bt_close) and a touch outside close it.
 */
public class DeleteConfirmPopupWindow extends CommonPopupWindow {

    public DeleteConfirmPopupWindow(Activity context, View.OnClickListener itemsOnClick, String content) {
        super(context, R.layout.popup_delete_confirm);
        View view = getMenuView();
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        view.findViewById(R.id.bt_ok).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

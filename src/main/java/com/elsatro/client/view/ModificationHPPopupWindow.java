package com.elsatro.client.view;

import android.app.Activity;
import android.view.View;

import com.elsatro.client.R;

/**
 * 修改头像的弹窗: "拍照" (btn_take_photo) and "从相册选择" (btn_pick_photo) go to the caller's
 * listener; "取消" and a touch outside close it.
 */
public class ModificationHPPopupWindow extends CommonPopupWindow {

    public ModificationHPPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context, R.layout.popup_modification_head);
        View view = getMenuView();
        view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

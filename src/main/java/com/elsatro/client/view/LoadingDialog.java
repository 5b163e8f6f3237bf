package com.elsatro.client.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elsatro.client.R;

/**
 * Loading dialog themed with R.style.custom_dialog: a spinner over a short text. setTitle puts
 * the text under the spinner, since the theme shows no window title. Back closes it, a touch
 * outside does not.
 */
public class LoadingDialog extends Dialog {
    private TextView tv_loading;

    public LoadingDialog(Context context) {
        super(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        tv_loading = (TextView) view.findViewById(R.id.tv_loading);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        tv_loading.setText(title);
    }
}

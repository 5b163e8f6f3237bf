/*
 * Builder only stores texts and listeners; create applies them to a freshly inflated sign_dialog
 * view inside a new SignDialog. Setters called after create don't reach dialogs already built. The
 * window is centred with its decor padding cleared, and a touch outside cancels it.
 */
package com.elsatro.client.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elsatro.client.R;

/**
 * Confirm dialog themed with R.style.custom_dialog: a title over a left and a right button. Build
 * it through Builder; unset texts keep the layout's ("取消", "确定").
 */
public class SignDialog extends Dialog {
    public SignDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    /**
     * Nothing is inflated until create, so one builder can create several dialogs, each from its
     * settings at that moment.
     */
    public static class Builder {
        private Context context;
        private View.OnClickListener leftOCL;
        private View.OnClickListener rightOCL;
        private String title;
        private String left;
        private String right;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setLeftText(String left) {
            this.left = left;
            return this;
        }

        public Builder setRightText(String right) {
            this.right = right;
            return this;
        }

        public Builder setLeftOnClick(View.OnClickListener leftOCL) {
            this.leftOCL = leftOCL;
            return this;
        }

        public Builder setRightOnClick(View.OnClickListener rightOCL) {
            this.rightOCL = rightOCL;
            return this;
        }

        /**
         * Each call inflates a fresh view and returns a new dialog. A null listener leaves its
         * button without a click handler.
         */
        public SignDialog create() {
            SignDialog dialog = new SignDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.sign_dialog, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView leftButton = (TextView) view.findViewById(R.id.tv_left);
            TextView rightButton = (TextView) view.findViewById(R.id.tv_right);
            // TextUtils.isEmpty treats null and "" alike, so passing an empty string keeps the
            // layout's own text rather than blanking the view.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }
            if (!TextUtils.isEmpty(left)) {
                leftButton.setText(left);
            }
            if (!TextUtils.isEmpty(right)) {
                rightButton.setText(right);
            }
            // Nothing here dismisses the dialog on a button click; a listener that should close it
            // has to call dismiss itself.
            if (leftOCL != null) {
                leftButton.setOnClickListener(leftOCL);
            }
            if (rightOCL != null) {
                rightButton.setOnClickListener(rightOCL);
            }
            // The window is set up before setContentView: the decor view's padding around the
            // layout is removed and gravity CENTER places the dialog mid-screen.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getAttributes().gravity = Gravity.CENTER;
            dialog.setContentView(view);
            // A tap outside the dialog cancels it, even without a button pressed.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}

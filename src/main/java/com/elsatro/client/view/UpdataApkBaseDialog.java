/*
 * Builds a centred update prompt from the upversion_dialog layout, with a content text, an update
 * button and a close image. Setters store values and return the builder for chaining. create()
 * inflates the layout, applies the content, attaches the right listener to the update button and
 * the left listener to the close image, then sets up the window and returns a new dialog.
 */
package com.elsatro.client.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsatro.client.R;

public class UpdataApkBaseDialog extends Dialog {
    public UpdataApkBaseDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public static class Builder {
        private Context context;
        private View.OnClickListener leftOCL;
        private View.OnClickListener rightOCL;
        private String content;
        private String title;
        private String left;
        private TextView tv_content;
        private Button bt_upversion;
        private ImageView iv_close;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * This listener is attached to the close image rather than to a button.
         */
        public Builder setLeftOnClick(View.OnClickListener leftOCL) {
            this.leftOCL = leftOCL;
            return this;
        }

        public Builder setContentText(String content) {
            this.content = content;
            return this;
        }

        /**
         * This listener is attached to the update button.
         */
        public Builder setRightOnClick(View.OnClickListener rightOCL) {
            this.rightOCL = rightOCL;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }



        public UpdataApkBaseDialog create() {
            UpdataApkBaseDialog dialog = new UpdataApkBaseDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.upversion_dialog, null);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            bt_upversion = (Button) view.findViewById(R.id.bt_upversion);
            iv_close = (ImageView) view.findViewById(R.id.iv_close);
            // A null or empty content leaves the layout's default text in place.
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            }

            if (rightOCL != null) {
            bt_upversion.setOnClickListener(rightOCL);
            }

            if (leftOCL != null) {
                iv_close.setOnClickListener(leftOCL);
            }
            // Zero decor padding and CENTER gravity make the layout fill its window and sit in the
            // middle of the screen.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setAttributes(lp);
            window.getAttributes().gravity = Gravity.CENTER;
            dialog.setContentView(view);
            // Touching outside cancels without calling the close listener, so code that must react
            // to any closing also needs a cancel listener on the returned dialog.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}

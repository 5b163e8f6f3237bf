/*
 * Builds a centred dialog showing an image, a title, an optional content line and two tappable
 * text buttons. Builder setters only store values and return the same builder for chaining.
 * create() inflates the sign_image_dialog layout, copies each stored value into its view,
 * configures the window and returns a new dialog. Values left unset keep whatever the layout
 * already shows, and each create() call inflates a fresh view.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.elsatro.client.R;

public class SignImageDialog extends Dialog {
    /**
     * Every instance uses the custom_dialog theme, whether it is built by the Builder or
     * constructed directly.
     */
    public SignImageDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public static class Builder {
        private Context context;
        private View.OnClickListener leftOCL;
        private View.OnClickListener rightOCL;
        private String  content;
        private String title;
        private String right;
        private TextView tv_title,tv_content,leftButton,rightButton;
        private ImageView iv_image;
        /**
         * Drawable resource id, where 0 means unset because create() applies only a non-zero id.
         */
        private int imageres;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLeftOnClick(View.OnClickListener leftOCL) {
            this.leftOCL = leftOCL;
            return this;
        }

        public Builder setContentText(String content) {
            this.content = content;
            return this;
        }
        public Builder setImageres(int imageres) {
            this.imageres = imageres;
            return this;
        }

        public Builder setRightOnClick(View.OnClickListener rightOCL) {
            this.rightOCL = rightOCL;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setRightText(String right) {
            this.right = right;
            return this;
        }

        public SignImageDialog create() {
            SignImageDialog dialog = new SignImageDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.sign_image_dialog, null);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            rightButton = (TextView) view.findViewById(R.id.tv_right);
            leftButton = (TextView) view.findViewById(R.id.tv_left);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            if(imageres!=0){
                iv_image.setImageResource(imageres);
            }
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the layout's
            // default title in place.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);

            }
            // The content line shows only when a content text is given.
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
                tv_content.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(right)) {
                rightButton.setText(right);
            }
            // Nothing in this builder dismisses the dialog on a tap, so a listener that should
            // close it has to call dismiss() itself.
            if (rightOCL != null) {
                rightButton.setOnClickListener(rightOCL);
            }

            if (!TextUtils.isEmpty(right)) {
                rightButton.setText(right);
            }
            if (leftOCL != null) {
                leftButton.setOnClickListener(leftOCL);
            }
            // Zero decor padding lets the inflated layout reach the window edges, and CENTER
            // gravity places the dialog in the middle of the screen.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setAttributes(lp);
            window.getAttributes().gravity = Gravity.CENTER;
            dialog.setContentView(view);
            // Tapping outside cancels the dialog without running either button listener.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}

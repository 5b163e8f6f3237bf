/*
 * Stand-in for com.nanchen.bankcardutil.ContentWithSpaceEditText of the BankCardUtils library (not
 * served by any registry here). An EditText that shows what is typed in groups of four, "6222 0212
 * 3456 7890", the way bank card numbers are printed; getText() keeps the spaces, callers strip them.
 */
package com.nanchen.bankcardutil;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class ContentWithSpaceEditText extends AppCompatEditText {
    private boolean formatting;

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                String formatted = group(text.replace(" ", ""));
                if (formatted.equals(text)) {
                    return;
                }
                // Keep the cursor after the same number of characters it had before.
                int cursor = Math.min(getSelectionEnd() < 0 ? text.length() : getSelectionEnd(), text.length());
                int charsBefore = text.substring(0, cursor).replace(" ", "").length();
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                int position = charsBefore + (charsBefore > 0 ? (charsBefore - 1) / 4 : 0);
                setSelection(Math.min(position, formatted.length()));
            }
        });
    }

    private static String group(String raw) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(raw.charAt(i));
        }
        return sb.toString();
    }
}

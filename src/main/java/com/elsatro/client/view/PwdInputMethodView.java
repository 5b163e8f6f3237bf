/*
 * Inflates the pad's layout under this vertical LinearLayout, then gives every key view the text
 * it sends as its tag, so one shared onClick needs no per-key code and a key's meaning lives only
 * in its tag.
 */
package com.elsatro.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elsatro.client.R;

/**
 * On-screen number pad for the pay password: keys 0 to 9 and a delete key. Each key press goes to
 * the InputReceiver that PayPwdView sets, the digit as text, delete as "-1".
 */
public class PwdInputMethodView extends LinearLayout implements View.OnClickListener {
    /**
     * The array index is the digit a key sends, so KEY_IDS[7] gets the tag "7"; the ids must stay
     * in order 0 to 9.
     */
    private static final int[] KEY_IDS = {R.id.pwd_key_0, R.id.pwd_key_1, R.id.pwd_key_2, R.id.pwd_key_3,
            R.id.pwd_key_4, R.id.pwd_key_5, R.id.pwd_key_6, R.id.pwd_key_7, R.id.pwd_key_8, R.id.pwd_key_9};
    private InputReceiver inputReceiver;

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the pad's views under this layout, which the findViewById calls
        // below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_password_input, this, true);
        for (int i = 0; i < KEY_IDS.length; i++) {
            View key = findViewById(KEY_IDS[i]);
            key.setTag(String.valueOf(i));
            key.setOnClickListener(this);
        }
        View delete = findViewById(R.id.pwd_key_delete);
        delete.setTag("-1");
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before setInputReceiver are dropped, and the tags set in the constructor are
        // Strings, so the cast holds.
        if (inputReceiver != null) {
            inputReceiver.receive((String) v.getTag());
        }
    }

    public void setInputReceiver(InputReceiver receiver) {
        this.inputReceiver = receiver;
    }

    /**
     * 接收按键输入
     */
    public interface InputReceiver {
        void receive(String num);
    }
}

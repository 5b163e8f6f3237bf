/*
 * Connects each annotated field of the card-adding screen to its view in a layout, and clears
 * those links again. The constructors look up every id in the given root view, which by default is
 * the window's decor view. Each view must exist and have the expected class. unbind sets the
 * fields back to null.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;
import com.elsatro.client.view.CountdownButton;
import com.nanchen.bankcardutil.ContentWithSpaceEditText;

public class AddBankActivity_ViewBinding implements Unbinder {
    private AddBankActivity target;

    /**
     * Uses the whole window's decor view as the root, so views are found anywhere in the
     * activity's layout.
     */
    public AddBankActivity_ViewBinding(AddBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
        this.target = target;

        // Fails at once with a message naming the field if the id is missing or the view is of the
        // wrong type. A wrong type would otherwise surface later as a cast error.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_bankcode = Utils.findRequiredViewAsType(source, R.id.et_bankcode, "field 'et_bankcode'", ContentWithSpaceEditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_phonecode = Utils.findRequiredViewAsType(source, R.id.et_phonecode, "field 'et_phonecode'", EditText.class);
        target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", ContentWithSpaceEditText.class);
        target.bt_getcode = Utils.findRequiredViewAsType(source, R.id.bt_getcode, "field 'bt_getcode'", CountdownButton.class);
        target.tv_aggrement = Utils.findRequiredViewAsType(source, R.id.tv_aggrement, "field 'tv_aggrement'", TextView.class);
        target.tv_aggrement_privacy = Utils.findRequiredViewAsType(source, R.id.tv_aggrement_privacy, "field 'tv_aggrement_privacy'", TextView.class);
        target.tv_banktype = Utils.findRequiredViewAsType(source, R.id.tv_banktype, "field 'tv_banktype'", TextView.class);
        target.btn_withdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btn_withdraw'", Button.class);
        target.cb_aggrement = Utils.findRequiredViewAsType(source, R.id.cb_aggrement, "field 'cb_aggrement'", CheckBox.class);
        target.lt_bank = Utils.findRequiredViewAsType(source, R.id.lt_bank, "field 'lt_bank'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddBankActivity target = this.target;
        // A second unbind on the same binding throws, because the first call already dropped the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.et_bankcode = null;
        target.et_phone = null;
        target.et_phonecode = null;
        target.et_idcard = null;
        target.bt_getcode = null;
        target.tv_aggrement = null;
        target.tv_aggrement_privacy = null;
        target.tv_banktype = null;
        target.btn_withdraw = null;
        target.cb_aggrement = null;
        target.lt_bank = null;
    }
}

/*
 * Connects ReSetBankActivity's annotated fields to the views in its layout for Butter Knife. The
 * constructor looks up each id under a root view and assigns the result, cast to the field's
 * declared type, to the matching field on the activity. unbind() nulls those same fields and drops
 * the activity reference, so the binding can be released only once.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;
import com.elsatro.client.view.CountdownButton;
import com.nanchen.bankcardutil.ContentWithSpaceEditText;

public class ReSetBankActivity_ViewBinding implements Unbinder {
  private ReSetBankActivity target;

  /**
   * Uses the window's decor view as the root, so it must be called after the layout has been set,
   * or the lookups will not find the views.
   */
  public ReSetBankActivity_ViewBinding(ReSetBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form allows any root view that contains all twelve ids.
   */
  public ReSetBankActivity_ViewBinding(ReSetBankActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view is of another type, so a layout edit that drops one of these ids breaks screen
    // creation.
    target.et_bankcode = Utils.findRequiredViewAsType(source, R.id.et_bankcode, "field 'et_bankcode'", ContentWithSpaceEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", ContentWithSpaceEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_phonecode = Utils.findRequiredViewAsType(source, R.id.et_phonecode, "field 'et_phonecode'", EditText.class);
    target.bt_getcode = Utils.findRequiredViewAsType(source, R.id.bt_getcode, "field 'bt_getcode'", CountdownButton.class);
    target.cb_aggrement = Utils.findRequiredViewAsType(source, R.id.cb_aggrement, "field 'cb_aggrement'", CheckBox.class);
    target.btn_withdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btn_withdraw'", Button.class);
    target.tv_aggrement = Utils.findRequiredViewAsType(source, R.id.tv_aggrement, "field 'tv_aggrement'", TextView.class);
    target.tv_aggrement_privacy = Utils.findRequiredViewAsType(source, R.id.tv_aggrement_privacy, "field 'tv_aggrement_privacy'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.home_title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'home_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ReSetBankActivity target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the activity object may still be
    // referenced.
    target.et_bankcode = null;
    target.et_name = null;
    target.et_idcard = null;
    target.et_phone = null;
    target.et_phonecode = null;
    target.bt_getcode = null;
    target.cb_aggrement = null;
    target.btn_withdraw = null;
    target.tv_aggrement = null;
    target.tv_aggrement_privacy = null;
    target.iv_back = null;
    target.home_title = null;
  }
}

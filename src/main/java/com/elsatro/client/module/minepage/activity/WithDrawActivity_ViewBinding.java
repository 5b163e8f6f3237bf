/*
 * Fills WithDrawActivity's annotated view fields from a view tree and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * accepts any root view. Each lookup fails when the view with that id is missing or has another
 * type. unbind sets every field back to null and can run only once per binding.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that the fields can be cleared; it is null afterwards.
   */
  private WithDrawActivity target;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    this.target = target;

    // The third argument names the field in the failure message when the lookup fails.
    target.lt_bank = Utils.findRequiredViewAsType(source, R.id.lt_bank, "field 'lt_bank'", LinearLayout.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_bankcode = Utils.findRequiredViewAsType(source, R.id.tv_bankcode, "field 'tv_bankcode'", TextView.class);
    target.tv_bank2 = Utils.findRequiredViewAsType(source, R.id.tv_bank2, "field 'tv_bank2'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_witdrawall = Utils.findRequiredViewAsType(source, R.id.tv_witdrawall, "field 'tv_witdrawall'", TextView.class);
    target.tv_money_min = Utils.findRequiredViewAsType(source, R.id.tv_money_min, "field 'tv_money_min'", TextView.class);
    target.et_moneyfetch = Utils.findRequiredViewAsType(source, R.id.et_moneyfetch, "field 'et_moneyfetch'", EditText.class);
    target.btn_withdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btn_withdraw'", Button.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lt_bank = null;
    target.tv_bank = null;
    target.tv_bankcode = null;
    target.tv_bank2 = null;
    target.tv_money = null;
    target.tv_witdrawall = null;
    target.tv_money_min = null;
    target.et_moneyfetch = null;
    target.btn_withdraw = null;
  }
}

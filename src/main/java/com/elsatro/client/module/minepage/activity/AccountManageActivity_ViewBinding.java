/*
 * Links AccountManageActivity's three row fields to views by resource id. unbind clears them, and
 * a second unbind throws.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountManageActivity_ViewBinding(AccountManageActivity target, View source) {
    this.target = target;

    // Each lookup is typed as LinearLayout and names its field, so a missing view fails with that
    // name.
    target.lt_telaccount = Utils.findRequiredViewAsType(source, R.id.lt_telaccount, "field 'lt_telaccount'", LinearLayout.class);
    target.lt_emailaccount = Utils.findRequiredViewAsType(source, R.id.lt_emailaccount, "field 'lt_emailaccount'", LinearLayout.class);
    target.lt_bankaccount = Utils.findRequiredViewAsType(source, R.id.lt_bankaccount, "field 'lt_bankaccount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lt_telaccount = null;
    target.lt_emailaccount = null;
    target.lt_bankaccount = null;
  }
}

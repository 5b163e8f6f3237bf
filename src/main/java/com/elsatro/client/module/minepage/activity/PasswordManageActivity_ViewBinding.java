/*
 * Binds PasswordManageActivity's two row layouts and two label fields to views found by id, using
 * the activity's decor view as the root unless another root view is passed in. unbind nulls the
 * same fields and clears the target, so it can run only once.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class PasswordManageActivity_ViewBinding implements Unbinder {
  private PasswordManageActivity target;

  public PasswordManageActivity_ViewBinding(PasswordManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordManageActivity_ViewBinding(PasswordManageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type, and
    // the quoted field name appears in that error.
    target.lt_telaccount = Utils.findRequiredViewAsType(source, R.id.lt_telaccount, "field 'lt_telaccount'", LinearLayout.class);
    target.lt_bankaccount = Utils.findRequiredViewAsType(source, R.id.lt_bankaccount, "field 'lt_bankaccount'", LinearLayout.class);
    target.tv_phonename = Utils.findRequiredViewAsType(source, R.id.tv_phonename, "field 'tv_phonename'", TextView.class);
    target.tv_bankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tv_bankname'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordManageActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lt_telaccount = null;
    target.lt_bankaccount = null;
    target.tv_phonename = null;
    target.tv_bankname = null;
  }
}

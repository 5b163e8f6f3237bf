/*
 * Wires ResetWithdrawPasswordActivity's list view and add-card link from its layout and nulls them
 * on unbind, which may be called only once.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class ResetWithdrawPasswordActivity_ViewBinding implements Unbinder {
  private ResetWithdrawPasswordActivity target;

  public ResetWithdrawPasswordActivity_ViewBinding(ResetWithdrawPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetWithdrawPasswordActivity_ViewBinding(ResetWithdrawPasswordActivity target,
      View source) {
    this.target = target;

    // Throws an error naming the field if the layout lacks the id or the view has another class.
    target.lv_listview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", ListView.class);
    target.tv_addbank = Utils.findRequiredViewAsType(source, R.id.tv_addbank, "field 'tv_addbank'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetWithdrawPasswordActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_listview = null;
    target.tv_addbank = null;
  }
}

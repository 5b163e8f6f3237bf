/*
 * Connects DeleteBankActivity's two annotated fields, the password box and its keypad, to views
 * found by id under a root view, and sets both back to null on unbind. The one-argument
 * constructor uses the activity window's decor view as that root. unbind can run only once,
 * because it clears target before nulling the fields.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;
import com.elsatro.client.view.PayPwdView;
import com.elsatro.client.view.PwdInputMethodView;

public class DeleteBankActivity_ViewBinding implements Unbinder {
  private DeleteBankActivity target;

  public DeleteBankActivity_ViewBinding(DeleteBankActivity target) {
    // The decor view is the top of the window's view tree, so any id in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteBankActivity_ViewBinding(DeleteBankActivity target, View source) {
    this.target = target;

    // The description string names the field in the error ButterKnife raises when the id is
    // missing or the view has another type.
    target.payPwdView = Utils.findRequiredViewAsType(source, R.id.payPwdView, "field 'payPwdView'", PayPwdView.class);
    target.inputMethodView = Utils.findRequiredViewAsType(source, R.id.inputMethodView, "field 'inputMethodView'", PwdInputMethodView.class);
  }

  @Override
  public void unbind() {
    DeleteBankActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payPwdView = null;
    target.inputMethodView = null;
  }
}

/*
 * Connects RegisterActivity's annotated fields to the views in its layout for Butter Knife. The
 * constructor finds each of thirteen ids under a root view and assigns the typed result to the
 * matching activity field. unbind() reverses this by nulling the same fields and forgetting the
 * activity, and it may be called only once.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;
import com.elsatro.client.view.CountdownButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has a different
    // type, so every listed id must stay in the register layout.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_phonecode = Utils.findRequiredViewAsType(source, R.id.et_phonecode, "field 'et_phonecode'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.bt_getcode = Utils.findRequiredViewAsType(source, R.id.bt_getcode, "field 'bt_getcode'", CountdownButton.class);
    target.bt_complete = Utils.findRequiredViewAsType(source, R.id.bt_complete, "field 'bt_complete'", Button.class);
    target.lt_password = Utils.findRequiredViewAsType(source, R.id.lt_password, "field 'lt_password'", LinearLayout.class);
    target.lt_yzm = Utils.findRequiredViewAsType(source, R.id.lt_yzm, "field 'lt_yzm'", LinearLayout.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.cb_switch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'cb_switch'", CheckBox.class);
    target.cb_aggrement = Utils.findRequiredViewAsType(source, R.id.cb_aggrement, "field 'cb_aggrement'", CheckBox.class);
    target.tv_aggrement = Utils.findRequiredViewAsType(source, R.id.tv_aggrement, "field 'tv_aggrement'", TextView.class);
    target.tv_aggrement_privacy = Utils.findRequiredViewAsType(source, R.id.tv_aggrement_privacy, "field 'tv_aggrement_privacy'", TextView.class);
    target.lt_layout = Utils.findRequiredViewAsType(source, R.id.lt_layout, "field 'lt_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The stored target is cleared first, so a repeated unbind throws rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not touch these fields, because every one of them is null.
    target.et_phone = null;
    target.et_phonecode = null;
    target.iv_delete = null;
    target.bt_getcode = null;
    target.bt_complete = null;
    target.lt_password = null;
    target.lt_yzm = null;
    target.et_password = null;
    target.cb_switch = null;
    target.cb_aggrement = null;
    target.tv_aggrement = null;
    target.tv_aggrement_privacy = null;
    target.lt_layout = null;
  }
}

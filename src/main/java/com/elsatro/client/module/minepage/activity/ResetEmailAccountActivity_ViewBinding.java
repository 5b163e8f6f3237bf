/*
 * Wires ResetEmailAccountActivity's five view fields to their views in the layout and clears them
 * again. The one-argument constructor looks them up under the window's decor view. unbind nulls
 * the fields and can run only once per binding.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class ResetEmailAccountActivity_ViewBinding implements Unbinder {
  private ResetEmailAccountActivity target;

  public ResetEmailAccountActivity_ViewBinding(ResetEmailAccountActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ResetEmailAccountActivity_ViewBinding(ResetEmailAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.et_setpassword = Utils.findRequiredViewAsType(source, R.id.et_setpassword, "field 'et_setpassword'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.et_setpassword2 = Utils.findRequiredViewAsType(source, R.id.et_setpassword2, "field 'et_setpassword2'", EditText.class);
    target.tv_getphonecode = Utils.findRequiredViewAsType(source, R.id.tv_getphonecode, "field 'tv_getphonecode'", TextView.class);
    target.bt_complete = Utils.findRequiredViewAsType(source, R.id.bt_complete, "field 'bt_complete'", Button.class);
  }

  @Override
  public void unbind() {
    ResetEmailAccountActivity target = this.target;
    // A second unbind fails this check because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_setpassword = null;
    target.iv_delete = null;
    target.et_setpassword2 = null;
    target.tv_getphonecode = null;
    target.bt_complete = null;
  }
}

/*
 * Wires ResetTelAccount2Activity's seven view fields and clears them on unbind. These include the
 * label tv_phonename and the hint tv_youaccount, which its initView rewrites. Lookups start from
 * the window's decor view unless another root is given.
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

public class ResetTelAccount2Activity_ViewBinding implements Unbinder {
  private ResetTelAccount2Activity target;

  public ResetTelAccount2Activity_ViewBinding(ResetTelAccount2Activity target) {
    // Passes the decor view as the root to the two-argument constructor; the activity's content
    // layout lies under it.
    this(target, target.getWindow().getDecorView());
  }

  public ResetTelAccount2Activity_ViewBinding(ResetTelAccount2Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class, and the
    // error names the field from the quoted text.
    target.et_setpassword = Utils.findRequiredViewAsType(source, R.id.et_setpassword, "field 'et_setpassword'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.et_setpassword2 = Utils.findRequiredViewAsType(source, R.id.et_setpassword2, "field 'et_setpassword2'", EditText.class);
    target.tv_getphonecode = Utils.findRequiredViewAsType(source, R.id.tv_getphonecode, "field 'tv_getphonecode'", TextView.class);
    target.tv_phonename = Utils.findRequiredViewAsType(source, R.id.tv_phonename, "field 'tv_phonename'", TextView.class);
    target.tv_youaccount = Utils.findRequiredViewAsType(source, R.id.tv_youaccount, "field 'tv_youaccount'", TextView.class);
    target.bt_complete = Utils.findRequiredViewAsType(source, R.id.bt_complete, "field 'bt_complete'", Button.class);
  }

  @Override
  public void unbind() {
    ResetTelAccount2Activity target = this.target;
    // target is nulled below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_setpassword = null;
    target.iv_delete = null;
    target.et_setpassword2 = null;
    target.tv_getphonecode = null;
    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.tv_phonename = null;
    target.tv_youaccount = null;
    target.bt_complete = null;
  }
}

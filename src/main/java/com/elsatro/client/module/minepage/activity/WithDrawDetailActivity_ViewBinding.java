/*
 * Looks up a button and five text views by resource ID under a source view and stores them in the
 * matching fields of the withdrawal detail activity. unbind sets those fields back to null and
 * releases the activity, and it may be called only once.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class WithDrawDetailActivity_ViewBinding implements Unbinder {
  private WithDrawDetailActivity target;

  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target) {
    // With no source given, the activity window's decor view is the root, so the IDs are searched
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target, View source) {
    this.target = target;

    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_type2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
    target.tv_withd = Utils.findRequiredViewAsType(source, R.id.tv_withd, "field 'tv_withd'", TextView.class);
    target.tv_opera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'tv_opera'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_type2 = null;
    target.tv_withd = null;
    target.tv_opera = null;
  }
}

/*
 * Connects HelpCenterActivity's submit button and list view to views found by id under a root
 * view, and sets both back to null on unbind. The one-argument constructor searches from the
 * window's decor view. Calling unbind a second time throws.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // The decor view is the root of the window, so both ids in the layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes ButterKnife throw, with the quoted field name
    // in the error.
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.lv_listview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", ListView.class);
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind is detected and rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_submit = null;
    target.lv_listview = null;
  }
}

/*
 * Binds MyBankActivity's four view fields to views found by id, using the activity's decor view as
 * the root unless another root view is passed in. unbind nulls the same fields and drops the
 * target, and a second call throws.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  public MyBankActivity_ViewBinding(MyBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankActivity_ViewBinding(MyBankActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field name appears in that error.
    target.lv_listview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", ListView.class);
    target.tv_addbank = Utils.findRequiredViewAsType(source, R.id.tv_addbank, "field 'tv_addbank'", TextView.class);
    target.lt_addbank = Utils.findRequiredViewAsType(source, R.id.lt_addbank, "field 'lt_addbank'", LinearLayout.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBankActivity target = this.target;
    // The target is cleared on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_listview = null;
    target.tv_addbank = null;
    target.lt_addbank = null;
    target.tv_explain = null;
  }
}

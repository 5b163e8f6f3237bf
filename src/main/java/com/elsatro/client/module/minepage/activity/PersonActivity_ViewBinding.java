/*
 * Connects PersonActivity's five @BindView fields to views found by id under a source view, and
 * clears them again on unbind. findRequiredViewAsType stops with an error naming the field when a
 * view is missing or has the wrong type.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  public PersonActivity_ViewBinding(PersonActivity target) {
    // With only the activity given, its window decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    target.lt_head = Utils.findRequiredViewAsType(source, R.id.lt_head, "field 'lt_head'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.lt_exit = Utils.findRequiredViewAsType(source, R.id.lt_exit, "field 'lt_exit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonActivity target = this.target;
    // A second unbind throws because the first set target to null; after unbinding, the activity's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lt_head = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_account = null;
    target.lt_exit = null;
  }
}

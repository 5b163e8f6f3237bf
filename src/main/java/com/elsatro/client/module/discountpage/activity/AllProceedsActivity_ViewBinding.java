/*
 * Binds the eight view fields of AllProceedsActivity to views found by id under a root view and
 * nulls them again on unbind, in the Butter Knife binding style.
 */
package com.elsatro.client.module.discountpage.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;
import com.elsatro.client.view.RefreshLayout;

public class AllProceedsActivity_ViewBinding implements Unbinder {
  private AllProceedsActivity target;

  public AllProceedsActivity_ViewBinding(AllProceedsActivity target) {
    // Uses the window's decor view as root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AllProceedsActivity_ViewBinding(AllProceedsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, naming the field
    // in the message.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_allmo = Utils.findRequiredViewAsType(source, R.id.tv_allmo, "field 'tv_allmo'", TextView.class);
    target.tv_allwith = Utils.findRequiredViewAsType(source, R.id.tv_allwith, "field 'tv_allwith'", TextView.class);
    target.tblayout = Utils.findRequiredViewAsType(source, R.id.tblayout, "field 'tblayout'", TabLayout.class);
    target.lt_timesel = Utils.findRequiredViewAsType(source, R.id.lt_timesel, "field 'lt_timesel'", LinearLayout.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.tv_time_select = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'tv_time_select'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllProceedsActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, then clears each field so the activity no longer
    // holds the views.
    this.target = null;

    target.tv_money = null;
    target.tv_allmo = null;
    target.tv_allwith = null;
    target.tblayout = null;
    target.lt_timesel = null;
    target.lv_list = null;
    target.tv_time_select = null;
    target.refreshlayout = null;
  }
}

/*
 * Binds the activity's annotated view fields to views found by id and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root view it is given. Each of the nine lookups needs a view with that id and type
 * and names the field in its failure message.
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

public class MerchantProceedsActivity_ViewBinding implements Unbinder
{
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private MerchantProceedsActivity target;
  
  public MerchantProceedsActivity_ViewBinding(MerchantProceedsActivity activity)
  {
    this(activity, activity.getWindow().getDecorView());
  }
  
  public MerchantProceedsActivity_ViewBinding(MerchantProceedsActivity target, View view)
  {
    this.target = target;
    target.tv_allmo = Utils.findRequiredViewAsType(view, R.id.tv_allmo, "field 'tv_allmo'", TextView.class);
    target.tv_allmo2 = Utils.findRequiredViewAsType(view, R.id.tv_allmo2, "field 'tv_allmo2'", TextView.class);
    target.tv_allwith = Utils.findRequiredViewAsType(view, R.id.tv_allwith, "field 'tv_allwith'", TextView.class);
    target.tv_allwith2 = Utils.findRequiredViewAsType(view, R.id.tv_allwith2, "field 'tv_allwith2'", TextView.class);
    target.tblayout = Utils.findRequiredViewAsType(view, R.id.tblayout, "field 'tblayout'", TabLayout.class);
    target.lt_timesel = Utils.findRequiredViewAsType(view, R.id.lt_timesel, "field 'lt_timesel'", LinearLayout.class);
    target.lv_list = Utils.findRequiredViewAsType(view, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.tv_time_select = Utils.findRequiredViewAsType(view, R.id.tv_time_select, "field 'tv_time_select'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(view, R.id.refreshlayout, "field 'refreshlayout'", RefreshLayout.class);
  }
  
  public void unbind()
  {
    MerchantProceedsActivity target = this.target;
    // A second unbind finds target null and throws, so a binding can be released only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // All nine fields are nulled, so the activity keeps no references to its views after
    // unbinding.
    target.tv_allmo = null;
    target.tv_allmo2 = null;
    target.tv_allwith = null;
    target.tv_allwith2 = null;
    target.tblayout = null;
    target.lt_timesel = null;
    target.lv_list = null;
    target.tv_time_select = null;
    target.refreshlayout = null;
  }
}

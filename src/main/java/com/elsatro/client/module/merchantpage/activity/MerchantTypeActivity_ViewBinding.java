/*
 * Connects the activity's lv_listview field to the ListView with id lv_listview. When no source
 * view is given, it looks the view up in the window's decor view. unbind clears both the field and
 * the stored activity, and a second unbind throws IllegalStateException.
 */
package com.elsatro.client.module.merchantpage.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class MerchantTypeActivity_ViewBinding implements Unbinder {
  private MerchantTypeActivity target;

  public MerchantTypeActivity_ViewBinding(MerchantTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantTypeActivity_ViewBinding(MerchantTypeActivity target, View source) {
    this.target = target;

    target.lv_listview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", ListView.class);
  }

  @Override
  public void unbind() {
    MerchantTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_listview = null;
  }
}

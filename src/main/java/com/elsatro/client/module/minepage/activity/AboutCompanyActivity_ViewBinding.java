/*
 * Links AboutCompanyActivity's nine annotated fields to views in its layout by resource id, and
 * unbind clears them again. Each binding object serves one activity, and unbind works only once.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class AboutCompanyActivity_ViewBinding implements Unbinder {
  private AboutCompanyActivity target;

  public AboutCompanyActivity_ViewBinding(AboutCompanyActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AboutCompanyActivity_ViewBinding(AboutCompanyActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's type and names the field, so a missing or wrongly typed
    // view fails with that name.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_dislike = Utils.findRequiredViewAsType(source, R.id.tv_dislike, "field 'tv_dislike'", TextView.class);
    target.tv_versiondescripe = Utils.findRequiredViewAsType(source, R.id.tv_versiondescripe, "field 'tv_versiondescripe'", TextView.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.lt_like = Utils.findRequiredViewAsType(source, R.id.lt_like, "field 'lt_like'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AboutCompanyActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tv_like = null;
    target.tv_dislike = null;
    target.tv_versiondescripe = null;
    target.tv_privacy = null;
    target.tv_service = null;
    target.tv_introduce = null;
    target.iv_like = null;
    target.lt_like = null;
  }
}

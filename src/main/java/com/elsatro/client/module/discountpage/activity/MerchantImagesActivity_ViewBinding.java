/*
 * Connects the gv_images and refreshlayout fields of MerchantImagesActivity to views found by id,
 * and clears them again on unbind.
 */
package com.elsatro.client.module.discountpage.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.elsatro.client.R;

public class MerchantImagesActivity_ViewBinding implements Unbinder {
    private MerchantImagesActivity target;

    public MerchantImagesActivity_ViewBinding(MerchantImagesActivity target) {
        // Without an explicit root view, the views are looked up in the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public MerchantImagesActivity_ViewBinding(MerchantImagesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout lacking either view stops binding here.
        target.gv_images = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gv_images'", GridView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", MaterialRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MerchantImagesActivity target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_images = null;
        target.refreshlayout = null;
    }
}

/*
 * Binds the five view fields of MerchantProceedsAllActivity to the views with matching ids under a
 * root view, and sets them back to null on unbind.
 */
package com.elsatro.client.module.discountpage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;
import com.elsatro.client.view.RefreshLayout;

public class MerchantProceedsAllActivity_ViewBinding implements Unbinder {
    private MerchantProceedsAllActivity target;

    public MerchantProceedsAllActivity_ViewBinding(MerchantProceedsAllActivity target) {
        // With no root given, the window's decor view is used, so ids are searched across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MerchantProceedsAllActivity_ViewBinding(MerchantProceedsAllActivity target, View source) {
        this.target = target;

        // Each lookup needs a view with that id and type. The quoted field name is what identifies
        // the field in the error if the lookup fails.
        target.tv_allmo = Utils.findRequiredViewAsType(source, R.id.tv_allmo, "field 'tv_allmo'", TextView.class);
        target.lt_timesel = Utils.findRequiredViewAsType(source, R.id.lt_timesel, "field 'lt_timesel'", LinearLayout.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", RefreshLayout.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        target.tv_time_select = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'tv_time_select'", TextView.class);
    }

    @Override
    public void unbind() {
        MerchantProceedsAllActivity target = this.target;
        // Clearing target first makes any second unbind throw instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_allmo = null;
        target.lt_timesel = null;
        target.refreshlayout = null;
        target.lv_list = null;
        target.tv_time_select = null;
    }
}

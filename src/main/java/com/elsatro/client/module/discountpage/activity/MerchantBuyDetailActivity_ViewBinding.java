/*
 * Connects the six view fields of MerchantBuyDetailActivity to views in its layout by id, and
 * clears them again in unbind.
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

public class MerchantBuyDetailActivity_ViewBinding implements Unbinder {
    private MerchantBuyDetailActivity target;

    /**
     * With no source view given, the window's decor view is used as the root for every id lookup.
     */
    public MerchantBuyDetailActivity_ViewBinding(MerchantBuyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MerchantBuyDetailActivity_ViewBinding(MerchantBuyDetailActivity target, View source) {
        this.target = target;

        // Each lookup needs a view with that id and of the given class. The quoted field name is
        // what appears in the error when the view is missing or has another type.
        target.tv_allmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tv_allmoney'", TextView.class);
        target.tv_moneytype = Utils.findRequiredViewAsType(source, R.id.tv_moneytype, "field 'tv_moneytype'", TextView.class);
        target.lt_timesel = Utils.findRequiredViewAsType(source, R.id.lt_timesel, "field 'lt_timesel'", LinearLayout.class);
        target.tv_time_select = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'tv_time_select'", TextView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", RefreshLayout.class);
        target.lv_listview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", ListView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local and the field is cleared first, so a second unbind fails
        // at the null check instead of clearing twice.
        MerchantBuyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views once the binding ends.
        target.tv_allmoney = null;
        target.tv_moneytype = null;
        target.lt_timesel = null;
        target.tv_time_select = null;
        target.refreshlayout = null;
        target.lv_listview = null;
    }
}

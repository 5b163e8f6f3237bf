/*
 * Assigns the lv_listview field of MerchantPartHistoryActivity from the view tree by id, clears it
 * on unbind and refuses a second unbind.
 */
package com.elsatro.client.module.discountpage.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class MerchantPartHistoryActivity_ViewBinding implements Unbinder {
    private MerchantPartHistoryActivity target;

    public MerchantPartHistoryActivity_ViewBinding(MerchantPartHistoryActivity target) {
        // The one-argument form binds against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MerchantPartHistoryActivity_ViewBinding(MerchantPartHistoryActivity target, View source) {
        this.target = target;

        // Binding fails here if the layout has no ListView with the id lv_listview.
        target.lv_listview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", ListView.class);
    }

    @Override
    public void unbind() {
        MerchantPartHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_listview = null;
    }
}

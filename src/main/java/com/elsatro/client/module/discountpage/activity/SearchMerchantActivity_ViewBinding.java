/*
 * Binds the six views that SearchMerchantActivity uses: it looks each one up by id in a source
 * view and casts it to the field's type, and unbind sets all of those fields back to null.
 * findRequiredViewAsType fails for any id absent from the layout, so the layout must be in place
 * before binding.
 */
package com.elsatro.client.module.discountpage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;
import com.elsatro.client.view.RefreshLayout;

public class SearchMerchantActivity_ViewBinding implements Unbinder {
    private SearchMerchantActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must already be set.
     */
    public SearchMerchantActivity_ViewBinding(SearchMerchantActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchMerchantActivity_ViewBinding(SearchMerchantActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'",
                TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.homeListview = Utils.findRequiredViewAsType(source, R.id.home_listview, "field 'homeListview'", ListView.class);
        target.ly_title = Utils.findRequiredViewAsType(source, R.id.ly_title, "field 'ly_title'", LinearLayout.class);
        target.materialrefresh = Utils.findRequiredViewAsType(source, R.id.search_materialrefresh, "field 'materialrefresh'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchMerchantActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind call hits the check above and throws.
        this.target = null;

        target.ivLeft = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.homeListview = null;
        target.ly_title = null;
        target.materialrefresh = null;
    }
}

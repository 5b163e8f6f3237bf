/*
 * Binds the six view fields of SearchHistoryActivity to the views with matching ids under a root
 * view, and sets each back to null on unbind so the activity stops holding them.
 */
package com.elsatro.client.module.discountpage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;
import com.elsatro.client.view.TagFlowLayout;

public class SearchHistoryActivity_ViewBinding implements Unbinder {
    private SearchHistoryActivity target;

    public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target) {
        // With no root given, the window's decor view is used as the root, so every id is searched
        // across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target, View source) {
        this.target = target;

        // Each lookup needs a view with that id and the given type. The quoted field name is what
        // identifies the field in the error if the lookup fails.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.homeListview = Utils.findRequiredViewAsType(source, R.id.home_listview, "field 'homeListview'", TagFlowLayout.class);
        target.ly_title = Utils.findRequiredViewAsType(source, R.id.ly_title, "field 'ly_title'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchHistoryActivity target = this.target;
        // Because target is set to null right after this check, any second unbind throws instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.iv_delete = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.homeListview = null;
        target.ly_title = null;
    }
}

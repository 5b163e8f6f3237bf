/*
 * Connects each view field of SelectTimeActivity to the view with the matching id under a root
 * view, and unbind clears those fields again. The one-argument constructor uses the activity
 * window's decor view as the root, so the layout must already be in the window for the lookups to
 * succeed.
 */
package com.elsatro.client.module.discountpage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.elsatro.client.R;

public class SelectTimeActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private SelectTimeActivity target;

    public SelectTimeActivity_ViewBinding(SelectTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectTimeActivity_ViewBinding(SelectTimeActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id fails with the quoted field name in the message,
        // and the class argument gives the view the field's type.
        target.picker_year = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'picker_year'", NumberPickerView.class);
        target.picker_month = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'picker_month'", NumberPickerView.class);
        target.picker_day = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'picker_day'", NumberPickerView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_start_end = Utils.findRequiredViewAsType(source, R.id.tv_start_end, "field 'tv_start_end'", TextView.class);
        target.tv_time_type = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tv_time_type'", TextView.class);
        target.lt_start = Utils.findRequiredViewAsType(source, R.id.lt_start, "field 'lt_start'", LinearLayout.class);
        target.lt_end = Utils.findRequiredViewAsType(source, R.id.lt_end, "field 'lt_end'", LinearLayout.class);
        // The two line fields are plain View, so the untyped lookup needs no cast.
        target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
        target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
        target.tv_time_select = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'tv_time_select'", TextView.class);
        target.lt_daytime = Utils.findRequiredViewAsType(source, R.id.lt_daytime, "field 'lt_daytime'", LinearLayout.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        target.tv_time_all = Utils.findRequiredViewAsType(source, R.id.tv_time_all, "field 'tv_time_all'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectTimeActivity target = this.target;
        // A second unbind throws rather than doing nothing; target is cleared before the fields so
        // this check trips on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.picker_year = null;
        target.picker_month = null;
        target.picker_day = null;
        target.tv_start_time = null;
        target.tv_start_end = null;
        target.tv_time_type = null;
        target.lt_start = null;
        target.lt_end = null;
        target.view_line1 = null;
        target.view_line2 = null;
        target.tv_time_select = null;
        target.lt_daytime = null;
        target.title_back = null;
        target.title_right = null;
        target.tv_time_all = null;
    }
}

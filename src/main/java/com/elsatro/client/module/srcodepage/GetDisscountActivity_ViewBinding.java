/*
 * Binds the views of GetDisscountActivity by looking each one up by resource id and storing it in
 * a matching field of the activity, then clears those fields again on unbind. Three groups of text
 * and image views (unsuffixed, suffix 1 and suffix 2) plus a button, a linear layout and a scroll
 * view are bound. Construction must come first, and unbind may run only once: the binding keeps
 * the activity reference, and unbind uses its absence to reject a second call.
 */
package com.elsatro.client.module.srcodepage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class GetDisscountActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views; unbind sets it to null, and that null is the sign
     * that the bindings are already cleared.
     */
    private GetDisscountActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every lookup below fails.
     */
    public GetDisscountActivity_ViewBinding(GetDisscountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches under source for the id and casts the view to the given class; if the
     * view is missing or of another type, it throws, and the quoted field name goes into the
     * message.
     */
    public GetDisscountActivity_ViewBinding(GetDisscountActivity target, View source) {
        this.target = target;

        target.tv_mark=Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
        target.tv_name=Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_merchantmoney=Utils.findRequiredViewAsType(source, R.id.tv_merchantmoney, "field 'tv_merchantmoney'", TextView.class);
        target.tv_buymoney=Utils.findRequiredViewAsType(source, R.id.tv_buymoney, "field 'tv_buymoney'", TextView.class);
        target.tv_openmoney=Utils.findRequiredViewAsType(source, R.id.tv_openmoney, "field 'tv_openmoney'", TextView.class);
        target.iv_logo=Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.iv_type=Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
        target.tv_areaname=Utils.findRequiredViewAsType(source, R.id.tv_areaname, "field 'tv_areaname'", TextView.class);
        target.tv_money=Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_moneyper=Utils.findRequiredViewAsType(source, R.id.tv_moneyper, "field 'tv_moneyper'", TextView.class);
        target.tv_mark1=Utils.findRequiredViewAsType(source, R.id.tv_mark1, "field 'tv_mark1'", TextView.class);
        target.tv_name1=Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
        target.tv_merchantmoney1=Utils.findRequiredViewAsType(source, R.id.tv_merchantmoney1, "field 'tv_merchantmoney1'", TextView.class);
        target.tv_money1=Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
        target.iv_logo1=Utils.findRequiredViewAsType(source, R.id.iv_logo1, "field 'iv_logo1'", ImageView.class);
        target.iv_type1=Utils.findRequiredViewAsType(source, R.id.iv_type1, "field 'iv_type1'", ImageView.class);
        target.tv_areaname1=Utils.findRequiredViewAsType(source, R.id.tv_areaname1, "field 'tv_areaname1'", TextView.class);
        // Bound as a TextView despite its id_ prefix, so the layout element with this id must be a
        // TextView or a subclass of it.
        target.id_getmerchant1 = Utils.findRequiredViewAsType(source, R.id.id_getmerchant1, "field 'id_getmerchant1'", TextView.class);
        target.tv_mark2=Utils.findRequiredViewAsType(source, R.id.tv_mark2, "field 'tv_mark2'", TextView.class);
        target.tv_name2=Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
        target.tv_merchantmoney2=Utils.findRequiredViewAsType(source, R.id.tv_merchantmoney2, "field 'tv_merchantmoney2'", TextView.class);
        target.tv_money2=Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
        target.iv_logo2=Utils.findRequiredViewAsType(source, R.id.iv_logo2, "field 'iv_logo2'", ImageView.class);
        target.iv_type2=Utils.findRequiredViewAsType(source, R.id.iv_type2, "field 'iv_type2'", ImageView.class);
        target.id_getmerchant2 = Utils.findRequiredViewAsType(source, R.id.id_getmerchant2, "field 'id_getmerchant2'", TextView.class);
        target.tv_areaname2=Utils.findRequiredViewAsType(source, R.id.tv_areaname2, "field 'tv_areaname2'", TextView.class);
        target.tv_usufruct=Utils.findRequiredViewAsType(source, R.id.tv_usufruct, "field 'tv_usufruct'", TextView.class);
        target.tv_explain1=Utils.findRequiredViewAsType(source, R.id.tv_explain1, "field 'tv_explain1'", TextView.class);
        target.tv_explain2=Utils.findRequiredViewAsType(source, R.id.tv_explain2, "field 'tv_explain2'", TextView.class);
        target.tv_percent=Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
        target.tv_explain11=Utils.findRequiredViewAsType(source, R.id.tv_explain11, "field 'tv_explain11'", TextView.class);
        target.tv_explain22=Utils.findRequiredViewAsType(source, R.id.tv_explain22, "field 'tv_explain22'", TextView.class);
        target.tv_send_percent=Utils.findRequiredViewAsType(source, R.id.tv_send_percent, "field 'tv_send_percent'", TextView.class);


        // These three use their own widget types; changing the element type in the layout makes
        // this binding throw at construction, not later.
        target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
        target.lt_history3 = Utils.findRequiredViewAsType(source, R.id.lt_history3, "field 'lt_history3'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }


    @Override
    public void unbind() {
        // The reference is copied to a local first so that it can be cleared on the binder while
        // its fields are still reset through the local.
        GetDisscountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind reaches the exception above instead of
        // running again.
        this.target = null;

        // Every field set in the constructor is reset here; a new binding needs a matching line,
        // or the activity keeps that view after unbind. After this, the activity's code gets null
        // from any of these fields.
        target.tv_mark = null;
        target.tv_name = null;
        target.tv_merchantmoney = null;
        target.tv_buymoney = null;
        target.tv_openmoney = null;
        target.iv_logo = null;
        target.iv_type = null;
        target.tv_areaname = null;
        target.tv_money = null;
        target.tv_moneyper = null;
        target.tv_mark1 = null;
        target.tv_name1 = null;
        target.tv_merchantmoney1 = null;
        target.tv_money1 = null;
        target.iv_logo1 = null;
        target.iv_type1 = null;
        target.tv_areaname1 = null;
        target.id_getmerchant1 = null;
        target.tv_mark2 = null;
        target.tv_name2 = null;
        target.tv_merchantmoney2 = null;
        target.tv_money2 = null;
        target.iv_logo2 = null;
        target.iv_type2 = null;
        target.id_getmerchant2 = null;
        target.tv_areaname2 = null;
        target.tv_usufruct = null;
        target.tv_explain1 = null;
        target.tv_explain2 = null;
        target.tv_percent = null;
        target.tv_explain11 = null;
        target.tv_explain22 = null;
        target.tv_send_percent = null;
        target.bt_confirm = null;
        target.lt_history3 = null;
        target.scrollView = null;

    }
}

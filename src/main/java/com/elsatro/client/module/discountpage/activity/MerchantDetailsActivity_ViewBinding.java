/*
 * Connects the view fields of MerchantDetailsActivity to the views in its layout by id, and sets
 * them all back to null in unbind. Both constructors lead to the same lookups. One uses the
 * activity's window decor view as the root, and the other takes any root view the caller passes.
 * The activity can use these fields only after construction and until unbind.
 */
package com.elsatro.client.module.discountpage.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;
import com.elsatro.client.view.BannerM;
import com.elsatro.client.view.CustomListview;
import com.elsatro.client.view.FolderTextView;
import com.elsatro.client.view.RefreshLayout;

public class MerchantDetailsActivity_ViewBinding implements Unbinder {
    private MerchantDetailsActivity target;

    /**
     * Delegates to the two-argument constructor, so every lookup starts from the whole window.
     */
    public MerchantDetailsActivity_ViewBinding(MerchantDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each line fills one field of the target. A missing id or a view of another class stops
     * binding with an error that names the field.
     */
    public MerchantDetailsActivity_ViewBinding(MerchantDetailsActivity target, View source) {
        this.target = target;

        // The field name and the id differ here (banner against bm_banner), and the quoted text
        // uses the field name.
        target.banner = Utils.findRequiredViewAsType(source, R.id.bm_banner, "field 'banner'", BannerM.class);
        // Two separate GridViews, gv_images and gv_images_data, each bound to its own id.
        target.gv_images = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gv_images'", GridView.class);
        target.gv_images_data = Utils.findRequiredViewAsType(source, R.id.gv_images_data, "field 'gv_images_data'", GridView.class);
        // Each class argument names the view type expected at that id. Here it is a
        // FolderTextView, and further down the custom RefreshLayout and CustomListview.
        target.tv_merchantname_data = Utils.findRequiredViewAsType(source, R.id.tv_merchantname_data, "field 'tv_merchantname_data'", FolderTextView.class);
        // The three LinearLayout fields here are bound as plain layouts. Any click handling on
        // them is set up elsewhere.
        target.lt_telcall = Utils.findRequiredViewAsType(source, R.id.lt_telcall, "field 'lt_telcall'", LinearLayout.class);
        target.lt_location = Utils.findRequiredViewAsType(source, R.id.lt_location, "field 'lt_location'", LinearLayout.class);
        target.lt_history = Utils.findRequiredViewAsType(source, R.id.lt_history, "field 'lt_history'", LinearLayout.class);
        target.tv_merchantname_location = Utils.findRequiredViewAsType(source, R.id.tv_merchantname_location, "field 'tv_merchantname_location'", TextView.class);
        target.lt_merchant_send_detail = Utils.findRequiredViewAsType(source, R.id.lt_merchant_send_detail, "field 'lt_merchant_send_detail'", LinearLayout.class);
        // bt_bal is bound as a TextView, so the field must have a type that a TextView can be
        // assigned to.
        target.bt_bal = Utils.findRequiredViewAsType(source, R.id.bt_bal, "field 'bt_bal'", TextView.class);
        // RelativeLayout and TextView pairs follow, one layout and one text view for rt_yes/tv_yes
        // and for rt_yes_mo/tv_yes_mo.
        target.rt_yes = Utils.findRequiredViewAsType(source, R.id.rt_yes, "field 'rt_yes'", RelativeLayout.class);
        target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
        target.rt_yes_mo = Utils.findRequiredViewAsType(source, R.id.rt_yes_mo, "field 'rt_yes_mo'", RelativeLayout.class);
        target.tv_yes_mo = Utils.findRequiredViewAsType(source, R.id.tv_yes_mo, "field 'tv_yes_mo'", TextView.class);
        target.lt_ygbg = Utils.findRequiredViewAsType(source, R.id.lt_ygbg, "field 'lt_ygbg'", LinearLayout.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        target.tv_sell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tv_sell'", TextView.class);
        target.lt_bgm = Utils.findRequiredViewAsType(source, R.id.lt_bgm, "field 'lt_bgm'", LinearLayout.class);
        target.lt_declare = Utils.findRequiredViewAsType(source, R.id.lt_declare, "field 'lt_declare'", LinearLayout.class);
        target.tv_declare_detail = Utils.findRequiredViewAsType(source, R.id.tv_declare_detail, "field 'tv_declare_detail'", TextView.class);
        target.tv_merchantname = Utils.findRequiredViewAsType(source, R.id.tv_merchantname, "field 'tv_merchantname'", TextView.class);
        target.tv_merchantname_type = Utils.findRequiredViewAsType(source, R.id.tv_merchantname_type, "field 'tv_merchantname_type'", TextView.class);
        target.tv_send_over = Utils.findRequiredViewAsType(source, R.id.tv_send_over, "field 'tv_send_over'", TextView.class);
        target.tv_merchantname_worktime = Utils.findRequiredViewAsType(source, R.id.tv_merchantname_worktime, "field 'tv_merchantname_worktime'", TextView.class);
        target.tv_merchantname_phone = Utils.findRequiredViewAsType(source, R.id.tv_merchantname_phone, "field 'tv_merchantname_phone'", TextView.class);
        target.tv_hintdesc = Utils.findRequiredViewAsType(source, R.id.tv_hintdesc, "field 'tv_hintdesc'", TextView.class);
        target.tv_summit = Utils.findRequiredViewAsType(source, R.id.tv_summit, "field 'tv_summit'", TextView.class);
        target.tv_send_percent = Utils.findRequiredViewAsType(source, R.id.tv_send_percent, "field 'tv_send_percent'", TextView.class);
        target.tv_all_discount = Utils.findRequiredViewAsType(source, R.id.tv_all_discount, "field 'tv_all_discount'", TextView.class);
        target.tv_allready_send = Utils.findRequiredViewAsType(source, R.id.tv_allready_send, "field 'tv_allready_send'", TextView.class);
        target.tv_openmoney_merchant = Utils.findRequiredViewAsType(source, R.id.tv_openmoney_merchant, "field 'tv_openmoney_merchant'", TextView.class);
        target.tv_openmoney_merchant_send = Utils.findRequiredViewAsType(source, R.id.tv_openmoney_merchant_send, "field 'tv_openmoney_merchant_send'", TextView.class);
        // The same custom RefreshLayout type as the one used by MerchantBuyDetailActivity.
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", RefreshLayout.class);
        // Looked up as a CustomListview, so the layout must hold that class at lv_listview and not
        // a plain ListView.
        target.lv_listview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", CustomListview.class);
        target.tv_picnumber = Utils.findRequiredViewAsType(source, R.id.tv_picnumber, "field 'tv_picnumber'", TextView.class);
    }

    /**
     * Can be called only once, because the target is cleared before the fields.
     */
    @Override
    public void unbind() {
        MerchantDetailsActivity target = this.target;
        // A second call finds target null and throws, rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is set back to null, so the activity keeps no reference to its views
        // after unbind.
        target.banner = null;
        target.gv_images = null;
        target.gv_images_data = null;
        target.tv_merchantname_data = null;
        target.lt_telcall = null;
        target.lt_location = null;
        target.lt_history = null;
        target.tv_merchantname_location = null;
        target.lt_merchant_send_detail = null;
        target.bt_bal = null;
        target.rt_yes = null;
        target.tv_yes = null;
        target.rt_yes_mo = null;
        target.tv_yes_mo = null;
        target.lt_ygbg = null;
        target.tv_buy = null;
        target.tv_sell = null;
        target.lt_bgm = null;
        target.lt_declare = null;
        target.tv_declare_detail = null;
        target.tv_merchantname = null;
        target.tv_merchantname_type = null;
        target.tv_send_over = null;
        target.tv_merchantname_worktime = null;
        target.tv_merchantname_phone = null;
        target.tv_hintdesc = null;
        target.tv_summit = null;
        target.tv_send_percent = null;
        target.tv_all_discount = null;
        target.tv_allready_send = null;
        target.tv_openmoney_merchant = null;
        target.tv_openmoney_merchant_send = null;
        target.refreshlayout = null;
        target.lv_listview = null;
        target.tv_picnumber = null;
    }
}

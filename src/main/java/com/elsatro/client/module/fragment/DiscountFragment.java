/*
 * Shows the logged-in user's merchants as a paged, filterable list with pull-to-refresh and
 * load-more. initView finds the views and wraps the refresh layout in a view helper that switches
 * among the data, empty and error views. initData then wires the clicks, loads the shop-kind and
 * city filter lists, binds the adapter and arms refresh. Every list load goes through
 * getHttpMyMerchant, which reads the shared PAGENO, shoptype, typeid and cityid fields, so each
 * caller sets PAGENO first. The three filter buttons open a dropdown built from one shared label
 * list, and picking an entry sets the matching filter and reloads from page 1.
 */
package com.elsatro.client.module.fragment;

import retrofit2.Call;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseFragment;
import com.elsatro.client.bean.ShopType;
import com.elsatro.client.bean.UserHaveMerchantData;
import com.elsatro.client.bean.UserShopCity;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.Glide.GlideImgManager;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.discountpage.activity.AllProceedsActivity;
import com.elsatro.client.module.discountpage.activity.MerchantDetailsActivity;
import com.elsatro.client.module.discountpage.activity.MerchantProceedsActivity;
import com.elsatro.client.module.discountpage.activity.SearchHistoryActivity;
import com.elsatro.client.module.main.MainActivity;
import com.elsatro.client.module.minepage.activity.LoginActivity;
import com.elsatro.client.module.minepage.activity.WithDrawActivity;
import com.elsatro.client.module.varyview.VaryViewHelper;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;
import com.elsatro.client.utils.DoubleUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.CustomPopupWindow;
import com.elsatro.client.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscountFragment extends BaseFragment {
    private VaryViewHelper varyViewHelper;
    private RefreshLayout refreshlayout;
    private TextView tv_allproceed;
    private CustomPopupWindow customPopupWindow;
    /**
     * Labels of the dropdown that is currently open, cleared and refilled on every open; a clicked
     * position is used as an index back into listtype or listcity, so the order must match those
     * lists.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Shop kinds for the kind filter, with a local "全部" entry placed at index 0 so that popup
     * position equals list index.
     */
    private List<ShopType.DataBean> listtype = new ArrayList<>();
    /**
     * Page to request next; reset to 1 on refresh, on resume and on every filter change.
     */
    private int PAGENO = 1;
    private String shoptype;//商家标识(1:自营，2:第三方，3:合作方,为空查全部)
    /**
     * Sent as-is with each merchant request; it stays unset until a kind is picked, and the "全部"
     * entry gives it that entry's type id.
     */
    private String typeid;//商主种类id
    /**
     * Empty string after picking the "全部城市" entry, otherwise the chosen city's id.
     */
    private String cityid;//城市id
    private TextView bt_type, bt_kind, bt_city;
    private ImageView iv_toTop, iv_left;
    /**
     * Binds each merchant row; it wraps listmerchant, and responses reach it through
     * reloadListView.
     */
    private CommonAdapter<UserHaveMerchantData.DataBean.UserShopCountVoListBean> adapter;
    private List<UserHaveMerchantData.DataBean.UserShopCountVoListBean> listmerchant = new ArrayList<>();
    private ListView home_listview;
    /**
     * Page count from the last successful response; onLoad stops asking for more once PAGENO
     * reaches it.
     */
    private int TOTALPAGES = 1;
    /**
     * Replaced wholesale by each successful city response, then given a "全部城市" entry at index 0.
     */
    private List<UserShopCity.DataBean.UserShopCountListBean> listcity = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discountpage_content;
    }

    @Override
    protected void initData() {
        // Runs after the views are found; setAdapter and the click wiring use fields that initView
        // assigns, so they would be null if this ran first.
        super.initData();

        ViewUtils.setOnClickListeners(this,
                iv_toTop,
                iv_left,
                tv_allproceed,
                bt_type, bt_kind, bt_city);

        // Filter lists load asynchronously; until they arrive, the kind and city dropdowns have
        // nothing to show and do not open.
        getHttpShoptype();
        if (!TextUtils.isEmpty(SPutils.get("userid"))) {
            getHttpShopCity();
        }
        setAdapter();
        refreshData();


    }

    private void setAdapter() {
        // The row views are fields of the adapter and are reassigned on every convert call, so
        // they only ever refer to the row being bound.
        adapter = new CommonAdapter<UserHaveMerchantData.DataBean.UserShopCountVoListBean>(getContext(),
                listmerchant, R.layout.item_fg_first_lv) {
            public TextView tv_withdraw;
            public TextView tv_name2;
            public ImageView iv_mlogo;
            public ImageView iv_type;
            public ImageView iv_type3;
            private LinearLayout lt3;
            public ImageView iv_type2;
            public TextView bt_bal;

            @Override
            public void convert(ViewHolder holder, UserHaveMerchantData.DataBean.UserShopCountVoListBean item, int i) {
                tv_withdraw = holder.getView(R.id.tv_withdraw);
                tv_name2 = holder.getView(R.id.tv_name2);
                iv_mlogo = holder.getView(R.id.iv_mlogo);
                iv_type = holder.getView(R.id.iv_type);
                iv_type2 = holder.getView(R.id.iv_type2);
                iv_type3 = holder.getView(R.id.iv_type3);
                lt3 = holder.getView(R.id.lt3);
                bt_bal = holder.getView(R.id.bt_bal);

                // Uses the same placeholder image while loading and on error.
                GlideImgManager.glideLoader(DiscountFragment.this.getContext(),
                        item.getShopPic(),
                        R.mipmap.bac_jiazai_tupian,
                        R.mipmap.bac_jiazai_tupian, iv_mlogo, 1);


                //商家名称
                holder.setText(R.id.tv_name, item.getSpendShopName());
                //可提现
                holder.setText(R.id.tv_money, "可提现" + DoubleUtils.getStrDouble(item.getTotalIncome()) + "元");
                //提成比为
                holder.setText(R.id.tv_percent, item.getTotalScale() + "%");
                //占商家开店成本
                holder.setText(R.id.tv_det, "(占商家开店成本" + DoubleUtils.getStrDouble(item.getAccountOpeningCost()) + "元)");
                //昨日收益
                holder.setText(R.id.tv_yes_mo, DoubleUtils.getStrDouble(item.getEarningsYesterday()) + "元");

                // Badge for the shop itself; second-level rows also show the spend shop's type on
                // iv_type3 below.
                if (1 == item.getShopType()) {
                    // Only shop types 1, 2 and 3 set an icon; any other value leaves the image the
                    // view already had.
                    iv_type.setImageResource(R.mipmap.got_it);
                }
                if (2 == item.getShopType()) {
                    iv_type.setImageResource(R.mipmap.got_it_two);
                }
                if (3 == item.getShopType()) {
                    iv_type.setImageResource(R.mipmap.got_it_three);
                }
                // Same three values for the spend shop, drawn from the blue icon set.
                if (1 == item.getSpendShopType()) {
                    iv_type2.setImageResource(R.mipmap.i_got_it_blue);
                }
                if (2 == item.getSpendShopType()) {
                    iv_type2.setImageResource(R.mipmap.i_got_it_blue_three);
                }
                if (3 == item.getSpendShopType()) {
                    iv_type2.setImageResource(R.mipmap.i_got_it_blue_two);
                }

                // Equal ids mark a first-level row, which hides the second name and its badge row;
                // different ids show the shop's name under the spend shop's name.
                if (item.getShopId().equals(item.getSpendShopId())) {
                    lt3.setVisibility(View.GONE);
                    tv_name2.setVisibility(View.GONE);
                } else {
                    //二级商家
                    tv_name2.setVisibility(View.VISIBLE);
                    lt3.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_name2, item.getShopName());
                    if (1 == item.getSpendShopType()) {
                        iv_type3.setImageResource(R.mipmap.got_it);
                    }
                    if (2 == item.getSpendShopType()) {
                        iv_type3.setImageResource(R.mipmap.got_it_two);
                    }
                    if (3 == item.getSpendShopType()) {
                        iv_type3.setImageResource(R.mipmap.got_it_three);
                    }


                }
                // Listeners are set again on each bind so they always capture the row's current
                // item.
                tv_withdraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DiscountFragment.this.getContext(), WithDrawActivity.class);
                        // The withdraw screen gets the row's withdrawable total under the "money"
                        // extra.
                        intent.putExtra("money", item.getTotalIncome());
                        UIUtils.startActivity(intent);
                    }
                });
                bt_bal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the proceeds screen for the spend shop, passing its name and id.
                        Intent intent = new Intent(DiscountFragment.this.getContext(), MerchantProceedsActivity.class);
                        intent.putExtra("merchantname", item.getSpendShopName());
                        intent.putExtra("shopid", item.getSpendShopId());
                        UIUtils.startActivity(intent);
                    }
                });
            }
        };
        home_listview.setAdapter(adapter);
        home_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the spend shop, not the row's shop.
                if (adapter.getItem(position) != null) {
                    /*商家详情*/
                    Intent intent = new Intent(getContext(), MerchantDetailsActivity.class);
                    intent.putExtra("shopid", adapter.getItem(position).getSpendShopId());
                    UIUtils.startActivity(intent);
                }
            }
        });
    }

    private void refreshData() {
        // Logged out, onResume shows the login prompt and sends no request; a refresh here would
        // replace the prompt with the error view.
        if (!TextUtils.isEmpty(SPutils.get("userid"))) {
            refreshlayout.autoRefresh();
        }
        // A pull restarts from page 1, so getHttpMyMerchant sees PAGENO == 1 and hands the rows to
        // the adapter as a fresh list.
        refreshlayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                PAGENO = 1;
                getHttpMyMerchant();
            }
        });
        refreshlayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: with TOTALPAGES 3, pages 2 and 3 are requested; at PAGENO 3 the else
                // branch only ends the loading state.
                if (PAGENO <TOTALPAGES) {
                    PAGENO++;
                    getHttpMyMerchant();
                } else {
                    refreshlayout.setLoading(false);
                }

            }
        });
    }

    /*   我的商家*/
    private void getHttpMyMerchant() {
        // Request arguments come from the shared fields: an empty shoptype means every shop type;
        // the empty fifth argument is sent the same way on each call.
        RetrofitManager.getInstance().userShopCount(SPutils.get("userid"),
                shoptype,
                typeid,
                cityid,
                "",
                PAGENO).enqueue(new MyCallback<UserHaveMerchantData>() {
            @Override
            public void onResponse(UserHaveMerchantData baseBean) {
                if (SuccessUtils.isSuccess(baseBean.getMeta().getCode())) {

                    // Each successful page overwrites TOTALPAGES, so a filter change also resets
                    // the load-more limit.
                    TOTALPAGES = baseBean.getData().getTotalPage();
                    // The boolean is true only for page 1, so the first page is passed as a new
                    // list and later pages go in as further pages of the current one.
                    if (PAGENO == 1) {
                        adapter.reloadListView(baseBean.getData().getUserShopCountVoList(), true);
                    } else {
                        adapter.reloadListView(baseBean.getData().getUserShopCountVoList(), false);
                    }
                }

                // Runs even when the meta code reports failure, so the view follows whatever rows
                // the adapter already holds.
                if (adapter.getCount() == 0)
                    varyViewHelper.showEmptyView();
                else
                    varyViewHelper.showDataView();
                // Every one of the three paths ends the refresh, so the spinner never stays on.
                refreshlayout.finishRefresh();
            }

            @Override
            public void onFailure(ErrorBean error) {
                // A failed response shows the empty view, while the Throwable failure below shows
                // the error view.
                varyViewHelper.showEmptyView();
                refreshlayout.finishRefresh();
            }

            @Override
            public void onFailure(Call<UserHaveMerchantData> call, Throwable t) {
                super.onFailure(call, t);
                varyViewHelper.showErrorView();
                refreshlayout.finishRefresh();
            }
        });
    }

    /*商主种类*/
    private void getHttpShoptype() {
        RetrofitManager.getInstance().shoptype().enqueue(new MyCallback<ShopType>() {
            @Override
            public void onResponse(ShopType baseBean) {

                // The "全部" entry is built with only a name, so choosing it sends that entry's type
                // id as the kind filter.
                if (SuccessUtils.isSuccess(baseBean.getMeta().getCode())) {
                    ShopType.DataBean bean = new ShopType.DataBean();
                    bean.setName("全部");
                    listtype.add(0, bean);
                    listtype.addAll(baseBean.getData());

                } else {
                    // A non-success code only shows the server message; listtype stays as it was.
                    UIUtils.showToast(baseBean.getMeta().getMessage());
                }
            }

            @Override
            public void onFailure(ErrorBean error) {
            }
        });
    }

    /*用户得到商家地址列表 */
    private void getHttpShopCity() {
        RetrofitManager.getInstance().usershopcity(SPutils.get("userid")).enqueue(new MyCallback<UserShopCity>() {
            @Override
            public void onResponse(UserShopCity baseBean) {

                if (SuccessUtils.isSuccess(baseBean.getMeta().getCode())) {
                    // Takes the server's list itself, then puts the "全部城市" entry with an empty
                    // city id at index 0.
                    listcity = baseBean.getData().getUserShopCountList();
                    UserShopCity.DataBean.UserShopCountListBean bean = new UserShopCity.DataBean.UserShopCountListBean();
                    bean.setCityId("");
                    bean.setCityName("全部城市");
                    listcity.add(0, bean);
                }

            }

            @Override
            public void onFailure(ErrorBean error) {
            }
        });
    }

    /**
     * 0是商家标识，1是商主种类，2是城市
     *
     * @param type
     */
    private void initPopupType(final int type) {
        // The list is rebuilt from scratch so its positions match the source used by the click
        // handler below.
        list.clear();
        // Type 0 always has four fixed labels; types 1 and 2 copy names from listtype and listcity
        // in order.
        if (type == 0) {
            list.add("全部");
            list.add("自营");
            list.add("第三方");
            list.add("合作方");
        } else if (type == 1) {
            for (int i = 0; i < listtype.size(); i++) {
                list.add(listtype.get(i).getName());
            }
        } else {
            for (int i = 0; i < listcity.size(); i++) {
                list.add(listcity.get(i).getCityName());
            }
        }
        AdapterView.OnItemClickListener onItemClickListener;
        onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight to the shop flag: e.g. picking "第三方" at position 2 sets
                // shoptype to "2", and position 0 clears it.
                if (type == 0) {
                    bt_type.setText(list.get(position));
                    if (position == 0) {
                        shoptype = "";
                    } else {
                        shoptype = position + "";
                    }
                } else if (type == 1) {
                    bt_kind.setText(list.get(position));
                    // Reads listtype at the clicked position, which lines up because list was
                    // filled from it in the same order.
                    typeid = listtype.get(position).getTypeId();
                } else {
                    bt_city.setText(list.get(position));
                    cityid = listcity.get(position).getCityId();
                }
                // Any choice closes the popup and reloads from page 1 with the new filter.
                customPopupWindow.dismiss();
                PAGENO = 1;
                getHttpMyMerchant();
            }
        };
        // With an empty label list, e.g. before the kind or city list arrives or when logged out,
        // no popup is shown.
        if (list != null && list.size() > 0) {
            customPopupWindow = new CustomPopupWindow(getContext(), onItemClickListener, list);
            // All three dropdowns anchor under bt_type.
            customPopupWindow.showAsDropDown(bt_type, 0, 0);
            // The shared background view on MainActivity is shown while the popup is open and
            // hidden again on dismiss.
            MainActivity.fg_background.setVisibility(View.VISIBLE);
            customPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // 在dismiss中恢复透明度
                @Override
                public void onDismiss() {
                    MainActivity.fg_background.setVisibility(View.GONE);
                    backgroundAlpha(1f);
                    // Dismissal resets all three buttons to gray with the normal arrow, whichever
                    // one opened the popup.
                    bt_kind.setTextColor(getResources().getColor(R.color.text_gray6));
                    bt_type.setTextColor(getResources().getColor(R.color.text_gray6));
                    bt_city.setTextColor(getResources().getColor(R.color.text_gray6));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Drawable drawable = getResources().getDrawable(R.drawable.merchant_too_ico_chance_nor);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        bt_kind.setCompoundDrawables(null, null, drawable, null);
                        bt_type.setCompoundDrawables(null, null, drawable, null);
                        bt_city.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        }
    }


    @Override
    protected void processClick(View view) {
        super.processClick(view);
        // Each filter button opens its popup, then marks itself with the theme color and the
        // selected arrow and resets the other two; below API 21 only the text colors change.
        switch (view.getId()) {
            case R.id.bt_type:
                initPopupType(0);
                bt_type.setTextColor(getResources().getColor(R.color.themcolor));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = getResources().getDrawable(R.drawable.merchant_too_ico_chance_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bt_type.setCompoundDrawables(null, null, drawable, null);
                }
                bt_kind.setTextColor(getResources().getColor(R.color.text_gray6));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = getResources().getDrawable(R.drawable.merchant_too_ico_chance_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bt_kind.setCompoundDrawables(null, null, drawable, null);
                }
                bt_city.setTextColor(getResources().getColor(R.color.text_gray6));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = getResources().getDrawable(R.drawable.merchant_too_ico_chance_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bt_city.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.bt_kind:
                initPopupType(1);
                bt_type.setTextColor(getResources().getColor(R.color.text_gray6));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = getResources().getDrawable(R.drawable.merchant_too_ico_chance_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bt_type.setCompoundDrawables(null, null, drawable, null);
                }
                bt_kind.setTextColor(getResources().getColor(R.color.themcolor));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = getResources().getDrawable(R.drawable.merchant_too_ico_chance_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bt_kind.setCompoundDrawables(null, null, drawable, null);
                }
                bt_city.setTextColor(getResources().getColor(R.color.text_gray6));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = getResources().getDrawable(R.drawable.merchant_too_ico_chance_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bt_city.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.bt_city:
                // The city request is async and initPopupType runs right away, so this popup shows
                // the cities already held and the refreshed list applies on the next open.
                if (!TextUtils.isEmpty(SPutils.get("userid"))) {
                    getHttpShopCity();
                }
                initPopupType(2);
                bt_type.setTextColor(getResources().getColor(R.color.text_gray6));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = getResources().getDrawable(R.drawable.merchant_too_ico_chance_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bt_type.setCompoundDrawables(null, null, drawable, null);
                }
                bt_kind.setTextColor(getResources().getColor(R.color.text_gray6));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = getResources().getDrawable(R.drawable.merchant_too_ico_chance_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bt_kind.setCompoundDrawables(null, null, drawable, null);
                }
                bt_city.setTextColor(getResources().getColor(R.color.themcolor));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = getResources().getDrawable(R.drawable.merchant_too_ico_chance_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    bt_city.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.iv_toTop:
                home_listview.smoothScrollToPosition(0);
                break;

            case R.id.iv_left:
                UIUtils.startActivity(SearchHistoryActivity.class);
                break;
            case R.id.tv_allproceed:
                // Logged-out users are sent to login instead of the proceeds screen.
                if (TextUtils.isEmpty(SPutils.get("userid"))) {
                    UIUtils.startActivity(LoginActivity.class);
                } else {
                    UIUtils.startActivity(AllProceedsActivity.class);
                }

                break;
        }
    }


    @Override
    protected void initView() {
        iv_toTop = (ImageView) findViewById(R.id.iv_toTop);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        bt_type = (TextView) findViewById(R.id.bt_type);
        bt_kind = (TextView) findViewById(R.id.bt_kind);
        bt_city = (TextView) findViewById(R.id.bt_city);
        home_listview = (ListView) findViewById(R.id.home_listview);
        tv_allproceed = (TextView) findViewById(R.id.tv_allproceed);
        refreshlayout = (RefreshLayout) findViewById(R.id.refreshlayout);
        // The helper swaps views inside refreshlayout; its retry click reloads with the current
        // PAGENO and filters.
        varyViewHelper = VaryViewHelperUtils.getViewHelper(getContext(), refreshlayout, R.layout.layout_emptyview_discount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHttpMyMerchant();

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();

        // Logged-out users get a different empty layout and no request; logged-in users reload
        // from the first page on every resume.
        if (TextUtils.isEmpty(SPutils.get("userid"))) {
            // Swaps the helper's empty view, so logged-out users see a different empty layout from
            // the no-merchants case.
            varyViewHelper.setUpEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview_qrcode, null));
            varyViewHelper.showEmptyView();
        } else {
            varyViewHelper.setUpEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview_discount, null));
            // The reload starts from page 1 with the filters that are set now.
            PAGENO = 1;
            getHttpMyMerchant();
        }
    }
}

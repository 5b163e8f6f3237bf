/*
 * Shows a paged list of merchants matching a search name passed in by intent, either among the
 * user's own merchants or among all merchants, chosen by the "activity" extra. initView reads the
 * extras. initData then builds the empty/error view helper, wires pull-to-refresh and load-more,
 * installs one of two adapters and fetches page 1. getData routes each fetch to getHttpMyShop or
 * getHttpShop, whose callbacks share PAGENO and TOTALPAGES with the refresh listeners: a load-more
 * raises PAGENO before the request, and a failed later page steps it back. Tapping the back icon,
 * the search field or the search button closes the screen.
 */
package com.elsatro.client.module.discountpage.activity;

import retrofit2.Call;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.ShopBean;
import com.elsatro.client.bean.UserHaveMerchantData;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.Glide.GlideImgManager;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.fragment.MerchantFragment;
import com.elsatro.client.module.minepage.activity.WithDrawActivity;
import com.elsatro.client.module.varyview.VaryViewHelper;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;
import com.elsatro.client.utils.DoubleUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchMerchantActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.home_listview)
    ListView homeListview;
    @BindView(R.id.ly_title)
    LinearLayout ly_title;
    @BindView(R.id.search_materialrefresh)
    RefreshLayout materialrefresh;
    /**
     * Search text read once in initData from the field that initView filled; it is sent with every
     * page request and is not read again afterwards.
     */
    private String searchname;
    // 0: search among the user's own merchants, otherwise search all merchants
    private int activity;
    /**
     * Page size sent only with the all-merchant request; the own-merchant request sends PAGENO
     * alone.
     */
    private static final int PAGESIZE = 10;
    /**
     * Current 1-based page: refresh resets it to 1, load-more increments it before fetching, and
     * the failure paths decrement it for pages above 1.
     */
    private int PAGENO = 1;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so load-more
     * fetches nothing before the first page succeeds.
     */
    private int TOTALPAGES;
    private Context context;
    private CommonAdapter<ShopBean.DataBean.ListBean> adapter;
    private VaryViewHelper varyViewHelper;
    /**
     * Never assigned in this class, so the all-merchant request always sends 0 here.
     */
    private int STATE;
    private CommonAdapter<UserHaveMerchantData.DataBean.UserShopCountVoListBean> myshopadapter;
    /**
     * Backing lists handed to the two adapters when they are built; initData creates only the
     * adapter that matches activity.
     */
    private List<ShopBean.DataBean.ListBean> listbean = new ArrayList<>();
    private List<UserHaveMerchantData.DataBean.UserShopCountVoListBean> listmerchant = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serachmerchant;
    }

    @Override
    protected void initView() {
        // Stored here because both adapters and their click handlers load images and build intents
        // with it.
        context = this;
        ViewUtils.setOnClickListeners(this, ivLeft, tvSearch, etSearch);
        // Prefills the search text from the "name" extra; initData copies it into searchname, so
        // initView has to run first.
        etSearch.setText(getIntent().getStringExtra("name"));
        activity = getIntent().getIntExtra("activity", 0);
        if (activity == 0){
            etSearch.setHint("请输入您已得到股权商家的名称");
        }else {
            etSearch.setHint("请输入商家名称");
        }

    }

    @Override
    protected void initData() {
        searchname = etSearch.getText().toString();
        // The view helper and the chosen adapter must exist before getData, because the response
        // callbacks call varyViewHelper and the adapter directly.
        initEmpty();
        setMateRefresh();
        if (activity == 0)
            setMyShopAdapter();
        else
            setAdapter();
        getData();
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        // Each listed id closes the screen; none of them starts a search here.
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.et_search:
            case R.id.tv_search:
            case R.id.ly_title:
                finish();
                break;
        }
    }

    private void getData() {
        if (activity == 0)
            getHttpMyShop();
        else
            getHttpShop();
    }

    /**
     * Requests page PAGENO of the user's merchants matching searchname, with the user id read from
     * SPutils under "userid" and three empty string arguments; no page size is sent.
     */
    private void getHttpMyShop() {
        RetrofitManager.getInstance().userShopCount(SPutils.get("userid"), "", "", "",searchname, PAGENO)
                .enqueue(new MyCallback<UserHaveMerchantData>() {
                    @Override
                    public void onFailure(Call<UserHaveMerchantData> call, Throwable t) {
                        super.onFailure(call, t);
                        // On page 1 a transport failure shows the error view and a server-side
                        // failure (ErrorBean) the empty view; a failed later page keeps the rows
                        // and steps PAGENO back, so the next load-more asks for it again. Both
                        // stop the refresh spinner so it does not keep spinning.
                        if (PAGENO > 1) PAGENO--; else varyViewHelper.showErrorView();
                        materialrefresh.finishRefresh();
                    }

                    @Override
                    public void onFailure(ErrorBean result) {
                        if (PAGENO > 1) PAGENO--; else varyViewHelper.showEmptyView();
                        materialrefresh.finishRefresh();
                    }

                    @Override
                    public void onResponse(UserHaveMerchantData result) {
                        // On success, totalPage updates TOTALPAGES, and reloadListView gets true
                        // for page 1 and false for any later page, so refresh and load-more
                        // results are handed over differently.
                        if (SuccessUtils.isSuccess(result.getMeta().getCode())) {
                            TOTALPAGES = result.getData().getTotalPage();
                            if (PAGENO == 1) {
                                myshopadapter.reloadListView(result.getData().getUserShopCountVoList(), true);
                            } else {
                                myshopadapter.reloadListView(result.getData().getUserShopCountVoList(), false);
                            }
                        } else if (PAGENO > 1) PAGENO--;
                        // The empty or data view follows the adapter's row count after every
                        // response, successful or not: a failed page 2 with ten rows already shown
                        // keeps the data view, while a first page with no rows shows the empty
                        // view.
                        if (myshopadapter.getCount() == 0) {
                            varyViewHelper.showEmptyView();
                        } else {
                            varyViewHelper.showDataView();
                        }
                        materialrefresh.finishRefresh();
                    }
                });
    }

    /**
     * Requests page PAGENO of all merchants with PAGESIZE rows, passing searchname, STATE and the
     * city and shop type held in MerchantFragment's static fields.
     */
    private void getHttpShop() {
        RetrofitManager.getInstance()
                .shoppage(PAGENO, PAGESIZE, searchname, STATE, MerchantFragment.CITYNO, MerchantFragment.SHOPTYPE, "")
                .enqueue(new MyCallback<ShopBean>() {
                    @Override
                    public void onFailure(Call<ShopBean> call, Throwable t) {
                        super.onFailure(call, t);
                        if (PAGENO > 1) PAGENO--; else varyViewHelper.showErrorView();
                        materialrefresh.finishRefresh();
                    }

                    @Override
                    public void onFailure(ErrorBean result) {
                        if (PAGENO > 1) PAGENO--; else varyViewHelper.showEmptyView();
                        materialrefresh.finishRefresh();
                    }

                    @Override
                    public void onResponse(ShopBean result) {
                        if (SuccessUtils.isSuccess(result.getMeta().getCode())) {
                            // The all-merchant response reports its page count as pages rather
                            // than totalPage.
                            TOTALPAGES = result.getData().getPages();
                            LogUtils.d(TOTALPAGES + "=================");
                            if (PAGENO == 1) {
                                // Only page 1 chooses between the empty and data views, and only a
                                // null list chooses the empty one; later pages leave the current
                                // view as it is.
                                if (result.getData().getList() != null) {
                                    varyViewHelper.showDataView();
                                } else {
                                    varyViewHelper.showEmptyView();
                                }
                                adapter.reloadListView(result.getData().getList(), true);
                            } else {
                                adapter.reloadListView(result.getData().getList(), false);
                            }
                        } else {
                            // A non-success code shows the server's message and leaves the current
                            // rows unchanged; a failed later page steps PAGENO back.
                            UIUtils.showToast(result.getMeta().getMessage());
                            if (PAGENO > 1) PAGENO--;
                        }
                        materialrefresh.finishRefresh();
                    }
                });
    }


    /**
     * Wraps materialrefresh so the helper can swap it for the merchant empty layout or an error
     * view and back again.
     */
    private void initEmpty() {
        varyViewHelper = VaryViewHelperUtils.getViewHelper(this, materialrefresh, R.layout.layout_emptyview_merchant, null);
    }

    private void setAdapter() {
        adapter = new CommonAdapter<ShopBean.DataBean.ListBean>(this, listbean, R.layout.item_fg_merchant_lv) {
            public ImageView iv_logo;
            public ImageView iv_type;
            private String shoptype;

            @Override
            public void convert(ViewHolder holder, ShopBean.DataBean.ListBean item, int position) {
                // These adapter fields hold the views of the row being bound and are overwritten
                // on every convert call.
                iv_logo = holder.getView(R.id.iv_logo);
                iv_type = holder.getView(R.id.iv_type);
                // The same placeholder image is used while loading and when loading fails.
                GlideImgManager.glideLoader(context, item.getLogo(),
                        R.mipmap.bac_jiazai_tupian,
                        R.mipmap.bac_jiazai_tupian,
                        iv_logo, 1);
                // Shop types 1 to 3 map to the three labels shown in the mark line; any other
                // leaves it empty.
                shoptype = "";
                if (1 == item.getShopType()) {
                    shoptype = "自营";
                } else if (2 == item.getShopType()) {
                    shoptype = "第三方";
                } else if (3 == item.getShopType()) {
                    shoptype = "合作方";
                }
                // The mark line joins city, type name and the shop-type label with middle dots;
                // for type 2 it reads city·typeName·第三方.
                holder.setText(R.id.tv_mark, item.getCity() + "·" + item.getTypeName() + "·" + shoptype);
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_areaname, item.getAddress());
                holder.setText(R.id.tv_money, "股权100%");
                // Scale is a fraction: 0.5 * 100 gives "50%", rounded to a whole percent.
                holder.setText(R.id.tv_moneyper, "根据消费金额" + Math.round(item.getScale() * 100.0) + "%赠送");
                // Cost price is shown in units of ten thousand: 250000 / 10000d gives 25.0, which
                // getStrDouble formats before the 万 unit.
                holder.setText(R.id.tv_merchantmoney, "开店成本:\t" + DoubleUtils.getStrDouble(item.getCostsPrice() / 10000d + "") + "万");

                // The iv_type marker shows only when the remaining cost price is exactly 0.
                if (item.getResidueCostsPrice() == 0) {
                    iv_type.setVisibility(View.VISIBLE);
                } else {
                    iv_type.setVisibility(View.GONE);
                }
            }
        };
        homeListview.setAdapter(adapter);
        homeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem is checked for null before the id is read, and the details screen
                // receives this row's shopId.
                if (adapter.getItem(position) != null) {
                    Intent intent = new Intent(context, MerchantDetailsActivity.class);
                    intent.putExtra("shopid", adapter.getItem(position).getShopId());
                    UIUtils.startActivity(intent);
                }
            }
        });
    }

    private void setMateRefresh() {
        materialrefresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh restarts from page 1, which also makes the callbacks pass true
                // to reloadListView and choose the empty or data view again.
                PAGENO = 1;
                getData();
            }
        });
        materialrefresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The loading state is cleared at once, without waiting for the request that
                // follows. Example: with TOTALPAGES 3, a load at PAGENO 2 fetches page 3, and a
                // load at PAGENO 3 fetches nothing.
                materialrefresh.setLoading(false);
                if (PAGENO < TOTALPAGES) {
                    PAGENO++;
                    getData();
                } else {
                    materialrefresh.setLoading(false);
                }
            }
        });
    }

    private void setMyShopAdapter() {
        // Uses the context stored in initView and the item_fg_first_lv row layout.
        myshopadapter = new CommonAdapter<UserHaveMerchantData.DataBean.UserShopCountVoListBean>(context, listmerchant, R.layout.item_fg_first_lv) {
            public ImageView iv_mlogo;
            public TextView tv_withdraw;
            public ImageView iv_type;
            public ImageView iv_type2;
            public ImageView iv_type3;
            public TextView bt_bal;
            private LinearLayout lt3;

            @Override
            public void convert(ViewHolder holder, UserHaveMerchantData.DataBean.UserShopCountVoListBean item, int position) {
                tv_withdraw = holder.getView(R.id.tv_withdraw);
                iv_mlogo = holder.getView(R.id.iv_mlogo);
                iv_type = holder.getView(R.id.iv_type);
                iv_type2 = holder.getView(R.id.iv_type2);
                iv_type3 = holder.getView(R.id.iv_type3);
                lt3 = holder.getView(R.id.lt3);
                bt_bal = holder.getView(R.id.bt_bal);

                GlideImgManager.glideLoader(context, item.getShopPic(),
                        R.mipmap.bac_jiazai_tupian,
                        R.mipmap.bac_jiazai_tupian,
                        iv_mlogo, 1);
                holder.setText(R.id.tv_name, item.getSpendShopName());
                holder.setText(R.id.tv_money, "可提现" + DoubleUtils.getStrDouble(item.getTotalIncome()) + "元");
                // totalScale is shown as it comes, with no scaling, whereas setAdapter multiplies
                // scale by 100.
                holder.setText(R.id.tv_percent, item.getTotalScale() + "%");
                holder.setText(R.id.tv_det, "(占商家开店成本" + DoubleUtils.getStrDouble(item.getAccountOpeningCost()) + "元)");
                holder.setText(R.id.tv_yes_mo, DoubleUtils.getStrDouble(item.getEarningsYesterday()) + "元");

                // Shop types 1, 2 and 3 choose the icon for iv_type; iv_type2 uses spendShopType
                // with its own icon set.
                if (1 == item.getShopType()) {
                    iv_type.setImageResource(R.mipmap.got_it);
                }
                if (2 == item.getShopType()) {
                    iv_type.setImageResource(R.mipmap.got_it_two);
                }
                if (3 == item.getShopType()) {
                    iv_type.setImageResource(R.mipmap.got_it_three);
                }

                if (1 == item.getSpendShopType()) {
                    iv_type2.setImageResource(R.mipmap.i_got_it_blue);
                }
                if (2 == item.getSpendShopType()) {
                    iv_type2.setImageResource(R.mipmap.i_got_it_blue_three);
                }
                if (3 == item.getSpendShopType()) {
                    iv_type2.setImageResource(R.mipmap.i_got_it_blue_two);
                }


                // The second line, naming shopName, appears only when the shop and the spend shop
                // differ; its icon follows spendShopType, not shopType.
                if (item.getShopId().equals(item.getSpendShopId())) {
                    lt3.setVisibility(View.GONE);
                } else {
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


                // Click listeners are set again on every bind, so the buttons of a recycled row
                // act on the item the row currently shows.
                tv_withdraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WithDrawActivity.class);
                        // The withdraw screen receives totalIncome under "money", the same value
                        // shown as withdrawable in tv_money.
                        intent.putExtra("money", item.getTotalIncome());
                        UIUtils.startActivity(intent);
                    }
                });

                bt_bal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MerchantProceedsActivity.class);
                        intent.putExtra("merchantname", item.getSpendShopName());
                        intent.putExtra("shopid", item.getSpendShopId());
                        UIUtils.startActivity(intent);
                    }
                });
            }
        };
        homeListview.setAdapter(myshopadapter);
        homeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (myshopadapter.getItem(position) != null) {
                    Intent intent = new Intent(context, MerchantDetailsActivity.class);
                    // Row taps here open details for spendShopId, whereas the all-merchant list
                    // uses shopId.
                    intent.putExtra("shopid", myshopadapter.getItem(position).getSpendShopId());
                    UIUtils.startActivity(intent);
                }
            }
        });

    }

}

/*
 * Shows a merchant's earnings screen for the shop id passed in the intent: a summary header, two
 * tabs and a paged list filled from the server. The selected tab sets TYPE, which picks both the
 * request getData sends and how each row is formatted, while the header figures come from the
 * summary kept in dataBean. The time filter fields, PageNo and TOTALPAGES are shared by every
 * request. So each filter change, tab switch or pull-down resets PageNo to 1 before reloading, and
 * load-more advances it only while pages remain.
 */
package com.elsatro.client.module.discountpage.activity;

import retrofit2.Call;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.TakeMoney;
import com.elsatro.client.bean.UserShopCountAll;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.varyview.VaryViewHelper;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;
import com.elsatro.client.utils.DoubleUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

//商家收益
public class MerchantProceedsActivity extends BaseActivity {
    @BindView(R.id.tv_allmo)
    TextView tv_allmo;
    @BindView(R.id.tv_allmo2)
    TextView tv_allmo2;
    @BindView(R.id.tv_allwith)
    TextView tv_allwith;
    @BindView(R.id.tv_allwith2)
    TextView tv_allwith2;
    @BindView(R.id.tblayout)
    TabLayout tblayout;
    @BindView(R.id.lt_timesel)
    LinearLayout lt_timesel;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_time_select)
    TextView tv_time_select;
    @BindView(R.id.refreshlayout)
    RefreshLayout refreshlayout;
    /**
     * Lets the request callbacks swap the refresh area for an empty or error view; built in
     * initView around refreshlayout.
     */
    private VaryViewHelper varyViewHelper;
    /**
     * 1-based page of the most recent request; stepped back when a later page fails, so it always
     * names the last page actually shown.
     */
    private int PageNo = 1;
    /**
     * Page count from the last successful response; it starts at 1, so load-more requests nothing
     * before any data has arrived.
     */
    private int TOTALPAGES = 1;
    private List<String> list = new ArrayList<>();
    /**
     * Time filter sent with every request; onActivityResult leaves at most one of month or the
     * timestart/timeend pair set and nulls the rest.
     */
    private String timestart;
    private String timeend;
    private String shopid;
    /**
     * Filter mode sent to the server: 0 all, 1 range, 2 month. It starts at 0 with every filter
     * null, so the first load asks for all records.
     */
    private int searchtype;
    private String month;
    private int TYPE;  //0每日收益 2股权收益
    /**
     * Backing list handed to the adapter in initAdapter.
     */
    public List<TakeMoney.DataBean.ListBean> listdata = new ArrayList<>();
    private CommonAdapter<TakeMoney.DataBean.ListBean> adapter;
    /**
     * Last successful summary; null until it arrives, so a tab switch before then only relabels
     * the captions and leaves the figures as they are.
     */
    private UserShopCountAll.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchantproceeds;
    }

    @Override
    protected void initData() {
        // initAdapter must run before getData, because every response callback writes into
        // adapter. TabLayout selects the first tab as it is added, before initTab attaches its
        // listener, so no onTabSelected fires for it and getData is called directly here.
        initTab();
        initAdapter();
        setMateRefresh();
        getData();
        // Runs alongside the list request; whichever tab is active when it returns decides which
        // figures fill the header.
        getHttpusershopcount();
    }

    @Override
    protected void initView() {
        String merchantname = getIntent().getStringExtra("merchantname");
        // Scopes both the list request and the summary request.
        shopid = getIntent().getStringExtra("shopid");
        mTitleBar.titleMiddle.setText("收益记录");
        ViewUtils.setOnClickListeners(this, lt_timesel);
        varyViewHelper = VaryViewHelperUtils.getViewHelper(this, refreshlayout, R.layout.layout_emptyview_discount_second, null);
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            case R.id.lt_timesel:  //去选择时间
                // The picker's answer comes back through onActivityResult below.
                UIUtils.startActivityForResult(new Intent(this, SelectTimeActivity.class), 110);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker type 0 (a month) sends searchtype 2 with month. Type 1 (range) sends searchtype 1
        // with timestart and timeend. Type 2 (all) sends searchtype 0 with all three null. A
        // missing extra reads as 0.
        if (resultCode == Activity.RESULT_OK) {
            switch (data.getIntExtra("type", 0)) {
                case 0:   //某月
                    timestart = null;
                    timeend = null;
                    month = data.getStringExtra("time");
                    tv_time_select.setText(month);
                    searchtype = 2;
                    break;
                case 1:   //某段
                    month = null;
                    timestart = data.getStringExtra("timestart");
                    timeend = data.getStringExtra("timeend");
                    tv_time_select.setText(timestart + "至" + timeend);
                    searchtype = 1;
                    break;
                case 2:  //全部
                    timestart = null;
                    timeend = null;
                    month = null;
                    tv_time_select.setText("全部");
                    searchtype = 0;
                    break;
            }
            // Any accepted filter restarts at page 1, so the reload takes the first-page branch in
            // the response callbacks.
            PageNo = 1;
            getData();
        }
    }

    private void getData() {
        // TYPE is only ever 0 or 2, as the tab listener sets it; each value has its own request,
        // and both read PageNo and the filter fields at call time.
        switch (TYPE) {
            case 0:
                getHttpGetdiscount();
                break;

            case 2:
                getHttpIncomeMoneyPer();
                break;
        }
    }

    //收益记录
    private void getHttpTakeMoney() {
        RetrofitManager.getInstance().takemoney(SPutils.get("userid"), timestart, timeend, searchtype, month, PageNo).enqueue(new MyCallback<TakeMoney>() {

            @Override
            public void onFailure(Call<TakeMoney> call, Throwable throwable) {
                super.onFailure(call, throwable);
                if (PageNo > 1) PageNo--; else varyViewHelper.showErrorView();
                refreshlayout.finishRefresh();
            }

            @Override
            public void onFailure(ErrorBean errorResponse) {
                if (PageNo > 1) PageNo--; else varyViewHelper.showEmptyView();
                refreshlayout.finishRefresh();
            }

            @Override
            public void onResponse(TakeMoney takeMoney) {
                if (SuccessUtils.isSuccess(takeMoney.getMeta().getCode())) {
                    TOTALPAGES = takeMoney.getData().getTotalPage();
                    if (PageNo == 1) {
                        adapter.reloadListView(takeMoney.getData().getList(), true);
                    } else {
                        adapter.reloadListView(takeMoney.getData().getList(), false);
                    }
                    if (adapter.getCount() == 0) {
                        varyViewHelper.showEmptyView();
                    } else {
                        varyViewHelper.showDataView();
                    }
                } else if (PageNo > 1) PageNo--;
                refreshlayout.setLoading(false);
                refreshlayout.finishRefresh();
            }
        });
    }

    //股权收益
    private void getHttpIncomeMoneyPer() {
        // Same filters as daily income, scoped to shopid. On page 1 a network failure shows the
        // error view and a server error the empty view; a failed later page keeps the rows and
        // steps PageNo back, so the next load-more asks for it again.
        RetrofitManager.getInstance().userIncomeper(SPutils.get("userid"), timestart, timeend, shopid, searchtype, month, PageNo).enqueue(new MyCallback<TakeMoney>() {

            @Override
            public void onFailure(Call<TakeMoney> call, Throwable throwable) {
                super.onFailure(call, throwable);
                if (PageNo > 1) PageNo--; else varyViewHelper.showErrorView();
                refreshlayout.finishRefresh();
            }

            @Override
            public void onFailure(ErrorBean errorResponse) {
                if (PageNo > 1) PageNo--; else varyViewHelper.showEmptyView();
                refreshlayout.finishRefresh();
            }

            @Override
            public void onResponse(TakeMoney takeMoney) {
                // A success code refreshes TOTALPAGES before the adapter is reloaded, so the next
                // load-more sees the new page count; the adapter's row count afterwards picks the
                // empty or data view.
                if (SuccessUtils.isSuccess(takeMoney.getMeta().getCode())) {
                    TOTALPAGES = takeMoney.getData().getTotalPage();
                    if (PageNo == 1) {
                        adapter.reloadListView(takeMoney.getData().getList(), true);
                    } else {
                        adapter.reloadListView(takeMoney.getData().getList(), false);
                    }
                    if (adapter.getCount() == 0) {
                        varyViewHelper.showEmptyView();
                    } else {
                        varyViewHelper.showDataView();
                    }
                } else if (PageNo > 1) PageNo--;
                // Both indicators are cleared after any response, so the next pull or load-more
                // can start.
                refreshlayout.setLoading(false);
                refreshlayout.finishRefresh();
            }
        });
    }

    //每日收益
    private void getHttpGetdiscount() {
        // Serves the daily-income tab (TYPE 0) and treats its results exactly as the equity
        // request does.
        RetrofitManager.getInstance().userIncomeper(SPutils.get("userid"), timestart, timeend, shopid, searchtype, month, PageNo).enqueue(new MyCallback<TakeMoney>() {

            @Override
            public void onFailure(Call<TakeMoney> call, Throwable throwable) {
                super.onFailure(call, throwable);
                if (PageNo > 1) PageNo--; else varyViewHelper.showErrorView();
                refreshlayout.finishRefresh();
            }

            @Override
            public void onFailure(ErrorBean errorResponse) {
                if (PageNo > 1) PageNo--; else varyViewHelper.showEmptyView();
                refreshlayout.finishRefresh();
            }

            @Override
            public void onResponse(TakeMoney takeMoney) {
                if (SuccessUtils.isSuccess(takeMoney.getMeta().getCode())) {
                    TOTALPAGES = takeMoney.getData().getTotalPage();
                    // Only page 1 takes this branch, which covers pull-down, tab switch and a new
                    // filter, since each of them resets PageNo first.
                    if (PageNo == 1) {
                        adapter.reloadListView(takeMoney.getData().getList(), true);
                    } else {
                        adapter.reloadListView(takeMoney.getData().getList(), false);
                    }
                    if (adapter.getCount() == 0) {
                        varyViewHelper.showEmptyView();
                    } else {
                        varyViewHelper.showDataView();
                    }
                } else if (PageNo > 1) PageNo--;
                refreshlayout.setLoading(false);
                refreshlayout.finishRefresh();
            }
        });
    }

    //商家汇总
    private void getHttpusershopcount() {
        // dataBean changes only on a success code, so the tab listener goes on using the last good
        // summary, or none.
        RetrofitManager.getInstance().usershopcountAll(SPutils.get("userid"), shopid).enqueue(new MyCallback<UserShopCountAll>() {

            @Override
            public void onFailure(ErrorBean errorResponse) {

            }

            @Override
            public void onResponse(UserShopCountAll usershopcount) {
                if (SuccessUtils.isSuccess(usershopcount.getMeta().getCode())) {
                    dataBean = usershopcount.getData();
                    // The figures of the tab shown when the summary arrives, as onTabSelected sets them.
                    if (TYPE == 0) {
                        tv_allmo.setText(DoubleUtils.getStrDouble(dataBean.getTotalIncome()));
                        tv_allwith.setText(DoubleUtils.getStrDouble(dataBean.getLastMonthEarnings()));
                    } else {
                        // The equity total is shown as returned plus a percent sign, while money
                        // figures pass through DoubleUtils.getStrDouble.
                        tv_allmo.setText(dataBean.getTotalScale() + "%");
                        tv_allwith.setText(DoubleUtils.getStrDouble(dataBean.getTotalCostPrice()));
                    }
                }
            }
        });
    }

    private void initAdapter() {
        // One row layout serves both tabs; convert reads TYPE at bind time, so a tab switch
        // changes how rows are filled the next time they are bound.
        adapter = new CommonAdapter<TakeMoney.DataBean.ListBean>(this, listdata, R.layout.item_allproceed) {
            @Override
            public void convert(ViewHolder viewHolder, TakeMoney.DataBean.ListBean item, int position) {
                switch (TYPE) {
                    case 0: //每日收益
                        viewHolder.setText(R.id.tv_name, "每日收益");
                        viewHolder.setText(R.id.tv_mon, "+" + DoubleUtils.getStrDouble(item.getMoney()));
                        viewHolder.setText(R.id.tv_date, item.getTime());
                        viewHolder.setText(R.id.tv_pro, "收益股权" + item.getScale() + "%");
                        break;
                    case 2:   //股权收益
                        viewHolder.setText(R.id.tv_name, "消费" + DoubleUtils.getStrDouble(item.getInvestment()) + "元");
                        viewHolder.setText(R.id.tv_mon, "收到股权" + item.getIncomeScale() + "%");
                        viewHolder.setText(R.id.tv_date, item.getTime());
                        viewHolder.setText(R.id.tv_pro, "占开店成本" + DoubleUtils.getStrDouble(item.getIncomeValue()) + "元");
                        break;

                }
            }

        };
        lv_list.setAdapter(adapter);
    }


    private void initTab() {
        // Two tabs, at positions 0 and 1; position 1 maps to TYPE 2, so TYPE never takes the value
        // 1.
        String[] tabTitle = new String[]{"收益记录(元)", "累计股权(%)"};
        for (int i = 0; i < tabTitle.length; i++) {
            final TabLayout.Tab tab = tblayout.newTab();
            tab.setText(tabTitle[i]);
            tblayout.addTab(tab);
        }

        tblayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each branch sets TYPE, relabels the two header captions and, if the summary has
                // arrived, refills the figures from dataBean the same way getHttpusershopcount
                // does.
                switch (tab.getPosition()) {
                    case 0:
                        TYPE = 0;
                        tv_allmo2.setText("累计收益(元)");
                        tv_allwith2.setText("上月收益(元)");
                        if (dataBean != null) {
                            tv_allmo.setText(DoubleUtils.getStrDouble(dataBean.getTotalIncome()));
                            tv_allwith.setText(DoubleUtils.getStrDouble(dataBean.getLastMonthEarnings()));
                        }
                        break;

                    case 1:
                        TYPE = 2;
                        tv_allmo2.setText("累计股权(%)");
                        tv_allwith2.setText("累计开店成本(元)");
                        if (dataBean != null) {
                            tv_allmo.setText(dataBean.getTotalScale() + "%");
                            tv_allwith.setText(DoubleUtils.getStrDouble(dataBean.getTotalCostPrice()));
                        }
                        break;
                    case 2:
                        TYPE = 2;
                        tv_allmo2.setText("累计股权(%)");
                        tv_allwith2.setText("累计开店成本(元)");
                        if (dataBean != null) {
                            tv_allmo.setText(dataBean.getTotalScale() + "%");
                            tv_allwith.setText(DoubleUtils.getStrDouble(dataBean.getTotalCostPrice()));
                        }
                        break;
                }
                // The current time filter is kept across tabs; only paging restarts.
                PageNo = 1;
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so tapping it again does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //下拉刷新和上拉加载
    private void setMateRefresh() {
        refreshlayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down always reloads page 1 with the current tab and filters.
                PageNo = 1;
                getData();
            }
        });

        refreshlayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: with TOTALPAGES 3 and PageNo 1, two load-mores request pages 2 and 3,
                // and a third only clears the loading state. If page 3 fails, PageNo drops back to
                // 2, so the next load-more asks for page 3 again.
                if (PageNo < TOTALPAGES) {
                    PageNo++;
                    getData();
                } else {
                    refreshlayout.setLoading(false);
                }
            }
        });
    }
}

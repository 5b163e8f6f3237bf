/*
 * Shows the user's earnings screen: header totals plus a paged list that switches between three
 * record kinds by tab, with pull-to-refresh, load-more and a date filter. initData builds the tabs
 * and adapter, registers the refresh listeners, then fetches the totals and page 1 of the current
 * tab. TYPE, PageNo, TOTALPAGES and the filter fields are shared by every request and callback;
 * getData dispatches on TYPE, and each response replaces or extends the adapter and switches the
 * vary view between data, empty and error. Tab changes, refresh and a new filter all reset PageNo
 * to 1 before calling getData.
 */
package com.elsatro.client.module.discountpage.activity;

import retrofit2.Call;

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
import com.elsatro.client.bean.UserIncomeGrandTotal;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.minepage.activity.WithDrawActivity;
import com.elsatro.client.module.varyview.VaryViewHelper;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;
import com.elsatro.client.utils.DoubleUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

//所有收益
public class AllProceedsActivity extends BaseActivity
{
    /**
     * Backing list handed to the adapter at construction.
     */
    public List<TakeMoney.DataBean.ListBean>  listdata=new ArrayList<>();
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_allmo)
    TextView tv_allmo;
    @BindView(R.id.tv_allwith)
    TextView tv_allwith;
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
     * Current page, 1-based; raised by load-more and stepped back when a later page fails.
     */
    private int PageNo=1;
    /**
     * Page count from the latest successful response; load-more stops once PageNo reaches it.
     */
    private int TOTALPAGES=1;
    /**
     * Filter mode sent with each list request, set in onActivityResult: 0 for all time, 1 for a
     * date range in timestart/timeend, 2 for a single month. It starts at 0 with all three strings
     * null.
     */
    private int searchtype;
    private String month;
    private String timestart;
    private String timeend;
    private CommonAdapter<TakeMoney.DataBean.ListBean> adapter;
    private VaryViewHelper varyViewHelper;
    /**
     * Selected tab position, 0 to 2; it picks both the request in getData and the row format in
     * convert.
     */
    private int TYPE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allproceeds;
    }

    @Override
    protected void initData() {
        // initTab must run before the first load: the first addTab selects tab 0 before any
        // listener is attached, so no tab callback fires here and getData below does the initial
        // load for TYPE 0.
        initTab();
        initAdapter();
        refreshData();
        getHttpAllProcess();
        getData();
    }


    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("所有收益");
        // The empty, data and error states are swapped over refreshlayout; the empty state uses
        // the discount empty layout.
        varyViewHelper=VaryViewHelperUtils.getViewHelper(this,refreshlayout,R.layout.layout_emptyview_discount_second,null);
        mTitleBar.tv_home_write.setVisibility(View.VISIBLE);
        mTitleBar.tv_home_write.setText("提现");
        ViewUtils.setOnClickListeners(this,lt_timesel,mTitleBar.tv_home_write);
    }

    private void getData() {
        // A TYPE outside 0 to 2 sends no request.
        switch (TYPE)
        {
            case 0:
                getHttpGetdiscount();
                break;
            case 1:
                getHttpTakeMoney();
                break;
            case 2:
                getHttpIncomeMoneyPer();
                break;
        }
    }

    //用户累计到账百分比提成
    private void getHttpIncomeMoneyPer() {
        // Snapshot of the tab at send time, compared with TYPE when the answer arrives.
        final int type = TYPE;
        // Request arguments come from the shared filter fields and PageNo as they stand at send
        // time; the user id is read from SPutils under "userid".
        RetrofitManager.getInstance().userIncomeper(SPutils.get("userid"),timestart,timeend,"",searchtype,month,PageNo).enqueue(
                new MyCallback<TakeMoney>()
                {

                    // On page 1 an error reported through ErrorBean shows the empty view, while a
                    // transport failure shows the error view. A failed later page keeps the rows
                    // and steps PageNo back, so the next load-more asks for that page again.
                    @Override
                    public void onFailure(ErrorBean bean) {
                        if (PageNo > 1) PageNo--; else varyViewHelper.showEmptyView();
                        refreshlayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(TakeMoney data) {
                        // A late answer for a tab the user has left is dropped.
                        if (type != TYPE) return;
                        if (SuccessUtils.isSuccess(data.getMeta().getCode()))
                        {

                            // Updated on every successful page so load-more follows the server's
                            // current count.
                            TOTALPAGES = data.getData().getTotalPage();
                            if (PageNo==1)
                                adapter.reloadListView(data.getData().getList(),true);
                            else
                                adapter.reloadListView(data.getData().getList(),false);

                            // Checked after merging, so an empty later page still shows data when
                            // earlier pages filled the list.
                            if (adapter.getCount()==0)
                            {
                                varyViewHelper.showEmptyView();
                            }else
                                varyViewHelper.showDataView();
                        } else if (PageNo > 1) PageNo--;

                        // Both indicators are cleared because the same callback serves a
                        // pull-to-refresh and a load-more.
                        refreshlayout.setLoading(false);
                        refreshlayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Call<TakeMoney> call, Throwable t) {
                        super.onFailure(call, t);
                        if (PageNo > 1) PageNo--; else varyViewHelper.showErrorView();
                        refreshlayout.finishRefresh();
                    }
                }
        );
    }

    /**
     * Tab 0 sends the same userIncomeper request with the same arguments as tab 2; the tabs differ
     * only in how convert formats the rows.
     */
    private void getHttpGetdiscount()
    {
        // Captured for the same stale-tab check as in getHttpIncomeMoneyPer.
        final int type = TYPE;
        RetrofitManager.getInstance().userIncomeper(SPutils.get("userid"),timestart,timeend,"",searchtype,month,PageNo).enqueue(
                new MyCallback<TakeMoney>()
                {

                    @Override
                    public void onFailure(ErrorBean bean) {
                        if (PageNo > 1) PageNo--; else varyViewHelper.showEmptyView();
                        refreshlayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(TakeMoney data) {
                        if (type != TYPE) return;
                        if (SuccessUtils.isSuccess(data.getMeta().getCode()))
                        {

                            TOTALPAGES = data.getData().getTotalPage();
                                if (PageNo==1)
                                    adapter.reloadListView(data.getData().getList(),true);

                                else
                                    adapter.reloadListView(data.getData().getList(),false);

                            if (adapter.getCount()==0)
                            {
                                varyViewHelper.showEmptyView();
                            }else
                                varyViewHelper.showDataView();
                        } else if (PageNo > 1) PageNo--;
                        refreshlayout.finishRefresh();
                        refreshlayout.setLoading(false);

                    }

                    @Override
                    public void onFailure(Call<TakeMoney> call, Throwable t) {
                        super.onFailure(call, t);
                        if (PageNo > 1) PageNo--; else varyViewHelper.showErrorView();
                        refreshlayout.finishRefresh();
                    }
                }
        );
    }

    /**
     * Tab 1 uses the takemoney endpoint, which has no empty-string argument, unlike userIncomeper.
     */
    private void getHttpTakeMoney()
    {
        final int type = TYPE;
        RetrofitManager.getInstance().takemoney(SPutils.get("userid"),timestart,timeend,searchtype,month,PageNo).enqueue(
                new MyCallback<TakeMoney>()
                {

                    @Override
                    public void onFailure(ErrorBean bean) {
                        if (PageNo > 1) PageNo--; else varyViewHelper.showEmptyView();
                        refreshlayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(TakeMoney data) {
                        if (type != TYPE) return;
                        if (SuccessUtils.isSuccess(data.getMeta().getCode()))
                        {

                            TOTALPAGES = data.getData().getTotalPage();

                            if (PageNo==1)
                                adapter.reloadListView(data.getData().getList(),true);
                            else
                                adapter.reloadListView(data.getData().getList(),false);

                            if (adapter.getCount()==0)
                            {
                                varyViewHelper.showEmptyView();
                            }else
                                varyViewHelper.showDataView();
                        } else if (PageNo > 1) PageNo--;
                        refreshlayout.setLoading(false);
                        refreshlayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Call<TakeMoney> call, Throwable t) {
                        super.onFailure(call, t);
                        if (PageNo > 1) PageNo--; else varyViewHelper.showErrorView();
                        refreshlayout.finishRefresh();
                    }
                }
        );
    }

    private void refreshData() {
        refreshlayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout)
            {
                // Pull-to-refresh restarts at page 1 with the current tab and filter.
                PageNo=1;
                getData();
            }

        });

        refreshlayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: with TOTALPAGES 3, loads at PageNo 1 and 2 fetch pages 2 and 3; at 3
                // the load indicator is just dismissed.
                if (PageNo<TOTALPAGES)
                {
                    PageNo++;
                    getData();
                }else {
                    refreshlayout.setLoading(false);
                }

            }
        });
    }


    private void initAdapter() {
        adapter=new CommonAdapter<TakeMoney.DataBean.ListBean>(this,listdata,R.layout.item_allproceed) {
            @Override
            public void convert(ViewHolder holder, TakeMoney.DataBean.ListBean item, int position) {

                // TYPE is read at bind time, so rows are formatted for the currently selected tab.
                switch (TYPE)
                {

                    case 0:
                        holder.setText(R.id.tv_name, item.getShopName());
                        // Tab 0 rows: shop name, amount prefixed with a plus sign, time and
                        // earning ratio as a percentage.
                        holder.setText(R.id.tv_mon, "+" + DoubleUtils.getStrDouble(item.getMoney()));
                        holder.setText(R.id.tv_date, item.getTime());
                        holder.setText(R.id.tv_pro, "收益比例" + item.getScale() + "%");
                        break;
                    case 1:

                        holder.setText(R.id.tv_name, "提现");
                        holder.setText(R.id.tv_mon, "-" + DoubleUtils.getStrDouble(item.getMoney()));
                        holder.setText(R.id.tv_date, item.getTime());
                        // Withdrawal state 0 is under review, 1 rejected and 2 successful; other
                        // values set no status text.
                        if (item.getState() == 0) {
                            holder.setText(R.id.tv_pro, "审核中");
                        } else if (item.getState() == 1) {

                            holder.setText(R.id.tv_pro, "未通过");
                        } else if (item.getState() == 2) {
                            holder.setText(R.id.tv_pro, "成功");
                        }
                        break;
                    case 2:
                        holder.setText(R.id.tv_name, item.getShopName());
                        // Tab 2 shows the income share percentage and its value in yuan against
                        // shop opening cost.
                        holder.setText(R.id.tv_mon, "获得" + item.getIncomeScale() + "%");
                        holder.setText(R.id.tv_date, item.getTime());
                        holder.setText(R.id.tv_pro, "占开店成本" + DoubleUtils.getStrDouble(item.getIncomeValue()) + "元");
                        break;
                }

            }
        };
        // The adapter must exist before any response arrives, since every callback writes to it.
        lv_list.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK applies a filter; requestCode is not checked, and a missing "type" extra
        // counts as 0.
        if (resultCode==RESULT_OK)
        {

                // Each case nulls the fields of the other modes so stale dates are not sent with
                // the new searchtype.
                switch (data.getIntExtra("type",0))
                {
                    case 0:
                        timestart=null;
                        timeend=null;
                        month=data.getStringExtra("time");
                        tv_time_select.setText(month);
                        searchtype=2;
                        break;
                    case 1:
                        month=null;
                        timestart=data.getStringExtra("timestart");
                        timeend=data.getStringExtra("timeend");
                        tv_time_select.setText(timestart+"至"+timeend);
                        searchtype=1;
                        break;
                    case 2:
                        timestart=null;
                        timeend=null;
                        month=null;
                        tv_time_select.setText("全部");
                        searchtype=0;
                        break;
                }
            // Any new filter reloads from the first page of the current tab.
            PageNo=1;
            getData();
        }
    }

    private void initTab() {
        String titles[] = {"收益记录(元)","提现记录(元)","累计股权(%)"};

        for (String title : titles) {
            tblayout.addTab(tblayout.newTab().setText(title));
        }

        // Switching tabs resets paging and refetches; reselecting the current tab does nothing.
        tblayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TYPE=tab.getPosition();
                PageNo=1;
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId())
        {
            // title_right opens the withdraw screen; lt_timesel opens the date picker with request
            // code 110, whose result comes back in onActivityResult.
            case R.id.title_right:
                UIUtils.startActivity(WithDrawActivity.class);
                break;
            case R.id.lt_timesel:
                UIUtils.startActivityForResult(new Intent(this, SelectTimeActivity.class),110);
                break;
        }
    }

    //    我的所有收益
    private void getHttpAllProcess() {
        // Fetched once from initData; refresh and filter changes do not update these totals, and
        // failures leave the header as it is.
        RetrofitManager.getInstance().grandtotal(SPutils.get("userid")).enqueue(
                new MyCallback<UserIncomeGrandTotal>()
                {
                    @Override
                    public void onFailure(ErrorBean bean) {

                    }

                    @Override
                    public void onResponse(UserIncomeGrandTotal data) {
                        if (SuccessUtils.isSuccess(data.getMeta().getCode()))
                        {
                            // Yesterday's earnings, total income and total withdrawals, each
                            // formatted by DoubleUtils.
                            tv_money.setText(DoubleUtils.getStrDouble(data.getData().getEarningsYesterday()));
                            tv_allmo.setText(DoubleUtils.getStrDouble(data.getData().getAccumulatedIncome()));
                            tv_allwith.setText(DoubleUtils.getStrDouble(data.getData().getAccumulatedWithdrawal()));


                        }
                    }
                }
        );
    }
}

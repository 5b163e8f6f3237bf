/*
 * Shows a shop's total given-out income and a paged list of its given-out income records, which
 * can be filtered to all records, a date range or one month. initData reads the shop id and then
 * starts two independent requests: one for the total and one for page 1 of the records.
 * Pull-to-refresh, load-more and a filter picked on SelectTimeActivity all go back through
 * getHttpOutdiscount. They share PageNo, TOTALPAGES, searchtype and the filter strings, which that
 * method reads when it builds each request.
 */
package com.elsatro.client.module.discountpage.activity;

import retrofit2.Call;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.AllIncome;
import com.elsatro.client.bean.UserIncomeLogOut;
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

/**
 * 全部送出收益
 */

public class MerchantProceedsAllActivity extends BaseActivity {
    @BindView(R.id.tv_allmo)
    TextView tv_allmo;
    @BindView(R.id.lt_timesel)
    LinearLayout lt_timesel;//选择时间
    @BindView(R.id.refreshlayout)
    RefreshLayout refreshlayout;
    @BindView(R.id.lv_list)
    ListView lv_list;

    private String shopid;
    private String title;
    @BindView(R.id.tv_time_select)
    TextView tv_time_select;
    private List<UserIncomeLogOut.DataBean.ListBean> list = new ArrayList<>();
    private CommonAdapter<UserIncomeLogOut.DataBean.ListBean> adapter;
    private VaryViewHelper varyViewHelper;
    /**
     * When the filter switches, the strings the new mode does not use are set to null, so only
     * month (mode 2) or timestart/timeend (mode 1) carry a value.
     */
    private int searchtype = 0;//0查询所有，1时间范围，2 月度
    private String timestart;
    private String timeend;
    private String month;
    /**
     * PageNo is the page most recently asked for, starting at 1. It is stepped back when a later
     * page fails, so load-more asks for that page again.
     */
    private int PageNo=1;
    /**
     * TOTALPAGES is 0 until the first successful answer. Until then load-more sees 1 >= 0 and
     * stops without sending a request.
     */
    public int TOTALPAGES;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchantproceeds_all;
    }

    @Override
    protected void initData() {
        // Both requests sent just below pass shopid, so it must be read before them.
        shopid = getIntent().getStringExtra("shopid");
        initAdapter();
        getHttpOutdiscount();
        getHttpAllIncome();
        setMateRefresh();
    }

    private void setMateRefresh() {
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Going back to page 1 makes the answer replace the rows instead of adding to
                // them.
                PageNo = 1;
                getHttpOutdiscount();
            }
        });
        refreshlayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: with TOTALPAGES = 3, PageNo 3 only stops the loading spinner, while
                // PageNo 2 becomes 3 and page 3 is requested.
                if (PageNo >= TOTALPAGES) {
                    refreshlayout.setLoading(false);
                } else {
                    PageNo++;
                    getHttpOutdiscount();
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<UserIncomeLogOut.DataBean.ListBean>(MerchantProceedsAllActivity.this, list, R.layout.item_allproceed) {
            @Override
            public void convert(ViewHolder holder, UserIncomeLogOut.DataBean.ListBean allproceedBean, int position) {
                // Each row shows the formatted amount with a plus sign and yuan suffix, the
                // creation time, and the equity share as a percentage.
                holder.setText(R.id.tv_mon, "+" + DoubleUtils.getStrDouble(allproceedBean.getMoneyStr()) + "元");
                holder.setText(R.id.tv_date, allproceedBean.getCreateTime());
                holder.setText(R.id.tv_pro, "已送股权:" + allproceedBean.getScaleStr() + "%");
            }
        };
        lv_list.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("shopName");
        mTitleBar.titleMiddle.setText(title + "送出收益详情");
        // The empty layout is swapped in over refreshlayout when there are no rows or page 1
        // fails.
        varyViewHelper = VaryViewHelperUtils.getViewHelper(this, refreshlayout, R.layout.layout_emptyview_discount_second, null);
        ViewUtils.setOnClickListeners(this, lt_timesel);
    }

    /**
     * 送出的收益
     */
    private void getHttpAllIncome() {
        RetrofitManager.getInstance().allIncome(shopid).enqueue(new MyCallback<AllIncome>() {
            @Override
            public void onResponse(AllIncome allProceedsBean) {
                if (SuccessUtils.isSuccess(allProceedsBean.getMeta().getCode())) {
                    // The total is written only when the answer's code counts as a success. A
                    // failed answer or a network failure leaves the text as it was.
                    tv_allmo.setText(DoubleUtils.getStrDouble(allProceedsBean.getData().getCountDefray()));
                }
            }

            @Override
            public void onFailure(ErrorBean error) {

            }
        });
    }

    /**
     * 送出的明细
     */
    private void getHttpOutdiscount() {
        // The page number is captured at send time so the answer can be matched against PageNo
        // when it arrives.
        final int page = PageNo;
        // Pages hold 10 rows. All three filter values are always sent, and the ones the current
        // searchtype does not use are null.
        RetrofitManager.getInstance().userIncomeLogoutRecords(
                shopid,
                searchtype,
                month,
                timestart,
                timeend,
                PageNo,
                10
        ).enqueue(new MyCallback<UserIncomeLogOut>() {
            @Override
            public void onResponse(UserIncomeLogOut userIncomeLogOut) {
                // A late answer for a page asked before a refresh or a new filter is dropped.
                if (page != PageNo) return;
                if (SuccessUtils.isSuccess(userIncomeLogOut.getMeta().getCode())) {
                   // The page count is refreshed from every successful answer, so a new filter
                   // also changes where load-more stops.
                   TOTALPAGES  = userIncomeLogOut.getData().getPages();
                    // The flag is true only for page 1. Refresh and every filter change reset
                    // PageNo to 1 first, and the answer of an older page is dropped above.
                    if (PageNo == 1) {
                        adapter.reloadListView(userIncomeLogOut.getData().getList(), true);
                    } else {
                        adapter.reloadListView(userIncomeLogOut.getData().getList(), false);
                    }
                    // The count covers every row shown, so an empty later page still leaves the
                    // data view up while earlier rows remain.
                    if (adapter.getCount() == 0) {
                        varyViewHelper.showEmptyView();
                    } else {
                        varyViewHelper.showDataView();
                    }
                } else if (PageNo > 1) PageNo--;
                // Only answers that pass the page check above reach this line and end the refresh
                // or loading state.
                refreshlayout.finishRefresh();
            }


            @Override
            public void onFailure(ErrorBean error) {
                // On a failed page 1 the empty view is shown; a failed later page keeps the rows
                // and steps PageNo back, so the next load-more asks for it again.
                if (PageNo > 1) PageNo--; else varyViewHelper.showEmptyView();
                refreshlayout.finishRefresh();
            }

            // A network failure is handled as a failed answer.
            @Override
            public void onFailure(Call<UserIncomeLogOut> call, Throwable t) {
                // After the base handling, the failure goes through the ErrorBean path so the
                // PageNo and empty-view rules apply.
                super.onFailure(call, t);
                onFailure((ErrorBean) null);
            }
        });
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            case R.id.lt_timesel:
                Intent it = new Intent(
                        MerchantProceedsAllActivity.this, SelectTimeActivity.class
                );
                // onActivityResult reads only resultCode and the "type" extra, and it does not
                // check this request code.
                UIUtils.startActivityForResult(it, 110);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Type 0 means one month, 1 a date range and 2 all records. Any other value changes
            // nothing. Each case resets PageNo to 1 before it queries again.
            switch (data.getIntExtra("type", 0)) {
                case 0:
                    timestart=null;
                    timeend=null;
                    month = data.getStringExtra("time");
                    // The month string is shown unchanged as the selected label.
                    tv_time_select.setText(month);
                    searchtype=2;
                    PageNo=1;
                    getHttpOutdiscount();
                    break;
                case 1:
                    month=null;
                    timestart = data.getStringExtra("timestart");
                    timeend = data.getStringExtra("timeend");
                    // The label joins the start and end strings with the separator "至".
                    tv_time_select.setText(timestart + "至" + timeend);
                    searchtype=1;
                    PageNo=1;
                    getHttpOutdiscount();
                    break;
                case 2:
                    timestart = null;
                    timeend = null;
                    month=null;
                    // The label is set to "全部" (all) for the unfiltered view.
                    tv_time_select.setText("全部");
                    searchtype=0;
                    PageNo=1;
                    getHttpOutdiscount();
                    break;
            }
        }
    }
}

/*
 * Shows one shop's equity purchase records as a paged list, either the purchases the shop made
 * (type 1) or the purchases made from it (any other type), along with a running total in yuan. The
 * type and shop id are read from the intent and decide the title, the labels, the list endpoint
 * and the row layout. getData sends the list request for the current pageNo and filter fields, and
 * both request methods share pageNo, TOTALPAGES and the adapter. Pull-to-refresh and a new time
 * filter reset pageNo to 1, while load-more raises it until it reaches the page count from the
 * last successful answer.
 */
package com.elsatro.client.module.discountpage.activity;

import retrofit2.Call;

import android.app.Activity;
import android.content.Intent;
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
import com.elsatro.client.bean.Grandtotal;
import com.elsatro.client.bean.Purchased;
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
 * Intent "activity": 1 已购买, 其他 被购买
 */
public class MerchantBuyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_allmoney)
    TextView tv_allmoney;
    @BindView(R.id.tv_moneytype)
    TextView tv_moneytype;
    @BindView(R.id.lt_timesel)
    LinearLayout lt_timesel;
    @BindView(R.id.tv_time_select)
    TextView tv_time_select;
    @BindView(R.id.refreshlayout)
    RefreshLayout refreshlayout;
    @BindView(R.id.lv_listview)
    ListView lv_listview;
    /**
     * Backing list handed to the adapter when it is built; later pages reach the screen through
     * reloadListView.
     */
    private List<Purchased.DataBean.ListBean> list = new ArrayList<>();
    /**
     * 1-based page index of the last page requested, stepped back when a later page fails; a
     * refresh or filter change resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful list answer, and only such an answer changes it.
     * Load-more asks for another page only while pageNo is below it.
     */
    private int TOTALPAGES = 1;
    private CommonAdapter<Purchased.DataBean.ListBean> adapter;
    private String shopId;
    /**
     * Intent extra "activity"; the value 1 picks the purchased endpoint, texts and row layout, and
     * every other value picks the other side.
     */
    private int type;
    /**
     * Month filter, set only when searchType is 2; it is cleared whenever the custom range or
     * "clear" is chosen, so at most one filter kind is sent non-null.
     */
    private String month;
    private VaryViewHelper varyViewHelper;
    /**
     * Filter mode sent with every list request: 0 for none, 1 for the custom range in timestart
     * and timeend, 2 for month. It starts at 0.
     */
    private int searchType;
    private String timestart;
    private String timeend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discountpage_merchantbuy;
    }

    @Override
    protected void initData() {
        ViewUtils.setOnClickListeners(this, lt_timesel);
        initAdapter();
        getData(type);
        getHttpShopData();
        refreshData();
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which falls into the non-1 branch below.
        type = getIntent().getIntExtra("activity", 0);
        shopId = getIntent().getStringExtra("shopid");
        if (type == 1) {
            mTitleBar.titleMiddle.setText("已购买商家(股权)详情");
            tv_moneytype.setText("累计已购买");
        } else {
            mTitleBar.titleMiddle.setText("被商家购买(股权)详情");
            tv_moneytype.setText("累计被购买");
        }
        // The empty view is shown from the start and stays until a list answer with rows arrives.
        varyViewHelper = VaryViewHelperUtils.getViewHelper(this, refreshlayout, R.layout.layout_emptyview_buy, null);
        varyViewHelper.showEmptyView();
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId()) {
            case R.id.lt_timesel:
                // SelectTimeActivity returns its choice through onActivityResult, which rebuilds
                // the filter fields and reloads page 1.
                UIUtils.startActivityForResult(new Intent(this, SelectTimeActivity.class), 110);
                break;
        }
    }

    /**
     * The one place that picks between the two list endpoints; refresh, load-more and the filter
     * change all go through it.
     */
    private void getData(int type) {
        if (type == 1) {
            getHttpPurchased();
        } else {
            getHttpPurchasedbuy();
        }
    }

    /**
     * 获取详情数据
     */
    private void getHttpShopData() {
        // The total is fetched only once, with no filter, so changing the time range does not
        // change this figure.
        RetrofitManager.getInstance().
                userIncomegrandTotal(shopId).
                enqueue(new MyCallback<Grandtotal>() {
                    @Override
                    public void onFailure(ErrorBean errorBean) {
                    }

                    @Override
                    public void onResponse(Grandtotal grandtotal) {
                        // Only a success code updates the total; any other code or a failure keeps
                        // the text already shown.
                        if (SuccessUtils.isSuccess(grandtotal.getMeta().getCode())) {
                            if (type == 1) {
                                tv_allmoney.setText(DoubleUtils.getStrDouble(grandtotal.getData().getPurchased()) + "元");
                            } else {
                                tv_allmoney.setText(DoubleUtils.getStrDouble(grandtotal.getData().getAcquiree()) + "元");
                            }
                        }
                    }
                });
    }

    /**
     * 股权来源(购买)
     */
    private void getHttpPurchased() {
        // The page number this request is for, kept so the answer can be compared with pageNo when
        // it arrives.
        final int page = pageNo;
        RetrofitManager.getInstance().
                userIncomepurchased(shopId, searchType, timestart, timeend, month, pageNo).
                enqueue(new MyCallback<Purchased>() {
                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        // Both indicators are stopped here as well, so a failed refresh or
                        // load-more does not leave a spinner running. A failed later page steps
                        // pageNo back so the next load-more asks for it again, and rows already
                        // shown stay; the empty view comes only when there are none.
                        if (pageNo > 1) pageNo--;
                        if (adapter.getCount() == 0) varyViewHelper.showEmptyView();
                        refreshlayout.finishRefresh();
                        refreshlayout.setLoading(false);
                    }

                    // A network failure is handled as a failed answer.
                    @Override
                    public void onFailure(Call<Purchased> call, Throwable t) {
                        super.onFailure(call, t);
                        onFailure((ErrorBean) null);
                    }

                    @Override
                    public void onResponse(Purchased purchased) {
                        // A late answer for a page asked before a refresh or a new filter is dropped.
                        if (page != pageNo) return;
                        if (SuccessUtils.isSuccess(purchased.getMeta().getCode())) {
                            // A non-success code keeps the old page count, so load-more keeps the
                            // same limit.
                            TOTALPAGES = purchased.getData().getTotalPage();
                            // The flag passed to the adapter marks whether this answer is the
                            // first page or a following one.
                            if (pageNo == 1) {
                                adapter.reloadListView(purchased.getData().getList(), true);
                            } else {
                                adapter.reloadListView(purchased.getData().getList(), false);
                            }
                        } else if (pageNo > 1) {
                            pageNo--;
                        }
                        // Decided by the adapter's count, not by this response, so a non-success
                        // code on a later page keeps the rows already shown (and steps pageNo back).
                        if (adapter.getCount() == 0) {
                            varyViewHelper.showEmptyView();
                        } else {
                            varyViewHelper.showDataView();
                        }
                        refreshlayout.finishRefresh();
                        refreshlayout.setLoading(false);
                    }
                });
    }

    /**
     * 股权收益(被购买)
     */
    private void getHttpPurchasedbuy() {
        // Same flow as getHttpPurchased, with the same page check, step-back and indicator
        // handling, against the endpoint for purchases made from this shop.
        final int page = pageNo;
        RetrofitManager.getInstance().
                userIncomeacquiree(shopId, searchType, timestart, timeend, month, pageNo).
                enqueue(new MyCallback<Purchased>() {
                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        if (pageNo > 1) pageNo--;
                        if (adapter.getCount() == 0) varyViewHelper.showEmptyView();
                        refreshlayout.finishRefresh();
                        refreshlayout.setLoading(false);
                    }

                    @Override
                    public void onFailure(Call<Purchased> call, Throwable t) {
                        super.onFailure(call, t);
                        onFailure((ErrorBean) null);
                    }

                    @Override
                    public void onResponse(Purchased purchased) {
                        if (page != pageNo) return;
                        if (SuccessUtils.isSuccess(purchased.getMeta().getCode())) {
                            TOTALPAGES = purchased.getData().getTotalPage();
                            if (pageNo == 1) {
                                adapter.reloadListView(purchased.getData().getList(), true);
                            } else {
                                adapter.reloadListView(purchased.getData().getList(), false);
                            }
                        } else if (pageNo > 1) {
                            pageNo--;
                        }
                        if (adapter.getCount() == 0) {
                            varyViewHelper.showEmptyView();
                        } else {
                            varyViewHelper.showDataView();
                        }
                        refreshlayout.finishRefresh();
                        refreshlayout.setLoading(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Filter kind chosen on the time screen: 0 for a month, 1 for a custom range, 2 for
            // clearing. Any other value leaves the filters as they were but still reloads page 1.
            switch (data.getIntExtra("type", 0)) {
                case 0://月份
                    timestart = null;
                    timeend = null;
                    month = data.getStringExtra("time");
                    searchType = 2;
                    tv_time_select.setText(month);
                    break;
                case 1://自定义时间
                    searchType = 1;
                    month = null;
                    timestart = data.getStringExtra("timestart");
                    timeend = data.getStringExtra("timeend");
                    // The label shows the range as start, the joining character, then end.
                    tv_time_select.setText(timestart + "至" + timeend);
                    break;
                case 2://清空
                    timestart = null;
                    timeend = null;
                    month = null;
                    searchType = 0;
                    tv_time_select.setText("全部");
                    break;
            }
            // Resetting to 1 makes the coming answer take the first-page path and sets a new page
            // for the late-answer check.
            pageNo = 1;
            getData(type);
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Rows are filled from each ListBean according to type.
        adapter = new CommonAdapter<Purchased.DataBean.ListBean>(this, list, R.layout.item_purchase_detail_rv) {
            @Override
            public void convert(ViewHolder holder, Purchased.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_time, listBean.getCreateTime());
                // For type 1 all five text views are filled. The other branch fills three of them
                // and hides tv_user and tv_user_in.
                if (type == 1) {
                    holder.setText(R.id.tv_buymoney, "购买" + listBean.getAcquireeShopName() + DoubleUtils.getStrDouble(listBean.getIncomeValue()) + "元");
                    holder.setText(R.id.tv_user, "获得用户为" + listBean.getUserName());
                    holder.setText(R.id.tv_user_inv, "该用户在本店的消费金额" + DoubleUtils.getStrDouble(listBean.getInvestment()) + "元");
                    holder.setText(R.id.tv_user_in_per, "该用户获得股权比例" + listBean.getIncomeScale() + "%");
                    holder.setText(R.id.tv_user_in, "该用户占商家开店成本" + DoubleUtils.getStrDouble(listBean.getIncomeValue()) + "元");
                } else {
                    holder.setText(R.id.tv_buymoney, "被" + listBean.getShopName() + "购买" + DoubleUtils.getStrDouble(listBean.getIncomeValue()) + "元");
                    holder.setText(R.id.tv_user_inv, "该商家获得股权比例" + listBean.getIncomeScale() + "%");
                    holder.setText(R.id.tv_user_in_per, "该商家占开店成本" + DoubleUtils.getStrDouble(listBean.getIncomeValue()) + "元");
                    // type is set only in initView, so all rows share one branch and the views
                    // hidden here never need to be shown again.
                    holder.getView(R.id.tv_user).setVisibility(View.GONE);
                    holder.getView(R.id.tv_user_in).setVisibility(View.GONE);
                }
            }
        };
        lv_listview.setAdapter(adapter);
    }

    /**
     * 刷新
     */
    private void refreshData() {
        refreshlayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh starts over at page 1 with the current filter.
                pageNo = 1;
                getData(type);
            }
        });
        refreshlayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // For example, with TOTALPAGES 3 and pageNo 2, load-more asks for page 3. At
                // pageNo 3 no request is sent and only the loading indicator is stopped.
                if (pageNo < TOTALPAGES) {
                    pageNo += 1;
                    getData(type);
                } else {
                    refreshlayout.setLoading(false);
                }
            }
        });
    }
}

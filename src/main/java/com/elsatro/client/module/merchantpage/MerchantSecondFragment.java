/*
 * Shows a paged, pull-to-refresh list of shops fetched with a status argument of 1, using the same
 * MerchantFragment filters and row layout as the first-page fragment. initView binds the views,
 * and initData then wires the adapter, the empty/error helper and both refresh listeners and sends
 * the first request. getHttpShop reads the shared fields PAGENO and STATE. Its callbacks update
 * TOTALPAGES and the adapter, then switch between data, empty and error views. The refresh and
 * load-more listeners steer paging only through PAGENO and TOTALPAGES.
 */
package com.elsatro.client.module.merchantpage;

import retrofit2.Call;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseFragment;
import com.elsatro.client.bean.ShopBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.Glide.GlideImgManager;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.discountpage.activity.MerchantDetailsActivity;
import com.elsatro.client.module.fragment.MerchantFragment;
import com.elsatro.client.module.varyview.VaryViewHelper;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;
import com.elsatro.client.utils.DoubleUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MerchantSecondFragment extends BaseFragment {

    private static final int PAGESIZE = 10;
    private int PAGENO=1;
    /**
     * Status value sent as the fourth request argument. This fragment sends 1.
     */
    private int STATE=1;
    /**
     * Total pages from the last successful response. Load-more proceeds only while PAGENO is below
     * it, and its starting value of 0 blocks paging before the first reply.
     */
    private int TOTALPAGES;
    private RefreshLayout refreshlayout;
    private Context context;
    private ListView home_listview;
    private CommonAdapter<ShopBean.DataBean.ListBean> adapter;
    private List<ShopBean.DataBean.ListBean> listbean =new ArrayList<>();
    private VaryViewHelper varyViewHelper;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_merchantpage_firstm;
    }

    @Override
    protected void initData() {
        // The order matters: the adapter and varyViewHelper must exist before any callback from
        // getHttpShop runs, and both need the views that initView binds.
        super.initData();
        refreshlayout.autoRefresh();
        setAdapter();
        initEmpty();
        getHttpShop();
        setMateRefresh();
    }

    @Override
    protected void initView() {
        context=getActivity();
        refreshlayout=(RefreshLayout) findViewById(R.id.refreshlayout);
        home_listview = (ListView) findViewById(R.id.home_listview);
    }
    private void getHttpShop() {
        // Each call sends the current PAGENO with PAGESIZE 10, so the result for page n covers
        // rows 10(n-1)+1 through 10n.
        RetrofitManager.getInstance().shoppage(PAGENO,PAGESIZE,null,STATE,MerchantFragment.CITYNO,MerchantFragment.SHOPTYPE,MerchantFragment.TYPEID).enqueue(new MyCallback<ShopBean>() {
            @Override
            public void onFailure(Call<ShopBean> call, Throwable e) {
                // No usable response arrived: the error view is shown and the spinner stops.
                super.onFailure(call, e);
                refreshlayout.finishRefresh();
                varyViewHelper.showErrorView();
            }

            @Override
            public void onFailure(ErrorBean bean) {
                // Failure reported by the server: the empty view is shown.
                showEmptyView();
                refreshlayout.finishRefresh();
            }

            @Override
            public void onResponse(ShopBean bean) {
                if (SuccessUtils.isSuccess(bean.getMeta().getCode())) {
                    if (bean.getData() != null) {
                        TOTALPAGES = bean.getData().getPages();
                        // Writes the page count to the debug log.
                        LogUtils.d(TOTALPAGES+"=================");
                        if (bean.getData() != null && adapter != null) {
                            // The flag is true only for page 1, marking a fresh load as opposed to
                            // an appended page.
                            if (PAGENO == 1) {
                                adapter.reloadListView(bean.getData().getList(), true);
                            } else {
                                adapter.reloadListView(bean.getData().getList(), false);
                            }
                        }
                    }
                } else {
                    UIUtils.showToast(bean.getMeta().getMessage());
                }
                // Uses the adapter's count after the merge, so an unsuccessful later page keeps
                // the rows already loaded on screen.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                } else {
                    showDataView();
                }
                refreshlayout.finishRefresh();
            }

        });
    }
    private void initEmpty() {
        // Uses a separate empty layout from the first fragment. Clicking that view retries with
        // the current PAGENO.
        varyViewHelper = VaryViewHelperUtils.getViewHelper(getContext(), refreshlayout, R.layout.layout_emptyview_merchant2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHttpShop();
            }
        });
    }

    private void setAdapter() {
        adapter=new CommonAdapter<ShopBean.DataBean.ListBean>(getContext(),listbean,R.layout.item_fg_merchant_lv) {
            public ImageView iv_logo;
            private String shoptype;
            public ImageView iv_type;
            @Override
            public void convert(ViewHolder holder, final ShopBean.DataBean.ListBean bean, int position) {
                iv_logo = (ImageView) holder.getView(R.id.iv_logo);
                iv_type = (ImageView) holder.getView( R.id.iv_type);
                GlideImgManager.glideLoader(MerchantSecondFragment.this.context, bean.getLogo(), R.mipmap.bac_jiazai_tupian, R.mipmap.bac_jiazai_tupian,iv_logo,1);

                // Codes 1 to 3 select the shop type label placed last in the mark text.
                if (bean.getShopType() ==1 ) {
                    shoptype="自营"; //自营
                } else if (bean.getShopType() == 2) {
                    shoptype="第三方"; //第三方
                } else if (bean.getShopType() == 3) {
                    shoptype="合作方"; //合作方
                }

                // The city is shown as received.
                holder.setText(R.id.tv_mark,bean.getCity()+"·"+bean.getTypeName()+"·"+shoptype);
                holder.setText(R.id.tv_name,bean.getName());
                holder.setText(R.id.tv_areaname,bean.getAddress());
                holder.setText(R.id.tv_money,"股权100%");
                // Rounded to a whole percent: a scale of 0.29 shows 29.
                holder.setText(R.id.tv_moneyper,"根据消费金额"+Math.round(bean.getScale()*100.0)+"%赠送");
                // Cost in units of ten thousand: 1200000 / 10000.0 gives "120.0", which
                // DoubleUtils.getStrDouble formats before the unit character is added.
                holder.setText(R.id.tv_merchantmoney,"开店成本:\t"+DoubleUtils.getStrDouble(bean.getCostsPrice()/10000.0+"")+"万");
                // The marker is visible only when nothing of the cost remains, meaning exactly
                // 0.0.
                if (bean.getResidueCostsPrice() == 0.0) {
                    iv_type.setVisibility(View.VISIBLE);
                } else {
                    iv_type.setVisibility(View.GONE);
                }
            }

        };
        home_listview.setAdapter(adapter);
        //-----商家详情--------------------------------------------------------*/
        home_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Null items are skipped. Otherwise the row's shop id is passed as the "shopid"
                // extra.
                if (adapter.getItem(i)!=null) {
                    Intent intent = new Intent(getContext(),MerchantDetailsActivity.class);
                    intent.putExtra("shopid",adapter.getItem(i).getShopId());
                    UIUtils.startActivity(intent);
                }
            }
        });
    }

    private void setMateRefresh() {
        refreshlayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down resets to the first page before refetching.
                PAGENO=1;
                getHttpShop();
            }
        });
        refreshlayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: with TOTALPAGES 2 and PAGENO 2, loading is switched off without a
                // request.
                if (PAGENO < TOTALPAGES) {
                    PAGENO++;
                    getHttpShop();
                } else {
                    refreshlayout.setLoading(false);
                }
            }
        });
    }
    private void showDataView() {
        varyViewHelper.showDataView();
    }

    private void showEmptyView() {
        varyViewHelper.showEmptyView();
    }
    public void refresh(){
        PAGENO=1;
        // TOTALPAGES 1 keeps load-more inactive until the reply supplies the real count.
        TOTALPAGES=1;
        getHttpShop();
    }
}

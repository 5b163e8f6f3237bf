/*
 * Shows a merchant's pictures in a grid, loaded page by page from the shoppics request keyed by
 * the shopid and type intent extras. initData builds the adapter, wires the click listener, sends
 * the first request and then attaches pull-to-refresh and load-more. The request callbacks share
 * pageNo and TOTALPAGE with those listeners. Each successful answer rebuilds listpics from the
 * whole adapter, so a tapped grid position opens the same picture in ImagePagerActivity. The title
 * bar's right text shows the loaded count over the server total.
 */
package com.elsatro.client.module.discountpage.activity;

import retrofit2.Call;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.ShopPics;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.Glide.GlideImgManager;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.varyview.VaryViewHelper;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;
import com.elsatro.client.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchantImagesActivity extends BaseActivity {
    @BindView(R.id.gv_images)
    GridView gv_images;
    @BindView(R.id.refreshlayout)
    MaterialRefreshLayout refreshlayout;
    /**
     * Backing list handed to the adapter when it is built; pages reach the grid through
     * reloadListView, and this field is never added to directly.
     */
    private List<ShopPics.DataBean.ListBean> imagesList = new ArrayList<>();
    private VaryViewHelper varyViewHelper;
    private String title = "图片详情";
    private CommonAdapter<ShopPics.DataBean.ListBean> adapter;
    /**
     * 1-based page to request next; onRefresh resets it to 1, load-more raises it, and the failure
     * paths step it back so a retry asks for the same page.
     */
    private int pageNo = 1;
    private static final int PAGESIZE = 10;
    private String shopid;
    /**
     * Page count from the last successful answer; it starts at 1, so load-more before any answer
     * requests nothing because pageNo < TOTALPAGE is false.
     */
    private int TOTALPAGE = 1;
    /**
     * Picture URLs in grid order, handed to the pager on click; while it is empty, clicks do
     * nothing.
     */
    private ArrayList<String> listpics = new ArrayList<>();
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchantimages;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        mTitleBar.titleMiddle.setText(title);
        // The right-hand title text starts empty and is filled with the loaded/total counter after
        // each successful page.
        mTitleBar.tv_home_write.setVisibility(View.VISIBLE);
        mTitleBar.tv_home_write.setText("");
        // The empty-view helper wraps the refresh layout and must be set before any request
        // answers, since both failure and an empty result call showEmptyView.
        varyViewHelper = VaryViewHelperUtils.getViewHelper(this, refreshlayout, R.layout.layout_emptyview, null);
    }

    @Override
    protected void initData() {
        shopid = getIntent().getStringExtra("shopid");
        type = getIntent().getStringExtra("type");
        // The adapter must exist before the request is sent, because onResponse reloads it; the
        // refresh listener is attached only after the first request is queued.
        setGridImage();
        setOnItemClick();
        getHttpMerchantImages();
        setMaterefresh();
    }

    private void getHttpMerchantImages() {
        RetrofitManager.getInstance().shoppics(shopid, type, pageNo, PAGESIZE).enqueue(new MyCallback<ShopPics>() {
            @Override
            public void onFailure(ErrorBean bean) {
                // A failed request stops both refresh indicators, so the spinner never hangs. A
                // failed later page keeps the pictures and steps pageNo back; page 1 shows the
                // empty view.
                if (pageNo > 1) pageNo--; else varyViewHelper.showEmptyView();
                refreshlayout.finishRefresh();
                refreshlayout.setLoadMore(false);

            }

            // A network failure is handled as a failed answer.
            @Override
            public void onFailure(Call<ShopPics> call, Throwable t) {
                super.onFailure(call, t);
                onFailure((ErrorBean) null);
            }

            @Override
            public void onResponse(ShopPics bean) {
                // A non-success code leaves grid, URL list and counter unchanged and steps a later
                // pageNo back; the refresh indicators stop.
                if (SuccessUtils.isSuccess(bean.getMeta().getCode())) {
                    // Stored before reloading so the next load-more compares against the server's
                    // current page count.
                    TOTALPAGE = bean.getData().getPages();
                    // Page 1 passes true and later pages pass false to reloadListView, so a
                    // refresh is handled differently from a following page.
                    if (pageNo == 1) {
                        adapter.reloadListView(bean.getData().getList(), true);
                    } else {
                        adapter.reloadListView(bean.getData().getList(), false);
                    }
                    // Rebuilt from the adapter's full contents rather than from this page alone,
                    // so index i here matches grid position i.
                    listpics.clear();
                    for (int i = 0; i < adapter.getCount(); i++) {
                        listpics.add(adapter.getItem(i).getUrl());
                    }
                    if (adapter.getCount() == 0) {
                        varyViewHelper.showEmptyView();
                    }
                    // Counter of shown items over the server's total; for example, 20 shown of 35
                    // gives 20/35.
                    mTitleBar.tv_home_write.setText(adapter.getCount() +
                            "/" + bean.getData().getTotal());
                } else if (pageNo > 1) pageNo--;
                refreshlayout.finishRefresh();
                refreshlayout.setLoadMore(false);
            }
        });
    }

    private void setGridImage() {
        adapter = new CommonAdapter<ShopPics.DataBean.ListBean>(UIUtils.getContext(), imagesList, R.layout.item_merchant_image) {
            public ImageView iv_imag;
            public TextView tv_time;

            @Override
            public void convert(ViewHolder holder, ShopPics.DataBean.ListBean item, int position) {
                iv_imag = holder.getView(R.id.iv_image);
                tv_time = holder.getView(R.id.tv_time);
                ViewGroup.LayoutParams layoutParams = iv_imag.getLayoutParams();
                // Each cell is made as tall as half of the screen width minus dip2px(30); with a
                // screen width of 1080 and dip2px(30) returning 90, the height is (1080 - 90) / 2
                // = 495.
                layoutParams.height = (UIUtils.getScreenWidth() - UIUtils.dip2px(30)) / 2;
                iv_imag.setLayoutParams(layoutParams);
                GlideImgManager.glideLoader(UIUtils.getContext(), item.getUrl(), R.mipmap.bac_jiazai_tupian, R.mipmap.bac_jiazai_tupian, iv_imag,1);
                tv_time.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_time, item.getCreateTime());
            }
        };
        gv_images.setAdapter(adapter);
    }

    private void setMaterefresh() {
        refreshlayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down refresh always restarts from page 1.
                pageNo = 1;
                getHttpMerchantImages();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Requests only while pages remain; on the last page, for example pageNo 3 with
                // TOTALPAGE 3, it just stops the load-more indicator.
                if (pageNo < TOTALPAGE) {
                    pageNo = pageNo + 1;
                    getHttpMerchantImages();
                } else {
                    refreshlayout.setLoadMore(false);
                }
            }
        });
    }

    private void setOnItemClick() {
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicks before any successful answer find listpics empty and are ignored.
                if (listpics != null && listpics.size() > 0) {
                    imageBrower(position, listpics);
                }
            }
        });
    }

    /**
     * Passes the whole URL list and the tapped position as the image_urls and image_index extras,
     * so the pager can open at that picture and page through the rest.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        UIUtils.startActivity(intent);
    }
}

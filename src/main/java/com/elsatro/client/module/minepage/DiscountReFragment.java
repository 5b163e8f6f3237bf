/*
 * Shows a paged list of messages for the stored user, fetched with the arguments "1" and "2". Each
 * message is rendered as HTML in a WebView, with a red dot on unread ones, and a tap opens the
 * detail screen with the message id. onCreateView finds the views, then initData sets up the
 * empty/error helper and the adapter, requests the current page and installs the refresh and
 * load-more listeners. getHttpSystem is the one request path: refresh resets PAGENO to 1,
 * load-more raises it while it is below TOTALPAGES, and each callback stops the spinners. Only a
 * click on a row's content area marks the message read; a plain list item click just opens the
 * detail screen.
 */
package com.elsatro.client.module.minepage;

import retrofit2.Call;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.bean.MessageData;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.minepage.activity.MessageDetailActivity;
import com.elsatro.client.module.varyview.VaryViewHelper;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DiscountReFragment extends Fragment {

    private View view;
    private ListView lv_listview;
    private RefreshLayout refreshlayout;
    private CommonAdapter<MessageData.DataBean.MsgListBean> adapter;
    private List<MessageData.DataBean.MsgListBean> list=new ArrayList<>();
    /**
     * Page sent with the next request. It starts at 1, a refresh sets it back to 1, and load-more
     * increments it.
     */
    public int PAGENO = 1;
    /**
     * Each successful response sets this from getTotalNum, and it is compared with PAGENO as the
     * last page number. It is 0 until the first success, so load-more makes no request before
     * then.
     */
    private int TOTALPAGES;
    private VaryViewHelper varyViewHelper;
    /**
     * This is overwritten with the content of the row bound last. It only carries the item's HTML
     * into loadDataWithBaseURL within one convert call.
     */
    private String urlData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_listview,null);

        initView();
        initData();

        return view;
    }

    private void initView() {
        lv_listview=(ListView) view.findViewById(R.id.lv_listview);
        refreshlayout=(RefreshLayout) view.findViewById(R.id.refreshlayout);
    }

    private void initData() {
        refreshlayout.autoRefresh();
        initEmpty();
        initAdapter();
        // The first page is requested directly here, because setMateRefresh installs the refresh
        // listener only afterwards.
        getHttpSystem();
        setMateRefresh();
    }

    private void initEmpty() {
        // The helper is given refreshlayout as the view it switches between the data, empty and
        // error states.
        varyViewHelper = VaryViewHelperUtils.getDefaultViewHelper(getContext(), refreshlayout, null);
    }

    private void initAdapter() {
        adapter=new CommonAdapter<MessageData.DataBean.MsgListBean>(getContext(),list,R.layout.item_message_text) {
            public WebView wb_webview;
            public RelativeLayout lt_content;
            public ImageView iv_look_red;
            @Override
            public void convert(ViewHolder helper, final MessageData.DataBean.MsgListBean item, final int position) {
                wb_webview = (WebView) helper.getView(R.id.wb_webview);
                lt_content = (RelativeLayout) helper.getView(R.id.lt_content);
                iv_look_red = (ImageView) helper.getView(R.id.iv_look_red);

                helper.setText(R.id.tv_time,item.getCreateTime());

                // Only an isLook of 2 shows the red dot. The value 1, which the content-area click
                // sets, and any other value hide it.
                if (2 == item.getIsLook()) {
                    iv_look_red.setVisibility(View.VISIBLE);
                } else
                    iv_look_red.setVisibility(View.GONE);

                // Swallow move events so the WebView does not scroll inside the list item
                wb_webview.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        // Returning false for down, up and all other actions passes them on to the
                        // WebView, so taps still work.
                        return false;
                    }
                });

                urlData = item.getContent();
                wb_webview.getSettings().setJavaScriptEnabled(true);
                if (!TextUtils.isEmpty(urlData)) {
                    wb_webview.loadDataWithBaseURL(null, getUrlContent(urlData), "text/html", "utf-8", null);
                }

                lt_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Uses the position captured when the row was bound. Only that row's
                        // item is replaced.
                        MessageData.DataBean.MsgListBean clickedItem = adapter.getItem(position);
                        clickedItem.setIsLook(1);
                        adapter.reloadListViewForOne(position,clickedItem);

                        Intent intent = new Intent(getContext(), MessageDetailActivity.class);
                        intent.putExtra("msgid", item.getMessageId());
                        UIUtils.startActivity(intent);

                    }
                });

            }
        };

        lv_listview.setAdapter(adapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // This path does not set isLook, so the row's red dot is left as it is. A null
                // item makes the tap do nothing.
                if (adapter.getItem(i)!=null){
                    Intent intent = new Intent(getContext(), MessageDetailActivity.class);
                    intent.putExtra("msgid",adapter.getItem(i).getMessageId());
                    UIUtils.startActivity(intent);
                }

            }
        });
    }

    // Makes every image fit the width of the WebView
    private String getUrlContent(String urlData) {
        Document doc = Jsoup.parse(urlData);
        Elements elements = doc.select("img");
        // Each img gets width 100% and height auto, which overrides sizes set in the content.
        // Content without images is changed only by Jsoup's re-serialisation.
        for (Element element : elements) {
            element.attr("width", "100%")
                    .attr("height", "auto");
        }
        // Jsoup wraps the parsed fragment in a full html/head/body document, and the WebView loads
        // that whole document.
        return doc.toString();
    }

    private void getHttpSystem() {
        // Sends "1", "2", the stored user id and PAGENO. The call is enqueued, so its result
        // arrives later in the callbacks below.
        Call<MessageData> call=RetrofitManager.getInstance().messageuserType("1","2",SPutils.get("userid"),PAGENO);
        call.enqueue(new MyCallback<MessageData>() {
            @Override
            public void onFailure(ErrorBean bean) {
                // An error reported by the server stops both spinners. A failed later page is
                // rolled back and keeps the rows shown; page 1 shows the empty view.
                refreshlayout.setLoading(false);
                refreshlayout.finishRefresh();
                // For example, a failed page 2 sets PAGENO back to 1, so the next load-more
                // requests page 2 again.
                if (PAGENO > 1) PAGENO--; else varyViewHelper.showEmptyView();
            }

            @Override
            public void onFailure(Call<MessageData> call, Throwable t) {
                // A transport failure stops both spinners. A failed later page is rolled back and
                // keeps the rows shown; page 1 shows the error view.
                super.onFailure(call, t);
                refreshlayout.finishRefresh();
                refreshlayout.setLoading(false);
                if (PAGENO > 1) PAGENO--; else varyViewHelper.showErrorView();
            }

            @Override
            public void onResponse(MessageData response) {
                // A non-success code leaves the list as it is, stops both spinners and rolls back
                // a later page.
                if (SuccessUtils.isSuccess(response.getMeta().getCode())){

                    TOTALPAGES=response.getData().getTotalNum();

                    // Page 1 passes true to reloadListView and later pages pass false, so the
                    // adapter gets a different flag for a refresh than for a load-more.
                    if (PAGENO==1){
                        adapter.reloadListView(response.getData().getMsgList(),true);
                    }else
                        adapter.reloadListView(response.getData().getMsgList(),false);

                    // The empty view depends on the adapter's total row count after the update,
                    // not on the size of this page alone.
                    if (adapter.getCount() == 0)
                        varyViewHelper.showEmptyView();
                    else
                        varyViewHelper.showDataView();

                    refreshlayout.setLoading(false);
                    refreshlayout.finishRefresh();

                } else {
                    refreshlayout.setLoading(false);
                    refreshlayout.finishRefresh();
                    if (PAGENO > 1) PAGENO--;
                }
            }
        });
    }

    private void setMateRefresh() {
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting to 1 before the request makes onResponse handle the result as page 1.
                PAGENO=1;
                getHttpSystem();
            }
        });
        refreshlayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // For example, with TOTALPAGES 4 and PAGENO 4, nothing is fetched and the loading
                // spinner stops. With PAGENO 1, it becomes 2 and page 2 is requested.
                if (PAGENO<TOTALPAGES){
                    PAGENO++;
                    getHttpSystem();
                }else{
                    refreshlayout.setLoading(false);
                }
            }
        });
    }
}

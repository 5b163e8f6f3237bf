/*
 * Shows the signed-in user's system messages as a paged list. Each row renders the message HTML in
 * a WebView, after jsoup rewrites its images to full width. onCreateView finds the views, then
 * initData builds the empty/error view helper and the adapter, sends the first request and
 * registers the refresh and load-more listeners. PAGENO and TOTALPAGES are shared between the
 * request callback and the load-more listener. The adapter is reloaded with true for page 1 and
 * with false for later pages. Tapping a row clears its unread dot and opens the detail screen with
 * the message id.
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
import java.util.Iterator;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * des:消息(系统消息界面)
 */

public class SystemInfoFragment extends Fragment {
    private View view;
    private ListView lv_listview;
    /**
     * Page number sent with each request. It starts at 1, pull-to-refresh sets it back to 1 and
     * load-more adds 1.
     */
    public int PAGENO = 1;//页码
    /**
     * Holds the response's getTotalNum(), which the load-more listener uses as the last page
     * number. It stays 0 until the first successful reply, so a load-more before that only stops
     * the spinner.
     */
    private int TOTALPAGES;
    private RefreshLayout refreshlayout;//刷新控件
    private CommonAdapter<MessageData.DataBean.MsgListBean> adapter;
    /**
     * Backing list handed to the adapter when it is built; rows reach it only through the
     * adapter's reload calls.
     */
    private List<MessageData.DataBean.MsgListBean> list =new ArrayList<>();
    private VaryViewHelper varyViewHelper;
    /**
     * Overwritten by every convert call, so it holds the content of whichever row was bound last.
     */
    private String urlData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Inflated with no parent, so no container applies layout params to the root.
         view =inflater.inflate(R.layout.fragment_listview, null);
        initView();
        initData();
        return view;
    }

    /**
     * Order matters: the callback of getHttpSystem uses adapter and varyViewHelper, so both are
     * built before the request. The listeners are registered only after it, so this first load is
     * started directly.
     */
    private void initData() {
        refreshlayout.autoRefresh();
        initEmpty();
        initAdapter();
        getHttpSystem();
        setMateRefresh();
    }
    /**
     * 空页面
     */
    private void initEmpty(){
        varyViewHelper = VaryViewHelperUtils.getDefaultViewHelper(getContext(),refreshlayout,null);
    }

    private void getHttpSystem() {
        // PAGENO is read when the call is built, so each request carries the page current at that
        // moment; the user id comes from the "userid" preference.
        RetrofitManager.getInstance().messageuserType("1","1", SPutils.get("userid"),PAGENO).enqueue(new MyCallback<MessageData>() {
            @Override
            public void onResponse(MessageData data) {
                // On a non-success code none of this runs; the else branch stops both spinners and
                // rolls back a later page.
                if (SuccessUtils.isSuccess(data.getMeta().getCode())){
                    // Refreshed on every successful page, so a changed total on the server moves
                    // the load-more limit.
                    TOTALPAGES =data.getData().getTotalNum();
                    if (PAGENO == 1){
                        adapter.reloadListView(data.getData().getMsgList(), true);
                    }else {
                        adapter.reloadListView(data.getData().getMsgList(), false);
                    }
                    refreshlayout.setLoading(false);
                    refreshlayout.finishRefresh();
                   // Checked after the reload, so an empty first page shows the empty view and any
                   // rows bring back the data view.
                   if (adapter.getCount()==0){
                       varyViewHelper.showEmptyView();
                   }else {
                       varyViewHelper.showDataView();
                   }
                }else {
                    refreshlayout.setLoading(false);
                    refreshlayout.finishRefresh();
                    // Example: load-more moved PAGENO from 2 to 3 and the reply fails, so PAGENO
                    // returns to 2 and the next load-more asks for page 3 again.
                    if (PAGENO > 1) PAGENO--;
                }
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                // A failed later page is rolled back and keeps the rows shown. On page 1 a
                // server-reported failure shows the empty view, a call failure (the overload
                // below) the error view.
                refreshlayout.setLoading(false);
                refreshlayout.finishRefresh();
                if (PAGENO > 1) PAGENO--; else varyViewHelper.showEmptyView();
            }

            @Override
            public void onFailure(Call<MessageData> call, Throwable t) {
                super.onFailure(call, t);
                refreshlayout.finishRefresh();
                refreshlayout.setLoading(false);
                if (PAGENO > 1) PAGENO--; else varyViewHelper.showErrorView();
            }
        });
    }
    private void initAdapter() {
        adapter = new CommonAdapter<MessageData.DataBean.MsgListBean>(getContext(),list, R.layout.item_message_text) {
            // Reassigned on every convert call. Each listener below uses the item and position
            // passed to that call, not these fields.
            public WebView wb_webview;
            public RelativeLayout lt_content;
            public ImageView iv_look_red;
            @Override
            public void convert(ViewHolder holder, MessageData.DataBean.MsgListBean item, int position) {
                  wb_webview = (WebView) holder.getView(R.id.wb_webview);
                 lt_content = (RelativeLayout) holder.getView(R.id.lt_content);
                iv_look_red = (ImageView) holder.getView(R.id.iv_look_red);
                holder.setText(R.id.tv_time, item.getCreateTime());
                // An isLook of 2 shows the red dot, and the click handler sets 1 to hide it. Both
                // branches set visibility, so a row view bound again shows this item's state.
                if (2==item.getIsLook()){
                    iv_look_red.setVisibility(View.VISIBLE);
                }else {
                    iv_look_red.setVisibility(View.GONE);
                }
                wb_webview.setOnTouchListener(new View.OnTouchListener() {//只拦截滑动事件
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true only for ACTION_MOVE consumes drags before the WebView
                        // sees them. Down and up events still reach it.
                        return event.getAction() == MotionEvent.ACTION_MOVE;
                    }
                });
                urlData = item.getContent();
                wb_webview.getSettings().setJavaScriptEnabled(true);// 设置是否支持JavaScript脚本执行
                // Empty or null content skips loading, and the WebView is not cleared here.
                if (!TextUtils.isEmpty(urlData)){
                    // No base URL is given; the HTML is passed through getUrlContent first.
                    wb_webview.loadDataWithBaseURL(null, getUrlContent(urlData), "text/html", "utf-8",null);
                }
                lt_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageData.DataBean.MsgListBean clickedItem = adapter.getItem(position);//获取点击的条目的对象
                        // Marks the row read locally and replaces only that row's item, then
                        // opens the detail screen.
                        clickedItem.setIsLook(1);
                        adapter.reloadListViewForOne(position, clickedItem);
                        Intent intent = new Intent(getContext(),MessageDetailActivity.class);
                        // Uses the item bound to this row, while the list's own item click below
                        // reads it back with getItem.
                        intent.putExtra("msgid",item.getMessageId());
                        UIUtils.startActivity(intent);
                    }
                });
            }
        };
        lv_listview.setAdapter(adapter);
        // A second way to open the detail screen: it does not mark the item read, and it skips
        // positions whose item is null.
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getItem(position)!=null){
                    Intent intent = new Intent(getContext(),MessageDetailActivity.class);
                    intent.putExtra("msgid",adapter.getItem(position).getMessageId());
                    UIUtils.startActivity(intent);
                }
            }
        });
    }
    /**
     * 将html中的图片宽度设为100%，高度自适应
     *
     * @param htmlCode
     * @return
     */
    private String getUrlContent(String htmlCode) {
        // Jsoup wraps a fragment in a full html/head/body document, and toString returns that
        // whole document. Example: "<img src=a>" comes back inside a body with width="100%"
        // height="auto" on the img.
        Document document = org.jsoup.Jsoup.parse(htmlCode);
        for (Iterator iterator = document.select("img").iterator(); iterator.hasNext();) {
            Element element = (Element) iterator.next();
            element.attr("width", "100%").attr("height", "auto");
        }
        return document.toString();
    }

    /**
     * 友好刷新方式
     */
    private void setMateRefresh() {
        refreshlayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting to 1 makes the callback take the page-1 branch and reload with true.
                PAGENO =1;
                getHttpSystem();
            }
        });
        refreshlayout .setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: with TOTALPAGES 3, load-more asks for pages 2 and 3. At PAGENO 3 it
                // only stops the loading spinner.
                if (PAGENO <TOTALPAGES){
                     PAGENO++;
                    getHttpSystem();
                }else {
                    refreshlayout.setLoading(false);
                }
            }
        });
    }


    private void initView() {
        lv_listview =(ListView)view. findViewById(R.id.lv_listview);
        refreshlayout =(RefreshLayout) view.findViewById(R.id.refreshlayout);

    }
}

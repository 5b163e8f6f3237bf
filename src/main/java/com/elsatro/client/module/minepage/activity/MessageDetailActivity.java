/*
 * Shows one message looked up by the "msgid" extra. Its title and time go into TextViews and its
 * HTML body into a WebView. A VaryViewHelper swaps the scroll view for an empty page when the
 * request fails or returns a failure code. Once the details are shown, a second request marks the
 * message as read for the stored user id.
 */
package com.elsatro.client.module.minepage.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.MessageDataItem;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.PostBody;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.varyview.VaryViewHelper;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;
import com.elsatro.client.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * des:消息详情。消息列表和推送通知以 "msgid" 打开,显示 getMsgDetails 的内容并置为已读
 */
public class MessageDetailActivity extends BaseActivity {

    private ScrollView sv_message_detail;
    private TextView tv_msg_title;
    private TextView tv_msg_time;
    private WebView wb_msg_content;
    private VaryViewHelper varyViewHelper;
    private String msgid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("消息详情");
        sv_message_detail = (ScrollView) findViewById(R.id.sv_message_detail);
        tv_msg_title = (TextView) findViewById(R.id.tv_msg_title);
        tv_msg_time = (TextView) findViewById(R.id.tv_msg_time);
        wb_msg_content = (WebView) findViewById(R.id.wb_msg_content);
        // JavaScript is enabled so that scripts inside the message HTML can run.
        wb_msg_content.getSettings().setJavaScriptEnabled(true);
        // The empty and error pages take the scroll view's place. With a null listener, tapping
        // them does nothing.
        varyViewHelper = VaryViewHelperUtils.getDefaultViewHelper(this, sv_message_detail, null);
    }

    @Override
    protected void initData() {
        // The id goes into both requests exactly as received; a missing extra gives null.
        msgid = getIntent().getStringExtra("msgid");
        LogUtils.d("消息详情msgid=" + msgid);
        getHttpMsgDetails();
    }

    // 获取消息详情,成功后置为已读
    private void getHttpMsgDetails() {
        RetrofitManager.getInstance().getMsgDetails(msgid).enqueue(new MyCallback<MessageDataItem>() {
            @Override
            public void onResponse(MessageDataItem item) {
                if (SuccessUtils.isSuccess(item.getMeta().getCode())) {
                    tv_msg_title.setText(item.getData().getTitle());
                    tv_msg_time.setText(item.getData().getCreateTime());
                    // An empty body leaves the WebView blank while the title and time still show.
                    if (!TextUtils.isEmpty(item.getData().getContent())) {
                        // The HTML string is loaded with no base URL, declared as text/html in
                        // UTF-8.
                        wb_msg_content.loadDataWithBaseURL(null, item.getData().getContent(), "text/html", "utf-8", null);
                    }
                    varyViewHelper.showDataView();
                    // The read mark is sent only after the details have loaded successfully, never
                    // on failure.
                    setHttpToRead();
                } else {
                    // A failure code shows the same empty page as a network failure.
                    varyViewHelper.showEmptyView();
                }
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                varyViewHelper.showEmptyView();
            }
        });
    }

    // 消息置为已读
    private void setHttpToRead() {
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", msgid);
        // The user id is the one LoginActivity stored under "userid".
        map.put("userId", SPutils.get("userid"));
        // Both outcomes are ignored, so a failed read mark leaves the screen unchanged.
        RetrofitManager.getInstance().setToRead(PostBody.toBody(map)).enqueue(new MyCallback<Object>() {
            @Override
            public void onResponse(Object result) {
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
            }
        });
    }
}

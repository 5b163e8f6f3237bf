/*
 * Shows a web page in a WebView and titles it from the launching intent. initView looks up the
 * title, progress bar and WebView, and initData needs that to have run because it uses all three:
 * it reads the weburl, webkey and title extras, sets the title, starts the agreement request when
 * webkey is non-empty, then calls initwebview to load weburl. Links keep loading inside the same
 * view, and a progress bar follows each load. The back key steps back through the WebView history
 * before it closes the activity.
 */
package com.elsatro.client.module.minepage.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.ServerBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.UIUtils;

public class WebActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Page address. It starts as the weburl extra and is replaced by the agreement content when
     * that request succeeds.
     */
    private String weburl;
    private TextView tv_home_title;
    private String title;
    /**
     * Agreement key from the intent. When it is non-empty, initData asks the server for the
     * agreement text to show.
     */
    private String webkey;

    private void getHttpAggrement() {
        // enqueue runs the request asynchronously. getHttpAggrement is called before initwebview,
        // so its answer normally lands after the extra's URL has already started loading.
        RetrofitManager.getInstance().agreementkey(webkey).enqueue(new MyCallback<ServerBean>() {
            @Override
            public void onFailure(ErrorBean errorbean) {
                UIUtils.showToast("协议加载失败,请稍后重试");
            }
            @Override
            public void onResponse(ServerBean serverBean) {
                // On success the agreement content is loaded as a URL and replaces the page
                // initwebview already loaded from the extra. A failure shows a message and that
                // page stays.
                if (SuccessUtils.isSuccess(serverBean.getMeta().getCode())) {
                    weburl=serverBean.getData().getAgreementContent();
                    webView.loadUrl(weburl);
                } else {
                    UIUtils.showToast(serverBean.getMeta().getMessage());
                }
            }
        });
    }
    private void initwebview() {
        // JavaScript is on so that script-driven pages work. utf-8 is the default encoding for
        // pages that declare none.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl(weburl);
        webView.setWebViewClient(new WebViewClient(){
            // Loading the URL into the same view and returning true keeps every followed link
            // inside this WebView. Each such page enters the history that onKeyDown walks back
            // through.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {// 载入进度改变而触发

                // At 100 the bar is hidden; any lower progress of a later load shows it again.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);

                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // Progress runs from 0 to 100 and is drawn on the bar's secondary track.
                    progressBar.setSecondaryProgress(progress);

                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        weburl = getIntent().getStringExtra("weburl");
        webkey=getIntent().getStringExtra("webkey");
        title=getIntent().getStringExtra("title");
        // An absent or empty title falls back to a fixed heading.
        if(TextUtils.isEmpty(title)){
            tv_home_title.setText("网页导航");
        }else{
            tv_home_title.setText(title);
        }
        LogUtils.d("weburl=" +weburl);
        if(!TextUtils.isEmpty(webkey)){
            getHttpAggrement();
        }
        initwebview();
    }

    @Override
    protected void initView() {
        tv_home_title = (TextView) findViewById(R.id.tv_home_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. With no page left to go back to, the activity
        // finishes and the key event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shared activity scaffolding. onCreate inflates the subclass layout, binds ButterKnife fields and
 * builds the title bar before initView and initData, so both hooks can use bound views and
 * mTitleBar. The activity is its own click listener and routes clicks to processClick. One lazily
 * created LoadingDialog is reused by the showloading calls, and helpers dim the window and hide
 * the soft keyboard.
 */
package com.elsatro.client.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.view.LoadingDialog;

import butterknife.ButterKnife;

/**
 * 页面基类: setContentView(getLayoutId()) 后 ButterKnife 绑定, 再 initView, 最后 initData。
 * 点击事件统一交给 processClick。布局里引入 layout_titlebar 的页面可用 mTitleBar。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 标题栏; 布局没有引入 layout_titlebar 时其中的 view 为 null
     */
    protected TitleBar mTitleBar;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Created only after the layout is set, because the TitleBar constructor searches it with
        // findViewById.
        mTitleBar = new TitleBar();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /**
     * 子类按 view id 处理点击
     */
    protected void processClick(View v) {
    }

    public void showloading() {
        // The dialog is created once per activity and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void showloading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A title set here stays on the same dialog instance for later no-argument showloading
        // calls.
        loadingDialog.setTitle(msg);
        loadingDialog.show();
    }

    public void dismissloading() {
        // Does nothing when no dialog was created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 设置窗口背景透明度, 弹窗显示时变暗 (0.0-1.0)
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, 0.5 draws the whole window at half opacity and 1.0 restores it.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 隐藏软键盘
     */
    public void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 标题栏 (layout_titlebar): 返回, 标题, 右侧文字; 返回关闭当前页面
     */
    public class TitleBar {
        public TextView titleMiddle;
        public TextView tv_home_write;

        TitleBar() {
            // title_back is optional; without it no back handler is attached, and titleMiddle and
            // tv_home_write are null when their ids are missing.
            TextView titleBack = (TextView) findViewById(R.id.title_back);
            titleMiddle = (TextView) findViewById(R.id.tv_home_title);
            tv_home_write = (TextView) findViewById(R.id.title_right);
            if (titleBack != null) {
                titleBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the activity that owns this title bar.
                        finish();
                    }
                });
            }
        }
    }
}

/*
 * Runs the about screen. It shows the installed version name, and on opening it fetches the
 * upgrade log to label the update row. Tapping that row fetches the log again; if the server has a
 * newer version code and an http URL, a dialog offers the update. The like row plays a shake
 * animation on its icon, the dislike row opens the suggestion screen, and the privacy, service and
 * introduction rows open WebActivity with a "webkey" and a "title" extra. BaseActivity supplies
 * the layout, view-init, data-init and click hooks, and mTitleBar; the activity's view binding
 * fills the bound fields.
 */
package com.elsatro.client.module.minepage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.Upgradelog;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.utils.TelManagerUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.VersionUpdateUtil;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.UpdataApkBaseDialog;

/**
 * des:关于公司
 */

public class AboutCompanyActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_dislike)
    TextView tv_dislike;
    @BindView(R.id.tv_versiondescripe)
    TextView tv_versiondescripe;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.lt_like)
    LinearLayout lt_like;
    /**
     * Set in initView and used later by the update dialog's builder and its update button.
     */
    private Context context;
    /**
     * Replaced each time upVersion runs. The dialog's buttons dismiss whatever this field holds
     * when they are clicked.
     */
    private UpdataApkBaseDialog upVersionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minepage_aboutcompany;
    }

    @Override
    protected void initView() {
        context = this;
        mTitleBar.titleMiddle.setText("关于都有店");
        // Only these six views send clicks to processClick; tv_version and tv_like are not
        // registered.
        ViewUtils.setOnClickListeners(this, lt_like, tv_dislike, tv_versiondescripe, tv_privacy, tv_service, tv_introduce);
    }

    @Override
    protected void initData() {
        getHttpVersionLabel();
        // Built from the installed version name, not from the server's upgrade log.
        tv_version.setText("都有店"+ TelManagerUtils.getVersionName(this)+"版本");
    }

    @Override
    protected void processClick(View v) {
        // The base handling runs first, then the switch acts on the clicked view's id.
        super.processClick(v);
        switch (v.getId()) {
            case R.id.lt_like://点赞
                // Scale 1 to 1 leaves the size unchanged, so only the ±10 degree shake shows; it
                // uses a duration of 500 ms.
                startShakeByViewAnim(iv_like, 1f, 1f, 10, 500);
                break;
            case R.id.tv_dislike://吐槽
                UIUtils.startActivity(SuggestActivity.class);
                break;
            case R.id.tv_versiondescripe://检测更新
                getHttpUpVersion();
                break;
            case R.id.tv_privacy://隐私
                Intent intentPrivacy = new Intent(this, WebActivity.class);
                intentPrivacy.putExtra("webkey","ys_protocol");
                intentPrivacy.putExtra("title","都有店隐私政策");
                UIUtils.startActivity(intentPrivacy);
                break;
            case R.id.tv_service://服务
                Intent intentService = new Intent(this, WebActivity.class);
                intentService.putExtra("webkey","service_protocol");
                intentService.putExtra("title","服务协议");
                UIUtils.startActivity(intentService);
                break;
            case R.id.tv_introduce://介绍
                Intent intentIntroduc = new Intent(this, WebActivity.class);
                intentIntroduc.putExtra("webkey","elsatro_introduce");
                intentIntroduc.putExtra("title","都有店介绍");
                UIUtils.startActivity(intentIntroduc);
                break;
        }
    }
    /**
     * Only relabels the update row. Its onFailure is empty, so a failed call leaves the text from
     * the layout.
     */
    private void getHttpVersionLabel() {
        RetrofitManager.getInstance().upgradeLog(1, 1).enqueue(new MyCallback<Upgradelog>() {
            @Override
            public void onResponse(Upgradelog upgradelog) {
                if (SuccessUtils.isSuccess(upgradelog.getMeta().getCode())) {
                    // A strictly greater version code means an update. Example: server 12 and
                    // installed 11 shows the update text, while equal codes show the up-to-date
                    // text.
                    if (upgradelog.getData().getVersionCode()> TelManagerUtils.getVersionCode(AboutCompanyActivity.this)){
                        tv_versiondescripe.setText("发现新的版本点击更新");
                    }else {
                        tv_versiondescripe.setText("当前已是最新版本");
                    }
                }
            }

            @Override
            public void onFailure(ErrorBean errorBean) {

            }
        });
    }
    /**
     * 检测更新
     */
    private void getHttpUpVersion() {
        // Sends the same upgrade-log request as getHttpVersionLabel, but on success it may show
        // the dialog or a toast as well.
        RetrofitManager.getInstance().upgradeLog(1, 1).enqueue(new MyCallback<Upgradelog>() {
            @Override
            public void onResponse(Upgradelog upgradelog) {
                if (SuccessUtils.isSuccess(upgradelog.getMeta().getCode())) {
                    if (upgradelog.getData().getVersionCode()> TelManagerUtils.getVersionCode(AboutCompanyActivity.this)){
                        tv_versiondescripe.setText("发现新的版本点击更新");
                        // The dialog appears only when the URL contains "http"; otherwise only the
                        // label changes.
                        if (upgradelog.getData().getUploadUrl().contains("http")) {
                          upVersion(upgradelog.getData().getVersionContent(),upgradelog.getData().getUploadUrl());
                        }
                    }else {
                        tv_versiondescripe.setText("当前已是最新版本");
                        // The toast appears only on this manual check, not on the silent check at
                        // startup.
                        UIUtils.showToast("当前已是最新版本");
                    }
                }
            }

            @Override
            public void onFailure(ErrorBean errorBean) {

            }
        });
    }
    /**
     * 更新提示的dialog
     */
    private void upVersion(String content,final String uploadUrl) {
        // The right button passes the URL to VersionUpdateUtil and then dismisses the dialog; the
        // left button only dismisses it.
        upVersionDialog = new UpdataApkBaseDialog.Builder(context).setContentText(content)
                .setRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VersionUpdateUtil.gotoUpdate(context,uploadUrl);
                        upVersionDialog.dismiss();
                    }
                }).setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upVersionDialog.dismiss();
                    }
                }).create();
        upVersionDialog.show();
    }

    /**
     * Plays the scale and rotation together. The rotation pivots at the view's centre and swings
     * between -shakeDegrees and +shakeDegrees. Each swing is set to a tenth of duration, in
     * reverse mode with 10 repeats; with 500 that is 50 ms per swing. A null view does nothing.
     */
    private void startShakeByViewAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        if (null!=view){
            //组合动画
            Animation scaleAnim = new ScaleAnimation(scaleSmall, scaleLarge, scaleSmall, scaleLarge);
            Animation shakeAnim = new RotateAnimation(-shakeDegrees, shakeDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(duration);
            shakeAnim.setDuration(duration / 10);
            shakeAnim.setRepeatMode(Animation.REVERSE);
            shakeAnim.setRepeatCount(10);
            // False lets each child animation keep its own interpolator.
            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(scaleAnim);
            animSet.addAnimation(shakeAnim);
            view.startAnimation(animSet);
        }
    }
}

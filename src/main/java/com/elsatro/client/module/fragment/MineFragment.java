/*
 * Shows the user's profile page: avatar, nickname and phone from the cached usermessage JSON, an
 * unread-message badge, and rows that open the profile, bank, account, password, message, help and
 * about screens. The profile and the badge are both reloaded in every onResume, so changes made on
 * other screens show when the user returns. The badge starts hidden in initData and becomes
 * visible only when the server reports a positive count. The clear-cache row measures the cache,
 * asks for confirmation in a SignDialog, and clears only when the right button is pressed.
 */
package com.elsatro.client.module.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseFragment;
import com.elsatro.client.bean.CountAllMsg;
import com.elsatro.client.bean.UserInfoBean;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.Glide.GlideImgManager;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.minepage.activity.AboutCompanyActivity;
import com.elsatro.client.module.minepage.activity.AccountManageActivity;
import com.elsatro.client.module.minepage.activity.HelpCenterActivity;
import com.elsatro.client.module.minepage.activity.MessageActivity;
import com.elsatro.client.module.minepage.activity.MyBankActivity;
import com.elsatro.client.module.minepage.activity.PasswordManageActivity;
import com.elsatro.client.module.minepage.activity.PersonActivity;
import com.elsatro.client.utils.ClearCacheUtil;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.TelManagerUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.SignDialog;

/**
 * 我的页面
 */

public class MineFragment extends BaseFragment {
    private RelativeLayout rt_message;
    private TextView tv_message, tv_name, tv_tel, tv_bank, tv_account, tv_password;
    private ImageView iv_head;
    private LinearLayout lt_selfmessage, lt_help, lt_clear, lt_aboutcompany, lt_blockchain, lt_pay;
    private UserInfoBean userInfoBean;
    /**
     * Cache size text shown in the dialog title. It starts at 0.00 and keeps its last value if
     * measuring throws.
     */
    private String  cacheSize = "0.00";
    /**
     * Kept as a field so the dialog's own button listeners, which are built before create returns
     * the dialog, can dismiss it.
     */
    private SignDialog signDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_content;
    }

    @Override
    protected void initData() {
        super.initData();
        // Hidden until getHttpMessageUnread reports unread messages.
        tv_message.setVisibility(View.GONE);
    }



    /**
     * Requests the unread count with a fixed first argument of 1 and the cached userid; failures
     * and non-success codes leave the badge as it is.
     */
    private void getHttpMessageUnread() {
        RetrofitManager.getInstance().countAllUnreadMsg("1", SPutils.get("userid"))
                .enqueue(new MyCallback<CountAllMsg>() {
                    @Override
                    public void onFailure(ErrorBean errorBean) {

                    }

                    @Override
                    public void onResponse(CountAllMsg response) {
                        if (SuccessUtils.isSuccess(response.getMeta().getCode())) {
                            int countMsg = response.getData().getCountMsg();
                            // A count of 0 or below hides the badge rather than showing 0.
                            if (countMsg > 0) {
                                tv_message.setText(countMsg + "");
                                tv_message.setVisibility(View.VISIBLE);
                            } else {
                                tv_message.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void setUserinfo() {
        // When the cached JSON parses to null, nothing is updated and the views keep what they
        // showed before.
        userInfoBean = JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserInfoBean.class);
        if (userInfoBean != null) {
            GlideImgManager.glideLoader(getActivity(), userInfoBean.getData().getHeadPic(), R.mipmap.ioc_hand_withe,
                    R.mipmap.ioc_hand_withe, iv_head, 0);
            // A null or empty nickname shows 未命名 instead.
            if (!TextUtils.isEmpty(userInfoBean.getData().getNickname())) {
                tv_name.setText(userInfoBean.getData().getNickname());
            } else {
                tv_name.setText("未命名");
            }
            // An empty phone leaves tv_tel unchanged; otherwise the number is passed through
            // TelManagerUtils.getPhoneDoPassword before display.
            if (!TextUtils.isEmpty(userInfoBean.getData().getPhone())) {
                tv_tel.setText(TelManagerUtils.getPhoneDoPassword(userInfoBean.getData().getPhone()));
            }
        }
    }

    @Override
    protected void initView() {
        rt_message = findViewById(R.id.rt_message);
        tv_message = findViewById(R.id.tv_message);
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_tel = findViewById(R.id.tv_tel);
        tv_bank = findViewById(R.id.tv_bank);
        tv_account = findViewById(R.id.tv_account);
        tv_password = findViewById(R.id.tv_password);
        lt_selfmessage = findViewById(R.id.lt_selfmessage);
        lt_help = findViewById(R.id.lt_help);
        lt_clear = findViewById(R.id.lt_clear);
        lt_blockchain = findViewById(R.id.lt_blockchain);
        lt_pay = findViewById(R.id.lt_pay);
        lt_aboutcompany = findViewById(R.id.lt_aboutcompany);
        // Every clickable view is routed to processClick through this one registration.
        ViewUtils.setOnClickListeners(this, rt_message, iv_head, tv_bank, tv_account, tv_password, lt_selfmessage,
                lt_help, lt_clear, lt_aboutcompany, lt_blockchain, lt_pay);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the profile and the badge follow changes made
        // elsewhere.
        setUserinfo();
        getHttpMessageUnread();
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId()) {
            // The profile row and the avatar both open PersonActivity.
            case R.id.lt_selfmessage:
                UIUtils.startActivity(PersonActivity.class);
                break;
            case R.id.iv_head:
                UIUtils.startActivity(PersonActivity.class);
                break;
            case R.id.tv_bank:
                UIUtils.startActivity(MyBankActivity.class);
                break;
            case R.id.tv_account:
                UIUtils.startActivity(AccountManageActivity.class);
                break;
            case R.id.tv_password:
                UIUtils.startActivity(PasswordManageActivity.class);
                break;
            case R.id.rt_message:
                UIUtils.startActivity(MessageActivity.class);
                break;
            case R.id.lt_help:
                UIUtils.startActivity(HelpCenterActivity.class);
                break;
            case R.id.lt_clear:
                // Measures the cache on each tap so the dialog shows the current size; if an
                // exception is thrown, the previous cacheSize is kept.
                try {
                    cacheSize = ClearCacheUtil.getTotalCacheSize(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The left button only dismisses the dialog; the right button clears all cache,
                // dismisses the dialog and shows a toast.
                signDialog = new SignDialog.Builder(MineFragment.this.getActivity())
                        .setTitleText("清除缓存\n" + cacheSize + "")
                        .setLeftOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                signDialog.dismiss();
                            }
                        })
                        .setRightOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClearCacheUtil.clearAllCache(getContext());
                                signDialog.dismiss();
                                UIUtils.showToast("缓存已清除");
                            }
                        })
                        .create();
                signDialog.show();
                break;
            case R.id.lt_aboutcompany:
                UIUtils.startActivity(AboutCompanyActivity.class);
                break;
            // These two rows only show a toast and open no screen.
            case R.id.lt_blockchain:
                UIUtils.showToast("区块链功能后期开放");
                break;
            case R.id.lt_pay:
                UIUtils.showToast("支付功能后期开放");
                break;
        }
    }
}

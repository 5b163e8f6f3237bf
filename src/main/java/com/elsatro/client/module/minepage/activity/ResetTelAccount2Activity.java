/*
 * Second step of the phone change, where the user enters the new number. The code button checks
 * the number's format and starts the same 60-second countdown as the first step while the server
 * is asked to send a code. Complete sends the number, the code and the cached user id to the
 * server. On success it writes the new number into the cached user JSON under "usermessage" and
 * closes the screen, so the first step's later comparison uses the new number.
 */
package com.elsatro.client.module.minepage.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.UserInfoBean;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.CallBackBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.VerificationUtil;
import com.elsatro.client.utils.ViewUtils;

/**
 * Shares the phone reset layout and asks for the new number. It is opened from the complete button
 * of the first reset screen; complete changes the account's number to the new one, on the server
 * and in the cached user.
 */
public class ResetTelAccount2Activity extends BaseActivity {

    @BindView(R.id.et_setpassword)
    EditText et_setpassword;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.et_setpassword2)
    EditText et_setpassword2;
    @BindView(R.id.tv_getphonecode)
    TextView tv_getphonecode;
    @BindView(R.id.tv_phonename)
    TextView tv_phonename;
    @BindView(R.id.tv_youaccount)
    TextView tv_youaccount;
    @BindView(R.id.bt_complete)
    Button bt_complete;

    Handler handler = new Handler();
    int time = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minepage_resettel;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The layout is the same as the first step's, so the field label is changed to name the
        // new number and the account hint tv_youaccount is hidden.
        mTitleBar.titleMiddle.setText("更换手机号");
        tv_phonename.setText("新手机号");
        tv_youaccount.setVisibility(View.GONE);
        ViewUtils.setOnClickListeners(this,
                iv_delete,tv_getphonecode,bt_complete);
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()){
            case R.id.bt_complete:
                // Neither the number's format nor the code is checked here; both go straight to
                // the server, which decides.
                getHttpPhone(et_setpassword.getText().toString(), et_setpassword2.getText().toString());
                break;
            case R.id.iv_delete:
                et_setpassword.setText("");
                break;
            case R.id.tv_getphonecode:
                final String phonestring = et_setpassword.getText().toString();
                if(!VerificationUtil.isPhone(phonestring)){
                    UIUtils.showToast("请输入正确的手机号码");
                }else {
                    // Disabled before the first tick so a second tap cannot post runnable again
                    // and run two countdowns at once.
                    tv_getphonecode.setEnabled(false);
                    startCountdownAndSendCode(phonestring);
                }
                break;
        }
    }

    private void startCountdownAndSendCode(String phonestring) {
        handler.post(runnable);
        getHttpForYZM(phonestring);
    }

    /**
     * The server refuses a number that is already registered and sends the code to any other.
     */
    private void getHttpForYZM(String telno) {
        // userphone takes the stored user id and the new number, and the reply is typed as a plain
        // Object.
        RetrofitManager.getInstance().userphone(SPutils.get("userid"), telno).enqueue(new MyCallback<Object>() {
            @Override
            public void onFailure(ErrorBean error) {
                UIUtils.showToast("验证码发送失败");
            }

            @Override
            public void onResponse(Object obj) {
                // Because the reply is a plain Object, it is serialized back to JSON and parsed as
                // CallBackBean so its meta code and message can be read.
                CallBackBean item = JsonUtils.parseJsonToBean(JsonUtils.parseBeantojson(obj), CallBackBean.class);
                if (!SuccessUtils.isSuccess(item.getMeta().getCode())) {
                    UIUtils.showToast(item.getMeta().getMessage());
                }
            }
        });
    }

    /**
     * telno is final so the anonymous callback can still read it when the reply arrives.
     */
    private void getHttpPhone(final String telno, String code) {
        RetrofitManager.getInstance().userPhone(SPutils.get("userid"), telno, code).enqueue(new MyCallback<Object>() {
            @Override
            public void onFailure(ErrorBean error) {
                UIUtils.showToast("手机号更换失败");
            }

            @Override
            public void onResponse(Object obj) {
                CallBackBean item = JsonUtils.parseJsonToBean(JsonUtils.parseBeantojson(obj), CallBackBean.class);
                if (SuccessUtils.isSuccess(item.getMeta().getCode())) {
                    // The cached user is re-read and written back rather than fetched again, so
                    // only its phone field changes locally. The first step's check of the typed
                    // number against this phone then expects the new number.
                    UserInfoBean userInfoBean = JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserInfoBean.class);
                    userInfoBean.getData().setPhone(telno);
                    SPutils.put("usermessage", JsonUtils.parseBeantojson(userInfoBean));
                    UIUtils.showToast("手机号更换成功");
                    // finish closes this screen after the toast. On failure the user stays here to
                    // correct the number or the code.
                    finish();
                } else {
                    UIUtils.showToast(item.getMeta().getMessage());
                }
            }
        });
    }

    // Counts down once per second until the code can be requested again
    Runnable runnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // Reposting before the check leaves one pending tick, which removeCallbacks cancels
            // when time reaches 0. Starting from 60, the label runs from 59秒 to 1秒, and the 60th
            // tick restores "获取验证码" and resets time.
            handler.postDelayed(runnable,1000);
            time--;
            if(time>0){
                tv_getphonecode.setText(time + "秒");
                tv_getphonecode.setEnabled(false);
            }else {
                tv_getphonecode.setText("获取验证码");
                handler.removeCallbacks(runnable);
                tv_getphonecode.setEnabled(true);
                time = 60;
            }

        }
    };

}

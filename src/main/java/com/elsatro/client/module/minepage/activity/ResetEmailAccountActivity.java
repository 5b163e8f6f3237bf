/*
 * Checks that the user holds the account's current phone number before they can go on to pick a
 * new one. A tap on the code button checks the typed number's format, disables the button and
 * starts a 60-step countdown on the main-thread Handler while an SMS request is sent. A tap on
 * complete compares the typed number with the phone cached under "usermessage" and, if they match,
 * asks the server to check the typed code. The click handler and the Runnable share the countdown
 * state in time and runnable.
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
import com.elsatro.client.bean.PhoneCodeBean;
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
 * Uses the same layout as the phone reset screen, with only the title changed. Complete goes on to
 * ResetTelAccount2Activity once the server accepts the code sent to the logged-in account's number.
 */
public class ResetEmailAccountActivity extends BaseActivity {

    @BindView(R.id.et_setpassword)
    EditText et_setpassword;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.et_setpassword2)
    EditText et_setpassword2;
    @BindView(R.id.tv_getphonecode)
    TextView tv_getphonecode;
    @BindView(R.id.bt_complete)
    Button bt_complete;


    /**
     * Created while the activity is built on the main thread, so it is bound to the main looper
     * and runnable can update views directly.
     */
    Handler handler = new Handler();
    /**
     * Seconds left before the code button is enabled again; runnable sets it back to 60 after each
     * full countdown.
     */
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
        mTitleBar.titleMiddle.setText("更换邮箱账号");
        ViewUtils.setOnClickListeners(this,
                iv_delete,tv_getphonecode,bt_complete);
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()){
            case R.id.bt_complete:
                String telno = et_setpassword.getText().toString();
                UserInfoBean user = JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserInfoBean.class);
                // Only a number equal to the cached account phone reaches the server. The code
                // field is sent as typed, even when empty, and the server decides whether it
                // matches. A null user is treated like a mismatch.
                if (user == null || !telno.equals(user.getData().getPhone())) {
                    UIUtils.showToast("请输入登录账号对应的手机号");
                } else {
                    getHttpVerifyYZM(telno, et_setpassword2.getText().toString());
                }
                break;
            case R.id.iv_delete:
                et_setpassword.setText("");
                break;
            case R.id.tv_getphonecode:
                final String phonestring = et_setpassword.getText().toString();
                if(!VerificationUtil.isPhone(phonestring)){
                    UIUtils.showToast("请输入正确的手机号码");
                }else {
                    // Disabling the button before the first tick stops a second tap from posting
                    // runnable again, which would start a second chain and decrement time twice
                    // per second.
                    tv_getphonecode.setEnabled(false);
                    startCountdownAndSendCode(phonestring);
                }
                break;

        }
    }

    /**
     * handler.post runs the first tick on the next loop pass, so the label shows 59秒 almost at
     * once. The request is sent separately, and its result does not stop the countdown.
     */
    private void startCountdownAndSendCode(String phonestring) {
        handler.post(runnable);
        getHttpForYZM(phonestring);
    }

    private void getHttpForYZM(String telno) {
        // 2 is the phone-change purpose, also used by getHttpVerifyYZM.
        RetrofitManager.getInstance().smsSend(telno, 2).enqueue(new MyCallback<PhoneCodeBean>() {
            @Override
            public void onFailure(ErrorBean error) {
                UIUtils.showToast("验证码发送失败");
            }

            @Override
            public void onResponse(PhoneCodeBean item) {
                // Sending counts as successful only when the meta code is exactly "0". Any other
                // code shows the server's message; on success nothing is shown.
                if (!"0".equals(item.getMeta().getCode())) {
                    UIUtils.showToast(item.getMeta().getMessage());
                }
            }
        });
    }

    private void getHttpVerifyYZM(String telno, String code) {
        RetrofitManager.getInstance().checkSmscode(telno, code, 2).enqueue(new MyCallback<CallBackBean>() {
            @Override
            public void onFailure(ErrorBean error) {
                UIUtils.showToast("验证码错误");
            }

            @Override
            public void onResponse(CallBackBean item) {
                // Only an accepted code opens the next screen. A rejected code shows the server's
                // message and leaves the user here to try again.
                if (SuccessUtils.isSuccess(item.getMeta().getCode())) {
                    UIUtils.startActivity(ResetTelAccount2Activity.class);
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
            // Reposting first means every tick, the last one included, leaves a pending callback,
            // and removeCallbacks in the else branch cancels that callback. Starting from 60, the
            // ticks show 59秒 down to 1秒; the 60th tick sees 0, restores the label, enables the
            // button and resets time to 60, about 59 seconds after the tap.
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

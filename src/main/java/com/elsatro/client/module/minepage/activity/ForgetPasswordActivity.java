/*
 * Runs password recovery through an SMS code. The get-code button checks the typed phone against
 * the phone in the cached "usermessage", when there is one, then calls smsSend with scene 3 and
 * starts the countdown on success. The complete button checks both fields' formats and calls
 * checkSmscode with the same 3; on success it opens SetPasswordActivity with the mobile and type
 * 1, then closes. This activity also watches both fields to recolor the complete button.
 */
package com.elsatro.client.module.minepage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.PhoneCodeBean;
import com.elsatro.client.bean.UserMessage;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.CallBackBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.VerificationUtil;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.CountdownButton;

public class ForgetPasswordActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_phonecode)
    EditText et_phonecode;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.bt_getcode)
    CountdownButton bt_getcode;
    @BindView(R.id.bt_complete)
    Button bt_complete;
    private String mobile;
    private String phonecode;
    /**
     * Taken from the "type" extra, 0 when the extra is missing.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("找回密码");
        // Clicks on these three views are passed to processClick.
        ViewUtils.setOnClickListeners(this, bt_complete, iv_delete,bt_getcode);
    }

    @Override
    protected void initData() {
        et_phone.addTextChangedListener(this);
        et_phonecode.addTextChangedListener(this);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The background turns yellow only when both fields hold text; this is only a visual cue,
        // since the button stays clickable and processClick does its own checks.
        if (!TextUtils.isEmpty(et_phone.getText().toString()) && !TextUtils.isEmpty(et_phonecode.getText().toString())) {
            bt_complete.setBackgroundResource(R.mipmap.but_yellow_right_fram);
        } else {
            bt_complete.setBackgroundResource(R.mipmap.but_gray_fram);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId()) {
            case R.id.bt_complete:
                mobile = et_phone.getText().toString();
                phonecode = et_phonecode.getText().toString();
                // If either format check fails, nothing is sent and no message is shown.
                if (VerificationUtil.isPhone(mobile) && VerificationUtil.isGainCode(phonecode)) {
                    getHttpVerifyYZM(mobile, phonecode);
                }
                break;

            case R.id.bt_getcode:
                mobile = et_phone.getText().toString();
                // A cached user message means the code may be sent only to that account's phone;
                // with no cache, any typed number is sent.
                String userMessageJson = SPutils.get("usermessage");
                if (!TextUtils.isEmpty(userMessageJson)) {
                    UserMessage message = JsonUtils.parseJsonToBean(userMessageJson, UserMessage.class);
                    // If the cached JSON parses to null, no code is sent and no toast appears.
                    if (message != null) {
                        if (message.getData().getPhone().equals(mobile + "")) {
                            // The format check runs only after the number matches the cached
                            // phone.
                            if (VerificationUtil.isPhone(mobile)) {
                                getHttpForYZM(mobile);
                            }
                        } else {
                            UIUtils.showToast("请输入登录账号对应的手机号");
                            return;
                        }
                    }
                } else {
                    // With no cache, the number goes to smsSend without the isPhone check.
                    getHttpForYZM(mobile);
                }

                break;
            case R.id.iv_delete:
                // Setting the text to empty fires onTextChanged, which turns the complete button
                // gray again.
                et_phone.setText("");
                break;
            default:
                break;
        }
    }




    private void getHttpVerifyYZM(final String mobile, String verifycode) {
        // Scene 3 here is the same value sent with smsSend, so the check is made against the code
        // sent by that request.
        RetrofitManager.getInstance().checkSmscode(mobile, verifycode, 3).enqueue(new MyCallback<CallBackBean>() {
            @Override
            public void onResponse(CallBackBean item) {
                if ("0".equals(item.getMeta().getCode())) {
                    Intent intent = new Intent(ForgetPasswordActivity.this, SetPasswordActivity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("type", 1);//找回密码跳转设置密码界面
                    UIUtils.startActivity(intent);
                    // Finishing here means going back from SetPasswordActivity skips this screen.
                    finish();
                } else {
                    UIUtils.showToast(item.getMeta().getMessage());
                }
            }

            @Override
            public void onFailure(ErrorBean error) {
                UIUtils.showToast("验证码错误");
            }
        });
    }

    private void getHttpForYZM(String mobile) {
        RetrofitManager.getInstance().smsSend(mobile, 3).enqueue(new MyCallback<PhoneCodeBean>() {
            @Override
            public void onResponse(PhoneCodeBean item) {
                if ("0".equals(item.getMeta().getCode())) {
                    // The countdown starts only after the server accepts, so a failed send leaves
                    // the button ready to press again.
                    bt_getcode.start();
                    UIUtils.showToast("验证码发送成功");
                } else {
                    UIUtils.showToast(item.getMeta().getMessage());
                }
            }

            @Override
            public void onFailure(ErrorBean error) {
                UIUtils.showToast("验证码发送失败");
            }
        });
    }
}

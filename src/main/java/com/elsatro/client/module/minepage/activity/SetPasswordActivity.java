/*
 * Lets the user choose a new login password, typed twice, and sends it to one of two endpoints
 * picked by the "type" extra. initData reads the phone number and type, wires the show/hide
 * checkboxes and fills the account banner. initView hooks up the complete button and registers the
 * activity as text watcher on both fields; the watcher only recolours the button. On a click,
 * processClick checks both entries and that they match, then sends the forgot-password request
 * when type is 1, or the logged-in reset keyed by the stored "userid" otherwise. A meta code of
 * "0" clears the cached user id and user message and shows a dialog; closing that dialog ends this
 * screen and opens LoginActivity.
 */
package com.elsatro.client.module.minepage.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.CallBackBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.PostBody;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.utils.TelManagerUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.VerificationUtil;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.SignImageDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Des:设置密码
 */

public class SetPasswordActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password2)
    EditText et_password2;
    @BindView(R.id.cb_switch)
    CheckBox cb_switch;
    @BindView(R.id.cb_switch2)
    CheckBox cb_switch2;
    @BindView(R.id.bt_complete)
    Button bt_complete;
    @BindView(R.id.tv_youaccount)
    TextView tv_youaccount;

    /**
     * Phone number from the "mobile" extra; it is sent as "phone" in the forgot-password request
     * and shown in the banner when not empty.
     */
    private String mobile;
    private int type;//1忘记密码
    private String pNumber;
    //密码修改成功提示Dialog
    private SignImageDialog signDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void initData() {
        mobile = getIntent().getStringExtra("mobile");
        // With no "type" extra this defaults to 0, so a caller that does not pass 1 takes the
        // reset path keyed by the stored user id.
        type = getIntent().getIntExtra("type", 0);
        setOnCheckListener();
        setUserinfo();
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("设置密码");
        ViewUtils.setOnClickListeners(this, bt_complete);
        et_password.addTextChangedListener(this);
        et_password2.addTextChangedListener(this);
    }

    /**
     * * 设置个人信息
     */
    private void setUserinfo() {
        // When mobile is null or empty, the banner keeps its layout text and pNumber stays null.
        if (!TextUtils.isEmpty(mobile)) {
            pNumber = TelManagerUtils.getPhoneDoPassword(mobile);
            String text = "请为您的账户" + pNumber + "设置一个新的密码";
            // The span range comes from finding the number inside the built sentence. With the
            // six-character prefix and, say, an 11-character formatted number, start is 6 and end
            // is 17, so only the number gets the theme colour.
            int start = text.indexOf(pNumber);
            int end = start + pNumber.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // SPAN_EXCLUSIVE_INCLUSIVE lets text later inserted right after the number take the
            // same colour, while text inserted just before it does not.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themcolor)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            tv_youaccount.setText(spannableStringBuilder);
        }
    }

    private void setOnCheckListener() {
        // Each checkbox controls only its own field: checked shows the text plainly, unchecked
        // masks it again.
        cb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //显示密码
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cb_switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //显示密码
                    et_password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    et_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            case R.id.bt_complete://完成
                String psw = et_password.getText().toString();
                String psw1 = et_password2.getText().toString();
                // Both entries must pass VerificationUtil.isPassword before they are compared. A
                // request goes out only when both pass and they are equal; a mismatch gets the
                // toast below.
                if (VerificationUtil.isPassword(psw) && VerificationUtil.isPassword(psw1)) {
                    if (psw.equals(psw1)) {
                        // type 1 takes the forgot-password path, which identifies the account by
                        // phone number; any other value uses the stored user id.
                        if (type == 1) {
                            getHttpResetForgetPassord(psw);
                        } else {
                            getHttpResetPassord(psw);
                        }
                    } else {
                        UIUtils.showToast("两次输入密码不同,请确认后重新输入");
                    }
                }
                break;
        }
    }

    /**
     * Sends the phone and new password without a user id. A meta code of exactly "0" drops the
     * cached "userid" and "usermessage" and then shows the success dialog. Any other code shows
     * the server's message, and a transport failure shows a fixed toast; in both cases the screen
     * stays open for another try.
     */
    private void getHttpResetForgetPassord(String psw) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mobile);
        map.put("password", psw);//password：新密码  phone：账户手机号
        RetrofitManager.getInstance().forgetusercredential(PostBody.toBody(map)).enqueue(new MyCallback<CallBackBean>() {
            @Override
            public void onResponse(CallBackBean callBackBean) {
                if ("0".equals(callBackBean.getMeta().getCode())) {
                    SPutils.remove("userid");
                    SPutils.remove("usermessage");
                    setPasswordOk();
                } else {
                    UIUtils.showToast(callBackBean.getMeta().getMessage());
                }
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                UIUtils.showToast("验证失败");
            }
        });
    }

    /**
     * Handles the response the same way as the forgot path, but sends the stored "userid" both as
     * a call argument and inside the body.
     */
    private void getHttpResetPassord(String psw) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPutils.get("userid"));
        map.put("password", psw);//password：新密码
        RetrofitManager.getInstance().usercredential(SPutils.get("userid"), PostBody.toBody(map))
                .enqueue(new MyCallback<CallBackBean>() {
                    @Override
                    public void onResponse(CallBackBean callBackBean) {
                        if ("0".equals(callBackBean.getMeta().getCode())) {
                            SPutils.remove("userid");
                            SPutils.remove("usermessage");
                            setPasswordOk();
                        } else {
                            UIUtils.showToast(callBackBean.getMeta().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        UIUtils.showToast("验证失败");
                    }
                });
    }

    /**
     * The dialog button only dismisses; the dismiss listener does the rest, so any dismissal
     * finishes this activity and starts LoginActivity.
     */
    private void setPasswordOk() {
        signDialog = new SignImageDialog.Builder(this)
                .setTitleText("恭喜!您的登录密码\n修改成功")
                .setImageres(R.mipmap.but_ioc_greey_right)
                .setRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signDialog.dismiss();
                    }
                }).create();
        signDialog.show();

        // The listener is attached after show(). It still applies, because it fires only on a
        // later dismissal.
        signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                signDialog.dismiss();
                finish();
                UIUtils.startActivity(LoginActivity.class);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this watcher, so it reads both fields' current text rather than s; a
        // change in either field re-checks the pair.
        String psw1 = et_password.getText().toString();
        String psw2 = et_password2.getText().toString();
        // Only the background changes here; the real validation still happens in processClick.
        if (!TextUtils.isEmpty(psw1) && !TextUtils.isEmpty(psw2)) {//psw1 && psw2 都有字符
            bt_complete.setBackgroundResource(R.mipmap.but_yellow_right_fram);
        } else {//psw1 || psw2 没有字符
            bt_complete.setBackgroundResource(R.mipmap.but_gray_fram);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

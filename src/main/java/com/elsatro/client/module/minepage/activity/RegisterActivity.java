/*
 * Registers an account using a phone number, an SMS code and a password. Requesting a code shows a
 * loading view, checks the phone format and sends the SMS request; only a success code starts the
 * button's countdown. Completing the form checks, in order, that all three inputs are non-empty,
 * that each passes its VerificationUtil format check, and that the agreement box is ticked, before
 * posting the registration. A successful registration shows a toast and finishes the screen. A
 * checkbox switches the password between masked and plain text.
 */
package com.elsatro.client.module.minepage.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.PhoneCodeBean;
import com.elsatro.client.bean.RegisterBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.PostBody;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.VerificationUtil;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.CountdownButton;
import com.elsatro.client.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 注册页面
 */
public class RegisterActivity extends BaseActivity {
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
    @BindView(R.id.lt_password)
    LinearLayout lt_password;
    @BindView(R.id.lt_yzm)
    LinearLayout lt_yzm;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.cb_switch)
    CheckBox cb_switch;
    @BindView(R.id.cb_aggrement)
    CheckBox cb_aggrement;
    @BindView(R.id.tv_aggrement)
    TextView tv_aggrement;
    @BindView(R.id.tv_aggrement_privacy)
    TextView tv_aggrement_privacy;
    @BindView(R.id.lt_layout)
    LinearLayout lt_layout;

    /**
     * The three inputs as read at the moment of the click, then passed on to the request methods.
     */
    private String mobile;
    private String mobilecode;
    private String password;

    /**
     * Used only by the registration request; the code request uses the base class's showloading
     * instead.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        // Checked shows the password as plain text; unchecked masks it again.
        cb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Built here so that it exists before any click reaches getHttpForRegist.
        loadingDialog = new LoadingDialog(this);
        mTitleBar.titleMiddle.setText("注册");
        ViewUtils.setOnClickListeners(this, iv_delete, bt_getcode, bt_complete, tv_aggrement, tv_aggrement_privacy, lt_layout);
    }

    /**
     * 获取短信验证码
     */
    private void getHttpForYZM(String phonenumber) {
        // Both callbacks close the loading opened by the bt_getcode click. The countdown starts
        // only on meta code "0"; any other code shows the server message.
        RetrofitManager.getInstance().smsSend(phonenumber, 1).enqueue(new MyCallback<PhoneCodeBean>() {
            @Override
            public void onFailure(ErrorBean bean) {
                dismissloading();
                UIUtils.showToast("验证码获取失败");
            }

            @Override
            public void onResponse(PhoneCodeBean bean) {
                if ("0".equals(bean.getMeta().getCode())) {
                    bt_getcode.start();
                } else {
                    UIUtils.showToast(bean.getMeta().getMessage());
                }
                dismissloading();
            }
        });
    }

    /**
     * 注册
     */
    private void getHttpForRegist(String mobile, String mobilecode, String password) {
        // The dialog is shown before the request, and each callback path below closes it.
        loadingDialog.setTitle("正在注册");
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        // The phone number goes under "identifire", the password under "credential" and the SMS
        // code under "code". PostBody turns the map into the request body.
        map.put("identifire", mobile);
        map.put("credential", password);
        map.put("code", mobilecode);
        RetrofitManager.getInstance().register(PostBody.toBody(map)).enqueue(new MyCallback<RegisterBean>() {
            @Override
            public void onFailure(ErrorBean bean) {
                // The null checks skip the toast when the error carries no meta, but the dialog is
                // closed either way.
                if (bean != null && bean.getMeta() != null) {
                    UIUtils.showToast(bean.getMeta().getMessage());
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(RegisterBean bean) {
                // Success ends this activity, returning to whatever screen opened it.
                if (SuccessUtils.isSuccess(bean.getMeta().getCode())) {
                    UIUtils.showToast("注册成功");
                    loadingDialog.dismiss();
                    finish();
                } else {
                    UIUtils.showToast(bean.getMeta().getMessage());
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clears only the phone input; the code and password are left as they are.
                et_phone.setText("");
                break;
            case R.id.bt_getcode:
                // Loading is shown before validation, so an invalid number just closes it again at
                // once, with no message from this code.
                showloading("获取中");
                mobile = et_phone.getText().toString();
                if (VerificationUtil.isPhone(mobile)) {
                    getHttpForYZM(mobile);
                } else {
                    dismissloading();
                }
                break;
            case R.id.bt_complete:
                mobile = et_phone.getText().toString();
                mobilecode = et_phonecode.getText().toString();
                password = et_password.getText().toString();
                // Each failed level stops the chain. Empty input shows "please fill in complete
                // information". A format failure shows nothing here. An unticked agreement shows
                // "please read and tick the user agreement". For example, three valid inputs with
                // the box unticked reach only that last toast.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(mobilecode) && !TextUtils.isEmpty(password)) {
                    if (VerificationUtil.isPhone(mobile) && VerificationUtil.isGainCode(mobilecode) && VerificationUtil.isPassword(password)) {
                        if (cb_aggrement.isChecked()) {
                            getHttpForRegist(mobile, mobilecode, password);
                        } else {
                            UIUtils.showToast("请阅读并勾选用户协议");
                        }
                    }
                } else {
                    UIUtils.showToast("请填写完整信息");
                }
                break;
            case R.id.tv_aggrement:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("webkey", "service_protocol");
                intent.putExtra("title", "服务协议");
                UIUtils.startActivity(intent);
                break;
            case R.id.tv_aggrement_privacy:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("webkey", "ys_protocol");
                intent1.putExtra("title", "都有店隐私政策");
                UIUtils.startActivity(intent1);
                break;
            case R.id.lt_layout:
                // A tap on the layout background hides the soft keyboard, passing the password
                // field to the helper.
                HideKeyboard(et_password);
                break;
        }
    }

}

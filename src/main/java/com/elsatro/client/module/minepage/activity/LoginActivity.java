/*
 * Login screen that checks the phone and password fields locally before posting them to the login
 * endpoint. A success response stores the user id, token and full response in SPutils. It then
 * returns to the existing MainActivity and closes itself. A failure shows the server message or a
 * default text.
 */
package com.elsatro.client.module.minepage.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.UserInfoBean;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.PostBody;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.main.MainActivity;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.VerificationUtil;
import com.elsatro.client.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 登录页面
 */
public class LoginActivity extends BaseActivity {
    private EditText et_phone;
    private EditText et_password;
    private Button bt_login;
    private TextView tv_register;
    private TextView tv_forgetpassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        bt_login = (Button) findViewById(R.id.bt_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_forgetpassword = (TextView) findViewById(R.id.tv_forgetpassword);
        // mTitleBar is provided by BaseActivity.
        mTitleBar.titleMiddle.setText("登录");
        // Clicks on these three views go to processClick.
        ViewUtils.setOnClickListeners(this, bt_login, tv_register, tv_forgetpassword);
    }

    @Override
    protected void initData() {

    }

    /**
     * 登录
     */
    private void getHttpForLogin(String mobile, String password) {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        showloading("正在登录");
        Map<String, Object> map = new HashMap<>();
        // Same keys as the register request.
        map.put("identifire", mobile);
        map.put("credential", password);
        RetrofitManager.getInstance().login(PostBody.toBody(map)).enqueue(new MyCallback<UserInfoBean>() {
            @Override
            public void onFailure(ErrorBean bean) {
                dismissloading();
                // When the error body or its meta is missing, a fixed message is shown instead of
                // the server's.
                if (bean != null && bean.getMeta() != null) {
                    UIUtils.showToast(bean.getMeta().getMessage());
                } else {
                    UIUtils.showToast("登录失败");
                }
            }

            @Override
            public void onResponse(UserInfoBean bean) {
                dismissloading();
                // A parsed response can still carry a failure code. In that case the server's
                // message is shown and nothing is stored.
                if (SuccessUtils.isSuccess(bean.getMeta().getCode())) {
                    // The whole response is kept under "usermessage"; the other screens read it
                    // back as UserInfoBean or UserMessage.
                    SPutils.put("userid", bean.getData().getId());
                    // Other requests read the token back from SPutils under "token".
                    SPutils.put("token", bean.getData().getToken());
                    SPutils.put("usermessage", JsonUtils.parseBeantojson(bean));
                    UIUtils.showToast("登录成功");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and
                    // finishes the activities above it instead of stacking a new one. MainActivity
                    // then reaches onResume.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so pressing back
                    // does not return to it.
                    finish();
                } else {
                    UIUtils.showToast(bean.getMeta().getMessage());
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            case R.id.bt_login:
                String mobile = et_phone.getText().toString();
                String password = et_password.getText().toString();
                // Checked as RegisterActivity checks them: empty fields get a message, a bad
                // format is dropped.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
                    // The request is sent only when both the phone and password formats pass.
                    if (VerificationUtil.isPhone(mobile) && VerificationUtil.isPassword(password)) {
                        getHttpForLogin(mobile, password);
                    }
                } else {
                    UIUtils.showToast("请填写完整信息");
                }
                break;
            case R.id.tv_register:
                // The register and forgot-password screens open without finishing this one.
                UIUtils.startActivity(RegisterActivity.class);
                break;
            case R.id.tv_forgetpassword:
                UIUtils.startActivity(ForgetPasswordActivity.class);
                break;
        }
    }
}

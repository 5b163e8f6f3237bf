/*
 * Sets a withdrawal password on a custom PIN view, typed twice, and submits it with the bank card
 * and identity data passed in by the caller. PayPwdView reports each finished entry through
 * onInputFinish. The first entry fills password1 and reveals the confirm button; later entries
 * fill password2. The confirm click compares the two and posts everything to payPasword under the
 * stored user id. Success stores "hasebankpassword" as "yes" and shows a dialog whose dismissal
 * finishes the screen, while any failure clears the PIN view.
 */
package com.elsatro.client.module.minepage.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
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
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.PayPwdView;
import com.elsatro.client.view.PwdInputMethodView;
import com.elsatro.client.view.SignImageDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Des:设置提现密码
 */

public class SetPayPasswordActivity extends BaseActivity implements PayPwdView.InputCallBack {
    @BindView(R.id.payPwdView)
    PayPwdView payPwdView;
    @BindView(R.id.inputMethodView)
    PwdInputMethodView inputMethodView;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.tv_text)
    TextView tv_text;
    private String password1, password2;
    //密码设置成功提示Dialog
    private SignImageDialog signDialog;
    //是否是第一次输入
    private boolean firstInput = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpaypassword;
    }

    @Override
    protected void initData() {
        payPwdView.setInputCallBack(this);//回调
        payPwdView.setInputMethodView(inputMethodView);
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        // Extras are renamed here: "cardNo" becomes bankcode and is sent as "no", and "name"
        // becomes cardholder.
        bankcode = getIntent().getStringExtra("cardNo");
        cardholder = getIntent().getStringExtra("name");
        idCardNo = getIntent().getStringExtra("idCardNo");
        // The button stays hidden until the first entry finishes, so the confirm click cannot run
        // while password1 is still null.
        bt_login.setVisibility(View.GONE);
    }

    private String bankId, phone, bankcode, cardholder, idCardNo, code;
    private int maptype;

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("设置提现密码");
        ViewUtils.setOnClickListeners(this, bt_login);
    }

    @Override
    public void onInputFinish(String psw) {
        if (firstInput) {
            firstInput = false;//记录下来第一个输入的数字，完成第二次的判断
            password1 = psw;
            tv_text.setText("请再次输入密码");
            bt_login.setVisibility(View.VISIBLE);
            // Clearing the view lets the user type the confirmation into the same boxes.
            payPwdView.clearResult();
        } else {
            //第二次输入的密码
            password2 = psw;
        }
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            case R.id.bt_login:
                // If the second entry has not finished yet, password2 is null, equals returns
                // false and the mismatch toast shows.
                if (password1.equals(password2)) {
                    getHttpSetPayPassword(password1);
                } else {
                    UIUtils.showToast("两次输入密码不同,请确认后重新输入");
                }
                break;
        }
    }

    private void getHttpSetPayPassword(String psw) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPutils.get("userid"));
        map.put("no", bankcode);
        map.put("cardholder", cardholder);
        map.put("phone", phone);
        map.put("code", code);
        map.put("idCardNo", idCardNo);//身份证号
        map.put("password", psw);//新密码
        RetrofitManager.getInstance().payPasword(SPutils.get("userid"), PostBody.toBody(map))
                .enqueue(new MyCallback<CallBackBean>() {
                    @Override
                    public void onResponse(CallBackBean callBackBean) {
                        // On a success code the flag is written before the dialog appears. A
                        // failure code and a transport failure both show the same toast and clear
                        // the PIN view, but leave password1 in place.
                        if (SuccessUtils.isSuccess(callBackBean.getMeta().getCode())) {
                            SPutils.put("hasebankpassword", "yes");
                            setPasswordOk();
                        } else {
                            UIUtils.showToast("密码设置失败,请重新输入");
                            payPwdView.clearResult();
                        }
                    }

                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        UIUtils.showToast("密码设置失败,请重新输入");
                        payPwdView.clearResult();
                    }
                });
    }

    private void setPasswordOk() {
        signDialog = new SignImageDialog.Builder(this)
                .setTitleText("修改提现密码成功")
                .setImageres(R.mipmap.but_ioc_greey_right)
                .setRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signDialog.dismiss();
                    }
                }).create();
        signDialog.show();

        // Closing the dialog, by its button or otherwise, finishes this activity; no other screen
        // is started here.
        signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                signDialog.dismiss();
                finish();
            }
        });
    }
}

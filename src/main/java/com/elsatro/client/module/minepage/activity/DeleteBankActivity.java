/*
 * Lets the user unbind a bank card by entering a payment password. initData parses the card JSON
 * from the "bankinfo" extra into bankinfoclass and links the password box to its keypad. When the
 * box is full, onInputFinish posts the card's bankId and the password for the cached "userid". A
 * "0" code shows a success dialog that leads to MyBankActivity; any other code shows a
 * retry-or-reset dialog; request failures clear the entry. bankinfoclass must be parsed before a
 * password is completed, because getHttpUnbindBank reads bankId from it.
 */
package com.elsatro.client.module.minepage.activity;

import retrofit2.Call;

import android.content.DialogInterface;
import android.view.View;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.BankInfo;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.CallBackBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.PostBody;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.view.PayPwdView;
import com.elsatro.client.view.PwdInputMethodView;
import com.elsatro.client.view.SignDialog;
import com.elsatro.client.view.SignImageDialog;

import java.util.HashMap;
import java.util.Map;

public class DeleteBankActivity extends BaseActivity implements PayPwdView.InputCallBack {

    /**
     * The success dialog is held in a field so its own click and dismiss listeners can reach it
     * after create().
     */
    private SignImageDialog signDialog;
    private SignDialog signDialogerror;
    /**
     * Raw JSON of the card being unbound, kept alongside the parsed form in bankinfoclass.
     */
    private String bankinfo;
    private BankInfo.DataBean bankinfoclass;
    @BindView(R.id.payPwdView)
    PayPwdView payPwdView;
    @BindView(R.id.inputMethodView)
    PwdInputMethodView inputMethodView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minepage_deletebank;
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("解绑银行卡");
    }

    @Override
    protected void initData() {
        // Registering this activity as the callback is what routes a completed password to
        // onInputFinish.
        payPwdView.setInputCallBack(this);
        // Ties the password box to the on-screen keypad that types into it.
        payPwdView.setInputMethodView(inputMethodView);
        bankinfo = getIntent().getStringExtra("bankinfo");
        // Parsed once here; the unbind request takes bankId from this object.
        bankinfoclass = JsonUtils.parseJsonToBean(bankinfo, BankInfo.DataBean.class);
    }

    @Override
    public void onInputFinish(String result) {
        // result is the whole password as collected by PayPwdView.
        getHttpUnbindBank(result);//进行解绑银行卡请求
    }

    private void deleteok() {

        signDialog = new SignImageDialog.Builder(DeleteBankActivity.this)
                .setTitleText("恭喜!您的银行卡解绑成功!")
                .setImageres(R.mipmap.but_ioc_greey_right)
                .setRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signDialog.dismiss();
                    }
                }).create();
        signDialog.show();
        // The dismiss listener runs however the dialog closes, including through the OK button, so
        // every close of the success dialog opens MyBankActivity.
        signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                signDialog.dismiss();
                UIUtils.startActivity(MyBankActivity.class);
            }
        });
    }


    private void getHttpUnbindBank(String password) {

        Map<String, Object> bankmaps = new HashMap<>();
        // The card is identified by the bankId of the card passed in; the password goes alongside
        // it in the same body.
        bankmaps.put("bankId", bankinfoclass.getBankId());//银行卡标识Id
        bankmaps.put("payPassword", password);
        // The user id comes from the SPutils cache, and PostBody.toBody turns the map into the
        // request body; the call is enqueued, so the result arrives in the callbacks below.
        RetrofitManager.getInstance().unbindBankInfo(SPutils.get("userid"), PostBody.toBody(bankmaps)).enqueue(new MyCallback<CallBackBean>() {
            @Override
            public void onResponse(CallBackBean item) {
                // Comparing from the literal means a null code falls to the else branch instead of
                // throwing.
                if ("0".equals(item.getMeta().getCode())) {
                    deleteok();
                } else {
                    // Every non-zero code is handled as a wrong password, whatever the server's
                    // reason.
                    passworderror();
                }
            }

            // A failed request clears the entry, so the password can be typed again.
            @Override
            public void onFailure(Call<CallBackBean> call, Throwable throwable) {
                super.onFailure(call, throwable);
                payPwdView.clearResult();
            }

            @Override
            public void onFailure(ErrorBean error) {
                // Failures reported as an ErrorBean show a generic toast and clear the box for a
                // new try.
                UIUtils.showToast("解绑失败,请重试");
                payPwdView.clearResult();
            }
        });
    }


    /**
     * Builds the wrong-password dialog: "retry" closes it and empties the box, "forgot password"
     * closes it and opens ResetWithdrawPasswordActivity.
     */
    private void passworderror() {
        signDialogerror = new SignDialog.Builder(DeleteBankActivity.this)
                .setTitleText("提现密码错误,请重试")
                .setLeftText("重试")
                .setRightText("忘记密码")
                .setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signDialogerror.dismiss();
                        payPwdView.clearResult();
                    }
                })
                .setRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signDialogerror.dismiss();
                        UIUtils.startActivity(ResetWithdrawPasswordActivity.class);
                    }
                }).create();
        signDialogerror.show();
        // Clears the entry on any dismissal, so the box is empty whichever way the dialog closes.
        signDialogerror.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                payPwdView.clearResult();

            }
        });
    }
}

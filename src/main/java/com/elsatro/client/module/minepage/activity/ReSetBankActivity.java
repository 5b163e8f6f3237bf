/*
 * Lets a user re-verify a bank card before either changing the card or going on to reset a
 * password. The user enters the card number, holder name, ID card number, phone and SMS code. The
 * submit button is enabled only while the agreement box is ticked and all five inputs are
 * non-empty; the text watcher and the checkbox listener both re-check this. Submitting sends one
 * bank check, and the `type` extra decides what follows a success: type 1 opens AddBankActivity,
 * and any other value hands the entered values to SetPayPasswordActivity and closes this screen. A
 * failed check opens a retry dialog, and leaving the screen by the back key or the back icon asks
 * for confirmation first.
 */
package com.elsatro.client.module.minepage.activity;

import retrofit2.Call;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.BankInfo;
import com.elsatro.client.bean.PhoneCodeBean;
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
import com.elsatro.client.view.CountdownButton;
import com.elsatro.client.view.SignDialog;
import com.nanchen.bankcardutil.ContentWithSpaceEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 银行卡信息信息填写
 */
public class ReSetBankActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_bankcode)
    ContentWithSpaceEditText et_bankcode;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    ContentWithSpaceEditText et_idcard;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_phonecode)
    EditText et_phonecode;
    @BindView(R.id.bt_getcode)
    CountdownButton bt_getcode;
    @BindView(R.id.cb_aggrement)
    CheckBox cb_aggrement;
    @BindView(R.id.btn_withdraw)
    Button btn_withdraw;
    @BindView(R.id.tv_aggrement)
    TextView tv_aggrement;
    @BindView(R.id.tv_aggrement_privacy)
    TextView tv_aggrement_privacy;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.home_title)
    TextView home_title;

    /**
     * Read from the "type" extra, defaulting to 0. Only the value 1 selects the card-change path:
     * it sets the leave-dialog title and the screen opened after a successful check. Every other
     * value takes the password path.
     */
    private int type;
    /**
     * Raw JSON from the "bankinfo" extra; it is parsed once in initData.
     */
    private String bankinfo;
    /**
     * Stays null when the extra does not parse; the two inputs then keep their layout hints and
     * the check is sent with no bank id, so it fails.
     */
    private BankInfo.DataBean bankinfoclass;
    /**
     * Phone number read when the code is requested. It is kept apart from `phone`, which is read
     * at submit, so the user can edit the number between the two steps.
     */
    private String mobile;
    /**
     * Set from the inputs in processClick and passed to getHttpcheckbank; the success callback
     * uses that method's parameters of the same names.
     */
    private String phonecode;
    private String phone;
    private String idcard;
    private String name;
    private String bankcode;
    private String title;
    /**
     * Both dialogs are kept in fields so their own button listeners can dismiss them. Each call
     * rebuilds its dialog and replaces the previous reference.
     */
    private SignDialog signDialog;
    private SignDialog signerrorDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addbank2;
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which takes the password path.
        type = getIntent().getIntExtra("type", 0);
        bankinfo = getIntent().getStringExtra("bankinfo");
        // When parsing succeeds, the existing card number and holder name are shown as hints only;
        // the user must still type both values.
        bankinfoclass = JsonUtils.parseJsonToBean(bankinfo, BankInfo.DataBean.class);
        if (bankinfoclass != null) {
            et_bankcode.setHint(bankinfoclass.getNo());
            et_name.setHint(bankinfoclass.getCardholder());
        }
        // The activity is the single TextWatcher for all five inputs, so an edit in any of them
        // re-runs the enable check in onTextChanged.
        et_bankcode.addTextChangedListener(this);
        et_name.addTextChangedListener(this);
        et_idcard.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        et_phonecode.addTextChangedListener(this);
        // Text edits alone would not react to ticking or unticking the box, so the checkbox gets
        // its own listener with the same rule.
        setCheckedCheck();
        // Listeners fire only on change, so the button must start disabled until the first
        // qualifying edit or tick.
        btn_withdraw.setEnabled(false);
    }

    @Override
    protected void initView() {

        home_title.setText("填写银行卡信息");
        // processClick below switches on the ids of these five views.
        ViewUtils.setOnClickListeners(this, btn_withdraw, tv_aggrement, tv_aggrement_privacy, bt_getcode, iv_back);
    }

    /**
     * 获取短信验证码
     */
    private void getHttpForYZM(String phonenumber) {
        // The countdown on the button starts only when the meta code is exactly "0". If the send
        // fails, the button stays usable for another try. Any other code shows the server's
        // message.
        RetrofitManager.getInstance().smsSend(phonenumber, 4).enqueue(new MyCallback<PhoneCodeBean>() {

            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("验证码发送失败");
            }

            @Override
            public void onResponse(PhoneCodeBean bean) {
               if ("0".equals(bean.getMeta().getCode())) {
                    bt_getcode.start();
                    UIUtils.showToast("验证码发送成功");
               } else {
                   UIUtils.showToast(bean.getMeta().getMessage());
               }
            }
        });
    }

    /**
     * 实名验证
     */
    private void getHttpcheckbank(String bankcode, String name, String phone, String phonecode, String idcard) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardNo", bankcode);
        map.put("name", name);
        map.put("phone", phone);
        map.put("code", phonecode);
        map.put("idCardNo", idcard);
        map.put("userId", SPutils.get("userid"));
        String bankId = bankinfoclass == null ? null : bankinfoclass.getBankId();
        map.put("bankId", bankId);
        // The argument order differs from this method's parameters, with idcard before phonecode.
        RetrofitManager.getInstance().bankCheck(bankcode, name, phone, idcard, phonecode, bankId)
                .enqueue(new MyCallback<CallBackBean>() {

                    // The transport-level failure path delegates to the base callback and then
                    // hides the loading shown in processClick. Unlike the overload below, it does
                    // not open the retry dialog itself.
                    @Override
                    public void onFailure(Call<CallBackBean> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        dismissloading();
                    }

                    @Override
                    public void onFailure(ErrorBean bean) {
                        verifyerror();
                        dismissloading();
                    }

                    @Override
                    public void onResponse(CallBackBean bean) {
                        // On type 1, AddBankActivity is opened without finish(), so this screen
                        // stays underneath it. On any other type, the five submitted values go to
                        // SetPayPasswordActivity under the keys code, phone, cardNo, name and
                        // idCardNo, and this screen closes.
                        if (SuccessUtils.isSuccess(bean.getMeta().getCode())) {
                            if (type == 1) {
                                UIUtils.startActivity(AddBankActivity.class);
                            } else {
                                Intent intent = new Intent(ReSetBankActivity.this, SetPayPasswordActivity.class);
                                intent.putExtra("code", phonecode);
                                intent.putExtra("phone", phone);
                                intent.putExtra("cardNo", bankcode);
                                intent.putExtra("name", name);
                                intent.putExtra("idCardNo", idcard);
                                UIUtils.startActivity(intent);
                                finish();
                            }
                        } else {
                            // A response that is not a success also goes to the retry dialog.
                            verifyerror();
                        }
                        // Runs after both branches, so the loading from processClick is always
                        // closed once a response arrives.
                        dismissloading();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 按返回键时触发
        // Only the first press of back, with a repeat count of 0, opens the confirmation instead
        // of the default back handling in super. Held-key repeats and all other keys still go to
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            setBackPress();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void setBackPress() {
        // The title asks whether to give up changing the card (type 1) or give up recovering the
        // password (any other type).
        if (type == 1) {
            title = "是否放弃更换银行卡";
        } else {
            title = "是否放弃找回密码";
        }
        // The left button ("No") only closes the dialog. The right button ("Yes") closes it and
        // finishes the activity.
        signDialog = new SignDialog.Builder(ReSetBankActivity.this)
                .setTitleText(title)
                .setLeftText("否")
                .setRightText("是")
                .setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signDialog.dismiss();
                    }
                })
                .setRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signDialog.dismiss();
                        ReSetBankActivity.this.finish();
                    }
                }).create();
        signDialog.show();
    }

    private void verifyerror() {
        // Cancel closes the dialog and leaves the inputs for another attempt. Confirm closes the
        // dialog and finishes the activity, so it leaves the screen rather than retrying.
        signerrorDialog = new SignDialog.Builder(ReSetBankActivity.this)
                .setTitleText("验证失败,请重新验证")
                .setLeftText("取消")
                .setRightText("确定")
                .setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signerrorDialog.dismiss();
                    }
                })
                .setRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signerrorDialog.dismiss();
                        ReSetBankActivity.this.finish();
                    }
                }).create();
        signerrorDialog.show();
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            // The button is enabled only when all fields are non-empty, so there is no further
            // format check here. The card and ID inputs display grouping spaces, which are
            // stripped before sending; for example, "6222 0200 1234" is sent as "622202001234".
            // Name, phone and code are sent exactly as typed.
            case R.id.btn_withdraw:
                name = et_name.getText().toString();
                bankcode = et_bankcode.getText().toString().replace(" ", "");
                phone = et_phone.getText().toString();
                phonecode = et_phonecode.getText().toString();
                idcard = et_idcard.getText().toString().replace(" ", "");
                // The loading opened here is closed by the bank-check callbacks.
                showloading("审核中");
                getHttpcheckbank(bankcode, name, phone, phonecode, idcard);
                break;
            case R.id.bt_getcode:
                // If the number fails VerificationUtil.isPhone, nothing is sent and no message is
                // shown here.
                mobile = et_phone.getText().toString();
                if (VerificationUtil.isPhone(mobile)) {
                    getHttpForYZM(mobile);
                }
                break;
            case R.id.tv_aggrement:
                // Both agreement links open WebActivity, passing a content key and a page title.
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
            // The back icon opens the same confirmation as the hardware back key.
            case R.id.iv_back:
                setBackPress();
                break;
        }
    }

    /**
     * The enable flag and the background are always switched together. This rule repeats the one
     * in onTextChanged, except that it reads the new checked state from the listener argument, so
     * keep the two in step when changing either.
     */
    private void setCheckedCheck() {
        cb_aggrement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // TextUtils.isEmpty only checks length, so a field holding a single space counts
                // as filled.
                if (isChecked && !TextUtils.isEmpty(et_idcard.getText().toString()) && !TextUtils.isEmpty(et_bankcode.getText().toString()) &&
                        !TextUtils.isEmpty(et_phone.getText().toString()) && !TextUtils.isEmpty(et_name.getText().toString()) &&
                        !TextUtils.isEmpty(et_phonecode.getText().toString())) {
                    btn_withdraw.setEnabled(true);
                    btn_withdraw.setBackgroundResource(R.mipmap.but_yellow_right_fram);
                } else {
                    btn_withdraw.setBackgroundResource(R.mipmap.but_gray_fram);
                    btn_withdraw.setEnabled(false);
                }
            }
        });
    }

    /**
     * Required by TextWatcher; no work is needed before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Evaluated after every edit in any of the five fields. For example, clearing the code
        // field disables the button even while the box is ticked.
        if (cb_aggrement.isChecked() && !TextUtils.isEmpty(et_idcard.getText().toString()) && !TextUtils.isEmpty(et_bankcode.getText().toString()) &&
                !TextUtils.isEmpty(et_phone.getText().toString()) && !TextUtils.isEmpty(et_name.getText().toString()) &&
                !TextUtils.isEmpty(et_phonecode.getText().toString())) {
            btn_withdraw.setEnabled(true);
            btn_withdraw.setBackgroundResource(R.mipmap.but_yellow_right_fram);
        } else {
            btn_withdraw.setBackgroundResource(R.mipmap.but_gray_fram);
            btn_withdraw.setEnabled(false);
        }
    }

    /**
     * Required by TextWatcher; the check already ran in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}

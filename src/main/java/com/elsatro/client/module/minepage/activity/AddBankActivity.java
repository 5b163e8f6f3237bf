/*
 * Collects a bank card holder's name, card number, phone, SMS code and ID number and submits them
 * as a new bank card for the stored user. Every text field reports to the activity as a
 * TextWatcher, and the checkbox has its own listener; both apply the same rule to enable the
 * submit button. A separate watcher on the card field runs a Luhn check on each edit and fills in
 * the bank name label when the check passes. After a successful submit, a dialog confirms the
 * binding; closing it may open the pay-password screen, and it then ends this screen.
 */
package com.elsatro.client.module.minepage.activity;

import retrofit2.Call;

import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.PhoneCodeBean;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.CallBackBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.PostBody;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.VerificationUtil;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.CountdownButton;
import com.elsatro.client.view.SignDialog;
import com.elsatro.client.view.SignImageDialog;
import com.nanchen.bankcardutil.ContentWithSpaceEditText;

import java.util.HashMap;
import java.util.Map;

public class AddBankActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_bankcode)
    ContentWithSpaceEditText et_bankcode;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_phonecode)
    EditText et_phonecode;
    @BindView(R.id.et_idcard)
    ContentWithSpaceEditText et_idcard;
    @BindView(R.id.bt_getcode)
    CountdownButton bt_getcode;
    @BindView(R.id.tv_aggrement)
    TextView tv_aggrement;
    @BindView(R.id.tv_aggrement_privacy)
    TextView tv_aggrement_privacy;
    @BindView(R.id.tv_banktype)
    TextView tv_banktype;
    @BindView(R.id.btn_withdraw)
    Button btn_withdraw;
    @BindView(R.id.cb_aggrement)
    CheckBox cb_aggrement;//是否同意
    @BindView(R.id.lt_bank)
    LinearLayout lt_bank;
    /**
     * Snapshots of the form taken when submit is pressed; the spaces are already stripped from the
     * card and ID numbers.
     */
    private String name;
    private String bankcode;
    private String phone;
    private String phonecode;
    private String bankname;
    private String idcard;
    private SignImageDialog signDialog;

    private com.nanchen.bankcardutil.BankInfoUtil mInfoUtil;
    private SignDialog signbackDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addbank;
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("添加银行卡");
        // Taps on these views arrive in processClick, which switches on the view id.
        ViewUtils.setOnClickListeners(this,bt_getcode,tv_aggrement,tv_aggrement_privacy,btn_withdraw);
    }

    @Override
    protected void initData() {


        // The card-number lookup watcher is registered before the activity itself is added as a
        // watcher, so the card field has two watchers.
        EditTextListener();
        et_bankcode.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        et_phonecode.addTextChangedListener(this);
        et_name.addTextChangedListener(this);
        et_idcard.addTextChangedListener(this);

        setCheckedCheck();
        // Starts disabled because every field is empty and the box is unchecked; the two listeners
        // below re-enable it.
        btn_withdraw.setEnabled(false);

    }

    private void setCheckedCheck() {
        cb_aggrement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same rule as onTextChanged: enabled only when the box is checked and all five
                // fields are non-empty. Both places must change together, or toggling the box and
                // typing would disagree.
                if(isChecked&&!TextUtils.isEmpty(et_idcard.getText().toString())&&!TextUtils.isEmpty(et_bankcode.getText().toString())
                        &&!TextUtils.isEmpty(et_phone.getText().toString())&&!TextUtils.isEmpty(et_name.getText().toString())
                        &&!TextUtils.isEmpty(et_phonecode.getText().toString())){
                    btn_withdraw.setEnabled(true);
                    btn_withdraw.setBackgroundResource(R.mipmap.but_yellow_right_fram);
                }else {
                    btn_withdraw.setBackgroundResource(R.mipmap.but_gray_fram);
                    btn_withdraw.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit of any of the five fields. The bank name label is not part of the
        // rule.
        if(cb_aggrement.isChecked()&&!TextUtils.isEmpty(et_idcard.getText().toString())&&!TextUtils.isEmpty(et_bankcode.getText().toString())
                &&!TextUtils.isEmpty(et_phone.getText().toString())&&!TextUtils.isEmpty(et_name.getText().toString())
                &&!TextUtils.isEmpty(et_phonecode.getText().toString())){
            btn_withdraw.setBackgroundResource(R.mipmap.but_yellow_right_fram);
            btn_withdraw.setEnabled(true);
        }else {
            btn_withdraw.setBackgroundResource(R.mipmap.but_gray_fram);
            btn_withdraw.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Expects a non-null string of digits with the spaces already removed; any length outside 15
     * to 19 is rejected before the check digit is computed.
     */
    public static boolean checkBankCard(String cardId) {
        boolean valid = false;
        if (cardId.length() >= 15 && cardId.length() <= 19) {
            // Computes the expected check digit from every character except the last, then
            // compares it with the last character. 'N' means the leading part was not all digits.
            char bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
            if (bit != 'N') {
                if (cardId.charAt(cardId.length() - 1) == bit) {
                    valid = true;
                }
            }
        }
        return valid;

    }

    /**
     * Luhn check digit for a card number without its check digit, returned as a char '0'..'9', or
     * 'N' for null, blank or non-digit input.
     */
    public static char getBankCardCheckCode(String nonCheckCodeCardId) {
        if (nonCheckCodeCardId != null && nonCheckCodeCardId.trim().length() != 0 && nonCheckCodeCardId.matches("\\d+")) {
            char[] chs = nonCheckCodeCardId.trim().toCharArray();
            int luhmSum = 0;

            // Walks from the rightmost digit leftwards; j counts positions from the right, so the
            // digit next to the missing check digit (j = 0) is doubled.
            for (int i = chs.length - 1, j = 0; i >= 0; ++j, --i) {
                // Subtracting 48, the code of '0', turns the character into its digit value.
                int k = chs[i] - 48;
                if (j % 2 == 0) {
                    k *= 2;
                    // A doubled digit above 9 is replaced by the sum of its digits, e.g. 8 becomes
                    // 16, then 1 + 6 = 7.
                    k = k / 10 + k % 10;
                }

                luhmSum += k;
            }

            // Example: for 7992739871 the sum is 67, so 67 % 10 = 7 and the check digit is 10 - 7
            // = 3, which gives the valid number 79927398713.
            return luhmSum % 10 == 0 ? '0' : (char) ((10 - luhmSum % 10) + '0');
        } else {
            return 'N';
        }
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            case R.id.bt_getcode:
                phone = et_phone.getText().toString();
                // An invalid phone number sends no request and shows no message.
                if (VerificationUtil.isPhone(phone)) {
                    getHttpForYZM(phone);
                }
                break;
            case R.id.tv_aggrement:
                Intent intentService = new Intent(this, WebActivity.class);
                intentService.putExtra("webkey", "service_protocol");
                intentService.putExtra("title", "服务协议");
                UIUtils.startActivity(intentService);
                break;
            case R.id.tv_aggrement_privacy://隐私策略
                Intent intentPrivacy = new Intent(this, WebActivity.class);
                intentPrivacy.putExtra("webkey", "ys_protocol");
                intentPrivacy.putExtra("title", "示例商城隐私政策");
                UIUtils.startActivity(intentPrivacy);
                break;
            case R.id.btn_withdraw:
                // The loading indicator is cleared by every callback of the add-card request.
                showloading("审核中");
                name = et_name.getText().toString();
                // The card field may contain spaces between groups; they are removed before the
                // number is sent.
                bankcode = et_bankcode.getText().toString().replace(" ", "");
                phone = et_phone.getText().toString();
                phonecode = et_phonecode.getText().toString();
                bankname = tv_banktype.getText().toString();
                idcard = et_idcard.getText().toString().replace(" ", "");

                getHttpAddbank(bankcode, name, phone, phonecode, bankname, idcard);
                break;
            default:
                break;
        }
    }

    private void getHttpAddbank(final String bankcode, final String name, final String phone, final String phonecode,
                                final String bankName, final String idcard) {
        Map<String, Object> map = new HashMap<>();
        // The user id is read from local storage, placed in the body, and also passed as the first
        // argument of the call.
        map.put("userId", SPutils.get("userid"));
        map.put("no", bankcode);
        map.put("cardholder", name);
        map.put("phone", phone);
        map.put("code", phonecode);
        map.put("bankName", bankName);
        map.put("idCardNo", idcard);
        RetrofitManager.getInstance().userbankInfo(SPutils.get("userid"), PostBody.toBody(map)).enqueue(new MyCallback<CallBackBean>() {

            @Override
            public void onFailure(Call<CallBackBean> call, Throwable t) {
                // Network-level failure: the base callback runs first, then the loading indicator
                // is cleared. No toast is shown here.
                super.onFailure(call, t);
                dismissloading();
            }

            @Override
            public void onFailure(ErrorBean error) {
                dismissloading();
                UIUtils.showToast("添加失败,请重试");

            }

            @Override
            public void onResponse(CallBackBean callBackBean) {
                if (SuccessUtils.isSuccess(callBackBean.getMeta().getCode())) {
                    // The title shows the bank name and the last four digits of the card, e.g. a
                    // number ending 6789 shows 6789 in brackets.
                    signDialog = new SignImageDialog.Builder(AddBankActivity.this)
                            .setTitleText(bankName + "尾号(" + bankcode.substring(bankcode.length() - 4, bankcode.length()) + ")" + "\n绑定成功")
                            .setImageres(R.mipmap.but_ioc_greey_right)
                            .setRightOnClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismissing the dialog fires the dismiss listener below, so
                                    // this button leads to the same path as any other dismissal.
                                    signDialog.dismiss();
                                }
                            })
                            .create();
                    signDialog.show();
                    signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            signDialog.dismiss();
                            // When no pay-password flag is stored, the entered phone, code, card
                            // number, name and ID number go to the pay-password screen. This
                            // screen closes in either case.
                            if (TextUtils.isEmpty(SPutils.get("hasebankpassword"))) {
                                Intent i = new Intent(AddBankActivity.this, SetPayPasswordActivity.class);
                                i.putExtra("code",phonecode);
                                i.putExtra("phone",phone);
                                i.putExtra("cardNo",bankcode);
                                i.putExtra("name",name);
                                i.putExtra("idCardNo",idcard);
                                UIUtils.startActivity(i);
                                finish();
                            }
                            finish();
                        }
                    });
                }else {
                    UIUtils.showToast(callBackBean.getMeta().getMessage());
                }
                // Runs for both success and a server error code, so the indicator is cleared as
                // soon as the response arrives, even while the dialog is open.
                dismissloading();
            }
        });
    }

    private void getHttpForYZM(String phone) {

        // The second argument is passed to the SMS endpoint exactly as written.
        RetrofitManager.getInstance().smsSend(phone, 4).enqueue(new MyCallback<PhoneCodeBean>() {
            @Override
            public void onFailure(ErrorBean error) {
                UIUtils.showToast("验证码发送失败");
            }

            @Override
            public void onResponse(PhoneCodeBean phoneCodeBean) {
                // Success is taken here as a meta code of "0". Only then does the button start its
                // countdown.
                if ("0".equals(phoneCodeBean.getMeta().getCode())) {
                    bt_getcode.start();
                    UIUtils.showToast("验证码发送成功");
                } else {
                    UIUtils.showToast(phoneCodeBean.getMeta().getMessage());
                }
            }
        });
    }

    // 银行卡校验
    private void EditTextListener() {
        et_bankcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so the bank label follows the current card number.
                onCheckCard();
            }
        });
    }

    private void onCheckCard() {
        String cardNum = et_bankcode.getText().toString().replace(" ", "");
        // Empty or failing numbers clear the label and show the hint again, so an old bank name
        // never stays next to an invalid number.
        if (TextUtils.isEmpty(cardNum) || !checkBankCard(cardNum)) {
            tv_banktype.setText("");
            tv_banktype.setHint("输入卡号自动匹配");
        } else {
            // A new lookup object is built from the digits-only number each time the check passes.
            mInfoUtil = new com.nanchen.bankcardutil.BankInfoUtil(cardNum);
            tv_banktype.setText(mInfoUtil.getBankName());
        }
    }

    private void setBackPress() {
        //是否放弃绑定银行卡
        signbackDialog = new SignDialog.Builder(this).setTitleText("是否放弃添加银行卡").setLeftText("否").setRightText("是").setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signbackDialog.dismiss();
            }
        }).setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before finishing the activity.
                signbackDialog.dismiss();
                finish();
            }
        }).create();
        signbackDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back is intercepted; key repeats while the key is held go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setBackPress();
            // The default back handling is skipped, so the activity stays open unless the user
            // confirms in the dialog.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

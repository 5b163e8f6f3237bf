/*
 * Lets the user withdraw an amount to one of their bank cards. initData fetches the minimum
 * amount, the fee rate and the withdrawable balance. onResume reloads the card list each time the
 * screen shows, so a card added in AddBankActivity appears on return. The amount field is
 * corrected as it is typed and enables the withdraw button only when cards exist. The button
 * checks the amount against the fetched bounds and opens a password pad whose input submits the
 * withdrawal. Success hands the result as JSON to WithDrawDetailActivity and closes this screen;
 * an error naming the withdrawal password offers retry or reset.
 */
package com.elsatro.client.module.minepage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.BankInfo;
import com.elsatro.client.bean.UserTakemoneyConfig;
import com.elsatro.client.bean.WithDrawBean;
import com.elsatro.client.bean.WithDrawMoney;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.PostBody;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.utils.DoubleUtils;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.CommonPopupWindow;
import com.elsatro.client.view.PayPwdView;
import com.elsatro.client.view.PwdInputMethodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TextWatcher watches et_moneyfetch. PayPwdView.InputCallBack receives the password typed into the
 * pad.
 */
public class WithDrawActivity extends BaseActivity implements TextWatcher, PayPwdView.InputCallBack {

    @BindView(R.id.lt_bank)
    LinearLayout lt_bank;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_bankcode)
    TextView tv_bankcode;
    @BindView(R.id.tv_bank2)
    TextView tv_bank2;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_witdrawall)
    TextView tv_witdrawall;
    @BindView(R.id.tv_money_min)
    TextView tv_money_min;
    @BindView(R.id.et_moneyfetch)
    EditText et_moneyfetch;
    @BindView(R.id.btn_withdraw)
    Button btn_withdraw;
    /**
     * Id of the card that is shown and sent with the withdrawal. It stays null until setBankData
     * runs, and getHttpMinWithDraw checks that before it shows the fee.
     */
    private String bankCardId;
    private double moneyminfetch;
    private CommonPopupWindow selectBankPopupWindow;
    private CommonPopupWindow inputPopupWindow;
    /**
     * Amount parsed by judge. showInputPopup shows it and getHttpTakeMoney sends it, so both rely
     * on judge having run first.
     */
    private double moneyfetch;
    private double canWithdrawMoney;
    /**
     * Cards from the last successful load, replaced by the response list, which may be null.
     * onTextChanged reads it to enable the button, and selectBank reads it to decide whether to
     * offer adding a card.
     */
    private List<BankInfo.DataBean> listbank = new ArrayList<>();
    private CommonAdapter<BankInfo.DataBean> adapter;
    /**
     * Index of the checked card in the picker. getHttpGetBank shows the card at this index on every
     * load, going back to 0 when the new list is shorter, so a picked card stays picked on resume.
     */
    private int SECLECT = 0;
    /**
     * Fee rate as text. It stays null until the config response arrives, which is why
     * getHttpMinWithDraw rewrites tv_bank2 when a card is already shown.
     */
    private String servicecharge;

    private void forgetPassword() {
        // Opens the reset screen with the type extra set to 1. This screen and any open popup stay
        // underneath it.
        Intent intent = new Intent(this, ResetWithdrawPasswordActivity.class);
        intent.putExtra("type", 1);
        UIUtils.startActivity(intent);
    }

    private void getHttpAllMoney() {
        RetrofitManager.getInstance().withdrawMoney(SPutils.get("userid")).enqueue(new MyCallback<WithDrawMoney>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("可提现金额获取失败");
            }

            @Override
            public void onResponse(WithDrawMoney back) {
                if (SuccessUtils.isSuccess(back.getMeta().getCode())) {
                    // canWithdrawMoney is the upper bound judge checks. It stays 0 until this
                    // response arrives.
                    canWithdrawMoney = back.getData().getCanWithdrawMoney();
                    tv_money.setText("可提现" + DoubleUtils.getStrDouble(canWithdrawMoney + "") + "元");
                }
            }
        });
    }

    private void getHttpGetBank() {
        RetrofitManager.getInstance().usergetbankinfo(SPutils.get("userid")).enqueue(new MyCallback<BankInfo>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("银行卡获取失败");
            }

            @Override
            public void onResponse(BankInfo back) {
                if (SuccessUtils.isSuccess(back.getMeta().getCode())) {
                    // listbank is replaced even when the new list is null or empty. onTextChanged
                    // will then keep the button disabled.
                    listbank = back.getData();
                    // A non-empty list records "yes" under hasebankpassword in SPutils, and an
                    // empty or null list removes that key. With no cards, the card already shown
                    // and bankCardId are left as they were.
                    if (listbank != null && listbank.size()> 0) {
                        SPutils.put("hasebankpassword", "yes");
                        if (SECLECT >= listbank.size()) SECLECT = 0;
                        setBankData(listbank.get(SECLECT));
                    } else {
                        SPutils.remove("hasebankpassword");
                    }
                } else {
                    UIUtils.showToast(back.getMeta().getMessage());
                }
            }
        });
    }

    private void getHttpMinWithDraw() {
        RetrofitManager.getInstance().userTakemoneyconfigs().enqueue(new MyCallback<UserTakemoneyConfig>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("提现配置获取失败");
            }

            @Override
            public void onResponse(UserTakemoneyConfig back) {
                if (SuccessUtils.isSuccess(back.getMeta().getCode())) {
                    // moneyminfetch is the lower bound judge checks and stays 0 until this
                    // arrives. servicecharge is shown as a percent by setBankData, and here when
                    // a card is already shown.
                    moneyminfetch = back.getData().getMinimumWithdrawalAmount();
                    servicecharge = back.getData().getServiceCharge() + "";
                    tv_money_min.setText("(最低提现" + DoubleUtils.getStrDouble(moneyminfetch + "") + "元)");
                    if (bankCardId != null) tv_bank2.setText("手续费" + servicecharge + "%");
                }
            }
        });
    }

    private void getHttpTakeMoney(String paypassword) {
        // The body carries the amount, the card id and the password typed into the pad.
        Map<String, Object> map = new HashMap<>();
        map.put("withdrawMoney", moneyfetch);
        map.put("bankCardId", bankCardId);
        map.put("password", paypassword);
        RetrofitManager.getInstance().userTakemoney(SPutils.get("userid"), PostBody.toBody(map)).enqueue(new MyCallback<WithDrawBean>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("提现申请失败");
                // The loading indicator shown by onInputFinish is dismissed on every path: here on
                // failure, and at the end of onResponse on success or error.
                dismissloading();
            }

            @Override
            public void onResponse(WithDrawBean back) {
                if (SuccessUtils.isSuccess(back.getMeta().getCode())) {
                    Intent intent = new Intent(WithDrawActivity.this, WithDrawDetailActivity.class);
                    // The response data goes over as JSON text, which WithDrawDetailActivity
                    // parses back into WithDrawBean.DataBean.
                    intent.putExtra("data", JsonUtils.parseBeantojson(back.getData()));
                    UIUtils.startActivity(intent);
                    finish();
                } else {
                    // An error message that mentions the withdrawal password opens the retry
                    // popup. Any other error is only toasted.
                    if (back.getMeta().getMessage().contains("提现密码")) {
                        showPasswordErrorPopup();
                    } else {
                        UIUtils.showToast(back.getMeta().getMessage());
                    }
                }
                dismissloading();
            }
        });
    }

    private void judge() {
        // Parses the typed text into moneyfetch, which the popup text and the request both read
        // later.
        moneyfetch = Double.parseDouble(et_moneyfetch.getText().toString());
        // Only an amount within [moneyminfetch, canWithdrawMoney] opens the password popup. With
        // balance 100 and minimum 10: 150 hits the first toast, 5 the second, 50 opens the popup.
        if (moneyfetch > canWithdrawMoney) {
            UIUtils.showToast("提现金额不能大于总金额");
        } else if (moneyfetch < moneyminfetch) {
            UIUtils.showToast("提现金额不能小于最低提现金额");
        } else {
            showInputPopup();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {
        // Both requests run in parallel. Until they answer, both bounds are 0, so judge rejects
        // any positive amount as above the balance; for example, 50 hits the first toast.
        getHttpMinWithDraw();
        getHttpAllMoney();
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("提现");
        et_moneyfetch.addTextChangedListener(this);
        // The button stays disabled until onTextChanged sees text while at least one card is
        // loaded.
        btn_withdraw.setEnabled(false);
        ViewUtils.setOnClickListeners(this, lt_bank, btn_withdraw, tv_witdrawall);
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            case R.id.lt_bank:
                selectBank();
                break;
            case R.id.btn_withdraw:
                judge();
                // The keyboard is hidden after judge has read the field, whether or not the popup
                // opened.
                HideKeyboard(et_moneyfetch);
                break;
            case R.id.tv_witdrawall:
                // Fills the field with the balance as Java prints a double, for example 100.0 or
                // 88.5. This triggers onTextChanged, which trims 12.345 to 12.34.
                et_moneyfetch.setText(canWithdrawMoney + "");
                break;
        }
    }

    private void selectBank() {
        // A fresh popup and adapter are built on every call from the current listbank, with the
        // card at SECLECT checked.
        selectBankPopupWindow = new CommonPopupWindow(this, R.layout.popup_select_bank);
        selectBankPopupWindow.showAtLocation(lt_bank, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity while the popup is open. The dismiss listener restores full opacity
        // whenever the popup closes.
        backgroundAlpha(0.5f);
        selectBankPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        View view = selectBankPopupWindow.getMenuView();
        if (view != null) {
            LinearLayout lt_addbank = view.findViewById(R.id.lt_addbank);
            ListView lv_listbank = view.findViewById(R.id.lv_listbank);
            ImageView iv_close = view.findViewById(R.id.iv_close);
            // Adding a card is hidden when exactly two cards are listed and offered for any other
            // count.
            if (listbank != null && listbank.size() == 2) {
                lt_addbank.setVisibility(View.GONE);
            } else {
                lt_addbank.setVisibility(View.VISIBLE);
            }
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectBankPopupWindow.dismiss();

                }
            });
            lt_addbank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBankPopupWindow.dismiss();
                    // Adding a card leaves this screen. onResume then reloads the list when the
                    // user comes back.
                    UIUtils.startActivity(AddBankActivity.class);
                }
            });
            adapter = new CommonAdapter<BankInfo.DataBean>(this, listbank, R.layout.item_bank) {
                ImageView iv_check;

                @Override
                public void convert(ViewHolder holder, BankInfo.DataBean bean, int position) {
                    holder.setText(R.id.tv_bank, bean.getBankName());
                    // Shows the last four characters of the card number followed by its type name.
                    holder.setText(R.id.tv_explain, "尾号" + bean.getNo().substring(bean.getNo().length() - 4, bean.getNo().length()) + bean.getTypeName());
                    iv_check = (ImageView) holder.getView(R.id.iv_check);
                    // Only the row at SECLECT shows the check mark; the others keep their space
                    // but hide it.
                    if (position == SECLECT) {
                        iv_check.setVisibility(View.VISIBLE);
                    } else {
                        iv_check.setVisibility(View.INVISIBLE);
                    }
                }
            };
            lv_listbank.setAdapter(adapter);
            lv_listbank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Records the pick so later loads and popups keep it, redraws the check marks,
                    // and shows that card. Showing it also sets bankCardId for the withdrawal.
                    SECLECT = position;
                    adapter.notifyDataSetChanged();
                    selectBankPopupWindow.dismiss();
                    adapter.getItem(position);
                    setBankData(adapter.getItem(position));

                }
            });
        }
    }

    private void setBankData(BankInfo.DataBean bean) {
        // Sets the two bank texts to the colors used for a chosen card.
        tv_bank.setTextColor(getResources().getColor(R.color.text_gray2e));
        tv_bankcode.setTextColor(getResources().getColor(R.color.text_gray9));
        tv_bank.setText(bean.getBankName());
        tv_bankcode.setText("(尾号" + bean.getNo().substring(bean.getNo().length() - 4, bean.getNo().length()) + ")");
        tv_bank2.setText("手续费" + servicecharge + "%");
        // getHttpTakeMoney sends this id, so the card last passed here is the one that receives
        // the money.
        bankCardId = bean.getBankId();
    }

    private void showInputPopup() {
        // A new popup is built on each call, including a retry from showPasswordErrorPopup, and
        // the amount shown is moneyfetch.
        inputPopupWindow = new CommonPopupWindow(this, R.layout.popup_pay);
        inputPopupWindow.showAtLocation(lt_bank, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        inputPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        View inputview = inputPopupWindow.getMenuView();
        TextView tv_forget_password = inputview.findViewById(R.id.tv_forget_password);
        TextView tv_witdraw = inputview.findViewById(R.id.tv_witdraw);
        tv_witdraw.setText("提现金额" + moneyfetch + "元");
        tv_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetPassword();
            }
        });
        PayPwdView payPwdView = inputview.findViewById(R.id.payPwdView);
        PwdInputMethodView inputMethodView = inputview.findViewById(R.id.inputMethodView);
        ImageView iv_close = inputview.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputPopupWindow.dismiss();
            }
        });
        // The pad reports the typed password to this activity through onInputFinish and takes its
        // digits from the number pad inside the same popup.
        payPwdView.setInputCallBack(WithDrawActivity.this);
        payPwdView.setInputMethodView(inputMethodView);
    }

    private void showPasswordErrorPopup() {
        // Offers two choices. Retry closes this popup, which restores the background through its
        // dismiss listener, and reopens the password pad. Reset opens the reset screen.
        CommonPopupWindow errorpopup = new CommonPopupWindow(this, R.layout.popupwindow_delete);
        errorpopup.showAtLocation(lt_bank, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
        errorpopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        View view = errorpopup.getMenuView();
        TextView tv_content = view.findViewById(R.id.tv_content);
        Button bt_close = view.findViewById(R.id.bt_close);
        Button bt_ok = view.findViewById(R.id.bt_ok);
        tv_content.setText("密码输入错误,请重新输入");
        bt_close.setText("重新输入");
        bt_ok.setText("忘记密码");
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorpopup.dismiss();
                showInputPopup();
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetPassword();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs on every edit, including the edits it makes itself with setText, so one correction can
     * lead to another pass over the new text.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (TextUtils.isEmpty(charSequence.toString())) {
            btn_withdraw.setEnabled(false);
            btn_withdraw.setBackgroundResource(R.mipmap.but_gray_fram);
        } else {
            // Text alone doesn't enable the button; at least one loaded card is also needed.
            if(listbank != null && listbank.size()> 0){
                btn_withdraw.setEnabled(true);
                btn_withdraw.setBackgroundResource(R.mipmap.but_yellow_right_fram);
            }else{
                btn_withdraw.setBackgroundResource(R.mipmap.but_gray_fram);
                btn_withdraw.setEnabled(false);
            }
        }
        if (charSequence.toString().contains(".")) {
            // Keeps at most two digits after the dot. For 12.345 the dot is at index 2 and 6-1-2=3
            // exceeds 2, so the text becomes 0..5, which is 12.34, and the cursor moves to its
            // end.
            if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                et_moneyfetch.setText(charSequence);
                et_moneyfetch.setSelection(charSequence.length());
            }
        }
        // A lone dot becomes 0. with the cursor after it, so the amount always has a leading
        // digit.
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence = "0" + charSequence;
            et_moneyfetch.setText(charSequence);
            et_moneyfetch.setSelection(2);
        }
        // A leading 0 may only be followed by a dot. For 05, the character at index 1 is 5, so the
        // text is cut back to 0; 0.5 is left as it is.
        if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                et_moneyfetch.setText(charSequence.subSequence(0, 1));
                et_moneyfetch.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onInputFinish(String s) {
        inputPopupWindow.dismiss();
        showloading("申请中");
        getHttpTakeMoney(s);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cards each time the screen resumes. SECLECT keeps the earlier pick while it
        // is still in range.
        getHttpGetBank();
    }
}

package com.elsatro.client.module.minepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.module.minepage.activity.AddBankActivity;
import com.elsatro.client.module.minepage.activity.BankItemActivity;
import com.elsatro.client.module.minepage.activity.DeleteBankActivity;
import com.elsatro.client.module.minepage.activity.MyBankActivity;
import com.elsatro.client.module.minepage.activity.ReSetBankActivity;
import com.elsatro.client.module.minepage.activity.ResetWithdrawPasswordActivity;
import com.elsatro.client.module.minepage.activity.SetPayPasswordActivity;
import com.elsatro.client.module.minepage.activity.WithDrawActivity;
import com.elsatro.client.module.minepage.activity.WithDrawDetailActivity;
import com.elsatro.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 13 and 14: bank cards, pay password and withdrawal, through the screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BankJobTest {

    private static final int[] KEYS = {R.id.pwd_key_0, R.id.pwd_key_1, R.id.pwd_key_2, R.id.pwd_key_3, R.id.pwd_key_4,
            R.id.pwd_key_5, R.id.pwd_key_6, R.id.pwd_key_7, R.id.pwd_key_8, R.id.pwd_key_9};

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
    }

    private static void logIn(String userId) {
        SPutils.put("userid", userId);
        SPutils.put("token", "token-" + userId);
    }

    /** Opens the screen the last click started, with its intent. */
    private static <T extends Activity> T follow(Class<T> cls) throws Exception {
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent intent = started[0];
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A view of the newest window (popup or dialog) that has this id. */
    private static View inWindows(int id) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = WindowManagerGlobal.getInstance().getRootView(names[i]).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static void typePassword(View inputMethodView, String password) {
        for (char c : password.toCharArray()) {
            inputMethodView.findViewById(KEYS[c - '0']).performClick();
        }
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog dialogTitled(String title) throws Exception {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    private static void clickRow(ListView list, int position) throws Exception {
        TestSupport.waitFor(() -> list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Fills the card form of AddBankActivity or ReSetBankActivity and asks for the SMS code. */
    private static void fillCardForm(Activity a, String no, String name, String idCard, String phone) throws Exception {
        set(a, R.id.et_name, name);
        set(a, R.id.et_idcard, idCard);
        set(a, R.id.et_bankcode, no);
        set(a, R.id.et_phone, phone);
        a.findViewById(R.id.bt_getcode).performClick();
        TestSupport.waitFor(() -> StubServer.smsCode(phone, 4) != null);
        set(a, R.id.et_phonecode, StubServer.smsCode(phone, 4));
        ((android.widget.CheckBox) a.findViewById(R.id.cb_aggrement)).setChecked(true);
    }

    /** Enters the same six digits twice on SetPayPasswordActivity and confirms. */
    private static void setPayPassword(String password) throws Exception {
        SetPayPasswordActivity set = follow(SetPayPasswordActivity.class);
        typePassword(set.findViewById(R.id.inputMethodView), password);
        assertEquals("请再次输入密码", text(set, R.id.tv_text));
        typePassword(set.findViewById(R.id.inputMethodView), password);
        set.findViewById(R.id.bt_login).performClick();
        dialogTitled("修改提现密码成功").findViewById(R.id.tv_right).performClick();
        assertEquals("yes", SPutils.get("hasebankpassword"));
        TestSupport.waitFor(set::isFinishing);
    }

    @Test
    public void addCardThenSetPayPasswordAndSeeItListed() throws Exception {
        logIn("1002");
        ActivityController<MyBankActivity> controller = Robolectric.buildActivity(MyBankActivity.class).setup();
        MyBankActivity mybank = controller.get();
        mybank.findViewById(R.id.lt_addbank).performClick();
        AddBankActivity add = follow(AddBankActivity.class);
        fillCardForm(add, "6222021234567890127", "李四", "110101199202021234", "13800000002");
        // Luhn check: a wrong last digit names no bank, and the server takes no card without one.
        assertEquals("", text(add, R.id.tv_banktype));
        add.findViewById(R.id.btn_withdraw).performClick();
        TestSupport.waitFor(() -> "银行卡信息不完整".equals(ShadowToast.getTextOfLatestToast()));

        set(add, R.id.et_bankcode, "6222021234567890128");
        assertEquals("6222 0212 3456 7890 128", text(add, R.id.et_bankcode));
        assertEquals("中国工商银行", text(add, R.id.tv_banktype));
        add.findViewById(R.id.btn_withdraw).performClick();
        dialogTitled("中国工商银行尾号(0128)\n绑定成功").findViewById(R.id.tv_right).performClick();
        setPayPassword("246810");

        controller.pause().resume();
        ListView list = mybank.findViewById(R.id.lv_listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.tv_bank)).getText().toString());
        assertEquals("6222021234567890128", ((TextView) row.findViewById(R.id.tv_explain)).getText().toString());
    }

    @Test
    public void unbindCardNeedsThePayPassword() throws Exception {
        logIn("1001");
        MyBankActivity mybank = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        clickRow(mybank.findViewById(R.id.lv_listview), 0);
        BankItemActivity item = follow(BankItemActivity.class);
        assertEquals("6222020200112233445", text(item, R.id.tv_bankcode));
        item.findViewById(R.id.iv_title_right).performClick();
        inWindows(R.id.tv_delete).performClick();
        DeleteBankActivity delete = follow(DeleteBankActivity.class);

        typePassword(delete.findViewById(R.id.inputMethodView), "111111");
        dialogTitled("提现密码错误,请重试").findViewById(R.id.tv_left).performClick();
        typePassword(delete.findViewById(R.id.inputMethodView), "123456");
        dialogTitled("恭喜!您的银行卡解绑成功!").findViewById(R.id.tv_right).performClick();

        MyBankActivity after = follow(MyBankActivity.class);
        TestSupport.waitFor(() -> SPutils.get("hasebankpassword") == null);
        assertEquals(0, ((ListView) after.findViewById(R.id.lv_listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, after.findViewById(R.id.lt_addbank).getVisibility());
    }

    @Test
    public void resetPayPasswordThroughTheCardCheck() throws Exception {
        logIn("1001");
        ResetWithdrawPasswordActivity reset = Robolectric.buildActivity(ResetWithdrawPasswordActivity.class).setup().get();
        clickRow(reset.findViewById(R.id.lv_listview), 0);
        ReSetBankActivity check = follow(ReSetBankActivity.class);
        // A card that does not match the bound one fails the check.
        fillCardForm(check, "6222020200112233445", "李四", "110101199001011234", "13800000001");
        check.findViewById(R.id.btn_withdraw).performClick();
        dialogTitled("验证失败,请重新验证").findViewById(R.id.tv_left).performClick();

        set(check, R.id.et_name, "张三");
        check.findViewById(R.id.btn_withdraw).performClick();
        setPayPassword("654321");

        // The card now unbinds with the new pay password.
        Intent unbind = new Intent(RuntimeEnvironment.getApplication(), DeleteBankActivity.class)
                .putExtra("bankinfo", check.getIntent().getStringExtra("bankinfo"));
        DeleteBankActivity delete = Robolectric.buildActivity(DeleteBankActivity.class, unbind).setup().get();
        typePassword(delete.findViewById(R.id.inputMethodView), "654321");
        dialogTitled("恭喜!您的银行卡解绑成功!");
    }

    @Test
    public void withdrawLowersTheBalanceAndShowsTheRequest() throws Exception {
        logIn("1001");
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        TestSupport.waitFor(() -> text(withdraw, R.id.tv_money).equals("可提现1000.00元")
                && text(withdraw, R.id.tv_bank).equals("中国工商银行")
                && text(withdraw, R.id.tv_money_min).equals("(最低提现10.00元)"));
        withdraw.findViewById(R.id.lt_bank).performClick();
        ListView picker = (ListView) inWindows(R.id.lv_listbank);
        View card = picker.getAdapter().getView(0, null, picker);
        assertEquals("尾号3445储蓄卡", ((TextView) card.findViewById(R.id.tv_explain)).getText().toString());
        picker.performItemClick(card, 0, 0);
        assertEquals("(尾号3445)", text(withdraw, R.id.tv_bankcode));
        assertEquals("手续费0.5%", text(withdraw, R.id.tv_bank2));

        set(withdraw, R.id.et_moneyfetch, "5");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("提现金额不能小于最低提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(inWindows(R.id.tv_witdraw));

        set(withdraw, R.id.et_moneyfetch, "50");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("提现金额50.0元", ((TextView) inWindows(R.id.tv_witdraw)).getText().toString());
        // A wrong pay password offers to type it again.
        typePassword(inWindows(R.id.inputMethodView), "111111");
        TestSupport.waitFor(() -> inWindows(R.id.tv_content) != null);
        assertEquals("密码输入错误,请重新输入", ((TextView) inWindows(R.id.tv_content)).getText().toString());
        inWindows(R.id.bt_close).performClick();
        typePassword(inWindows(R.id.inputMethodView), "123456");
        TestSupport.waitFor(withdraw::isFinishing);
        WithDrawDetailActivity detail = follow(WithDrawDetailActivity.class);
        assertEquals("50.0元", text(detail, R.id.tv_withd));
        assertEquals("(尾号3445)", text(detail, R.id.tv_type2));

        WithDrawActivity again = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        TestSupport.waitFor(() -> text(again, R.id.tv_money).equals("可提现950.00元"));
    }
}

/*
 * Walks the bank-card, pay-password and withdrawal screens end to end against StubServer. The
 * server is started and reset before each test, so data changed by one test does not carry into
 * the next. Users are logged in by writing "userid" and "token" into SPutils. Screens are reached
 * by tab clicks or built directly, and each step waits on the toast, dialog or list it expects.
 * Popups and dialogs are found by scanning window roots newest first, and passwords are typed
 * digit by digit on the screen's own keypad. The helpers chain: fillCardForm fetches a fresh SMS
 * code from the server, and unbindScreen and setPayPassword each expect the screen before them to
 * have been started.
 */
package com.elsatro.client.module.minepage;

import static com.elsatro.client.TestSupport.click;
import static com.elsatro.client.TestSupport.next;
import static com.elsatro.client.TestSupport.nextController;
import static com.elsatro.client.TestSupport.text;
import static com.elsatro.client.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.module.discountpage.activity.AllProceedsActivity;
import com.elsatro.client.module.main.MainActivity;
import com.elsatro.client.module.minepage.activity.AccountManageActivity;
import com.elsatro.client.module.minepage.activity.AddBankActivity;
import com.elsatro.client.module.minepage.activity.BankItemActivity;
import com.elsatro.client.module.minepage.activity.DeleteBankActivity;
import com.elsatro.client.module.minepage.activity.MyBankActivity;
import com.elsatro.client.module.minepage.activity.PasswordManageActivity;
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
 * Bank cards, pay password and withdrawal, reached from the mine tab, the password menu
 * and the proceeds screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BankJobTest {

    /**
     * Keypad button ids indexed by digit, so KEYS[7] is the id of the 7 key.
     */
    private static final int[] KEYS = {R.id.pwd_key_0, R.id.pwd_key_1, R.id.pwd_key_2, R.id.pwd_key_3, R.id.pwd_key_4,
            R.id.pwd_key_5, R.id.pwd_key_6, R.id.pwd_key_7, R.id.pwd_key_8, R.id.pwd_key_9};

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Reset after start so bound cards, pay passwords and balances changed by an earlier test
        // are back to their starting state.
        StubServer.reset();
    }

    /**
     * Writes the two keys the tests treat as a login; the token is "token-" plus the id, e.g.
     * "token-1001".
     */
    private static void logIn(String userId) {
        SPutils.put("userid", userId);
        SPutils.put("token", "token-" + userId);
    }

    /** A view of the newest window (popup or dialog) that has this id. */
    private static View inWindows(int id) {
        // Root names follow the order windows were added, so walking from the end finds a popup or
        // dialog before the activity beneath it; returns null when no window holds the id.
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
        // Only digit characters work: c - '0' maps '4' to index 4, while any other character falls
        // outside the ten-element array.
        for (char c : password.toCharArray()) {
            inputMethodView.findViewById(KEYS[c - '0']).performClick();
        }
    }

    private static Dialog dialogTitled(String title) throws Exception {
        // Polls until the latest dialog is showing with exactly this title, so an older, dismissed
        // or differently titled dialog does not end the wait.
        TestSupport.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView tv = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.tv_title);
            return tv != null && title.equals(tv.getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void clickRow(ListView list, int position) throws Exception {
        // Waits until the adapter holds more than position rows, then clicks with a freshly built
        // row view and the position reused as the row id.
        TestSupport.waitFor(() -> list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Fills the card form of AddBankActivity or ReSetBankActivity and asks for the SMS code. */
    private static void fillCardForm(Activity a, String no, String name, String idCard, String phone) throws Exception {
        type(a, R.id.et_name, name);
        type(a, R.id.et_idcard, idCard);
        type(a, R.id.et_bankcode, no);
        type(a, R.id.et_phone, phone);
        // A code sent earlier in the test stays readable until the new one replaces it.
        String earlier = StubServer.smsCode(phone, 4);
        a.findViewById(R.id.bt_getcode).performClick();
        // The wait passes only once the server holds a code for this phone that differs from the
        // one read before the click, so a code left from an earlier form in the same test is not
        // typed by mistake.
        TestSupport.waitFor(() -> StubServer.smsCode(phone, 4) != null && !StubServer.smsCode(phone, 4).equals(earlier));
        // The code is read again for the field, and the agreement box is ticked directly so the
        // form is ready for btn_withdraw.
        type(a, R.id.et_phonecode, StubServer.smsCode(phone, 4));
        ((android.widget.CheckBox) a.findViewById(R.id.cb_aggrement)).setChecked(true);
    }

    /** Once the mine tab's bank cards are opened: the card's details, its menu, the unbind screen. */
    private static DeleteBankActivity unbindScreen() throws Exception {
        // Precondition: the card list was just started; its first row must be the card whose full
        // number is asserted below.
        MyBankActivity mybank = next(MyBankActivity.class);
        clickRow(mybank.findViewById(R.id.lv_listview), 0);
        BankItemActivity item = next(BankItemActivity.class);
        assertEquals("6222020200112233445", text(item, R.id.tv_bankcode));
        // The title's right icon opens a popup menu, whose delete entry is found among the
        // windows.
        item.findViewById(R.id.iv_title_right).performClick();
        inWindows(R.id.tv_delete).performClick();
        return next(DeleteBankActivity.class);
    }

    /** Enters the same six digits twice on SetPayPasswordActivity and confirms. */
    private static void setPayPassword(String password) throws Exception {
        // Precondition: the step before started SetPayPasswordActivity. After the first six digits
        // the prompt text changes, which is checked before the second entry.
        SetPayPasswordActivity set = next(SetPayPasswordActivity.class);
        typePassword(set.findViewById(R.id.inputMethodView), password);
        assertEquals("请再次输入密码", text(set, R.id.tv_text));
        typePassword(set.findViewById(R.id.inputMethodView), password);
        set.findViewById(R.id.bt_login).performClick();
        // After the success dialog's right button, the stored flag must read "yes" and the screen
        // must finish.
        dialogTitled("修改提现密码成功").findViewById(R.id.tv_right).performClick();
        assertEquals("yes", SPutils.get("hasebankpassword"));
        TestSupport.waitFor(set::isFinishing);
    }

    @Test
    public void addCardThenSetPayPasswordAndSeeItListed() throws Exception {
        // This user ends with a single listed card after binding one, so the list starts empty.
        logIn("1002");
        TestSupport.fromTab(R.id.rb_mine, R.id.tv_bank);
        ActivityController<MyBankActivity> controller = nextController(MyBankActivity.class);
        MyBankActivity mybank = controller.get();
        mybank.findViewById(R.id.lt_addbank).performClick();
        AddBankActivity add = next(AddBankActivity.class);
        fillCardForm(add, "6222021234567890127", "李四", "110101199202021234", "13800000002");
        // Luhn check: a wrong last digit names no bank, and the server takes no card without one.
        assertEquals("", text(add, R.id.tv_banktype));
        // Submitting without a recognised bank shows the incomplete-information toast instead of
        // binding.
        add.findViewById(R.id.btn_withdraw).performClick();
        TestSupport.waitFor(() -> "银行卡信息不完整".equals(ShadowToast.getTextOfLatestToast()));

        // Only the last digit changes, from 7 to 8, and now a bank name appears.
        type(add, R.id.et_bankcode, "6222021234567890128");
        // The field groups digits in fours: 19 digits show as 4+4+4+4+3, "6222 0212 3456 7890
        // 128".
        assertEquals("6222 0212 3456 7890 128", text(add, R.id.et_bankcode));
        assertEquals("中国工商银行", text(add, R.id.tv_banktype));
        add.findViewById(R.id.btn_withdraw).performClick();
        // The dialog title carries the last four digits of the number, 0128 here.
        dialogTitled("中国工商银行尾号(0128)\n绑定成功").findViewById(R.id.tv_right).performClick();
        // For this user, confirming the bind leads on to setting a pay password.
        setPayPassword("246810");

        // Resuming MyBankActivity reloads the list, whose row shows the full number in tv_explain.
        controller.pause().resume();
        ListView list = mybank.findViewById(R.id.lv_listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.tv_bank)).getText().toString());
        assertEquals("6222021234567890128", ((TextView) row.findViewById(R.id.tv_explain)).getText().toString());
    }

    @Test
    public void unbindCardNeedsThePayPassword() throws Exception {
        // User 1001 starts with one bound card, and 123456 is the pay password that unbinds it
        // below.
        logIn("1001");
        TestSupport.fromTab(R.id.rb_mine, R.id.tv_bank);
        DeleteBankActivity delete = unbindScreen();
        // A failed request says so and takes the password again.
        StubServer.fail("/users/1001/unbindBankInfo", 500);
        typePassword(delete.findViewById(R.id.inputMethodView), "123456");
        TestSupport.waitFor(() -> "解绑失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A second kind of injected failure gives a different toast, so the screen tells the two
        // errors apart.
        StubServer.fail("/users/1001/unbindBankInfo", 0);
        typePassword(delete.findViewById(R.id.inputMethodView), "123456");
        TestSupport.waitFor(() -> "服务器链接失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // fail(null, 0) switches the injected failure off before the real attempts.
        StubServer.fail(null, 0);
        typePassword(delete.findViewById(R.id.inputMethodView), "111111");
        // A wrong password gets a dialog whose left button returns to the keypad for another try.
        dialogTitled("提现密码错误,请重试").findViewById(R.id.tv_left).performClick();
        typePassword(delete.findViewById(R.id.inputMethodView), "123456");
        // The right button of the success dialog leads back to a new card list.
        dialogTitled("恭喜!您的银行卡解绑成功!").findViewById(R.id.tv_right).performClick();

        MyBankActivity after = next(MyBankActivity.class);
        // Unbinding the only card also clears the stored pay-password flag; the list is empty and
        // the add row shows again.
        TestSupport.waitFor(() -> SPutils.get("hasebankpassword") == null);
        assertEquals(0, ((ListView) after.findViewById(R.id.lv_listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, after.findViewById(R.id.lt_addbank).getVisibility());
    }

    @Test
    public void resetPayPasswordThroughTheCardCheck() throws Exception {
        logIn("1001");
        MainActivity main = TestSupport.fromTab(R.id.rb_mine, R.id.tv_password);
        click(next(PasswordManageActivity.class), R.id.lt_telaccount);
        ResetWithdrawPasswordActivity reset = next(ResetWithdrawPasswordActivity.class);
        // The reset screen lists the bound cards; its first row opens the check for that card.
        clickRow(reset.findViewById(R.id.lv_listview), 0);
        ReSetBankActivity check = next(ReSetBankActivity.class);
        // A card that does not match the bound one fails the check.
        fillCardForm(check, "6222020200112233445", "李四", "110101199001011234", "13800000001");
        check.findViewById(R.id.btn_withdraw).performClick();
        dialogTitled("验证失败,请重新验证").findViewById(R.id.tv_left).performClick();

        // Only the name is changed; the other fields and the SMS code typed earlier stay in the
        // form.
        type(check, R.id.et_name, "张三");
        check.findViewById(R.id.btn_withdraw).performClick();
        // A passed check leads straight to setting a new pay password.
        setPayPassword("654321");

        // The card now unbinds with the new pay password.
        click(main, R.id.tv_bank);
        DeleteBankActivity delete = unbindScreen();
        // The new password, not the starting 123456, must now unbind.
        typePassword(delete.findViewById(R.id.inputMethodView), "654321");
        dialogTitled("恭喜!您的银行卡解绑成功!");
    }

    @Test
    public void cardCheckWithoutACardFailsTheCheck() throws Exception {
        logIn("1001");
        // Built directly, the screen gets no card from a list row, so even the holder data that
        // passes elsewhere fails here.
        ReSetBankActivity check = Robolectric.buildActivity(ReSetBankActivity.class).setup().get();
        fillCardForm(check, "6222020200112233445", "张三", "110101199001011234", "13800000001");
        check.findViewById(R.id.btn_withdraw).performClick();
        dialogTitled("验证失败,请重新验证");
    }

    /**
     * The account menu's bank row opens the cards for changing: a checked card leads to adding one,
     * which with a pay password already set goes straight back; two cards hide the add row.
     */
    @Test
    public void changeCardFromTheAccountMenuAddsASecondCard() throws Exception {
        logIn("1001");
        TestSupport.fromTab(R.id.rb_mine, R.id.tv_account);
        click(next(AccountManageActivity.class), R.id.lt_bankaccount);
        ActivityController<MyBankActivity> controller = nextController(MyBankActivity.class);
        MyBankActivity mybank = controller.get();
        clickRow(mybank.findViewById(R.id.lv_listview), 0);
        ReSetBankActivity check = next(ReSetBankActivity.class);
        fillCardForm(check, "6222020200112233445", "张三", "110101199001011234", "13800000001");
        check.findViewById(R.id.btn_withdraw).performClick();

        AddBankActivity add = next(AddBankActivity.class);
        // The check screen stays open underneath the add screen.
        assertFalse(check.isFinishing());
        fillCardForm(add, "6222021234567890128", "张三", "110101199001011234", "13800000001");
        add.findViewById(R.id.btn_withdraw).performClick();
        dialogTitled("中国工商银行尾号(0128)\n绑定成功").findViewById(R.id.tv_right).performClick();
        TestSupport.waitFor(add::isFinishing);
        // No activity is waiting to be started after the bind dialog, so the flow returns to the
        // list instead of opening the pay-password screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        controller.pause().resume();
        ListView list = mybank.findViewById(R.id.lv_listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        // With two cards the add row is hidden.
        assertEquals(View.GONE, mybank.findViewById(R.id.lt_addbank).getVisibility());
    }

    @Test
    public void pickedCardStaysPickedWhenTheWithdrawScreenResumes() throws Exception {
        logIn("1001");
        // Marks a pay password as set before binding, the same flag setPayPassword checks for.
        SPutils.put("hasebankpassword", "yes");
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        fillCardForm(add, "6222021234567890128", "张三", "110101199001011234", "13800000001");
        add.findViewById(R.id.btn_withdraw).performClick();
        dialogTitled("中国工商银行尾号(0128)\n绑定成功");
        ActivityController<WithDrawActivity> controller = Robolectric.buildActivity(WithDrawActivity.class).setup();
        WithDrawActivity withdraw = controller.get();
        // The screen opens on the first card, ending 3445.
        TestSupport.waitFor(() -> text(withdraw, R.id.tv_bankcode).equals("(尾号3445)"));
        withdraw.findViewById(R.id.lt_bank).performClick();
        // Row 1 of the popup list is the card just bound, ending 0128.
        clickRow((ListView) inWindows(R.id.lv_listbank), 1);
        // After pause and resume the pick must stay instead of going back to the first card.
        controller.pause().resume();
        TestSupport.waitFor(() -> text(withdraw, R.id.tv_bankcode).equals("(尾号0128)"));
    }

    @Test
    public void withdrawLowersTheBalanceAndShowsTheRequest() throws Exception {
        logIn("1001");
        // The proceeds screen is reached from the discount tab; its title's right button opens the
        // withdrawal screen.
        TestSupport.fromTab(R.id.rb_discount, R.id.tv_allproceed);
        AllProceedsActivity proceeds = next(AllProceedsActivity.class);
        click(proceeds, R.id.title_right);
        WithDrawActivity withdraw = next(WithDrawActivity.class);
        // Balance, minimum and the first card's bank all come from the server, so the three are
        // polled together.
        TestSupport.waitFor(() -> text(withdraw, R.id.tv_money).equals("可提现1000.00元")
                && text(withdraw, R.id.tv_bank).equals("中国工商银行")
                && text(withdraw, R.id.tv_money_min).equals("(最低提现10.00元)"));
        withdraw.findViewById(R.id.lt_bank).performClick();
        ListView picker = (ListView) inWindows(R.id.lv_listbank);
        // A row view is built from the picker's adapter to read its label before clicking it.
        View card = picker.getAdapter().getView(0, null, picker);
        assertEquals("尾号3445储蓄卡", ((TextView) card.findViewById(R.id.tv_explain)).getText().toString());
        picker.performItemClick(card, 0, 0);
        assertEquals("(尾号3445)", text(withdraw, R.id.tv_bankcode));
        // Picking the card also shows its fee rate.
        assertEquals("手续费0.5%", text(withdraw, R.id.tv_bank2));

        // Amounts outside [minimum, balance] are refused before any popup.
        type(withdraw, R.id.et_moneyfetch, "5");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("提现金额不能小于最低提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_moneyfetch, "1000.01");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("提现金额不能大于总金额", ShadowToast.getTextOfLatestToast());
        // Neither refused amount opened the amount popup.
        assertNull(inWindows(R.id.tv_witdraw));

        type(withdraw, R.id.et_moneyfetch, "50");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        // The popup echoes the amount as a decimal: "50" is shown as 50.0.
        assertEquals("提现金额50.0元", ((TextView) inWindows(R.id.tv_witdraw)).getText().toString());
        // A wrong pay password offers to type it again.
        typePassword(inWindows(R.id.inputMethodView), "111111");
        TestSupport.waitFor(() -> inWindows(R.id.tv_content) != null);
        assertEquals("密码输入错误,请重新输入", ((TextView) inWindows(R.id.tv_content)).getText().toString());
        // bt_close dismisses the error so the keypad takes the password again.
        inWindows(R.id.bt_close).performClick();
        typePassword(inWindows(R.id.inputMethodView), "123456");
        TestSupport.waitFor(withdraw::isFinishing);
        // Success finishes the withdrawal screen and opens the request's detail with its amount
        // and card tail.
        WithDrawDetailActivity detail = next(WithDrawDetailActivity.class);
        assertEquals("50.0元", text(detail, R.id.tv_withd));
        assertEquals("(尾号3445)", text(detail, R.id.tv_type2));

        click(proceeds, R.id.title_right);
        WithDrawActivity again = next(WithDrawActivity.class);
        // Reopening shows the balance lowered by exactly the amount: 1000.00 − 50 = 950.00, with
        // the 0.5% fee not taken from the balance.
        TestSupport.waitFor(() -> text(again, R.id.tv_money).equals("可提现950.00元"));
    }
}

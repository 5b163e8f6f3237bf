/*
 * Covers login, registration and password recovery against StubServer, which is started and reset
 * before each test. Each test reaches LoginActivity through the discount tab's proceeds link, and
 * the register and forgot-password screens are opened from there. Helpers type the phone and
 * password and press the button without waiting. The tests check results through toasts, finishing
 * screens and the "userid", "token" and "usermessage" keys in SPutils. SMS codes are read back
 * from the server through StubServer.smsCode.
 */
package com.elsatro.client.module.minepage;

import static com.elsatro.client.TestSupport.click;
import static com.elsatro.client.TestSupport.next;
import static com.elsatro.client.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.bean.UserMessage;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.module.main.MainActivity;
import com.elsatro.client.module.minepage.activity.ForgetPasswordActivity;
import com.elsatro.client.module.minepage.activity.LoginActivity;
import com.elsatro.client.module.minepage.activity.RegisterActivity;
import com.elsatro.client.module.minepage.activity.SetPasswordActivity;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login (reached from the share-merchants tab logged out), register and forgot
 * password (reached from the login screen), all against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
    }

    /**
     * Logged out, the total-proceeds link of the share-merchants tab opens the login screen.
     */
    private LoginActivity openLogin() throws Exception {
        // With no user stored, the proceeds link opens the login screen instead of the proceeds.
        TestSupport.fromTab(R.id.rb_discount, R.id.tv_allproceed);
        return next(LoginActivity.class);
    }

    /**
     * Types and clicks without waiting; callers wait for the outcome themselves.
     */
    private void login(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
    }

    @Test
    public void loginStoresUserAndGoesBackToMain() throws Exception {
        LoginActivity login = openLogin();
        login(login, "13800000001", "abc123456");
        // The request is asynchronous, so the finishing screen marks its end.
        TestSupport.waitFor(login::isFinishing);
        assertEquals("1001", SPutils.get("userid"));
        assertEquals("token-1001", SPutils.get("token"));
        // The stored "usermessage" is the user's JSON, parsed back to read the phone.
        UserMessage message = JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserMessage.class);
        assertEquals("13800000001", message.getData().getPhone());
        // next expects MainActivity to have been started on success.
        next(MainActivity.class);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        LoginActivity login = openLogin();
        login(login, "13800000001", "");
        // Asserted without waiting, so the empty-field check runs before any request is sent.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        login(login, "13800000001", "abc000000");
        // The wrong password brings a different toast once the server answers; the screen stays
        // and no user or token is stored.
        TestSupport.waitFor(() -> !"请填写完整信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(SPutils.get("userid"));
        assertNull(SPutils.get("token"));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn_emptyCodeAndUntickedAgreementRefused() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.bt_getcode);
        // The disabled code button shows that the code request went out.
        TestSupport.waitFor(() -> !register.findViewById(R.id.bt_getcode).isEnabled());
        type(register, R.id.et_password, "pass1234");
        // An empty code, then an unticked agreement, are refused before any request.
        click(register, R.id.bt_complete);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // The code is read back for this phone with second argument 1; the forgot-password flow
        // reads with 3.
        type(register, R.id.et_phonecode, StubServer.smsCode("13900000009", 1));
        click(register, R.id.bt_complete);
        assertEquals("请阅读并勾选用户协议", ShadowToast.getTextOfLatestToast());
        click(register, R.id.cb_aggrement);
        click(register, R.id.bt_complete);
        // Registration closes its own screen, and the login screen underneath is used again for
        // the login below.
        TestSupport.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        login(login, "13900000009", "pass1234");
        TestSupport.waitFor(login::isFinishing);
        // The new account gets an id of at least 1101.
        assertTrue(Integer.parseInt(SPutils.get("userid")) >= 1101);
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forgetpassword);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, "13800000002");
        click(forget, R.id.bt_getcode);
        TestSupport.waitFor(() -> StubServer.smsCode("13800000002", 3) != null);
        String code = StubServer.smsCode("13800000002", 3);
        // A wrong code is refused by the server and the screen stays.
        type(forget, R.id.et_phonecode, code.equals("111111") ? "222222" : "111111");
        click(forget, R.id.bt_complete);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
        type(forget, R.id.et_phonecode, code);
        click(forget, R.id.bt_complete);
        TestSupport.waitFor(forget::isFinishing);

        SetPasswordActivity set = next(SetPasswordActivity.class);
        type(set, R.id.et_password, "new12345");
        // The two entries differ only in their last character, which is enough to be refused.
        type(set, R.id.et_password2, "new12346");
        click(set, R.id.bt_complete);
        assertEquals("两次输入密码不同,请确认后重新输入", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_password2, "new12345");
        click(set, R.id.bt_complete);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        // After the success dialog is dismissed the screen finishes and a fresh LoginActivity is
        // started.
        done.dismiss();
        TestSupport.waitFor(set::isFinishing);

        LoginActivity again = next(LoginActivity.class);
        login(again, "13800000002", "abc654321");
        // Waits for any toast other than the success text, then checks that the old password
        // stored no user.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && !"登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SPutils.get("userid"));
        login(again, "13800000002", "new12345");
        TestSupport.waitFor(again::isFinishing);
        // The new password logs in as user 1002, the account behind this phone.
        assertEquals("1002", SPutils.get("userid"));
    }
}

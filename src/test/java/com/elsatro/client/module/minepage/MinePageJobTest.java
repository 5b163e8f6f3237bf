/*
 * Drives the screens reached from the mine tab under Robolectric against StubServer, with user
 * 1001's id, token and cached user JSON put into SPutils before each test. Tests reach screens
 * through TestSupport helpers (fromTab, next, click, type) and use waitFor to wait for server
 * replies. They then assert toasts, view text, the cached user JSON and which activity starts
 * next. Private helpers script the nickname popup and the chain of camera or gallery, crop and
 * upload results. StubServer.fail sets a failing answer for one path, and fail(null, 0) is called
 * before each success case.
 */
package com.elsatro.client.module.minepage;

import static com.elsatro.client.TestSupport.click;
import static com.elsatro.client.TestSupport.next;
import static com.elsatro.client.TestSupport.text;
import static com.elsatro.client.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.bean.UserInfoBean;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.module.minepage.activity.AboutCompanyActivity;
import com.elsatro.client.module.minepage.activity.AccountManageActivity;
import com.elsatro.client.module.minepage.activity.HelpCenterActivity;
import com.elsatro.client.module.minepage.activity.LoginActivity;
import com.elsatro.client.module.minepage.activity.PersonActivity;
import com.elsatro.client.module.minepage.activity.ProblemDetailActivity;
import com.elsatro.client.module.minepage.activity.ResetEmailAccountActivity;
import com.elsatro.client.module.minepage.activity.ResetTelAccount2Activity;
import com.elsatro.client.module.minepage.activity.ResetTelAccountActivity;
import com.elsatro.client.module.minepage.activity.SuggestActivity;
import com.elsatro.client.module.minepage.activity.WebActivity;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.view.UpdataApkBaseDialog;
import com.elsatro.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Screens reached from the mine tab, user 1001 logged in: account menu, profile, about, help centre
 * and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePageJobTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before it is reset, so StubServer state from an earlier test does
        // not carry into this one.
        TestSupport.startServer();
        StubServer.reset();
        SPutils.put("userid", "1001");
        SPutils.put("token", "token-1001");
        // The cached user matches the id and token above; the tests expect its nickname 张三 on the
        // profile and treat 13800000001 as the account's own number.
        SPutils.put("usermessage", "{\"meta\":{\"code\":\"0\",\"message\":\"成功\"},\"data\":{\"id\":\"1001\","
                + "\"token\":\"token-1001\",\"phone\":\"13800000001\",\"nickname\":\"张三\"}}");
    }

    /**
     * Opens the mine tab and taps the given row.
     */
    private static void fromMine(int id) throws Exception {
        TestSupport.fromTab(R.id.rb_mine, id);
    }

    /** Types a nickname into PersonActivity's popup and confirms it. */
    private static void nickname(PersonActivity person, String name) {
        click(person, R.id.tv_name);
        // The nickname editor is a PopupWindow, not part of the activity's layout, so its views
        // are found through the application shadow's latest popup.
        View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) view.findViewById(R.id.et_name)).setText(name);
        view.findViewById(R.id.tv_right).performClick();
    }

    /** Answers the picker or camera PersonActivity started for a result, after writing a PNG to the given file. */
    private static Intent answer(PersonActivity person, File png, Intent data) throws Exception {
        // The request is consumed here, and its intent is passed back to receiveResult so the
        // result reaches onActivityResult with the original request code.
        ShadowActivity.IntentForResult started = shadowOf(person).getNextStartedActivityForResult();
        // The camera case passes null and writes nothing; the gallery and crop cases write a real
        // 4x4 PNG first so PersonActivity finds an image at that path.
        if (png != null) {
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(person).receiveResult(started.intent, Activity.RESULT_OK, data);
        return started.intent;
    }

    /** Answers the crop with a picture; it is uploaded and the avatar shows it. Returns the crop's file uri. */
    private static Uri crop(PersonActivity person) throws Exception {
        // peek rather than get, so that answer() can still consume this same crop request; the
        // crop's EXTRA_OUTPUT is where the PNG must be written.
        Uri cropped = shadowOf(person).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageView head = person.findViewById(R.id.iv_head);
        // Clearing toasts keeps the success toast from an earlier crop from satisfying the wait
        // for this one.
        ShadowToast.reset();
        answer(person, new File(cropped.getPath()), null);
        // Upload and image loading are both asynchronous, so the wait needs the success toast and
        // a Glide drawable in the avatar.
        TestSupport.waitFor(() -> "头像更改成功".equals(ShadowToast.getTextOfLatestToast()) && head.getDrawable() instanceof GlideDrawable);
        return cropped;
    }

    @Test
    public void accountMenuOpensTheEmailChangeScreenWhichChecksTheNumber() throws Exception {
        fromMine(R.id.tv_account);
        AccountManageActivity account = next(AccountManageActivity.class);
        // For this user, the menu hides the phone-account row and only the email row is used.
        assertEquals(View.GONE, account.findViewById(R.id.lt_telaccount).getVisibility());
        click(account, R.id.lt_emailaccount);
        ResetEmailAccountActivity email = next(ResetEmailAccountActivity.class);
        // The code button checks the number, then counts down.
        type(email, R.id.et_setpassword, "1380000");
        click(email, R.id.tv_getphonecode);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(email, R.id.et_setpassword, "13800000001");
        click(email, R.id.tv_getphonecode);
        // Idling the main looper lets the countdown post its first label, and the button stays
        // disabled while it runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59秒", text(email, R.id.tv_getphonecode));
        assertFalse(email.findViewById(R.id.tv_getphonecode).isEnabled());
        // Complete moves on only with the code sent to the account's number.
        click(email, R.id.bt_complete);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must not open the next screen, so no activity may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The code is read back from the server for the account's number and typed into the code
        // field.
        type(email, R.id.et_setpassword2, StubServer.smsCode("13800000001", 2));
        click(email, R.id.bt_complete);
        next(ResetTelAccount2Activity.class);
    }

    /** The account's number and the code sent to it lead on; the new number with its own code becomes the login. */
    @Test
    public void phoneChangeChecksTheCurrentNumberThenChangesIt() throws Exception {
        // Built directly rather than through the menu, so the test starts on this screen.
        ResetTelAccountActivity current = Robolectric.buildActivity(ResetTelAccountActivity.class).setup().get();
        type(current, R.id.et_setpassword, "13800000002");
        click(current, R.id.bt_complete);
        // 13800000002 differs from the cached phone 13800000001, so it is refused with a toast.
        assertEquals("请输入登录账号对应的手机号", ShadowToast.getTextOfLatestToast());
        type(current, R.id.et_setpassword, "13800000001");
        click(current, R.id.tv_getphonecode);
        // Completion is attempted only once the server holds a code for the number.
        TestSupport.waitFor(() -> StubServer.smsCode("13800000001", 2) != null);
        click(current, R.id.bt_complete);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(current, R.id.et_setpassword2, StubServer.smsCode("13800000001", 2));
        click(current, R.id.bt_complete);

        ResetTelAccount2Activity fresh = next(ResetTelAccount2Activity.class);
        type(fresh, R.id.et_setpassword, "13900000009");
        click(fresh, R.id.tv_getphonecode);
        TestSupport.waitFor(() -> StubServer.smsCode("13900000009", 2) != null);
        type(fresh, R.id.et_setpassword2, StubServer.smsCode("13900000009", 2));
        click(fresh, R.id.bt_complete);
        // The phone change completes asynchronously; waiting for finish comes before the toast and
        // cache checks.
        TestSupport.waitFor(fresh::isFinishing);
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        // The cached user JSON must now carry the new number.
        assertEquals("13900000009", JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserInfoBean.class).getData().getPhone());
        // Then logs in with the new number.
        TestSupport.login("13900000009", "abc123456");
    }

    @Test
    public void profileNicknameChangeThenLogout() throws Exception {
        fromMine(R.id.lt_selfmessage);
        PersonActivity person = next(PersonActivity.class);
        TextView name = person.findViewById(R.id.tv_name);
        assertEquals("张三", name.getText().toString());

        // An empty name is refused with a toast, and no wait is needed before the assertion.
        nickname(person, "");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // A stale token: the server answers 401, which reaches onFailure(ErrorBean).
        SPutils.put("token", "stale");
        nickname(person, "王五");
        TestSupport.waitFor(() -> "昵称更改失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed change the label still shows the old nickname.
        assertEquals("张三", name.getText().toString());
        // The valid token is restored before the next case.
        SPutils.put("token", "token-1001");
        // A non-success code keeps the old nickname on screen and in the cache.
        StubServer.fail("/users/1001/nickname", 200);
        nickname(person, "王五");
        TestSupport.waitFor(() -> true);
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", name.getText().toString());
        assertEquals("张三", JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserInfoBean.class).getData().getNickname());
        // Clears the injected failure so the next nickname request succeeds.
        StubServer.fail(null, 0);
        nickname(person, "李四");
        // The label changes only after the server reply, so the wait is on its text; the cache is
        // checked afterwards.
        TestSupport.waitFor(() -> "李四".equals(name.getText().toString()));
        UserInfoBean user = JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserInfoBean.class);
        assertEquals("李四", user.getData().getNickname());

        click(person, R.id.lt_exit);
        // The right button of the exit dialog confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestSupport.waitFor(person::isFinishing);
        // Logout removes the id and the cached user and stores index "3" before LoginActivity
        // opens.
        assertNull(SPutils.get("userid"));
        assertNull(SPutils.get("usermessage"));
        assertEquals("3", SPutils.get("index"));
        next(LoginActivity.class);
    }

    /**
     * The camera writes to a FileProvider uri that the crop reads; a gallery pick is cropped from its
     * file; the cropped picture is uploaded and becomes the stored user's headPic.
     */
    @Test
    public void avatarFromCameraOrGalleryIsCroppedUploadedAndSaved() throws Exception {
        // Mounted external storage and both permissions are set up before PersonActivity is
        // opened, so the photo buttons can start their activities for result.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        fromMine(R.id.lt_selfmessage);
        PersonActivity person = next(PersonActivity.class);

        click(person, R.id.lt_head);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_take_photo).performClick();
        // The camera result carries no data; PersonActivity crops the uri it passed in
        // EXTRA_OUTPUT.
        Intent camera = answer(person, null, null);
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera output must be a FileProvider uri under the app's authority, not a file uri.
        assertEquals("com.elsatro.client.fileprovider", photo.getAuthority());
        // The crop reads the same uri the camera was told to write to.
        assertEquals(photo, shadowOf(person).peekNextStartedActivityForResult().intent.getData());
        crop(person);

        click(person, R.id.lt_head);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_pick_photo).performClick();
        // The picked image is a real file on external storage, returned as the result's data uri.
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        answer(person, picked, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(person).peekNextStartedActivityForResult().intent;
        // The crop's input path must be the picked file's own path.
        assertEquals(picked.getPath(), crop.getData().getPath());
        Uri cropped = crop(person);
        UserInfoBean user = JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserInfoBean.class);
        // The stored headPic must end with "-" plus the cropped file's name; the first argument
        // shows the actual value if this fails.
        assertTrue(user.getData().getHeadPic(), user.getData().getHeadPic().endsWith("-" + cropped.getLastPathSegment()));
    }

    @Test
    public void aboutFindsTheNewerVersionAndShowsAgreements() throws Exception {
        fromMine(R.id.lt_aboutcompany);
        AboutCompanyActivity about = next(AboutCompanyActivity.class);
        TextView label = about.findViewById(R.id.tv_versiondescripe);
        // The label text is set only when the version check reply arrives.
        TestSupport.waitFor(() -> "发现新的版本点击更新".equals(label.getText().toString()));
        click(about, R.id.tv_versiondescripe);
        // The update dialog may appear after the click returns, so the test waits for it; it is
        // dismissed so it does not cover the rows tapped next.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataApkBaseDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // Each agreement's content is the address of its page at the server.
        int[] rows = {R.id.tv_service, R.id.tv_privacy, R.id.tv_introduce};
        String[] titles = {"服务协议", "隐私政策", "都有店介绍"};
        // startForTests gives the server's base address, which every loaded agreement URL must
        // start with.
        String server = StubServer.startForTests();
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            WebView webView = next(WebActivity.class).findViewById(R.id.webView);
            // The WebView loads its URL after a request, so the test waits; String.valueOf turns a
            // not-yet-loaded null into "null" instead of throwing.
            TestSupport.waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith(server));
            // The page is fetched directly, and the "\A" delimiter makes next() return the whole
            // body, which must contain that row's title.
            try (Scanner page = new Scanner(new URL(shadowOf(webView).getLastLoadedUrl()).openStream(), "UTF-8")) {
                assertTrue(page.useDelimiter("\\A").next().contains(titles[i]));
            }
        }
    }

    @Test
    public void helpListOpensTheDetail() throws Exception {
        fromMine(R.id.lt_help);
        HelpCenterActivity help = next(HelpCenterActivity.class);
        ListView list = help.findViewById(R.id.lv_listview);
        // The list fills only once the server's reply arrives, and the reply holds 4 questions.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        // Tapping position 1 opens the second question; no item view is needed for the click
        // listener.
        list.performItemClick(null, 1, 1);
        ProblemDetailActivity detail = next(ProblemDetailActivity.class);
        String title = ((TextView) detail.findViewById(R.id.tv_title)).getText().toString();
        // The prefix "问题: " is 4 characters, so a length above 4 means a question text follows it.
        assertTrue(title.startsWith("问题: ") && title.length() > 4);
        assertFalse(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().isEmpty());
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        fromMine(R.id.lt_help);
        HelpCenterActivity help = next(HelpCenterActivity.class);
        click(help, R.id.bt_submit);
        SuggestActivity suggest = next(SuggestActivity.class);
        // Empty content is refused with a toast, and the screen stays open.
        click(suggest, R.id.bt_submit);
        assertEquals("意见内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());

        type(suggest, R.id.et_content, "希望增加更多商家");
        type(suggest, R.id.et_phone, "13800000001");
        // A non-success code shows the server's message and closes the loading dialog.
        StubServer.fail("/message/addMessage", 200);
        click(suggest, R.id.bt_submit);
        TestSupport.waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a failure the loading dialog must be closed and the screen left open for another
        // try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(suggest.isFinishing());
        // so does a dropped connection
        StubServer.fail("/message/addMessage", 0);
        click(suggest, R.id.bt_submit);
        TestSupport.waitFor(() -> "服务器链接失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        StubServer.fail(null, 0);
        click(suggest, R.id.bt_submit);
        // Success closes the screen, and then the thank-you toast is checked.
        TestSupport.waitFor(suggest::isFinishing);
        assertEquals("留言提交成功,感谢您的支持", ShadowToast.getTextOfLatestToast());
    }
}

package com.elsatro.client.module.minepage;

import static com.elsatro.client.module.minepage.Screens.click;
import static com.elsatro.client.module.minepage.Screens.next;
import static com.elsatro.client.module.minepage.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.bean.UserInfoBean;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.module.main.MainActivity;
import com.elsatro.client.module.minepage.activity.AboutCompanyActivity;
import com.elsatro.client.module.minepage.activity.AccountManageActivity;
import com.elsatro.client.module.minepage.activity.HelpCenterActivity;
import com.elsatro.client.module.minepage.activity.LoginActivity;
import com.elsatro.client.module.minepage.activity.PersonActivity;
import com.elsatro.client.module.minepage.activity.ProblemDetailActivity;
import com.elsatro.client.module.minepage.activity.ResetEmailAccountActivity;
import com.elsatro.client.module.minepage.activity.ResetTelAccount2Activity;
import com.elsatro.client.module.minepage.activity.SuggestActivity;
import com.elsatro.client.module.minepage.activity.WebActivity;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.view.UpdataApkBaseDialog;
import com.elsatro.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 9 to 12 from the mine tab, user 1001 logged in: account menu, profile, about, help centre
 * and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePageJobTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
        SPutils.put("userid", "1001");
        SPutils.put("token", "token-1001");
        SPutils.put("usermessage", "{\"meta\":{\"code\":\"0\",\"message\":\"成功\"},\"data\":{\"id\":\"1001\","
                + "\"token\":\"token-1001\",\"phone\":\"13800000001\",\"nickname\":\"张三\"}}");
    }

    /**
     * Opens the mine tab and taps the given row.
     */
    private void fromMine(int id) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        TestSupport.waitFor(() -> main.findViewById(id) != null);
        click(main, id);
    }

    @Test
    public void accountMenuOpensTheEmailChangeScreen() throws Exception {
        fromMine(R.id.tv_account);
        AccountManageActivity account = next(AccountManageActivity.class);
        assertEquals(View.GONE, account.findViewById(R.id.lt_telaccount).getVisibility());
        click(account, R.id.lt_emailaccount);
        ResetEmailAccountActivity email = next(ResetEmailAccountActivity.class);
        click(email, R.id.bt_complete);
        next(ResetTelAccount2Activity.class);
    }

    @Test
    public void profileNicknameChangeThenLogout() throws Exception {
        fromMine(R.id.lt_selfmessage);
        PersonActivity person = next(PersonActivity.class);
        TextView name = person.findViewById(R.id.tv_name);
        assertEquals("张三", name.getText().toString());

        click(person, R.id.tv_name);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup.getContentView();
        ((TextView) view.findViewById(R.id.et_name)).setText("李四");
        view.findViewById(R.id.tv_right).performClick();
        TestSupport.waitFor(() -> "李四".equals(name.getText().toString()));
        UserInfoBean user = JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserInfoBean.class);
        assertEquals("李四", user.getData().getNickname());

        click(person, R.id.lt_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestSupport.waitFor(person::isFinishing);
        assertNull(SPutils.get("userid"));
        assertNull(SPutils.get("usermessage"));
        assertEquals("3", SPutils.get("index"));
        next(LoginActivity.class);
    }

    @Test
    public void aboutFindsTheNewerVersionAndShowsAgreements() throws Exception {
        fromMine(R.id.lt_aboutcompany);
        AboutCompanyActivity about = next(AboutCompanyActivity.class);
        TextView label = about.findViewById(R.id.tv_versiondescripe);
        TestSupport.waitFor(() -> "发现新的版本点击更新".equals(label.getText().toString()));
        click(about, R.id.tv_versiondescripe);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataApkBaseDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        click(about, R.id.tv_service);
        WebActivity web = next(WebActivity.class);
        WebView webView = web.findViewById(R.id.webView);
        TestSupport.waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("服务协议"));
    }

    @Test
    public void helpListOpensTheDetail() throws Exception {
        fromMine(R.id.lt_help);
        HelpCenterActivity help = next(HelpCenterActivity.class);
        ListView list = help.findViewById(R.id.lv_listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        list.performItemClick(null, 1, 1);
        ProblemDetailActivity detail = next(ProblemDetailActivity.class);
        String title = ((TextView) detail.findViewById(R.id.tv_title)).getText().toString();
        assertTrue(title.startsWith("问题: ") && title.length() > 4);
        assertFalse(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().isEmpty());
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        fromMine(R.id.lt_help);
        HelpCenterActivity help = next(HelpCenterActivity.class);
        click(help, R.id.bt_submit);
        SuggestActivity suggest = next(SuggestActivity.class);
        click(suggest, R.id.bt_submit);
        assertEquals("意见内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());

        type(suggest, R.id.et_content, "希望增加更多商家");
        type(suggest, R.id.et_phone, "13800000001");
        click(suggest, R.id.bt_submit);
        TestSupport.waitFor(suggest::isFinishing);
        assertEquals("留言提交成功,感谢您的支持", ShadowToast.getTextOfLatestToast());
    }
}

package com.elsatro.client.module.minepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.adapter.DDFragmentPagerAdapter;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.module.main.MainActivity;
import com.elsatro.client.module.minepage.activity.MessageActivity;
import com.elsatro.client.module.minepage.activity.MessageDetailActivity;
import com.elsatro.client.module.service.DydUserIntentService;
import com.elsatro.client.module.srcodepage.GetDisscountActivity;
import com.elsatro.stubserver.StubServer;
import com.igexin.sdk.GTIntentService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The message centre with its detail, and the Getui push service.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
        TestSupport.login("13800000001", "abc123456");
    }

    /**
     * Mine tab -> message centre: each tab lists the user's messages of its type (first page); a tap
     * on the unread reply clears its dot, opens the detail, and the detail marks it read on the
     * server, so the unread badge drops from 6 to 5.
     */
    @Test
    public void messageCentreListsEachTypeAndDetailMarksRead() throws Exception {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final TextView badge = (TextView) main.findViewById(R.id.tv_message);
        TestSupport.waitFor(() -> "6".equals(badge.getText().toString()));

        main.findViewById(R.id.rt_message).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();

        // Tabs: 系统通知 m12..m3 (first page of 10, then m2, m1), 优惠提醒 m15..m13, 留言回复 m17, m16.
        ViewPager pager = (ViewPager) centre.findViewById(R.id.message_viewpager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) centre.findViewById(R.id.message_tab)).getChildAt(0);
        int[] rows = {10, 3, 2};
        ListView list = null;
        for (int i = 0; i < rows.length; i++) {
            tabs.getChildAt(i).performClick();
            final ListView lv = (ListView) ((DDFragmentPagerAdapter) pager.getAdapter()).getItem(i).getView()
                    .findViewById(R.id.lv_listview);
            final int n = rows[i];
            TestSupport.waitFor(() -> lv.getAdapter().getCount() == n && lv.getChildCount() > 0);
            if (i == 0) {
                // pulling up appends the second page, m2 and m1
                TestSupport.pullUp(lv);
                TestSupport.waitFor(() -> lv.getAdapter().getCount() == 12);
            }
            list = lv;
        }

        // A row tap on the unread reply m17 clears its dot and opens its detail.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_look_red).getVisibility());
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_look_red).getVisibility());
        intent = shadowOf(centre).getNextStartedActivity();
        assertEquals("m17", intent.getStringExtra("msgid"));

        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.tv_msg_title);
        TestSupport.waitFor(() -> "留言回复17".equals(title.getText().toString()));
        assertEquals("2024-05-17 09:00:00", ((TextView) detail.findViewById(R.id.tv_msg_time)).getText().toString());

        // The detail marked it read on the server: back on the mine tab the badge shows 5.
        TestSupport.waitFor(() -> unreadOnServer() == 5);
        mainController.pause().resume();
        TestSupport.waitFor(() -> "5".equals(badge.getText().toString()));
    }

    /**
     * A later page that fails (no answer, then a non-success code) keeps the first page shown, and
     * the next pull still loads that page.
     */
    @Test
    public void failedLaterPageKeepsRowsAndLoadsAgain() throws Exception {
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewPager pager = (ViewPager) centre.findViewById(R.id.message_viewpager);
        final ListView list = (ListView) ((DDFragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.lv_listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 10 && list.getChildCount() > 0);
        for (int status : new int[]{0, 200}) {
            StubServer.fail("/message/listMessage", status);
            TestSupport.pullUp(list);
            TestSupport.waitFor(() -> true);
            assertTrue(list.isShown());
        }
        StubServer.fail(null, 0);
        TestSupport.pullUp(list);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
    }

    /**
     * A pass-through payload with parentId opens the equity screen with that process's figures
     * (p1: spent at 老北京涮肉, equity of 老北京涮肉 and 京华酒店).
     */
    @Test
    public void pushPayloadWithParentIdOpensEquityScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        DydUserIntentService service = Robolectric.buildService(DydUserIntentService.class).create().get();
        GTIntentService.sendTransmitMessage(app, "task1", "gt1", "{\"parentId\":\"p1\"}".getBytes(StandardCharsets.UTF_8));
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GetDisscountActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p1", intent.getStringExtra("parentid"));
        GetDisscountActivity equity = Robolectric.buildActivity(GetDisscountActivity.class, intent).setup().get();
        final TextView percent = (TextView) equity.findViewById(R.id.tv_percent);
        TestSupport.waitFor(() -> "0.50%".equals(percent.getText().toString()));
        assertEquals("500.00元", TestSupport.text(equity, R.id.tv_buymoney));
        assertEquals("100.00元", TestSupport.text(equity, R.id.tv_openmoney));
        assertEquals("老北京涮肉", TestSupport.text(equity, R.id.tv_name));
        assertEquals("老北京涮肉", TestSupport.text(equity, R.id.tv_name1));
        assertEquals("京华酒店", TestSupport.text(equity, R.id.tv_name2));
        assertEquals("老北京涮肉已购买(京华酒店)50.00元的股权", TestSupport.text(equity, R.id.id_getmerchant2));
    }

    /**
     * A client id lands in SP "cid"; a payload with msgId opens nothing until the notification is
     * clicked, which opens that message's detail.
     */
    @Test
    public void pushClientIdAndNotificationClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        DydUserIntentService service = Robolectric.buildService(DydUserIntentService.class).create().get();
        GTIntentService.sendClientId(app, "cid-42");
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        assertEquals("cid-42", SPutils.get("cid"));

        GTIntentService.sendTransmitMessage(app, "task2", "gt2", "{\"msgId\":\"m9\"}".getBytes(StandardCharsets.UTF_8));
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        assertNull(shadowOf(app).getNextStartedActivity());
        GTIntentService.sendNotificationClick(app, "系统通知9");
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 3);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("m9", intent.getStringExtra("msgid"));
    }

    private static int unreadOnServer() {
        try {
            return RetrofitManager.getInstance().countAllUnreadMsg("1", "1001").execute().body().getData().getCountMsg();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

package com.elsatro.client.module.discountpage;

import static com.elsatro.client.TestSupport.next;
import static com.elsatro.client.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.module.discountpage.activity.AllProceedsActivity;
import com.elsatro.client.module.discountpage.activity.MerchantDetailsActivity;
import com.elsatro.client.module.discountpage.activity.MerchantProceedsActivity;
import com.elsatro.client.module.discountpage.activity.MerchantProceedsAllActivity;
import com.elsatro.client.module.discountpage.activity.SelectTimeActivity;
import com.elsatro.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Proceeds of all the user's shops and of one shop, narrowed to a month picked in
 * SelectTimeActivity (user 1001 of the stand-in has one income a month from s1, three a month in all).
 */
@RunWith(RobolectricTestRunner.class)
public class ProceedsJobTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
        TestSupport.login("13800000001", "abc123456");
    }

    /** Rows of the list once it is shown (the empty view stands in its place until then). */
    private static int rows(Activity screen) {
        ListView list = screen.findViewById(R.id.lv_list);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Ten more incomes of user 1001 from s1 at the stand-in: fifteen from s1, twenty-five in all. */
    @SuppressWarnings("unchecked")
    private static void moreIncomesFromS1() throws Exception {
        Field field = StubServer.class.getDeclaredField("incomes");
        field.setAccessible(true);
        synchronized (StubServer.class) {
            List<Map<String, Object>> incomes = (List<Map<String, Object>>) field.get(null);
            for (int i = 0; i < 10; i++) incomes.add(incomes.get(0));
        }
    }

    /**
     * Load-more of the screen's second page fails (a dropped connection, an error answer, a
     * non-success code): the ten rows stay, and the next pull loads that page.
     */
    private static void failedLoadMoreIsLoadedNext(Activity screen, int total) throws Exception {
        TestSupport.waitFor(() -> rows(screen) == 10);
        for (int status : new int[]{0, 500, 200}) {
            StubServer.fail("/userIncome/", status);
            TestSupport.pullUp(screen.findViewById(R.id.lv_list));
            TestSupport.waitFor(() -> rows(screen) == 10);
        }
        StubServer.fail(null, 0);
        TestSupport.pullUp(screen.findViewById(R.id.lv_list));
        TestSupport.waitFor(() -> rows(screen) == total);
    }

    /** A failed load-more of all proceeds and of one shop's proceeds keeps the rows and its page. */
    @Test
    public void aFailedLoadMoreKeepsTheRowsAndLoadsThatPageNext() throws Exception {
        moreIncomesFromS1();
        ListView mine = TestSupport.tabList(R.id.rb_discount, R.id.home_listview);
        mine.getRootView().findViewById(R.id.tv_allproceed).performClick();
        failedLoadMoreIsLoadedNext(next(AllProceedsActivity.class), 20);
        mine.getAdapter().getView(0, null, mine).findViewById(R.id.bt_bal).performClick();
        failedLoadMoreIsLoadedNext(next(MerchantProceedsActivity.class), 15);
    }

    /** Taps the upper (-1) or lower (+1) row of the wheel until it stands on the wanted value. */
    private static void turnTo(NumberPickerView picker, String wanted, boolean down) {
        for (int i = 0; i < 40 && !wanted.equals(picker.getContentByCurrValue()); i++) {
            float y = down ? Math.max(picker.getHeight() - 1, 3) : 0;
            long t = SystemClock.uptimeMillis();
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        }
        assertEquals(wanted, picker.getContentByCurrValue());
    }

    /** Opens the time picker from the screen and hands its answer back when the given step has finished it. */
    private static void pick(Activity screen, Consumer<SelectTimeActivity> step) {
        screen.findViewById(R.id.lt_timesel).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        SelectTimeActivity time = Robolectric.buildActivity(SelectTimeActivity.class, request).setup().get();
        step.accept(time);
        assertTrue(time.isFinishing());
        ShadowActivity shadowTime = shadowOf(time);
        shadowOf(screen).receiveResult(request, shadowTime.getResultCode(), shadowTime.getResultIntent());
    }

    /** Switches the picker to months, turns the wheels to the month and confirms. */
    private static void toMonth(SelectTimeActivity time, String year, String month) {
        time.findViewById(R.id.tv_time_type).performClick();
        turnTo(time.findViewById(R.id.picker_year), year, false);
        turnTo(time.findViewById(R.id.picker_month), month, true);
        time.findViewById(R.id.title_right).performClick();
    }

    /**
     * All proceeds from the share-merchants tab, then one shop's proceeds from its row and the shop's
     * sent proceeds from its details, each narrowed to a picked month.
     */
    @Test
    public void proceedsOfAllAndOfOneShopFollowThePickedMonth() throws Exception {
        ListView mine = TestSupport.tabList(R.id.rb_discount, R.id.home_listview);
        mine.getRootView().findViewById(R.id.tv_allproceed).performClick();
        AllProceedsActivity all = next(AllProceedsActivity.class);
        TestSupport.waitFor(() -> rows(all) == 10 && "270.00".equals(text(all, R.id.tv_allmo)));
        assertEquals("600.00", text(all, R.id.tv_allwith));
        // A day range needs its end: confirming without one keeps the picker open.
        pick(all, time -> {
            time.findViewById(R.id.title_right).performClick();
            assertFalse(time.isFinishing());
            assertEquals("请输入结束时间", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
            toMonth(time, "2024", "03");
        });
        assertEquals("2024-03", text(all, R.id.tv_time_select));
        TestSupport.waitFor(() -> rows(all) == 3);
        pick(all, time -> time.findViewById(R.id.tv_time_all).performClick());
        assertEquals("全部", text(all, R.id.tv_time_select));
        TestSupport.waitFor(() -> rows(all) == 10);
        // the withdrawals tab lists the user's three withdrawals as outgoing rows, paid out (state 2)
        ((TabLayout) all.findViewById(R.id.tblayout)).getTabAt(1).select();
        TestSupport.waitFor(() -> rows(all) == 3);
        ListView records = all.findViewById(R.id.lv_list);
        View record = records.getAdapter().getView(0, null, records);
        assertEquals("提现", ((TextView) record.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("成功", ((TextView) record.findViewById(R.id.tv_pro)).getText().toString());
        assertTrue(((TextView) record.findViewById(R.id.tv_mon)).getText().toString().matches("-[123]00\\.00"));

        mine.getAdapter().getView(0, null, mine).findViewById(R.id.bt_bal).performClick();
        MerchantProceedsActivity shop = next(MerchantProceedsActivity.class);
        TestSupport.waitFor(() -> rows(shop) == 5 && "110.50".equals(text(shop, R.id.tv_allmo)));
        pick(shop, time -> toMonth(time, "2024", "03"));
        TestSupport.waitFor(() -> rows(shop) == 1);
        ListView list = shop.findViewById(R.id.lv_list);
        assertEquals("+17.00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_mon)).getText().toString());

        mine.performItemClick(null, 0, 0);
        MerchantDetailsActivity details = next(MerchantDetailsActivity.class);
        TestSupport.waitFor(() -> "老北京涮肉".equals(text(details, R.id.tv_merchantname)));
        details.findViewById(R.id.bt_bal).performClick();
        MerchantProceedsAllActivity sent = next(MerchantProceedsAllActivity.class);
        TestSupport.waitFor(() -> rows(sent) == 10);
        pick(sent, time -> toMonth(time, "2024", "04"));
        TestSupport.waitFor(() -> rows(sent) == 6);
    }

    /** The day wheel follows a new month and the side it stands for: start 2023-03-31, end in February. */
    @Test
    public void dayWheelFollowsTheMonthAndTheSide() throws Exception {
        SelectTimeActivity time = Robolectric.buildActivity(SelectTimeActivity.class).setup().get();
        NumberPickerView month = time.findViewById(R.id.picker_month);
        NumberPickerView day = time.findViewById(R.id.picker_day);
        turnTo(time.findViewById(R.id.picker_year), "2023", false);
        turnTo(month, "02", true);
        turnTo(day, "15", true);
        turnTo(month, "03", true);
        // a new month starts at its first day, on the wheel as in the date shown
        assertEquals("2023-03-01", text(time, R.id.tv_start_time));
        assertEquals("01", day.getContentByCurrValue());
        turnTo(day, "31", false);
        time.findViewById(R.id.lt_end).performClick();
        turnTo(month, "02", false);
        time.findViewById(R.id.lt_start).performClick();
        assertEquals("31", day.getContentByCurrValue());
        time.findViewById(R.id.lt_end).performClick();
        assertEquals(27, day.getMaxValue()); // 28 days in February 2023
    }
}

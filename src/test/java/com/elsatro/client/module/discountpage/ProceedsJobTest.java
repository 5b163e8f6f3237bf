package com.elsatro.client.module.discountpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.module.discountpage.activity.AllProceedsActivity;
import com.elsatro.client.module.discountpage.activity.MerchantProceedsActivity;
import com.elsatro.client.module.discountpage.activity.MerchantProceedsAllActivity;
import com.elsatro.client.module.discountpage.activity.SelectTimeActivity;
import com.elsatro.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 16: proceeds of all the user's shops and of one shop, narrowed to a month picked in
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

    private static <T extends Activity> T open(Class<T> type, String shopid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("shopid", shopid);
        intent.putExtra("shopName", "老北京涮肉");
        intent.putExtra("merchantname", "老北京涮肉");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Rows of the list once it is shown (the empty view stands in its place until then). */
    private static int rows(Activity screen) {
        ListView list = screen.findViewById(R.id.lv_list);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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

    /** Opens the time picker from the screen, turns the wheels to the month and hands the result back. */
    private static void pickMonth(Activity screen, String year, String month) {
        screen.findViewById(R.id.lt_timesel).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        SelectTimeActivity time = Robolectric.buildActivity(SelectTimeActivity.class, request).setup().get();
        time.findViewById(R.id.tv_time_type).performClick();
        turnTo(time.findViewById(R.id.picker_year), year, false);
        turnTo(time.findViewById(R.id.picker_month), month, true);
        time.findViewById(R.id.title_right).performClick();
        ShadowActivity shadowTime = shadowOf(time);
        assertTrue(time.isFinishing());
        shadowOf(screen).receiveResult(request, shadowTime.getResultCode(), shadowTime.getResultIntent());
    }

    @Test
    public void proceedsOfAllAndOfOneShopFollowThePickedMonth() throws Exception {
        AllProceedsActivity all = open(AllProceedsActivity.class, null);
        TestSupport.waitFor(() -> rows(all) == 10 && "270.00".equals(text(all, R.id.tv_allmo)));
        assertEquals("600.00", text(all, R.id.tv_allwith));
        pickMonth(all, "2024", "03");
        assertEquals("2024-03", text(all, R.id.tv_time_select));
        TestSupport.waitFor(() -> rows(all) == 3);

        MerchantProceedsActivity shop = open(MerchantProceedsActivity.class, "s1");
        TestSupport.waitFor(() -> rows(shop) == 5 && "110.50".equals(text(shop, R.id.tv_allmo)));
        pickMonth(shop, "2024", "03");
        TestSupport.waitFor(() -> rows(shop) == 1);
        ListView list = shop.findViewById(R.id.lv_list);
        assertEquals("+17.00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_mon)).getText().toString());

        MerchantProceedsAllActivity sent = open(MerchantProceedsAllActivity.class, "s1");
        TestSupport.waitFor(() -> rows(sent) == 10);
        pickMonth(sent, "2024", "04");
        TestSupport.waitFor(() -> rows(sent) == 6);
    }

    /** A day range needs its end: confirming without one keeps the picker open with no result. */
    @Test
    public void dayRangeIsReturnedOnlyWithAnEndDate() {
        SelectTimeActivity time = Robolectric.buildActivity(SelectTimeActivity.class).setup().get();
        time.findViewById(R.id.title_right).performClick();
        assertTrue(!time.isFinishing());
        assertNull(shadowOf(time).getResultIntent());

        time.findViewById(R.id.lt_end).performClick();
        turnTo(time.findViewById(R.id.picker_day), "01", false);
        time.findViewById(R.id.title_right).performClick();
        Intent result = shadowOf(time).getResultIntent();
        assertEquals(1, result.getIntExtra("type", -1));
        assertEquals(text(time, R.id.tv_start_time).substring(0, 8) + "01", result.getStringExtra("timeend"));
    }
}

/*
 * Checks the discount tab of MainActivity, which DiscountFragment hosts. Logged in, it lists the
 * user's linked merchants ten to a page and appends the next page on a pull-up. It reloads the
 * first page when the activity resumes, and a shop-type popup narrows the list. Logged out, it
 * shows a login prompt in place of the list. Each test builds a fresh MainActivity and opens the
 * tab through TestSupport.openTab, and only the login test logs in first.
 */
package com.elsatro.client.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.bean.UserHaveMerchantData;
import com.elsatro.client.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;

/**
 * My share merchants, reached from MainActivity's second tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountJobTest {

    @Before
    public void setUp() throws Exception {
        // Only the server is started here, because each test decides for itself whether to log in.
        TestSupport.startServer();
    }

    @Test
    public void listsAndPagesTheUsersMerchantsAndTheShopTypeFilterNarrowsThem() throws Exception {
        TestSupport.login("13800000001", "abc123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        View page = TestSupport.openTab(activity, R.id.rb_discount, DiscountFragment.class);
        ListView list = page.findViewById(R.id.home_listview);
        // 12 linked merchants, 10 a page; pulling up appends the second page
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 10);
        // a merchant reached through another shows the type icon of the one it was reached through
        int[] icons = {0, R.mipmap.got_it, R.mipmap.got_it_two, R.mipmap.got_it_three};
        // The icons array is indexed by spendShopType, so types 1 to 3 map to the three type
        // mipmaps. Index 0 holds 0, which no resource id has.
        for (int i = 0; i < 10; i++) {
            UserHaveMerchantData.DataBean.UserShopCountVoListBean item = (UserHaveMerchantData.DataBean.UserShopCountVoListBean) list.getAdapter().getItem(i);
            // Only merchants reached through another shop are checked, that is rows whose spend
            // shop differs from their own shop. Other rows keep whatever icon the row sets.
            if (!item.getShopId().equals(item.getSpendShopId())) {
                ImageView icon = list.getAdapter().getView(i, null, list).findViewById(R.id.iv_type3);
                assertEquals(icons[item.getSpendShopType()], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
        TestSupport.pullUp(list);
        // The pull-up loads the remaining two merchants, so the count goes from 10 to 12.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
        // back from another screen the list starts again from the first page, no row twice
        main.pause().resume();
        // A count of 10 after the resume, not 22 and not 12, shows that the list was replaced by
        // the first page instead of appended to.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 10);

        // a filter starts again from the first page

        page.findViewById(R.id.bt_type).performClick();
        // The choices show in a PopupWindow, taken as the application's latest one. While it
        // shows, MainActivity's static fg_background is visible behind it.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, MainActivity.fg_background.getVisibility());
        ListView choices = popup.getContentView().findViewById(R.id.lv_popup);
        choices.performItemClick(null, 1, 1); // 自营
        // Choosing position 1 reloads from the first page and leaves four merchants, each checked
        // below to have spendShopType 1.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertEquals(1, ((UserHaveMerchantData.DataBean.UserShopCountVoListBean) list.getAdapter().getItem(i)).getSpendShopType());
        }
        // The button takes the chosen label, and the background is hidden again once the choice is
        // made.
        assertEquals("自营", ((TextView) page.findViewById(R.id.bt_type)).getText().toString());
        assertEquals(View.GONE, MainActivity.fg_background.getVisibility());
    }

    @Test
    public void loggedOutItAsksForLogin() throws Exception {
        // With no login, the tab shows exactly one view with the prompt text and has no
        // home_listview at all.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = TestSupport.openTab(activity, R.id.rb_discount, DiscountFragment.class);
        ArrayList<View> prompt = new ArrayList<>();
        page.findViewsWithText(prompt, "您还未登录，请先登录", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, prompt.size());
        assertNull(page.findViewById(R.id.home_listview));
    }
}

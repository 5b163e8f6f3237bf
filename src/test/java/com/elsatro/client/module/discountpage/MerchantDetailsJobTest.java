package com.elsatro.client.module.discountpage;

import static com.elsatro.client.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.module.discountpage.activity.ImagePagerActivity;
import com.elsatro.client.module.discountpage.activity.MerchantBuyDetailActivity;
import com.elsatro.client.module.discountpage.activity.MerchantDetailsActivity;
import com.elsatro.client.module.discountpage.activity.MerchantImagesActivity;
import com.elsatro.client.module.discountpage.activity.MerchantPartHistoryActivity;
import com.elsatro.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Merchant details of shop s1, opened from my share merchants (user 1001), its pictures, the
 * pager and the buy details.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantDetailsJobTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
        SPutils.put("userid", "1001");
        SPutils.put("token", "token-1001");
    }

    /** Details of s1, from the first row of my share merchants. */
    static MerchantDetailsActivity openDetails() throws Exception {
        TestSupport.tabList(R.id.rb_discount, R.id.home_listview).performItemClick(null, 0, 0);
        MerchantDetailsActivity details = next(MerchantDetailsActivity.class);
        TextView name = details.findViewById(R.id.tv_merchantname);
        TestSupport.waitFor(() -> "老北京涮肉".equals(name.getText().toString()));
        return details;
    }

    /** Rows of the list once it is shown (the empty view stands in its place until then). */
    private static int rows(Activity screen) {
        ListView list = screen.findViewById(R.id.lv_listview);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Scrolls the details page to its end and pulls it up, as a user asks for more shops. */
    private static void pullUpPage(MerchantDetailsActivity details) {
        ScrollView page = (ScrollView) details.findViewById(R.id.lv_listview).getParent().getParent();
        page.scrollTo(0, page.getChildAt(0).getHeight());
        TestSupport.pullLayoutUp((View) page.getParent());
    }

    @Test
    public void detailsShowTheShopAndItsPicturesOpenInThePagerAtTheTappedOne() throws Exception {
        MerchantDetailsActivity details = openDetails();
        assertEquals("010-88880001", ((TextView) details.findViewById(R.id.tv_merchantname_phone)).getText().toString());
        // calling the shop asks first, then opens the dialer with its number
        details.findViewById(R.id.lt_telcall).performClick();
        shadowOf(details.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_ok).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-88880001", dial.getDataString());
        assertEquals("4/12", ((TextView) details.findViewById(R.id.tv_picnumber)).getText().toString());
        GridView grid = details.findViewById(R.id.gv_images);
        assertEquals(4, grid.getAdapter().getCount());
        // the other shops below: each row names its shop type
        TestSupport.waitFor(() -> rows(details) > 0);
        ListView others = details.findViewById(R.id.lv_listview);
        String mark = ((TextView) others.getAdapter().getView(0, null, others).findViewById(R.id.tv_mark)).getText().toString();
        assertTrue(mark, mark.matches("[^·]+·[^·]+·(自营|第三方|合作方)"));
        // They fill one page, the first one asked for: pulling up at their end asks for no page again
        // (an error answer would take the rows away).
        int shown = rows(details);
        StubServer.fail("/shop/page", 500);
        pullUpPage(details);
        TestSupport.waitFor(() -> rows(details) == shown);
        StubServer.fail(null, 0);

        grid.performItemClick(null, 2, 2);
        MerchantImagesActivity images = next(MerchantImagesActivity.class);
        GridView all = images.findViewById(R.id.gv_images);
        TestSupport.waitFor(() -> all.getAdapter().getCount() == 10);
        assertEquals("10/12", ((TextView) images.findViewById(R.id.title_right)).getText().toString());
        // Pulling up at the end appends the second page instead of replacing the first.
        TestSupport.pullUp(all);
        TestSupport.waitFor(() -> all.getAdapter().getCount() == 12);
        assertEquals("12/12", ((TextView) images.findViewById(R.id.title_right)).getText().toString());

        all.performItemClick(null, 3, 3);
        ImagePagerActivity pager = next(ImagePagerActivity.class);
        ViewPager viewPager = pager.findViewById(R.id.pager);
        assertEquals(3, viewPager.getCurrentItem());
        assertEquals(12, viewPager.getAdapter().getCount());
        assertEquals("4/12", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
    }

    @Test
    public void buyDetailsListAcquireesAndPurchasesOfThatShop() throws Exception {
        MerchantDetailsActivity details = openDetails();

        details.findViewById(R.id.lt_bgm).performClick();
        MerchantBuyDetailActivity acquiree = next(MerchantBuyDetailActivity.class);
        TextView total = acquiree.findViewById(R.id.tv_allmoney);
        TestSupport.waitFor(() -> rows(acquiree) == 10 && "318.00元".equals(total.getText().toString()));

        details.findViewById(R.id.tv_buy).performClick();
        MerchantBuyDetailActivity purchased = next(MerchantBuyDetailActivity.class);
        TextView boughtTotal = purchased.findViewById(R.id.tv_allmoney);
        TestSupport.waitFor(() -> rows(purchased) == 3 && "102.00元".equals(boughtTotal.getText().toString()));
        ListView bought = purchased.findViewById(R.id.lv_listview);
        assertTrue(((TextView) bought.getAdapter().getView(0, null, bought).findViewById(R.id.tv_user))
                .getText().toString().startsWith("获得用户为用户"));

        details.findViewById(R.id.lt_history).performClick();
        next(MerchantPartHistoryActivity.class);
    }
}

/*
 * Drives the search screens of the discount and all-merchants tabs with Robolectric, logged in as
 * one user against StubServer. A name typed in SearchHistoryActivity is saved to the "history"
 * preference as a JSON array and opens SearchMerchantActivity. The helpers wait for that screen's
 * list to reach a row count and read a row's name from it. An empty name must leave both the saved
 * history and the tag list as they were. The static MerchantFragment filters are cleared before
 * each test so that picks made by other tests do not narrow the all-merchants search.
 */
package com.elsatro.client.module.discountpage;

import static com.elsatro.client.TestSupport.click;
import static com.elsatro.client.TestSupport.next;
import static com.elsatro.client.TestSupport.nextController;
import static com.elsatro.client.TestSupport.text;
import static com.elsatro.client.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.module.discountpage.activity.MerchantDetailsActivity;
import com.elsatro.client.module.discountpage.activity.SearchHistoryActivity;
import com.elsatro.client.module.discountpage.activity.SearchMerchantActivity;
import com.elsatro.client.module.fragment.MerchantFragment;
import com.elsatro.client.view.TagFlowLayout;
import com.elsatro.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The search of "my share merchants" (the user's merchants) and of "all merchants": the name
 * is saved to the history and the matching merchants are listed; an empty name is not saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void setUp() throws Exception {
        // The server is started and reset before the login, so every test begins from the same
        // data and the same logged-in user.
        TestSupport.startServer();
        StubServer.reset();
        TestSupport.login("13800000001", "abc123456");
        // the all-merchants filters are static: clear what an earlier test picked
        MerchantFragment.CITYNO = null;
        MerchantFragment.SHOPTYPE = null;
        MerchantFragment.TYPEID = null;
    }

    /**
     * Polls until the result list exists and its adapter holds exactly the given number of rows,
     * then looks the list up again to return it. A missing list counts as not ready rather than
     * failing, because the results may not be in the view tree yet when polling starts.
     */
    private static ListView results(SearchMerchantActivity result, int rows) throws Exception {
        TestSupport.waitFor(() -> {
            ListView list = result.findViewById(R.id.home_listview);
            return list != null && list.getAdapter().getCount() == rows;
        });
        return result.findViewById(R.id.home_listview);
    }

    /**
     * Builds a fresh row view for the position through the adapter, with no recycled view, and
     * reads its tv_name text, so the row is read as the adapter renders it.
     */
    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void savedSearchFindsTheMatchingMerchantsAndAnEmptyOneIsNotSaved() throws Exception {
        // The search opens from the discount tab's iv_left. The controller is kept so the history
        // screen can later be paused and resumed.
        TestSupport.fromTab(R.id.rb_discount, R.id.iv_left);
        ActivityController<SearchHistoryActivity> controller = nextController(SearchHistoryActivity.class);
        SearchHistoryActivity history = controller.get();
        type(history, R.id.et_search, "酒店");
        click(history, R.id.tv_search);
        // After one search the preference holds a JSON array with the typed name as its single
        // entry.
        assertEquals("[\"酒店\"]", SPutils.get("history"));
        ListView found = results(next(SearchMerchantActivity.class), 3);
        assertEquals("京华酒店", name(found, 0));
        // 外滩酒店 came through 四合院饺子馆 (type 1): the first line keeps that type's icon, the
        // second line shows its own (2)
        View row = found.getAdapter().getView(1, null, found);
        // getCreatedFromResId gives the mipmap the drawable was built from, so icons are compared
        // by resource id rather than by pixels.
        assertEquals(R.mipmap.got_it, shadowOf(((ImageView) row.findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.got_it_two, shadowOf(((ImageView) row.findViewById(R.id.iv_type3)).getDrawable()).getCreatedFromResId());

        // Pausing and resuming plays out a return to the history screen before the empty search is
        // tried.
        controller.pause().resume();
        type(history, R.id.et_search, "");
        click(history, R.id.tv_search);
        controller.pause().resume();
        // After another pause and resume the saved history still has one entry, and the tag layout
        // found under home_listview shows one tag, so the empty name was neither saved nor listed.
        assertEquals("[\"酒店\"]", SPutils.get("history"));
        TagFlowLayout tags = history.findViewById(R.id.home_listview);
        assertEquals(1, tags.getChildCount());
    }

    /** From the all-merchants tab the search lists shops of every user, and a row opens its details. */
    @Test
    public void allMerchantsSearchOpensTheFoundShop() throws Exception {
        // From the all-merchants tab the search opens from rl_search, and the same history screen
        // shows its merchant-name hint.
        TestSupport.fromTab(R.id.rb_merchant, R.id.rl_search);
        SearchHistoryActivity history = next(SearchHistoryActivity.class);
        assertEquals("请输入商家名称", ((EditText) history.findViewById(R.id.et_search)).getHint().toString());
        type(history, R.id.et_search, "涮肉");
        click(history, R.id.tv_search);
        ListView list = results(next(SearchMerchantActivity.class), 1);
        assertEquals("老北京涮肉", name(list, 0));
        list.performItemClick(null, 0, 0);
        MerchantDetailsActivity details = next(MerchantDetailsActivity.class);
        // The details screen counts as loaded once its name field holds the shop name fetched for
        // it.
        TestSupport.waitFor(() -> "老北京涮肉".equals(text(details, R.id.tv_merchantname)));
    }
}

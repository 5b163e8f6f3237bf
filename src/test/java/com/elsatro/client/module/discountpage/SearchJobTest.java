package com.elsatro.client.module.discountpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.module.discountpage.activity.SearchHistoryActivity;
import com.elsatro.client.module.discountpage.activity.SearchMerchantActivity;
import com.elsatro.client.view.TagFlowLayout;
import com.elsatro.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 17: searching the logged-in user's merchants (the search of "my share merchants"): the name is
 * saved to the history and the matching merchants are listed; an empty name is not saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
        TestSupport.login("13800000001", "abc123456");
    }

    @Test
    public void savedSearchFindsTheMatchingMerchantsAndAnEmptyOneIsNotSaved() throws Exception {
        ActivityController<SearchHistoryActivity> controller = Robolectric.buildActivity(SearchHistoryActivity.class).setup();
        SearchHistoryActivity history = controller.get();
        EditText input = history.findViewById(R.id.et_search);
        input.setText("酒店");
        history.findViewById(R.id.tv_search).performClick();
        assertEquals("[\"酒店\"]", SPutils.get("history"));

        Intent search = shadowOf(history).getNextStartedActivity();
        SearchMerchantActivity result = Robolectric.buildActivity(SearchMerchantActivity.class, search).setup().get();
        TestSupport.waitFor(() -> {
            ListView list = result.findViewById(R.id.home_listview);
            return list != null && list.getAdapter().getCount() == 3;
        });
        ListView list = result.findViewById(R.id.home_listview);
        assertEquals("京华酒店", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());

        controller.pause().resume();
        input.setText("");
        history.findViewById(R.id.tv_search).performClick();
        controller.pause().resume();
        assertEquals("[\"酒店\"]", SPutils.get("history"));
        TagFlowLayout tags = history.findViewById(R.id.home_listview);
        assertEquals(1, tags.getChildCount());
    }
}

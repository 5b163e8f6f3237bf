/*
 * Drives MainActivity under Robolectric and checks its bottom tabs and the values it keeps in
 * SPutils. The fragment helper finds a tab's fragment by type. The tests use it to show that
 * switching tabs hides and shows the same fragment objects. They also show that an "index" value
 * found on resume selects a tab and is then removed.
 */
package com.elsatro.client.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.bean.AllCitys;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.module.fragment.HomePageFragment;
import com.elsatro.client.module.fragment.MerchantFragment;
import com.elsatro.client.module.fragment.MineFragment;
import com.elsatro.client.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The app starts on MainActivity, switches between its tabs and stores the city list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each activity starts with the server answering.
        TestSupport.startServer();
    }

    /**
     * Returns the first fragment in the support FragmentManager that is an instance of type, or
     * null when none has been added yet; the waits below poll it until a tab's fragment appears.
     */
    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments_cityListIsStored() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> SPutils.get("city") != null);
        // The stored value is a JSON array, so Gson needs a TypeToken to rebuild the generic list
        // of DataBean.
        List<AllCitys.DataBean> cities = JsonUtils.parseJsonToList(SPutils.get("city"),
                new TypeToken<List<AllCitys.DataBean>>() {
                }.getType());
        assertEquals(3, cities.size());
        assertEquals("310100", cities.get(1).getCityNo());

        HomePageFragment home = fragment(activity, HomePageFragment.class);
        assertTrue(home.isVisible());
        activity.findViewById(R.id.rb_mine).performClick();
        // The mine fragment only appears after the click, so its lookup is polled, not asserted at
        // once.
        TestSupport.waitFor(() -> fragment(activity, MineFragment.class) != null);
        assertTrue(fragment(activity, MineFragment.class).isVisible());
        assertTrue(home.isHidden());

        activity.findViewById(R.id.rb_home).performClick();
        TestSupport.waitFor(() -> home.isVisible());
        // assertSame proves the home tab reuses its first fragment object instead of building a
        // new one.
        assertSame(home, fragment(activity, HomePageFragment.class));
        assertTrue(fragment(activity, MineFragment.class).isHidden());
    }

    @Test
    public void indexWrittenOnLogoutSelectsAllMerchantsOnce() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // PersonActivity writes "3" on logout; MainActivity shows that tab when it comes back.
        SPutils.put("index", "3");
        // Pausing and resuming makes MainActivity read "index" again.
        controller.pause().resume();
        MainActivity activity = controller.get();
        TestSupport.waitFor(() -> fragment(activity, MerchantFragment.class) != null);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_merchant)).isChecked());
        assertTrue(fragment(activity, MerchantFragment.class).isVisible());
        // The key is gone after one use, so a later resume would not switch tabs again.
        assertNull(SPutils.get("index"));
    }
}

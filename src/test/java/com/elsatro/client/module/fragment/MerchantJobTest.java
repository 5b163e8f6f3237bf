/*
 * Exercises MainActivity's all-merchants tab, whose MerchantFragment nests MerchantFirstFragment
 * and MerchantSecondFragment as child fragments, each with its own paged shop list. The city and
 * kind pickers are separate activities started for result. pick reads the started intent, builds
 * the picker, clicks a row and passes the picker's result code and intent back to MainActivity
 * with receiveResult. The filters live in static MerchantFragment fields, so setUp nulls them
 * before each test. Every filter change is checked through the ordered names the first list shows.
 */
package com.elsatro.client.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.bean.ShopBean;
import com.elsatro.client.citypicker.CityPickerActivity;
import com.elsatro.client.module.main.MainActivity;
import com.elsatro.client.module.merchantpage.MerchantFirstFragment;
import com.elsatro.client.module.merchantpage.MerchantSecondFragment;
import com.elsatro.client.module.merchantpage.activity.MerchantTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * All merchants, MainActivity's fourth tab: two paged lists, city and kind pickers, category grid.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // the filters are static: clear what an earlier test picked
        MerchantFragment.CITYNO = null;
        MerchantFragment.SHOPTYPE = null;
        MerchantFragment.TYPEID = null;
    }

    /**
     * Walks the child fragments of every top-level fragment and returns the home_listview of the
     * first instance of the given class that has a view. It returns null when no such page has
     * been created yet, and the waits treat null as not ready.
     */
    private static ListView list(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment parent : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return f.getView().findViewById(R.id.home_listview);
                }
            }
        }
        return null;
    }

    /**
     * Joins the names of the adapter's ShopBean list items with single spaces and skips items of
     * any other type, such as footers. Checks therefore compare the whole list in order, and an
     * empty list gives an empty string.
     */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ShopBean.DataBean.ListBean) {
                names.append(((ShopBean.DataBean.ListBean) item).getName()).append(' ');
            }
        }
        return names.toString().trim();
    }

    /** Picks a row of the picker the click started and hands its result back to MainActivity. */
    private static void pick(MainActivity activity, View opener, Class<? extends Activity> picker, String row) throws Exception {
        // The click must have started an activity for result, and the class name check stops the
        // test at once if it started a different screen.
        opener.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, started.intent).setup().get();
        ListView rows = screen.findViewById(R.id.lv_listview);
        // Each adapter item is compared to the label as a plain object, and the last equal row
        // wins.
        int position = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (row.equals(rows.getAdapter().getItem(i))) {
                position = i;
            }
        }
        rows.performItemClick(null, position, position);
        ShadowActivity shadow = shadowOf(screen);
        // The picker never returns to MainActivity by itself, so its result code and intent are
        // delivered by hand.
        shadowOf(activity).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void pagesAndFiltersByCityAndKind() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Eleven open shops fill a first page of ten. The pull-up brings the eleventh, and then no
        // footer is left because nothing more can load.
        activity.findViewById(R.id.rb_merchant).performClick();
        // first tab: 11 open shops, 10 a page; pulling up loads the 11th
        TestSupport.waitFor(() -> list(activity, MerchantFirstFragment.class) != null
                && list(activity, MerchantFirstFragment.class).getAdapter().getCount() == 10);
        ListView first = list(activity, MerchantFirstFragment.class);
        TestSupport.pullUp(first);
        TestSupport.waitFor(() -> names(first).split(" ").length == 11);
        assertEquals(0, first.getFooterViewsCount());

        // city 上海市: s5, s6, s7 are open (s8 is in preparation)
        pick(activity, activity.findViewById(R.id.tv_city), CityPickerActivity.class, "上海市");
        TestSupport.waitFor(() -> names(first).equals("外滩酒店 陆家嘴KTV 弄堂咖啡"));
        assertEquals("上海市", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());

        // category grid: 酒店 within 上海市, then 全部 again
        GridView grid = activity.findViewById(R.id.gv_type);
        // The grid's four categories are loaded before any click. Position 2 is 酒店 and position 0
        // is 全部.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 4);
        grid.performItemClick(null, 2, 2);
        TestSupport.waitFor(() -> names(first).equals("外滩酒店"));
        grid.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> names(first).equals("外滩酒店 陆家嘴KTV 弄堂咖啡"));

        // kind 自营 within 上海市
        pick(activity, activity.findViewById(R.id.tv_merchanttype), MerchantTypeActivity.class, "自营");
        // Kind 自营 is combined with the city picked before, which leaves one shop.
        TestSupport.waitFor(() -> names(first).equals("弄堂咖啡"));
        assertEquals("自营", ((TextView) activity.findViewById(R.id.tv_merchanttype)).getText().toString());

        // 全部城市 clears the city and keeps the kind
        pick(activity, activity.findViewById(R.id.tv_city), CityPickerActivity.class, "全部城市");
        // With the city cleared, kind 自营 alone gives these four shops in this order.
        TestSupport.waitFor(() -> names(first).equals("老北京涮肉 弄堂咖啡 鹏城海鲜 蛇口渔村"));

        // second tab: the shops in preparation (s4, s8, s12), of which s4 is 自营
        ArrayList<View> tab = new ArrayList<>();
        // The second page is reached by finding, inside goods_tab, the tab view titled with that
        // text and clicking it.
        activity.findViewById(R.id.goods_tab).findViewsWithText(tab, "筹备中商家", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        // The kind filter carries over to the second page, so only one of its three shops is
        // listed.
        TestSupport.waitFor(() -> list(activity, MerchantSecondFragment.class) != null
                && names(list(activity, MerchantSecondFragment.class)).equals("四合院饺子馆"));
    }

    /** Built again (a rotation), the tab's pager shows its own pages again. */
    @Test
    public void pagesComeBackWhenTheScreenIsBuiltAgain() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.openTab(main.get(), R.id.rb_merchant, MerchantFragment.class);
        // recreate destroys the activity and builds a new one. The tab is opened again on the new
        // instance and its page is taken from there, because the old views belong to the destroyed
        // activity.
        main.recreate();
        View page = TestSupport.openTab(main.get(), R.id.rb_merchant, MerchantFragment.class);
        TestSupport.waitFor(() -> page.findViewById(R.id.home_listview) != null
                && ((ListView) page.findViewById(R.id.home_listview)).getAdapter().getCount() == 10);
    }
}

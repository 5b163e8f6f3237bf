package com.elsatro.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatro.client.bean.UserInfoBean;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.PostBody;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.module.main.MainActivity;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.stubserver.StubServer;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: the stand-in server, waiting for the app's callbacks on the main looper, and
 * moving from screen to screen the way the app does.
 */
public class TestSupport {

    /**
     * Starts the stand-in server once and points the app at it (before Constant.URL is first read).
     */
    public static void startServer() {
        try {
            StubServer.startForTests();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Idles the main looper until the condition holds with no call of the app still in flight (a screen
     * may ask twice for the same page); fails after thirty seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            boolean quiet = callsInFlight() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            Thread.sleep(20);
        }
    }

    private static int callsInFlight() throws Exception {
        Field field = RetrofitManager.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        return client == null ? 0 : client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }

    /**
     * Logs a user in at the stand-in and stores userid, token and usermessage as LoginActivity does.
     */
    public static void login(String phone, String password) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("identifire", phone);
        map.put("credential", password);
        UserInfoBean bean = RetrofitManager.getInstance().login(PostBody.toBody(map)).execute().body();
        SPutils.put("userid", bean.getData().getId());
        SPutils.put("token", bean.getData().getToken());
        SPutils.put("usermessage", JsonUtils.parseBeantojson(bean));
    }

    /**
     * Starts the app on MainActivity, opens the tab of the given radio button and clicks the view of
     * that tab once it is there.
     */
    public static MainActivity fromTab(int radio, int viewId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(radio).performClick();
        waitFor(() -> main.findViewById(viewId) != null);
        main.findViewById(viewId).performClick();
        return main;
    }

    /**
     * Opens the tab of the given radio button on MainActivity and returns the view of its fragment
     * once it is there.
     */
    public static View openTab(MainActivity main, int radio, Class<? extends Fragment> cls) throws Exception {
        main.findViewById(radio).performClick();
        View[] page = new View[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f)) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * Starts the app on MainActivity, opens the tab of the given radio button and waits until the
     * list of that tab shows rows.
     */
    public static ListView tabList(int radio, int listId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(radio).performClick();
        ListView[] list = new ListView[1];
        waitFor(() -> (list[0] = main.findViewById(listId)) != null && list[0].getAdapter().getCount() > 0);
        return list[0];
    }

    /**
     * The screen the app started next (waiting for it), checked to be of the given class, created and
     * resumed with the app's intent.
     */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> cls) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup();
    }

    public static <T extends Activity> T next(Class<T> cls) throws Exception {
        return nextController(cls).get();
    }

    /** Scrolls the list to its end and pulls its refresh layout up, as a user asks for more. */
    public static void pullUp(AbsListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullLayoutUp((View) list.getParent());
    }

    /** Drags a finger up over the refresh layout, which asks for more when its content is at the end. */
    public static void pullLayoutUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 3 / 4f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

package com.elsatro.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsatro.client.bean.UserInfoBean;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.PostBody;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.stubserver.StubServer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Shared by the job tests: the stand-in server, and waiting for the app's callbacks on the main looper.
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
     * Idles the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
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
}

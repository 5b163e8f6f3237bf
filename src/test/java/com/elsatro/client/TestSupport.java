package com.elsatro.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsatro.stubserver.StubServer;

import java.util.concurrent.Callable;

/**
 * Shared by the job tests: the stand-in server, and waiting for the app's callbacks on the main looper.
 */
public class TestSupport {

    /**
     * Starts the stand-in server once and points the app at it (before Constant.URL is first read).
     */
    public static void startServer() throws Exception {
        StubServer.startForTests();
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
}

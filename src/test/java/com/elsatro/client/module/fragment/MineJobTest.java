package com.elsatro.client.module.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.module.main.MainActivity;
import com.elsatro.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: the mine tab of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // other tests may have read messages
        StubServer.reset();
    }

    @Test
    public void showsTheStoredUserAndTheUnreadCount() throws Exception {
        TestSupport.login("13800000001", "abc123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_mine).performClick();
        TestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.getView() != null) {
                    return f.getView().findViewById(R.id.tv_message).getVisibility() == View.VISIBLE;
                }
            }
            return false;
        });
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("138****0001", ((TextView) activity.findViewById(R.id.tv_tel)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
    }
}

/*
 * Logs in, opens MainActivity's mine tab and checks the user header and the unread badge, then
 * clears the app cache through a confirmation dialog. The server is reset first because other
 * tests may change the message counts. The header is read only after MineFragment has a view whose
 * tv_message is visible.
 */
package com.elsatro.client.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The mine tab of MainActivity: user header, unread badge, clear cache.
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
    public void showsTheStoredUserAndTheUnreadCount_clearsTheCache() throws Exception {
        TestSupport.login("13800000001", "abc123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_mine).performClick();
        // The fragment is looked up again on each poll because its view may not exist yet. Until
        // it does, the wait keeps returning false.
        TestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.getView() != null) {
                    return f.getView().findViewById(R.id.tv_message).getVisibility() == View.VISIBLE;
                }
            }
            return false;
        });
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The phone number is shown masked: the middle four digits become asterisks, for example
        // 138****0001.
        assertEquals("138****0001", ((TextView) activity.findViewById(R.id.tv_tel)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());

        // Clear cache: the dialog names the size, confirming empties the cache directory.
        File junk = new File(activity.getCacheDir(), "junk");
        // A 2048-byte file in the cache directory makes the cache size nonzero, so the dialog
        // title must not end with 0.00KB.
        Files.write(junk.toPath(), new byte[2048]);
        activity.findViewById(R.id.lt_clear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
        assertTrue(title, title.startsWith("清除缓存\n") && !title.endsWith("\n0.00KB"));
        // Confirming through tv_right must delete the file and show a toast.
        dialog.findViewById(R.id.tv_right).performClick();
        assertFalse(junk.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }
}

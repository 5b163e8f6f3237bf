/*
 * Checks MainActivity's QR tab, which SRcodeFragment hosts. Logged in, the image holds a QR code
 * that decodes to the login phone number. Logged out, exactly one view shows the login prompt.
 */
package com.elsatro.client.module.fragment;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.elsatro.client.R;
import com.elsatro.client.TestSupport;
import com.elsatro.client.module.main.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The QR card tab of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SRcodeJobTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void qrCodeHoldsTheLoggedInPhone() throws Exception {
        TestSupport.login("13800000001", "abc123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = TestSupport.openTab(activity, R.id.rb_srcode, SRcodeFragment.class);
        ImageView qrcode = page.findViewById(R.id.iv_qrcode);
        // The bitmap's pixels are copied out and decoded with ZXing, so the test checks what the
        // code holds and not how it is drawn.
        Bitmap bitmap = ((BitmapDrawable) qrcode.getDrawable()).getBitmap();
        // The array holds one ARGB int per pixel, width times height in all, read row by row with
        // the width as the stride.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white. QRCodeReader.decode throws when it
        // finds no code, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        assertEquals("13800000001", text);
    }

    @Test
    public void loggedOutItShowsTheLoginText() throws Exception {
        // Without a login the tab shows the prompt text exactly once.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = TestSupport.openTab(activity, R.id.rb_srcode, SRcodeFragment.class);
        ArrayList<View> prompt = new ArrayList<>();
        page.findViewsWithText(prompt, "您还未登录，请先登录", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, prompt.size());
    }
}

package com.elsatro.client.module.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elsatro.client.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program (README): the stand-in server, then MainActivity under Robolectric, and saves
 * the first screen as target/screenshots/main.png (or the file named by -Dscreenshot=...).
 * Run with: mvn -o test -Dtest=LaunchMain
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchMain {

    @Test
    public void launch() throws Exception {
        TestSupport.startServer();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first screen is up once the city list from the server is stored.
        TestSupport.waitFor(() -> com.elsatro.client.cache.SPutils.get("city") != null);
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot", "target/screenshots/main.png"));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the first screen: " + file.getAbsolutePath());
    }
}

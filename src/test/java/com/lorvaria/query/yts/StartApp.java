/*
 * A single test walks from the splash screen to the home screen, polling for work that the app
 * finishes on background threads. save() draws each activity's decor view into an ARGB bitmap and
 * writes it as a PNG. Native graphics mode gives the drawing real pixels, and the qualifier fixes
 * the window size so every run produces images of the same dimensions.
 */
package com.lorvaria.query.yts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the launcher activity with the app's manifest, resources and
 * Application, follows its delayed start to the home screen, and writes a PNG of each screen it
 * reaches to target/screens/. Run it alone: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // visible() attaches the window so the decor view is laid out. Without it, width and
        // height stay zero and Bitmap.createBitmap in save() would throw.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        save(splash, "1-splash");
        // The splash hands over to the home screen from its own thread after two seconds.
        Intent next = null;
        // Polls at most 100 times at 100 ms, about ten seconds, until the splash's thread has
        // queued its start of the next activity.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        // Fails with a readable message instead of passing a null intent to buildActivity.
        if (next == null) {
            throw new AssertionError("the splash screen opened nothing");
        }
        // The home screen is built from the splash's own intent, so any extras it carries reach
        // MainActivity.
        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // The slider's image loader decodes on its own threads; give it a moment.
        for (int i = 0; i < 40 && ((ImageView) home.findViewById(R.id.slider_image)).getDrawable() == null; i++) {
            // Waits at most 40 rounds of 50 ms, idling the looper so the loader's posted image
            // reaches the view. If no drawable arrives in time, the screenshot is taken anyway.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        save(home, "2-home");
    }

    public static void save(Activity activity, String name) throws Exception {
        // Runs pending main-thread tasks first, so layout and posted updates are included in the
        // drawing.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs' result is ignored, because an existing directory is fine and a failure surfaces
        // when the stream opens.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written: target/screens/" + name + ".png (" + activity.getClass().getSimpleName() + ")");
    }
}

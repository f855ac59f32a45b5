/*
 * Runs the app's entry points in order in one Robolectric test. It builds the manifest's launcher
 * activity, prints its visible text and renders its decor view. If a referrer property is given,
 * it broadcasts the referrer and echoes the hits the Tracker logged. Finally it scrolls a
 * WallpaperHost engine through three offsets and saves each posted frame.
 */
package jp.co.evbelio.android.plus_theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;

/**
 * Starts the app in Robolectric as Android would, and prints what it shows: the launcher screen,
 * the store's referrer broadcast (with -Dreferrer=...) and the live wallpaper, scrolled.
 * Screens are saved as PNGs under target/. Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        // The class comes from the manifest's MAIN/LAUNCHER activity rather than a fixed one;
        // without one, launch is null and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so onResume's message and
        // button are set before the tree is printed.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        System.out.println("Launcher: " + type.getName());
        View window = activity.getWindow().getDecorView();
        printTexts(window);
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        save(screen, "screen.png");

        String referrer = System.getProperty("referrer");
        if (referrer != null) {
            // The property is URL-encoded before it goes in the extra, so the receiver gets the
            // encoded form its decoding expects.
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                    .setPackage(app.getPackageName())
                    .putExtra("referrer", URLEncoder.encode(referrer, "UTF-8")));
            // Under Robolectric the main looper is paused, so idling it runs the receiver before
            // the logs are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Tracker.TAG)) {
                System.out.println("Sent: " + item.msg);
            }
        }

        WallpaperHost host = new WallpaperHost();
        System.out.println("Wallpaper: " + host.service.getClass().getName());
        host.engine.onVisibilityChanged(true);
        for (String offset : new String[] {"0", "0.5", "1"}) {
            host.engine.onOffsetsChanged(Float.parseFloat(offset), 0f, 0.5f, 0f, 0, 0);
            // The last frame is the one this offset just posted.
            save(host.frames.get(host.frames.size() - 1), "wallpaper-" + offset + ".png");
        }
        System.out.println("Wallpaper frames posted: " + host.frames.size());
    }

    private static void printTexts(View view) {
        // isShown skips text views under gone or invisible parents, so only what is on screen is
        // printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(Bitmap bitmap, String name) throws IOException {
        // The target directory must already exist; FileOutputStream does not create it.
        File file = new File("target", name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}

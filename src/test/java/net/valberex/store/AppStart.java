/*
 * Drives the app through simulated time one second at a time, then saves one PNG per step. After
 * each second it takes the next intent started from the application or, failing that, from the
 * current activity. It builds the named activity with that intent and lets one more second pass
 * for its posted work. Screens that start nothing are saved again as they stand.
 */
package net.valberex.store;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (not a test): launches the app in Robolectric as the phone's launcher
 * does, runs the main looper, starts each activity the app starts in turn, and saves a screenshot
 * of every screen under target/screens/. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        net.valberex.sites.RemoteSites.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        int screen = 1;
        save(current, screen++);
        // The system property start.seconds sets the number of steps, 8 when unset; with 8,
        // screens 2 to 9 follow the splash's screen 1.
        for (int second = 0; second < Integer.getInteger("start.seconds", 8); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Application-level starts are checked first; an intent with no component, such as a
            // chooser's, is not built.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                // asSubclass throws if the named class is not an Activity, which ends the run.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            save(current, screen++);
        }
    }

    private static void save(Activity activity, int number) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Both sides are at least 1 because createBitmap rejects a zero width or height, as an
        // undrawn window would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, number 3 on a VideoActivity gives 03-VideoActivity.png; the zero padding
        // keeps up to 99 files in step order.
        File file = new File(dir, String.format("%02d-%s.png", number, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

/*
 * Runs the app as a walkthrough rather than a check. It starts the API server, sets location,
 * locale and time zone from system properties or built-in defaults, and finds the launcher
 * activity through the package manager. Each activity is then built in turn, and its texts are
 * printed and its window saved as a PNG. The next screen is whichever activity the previous one
 * started, so the walk ends when none was started or after ten screens.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn -Pstart test), not a test: runs the app in Robolectric as a phone in the
 * Philippines would, from the manifest's launcher activity on, following each activity the app
 * starts and printing its texts (and a PNG under target/screens/ where the pom turns Robolectric's
 * native graphics on).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + Phone.startServer());
        // A locale may be given as en_PH; the underscore becomes a hyphen for forLanguageTag.
        Phone.setUp(Double.parseDouble(System.getProperty("start.lat", "14.5995")),
                Double.parseDouble(System.getProperty("start.lng", "120.9842")),
                Locale.forLanguageTag(System.getProperty("start.locale", "en-PH").replace('_', '-')),
                System.getProperty("start.tz", "Asia/Manila"));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // found.get(0) needs a launcher activity in the manifest; with none the list is empty and
        // this throws.
        Intent intent = launcher.setClassName(launcher.getPackage(), found.get(0).activityInfo.name);

        // The cap of ten stops the walk if screens keep starting one another.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The started intent is passed along so its extras reach the new activity.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Three idle seconds let work posted at start-up appear before the texts are read.
            Phone.idleFor(3000);
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + screen + ". " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            for (String text : Phone.texts(root)) System.out.println("   " + text.replace('\n', ' '));
            save(root, screen + "-" + type.getSimpleName());
            // getNextStartedActivity returns null when nothing was started, which ends the loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void save(View root, String name) {
        try {
            // A view never laid out has width 0, and a zero-sized bitmap cannot be created.
            if (root.getWidth() == 0) return;
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            System.out.println("   (no screenshot: " + e + ")");
        }
    }
}

package com.welveza.weatherphilippines;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Objects.Location;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test host helpers: starts the API stand-in server (stubs/server) once per JVM and points the
 * weatherph.api setting at it, sets the device up as a phone in the Philippines would be, and
 * idles the main looper while the app's HTTP calls answer.
 */
public final class Phone {
    private static Process server;

    private Phone() {}

    /** Starts stubs/server/WeatherApiServer.java on a free port, once, and returns its base URL. */
    public static synchronized String startServer() throws Exception {
        if (server == null) {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            server = new ProcessBuilder(java, "stubs/server/WeatherApiServer.java", "0")
                    .redirectErrorStream(true).start();
            final Process started = server;
            Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            String line = out.readLine();
            if (line == null || !line.startsWith("listening on "))
                throw new IllegalStateException("API stand-in did not start: " + line);
            System.setProperty("weatherph.api", "http://localhost:" + line.substring("listening on ".length()).trim());
        }
        return System.getProperty("weatherph.api");
    }

    /** Location permission granted, a last known location, and the locale and time zone given. */
    public static void setUp(double lat, double lng, Locale locale, String timeZone) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Locale.setDefault(locale);
        TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
    }

    /** A phone in Metro Manila. */
    public static void setUpManila() {
        setUp(14.5995, 120.9842, new Locale("en", "PH"), "Asia/Manila");
    }

    /** A phone in Baguio, the gazetteer's nearest place to it. */
    public static void setUpBaguio() {
        setUp(16.41, 120.60, new Locale("en", "PH"), "Asia/Manila");
    }

    /** Taps the screen's current-location button and lets the place lookup answer. */
    public static void tapCurrentLocation(Activity activity) {
        activity.findViewById(R.id.btnGetMyLocation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, or fails after the timeout. */
    public static void idleUntil(long timeoutMs, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Idles the main looper for a while, letting background work post back. */
    public static void idleFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The saved locations, as UserLocationDataSource lists them. */
    public static List<Location> locations() {
        UserLocationDataSource ulds = new UserLocationDataSource(RuntimeEnvironment.getApplication());
        ulds.open();
        List<Location> rows = ulds.getAllLocations();
        ulds.close();
        return rows;
    }

    /** The one saved location; fails when there are none or several. */
    public static Location onlyLocation() {
        List<Location> rows = locations();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** Checks that the row holds the place that setUpBaguio's current location resolves to. */
    public static void assertBaguio(Location row) {
        assertEquals("Baguio", row.getPlaceName());
        assertEquals(16.41, row.getLat(), 1e-9);
        assertEquals(120.60, row.getLong(), 1e-9);
    }

    /** Opens ChooseIcon from the activity's icon button, taps the icon at the position, hands its result back. */
    public static void chooseIcon(Activity activity, int position) {
        activity.findViewById(R.id.btnSetIcon).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        ChooseIcon chooser = Robolectric.buildActivity(ChooseIcon.class, request.intent).setup().get();
        ((ListView) chooser.findViewById(R.id.lvIcons)).performItemClick(null, position, position);
        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}

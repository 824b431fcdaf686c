/*
 * Runs ViewLocation against the API server on a 411x891 dp screen, for locations written straight
 * into the database. save inserts a Location row and, when asked, that point's reading. open
 * starts the activity with the id as the locID extra and keeps its controller in shown. loaded
 * also waits for the pager adapter, which arrives after the fetch. The tests cover the header,
 * warning strip, banner rotation, both pages, sharing each page, and the toast-and-finish paths.
 */
package com.welveza.weatherphilippines;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welveza.weatherphilippines.Database.BannersDataSource;
import com.welveza.weatherphilippines.Database.ReadingsDataSource;
import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Fragments.ViewLocation1;
import com.welveza.weatherphilippines.Fragments.ViewLocation2;
import com.welveza.weatherphilippines.Helpers.APIManager;
import com.welveza.weatherphilippines.Helpers.MoonCalculation;
import com.welveza.weatherphilippines.Objects.Multimodel.ValuesEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.Reading;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** ViewLocation for a saved location, its two pages, sharing each, and its error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ViewLocationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the most recently opened activity, which each call to open replaces; it lets a
     * test destroy the screen later.
     */
    private ActivityController<ViewLocation> shown;

    @Before
    public void phone() throws Exception {
        Phone.startServer();
        Phone.setUpManila();
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault())); // Joda keeps the first zone it saw in the JVM
    }

    @Test
    public void showsForecastsAndReadingAndSharesEachPage() throws Exception {
        BannersDataSource banners = new BannersDataSource(app); // as FirstLoadActivity's DBUpdater stores them
        banners.open();
        banners.insertBanners(new APIManager().getAllBanners());
        banners.close();
        int id = save(13.1392, 123.7353, true); // nearest station Legazpi: orange wind, red rain
        ViewLocation a = loaded(id);
        View screen = a.findViewById(android.R.id.content);
        DateTime now = DateTime.now();
        assertEquals("Today - " + now.toString(DateTimeFormat.longDate()), text(screen, R.id.txtDateToday));
        assertEquals("HEAVY RAIN", text(screen, R.id.txtWarningText));
        // The strip's background is the red colour resource, the level paired with the HEAVY RAIN
        // text.
        assertEquals(app.getResources().getColor(R.color.red), ((ColorDrawable) a.findViewById(R.id.llWarning).getBackground()).getColor());
        // Banners are stored before the activity opens, so the first sponsor title is already
        // shown once loading ends.
        assertEquals("Founding Sponsors", text(screen, R.id.txtSponsorTitle));

        View page0 = page(a, ViewLocation1.class);
        List<String> texts = Phone.texts(page0);
        List<ValuesEntity> values = a.multiModelForecast.getMm().getValues();
        MoonCalculation moon = new MoonCalculation();
        // Coordinates are expected in degrees, minutes and seconds: 0.1392° is 8.352', which is 8'
        // 21", and 0.7353° is 44' 7". The third text is the first hour's rain probability parsed
        // as a double, so 40 is expected as 40.0%.
        assertEquals(Arrays.asList("Home", "13°8'21\"N 123°44'7\"E", Double.parseDouble(values.get(0).getData().getRainProbability()) + "%"),
                texts.subList(0, 3));
        // Today's moon phase name must appear among the page texts.
        assertTrue(texts.contains(moon.phaseName(moon.moonPhase(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth()))));
        // Sunrise is expected between 05:00 and 06:59 in the morning and sunset likewise in the
        // evening, with either case of am/pm.
        assertTrue(text(page0, R.id.txtSunrise).matches("0[56]:\\d\\d (am|AM)"));
        assertTrue(text(page0, R.id.txtSunset).matches("0[56]:\\d\\d (pm|PM)"));
        // A width of 40 px shows the picture is the saved 40x30 bitmap.
        assertEquals(40, ((BitmapDrawable) ((ImageView) page0.findViewById(R.id.imgPic)).getDrawable()).getBitmap().getWidth());
        ImageView symbol = page0.findViewById(R.id.imgWeatherSymbol);
        // The symbol loads asynchronously, so the test idles up to 10 s for a drawable.
        Phone.idleUntil(10000, () -> symbol.getDrawable() != null);

        TreeSet<String> days = new TreeSet<>();
        // The first ten characters of each timestamp give one key per day, and the list has one
        // group per distinct day.
        for (ValuesEntity v : values) days.add(v.getTimestamp().substring(0, 10));
        ExpandableListView list = page0.findViewById(R.id.elvForecastSet);
        assertEquals(days.size(), list.getExpandableListAdapter().getGroupCount());
        assertTrue(texts.contains("Today - " + now.toString("MMMM d, EEEE")));
        list.expandGroup(1); // tomorrow: its 24 hours in a row
        // A short idle lets the expanded group lay out its row before its children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TwoWayView hours = page0.findViewById(R.id.lvForecasts);
        assertEquals(24, hours.getAdapter().getCount());
        // Child 2 reads 2 am, so tomorrow's row starts at midnight.
        assertTrue(text(hours.getChildAt(2), R.id.txtTime).matches("2 (am|AM)"));
        hours.getChildAt(2).findViewById(R.id.imgSymbol).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ForecastDetail.class.getName(), detail.getComponent().getClassName());
        // The tap passes the group (1), the hour within it (2) and the location id to
        // ForecastDetail.
        assertEquals(Arrays.asList(1, 2, id), Arrays.asList(detail.getIntExtra("listPosition", -1),
                detail.getIntExtra("item", -1), detail.getIntExtra("locID", -1)));

        a.findViewById(R.id.imgBtnShare).performClick();
        // The forecast page's image bytes are kept to compare with the reading page's image.
        byte[] forecastImage = assertShared(shadowOf(a).getNextStartedActivity());
        ((ViewPager) a.findViewById(R.id.vPager)).setCurrentItem(1);
        // Page 1 shows the Legazpi reading, with one decimal and units, such as 48.0 kph ENE for
        // wind.
        assertTrue(Phone.texts(page(a, ViewLocation2.class)).containsAll(Arrays.asList("Legazpi", "26.3°C", "95%", "18.6 mm", "48.0 kph ENE")));
        a.findViewById(R.id.imgBtnShare).performClick();
        assertFalse(Arrays.equals(forecastImage, assertShared(shadowOf(a).getNextStartedActivity()))); // the reading's

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12)); // the first banner shows 6 s, then 6 s again
        assertEquals("Platinum Sponsors", text(screen, R.id.txtSponsorTitle));
        shown.pause().stop().destroy(); // the rotation ends with the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("Platinum Sponsors", text(screen, R.id.txtSponsorTitle));
    }

    @Test
    public void warningStripHiddenWhenNormalOrNoReading() throws Exception {
        ViewLocation normal = loaded(save(14.6453, 121.0443, true)); // Science Garden: green wind and rain
        assertEquals(View.GONE, normal.findViewById(R.id.llWarning).getVisibility());
        // Without a stored reading the strip is hidden, even for the point whose reading carries a
        // warning.
        ViewLocation none = loaded(save(13.1392, 123.7353, false));
        assertEquals(View.GONE, none.findViewById(R.id.llWarning).getVisibility());
    }

    @Test
    public void unknownLocationOrFailedFetchToastsAndFinishes() throws Exception {
        // Id 99 is opened before any row is saved in this test, so the lookup finds nothing.
        assertTrue(open(99).isFinishing());
        assertEquals(app.getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());

        // The API refuses a point off the map (400), and a closed port refuses the connection.
        ViewLocation refused = open(save(95, 123.7353, false));
        Phone.idleUntil(30000, refused::isFinishing);
        assertEquals(app.getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());

        int id = save(13.1392, 123.7353, false);
        String api = System.getProperty("weatherph.api");
        int closed;
        // Binding port 0 picks a free port, and closing the socket at once leaves that port with
        // no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        try {
            // The weatherph.api property is pointed at the closed port for this attempt only.
            System.setProperty("weatherph.api", "http://localhost:" + closed);
            // Clearing toasts makes the assertion below see a toast from this attempt, not the
            // earlier one.
            ShadowToast.reset();
            ViewLocation failed = open(id);
            Phone.idleUntil(30000, failed::isFinishing);
            assertEquals(app.getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring the property in finally lets later tests reach the server again even if an
            // assertion fails.
            System.setProperty("weatherph.api", api);
        }
    }

    /** A saved location; with the stand-in server's reading for it stored as MainActivity stores it. */
    private int save(double lat, double lng, boolean withReading) throws Exception {
        UserLocationDataSource locations = new UserLocationDataSource(app);
        locations.open();
        int id = locations.insertLocation("Home", "Place", "place-id", lat, lng, false,
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), false).getId();
        locations.close();
        if (withReading) {
            // Reading URLs take longitude first, hence the swapped order.
            URL url = new URL(APIManager.getReadingAndWarning(Double.toString(lng), Double.toString(lat)));
            ReadingsDataSource readings = new ReadingsDataSource(app);
            readings.open();
            // The reading is stored under the new location's id.
            readings.insertReading(id, new Gson().fromJson(new InputStreamReader(url.openStream(), "UTF-8"), Reading.class));
            readings.close();
        }
        return id;
    }

    private ViewLocation open(int locID) {
        shown = Robolectric.buildActivity(ViewLocation.class, new Intent(app, ViewLocation.class).putExtra("locID", locID)).setup();
        return shown.get();
    }

    private ViewLocation loaded(int locID) throws Exception {
        ViewLocation a = open(locID);
        // Waits up to 60 s for the pager adapter, which the tests expect once loading has
        // finished.
        Phone.idleUntil(60000, () -> ((ViewPager) a.findViewById(R.id.vPager)).getAdapter() != null);
        return a;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View page(ViewLocation a, Class<? extends Fragment> type) {
        // Pages are found by fragment class among the support fragment manager's fragments.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + type);
    }

    /** The ACTION_SEND share (or a chooser around it) with the hashtag; the bytes of its image file. */
    private static byte[] assertShared(Intent started) throws Exception {
        // A chooser is unwrapped through EXTRA_INTENT; otherwise the started intent is the share
        // itself.
        Intent send = Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("#WeatherWiserNation", send.getStringExtra(Intent.EXTRA_TEXT));
        // The whole image file is read so that two shares can be compared byte for byte.
        return Files.readAllBytes(Paths.get(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
    }
}

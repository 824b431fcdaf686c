/*
 * Builds a FormattedModel from the local server's multi-model forecast for a saved Legazpi
 * location, grouping it the same way ViewLocation does. It then opens ForecastDetail by tapping an
 * hour in lvForecastsAdapter, just as the list does. The tests compare the screen's texts with
 * that hour's data from the model and check the share intent. They also drive swipes and day
 * buttons to show that moving stops at the first and last hour and day. assertShows reads the
 * model's timestamp for a day and hour to know which date and time the screen must show.
 */
package com.welveza.weatherphilippines;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welveza.weatherphilippines.CustomAdapters.lvForecastsAdapter;
import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Helpers.APIManager;
import com.welveza.weatherphilippines.Helpers.ForecastFormatter;
import com.welveza.weatherphilippines.Helpers.WeatherCalculations;
import com.welveza.weatherphilippines.Objects.ForecastObjects.DaySet;
import com.welveza.weatherphilippines.Objects.ForecastObjects.FormattedModel;
import com.welveza.weatherphilippines.Objects.Multimodel.DataEntity;
import com.welveza.weatherphilippines.Objects.Multimodel.MultiModelForecast;
import com.welveza.weatherphilippines.Objects.Multimodel.ValuesEntity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** ForecastDetail, opened from an hour of ViewLocation's day list, moves by hour and day, and shares. */
@RunWith(RobolectricTestRunner.class)
public class ForecastDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The day-grouped forecast that open, day and assertShows all read.
     */
    private FormattedModel model;
    /**
     * Id of the saved row, handed to the adapter so ForecastDetail can look the location up.
     */
    private int locID;

    @Before
    public void setUp() throws Exception {
        Phone.startServer();
        Phone.setUpManila();
        // Runs after setUpManila, so Joda takes up the Asia/Manila default that was just set.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault())); // Joda keeps the first zone it saw in the JVM
        UserLocationDataSource locations = new UserLocationDataSource(app);
        locations.open();
        locID = locations.insertLocation("Home", "Legazpi City", "place-id", 13.1392, 123.7353, false,
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), false).getId();
        locations.close();
        // Longitude is passed before latitude, matching the saved row's 123.7353 and 13.1392.
        URL url = new URL(APIManager.getMultiModelForecast("123.7353", "13.1392")); // as ViewLocation groups it
        model = ForecastFormatter.format(new Gson().fromJson(new InputStreamReader(url.openStream(), "UTF-8"),
                MultiModelForecast.class).getMm().getValues());
    }

    @Test
    public void showsOneHourWithHeatIndexAndSharesIt() throws Exception {
        // Day 1, hour 3: the date should read as tomorrow and the time as 3 am.
        ForecastDetail a = open(1, 3);
        DataEntity hour = day(1).get(3).getData();
        assertEquals("Tomorrow - " + DateTime.now().plusDays(1).toString("MMMM d, YYYY, EEEE"), text(a, R.id.txtDate));
        // Either case of the am marker is accepted, since the locale decides how it is printed.
        assertTrue(text(a, R.id.txtTime).matches("3 (am|AM)"));
        assertEquals(hour.getTemperature(), text(a, R.id.txtTempVal));
        // The shown heat index is WeatherCalculations' value for the hour's temperature and
        // humidity, printed with Double.toString.
        assertEquals(Double.toString(WeatherCalculations.getHeatIndex(Double.parseDouble(hour.getTemperature()),
                Double.parseDouble(hour.getRelativeHumidity()))), text(a, R.id.txtHeatIndexVal));
        // The model's " to " range is shown with a hyphen, for example "1 to 5" as "1-5".
        assertEquals(hour.getRainRange().replace(" to ", "-"), text(a, R.id.txtRainfallVal));
        assertEquals(hour.getRainProbability(), text(a, R.id.txtChanceOfRainVal));
        assertEquals(hour.getWindSpeed(), text(a, R.id.txtWindSpeedVal));
        assertEquals(hour.getWindDirection(), text(a, R.id.txtWindDirVal));
        assertFalse(text(a, R.id.txtWeatherCondition).isEmpty());
        ImageView symbol = a.findViewById(R.id.imgWeatherSymbol);
        // The weather symbol is loaded in the background, so the looper is idled until a drawable
        // is set.
        Phone.idleUntil(10000, () -> symbol.getDrawable() != null);

        a.findViewById(R.id.btnShare).performClick();
        Intent send = shadowOf(a).getNextStartedActivity();
        // The share may arrive wrapped in a chooser; the send intent is unwrapped from it.
        if (Intent.ACTION_CHOOSER.equals(send.getAction())) send = send.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("#WeatherWiserNation", send.getStringExtra(Intent.EXTRA_TEXT));
        // The attached stream must point at a file that exists on disk.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
    }

    @Test
    public void swipesAndButtonsMoveHoursAndDaysClampedAtTheEnds() throws Exception {
        ForecastDetail a = open(0, 0);
        // A positive dx means the previous hour and a positive dy the previous day; at day 0, hour
        // 0 neither moves, nor does the previous-day button.
        swipe(a, 150, 0); // previous hour at the first one
        swipe(a, 0, 150); // previous day at the first one
        a.findViewById(R.id.imgbtnPrevDay).performClick();
        assertShows(a, 0, 0);
        swipe(a, -150, 0);
        // Math.min covers a first day with only one hour, where a next-hour swipe stays at 0.
        assertShows(a, 0, Math.min(1, day(0).size() - 1));
        swipe(a, 0, -150); // next day, from its first hour
        // Moving to the next day lands on its first hour.
        assertShows(a, 1, 0);
        swipe(a, -150, 0);
        swipe(a, -150, 0);
        swipe(a, 150, 0);
        assertShows(a, 1, 1);
        int last = model.getDaySets().size() - 1;
        // From day 1 this clicks last times, one more than the last - 1 needed; for example, with
        // last 4 it clicks 4 times and must still stop at day 4, hour 0.
        for (int d = 2; d <= last + 1; d++) a.findViewById(R.id.imgbtnNextDay).performClick();
        assertShows(a, last, 0);
        // day(last).size() swipes from hour 0 is again one more than needed, so the final one
        // tests the clamp at the last hour.
        for (int h = 0; h < day(last).size(); h++) swipe(a, -150, 0);
        assertShows(a, last, day(last).size() - 1);
    }

    /** Started as lvForecastsAdapter starts it when an hour of a day is tapped. */
    private ForecastDetail open(int dayIndex, int hourIndex) {
        // getView builds the row for the hour, and tapping its symbol starts ForecastDetail from
        // the application context.
        new lvForecastsAdapter(app, dayIndex, model, locID).getView(hourIndex, null, new FrameLayout(app))
                .findViewById(R.id.imgSymbol).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ForecastDetail.class, intent).setup().get();
    }

    private List<ValuesEntity> day(int index) {
        return ((DaySet) model.getDaySets().get(index)).getValues();
    }

    private void assertShows(ForecastDetail a, int dayIndex, int hourIndex) {
        // Timestamps are in "yyyy-MM-dd HH:mm:ss" and are read in the default zone set up above.
        DateTime time = DateTime.parse(day(dayIndex).get(hourIndex).getTimestamp(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
        // endsWith, because the date may carry a prefix such as "Tomorrow - ".
        assertTrue(text(a, R.id.txtDate).endsWith(time.toString("MMMM d, YYYY, EEEE")));
        assertEquals(time.toString("h aa"), text(a, R.id.txtTime));
    }

    /** A fling on the screen's main layout, dx and dy pixels in 100 ms. */
    private static void swipe(ForecastDetail a, float dx, float dy) {
        // The gesture goes straight to the touch listener: down at (200, 300), halfway at 50 ms,
        // up at the full offset at 100 ms, so 150 px is a 1500 px/s fling.
        View main = a.findViewById(R.id.llMain);
        View.OnTouchListener listener = shadowOf(main).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        listener.onTouch(main, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        listener.onTouch(main, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200 + dx / 2, 300 + dy / 2, 0));
        listener.onTouch(main, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + dx, 300 + dy, 0));
    }

    private static String text(ForecastDetail a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

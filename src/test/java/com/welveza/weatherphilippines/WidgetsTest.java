/*
 * Drives the three home-screen widget providers through Robolectric's ShadowAppWidgetManager and
 * checks their text views against the first value of the multimodel forecast, fetched from the URL
 * that APIManager builds. Each test first calls Phone.startServer, and saves locations to the
 * database with save before creating widgets, so the rows exist when the providers update.
 * shownValue waits for the widget's date text, then matches it to the forecast value whose
 * timestamp formats the same way. If the hour turned between the two requests, it fetches once
 * more.
 */
package com.welveza.weatherphilippines;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Helpers.APIManager;
import com.welveza.weatherphilippines.Helpers.WeatherCalculations;
import com.welveza.weatherphilippines.WidgetProviders.WidgetFourProvider;
import com.welveza.weatherphilippines.WidgetProviders.WidgetThreeProvider;
import com.welveza.weatherphilippines.WidgetProviders.WidgetTwoProvider;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void widgetsShowTheCurrentLocationsFirstForecastValue() throws Exception {
        Phone.startServer();
        Phone.setUpManila();
        // The last argument marks this row as the current location.
        save(14.5995, 120.9842, true);
        // Saved last, so first among the other rows; the API refuses its coordinates, so had a
        // widget asked for it, that widget would not change.
        save(95, 200, false);
        // This is fetched before any widget exists, so the widget's own request comes at or after
        // it.
        JSONObject before = firstForecastValue();
        View two = widgets.getViewFor(widgets.createWidget(WidgetTwoProvider.class, R.layout.widget_two));
        View three = widgets.getViewFor(widgets.createWidget(WidgetThreeProvider.class, R.layout.widget_three));
        View four = widgets.getViewFor(widgets.createWidget(WidgetFourProvider.class, R.layout.widget_four));

        assertTemperatures(two, before);
        JSONObject wind = shownValue(three, before);
        assertEquals(wind.getString("WindDirection"), text(three, R.id.txtWindDir));
        // Speed is shown with no decimals and a "kph" suffix; for example, 12.6 shows as "13kph".
        assertEquals(String.format("%.0fkph", wind.getDouble("WindSpeed")), text(three, R.id.txtWindSpeed));
        JSONObject rain = shownValue(four, before);
        assertEquals(String.format("%.0f%%", rain.getDouble("RainProbability")), text(four, R.id.txtRainChance));
        // A range such as "1 to 3" is shown as "1-3mm".
        assertEquals(rain.getString("RainRange").replace(" to ", "-") + "mm", text(four, R.id.txtRainRange));
    }

    @Test
    public void withoutACurrentLocationTheSavedOneIsUsed() throws Exception {
        Phone.startServer();
        View none = widgets.getViewFor(widgets.createWidget(WidgetTwoProvider.class, R.layout.widget_two));
        // With no saved location, the temperature shows the no-value label.
        assertEquals(app.getString(R.string.label_no_value), text(none, R.id.txtTemp));

        save(10.3157, 123.8854, false);
        JSONObject before = firstForecastValue();
        assertTemperatures(widgets.getViewFor(widgets.createWidget(WidgetTwoProvider.class, R.layout.widget_two)), before);
    }

    private void save(double lat, double lng, boolean current) {
        UserLocationDataSource rows = new UserLocationDataSource(app);
        rows.open();
        rows.insertLocation(current ? "Current Location" : "Saved", "Place", "place-id", lat, lng, true, null, current);
        rows.close();
    }

    private void assertTemperatures(View two, JSONObject before) throws Exception {
        JSONObject value = shownValue(two, before);
        double temp = value.getDouble("Temperature");
        // The heat index is worked out from the same value's temperature and humidity and
        // formatted to whole degrees.
        assertEquals(String.format("%.0f\u00B0C", WeatherCalculations.getHeatIndex(temp, value.getDouble("RelativeHumidity"))),
                text(two, R.id.txtHeatIndex));
        assertEquals(String.format("%.0f\u00B0C", temp), text(two, R.id.txtTemp));
    }

    /**
     * Waits for the widget's date and time to be set, and returns the API's first forecast value
     * (as fetched before the widget's request, or after it should the hour have turned) for it.
     */
    private JSONObject shownValue(View widget, JSONObject before) throws Exception {
        String none = app.getString(R.string.label_no_value);
        // The placeholder text changing shows that the widget has been filled with a forecast.
        Phone.idleUntil(10000, () -> !text(widget, R.id.txtDateTime).equals(none));
        JSONObject value = before;
        // There are two tries: the first uses before, and the loop step refetches for the second.
        for (int i = 0; i < 2; i++, value = firstForecastValue()) {
            // For example, "2024-01-25 22:00:00" becomes "Thu, Jan 25 10:00 PM".
            String time = DateTime.parse(value.getString("timestamp"), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
                    .toString(DateTimeFormat.forPattern("EEE, MMM d h:mm aa"));
            if (time.equals(text(widget, R.id.txtDateTime))) return value.getJSONObject("data");
        }
        throw new AssertionError("not the first forecast value's time: " + text(widget, R.id.txtDateTime));
    }

    private static JSONObject firstForecastValue() throws Exception {
        // The coordinates here are fixed and do not depend on which location was saved. Scanner
        // with the \A delimiter reads the whole body as one token.
        try (InputStream in = new URL(APIManager.getMultiModelForecast("121.0", "14.6")).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONObject("mm").getJSONArray("values").getJSONObject(0);
        }
    }

    private static String text(View widget, int id) {
        // Each id passed in must belong to a TextView, or the cast fails.
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}

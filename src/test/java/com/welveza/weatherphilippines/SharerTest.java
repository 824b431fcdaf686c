/*
 * Exercises Sharer, which draws a forecast or a reading for a saved location into an image file
 * and starts an ACTION_SEND share with it. setUp starts the API server, stores one Location row
 * with a 40x30 bitmap and builds an activity to share from. The forecast and reading objects come
 * from that server through APIManager URLs, decoded with Gson. assertSharedImage takes the next
 * started intent, unwraps a chooser, checks that the file decodes at the expected size, and
 * deletes it.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Helpers.APIManager;
import com.welveza.weatherphilippines.Helpers.Sharer;
import com.welveza.weatherphilippines.Objects.Location;
import com.welveza.weatherphilippines.Objects.Multimodel.MultiModelForecast;
import com.welveza.weatherphilippines.Objects.Multimodel.ValuesEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.Reading;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sharer renders share_forecast or share_reading to an image file and opens the ACTION_SEND share. */
@RunWith(RobolectricTestRunner.class)
public class SharerTest {
    /**
     * Robolectric's application, used for the data source and for the display metrics the size
     * check reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private Location location;

    @Before
    public void setUp() throws Exception {
        Phone.startServer();
        Phone.setUpManila();
        UserLocationDataSource locations = new UserLocationDataSource(app);
        locations.open();
        // The returned Location carries the database id that share_forecast takes.
        location = locations.insertLocation("Home", "Legazpi City", "place-id", 13.1392, 123.7353, false,
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), false);
        locations.close();
        // The app's activity named Test is written fully qualified so it does not clash with
        // JUnit's Test annotation.
        activity = Robolectric.buildActivity(com.welveza.weatherphilippines.Test.class).setup().get();
    }

    @Test
    public void sharesForecastAsImageAlsoFromTheLastHour() throws Exception {
        // Longitude comes before latitude here, matching the stored row's 123.7353 and 13.1392.
        List<ValuesEntity> values = fetch(APIManager.getMultiModelForecast("123.7353", "13.1392"), MultiModelForecast.class)
                .getMm().getValues();
        // The third argument is an index into values; 0 starts from the first hour.
        new Sharer(activity).share_forecast(location.getId(), values, 0);
        assertSharedImage();
        new Sharer(activity).share_forecast(location.getId(), values, values.size() - 1); // no later hours to show
        assertSharedImage();
    }

    @Test
    public void sharesReadingAsImage() throws Exception {
        new Sharer(activity).share_reading(location, fetch(APIManager.getReadingAndWarning("123.7353", "13.1392"), Reading.class));
        assertSharedImage();
    }

    @Test
    public void readingWithoutTemperatureOrHumidityIsStillShared() throws Exception {
        Reading reading = fetch(APIManager.getReadingAndWarning("123.7353", "13.1392"), Reading.class);
        // With both values null, the reading must still render and be shared.
        reading.getReading_And_Warning().getReading().setTemperature(null);
        reading.getReading_And_Warning().getReading().setRelative_humidity(null);
        new Sharer(activity).share_reading(location, reading);
        assertSharedImage();
    }

    @Test
    public void failedWriteIsToastedAndNotShared() throws Exception {
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Screenshot.jpeg").mkdirs()); // a folder in the file's place
        new Sharer(activity).share_reading(location, fetch(APIManager.getReadingAndWarning("123.7353", "13.1392"), Reading.class));
        // With a directory in the file's place the write fails, and the user sees this generic
        // toast instead of a share.
        assertEquals("Sorry. Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        // No intent at all is started after the failure.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static <T> T fetch(String url, Class<T> type) throws Exception {
        // Reads the JSON body at url as UTF-8 and maps it onto type with Gson.
        return new Gson().fromJson(new InputStreamReader(new URL(url).openStream(), "UTF-8"), type);
    }

    /** The started share (or a chooser around it): hashtag, and a decodable image of the screen less its bottom 43%. */
    private void assertSharedImage() throws Exception {
        Intent send = shadowOf(activity).getNextStartedActivity();
        // The share may be wrapped in a chooser; EXTRA_INTENT holds the inner ACTION_SEND.
        if (Intent.ACTION_CHOOSER.equals(send.getAction())) send = send.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("#WeatherWiserNation", send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream extra is a file URI whose path is read straight from disk.
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        BufferedImage image = ImageIO.read(file);
        assertNotNull("not a PNG or JPEG: " + file, image);
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, image.getWidth());
        // The expected height is the screen less round(43%). For example, a 1920 px screen loses
        // round(825.6) = 826 px, leaving 1094.
        assertEquals(screen.heightPixels - Math.round(screen.heightPixels * 0.43f), image.getHeight());
        // delete() returns true only for an existing file, so this also shows the image was a real
        // file.
        assertTrue(file.delete());
    }
}

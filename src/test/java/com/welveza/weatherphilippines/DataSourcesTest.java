/*
 * Robolectric tests of the app's three stores, each opened, used and closed within the test on the
 * test's own application context. Readings go in as Gson-parsed objects and must come back equal
 * field for field. Saved places are trimmed on insert and update, and keep their photo through a
 * blob. Banners and the banner version are replaced, not appended, by each insert.
 */
package com.welveza.weatherphilippines;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.google.gson.Gson;
import com.welveza.weatherphilippines.Database.BannersDataSource;
import com.welveza.weatherphilippines.Database.ReadingsDataSource;
import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Database.UserLocationRetriever;
import com.welveza.weatherphilippines.Helpers.BitmapProcessor;
import com.welveza.weatherphilippines.Objects.Banner;
import com.welveza.weatherphilippines.Objects.BannerImage;
import com.welveza.weatherphilippines.Objects.BannerVersion;
import com.welveza.weatherphilippines.Objects.Location;
import com.welveza.weatherphilippines.Objects.ReadingObjects.Reading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stores the app rests on: readings, saved places (with their photo) and sponsor banners. */
@RunWith(RobolectricTestRunner.class)
public class DataSourcesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * One Gson instance both parses the sample reading and turns results back into JSON for
     * comparison.
     */
    private final Gson gson = new Gson();

    /** A reading as GET /reading answers, every value distinct so a swapped column shows. */
    private static final String READING = "{\"Reading_And_Warning\":{\"reading\":{\"local_time\":\"20240125 14:05:00\","
            + "\"update\":\"20240125 14:00:00\",\"status\":\"online\",\"weather_symbol\":{\"DayNight\":\"day\","
            + "\"WeatherSymbol\":\"partlycloudy\"},\"temperature\":\"31.2&deg;C\",\"precipitation\":\"0.4mm\","
            + "\"relative_humidity\":\"68%\",\"wind_direction\":\"45\",\"wind_direction_description\":\"NE\","
            + "\"wind_speed\":\"12.0kph\",\"wind_gust\":\"19.5kph\",\"dew_point\":\"24.6&deg;C\","
            + "\"precipitation_hr_range\":\"1hr\"},\"weatherWarning\":{\"wind\":{\"modified\":\"20240125 13:00:00\","
            + "\"color\":\"yellow\"},\"rain\":{\"modified\":\"20240125 12:00:00\",\"color\":\"orange\"}},"
            + "\"weatherStationInfo\":{\"station_id_field\":101,\"wmo_no_field\":\"98430\",\"location_field\":\"Science Garden\","
            + "\"province_field\":\"Metro Manila\",\"region_field\":\"NCR\",\"lat_field\":\"14.6453\",\"lon_field\":\"121.0443\","
            + "\"city_field\":\"Quezon City\",\"coop_name_field\":\"Coop\",\"sponsor_field\":\"Sponsor\",\"type_field\":\"AWS\","
            + "\"powered_by_field\":\"Powered\",\"distInKm\":5.93},\"rainProbability\":{\"TimeStamp\":\"20240125 11:00:00\","
            + "\"Probability\":35.5},\"isForecast\":\"false\"}}";

    /**
     * Bitmaps made here differ only in the pixel at (1, 2), so sameAs tells photos of different
     * colours apart while the same colour matches.
     */
    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 2, color);
        return bitmap;
    }

    @Test
    public void readingRoundTripAndDelete() {
        Reading parsed = gson.fromJson(READING, Reading.class);
        // Parsed a second time so that clearing its symbol leaves parsed untouched.
        Reading noSymbol = gson.fromJson(READING, Reading.class);
        noSymbol.getReading_And_Warning().getReading().setWeather_symbol(null);
        ReadingsDataSource rds = new ReadingsDataSource(app);
        rds.open();
        rds.insertReading(7, parsed);
        rds.insertReading(8, noSymbol);
        // Comparing the two as JSON covers every nested field at once, so a value stored in the
        // wrong column shows here.
        assertEquals(gson.toJson(parsed), gson.toJson(rds.selectReading(7)));
        // A null symbol is stored and read back as a symbol of "-", not as null.
        assertEquals("-", rds.selectReading(8).getReading_And_Warning().getReading().getWeather_symbol().getWeatherSymbol());
        // Location 9 was never inserted, so nothing comes back.
        assertNull(rds.selectReading(9));
        // Deleting by location 7 must leave location 8's reading in place, which the next lines
        // check.
        rds.deleteLocationReading(7);
        assertNull(rds.selectReading(7));
        assertEquals("NE", rds.selectReading(8).getReading_And_Warning().getReading().getWind_direction_description());
        rds.close();
    }

    @Test
    public void locationInsertUpdateDeleteWithPhoto() {
        UserLocationDataSource ulds = new UserLocationDataSource(app);
        ulds.open();
        // Padded strings: the assertion after this shows they are trimmed before storing.
        Location saved = ulds.insertLocation(" Home ", " Quezon City ", " p1 ", 14.65, 121.04, false, photo(Color.RED), true);
        assertEquals("Home|Quezon City|p1", saved.getLabel() + "|" + saved.getPlaceName() + "|" + saved.getPlaceID());
        assertTrue(saved.getCurrentLoc() && !saved.isIcon());
        // The photo goes through the database as bytes and must decode back to the same pixels.
        assertTrue(photo(Color.RED).sameAs(saved.getImg()));

        // "Office " is trimmed like the insert's values, and every column, including the flags and
        // photo, is replaced.
        ulds.updateLocation(saved, "Office ", "Makati", "p2", 14.55, 121.02, true, photo(Color.BLUE), false);
        Location updated = ulds.selectLocation(saved.getId());
        assertEquals("Office|Makati|p2", updated.getLabel() + "|" + updated.getPlaceName() + "|" + updated.getPlaceID());
        assertEquals(14.55, updated.getLat(), 1e-9);
        assertEquals(121.02, updated.getLong(), 1e-9);
        assertTrue(updated.isIcon() && !updated.getCurrentLoc());
        assertTrue(photo(Color.BLUE).sameAs(updated.getImg()));

        ulds.deleteLocation(updated);
        assertTrue(ulds.getAllLocations().isEmpty());
        ulds.close();
    }

    @Test
    public void currentLocationFirstOrLeftOut() {
        UserLocationDataSource ulds = new UserLocationDataSource(app);
        ulds.open();
        // Inserted in the order A, current, C, so the expected order below is not the insertion
        // order.
        ulds.insertLocation("A", "a", "a", 1.0, 1.0, true, null, false);
        ulds.insertLocation("Current Location", "b", "b", 2.0, 2.0, false, null, true);
        ulds.insertLocation("C", "c", "c", 3.0, 3.0, true, null, false);
        ulds.close();
        // With true the current-location row leads the list; with false it is left out, and C
        // still comes before A.
        assertEquals(Arrays.asList("Current Location", "C", "A"), labels(UserLocationRetriever.getAllLocations(app, true)));
        assertEquals(Arrays.asList("C", "A"), labels(UserLocationRetriever.getAllLocations(app, false)));
    }

    private static List<String> labels(List<Location> locations) {
        String[] labels = new String[locations.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = locations.get(i).getLabel();
        return Arrays.asList(labels);
    }

    @Test
    public void bannersAndVersionReplaceWhatWasStored() {
        BannersDataSource bds = new BannersDataSource(app);
        bds.open();
        assertNull(bds.getBannerVersion());
        // The second version replaces the first, so only code 4 and its date are read back.
        bds.insertBannerVersion(version(3));
        bds.insertBannerVersion(version(4));
        assertEquals(4, bds.getBannerVersion().getVersionCode());
        assertEquals("2024-01-04", bds.getBannerVersion().getDateModified());

        // The second batch replaces the first: two rows remain, not four.
        bds.insertBanners(Arrays.asList(banner(1, Color.RED), banner(2, Color.GREEN)));
        bds.insertBanners(Arrays.asList(banner(5, Color.BLUE), banner(6, Color.BLACK)));
        List<BannerImage> stored = bds.getAllBanners();
        assertEquals(2, stored.size());
        BannerImage first = stored.get(0);
        assertEquals("5|Gold Sponsors 5|2024-01-05", first.getBannerID() + "|" + first.getBannerType() + "|" + first.getDateUploaded());
        assertTrue(photo(Color.BLUE).sameAs(first.getImage()));
        // The second row holds the black photo, so it must not match blue.
        assertFalse(photo(Color.BLUE).sameAs(stored.get(1).getImage()));
        bds.close();
    }

    private static BannerVersion version(int code) {
        BannerVersion version = new BannerVersion();
        version.setVersionCode(code);
        // Appends the code as one digit, so code 4 gives a string ending in "04". Only codes 0 to
        // 9 fit that pattern.
        version.setDateModified("2024-01-0" + code);
        return version;
    }

    private static Banner banner(int id, int color) {
        Banner banner = new Banner();
        banner.setBannerID(id);
        banner.setBannerType("Gold Sponsors " + id);
        banner.setDateUploaded("2024-01-0" + id);
        // The image goes in as Base64 text of the bitmap's bytes, and the stored banner decodes
        // back to the same pixels.
        banner.setImage(Base64.encodeToString(BitmapProcessor.getBytes(photo(color)), Base64.DEFAULT));
        return banner;
    }
}

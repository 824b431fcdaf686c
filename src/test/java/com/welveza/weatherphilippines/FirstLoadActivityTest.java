/*
 * Runs the launcher activity under Robolectric through each of its startup paths: saving the
 * phone's place as the current-location row, having no network, being in a country other than the
 * Philippines, having no known place, having the permission denied, updating an existing current
 * row, and fetching banners. Each test sets up the device through Phone (permission, last known
 * location, locale and time zone) against the local API server started in server(). It then builds
 * the activity and reads the intent it starts with nextMain. Saved rows are checked through
 * Phone.locations. nextMain idles the main looper until a start appears, so background lookups
 * that post back are waited out.
 */
package com.welveza.weatherphilippines;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.location.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.provider.Settings;

import com.welveza.weatherphilippines.Database.*;
import com.welveza.weatherphilippines.GCMHandlers.RegistrationIntentService;
import com.welveza.weatherphilippines.Objects.BannerVersion;
import com.welveza.weatherphilippines.Objects.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstLoadActivityTest {
    /**
     * The Robolectric application, whose shadow records started activities and services and whose
     * context opens the same databases the activity writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        // Phone.startServer launches the process only once per JVM, so calling it before every
        // test is cheap and guarantees the weatherph.api property is set before any activity makes
        // a call.
        Phone.startServer();
    }

    @Test
    public void launcherSavesCurrentPlaceAndOpensMain() throws Exception {
        Phone.setUpManila();
        // Asks the package manager which activity the manifest marks as the launcher, so the test
        // checks the real entry point; get(0) takes the first match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(FirstLoadActivity.class.getName(), name);

        Activity activity = Robolectric.buildActivity(FirstLoadActivity.class, launcher.setClassName(app, name)).setup().get();
        // The registration service must already have been started when setup() returns, before any
        // MainActivity appears.
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(nextMain().getBooleanExtra("displayCurrentLoc", false));
        assertTrue(activity.isFinishing());
        Location row = Phone.onlyLocation();
        assertEquals("Current Location", row.getLabel());
        assertEquals("Manila", row.getPlaceName());
        assertTrue(row.getCurrentLoc());
        // Coordinates are compared with a 1e-6 tolerance because they come back from storage as
        // doubles.
        assertEquals(14.5995, row.getLat(), 1e-6);
        assertEquals(120.9842, row.getLong(), 1e-6);
    }

    @Test
    public void noNetworkWarnsAndFinishesWithoutMain() {
        Phone.setUpManila();
        // A null active network is how the shadow reports no connection at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = launch();
        assertEquals(app.getString(R.string.warning_no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Nothing is started and nothing is saved: the activity stops before any location work.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(Phone.locations().isEmpty());
    }

    /** The app builds its own Geocoder, so ShadowGeocoder's per-instance answer can't reach it. */
    @Implements(Geocoder.class)
    public static class CountryGeocoder {
        /**
         * Static so the test can change the answer between two launches, since the app's own
         * Geocoder instance can't be reached.
         */
        static String country;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.getDefault());
            address.setCountryCode(country);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = CountryGeocoder.class)
    public void placeOutsidePhByLocaleIsCheckedByReverseGeocoding() throws Exception {
        // Manila coordinates with a US locale: the locale's country alone does not settle where
        // the phone is.
        Phone.setUp(14.5995, 120.9842, Locale.US, "Asia/Manila");
        CountryGeocoder.country = "US";
        launch();
        // The default is true, so this passes only when the extra is present and false, not when
        // it is missing.
        assertFalse(nextMain().getBooleanExtra("displayCurrentLoc", true));
        assertTrue(Phone.locations().isEmpty());

        // A lowercase "ph" is still taken as the Philippines, so the app's country check must
        // ignore case.
        CountryGeocoder.country = "ph";
        launch();
        assertTrue(nextMain().getBooleanExtra("displayCurrentLoc", false));
        assertEquals("Current Location", Phone.onlyLocation().getLabel());
    }

    @Test
    public void noKnownPlaceOffersSettingsOrContinuingWithout() throws Exception {
        // Permission is granted but no last known location is set, so the activity has no place
        // and asks through a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Back does not dismiss the choice: the activity stays open until a button is used.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run, so the settings request is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // Coming back from settings with RESULT_CANCELED makes the activity start itself again and
        // finish.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, FirstLoadActivity.class), again.getComponent());
        assertTrue(activity.isFinishing());

        // The restarted instance shows the dialog again; its negative button goes on to
        // MainActivity with no current place and nothing saved.
        activity = Robolectric.buildActivity(FirstLoadActivity.class, again).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(nextMain().getBooleanExtra("displayCurrentLoc", true));
        assertTrue(activity.isFinishing());
        assertTrue(Phone.locations().isEmpty());
    }

    @Test
    public void permissionDeniedToastsAndOpensMainWithoutPlace() throws Exception {
        Phone.setUpManila();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
        assertEquals(app.getString(R.string.permission_nolocation), ShadowToast.getTextOfLatestToast());
        assertFalse(nextMain().getBooleanExtra("displayCurrentLoc", true));
        assertTrue(Phone.locations().isEmpty());
    }

    @Test
    public void existingCurrentLocationRowIsUpdated() throws Exception {
        Bitmap img = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        UserLocationDataSource ulds = new UserLocationDataSource(app);
        ulds.open();
        // One stored current-location row (Baguio) and one ordinary row (Davao).
        int id = ulds.insertLocation("Current Location", "Baguio", "gz-baguio", 16.4023, 120.5960, true, img, true).getId();
        ulds.insertLocation("Home", "Davao", "gz-davao", 7.1, 125.6, true, img, false);
        ulds.close();
        Phone.setUpManila();
        launch();
        nextMain();
        List<Location> rows = Phone.locations();
        assertEquals(2, rows.size());
        // The list shows the ordinary row first; the current row keeps its old id, so it was
        // updated in place rather than inserted again.
        assertFalse(rows.get(0).getCurrentLoc());
        Location current = rows.get(1);
        assertEquals(id, current.getId());
        assertTrue(current.getCurrentLoc());
        assertEquals("Manila", current.getPlaceName());
        assertEquals(14.5995, current.getLat(), 1e-6);
    }

    @Test
    public void bannersDownloadedOnlyWhenNoneStoredOrServerVersionHigher() throws Exception {
        Phone.setUpManila();
        BannersDataSource bds = new BannersDataSource(app);
        // First run with no stored version: the server's 3 banners and version 3 are saved.
        launchAndSync();
        bds.open();
        assertEquals(3, bds.getAllBanners().size());
        assertEquals(3, bds.getBannerVersion().getVersionCode());
        // Empties the banner rows but keeps version 3, so the next launch shows whether rows or
        // the version decide a download.
        bds.insertBanners(Collections.emptyList());
        bds.close();

        launchAndSync(); // same version as the server's (3): kept
        bds.open();
        assertTrue(bds.getAllBanners().isEmpty());
        BannerVersion older = new BannerVersion();
        older.setVersionCode(2);
        // Lowering the stored version to 2 makes the server's 3 newer, which triggers a fresh
        // download.
        bds.insertBannerVersion(older);
        bds.close();

        launchAndSync();
        bds.open();
        assertEquals(3, bds.getAllBanners().size());
        assertEquals(3, bds.getBannerVersion().getVersionCode());
        bds.close();
    }

    private Activity launch() {
        // An explicit intent, unlike the launcher one, so tests skip the manifest lookup.
        return Robolectric.buildActivity(FirstLoadActivity.class, new Intent(app, FirstLoadActivity.class)).setup().get();
    }

    /** Launches, then waits out the banner sync: AsyncTask's serial executor runs tasks in turn. */
    private void launchAndSync() throws Exception {
        launch();
        nextMain();
        CountDownLatch done = new CountDownLatch(1);
        // This no-op is queued behind the sync task, so once it has counted down the sync has
        // finished; the 10-second bound fails the test instead of hanging it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private Intent nextMain() throws Exception {
        // A one-element array lets the lambda hand the intent out, since a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent off the queue; the first non-null one must be
        // MainActivity.
        Phone.idleUntil(10000, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(new ComponentName(app, MainActivity.class), next[0].getComponent());
        return next[0];
    }

}

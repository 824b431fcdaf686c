/*
 * Each test starts with two saved rows, a current Manila location and a Legazpi home, with the
 * local API server running. Tests build MainActivity and wait until readings are stored under each
 * location's id. They check the list's contents and each route out of the screen: tapping a row
 * opens ViewLocation, Add goes to SearchLocation, and a long press edits or deletes. They also
 * check that the menu dialog opens each listed screen. Adds and edits are simulated by writing to
 * the database and then handing back RESULT_OK, so the list must reload from storage.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.welveza.weatherphilippines.Database.ReadingsDataSource;
import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Database.UserLocationRetriever;
import com.welveza.weatherphilippines.Objects.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ids of the two rows inserted before each test.
     */
    private int current, home;

    @Before
    public void savedLocations() throws Exception {
        Phone.startServer();
        Phone.setUpManila();
        current = insert("Current Location", "Manila", 14.5995, 120.9842, true);
        home = insert("Home", "Legazpi", 13.1392, 123.7353, false);
    }

    @Test
    public void listsCurrentLocationFirstWithFetchedReadings() throws Exception {
        // With displayCurrentLoc true, the current-location row is listed as well as home.
        Activity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("displayCurrentLoc", true)).setup().get();
        ListView list = activity.findViewById(R.id.lvLocations);
        // Waits until both readings are stored, two rows are laid out, and the second row no
        // longer has a text of exactly "-".
        Phone.idleUntil(10000, () -> reading(current) && reading(home)
                && list.getChildCount() == 2 && !Phone.texts(list.getChildAt(1)).contains("-"));
        assertEquals(Arrays.asList("Current Location", "Manila", "Cloudy", "37", "°C", "Heat index"), Phone.texts(list.getChildAt(0)));
        // Only Legazpi's reading carries the extra "HEAVY RAIN" text; Manila's row ends at the
        // heat index label.
        assertEquals(Arrays.asList("Home", "Legazpi", "Heavy Rain", "29", "°C", "Heat index", "HEAVY RAIN"), Phone.texts(list.getChildAt(1)));
    }

    @Test
    public void opensAddsEditsAndDeletesLocations() throws Exception {
        // Without the extra, only home is listed, so the count is 1.
        Activity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.lvLocations);
        Phone.idleUntil(10000, () -> reading(home));
        assertEquals(1, list.getCount());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewLocation.class.getName(), view.getComponent().getClassName());
        assertEquals(home, view.getIntExtra("locID", -1));

        activity.findViewById(R.id.btnAdd).performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchLocation.class.getName(), add.intent.getComponent().getClassName());
        // The row is written directly, as the add screen would have saved it, before its result is
        // delivered.
        int office = insert("Office", "Mactan", 10.3075, 123.9786, false);
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        // RESULT_OK makes the list reload from the database, which now gives 2 rows.
        assertEquals(2, list.getCount());
        Phone.idleUntil(10000, () -> reading(office));

        // Option 0 on position 1 edits; the intent carries home's id, so home is second once the
        // office row is listed.
        optionOf(list, 1, 0);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditLocation.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(home, edit.intent.getIntExtra("location", -1));
        UserLocationDataSource ulds = new UserLocationDataSource(app);
        ulds.open();
        Location saved = ulds.selectLocation(home);
        // Renaming to "Work" stands in for what the edit screen saves; the reload after RESULT_OK
        // must show it.
        ulds.updateLocation(saved, "Work", "Legazpi", "gz-Legazpi", 13.1392, 123.7353, true, saved.getImg(), false);
        ulds.close();
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Work", ((Location) list.getItemAtPosition(1)).getLabel());

        // Option 1 deletes at once, with no confirmation; the row, its saved location and its
        // reading are all removed.
        optionOf(list, 1, 1);
        assertEquals(1, list.getCount());
        assertEquals(office, ((Location) list.getItemAtPosition(0)).getId());
        assertNull(UserLocationRetriever.getSavedLocationByID(app, home));
        assertFalse(reading(home));
    }

    @Test
    public void menuOpensEveryScreen() {
        Activity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        Class<?>[] screens = {Tutorial.class, SevereWeatherMap.class, SeverityMatrix.class, FAQs.class, About.class,
                ContactUs.class, Disclaimer.class, TermsAndConditions.class, Sponsors.class};
        String[] labels = {"Tutorial", "Severe Weather Map", "Severity Matrix", "FAQs", "About", "Contact Us",
                "Disclaimer", "Terms and Conditions", "Sponsors"};
        // The menu is opened afresh for each item.
        for (int i = 0; i < screens.length; i++) {
            activity.findViewById(R.id.btnMenu).performClick();
            ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            // All nine labels are listed each time.
            assertEquals(labels.length, menu.getItems().length);
            assertEquals(labels[i], menu.getItems()[i].toString());
            menu.clickOnItem(i);
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private void optionOf(ListView list, int position, int option) {
        // Calls the long-press listener directly, passing the position again as the item id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    private int insert(String label, String place, double lat, double lng, boolean isCurrent) {
        UserLocationDataSource ulds = new UserLocationDataSource(app);
        ulds.open();
        // Each row gets "gz-" plus its place name as the third argument and a small 4x4 bitmap.
        int id = ulds.insertLocation(label, place, "gz-" + place, lat, lng, true,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), isCurrent).getId();
        ulds.close();
        return id;
    }

    private boolean reading(int id) {
        // True when a reading is stored under that location id; it opens and closes its own data
        // source on each call.
        ReadingsDataSource rds = new ReadingsDataSource(app);
        rds.open();
        boolean found = rds.selectReading(id) != null;
        rds.close();
        return found;
    }
}

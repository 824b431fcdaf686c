/*
 * Robolectric tests of EditLocation. Each stores one location row directly, opens the screen with
 * that row's id, and checks the fields it starts with. They then act on the screen, press Save and
 * read the row back. Label text is trimmed on save, and the place and icon change only when the
 * user picks new ones.
 */
package com.welveza.weatherphilippines;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.TextView;

import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Objects.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** EditLocation: starts from the stored row; Save updates it. */
@RunWith(RobolectricTestRunner.class)
public class EditLocationTest {

    @Test
    public void startsFromStoredValuesAndSavesNewLabel() {
        Phone.setUpManila();
        Bitmap house = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.house_icon_large);
        // The row is stored with an icon, so the image must come back as exactly this decoded
        // house icon.
        EditLocation activity = edit(store("Home", "Quezon City", "gz-quezon-city", 14.676, 121.0437, true, house));
        EditText label = activity.findViewById(R.id.txtLabel);
        assertEquals("Home", label.getText().toString());
        assertEquals("Quezon City", ((TextView) activity.getFragmentManager().findFragmentById(R.id.pafLocation).getView()).getText().toString());
        // With an icon stored, the icon button shows no text.
        assertEquals("", ((TextView) activity.findViewById(R.id.btnSetIcon)).getText().toString());

        // Padded on purpose: the saved label must come back trimmed.
        label.setText("  Lola's house ");
        activity.findViewById(R.id.btnSave).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Location row = Phone.onlyLocation();
        assertEquals("Lola's house", row.getLabel());
        assertEquals("Quezon City", row.getPlaceName());
        assertEquals("gz-quezon-city", row.getPlaceID());
        assertEquals(14.676, row.getLat(), 1e-9);
        assertEquals(121.0437, row.getLong(), 1e-9);
        assertTrue(row.isIcon());
        // No new icon was picked, so the stored image is kept as is.
        assertTrue(row.getImg().sameAs(house));
    }

    @Test
    public void currentPlaceAndChosenIconReplaceStoredOnes() {
        Phone.setUpBaguio();
        Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        EditLocation activity = edit(store("Work", "Makati", "gz-makati", 14.5547, 121.0244, false, photo));
        Phone.tapCurrentLocation(activity);
        ((EditText) activity.findViewById(R.id.txtLabel)).setText(" ");

        // Index 9 is expected to be the beach icon; the stored image and isIcon flag are replaced
        // by it.
        Phone.chooseIcon(activity, 9);
        activity.findViewById(R.id.btnSave).performClick();

        Location row = Phone.onlyLocation();
        assertEquals("", row.getLabel());
        Phone.assertBaguio(row);
        assertTrue(row.isIcon());
        assertTrue(row.getImg().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.beach_icon_large)));
    }

    @Test
    public void noCurrentPlaceKeepsTheStoredOneUntilATapFindsIt() {
        // Location permission but no known location: the current-place lookup finds nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EditLocation activity = edit(store("Home", "Quezon City", "gz-quezon-city", 14.676, 121.0437, false,
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        TextView place = (TextView) activity.getFragmentManager().findFragmentById(R.id.pafLocation).getView();
        Phone.tapCurrentLocation(activity);
        // A failed lookup leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The place field keeps the stored name when nothing is found.
        assertEquals("Quezon City", place.getText().toString());

        // A known location now; the client is still connected from the first tap.
        Phone.setUpBaguio();
        Phone.tapCurrentLocation(activity);
        // Only the second tap, with a known location, replaces the place name.
        assertEquals("Baguio", place.getText().toString());
    }

    /**
     * Inserts the row with currentLoc false and returns the id the data source assigned, which
     * edit() passes to the screen.
     */
    private static int store(String label, String name, String id, double lat, double lng, boolean isIcon, Bitmap img) {
        UserLocationDataSource source = new UserLocationDataSource(RuntimeEnvironment.getApplication());
        source.open();
        int row = source.insertLocation(label, name, id, lat, lng, isIcon, img, false).getId();
        source.close();
        return row;
    }

    private static EditLocation edit(int id) {
        // The screen reads the row id from the "location" extra as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditLocation.class).putExtra("location", id);
        return Robolectric.buildActivity(EditLocation.class, intent).setup().get();
    }
}

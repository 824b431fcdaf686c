/*
 * Drives the SearchLocation screen in Robolectric and checks what it stores through the Phone
 * helpers. A place comes from a typed search or from the current-place button, and the label field
 * and icon choice complete it. Save then either writes one Location row and finishes with
 * RESULT_OK, or toasts and stays open when there is no place. Each test prepares the environment
 * before building the activity, then fills the fields and presses Save, and the assertions depend
 * on that order.
 */
package com.welveza.weatherphilippines;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welveza.weatherphilippines.Objects.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchLocation: a place, label and icon saved as a row; refusal without a place. */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationTest {

    @Test
    public void searchedPlaceTrimmedLabelAndChosenIconAreSaved() {
        Phone.setUpManila();
        // setup() runs create, start and resume, so the autocomplete fragment and buttons exist
        // before the test touches them.
        SearchLocation activity = Robolectric.buildActivity(SearchLocation.class).setup().get();
        // The later assertions expect this query to resolve to Makati at 14.5547, 121.0244, so the
        // result must be in place before Save is pressed.
        search(activity, "makati");
        ((EditText) activity.findViewById(R.id.txtLabel)).setText("  My office  ");
        // Index 3 is expected to store the school image, the fourth entry of the icon list in
        // SymbolsTest (House, City, Building, School).
        Phone.chooseIcon(activity, 3);
        activity.findViewById(R.id.btnSave).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Location row = Phone.onlyLocation();
        // The spaces around the typed label are trimmed before the row is written.
        assertEquals("My office", row.getLabel());
        assertEquals("Makati", row.getPlaceName());
        assertEquals(14.5547, row.getLat(), 1e-9);
        assertEquals(121.0244, row.getLong(), 1e-9);
        assertTrue(row.isIcon());
        assertFalse(row.getCurrentLoc());
        // sameAs compares pixels, so the stored bitmap must be the large variant of the chosen
        // icon.
        assertTrue(row.getImg().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.school_icon_large)));
    }

    @Test
    public void currentPlaceWithBlankLabelGetsTheBuildingIcon() {
        Phone.setUpBaguio();
        SearchLocation activity = Robolectric.buildActivity(SearchLocation.class).setup().get();
        Phone.tapCurrentLocation(activity);
        ((EditText) activity.findViewById(R.id.txtLabel)).setText("   ");
        activity.findViewById(R.id.btnSave).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Location row = Phone.onlyLocation();
        // A label of only spaces is stored as an empty string, and the row is still saved.
        assertEquals("", row.getLabel());
        Phone.assertBaguio(row);
        assertTrue(row.isIcon());
        // With no icon chosen, the building image is the one expected.
        assertTrue(row.getImg().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.building_icon_large)));
    }

    @Test
    public void withoutAPlaceNothingIsSaved() {
        // Location permission but no known location: the current-place lookup finds nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SearchLocation activity = Robolectric.buildActivity(SearchLocation.class).setup().get();
        // An unknown name yields the fail_locations toast rather than a place.
        search(activity, "Atlantis");
        assertEquals(activity.getString(R.string.fail_locations), ShadowToast.getTextOfLatestToast());
        Phone.tapCurrentLocation(activity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((EditText) activity.findViewById(R.id.txtLabel)).setText("Home");
        activity.findViewById(R.id.btnSave).performClick();
        // Without a place, Save shows alert_noplace, the activity stays open and no row is
        // written.
        assertEquals(activity.getString(R.string.alert_noplace), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(Phone.locations().isEmpty());

        // A known location now; the client is still connected from the first tap.
        Phone.setUpBaguio();
        // A second tap on the same activity now fills the autocomplete field, so the current-place
        // lookup runs again on each tap.
        Phone.tapCurrentLocation(activity);
        assertEquals("Baguio", ((EditText) activity.getFragmentManager().findFragmentById(R.id.pafLocation).getView()).getText().toString());
    }

    /** Types into the autocomplete field and presses the keyboard's search key. */
    private static void search(Activity activity, String text) {
        // The autocomplete fragment's root view is itself the EditText, so getView() is cast
        // directly.
        EditText field = (EditText) activity.getFragmentManager().findFragmentById(R.id.pafLocation).getView();
        field.setText(text);
        // IME_ACTION_SEARCH starts the search as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}

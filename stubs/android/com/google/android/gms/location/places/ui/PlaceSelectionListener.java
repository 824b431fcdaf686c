// Stand-in for Google Play services (PlaceSelectionListener), written for this project; not the vendor's code.
package com.google.android.gms.location.places.ui;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

/**
 * Told which place the autocomplete field matched, or that none did.
 */
public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);

    void onError(Status status);
}

// Stand-in for Google Play services (Place), written for this project; not the vendor's code.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * A named place: its gazetteer id and name, its coordinates and the locale its name is given in.
 */
public final class Place {
    private final String id;
    private final String name;
    private final LatLng latLng;
    private final Locale locale;

    Place(String id, String name, LatLng latLng, Locale locale) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
        this.locale = locale;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public Locale getLocale() {
        return locale;
    }
}

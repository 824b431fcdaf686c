// Stand-in for Google Play services (LatLng), written for this project; not the vendor's code.
package com.google.android.gms.maps.model;

/**
 * A point in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}

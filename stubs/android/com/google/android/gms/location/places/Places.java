// Stand-in for Google Play services (Places), written for this project; not the vendor's code.
package com.google.android.gms.location.places;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * Entry point of the place services. Place detection runs on the device: the last known location,
 * named after the nearest gazetteer place.
 */
public final class Places {
    public static final String GEO_DATA_API = "Places.GEO_DATA_API";
    public static final String PLACE_DETECTION_API = "Places.PLACE_DETECTION_API";
    public static final PlaceDetection PlaceDetectionApi = new PlaceDetection();

    private Places() {}

    /** Finds the device's current place. */
    public static final class PlaceDetection {
        private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

        private PlaceDetection() {}

        /**
         * Throws SecurityException without ACCESS_FINE_LOCATION. The filter is not used. The buffer
         * is empty when no provider has a last known location.
         */
        public PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(GoogleApiClient client, Object filter) {
            Context context = client.getContext().getApplicationContext();
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
                throw new SecurityException("ACCESS_FINE_LOCATION is not granted");

            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : PROVIDERS) {
                Location l = null;
                try {
                    l = lm.getLastKnownLocation(provider);
                } catch (IllegalArgumentException e) {
                    // provider absent on this device
                }
                if (l != null && (best == null || l.getTime() > best.getTime()))
                    best = l;
            }

            Place place = best == null ? null : Gazetteer.nearest(best.getLatitude(), best.getLongitude());
            return new PendingResult<>(new PlaceLikelihoodBuffer(place));
        }
    }
}

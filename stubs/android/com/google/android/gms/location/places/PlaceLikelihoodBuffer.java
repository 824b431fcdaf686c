// Stand-in for Google Play services (PlaceLikelihoodBuffer), written for this project; not the vendor's code.
package com.google.android.gms.location.places;

/**
 * The candidates for the current place: one, or none when the device has no known location.
 */
public class PlaceLikelihoodBuffer {
    private final Place place;

    PlaceLikelihoodBuffer(Place place) {
        this.place = place;
    }

    /** Throws IllegalStateException for an index past the candidates (any index when empty). */
    public Likelihood get(int index) {
        if (place == null || index != 0)
            throw new IllegalStateException("No place at index " + index);
        return new Likelihood(place);
    }

    /** One candidate. */
    public static final class Likelihood {
        private final Place place;

        Likelihood(Place place) {
            this.place = place;
        }

        public Place getPlace() {
            return place;
        }
    }
}

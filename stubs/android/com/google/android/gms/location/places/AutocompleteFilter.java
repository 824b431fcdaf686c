// Stand-in for Google Play services (AutocompleteFilter), written for this project; not the vendor's code.
package com.google.android.gms.location.places;

/**
 * Limits autocomplete matches to one country code.
 */
public class AutocompleteFilter {
    final String country;

    private AutocompleteFilter(String country) {
        this.country = country;
    }

    public static class Builder {
        private String country;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country);
        }
    }
}

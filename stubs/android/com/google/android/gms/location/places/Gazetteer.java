// Part of the Google Play services stand-in written for this project (not the vendor's code):
// the small gazetteer behind place detection and autocomplete.
package com.google.android.gms.location.places;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.maps.model.LatLng;

/**
 * Places read from gazetteer.csv (id,name,lat,lng,country; # lines skipped) beside this class on
 * the class path.
 */
public final class Gazetteer {
    private static List<String[]> rows;

    private Gazetteer() {}

    private static synchronized List<String[]> rows() {
        if (rows == null) {
            rows = new ArrayList<>();
            try (InputStream in = Gazetteer.class.getResourceAsStream("gazetteer.csv")) {
                if (in == null)
                    return rows;
                BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = r.readLine()) != null) {
                    String[] f = line.trim().split(",");
                    if (f.length == 5 && !f[0].equals("id") && !f[0].startsWith("#"))
                        rows.add(f);
                }
            } catch (IOException e) {
                rows.clear();
            }
        }
        return rows;
    }

    private static Place toPlace(String[] f) {
        return new Place(f[0], f[1], new LatLng(Double.parseDouble(f[2]), Double.parseDouble(f[3])),
                Locale.getDefault());
    }

    /**
     * A place at the given point, named after (and with the id of) the nearest gazetteer place;
     * null when the gazetteer is empty.
     */
    static Place nearest(double lat, double lng) {
        String[] best = null;
        double bestD = Double.MAX_VALUE;
        for (String[] f : rows()) {
            double dLat = Double.parseDouble(f[2]) - lat;
            double dLng = (Double.parseDouble(f[3]) - lng) * Math.cos(Math.toRadians(lat));
            double d = dLat * dLat + dLng * dLng;
            if (d < bestD) {
                bestD = d;
                best = f;
            }
        }
        return best == null ? null : new Place(best[0], best[1], new LatLng(lat, lng), Locale.getDefault());
    }

    /**
     * The first place, within the filter's country (no filter: all), whose name starts with the
     * text, else the first that contains it, ignoring case; null when none matches.
     */
    public static Place match(CharSequence text, AutocompleteFilter filter) {
        String q = text == null ? "" : text.toString().trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty())
            return null;
        String[] contains = null;
        for (String[] f : rows()) {
            if (filter != null && filter.country != null && !f[4].equalsIgnoreCase(filter.country))
                continue;
            String name = f[1].toLowerCase(Locale.ROOT);
            if (name.startsWith(q))
                return toPlace(f);
            if (contains == null && name.contains(q))
                contains = f;
        }
        return contains == null ? null : toPlace(contains);
    }
}

/*
 * Static lookups over saved locations. Each opens a UserLocationDataSource, reads all rows in
 * descending Id order, closes it and then filters the list in memory. A location counts as
 * current, or default, when its current-location flag is set.
 */
package com.welveza.weatherphilippines.Database;

import android.content.Context;

import com.welveza.weatherphilippines.Objects.Location;

import java.util.ArrayList;
import java.util.List;

public class UserLocationRetriever {

    /**
     * Linear scan over all rows; returns null when no saved location has this id.
     */
    public static Location getSavedLocationByID(Context context, int id){

        UserLocationDataSource ulds = new UserLocationDataSource(context);
        ulds.open();
        List<Location> locations = ulds.getAllLocations();
        ulds.close();

        for (Location location : locations) {
            if(location.getId() == id){
                return location;
            }
        }

        return null;
    }

    public static boolean hasDefault(Context context){
        boolean hasDefault = false;

        UserLocationDataSource ulds = new UserLocationDataSource(context);
        ulds.open();
        List<Location> locations = ulds.getAllLocations();
        ulds.close();

        for (Location loc : locations) {
            if (loc.getCurrentLoc() == true) {
                hasDefault = true;
                break;
            }
        }

        return hasDefault;
    }

    /**
     * Returns the first flagged row in descending Id order, which is the highest Id if several are
     * flagged, or null if none is.
     */
    public static Location getCurrentLoc(Context context){
        UserLocationDataSource ulds = new UserLocationDataSource(context);
        ulds.open();
        List<Location> locations = ulds.getAllLocations();
        ulds.close();

        for (Location loc : locations) {
            if (loc.getCurrentLoc() == true) {
                return loc;
            }
        }

        return null;
    }

    /**
     * Example: with ids 3, 2, 1 and row 2 flagged, true gives [2, 3, 1] and false gives [3, 1].
     * Flagged rows are left out of the loop and put first only when asked for.
     */
    public static List<Location> getAllLocations(Context context, boolean displayCurrentLocation){
        UserLocationDataSource ulds = new UserLocationDataSource(context);
        ulds.open();
        List<Location> locations = ulds.getAllLocations();
        ulds.close();

        List<Location> displayedLocations = new ArrayList<>();

        if(displayCurrentLocation){
            // Reads the whole table a second time to find the current location.
            Location curr = getCurrentLoc(context);
            if(curr != null) {
                displayedLocations.add(curr);
            }
        }

        for (Location loc : locations) {
            if(!loc.getCurrentLoc()) {
                displayedLocations.add(loc);
            }
        }

        return displayedLocations;
    }
}

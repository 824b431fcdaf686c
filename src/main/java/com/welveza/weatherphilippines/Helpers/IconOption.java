/*
 * Describes one selectable place icon as a display name plus four drawable resource ids, one for a
 * list and three for different sizes, and supplies two fixed catalogs of such icons.
 * getAllIconsWithMarker returns eleven entries: house through beach, then a plain Marker entry.
 * getAllIcons returns only the first ten, in the same order. Both factories build new IconOption
 * objects on every call, so a caller can edit the returned list or its entries without changing
 * later results. Every field is an int or a String, so the Serializable instance can be stored or
 * passed on whole; the ints are resource ids and stay meaningful only within the same build of the
 * app.
 */
package com.welveza.weatherphilippines.Helpers;

import com.welveza.weatherphilippines.R;

import java.io.Serializable;
import java.util.ArrayList;

public class IconOption implements Serializable{



    /**
     * Drawable id of the image shown when the icon is offered in a list.
     */
    private int iconImgFile;
    /**
     * Label shown with the icon, for example House or Beach in the catalogs below.
     */
    private String name ;
    /**
     * This field and the two after it hold the big, large and medium drawable ids; this class only
     * stores them, and which size gets drawn is up to the caller.
     */
    private int bigIconFile;
    private int largeIconFile;
    private int mediumIconFile;

    /**
     * Arguments come in the order list image, name, big, large, medium. Four of them are plain
     * ints, so passing the sizes in another order still compiles and shows up only as the wrong
     * picture.
     */
    public IconOption(int _iconImgFile, String _name, int _bigIconFile, int _largeIconFile, int _mediumIconFile){
        iconImgFile = _iconImgFile;
        name = _name;
        bigIconFile = _bigIconFile;
        largeIconFile = _largeIconFile;
        mediumIconFile = _mediumIconFile;
    }



    /**
     * The getters and setters below read or overwrite a single field with no checks, so any int
     * can be stored, including one that is not a drawable id.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconImgFile() {
        return iconImgFile;
    }

    public void setIconImgFile(int iconImgFile) {
        this.iconImgFile = iconImgFile;
    }

    public int getBigIconFile() {
        return bigIconFile;
    }

    public void setBigIconFile(int bigIconFile) {
        this.bigIconFile = bigIconFile;
    }

    public int getLargeIconFile() {
        return largeIconFile;
    }

    public void setLargeIconFile(int largeIconFile) {
        this.largeIconFile = largeIconFile;
    }

    public int getMediumIconFile() {
        return mediumIconFile;
    }

    public void setMediumIconFile(int mediumIconFile) {
        this.mediumIconFile = mediumIconFile;
    }





    /**
     * Builds the full catalog with the generic Marker entry last, at index 10, so positions 0 to 9
     * match getAllIcons entry for entry.
     */
    public static ArrayList<IconOption> getAllIconsWithMarker(){
        ArrayList<IconOption> Icons = new ArrayList<>();

        //create house marker
        int houseListIcon = R.drawable.house_icon_list;
        // The names are literal strings, not string resources, so they read the same under every
        // language setting.
        String houseName = "House";
        int houseIconBig = R.drawable.house_icon_big;
        int houseIconLarge = R.drawable.house_icon_large;
        int houseIconMedium = R.drawable.house_icon_medium;



        Icons.add(new IconOption(houseListIcon, houseName, houseIconBig, houseIconLarge, houseIconMedium));


        //city marker

        int cityListIcon = R.drawable.city_icon_list;
        String cityName = "City";
        int cityIconBig= R.drawable.city_icon_big;
        int cityIconLarge= R.drawable.city_icon_large;
        int cityIconMedium= R.drawable.city_icon_medium;

        Icons.add(new IconOption(cityListIcon, cityName, cityIconBig, cityIconLarge, cityIconMedium));


        //building marker
        int bldgListIcon = R.drawable.building_icon_list;
        String bldgName = "Building";
        int bldgIconBig= R.drawable.building_icon_big;
        int bldgIconLarge= R.drawable.building_icon_large;
        int bldgIconMedium= R.drawable.building_icon_medium;

        Icons.add(new IconOption(bldgListIcon, bldgName, bldgIconBig, bldgIconLarge, bldgIconMedium));


        //school marker
        int schoolListIcon = R.drawable.school_icon_list;
        String schoolName = "School";
        int schoolIconBig = R.drawable.school_icon_big;
        int schoolIconLarge = R.drawable.school_icon_large;
        int schoolIconMedium = R.drawable.school_icon_medium;

        Icons.add(new IconOption(schoolListIcon, schoolName, schoolIconBig, schoolIconLarge, schoolIconMedium));


        //hospital marker
        int hospListIcon = R.drawable.hospital_icon_list;
        String hospName = "Hospital";
        int hospIconBig = R.drawable.hospital_icon_big;
        int hospIconLarge = R.drawable.hospital_icon_large;
        int hospIconMedium = R.drawable.hospital_icon_medium;

        Icons.add(new IconOption(hospListIcon, hospName, hospIconBig, hospIconLarge, hospIconMedium));


        //church marker
        int churchListIcon = R.drawable.church_icon_list;
        String churchName = "Church";
        int churchIconBig = R.drawable.church_icon_big;
        int churchIconLarge = R.drawable.church_icon_large;
        int churchIconMedium = R.drawable.church_icon_medium;

        Icons.add(new IconOption(churchListIcon, churchName, churchIconBig, churchIconLarge, churchIconMedium));

        //airport marker
        int airportListIcon = R.drawable.airplane_icon_list;
        // The airport entry takes its list and medium images from the airplane drawables and its
        // big and large images from the airport drawables. Renaming either set means updating this
        // block and the matching block in getAllIcons.
        String airportName = "Airport";
        int airportIconBig = R.drawable.airport_icon_big;
        int airportIconLarge = R.drawable.airport_icon_large;
        int airportIconMedium = R.drawable.airplane_icon_medium;

        Icons.add(new IconOption(airportListIcon, airportName, airportIconBig, airportIconLarge, airportIconMedium));


        //bank marker
        int bankListIcon = R.drawable.bank_icon_list;
        String bankName = "Bank";
        int bankIconBig = R.drawable.bank_icon_big;
        int bankIconLarge = R.drawable.bank_icon_large;
        int bankIconMedium = R.drawable.bank_icon_medium;

        Icons.add(new IconOption(bankListIcon, bankName, bankIconBig, bankIconLarge, bankIconMedium));


        //park marker
        int parkListIcon = R.drawable.park_icon_list;
        String parkName = "Park";
        int parkIconBig = R.drawable.park_icon_big;
        int parkIconLarge = R.drawable.park_icon_large;
        int parkIconMedium = R.drawable.park_icon_medium;

        Icons.add(new IconOption(parkListIcon, parkName, parkIconBig, parkIconLarge, parkIconMedium));

        //beach marker

        int beachListIcon = R.drawable.beach_icon_list;
        String beachName = "Beach";
        int beachIconBig = R.drawable.beach_icon_big;
        int beachIconLarge = R.drawable.beach_icon_large;
        int beachIconMedium = R.drawable.beach_icon_medium;


        Icons.add(new IconOption(beachListIcon, beachName, beachIconBig, beachIconLarge, beachIconMedium));

        //normal marker, no Icon
        int markerListIcon = R.drawable.marker_list;
        // The plain Marker entry uses only the generic marker drawables and appears only in this
        // catalog.
        String markerName = "Marker";
        int markerIconBig = R.drawable.marker_big;
        int markerIconLarge = R.drawable.marker_large;
        int markerIconMedium = R.drawable.marker_medium;
        Icons.add(new IconOption(markerListIcon, markerName, markerIconBig, markerIconLarge, markerIconMedium));


        // Eleven entries in fixed order; any index into this list refers to that order.
        return Icons;
    }



    /**
     * The same ten place icons in the same order as getAllIconsWithMarker, without the trailing
     * Marker entry, so a choice made from this list is never the plain marker.
     */
    public static ArrayList<IconOption> getAllIcons(){
        ArrayList<IconOption> Icons = new ArrayList<>();

        //create house marker
        int houseListIcon = R.drawable.house_icon_list;
        String houseName = "House";
        int houseIconBig = R.drawable.house_icon_big;
        int houseIconLarge = R.drawable.house_icon_large;
        int houseIconMedium = R.drawable.house_icon_medium;



        Icons.add(new IconOption(houseListIcon, houseName, houseIconBig, houseIconLarge, houseIconMedium));


        //city marker

        int cityListIcon = R.drawable.city_icon_list;
        String cityName = "City";
        int cityIconBig= R.drawable.city_icon_big;
        int cityIconLarge= R.drawable.city_icon_large;
        int cityIconMedium= R.drawable.city_icon_medium;

        Icons.add(new IconOption(cityListIcon, cityName, cityIconBig, cityIconLarge, cityIconMedium));


        //building marker
        int bldgListIcon = R.drawable.building_icon_list;
        String bldgName = "Building";
        int bldgIconBig= R.drawable.building_icon_big;
        int bldgIconLarge= R.drawable.building_icon_large;
        int bldgIconMedium= R.drawable.building_icon_medium;

        Icons.add(new IconOption(bldgListIcon, bldgName, bldgIconBig, bldgIconLarge, bldgIconMedium));


        //school marker
        int schoolListIcon = R.drawable.school_icon_list;
        String schoolName = "School";
        int schoolIconBig = R.drawable.school_icon_big;
        int schoolIconLarge = R.drawable.school_icon_large;
        int schoolIconMedium = R.drawable.school_icon_medium;

        Icons.add(new IconOption(schoolListIcon, schoolName, schoolIconBig, schoolIconLarge, schoolIconMedium));


        //hospital marker
        int hospListIcon = R.drawable.hospital_icon_list;
        String hospName = "Hospital";
        int hospIconBig = R.drawable.hospital_icon_big;
        int hospIconLarge = R.drawable.hospital_icon_large;
        int hospIconMedium = R.drawable.hospital_icon_medium;

        Icons.add(new IconOption(hospListIcon, hospName, hospIconBig, hospIconLarge, hospIconMedium));


        //church marker
        int churchListIcon = R.drawable.church_icon_list;
        String churchName = "Church";
        int churchIconBig = R.drawable.church_icon_big;
        int churchIconLarge = R.drawable.church_icon_large;
        int churchIconMedium = R.drawable.church_icon_medium;

        Icons.add(new IconOption(churchListIcon, churchName, churchIconBig, churchIconLarge, churchIconMedium));

        //airport marker
        int airportListIcon = R.drawable.airplane_icon_list;
        String airportName = "Airport";
        int airportIconBig = R.drawable.airport_icon_big;
        int airportIconLarge = R.drawable.airport_icon_large;
        int airportIconMedium = R.drawable.airplane_icon_medium;

        Icons.add(new IconOption(airportListIcon, airportName, airportIconBig, airportIconLarge, airportIconMedium));


        //bank marker
        int bankListIcon = R.drawable.bank_icon_list;
        String bankName = "Bank";
        int bankIconBig = R.drawable.bank_icon_big;
        int bankIconLarge = R.drawable.bank_icon_large;
        int bankIconMedium = R.drawable.bank_icon_medium;

        Icons.add(new IconOption(bankListIcon, bankName, bankIconBig, bankIconLarge, bankIconMedium));


        //park marker
        int parkListIcon = R.drawable.park_icon_list;
        String parkName = "Park";
        int parkIconBig = R.drawable.park_icon_big;
        int parkIconLarge = R.drawable.park_icon_large;
        int parkIconMedium = R.drawable.park_icon_medium;

        Icons.add(new IconOption(parkListIcon, parkName, parkIconBig, parkIconLarge, parkIconMedium));

        //beach marker

        int beachListIcon = R.drawable.beach_icon_list;
        String beachName = "Beach";
        int beachIconBig = R.drawable.beach_icon_big;
        int beachIconLarge = R.drawable.beach_icon_large;
        int beachIconMedium = R.drawable.beach_icon_medium;


        Icons.add(new IconOption(beachListIcon, beachName, beachIconBig, beachIconLarge, beachIconMedium));


        // Ten entries. A new place icon must be added to both factories to keep their first ten
        // positions aligned.
        return Icons;
    }

}

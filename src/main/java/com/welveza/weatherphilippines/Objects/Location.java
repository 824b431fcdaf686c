package com.welveza.weatherphilippines.Objects;

import android.graphics.Bitmap;

/**
 * One row of the "Locations" table. Not read by Gson; the longitude field is named lng because
 * long is a keyword, while its accessors keep the names getLong/setLong.
 */
public class Location {
    private int id;
    private String label;
    private String placeName;
    private String placeID;
    private Double lat;
    private Double lng;
    private boolean isIcon;
    private Bitmap img;
    private boolean currentLoc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPlaceID() {
        return placeID;
    }

    public void setPlaceID(String placeID) {
        this.placeID = placeID;
    }

    /**
     * Null until set; callers that unbox it to double need a set value.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLong() {
        return lng;
    }

    public void setLong(Double lng) {
        this.lng = lng;
    }

    /**
     * True when img is one of the bundled icons, false when it is a photo.
     */
    public boolean isIcon() {
        return isIcon;
    }

    public void setIcon(boolean isIcon) {
        this.isIcon = isIcon;
    }

    public Bitmap getImg() {
        return img;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    /**
     * True for the single "Current Location" row.
     */
    public boolean getCurrentLoc() {
        return currentLoc;
    }

    public void setCurrentLoc(boolean currentLoc) {
        this.currentLoc = currentLoc;
    }
}

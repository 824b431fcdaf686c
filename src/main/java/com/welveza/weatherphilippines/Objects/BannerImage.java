/*
 * Mutable holder with the same four fields as Banner, but keeping the image as an Android Bitmap
 * instead of a String; every accessor just reads or writes its own field.
 */
package com.welveza.weatherphilippines.Objects;

import android.graphics.Bitmap;

public class BannerImage {
    private int bannerID;
    /**
     * Stays null until setImage is called, and getImage returns the stored reference itself rather
     * than a copy.
     */
    private Bitmap image;
    private String bannerType;
    private String dateUploaded;

    public int getBannerID() {
        return bannerID;
    }

    public void setBannerID(int bannerID) {
        this.bannerID = bannerID;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getDateUploaded() {
        return dateUploaded;
    }

    public void setDateUploaded(String dateUploaded) {
        this.dateUploaded = dateUploaded;
    }
}

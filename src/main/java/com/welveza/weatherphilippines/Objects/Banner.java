/*
 * Plain mutable record of a banner's numeric ID, image, type and upload date, filled through
 * setters and read back through getters with no validation or conversion.
 */
package com.welveza.weatherphilippines.Objects;

public class Banner {
    private int bannerID;
    /**
     * Held as a String here, while BannerImage carries the same four fields with an
     * android.graphics.Bitmap in this place.
     */
    private String image;
    private String bannerType;
    private String dateUploaded;

    public void setBannerID(int bannerID) {
        this.bannerID = bannerID;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }
    public void setDateUploaded(String dateUploaded) {
        this.dateUploaded = dateUploaded;
    }
    public int getBannerID() {
        return bannerID;
    }
    public String getImage() {
        return image;
    }
    public String getBannerType() {
        return bannerType;
    }
    public String getDateUploaded() {
        return dateUploaded;
    }

}

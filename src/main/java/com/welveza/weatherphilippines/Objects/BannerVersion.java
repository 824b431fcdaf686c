/*
 * A plain holder for the banner set's version code and modification date, written through its
 * setters and read back through its getters, with no logic of its own.
 */
package com.welveza.weatherphilippines.Objects;

/**
 * The banner set's version; versionCode reads 0 until set.
 */
public class BannerVersion {
    private int versionCode;
    /**
     * Null until set.
     */
    private String dateModified;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }
}

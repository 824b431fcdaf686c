/*
 * Pairs two strings, a modified value and a color, with plain accessors that store and return them
 * unchanged, null included.
 */
package com.welveza.weatherphilippines.Objects.Widget;

public class RainEntity {

    private String modified;

    private String color;

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

/*
 * Pairs two strings, a modified value and a color, with accessors that store and return them
 * unchanged; its shape matches RainEntity.
 */
package com.welveza.weatherphilippines.Objects.Widget;

public class WindEntity {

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

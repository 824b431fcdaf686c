/*
 * Mutable pair of text values, modified and color, each read and written unchanged through its
 * getter and setter, with no parsing.
 */
package com.welveza.weatherphilippines.Objects.ReadingObjects;

public class RainEntity {
    private String modified;
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }


}

package com.welveza.weatherphilippines.Objects;

/**
 * The combined warning that WarningManager gives: the label, the resolved colour value for
 * backgrounds, and the name of the higher input level ("green" to "violet").
 */
public class WarningSet {
    private String warning;
    private int color;
    private String finalColor;

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    /**
     * A colour int (already resolved from the resources), not a resource id.
     */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getFinalColor() {
        return finalColor;
    }

    public void setFinalColor(String finalColor) {
        this.finalColor = finalColor;
    }
}

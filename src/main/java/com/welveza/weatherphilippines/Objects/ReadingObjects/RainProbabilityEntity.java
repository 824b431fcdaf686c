/*
 * Holds TimeStamp as text and Probability as a double, so an unset probability reads as 0.0 rather
 * than null and can't be told from a real zero.
 */
package com.welveza.weatherphilippines.Objects.ReadingObjects;

public class RainProbabilityEntity {

    private String TimeStamp;
    private double Probability;

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public double getProbability() {
        return Probability;
    }

    public void setProbability(double probability) {
        Probability = probability;
    }


}

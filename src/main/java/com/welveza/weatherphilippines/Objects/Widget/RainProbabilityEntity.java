/*
 * Pairs a text timestamp with an integer probability; the timestamp is never parsed and the
 * probability is unchecked, reading 0 until set.
 */
package com.welveza.weatherphilippines.Objects.Widget;

public class RainProbabilityEntity {

    private String TimeStamp;

    private int Probability;

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public int getProbability() {
        return Probability;
    }

    public void setProbability(int Probability) {
        this.Probability = Probability;
    }
}

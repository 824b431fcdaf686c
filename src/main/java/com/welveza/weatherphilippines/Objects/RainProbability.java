/*
 * Serializable holder of a cycle string plus two lists, stampw and pop; nothing here ties their
 * lengths together, so callers pairing entries by index must check both sizes first.
 */
package com.welveza.weatherphilippines.Objects;

import java.io.Serializable;
import java.util.List;

public class RainProbability implements Serializable {
    private String cycle;
    private List<String> stampw;
    private List<Double> pop;


    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }


    public List<String> getStampw() {
        return stampw;
    }

    public void setStampw(List<String> stampw) {
        this.stampw = stampw;
    }

    public List<Double> getPop() {
        return pop;
    }

    public void setPop(List<Double> pop) {
        this.pop = pop;
    }


}

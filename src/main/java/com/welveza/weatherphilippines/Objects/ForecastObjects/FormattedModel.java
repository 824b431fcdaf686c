package com.welveza.weatherphilippines.Objects.ForecastObjects;

import java.io.Serializable;
import java.util.List;

/**
 * The forecast grouped by day, as ForecastFormatter builds it. Passed in a Bundle, so the list
 * must hold Serializable items (DaySet is).
 */
public class FormattedModel implements Serializable {

    private List<DaySet> daySets;

    public List<DaySet> getDaySets() {
        return daySets;
    }

    public void setDaySets(List<DaySet> daySets) {
        this.daySets = daySets;
    }
}

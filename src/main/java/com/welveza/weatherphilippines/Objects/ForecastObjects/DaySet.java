/*
 * Serializable pairing of a date string with a list of Multimodel ValuesEntity entries; getValues
 * hands back the stored list itself, so changes made through it show up in this object.
 */
package com.welveza.weatherphilippines.Objects.ForecastObjects;

import com.welveza.weatherphilippines.Objects.Multimodel.ValuesEntity;

import java.io.Serializable;
import java.util.List;

public class DaySet implements Serializable {
    private String strDate;
    List<ValuesEntity> values;

    public String getStrDate() {
        return strDate;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public List<ValuesEntity> getValues() {
        return values;
    }

    public void setValues(List<ValuesEntity> values) {
        this.values = values;
    }

}

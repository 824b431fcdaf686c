package com.welveza.weatherphilippines.Objects.Multimodel;

import java.io.Serializable;
import java.util.List;

/**
 * The hourly values in the order the API sends them; null until set.
 */
public class MmEntity implements Serializable {

    private List<ValuesEntity> values;

    public List<ValuesEntity> getValues() {
        return values;
    }

    public void setValues(List<ValuesEntity> values) {
        this.values = values;
    }
}

package com.welveza.weatherphilippines.Objects.Multimodel;

import java.io.Serializable;

/**
 * One hourly forecast value. timestamp is text in "yyyy-MM-dd HH:mm:ss"; both fields read null
 * until set.
 */
public class ValuesEntity implements Serializable {

    private String timestamp;
    private DataEntity data;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }
}

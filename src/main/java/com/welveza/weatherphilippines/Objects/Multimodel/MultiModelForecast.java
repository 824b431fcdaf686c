/*
 * Serializable wrapper around one MmEntity reference, which stays null until setMm is called.
 */
package com.welveza.weatherphilippines.Objects.Multimodel;

import java.io.Serializable;

public class MultiModelForecast implements Serializable {

    private MmEntity mm;

    public MmEntity getMm() {
        return mm;
    }

    public void setMm(MmEntity mm) {
        this.mm = mm;
    }
}

/*
 * Groups a ReadingAndWarningEntity with a multimodel MmEntity so that both travel as one object;
 * the two references are independent and either is null until set.
 */
package com.welveza.weatherphilippines.Objects.Widget;

import com.welveza.weatherphilippines.Objects.Multimodel.MmEntity;

public class ReadingAndWarning4HoursForecastEntity {

    private ReadingAndWarningEntity Reading_And_Warning;

    private MmEntity mm;

    public ReadingAndWarningEntity getReading_And_Warning() {
        return Reading_And_Warning;
    }

    public void setReading_And_Warning(ReadingAndWarningEntity Reading_And_Warning) {
        this.Reading_And_Warning = Reading_And_Warning;
    }

    public MmEntity getMm() {
        return mm;
    }

    public void setMm(MmEntity mm) {
        this.mm = mm;
    }
}

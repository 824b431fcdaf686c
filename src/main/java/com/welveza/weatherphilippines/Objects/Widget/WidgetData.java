/*
 * Wraps a single ReadingAndWarning4HoursForecastEntity as the top level of widget data; that one
 * field, null until set, is its only content.
 */
package com.welveza.weatherphilippines.Objects.Widget;

public class WidgetData {
    private ReadingAndWarning4HoursForecastEntity Reading_And_Warning_4_Hours_Forecast;

    public ReadingAndWarning4HoursForecastEntity getReading_And_Warning_4_Hours_Forecast() {
        return Reading_And_Warning_4_Hours_Forecast;
    }

    public void setReading_And_Warning_4_Hours_Forecast(ReadingAndWarning4HoursForecastEntity Reading_And_Warning_4_Hours_Forecast) {
        this.Reading_And_Warning_4_Hours_Forecast = Reading_And_Warning_4_Hours_Forecast;
    }
}

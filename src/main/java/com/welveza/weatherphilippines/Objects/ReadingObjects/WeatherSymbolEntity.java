/*
 * Pairs a DayNight string with a WeatherSymbol string; the setters can assign without this.
 * because their lower-case parameters don't shadow the capitalised fields.
 */
package com.welveza.weatherphilippines.Objects.ReadingObjects;

public class WeatherSymbolEntity {

    private String DayNight;
    private String WeatherSymbol;

    public String getDayNight() {
        return DayNight;
    }

    public void setDayNight(String dayNight) {
        DayNight = dayNight;
    }

    public String getWeatherSymbol() {
        return WeatherSymbol;
    }

    public void setWeatherSymbol(String weatherSymbol) {
        WeatherSymbol = weatherSymbol;
    }


}

/*
 * Pairs a day/night marker with a weather symbol, both Strings stored and returned unchanged;
 * nothing ties a symbol to a particular day/night value.
 */
package com.welveza.weatherphilippines.Objects.Widget;

public class WeatherSymbolEntity {

    private String DayNight;

    private String WeatherSymbol;

    public String getDayNight() {
        return DayNight;
    }

    public void setDayNight(String DayNight) {
        this.DayNight = DayNight;
    }

    public String getWeatherSymbol() {
        return WeatherSymbol;
    }

    public void setWeatherSymbol(String WeatherSymbol) {
        this.WeatherSymbol = WeatherSymbol;
    }
}

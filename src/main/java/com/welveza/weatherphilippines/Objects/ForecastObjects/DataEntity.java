/*
 * Carries one forecast step's weather values as a Serializable bean whose getters and setters each
 * read or replace a single field with no checks or conversion. The day/night flag, both symbols,
 * the temperature fields, dewpoint and pressure_msl are Strings, while humidity, wind,
 * precipitation, snow, cloud layers, sun, radiation and pop are doubles, so consumers must handle
 * the two kinds differently.
 */
package com.welveza.weatherphilippines.Objects.ForecastObjects;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's shape;
 * adding, removing or retyping a field changes it, and instances serialized earlier then fail to
 * deserialize with InvalidClassException.
 */
public class DataEntity  implements Serializable {

    private String daynight;
    private String weather_symbol;
    private String weather_symbol12h;
    /**
     * temperature through tmin12h are text, so any arithmetic or comparison needs parsing first,
     * and Double.parseDouble throws on a null or non-numeric value.
     */
    private String temperature;
    private String apparent_temperature;
    private String tmax12h;
    private String tmin12h;
    /**
     * Double fields start at 0.0 when never set, so an absent value can't be told apart from a
     * real zero; only the String fields can show absence through null.
     */
    private double relative_humidity;
    private String dewpoint;
    private double wind_direction;
    private double wind_speed;
    private double gusts1h;
    /**
     * The one-hour and three-hour precipitation values are stored independently, and nothing here
     * keeps them consistent with each other; the same holds for snow1h and snow3h.
     */
    private double precipitation1h;
    private double precipitation3h;
    private double snow1h;
    private double snow3h;
    private String pressure_msl;
    /**
     * The three cloud layers are separate doubles; no total is computed or stored here, so any
     * combined figure must be derived by the caller.
     */
    private double clouds_low;
    private double clouds_medium;
    private double clouds_high;
    private double sun;
    private double radiation;
    /**
     * pop has no range check, so setPop accepts any double, including negatives or NaN.
     */
    private double pop;

    public String getDaynight() {
        return daynight;
    }

    public void setDaynight(String daynight) {
        this.daynight = daynight;
    }

    public String getWeather_symbol() {
        return weather_symbol;
    }

    public void setWeather_symbol(String weather_symbol) {
        this.weather_symbol = weather_symbol;
    }

    public String getWeather_symbol12h() {
        return weather_symbol12h;
    }

    public void setWeather_symbol12h(String weather_symbol12h) {
        this.weather_symbol12h = weather_symbol12h;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getApparent_temperature() {
        return apparent_temperature;
    }

    public void setApparent_temperature(String apparent_temperature) {
        this.apparent_temperature = apparent_temperature;
    }

    public String getTmax12h() {
        return tmax12h;
    }

    public void setTmax12h(String tmax12h) {
        this.tmax12h = tmax12h;
    }

    public String getTmin12h() {
        return tmin12h;
    }

    public void setTmin12h(String tmin12h) {
        this.tmin12h = tmin12h;
    }

    public double getRelative_humidity() {
        return relative_humidity;
    }

    public void setRelative_humidity(double relative_humidity) {
        this.relative_humidity = relative_humidity;
    }

    public String getDewpoint() {
        return dewpoint;
    }

    public void setDewpoint(String dewpoint) {
        this.dewpoint = dewpoint;
    }

    public double getWind_direction() {
        return wind_direction;
    }

    public void setWind_direction(double wind_direction) {
        this.wind_direction = wind_direction;
    }

    public double getWind_speed() {
        return wind_speed;
    }

    public void setWind_speed(double wind_speed) {
        this.wind_speed = wind_speed;
    }

    public double getGusts1h() {
        return gusts1h;
    }

    public void setGusts1h(double gusts1h) {
        this.gusts1h = gusts1h;
    }

    public double getPrecipitation1h() {
        return precipitation1h;
    }

    public void setPrecipitation1h(double precipitation1h) {
        this.precipitation1h = precipitation1h;
    }

    public double getPrecipitation3h() {
        return precipitation3h;
    }

    public void setPrecipitation3h(double precipitation3h) {
        this.precipitation3h = precipitation3h;
    }

    public double getSnow1h() {
        return snow1h;
    }

    public void setSnow1h(double snow1h) {
        this.snow1h = snow1h;
    }

    public double getSnow3h() {
        return snow3h;
    }

    public void setSnow3h(double snow3h) {
        this.snow3h = snow3h;
    }

    public String getPressure_msl() {
        return pressure_msl;
    }

    public void setPressure_msl(String pressure_msl) {
        this.pressure_msl = pressure_msl;
    }

    public double getClouds_low() {
        return clouds_low;
    }

    public void setClouds_low(double clouds_low) {
        this.clouds_low = clouds_low;
    }

    public double getClouds_medium() {
        return clouds_medium;
    }

    public void setClouds_medium(double clouds_medium) {
        this.clouds_medium = clouds_medium;
    }

    public double getClouds_high() {
        return clouds_high;
    }

    public void setClouds_high(double clouds_high) {
        this.clouds_high = clouds_high;
    }

    public double getSun() {
        return sun;
    }

    public void setSun(double sun) {
        this.sun = sun;
    }

    public double getRadiation() {
        return radiation;
    }

    public void setRadiation(double radiation) {
        this.radiation = radiation;
    }

    public double getPop() {
        return pop;
    }

    public void setPop(double pop) {
        this.pop = pop;
    }


}

/*
 * Holds one station reading as Gson fills it, with each field named after its JSON key so the
 * default mapping finds it by name. All but one value stay as the API's text, units and all, so
 * callers that need a number must strip the unit first. ReadingsDataSource stores and restores the
 * whole entity, and the tests compare the round trip field by field.
 */
package com.welveza.weatherphilippines.Objects.ReadingObjects;

/**
 * A station reading. Every value but weather_symbol is text with its unit as the API sends it
 * ("31&deg;C", "70%", "2.5mm", "12kph"); local_time is "yyyyMMdd HH:mm:ss". All read null until
 * set.
 */
public class ReadingEntity {

    private String local_time;
    /**
     * In the tests this uses the same "yyyyMMdd HH:mm:ss" text as local_time.
     */
    private String update;
    private String status;
    /**
     * An object holding the day/night flag and the symbol name, not text. It may be null:
     * ReadingsDataSource then reads it back as an entity whose symbol is "-".
     */
    private WeatherSymbolEntity weather_symbol;
    private String temperature;
    private String precipitation;
    private String relative_humidity;
    /**
     * Text such as "45", with no unit attached, unlike the other values.
     */
    private String wind_direction;
    /**
     * The compass label, such as "NE", matching wind_direction.
     */
    private String wind_direction_description;
    private String wind_speed;
    private String wind_gust;
    private String dew_point;
    /**
     * The span the precipitation value covers, such as "1hr".
     */
    private String precipitation_hr_range;

    public String getLocal_time() {
        return local_time;
    }

    public void setLocal_time(String local_time) {
        this.local_time = local_time;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public WeatherSymbolEntity getWeather_symbol() {
        return weather_symbol;
    }

    public void setWeather_symbol(WeatherSymbolEntity weather_symbol) {
        this.weather_symbol = weather_symbol;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(String precipitation) {
        this.precipitation = precipitation;
    }

    public String getRelative_humidity() {
        return relative_humidity;
    }

    public void setRelative_humidity(String relative_humidity) {
        this.relative_humidity = relative_humidity;
    }

    public String getWind_direction() {
        return wind_direction;
    }

    public void setWind_direction(String wind_direction) {
        this.wind_direction = wind_direction;
    }

    public String getWind_direction_description() {
        return wind_direction_description;
    }

    public void setWind_direction_description(String wind_direction_description) {
        this.wind_direction_description = wind_direction_description;
    }

    public String getWind_speed() {
        return wind_speed;
    }

    public void setWind_speed(String wind_speed) {
        this.wind_speed = wind_speed;
    }

    public String getWind_gust() {
        return wind_gust;
    }

    public void setWind_gust(String wind_gust) {
        this.wind_gust = wind_gust;
    }

    public String getDew_point() {
        return dew_point;
    }

    public void setDew_point(String dew_point) {
        this.dew_point = dew_point;
    }

    public String getPrecipitation_hr_range() {
        return precipitation_hr_range;
    }

    public void setPrecipitation_hr_range(String precipitation_hr_range) {
        this.precipitation_hr_range = precipitation_hr_range;
    }
}

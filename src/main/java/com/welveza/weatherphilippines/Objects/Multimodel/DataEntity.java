/*
 * Serializable bean for one Multimodel forecast entry in which every value, including rain
 * amounts, probability, temperature, humidity, heat index and wind, is held as a String; each
 * accessor reads or replaces one field without parsing or checks.
 */
package com.welveza.weatherphilippines.Objects.Multimodel;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, changing the set or types of fields alters the computed one
 * and breaks reading instances serialized before the change.
 */
public class DataEntity implements Serializable {

    /**
     * Most fields start with a capital letter, so their setters can assign without this. because
     * each lower-camel-case parameter doesn't shadow its field; minRain and maxRain share their
     * parameter's spelling and therefore do need this.
     */
    private String DayNight;
    private String WeatherSymbol;
    private String TotalCloudCover;
    /**
     * minRain, RainValue, RainRange and maxRain are separate strings; nothing here builds
     * RainRange from the two bounds or checks their order, so whoever fills the object must set
     * them consistently.
     */
    private String minRain;
    private String RainValue;
    private String RainRange;
    private String maxRain;
    private String RainProbability;
    private String Temperature;
    private String RelativeHumidity;
    private String HeatIndex;
    /**
     * WindDirectionNum and WindDirection are independent strings, so updating one leaves the other
     * unchanged.
     */
    private String WindDirectionNum;
    private String WindDirection;
    private String WindSpeed;
    private String WindGust;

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

    public String getTotalCloudCover() {
        return TotalCloudCover;
    }

    public void setTotalCloudCover(String totalCloudCover) {
        TotalCloudCover = totalCloudCover;
    }

    public String getMinRain() {
        return minRain;
    }

    public void setMinRain(String minRain) {
        this.minRain = minRain;
    }

    public String getRainValue() {
        return RainValue;
    }

    public void setRainValue(String rainValue) {
        RainValue = rainValue;
    }

    public String getRainRange() {
        return RainRange;
    }

    public void setRainRange(String rainRange) {
        RainRange = rainRange;
    }

    public String getMaxRain() {
        return maxRain;
    }

    public void setMaxRain(String maxRain) {
        this.maxRain = maxRain;
    }

    public String getRainProbability() {
        return RainProbability;
    }

    public void setRainProbability(String rainProbability) {
        RainProbability = rainProbability;
    }

    public String getTemperature() {
        return Temperature;
    }

    public void setTemperature(String temperature) {
        Temperature = temperature;
    }

    public String getRelativeHumidity() {
        return RelativeHumidity;
    }

    public void setRelativeHumidity(String relativeHumidity) {
        RelativeHumidity = relativeHumidity;
    }

    public String getHeatIndex() {
        return HeatIndex;
    }

    public void setHeatIndex(String heatIndex) {
        HeatIndex = heatIndex;
    }

    public String getWindDirectionNum() {
        return WindDirectionNum;
    }

    public void setWindDirectionNum(String windDirectionNum) {
        WindDirectionNum = windDirectionNum;
    }

    public String getWindDirection() {
        return WindDirection;
    }

    public void setWindDirection(String windDirection) {
        WindDirection = windDirection;
    }

    public String getWindSpeed() {
        return WindSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        WindSpeed = windSpeed;
    }

    public String getWindGust() {
        return WindGust;
    }

    public void setWindGust(String windGust) {
        WindGust = windGust;
    }


}

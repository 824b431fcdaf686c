/*
 * Holds one set of weather values (day/night flag, symbol, cloud cover, rain amounts and chance,
 * temperature, humidity, heat index and wind), each kept as a String with a plain getter and
 * setter. No setter checks, parses or converts its input, so any value, null included, is stored
 * and returned unchanged, and a field never set reads back as null. Callers that need numbers must
 * parse the strings themselves.
 */
package com.welveza.weatherphilippines.Objects.Widget;

public class DataEntity {

    private String DayNight;

    private String WeatherSymbol;

    private String TotalCloudCover;

    /**
     * minRain, RainValue, RainRange and maxRain are stored independently, so nothing here keeps
     * the range in step with the minimum and maximum or checks that the minimum does not exceed
     * the maximum.
     */
    private String minRain;

    private String RainValue;

    private String RainRange;

    private String maxRain;

    /**
     * Kept as text even though it holds a probability, and no range is enforced here.
     */
    private String RainProbability;

    private String Temperature;

    private String RelativeHumidity;

    private String HeatIndex;

    /**
     * The numeric form of the wind direction is also a String and is not derived from
     * WindDirection below, so a caller that updates one must set the other itself to keep the two
     * in step.
     */
    private String WindDirectionNum;

    private String WindDirection;

    private String WindSpeed;

    private String WindGust;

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

    public String getTotalCloudCover() {
        return TotalCloudCover;
    }

    public void setTotalCloudCover(String TotalCloudCover) {
        this.TotalCloudCover = TotalCloudCover;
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

    public void setRainValue(String RainValue) {
        this.RainValue = RainValue;
    }

    public String getRainRange() {
        return RainRange;
    }

    public void setRainRange(String RainRange) {
        this.RainRange = RainRange;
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

    public void setRainProbability(String RainProbability) {
        this.RainProbability = RainProbability;
    }

    public String getTemperature() {
        return Temperature;
    }

    public void setTemperature(String Temperature) {
        this.Temperature = Temperature;
    }

    public String getRelativeHumidity() {
        return RelativeHumidity;
    }

    public void setRelativeHumidity(String RelativeHumidity) {
        this.RelativeHumidity = RelativeHumidity;
    }

    public String getHeatIndex() {
        return HeatIndex;
    }

    public void setHeatIndex(String HeatIndex) {
        this.HeatIndex = HeatIndex;
    }

    public String getWindDirectionNum() {
        return WindDirectionNum;
    }

    public void setWindDirectionNum(String WindDirectionNum) {
        this.WindDirectionNum = WindDirectionNum;
    }

    public String getWindDirection() {
        return WindDirection;
    }

    public void setWindDirection(String WindDirection) {
        this.WindDirection = WindDirection;
    }

    public String getWindSpeed() {
        return WindSpeed;
    }

    public void setWindSpeed(String WindSpeed) {
        this.WindSpeed = WindSpeed;
    }

    public String getWindGust() {
        return WindGust;
    }

    public void setWindGust(String WindGust) {
        this.WindGust = WindGust;
    }
}

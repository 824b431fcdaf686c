/*
 * Groups a reading, a weather warning, station info, a rain probability entry and a forecast flag
 * into one object; each slot is set independently and stays null until set.
 */
package com.welveza.weatherphilippines.Objects.ReadingObjects;

public class Reading_And_WarningEntity {
    private ReadingEntity reading;
    private WeatherWarningEntity weatherWarning;
    private WeatherStationInfoEntity weatherStationInfo;

    private RainProbabilityEntity rainProbability;
    /**
     * isForecast is a String rather than a boolean, so callers must compare its text, and no
     * accepted values are enforced here.
     */
    private String isForecast;

    public ReadingEntity getReading() {
        return reading;
    }

    public void setReading(ReadingEntity reading) {
        this.reading = reading;
    }

    public WeatherWarningEntity getWeatherWarning() {
        return weatherWarning;
    }

    public void setWeatherWarning(WeatherWarningEntity weatherWarning) {
        this.weatherWarning = weatherWarning;
    }

    public WeatherStationInfoEntity getWeatherStationInfo() {
        return weatherStationInfo;
    }

    public void setWeatherStationInfo(WeatherStationInfoEntity weatherStationInfo) {
        this.weatherStationInfo = weatherStationInfo;
    }

    /**
     * These accessors for the rainProbability field are named ...RainProbabilityEntity, so
     * property names derived from the accessors differ from the field name.
     */
    public RainProbabilityEntity getRainProbabilityEntity() {
        return rainProbability;
    }

    public void setRainProbabilityEntity(RainProbabilityEntity rainProbability) {
        this.rainProbability = rainProbability;
    }

    public String getIsForecast() {
        return isForecast;
    }

    public void setIsForecast(String isForecast) {
        this.isForecast = isForecast;
    }

}

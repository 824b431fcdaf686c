/*
 * Bundles a station reading, a weather warning, the station's details, a rain probability and a
 * forecast flag into one object. Each reference starts null and changes only through its setter,
 * and nothing checks that the parts belong to the same station or time.
 */
package com.welveza.weatherphilippines.Objects.Widget;

import com.welveza.weatherphilippines.Objects.ReadingObjects.ReadingEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.WeatherWarningEntity;

public class ReadingAndWarningEntity {

    private ReadingEntity reading;

    private WeatherWarningEntity weatherWarning;

    private WeatherStationInfoEntity weatherStationInfo;

    private RainProbabilityEntity rainProbability;

    /**
     * The forecast flag is a String, not a boolean, so callers must compare its text, and an unset
     * flag is null rather than false.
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

    public RainProbabilityEntity getRainProbability() {
        return rainProbability;
    }

    public void setRainProbability(RainProbabilityEntity rainProbability) {
        this.rainProbability = rainProbability;
    }

    public String getIsForecast() {
        return isForecast;
    }

    public void setIsForecast(String isForecast) {
        this.isForecast = isForecast;
    }
}

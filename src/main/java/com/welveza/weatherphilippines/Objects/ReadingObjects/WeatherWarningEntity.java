package com.welveza.weatherphilippines.Objects.ReadingObjects;

/**
 * The wind and rain warning levels; each is null until set.
 */
public class WeatherWarningEntity {

    private WindEntity wind;
    private RainEntity rain;

    public WindEntity getWind() {
        return wind;
    }

    public void setWind(WindEntity wind) {
        this.wind = wind;
    }

    public RainEntity getRain() {
        return rain;
    }

    public void setRain(RainEntity rain) {
        this.rain = rain;
    }
}

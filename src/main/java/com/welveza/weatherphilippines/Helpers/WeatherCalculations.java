/*
 * Static temperature helpers: Celsius/Fahrenheit conversion, rounding to a number of decimal
 * places, and a heat index that takes Celsius, evaluates a polynomial in Fahrenheit and converts
 * the result back.
 */
package com.welveza.weatherphilippines.Helpers;

public class WeatherCalculations {
    public static double convertToFarenheit(double tempCelcius){
        return ((9* tempCelcius)/5) + 32;
    }

    public static double convertToCelcius(double tempFarenheit){
        return ((tempFarenheit - 32)*5) /9;
    }

    //round to the given number of decimal places
    public static double round(double value, int places) {
        // A negative place count is rejected, since 10^places would fall below 1 and truncate to 0
        // as a long.
        if (places < 0) throw new IllegalArgumentException();

        // Scales so that rounding to a whole number keeps the wanted digits. For round(31.4567,
        // 2), the value becomes 3145.67, rounds to 3146 and divides back to 31.46.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    //compute for heat index using tempcelcius and relative humidity (the percentage value) of air
    //will return result in celcius
    public static double getHeatIndex(double tempCelcius, double relHumidity){
        double C1 = -42.379;
        double C2 =  2.04901523;
        double C3 =  10.14333127;
        double C4 =  -0.22475541;
        double C5 =  -6.83783 * Math.pow(10,-3);
        double C6=   -5.481717 * Math.pow(10,-2);
        double C7=   1.22874 * Math.pow(10,-3);
        double C8=   8.5282 * Math.pow(10,-4);
        double C9=   -1.99 * Math.pow(10,-6);

        // The coefficients apply to a Fahrenheit temperature, so the input is converted first. The
        // polynomial's result is converted back to Celsius and rounded to two places.
        double T = WeatherCalculations.convertToFarenheit(tempCelcius);

        double heatIndex = C2*T + C1 + C3*relHumidity + C4*T*relHumidity + C5*Math.pow(T,2) + (C6*Math.pow(relHumidity,2)) + C7*Math.pow(T,2)*relHumidity + C8*T*Math.pow(relHumidity,2) + C9*Math.pow(T,2)*Math.pow(relHumidity,2);

        return round(WeatherCalculations.convertToCelcius(heatIndex), 2);
    }
}

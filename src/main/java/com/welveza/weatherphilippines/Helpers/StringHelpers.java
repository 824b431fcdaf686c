/*
 * Static text helpers for weather display: removing the first and last characters of a trimmed
 * string, capping a string's length, formatting a decimal coordinate as degrees, minutes and
 * seconds, and turning a lowercase condition code plus a day/night flag into a readable label. The
 * methods keep no state and can be called in any order.
 */
package com.welveza.weatherphilippines.Helpers;

public class StringHelpers {

    /**
     * Trims whitespace, then drops the first and last characters without checking that they are
     * brackets, so " [1,2] " becomes "1,2". A trimmed input shorter than two characters makes
     * substring throw, because the end index ends up below the start index. Null input throws
     * NullPointerException.
     */
    public static String stripOuterJsonArrayBracket(String input){
        return input.trim().substring(1,input.trim().length()-1);
    }

    /**
     * Keeps at most the first length characters and returns a shorter input whole. For example,
     * "Cloudy" with length 3 gives "Clo", and with length 10 gives "Cloudy". A negative length
     * makes substring throw.
     */
    public static String cutIfLong(String input, int length){
        return input.substring(0, Math.min(input.length(), length));
    }

    /**
     * Takes the whole degrees from the int cast, then scales the fractional part by 60 twice to
     * get minutes and then seconds, truncating each step rather than rounding. For 14.5995,
     * degrees is 14, 0.5995*60 = 35.97 gives minutes 35, and 0.97*60 ≈ 58.2 gives seconds 58, so
     * the result is 14°35'58".
     */
    public static String decimalToDMS(double coord) {
        String output;

        // Java's % keeps the sign of the dividend, so a negative coordinate carries the sign into
        // each part. For example, -120.5 yields "-120°-30'0"".
        double d = coord % 1;
        double m;

        int degrees = (int) coord;
        coord = d * 60;
        // d is reused here to hold the minute remainder, which is scaled again to get the seconds.
        d = coord % 1;

        m = (int) coord;
        coord = d * 60;
        output = degrees + "°" + (int) m + "'" + (int) (coord) + "\"";

        return output;
    }

    /**
     * Compares daynight ignoring case, and any value other than "day" selects the night table. The
     * type code must match exactly and in lowercase. The two tables differ only for clear and
     * sunshine, which read "Sunny" by day and "Clear Skies" otherwise. An unknown type leaves the
     * empty string, and a null type throws from the string switch.
     */
    public static String getWeatherText(String daynight, String type){
        String output = "";

        if(daynight.toLowerCase().equals("day")) {
            switch (type) {
                case "clear":
                    output = "Sunny";
                    break;
                case "sunshine":
                    output = "Sunny";
                    break;
                case "partlycloudy":
                    output = "Partly Cloudy";
                    break;
                case "cloudy":
                    output = "Cloudy";
                    break;
                case "overcast":
                    output = "Cloudy";
                    break;
                case "fog":
                    output = "Fog";
                    break;
                case "raindrizzle":
                    output = "Drizzle";
                    break;
                case "rain":
                    output = "Rainy";
                    break;
                case "rainheavy":
                    output = "Heavy Rain";
                    break;
                case "freezingrain":
                    output = "Freezing Rain";
                    break;
                case "snowrain":
                    output = "Snow Rain";
                    break;
                case "snowrainheavy":
                    output = "Heavy Snow Rain";
                    break;
                case "snow":
                    output = "Snow";
                    break;
                case "snowheavy":
                    output = "Heavy Snow";
                    break;
                case "showers":
                    output = "Showers";
                    break;
                case "showersheavy":
                    output = "Heavy Showers";
                    break;
                case "snowrainshowers":
                    output = "Snow Rain Showers";
                    break;
                case "snowshowers":
                    output = "Snow Showers";
                    break;
                case "snowshowersheavy":
                    output = "Heavy Snow Showers";
                    break;
                case "thunderstorm":
                    output = "Thunderstorm";
                    break;
                case "severethunderstorm":
                    output = "Severe Thunderstorm";
                    break;
                case "wind":
                    output = "Windy";
                    break;
            }
        }else{
            switch (type) {
                case "clear":
                    output = "Clear Skies";
                    break;
                case "sunshine":
                    output = "Clear Skies";
                    break;
                case "partlycloudy":
                    output = "Partly Cloudy";
                    break;
                case "cloudy":
                    output = "Cloudy";
                    break;
                case "overcast":
                    output = "Cloudy";
                    break;
                case "fog":
                    output = "Fog";
                    break;
                case "raindrizzle":
                    output = "Drizzle";
                    break;
                case "rain":
                    output = "Rainy";
                    break;
                case "rainheavy":
                    output = "Heavy Rain";
                    break;
                case "freezingrain":
                    output = "Freezing Rain";
                    break;
                case "snowrain":
                    output = "Snow Rain";
                    break;
                case "snowrainheavy":
                    output = "Heavy Snow Rain";
                    break;
                case "snow":
                    output = "Snow";
                    break;
                case "snowheavy":
                    output = "Heavy Snow";
                    break;
                case "showers":
                    output = "Showers";
                    break;
                case "showersheavy":
                    output = "Heavy Showers";
                    break;
                case "snowrainshowers":
                    output = "Snow Rain Showers";
                    break;
                case "snowshowers":
                    output = "Snow Showers";
                    break;
                case "snowshowersheavy":
                    output = "Heavy Snow Showers";
                    break;
                case "thunderstorm":
                    output = "Thunderstorm";
                    break;
                case "severethunderstorm":
                    output = "Severe Thunderstorm";
                    break;
                case "wind":
                    output = "Windy";
                    break;
            }
        }

        return output;
    }
}

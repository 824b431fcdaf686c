/*
 * Maps lowercase weather condition codes to image resources for day and night, compass direction
 * codes to arrow drawables, and moon phase names to moon drawables. The int-returning day and
 * night methods give R.raw ids. Their Context overloads choose R.drawable ids from the same codes
 * and decode them into Bitmaps. Snow and freezing-rain codes, and any code without a case, leave
 * 0, which callers must treat as "no image". No state is kept between calls.
 */
package com.welveza.weatherphilippines.Helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welveza.weatherphilippines.R;

public class SymbolManager {

    /**
     * Returns a raw resource id for the day variant from the same condition codes that
     * getWeatherText accepts, so a label and its animation can come from one input. Clear and
     * sunshine share one resource. A null input throws from the string switch.
     */
    public static int getDaySymbol(String strInput){
        int symbol = 0;

        switch (strInput){
            case "clear":
                symbol = R.raw.animated_clear_day;
                break;
            case "sunshine":
                symbol = R.raw.animated_clear_day;
                break;
            case "partlycloudy":
                symbol = R.raw.new_partlycloudy;
                break;
            case "cloudy":
                symbol = R.raw.animated_cloudy_day;
                break;
            case "overcast":
                symbol = R.raw.animated_cloudy;
                break;
            case "fog":
                symbol = R.raw.animated_fog_day;
                break;
            case "raindrizzle":
                symbol = R.raw.animated_rainy_day;
                break;
            case "rain":
                symbol = R.raw.animated_rainy;
                break;
            case "rainheavy":
                symbol = R.raw.new_heavyrain;
                break;
            case "freezingrain":
                // Every snow and freezing-rain code sets 0 explicitly, which is the same value an
                // unknown code keeps from the initial assignment. Callers therefore cannot tell an
                // unsupported code from an unknown one.
                symbol = 0;
                break;
            case "snowrain":
                symbol = 0;
                break;
            case "snowrainheavy":
                symbol = 0;
                break;
            case "snow":
                symbol = 0;
                break;
            case "snowheavy":
                symbol = 0;
                break;
            case "showers":
                symbol = R.raw.new_showersday;
                break;
            case "showersheavy":
                symbol = R.raw.new_heavyshowers;
                break;
            case "snowrainshowers":
                symbol = 0;
                break;
            case "snowshowers":
                symbol = 0;
                break;
            case "snowshowersheavy":
                symbol = 0;
                break;
            case "thunderstorm":
                symbol = R.raw.animated_thunder;
                break;
            case "severethunderstorm":
                symbol = R.raw.new_heavythunder;
                break;
            case "wind":
                symbol = R.raw.new_wind;
                break;
        }

        return symbol;
    }

    /**
     * Night counterpart of the raw-id lookup. Clear, partlycloudy, cloudy, fog, drizzle and rain
     * switch to night resources. Showers falls back to the rainy-night animation because there is
     * no showers animation for night. Heavy rain, thunderstorms, wind and overcast keep the same
     * resources as by day.
     */
    public static int getNightSymbol(String strInput){
        int symbol = 0;

        switch (strInput){
            case "clear":
                symbol = R.raw.animated_clear_night;
                break;
            case "sunshine":
                symbol = R.raw.animated_clear_night;
                break;
            case "partlycloudy":
                symbol = R.raw.new_partycloudynight;
                break;
            case "cloudy":
                symbol = R.raw.animated_heavy_cloudy_night;
                break;
            case "overcast":
                symbol = R.raw.animated_cloudy;
                break;
            case "fog":
                symbol = R.raw.animated_fog;
                break;
            case "raindrizzle":
                symbol = R.raw.animated_rainy_night;
                break;
            case "rain":
                symbol = R.raw.animated_rainy_night;
                break;
            case "rainheavy":
                symbol = R.raw.new_heavyrain;
                break;
            case "freezingrain":
                symbol = 0;
                break;
            case "snowrain":
                symbol = 0;
                break;
            case "snowrainheavy":
                symbol = 0;
                break;
            case "snow":
                symbol = 0;
                break;
            case "snowheavy":
                symbol = 0;
                break;
            case "showers":
                symbol = R.raw.animated_rainy_night;
                break;
            case "showersheavy":
                symbol = R.raw.new_heavyshowersnight;
                break;
            case "snowrainshowers":
                symbol = 0;
                break;
            case "snowshowers":
                symbol = 0;
                break;
            case "snowshowersheavy":
                symbol = 0;
                break;
            case "thunderstorm":
                symbol = R.raw.animated_thunder;
                break;
            case "severethunderstorm":
                symbol = R.raw.new_heavythunder;
                break;
            case "wind":
                symbol = R.raw.new_wind;
                break;
        }

        return symbol;
    }

    /**
     * Chooses R.drawable ids rather than raw ids, then decodes the choice, so each call builds a
     * new Bitmap from resources. The mapping is close to the raw table but not identical: here
     * cloudy and overcast share one drawable.
     */
    public static Bitmap getDaySymbol(String strInput, Context context){
        int symbol = 0;

        switch (strInput){
            case "clear":
                symbol = R.drawable.clear_day;
                break;
            case "sunshine":
                symbol = R.drawable.clear_day;
                break;
            case "partlycloudy":
                symbol = R.drawable.cloudy_day;
                break;
            case "cloudy":
                symbol = R.drawable.cloudy;
                break;
            case "overcast":
                symbol = R.drawable.cloudy;
                break;
            case "fog":
                symbol = R.drawable.fog_day;
                break;
            case "raindrizzle":
                symbol = R.drawable.rainy_day;
                break;
            case "rain":
                symbol = R.drawable.rainy;
                break;
            case "rainheavy":
                symbol = R.drawable.heavyrain;
                break;
            case "freezingrain":
                symbol = 0;
                break;
            case "snowrain":
                symbol = 0;
                break;
            case "snowrainheavy":
                symbol = 0;
                break;
            case "snow":
                symbol = 0;
                break;
            case "snowheavy":
                symbol = 0;
                break;
            case "showers":
                symbol = R.drawable.showersday;
                break;
            case "showersheavy":
                symbol = R.drawable.heavyshowers;
                break;
            case "snowrainshowers":
                symbol = 0;
                break;
            case "snowshowers":
                symbol = 0;
                break;
            case "snowshowersheavy":
                symbol = 0;
                break;
            case "thunderstorm":
                symbol = R.drawable.thunder;
                break;
            case "severethunderstorm":
                symbol = R.drawable.heavythunder;
                break;
            case "wind":
                symbol = R.drawable.wind;
                break;
        }

        Bitmap bitmap = null;
        // Even a 0 id from an unsupported code is passed to decodeResource. Any exception thrown
        // there is swallowed, leaving the null set above, so callers must handle a null Bitmap.
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), symbol);
        }catch(Exception e){

        }

        return bitmap;
    }

    /**
     * Uses the same decode path as the day Bitmap overload. At night, cloudy uses the heavy-cloud
     * night drawable, overcast uses the plain cloudy one, and showers reuse the rainy-night
     * drawable.
     */
    public static Bitmap getNightSymbol(String strInput, Context context){
        int symbol = 0;

        switch (strInput){
            case "clear":
                symbol = R.drawable.clear_night;
                break;
            case "sunshine":
                symbol = R.drawable.clear_night;
                break;
            case "partlycloudy":
                symbol = R.drawable.partycloudynight;
                break;
            case "cloudy":
                symbol = R.drawable.heavy_cloudy_night;
                break;
            case "overcast":
                symbol = R.drawable.cloudy;
                break;
            case "fog":
                symbol = R.drawable.fog;
                break;
            case "raindrizzle":
                symbol = R.drawable.rainy_night;
                break;
            case "rain":
                symbol = R.drawable.rainy_night;
                break;
            case "rainheavy":
                symbol = R.drawable.heavyrain;
                break;
            case "freezingrain":
                symbol = 0;
                break;
            case "snowrain":
                symbol = 0;
                break;
            case "snowrainheavy":
                symbol = 0;
                break;
            case "snow":
                symbol = 0;
                break;
            case "snowheavy":
                symbol = 0;
                break;
            case "showers":
                symbol = R.drawable.rainy_night;
                break;
            case "showersheavy":
                symbol = R.drawable.heavyshowersnight;
                break;
            case "snowrainshowers":
                symbol = 0;
                break;
            case "snowshowers":
                symbol = 0;
                break;
            case "snowshowersheavy":
                symbol = 0;
                break;
            case "thunderstorm":
                symbol = R.drawable.thunder;
                break;
            case "severethunderstorm":
                symbol = R.drawable.heavythunder;
                break;
            case "wind":
                symbol = R.drawable.wind;
                break;
        }

        Bitmap bitmap = null;
        // As in the day overload, a decode that throws returns null instead of propagating.
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), symbol);
        }catch(Exception e){

        }

        return bitmap;
    }


    /**
     * Collapses the sixteen compass codes onto eight arrows. Each three-letter code uses the
     * diagonal arrow it sits beside, never a cardinal one, so NNE and ENE both get the NE arrow.
     * Codes must be uppercase; lowercase, empty or other strings return 0.
     */
    public static int getDirectionArrow(String strInput){
        int symbol = 0;

        switch (strInput){
            case "N":
                symbol = R.drawable.n_arrow;
                break;
            case "S":
                symbol = R.drawable.s_arrow;
                break;
            case "E":
                symbol = R.drawable.e_arrow;
                break;
            case "W":
                symbol = R.drawable.w_arrow;
                break;
            case "NE":
                symbol = R.drawable.ne_arrow;
                break;
            case "NW":
                symbol = R.drawable.nw_arrow;
                break;
            case "SE":
                symbol = R.drawable.se_arrow;
                break;
            case "SW":
                symbol = R.drawable.sw_arrow;
                break;
            case "NNE":
                symbol = R.drawable.ne_arrow;
                break;
            case "ENE":
                symbol = R.drawable.ne_arrow;
                break;
            case "ESE":
                symbol = R.drawable.se_arrow;
                break;
            case "SSE":
                symbol = R.drawable.se_arrow;
                break;
            case "SSW":
                symbol = R.drawable.sw_arrow;
                break;
            case "WSW":
                symbol = R.drawable.sw_arrow;
                break;
            case "WNW":
                symbol = R.drawable.nw_arrow;
                break;
            case "NNW":
                symbol = R.drawable.nw_arrow;
                break;
        }

        return symbol;
    }

    /**
     * Compares the full phase name exactly, case included. Both quarter phases share one quarter
     * icon. The quarter default is never returned as a fallback, because any unmatched name
     * reaches the final else and returns 0.
     */
    public static int getMoonPhaseIcon(String phase){
        int icon = R.drawable.moon_quarter;

        if(phase.equals("New")){
            icon = R.drawable.mooon_new;
        }else if (phase.equals("Waxing crescent")){
            icon = R.drawable.moon_waxing_cresent;
        }else if (phase.equals("First quarter")){
            icon = R.drawable.moon_quarter;
        }else if (phase.equals("Waxing gibbous")){
            icon = R.drawable.moon_waxing_gibbous;
        }else if (phase.equals("Full")){
            icon = R.drawable.moon_full;
        }else if (phase.equals("Waning gibbous")){
            icon = R.drawable.moon_waning_gibbous;
        }else if (phase.equals("Third quarter")){
            icon = R.drawable.moon_quarter;
        }else if (phase.equals("Waning crescent")){
            icon = R.drawable.moon_waning_cresent;
        }else{
            icon = 0;
        }

        return icon;
    }
}

package com.welveza.weatherphilippines.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welveza.weatherphilippines.Database.ReadingsDataSource;
import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Helpers.StringHelpers;
import com.welveza.weatherphilippines.Helpers.WeatherCalculations;
import com.welveza.weatherphilippines.Objects.ReadingObjects.Reading;
import com.welveza.weatherphilippines.Objects.ReadingObjects.ReadingEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.WeatherStationInfoEntity;
import com.welveza.weatherphilippines.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Reading page for one saved location: the stored reading of its nearest station. Every value
 * shows "-" when there is no stored reading or the value cannot be read.
 */
public class ViewLocation2 extends Fragment {

    Context context;
    Reading reading;

    TextView txtReadingTitle;
    TextView txtStationName;
    TextView txtStationDistance;
    TextView txtReadingTimeLabel;
    TextView txtReadingTime;
    TextView txtReadingConditionLabel;
    TextView txtReadingCondition;
    TextView txtReadingTempLabel;
    TextView txtReadingTemp;
    TextView txtReadingHumidityLabel;
    TextView txtReadingHumidity;
    TextView txtReadingHeatIndexLabel;
    TextView txtReadingHeatIndex;
    TextView txtReadingRainfallLabel;
    TextView txtReadingRainfall;
    TextView txtReadingWindLabel;
    TextView txtReadingWind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_location_fragment2, container, false);
        context = getActivity().getApplicationContext();

        Bundle bundle = getArguments();
        // The same lookup ViewLocation makes for its warning strip; null when nothing is stored.
        ReadingsDataSource rds = new ReadingsDataSource(context);
        rds.open();
        reading = rds.selectReading(bundle.getInt("locID"));
        rds.close();

        txtReadingTitle = rootView.findViewById(R.id.txtReadingTitle);
        txtStationName = rootView.findViewById(R.id.txtStationName);
        txtStationDistance = rootView.findViewById(R.id.txtStationDistance);
        txtReadingTimeLabel = rootView.findViewById(R.id.txtReadingTimeLabel);
        txtReadingTime = rootView.findViewById(R.id.txtReadingTime);
        txtReadingConditionLabel = rootView.findViewById(R.id.txtReadingConditionLabel);
        txtReadingCondition = rootView.findViewById(R.id.txtReadingCondition);
        txtReadingTempLabel = rootView.findViewById(R.id.txtReadingTempLabel);
        txtReadingTemp = rootView.findViewById(R.id.txtReadingTemp);
        txtReadingHumidityLabel = rootView.findViewById(R.id.txtReadingHumidityLabel);
        txtReadingHumidity = rootView.findViewById(R.id.txtReadingHumidity);
        txtReadingHeatIndexLabel = rootView.findViewById(R.id.txtReadingHeatIndexLabel);
        txtReadingHeatIndex = rootView.findViewById(R.id.txtReadingHeatIndex);
        txtReadingRainfallLabel = rootView.findViewById(R.id.txtReadingRainfallLabel);
        txtReadingRainfall = rootView.findViewById(R.id.txtReadingRainfall);
        txtReadingWindLabel = rootView.findViewById(R.id.txtReadingWindLabel);
        txtReadingWind = rootView.findViewById(R.id.txtReadingWind);

        FontManager fm = new FontManager(context);
        Typeface ROBOTO_LIGHT = fm.getFont(2);
        Typeface ROBOTO_MEDIUM = fm.getFont(3);

        txtReadingTitle.setTypeface(ROBOTO_MEDIUM);
        txtStationName.setTypeface(ROBOTO_MEDIUM);
        txtStationDistance.setTypeface(ROBOTO_LIGHT);
        for (TextView label : new TextView[]{txtReadingTimeLabel, txtReadingConditionLabel,
                txtReadingTempLabel, txtReadingHumidityLabel, txtReadingHeatIndexLabel,
                txtReadingRainfallLabel, txtReadingWindLabel}) {
            label.setTypeface(ROBOTO_LIGHT);
        }
        for (TextView value : new TextView[]{txtReadingTime, txtReadingCondition, txtReadingTemp,
                txtReadingHumidity, txtReadingHeatIndex, txtReadingRainfall, txtReadingWind}) {
            value.setTypeface(ROBOTO_MEDIUM);
            value.setText("-");
        }
        txtStationName.setText("-");
        txtStationDistance.setText("-");

        if (reading == null) {
            return rootView;
        }

        WeatherStationInfoEntity station = reading.getReading_And_Warning().getWeatherStationInfo();
        ReadingEntity now = reading.getReading_And_Warning().getReading();

        if (station != null) {
            if (station.getLocation_field() != null) {
                txtStationName.setText(station.getLocation_field());
            }
            txtStationDistance.setText(getString(R.string.reading_distance,
                    trimNumber(WeatherCalculations.round(station.getDistInKm(), 2))));
        }

        try {
            // Reading times are "yyyyMMdd HH:mm:ss", e.g. "20240115 14:00:00" shows as
            // "January 15, 2:00 PM".
            DateTime date = DateTime.parse(now.getLocal_time(), DateTimeFormat.forPattern("yyyyMMdd HH:mm:ss"));
            txtReadingTime.setText(date.toString("MMMM d, h:mm aa"));
        } catch (IllegalArgumentException | NullPointerException e) {}

        try {
            // An unknown symbol, such as the "-" stored when there was none, gives "" and keeps "-".
            String condition = StringHelpers.getWeatherText(now.getWeather_symbol().getDayNight(),
                    now.getWeather_symbol().getWeatherSymbol());
            if (!condition.equals("")) {
                txtReadingCondition.setText(condition);
            }
        } catch (NullPointerException e) {}

        // The units are stripped before parsing, as lvLocationsAdapter and Sharer do.
        txtReadingTemp.setText(withUnit(now.getTemperature(), "&deg;C", "°C"));
        txtReadingHumidity.setText(withUnit(now.getRelative_humidity(), "%", "%"));
        txtReadingRainfall.setText(withUnit(now.getPrecipitation(), "mm", " mm"));

        try {
            double temp = Double.parseDouble(now.getTemperature().replace("&deg;C", ""));
            double relHumidity = Double.parseDouble(now.getRelative_humidity().replace("%", ""));
            // Rounded to a whole degree, as on the main screen.
            txtReadingHeatIndex.setText(Math.round(WeatherCalculations.getHeatIndex(temp, relHumidity)) + "°C");
        } catch (NumberFormatException | NullPointerException e) {}

        String wind = withUnit(now.getWind_speed(), "kph", " kph");
        if (now.getWind_direction_description() != null) {
            wind = wind + " " + now.getWind_direction_description();
        }
        txtReadingWind.setText(wind);

        return rootView;
    }

    /**
     * Strips the reading's unit text and shows the number rounded to two decimals with its display
     * unit, e.g. "31.0&deg;C" as "31°C". "-" when the value is missing or not a number.
     */
    private static String withUnit(String text, String unitIn, String unitOut) {
        try {
            double value = Double.parseDouble(text.replace(unitIn, "").trim());
            return trimNumber(WeatherCalculations.round(value, 2)) + unitOut;
        } catch (NumberFormatException | NullPointerException e) {
            return "-";
        }
    }

    /**
     * Drops a trailing ".0", e.g. 5.0 as "5", as Sharer does.
     */
    private static String trimNumber(double value) {
        return Double.toString(value).replaceAll("\\.0$", "");
    }
}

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
 * Page 1 of ViewLocation: the stored reading of the location's nearest station. With no stored
 * reading every value keeps the layout's "-".
 */
public class ViewLocation2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_location_fragment2, container, false);
        Context context = getActivity().getApplicationContext();

        ReadingsDataSource rds = new ReadingsDataSource(context);
        rds.open();
        Reading reading = rds.selectReading(getArguments().getInt("locID"));
        rds.close();

        TextView txtStationName = rootView.findViewById(R.id.txtStationName);
        TextView txtStationDistance = rootView.findViewById(R.id.txtStationDistance);
        TextView txtReadingTime = rootView.findViewById(R.id.txtReadingTime);
        TextView txtReadingCondition = rootView.findViewById(R.id.txtReadingCondition);
        TextView txtReadingTemp = rootView.findViewById(R.id.txtReadingTemp);
        TextView txtReadingHumidity = rootView.findViewById(R.id.txtReadingHumidity);
        TextView txtReadingHeatIndex = rootView.findViewById(R.id.txtReadingHeatIndex);
        TextView txtReadingRainfall = rootView.findViewById(R.id.txtReadingRainfall);
        TextView txtReadingWind = rootView.findViewById(R.id.txtReadingWind);

        Typeface ROBOTO_MEDIUM = new FontManager(context).getFont(FontManager.ROBOTO_MEDIUM);
        for (TextView value : new TextView[]{txtStationName, txtStationDistance, txtReadingTime, txtReadingCondition,
                txtReadingTemp, txtReadingHumidity, txtReadingHeatIndex, txtReadingRainfall, txtReadingWind}) {
            value.setTypeface(ROBOTO_MEDIUM);
        }

        if (reading != null) {
            WeatherStationInfoEntity station = reading.getReading_And_Warning().getWeatherStationInfo();
            ReadingEntity now = reading.getReading_And_Warning().getReading();

            txtStationName.setText(station.getLocation_field());
            txtStationDistance.setText(getString(R.string.reading_distance, Double.toString(WeatherCalculations.round(station.getDistInKm(), 2))));
            txtReadingTime.setText(DateTime.parse(now.getLocal_time(), DateTimeFormat.forPattern("yyyyMMdd HH:mm:ss")).toString("MMMM d, h:mm aa"));
            txtReadingCondition.setText(StringHelpers.getWeatherText(now.getWeather_symbol().getDayNight(), now.getWeather_symbol().getWeatherSymbol()));
            // The units come as text ("31&deg;C", "70%", "2.5mm", "12kph"), as lvLocationsAdapter and Sharer read them.
            txtReadingTemp.setText(now.getTemperature().replace("&deg;C", "°C"));
            txtReadingHumidity.setText(now.getRelative_humidity());
            txtReadingRainfall.setText(now.getPrecipitation().replace("mm", " mm"));
            txtReadingWind.setText(now.getWind_speed().replace("kph", " kph ") + now.getWind_direction_description());
            try {
                double temp = Double.parseDouble(now.getTemperature().replace("&deg;C", ""));
                double relHumidity = Double.parseDouble(now.getRelative_humidity().replace("%", ""));
                txtReadingHeatIndex.setText(Math.round(WeatherCalculations.getHeatIndex(temp, relHumidity)) + "°C");
            } catch (NumberFormatException ex) {
                txtReadingHeatIndex.setText("--");
            }
        }
        return rootView;
    }
}

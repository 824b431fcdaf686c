/*
 * Shows the first view of a saved location. The saved row is loaded by id from the arguments, and
 * the forecast model is also taken from them. It fills a header with the label, coordinates in
 * DMS, the photo, a weather symbol and rain chance from the first forecast value, and today's moon
 * phase. Sunrise and sunset are worked out from the coordinates in GMT+8. The forecasts then go to
 * the expandable list adapter.
 */
package com.welveza.weatherphilippines.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.welveza.weatherphilippines.CustomAdapters.ForecastsExpandableListAdapter;
import com.welveza.weatherphilippines.Database.UserLocationRetriever;
import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Helpers.MoonCalculation;
import com.welveza.weatherphilippines.Helpers.StringHelpers;
import com.welveza.weatherphilippines.Helpers.SymbolManager;
import com.welveza.weatherphilippines.Objects.ForecastObjects.FormattedModel;
import com.welveza.weatherphilippines.Objects.Location;
import com.welveza.weatherphilippines.Objects.Multimodel.ValuesEntity;
import com.welveza.weatherphilippines.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.DateTime;

public class ViewLocation1  extends Fragment {

    Context context;
    Location location;
    FormattedModel Forecasts;

    ExpandableListView elvForecastSet;

    TextView txtLabel;
    TextView txtCoordinates;
    ImageView imgWeatherSymbol;
    ImageView imgPic;
    TextView txtSunrise;
    TextView txtSunset;
    TextView txtMoonPhase;
    TextView txtMoonPhaseTitle;
    TextView txtSunriseTitle;
    TextView txtSunsetTitle;
    TextView txtRainProbVal;
    ImageView imgMoonPhaseIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_location_fragment1, container, false);
        // The application context is kept for fonts, Glide, resources and the database.
        context = getActivity().getApplicationContext();

        Bundle bundle = getArguments();
        // Returns null when no saved row has this id.
        location = UserLocationRetriever.getSavedLocationByID(context, bundle.getInt("locID"));
        Forecasts = (FormattedModel) bundle.getSerializable("swissForecasts");

        elvForecastSet = rootView.findViewById(R.id.elvForecastSet);

        txtLabel = rootView.findViewById(R.id.txtLabel);
        txtCoordinates = rootView.findViewById(R.id.txtCoordinates);
        imgWeatherSymbol = rootView.findViewById(R.id.imgWeatherSymbol);
        imgPic = rootView.findViewById(R.id.imgPic);
        txtSunrise = rootView.findViewById(R.id.txtSunrise);
        txtSunset = rootView.findViewById(R.id.txtSunset);
        txtMoonPhase = rootView.findViewById(R.id.txtMoonPhase);
        txtMoonPhaseTitle = rootView.findViewById(R.id.txtMoonPhaseTitle);
        txtSunriseTitle = rootView.findViewById(R.id.txtSunriseTitle);
        txtSunsetTitle = rootView.findViewById(R.id.txtSunsetTitle);
        txtRainProbVal = rootView.findViewById(R.id.txtRainProbVal);
        imgMoonPhaseIcon = rootView.findViewById(R.id.imgMoonPhaseIcon);

        FontManager fm = new FontManager(context);
        Typeface ROBOTO_LIGHT = fm.getFont(FontManager.ROBOTO_LIGHT);

        txtLabel.setTypeface(ROBOTO_LIGHT);
        txtCoordinates.setTypeface(ROBOTO_LIGHT);
        txtSunrise.setTypeface(ROBOTO_LIGHT);
        txtSunset.setTypeface(ROBOTO_LIGHT);
        txtMoonPhase.setTypeface(ROBOTO_LIGHT);
        txtMoonPhaseTitle.setTypeface(ROBOTO_LIGHT);
        txtSunriseTitle.setTypeface(ROBOTO_LIGHT);
        txtSunsetTitle.setTypeface(ROBOTO_LIGHT);

        txtLabel.setText(location.getLabel());

        // The hemisphere letters are fixed as N and E and are added after each converted value.
        String strCoordinates = StringHelpers.decimalToDMS(location.getLat()) + "N " + StringHelpers.decimalToDMS(location.getLong()) + "E";
        txtCoordinates.setText(strCoordinates);

        imgPic.setImageBitmap(location.getImg());

        // The first value of the first day set is used as the current conditions.
        ValuesEntity forecast = Forecasts.getDaySets().get(0).getValues().get(0);

        try {
            // The day symbol is used only when the value is exactly "day"; any other value gets
            // the night symbol. A null anywhere here leaves the image unset.
            if (forecast.getData().getDayNight().equals("day")) {
                Glide.with(context)
                        .load(SymbolManager.getDaySymbol(forecast.getData().getWeatherSymbol()))
                        .into(imgWeatherSymbol);
            }
            else {
                Glide.with(context)
                        .load(SymbolManager.getNightSymbol(forecast.getData().getWeatherSymbol()))
                        .into(imgWeatherSymbol);
            }
        } catch (NullPointerException e) {}

        try {
            // Rounds to two decimals, for example "42.567" becomes 4256.7, then 4257, then 42.57,
            // shown as "42.57%". A missing value shows "-".
            double roundedRainProb = Math.round(Double.parseDouble(forecast.getData().getRainProbability()) * 100.0d) / 100.0d;
            txtRainProbVal.setText(Double.toString(roundedRainProb) + "%");
        } catch (NullPointerException e) {
            txtRainProbVal.setText("-");
        }

        DateTime dateNow = DateTime.now();

        MoonCalculation mc = new MoonCalculation();
        // Joda months run from 1 to 12, and the phase is for the device's current date.
        int intMoonPhase = mc.moonPhase(dateNow.getYear(), dateNow.getMonthOfYear(), dateNow.getDayOfMonth());
        txtMoonPhase.setText(mc.phaseName(intMoonPhase));

        // The icon is chosen by the phase name string.
        int moonSymbol = SymbolManager.getMoonPhaseIcon(mc.phaseName(intMoonPhase));
        imgMoonPhaseIcon.setImageDrawable(context.getResources().getDrawable(moonSymbol));

        com.luckycatlabs.sunrisesunset.dto.Location sunLoc = new com.luckycatlabs.sunrisesunset.dto.Location(location.getLat(), location.getLong());
        // Times are computed in a fixed GMT+8 zone, whatever the device zone is.
        SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(sunLoc, "GMT+0800");

        Calendar officialSunrise = calculator.getOfficialSunriseCalendarForDate(Calendar.getInstance());
        Calendar officialSunset = calculator.getOfficialSunsetCalendarForDate(Calendar.getInstance());

        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
        // The formatter uses the zone of the result, so the times show in GMT+8 as 12-hour values
        // with AM/PM.
        timeFormat.setTimeZone(officialSunrise.getTimeZone());

        txtSunrise.setText(timeFormat.format(officialSunrise.getTime()));
        txtSunset.setText(timeFormat.format(officialSunset.getTime()));

        // The location id is passed on with the forecasts.
        elvForecastSet.setAdapter(new ForecastsExpandableListAdapter(context, Forecasts, location.getId()));

        return rootView;
    }
}

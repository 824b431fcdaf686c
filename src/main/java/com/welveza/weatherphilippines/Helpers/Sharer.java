/*
 * Builds a picture of one weather reading or one forecast hour and hands it to the system share
 * sheet with a hashtag. share_reading and share_forecast inflate their own layout, set fonts, and
 * fill the views with formatted dates, day or night symbols and values. Each then passes the
 * detached view to share, which measures it at full screen size, draws it into a bitmap with a
 * slice cut off the bottom, and writes that bitmap to one fixed file in external storage.
 * shareImageAndTextResultIntent then sends that file. The Context given at construction is used
 * for inflation, resources, toasts and starting the share activity.
 */
package com.welveza.weatherphilippines.Helpers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welveza.weatherphilippines.Database.UserLocationRetriever;
import com.welveza.weatherphilippines.Objects.Location;
import com.welveza.weatherphilippines.Objects.Multimodel.ValuesEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.Reading;
import com.welveza.weatherphilippines.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds nothing but the context, so each share call builds its own view and bitmap from scratch
 * and calls do not depend on one another.
 */
public class Sharer {

    /**
     * Used for display metrics, inflation, fonts, symbol bitmaps, toasts and launching the share
     * intent, so it must stay valid for the whole share call.
     */
    private Context context;

    public Sharer(Context context){
        this.context = context;
    }

    /**
     * Main method for generally sharing a selected view as an image.
     * @param v                     The main incoming view, reading or forecast for example.
     * @param percentCut            Fraction of the screen height to be cut from the bottom.
     */
    public void share(View v, float percentCut){
        try {
            // The path is the same on every call, so each share overwrites the file written by the
            // previous one.
            String mPath = Environment.getExternalStorageDirectory() + File.separator + "Screenshot.jpeg";

            File screenshotFile = new File(mPath);
            OutputStream fout;

            // The screen size drives both the measure size of the view and, through percentCut,
            // how much is cropped from the bottom.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            //Get height of the screen
            int height = dm.heightPixels;
            //Subtract by percent cut height.
            int pixelsToDecrease = Math.round(height * percentCut);

            // The view comes from an inflation with no parent and has never been laid out, so
            // measuring with EXACTLY specs forces it to exactly the screen width and height, and
            // layout gives it those bounds so draw has something to render.
            v.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            // The bitmap is shorter than the measured view by the cut, and drawing starts at the
            // top, so the bottom of the view is clipped off; for a 2000 pixel tall screen and
            // percentCut 0.43, 860 pixels are removed and the bitmap is 1140 pixels tall. A
            // percentCut of 1 or more gives a height of zero or less, which createBitmap rejects
            // with an exception that the outer catch turns into the memory toast.
            Bitmap returnedBitmap = Bitmap.createBitmap(v.getMeasuredWidth(),v.getMeasuredHeight() - pixelsToDecrease,Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            // Renders the laid-out view into the bitmap, and anything below the bitmap's height is
            // discarded.
            v.draw(canvas);

            try {
                // Opens the fixed path for writing, replacing any existing file; if it cannot be
                // opened, the FileNotFoundException branch below ends the share.
                fout = new FileOutputStream(screenshotFile);
                // The output is written as lossless PNG, for which the quality argument of 100 has
                // no effect.
                returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
                // The stream is closed before the share intent is built, so the receiving app
                // reads a complete file.
                fout.close();

                // Shown after the file is written and before the share sheet opens.
                Toast.makeText(context, "Please wait...", Toast.LENGTH_SHORT).show();

            } catch (FileNotFoundException e) {
                // Returning here means no share intent is sent for a file that could not be
                // opened.
                Toast.makeText(context, "Sorry. Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                return;
            } catch (IOException e) {
                // A write or flush failure also stops the share, so a partially written file is
                // never offered.
                Toast.makeText(context, "Sorry. Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Reached only when the write above succeeded; a failed write is toasted and not
            // shared.
            String myText = "#WeatherWiserNation";
            // Passes the fixed file and the hashtag text to the share sheet.
            shareImageAndTextResultIntent(screenshotFile, myText);
        }
        catch (Exception e){
            // Catches any other Exception from measuring, allocating the bitmap or drawing, and
            // shows the same message whatever the cause.
            Toast.makeText(context, "Sorry. Your phone has ran out of memory. Cannot procees to posting forecasts.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Open the share dialog and load the file image and text selected
     */
    private void shareImageAndTextResultIntent(File file, String text) {

        try {
            // An ACTION_SEND intent carries both the hashtag as EXTRA_TEXT and the image file as
            // EXTRA_STREAM, so a target app may use either or both.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            // Uri.fromFile gives a file: scheme URI pointing at the fixed screenshot path.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            shareIntent.setType("image/*");
            // Asks the system to let the receiving app read the URI in EXTRA_STREAM.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(shareIntent);
        }
        catch(RuntimeException e){
            // Any RuntimeException from starting the activity, such as ActivityNotFoundException
            // when no app accepts the intent, is reported with the same toast used for allocation
            // failures.
            Toast.makeText(context, "Sorry. Your phone has ran out of memory. Cannot procees to posting forecasts.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the reading layout from the location and the reading, uses "-" for each value that is
     * null or not numeric, then shares it with 43 percent of the screen height cut from the
     * bottom.
     */
    public void share_reading(Location location, Reading reading){

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with a null root leaves the view detached with no parent layout params;
        // share() measures and lays it out itself.
        View v = mInflater.inflate(R.layout.share_reading,  null);

        TextView txtLocation = v.findViewById(R.id.txtLocation);
        TextView txtCoordinates = v.findViewById(R.id.txtCoordinates);
        TextView txtMonthDay = v.findViewById(R.id.txtMonthDay);
        TextView txtTimeHour = v.findViewById(R.id.txtTimeHour);
        ImageView imgWeatherIcon = v.findViewById(R.id.imgWeatherIcon);

        TextView txtRainfall = v.findViewById(R.id.txtRainfall);
        TextView txtHeatIndex = v.findViewById(R.id.txtHeatIndex);
        TextView txtHumidity= v.findViewById(R.id.txtHumidity);
        TextView txtTemp = v.findViewById(R.id.txtTemp);
        TextView txtWindspeed = v.findViewById(R.id.txtWindspeed);
        TextView txtWindDirection = v.findViewById(R.id.txtWindDirection);

        TextView txtRainfallLabel = v.findViewById(R.id.txtRainfallLabel);
        TextView txtHeatIndexLabel = v.findViewById(R.id.txtHeatIndexLabel);
        TextView txtHumidityLabel = v.findViewById(R.id.txtHumidityLabel);
        TextView txtTempLabel = v.findViewById(R.id.txtTempLabel);
        TextView txtWindSLabel = v.findViewById(R.id.txtWindSLabel);
        TextView txtWindDLabel= v.findViewById(R.id.txtWindDLabel);

        TextView txtMm = v.findViewById(R.id.txtMm);
        TextView txtCel = v.findViewById(R.id.txtCel);
        TextView txtPercent = v.findViewById(R.id.txtPercent);
        TextView txtMmTwo = v.findViewById(R.id.txtMmTwo);
        TextView txtCelTwo = v.findViewById(R.id.txtCelTwo);

        TextView textView24 = v.findViewById(R.id.textView24);

        // The two typefaces are fetched once and reused for all labels, units and values below.
        FontManager fm = new FontManager(context);
        Typeface robotoMedium = fm.getFont(FontManager.ROBOTO_MEDIUM);
        Typeface robotoLight = fm.getFont(FontManager.ROBOTO_LIGHT);
        txtLocation.setTypeface(robotoMedium);
        txtCoordinates.setTypeface(robotoLight);
        txtMonthDay.setTypeface(robotoLight);
        txtTimeHour.setTypeface(robotoLight);
        txtRainfallLabel.setTypeface(robotoLight);
        txtHeatIndexLabel.setTypeface(robotoLight);
        txtHumidityLabel.setTypeface(robotoLight);
        txtTempLabel.setTypeface(robotoLight);
        txtWindDLabel.setTypeface(robotoLight);
        txtWindSLabel.setTypeface(robotoLight);
        txtMm.setTypeface(robotoMedium);
        txtCel.setTypeface(robotoMedium);
        txtPercent.setTypeface(robotoMedium);
        txtMmTwo.setTypeface(robotoMedium);
        txtCelTwo.setTypeface(robotoMedium);
        txtRainfall.setTypeface(robotoMedium);
        txtHeatIndex.setTypeface(robotoMedium);
        txtHumidity.setTypeface(robotoMedium);
        txtTemp.setTypeface(robotoMedium);
        txtWindspeed.setTypeface(robotoMedium);
        txtWindDirection.setTypeface(robotoMedium);
        textView24.setTypeface(robotoMedium);

        txtLocation.setText(location.getLabel());
        // The hemisphere letters N and E are appended as fixed text after the DMS strings from
        // StringHelpers.
        String strCoordinates = StringHelpers.decimalToDMS(location.getLat()) + "N " + StringHelpers.decimalToDMS(location.getLong()) + "E";
        txtCoordinates.setText(strCoordinates);
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyyMMdd HH:mm:ss");
        // The reading's local time must match yyyyMMdd HH:mm:ss. A null value or a mismatch is not
        // caught in this method and propagates to the caller before anything is shared.
        DateTime date = DateTime.parse(reading.getReading_And_Warning().getReading().getLocal_time(), dateTimeFormatter);
        // MMMM d gives the full month name and day, and h aa gives the hour with AM or PM, so a
        // time of 14:00:00 shows as "2 PM". Both are uppercased.
        txtMonthDay.setText(date.toString("MMMM d").toUpperCase());
        txtTimeHour.setText(date.toString("h aa").toUpperCase());

        // A null anywhere in the chain from reading to day or night flag hides the icon; INVISIBLE
        // keeps its space, so the layout does not shift.
        try {
            String strSymbol = reading.getReading_And_Warning().getReading().getWeather_symbol().getWeatherSymbol();
            //Check if its Day or Night
            if (reading.getReading_And_Warning().getReading().getWeather_symbol().getDayNight().equals("day")) {
                // Only the exact string "day" selects the day symbol; any other value, including
                // different casing, falls to the night symbol.
                imgWeatherIcon.setImageBitmap(SymbolManager.getDaySymbol(strSymbol, context));
            } else {
                imgWeatherIcon.setImageBitmap(SymbolManager.getNightSymbol(strSymbol, context));
            }
        }
        catch(NullPointerException e){ imgWeatherIcon.setVisibility(View.INVISIBLE); }

        //Round off the rainfall
        try {
            String strRainfall = reading.getReading_And_Warning().getReading().getPrecipitation();
            double dblRainfall = 0;
            // Strips the "mm" unit before parsing, so "12.346mm" parses to 12.346, becomes
            // Math.round(1234.6) / 100 = 12.35, and shows as "12.35".
            dblRainfall = Double.parseDouble(strRainfall.replace("mm",""));
            dblRainfall = (double) Math.round(dblRainfall * 100) / 100;
            // Removes a trailing ".0", so "3.0mm" shows as "3"; other decimals are left as
            // Double.toString produces them.
            strRainfall = Double.toString(dblRainfall).replaceAll("\\.0$","");
            txtRainfall.setText(strRainfall);
        }
        catch(NumberFormatException | NullPointerException e){
            txtRainfall.setText("-");
        }

        //Get the Heat Index
        try {
            // A non-numeric or null temperature or humidity falls back to "-".
            double temp = Double.parseDouble(reading.getReading_And_Warning().getReading().getTemperature().replace("&deg;C", ""));
            // Temperature has the "&deg;C" entity removed and humidity its "%" before parsing. A
            // failure in either parse skips the heat index entirely.
            double relHumidity = Double.parseDouble(reading.getReading_And_Warning().getReading().getRelative_humidity().replace("%", ""));
            double heatIndex = WeatherCalculations.getHeatIndex(temp, relHumidity);
            // The heat index is rounded to a whole number, so 33.6 shows as "34".
            String heatIndexResult = Long.toString(Math.round(heatIndex));
            txtHeatIndex.setText(heatIndexResult);
        }
        catch(NumberFormatException | NullPointerException e){
            txtHeatIndex.setText("-");
        }

        //Get Humidity
        try {
            // Humidity is not parsed, so any text is shown as given after removing "%" and a
            // trailing dot followed only by zeros. For example "75.00%" shows as "75", while
            // "75.50%" stays "75.50".
            String strHumidity = reading.getReading_And_Warning().getReading().getRelative_humidity().replace("%","").replaceAll("\\.0+$","");
            txtHumidity.setText(strHumidity);
        }
        catch(NullPointerException e){
            txtHumidity.setText("-");
        }

        //Round off the temp
        try {
            // Temperature keeps its ".0" after rounding, unlike rainfall and wind speed, so
            // "30&deg;C" shows as "30.0".
            String strTemp = reading.getReading_And_Warning().getReading().getTemperature().replace("&deg;C","");
            double dblTemp = 0;
            dblTemp = Double.parseDouble(strTemp);
            dblTemp = (double) Math.round(dblTemp * 100) / 100;
            strTemp = Double.toString(dblTemp);
            txtTemp.setText(strTemp);
        }
        catch(NumberFormatException | NullPointerException e){
            txtTemp.setText("-");
        }

        //Round off the windspeed
        try {
            // Strips "kph" before parsing; like rainfall, the result is rounded to two decimals
            // and a trailing ".0" is dropped, so "7.0kph" shows as "7".
            String strWindSpeed = reading.getReading_And_Warning().getReading().getWind_speed().replace("kph", "");
            double dblWindSpeed = 0;
            dblWindSpeed = Double.parseDouble(strWindSpeed);
            dblWindSpeed = (double) Math.round(dblWindSpeed * 100) / 100;
            strWindSpeed = Double.toString(dblWindSpeed).replaceAll("\\.0$","");
            txtWindspeed.setText(strWindSpeed);
        }
        catch(NumberFormatException | NullPointerException e){
            txtWindspeed.setText("-");
        }

        //Show Wind Description
        try {
            // The wind direction description is shown as provided, without parsing; only a null in
            // the chain leading to it gives "-".
            String strWindDirection = reading.getReading_And_Warning().getReading().getWind_direction_description();
            txtWindDirection.setText(strWindDirection);
        } catch (NullPointerException e) {
            txtWindDirection.setText("-");
        }

        // Uses the same 0.43 bottom cut as share_forecast.
        share(v, 0.43f);
    }

    /**
     * Shows the forecast entry at position as the main panel and up to six following entries as
     * hourly slots. Slots past the end of the list show "-" with their icon hidden.
     */
    public void share_forecast(int locationId, final List<ValuesEntity> forecasts, int position){

        LayoutInflater mInflater = LayoutInflater.from(context);
        View v = mInflater.inflate(R.layout.share_forecast,  null);

        TextView txtTitle = v.findViewById(R.id.txtTitle);
        TextView txtLocation = v.findViewById(R.id.txtLocation);
        TextView txtMonthDay = v.findViewById(R.id.txtMonthDay);
        TextView txtTimeHour = v.findViewById(R.id.txtTimeHour);
        ImageView imgIconMain = v.findViewById(R.id.imgIconMain);
        TextView txtTempMain = v.findViewById(R.id.txtTempMain);
        TextView textView20 = v.findViewById(R.id.textView20);
        TextView textView24 = v.findViewById(R.id.textView24);
        TextView txtHour1 = v.findViewById(R.id.txtHour1);
        ImageView imgIcon1 = v.findViewById(R.id.imgIcon1);
        TextView  txtTemp1 = v.findViewById(R.id.txtTemp1);
        TextView txtHour2 = v.findViewById(R.id.txtHour2);
        ImageView imgIcon2  = v.findViewById(R.id.imgIcon2);
        TextView txtTemp2 = v.findViewById(R.id.txtTemp2);
        TextView txtHour3 = v.findViewById(R.id.txtHour3);
        ImageView imgIcon3 = v.findViewById(R.id.imgIcon3);
        TextView txtTemp3 = v.findViewById(R.id.txtTemp3);
        TextView txtHour4 = v.findViewById(R.id.txtHour4);
        ImageView imgIcon4 = v.findViewById(R.id.imgIcon4);
        TextView txtTemp4 = v.findViewById(R.id.txtTemp4);
        TextView txtHour5 = v.findViewById(R.id.txtHour5);
        ImageView imgIcon5 = v.findViewById(R.id.imgIcon5);
        TextView txtTemp5 = v.findViewById(R.id.txtTemp5);
        TextView txtHour6 = v.findViewById(R.id.txtHour6);
        ImageView imgIcon6 = v.findViewById(R.id.imgIcon6);
        TextView txtTemp6 = v.findViewById(R.id.txtTemp6);

        FontManager fm = new FontManager(context);
        txtTitle.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtLocation.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtMonthDay.setTypeface(fm.getFont(FontManager.ROBOTO_LIGHT));
        txtTimeHour.setTypeface(fm.getFont(FontManager.ROBOTO_LIGHT));
        txtTempMain.setTypeface(fm.getFont(FontManager.ROBOTO_LIGHT));
        textView20.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtHour1.setTypeface(fm.getFont(FontManager.ROBOTO_LIGHT));
        txtHour2.setTypeface(fm.getFont(FontManager.ROBOTO_LIGHT));
        txtHour3.setTypeface(fm.getFont(FontManager.ROBOTO_LIGHT));
        txtHour4.setTypeface(fm.getFont(FontManager.ROBOTO_LIGHT));
        txtHour5.setTypeface(fm.getFont(FontManager.ROBOTO_LIGHT));
        txtHour6.setTypeface(fm.getFont(FontManager.ROBOTO_LIGHT));
        txtTemp1.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtTemp2.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtTemp3.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtTemp4.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtTemp5.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtTemp6.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        textView24.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));

        // The location label comes from the saved location with this id.
        Location location = UserLocationRetriever.getSavedLocationByID(context, locationId);
        // Unlike the hourly slots below, this get is not guarded, so a position outside the list
        // throws to the caller before anything is shared.
        ValuesEntity forecast = forecasts.get(position);

        //Day or Night Symbol
        if (forecast.getData().getDayNight().equals("day")) {
            // As in share_reading, only the exact string "day" picks the day symbol.
            imgIconMain.setImageBitmap(SymbolManager.getDaySymbol(forecast.getData().getWeatherSymbol(), context));
        } else {
            imgIconMain.setImageBitmap(SymbolManager.getNightSymbol(forecast.getData().getWeatherSymbol(), context));
        }

        // Forecast timestamps use a dashed date format, different from the compact one the reading
        // path parses.
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern ( "yyyy-MM-dd HH:mm:ss" );
        txtLocation.setText(location.getLabel());
        DateTime forecastDate = DateTime.parse(forecast.getTimestamp(), dateTimeFormatter);
        txtMonthDay.setText(forecastDate.toString("MMMM d").toUpperCase());
        txtTimeHour.setText(forecastDate.toString("h aa").toUpperCase());

        // The main figure is the heat index computed from temperature and relative humidity, not
        // the raw temperature, rounded to an int so 33.6 shows as "34". A parse failure here is
        // not caught.
        double heatIndex = WeatherCalculations.getHeatIndex(Double.parseDouble(forecast.getData().getTemperature()), Double.parseDouble(forecast.getData().getRelativeHumidity()));
        int iHeatIndex = (int) Math.round(heatIndex);
        txtTempMain.setText(Integer.toString(iHeatIndex));

        // Slot n reads entry position + n. With 13 entries and position 10, slots 1 and 2 come
        // from indexes 11 and 12, and slots 3 to 6 fall into their catch blocks.
        int index = position + 1;
        try {
            ValuesEntity ve = forecasts.get(index);
            DateTime hourDate = DateTime.parse(ve.getTimestamp(), dateTimeFormatter);
            txtHour1.setText(hourDate.toString("h aa").toUpperCase());
            double hi = WeatherCalculations.getHeatIndex(Double.parseDouble(ve.getData().getTemperature()), Double.parseDouble(ve.getData().getRelativeHumidity()));
            // Hourly slots show the heat index unrounded, as the full text from Double.toString,
            // unlike the rounded main figure.
            txtTemp1.setText(Double.toString(hi));

            //Day or Night Symbol
            if (ve.getData().getDayNight().equals("day")) {
                imgIcon1.setImageBitmap(SymbolManager.getDaySymbol(ve.getData().getWeatherSymbol(), context));
            } else {
                imgIcon1.setImageBitmap(SymbolManager.getNightSymbol(ve.getData().getWeatherSymbol(), context));
            }
        }
        catch(IndexOutOfBoundsException e){
            // Only IndexOutOfBoundsException is caught, and it can only come from the get at the
            // start of the block, so a missing slot is never partly filled. Parse errors for
            // entries that do exist still propagate.
            txtHour1.setText("-");
            imgIcon1.setVisibility(View.INVISIBLE);
            txtTemp1.setText("-");
        }

        // Same steps as slot 1, one entry further ahead.
        index = position + 2;
        try {
            ValuesEntity ve2 = forecasts.get(index);
            DateTime hourDate = DateTime.parse(ve2.getTimestamp(), dateTimeFormatter);
            txtHour2.setText(hourDate.toString("h aa").toUpperCase());

            double hi = WeatherCalculations.getHeatIndex(Double.parseDouble(ve2.getData().getTemperature()), Double.parseDouble(ve2.getData().getRelativeHumidity()));
            txtTemp2.setText(Double.toString(hi));

            //Day or Night Symbol
            if (ve2.getData().getDayNight().equals("day")) {
                imgIcon2.setImageBitmap(SymbolManager.getDaySymbol(ve2.getData().getWeatherSymbol(), context));
            } else {
                imgIcon2.setImageBitmap(SymbolManager.getNightSymbol(ve2.getData().getWeatherSymbol(), context));
            }
        }
        catch(IndexOutOfBoundsException e){
            txtHour2.setText("-");
            imgIcon2.setVisibility(View.INVISIBLE);
            txtTemp2.setText("-");
        }

        // Same steps for the third entry after position.
        index = position + 3;
        try {
            ValuesEntity ve3 = forecasts.get(index);
            DateTime hourDate = DateTime.parse(ve3.getTimestamp(), dateTimeFormatter);
            txtHour3.setText(hourDate.toString("h aa").toUpperCase());

            double hi = WeatherCalculations.getHeatIndex(Double.parseDouble(ve3.getData().getTemperature()), Double.parseDouble(ve3.getData().getRelativeHumidity()));
            txtTemp3.setText(Double.toString(hi));

            //Day or Night Symbol
            if (ve3.getData().getDayNight().equals("day")) {
                imgIcon3.setImageBitmap(SymbolManager.getDaySymbol(ve3.getData().getWeatherSymbol(), context));
            } else {
                imgIcon3.setImageBitmap(SymbolManager.getNightSymbol(ve3.getData().getWeatherSymbol(), context));
            }
        }
        catch(IndexOutOfBoundsException e){
            txtHour3.setText("-");
            imgIcon3.setVisibility(View.INVISIBLE);
            txtTemp3.setText("-");
        }

        // Same steps for the fourth entry after position.
        index = position + 4;
        try {
            ValuesEntity ve4 = forecasts.get(index);
            DateTime hourDate = DateTime.parse(ve4.getTimestamp(), dateTimeFormatter);
            txtHour4.setText(hourDate.toString("h aa").toUpperCase());

            double hi = WeatherCalculations.getHeatIndex(Double.parseDouble(ve4.getData().getTemperature()), Double.parseDouble(ve4.getData().getRelativeHumidity()));
            txtTemp4.setText(Double.toString(hi));

            //Day or Night Symbol
            if (ve4.getData().getDayNight().equals("day")) {
                imgIcon4.setImageBitmap(SymbolManager.getDaySymbol(ve4.getData().getWeatherSymbol(), context));
            } else {
                imgIcon4.setImageBitmap(SymbolManager.getNightSymbol(ve4.getData().getWeatherSymbol(), context));
            }
        }
        catch(IndexOutOfBoundsException e){
            txtHour4.setText("-");
            imgIcon4.setVisibility(View.INVISIBLE);
            txtTemp4.setText("-");
        }

        // Same steps for the fifth entry after position.
        index = position + 5;
        try {
            ValuesEntity ve5 = forecasts.get(index);
            DateTime hourDate = DateTime.parse(ve5.getTimestamp(), dateTimeFormatter);
            txtHour5.setText(hourDate.toString("h aa").toUpperCase());

            double hi = WeatherCalculations.getHeatIndex(Double.parseDouble(ve5.getData().getTemperature()), Double.parseDouble(ve5.getData().getRelativeHumidity()));
            txtTemp5.setText(Double.toString(hi));

            //Day or Night Symbol
            if (ve5.getData().getDayNight().equals("day")) {
                imgIcon5.setImageBitmap(SymbolManager.getDaySymbol(ve5.getData().getWeatherSymbol(), context));
            } else {
                imgIcon5.setImageBitmap(SymbolManager.getNightSymbol(ve5.getData().getWeatherSymbol(), context));
            }
        }
        catch(IndexOutOfBoundsException e){
            txtHour5.setText("-");
            imgIcon5.setVisibility(View.INVISIBLE);
            txtTemp5.setText("-");
        }

        // The last slot reads six entries past position, so at most seven forecast entries appear
        // in one image.
        index = position + 6;
        try {
            ValuesEntity ve6 = forecasts.get(index);
            DateTime hourDate = DateTime.parse(ve6.getTimestamp(), dateTimeFormatter);
            txtHour6.setText(hourDate.toString("h aa").toUpperCase());

            double hi = WeatherCalculations.getHeatIndex(Double.parseDouble(ve6.getData().getTemperature()), Double.parseDouble(ve6.getData().getRelativeHumidity()));
            txtTemp6.setText(Double.toString(hi));

            //Day or Night Symbol
            if (ve6.getData().getDayNight().equals("day")) {
                imgIcon6.setImageBitmap(SymbolManager.getDaySymbol(ve6.getData().getWeatherSymbol(), context));
            } else {
                imgIcon6.setImageBitmap(SymbolManager.getNightSymbol(ve6.getData().getWeatherSymbol(), context));
            }
        }
        catch(IndexOutOfBoundsException e){
            txtHour6.setText("-");
            imgIcon6.setVisibility(View.INVISIBLE);
            txtTemp6.setText("-");
        }

        // Draws and shares the filled forecast layout with the same 0.43 bottom cut used for
        // readings.
        share(v, 0.43f);
    }
}

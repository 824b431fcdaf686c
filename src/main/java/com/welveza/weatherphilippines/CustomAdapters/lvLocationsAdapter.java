/*
 * Builds one row per saved Location, showing its picture, label and place name. When a stored
 * reading exists, the row also shows a heat index, a condition text, a day or night symbol and a
 * warning banner. Each getView inflates a fresh row and opens the ReadingsDataSource. It reads the
 * reading for the location id and closes the source before binding. Gaps in a reading are handled
 * field by field: unparsable numbers show "--", a missing symbol leaves the image empty and a
 * missing condition shows "-".
 */
package com.welveza.weatherphilippines.CustomAdapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welveza.weatherphilippines.Database.ReadingsDataSource;
import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Helpers.StringHelpers;
import com.welveza.weatherphilippines.Helpers.SymbolManager;
import com.welveza.weatherphilippines.Helpers.WarningManager;
import com.welveza.weatherphilippines.Helpers.WeatherCalculations;
import com.welveza.weatherphilippines.Objects.Location;
import com.welveza.weatherphilippines.Objects.ReadingObjects.Reading;
import com.welveza.weatherphilippines.Objects.WarningSet;
import com.welveza.weatherphilippines.R;

import java.util.List;

public class lvLocationsAdapter extends BaseAdapter {

    private Context context;
    private List<Location> locationList;
    private LayoutInflater mInflater;
    /**
     * A single data source, created with the adapter, is opened and closed around each row's
     * query.
     */
    private ReadingsDataSource rds;


    public lvLocationsAdapter(Context context, List<Location> locations) {
        this.context = context;
        locationList = locations;
        mInflater = LayoutInflater.from(context);
        rds = new ReadingsDataSource(context);
    }

    @Override
    public int getCount() {
        return locationList.size();
    }

    @Override
    public Location getItem(int position) {
        return locationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        // convertView is ignored and a new row is inflated every time. This costs more than
        // recycling but means an INVISIBLE banner or symbol set for one row never carries over to
        // another.
        View rootView = mInflater.inflate(R.layout.location_row, parent, false);

        // find all UI elements in location_row.xml
        ImageView imgPic = rootView.findViewById(R.id.imgPic);
        TextView txtLocationName = rootView.findViewById(R.id.txtLocationName);
        ImageView imgLocationSymbol = rootView.findViewById(R.id.imgLocationSymbol);
        TextView txtAddress = rootView.findViewById(R.id.txtAddress);
        TextView txtCondition = rootView.findViewById(R.id.txtCondition);
        TextView txtIndex = rootView.findViewById(R.id.txtIndex);
        TextView txtHeatindex = rootView.findViewById(R.id.txtHeatindex);
        TextView txtCelsius = rootView.findViewById(R.id.txtCelsius);
        TextView txtAlert = rootView.findViewById(R.id.txtAlert);

        //load fonts
        FontManager fm=new FontManager(context);
        // Both typefaces are fetched for every row because nothing is cached between getView
        // calls.
        Typeface ROBOTO_MEDIUM=fm.getFont(FontManager.ROBOTO_MEDIUM);
        Typeface ROBOTO_LIGHT=fm.getFont(FontManager.ROBOTO_LIGHT);


        //assign fonts
        txtLocationName.setTypeface(ROBOTO_MEDIUM);
        txtAddress.setTypeface(ROBOTO_LIGHT);
        txtCondition.setTypeface(ROBOTO_LIGHT);
        txtHeatindex.setTypeface(ROBOTO_LIGHT);
        txtIndex.setTypeface(ROBOTO_LIGHT);
        txtCelsius.setTypeface(ROBOTO_LIGHT);


        //location item based on the position
        Location location = getItem(position);
        // The location's bitmap is set directly; a null bitmap leaves the picture empty.
        imgPic.setImageBitmap(location.getImg());

        // get location name and assign to respective text view
        txtLocationName.setText(StringHelpers.cutIfLong(location.getLabel(), 20));

        // get location address and assign to respective text view
        txtAddress.setText(StringHelpers.cutIfLong(location.getPlaceName(), 20));

        // The source is open only for this one query, so no connection stays open while the list
        // scrolls.
        rds.open();

        Reading reading =rds.selectReading(location.getId());

        rds.close();

        //There may be no stored reading for this location yet
        if(reading!=null) {

            // get temperature and display heat index

            try {
                // The unit text is stripped before parsing: "31&deg;C" becomes 31.0 and "70%"
                // becomes 70.0. Any other extra text throws NumberFormatException, and "--" is
                // shown instead.
                double temp = Double.parseDouble(reading.getReading_And_Warning().getReading().getTemperature().replace("&deg;C", ""));
                // The humidity string has its "%" stripped, so "70%" parses to 70.0.
                double relHumidity = Double.parseDouble(reading.getReading_And_Warning().getReading().getRelative_humidity().replace("%", ""));

                // Temperature and relative humidity feed getHeatIndex, and the result is rounded
                // to the nearest whole number. For example, 31.6 is shown as "32" and 31.4 as
                // "31".
                double heatIndex = WeatherCalculations.getHeatIndex(temp, relHumidity);

                txtIndex.setText(Long.toString(Math.round(heatIndex)));

            } catch (NumberFormatException ex) {

                txtIndex.setText("--");
            }

                try {
                    String strSymbol = reading.getReading_And_Warning().getReading().getWeather_symbol().getWeatherSymbol();

                    // Only the exact string "day" selects the day symbol; any other value loads
                    // the night symbol.
                    if (reading.getReading_And_Warning().getReading().getWeather_symbol().getDayNight().equals("day")) {

                        Glide.with(context).load(SymbolManager.getDaySymbol(strSymbol)).into(imgLocationSymbol);

                    } else {
                        Glide.with(context).load(SymbolManager.getNightSymbol(strSymbol)).into(imgLocationSymbol);

                    }

                } catch (NullPointerException ex) {
                    // no weather symbol available; leave the image empty
                }


            try {
                // The condition text needs both the day or night flag and the symbol code; a
                // missing symbol object is caught and shown as "-".
                String condition = StringHelpers.getWeatherText(reading.getReading_And_Warning().getReading().getWeather_symbol().getDayNight(),
                        reading.getReading_And_Warning().getReading().getWeather_symbol().getWeatherSymbol());

                txtCondition.setText(condition);
            }catch(NullPointerException ex){txtCondition.setText("-");}

            // The wind and rain colours are combined by WarningManager into one WarningSet, whose
            // text and colour drive the banner.
            String windColor = reading.getReading_And_Warning().getWeatherWarning().getWind().getColor();
            String rainColor = reading.getReading_And_Warning().getWeatherWarning().getRain().getColor();

            WarningManager warningManager = new WarningManager(context);
            WarningSet warningSet = warningManager.getWarning(windColor, rainColor);
            String warning = warningSet.getWarning().toUpperCase();

            // Upper-casing first means "normal" and "Normal" both hide the banner. INVISIBLE keeps
            // its space in the layout, so rows stay the same height.
            if (warning.equals("NORMAL")) {

                txtAlert.setVisibility(View.INVISIBLE);
            } else {

                txtAlert.setText(warning);
                txtAlert.setBackgroundColor(warningSet.getColor());
            }

        }else{

            // With no stored reading every reading field gets a placeholder, the banner gets a
            // transparent background and the symbol is hidden.
            txtIndex.setText("-");
            txtCondition.setText("-");
            txtAlert.setText("-");
            txtAlert.setBackgroundColor(Color.TRANSPARENT);
            imgLocationSymbol.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }



}

/*
 * Shows one forecast entry in full and lets the user move through entries within a day and from
 * day to day. onCreate reads the serialized FormattedModel, the day index, the entry index and the
 * location id from the intent extras. listPosition picks a day set, forecasts holds that day's
 * entries, and position picks one of them. Swipes and the day buttons change these through
 * moveForecastFocus, which redraws the screen with setData. Sharing sends whatever day list and
 * position are current at the moment of the click.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Helpers.OnSwipeTouchListener;
import com.welveza.weatherphilippines.Helpers.Sharer;
import com.welveza.weatherphilippines.Helpers.StringHelpers;
import com.welveza.weatherphilippines.Helpers.SymbolManager;
import com.welveza.weatherphilippines.Helpers.WeatherCalculations;
import com.welveza.weatherphilippines.Objects.ForecastObjects.FormattedModel;
import com.welveza.weatherphilippines.Objects.Multimodel.ValuesEntity;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ForecastDetail extends Activity {
    LinearLayout llMain;

    TextView txtWeatherCondition, txtDate, txtTime, txtRainfallVal, txtChanceOfRainVal, txtHeatIndexVal, txtTempVal, txtWindSpeedVal,
            txtWindDirVal, txtRainfallLabel, txtChanceLabel, txtHeatIndexLabel, txtTempLabel, txtWindSpeedLabel, txtWindDirectionLabel, txtPercent, txtCelsius
            , txtKph, txtMm, txtCelsiusSign;

    Button btnShare;
    ImageButton imgbtnClose, imgbtnPrevForecast, imgbtnNextForecast, imgbtnPrevDay, imgbtnNextDay;

    ImageView imgWeatherSymbol, imgArrow;

    /**
     * listPosition indexes getDaySets(), and position indexes forecasts. totalForecasts and
     * dayCount cache the sizes used for bounds checks, so totalForecasts must be refreshed
     * whenever forecasts is replaced.
     */
    int listPosition, position, totalForecasts, dayCount, locationId;

    FormattedModel allForecasts;
    List<ValuesEntity> forecasts;

    /**
     * These action codes are only compared for equality in moveForecastFocus. Their values only
     * need to stay distinct.
     */
    private final static int PREVIOUS_HOUR = 1;
    private final static int NEXT_HOUR = 0;
    private final static int NEXT_DAY = 3;
    private final static int PREVIOUS_DAY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forecast_detail);

        // The starting intent must carry these extras. "item" and "listPosition" must be valid
        // indices, or the get calls below throw.
        Bundle bundle = getIntent().getExtras();
        allForecasts = (FormattedModel) bundle.getSerializable("all");
        position = bundle.getInt("item");
        listPosition = bundle.getInt("listPosition");
        locationId = bundle.getInt("locID");

        dayCount = allForecasts.getDaySets().size();
        // Only the selected day's entries are kept in forecasts. Other days are fetched again from
        // allForecasts when the user changes day.
        forecasts = allForecasts.getDaySets().get(listPosition).getValues();
        totalForecasts = forecasts.size();

        llMain = findViewById(R.id.llMain);
        imgWeatherSymbol = findViewById(R.id.imgWeatherSymbol);
        imgArrow = findViewById(R.id.imgArrow);

        imgbtnClose = findViewById(R.id.imgbtnClose);
        imgbtnPrevDay = findViewById(R.id.imgbtnPrevDay);
        imgbtnNextDay = findViewById(R.id.imgbtnNextDay);

        txtWeatherCondition = findViewById(R.id.txtWeatherCondition);
        txtDate = findViewById(R.id.txtDate);
        txtTime = findViewById(R.id.txtTime);
        txtRainfallVal = findViewById(R.id.txtRainfallVal);
        txtChanceOfRainVal = findViewById(R.id.txtChanceOfRainVal);
        txtHeatIndexVal = findViewById(R.id.txtHeatIndexVal);
        txtTempVal = findViewById(R.id.txtTempVal);
        txtWindSpeedVal = findViewById(R.id.txtWindSpeedVal);
        txtWindDirVal = findViewById(R.id.txtWindDirVal);
        txtRainfallLabel = findViewById(R.id.txtRainfalLabel);
        txtChanceLabel = findViewById(R.id.txtChanceLabel);
        txtHeatIndexLabel = findViewById(R.id.txtHeatIndexLabel);
        txtTempLabel = findViewById(R.id.txtTempLabel);
        txtWindSpeedLabel = findViewById(R.id.txtWindSpeedLabel);
        txtWindDirectionLabel = findViewById(R.id.txtWindDirectionLabel);
        txtPercent = findViewById(R.id.txtPercent);
        txtCelsius = findViewById(R.id.txtCelsius);
        txtKph = findViewById(R.id.txtKph);
        txtMm = findViewById(R.id.txtMm);
        txtCelsiusSign = findViewById(R.id.txtCelsiusSign);

        btnShare = findViewById(R.id.btnShare);

        FontManager fm = new FontManager(this);

        Typeface ROBOTO_MEDIUM = fm.getFont(FontManager.ROBOTO_MEDIUM);
        Typeface ROBOTO_LIGHT = fm.getFont(FontManager.ROBOTO_LIGHT);

        txtDate.setTypeface(ROBOTO_LIGHT);
        txtTime.setTypeface(ROBOTO_LIGHT);
        txtWeatherCondition.setTypeface(ROBOTO_LIGHT);
        txtRainfallVal.setTypeface(ROBOTO_MEDIUM);
        txtChanceOfRainVal.setTypeface(ROBOTO_MEDIUM);
        txtHeatIndexVal.setTypeface(ROBOTO_MEDIUM);
        txtTempVal.setTypeface(ROBOTO_MEDIUM);
        txtWindSpeedVal.setTypeface(ROBOTO_MEDIUM);
        txtWindDirVal.setTypeface(ROBOTO_MEDIUM);
        txtRainfallLabel.setTypeface(ROBOTO_LIGHT);
        txtChanceLabel.setTypeface(ROBOTO_LIGHT);
        txtHeatIndexLabel.setTypeface(ROBOTO_LIGHT);
        txtTempLabel.setTypeface(ROBOTO_LIGHT);
        txtWindSpeedLabel.setTypeface(ROBOTO_LIGHT);
        txtWindDirectionLabel.setTypeface(ROBOTO_LIGHT);
        txtMm.setTypeface(ROBOTO_MEDIUM);
        txtPercent.setTypeface(ROBOTO_MEDIUM);
        txtCelsius.setTypeface(ROBOTO_MEDIUM);
        txtCelsiusSign.setTypeface(ROBOTO_MEDIUM);
        txtKph.setTypeface(ROBOTO_MEDIUM);

        imgbtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Draws the entry that was tapped before any navigation happens.
        setData(forecasts.get(position));

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sharer sharer = new Sharer(ForecastDetail.this);
                // Because the fields are read at click time, the share always matches the entry on
                // screen after swipes.
                sharer.share_forecast(locationId, forecasts, position);
            }
        });

        // Swipes map to navigation: up goes to the next day, down to the previous day, left to the
        // next hour, and right to the previous hour.
        llMain.setOnTouchListener(new OnSwipeTouchListener(ForecastDetail.this) {
            public void onSwipeTop() {
                moveForecastFocus(NEXT_DAY);
            }
            public void onSwipeRight() {
                moveForecastFocus(PREVIOUS_HOUR);
            }
            public void onSwipeLeft() {
                moveForecastFocus(NEXT_HOUR);
            }
            public void onSwipeBottom() {
                moveForecastFocus(PREVIOUS_DAY);
            }
        });

        imgbtnNextDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveForecastFocus(NEXT_DAY);
            }
        });

        imgbtnPrevDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveForecastFocus(PREVIOUS_DAY);
            }
        });
    }

    /**
     * Each move stays within bounds instead of wrapping. At the last entry of a day, NEXT_HOUR
     * does nothing and does not roll into the next day. A day change always resets position to 0,
     * even when moving backwards. For example, with 3 days and listPosition 2, NEXT_DAY is
     * ignored. A day with no entries makes get(0) throw.
     */
    private void moveForecastFocus(int action){
        if (action == NEXT_HOUR){
            if (position != (totalForecasts - 1)){
                position += 1;
                setData(forecasts.get(position));
            }
        }
        else if (action == PREVIOUS_HOUR){
            if (position != 0) {
                position -= 1;
                setData(forecasts.get(position));
            }
        }
        else if (action == NEXT_DAY){
            if (listPosition != (dayCount - 1)){
                listPosition += 1;
                forecasts = allForecasts.getDaySets().get(listPosition).getValues();
                totalForecasts = forecasts.size();
                position = 0;
                setData(forecasts.get(position));
            }
        }
        else if (action == PREVIOUS_DAY){
            if (listPosition != 0) {
                listPosition -= 1;
                forecasts = allForecasts.getDaySets().get(listPosition).getValues();
                totalForecasts = forecasts.size();
                position = 0;
                setData(forecasts.get(position));
            }
        }
    }

    private void setData(ValuesEntity forecast){
        // Any dayNight value other than "day" uses the night symbol set.
        if (forecast.getData().getDayNight().equals("day"))
            Glide.with(this).load(SymbolManager.getDaySymbol(forecast.getData().getWeatherSymbol())).into(imgWeatherSymbol);
        else
            Glide.with(this).load(SymbolManager.getNightSymbol(forecast.getData().getWeatherSymbol())).into(imgWeatherSymbol);

        String condition = StringHelpers.getWeatherText(forecast.getData().getDayNight(), forecast.getData().getWeatherSymbol());
        txtWeatherCondition.setText(condition);

        // The timestamp must match this exact pattern, or parse throws.
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        DateTime forecastDateTime = DateTime.parse(forecast.getTimestamp(), dateTimeFormatter);

        // The forecast's date is compared with today's and tomorrow's as short-date strings in the
        // default zone. A match adds a "Today - " or "Tomorrow - " prefix. Later dates show only
        // the long date.
        if (DateTime.now().toString(DateTimeFormat.shortDate()).equals(forecastDateTime.toString(DateTimeFormat.shortDate()))) {
            txtDate.setText("Today - " + forecastDateTime.toString("MMMM d, YYYY, EEEE"));
        } else {
            if (DateTime.now().plusDays(1).toString(DateTimeFormat.shortDate()).equals(forecastDateTime.toString(DateTimeFormat.shortDate()))) {
                txtDate.setText("Tomorrow - " + forecastDateTime.toString("MMMM d, YYYY, EEEE"));
            } else {
                txtDate.setText(forecastDateTime.toString("MMMM d, YYYY, EEEE"));
            }
        }
        // "h aa" gives a 12-hour clock with a half-day marker, so 15:00 shows as "3 PM".
        txtTime.setText(forecastDateTime.toString("h aa"));

        // A range such as "2 to 5" is shown as "2-5".
        txtRainfallVal.setText(forecast.getData().getRainRange().replace(" to ", "-"));

        txtChanceOfRainVal.setText("-");
        txtChanceOfRainVal.setText(forecast.getData().getRainProbability());
        // Temperature and humidity arrive as strings and are parsed here. Non-numeric text throws
        // NumberFormatException. The computed heat index is shown as-is through Double.toString,
        // without rounding.
        double heatIndex = WeatherCalculations.getHeatIndex(Double.parseDouble(forecast.getData().getTemperature()), Double.parseDouble(forecast.getData().getRelativeHumidity()));
        txtHeatIndexVal.setText(Double.toString(heatIndex));
        txtTempVal.setText(forecast.getData().getTemperature());
        txtWindSpeedVal.setText(forecast.getData().getWindSpeed());
        txtWindDirVal.setText(forecast.getData().getWindDirection());

        // The arrow is hidden on every redraw.
        imgArrow.setVisibility(View.GONE);
    }
}

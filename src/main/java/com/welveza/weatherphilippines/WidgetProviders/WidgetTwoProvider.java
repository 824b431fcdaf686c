/*
 * Refreshes a home-screen widget with the current temperature, heat index and forecast time for a
 * saved location. When a network is connected, onUpdate stores the context, manager and widget ids
 * in fields, picks the default location or else the first saved one, and passes its coordinates to
 * loadData. loadData requests a multi-model forecast asynchronously. On success the parsed result
 * reaches updateWidgetView, which reads those stored fields, so they must be set before the
 * callback runs.
 */
package com.welveza.weatherphilippines.WidgetProviders;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.welveza.weatherphilippines.Database.UserLocationRetriever;
import com.welveza.weatherphilippines.Helpers.APIManager;
import com.welveza.weatherphilippines.Helpers.NetworkChecker;
import com.welveza.weatherphilippines.Helpers.WeatherCalculations;
import com.welveza.weatherphilippines.Objects.Location;
import com.welveza.weatherphilippines.Objects.Multimodel.MultiModelForecast;
import com.welveza.weatherphilippines.Objects.Multimodel.ValuesEntity;
import com.welveza.weatherphilippines.R;

import cz.msebera.android.httpclient.Header;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

import java.util.List;

public class WidgetTwoProvider extends AppWidgetProvider {

    /**
     * Kept from the latest onUpdate so the asynchronous callback can reach them; each later
     * onUpdate overwrites them.
     */
    Context context;
    AppWidgetManager appWidgetManager;
    int[] appWidgetIds;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        this.context= context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;

        // An exception during location lookup or request setup is swallowed, leaving the widgets
        // as they were.
        try {
            if (NetworkChecker.isNetworkConnected(context)) {

                if (UserLocationRetriever.hasDefault(context)) {
                    Location l = UserLocationRetriever.getCurrentLoc(context);
                    loadData(l.getLat(), l.getLong());
                } else {
                    //no default location, so get the latest one
                    try {
                        List<Location> list = UserLocationRetriever.getAllLocations(context, false);
                        // An empty list throws IndexOutOfBoundsException, which the inner catch
                        // does not handle but the outer catch does.
                        Location l = list.get(0);
                        loadData(l.getLat(), l.getLong());
                    } catch (NullPointerException ex) {

                    }

                }
            }
        }catch (Exception ex){

        }
    }

    private void updateWidgetView(MultiModelForecast multiModelForecast){
        for(int widgetId:appWidgetIds) {
            // Only the first forecast value is used, and every widget id gets the same data; an
            // empty values list throws here, outside onUpdate's try.
            ValuesEntity firstMm = multiModelForecast.getMm().getValues().get(0);
            // Temperature and relative humidity arrive as strings and are parsed to doubles, so a
            // non-numeric value throws NumberFormatException.
            double heatIndex = WeatherCalculations.getHeatIndex(Double.parseDouble(firstMm.getData().getTemperature()), Double.parseDouble(firstMm.getData().getRelativeHumidity()));
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_two);

            DateTimeFormatter inputFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            // A 24-hour timestamp is re-rendered as a short weekday, month, day and 12-hour time
            // with an AM/PM marker.
            DateTime dt = DateTime.parse(firstMm.getTimestamp(), inputFormat);
            DateTimeFormatter outputFormat = DateTimeFormat.forPattern("EEE, MMM d h:mm aa");
            remoteViews.setTextViewText(R.id.txtDateTime, dt.toString(outputFormat));
            // The "%.0f" format rounds to whole degrees, so 33.6 shows as "34°C".
            remoteViews.setTextViewText(R.id.txtHeatIndex, String.format("%.0f",heatIndex) + "\u00B0C");
            remoteViews.setTextViewText(R.id.txtTemp, String.format("%.0f",Double.parseDouble(firstMm.getData().getTemperature())) + "\u00B0C");

            //update broadcast for this provider
            Intent intent = new Intent(context, WidgetTwoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

    private void loadData(double lat, double lng){
        final Gson gson = new GsonBuilder().create();
        // Uses the standard HTTP and HTTPS ports, 80 and 443.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient(
                false , 80 , 443);

        asyncHttpClient.setBasicAuth("wpf_android", "YOUR_API_PASSWORD");
        // The timeout is 5*60*1000 = 300000 milliseconds, five minutes.
        asyncHttpClient.setTimeout(5*60*1000);
        // Longitude is passed before latitude, matching the argument order of
        // APIManager.getMultiModelForecast.
        asyncHttpClient.get(APIManager.getMultiModelForecast(Double.toString(lng), Double.toString(lat)), new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The JSON object is turned back into a string so Gson can map it onto
                // MultiModelForecast.
                MultiModelForecast multiModelForecast = gson.fromJson(response.toString(), MultiModelForecast.class);

                updateWidgetView(multiModelForecast);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                // Only the status code is logged, so after a failed request the widget keeps
                // showing its previous content.
                Log.d("CURRENTLOC", "onFailure : " + statusCode);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}

/*
 * Refreshes the widget_three home-screen widget with wind data for one location. onUpdate saves
 * the context, manager and widget ids, picks the default location or else the first saved one, and
 * calls loadData to fetch a multimodel forecast asynchronously. On success, Gson builds a
 * MultiModelForecast and updateWidgetView writes the first entry's time, wind direction and wind
 * speed into each widget id.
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

/**
 * Implementation of App Widget functionality.
 */
public class WidgetThreeProvider extends AppWidgetProvider {

    /**
     * Filled by onUpdate and read later from the HTTP callback, so onUpdate must have run before
     * any response is handled.
     */
    Context context;
    AppWidgetManager appWidgetManager;
    int[] appWidgetIds;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;

        try {
            if (NetworkChecker.isNetworkConnected(context)) {
                //location
                if (UserLocationRetriever.hasDefault(context)) {
                    Location loc = UserLocationRetriever.getCurrentLoc(context);
                    loadData(loc.getLat(), loc.getLong());

                } else {
                    try {
                        List<Location> savedLocations = UserLocationRetriever.getAllLocations(context, false);

                        // The first saved location is the fallback. A null list lands in the inner
                        // catch and an empty list's IndexOutOfBoundsException in the outer one, so
                        // neither case sends a request.
                        loadData(savedLocations.get(0).getLat(), savedLocations.get(0).getLong());

                    } catch (NullPointerException e) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    private void updateWidgetView(MultiModelForecast forecast) {
        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int appWidgetId : appWidgetIds) {
            // The first forecast entry stands for the current conditions in every widget.
            ValuesEntity current = forecast.getMm().getValues().get(0);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_three);

            DateTimeFormatter inputFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            // The timestamp must match yyyy-MM-dd HH:mm:ss or parse throws; it is then shown as
            // weekday, month, day and 12-hour time, so 14:30:00 appears as 2:30 PM.
            DateTime dt = DateTime.parse(current.getTimestamp(), inputFormat);

            DateTimeFormatter fmt = DateTimeFormat.forPattern("EEE, MMM d h:mm aa");

            views.setTextViewText(R.id.txtDateTime, dt.toString(fmt));

            // The direction text is shown exactly as received.
            views.setTextViewText(R.id.txtWindDir, current.getData().getWindDirection());
            // The speed is rounded to a whole number, so 12.4 shows as 12kph, and text that is not
            // numeric throws NumberFormatException.
            views.setTextViewText(R.id.txtWindSpeed,  String.format("%.0f", Double.parseDouble(current.getData().getWindSpeed()))+"kph");

            Intent intent = new Intent(context, WidgetThreeProvider.class);

            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

            PendingIntent.getBroadcast(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    private void loadData(double lat, double lng) {
        final Gson gson = new GsonBuilder().create();

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        client.setBasicAuth("API_USERNAME_PLACEHOLDER", "API_PASSWORD_PLACEHOLDER");
        // A 300000 ms timeout, five minutes, applies to this request.
        client.setTimeout(300000);

        // Longitude goes first, matching the API helper's parameter order.
        client.get(APIManager.getMultiModelForecast(Double.toString(lng),
                Double.toString(lat)), new JsonHttpResponseHandler() {

            @Override
            public void onStart() {

            }


            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                MultiModelForecast forecast = gson.fromJson(response.toString(), MultiModelForecast.class);

                //update widget view
                updateWidgetView(forecast);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Failures only log the status code, and the widget keeps its previous content.
                Log.d("CURRENTLOC", "onFailure : " + statusCode);
            }
        });
    }
}

/*
 * Refreshes the widget_four home-screen widget with rain data for one location. onUpdate stores
 * its arguments in fields, chooses the default location or else the first saved one, and calls
 * loadData, which requests a multimodel forecast asynchronously. When the JSON arrives, Gson turns
 * it into a MultiModelForecast and updateWidgetView writes the first entry's time, rain chance and
 * rain range into every widget id.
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
public class WidgetFourProvider extends AppWidgetProvider {

    /**
     * Set in onUpdate and read later by updateWidgetView from the HTTP callback, so they stay null
     * if a response is handled before onUpdate has run.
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
            // With no network, no request is made and the widget keeps what it last showed.
            if (NetworkChecker.isNetworkConnected(context)) {
                //location
                if (UserLocationRetriever.hasDefault(context)) {
                    Location loc = UserLocationRetriever.getCurrentLoc(context);
                    loadData(loc.getLat(), loc.getLong());

                } else {
                    try {
                        List<Location> savedLocations = UserLocationRetriever.getAllLocations(context, false);

                        // Without a default, the first saved location is used. A null list ends in
                        // the inner catch, and an empty list throws IndexOutOfBoundsException,
                        // which the outer catch absorbs, so in either case no request is made.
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
            // Only the first forecast entry is shown, and that same entry is used for every widget
            // id.
            ValuesEntity current = forecast.getMm().getValues().get(0);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_four);

            DateTimeFormatter inputFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            DateTime dt = DateTime.parse(current.getTimestamp(), inputFormat);

            DateTimeFormatter fmt = DateTimeFormat.forPattern("EEE, MMM d h:mm aa");

            views.setTextViewText(R.id.txtDateTime, dt.toString(fmt));
            // The probability text is parsed and rounded to no decimals, so 72.6 shows as 73%.
            views.setTextViewText(R.id.txtRainChance,  String.format("%.0f", Double.parseDouble(current.getData().getRainProbability()))+"%");
            // A range written as 2 to 5 shows as 2-5mm; only the exact spaced " to " is replaced.
            views.setTextViewText(R.id.txtRainRange, current.getData().getRainRange().replace(" to ", "-")+"mm");

            Intent intent = new Intent(context, WidgetFourProvider.class);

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

        // Turns off the no-response workaround and uses ports 80 and 443 for HTTP and HTTPS.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        client.setBasicAuth("API_USERNAME_PLACEHOLDER", "API_PASSWORD_PLACEHOLDER");
        // The timeout is in milliseconds, so 300000 allows five minutes.
        client.setTimeout(300000);

        // The API helper takes longitude before latitude, so the arguments are swapped relative to
        // this method's own parameters.
        client.get(APIManager.getMultiModelForecast(Double.toString(lng),
                Double.toString(lat)), new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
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
                // On failure only the status code is logged, and the widget is left as it was.
                Log.d("CURRENTLOC", "onFailure : " + statusCode);
            }
        });
    }
}

/*
 * Shows one of two severe-weather map images in a WebView, switches between them with a button,
 * and opens a news page through an external app. mapsList holds the two image URLs from
 * APIManager; changeMap advances the shown index with wrap-around, and loadImage renders that
 * index as a one-image HTML page. Without a network connection at start, the screen shows a toast
 * and closes before loading anything.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.welveza.weatherphilippines.Helpers.APIManager;
import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Helpers.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

public class SevereWeatherMap extends Activity {

    ImageButton btnChangeMap;
    TextView btnNews;
    /**
     * Index 0 holds getMapURL(1) and index 1 holds getMapURL(0); the header texts and button icons
     * in changeMap depend on this order.
     */
    List<String> mapsList = new ArrayList<>();
    WebView map;
    /**
     * changeMap always sets mapCount and selectedMapCount to the same value; loading and
     * orientation reloads read selectedMapCount.
     */
    int mapCount = 0;
    ProgressDialog pd;
    TextView txtHeader;

    private int selectedMapCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_severe_weather_map);

        btnNews = findViewById(R.id.txtNews);

        btnNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNews();
            }
        });

        txtHeader = findViewById(R.id.txtHeader);

        btnChangeMap = findViewById(R.id.btnChangeMap);
        btnChangeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMap();
            }
        });

        FontManager fm = new FontManager(this);
        txtHeader.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        btnNews.setTypeface(fm.getFont(FontManager.ROBOTO_LIGHT));

        mapsList.add(APIManager.getMapURL(1));
        mapsList.add(APIManager.getMapURL(0));

        pd = new ProgressDialog(this);
        pd.setMessage("Loading..");

        map = findViewById(R.id.wvMap);
        map.getSettings().setLoadWithOverviewMode(true);
        // The initial scale comes from the screen density, so the image starts at a readable size.
        map.setInitialScale(getZoomLevel());
        // JavaScript and pinch zoom are enabled so the user can zoom into the map image.
        map.getSettings().setJavaScriptEnabled(true);
        map.getSettings().setBuiltInZoomControls(true);
        map.setBackgroundColor(Color.parseColor("#FFFFFF"));

        selectedMapCount = 0;
        if (NetworkChecker.isNetworkConnected(this)) {
            loadImage(selectedMapCount);
        } else {
            String msg = "Unable to load information. Please connect to the internet.";
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void loadNews() {
        // ACTION_VIEW passes the URL to whichever installed app handles it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        String url = "http://newsportal.example/newsroom";
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The current map is reloaded on a landscape or portrait change so the image is laid out
        // again for the new width.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            loadImage(selectedMapCount);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            loadImage(selectedMapCount);
        }

    }

    private void changeMap() {
        // This wraps around: with two maps, size minus one is 1, so the index goes from 0 to 1 and
        // then back to 0.
        if (mapCount >= mapsList.size() - 1) {
            mapCount = 0;
            selectedMapCount = 0;
        } else {
            mapCount++;
            selectedMapCount = mapCount;
        }
        loadImage(selectedMapCount);

        // The button icon shows the map the next tap will bring up: at 0 the header reads "Rain
        // Map" with the wind icon, at 1 "Wind Map" with the rain icon.
        switch (mapCount) {
            case 0:
                btnChangeMap.setImageDrawable(getResources().getDrawable(R.drawable.wind_btn));
                txtHeader.setText("Rain Map");
                break;
            case 1:
                btnChangeMap.setImageDrawable(getResources().getDrawable(R.drawable.rain_btn));
                txtHeader.setText("Wind Map");
                break;
        }
    }

    /**
     * mapIndex must be a valid index into mapsList.
     */
    public void loadImage(int mapIndex) {

        // 1. Build an html page showing the map image at full width.
        String imgURL = mapsList.get(mapIndex);

        // width:100% stretches the image to the page width, which works together with overview
        // mode and the initial scale.
        String html = "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%;} </style></head><body><img src=\"" + imgURL + "\"/></body></html>";

        // 2. Load it with an empty base URL
        map.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
    }

    /**
     * Returns a WebView initial scale in percent for the screen density: 240 dpi gives 100, 320
     * dpi gives 160, 480 dpi gives 250, and any other density falls back to 160.
     */
    public int getZoomLevel() {
        int zoomLevel = 0;

        int displayDensity = getResources().getDisplayMetrics().densityDpi;
        switch (displayDensity) {
            case DisplayMetrics.DENSITY_HIGH:
                zoomLevel = 100;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                zoomLevel = 160;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                zoomLevel = 250;
                break;
            default:
                zoomLevel = 160;
                break;
        }
        return zoomLevel;
    }
}

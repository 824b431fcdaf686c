package com.welveza.weatherphilippines;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.welveza.weatherphilippines.CustomAdapters.lvLocationsAdapter;
import com.welveza.weatherphilippines.Database.ReadingsDataSource;
import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Database.UserLocationRetriever;
import com.welveza.weatherphilippines.Helpers.APIManager;
import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Objects.Location;
import com.welveza.weatherphilippines.Objects.ReadingObjects.Reading;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

/**
 * Main screen: the saved locations with their stored readings, which are refreshed from the API on
 * every load. The "displayCurrentLoc" extra decides whether the current location row is listed.
 */
public class MainActivity extends AppCompatActivity {
    static final int ADD_LOCATION = 1;
    static final int EDIT_LOCATION = 2;

    /**
     * Opened by the menu entries of R.array.main_menu_items, in the same order.
     */
    static final Class<?>[] MENU_SCREENS = {Tutorial.class, SevereWeatherMap.class, SeverityMatrix.class,
            FAQs.class, About.class, ContactUs.class, Disclaimer.class, TermsAndConditions.class, Sponsors.class};

    ListView lvLocations;
    lvLocationsAdapter adapter;
    List<Location> locations;
    boolean displayCurrentLoc;
    AsyncHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // getBooleanExtra returns false when the extra is absent, e.g. on a plain launch.
        displayCurrentLoc = getIntent().getBooleanExtra("displayCurrentLoc", false);

        TextView txtMainTitle = findViewById(R.id.txtMainTitle);
        Button btnAdd = findViewById(R.id.btnAdd);
        Button btnMenu = findViewById(R.id.btnMenu);
        lvLocations = findViewById(R.id.lvLocations);

        FontManager fm = new FontManager(this);
        Typeface medium = fm.getFont(FontManager.ROBOTO_MEDIUM);
        txtMainTitle.setTypeface(medium);
        btnAdd.setTypeface(medium);
        btnMenu.setTypeface(medium);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MainActivity.this, SearchLocation.class), ADD_LOCATION);
            }
        });

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MainActivity.this)
                        .setItems(R.array.main_menu_items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(MainActivity.this, MENU_SCREENS[which]));
                            }
                        }).show();
            }
        });

        lvLocations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ViewLocation.class);
                intent.putExtra("locID", locations.get(position).getId());
                startActivity(intent);
            }
        });

        lvLocations.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showLocationOptions(locations.get(position));
                return true;
            }
        });

        client = new AsyncHttpClient(false, 80, 443);
        client.setBasicAuth("YOUR_API_USER", "YOUR_API_KEY");
        client.setTimeout(300000);

        loadLocations();
        refreshReadings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SearchLocation and EditLocation return RESULT_OK once they have saved; an edit may
        // move the place, so its reading is fetched again too.
        if (resultCode == RESULT_OK && (requestCode == ADD_LOCATION || requestCode == EDIT_LOCATION)) {
            loadLocations();
            refreshReadings();
        }
    }

    /**
     * Rebuilds the list from the database. The adapter reads each row's stored reading as it binds
     * the row, so an empty table simply gives an empty list.
     */
    private void loadLocations() {
        locations = UserLocationRetriever.getAllLocations(this, displayCurrentLoc);
        adapter = new lvLocationsAdapter(this, locations);
        lvLocations.setAdapter(adapter);
    }

    /**
     * Edit opens EditLocation for a result; Delete removes the location and its stored reading.
     */
    private void showLocationOptions(final Location location) {
        new AlertDialog.Builder(this)
                .setTitle(location.getLabel())
                .setItems(R.array.main_location_options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(MainActivity.this, EditLocation.class);
                            intent.putExtra("location", location.getId());
                            startActivityForResult(intent, EDIT_LOCATION);
                        } else {
                            UserLocationDataSource ulds = new UserLocationDataSource(MainActivity.this);
                            ulds.open();
                            ulds.deleteLocation(location);
                            ulds.close();
                            ReadingsDataSource rds = new ReadingsDataSource(MainActivity.this);
                            rds.open();
                            rds.deleteLocationReading(location.getId());
                            rds.close();
                            loadLocations();
                        }
                    }
                }).show();
    }

    /**
     * Fetches the reading of every listed location. A failed fetch leaves the stored one untouched.
     */
    private void refreshReadings() {
        for (final Location location : locations) {
            // The helper takes longitude first, as in ViewLocation.
            String url = APIManager.getReadingAndWarning(Double.toString(location.getLong()), Double.toString(location.getLat()));
            client.get(this, url, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Gson gson = new GsonBuilder().create();
                    Reading reading = gson.fromJson(response.toString(), Reading.class);
                    // One row per location: the old reading is replaced.
                    ReadingsDataSource rds = new ReadingsDataSource(MainActivity.this);
                    rds.open();
                    rds.deleteLocationReading(location.getId());
                    rds.insertReading(location.getId(), reading);
                    rds.close();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}

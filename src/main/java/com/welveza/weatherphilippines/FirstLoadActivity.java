/*
 * Turns the device's current place into a saved "Current Location" entry and then hands off to
 * MainActivity. onCreate starts the registration service and connects a Places client, but only
 * when the network is up. onConnected asks for the likely current place, and startMainActivity
 * decides whether that place is in the Philippines before saving it. Every path ends by launching
 * MainActivity with a displayCurrentLoc flag, unless no network or cancelling the settings screen
 * ends or restarts the flow first. When no place is found, a settings dialog either reopens this
 * activity or proceeds without a place. After hand-off, DBUpdater refreshes stored banners in the
 * background.
 */
package com.welveza.weatherphilippines;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceLikelihoodBuffer;
import com.google.android.gms.location.places.Places;
import com.welveza.weatherphilippines.Database.BannersDataSource;
import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Database.UserLocationRetriever;
import com.welveza.weatherphilippines.GCMHandlers.RegistrationIntentService;
import com.welveza.weatherphilippines.Helpers.APIManager;
import com.welveza.weatherphilippines.Helpers.NetworkChecker;
import com.welveza.weatherphilippines.Objects.Banner;
import com.welveza.weatherphilippines.Objects.BannerVersion;
import com.welveza.weatherphilippines.Objects.Location;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class FirstLoadActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
    /**
     * Built in onCreate and connected only when a network is available. startMainActivity and
     * onDestroy disconnect it only if it is connected, because paths through showSettingsAlert can
     * reach them without any connection.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so it only hears
     * "registrationComplete" local broadcasts while this activity is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    public void onResume (){
        super.onResume();
        // The action string must match the one used by the broadcast sender. The same receiver
        // instance is unregistered in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstload);

        // Must be assigned here because onCreate runs before onResume, which registers this
        // instance.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PreferenceManager.getDefaultSharedPreferences(context);
            }
        };

        // Started on every creation of this activity, including the relaunch done from
        // onActivityResult.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);


            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();

            // Only the connected branch continues the flow, through onConnected or
            // onConnectionFailed. The offline branch finishes without opening MainActivity.
            if (NetworkChecker.isNetworkConnected(this))
                mGoogleApiClient.connect();
            else{
                Toast.makeText(FirstLoadActivity.this, getResources().getString(R.string.warning_no_internet),
                        Toast.LENGTH_LONG).show();
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // RESULT_CANCELED is what the location settings screen returns when the user backs out of
        // it. Request code 1 comes from showSettingsAlert. Relaunching this activity
        // retries place detection with whatever setting is now in effect.
        if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    Intent intent = new Intent(this, FirstLoadActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must choose. "Settings" opens
     * the location settings with request code 1, which onActivityResult handles. "No thanks" goes
     * on to MainActivity without a place, so no location is saved.
     */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FirstLoadActivity.this);
        alertDialog.setTitle(getResources().getString(R.string.title_location_settings));
        alertDialog.setMessage(getResources().getString(R.string.instruction_location_enable));
        alertDialog.setPositiveButton(getResources().getString(R.string.title_settings), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which){
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1);
            }
        });
        alertDialog.setNegativeButton(getResources().getString(R.string.title_no_thanks), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which){
                finish();
                startMainActivity(null);
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Back presses are ignored, so the user cannot leave while the location is being resolved.
     */
    @Override
    public void onBackPressed()
    {
        return;
    }

    /**
     * The flag stays false unless the place is confirmed to be in the Philippines. First the
     * place's locale country is checked against "PH". If that fails, the first reverse-geocoded
     * address is checked. For example, a place whose locale says another country but whose
     * coordinates geocode to "PH" is still saved. Geocoder I/O errors and any other exception keep
     * the flag false and show a toast.
     */
    private void startMainActivity(Place currentPlace){
        Boolean displayCurrentLoc = false;

        if (currentPlace != null){
            if (currentPlace.getLocale().getCountry().toUpperCase().equals("PH")) {
                saveCurrentLoc(currentPlace);
                displayCurrentLoc = true;
            }
            else{
                try {
                    Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                    // An empty result list makes get(0) throw IndexOutOfBoundsException. A null
                    // country code makes the next line throw. Both land in the generic catch
                    // below.
                    Address address = geocoder.getFromLocation(currentPlace.getLatLng().latitude, currentPlace.getLatLng().longitude, 1).get(0);

                    if (address.getCountryCode().toUpperCase().equals("PH")) {
                        saveCurrentLoc(currentPlace);
                        displayCurrentLoc = true;
                    } else {
                        displayCurrentLoc = false;
                        Toast.makeText(FirstLoadActivity.this, "It seems that you're outside the Philippines. Your current location won't be displayed.", Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e) {
                    displayCurrentLoc = false;
                    Toast.makeText(FirstLoadActivity.this, "We cannot determine your current location's country as of the moment. Your current location won't be displayed.", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    displayCurrentLoc = false;
                    Toast.makeText(FirstLoadActivity.this, "There was an error determining your location's country. Your current location won't be displayed.", Toast.LENGTH_LONG).show();
                }
            }
        }

        // The flag is passed as a boolean extra under "displayCurrentLoc", whatever the outcome
        // above.
        Intent mainIntent = new Intent(this,MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("displayCurrentLoc", displayCurrentLoc);
        mainIntent.putExtras(bundle);
        startActivity(mainIntent);

        if (mGoogleApiClient.isConnected())
            mGoogleApiClient.disconnect();

        // The banner refresh starts after MainActivity is launched and runs on a background
        // thread.
        new DBUpdater().execute();

        finish();
    }

    /**
     * Keeps a single current-location row. If a default exists, the row returned by getCurrentLoc
     * is overwritten. Otherwise a new row is inserted. Both paths use the fixed label "Current
     * Location" and the large marker bitmap, and close the data source after writing.
     */
    private void saveCurrentLoc(Place currentPlace){
        String strLabel = "Current Location";
        String strPlaceName = currentPlace.getName().toString();
        String strPlaceID = currentPlace.getId();
        double lat = currentPlace.getLatLng().latitude;
        double lng = currentPlace.getLatLng().longitude;
        Bitmap bmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.marker_large);

        if (UserLocationRetriever.hasDefault(this)){
            Location location = UserLocationRetriever.getCurrentLoc(this);
            UserLocationDataSource ulds = new UserLocationDataSource(this);
            ulds.open();
            ulds.updateLocation(location, strLabel, strPlaceName, strPlaceID, lat, lng, true, bmpImg, true);
            ulds.close();
        }
        else{
            UserLocationDataSource ulds = new UserLocationDataSource(this);
            ulds.open();
            ulds.insertLocation(strLabel, strPlaceName, strPlaceID, lat, lng, true, bmpImg, true);
            ulds.close();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            @SuppressWarnings("all")
            PendingResult<PlaceLikelihoodBuffer> result = Places.PlaceDetectionApi.getCurrentPlace(mGoogleApiClient, null);
            result.setResultCallback(new ResultCallback<PlaceLikelihoodBuffer>() {
                @Override
                public void onResult(PlaceLikelihoodBuffer placeLikelihoods) {
                    try {
                        // Only the first likelihood entry is used. An empty buffer throws here and
                        // falls through to the settings dialog.
                        Place currentPlace = placeLikelihoods.get(0).getPlace();
                        startMainActivity(currentPlace);
                    }
                    catch(Exception e){
                        showSettingsAlert();
                    }
                }
            });
        }
        catch(SecurityException e){
            // SecurityException is thrown when location permission is missing. The user is told,
            // then the flow continues to MainActivity without a place.
            Toast.makeText(FirstLoadActivity.this, getResources().getString(R.string.permission_nolocation), Toast.LENGTH_LONG).show();
            finish();
            startMainActivity(null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failed Places connection takes the same route as finding no place: a toast, then the
        // settings dialog.
        Toast.makeText(FirstLoadActivity.this, "Failed to get your current location.", Toast.LENGTH_LONG).show();
        showSettingsAlert();
    }

    /**
     * Syncs banners with the server by version code. All banners and the new version are fetched
     * and stored when nothing is stored yet, or when the server's version code is higher. For
     * example, a stored version 3 and server version 4 trigger a refresh, while 3 against 3
     * changes nothing.
     */
    public class DBUpdater extends AsyncTask<Void, Void, Void> {
        DBUpdater() {}

        @Override
        protected Void doInBackground(Void... params) {
            APIManager apm = new APIManager();
            BannersDataSource bds = new BannersDataSource(FirstLoadActivity.this);
            bds.open();

            BannerVersion bannerVersionFromWeb = apm.getBannerversion();
            BannerVersion bannerVersionCurrent = bds.getBannerVersion();
            try {
                List<Banner> newList;
                if (bannerVersionCurrent == null) {
                    newList = apm.getAllBanners();
                    bds.insertBanners(newList);
                    bds.insertBannerVersion(bannerVersionFromWeb);
                } else {
                    if (bannerVersionFromWeb.getVersionCode() > bannerVersionCurrent.getVersionCode()) {
                        newList = apm.getAllBanners();
                        bds.insertBanners(newList);
                        bds.insertBannerVersion(bannerVersionFromWeb);
                    }
                }
            }catch (NullPointerException npe){
                return null;
            }finally {
                bds.close();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }
    @Override
    protected void onDestroy(){
        // The guard avoids disconnecting a client that never connected, for example when onCreate
        // found no network.
        if (mGoogleApiClient.isConnected())
            mGoogleApiClient.disconnect();
        super.onDestroy();
    }
}

/*
 * Lets the user pick a place in the Philippines, either from the autocomplete fragment or by
 * asking Google Places for the device's current place, optionally choose an icon or image through
 * ChooseIcon, then saves it through UserLocationDataSource and returns RESULT_OK. The autocomplete
 * listener, the location button and the onConnected callback all write the shared selectedPlace,
 * and the last writer wins. When saving, validate copies name, id and coordinates from
 * selectedPlace into fields and fills in a default bitmap; proceedAdd then inserts them. The
 * Places client connects only on the first location tap, and onDestroy disconnects it.
 */
package com.welveza.weatherphilippines;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceLikelihoodBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Helpers.BitmapProcessor;
import com.welveza.weatherphilippines.Helpers.IconOption;

public class SearchLocation extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * onActivityResult handles a result only when its request code equals this value.
     */
    private static final int PICK_IMG = 1; //arbitrary value to track the request of the Task performed
    /**
     * The place that will be saved; null until one is picked, and validate rejects null.
     */
    Place selectedPlace;
    PlaceAutocompleteFragment pafLocation;
    TextView btnSave, txtHeader;
    Button btnSetIcon;
    ImageButton btnCurrentLocation;
    GoogleApiClient mGoogleApiClient;
    /**
     * Cached result of the last successful current-place lookup; once set, the location button
     * reuses it without a new query.
     */
    Place currentPlace;
    ProgressDialog pd;
    EditText etxtLabel;
    /**
     * These values are filled by validate from selectedPlace just before the insert, and are not
     * read elsewhere.
     */
    String placeId, placeName;
    double lat, lng;
    String label;
    /**
     * True when bmpImg was decoded from a built-in drawable (a chosen icon or the default), false
     * when the image came back under the "img" extra.
     */
    boolean isIcon;
    /**
     * Stays null until the chooser returns an image or validate assigns the default.
     */
    Bitmap bmpImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);

        //set the references
        btnCurrentLocation = findViewById(R.id.btnGetMyLocation);
        btnSave = findViewById(R.id.btnSave);
        txtHeader = findViewById(R.id.txtHeader);
        etxtLabel = findViewById(R.id.txtLabel);
        btnSetIcon = findViewById(R.id.btnSetIcon);

        // The fragment is looked up through the framework fragment manager, not the support one,
        // so the layout must host it that way.
        pafLocation = (PlaceAutocompleteFragment) getFragmentManager().findFragmentById(R.id.pafLocation);
        // The client is built here but not connected; a tap on the location button starts the
        // connection.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        pd = new ProgressDialog(this);

        //set types of locations to be shown
        AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                .setCountry("PH")
                .build();
        // The filter limits autocomplete suggestions to the "PH" country code.
        pafLocation.setFilter(typeFilter);

        // set on selected listener
        pafLocation.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // A new pick replaces any earlier choice, including a current-location result.
                selectedPlace = place;
            }

            @Override
            public void onError(Status status) {
                // An error leaves selectedPlace as it was.
                Toast.makeText(SearchLocation.this, getResources().getString(R.string.fail_locations), Toast.LENGTH_LONG).show();
            }
        });

        //get current location button
        btnCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached current place is reused at once, with no dialog and no new query.
                if (currentPlace != null) {
                    selectedPlace = currentPlace;

                    if (selectedPlace != null) {
                        pafLocation.setText(selectedPlace.getName());
                    } else {
                        Toast.makeText(SearchLocation.this, "Sorry, we can't determine your current location asof the moment.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Connecting leads to onConnected, which runs the lookup; the dialog cannot be
                    // cancelled, so it stays up until onConnected's result, a suspension or a
                    // failure closes it.
                    // A client still connected from an earlier lookup gets no new onConnected.
                    if (mGoogleApiClient.isConnected())
                        onConnected(null);
                    else
                        mGoogleApiClient.connect();
                    pd.setMessage(getResources().getString(R.string.get_current_loc));
                    pd.setCancelable(false);
                    pd.show();
                }
            }
        });

        //save/add button
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedAdd();
            }
        });

        //set icon button
        btnSetIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SearchLocation.this, ChooseIcon.class);
                startActivityForResult(i, PICK_IMG);
            }
        });
    }

    /**
     * Saves only after validate() passes. The data source is closed in finally whether the insert
     * succeeds or throws; if it throws, a toast says so, the screen stays open and no result is set.
     */
    private void proceedAdd() {
        if (validate()) {
            UserLocationDataSource ulds = new UserLocationDataSource(this);
            try {
                ulds.open();
                ulds.insertLocation(label, placeName, placeId, lat, lng, isIcon, bmpImg, false);
                // The result intent carries no extras, so the caller only learns that a location
                // was added.
                Intent returnIntent = new Intent();
                setResult(RESULT_OK,returnIntent);
                finish();
            } catch (Exception e) {
                Toast.makeText(this, "Sorry. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
            } finally {
                ulds.close();
            }
        }
    }

    /**
     * Besides checking, this fills the fields that proceedAdd inserts; it returns false only when
     * no place is selected, and an empty label is accepted.
     */
    private boolean validate() {
        boolean valid = true;

        if (selectedPlace == null) {
            Toast.makeText(this, getResources().getString(R.string.alert_noplace), Toast.LENGTH_LONG).show();
            valid = false;
        } else {
            placeName = selectedPlace.getName().toString();
            placeId = selectedPlace.getId();
            lat = selectedPlace.getLatLng().latitude;
            lng = selectedPlace.getLatLng().longitude;


            // A blank or whitespace-only label is stored as an empty string; otherwise the text is
            // trimmed, so "  Home " is stored as "Home".
            if (etxtLabel.getText().toString().trim().equals("")) {
                label = "";

            } else {
                label = etxtLabel.getText().toString().trim();
            }

            //no image chosen: use the default building icon
            if (bmpImg == null) {
                // The default stays in bmpImg afterwards, so if the insert fails and the user
                // saves again, the same default is used.
                isIcon = true;
                bmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.building_icon_large);
            }
        }

        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or results that are not RESULT_OK (for example when
        // the user backs out), leave isIcon and bmpImg unchanged.
        if (requestCode == PICK_IMG) {
            if (resultCode==RESULT_OK){
                // When the extra is absent this reads false, so the image is then taken from
                // "img".
                isIcon = data.getBooleanExtra("isIcon", false);
                if (isIcon){
                    // getLargeIconFile supplies a drawable resource id, which is decoded into the
                    // bitmap that will be saved.
                    IconOption chosenIcon = (IconOption) data.getSerializableExtra("icon");
                    bmpImg = BitmapFactory.decodeResource(getResources(), chosenIcon.getLargeIconFile());
                }
                else
                    bmpImg = data.getParcelableExtra("img");

                // setBackground exists only from API 16 (Jelly Bean), so older devices use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    btnSetIcon.setBackgroundDrawable(BitmapProcessor.getDrawableFromBitmap(this, bmpImg));
                else
                    btnSetIcon.setBackground(BitmapProcessor.getDrawableFromBitmap(this, bmpImg));

                // The label is cleared so the chosen image shows on its own.
                btnSetIcon.setText("");
            }
        }
    }

    /**
     * Runs after connect succeeds, or is called directly by the button when the client is already
     * connected; it queries the likely current places with no filter and handles the answer
     * asynchronously.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        PendingResult<PlaceLikelihoodBuffer> result = Places.PlaceDetectionApi.getCurrentPlace(mGoogleApiClient, null);
        result.setResultCallback(new ResultCallback<PlaceLikelihoodBuffer>() {
            @Override
            public void onResult(@NonNull PlaceLikelihoodBuffer placeLikelihoods) {

                // If reading the first entry throws IllegalStateException, currentPlace keeps its
                // old value (null on a first try), so the next tap looks up again.
                try {
                    // Takes the first entry in the likelihood buffer as the current place and
                    // shows its name in the autocomplete box.
                    currentPlace = placeLikelihoods.get(0).getPlace();
                    pafLocation.setText(currentPlace.getName());
                    selectedPlace = currentPlace;
                } catch (IllegalStateException e) {
                    // A failed read also clears any earlier pick, so the user must choose a place
                    // again before saving.
                    selectedPlace = null;
                }
                // The dialog is closed on both success and failure.
                pd.hide();
                pd.dismiss();
            }
        });
    }

    @Override
    public void onConnectionSuspended(int cause) {
        pd.hide();
        pd.dismiss();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        pd.hide();
        pd.dismiss();
        // The toast shows the numeric error code from ConnectionResult.
        Toast.makeText(this, "Google Places API connection failed with error code:" + connectionResult.getErrorCode(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Disconnects only when connected, which covers screens closed without ever tapping the
        // location button.
        if (mGoogleApiClient.isConnected())
            mGoogleApiClient.disconnect();

        super.onDestroy();
    }
}

/*
 * Edits one saved location, loading the record whose ID arrives in the launching Intent. The user
 * can change its label, its place and its icon, then the changes are written through
 * UserLocationDataSource and RESULT_OK is returned. A new place comes from a Philippines-only
 * autocomplete field or from the device's current place via the Places API, and a new icon comes
 * from ChooseIcon. The working values live in fields that start as the saved ones and are
 * overwritten by each choice, and validate copies any selected place into them just before saving.
 * The GoogleApiClient connects only when the current place is first requested, and onConnected
 * runs that lookup.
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
import com.welveza.weatherphilippines.Database.UserLocationRetriever;
import com.welveza.weatherphilippines.Helpers.BitmapProcessor;
import com.welveza.weatherphilippines.Helpers.IconOption;
import com.welveza.weatherphilippines.Objects.Location;

public class EditLocation extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    GoogleApiClient mGoogleApiClient;
    PlaceAutocompleteFragment pafLocation;
    EditText etxtLabel;
    Button btnSetIcon;
    TextView btnSave;
    TextView txtHeader;
    /**
     * Place detected from the device. Once set, the current-location button reuses it without a
     * new lookup.
     */
    Place currentPlace;
    /**
     * Place the user last chose, from the autocomplete field or the device lookup. While null, the
     * saved place is kept.
     */
    Place selectedPlace;
    ImageButton btnCurrentLocation;
    ProgressDialog pd;
    Location location;
    /**
     * Request code for ChooseIcon, matched in onActivityResult.
     */
    private static final int PICK_IMG = 1;

    /**
     * Working copies of the record's values. They start as the saved ones and are what proceedEdit
     * writes.
     */
    String placeId, placeName, label;
    double lat,lng;
    boolean isIcon;
    Bitmap bmpImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_location);

        btnCurrentLocation = findViewById(R.id.btnGetMyLocation);
        btnSave = findViewById(R.id.btnSave);
        txtHeader = findViewById(R.id.txtHeader);
        etxtLabel = findViewById(R.id.txtLabel);
        btnSetIcon = findViewById(R.id.btnSetIcon);
        pafLocation = (PlaceAutocompleteFragment)
                getFragmentManager().findFragmentById(R.id.pafLocation);

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        pd = new ProgressDialog(this);

        // Restricts autocomplete suggestions to places in the Philippines, country code PH.
        AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                .setCountry("PH")
                .build();
        pafLocation.setFilter(typeFilter);
        pafLocation.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // The place is only remembered here, and validate copies its fields into the
                // working values when saving.
                selectedPlace = place;
            }

            @Override
            public void onError(Status status) {
                Toast.makeText(EditLocation.this,getResources().getString(R.string.fail_locations), Toast.LENGTH_LONG).show();
            }
        });

        //Use the device's current place, detecting it first if needed
        btnCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentPlace != null){
                    selectedPlace = currentPlace;
                    pafLocation.setText(selectedPlace.getName());
                }
                else{
                    // A client still connected from an earlier lookup gets no new onConnected.
                    if (mGoogleApiClient.isConnected())
                        onConnected(null);
                    else
                        mGoogleApiClient.connect();
                    // The dialog cannot be cancelled. It stays up until the onConnected result
                    // callback, onConnectionSuspended or onConnectionFailed dismisses it.
                    pd.setMessage(getResources().getString(R.string.get_current_loc));
                    pd.setCancelable(false);
                    pd.show();
                }
            }
        });

        //Save the edited location
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedEdit();
            }
        });

        btnSetIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EditLocation.this,ChooseIcon.class);
                startActivityForResult(i,PICK_IMG);
            }
        });

        // The caller must pass the location's int ID as the "location" extra. If the Intent has no
        // extras at all, getExtras returns null and this line throws.
        int locationId = getIntent().getExtras().getInt("location");
        location = UserLocationRetriever.getSavedLocationByID(this,locationId);

        //Start from the saved values
        label = location.getLabel();
        placeName = location.getPlaceName();
        placeId = location.getPlaceID();
        lat = location.getLat();
        lng = location.getLong();
        isIcon = location.isIcon();
        bmpImg = location.getImg();

        etxtLabel.setText(label);
        pafLocation.setText(placeName);
        // setBackground needs API 16 (Jelly Bean), so older devices use setBackgroundDrawable
        // instead.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            btnSetIcon.setBackgroundDrawable(BitmapProcessor.getDrawableFromBitmap(this,bmpImg));
        }
        else{
            btnSetIcon.setBackground(BitmapProcessor.getDrawableFromBitmap(this,bmpImg));
        }
        // The text is cleared so only the icon image shows on the button.
        btnSetIcon.setText("");
    }

    /**
     * Copies the selected place, if any, into the working values and takes the trimmed label text,
     * so a label of only spaces is saved as empty. There is no failing case, and it always returns
     * true.
     */
    private boolean validate(){
        if(selectedPlace != null){
            placeName = selectedPlace.getName().toString();
            placeId = selectedPlace.getId();
            lat = selectedPlace.getLatLng().latitude;
            lng = selectedPlace.getLatLng().longitude;
        }
        if(etxtLabel.getText().toString().trim().equals("")){
            label = "";
        }
        else{
            label = etxtLabel.getText().toString().trim();
        }
        return true;
    }

    private void proceedEdit(){
        if(validate()){
            UserLocationDataSource ulds = new UserLocationDataSource(this);
            ulds.open();
            // isIcon and bmpImg are passed as they stand: either the saved values or those set in
            // onActivityResult.
            ulds.updateLocation(location, label,placeName,placeId,lat,lng,isIcon,bmpImg,false);
            ulds.close();

            Intent returnIntent = new Intent();
            // An empty Intent with RESULT_OK tells the caller the update was saved.
            setResult(RESULT_OK,returnIntent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or a cancelled pick, leave the icon unchanged.
        if (requestCode == PICK_IMG) {
            if (resultCode == RESULT_OK) {
                // ChooseIcon returns either an IconOption (isIcon true) or a ready bitmap (isIcon
                // false). In the icon case its large image resource is decoded here, so both paths
                // leave a Bitmap in bmpImg for the save.
                isIcon = data.getBooleanExtra("isIcon", false);
                if(isIcon){
                    IconOption chosenIcon = (IconOption) data.getSerializableExtra("icon");
                    bmpImg = BitmapFactory.decodeResource(this.getResources(), chosenIcon.getLargeIconFile());
                }
                else{
                    bmpImg = data.getParcelableExtra("img");
                }
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    btnSetIcon.setBackgroundDrawable(BitmapProcessor.getDrawableFromBitmap(this,bmpImg));
                }
                else{
                    btnSetIcon.setBackground(BitmapProcessor.getDrawableFromBitmap(this,bmpImg));
                }
                btnSetIcon.setText("");
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Passing null asks for the current place with no place filter, and the result arrives
        // asynchronously in the callback below.
        PendingResult<PlaceLikelihoodBuffer> result = Places.PlaceDetectionApi
                .getCurrentPlace(mGoogleApiClient, null);
        result.setResultCallback(new ResultCallback<PlaceLikelihoodBuffer>() {
            @Override
            public void onResult(PlaceLikelihoodBuffer placeLikelihoods) {
                // The first entry in the likelihood buffer is taken as the current place. It also
                // becomes the selection, so Save uses it. An empty buffer throws, and the
                // selection stays as it was.
                try {
                    currentPlace = placeLikelihoods.get(0).getPlace();
                    pafLocation.setText(currentPlace.getName());
                    selectedPlace = currentPlace;
                } catch (IllegalStateException e) {
                }
                // The dialog is closed whether or not a place was found.
                pd.hide();
                pd.dismiss();
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Closing the dialog keeps the screen from staying blocked when the connection drops
        // mid-lookup.
        pd.hide();
        pd.dismiss();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        pd.hide();
        pd.dismiss();
        // The progress dialog is closed and the raw error code shown. Pressing the button again
        // retries the connection.
        Toast.makeText(this,"Google Places API connection failed with error code:" + connectionResult.getErrorCode(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // The client is connected only after a current-place request, so the check skips the
        // disconnect otherwise.
        if (mGoogleApiClient.isConnected())
            mGoogleApiClient.disconnect();
        super.onDestroy();
    }
}

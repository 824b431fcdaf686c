/*
 * Shows the detail screen for one saved location: it reads a location ID from the launching
 * intent, looks up the saved location and asynchronously downloads a multi-model forecast for its
 * coordinates. When the JSON arrives it is parsed with Gson, formatted and handed to a two-page
 * ViewPager whose page changes move the indicator dots and set currentPage, which the share button
 * reads to choose what to share. A locally stored reading, if one exists for the same ID, drives a
 * coloured warning banner. Meanwhile a Handler rotates sponsor banners from the local database
 * until onDestroy clears its queue. A missing location or a failed or malformed download shows a
 * toast and closes the activity.
 */
package com.welveza.weatherphilippines;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.welveza.weatherphilippines.CustomAdapters.ViewLocationPagerAdapter;
import com.welveza.weatherphilippines.Database.BannersDataSource;
import com.welveza.weatherphilippines.Database.ReadingsDataSource;
import com.welveza.weatherphilippines.Database.UserLocationRetriever;
import com.welveza.weatherphilippines.Helpers.APIManager;
import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Helpers.ForecastFormatter;
import com.welveza.weatherphilippines.Helpers.Sharer;
import com.welveza.weatherphilippines.Helpers.WarningManager;
import com.welveza.weatherphilippines.Objects.BannerImage;
import com.welveza.weatherphilippines.Objects.ForecastObjects.FormattedModel;
import com.welveza.weatherphilippines.Objects.Location;
import com.welveza.weatherphilippines.Objects.Multimodel.MultiModelForecast;
import com.welveza.weatherphilippines.Objects.ReadingObjects.Reading;
import com.welveza.weatherphilippines.Objects.WarningSet;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONObject;

public class ViewLocation extends FragmentActivity {
    TextView txtDateToday, txtWarningText, txtPoweredBy, txtSponsorTitle;
    ViewPager vPager;
    FragmentManager fm;
    Location location;
    ImageButton imgBtnClose, imgBtnShare;
    ImageView imgSponsor, pager1, pager2;
    LinearLayout llWarning;
    RelativeLayout rlSponsors;
    ImageButton imgbtnCloseSponsors;

    /**
     * Holds FORECASTS or READING. It is set when the forecasts load and on every page selection,
     * and the share button checks it to decide between sharing the forecast and sharing the
     * reading.
     */
    int currentPage;

    /**
     * These are the ViewPager positions of the two pages, so they serve both as switch cases in
     * onPageSelected and as values of currentPage.
     */
    final static int FORECASTS = 0;
    final static int READING = 1;

    MultiModelForecast multiModelForecast;
    Reading reading;
    /**
     * Created with the activity, so it uses the main thread's looper and posted runnables can
     * touch views. The sponsor rotation reposts itself through this handler, and onDestroy clears
     * the handler's queue.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_location);

        fm = getSupportFragmentManager();
        vPager = findViewById(R.id.vPager);
        txtDateToday = findViewById(R.id.txtDateToday);
        txtWarningText = findViewById(R.id.txtWarningText);
        txtPoweredBy = findViewById(R.id.txtPoweredBy);
        txtSponsorTitle = findViewById(R.id.txtSponsorTitle);
        pager1 = findViewById(R.id.pager1);
        pager2 = findViewById(R.id.pager2);
        imgBtnClose = findViewById(R.id.imgBtnClose);
        imgBtnShare = findViewById(R.id.imgBtnShare);
        llWarning = findViewById(R.id.llWarning);

        imgSponsor = findViewById(R.id.imgSponsor);

        // Must come after imgSponsor and txtSponsorTitle are looked up, because it sets both right
        // away.
        loopSponsors();

        DateTime now = DateTime.now();
        txtDateToday.setText("Today - " + now.toString(DateTimeFormat.longDate()));

        Bundle bundle = this.getIntent().getExtras();
        // The caller has to supply the "locID" extra; the same ID is used for both the
        // saved-location lookup and the reading lookup below.
        final int locID = bundle.getInt("locID");

        location = UserLocationRetriever.getSavedLocationByID(ViewLocation.this, locID);

        // finish() only asks for the activity to close, so the setup below still runs when the
        // location is missing.
        if (location != null){
            double lat = location.getLat();
            double lng = location.getLong();
            // The request is asynchronous; the pager stays empty until the success callback builds
            // its adapter.
            loadForecasts(lat, lng);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_loading), Toast.LENGTH_SHORT).show();
            finish();
        }

        FontManager fontManager = new FontManager(this);
        Typeface medium = fontManager.getFont(FontManager.ROBOTO_MEDIUM);
        Typeface bold = fontManager.getFont(FontManager.ROBOTO_BOLD);
        Typeface light = fontManager.getFont(FontManager.ROBOTO_LIGHT);
        txtDateToday.setTypeface(medium);
        txtWarningText.setTypeface(bold);
        txtPoweredBy.setTypeface(medium);
        txtSponsorTitle.setTypeface(light);

        rlSponsors = findViewById(R.id.rlSponsors);
        imgbtnCloseSponsors = findViewById(R.id.imgbtnCloseSponsors);
        imgbtnCloseSponsors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSponsors.setVisibility(View.GONE);
            }
        });

        imgBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The reading is kept in a field so the share button can send it later; the data source is
        // closed right after the single query.
        ReadingsDataSource rds = new ReadingsDataSource(ViewLocation.this);
        rds.open();
        reading = rds.selectReading(locID);
        rds.close();

        if (reading == null){
            llWarning.setVisibility(View.GONE);
        } else {
            // The warning level is derived only from the wind and rain colour codes inside the
            // stored reading.
            String windColor = reading.getReading_And_Warning().getWeatherWarning().getWind().getColor();
            String rainColor = reading.getReading_And_Warning().getWeatherWarning().getRain().getColor();
            WarningManager warningManager = new WarningManager(ViewLocation.this);
            WarningSet warningSet = warningManager.getWarning(windColor, rainColor);
            String warning = warningSet.getWarning().toUpperCase();
            // Any label other than NORMAL, compared after upper-casing, shows the banner with that
            // label and the set's colour. A label of "normal" in any case hides the banner.
            if (!warning.equals("NORMAL")){
                txtWarningText.setText(warningSet.getWarning().toUpperCase());
                llWarning.setBackgroundColor(warningSet.getColor());
            } else {
                llWarning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On API 21 and up this uses Context.getDrawable; older devices fall back to the deprecated
     * Resources.getDrawable.
     */
    public void setImageviewFromDrawable(ImageView imageView, int drawableId){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageDrawable(getDrawable(drawableId));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(drawableId));
        }
    }

    private void loadForecasts(double lat, double lng){
        // Uses the standard HTTP and HTTPS ports, 80 and 443.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setBasicAuth("YOUR_API_USER", "YOUR_API_KEY");
        // 300000 ms is a five-minute timeout, which is long enough for a slow forecast response.
        client.setTimeout(300000);
        // The URL builder receives longitude first and latitude second, both as decimal strings.
        String strAPICallURL = APIManager.getMultiModelForecast(Double.toString(lng), Double.toString(lat));

        client.get(strAPICallURL,
                new JsonHttpResponseHandler() {
                    // Shared across the callbacks: it is created in onStart, and onFinish
                    // dismisses it.
                    ProgressDialog pd;
                    @Override
                    public void onStart() {
                        pd = new ProgressDialog(ViewLocation.this);
                        pd.setTitle(getResources().getString(R.string.please_wait));
                        pd.setMessage(getResources().getString(R.string.get_forecasts));
                        pd.setIndeterminate(false);
                        // Not cancelable, so the user cannot close the dialog while the download
                        // is running.
                        pd.setCancelable(false);
                        pd.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            Gson gson = new GsonBuilder().create();
                            multiModelForecast = gson.fromJson(response.toString(), MultiModelForecast.class);
                            // If a level of the parsed JSON is missing, for example no multi-model
                            // block, a NullPointerException is thrown here and the catch below
                            // closes the screen.
                            final FormattedModel formattedForecasts = ForecastFormatter.format(multiModelForecast.getMm().getValues());
                            runOnUiThread(new Runnable() {
                                              @Override
                                              public void run() {
                                                  imgBtnShare.setVisibility(View.VISIBLE);
                                                  currentPage = FORECASTS;
                                                  imgBtnShare.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          Sharer sharer = new Sharer(ViewLocation.this);
                                                          if (currentPage == FORECASTS) {
                                                              // Shares the values of the first formatted day set
                                                              // (index 0). These are captured from this load, not
                                                              // re-read at click time.
                                                              sharer.share_forecast(location.getId(), formattedForecasts.getDaySets().get(0).getValues(), 0);

                                                          } else {
                                                              // With no stored reading, a tap on the reading page
                                                              // does nothing.
                                                              if (reading != null) {
                                                                  sharer.share_reading(location, reading);
                                                              }
                                                          }
                                                      }
                                                  });
                                                  // The adapter gets the location ID, the formatted
                                                  // forecasts and the activity's fragment manager, so
                                                  // both pages are built from this one download.
                                                  ViewLocationPagerAdapter vpa = new ViewLocationPagerAdapter(location.getId(), formattedForecasts, fm);
                                                  vPager.setAdapter(vpa);
                                                  vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                      @Override
                                                      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                                      }

                                                      @Override
                                                      public void onPageSelected(int position) {
                                                          switch (position) {
                                                              case FORECASTS:
                                                                  setImageviewFromDrawable(pager1, R.drawable.pager_selected);
                                                                  setImageviewFromDrawable(pager2, R.drawable.pager);
                                                                  // Both named pages make the share button visible
                                                                  // again and record which page is current, for use by
                                                                  // the click handler above.
                                                                  imgBtnShare.setVisibility(View.VISIBLE);
                                                                  currentPage = FORECASTS;
                                                                  break;
                                                              case READING:
                                                                  setImageviewFromDrawable(pager1, R.drawable.pager);
                                                                  setImageviewFromDrawable(pager2, R.drawable.pager_selected);
                                                                  imgBtnShare.setVisibility(View.VISIBLE);
                                                                  currentPage = READING;
                                                                  break;
                                                              // Any other position only resets the dots;
                                                              // currentPage and the share button are left as they
                                                              // were.
                                                              default:
                                                                  setImageviewFromDrawable(pager1, R.drawable.pager_selected);
                                                                  setImageviewFromDrawable(pager2, R.drawable.pager);
                                                                  break;
                                                          }
                                                      }

                                                      @Override
                                                      public void onPageScrollStateChanged(int state) {

                                                      }
                                                  });
                                              }
                                          }
                            );
                        } catch (NullPointerException e) {
                            // This error path closes the dialog itself before finishing the
                            // activity.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_loading), Toast.LENGTH_LONG).show();
                            pd.dismiss();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                        super.onFailure(statusCode, headers, throwable, jsonObject);
                        // Any failed request reported through this callback shows a toast and
                        // closes the activity, so the screen is never left without data.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_loading), Toast.LENGTH_LONG).show();
                        pd.dismiss();
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either success or failure, so the progress dialog is always
                        // closed once the request ends.
                        pd.dismiss();
                    }
                }
        );
    }

    private void loopSponsors(){
        BannersDataSource bds = new BannersDataSource(ViewLocation.this);
        bds.open();
        final List<BannerImage> bannerImages = bds.getAllBanners();
        bds.close();

        // If the banner list is empty or null, get(0) throws. The catch then leaves the layout's
        // default sponsor image and title in place.
        try {
            final BannerImage firstBannerImage = bannerImages.get(0);
            imgSponsor.setImageDrawable(new BitmapDrawable(getResources(), firstBannerImage.getImage()));
            txtSponsorTitle.setText(firstBannerImage.getBannerType());
        } catch (Exception e) {

        }

        final Runnable runnable = new Runnable() {
            // These defaults are used only when the database returns a null list; otherwise run()
            // replaces them.
            Drawable[] drawableArray = {getResources().getDrawable(R.drawable.founding_sponsors),
                    getResources().getDrawable(R.drawable.platinum_sponsors)};
            String[] sponsorGroupArray = { "Founding Sponsors", "Platinum Sponsors" };
            // Index of the banner to show on this tick; it wraps back to 0 after the last banner.
            int i = 0;

            @Override
            public void run() {
                try {
                    if (bannerImages != null) {
                        // The arrays are rebuilt from bannerImages on every tick, so each one
                        // always matches the list's size.
                        sponsorGroupArray = new String[bannerImages.size()];
                        drawableArray = new Drawable[bannerImages.size()];
                        int bannerCount = 0;
                        for (BannerImage bannerImage : bannerImages) {
                            sponsorGroupArray[bannerCount] = bannerImage.getBannerType();

                            drawableArray[bannerCount] = new BitmapDrawable(getResources(), bannerImage.getImage());
                            bannerCount++;
                        }
                    }

                    // With an empty list both arrays have length 0, so this access throws. The
                    // catch then skips the repost, and the rotation stops.
                    imgSponsor.setImageDrawable(drawableArray[i]);
                    txtSponsorTitle.setText(sponsorGroupArray[i].toString());


                    i++;
                    // Wrap-around example: with 3 banners, showing index 2 makes i equal 3, which
                    // is greater than 2, so i resets to 0.
                    if (i > drawableArray.length - 1) {
                        i = 0;
                    }
                    String strType;
                    // Recovers the type of the banner just shown, which is one step behind i. When
                    // i has wrapped to 0, that is the last entry; with 3 banners it is index 2.
                    if (i == 0) {
                        strType = sponsorGroupArray[drawableArray.length - 1].toString();
                    } else {
                        strType = sponsorGroupArray[i - 1].toString();
                    }

                    //in seconds
                    int secsInterval;
                    // Founding and Platinum banners stay up for 6 seconds and every other type for
                    // 3, so the delay depends on the banner now on screen.
                    if (strType.equals("Founding Sponsors")) {
                        secsInterval = 6;
                    } else if (strType.equals("Platinum Sponsors")) {
                        secsInterval = 6;
                    } else {
                        secsInterval = 3;
                    }
                    // The runnable reposts itself, which keeps the loop going until an exception
                    // skips the repost or onDestroy clears the handler.
                    handler.postDelayed(this, secsInterval * 1000);
                }catch (ArrayIndexOutOfBoundsException e){

                }
            }
        };

        // The first banner is already on screen, so the first switch happens after 6 seconds.
        handler.postDelayed(runnable, 6000);
    }

    @Override
    protected void onDestroy() {
        // Stops the banner rotation, which would otherwise keep reposting itself.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

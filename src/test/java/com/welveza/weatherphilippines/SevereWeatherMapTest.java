/*
 * Checks SevereWeatherMap against an API server started by Phone. The WebView opens on the rain
 * map, and the toggle switches between the rain and wind maps while swapping its icon. The news
 * link starts a VIEW intent, and with no active network the screen toasts and finishes. assertMap
 * reads back the HTML the WebView was last given, then fetches the image URL named in it.
 */
package com.welveza.weatherphilippines;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SevereWeatherMapTest {

    @Test
    public void showsRainMapFirstTogglesWithWindMapAndOpensTheNews() throws Exception {
        String api = Phone.startServer();
        SevereWeatherMap activity = Robolectric.buildActivity(SevereWeatherMap.class).setup().get();
        ImageButton toggle = activity.findViewById(R.id.btnChangeMap);

        // The button shows the icon of the other map: wind while rain is shown, and rain while
        // wind is shown.
        assertMap(activity, api + "/maps/rain.png", "Rain Map", R.drawable.wind_btn);
        toggle.performClick();
        assertMap(activity, api + "/maps/wind.png", "Wind Map", R.drawable.rain_btn);
        toggle.performClick();
        // A second click returns to the rain map, so the toggle alternates between two states.
        assertMap(activity, api + "/maps/rain.png", "Rain Map", R.drawable.wind_btn);

        activity.findViewById(R.id.txtNews).performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, news.getAction());
        assertTrue(news.getDataString(), news.getDataString().startsWith("http"));
    }

    @Test
    public void withoutNetworkToastsAndFinishes() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network simulates no connection; the activity is already finishing right
        // after setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        SevereWeatherMap activity = Robolectric.buildActivity(SevereWeatherMap.class).setup().get();
        assertTrue(activity.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    /** The WebView's page shows the image at url, which the API serves as a PNG; header and icon match. */
    private static void assertMap(SevereWeatherMap activity, String url, String header, int icon) throws Exception {
        // The map is an img tag inside a page passed to loadDataWithBaseURL, not a URL the WebView
        // loads directly.
        String html = shadowOf((WebView) activity.findViewById(R.id.wvMap)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("src=\"" + url + "\""));
        assertTrue(html, html.contains("img{width:100%;}")); // the page is not URL-decoded
        // The URL is fetched for real to show the server serves a PNG there, not only that the
        // string matches.
        HttpURLConnection image = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());
        image.disconnect();
        assertEquals(header, ((TextView) activity.findViewById(R.id.txtHeader)).getText().toString());
        ImageButton toggle = activity.findViewById(R.id.btnChangeMap);
        // getCreatedFromResId ties the drawable back to the resource it was created from.
        assertEquals(icon, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }
}

/*
 * Opens each information screen and checks that its text is shown with no HTML tags left over.
 * About's list gets an extra check: its bullets are counted across both ways the platform can
 * render them. The other screens go through assertShows, which joins the visible texts that
 * Phone.texts gathers and looks for the expected parts. The Test and Test2 activities are also
 * checked for specific views.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * JUnit's annotation is written out in full because the app has its own activity named Test.
     */
    @org.junit.Test
    public void aboutShowsItsListAsBulletsWithoutTags() {
        TextView about = Robolectric.buildActivity(About.class).setup().get().findViewById(R.id.txtTerms);
        Spanned text = (Spanned) about.getText();
        String plain = text.toString();
        assertTrue(plain, plain.contains("Weather Philippines shows the weather") && plain.contains("home screen widgets"));
        // No "<" left means the markup was parsed rather than shown as raw text.
        assertFalse(plain, plain.contains("<"));
        // Each of the four items is bulleted: by UlTagHandler's "\u2022 " or, where the platform
        // renders <li> itself (API 24 on), by a BulletSpan.
        int bullets = text.getSpans(0, text.length(), BulletSpan.class).length + plain.split("\u2022", -1).length - 1;
        assertEquals(plain, 4, bullets);
        // The item text must be followed by a line break, not run into the next one.
        assertTrue(plain, plain.contains("an hour-by-hour forecast for the coming days\n"));
    }

    @org.junit.Test
    public void infoScreensShowTheirTexts() {
        assertShows(ContactUs.class, "feedback@weatherph.example");
        assertShows(Disclaimer.class, "follow the official warnings of PAGASA");
        assertShows(TermsAndConditions.class, "Do not rely on the app alone");
        assertShows(Sponsors.class, str(R.string.label_founders), str(R.string.label_sponsor_p1));
        assertShows(SeverityMatrix.class, str(R.string.label_matrix_intro), str(R.string.label_matrix_violet));
        // assertShows returns the activity so the caller can also look for views that hold no text
        // to match.
        assertNotNull(assertShows(Test.class, str(R.string.label_forecast_title), str(R.string.label_hashtag))
                .findViewById(R.id.txtTempMain));
        assertNotNull(assertShows(Test2.class, str(R.string.label_rainfall), str(R.string.label_wind_direction))
                .findViewById(R.id.txtWindDirection));
    }

    private static Activity assertShows(Class<? extends Activity> screen, String... parts) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Joined with line breaks so a failure message lists every visible text.
        String shown = String.join("\n", Phone.texts(activity.getWindow().getDecorView()));
        assertFalse(shown, shown.contains("<"));
        for (String part : parts) assertTrue(screen.getSimpleName() + ": " + shown, shown.contains(part));
        return activity;
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}

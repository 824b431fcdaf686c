package com.welveza.weatherphilippines;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {

    @Test
    public void viewLinkOpensFirstLoadAndFinishes() {
        // Setting the package limits resolution to this app, so another app's handler can't be
        // picked.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("weatherph://open"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(AppLink.class.getName(), name);

        // setup() runs create, start and resume, so any start that AppLink makes there is recorded
        // before the next line.
        Activity activity = Robolectric.buildActivity(AppLink.class, view).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstLoadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

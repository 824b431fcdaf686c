// Stand-in for the Facebook SDK (AppEventsLogger), written for this project; not the vendor's code.
// The analytics service is not rebuilt: activations are only recorded.
package com.facebook.appevents;

import android.content.Context;

/**
 * Records app activations: the last package and how many times.
 */
public final class AppEventsLogger {
    static volatile String activatedPackage;
    static volatile int activations;

    private AppEventsLogger() {}

    public static synchronized void activateApp(Context context) {
        activatedPackage = context.getPackageName();
        activations++;
    }
}

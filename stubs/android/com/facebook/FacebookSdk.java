// Stand-in for the Facebook SDK (FacebookSdk), written for this project; not the vendor's code.
// The analytics service is not rebuilt: initialisation is only recorded.
package com.facebook;

import android.content.Context;

/**
 * Records that the SDK was initialised, and for which package.
 */
public final class FacebookSdk {
    static volatile String initializedPackage;

    private FacebookSdk() {}

    public static void sdkInitialize(Context context) {
        initializedPackage = context.getPackageName();
    }
}

package com.welveza.weatherphilippines.GCMHandlers;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Started by FirstLoadActivity. Google Cloud Messaging is not served and nothing here receives
 * pushes, so it registers with nothing and only reports that it is done.
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // FirstLoadActivity's receiver listens for this while it is in the foreground.
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}

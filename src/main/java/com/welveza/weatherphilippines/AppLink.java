/*
 * Entry point for inbound app links: it initialises the Facebook SDK, reads the link's target URL,
 * then hands off to FirstLoadActivity.
 */
package com.welveza.weatherphilippines;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import bolts.AppLinks;

import com.facebook.FacebookSdk;

public class AppLink extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_link);
        FacebookSdk.sdkInitialize(this);
        AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        Intent i = new Intent(this,FirstLoadActivity.class);
        startActivity(i);
        // Finishing removes this screen from the back stack.
        finish();
    }
}

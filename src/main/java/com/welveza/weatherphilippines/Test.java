/*
 * Inflates the share_forecast layout on an AppCompat activity and does nothing else.
 */
package com.welveza.weatherphilippines;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Test extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_forecast);

    }
}

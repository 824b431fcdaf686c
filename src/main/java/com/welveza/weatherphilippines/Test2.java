/*
 * Inflates the share_reading layout on a plain Activity, with no further setup.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.os.Bundle;

public class Test2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_reading);
    }
}

/*
 * Inflates the severity matrix layout, whose content is defined entirely in XML; a FontManager
 * built from this Activity supplies the header typeface.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welveza.weatherphilippines.Helpers.FontManager;

/**
 * Static screen; the only setup is the header typeface, Roboto Medium.
 */
public class SeverityMatrix extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_severity_matrix);

        TextView txtHeader = findViewById(R.id.txtHeader);

        FontManager fm = new FontManager(this);

        txtHeader.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));

    }

}

/*
 * Shows the disclaimer screen with a Roboto Medium header and the disclaimer text in Roboto Light.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.welveza.weatherphilippines.Helpers.FontManager;

public class Disclaimer extends Activity {

    TextView txtHeader;
    TextView txtTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        FontManager fm = new FontManager(this);
        Typeface tf = fm.getFont(FontManager.ROBOTO_LIGHT);

        txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtTerms = findViewById(R.id.txtTerms);
        txtTerms.setTypeface(tf);

        // The disclaimer resource is parsed as HTML without a custom tag handler, so only tags the
        // built-in parser knows take effect.
        txtTerms.setText(Html.fromHtml(getString(R.string.disclaimer)));
    }
}

/*
 * Shows the terms text from a string resource, parsed as HTML so its markup renders as styled
 * text; the header uses Roboto Medium and the body uses Roboto Light.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.welveza.weatherphilippines.Helpers.FontManager;

public class TermsAndConditions extends Activity {

    TextView txtHeader, txtTerms;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        FontManager fm = new FontManager(this);
        Typeface tf = fm.getFont(FontManager.ROBOTO_LIGHT);

        txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtTerms = findViewById(R.id.txtTerms);
        txtTerms.setTypeface(tf);

        // The one-argument fromHtml turns the resource's HTML tags into spans before the text is
        // shown.
        txtTerms.setText(Html.fromHtml(this.getString(R.string.terms_and_conditions)));
    }
}

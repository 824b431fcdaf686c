/*
 * Shows a static about screen with the header in Roboto Medium and the body in Roboto Light. The
 * body text is loaded from a string resource and parsed as HTML.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.welveza.weatherphilippines.CustomHandlers.UlTagHandler;
import com.welveza.weatherphilippines.Helpers.FontManager;

public class About extends Activity {
    TextView txtHeader;
    TextView txtTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        FontManager fm = new FontManager(this);
        Typeface tf = fm.getFont(FontManager.ROBOTO_LIGHT);

        txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtTerms = findViewById(R.id.txtTerms);
        txtTerms.setTypeface(tf);

        // With a null image getter no images are fetched. UlTagHandler receives any tags that the
        // built-in HTML parser does not handle itself.
        txtTerms.setText(Html.fromHtml(getString(R.string.about_us3),null,new UlTagHandler()));
    }
}

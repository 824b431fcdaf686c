/*
 * Shows the contact-details screen, with the header in Roboto Medium and the body in Roboto Light.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.welveza.weatherphilippines.Helpers.FontManager;

public class ContactUs extends Activity {

    TextView txtHeader, txtContact;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        FontManager fm = new FontManager(this);
        Typeface tf = fm.getFont(FontManager.ROBOTO_LIGHT);
        txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        txtContact = findViewById(R.id.txtContact);
        txtContact.setTypeface(tf);
        // The contact_us string is parsed as HTML by the single-argument fromHtml, so only tags
        // the built-in parser knows affect the styling.
        txtContact.setText(Html.fromHtml(getString(R.string.contact_us)));
    }
}

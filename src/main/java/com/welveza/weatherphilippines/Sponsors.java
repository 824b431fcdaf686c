/*
 * Shows the sponsors layout; all work happens in onCreate, which looks up seventeen TextViews (a
 * header, six section titles and ten entries) and gives each one of two typefaces fetched once
 * from FontManager.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.welveza.weatherphilippines.Helpers.FontManager;

public class Sponsors extends Activity {

    /**
     * The fields only hold the looked-up views; nothing after onCreate reads them.
     */
    TextView txtHeader, txtfounders,txtplatinum, txtgold, txtservicepartners,txtcapacitypartners, txtsitepartners, txtp1, txtp2, txtp3,
                txtp4,txtp5,txtp6,txtp7,txtp8,txtp9,txtp10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsors);

        //get references
        txtHeader = findViewById(R.id.txtHeader);
        txtfounders = findViewById(R.id.txtfounders);
        txtplatinum = findViewById(R.id.txtplatinum);
        txtgold = findViewById(R.id.txtgold);
        txtservicepartners = findViewById(R.id.txtservicepartners);
        txtcapacitypartners = findViewById(R.id.txtcapacitypartners);
        txtsitepartners = findViewById(R.id.txtsitepartners);

        // Each of these ids must exist in the layout; otherwise findViewById returns null and the
        // later setTypeface call throws a NullPointerException.
        txtp1 = findViewById(R.id.txtp1);
        txtp2 = findViewById(R.id.txtp2);
        txtp3 = findViewById(R.id.txtp3);
        txtp4 = findViewById(R.id.txtp4);
        txtp5 = findViewById(R.id.txtp5);
        txtp6 = findViewById(R.id.txtp6);
        txtp7 = findViewById(R.id.txtp7);
        txtp8 = findViewById(R.id.txtp8);
        txtp9 = findViewById(R.id.txtp9);
        txtp10 = findViewById(R.id.txtp10);

        //set fonts
        FontManager fm = new FontManager(this);
        // Roboto Medium goes on the section titles, and Roboto Light goes on the header and the
        // sponsor entries.
        Typeface ROBOTO_MEDIUM = fm.getFont(FontManager.ROBOTO_MEDIUM);
        // Each typeface is fetched once and the same object is shared by every view that uses it.
        Typeface ROBOTO_LIGHT = fm.getFont(FontManager.ROBOTO_LIGHT);

        txtHeader.setTypeface(ROBOTO_LIGHT);
        txtfounders.setTypeface(ROBOTO_MEDIUM);
        txtplatinum.setTypeface(ROBOTO_MEDIUM);
        txtgold.setTypeface(ROBOTO_MEDIUM);
        txtservicepartners.setTypeface(ROBOTO_MEDIUM);
        txtcapacitypartners.setTypeface(ROBOTO_MEDIUM);
        txtsitepartners.setTypeface(ROBOTO_MEDIUM);

        txtp1.setTypeface(ROBOTO_LIGHT);
        txtp2.setTypeface(ROBOTO_LIGHT);
        txtp3.setTypeface(ROBOTO_LIGHT);
        txtp4.setTypeface(ROBOTO_LIGHT);
        txtp5.setTypeface(ROBOTO_LIGHT);
        txtp6.setTypeface(ROBOTO_LIGHT);
        txtp7.setTypeface(ROBOTO_LIGHT);
        txtp8.setTypeface(ROBOTO_LIGHT);
        txtp9.setTypeface(ROBOTO_LIGHT);
        txtp10.setTypeface(ROBOTO_LIGHT);



    }

}

/*
 * Shows the FAQ screen under a Roboto Medium header. FAQProvider supplies the entries, and
 * FAQSExpandableListAdapter presents them in an expandable list.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welveza.weatherphilippines.CustomAdapters.FAQSExpandableListAdapter;
import com.welveza.weatherphilippines.Helpers.FAQProvider;
import com.welveza.weatherphilippines.Helpers.FontManager;

public class FAQs extends Activity {

    TextView txtHeader;
    ExpandableListView elvFAQS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);

        FontManager fm = new FontManager(this);
        elvFAQS = findViewById(R.id.elvFAQS);
        txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setTypeface(fm.getFont(FontManager.ROBOTO_MEDIUM));
        // FAQProvider gets this activity as its context, and the adapter receives whatever getFAQS
        // returns when the screen opens.
        FAQProvider faqProvider = new FAQProvider(this);
        FAQSExpandableListAdapter faqelv =
                new FAQSExpandableListAdapter(this, faqProvider.getFAQS());
        // A null group indicator hides the default expand and collapse arrow beside each group.
        elvFAQS.setGroupIndicator(null);
        elvFAQS.setAdapter(faqelv);
    }
}

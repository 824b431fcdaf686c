/*
 * Shows one page of a tutorial. The arguments supply the page position, the page total and a
 * drawable id; the image is scaled through BitmapProcessor. The skip box shows only on the first
 * page and Done only on the last. Every click handler casts the host activity to Tutorial, so the
 * fragment must live inside that activity.
 */
package com.welveza.weatherphilippines.Fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welveza.weatherphilippines.Helpers.BitmapProcessor;
import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.R;
import com.welveza.weatherphilippines.Tutorial;

public class TutorialFragment extends Fragment {

    /**
     * Zero-based index of this page among total pages.
     */
    int position;
    int total;
    int tutDrawable;

    LinearLayout mainLinLayout;
    LinearLayout llSkipBox;
    TextView txtAllSet;
    TextView txtAllSet2;
    TextView txtContinue;
    TextView txtSkip;
    TextView txtDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tutorial_fragment, container, false);
        final Context context = getActivity();

        ImageView imgTut = rootView.findViewById(R.id.imgTut);

        mainLinLayout = rootView.findViewById(R.id.mainLinLayout);
        llSkipBox = rootView.findViewById(R.id.llSkipBox);
        txtAllSet = rootView.findViewById(R.id.txtAllSet);
        txtAllSet2 = rootView.findViewById(R.id.txtAllSet2);
        txtContinue = rootView.findViewById(R.id.txtContinue);
        txtSkip = rootView.findViewById(R.id.txtSkip);
        txtDone = rootView.findViewById(R.id.txtDone);

        FontManager fm = new FontManager(context);
        Typeface ROBOTO_MEDIUM = fm.getFont(FontManager.ROBOTO_MEDIUM);
        Typeface ROBOTO_LIGHT = fm.getFont(FontManager.ROBOTO_LIGHT);

        txtAllSet.setTypeface(ROBOTO_MEDIUM);
        txtAllSet2.setTypeface(ROBOTO_LIGHT);
        txtContinue.setTypeface(ROBOTO_MEDIUM);
        txtSkip.setTypeface(ROBOTO_LIGHT);
        txtDone.setTypeface(ROBOTO_MEDIUM);

        // Bundle.getInt gives 0 for a missing key, so a page without a position is treated as the
        // first.
        Bundle bundle = getArguments();
        position = bundle.getInt("position");
        tutDrawable = bundle.getInt("tutDrawable");
        total = bundle.getInt("total");

        Bitmap bmpOptimized = BitmapProcessor.optimizeFileFromDrawable(context, tutDrawable);
        imgTut.setImageBitmap(bmpOptimized);

        // INVISIBLE hides the skip box on later pages but keeps its space, so the layout does not
        // shift between pages.
        if(position != 0) {
            llSkipBox.setVisibility(View.INVISIBLE);
        }

        // With total 4, only position 3 shows Done; GONE removes it from the layout on the other
        // pages.
        if(position == total - 1) {
            txtDone.setVisibility(View.VISIBLE);
        }
        else {
            txtDone.setVisibility(View.GONE);
        }

        // A tap anywhere on the page moves on, just like Continue.
        mainLinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Tutorial)getActivity()).callNextPage();
            }
        });

        txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Tutorial)getActivity()).callNextPage();
            }
        });

        // Skip and Done both close the tutorial activity instead of paging.
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Tutorial)getActivity()).finish();
            }
        });

        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Tutorial)getActivity()).finish();
            }
        });

        return rootView;
    }

}

package com.welveza.weatherphilippines.CustomAdapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welveza.weatherphilippines.Fragments.TutorialFragment;
import com.welveza.weatherphilippines.R;

/**
 * The fourteen tutorial pages, one image each. Tutorial hard-codes 13 as the last position, so the
 * count here must stay in step with it.
 */
public class TutorialFragmentsAdapter extends FragmentPagerAdapter {

    private static final int[] TUT_DRAWABLES = {
            R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3,
            R.drawable.tutorial_4, R.drawable.tutorial_5, R.drawable.tutorial_6,
            R.drawable.tutorial_7, R.drawable.tutorial_8, R.drawable.tutorial_9,
            R.drawable.tutorial_10, R.drawable.tutorial_11, R.drawable.tutorial_12,
            R.drawable.tutorial_13, R.drawable.tutorial_14};

    public TutorialFragmentsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Zero-based position; TutorialFragment shows Skip at 0 and Done at total - 1.
        bundle.putInt("position", position);
        bundle.putInt("total", TUT_DRAWABLES.length);
        bundle.putInt("tutDrawable", TUT_DRAWABLES[position]);

        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return TUT_DRAWABLES.length;
    }
}

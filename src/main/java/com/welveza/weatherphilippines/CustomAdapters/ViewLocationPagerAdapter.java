package com.welveza.weatherphilippines.CustomAdapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welveza.weatherphilippines.Fragments.ViewLocation1;
import com.welveza.weatherphilippines.Fragments.ViewLocation2;
import com.welveza.weatherphilippines.Objects.ForecastObjects.FormattedModel;

/**
 * The two pages of ViewLocation: page 0 the forecasts (ViewLocation1), page 1 the stored reading
 * (ViewLocation2). Both get the location Id as "locID".
 */
public class ViewLocationPagerAdapter extends FragmentPagerAdapter {

    int locationId;
    FormattedModel forecasts;

    public ViewLocationPagerAdapter(int locationId, FormattedModel forecasts, FragmentManager fm) {
        super(fm);
        this.locationId = locationId;
        this.forecasts = forecasts;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("locID", locationId);

        Fragment fragment;
        if (position == 0) {
            fragment = new ViewLocation1();
            // ViewLocation1 reads the whole grouped forecast back under this key.
            bundle.putSerializable("swissForecasts", forecasts);
        } else {
            fragment = new ViewLocation2();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}

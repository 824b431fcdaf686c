/*
 * Binds a forecast model to an expandable list where each group is one day set and holds exactly
 * one child row. The group header shows that day's date, prefixed with "Today" or "Tomorrow" when
 * it matches the current or next date. The single child is a horizontal TwoWayView. Its
 * lvForecastsAdapter gets the same model, the group position and the location id, so it lists only
 * that day's entries.
 */
package com.welveza.weatherphilippines.CustomAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Objects.ForecastObjects.DaySet;
import com.welveza.weatherphilippines.Objects.ForecastObjects.FormattedModel;
import com.welveza.weatherphilippines.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.lucasr.twowayview.TwoWayView;

public class ForecastsExpandableListAdapter extends BaseExpandableListAdapter {

    Context context;
    int locationId;
    FormattedModel forecastData;

    public ForecastsExpandableListAdapter(Context context, FormattedModel forecastData, int locationId) {

        this.context=context;
        this.forecastData=forecastData;
        this.locationId=locationId;
    }

    @Override
    public int getGroupCount() {
        // One group per day set, so an empty day list gives an empty list view.
        return forecastData.getDaySets().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every day has one child, the whole horizontal strip, however many entries that day
        // holds.
        return 1;
    }

    @Override
    public DaySet getGroup(int groupPosition) {
        return forecastData.getDaySets().get(groupPosition);
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // No child object exists; getChildView builds its row from the group position alone.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // A recycled header is reused as is; inflation with a null root happens only for the first
        // views.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.forecast_group, null);
        }
        TextView listTitleTextView = convertView
                .findViewById(R.id.listTitle);

        listTitleTextView.setTypeface(FontManager.getFont(context, FontManager.ROBOTO_LIGHT));
        String strDate=getGroup(listPosition).getStrDate();

        // The stored string must be in Joda's short date format for the default locale, or parse
        // throws IllegalArgumentException.
        DateTime date = DateTime.parse(getGroup(listPosition).getStrDate(), DateTimeFormat.shortDate());

        // The pattern yields, for example, "March 5, Tuesday".
        String listTitle=date.toString("MMMM d, EEEE");

        // Only the first two groups can get a prefix, and only if their string equals today's or
        // tomorrow's date in the same format. A list starting yesterday gets neither, because
        // position 1 is then today and is checked against tomorrow.
        if (listPosition == 0 && strDate.equals(DateTime.now().toString(DateTimeFormat.shortDate()))) {
            listTitle = "Today - " + listTitle;
        } else if (listPosition == 1 &&
                strDate.equals(DateTime.now().plusDays(1).toString(DateTimeFormat.shortDate()))) {
            listTitle = "Tomorrow - " + listTitle;
        }

        listTitleTextView.setText(listTitle);
        return convertView;
    }

    @Override
    public View getChildView(int listPosition, int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.forecast_row, null);
        }

        TwoWayView lvForecasts = convertView.findViewById(R.id.lvForecasts);

        // A new adapter is attached on every call, even on a recycled row, so the strip always
        // shows the day at listPosition.
        lvForecasts.setAdapter(new lvForecastsAdapter(context, listPosition, forecastData, locationId));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Child rows are not selectable; taps are handled by the symbol images inside the strip.
        return false;
    }



}

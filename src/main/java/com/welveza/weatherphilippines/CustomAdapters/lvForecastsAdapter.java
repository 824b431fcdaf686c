/*
 * Feeds the timed entries of one day of the forecast model to a list view, one item per
 * ValuesEntity in that day's values. Each item shows the hour, a condition text and a day or night
 * symbol loaded with Glide. Tapping the symbol starts ForecastDetail with the whole model, the day
 * index, the item index and the location id in a bundle. The day index is fixed at construction,
 * so getCount, getItem and getView all read the same day set from the shared model.
 */
package com.welveza.weatherphilippines.CustomAdapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welveza.weatherphilippines.ForecastDetail;
import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Helpers.StringHelpers;
import com.welveza.weatherphilippines.Helpers.SymbolManager;
import com.welveza.weatherphilippines.Objects.ForecastObjects.DaySet;
import com.welveza.weatherphilippines.Objects.ForecastObjects.FormattedModel;
import com.welveza.weatherphilippines.Objects.Multimodel.ValuesEntity;
import com.welveza.weatherphilippines.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class lvForecastsAdapter extends BaseAdapter {

    /**
     * Index into the model's day sets; every lookup re-reads the list, so an index past its end
     * throws.
     */
    private int listPosition;
    private Context context;
    private FormattedModel allForecasts;
    int locationId;


    public lvForecastsAdapter(Context mContext, int listPosition, FormattedModel allForecasts, int locationId) {

        context = mContext;
        this.listPosition = listPosition;
        this.allForecasts = allForecasts;
        this.locationId=locationId;
    }

    public int getCount() {
        // The count is the number of values in this one day, not in the whole model.
        return allForecasts.getDaySets().get(listPosition).getValues().size();

    }

    public ValuesEntity getItem(int position) {
        return allForecasts.getDaySets().get(listPosition).getValues().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled through the ViewHolder stored in the tag; everything after the inflate
     * branch rebinds the recycled row to the current position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolderItem viewHolder;

        // Inflating against parent with attachToRoot false keeps the layout params of
        // forecast_item while leaving attachment to the list.
        if (convertView == null) {
            // get layout from forecast_item.xml ,by inflating xml layout
            convertView = LayoutInflater.from(context).inflate(R.layout.forecast_item, parent, false);

            // set up the ViewHolder
            viewHolder = new ViewHolderItem();


            viewHolder.imgSymbol = convertView.findViewById(R.id.imgSymbol);
            viewHolder.txtTime = convertView.findViewById(R.id.txtTime);
            viewHolder.txtCondition = convertView.findViewById(R.id.txtAlert);

            // The typeface is applied only when a row is first inflated; recycled rows keep it, so
            // rebinding never needs to set it again.
            FontManager fm=new FontManager(context);
            Typeface ROBOTO_LIGHT=fm.getFont(FontManager.ROBOTO_LIGHT);
            viewHolder.txtTime.setTypeface(ROBOTO_LIGHT);
            viewHolder.txtCondition.setTypeface(ROBOTO_LIGHT);

            // store the holder with the view.
            convertView.setTag(viewHolder);

        } else {
            // we've just avoided calling findViewById() on resource every time
            // just use the viewHolder
            viewHolder = (ViewHolderItem) convertView.getTag();
        }


        // object item based on the position

        ValuesEntity forecast= allForecasts.getDaySets().get(listPosition).getValues().get(position);

        //Format Time Text

        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

        // The timestamp must match the pattern exactly or parse throws. The "h aa" output turns
        // 15:00:00 into "3 PM" and 00:00:00 into "12 AM".
        DateTime forecastTime= DateTime.parse(forecast.getTimestamp(), dateTimeFormatter);

        viewHolder.txtTime.setText(forecastTime.toString("h aa"));

        //Format Condition Text
        String condition;

        // The condition text depends on both the day or night flag and the symbol code, so one
        // code can read differently at night.
        condition = StringHelpers.getWeatherText(forecast.getData().getDayNight(),
                forecast.getData().getWeatherSymbol());

        viewHolder.txtCondition.setText(condition);
        // The listener is replaced on every bind, so a recycled image opens the detail for the
        // current position, not the one it was first built for.
        viewHolder.imgSymbol.setClickable(true);
        viewHolder.imgSymbol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ForecastDetail.class);
                // Without this flag startActivity fails when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Bundle bundle = new Bundle();

                // The whole model goes into the bundle, not just this day; listPosition and item
                // locate the entry inside it.
                bundle.putSerializable("all", allForecasts);

                bundle.putInt("listPosition", listPosition);
                bundle.putInt("item", position);
                bundle.putInt("locID", locationId);

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        //Load icon based on day or night
        if (forecast.getData().getDayNight().equals("day")) {
            // Only the exact string "day" picks the day symbol; any other value, "night" included,
            // uses the night symbol.
            Glide.with(context).load(SymbolManager.getDaySymbol(forecast.getData().getWeatherSymbol()))
                    .into(viewHolder.imgSymbol);
        } else {
            Glide.with(context).load(SymbolManager.getNightSymbol(forecast.getData().getWeatherSymbol()))
                    .into(viewHolder.imgSymbol);
        }


        return convertView;
    }

    /**
     * Holds the three child views of one row so findViewById runs once per inflated row.
     */
    static class ViewHolderItem {

        ImageView imgSymbol;
        TextView txtTime;
        TextView txtCondition;

    }

}

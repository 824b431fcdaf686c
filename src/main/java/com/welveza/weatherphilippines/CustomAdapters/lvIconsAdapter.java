/*
 * Lists IconOption entries as rows, each showing the option's image decoded from its resource id
 * and its name in Roboto Light. Views and the typeface are set up once per inflated row and kept
 * in a ViewHolder on the row's tag. The bitmap and the name are rebound on every getView call.
 */
package com.welveza.weatherphilippines.CustomAdapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welveza.weatherphilippines.Helpers.IconOption;
import com.welveza.weatherphilippines.R;

import java.util.List;

public class lvIconsAdapter extends BaseAdapter {


    Context context;
    /**
     * The list is held by reference; getCount and getItem read it directly on every call.
     */
    private List<IconOption> iconOptions;

    public lvIconsAdapter(Context context, List<IconOption> iconOptions) {

        this.context=context;
        this.iconOptions=iconOptions;

    }

    @Override
    public int getCount() {
        return iconOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return iconOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolderItem viewHolder;

        if (convertView == null) {
            // get layout from choose_icon_row.xml ,by inflating xml layout
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_icon_row, parent, false);

            // set up the ViewHolder
            viewHolder = new ViewHolderItem();


            viewHolder.imgIcon = convertView.findViewById(R.id.imgIcon);
            viewHolder.txtIconName = convertView.findViewById(R.id.txtIconName);




            // The font is created from assets once per newly inflated row, not once per adapter;
            // recycled rows keep it.
            String fontPath = "fonts/Roboto-Light.ttf";

            // Loading Font Face
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);

            viewHolder.txtIconName.setTypeface(tf);

            // store the holder with the view.
            convertView.setTag(viewHolder);

        } else {
            // to avoid calling findViewById() on resource every time
            // just use the viewHolder
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // The cast is needed because getItem is declared to return Object.
        IconOption iconOption=(IconOption)getItem(position);


        // The drawable is decoded synchronously on every bind, recycled row or not. BitmapFactory
        // returns null when it cannot decode, and setImageBitmap(null) then clears the image.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), iconOption.getIconImgFile());

        viewHolder.imgIcon.setImageBitmap(bm);

        viewHolder.txtIconName.setText(iconOption.getName());



        return convertView;

    }

    /**
     * Caches the icon and name views of one row to avoid repeated lookups.
     */
    static class ViewHolderItem {

        ImageView imgIcon;
        TextView txtIconName;


    }
}

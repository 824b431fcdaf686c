/*
 * Stores saved locations in one SQLite table and reads them back as Location objects, with
 * DBHelper supplying the database. Call open() before any read or write, because the database
 * field stays unset until then, and call close() afterwards. Inserts and updates build the same
 * ContentValues: trimmed text, coordinates, 0/1 flags and the image as bytes from BitmapProcessor.
 * Every read goes through cursorToLocationItem, which rebuilds a Location by column position in
 * the order set by allColumns.
 */
package com.welveza.weatherphilippines.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.welveza.weatherphilippines.Helpers.BitmapProcessor;
import com.welveza.weatherphilippines.Objects.Location;

import java.util.ArrayList;
import java.util.List;

public class UserLocationDataSource {

    // Database fields
    private SQLiteDatabase database;
    private DBHelper dbHelper;

    /**
     * The order here fixes the indexes 0 to 8 that cursorToLocationItem reads, so adding or
     * reordering a column means changing both places.
     */
    private String[] allColumns = {
            DBHelper.T1_COLUMN_ID,
            DBHelper.T1_COLUMN_Label,
            DBHelper.T1_COLUMN_PlaceName,
            DBHelper.T1_COLUMN_PlaceID,
            DBHelper.T1_COLUMN_Lat,
            DBHelper.T1_COLUMN_Long,
            DBHelper.T1_COLUMN_IsIcon,
            DBHelper.T1_COLUMN_Img,
            DBHelper.T1_COLUMN_IsCurrentLoc
    };

    private Context context;

    public UserLocationDataSource(Context context){
        this.context = context;
        dbHelper = new DBHelper(this.context);
    }

    /**
     * Must run before any other method, since each one uses the database set here.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Overwrites every column but Id on the row whose Id matches location; only the id of location
     * is read, and the other parameters give the new values. The text parameters are trimmed, so
     * each must be non-null.
     */
    public void updateLocation(Location location, String Label, String PlaceName, String PlaceID, Double Lat, Double Long, boolean IsIcon, Bitmap Img, boolean IsCurrentLoc ) {
        int id = location.getId();
        ContentValues values = new ContentValues();

        values.put(DBHelper.T1_COLUMN_Label, Label.trim());
        values.put(DBHelper.T1_COLUMN_PlaceName, PlaceName.trim());
        values.put(DBHelper.T1_COLUMN_PlaceID, PlaceID.trim());
        values.put(DBHelper.T1_COLUMN_Lat, Lat);
        values.put(DBHelper.T1_COLUMN_Long, Long);

        // Flags are stored as 1 or 0; cursorToLocationItem reads back only 1 as true.
        if(IsIcon) { values.put(DBHelper.T1_COLUMN_IsIcon, 1); }
        else { values.put(DBHelper.T1_COLUMN_IsIcon, 0); }

        values.put(DBHelper.T1_COLUMN_Img, BitmapProcessor.getBytes(Img));

        if(IsCurrentLoc) { values.put(DBHelper.T1_COLUMN_IsCurrentLoc, 1); }
        else { values.put(DBHelper.T1_COLUMN_IsCurrentLoc, 0); }

        // The id is passed as a bound argument for the "?" placeholder.
        database.update(DBHelper.T1_TABLE_Locations, values, "Id = ?", new String[]{Integer.toString(id)} );
    }

    public Location insertLocation(String Label, String PlaceName, String PlaceID, Double Lat, Double Long, boolean IsIcon, Bitmap Img, boolean IsCurrentLoc) {
        ContentValues values = new ContentValues();

        values.put(DBHelper.T1_COLUMN_Label, Label.trim());
        values.put(DBHelper.T1_COLUMN_PlaceName, PlaceName.trim());
        values.put(DBHelper.T1_COLUMN_PlaceID, PlaceID.trim());
        values.put(DBHelper.T1_COLUMN_Lat, Lat);
        values.put(DBHelper.T1_COLUMN_Long, Long);

        if(IsIcon) { values.put(DBHelper.T1_COLUMN_IsIcon, 1); }
        else { values.put(DBHelper.T1_COLUMN_IsIcon, 0); }

        values.put(DBHelper.T1_COLUMN_Img, BitmapProcessor.getBytes(Img));

        if(IsCurrentLoc) { values.put(DBHelper.T1_COLUMN_IsCurrentLoc, 1); }
        else { values.put(DBHelper.T1_COLUMN_IsCurrentLoc, 0); }

        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        long insertId = database.insert(DBHelper.T1_TABLE_Locations, null, values);
        // The row is read back so the returned Location carries its generated Id along with the
        // values as stored.
        Cursor cursor = database.query(
                DBHelper.T1_TABLE_Locations,
                allColumns,
                "Id = " + insertId,
                null,
                null,
                null,
                null
        );
        // Moves to the one matching row before cursorToLocationItem reads its columns.
        cursor.moveToFirst();
        Location selectedLocation = cursorToLocationItem(cursor);
        cursor.close();

        return selectedLocation;
    }

    public Location selectLocation(int ID) {
        Cursor cursor = database.query(
                DBHelper.T1_TABLE_Locations,
                allColumns,
                "Id = " + ID,
                null,
                null,
                null,
                null
        );
        cursor.moveToFirst();
        Location selectedLocation = cursorToLocationItem(cursor);
        cursor.close();

        return selectedLocation;
    }

    public void deleteLocation(Location location){
        int id = location.getId();

        database.delete(DBHelper.T1_TABLE_Locations, "Id = " + id, null);
    }

    /**
     * Returns every row, with the highest Id (the newest insert) first.
     */
    public List<Location> getAllLocations() {
        List<Location> locations = new ArrayList<>();

        // Descending Order
        Cursor cursor = database.query(
                DBHelper.T1_TABLE_Locations,
                allColumns,
                null,
                null,
                null,
                null,
                "Id DESC"
        );

        cursor.moveToFirst();

        // On an empty table the cursor already counts as after-last, so the loop is skipped and an
        // empty list is returned.
        while (!cursor.isAfterLast()) {
            Location location = cursorToLocationItem(cursor);
            locations.add(location);
            cursor.moveToNext();
        }
        cursor.close();

        return locations;
    }

    /**
     * Reads the row the cursor currently points at; the caller must have placed it on a row.
     */
    private Location cursorToLocationItem(Cursor cursor) {
        Location location = new Location();

        location.setId(cursor.getInt(0));

        location.setLabel(cursor.getString(1));
        location.setPlaceName(cursor.getString(2));
        location.setPlaceID(cursor.getString(3));
        location.setLat(cursor.getDouble(4));
        location.setLong(cursor.getDouble(5));

        // Any stored value other than 1 becomes false.
        int iIsIcon = cursor.getInt(6);
        if(iIsIcon == 1) { location.setIcon(true); }
        else { location.setIcon(false); }

        location.setImg(BitmapProcessor.getImage(cursor.getBlob(7)));

        int iIsCurrentLoc = cursor.getInt(8);
        if(iIsCurrentLoc == 1) { location.setCurrentLoc(true); }
        else { location.setCurrentLoc(false); }

        return location;
    }
}

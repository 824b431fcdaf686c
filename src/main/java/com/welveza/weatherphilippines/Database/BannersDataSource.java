/*
 * Caches banner images and a single banner version record in the local SQLite database behind
 * DBHelper. A caller builds it, calls open, uses the insert and get methods, then calls close;
 * every data method works on the database field that open sets. insertBanners replaces the whole
 * Banners table, storing each base64 image as bytes through BitmapProcessor, and getAllBanners
 * turns those bytes back into BannerImage objects. The version table is cleared before each
 * insert, so getBannerVersion reads the row written last.
 */
package com.welveza.weatherphilippines.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.welveza.weatherphilippines.Helpers.BitmapProcessor;
import com.welveza.weatherphilippines.Objects.Banner;
import com.welveza.weatherphilippines.Objects.BannerImage;
import com.welveza.weatherphilippines.Objects.BannerVersion;

import java.util.ArrayList;
import java.util.List;

public class BannersDataSource {
    private SQLiteDatabase database;
    private DBHelper dbHelper;
    Context context;

    public BannersDataSource(Context context){
        this.context = context;
        this.dbHelper = new DBHelper(this.context);
    }

    /**
     * Must run before any other data method; until then the database field is null and each of
     * them would throw.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close(){
        dbHelper.close();
    }

    /**
     * The order here fixes the indexes cursorToBannerImage reads: bannerID 0, image 1, bannerType
     * 2, dateUploaded 3.
     */
    private String[] BannersAllColumns =
            {DBHelper.COLUMN_t7_bannerID, DBHelper.COLUMN_t7_image, DBHelper.COLUMN_t7_bannerType,
                    DBHelper.COLUMN_t7_dateUploaded};

    /**
     * getBannerVersion reads versionCode at index 0 and dateModified at index 1, following this
     * order.
     */
    private String[] BannerVersionColumns =
            {DBHelper.COLUMN_t6_versionCode, DBHelper.COLUMN_t6_dateModified};

    private void insertBanner(Banner banner)
    {
        ContentValues values = new ContentValues();

        values.put(DBHelper.COLUMN_t7_bannerID, banner.getBannerID());
        values.put(DBHelper.COLUMN_t7_bannerType, banner.getBannerType());
        values.put(DBHelper.COLUMN_t7_dateUploaded, banner.getDateUploaded());
        // The image arrives as a base64 string; it is decoded to a bitmap and then to bytes so it
        // fits the BLOB column.
        byte[] bytes = BitmapProcessor.getBytes(BitmapProcessor.decodeBase64Profile(banner.getImage()));
        values.put(DBHelper.COLUMN_t7_image, bytes);

      database.insert(DBHelper.TABLE7_Banners, null, values);
    }

    private BannerImage cursorToBannerImage(Cursor cursor)
    {
        BannerImage banner = new BannerImage();
        banner.setBannerID(cursor.getInt(0));
        banner.setImage(BitmapProcessor.getImage(cursor.getBlob(1)));
        banner.setBannerType(cursor.getString(2));
        banner.setDateUploaded(cursor.getString(3));
        return banner;
    }

    public void insertBanners(List<Banner> banners){
        // A null where clause deletes every row, so afterwards the table holds exactly this list;
        // an empty list leaves it empty.
        database.delete(DBHelper.TABLE7_Banners, null, null);
        for(Banner banner : banners)
        {
            insertBanner(banner);
        }
    }

    public List<BannerImage> getAllBanners() {
        List<BannerImage> banners = new ArrayList<BannerImage>();

        Cursor cursor = database.query(DBHelper.TABLE7_Banners,
                BannersAllColumns, null, null, null, null, null);

        // On an empty table moveToFirst returns false and isAfterLast is true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
             BannerImage bi = cursorToBannerImage(cursor);
            banners.add(bi);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return banners;
    }

    public void insertBannerVersion(BannerVersion dbVersion){
        // Clearing first keeps the table at one row, the one inserted below.
        database.delete(DBHelper.TABLE6_BannerVersionCode, null, null);
        ContentValues values = new ContentValues();
        values.put(DBHelper.COLUMN_t6_versionCode, dbVersion.getVersionCode());
        values.put(DBHelper.COLUMN_t6_dateModified, dbVersion.getDateModified());
        database.insert(DBHelper.TABLE6_BannerVersionCode, null, values);
    }

    public BannerVersion getBannerVersion(){
        BannerVersion bVersion;
        Cursor cursor = null;
        try{
        bVersion = new BannerVersion();
        cursor = database.query(DBHelper.TABLE6_BannerVersionCode,
                BannerVersionColumns, null, null, null, null, null);
        cursor.moveToFirst();

        // With no row, moveToFirst fails and getInt throws, which the catch turns into a null
        // result; the finally still closes the cursor.
        bVersion.setVersionCode(cursor.getInt(0));
        bVersion.setDateModified(cursor.getString(1));

        } catch(Exception e){
            bVersion = null;
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return bVersion;
    }
}

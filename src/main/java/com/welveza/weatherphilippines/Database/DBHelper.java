/*
 * Holds the table and column names used by the data sources and creates or migrates the SQLite
 * schema of WeatherPhilippines.db. SQLiteOpenHelper calls onCreate when the database is first
 * created and onUpgrade when its stored version is below DATABASE_VERSION. Four tables are built:
 * Locations, Readings, BannerVersion and Banners. An upgrade first drops a fixed list of older
 * tables, keeps Locations only when coming from version 20 or later, and always rebuilds Readings
 * and both banner tables empty, so their data has to be fetched and stored again.
 */
package com.welveza.weatherphilippines.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    //Constants - public
    //Table 1
    public static final String T1_TABLE_Locations = "Locations";
    /**
     * Column names of the Locations table, used in DATABASE_CREATE_Locations.
     */
    public static final String T1_COLUMN_ID = "Id";
    public static final String T1_COLUMN_Label= "Label";
    public static final String T1_COLUMN_PlaceName= "PlaceName";
    public static final String T1_COLUMN_PlaceID= "PlaceID";
    public static final String T1_COLUMN_Lat= "Lat";
    public static final String T1_COLUMN_Long= "Long";
    public static final String T1_COLUMN_IsIcon= "IsIcon";
    public static final String T1_COLUMN_Img= "Img";
    public static final String T1_COLUMN_IsCurrentLoc= "IsCurrentLoc";
    //Table 2
    public static final String T2_TABLE_Readings = "Readings";
    public static final String T2_COLUMN_ID = "Id";
    public static final String T2_COLUMN_LocationID = "LocationId";
    public static final String T2_COLUMN_local_time = "local_time";
    /**
     * Square brackets quote the name in SQLite because UPDATE is an SQL keyword; the same
     * bracketed string is the key put into ContentValues, so it reaches the generated INSERT
     * quoted as well.
     */
    public static final String T2_COLUMN_update = "[update]";
    public static final String T2_COLUMN_status = "status";

    public static final String T2_COLUMN_DayNight = "DayNight";
    public static final String T2_COLUMN_WeatherSymbol = "WeatherSymbol";

    public static final String T2_COLUMN_temperature = "temperature";
    public static final String T2_COLUMN_precipitation = "precipitation";

    public static final String T2_COLUMN_relative_humidity = "relative_humidity";
    public static final String T2_COLUMN_wind_direction = "wind_direction";
    public static final String T2_COLUMN_wind_speed = "wind_speed";
    public static final String T2_COLUMN_wind_gust = "wind_gust";
    public static final String T2_COLUMN_dew_point = "dew_point";
    public static final String T2_COLUMN_precipitation_hr_range = "precipitation_hr_range";

    public static final String T2_COLUMN_wind_color = "wind_color";
    public static final String T2_COLUMN_wind_modified = "wind_modified";
    public static final String T2_COLUMN_rain_color = "rain_color";
    public static final String T2_COLUMN_rain_modified = "rain_modified";

    public static final String T2_COLUMN_station_id_field = "station_id_field";
    public static final String T2_COLUMN_wmo_no_field = "wmo_no_field";
    public static final String T2_COLUMN_location_field = "location_field";
    public static final String T2_COLUMN_province_field = "province_field";
    public static final String T2_COLUMN_region_field = "region_field";
    public static final String T2_COLUMN_lat_field = "lat_field";
    public static final String T2_COLUMN_lon_field = "lon_field";
    public static final String T2_COLUMN_city_field = "city_field";
    public static final String T2_COLUMN_coop_name_field = "coop_name_field";
    public static final String T2_COLUMN_sponsor_field = "sponsor_field";
    public static final String T2_COLUMN_type_field = "type_field";
    public static final String T2_COLUMN_powered_by_field = "powered_by_field";
    public static final String T2_COLUMN_distInKm = "distInKm";
    public static final String T2_COLUMN_isForecast = "isForecast";
    //RainProbability
    public static final String T2_COLUMN_TimeStamp = "TimeStamp";
    public static final String T2_COLUMN_Probability = "Probability";
    //WindDirectionDescription
    public static final String T2_COLUMN_wind_direction_description = "wind_direction_description";

    //Table 6
    public static final String TABLE6_BannerVersionCode = "BannerVersion";
    public static final String COLUMN_t6_versionCode = "versionCode";
    public static final String COLUMN_t6_dateModified = "dateModified";

    //Table 7
    public static final String TABLE7_Banners = "Banners";
    public static final String COLUMN_t7_bannerID = "bannerID";
    public static final String COLUMN_t7_image = "image";
    public static final String COLUMN_t7_bannerType = "bannerType";
    public static final String COLUMN_t7_dateUploaded= "dateUploaded";

    //Version
    private static final int DATABASE_VERSION = 22;
    /**
     * Passed with DATABASE_VERSION to the SQLiteOpenHelper constructor; raising the version is
     * what makes existing installs run onUpgrade, while new installs only run onCreate.
     */
    private static final String DATABASE_NAME = "WeatherPhilippines.db";


    //Database creation statement
    private static final String DATABASE_CREATE_Locations = "CREATE TABLE " + T1_TABLE_Locations +
            "(" + T1_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +

            T1_COLUMN_Label + " TEXT, " +
            T1_COLUMN_PlaceName + " TEXT, " +
            T1_COLUMN_PlaceID + " TEXT, " +
            T1_COLUMN_Lat + " REAL, " +
            T1_COLUMN_Long + " REAL, " +
            T1_COLUMN_IsIcon + " INTEGER, " +
            T1_COLUMN_Img + " BLOB, " +
            T1_COLUMN_IsCurrentLoc + " INTEGER);";

    /**
     * Most weather values are TEXT; station_id_field is INTEGER and distInKm and Probability are
     * REAL, matching the getInt and getDouble calls in ReadingsDataSource.cursorToReading. Queries
     * name their columns, so the order here need not match allColumns there.
     */
    private static final String DATABASE_CREATE_Readings = "CREATE TABLE " + T2_TABLE_Readings +
            "(" + T2_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +

            T2_COLUMN_LocationID + " INTEGER, " +
            T2_COLUMN_local_time + " TEXT, " +
            T2_COLUMN_update + " TEXT, " +
            T2_COLUMN_status + " TEXT, " +
            T2_COLUMN_DayNight+ " TEXT, " +
            T2_COLUMN_WeatherSymbol+ " TEXT, " +
            T2_COLUMN_temperature + " TEXT, " +
            T2_COLUMN_precipitation + " TEXT, " +
            T2_COLUMN_relative_humidity + " TEXT, " +
            T2_COLUMN_wind_direction + " TEXT, " +
            T2_COLUMN_wind_speed + " TEXT, " +
            T2_COLUMN_wind_gust + " TEXT, " +
            T2_COLUMN_dew_point + " TEXT, " +
            T2_COLUMN_precipitation_hr_range + " TEXT, " +

            T2_COLUMN_wind_color + " TEXT, " +
            T2_COLUMN_wind_modified + " TEXT, " +
            T2_COLUMN_rain_color + " TEXT, " +
            T2_COLUMN_rain_modified+ " TEXT, " +

            T2_COLUMN_station_id_field + " INTEGER, " +
            T2_COLUMN_wmo_no_field + " TEXT, " +
            T2_COLUMN_location_field + " TEXT, " +
            T2_COLUMN_province_field + " TEXT, " +
            T2_COLUMN_region_field + " TEXT, " +
            T2_COLUMN_lat_field + " TEXT, " +
            T2_COLUMN_lon_field + " TEXT, " +
            T2_COLUMN_city_field + " TEXT, " +
            T2_COLUMN_coop_name_field + " TEXT, " +
            T2_COLUMN_sponsor_field + " TEXT, " +
            T2_COLUMN_type_field + " TEXT, " +
            T2_COLUMN_powered_by_field + " TEXT, " +
            T2_COLUMN_distInKm + " REAL, " +
            T2_COLUMN_isForecast + " TEXT, " +
            T2_COLUMN_TimeStamp + " TEXT, " +
            T2_COLUMN_Probability + " REAL, " +
            T2_COLUMN_wind_direction_description + " TEXT);";

    /**
     * No key or constraint; BannersDataSource keeps it to one row by deleting before each insert.
     */
    private static final String DATABASE_CREATE_BannerVersionCode = "CREATE TABLE " + TABLE6_BannerVersionCode +
            "(" + COLUMN_t6_versionCode + " INTEGER, " +
            COLUMN_t6_dateModified + " TEXT)";

    /**
     * bannerID carries no uniqueness constraint, so duplicate IDs in the inserted list are all
     * stored.
     */
    private static final String DATABASE_CREATE_Banners = "CREATE TABLE " + TABLE7_Banners +
            "(" + COLUMN_t7_bannerID + " INTEGER, " +
            COLUMN_t7_image + " BLOB, " +
            COLUMN_t7_bannerType+ " TEXT, " +
            COLUMN_t7_dateUploaded+ " TEXT)";

    public DBHelper(Context context){
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database has no version yet, so schema changes for existing installs must
     * also be made in onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE_Locations);
        database.execSQL(DATABASE_CREATE_Readings);
        database.execSQL(DATABASE_CREATE_BannerVersionCode);
        database.execSQL(DATABASE_CREATE_Banners);
    }

    /**
     * Example: going from 21 to 22 keeps Locations and rebuilds the other three tables empty;
     * going from 19 to 22 rebuilds all four.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Drop V1 tables, if they still exist
        deleteOldV1Tables(db);

        // Saved locations survive an upgrade that starts from version 20 or later. From an older
        // version the Locations table is recreated empty.
        if (oldVersion < 20) {
            //Locations is kept when upgrading from version 20 on
            db.execSQL("DROP TABLE IF EXISTS " + T1_TABLE_Locations);
            db.execSQL(DATABASE_CREATE_Locations);
        }

        // Recreate the readings and banner tables
        db.execSQL("DROP TABLE IF EXISTS " + T2_TABLE_Readings);
        // Readings shares its name with one of the tables deleteOldV1Tables drops, so it is
        // already gone here; IF EXISTS keeps the drop from failing.
        db.execSQL(DATABASE_CREATE_Readings);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE6_BannerVersionCode);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE7_Banners);
        // Both banner tables come back empty, so BannersDataSource.getBannerVersion returns null
        // until a version is inserted again.
        db.execSQL(DATABASE_CREATE_BannerVersionCode);
        db.execSQL(DATABASE_CREATE_Banners);
    }


    /**
     * Drops seven tables by hard-coded names. Three of them, Readings, BannerVersion and Banners,
     * match current table names and are dropped here as well; Locations is not in the list, which
     * lets it survive an upgrade from version 20 on.
     */
    private void deleteOldV1Tables(SQLiteDatabase sqldb)
    {

        final String TABLE_CityList = "CityList";
        final String TABLE2_Readings = "Readings";
        final String TABLE3_Forecasts = "Forecasts";
        final String TABLE4_WeatherStations = "WeatherStations";
        final String TABLE5_VersionCode = "DBVersion";
        // These two locals shadow the class constants of the same names inside this method; their
        // values are identical.
        final String TABLE6_BannerVersionCode = "BannerVersion";
        final String TABLE7_Banners = "Banners";

        sqldb.execSQL("DROP TABLE IF EXISTS " + TABLE_CityList);
        sqldb.execSQL("DROP TABLE IF EXISTS " + TABLE2_Readings);
        sqldb.execSQL("DROP TABLE IF EXISTS " + TABLE3_Forecasts);
        sqldb.execSQL("DROP TABLE IF EXISTS " + TABLE4_WeatherStations);
        sqldb.execSQL("DROP TABLE IF EXISTS " + TABLE5_VersionCode);
        sqldb.execSQL("DROP TABLE IF EXISTS " + TABLE6_BannerVersionCode);
        sqldb.execSQL("DROP TABLE IF EXISTS " + TABLE7_Banners);
    }
}

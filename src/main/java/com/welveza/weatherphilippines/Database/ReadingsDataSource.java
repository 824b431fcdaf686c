/*
 * Stores weather readings per saved location in the Readings table and rebuilds them as a Reading
 * object graph. insertReading flattens the nested reading, weather symbol, wind and rain warnings,
 * station info, forecast flag and rain probability of a Reading_And_Warning into one row keyed by
 * LocationId. selectReading queries that location, and cursorToReading rebuilds the objects by
 * column position in allColumns. open must be called first, since every method uses the database
 * it sets. insertReading does not remove earlier rows and selectReading reads only the first
 * match, so replacing a location's reading needs deleteLocationReading before the insert.
 */
package com.welveza.weatherphilippines.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.welveza.weatherphilippines.Objects.ReadingObjects.RainEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.RainProbabilityEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.Reading;
import com.welveza.weatherphilippines.Objects.ReadingObjects.ReadingEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.Reading_And_WarningEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.WeatherStationInfoEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.WeatherSymbolEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.WeatherWarningEntity;
import com.welveza.weatherphilippines.Objects.ReadingObjects.WindEntity;

public class ReadingsDataSource {
    /**
     * Null until open runs; each query, insert and delete goes through it.
     */
    private SQLiteDatabase database;
    private DBHelper dbHelper;
    private Context context;

    public ReadingsDataSource(Context context){
        this.context = context;
        this.dbHelper = new DBHelper(this.context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes the database that open obtained through the helper.
     */
    public void close(){
        dbHelper.close();
    }

    /**
     * The position of each name here is the index cursorToReading reads: Id is 0, LocationId
     * 1, and wind_direction_description 35. Adding or reordering a column means updating those
     * indexes.
     */
    private String[] allColumns =
            {DBHelper.T2_COLUMN_ID, DBHelper.T2_COLUMN_LocationID, DBHelper.T2_COLUMN_local_time, DBHelper.T2_COLUMN_update, DBHelper.T2_COLUMN_status, DBHelper.T2_COLUMN_DayNight,
                    DBHelper.T2_COLUMN_WeatherSymbol, DBHelper.T2_COLUMN_temperature, DBHelper.T2_COLUMN_precipitation, DBHelper.T2_COLUMN_relative_humidity,
                    DBHelper.T2_COLUMN_wind_direction, DBHelper.T2_COLUMN_wind_speed, DBHelper.T2_COLUMN_wind_gust, DBHelper.T2_COLUMN_dew_point,
                    DBHelper.T2_COLUMN_precipitation_hr_range, DBHelper.T2_COLUMN_wind_color, DBHelper.T2_COLUMN_wind_modified,
                    DBHelper.T2_COLUMN_rain_color, DBHelper.T2_COLUMN_rain_modified, DBHelper.T2_COLUMN_station_id_field, DBHelper.T2_COLUMN_wmo_no_field,
                    DBHelper.T2_COLUMN_location_field, DBHelper.T2_COLUMN_province_field, DBHelper.T2_COLUMN_region_field, DBHelper.T2_COLUMN_lat_field,
                    DBHelper.T2_COLUMN_lon_field, DBHelper.T2_COLUMN_city_field, DBHelper.T2_COLUMN_coop_name_field, DBHelper.T2_COLUMN_sponsor_field,
                    DBHelper.T2_COLUMN_type_field, DBHelper.T2_COLUMN_powered_by_field, DBHelper.T2_COLUMN_distInKm, DBHelper.T2_COLUMN_isForecast,
                    DBHelper.T2_COLUMN_TimeStamp, DBHelper.T2_COLUMN_Probability, DBHelper.T2_COLUMN_wind_direction_description};

    // Always close the cursor when done using it.
    public Reading selectReading(int locationId)
    {
        Reading reading;
        // locationId is an int, so the concatenated selection holds only digits, e.g. 7 gives
        // "LocationId = 7". There is no ORDER BY, so when several rows share the location the
        // first one returned is not fixed.
        Cursor cursor = database.query(DBHelper.T2_TABLE_Readings,
                allColumns, DBHelper.T2_COLUMN_LocationID + " = " + locationId, null,
                null, null, null);
        cursor.moveToFirst();

        // When no row matches, moveToFirst fails and the first getString inside
        // cursorToReading throws. That is turned into a null return here, and the finally
        // block closes the cursor on both paths.
        try{
            reading  = cursorToReading(cursor);
        }
        catch (Exception e)
        {
            return null;
        }
        finally {
            // make sure to close the cursor
            cursor.close();
        }
        return reading;
    }

    /**
     * Removes every row for this location; when none exist nothing happens.
     */
    public void deleteLocationReading(int locationId){
        database.delete(DBHelper.T2_TABLE_Readings, DBHelper.T2_COLUMN_LocationID + " = " + locationId, null);
    }

    /**
     * Every nested getter below is dereferenced directly, so the Reading_And_Warning, its reading,
     * weather warning with wind and rain, station info and rain probability must all be non-null
     * or a NullPointerException is thrown before anything is inserted.
     */
    public void insertReading(int locationId, Reading reading){
        ContentValues values = new ContentValues();
        values.put(DBHelper.T2_COLUMN_LocationID, locationId);
        values.put(DBHelper.T2_COLUMN_local_time, reading.getReading_And_Warning().getReading().getLocal_time());
        values.put(DBHelper.T2_COLUMN_update, reading.getReading_And_Warning().getReading().getUpdate());
        values.put(DBHelper.T2_COLUMN_status, reading.getReading_And_Warning().getReading().getStatus());

        // Only a missing weather symbol is handled: both columns get "-", and cursorToReading
        // later builds a WeatherSymbolEntity holding "-" values rather than a null symbol.
        if(reading.getReading_And_Warning().getReading().getWeather_symbol() == null){
            values.put(DBHelper.T2_COLUMN_DayNight, "-");
            values.put(DBHelper.T2_COLUMN_WeatherSymbol, "-");
        } else {
            values.put(DBHelper.T2_COLUMN_DayNight, reading.getReading_And_Warning().getReading().getWeather_symbol().getDayNight());
            values.put(DBHelper.T2_COLUMN_WeatherSymbol, reading.getReading_And_Warning().getReading().getWeather_symbol().getWeatherSymbol());
        }

        values.put(DBHelper.T2_COLUMN_temperature, reading.getReading_And_Warning().getReading().getTemperature());
        values.put(DBHelper.T2_COLUMN_precipitation, reading.getReading_And_Warning().getReading().getPrecipitation());
        values.put(DBHelper.T2_COLUMN_relative_humidity, reading.getReading_And_Warning().getReading().getRelative_humidity());
        values.put(DBHelper.T2_COLUMN_wind_direction, reading.getReading_And_Warning().getReading().getWind_direction());
        values.put(DBHelper.T2_COLUMN_wind_speed, reading.getReading_And_Warning().getReading().getWind_speed());
        values.put(DBHelper.T2_COLUMN_wind_gust, reading.getReading_And_Warning().getReading().getWind_gust());
        values.put(DBHelper.T2_COLUMN_dew_point, reading.getReading_And_Warning().getReading().getDew_point());
        values.put(DBHelper.T2_COLUMN_precipitation_hr_range, reading.getReading_And_Warning().getReading().getPrecipitation_hr_range());

        // Wind and rain warnings are flattened into colour and modified pairs; cursorToReading
        // reads them back at indexes 15 to 18.
        values.put(DBHelper.T2_COLUMN_wind_color, reading.getReading_And_Warning().getWeatherWarning().getWind().getColor());
        values.put(DBHelper.T2_COLUMN_wind_modified, reading.getReading_And_Warning().getWeatherWarning().getWind().getModified());
        values.put(DBHelper.T2_COLUMN_rain_color, reading.getReading_And_Warning().getWeatherWarning().getRain().getColor());
        values.put(DBHelper.T2_COLUMN_rain_modified, reading.getReading_And_Warning().getWeatherWarning().getRain().getModified());

        // Stored in an INTEGER column and read back with getInt at index 19.
        values.put(DBHelper.T2_COLUMN_station_id_field, reading.getReading_And_Warning().getWeatherStationInfo().getStation_id_field());
        values.put(DBHelper.T2_COLUMN_wmo_no_field, reading.getReading_And_Warning().getWeatherStationInfo().getWmo_no_field());
        values.put(DBHelper.T2_COLUMN_location_field, reading.getReading_And_Warning().getWeatherStationInfo().getLocation_field());
        values.put(DBHelper.T2_COLUMN_province_field, reading.getReading_And_Warning().getWeatherStationInfo().getProvince_field());
        values.put(DBHelper.T2_COLUMN_region_field, reading.getReading_And_Warning().getWeatherStationInfo().getRegion_field());
        values.put(DBHelper.T2_COLUMN_lat_field, reading.getReading_And_Warning().getWeatherStationInfo().getLat_field());
        values.put(DBHelper.T2_COLUMN_lon_field, reading.getReading_And_Warning().getWeatherStationInfo().getLon_field());
        values.put(DBHelper.T2_COLUMN_city_field, reading.getReading_And_Warning().getWeatherStationInfo().getCity_field());
        values.put(DBHelper.T2_COLUMN_coop_name_field, reading.getReading_And_Warning().getWeatherStationInfo().getCoop_name_field());
        values.put(DBHelper.T2_COLUMN_sponsor_field, reading.getReading_And_Warning().getWeatherStationInfo().getSponsor_field());
        values.put(DBHelper.T2_COLUMN_type_field, reading.getReading_And_Warning().getWeatherStationInfo().getType_field());
        values.put(DBHelper.T2_COLUMN_powered_by_field, reading.getReading_And_Warning().getWeatherStationInfo().getPowered_by_field());
        // REAL column; read back with getDouble at index 31.
        values.put(DBHelper.T2_COLUMN_distInKm, reading.getReading_And_Warning().getWeatherStationInfo().getDistInKm());
        values.put(DBHelper.T2_COLUMN_isForecast, reading.getReading_And_Warning().getIsForecast());
        // Rain probability is read back at indexes 33 and 34.
        values.put(DBHelper.T2_COLUMN_TimeStamp, reading.getReading_And_Warning().getRainProbabilityEntity().getTimeStamp());
        values.put(DBHelper.T2_COLUMN_Probability, reading.getReading_And_Warning().getRainProbabilityEntity().getProbability());
        values.put(DBHelper.T2_COLUMN_wind_direction_description, reading.getReading_And_Warning().getReading().getWind_direction_description());

        // The insert result is not checked; SQLiteDatabase.insert returns -1 on failure, so a
        // failed insert leaves no row and raises nothing here.
        database.insert(DBHelper.T2_TABLE_Readings, null, values);
    }

    /**
     * The cursor must sit on a row whose columns follow allColumns; each index below is a position
     * in that array. The catch rethrows unchanged, so failures reach selectReading, which turns
     * them into null.
     */
    private Reading cursorToReading(Cursor cursor) {
        try {
            Reading_And_WarningEntity readingAndwarning = new Reading_And_WarningEntity();
            ReadingEntity readingEntity = new ReadingEntity();
            readingEntity.setLocal_time(cursor.getString(2));
            readingEntity.setUpdate(cursor.getString(3));
            readingEntity.setStatus(cursor.getString(4));

            WeatherSymbolEntity weatherSymbolEntity = new WeatherSymbolEntity();
            weatherSymbolEntity.setDayNight(cursor.getString(5));
            weatherSymbolEntity.setWeatherSymbol(cursor.getString(6));
            readingEntity.setWeather_symbol(weatherSymbolEntity);


            readingEntity.setTemperature(cursor.getString(7));
            readingEntity.setPrecipitation(cursor.getString(8));
            readingEntity.setRelative_humidity(cursor.getString(9));
            readingEntity.setWind_direction(cursor.getString(10));

            // Index 35 is the last entry of allColumns, read here out of order so it sits with the
            // other wind values.
            readingEntity.setWind_direction_description(cursor.getString(35));
            readingEntity.setWind_speed(cursor.getString(11));
            readingEntity.setWind_gust(cursor.getString(12));
            readingEntity.setDew_point(cursor.getString(13));

            readingEntity.setPrecipitation_hr_range(cursor.getString(14));


            readingAndwarning.setReading(readingEntity);
            // Warning object
            WeatherWarningEntity weatherWarning = new WeatherWarningEntity();
            WindEntity wind = new WindEntity();
            wind.setColor(cursor.getString(15));
            wind.setModified(cursor.getString(16));
            weatherWarning.setWind(wind);
            RainEntity rain = new RainEntity();
            rain.setColor(cursor.getString(17));
            rain.setModified(cursor.getString(18));
            weatherWarning.setRain(rain);

            readingAndwarning.setWeatherWarning(weatherWarning);

            WeatherStationInfoEntity weatherStationInfoEntity = new WeatherStationInfoEntity();

            // Only this station field is read as an int, matching its INTEGER column; all other
            // station fields are strings.
            weatherStationInfoEntity.setStation_id_field(cursor.getInt(19));
            weatherStationInfoEntity.setWmo_no_field(cursor.getString(20));
            weatherStationInfoEntity.setLocation_field(cursor.getString(21));
            weatherStationInfoEntity.setProvince_field(cursor.getString(22));
            weatherStationInfoEntity.setRegion_field(cursor.getString(23));
            weatherStationInfoEntity.setLat_field(cursor.getString(24));
            weatherStationInfoEntity.setLon_field(cursor.getString(25));
            weatherStationInfoEntity.setCity_field(cursor.getString(26));
            weatherStationInfoEntity.setCoop_name_field(cursor.getString(27));
            weatherStationInfoEntity.setSponsor_field(cursor.getString(28));
            weatherStationInfoEntity.setType_field(cursor.getString(29));
            weatherStationInfoEntity.setPowered_by_field(cursor.getString(30));
            weatherStationInfoEntity.setDistInKm(cursor.getDouble(31));
            // isForecast belongs to the Reading_And_WarningEntity itself, not to the station info
            // or the reading.
            readingAndwarning.setIsForecast(cursor.getString(32));

            RainProbabilityEntity rainProbabilityEntity = new RainProbabilityEntity();
            rainProbabilityEntity.setTimeStamp(cursor.getString(33));
            rainProbabilityEntity.setProbability(cursor.getDouble(34));

            readingAndwarning.setRainProbabilityEntity(rainProbabilityEntity);
            // The station info filled above is attached only here, after the rain probability.
            readingAndwarning.setWeatherStationInfo(weatherStationInfoEntity);

            Reading reading = new Reading();
            reading.setReading_And_Warning(readingAndwarning);
            return reading;
        }
        catch(Exception ex)
        {
            throw ex;
        }
    }



}

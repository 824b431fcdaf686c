/*
 * Robolectric tests that write a database file by hand, shaped as an older install left it. They
 * then open it through the app's data sources, which upgrades it. From version 20 the saved place
 * survives, the reading and banner tables come back empty with their new columns, and the old V1
 * tables are gone. From version 19 no place is kept.
 */
package com.welveza.weatherphilippines;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.welveza.weatherphilippines.Database.BannersDataSource;
import com.welveza.weatherphilippines.Database.DBHelper;
import com.welveza.weatherphilippines.Database.ReadingsDataSource;
import com.welveza.weatherphilippines.Database.UserLocationDataSource;
import com.welveza.weatherphilippines.Objects.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** DBHelper: an older database file is upgraded when the app's data sources first open it. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The file an older install left: one saved place, a reading, a banner version and V1 tables. */
    private void oldDatabase(int version) {
        // Written under the database name the data sources open, so they find this file instead of
        // creating a fresh one.
        SQLiteDatabase db = app.openOrCreateDatabase("WeatherPhilippines.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE Locations(Id INTEGER PRIMARY KEY AUTOINCREMENT, Label TEXT, PlaceName TEXT,"
                + " PlaceID TEXT, Lat REAL, Long REAL, IsIcon INTEGER, Img BLOB, IsCurrentLoc INTEGER)");
        db.execSQL("INSERT INTO Locations(Label, PlaceName, PlaceID, Lat, Long, IsIcon, IsCurrentLoc)"
                + " VALUES('Home', 'Quezon City', 'p1', 14.65, 121.04, 1, 0)");
        // Only three columns: if the upgrade kept this table, selectReading would fail on its
        // missing columns.
        db.execSQL("CREATE TABLE Readings(Id INTEGER, LocationId INTEGER, temperature TEXT)");
        db.execSQL("INSERT INTO Readings VALUES(1, 1, '31')");
        db.execSQL("CREATE TABLE BannerVersion(versionCode INTEGER, dateModified TEXT)");
        db.execSQL("INSERT INTO BannerVersion VALUES(3, '2016-01-01')");
        // Created only so the upgrade can be seen to drop them.
        for (String v1 : new String[]{"CityList", "Forecasts", "WeatherStations", "DBVersion"})
            db.execSQL("CREATE TABLE " + v1 + "(Id INTEGER)");
        // Stores the schema version in the file header. DBHelper compares it with its own version
        // on open, and that picks the upgrade path.
        db.setVersion(version);
        db.close();
    }

    private List<Location> savedLocations() {
        UserLocationDataSource ulds = new UserLocationDataSource(app);
        ulds.open();
        List<Location> locations = ulds.getAllLocations();
        ulds.close();
        return locations;
    }

    @Test
    public void fromVersion20KeepsLocationsAndRebuildsTheRest() {
        oldDatabase(20);
        // This first open through a data source is what runs the upgrade, so every check below
        // sees the upgraded file.
        List<Location> kept = savedLocations();
        assertEquals(1, kept.size());
        assertEquals("Home", kept.get(0).getLabel());
        // The longitude column survives the upgrade with its value unchanged.
        assertEquals(121.04, kept.get(0).getLong(), 1e-9);

        ReadingsDataSource rds = new ReadingsDataSource(app);
        rds.open();
        assertNull(rds.selectReading(1)); // rebuilt with all its columns, and empty
        rds.close();
        BannersDataSource bds = new BannersDataSource(app);
        bds.open();
        assertNull(bds.getBannerVersion());
        assertTrue(bds.getAllBanners().isEmpty());
        bds.close();
        // Opened after the upgrade has already run, so this only queries the current schema.
        SQLiteDatabase db = new DBHelper(app).getReadableDatabase();
        assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE name IN"
                + " ('CityList', 'Forecasts', 'WeatherStations', 'DBVersion')", null));
        db.close();
    }

    @Test
    public void fromVersion21LocationsAreKeptAndFromOlderOnesStartEmpty() {
        oldDatabase(21);
        assertEquals("Home", savedLocations().get(0).getLabel());
        // Without the delete, the next CREATE TABLE Locations would hit the table the upgrade
        // kept.
        app.deleteDatabase("WeatherPhilippines.db");
        oldDatabase(19);
        // Version 19 is older than 20, and the row written into the file is not returned.
        assertEquals(0, savedLocations().size());
    }
}

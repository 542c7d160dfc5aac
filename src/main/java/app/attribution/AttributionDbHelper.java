/*
 * Looks up a phone number's region and carrier text in a local SQLite file. One shared instance
 * starts preparing the file when it is created, if the file is absent. Each queryAttribution call
 * turns the number into an integer key with PhoneNumberUtil and builds a one-row query with
 * AttributionSql. It runs that query on a read-only database that is opened lazily and kept in a
 * static field, then formats the province, city and isp columns. Every failure along this path
 * yields an empty string.
 */
package app.attribution;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class AttributionDbHelper
{
    private static AttributionDbHelper instance;
    /**
     * Static and shared by every caller; getOpenDatabase opens it again whenever it is null or
     * closed.
     */
    private static SQLiteDatabase database;
    
    /**
     * Preparation unzips in the background, so queries made before the database file appears fail
     * in openDatabase and return an empty string.
     */
    private AttributionDbHelper(final Context context) {
        if (!isDbReady()) {
            initDb(context);
        }
    }
    
    /**
     * The class lock guards creation; the context is only used on the call that creates the
     * instance.
     */
    public static AttributionDbHelper getInstance(final Context context) {
        synchronized (AttributionDbHelper.class) {
            if (AttributionDbHelper.instance == null) {
                AttributionDbHelper.instance = new AttributionDbHelper(context);
            }
            return AttributionDbHelper.instance;
        }
    }
    
    private SQLiteDatabase getOpenDatabase() {
        if (AttributionDbHelper.database == null) {
            return this.openDatabase();
        }
        if (AttributionDbHelper.database.isOpen()) {
            return AttributionDbHelper.database;
        }
        return this.openDatabase();
    }
    
    private SQLiteDatabase openDatabase() {
        if (!DbFileUtil.isDbReady()) {
            throw new RuntimeException("Database should be initialized before opening it.");
        }
        final String dbPath = DbFileUtil.getDbPath();
        try {
            Log.i("DbHelper", "Opening db path" + dbPath);
            // Flag 1 is SQLiteDatabase.OPEN_READONLY. If opening throws, the error is logged and
            // the field is returned as it already was.
            AttributionDbHelper.database = SQLiteDatabase.openDatabase(dbPath, null, 1);
        }
        catch (Exception e) {
            Log.e("DbHelper", "exp when open db msg-> " + e.getMessage());
        }
        return AttributionDbHelper.database;
    }
    
    public static boolean isDbReady() {
        return DbFileUtil.isDbReady();
    }
    
    public static void initDb(final Context context) {
        DbFileUtil.prepareDb(context);
    }
    
    private boolean isCursorEmpty(final Cursor cursor) {
        return cursor == null || cursor.getColumnCount() <= 0 || cursor.getCount() <= 0;
    }
    
    public String queryAttribution(final String s) {
        Cursor rawQuery;
        try {
            // A number that fails PhoneNumberUtil's checks gives key 0, and that key is still
            // queried.
            final int attributionKey = PhoneNumberUtil.getAttributionKey(s);
            final String attributionQuery = AttributionSql.buildAttributionQuery(attributionKey);
            rawQuery = this.getOpenDatabase().rawQuery(attributionQuery, null);
            try {
                if (this.isCursorEmpty(rawQuery)) {
                    if (rawQuery != null) {
                        rawQuery.close();
                    }
                    return "";
                }
                // Only the first row is read; for province "A", city "B" and isp 1 the result is
                // "A B" followed by the label for code 1.
                if (rawQuery.moveToNext()) {
                    final String formatAttribution = PhoneNumberUtil.formatAttribution(rawQuery.getString(rawQuery.getColumnIndex("province")), rawQuery.getString(rawQuery.getColumnIndex("city")), rawQuery.getInt(rawQuery.getColumnIndex("isp")));
                    if (rawQuery == null) {
                        return formatAttribution;
                    }
                    try {
                        rawQuery.close();
                        return formatAttribution;
                    }
                    catch (Exception ex) {
                        return formatAttribution;
                    }
                }
                if (rawQuery != null) {
                    rawQuery.close();
                }
                return "";
            }
            finally {
                if (rawQuery != null) {
                    rawQuery.close();
                }
            }
        }
        catch (Exception ex2) {
            // Catches the RuntimeException from openDatabase when the file is absent, a
            // NumberFormatException from key parsing, and a null province reaching
            // formatAttribution.
            return "";
        }
    }
}

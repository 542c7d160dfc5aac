// Small working replacement for LitePal (org.litepal), which is not served here: the members the app calls,
// on real SQLite. Tables are named after the model class (simple name, lower-cased), columns after its fields.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

public class LitePal {

    static Context context;

    /** A new application context (as each Robolectric test makes) drops the database of the previous one. */
    public static void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context) {
            LitePalDatabase.reset();
            context = app;
        }
    }

    public static SQLiteDatabase getDatabase() {
        return LitePalDatabase.get().getWritableDatabase();
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return LitePalDatabase.get().query(modelClass, null, null);
        }
        StringBuilder where = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        where.append(')');
        return LitePalDatabase.get().query(modelClass, where.toString(), args);
    }

    /** conditions[0] is the where clause with '?' placeholders, the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** sql[0] is the statement, the rest are the values bound to its '?' placeholders. */
    public static Cursor findBySQL(String... sql) {
        if (sql == null || sql.length == 0 || sql[0] == null) {
            return null;
        }
        String[] args = Arrays.copyOfRange(sql, 1, sql.length);
        return getDatabase().rawQuery(sql[0], args);
    }

    public static int delete(Class<?> modelClass, long id) {
        LitePalDatabase db = LitePalDatabase.get();
        String table = db.ensureTable(modelClass);
        return db.getWritableDatabase().delete(table, "id = ?", new String[]{String.valueOf(id)});
    }
}

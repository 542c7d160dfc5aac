// Small working replacement for LitePal's LitePalSupport (org.litepal.crud), which is not served here: the base
// class of the app's models, with save() on real SQLite (see org.litepal.LitePalDatabase).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePalDatabase;

public class LitePalSupport {

    private transient long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the model, or updates its row when it was saved or loaded before. False when SQLite refuses. */
    public boolean save() {
        try {
            LitePalDatabase helper = LitePalDatabase.get();
            String table = helper.ensureTable(getClass());
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = helper.toValues(this);
            if (isSaved()) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
                return true;
            }
            long id = db.insertOrThrow(table, null, values);
            assignBaseObjId(id);
            return true;
        } catch (RuntimeException e) {
            Log.w("LitePal", "save failed", e);
            return false;
        }
    }

    public void assignBaseObjId(long id) {
        baseObjId = id;
        LitePalDatabase.assignIdField(this, id);
    }
}

// Part of the small working replacement for LitePal (org.litepal): the SQLite helper behind LitePal and
// LitePalSupport. Reads assets/litepal.xml (dbname, version, mapping classes) when present; tables are created
// when the database is created or upgraded, and on first use of any other model class.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePalDatabase extends SQLiteOpenHelper {

    private static final String TAG = "LitePal";
    private static LitePalDatabase instance;

    private final List<String> mappings;
    private final Set<String> ensured = new HashSet<>();

    private LitePalDatabase(Context context, String name, int version, List<String> mappings) {
        super(context, name, null, version);
        this.mappings = mappings;
    }

    public static synchronized LitePalDatabase get() {
        if (instance == null) {
            if (LitePal.context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            String name = "litepal";
            int version = 1;
            List<String> mappings = new ArrayList<>();
            try (InputStream in = LitePal.context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                    } else if ("mapping".equals(parser.getName())) {
                        mappings.add(parser.getAttributeValue(null, "class"));
                    }
                }
            } catch (java.io.FileNotFoundException e) {
                // no litepal.xml: default name, tables on first use
            } catch (Exception e) {
                throw new IllegalStateException("cannot read litepal.xml", e);
            }
            if (!name.endsWith(".db")) {
                name = name + ".db";
            }
            instance = new LitePalDatabase(LitePal.context, name, version, mappings);
        }
        return instance;
    }

    static synchronized void reset() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createMapped(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createMapped(db);
    }

    private void createMapped(SQLiteDatabase db) {
        for (String className : mappings) {
            try {
                createTable(db, Class.forName(className));
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "litepal.xml maps a missing class: " + className);
            }
        }
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The persisted fields of a model class: its own and its superclasses' up to LitePalSupport. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        if (t == byte[].class) {
            return "blob";
        }
        return null;
    }

    private void createTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = tableName(modelClass);
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                .append(" (id integer primary key autoincrement");
        for (Field f : columns(modelClass)) {
            if (!"id".equalsIgnoreCase(f.getName())) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
        }
        db.execSQL(sql.append(')').toString());
        // add the columns of fields that were added to the class after the table was made
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndex("name")).toLowerCase(Locale.ROOT));
            }
        }
        for (Field f : columns(modelClass)) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("alter table " + table + " add column " + f.getName() + " " + sqlType(f.getType()));
            }
        }
        ensured.add(table);
    }

    /** Creates the model's table if needed and returns its name. */
    public synchronized String ensureTable(Class<?> modelClass) {
        String table = tableName(modelClass);
        if (!ensured.contains(table)) {
            createTable(getWritableDatabase(), modelClass);
        }
        return table;
    }

    public ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                if ("id".equalsIgnoreCase(f.getName())) {
                    continue;
                }
                Object v = f.get(model);
                String key = f.getName();
                if (v == null) {
                    values.putNull(key);
                } else if (v instanceof Boolean) {
                    values.put(key, (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    values.put(key, ((Date) v).getTime());
                } else if (v instanceof Character) {
                    values.put(key, v.toString());
                } else if (v instanceof byte[]) {
                    values.put(key, (byte[]) v);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(key, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(key, ((Number) v).longValue());
                } else {
                    values.put(key, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public <T> List<T> query(Class<T> modelClass, String where, String[] args) {
        String table = ensureTable(modelClass);
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        try (Cursor c = getWritableDatabase().query(table, null, where, args, null, null, "id")) {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T model = ctor.newInstance();
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0) {
                        continue;
                    }
                    readInto(model, f, c, i);
                }
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).assignBaseObjId(id);
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void readInto(Object model, Field f, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(model, null);
            }
            return;
        }
        if (t == int.class || t == Integer.class) {
            f.set(model, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(model, c.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(model, c.getShort(i));
        } else if (t == byte.class || t == Byte.class) {
            f.set(model, (byte) c.getInt(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(model, c.getInt(i) != 0);
        } else if (t == Date.class) {
            f.set(model, new Date(c.getLong(i)));
        } else if (t == float.class || t == Float.class) {
            f.set(model, c.getFloat(i));
        } else if (t == double.class || t == Double.class) {
            f.set(model, c.getDouble(i));
        } else if (t == String.class) {
            f.set(model, c.getString(i));
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            if (!s.isEmpty()) {
                f.set(model, s.charAt(0));
            }
        } else if (t == byte[].class) {
            f.set(model, c.getBlob(i));
        }
    }

    /** Writes the id into the model's own "id" field, if it has one. */
    public static void assignIdField(Object model, long id) {
        for (Field f : columns(model.getClass())) {
            if ("id".equalsIgnoreCase(f.getName())) {
                try {
                    if (f.getType() == int.class || f.getType() == Integer.class) {
                        f.set(model, (int) id);
                    } else if (f.getType() == long.class || f.getType() == Long.class) {
                        f.set(model, id);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}

/*
 * Internal helper of the small LitePal stand-in written for this project (not a LitePal class).
 * Tables are made from entity classes by reflection: table = lower-case simple class name;
 * "id" INTEGER PRIMARY KEY; one column per non-static, non-transient field of type String,
 * int, long or float (the types the app's entities use), named as the lower-cased field;
 * a field whose type is another entity becomes "<lower-case type name>_id" holding that entity's
 * id (written only, not loaded). Fields of other types are not stored. A field named "id" is
 * the primary key and is filled on save and load.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class LitePalDb {

    private static final String DB_NAME = "litepal.db";

    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> made = new HashSet<>();

    private LitePalDb() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx;
        // A new Application (each Robolectric test has its own) opens its own database.
        if (db != null && db.isOpen()) db.close();
        db = null;
        made.clear();
    }

    /**
     * Rows of modelClass matching selection (null = all), ordered by id.
     */
    public static synchronized <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor c = db(modelClass).query(table(modelClass), null, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                Constructor<T> ctor = modelClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                T obj = ctor.newInstance();
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                ((LitePalSupport) obj).baseObjId = id;
                for (Field f : fields) {
                    if (isEntity(f.getType())) continue;
                    int i = c.getColumnIndex(column(f));
                    if (i < 0 || c.isNull(i)) continue;
                    f.set(obj, read(c, i, f.getType()));
                }
                list.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    static synchronized boolean save(LitePalSupport obj) {
        Class<?> cls = obj.getClass();
        SQLiteDatabase d = db(cls);
        if (obj.baseObjId > 0) {
            update(obj, obj.baseObjId);
            return true;
        }
        long id = d.insert(table(cls), null, values(obj));
        if (id == -1) return false;
        obj.baseObjId = id;
        for (Field f : fields(cls)) {
            if (isId(f)) set(obj, f, f.getType() == int.class ? (Object) (int) id : (Object) id);
        }
        return true;
    }

    static synchronized int update(LitePalSupport obj, long id) {
        Class<?> cls = obj.getClass();
        return db(cls).update(table(cls), values(obj), "id = ?", new String[]{String.valueOf(id)});
    }

    static synchronized int delete(Class<?> cls, long id) {
        return db(cls).delete(table(cls), "id = ?", new String[]{String.valueOf(id)});
    }

    private static SQLiteDatabase db(Class<?> cls) {
        if (db == null) {
            db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        if (made.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(cls))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(cls)) {
                if (isId(f)) continue;
                sql.append(", ").append(column(f)).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String column(Field f) {
        if (isEntity(f.getType())) return table(f.getType()) + "_id";
        return f.getName().toLowerCase(Locale.ROOT);
    }

    private static boolean isId(Field f) {
        return "id".equalsIgnoreCase(f.getName()) && !isEntity(f.getType())
                && "INTEGER".equals(sqlType(f.getType()));
    }

    private static boolean isEntity(Class<?> t) {
        return LitePalSupport.class.isAssignableFrom(t);
    }

    /**
     * SQL type for a storable field type, or null when the type is not stored.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == long.class || isEntity(t)) return "INTEGER";
        if (t == float.class) return "REAL";
        return null;
    }

    /**
     * Stored fields of cls and its superclasses below LitePalSupport.
     */
    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                if (sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static ContentValues values(LitePalSupport obj) {
        ContentValues cv = new ContentValues();
        for (Field f : fields(obj.getClass())) {
            if (isId(f)) continue;
            Object v;
            try {
                v = f.get(obj);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            String col = column(f);
            if (v instanceof LitePalSupport) {
                long ref = ((LitePalSupport) v).baseObjId;
                if (ref > 0) cv.put(col, ref);
                else cv.putNull(col);
            } else if (v == null) {
                cv.putNull(col);
            } else if (v instanceof String) {
                cv.put(col, (String) v);
            } else if (v instanceof Float) {
                cv.put(col, ((Number) v).doubleValue());
            } else {
                cv.put(col, ((Number) v).longValue());
            }
        }
        return cv;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class) return c.getInt(i);
        if (t == long.class) return c.getLong(i);
        return c.getFloat(i);
    }

    private static void set(Object obj, Field f, Object v) {
        try {
            f.set(obj, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

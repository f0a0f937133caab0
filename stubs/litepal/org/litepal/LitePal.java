/*
 * Small stand-in for LitePal 2 (org.litepal), written for this project with only the members the
 * app calls. Stores entities in Android's own SQLite; see crud.LitePalDb for the mapping.
 */
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalDb;

import java.util.List;

public class LitePal {

    /**
     * Called once by the Application at start.
     */
    public static void initialize(Context context) {
        LitePalDb.init(context);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalDb.query(modelClass, null, null);
    }

    /**
     * The row with this id, or null.
     */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = LitePalDb.query(modelClass, "id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * conditions[0] is the WHERE clause with ? marks, the rest are its values.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}

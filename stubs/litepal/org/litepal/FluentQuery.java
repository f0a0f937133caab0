/*
 * Small stand-in for LitePal 2's FluentQuery (org.litepal), written for this project with only the
 * members the app calls.
 */
package org.litepal;

import org.litepal.crud.LitePalDb;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDb.query(modelClass, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}

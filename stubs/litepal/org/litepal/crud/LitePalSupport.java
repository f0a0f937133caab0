/*
 * Small stand-in for LitePal 2's LitePalSupport (org.litepal.crud), written for this project with
 * only the members the app calls. Entities extend it; see LitePalDb for the mapping.
 */
package org.litepal.crud;

public class LitePalSupport {

    /**
     * Row id once saved or loaded, else 0. Transient so Gson and the mapping skip it.
     */
    transient long baseObjId;

    /**
     * Inserts the row, or updates it when this object is already saved. Fills the id field.
     */
    public boolean save() {
        try {
            return LitePalDb.save(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes all mapped fields (not the id) to the row with this id; returns rows changed.
     */
    public int update(long id) {
        return LitePalDb.update(this, id);
    }

    /**
     * Deletes this object's row when it is saved; returns rows deleted.
     */
    public int delete() {
        if (baseObjId <= 0) return 0;
        int rows = LitePalDb.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }
}

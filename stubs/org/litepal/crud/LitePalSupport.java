// Small working replacement for LitePal's model base class (org.litepal, not served here):
// save() inserts a new row, or is a no-op returning true once the model is already saved.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    public boolean save() {
        if (baseObjId > 0) return true;
        long id = LitePal.insert(this);
        if (id > 0) baseObjId = id;
        return id > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Used by LitePal when it reads rows back. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
    }
}

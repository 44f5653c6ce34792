// A small stand-in written for this project for the LitePal library, which no registry serves:
// the base of the stored models.
package org.litepal.crud;

import org.litepal.LitePal;

/** Base of a stored model; see {@link LitePal} for how its fields are kept. */
public class LitePalSupport {

    /** Inserts this model as a new row and sets its id; false when the row was not written. */
    public boolean save() {
        // This always inserts a new row; LitePal updates a model that has already been saved.
        return LitePal.insert(this);
    }
}

// Stand-in for Realm (io.realm): the list type of the entities' to-many links; a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /** Deletes the stored objects in the list from their Realm, then empties the list. */
    public void deleteAllFromRealm() {
        for (E item : new ArrayList<>(this)) {
            if (item instanceof RealmObject && ((RealmObject) item).realm != null && ((RealmObject) item).isValid())
                ((RealmObject) item).deleteFromRealm();
        }
        clear();
    }
}

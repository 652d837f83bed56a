// Stand-in for Realm (io.realm): base class of the stored entities. An object that the in-memory
// Realm holds knows its Realm until it is deleted; any other object is unmanaged.
package io.realm;

public abstract class RealmObject implements RealmModel {
    // transient: neither stored nor copied, nor written by Gson
    transient Realm realm;
    transient boolean deleted;

    /** True unless the object was stored and has since been deleted (as Realm: unmanaged is valid). */
    public final boolean isValid() {
        return !deleted;
    }

    public final void deleteFromRealm() {
        if (realm == null)
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        if (deleted)
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        realm.remove(this);
    }
}

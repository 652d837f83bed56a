// Stand-in for Realm (io.realm): the type of Realm's generated proxies. The in-memory Realm makes
// none, so the entities' "this instanceof RealmObjectProxy" checks are always false.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

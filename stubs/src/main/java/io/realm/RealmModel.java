// Stand-in for Realm (io.realm): the marker interface of the classes the in-memory Realm stores.
package io.realm;

public interface RealmModel {
}

/*
 * Declares the Realm accessor pair for a spare-part list record, which holds an int total count
 * next to a RealmList of SparePartListItem entries.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.SparePartListItem;

public interface sge_aladdin_cmms_database_entity_realm_SparePartListRealmProxyInterface {
    public int realmGet$totalRecord();
    public void realmSet$totalRecord(int value);
    public RealmList<SparePartListItem> realmGet$sparePartList();
    public void realmSet$sparePartList(RealmList<SparePartListItem> value);
}

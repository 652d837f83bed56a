/*
 * Stores one reconciliation asset status as a Realm model, an id paired with a display name, with
 * getters and setters that go through the realmGet$ and realmSet$ accessors a managed proxy
 * overrides.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxyInterface;

/**
 * A status an asset can take in a reconciliation.
 */
public class ReconciliationAssetStatus extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxyInterface {
    /**
     * The id is a String primary key, so Realm holds at most one stored status per id text, and
     * lookups match it exactly, case included.
     */
    @PrimaryKey
    private String id;
    private String name;

    public ReconciliationAssetStatus() {
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }
}

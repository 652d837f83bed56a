/*
 * Stores one asset status as an id and name pair in Realm, with accessors routed through the
 * realmGet$ and realmSet$ methods so managed and unmanaged instances behave alike.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetStatusRealmProxyInterface;

/**
 * An asset status (id and name).
 */
public class AssetStatus extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_AssetStatusRealmProxyInterface {
    /**
     * Primary key, so saving a status with an existing id replaces or collides with the stored row
     * rather than adding a second one.
     */
    @PrimaryKey
    private int statusId;
    private String statusName;

    public AssetStatus() {
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        realmSet$statusId(statusId);
    }

    public String getStatusName() {
        return realmGet$statusName();
    }

    public void setStatusName(String statusName) {
        realmSet$statusName(statusName);
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public String realmGet$statusName() {
        return statusName;
    }

    @Override
    public void realmSet$statusId(int value) {
        this.statusId = value;
    }

    @Override
    public void realmSet$statusName(String value) {
        this.statusName = value;
    }
}

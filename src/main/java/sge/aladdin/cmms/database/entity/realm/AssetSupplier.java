/*
 * Stores one supplier choice of an asset as company id, supplier id and name in Realm. Getters and
 * setters go through the realmGet$ and realmSet$ accessors, which Realm's proxy overrides for
 * managed objects.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetSupplierRealmProxyInterface;

/**
 * One supplier option of an asset's purchase information.
 */
public class AssetSupplier extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_AssetSupplierRealmProxyInterface {
    private int companyId;
    private int supplierId;
    /**
     * The ints read 0 when never set, while supplierName reads null.
     */
    private String supplierName;

    public AssetSupplier() {
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(int companyId) {
        realmSet$companyId(companyId);
    }

    public int getSupplierId() {
        return realmGet$supplierId();
    }

    public void setSupplierId(int supplierId) {
        realmSet$supplierId(supplierId);
    }

    public String getSupplierName() {
        return realmGet$supplierName();
    }

    public void setSupplierName(String supplierName) {
        realmSet$supplierName(supplierName);
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public int realmGet$supplierId() {
        return supplierId;
    }

    @Override
    public String realmGet$supplierName() {
        return supplierName;
    }

    @Override
    public void realmSet$companyId(int value) {
        this.companyId = value;
    }

    @Override
    public void realmSet$supplierId(int value) {
        this.supplierId = value;
    }

    @Override
    public void realmSet$supplierName(String value) {
        this.supplierName = value;
    }
}

/*
 * Get and set pairs through which Realm reads and writes a supplier record: the owning company id,
 * the supplier id and the supplier name.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetSupplierRealmProxyInterface {
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public int realmGet$supplierId();
    public void realmSet$supplierId(int value);
    public String realmGet$supplierName();
    public void realmSet$supplierName(String value);
}

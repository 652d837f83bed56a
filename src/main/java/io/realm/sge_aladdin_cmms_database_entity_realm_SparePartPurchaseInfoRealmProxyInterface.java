/*
 * Declares Realm accessor pairs for one spare-part purchase record, which ties a spare part to a
 * supplier and a manufacturer by int ids and also keeps their display names.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxyInterface {
    public String realmGet$manufacturerName();
    public void realmSet$manufacturerName(String value);
    public String realmGet$partNo();
    public void realmSet$partNo(String value);
    public int realmGet$sparePartPurchaseDetailId();
    public void realmSet$sparePartPurchaseDetailId(int value);
    public String realmGet$supplierName();
    public void realmSet$supplierName(String value);
    /**
     * The price is stored as a String rather than a number, so callers must parse it before doing
     * any arithmetic on it.
     */
    public String realmGet$price();
    public void realmSet$price(String value);
    public int realmGet$supplierId();
    public void realmSet$supplierId(int value);
    public int realmGet$sparePartId();
    public void realmSet$sparePartId(int value);
    public int realmGet$manufacturerId();
    public void realmSet$manufacturerId(int value);
}

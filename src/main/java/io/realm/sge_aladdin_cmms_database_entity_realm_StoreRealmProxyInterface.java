/*
 * Declares Realm accessor pairs for a store entry, which links a spare part, an inventory
 * location, a company and a work-order estimate line by int ids.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_StoreRealmProxyInterface {
    public int realmGet$workOrderEstSparePartId();
    public void realmSet$workOrderEstSparePartId(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$inventoryLocationId();
    public void realmSet$inventoryLocationId(int value);
    public int realmGet$sparePartInventoryLocationId();
    public void realmSet$sparePartInventoryLocationId(int value);
    /**
     * isDefault is a primitive boolean, so it can only read true or false and can never read null.
     */
    public boolean realmGet$isDefault();
    public void realmSet$isDefault(boolean value);
    public int realmGet$sparePartId();
    public void realmSet$sparePartId(int value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
}

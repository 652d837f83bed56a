/*
 * Declares Realm accessor pairs for a spare part's stock record, covering its identity and name,
 * its inventory location, and several quantity and rate figures held as doubles. Each getter has a
 * matching setter of the same type.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface {
    /**
     * quantityOnHandActual and actualQuantityOnHand are two separate stored doubles, so writing
     * one leaves the other unchanged.
     */
    public double realmGet$quantityOnHandActual();
    public void realmSet$quantityOnHandActual(double value);
    public String realmGet$sparePartName();
    public void realmSet$sparePartName(String value);
    public String realmGet$assets();
    public void realmSet$assets(String value);
    public int realmGet$inventoryLocationId();
    public void realmSet$inventoryLocationId(int value);
    /**
     * SparePartNumber keeps its capital S, and both the getter and the setter name must use that
     * exact spelling.
     */
    public String realmGet$SparePartNumber();
    public void realmSet$SparePartNumber(String value);
    public double realmGet$consumption();
    public void realmSet$consumption(double value);
    public double realmGet$actualQuantityOnHand();
    public void realmSet$actualQuantityOnHand(double value);
    public double realmGet$orderQuantity();
    public void realmSet$orderQuantity(double value);
    public double realmGet$quantityOnHand();
    public void realmSet$quantityOnHand(double value);
    public int realmGet$sparePartId();
    public void realmSet$sparePartId(int value);
    /**
     * quantityOnReserve, quantityOnHand and minQuantity are independent fields, and no accessor
     * here derives one from another.
     */
    public double realmGet$quantityOnReserve();
    public void realmSet$quantityOnReserve(double value);
    public String realmGet$inventoryName();
    public void realmSet$inventoryName(String value);
    public double realmGet$minQuantity();
    public void realmSet$minQuantity(double value);
    public double realmGet$estimatedRate();
    public void realmSet$estimatedRate(double value);
}

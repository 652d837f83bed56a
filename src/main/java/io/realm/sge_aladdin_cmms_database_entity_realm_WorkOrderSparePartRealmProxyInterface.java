/*
 * Accessor pairs for a spare part line on a work order. It holds several int ids (estimate line,
 * actual line, work order, part, asset, source), descriptive strings, six double quantities, a
 * RealmList of attachments and a boolean check flag.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.Attachment;

public interface sge_aladdin_cmms_database_entity_realm_WorkOrderSparePartRealmProxyInterface {
    public int realmGet$workOrderEstSparePartId();
    public void realmSet$workOrderEstSparePartId(int value);
    public int realmGet$workOrderActualSparePartId();
    public void realmSet$workOrderActualSparePartId(int value);
    public int realmGet$workOrderId();
    public void realmSet$workOrderId(int value);
    public int realmGet$sparePartId();
    public void realmSet$sparePartId(int value);
    public String realmGet$sparePartName();
    public void realmSet$sparePartName(String value);
    public int realmGet$assetId();
    public void realmSet$assetId(int value);
    public int realmGet$sourceId();
    public void realmSet$sourceId(int value);
    public String realmGet$sourceName();
    public void realmSet$sourceName(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * Quantities are doubles, so fractional amounts such as 2.5 fit. Binary rounding makes 0.1 +
     * 0.2 come out as 0.30000000000000004, so equality checks need a tolerance.
     */
    public double realmGet$quantityOnHand();
    public void realmSet$quantityOnHand(double value);
    public double realmGet$quantityOnReserve();
    public void realmSet$quantityOnReserve(double value);
    public double realmGet$quantityOnHandActual();
    public void realmSet$quantityOnHandActual(double value);
    public double realmGet$estimatedQuantity();
    public void realmSet$estimatedQuantity(double value);
    public double realmGet$actualQuantity();
    public void realmSet$actualQuantity(double value);
    public double realmGet$actualQuantityOnHand();
    public void realmSet$actualQuantityOnHand(double value);
    public RealmList<Attachment> realmGet$attachments();
    public void realmSet$attachments(RealmList<Attachment> value);
    public boolean realmGet$checkFlag();
    public void realmSet$checkFlag(boolean value);
    public String realmGet$storeName();
    public void realmSet$storeName(String value);
    public String realmGet$inventorylocationName();
    public void realmSet$inventorylocationName(String value);
    public String realmGet$uom();
    public void realmSet$uom(String value);
    /**
     * itemCost is a String while the quantities are doubles, so a line total needs parsing first;
     * for example, "12.50" times 2.0 gives 25.0.
     */
    public String realmGet$itemCost();
    public void realmSet$itemCost(String value);
}

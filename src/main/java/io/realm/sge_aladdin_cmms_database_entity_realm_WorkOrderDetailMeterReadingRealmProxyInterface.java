/*
 * Accessor pairs for the meter reading that a work order detail links to. It holds int ids, a
 * double reading, the reading date as a String, display strings such as unit and meter name, three
 * boolean flags and two int codes.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_WorkOrderDetailMeterReadingRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$workOrderId();
    public void realmSet$workOrderId(int value);
    public int realmGet$meterReadingId();
    public void realmSet$meterReadingId(int value);
    public double realmGet$meterReading();
    public void realmSet$meterReading(double value);
    public String realmGet$readingDateString();
    public void realmSet$readingDateString(String value);
    public String realmGet$assetName();
    public void realmSet$assetName(String value);
    public String realmGet$uom();
    public void realmSet$uom(String value);
    public String realmGet$meterName();
    public void realmSet$meterName(String value);
    /**
     * Completed, faulted and canceled are independent booleans, so nothing in the type stops more
     * than one being true. statusId is a separate int as well.
     */
    public boolean realmGet$isCompleted();
    public void realmSet$isCompleted(boolean value);
    public boolean realmGet$isFaulted();
    public void realmSet$isFaulted(boolean value);
    public boolean realmGet$isCanceled();
    public void realmSet$isCanceled(boolean value);
    public int realmGet$createOptions();
    public void realmSet$createOptions(int value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
}

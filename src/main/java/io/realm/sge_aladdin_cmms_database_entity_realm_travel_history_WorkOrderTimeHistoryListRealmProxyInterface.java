/*
 * Accessor contract for a Realm work-order time-history record: getter/setter pairs for its ids,
 * personnel, start and end times (as strings), total time, total record count and Sn. The numeric
 * fields use boxed Integer, so any of them can hold null.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_travel_history_WorkOrderTimeHistoryListRealmProxyInterface {
    public Integer realmGet$workOrderTimeHistoryId();
    public void realmSet$workOrderTimeHistoryId(Integer value);
    public Integer realmGet$workOrderId();
    public void realmSet$workOrderId(Integer value);
    public String realmGet$personnel();
    public void realmSet$personnel(String value);
    public String realmGet$startTime();
    public void realmSet$startTime(String value);
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
    public Integer realmGet$totaltime();
    public void realmSet$totaltime(Integer value);
    public Integer realmGet$totalRecord();
    public void realmSet$totalRecord(Integer value);
    public Integer realmGet$Sn();
    public void realmSet$Sn(Integer value);
}

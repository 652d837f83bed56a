/*
 * Accessor pairs for one status change of a work order: three int fields for the entry, its work
 * order and the status, plus the change date as a String and free-text notes.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_WorkOrderStatusHistoryRealmProxyInterface {
    public int realmGet$workOrderStatusHistoryId();
    public void realmSet$workOrderStatusHistoryId(int value);
    public int realmGet$workOrderId();
    public void realmSet$workOrderId(int value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public String realmGet$modifiedStatusDateString();
    public void realmSet$modifiedStatusDateString(String value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
}

/*
 * Accessor pairs for a work order status: an int id, a display name and a color kept as a String.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_WorkOrderStatusRealmProxyInterface {
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
}

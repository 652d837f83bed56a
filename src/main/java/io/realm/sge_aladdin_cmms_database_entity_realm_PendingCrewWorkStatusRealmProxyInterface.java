/*
 * Accessor pairs for a pending crew work-status record: the work order's int id and string number,
 * the status as both an int id and a string, notes, problem description, time zone, user id, a
 * completion flag and a timestamp.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_PendingCrewWorkStatusRealmProxyInterface {
    public boolean realmGet$isComplete();
    public String realmGet$notes();
    public String realmGet$problemDescription();
    public String realmGet$timeZone();
    /**
     * The timestamp is a long, unlike the int ids; this interface does not fix its unit.
     */
    public long realmGet$timestamp();
    public int realmGet$userId();
    public int realmGet$workOrderId();
    public String realmGet$workOrderNumber();
    /**
     * The status is stored twice, as a string here and as workStatusId below, and nothing here
     * keeps the two consistent.
     */
    public String realmGet$workStatus();
    public int realmGet$workStatusId();
    public void realmSet$isComplete(boolean value);
    public void realmSet$notes(String value);
    public void realmSet$problemDescription(String value);
    public void realmSet$timeZone(String value);
    public void realmSet$timestamp(long value);
    public void realmSet$userId(int value);
    public void realmSet$workOrderId(int value);
    public void realmSet$workOrderNumber(String value);
    public void realmSet$workStatus(String value);
    public void realmSet$workStatusId(int value);
}

/*
 * Accessor pairs for one personnel entry in a travel history list. Each entry holds the history
 * id, the person and user ids, the person's name, start and end times, and a total in seconds.
 * Realm routes each field access through these methods.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface {
    public int realmGet$workOrderTravelHistoryId();
    public void realmSet$workOrderTravelHistoryId(int value);
    public int realmGet$PersonalId();
    public void realmSet$PersonalId(int value);
    public int realmGet$UserId();
    public void realmSet$UserId(int value);
    public String realmGet$PersonalName();
    public void realmSet$PersonalName(String value);
    public String realmGet$StartTime();
    public void realmSet$StartTime(String value);
    public String realmGet$EndTime();
    public void realmSet$EndTime(String value);
    /**
     * The total is an int count of seconds. Nothing here keeps it in step with the start and end
     * values; the caller sets each one.
     */
    public int realmGet$TotalTimeInSeconds();
    public void realmSet$TotalTimeInSeconds(int value);
    /**
     * The String-formatted start and end times sit beside StartTime and EndTime as independent
     * fields, and setting one does not change the other.
     */
    public String realmGet$StartTimeString();
    public void realmSet$StartTimeString(String value);
    public String realmGet$EndTimeString();
    public void realmSet$EndTimeString(String value);
}

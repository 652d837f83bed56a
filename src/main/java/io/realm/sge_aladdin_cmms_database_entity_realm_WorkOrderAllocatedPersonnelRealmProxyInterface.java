/*
 * Accessor pairs for one person allocated to a work order: a String key, int ids, start and end
 * times each kept in two String fields, an int start status, an int total in seconds and a team
 * name.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public int realmGet$workOrderId();
    public void realmSet$workOrderId(int value);
    public int realmGet$personnelId();
    public void realmSet$personnelId(int value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public String realmGet$personnelName();
    public void realmSet$personnelName(String value);
    /**
     * The capitals in StartDate, EndDate and TotalTimeInSeconds are part of the field names. Java
     * names are case-sensitive, so they must keep exactly this case.
     */
    public String realmGet$StartDate();
    public void realmSet$StartDate(String value);
    public String realmGet$StartDateString();
    public void realmSet$StartDateString(String value);
    public String realmGet$EndDate();
    public void realmSet$EndDate(String value);
    public String realmGet$EndDateString();
    public void realmSet$EndDateString(String value);
    public int realmGet$startStatus();
    public void realmSet$startStatus(int value);
    /**
     * A whole number of seconds, up to 2,147,483,647; for example, 3725 reads as 1 h 2 min 5 s.
     */
    public int realmGet$TotalTimeInSeconds();
    public void realmSet$TotalTimeInSeconds(int value);
    public String realmGet$teamName();
    public void realmSet$teamName(String value);
}

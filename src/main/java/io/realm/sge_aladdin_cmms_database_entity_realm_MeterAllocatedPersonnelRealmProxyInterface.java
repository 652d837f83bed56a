/*
 * Get and set accessor pairs for a meter's allocated personnel record: a string key, personnel and
 * team names, int ids for meter, personnel and user, and an int start status.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_MeterAllocatedPersonnelRealmProxyInterface {
    public String realmGet$key();
    public int realmGet$meterId();
    public int realmGet$personnelId();
    public String realmGet$personnelName();
    public int realmGet$startStatus();
    public String realmGet$teamName();
    public int realmGet$userId();
    public void realmSet$key(String value);
    public void realmSet$meterId(int value);
    public void realmSet$personnelId(int value);
    public void realmSet$personnelName(String value);
    public void realmSet$startStatus(int value);
    public void realmSet$teamName(String value);
    public void realmSet$userId(int value);
}

/*
 * Accessor pairs for a work history entry's seven fields: a String key, two int ids and four
 * strings. The date is held as text, not a date type, so any date arithmetic must parse it first.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_WorkHistoryRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public int realmGet$workRequestId();
    public void realmSet$workRequestId(int value);
    public int realmGet$workHistoryId();
    public void realmSet$workHistoryId(int value);
    public String realmGet$workHistoryDate();
    public void realmSet$workHistoryDate(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$workType();
    public void realmSet$workType(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
}

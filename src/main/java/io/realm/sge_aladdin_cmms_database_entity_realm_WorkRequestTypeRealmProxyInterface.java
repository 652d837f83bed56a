/*
 * Accessor pairs for a work request type: an int id, its name and a problem description text.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_WorkRequestTypeRealmProxyInterface {
    public int realmGet$workRequestTypeId();
    public void realmSet$workRequestTypeId(int value);
    public String realmGet$workRequestType();
    public void realmSet$workRequestType(String value);
    public String realmGet$workRequestTypeProblemDescription();
    public void realmSet$workRequestTypeProblemDescription(String value);
}

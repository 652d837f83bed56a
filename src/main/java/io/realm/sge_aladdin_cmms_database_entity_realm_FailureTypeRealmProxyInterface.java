/*
 * Accessor pairs for a failure type row: the owning company id, the failure type id and its text.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_FailureTypeRealmProxyInterface {
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public int realmGet$failureTypeId();
    public void realmSet$failureTypeId(int value);
    public String realmGet$failureType();
    public void realmSet$failureType(String value);
}

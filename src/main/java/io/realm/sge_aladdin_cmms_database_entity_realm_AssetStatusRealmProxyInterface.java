/*
 * Declares the get and set pair through which Realm reads and writes an asset status's numeric id
 * and its name.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetStatusRealmProxyInterface {
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
}

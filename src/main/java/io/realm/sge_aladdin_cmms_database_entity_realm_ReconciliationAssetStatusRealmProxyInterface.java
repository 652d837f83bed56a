/*
 * Accessor pairs for an asset status option with a string id and a name.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    public void realmSet$id(String value);
    public void realmSet$name(String value);
}

/*
 * Accessor pairs for an asset manufacturer entry: its id and name, plus a company id, all readable
 * and writable.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetManufacturerRealmProxyInterface {
    int realmGet$companyId();

    int realmGet$manufacturerId();

    String realmGet$manufacturerName();

    void realmSet$companyId(int value);

    void realmSet$manufacturerId(int value);

    void realmSet$manufacturerName(String value);
}

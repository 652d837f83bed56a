/*
 * Accessor pairs for an asset list configuration value together with an asset transfer id, both
 * plain ints.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetListConfigurationRealmProxyInterface {
    int realmGet$assetListConfiguration();

    int realmGet$assetTransferId();

    void realmSet$assetListConfiguration(int value);

    void realmSet$assetTransferId(int value);
}

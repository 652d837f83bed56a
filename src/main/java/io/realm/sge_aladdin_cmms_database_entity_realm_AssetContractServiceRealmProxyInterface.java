/*
 * Accessor pairs for a contract service linked to an asset: the asset id, the service id with its
 * name, and the contract title.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetContractServiceRealmProxyInterface {
    int realmGet$assetId();

    String realmGet$contractTitle();

    int realmGet$serviceId();

    String realmGet$serviceName();

    void realmSet$assetId(int value);

    void realmSet$contractTitle(String value);

    void realmSet$serviceId(int value);

    void realmSet$serviceName(String value);
}

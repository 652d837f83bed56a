/*
 * Accessor pairs for an asset row with id, name, number, a combined name-and-number string and a
 * parent field held as a String.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetParentRealmProxyInterface {
    int realmGet$assetId();

    String realmGet$assetName();

    String realmGet$assetNameNumber();

    String realmGet$assetNumber();

    String realmGet$parent();

    void realmSet$assetId(int value);

    void realmSet$assetName(String value);

    void realmSet$assetNameNumber(String value);

    void realmSet$assetNumber(String value);

    void realmSet$parent(String value);
}

/*
 * Accessor pairs for a minimal asset entry: id, name, number, a combined name-and-number string
 * and a parent id.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetRealmProxyInterface {
    int realmGet$assetId();

    String realmGet$assetName();

    String realmGet$assetNameNumber();

    String realmGet$assetNumber();

    /**
     * parentId is a String in this shape, while the simple-details shape stores its parentId as an
     * int.
     */
    String realmGet$parentId();

    void realmSet$assetId(int value);

    void realmSet$assetName(String value);

    void realmSet$assetNameNumber(String value);

    void realmSet$assetNumber(String value);

    void realmSet$parentId(String value);
}

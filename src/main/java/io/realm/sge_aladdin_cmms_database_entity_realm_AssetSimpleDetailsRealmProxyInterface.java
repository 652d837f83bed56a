/*
 * Accessor pairs for a flattened summary of an asset. It mostly carries names instead of ids:
 * category and location level names, manufacturer and status name, plus model, serial number,
 * description, location text and position.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface {
    /**
     * Latitude and Longitude are boxed Double, so a missing position can be null. Their accessors,
     * like Location's, keep the capitalised field names.
     */
    Double realmGet$Latitude();

    String realmGet$Location();

    Double realmGet$Longitude();

    int realmGet$assetId();

    String realmGet$assetName();

    String realmGet$assetNumber();

    String realmGet$category1Name();

    String realmGet$category2Name();

    String realmGet$category3Name();

    String realmGet$category4Name();

    String realmGet$description();

    String realmGet$locationLevel1Name();

    String realmGet$locationLevel2Name();

    String realmGet$locationLevel3Name();

    String realmGet$locationLevel4Name();

    /**
     * Manufacturer is held only as a string, with no manufacturer id in this shape.
     */
    String realmGet$manufacturer();

    String realmGet$model();

    /**
     * parentId is an int here, and statusId is a numeric code kept beside statusName.
     */
    int realmGet$parentId();

    String realmGet$serialNumber();

    int realmGet$statusId();

    String realmGet$statusName();

    void realmSet$Latitude(Double value);

    void realmSet$Location(String value);

    void realmSet$Longitude(Double value);

    void realmSet$assetId(int value);

    void realmSet$assetName(String value);

    void realmSet$assetNumber(String value);

    void realmSet$category1Name(String value);

    void realmSet$category2Name(String value);

    void realmSet$category3Name(String value);

    void realmSet$category4Name(String value);

    void realmSet$description(String value);

    void realmSet$locationLevel1Name(String value);

    void realmSet$locationLevel2Name(String value);

    void realmSet$locationLevel3Name(String value);

    void realmSet$locationLevel4Name(String value);

    void realmSet$manufacturer(String value);

    void realmSet$model(String value);

    void realmSet$parentId(int value);

    void realmSet$serialNumber(String value);

    void realmSet$statusId(int value);

    void realmSet$statusName(String value);
}

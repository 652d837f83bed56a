/*
 * Accessor pairs for the full detail record of an asset. It covers identity and numbering, four
 * levels each of category and location as id/name pairs, the parent asset, model and serial data,
 * status, position and time zone. It also links to other Realm objects: one AssetCustody and lists
 * of Attachment, ClientDetail and CustomField entries. Callers read or replace each field one at a
 * time, and no method here sets several fields together.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.AssetCustody;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.ClientDetail;
import sge.aladdin.cmms.database.entity.realm.CustomField;

public interface sge_aladdin_cmms_database_entity_realm_AssetInformationRealmProxyInterface {
    /**
     * Custody is a single object link, unlike the list links below, so this field refers to one
     * custody record or none.
     */
    AssetCustody realmGet$assetCustody();

    int realmGet$assetId();

    String realmGet$assetName();

    String realmGet$assetNumber();

    RealmList<Attachment> realmGet$attachments();

    /**
     * Each of the four category levels is stored twice, as an id and a display name, and a setter
     * changes only the one field it names.
     */
    int realmGet$category1Id();

    String realmGet$category1Name();

    int realmGet$category2Id();

    String realmGet$category2Name();

    int realmGet$category3Id();

    String realmGet$category3Name();

    int realmGet$category4Id();

    String realmGet$category4Name();

    int realmGet$clientDetailId();

    /**
     * Clients are a list, while clientDetailId is a separate single int, and no link is declared
     * between the two.
     */
    RealmList<ClientDetail> realmGet$clients();

    int realmGet$custodianId();

    RealmList<CustomField> realmGet$customFields();

    String realmGet$description();

    /**
     * Latitude and longitude are primitive double, so they cannot hold null and an unset position
     * reads as 0.0.
     */
    double realmGet$latitude();

    /**
     * The record holds both location1–4 and locationLevel1–4 id/name pairs, which are independent
     * fields.
     */
    int realmGet$location1Id();

    String realmGet$location1Name();

    int realmGet$location2Id();

    String realmGet$location2Name();

    int realmGet$location3Id();

    String realmGet$location3Name();

    int realmGet$location4Id();

    String realmGet$location4Name();

    int realmGet$locationLevel1Id();

    String realmGet$locationLevel1Name();

    int realmGet$locationLevel2Id();

    String realmGet$locationLevel2Name();

    int realmGet$locationLevel3Id();

    String realmGet$locationLevel3Name();

    int realmGet$locationLevel4Id();

    String realmGet$locationLevel4Name();

    double realmGet$longitude();

    int realmGet$manufacturerId();

    String realmGet$model();

    String realmGet$modelNumber();

    /**
     * oldAssetNumber is a separate string kept beside assetNumber.
     */
    String realmGet$oldAssetNumber();

    /**
     * The parent asset is held as an id, name and number copied onto this record, not as an object
     * link.
     */
    int realmGet$parentAssetId();

    String realmGet$parentAssetName();

    String realmGet$parentAssetNumber();

    String realmGet$serialNumber();

    /**
     * Status has a numeric code and a separate name string, which are set independently.
     */
    int realmGet$status();

    String realmGet$statusName();

    String realmGet$timeZone();

    void realmSet$assetCustody(AssetCustody value);

    void realmSet$assetId(int value);

    void realmSet$assetName(String value);

    void realmSet$assetNumber(String value);

    void realmSet$attachments(RealmList<Attachment> value);

    void realmSet$category1Id(int value);

    void realmSet$category1Name(String value);

    void realmSet$category2Id(int value);

    void realmSet$category2Name(String value);

    void realmSet$category3Id(int value);

    void realmSet$category3Name(String value);

    void realmSet$category4Id(int value);

    void realmSet$category4Name(String value);

    void realmSet$clientDetailId(int value);

    void realmSet$clients(RealmList<ClientDetail> value);

    void realmSet$custodianId(int value);

    void realmSet$customFields(RealmList<CustomField> value);

    void realmSet$description(String value);

    void realmSet$latitude(double value);

    void realmSet$location1Id(int value);

    void realmSet$location1Name(String value);

    void realmSet$location2Id(int value);

    void realmSet$location2Name(String value);

    void realmSet$location3Id(int value);

    void realmSet$location3Name(String value);

    void realmSet$location4Id(int value);

    void realmSet$location4Name(String value);

    void realmSet$locationLevel1Id(int value);

    void realmSet$locationLevel1Name(String value);

    void realmSet$locationLevel2Id(int value);

    void realmSet$locationLevel2Name(String value);

    void realmSet$locationLevel3Id(int value);

    void realmSet$locationLevel3Name(String value);

    void realmSet$locationLevel4Id(int value);

    void realmSet$locationLevel4Name(String value);

    void realmSet$longitude(double value);

    void realmSet$manufacturerId(int value);

    void realmSet$model(String value);

    void realmSet$modelNumber(String value);

    void realmSet$oldAssetNumber(String value);

    void realmSet$parentAssetId(int value);

    void realmSet$parentAssetName(String value);

    void realmSet$parentAssetNumber(String value);

    void realmSet$serialNumber(String value);

    void realmSet$status(int value);

    void realmSet$statusName(String value);

    void realmSet$timeZone(String value);
}

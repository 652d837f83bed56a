/*
 * Accessor pairs for a document tied to an asset: its id, number, type id and name, description,
 * and issue and expiry dates as strings, along with its attached files.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.Attachment;

public interface sge_aladdin_cmms_database_entity_realm_AssetDocumentRealmProxyInterface {
    int realmGet$assetId();

    /**
     * Attachments are a RealmList of Attachment objects, a to-many link to other records rather
     * than values stored inline.
     */
    RealmList<Attachment> realmGet$attachments();

    String realmGet$documentDescription();

    int realmGet$documentId();

    String realmGet$documentNo();

    String realmGet$documentType();

    int realmGet$documentTypeId();

    String realmGet$eExpiryDateString();

    String realmGet$issueDateString();

    void realmSet$assetId(int value);

    void realmSet$attachments(RealmList<Attachment> value);

    void realmSet$documentDescription(String value);

    void realmSet$documentId(int value);

    void realmSet$documentNo(String value);

    void realmSet$documentType(String value);

    void realmSet$documentTypeId(int value);

    void realmSet$eExpiryDateString(String value);

    void realmSet$issueDateString(String value);
}

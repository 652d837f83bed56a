/*
 * Accessor pairs for a meter attached to an asset. It holds the code, name, type id,
 * unit-of-measure id, status id, a frequency id with an "every" count, start and end dates,
 * created date, crew, email and assigned personnel.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.SimpleInteger;

public interface sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface {
    int realmGet$assetId();

    String realmGet$createdDate();

    String realmGet$crew();

    String realmGet$email();

    int realmGet$every();

    int realmGet$frequencyId();

    String realmGet$meterCode();

    /**
     * The start and end dates each come twice, as a raw string and a separate DateString string,
     * and neither is derived from the other here.
     */
    String realmGet$meterEndDate();

    String realmGet$meterEndDateString();

    int realmGet$meterId();

    String realmGet$meterName();

    String realmGet$meterStartDate();

    String realmGet$meterStartDateString();

    int realmGet$meterTypeId();

    /**
     * Personnel ids are a RealmList of SimpleInteger objects rather than plain ints, so each id
     * sits inside its own object.
     */
    RealmList<SimpleInteger> realmGet$personnelListIds();

    int realmGet$statusId();

    int realmGet$uomId();

    void realmSet$assetId(int value);

    void realmSet$createdDate(String value);

    void realmSet$crew(String value);

    void realmSet$email(String value);

    void realmSet$every(int value);

    void realmSet$frequencyId(int value);

    void realmSet$meterCode(String value);

    void realmSet$meterEndDate(String value);

    void realmSet$meterEndDateString(String value);

    void realmSet$meterId(int value);

    void realmSet$meterName(String value);

    void realmSet$meterStartDate(String value);

    void realmSet$meterStartDateString(String value);

    void realmSet$meterTypeId(int value);

    void realmSet$personnelListIds(RealmList<SimpleInteger> value);

    void realmSet$statusId(int value);

    void realmSet$uomId(int value);
}

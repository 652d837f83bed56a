/*
 * Accessor pairs for a summary of an asset meter. It holds ids for frequency, meter type, status
 * and unit of measure, and beside each id a display string.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetMeterRealmProxyInterface {
    int realmGet$assetId();

    String realmGet$crew();

    int realmGet$every();

    /**
     * Each text field (frequency, meterType, status, uOM) mirrors a numeric id, and each setter
     * changes only one side. A caller that changes an id must also set the matching text to keep
     * the two in agreement.
     */
    String realmGet$frequency();

    int realmGet$frequencyId();

    String realmGet$meterCode();

    /**
     * The dates here are single plain strings, with no separate DateString variants.
     */
    String realmGet$meterEndDate();

    int realmGet$meterId();

    String realmGet$meterName();

    String realmGet$meterStartDate();

    String realmGet$meterType();

    int realmGet$meterTypeId();

    String realmGet$status();

    int realmGet$statusId();

    String realmGet$uOM();

    int realmGet$uomId();

    void realmSet$assetId(int value);

    void realmSet$crew(String value);

    void realmSet$every(int value);

    void realmSet$frequency(String value);

    void realmSet$frequencyId(int value);

    void realmSet$meterCode(String value);

    void realmSet$meterEndDate(String value);

    void realmSet$meterId(int value);

    void realmSet$meterName(String value);

    void realmSet$meterStartDate(String value);

    void realmSet$meterType(String value);

    void realmSet$meterTypeId(int value);

    void realmSet$status(String value);

    void realmSet$statusId(int value);

    void realmSet$uOM(String value);

    void realmSet$uomId(int value);
}

/*
 * Accessor pairs for one month's depreciation figures of an asset, keyed by asset id, month and
 * year. Current expense, year-to-date expense and net book value are held as primitive double.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoForMonthRealmProxyInterface {
    int realmGet$assetId();

    double realmGet$currentExpense();

    int realmGet$month();

    double realmGet$netBookValue();

    double realmGet$yTDExpense();

    int realmGet$year();

    void realmSet$assetId(int value);

    void realmSet$currentExpense(double value);

    void realmSet$month(int value);

    void realmSet$netBookValue(double value);

    void realmSet$yTDExpense(double value);

    void realmSet$year(int value);
}

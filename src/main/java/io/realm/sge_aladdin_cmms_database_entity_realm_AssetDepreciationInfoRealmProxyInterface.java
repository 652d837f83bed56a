/*
 * Accessor pairs for an asset's depreciation inputs and results: acquisition cost and date,
 * salvage value, useful life, added improvement cost, actual cost, expense and depreciated value.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface {
    /**
     * Acquisition cost and salvage value use boxed Double, so they can hold null, while the other
     * amounts are primitive int and cannot.
     */
    Double realmGet$acquisitionCost();

    String realmGet$acquisitionDate();

    String realmGet$acquisitionDateString();

    int realmGet$actualCost();

    int realmGet$additionalImprovementCost();

    int realmGet$assetId();

    int realmGet$depreciatedValue();

    int realmGet$depreciationExpense();

    Double realmGet$salvageValue();

    int realmGet$usefulLife();

    void realmSet$acquisitionCost(Double value);

    void realmSet$acquisitionDate(String value);

    void realmSet$acquisitionDateString(String value);

    void realmSet$actualCost(int value);

    void realmSet$additionalImprovementCost(int value);

    void realmSet$assetId(int value);

    void realmSet$depreciatedValue(int value);

    void realmSet$depreciationExpense(int value);

    void realmSet$salvageValue(Double value);

    void realmSet$usefulLife(int value);
}

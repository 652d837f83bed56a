/*
 * Get/set accessor pairs that a Realm proxy implements, so code reads and writes one additional
 * improvement cost of an asset through the database. It holds the amount, a description, an
 * expense date and a flag with a count for extending useful life.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetAdditionalImprovementCostRealmProxyInterface {
    int realmGet$amount();

    int realmGet$assetAdditionalImprovementCostId();

    int realmGet$assetId();

    String realmGet$description();

    String realmGet$expenseDateString();

    /**
     * The extendUsefulLifeBy count is a separate field beside this flag, and nothing here ties the
     * two together.
     */
    boolean realmGet$extendUsefulLife();

    int realmGet$extendUsefulLifeBy();

    /**
     * Month and year are separate ints, kept in addition to the expense date string, and are not
     * derived from it.
     */
    int realmGet$month();

    int realmGet$year();

    void realmSet$amount(int value);

    void realmSet$assetAdditionalImprovementCostId(int value);

    void realmSet$assetId(int value);

    void realmSet$description(String value);

    void realmSet$expenseDateString(String value);

    void realmSet$extendUsefulLife(boolean value);

    void realmSet$extendUsefulLifeBy(int value);

    void realmSet$month(int value);

    void realmSet$year(int value);
}

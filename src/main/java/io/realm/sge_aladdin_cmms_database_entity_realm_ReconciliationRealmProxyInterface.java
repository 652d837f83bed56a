/*
 * Accessor pairs for a reconciliation list entry: its int id and number, date string, created and
 * modified dates, a status caption, and asset, reconciled and discrepancy counts.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface {
    public int realmGet$assetCount();
    public int realmGet$assignedTo();
    /**
     * User references pair an int id with a display name only for the assignee and creator; the
     * modifier is kept by name alone.
     */
    public String realmGet$assignedToUserName();
    public int realmGet$createdBy();
    public String realmGet$createdByUserName();
    public String realmGet$createdDate();
    /**
     * The three counts are independent ints, so a discrepancy value is read as stored, not derived
     * from the other two.
     */
    public int realmGet$discrepancy();
    public String realmGet$modifiedByUserName();
    public String realmGet$modifiedDate();
    public int realmGet$reconciledAssetCount();
    public String realmGet$reconciliationDateString();
    public int realmGet$reconciliationId();
    public String realmGet$reconciliationNumber();
    public String realmGet$statusCaption();
    public void realmSet$assetCount(int value);
    public void realmSet$assignedTo(int value);
    public void realmSet$assignedToUserName(String value);
    public void realmSet$createdBy(int value);
    public void realmSet$createdByUserName(String value);
    public void realmSet$createdDate(String value);
    public void realmSet$discrepancy(int value);
    public void realmSet$modifiedByUserName(String value);
    public void realmSet$modifiedDate(String value);
    public void realmSet$reconciledAssetCount(int value);
    public void realmSet$reconciliationDateString(String value);
    public void realmSet$reconciliationId(int value);
    public void realmSet$reconciliationNumber(String value);
    public void realmSet$statusCaption(String value);
}

/*
 * Accessor contract for an asset transfer record. Realm calls these get and set pairs, so a
 * managed object reads and writes its database row, while an unmanaged copy uses its own fields.
 * On a managed object, each setter must run inside a Realm write transaction, or Realm throws.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface {
    /**
     * The boxed Integer accessors, here and for the four location levels, custodian and creator,
     * can carry null, unlike the int status and transfer type. Callers must check for null before
     * unboxing.
     */
    public Integer realmGet$assetTransferId();
    public void realmSet$assetTransferId(Integer value);
    public String realmGet$assetTransferNo();
    public void realmSet$assetTransferNo(String value);
    /**
     * Asset ids and asset details are kept as plain Strings, so any splitting or parsing of them
     * happens outside these accessors.
     */
    public String realmGet$assetIdString();
    public void realmSet$assetIdString(String value);
    public String realmGet$AssetsString();
    public void realmSet$AssetsString(String value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public int realmGet$transferTypeId();
    public void realmSet$transferTypeId(int value);
    public Integer realmGet$transferredLocation1Id();
    public void realmSet$transferredLocation1Id(Integer value);
    public Integer realmGet$transferredLocation2Id();
    public void realmSet$transferredLocation2Id(Integer value);
    public Integer realmGet$transferredLocation3Id();
    public void realmSet$transferredLocation3Id(Integer value);
    public Integer realmGet$transferredLocation4Id();
    public void realmSet$transferredLocation4Id(Integer value);
    public Integer realmGet$custodianId();
    public void realmSet$custodianId(Integer value);
    public Integer realmGet$createdBy();
    public void realmSet$createdBy(Integer value);
    public String realmGet$transferReason();
    public void realmSet$transferReason(String value);
    /**
     * The transfer time passes through as a String, so its format is whatever the caller stores.
     */
    public String realmGet$transferDateTime();
    public void realmSet$transferDateTime(String value);
}

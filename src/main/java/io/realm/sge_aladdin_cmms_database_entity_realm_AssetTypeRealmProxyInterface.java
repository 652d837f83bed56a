/*
 * Accessor pairs for an asset type row. Alongside its own ids and names, the row keeps four
 * category levels, each as an id plus a name. Realm routes every get and set through these
 * methods, so on a managed object a set writes straight to the stored row.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface {
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public int realmGet$assetTypeId();
    public void realmSet$assetTypeId(int value);
    public String realmGet$assetTypeCode();
    public void realmSet$assetTypeCode(String value);
    public String realmGet$assetTypeName();
    public void realmSet$assetTypeName(String value);
    /**
     * The category ids are primitive ints, so they cannot hold null. A caller that needs to tell
     * an empty level from a real one must agree on a sentinel value, such as 0.
     */
    public int realmGet$category1Id();
    public void realmSet$category1Id(int value);
    /**
     * The category names stored here are separate copies. Setting a category id does not update
     * its matching name, so the caller must set both.
     */
    public String realmGet$category1Name();
    public void realmSet$category1Name(String value);
    public int realmGet$category2Id();
    public void realmSet$category2Id(int value);
    public String realmGet$category2Name();
    public void realmSet$category2Name(String value);
    public int realmGet$category3Id();
    public void realmSet$category3Id(int value);
    public String realmGet$category3Name();
    public void realmSet$category3Name(String value);
    public int realmGet$category4Id();
    public void realmSet$category4Id(int value);
    public String realmGet$category4Name();
    public void realmSet$category4Name(String value);
    public String realmGet$assetCode();
    public void realmSet$assetCode(String value);
    public String realmGet$assetName();
    public void realmSet$assetName(String value);
}

/*
 * Describes one asset type as a Realm model keyed by assetTypeId. It carries type and asset codes
 * and names, four levels of category id and name, and a company id. Public getters and setters
 * pass through the realmGet$/realmSet$ accessors rather than the fields, and only those accessors
 * touch the fields. A Realm proxy subclass that overrides the accessors therefore handles storage.
 * Unlike the transfer model in the same package, it has only a no-argument constructor and no JSON
 * or Parcel conversion.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface;

public class AssetType extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface {

    /**
     * Realm treats assetTypeId as the primary key, so two stored objects cannot share an id. As an
     * int it defaults to 0, so an object never given an id carries key 0.
     */
    @PrimaryKey
    private int assetTypeId;
    private String assetTypeCode;
    private String assetTypeName;
    private String assetCode;
    private String assetName;
    /**
     * Each category level keeps an int id next to its name, and nothing here ties the two
     * together. A setter that changes one leaves the other unchanged. Unset ids read as 0 and
     * unset names as null.
     */
    private int category1Id;
    private String category1Name;
    private int category2Id;
    private String category2Name;
    private int category3Id;
    private String category3Name;
    private int category4Id;
    private String category4Name;
    private int companyId;

    /**
     * The proxy check injects Realm's object context only for a proxy instance. new AssetType()
     * builds an unmanaged object whose values live in these fields.
     */
    public AssetType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the primary key; on a plain object it is 0 until setAssetTypeId is called.
     */
    public int getAssetTypeId() {
        return realmGet$assetTypeId();
    }

    /**
     * Sets the value Realm matches stored objects on, so it should be unique among stored asset
     * types.
     */
    public void setAssetTypeId(int assetTypeId) {
        realmSet$assetTypeId(assetTypeId);
    }

    public String getAssetTypeCode() {
        return realmGet$assetTypeCode();
    }

    public void setAssetTypeCode(String assetTypeCode) {
        realmSet$assetTypeCode(assetTypeCode);
    }

    public String getAssetTypeName() {
        return realmGet$assetTypeName();
    }

    public void setAssetTypeName(String assetTypeName) {
        realmSet$assetTypeName(assetTypeName);
    }

    public String getAssetCode() {
        return realmGet$assetCode();
    }

    public void setAssetCode(String assetCode) {
        realmSet$assetCode(assetCode);
    }

    public String getAssetName() {
        return realmGet$assetName();
    }

    public void setAssetName(String assetName) {
        realmSet$assetName(assetName);
    }

    public int getCategory1Id() {
        return realmGet$category1Id();
    }

    public void setCategory1Id(int category1Id) {
        realmSet$category1Id(category1Id);
    }

    public String getCategory1Name() {
        return realmGet$category1Name();
    }

    public void setCategory1Name(String category1Name) {
        realmSet$category1Name(category1Name);
    }

    public int getCategory2Id() {
        return realmGet$category2Id();
    }

    public void setCategory2Id(int category2Id) {
        realmSet$category2Id(category2Id);
    }

    public String getCategory2Name() {
        return realmGet$category2Name();
    }

    public void setCategory2Name(String category2Name) {
        realmSet$category2Name(category2Name);
    }

    public int getCategory3Id() {
        return realmGet$category3Id();
    }

    public void setCategory3Id(int category3Id) {
        realmSet$category3Id(category3Id);
    }

    public String getCategory3Name() {
        return realmGet$category3Name();
    }

    public void setCategory3Name(String category3Name) {
        realmSet$category3Name(category3Name);
    }

    public int getCategory4Id() {
        return realmGet$category4Id();
    }

    public void setCategory4Id(int category4Id) {
        realmSet$category4Id(category4Id);
    }

    public String getCategory4Name() {
        return realmGet$category4Name();
    }

    public void setCategory4Name(String category4Name) {
        realmSet$category4Name(category4Name);
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(int companyId) {
        realmSet$companyId(companyId);
    }

    /**
     * The accessors below are ordered alphabetically rather than in field order. Each one returns
     * or assigns exactly its own field and does nothing more.
     */
    public String realmGet$assetCode() {
        return assetCode;
    }

    public String realmGet$assetName() {
        return assetName;
    }

    public String realmGet$assetTypeCode() {
        return assetTypeCode;
    }

    public int realmGet$assetTypeId() {
        return assetTypeId;
    }

    public String realmGet$assetTypeName() {
        return assetTypeName;
    }

    public int realmGet$category1Id() {
        return category1Id;
    }

    public String realmGet$category1Name() {
        return category1Name;
    }

    public int realmGet$category2Id() {
        return category2Id;
    }

    public String realmGet$category2Name() {
        return category2Name;
    }

    public int realmGet$category3Id() {
        return category3Id;
    }

    public String realmGet$category3Name() {
        return category3Name;
    }

    public int realmGet$category4Id() {
        return category4Id;
    }

    public String realmGet$category4Name() {
        return category4Name;
    }

    public int realmGet$companyId() {
        return companyId;
    }

    public void realmSet$assetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public void realmSet$assetName(String assetName) {
        this.assetName = assetName;
    }

    public void realmSet$assetTypeCode(String assetTypeCode) {
        this.assetTypeCode = assetTypeCode;
    }

    /**
     * A plain assignment of the key field on an unmanaged instance; it performs no uniqueness
     * check itself.
     */
    public void realmSet$assetTypeId(int assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public void realmSet$assetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
    }

    public void realmSet$category1Id(int category1Id) {
        this.category1Id = category1Id;
    }

    public void realmSet$category1Name(String category1Name) {
        this.category1Name = category1Name;
    }

    public void realmSet$category2Id(int category2Id) {
        this.category2Id = category2Id;
    }

    public void realmSet$category2Name(String category2Name) {
        this.category2Name = category2Name;
    }

    public void realmSet$category3Id(int category3Id) {
        this.category3Id = category3Id;
    }

    public void realmSet$category3Name(String category3Name) {
        this.category3Name = category3Name;
    }

    public void realmSet$category4Id(int category4Id) {
        this.category4Id = category4Id;
    }

    public void realmSet$category4Name(String category4Name) {
        this.category4Name = category4Name;
    }

    /**
     * companyId is a primitive, so an unset company reads as 0 rather than null.
     */
    public void realmSet$companyId(int companyId) {
        this.companyId = companyId;
    }
}

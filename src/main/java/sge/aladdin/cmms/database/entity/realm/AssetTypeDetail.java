/*
 * Bundles, in memory, one AssetType with an AssetParent, an asset count, four category id and text
 * pairs, and manufacturer, description, model and custodian values. It is a plain Java class
 * rather than a RealmObject, so Realm does not store it and its getters and setters read and write
 * the fields directly. Nothing copies values between its category fields and those of the held
 * AssetType, so the two sets can differ.
 */
package sge.aladdin.cmms.database.entity.realm;

public class AssetTypeDetail {

    /**
     * Held by reference: getAssetType returns the same object that was set. Changes made through
     * the returned object therefore reach that AssetType itself, including a managed Realm object
     * if one was set.
     */
    private AssetType assetType;
    private AssetParent assetParent;
    /**
     * The int fields, such as assetCount, the category ids, manufacturerId and custodianId, read
     * as 0 until set. The String fields read as null.
     */
    private int assetCount;

    private int category1Id;
    private String category1Text;
    private int category2Id;
    private String category2Text;
    private int category3Id;
    private String category3Text;
    private int category4Id;
    private String category4Text;
    private int manufacturerId;
    private String manufacturerText;
    private String description;
    private String model;
    /**
     * custodianId is a plain int here, while AssetTransferDetails keeps it as a nullable Integer.
     * Passing a null Integer into setCustodianId throws NullPointerException on unboxing.
     */
    private int custodianId;
    private String custodianName;

    public AssetType getAssetType() {
        return assetType;
    }

    public void setAssetType(AssetType assetType) {
        this.assetType = assetType;
    }

    public AssetParent getAssetParent() {
        return assetParent;
    }

    public void setAssetParent(AssetParent assetParent) {
        this.assetParent = assetParent;
    }

    public int getAssetCount() {
        return assetCount;
    }

    public void setAssetCount(int assetCount) {
        this.assetCount = assetCount;
    }

    public int getCategory1Id() {
        return category1Id;
    }

    public void setCategory1Id(int category1Id) {
        this.category1Id = category1Id;
    }

    public String getCategory1Text() {
        return category1Text;
    }

    public void setCategory1Text(String category1Text) {
        this.category1Text = category1Text;
    }

    public int getCategory2Id() {
        return category2Id;
    }

    public void setCategory2Id(int category2Id) {
        this.category2Id = category2Id;
    }

    public String getCategory2Text() {
        return category2Text;
    }

    public void setCategory2Text(String category2Text) {
        this.category2Text = category2Text;
    }

    public int getCategory3Id() {
        return category3Id;
    }

    public void setCategory3Id(int category3Id) {
        this.category3Id = category3Id;
    }

    public String getCategory3Text() {
        return category3Text;
    }

    public void setCategory3Text(String category3Text) {
        this.category3Text = category3Text;
    }

    public int getCategory4Id() {
        return category4Id;
    }

    public void setCategory4Id(int category4Id) {
        this.category4Id = category4Id;
    }

    public String getCategory4Text() {
        return category4Text;
    }

    public void setCategory4Text(String category4Text) {
        this.category4Text = category4Text;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getManufacturerText() {
        return manufacturerText;
    }

    public void setManufacturerText(String manufacturerText) {
        this.manufacturerText = manufacturerText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getCustodianId() {
        return custodianId;
    }

    /**
     * Stores the id as given; there is no range check, so 0 or a negative is kept as is.
     */
    public void setCustodianId(int custodianId) {
        this.custodianId = custodianId;
    }

    public String getCustodianName() {
        return custodianName;
    }

    public void setCustodianName(String custodianName) {
        this.custodianName = custodianName;
    }
}

/*
 * Holds the values for generating assets: four location levels and four category levels, each as
 * an int id paired with a String text, plus an asset type and parent, an asset count, a
 * manufacturer, a description, a model and a custodian. It has only getters and setters, with no
 * checks, defaults or derived values. Until a setter runs, each int field reads 0 and each String
 * or object field reads null. Callers can set the fields in any order.
 */
package sge.aladdin.cmms.database.entity;

import sge.aladdin.cmms.database.entity.realm.AssetParent;
import sge.aladdin.cmms.database.entity.realm.AssetType;

public class GenerateAsset {

    /**
     * Location levels 1 to 4 each keep an id and a text that are set on their own; nothing keeps a
     * pair matched, so one can change without the other.
     */
    private int location1Id;
    private String location1Text;
    private int location2Id;
    private String location2Text;
    private int location3Id;
    private String location3Text;
    private int location4Id;
    private String location4Text;
    /**
     * Holds the AssetType object reference handed to the setter, so changes made through that
     * reference show here too.
     */
    private AssetType assetType;
    /**
     * Like the asset type, this is a stored reference to an AssetParent that may stay null if
     * never set.
     */
    private AssetParent assetParent;
    /**
     * No range is enforced, so zero or a negative count is accepted and returned as given.
     */
    private int assetCount;
    /**
     * Category levels 1 to 4 follow the same id-plus-text pairing as the locations, again with no
     * link kept between the two halves.
     */
    private int category1Id;
    private String category1Text;
    private int category2Id;
    private String category2Text;
    private int category3Id;
    private String category3Text;
    private int category4Id;
    private String category4Text;
    /**
     * The manufacturer is another independent id and text pair.
     */
    private int manufacturerId;
    private String manufacturerText;
    /**
     * Description and model are free text; they stay null until set.
     */
    private String description;
    private String model;
    /**
     * The custodian id and name are separate fields; setting one does not look up or change the
     * other.
     */
    private int custodianId;
    private String custodianName;

    public int getLocation1Id() {
        return location1Id;
    }

    public void setLocation1Id(int location1Id) {
        this.location1Id = location1Id;
    }

    public String getLocation1Text() {
        return location1Text;
    }

    public void setLocation1Text(String location1Text) {
        this.location1Text = location1Text;
    }

    public int getLocation2Id() {
        return location2Id;
    }

    public void setLocation2Id(int location2Id) {
        this.location2Id = location2Id;
    }

    public String getLocation2Text() {
        return location2Text;
    }

    public void setLocation2Text(String location2Text) {
        this.location2Text = location2Text;
    }

    public int getLocation3Id() {
        return location3Id;
    }

    public void setLocation3Id(int location3Id) {
        this.location3Id = location3Id;
    }

    public String getLocation3Text() {
        return location3Text;
    }

    public void setLocation3Text(String location3Text) {
        this.location3Text = location3Text;
    }

    public int getLocation4Id() {
        return location4Id;
    }

    public void setLocation4Id(int location4Id) {
        this.location4Id = location4Id;
    }

    public String getLocation4Text() {
        return location4Text;
    }

    public void setLocation4Text(String location4Text) {
        this.location4Text = location4Text;
    }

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

    /**
     * Stores the count exactly as given, with no clamping or validation.
     */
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

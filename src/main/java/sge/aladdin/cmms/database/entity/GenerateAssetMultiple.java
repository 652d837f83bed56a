/*
 * Holds one shared set of four location levels, each as an int id and a String text, together with
 * an ordered list of AssetTypeDetail entries. Entries are added by index with addAssetTypeDetail
 * and read back by index with getAssetTypeDetail, which returns null past the end of the list. The
 * list starts empty, so reads return null until entries are added.
 */
package sge.aladdin.cmms.database.entity;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.database.entity.realm.AssetType;
import sge.aladdin.cmms.database.entity.realm.AssetTypeDetail;

public class GenerateAssetMultiple {

    private int location1Id;
    private String location1Text;
    private int location2Id;
    private String location2Text;
    private int location3Id;
    private String location3Text;
    private int location4Id;
    private String location4Text;

    /**
     * Starts as an empty ArrayList, so adding or reading works without first calling the setter.
     */
    private List<AssetTypeDetail> assetTypeDetails = new ArrayList<>();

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

    public List<AssetTypeDetail> getAssetTypeDetails() {
        return assetTypeDetails;
    }

    /**
     * Keeps the given list object itself, so later adds go into the caller's list and the caller's
     * changes show here.
     */
    public void setAssetTypeDetails(List<AssetTypeDetail> assetTypeDetails) {
        this.assetTypeDetails = assetTypeDetails;
    }

    /**
     * Returns the entry at number if number is below the size, otherwise null; with two entries, 1
     * gives the second and 2 gives null, while a negative number reaches get and throws.
     */
    public AssetTypeDetail getAssetTypeDetail(int number) {

        return number < assetTypeDetails.size() ? assetTypeDetails.get(number) : null;
    }

    /**
     * Builds a new detail with only its asset type set and inserts it at key, shifting later
     * entries up; with [A, B] and key 1 the list becomes [A, new, B], and a key above the size
     * throws.
     */
    public void addAssetTypeDetail(int key, AssetType assetType) {

        AssetTypeDetail assetTypeDetail = new AssetTypeDetail();
        assetTypeDetail.setAssetType(assetType);

        assetTypeDetails.add(key, assetTypeDetail);
    }
}

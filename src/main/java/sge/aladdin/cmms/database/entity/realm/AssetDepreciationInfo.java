/*
 * Holds one asset's depreciation inputs and results as a Realm-persisted record keyed by assetId.
 * Every member is a plain field accessor, so nothing here is computed, validated or cross-checked
 * against other fields. The acquisition date is kept twice, both times as strings. The two
 * monetary amounts stored as Double may be null, while every other figure is an int.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AssetDepreciationInfo extends RealmObject {

    /**
     * Being the primary key, assetId lets Realm hold only one stored depreciation record per
     * asset.
     */
    @PrimaryKey
    private int assetId;
    private String acquisitionDateString;
    private String acquisitionDate;
    /**
     * Boxed, so a salvage value that was never set reads back as null rather than 0, and callers
     * that unbox it must check first.
     */
    private Double salvageValue;
    private int usefulLife;
    /**
     * Whole-number amounts: any fractional part has to be dropped by the caller before storing,
     * unlike the Double costs.
     */
    private int depreciatedValue;
    private int actualCost;
    private int additionalImprovementCost;
    private int depreciationExpense;
    private Double acquisitionCost;

    public void setAdditionalImprovementCost(int additionalImprovementCost) {
        this.additionalImprovementCost = additionalImprovementCost;
    }

    public int getAdditionalImprovementCost() {
        return additionalImprovementCost;
    }

    public void setAcquisitionDateString(String acquisitionDateString) {
        this.acquisitionDateString = acquisitionDateString;
    }

    public String getAcquisitionDateString() {
        return acquisitionDateString;
    }

    /**
     * Takes a primitive that is autoboxed, so this setter can never put the value back to null.
     */
    public void setSalvageValue(double salvageValue) {
        this.salvageValue = salvageValue;
    }

    public Double getSalvageValue() {
        return salvageValue;
    }

    public void setAcquisitionDate(String acquisitionDate) {
        this.acquisitionDate = acquisitionDate;
    }

    public String getAcquisitionDate() {
        return acquisitionDate;
    }

    public void setAcquisitionCost(Double acquisitionCost) {
        this.acquisitionCost = acquisitionCost;
    }

    public Double getAcquisitionCost() {
        return acquisitionCost;
    }

    public void setDepreciatedValue(int depreciatedValue) {
        this.depreciatedValue = depreciatedValue;
    }

    public int getDepreciatedValue() {
        return depreciatedValue;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setActualCost(int actualCost) {
        this.actualCost = actualCost;
    }

    public int getActualCost() {
        return actualCost;
    }

    public void setUsefulLife(int usefulLife) {
        this.usefulLife = usefulLife;
    }

    public int getUsefulLife() {
        return usefulLife;
    }

    public void setDepreciationExpense(int depreciationExpense) {
        this.depreciationExpense = depreciationExpense;
    }

    public int getDepreciationExpense() {
        return depreciationExpense;
    }

}

/*
 * A Realm-stored record of a cost tied to an asset. It holds a year, month and amount as ints, a
 * description, a date kept as a string, and an extend-useful-life flag with a separate extend-by
 * value. The constructor starts the description as an empty string, and every other field keeps
 * its default until set.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AssetAdditionalImprovementCost extends RealmObject {

    /**
     * Realm primary key; records with the same id map to the same row.
     */
    @PrimaryKey
    private int assetAdditionalImprovementCostId;

    /**
     * Year, month and amount take any int with no range check.
     */
    private int year;
    private int month;
    private int amount;

    private String description;
    /**
     * The date is stored as text and never parsed or checked against year and month.
     */
    private String expenseDateString;

    /**
     * The flag and the extend-by count are independent, so a nonzero count can sit beside a false
     * flag.
     */
    private boolean extendUsefulLife;
    private int extendUsefulLifeBy;

    /**
     * Refers to an asset only by its int id, with no Realm link to an Asset object.
     */
    private int assetId;

    /**
     * Starts the description as "" rather than null, while the date string stays null.
     */
    public AssetAdditionalImprovementCost() {

        setDescription("");
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setExpenseDateString(String expenseDateString) {
        this.expenseDateString = expenseDateString;
    }

    public String getExpenseDateString() {
        return expenseDateString;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAssetAdditionalImprovementCostId(int assetAdditionalImprovementCostId) {
        this.assetAdditionalImprovementCostId = assetAdditionalImprovementCostId;
    }

    public int getAssetAdditionalImprovementCostId() {
        return assetAdditionalImprovementCostId;
    }

    public void setExtendUsefulLife(boolean extendUsefulLife) {
        this.extendUsefulLife = extendUsefulLife;
    }

    public boolean isExtendUsefulLife() {
        return extendUsefulLife;
    }

    public void setExtendUsefulLifeBy(int extendUsefulLifeBy) {
        this.extendUsefulLifeBy = extendUsefulLifeBy;
    }

    public int getExtendUsefulLifeBy() {
        return extendUsefulLifeBy;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public int getAssetId() {
        return assetId;
    }
}

/*
 * Stores one month's depreciation figures for a single asset as a Realm record keyed by assetId.
 * The fields are only set and read, with no arithmetic between them.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AssetDepreciationInfoForMonth extends RealmObject {

    /**
     * As the primary key, assetId allows one record per asset, so month and year name the single
     * period held rather than one of several.
     */
    @PrimaryKey
    private int assetId;
    private int month;
    private int year;
    private double yTDExpense;
    private double netBookValue;
    private double currentExpense;

    /**
     * These explicit zeroes equal Java's defaults for the primitives, so an unset record reports
     * month 0, year 0 and all amounts 0, and no real calendar month is 0.
     */
    public AssetDepreciationInfoForMonth() {
        this.month = 0;
        this.year = 0;
        this.yTDExpense = 0;
        this.netBookValue = 0;
        this.currentExpense = 0;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }

    public void setYTDExpense(double yTDExpense) {
        this.yTDExpense = yTDExpense;
    }

    public double getYTDExpense() {
        return yTDExpense;
    }

    public void setNetBookValue(double netBookValue) {
        this.netBookValue = netBookValue;
    }

    public double getNetBookValue() {
        return netBookValue;
    }

    public void setCurrentExpense(double currentExpense) {
        this.currentExpense = currentExpense;
    }

    public double getCurrentExpense() {
        return currentExpense;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public int getAssetId() {
        return assetId;
    }

}

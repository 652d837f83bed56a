/*
 * Realm row for a spare part in list form, keyed by sparePartId, holding int quantities, a stock
 * value, an estimated rate and display strings. Every field has a plain get/set pair with no
 * validation or derivation. It is a separate Realm class from SparePartDetails, so nothing here
 * keeps the two in step when both hold the same sparePartId.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SparePartListItem extends RealmObject{
    /**
     * Only one stored SparePartListItem may hold a given sparePartId; when unset, the id defaults
     * to 0.
     */
    @PrimaryKey
    private int sparePartId;
    private int assetId;
    private int inventorySourceId;
    /**
     * All quantity fields here are int, so a double quantity from SparePartDetails needs an
     * explicit cast before being set, and that cast truncates, turning 2.75 into 2.
     */
    private int orderQty;
    private int qOReserve;
    private int qtyInStore;
    private int minQty;
    private int consumption;
    /**
     * qOHand, qOHActual and actualQOHand are three independent columns; no setter copies or
     * compares them, so each must be written on its own.
     */
    private int qOHand;
    private int qOHActual;
    private int actualQOHand;
    /**
     * stockValue is stored as given and is not computed here from a quantity and estimatedRate.
     */
    private double stockValue;
    private String sparePartName;
    private String sparePartNumber;
    private int rowNo;
    /**
     * assets is a single String; this class neither splits it nor relates it to assetId.
     */
    private String assets;
    private String inventoryName;
    private double estimatedRate;

    public void setConsumption(int consumption) {
        this.consumption = consumption;
    }

    public int getConsumption() {
        return consumption;
    }

    public void setSparePartId(int sparePartId) {
        this.sparePartId = sparePartId;
    }

    public int getSparePartId() {
        return sparePartId;
    }

    public void setOrderQty(int orderQty) {
        this.orderQty = orderQty;
    }

    public int getOrderQty() {
        return orderQty;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }

    public int getMinQty() {
        return minQty;
    }

    public void setInventorySourceId(int inventorySourceId) {
        this.inventorySourceId = inventorySourceId;
    }

    public int getInventorySourceId() {
        return inventorySourceId;
    }

    public void setStockValue(double stockValue) {
        this.stockValue = stockValue;
    }

    public double getStockValue() {
        return stockValue;
    }

    public void setSparePartName(String sparePartName) {
        this.sparePartName = sparePartName;
    }

    public String getSparePartName() {
        return sparePartName;
    }

    public void setSparePartNumber(String sparePartNumber) {
        this.sparePartNumber = sparePartNumber;
    }

    public String getSparePartNumber() {
        return sparePartNumber;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    public int getRowNo() {
        return rowNo;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public String getAssets() {
        return assets;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    public String getInventoryName() {
        return inventoryName;
    }

    public void setQtyInStore(int qtyInStore) {
        this.qtyInStore = qtyInStore;
    }

    public int getQtyInStore() {
        return qtyInStore;
    }

    public void setActualQOHand(int actualQOHand) {
        this.actualQOHand = actualQOHand;
    }

    public int getActualQOHand() {
        return actualQOHand;
    }

    public void setEstimatedRate(double estimatedRate) {
        this.estimatedRate = estimatedRate;
    }

    public double getEstimatedRate() {
        return estimatedRate;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    /**
     * These accessors keep the fields' lowercase q after get/set; Realm maps the fields
     * themselves, so these method names do not affect the stored column names.
     */
    public int getqOHActual() {
        return qOHActual;
    }

    public void setqOHActual(int qOHActual) {
        this.qOHActual = qOHActual;
    }

    public int getqOHand() {
        return qOHand;
    }

    public void setqOHand(int qOHand) {
        this.qOHand = qOHand;
    }

    public int getqOReserve() {
        return qOReserve;
    }

    public void setqOReserve(int qOReserve) {
        this.qOReserve = qOReserve;
    }
}

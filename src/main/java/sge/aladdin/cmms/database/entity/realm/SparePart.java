/*
 * Stores one spare part as a Realm object keyed by sparePartId, with its names, several quantity
 * figures, a rate and an inventory location id. Each accessor reads or writes one field directly,
 * with no calculation, rounding or validation. None of the quantity fields is derived from
 * another, so callers must set each one they need.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SparePart extends RealmObject {

    /**
     * Realm primary key, so objects with the same id refer to one stored row.
     */
    @PrimaryKey
    private int sparePartId;
    private String inventoryName;
    /**
     * The assets value is a single string, not a link or list of Realm objects.
     */
    private String assets;
    private String sparePartName;
    /**
     * The quantities are doubles, so fractional amounts are allowed; compare them with a
     * tolerance, because a sum such as 0.1 + 0.2 does not exactly equal 0.3.
     */
    private double quantityOnHand;
    private double quantityOnReserve;
    /**
     * quantityOnHand, quantityOnHandActual and actualQuantityOnHand are three independent columns;
     * writing one never changes the others.
     */
    private double quantityOnHandActual;
    private double orderQuantity;
    private double minQuantity;
    private double consumption;
    private double estimatedRate;
    private double actualQuantityOnHand;
    /**
     * Plain int id rather than a Realm link; it reads 0 until it is set.
     */
    private int inventoryLocationId;
    /**
     * Realm uses field names as column names, so renaming this capitalised field changes the
     * stored schema even though the accessors would stay the same.
     */
    private String SparePartNumber;

    public int getSparePartId() {
        return sparePartId;
    }

    public void setSparePartId(int sparePartId) {
        this.sparePartId = sparePartId;
    }

    public String getInventoryName() {
        return inventoryName;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    public String getAssets() {
        return assets;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public String getSparePartName() {
        return sparePartName;
    }

    public void setSparePartName(String sparePartName) {
        this.sparePartName = sparePartName;
    }

    public double getQuantityOnHand() {
        return quantityOnHand;
    }

    public void setQuantityOnHand(double quantityOnHand) {
        this.quantityOnHand = quantityOnHand;
    }

    public double getQuantityOnReserve() {
        return quantityOnReserve;
    }

    public void setQuantityOnReserve(double quantityOnReserve) {
        this.quantityOnReserve = quantityOnReserve;
    }

    public double getQuantityOnHandActual() {
        return quantityOnHandActual;
    }

    public void setQuantityOnHandActual(double quantityOnHandActual) {
        this.quantityOnHandActual = quantityOnHandActual;
    }

    public double getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(double orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public double getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(double minQuantity) {
        this.minQuantity = minQuantity;
    }

    public double getConsumption() {
        return consumption;
    }

    public void setConsumption(double consumption) {
        this.consumption = consumption;
    }

    public double getEstimatedRate() {
        return estimatedRate;
    }

    public void setEstimatedRate(double estimatedRate) {
        this.estimatedRate = estimatedRate;
    }

    public double getActualQuantityOnHand() {
        return actualQuantityOnHand;
    }

    public void setActualQuantityOnHand(double actualQuantityOnHand) {
        this.actualQuantityOnHand = actualQuantityOnHand;
    }

    public int getInventoryLocationId() {
        return inventoryLocationId;
    }

    public void setInventoryLocationId(int inventoryLocationId) {
        this.inventoryLocationId = inventoryLocationId;
    }

    public String getSparePartNumber() {
        return SparePartNumber;
    }

    /**
     * The field name differs in case from the parameter, so the assignment needs no this prefix.
     */
    public void setSparePartNumber(String sparePartNumber) {
        SparePartNumber = sparePartNumber;
    }
}

/*
 * Realm record of one purchase option for a spare part, keyed by sparePartPurchaseDetailId, naming
 * a manufacturer and a supplier with a part number and price; all members are plain get/set pairs.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SparePartPurchaseInfo extends RealmObject {
    @PrimaryKey
    private int sparePartPurchaseDetailId;
    /**
     * sparePartId is a plain int rather than a Realm link, so finding the owning SparePartDetails
     * takes a query on that key.
     */
    private int sparePartId;
    private int manufacturerId;
    /**
     * Names are stored alongside the ids as separate values; nothing here ties them together, so a
     * name can go stale or disagree with its id.
     */
    private String manufacturerName;
    private int supplierId;
    private String supplierName;
    private String partNo;
    /**
     * price is a String, so sums or comparisons need parsing first; in string ordering, "10" sorts
     * before "9".
     */
    private String price;

    public int getSparePartPurchaseDetailId() {
        return sparePartPurchaseDetailId;
    }

    public void setSparePartPurchaseDetailId(int sparePartPurchaseDetailId) {
        this.sparePartPurchaseDetailId = sparePartPurchaseDetailId;
    }

    public int getSparePartId() {
        return sparePartId;
    }

    public void setSparePartId(int sparePartId) {
        this.sparePartId = sparePartId;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

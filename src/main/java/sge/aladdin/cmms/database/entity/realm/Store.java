/*
 * Holds one inventory location record as a Realm-persisted object, keyed by its location id, with
 * the spare-part, work-order and company ids it refers to stored as plain integers rather than
 * Realm relations. Each field is read and written only through its getter and setter pair.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Store extends RealmObject {

    private String name;

    /**
     * Primary key, so writing a second Store with the same location id targets the same Realm row
     * instead of adding a new one.
     */
    @PrimaryKey
    private int inventoryLocationId;

    private int sparePartId;

    private int sparePartInventoryLocationId;

    private int workOrderEstSparePartId;

    private int companyId;

    /**
     * Realm names this column after the field, isDefault, while the accessors are isDefault() and
     * setDefault().
     */
    private boolean isDefault;

    public int getInventoryLocationId() {
        return inventoryLocationId;
    }

    public void setInventoryLocationId(int inventoryLocationId) {
        this.inventoryLocationId = inventoryLocationId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSparePartInventoryLocationId() {
        return sparePartInventoryLocationId;
    }

    public void setSparePartInventoryLocationId(int sparePartInventoryLocationId) {
        this.sparePartInventoryLocationId = sparePartInventoryLocationId;
    }

    public int getSparePartId() {
        return sparePartId;
    }

    public void setSparePartId(int sparePartId) {
        this.sparePartId = sparePartId;
    }

    public int getWorkOrderEstSparePartId() {
        return workOrderEstSparePartId;
    }

    public void setWorkOrderEstSparePartId(int workOrderEstSparePartId) {
        this.workOrderEstSparePartId = workOrderEstSparePartId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}

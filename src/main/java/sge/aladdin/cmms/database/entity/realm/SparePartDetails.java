/*
 * Realm-persisted detail record for one spare part, keyed by sparePartId. It carries stock
 * quantities, prices, creator and modifier ids, and four to-many lists: custom fields, suppliers,
 * manufacturers and purchase info. Scalar fields are plain get/set pairs with no validation. Each
 * list can be replaced wholesale through its setter, or grown through add methods that first
 * create an empty RealmList when the field is still null, so callers need not prepare lists before
 * adding. Realm requires changes to a managed instance to happen inside a write transaction.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class SparePartDetails extends RealmObject {
    /**
     * Realm allows only one stored SparePartDetails per sparePartId; the int defaults to 0, so an
     * object saved without setting it is stored under key 0.
     */
    @PrimaryKey
    private int sparePartId;
    private int companyId;
    private int inventoryTypeId;
    private String inventoryName;
    private double estimatedRate;
    /**
     * assetIds holds asset references as one String rather than a list; this class neither parses
     * nor splits it.
     */
    private String assetIds;
    private String sparePartName;
    /**
     * quantityOnHand and quantityOnHandActual are stored independently as doubles; nothing here
     * derives one from the other, and fractional amounts are allowed, unlike the int counts in
     * SparePartListItem.
     */
    private double quantityOnHand;
    private double quantityOnHandActual;
    private double orderQuantity;
    private double minQuantity;
    private int uomId;
    private String description;
    private int createdBy;
    private int modifyBy;
    /**
     * Field names, including the capitalised SellingPrice and SparePartNumber, become the Realm
     * column names, so renaming any field changes the stored schema and needs a Realm migration.
     */
    private double SellingPrice;
    private String SparePartNumber;
    /**
     * The lists stay null until set or first appended to, so their getters can return null and
     * callers must check before iterating.
     */
    private RealmList<CustomField> customFields;
    private RealmList<Supplier> supplierList;
    private RealmList<Manufacturer> manufacturerList;
    private RealmList<SparePartPurchaseInfo> purchaseInfoList;

    public int getSparePartId() {
        return sparePartId;
    }

    public void setSparePartId(int sparePartId) {
        this.sparePartId = sparePartId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getInventoryTypeId() {
        return inventoryTypeId;
    }

    public void setInventoryTypeId(int inventoryTypeId) {
        this.inventoryTypeId = inventoryTypeId;
    }

    public String getInventoryName() {
        return inventoryName;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    public String getAssetIds() {
        return assetIds;
    }

    public void setAssetIds(String assetIds) {
        this.assetIds = assetIds;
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

    public int getUomId() {
        return uomId;
    }

    public void setUomId(int uomId) {
        this.uomId = uomId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(int modifyBy) {
        this.modifyBy = modifyBy;
    }

    public double getEstimatedRate() {
        return estimatedRate;
    }

    public void setEstimatedRate(double estimatedRate) {
        this.estimatedRate = estimatedRate;
    }

    public double getSellingPrice() {
        return SellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        SellingPrice = sellingPrice;
    }

    public String getSparePartNumber() {
        return SparePartNumber;
    }

    public void setSparePartNumber(String sparePartNumber) {
        SparePartNumber = sparePartNumber;
    }

    public RealmList<CustomField> getCustomFields() {
        return customFields;
    }

    /**
     * Replaces the list reference outright; the previous list's entries are not cleared here, and
     * the given list is stored as passed, null included.
     */
    public void setCustomFields(RealmList<CustomField> customFields) {
        this.customFields = customFields;
    }


    /**
     * Public reset: creates an empty list when none exists, otherwise empties the current one, so
     * calling it on a filled list drops every custom field before new ones are added.
     */
    public void initCustomFields() {
        if (customFields == null) {
            customFields = new RealmList<>();
        } else {
            customFields.clear();
        }

    }

    /**
     * Appends one field, creating the list first if it is null; starting from no list, two calls
     * yield a two-element list. No duplicate check is made.
     */
    public void addCustomField(CustomField customField) {
        if (customFields == null)
            initCustomFields();

        customFields.add(customField);
    }

    public RealmList<Supplier> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(RealmList<Supplier> supplierList) {
        this.supplierList = supplierList;
    }

    private void initSupplierList() {
        if (supplierList == null) {
            supplierList = new RealmList<>();
        } else {
            supplierList.clear();
        }
    }

    public void addSupplier(Supplier supplier) {
        if (supplierList == null)
            initSupplierList();

        supplierList.add(supplier);
    }

    /**
     * The parameter shadows the field, so this.supplierList is needed to reach the stored list.
     * Elements are appended in the given list's order after any suppliers already held; for
     * example, two held plus three passed gives five, and repeated entries are kept.
     */
    public void addSupplier(List<Supplier> supplierList) {
        if (this.supplierList == null)
            initSupplierList();

        this.supplierList.addAll(supplierList);
    }

    public RealmList<Manufacturer> getManufacturerList() {
        return manufacturerList;
    }

    public void setManufacturerList(RealmList<Manufacturer> manufacturerList) {
        this.manufacturerList = manufacturerList;
    }

    private void initManufacturerList() {
        if (manufacturerList == null) {
            manufacturerList = new RealmList<>();
        } else {
            manufacturerList.clear();
        }
    }

    public void addManufacturer(Manufacturer manufacturer) {
        if (manufacturerList == null)
            initManufacturerList();

        manufacturerList.add(manufacturer);
    }

    /**
     * Same pattern as addSupplier(List): this. separates the stored list from the shadowing
     * parameter, and existing manufacturers stay ahead of the appended ones.
     */
    public void addManufacturer(List<Manufacturer> manufacturerList) {
        if (this.manufacturerList == null)
            initManufacturerList();

        this.manufacturerList.addAll(manufacturerList);
    }

    public RealmList<SparePartPurchaseInfo> getPurchaseInfoList() {
        return purchaseInfoList;
    }

    public void setPurchaseInfoList(RealmList<SparePartPurchaseInfo> purchaseInfoList) {
        this.purchaseInfoList = purchaseInfoList;
    }

    private void initPurchaseInfoList() {
        if (purchaseInfoList == null) {
            purchaseInfoList = new RealmList<>();
        } else {
            purchaseInfoList.clear();
        }
    }

    /**
     * Appends a single purchase entry; the entry's own sparePartId is neither set nor checked
     * here, so it can disagree with this object's key.
     */
    public void addPurchaseInfo(SparePartPurchaseInfo purchaseInfo) {
        if (purchaseInfoList == null)
            initPurchaseInfoList();

        this.purchaseInfoList.add(purchaseInfo);
    }

    public void addPurchaseInfo(List<SparePartPurchaseInfo> purchaseInfoList) {
        if (this.purchaseInfoList == null)
            initPurchaseInfoList();

        this.purchaseInfoList.addAll(purchaseInfoList);
    }
}

/*
 * Keeps one asset's purchase record in Realm, keyed by asset id. The record holds costs, dates,
 * invoice and voucher numbers, the chosen manufacturer and supplier as an id plus a name, and the
 * lists of manufacturers and suppliers offered as choices. Callers fill it through the setters,
 * then grow the two option lists with addAssetManufacturer and addAssetSupplier, which create a
 * list on first use. Every public accessor forwards to a realmGet$ or realmSet$ method; Realm's
 * proxy overrides these on a managed copy, so the same calls read and write the stored row, while
 * an unmanaged copy just uses the fields.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetPurchaseInfoRealmProxyInterface;

/**
 * Purchase data of one asset, with the manufacturer and supplier options offered for it.
 */
public class AssetPurchaseInfo extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_AssetPurchaseInfoRealmProxyInterface {
    /**
     * Boxed Double, so an unknown cost can stay null, unlike unitCost, which is a primitive long
     * and defaults to 0.
     */
    private Double acquisitionCost;
    /**
     * Dates are kept as text exactly as set, and nothing here parses or checks them. Each date
     * also has a separate ...String field that is set on its own, so the two can differ.
     */
    private String acquisitionDate;
    private String acquisitionDateString;
    /**
     * Realm primary key: at most one stored record per assetId. Saving with copyToRealmOrUpdate
     * replaces the record that has the same assetId instead of adding another, while a plain
     * insert with a key already in use fails.
     */
    @PrimaryKey
    private int assetId;
    /**
     * The chosen manufacturer is stored as an id and a name on their own; neither is looked up in
     * or checked against assetManufacturerList.
     */
    private int assetManufacturerId;
    /**
     * Null on a new object until addAssetManufacturer or setAssetManufacturerList supplies a list.
     */
    private RealmList<AssetManufacturer> assetManufacturerList;
    private String assetManufacturerName;
    /**
     * Same id-plus-name pair as the manufacturer, with assetSupplierList holding the options.
     */
    private int assetSupplierId;
    private RealmList<AssetSupplier> assetSupplierList;
    private String assetSupplierName;
    private String createdDate;
    private String invoiceNumber;
    private String modifiedDate;
    private String purchaseDate;
    private String purchaseDateString;
    /**
     * Not the key: the primary key is assetId, so two records may share a purchaseId.
     */
    private int purchaseId;
    /**
     * Nullable like acquisitionCost, so null means not given rather than zero.
     */
    private Double salvageValue;
    private String serviceStartDate;
    private String serviceStartDateString;
    /**
     * Primitive long, so it holds whole units only and reads 0 when unset, unlike the Double cost
     * fields.
     */
    private long unitCost;
    private int usefulLife;
    private String voucherNumber;

    /**
     * Realm requires this no-argument constructor; all references start null and all numbers 0.
     */
    public AssetPurchaseInfo() {
    }

    /**
     * Returns null, not 0, when no cost was set; assigning the result to a primitive double then
     * throws NullPointerException on unboxing.
     */
    public Double getAcquisitionCost() {
        return realmGet$acquisitionCost();
    }

    public void setAcquisitionCost(Double acquisitionCost) {
        realmSet$acquisitionCost(acquisitionCost);
    }

    public String getAcquisitionDate() {
        return realmGet$acquisitionDate();
    }

    public void setAcquisitionDate(String acquisitionDate) {
        realmSet$acquisitionDate(acquisitionDate);
    }

    public String getAcquisitionDateString() {
        return realmGet$acquisitionDateString();
    }

    public void setAcquisitionDateString(String acquisitionDateString) {
        realmSet$acquisitionDateString(acquisitionDateString);
    }

    public int getAssetId() {
        return realmGet$assetId();
    }

    /**
     * Realm rejects changing the primary key of a record that is already managed, so set it before
     * the first save.
     */
    public void setAssetId(int assetId) {
        realmSet$assetId(assetId);
    }

    public int getAssetManufacturerId() {
        return realmGet$assetManufacturerId();
    }

    public void setAssetManufacturerId(int assetManufacturerId) {
        realmSet$assetManufacturerId(assetManufacturerId);
    }

    public RealmList<AssetManufacturer> getAssetManufacturerList() {
        return realmGet$assetManufacturerList();
    }

    /**
     * Replaces the whole list, so manufacturers added earlier through addAssetManufacturer drop
     * out of this record unless they are in the new list.
     */
    public void setAssetManufacturerList(RealmList<AssetManufacturer> assetManufacturerList) {
        realmSet$assetManufacturerList(assetManufacturerList);
    }

    public String getAssetManufacturerName() {
        return realmGet$assetManufacturerName();
    }

    public void setAssetManufacturerName(String assetManufacturerName) {
        realmSet$assetManufacturerName(assetManufacturerName);
    }

    public int getAssetSupplierId() {
        return realmGet$assetSupplierId();
    }

    public void setAssetSupplierId(int assetSupplierId) {
        realmSet$assetSupplierId(assetSupplierId);
    }

    public RealmList<AssetSupplier> getAssetSupplierList() {
        return realmGet$assetSupplierList();
    }

    public void setAssetSupplierList(RealmList<AssetSupplier> assetSupplierList) {
        realmSet$assetSupplierList(assetSupplierList);
    }

    public String getAssetSupplierName() {
        return realmGet$assetSupplierName();
    }

    public void setAssetSupplierName(String assetSupplierName) {
        realmSet$assetSupplierName(assetSupplierName);
    }

    public String getCreatedDate() {
        return realmGet$createdDate();
    }

    public void setCreatedDate(String createdDate) {
        realmSet$createdDate(createdDate);
    }

    public String getInvoiceNumber() {
        return realmGet$invoiceNumber();
    }

    public void setInvoiceNumber(String invoiceNumber) {
        realmSet$invoiceNumber(invoiceNumber);
    }

    public String getModifiedDate() {
        return realmGet$modifiedDate();
    }

    public void setModifiedDate(String modifiedDate) {
        realmSet$modifiedDate(modifiedDate);
    }

    public String getPurchaseDate() {
        return realmGet$purchaseDate();
    }

    public void setPurchaseDate(String purchaseDate) {
        realmSet$purchaseDate(purchaseDate);
    }

    public String getPurchaseDateString() {
        return realmGet$purchaseDateString();
    }

    public void setPurchaseDateString(String purchaseDateString) {
        realmSet$purchaseDateString(purchaseDateString);
    }

    public int getPurchaseId() {
        return realmGet$purchaseId();
    }

    public void setPurchaseId(int purchaseId) {
        realmSet$purchaseId(purchaseId);
    }

    public Double getSalvageValue() {
        return realmGet$salvageValue();
    }

    public void setSalvageValue(Double salvageValue) {
        realmSet$salvageValue(salvageValue);
    }

    public String getServiceStartDate() {
        return realmGet$serviceStartDate();
    }

    public void setServiceStartDate(String serviceStartDate) {
        realmSet$serviceStartDate(serviceStartDate);
    }

    public String getServiceStartDateString() {
        return realmGet$serviceStartDateString();
    }

    public void setServiceStartDateString(String serviceStartDateString) {
        realmSet$serviceStartDateString(serviceStartDateString);
    }

    public long getUnitCost() {
        return realmGet$unitCost();
    }

    public void setUnitCost(long unitCost) {
        realmSet$unitCost(unitCost);
    }

    public int getUsefulLife() {
        return realmGet$usefulLife();
    }

    public void setUsefulLife(int usefulLife) {
        realmSet$usefulLife(usefulLife);
    }

    public String getVoucherNumber() {
        return realmGet$voucherNumber();
    }

    public void setVoucherNumber(String voucherNumber) {
        realmSet$voucherNumber(voucherNumber);
    }

    /**
     * Creates the list on the first call, then appends without checking for duplicates: on a new
     * record, adding suppliers A, A, B leaves three entries, the first two the same.
     */
    public void addAssetSupplier(AssetSupplier assetSupplier) {
        // Reads through realmGet$ rather than the field, so a managed copy checks its stored list.
        if (realmGet$assetSupplierList() == null)
            realmSet$assetSupplierList(new RealmList<AssetSupplier>());
        realmGet$assetSupplierList().add(assetSupplier);
    }

    /**
     * Same lazy-create-then-append steps as addAssetSupplier, for the manufacturer list, and it
     * also keeps duplicates.
     */
    public void addAssetManufacturer(AssetManufacturer assetManufacturer) {
        if (realmGet$assetManufacturerList() == null)
            realmSet$assetManufacturerList(new RealmList<AssetManufacturer>());
        realmGet$assetManufacturerList().add(assetManufacturer);
    }

    /**
     * Each raw accessor returns its field as it is, with no default substituted, so an unset list,
     * String or Double comes back null.
     */
    @Override
    public Double realmGet$acquisitionCost() {
        return acquisitionCost;
    }

    @Override
    public String realmGet$acquisitionDate() {
        return acquisitionDate;
    }

    @Override
    public String realmGet$acquisitionDateString() {
        return acquisitionDateString;
    }

    @Override
    public int realmGet$assetId() {
        return assetId;
    }

    @Override
    public int realmGet$assetManufacturerId() {
        return assetManufacturerId;
    }

    @Override
    public RealmList<AssetManufacturer> realmGet$assetManufacturerList() {
        return assetManufacturerList;
    }

    @Override
    public String realmGet$assetManufacturerName() {
        return assetManufacturerName;
    }

    @Override
    public int realmGet$assetSupplierId() {
        return assetSupplierId;
    }

    @Override
    public RealmList<AssetSupplier> realmGet$assetSupplierList() {
        return assetSupplierList;
    }

    @Override
    public String realmGet$assetSupplierName() {
        return assetSupplierName;
    }

    @Override
    public String realmGet$createdDate() {
        return createdDate;
    }

    @Override
    public String realmGet$invoiceNumber() {
        return invoiceNumber;
    }

    @Override
    public String realmGet$modifiedDate() {
        return modifiedDate;
    }

    @Override
    public String realmGet$purchaseDate() {
        return purchaseDate;
    }

    @Override
    public String realmGet$purchaseDateString() {
        return purchaseDateString;
    }

    @Override
    public int realmGet$purchaseId() {
        return purchaseId;
    }

    @Override
    public Double realmGet$salvageValue() {
        return salvageValue;
    }

    @Override
    public String realmGet$serviceStartDate() {
        return serviceStartDate;
    }

    @Override
    public String realmGet$serviceStartDateString() {
        return serviceStartDateString;
    }

    @Override
    public long realmGet$unitCost() {
        return unitCost;
    }

    @Override
    public int realmGet$usefulLife() {
        return usefulLife;
    }

    @Override
    public String realmGet$voucherNumber() {
        return voucherNumber;
    }

    /**
     * Each raw setter stores its value with no checks. A list passed in is held by reference, so
     * later changes to that list also show in an unmanaged record.
     */
    @Override
    public void realmSet$acquisitionCost(Double value) {
        this.acquisitionCost = value;
    }

    @Override
    public void realmSet$acquisitionDate(String value) {
        this.acquisitionDate = value;
    }

    @Override
    public void realmSet$acquisitionDateString(String value) {
        this.acquisitionDateString = value;
    }

    @Override
    public void realmSet$assetId(int value) {
        this.assetId = value;
    }

    @Override
    public void realmSet$assetManufacturerId(int value) {
        this.assetManufacturerId = value;
    }

    @Override
    public void realmSet$assetManufacturerList(RealmList<AssetManufacturer> value) {
        this.assetManufacturerList = value;
    }

    @Override
    public void realmSet$assetManufacturerName(String value) {
        this.assetManufacturerName = value;
    }

    @Override
    public void realmSet$assetSupplierId(int value) {
        this.assetSupplierId = value;
    }

    @Override
    public void realmSet$assetSupplierList(RealmList<AssetSupplier> value) {
        this.assetSupplierList = value;
    }

    @Override
    public void realmSet$assetSupplierName(String value) {
        this.assetSupplierName = value;
    }

    @Override
    public void realmSet$createdDate(String value) {
        this.createdDate = value;
    }

    @Override
    public void realmSet$invoiceNumber(String value) {
        this.invoiceNumber = value;
    }

    @Override
    public void realmSet$modifiedDate(String value) {
        this.modifiedDate = value;
    }

    @Override
    public void realmSet$purchaseDate(String value) {
        this.purchaseDate = value;
    }

    @Override
    public void realmSet$purchaseDateString(String value) {
        this.purchaseDateString = value;
    }

    @Override
    public void realmSet$purchaseId(int value) {
        this.purchaseId = value;
    }

    @Override
    public void realmSet$salvageValue(Double value) {
        this.salvageValue = value;
    }

    @Override
    public void realmSet$serviceStartDate(String value) {
        this.serviceStartDate = value;
    }

    @Override
    public void realmSet$serviceStartDateString(String value) {
        this.serviceStartDateString = value;
    }

    @Override
    public void realmSet$unitCost(long value) {
        this.unitCost = value;
    }

    @Override
    public void realmSet$usefulLife(int value) {
        this.usefulLife = value;
    }

    /**
     * Free text like invoiceNumber; it may stay null and is not checked for format or uniqueness.
     */
    @Override
    public void realmSet$voucherNumber(String value) {
        this.voucherNumber = value;
    }
}

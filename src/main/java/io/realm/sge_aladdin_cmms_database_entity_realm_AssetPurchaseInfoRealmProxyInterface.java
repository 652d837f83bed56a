/*
 * Accessor pairs for an asset's purchase record. It holds the purchase id, invoice and voucher
 * numbers, several dates, cost and salvage figures, useful life, and the selected manufacturer and
 * supplier by id and name. Beside those selections it also keeps full lists of AssetManufacturer
 * and AssetSupplier objects.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.AssetManufacturer;
import sge.aladdin.cmms.database.entity.realm.AssetSupplier;

public interface sge_aladdin_cmms_database_entity_realm_AssetPurchaseInfoRealmProxyInterface {
    /**
     * Acquisition cost and salvage value are boxed Double and may be null. Unit cost is a
     * primitive long and useful life a primitive int, so neither can read as null.
     */
    Double realmGet$acquisitionCost();

    /**
     * Each of the acquisition, purchase and service start dates comes in two string forms, a raw
     * value and a DateString value, each with its own setter.
     */
    String realmGet$acquisitionDate();

    String realmGet$acquisitionDateString();

    int realmGet$assetId();

    int realmGet$assetManufacturerId();

    /**
     * The manufacturer list is a to-many link kept next to the single selected id and name, and
     * nothing here checks that the id appears in the list.
     */
    RealmList<AssetManufacturer> realmGet$assetManufacturerList();

    String realmGet$assetManufacturerName();

    int realmGet$assetSupplierId();

    RealmList<AssetSupplier> realmGet$assetSupplierList();

    String realmGet$assetSupplierName();

    /**
     * Created and modified dates are plain strings as well.
     */
    String realmGet$createdDate();

    String realmGet$invoiceNumber();

    String realmGet$modifiedDate();

    String realmGet$purchaseDate();

    String realmGet$purchaseDateString();

    int realmGet$purchaseId();

    Double realmGet$salvageValue();

    String realmGet$serviceStartDate();

    String realmGet$serviceStartDateString();

    long realmGet$unitCost();

    int realmGet$usefulLife();

    String realmGet$voucherNumber();

    void realmSet$acquisitionCost(Double value);

    void realmSet$acquisitionDate(String value);

    void realmSet$acquisitionDateString(String value);

    void realmSet$assetId(int value);

    void realmSet$assetManufacturerId(int value);

    void realmSet$assetManufacturerList(RealmList<AssetManufacturer> value);

    void realmSet$assetManufacturerName(String value);

    void realmSet$assetSupplierId(int value);

    void realmSet$assetSupplierList(RealmList<AssetSupplier> value);

    void realmSet$assetSupplierName(String value);

    void realmSet$createdDate(String value);

    void realmSet$invoiceNumber(String value);

    void realmSet$modifiedDate(String value);

    void realmSet$purchaseDate(String value);

    void realmSet$purchaseDateString(String value);

    void realmSet$purchaseId(int value);

    void realmSet$salvageValue(Double value);

    void realmSet$serviceStartDate(String value);

    void realmSet$serviceStartDateString(String value);

    void realmSet$unitCost(long value);

    void realmSet$usefulLife(int value);

    void realmSet$voucherNumber(String value);
}

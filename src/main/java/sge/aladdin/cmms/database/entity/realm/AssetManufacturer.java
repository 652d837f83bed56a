/*
 * Holds one manufacturer choice (company id, manufacturer id and name) as a Realm row;
 * AssetPurchaseInfo refers to rows like this from its manufacturer list. Public getters and
 * setters go through the realmGet$/realmSet$ accessors, which Realm's proxy overrides on managed
 * copies so that values come from and go to the database.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetManufacturerRealmProxyInterface;

/**
 * One manufacturer option of an asset's purchase information.
 */
public class AssetManufacturer extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_AssetManufacturerRealmProxyInterface {
    /**
     * No primary key is declared, so Realm keeps two rows with the same manufacturerId as separate
     * rows rather than merging them.
     */
    private int companyId;
    private int manufacturerId;
    /**
     * Stays null until set, and nothing here checks it.
     */
    private String manufacturerName;

    public AssetManufacturer() {
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(int companyId) {
        realmSet$companyId(companyId);
    }

    public int getManufacturerId() {
        return realmGet$manufacturerId();
    }

    public void setManufacturerId(int manufacturerId) {
        realmSet$manufacturerId(manufacturerId);
    }

    public String getManufacturerName() {
        return realmGet$manufacturerName();
    }

    public void setManufacturerName(String manufacturerName) {
        realmSet$manufacturerName(manufacturerName);
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public int realmGet$manufacturerId() {
        return manufacturerId;
    }

    @Override
    public String realmGet$manufacturerName() {
        return manufacturerName;
    }

    @Override
    public void realmSet$companyId(int value) {
        this.companyId = value;
    }

    @Override
    public void realmSet$manufacturerId(int value) {
        this.manufacturerId = value;
    }

    @Override
    public void realmSet$manufacturerName(String value) {
        this.manufacturerName = value;
    }
}

/*
 * Holds a flat summary of one asset in the Realm store: identity, names and numbers, four category
 * names, four location level names, status and an optional position. Each public getter and setter
 * forwards to the matching realmGet$ or realmSet$ method. On an unmanaged instance those read and
 * write the plain fields below, while on a managed instance Realm's proxy subclass overrides them
 * to use the stored row. Instances are created with the empty constructor and filled through the
 * setters, and writes to a managed instance belong inside a Realm write transaction.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface;

/**
 * The summary of one asset. Latitude and Longitude are null when the asset has no position.
 */
public class AssetSimpleDetails extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface {
    /**
     * Boxed Double, so the Realm column is nullable, unlike the int fields below, which map to
     * required columns that read 0 when never set. Field names become column names, so renaming
     * Latitude, Location, Longitude or any other field changes the schema and needs a Realm
     * migration.
     */
    private Double Latitude;
    private String Location;
    private Double Longitude;
    /**
     * Primary key: the store holds at most one row per assetId, so a copy-or-update with an
     * existing id overwrites that row, while a plain copy of a duplicate id fails.
     */
    @PrimaryKey
    private int assetId;
    private String assetName;
    private String assetNumber;
    /**
     * The four category names are stored as separate text columns, level 1 first, with no link to
     * any category object, so a renamed category shows here only after this row is written again.
     */
    private String category1Name;
    private String category2Name;
    private String category3Name;
    private String category4Name;
    private String description;
    /**
     * Location levels follow the same flat pattern as the categories, one nullable String per
     * level.
     */
    private String locationLevel1Name;
    private String locationLevel2Name;
    private String locationLevel3Name;
    private String locationLevel4Name;
    private String manufacturer;
    private String model;
    /**
     * A plain int, so an asset with no parent set reads 0 rather than null.
     */
    private int parentId;
    private String serialNumber;
    /**
     * statusId and statusName are separate columns; setting one never updates the other, so a
     * status change must set both to keep them matching.
     */
    private int statusId;
    private String statusName;

    /**
     * Realm needs this public no-argument constructor to create instances and its proxy subclass.
     */
    public AssetSimpleDetails() {
    }

    /**
     * Reads through realmGet$Latitude instead of the field because on a managed instance the value
     * lives in the stored row and the field is left unset; every getter and setter below follows
     * the same routing for that reason.
     */
    public Double getLatitude() {
        return realmGet$Latitude();
    }

    /**
     * Latitude and Longitude are set independently and not checked against each other, so a caller
     * can store one coordinate and leave the other null.
     */
    public void setLatitude(Double Latitude) {
        realmSet$Latitude(Latitude);
    }

    public String getLocation() {
        return realmGet$Location();
    }

    public void setLocation(String Location) {
        realmSet$Location(Location);
    }

    public Double getLongitude() {
        return realmGet$Longitude();
    }

    public void setLongitude(Double Longitude) {
        realmSet$Longitude(Longitude);
    }

    public int getAssetId() {
        return realmGet$assetId();
    }

    /**
     * Set the id before the object is copied into Realm; on a managed instance Realm refuses to
     * change a primary key and throws.
     */
    public void setAssetId(int assetId) {
        realmSet$assetId(assetId);
    }

    public String getAssetName() {
        return realmGet$assetName();
    }

    public void setAssetName(String assetName) {
        realmSet$assetName(assetName);
    }

    public String getAssetNumber() {
        return realmGet$assetNumber();
    }

    public void setAssetNumber(String assetNumber) {
        realmSet$assetNumber(assetNumber);
    }

    public String getCategory1Name() {
        return realmGet$category1Name();
    }

    public void setCategory1Name(String category1Name) {
        realmSet$category1Name(category1Name);
    }

    public String getCategory2Name() {
        return realmGet$category2Name();
    }

    public void setCategory2Name(String category2Name) {
        realmSet$category2Name(category2Name);
    }

    public String getCategory3Name() {
        return realmGet$category3Name();
    }

    public void setCategory3Name(String category3Name) {
        realmSet$category3Name(category3Name);
    }

    public String getCategory4Name() {
        return realmGet$category4Name();
    }

    public void setCategory4Name(String category4Name) {
        realmSet$category4Name(category4Name);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getLocationLevel1Name() {
        return realmGet$locationLevel1Name();
    }

    public void setLocationLevel1Name(String locationLevel1Name) {
        realmSet$locationLevel1Name(locationLevel1Name);
    }

    public String getLocationLevel2Name() {
        return realmGet$locationLevel2Name();
    }

    public void setLocationLevel2Name(String locationLevel2Name) {
        realmSet$locationLevel2Name(locationLevel2Name);
    }

    public String getLocationLevel3Name() {
        return realmGet$locationLevel3Name();
    }

    public void setLocationLevel3Name(String locationLevel3Name) {
        realmSet$locationLevel3Name(locationLevel3Name);
    }

    public String getLocationLevel4Name() {
        return realmGet$locationLevel4Name();
    }

    public void setLocationLevel4Name(String locationLevel4Name) {
        realmSet$locationLevel4Name(locationLevel4Name);
    }

    public String getManufacturer() {
        return realmGet$manufacturer();
    }

    public void setManufacturer(String manufacturer) {
        realmSet$manufacturer(manufacturer);
    }

    public String getModel() {
        return realmGet$model();
    }

    public void setModel(String model) {
        realmSet$model(model);
    }

    public int getParentId() {
        return realmGet$parentId();
    }

    public void setParentId(int parentId) {
        realmSet$parentId(parentId);
    }

    public String getSerialNumber() {
        return realmGet$serialNumber();
    }

    public void setSerialNumber(String serialNumber) {
        realmSet$serialNumber(serialNumber);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        realmSet$statusId(statusId);
    }

    public String getStatusName() {
        return realmGet$statusName();
    }

    public void setStatusName(String statusName) {
        realmSet$statusName(statusName);
    }

    /**
     * These realmGet$ and realmSet$ methods fulfil the proxy interface and touch only the fields;
     * Realm's proxy subclass overrides each one for managed objects, so any logic added here would
     * run only on unmanaged instances.
     */
    @Override
    public Double realmGet$Latitude() {
        return Latitude;
    }

    @Override
    public String realmGet$Location() {
        return Location;
    }

    @Override
    public Double realmGet$Longitude() {
        return Longitude;
    }

    @Override
    public int realmGet$assetId() {
        return assetId;
    }

    @Override
    public String realmGet$assetName() {
        return assetName;
    }

    @Override
    public String realmGet$assetNumber() {
        return assetNumber;
    }

    @Override
    public String realmGet$category1Name() {
        return category1Name;
    }

    @Override
    public String realmGet$category2Name() {
        return category2Name;
    }

    @Override
    public String realmGet$category3Name() {
        return category3Name;
    }

    @Override
    public String realmGet$category4Name() {
        return category4Name;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$locationLevel1Name() {
        return locationLevel1Name;
    }

    @Override
    public String realmGet$locationLevel2Name() {
        return locationLevel2Name;
    }

    @Override
    public String realmGet$locationLevel3Name() {
        return locationLevel3Name;
    }

    @Override
    public String realmGet$locationLevel4Name() {
        return locationLevel4Name;
    }

    @Override
    public String realmGet$manufacturer() {
        return manufacturer;
    }

    @Override
    public String realmGet$model() {
        return model;
    }

    @Override
    public int realmGet$parentId() {
        return parentId;
    }

    @Override
    public String realmGet$serialNumber() {
        return serialNumber;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public String realmGet$statusName() {
        return statusName;
    }

    /**
     * On a managed object the overriding setter writes the column and throws if no write
     * transaction is open; here it only assigns the field.
     */
    @Override
    public void realmSet$Latitude(Double value) {
        this.Latitude = value;
    }

    @Override
    public void realmSet$Location(String value) {
        this.Location = value;
    }

    @Override
    public void realmSet$Longitude(Double value) {
        this.Longitude = value;
    }

    @Override
    public void realmSet$assetId(int value) {
        this.assetId = value;
    }

    @Override
    public void realmSet$assetName(String value) {
        this.assetName = value;
    }

    @Override
    public void realmSet$assetNumber(String value) {
        this.assetNumber = value;
    }

    @Override
    public void realmSet$category1Name(String value) {
        this.category1Name = value;
    }

    @Override
    public void realmSet$category2Name(String value) {
        this.category2Name = value;
    }

    @Override
    public void realmSet$category3Name(String value) {
        this.category3Name = value;
    }

    @Override
    public void realmSet$category4Name(String value) {
        this.category4Name = value;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$locationLevel1Name(String value) {
        this.locationLevel1Name = value;
    }

    @Override
    public void realmSet$locationLevel2Name(String value) {
        this.locationLevel2Name = value;
    }

    @Override
    public void realmSet$locationLevel3Name(String value) {
        this.locationLevel3Name = value;
    }

    @Override
    public void realmSet$locationLevel4Name(String value) {
        this.locationLevel4Name = value;
    }

    @Override
    public void realmSet$manufacturer(String value) {
        this.manufacturer = value;
    }

    @Override
    public void realmSet$model(String value) {
        this.model = value;
    }

    @Override
    public void realmSet$parentId(int value) {
        this.parentId = value;
    }

    @Override
    public void realmSet$serialNumber(String value) {
        this.serialNumber = value;
    }

    @Override
    public void realmSet$statusId(int value) {
        this.statusId = value;
    }

    @Override
    public void realmSet$statusName(String value) {
        this.statusName = value;
    }
}

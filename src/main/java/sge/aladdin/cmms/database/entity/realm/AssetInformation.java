/*
 * Stores one asset's record in Realm, keyed by assetId. The record holds four levels each of
 * category, location and location level, parent asset details, position, status and time zone,
 * plus linked custody, attachments, clients and custom fields. Each public getter and setter goes
 * through a realmGet$ / realmSet$ pair, which here just reads and writes the fields, as happens on
 * an unmanaged object. For an object managed by Realm, the Realm proxy overrides the pair, so the
 * same calls read and write the stored record instead. The add methods create a list on first use
 * before appending to it.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetInformationRealmProxyInterface;

/**
 * The full record of one asset, as the asset details screens show and edit it.
 */
public class AssetInformation extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_AssetInformationRealmProxyInterface {
    /**
     * A link to one AssetCustody object; null means no custody is linked.
     */
    private AssetCustody assetCustody;
    /**
     * Realm keeps at most one AssetInformation per assetId and does not let the key change once
     * the object is managed.
     */
    @PrimaryKey
    private int assetId;
    private String assetName;
    private String assetNumber;
    /**
     * On a new, unmanaged object this stays null until setAttachments or addAttachment gives it a
     * list.
     */
    private RealmList<Attachment> attachments;
    /**
     * Each of the four category levels is kept as an id and a name. The name is stored as given,
     * not looked up from the id.
     */
    private int category1Id;
    private String category1Name;
    private int category2Id;
    private String category2Name;
    private int category3Id;
    private String category3Name;
    private int category4Id;
    private String category4Name;
    /**
     * Stored apart from the clients list below; nothing here ties this id to an entry in that
     * list.
     */
    private int clientDetailId;
    private RealmList<ClientDetail> clients;
    /**
     * Keeps only the custodian's id, separate from the assetCustody link.
     */
    private int custodianId;
    /**
     * Follows the same pattern as attachments: null on an unmanaged object until set or added to.
     */
    private RealmList<CustomField> customFields;
    private String description;
    /**
     * Doubles default to 0.0, so an asset never given a position reads as latitude 0 and longitude
     * 0.
     */
    private double latitude;
    /**
     * Two separate sets of four levels follow, locationN and locationLevelN, each stored as an id
     * plus a name and independently of the other set.
     */
    private int location1Id;
    private String location1Name;
    private int location2Id;
    private String location2Name;
    private int location3Id;
    private String location3Name;
    private int location4Id;
    private String location4Name;
    private int locationLevel1Id;
    private String locationLevel1Name;
    private int locationLevel2Id;
    private String locationLevel2Name;
    private int locationLevel3Id;
    private String locationLevel3Name;
    private int locationLevel4Id;
    private String locationLevel4Name;
    private double longitude;
    private int manufacturerId;
    private String model;
    private String modelNumber;
    private String oldAssetNumber;
    /**
     * The parent is copied in as an id, a name and a number rather than linked. A parent renamed
     * elsewhere therefore leaves these values as they were.
     */
    private int parentAssetId;
    private String parentAssetName;
    private String parentAssetNumber;
    private String serialNumber;
    /**
     * Status is a number, with its display text stored beside it in statusName; the two are set
     * separately.
     */
    private int status;
    private String statusName;
    /**
     * Time zone is kept as text; nothing here converts or checks it.
     */
    private String timeZone;

    /**
     * Realm needs a public constructor without arguments to create instances.
     */
    public AssetInformation() {
    }

    /**
     * Reads through realmGet$ rather than the field, so on a managed object the value comes from
     * the store.
     */
    public AssetCustody getAssetCustody() {
        return realmGet$assetCustody();
    }

    /**
     * On a managed object this writes to the database and, like every setter here, needs an open
     * write transaction, or Realm throws.
     */
    public void setAssetCustody(AssetCustody assetCustody) {
        realmSet$assetCustody(assetCustody);
    }

    public int getAssetId() {
        return realmGet$assetId();
    }

    /**
     * Sets the primary key. On a managed object Realm refuses any change to it.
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

    public RealmList<Attachment> getAttachments() {
        return realmGet$attachments();
    }

    /**
     * Replaces the whole list. On an unmanaged object, later changes to the passed list show
     * through, since that same list is kept.
     */
    public void setAttachments(RealmList<Attachment> attachments) {
        realmSet$attachments(attachments);
    }

    public int getCategory1Id() {
        return realmGet$category1Id();
    }

    public void setCategory1Id(int category1Id) {
        realmSet$category1Id(category1Id);
    }

    public String getCategory1Name() {
        return realmGet$category1Name();
    }

    public void setCategory1Name(String category1Name) {
        realmSet$category1Name(category1Name);
    }

    public int getCategory2Id() {
        return realmGet$category2Id();
    }

    public void setCategory2Id(int category2Id) {
        realmSet$category2Id(category2Id);
    }

    public String getCategory2Name() {
        return realmGet$category2Name();
    }

    public void setCategory2Name(String category2Name) {
        realmSet$category2Name(category2Name);
    }

    public int getCategory3Id() {
        return realmGet$category3Id();
    }

    public void setCategory3Id(int category3Id) {
        realmSet$category3Id(category3Id);
    }

    public String getCategory3Name() {
        return realmGet$category3Name();
    }

    public void setCategory3Name(String category3Name) {
        realmSet$category3Name(category3Name);
    }

    public int getCategory4Id() {
        return realmGet$category4Id();
    }

    public void setCategory4Id(int category4Id) {
        realmSet$category4Id(category4Id);
    }

    public String getCategory4Name() {
        return realmGet$category4Name();
    }

    public void setCategory4Name(String category4Name) {
        realmSet$category4Name(category4Name);
    }

    public int getClientDetailId() {
        return realmGet$clientDetailId();
    }

    public void setClientDetailId(int clientDetailId) {
        realmSet$clientDetailId(clientDetailId);
    }

    /**
     * May return null on an unmanaged object until setClients or addClient runs.
     */
    public RealmList<ClientDetail> getClients() {
        return realmGet$clients();
    }

    public void setClients(RealmList<ClientDetail> clients) {
        realmSet$clients(clients);
    }

    public int getCustodianId() {
        return realmGet$custodianId();
    }

    public void setCustodianId(int custodianId) {
        realmSet$custodianId(custodianId);
    }

    public RealmList<CustomField> getCustomFields() {
        return realmGet$customFields();
    }

    public void setCustomFields(RealmList<CustomField> customFields) {
        realmSet$customFields(customFields);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * Nothing here checks the range: any double is stored as given.
     */
    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    /**
     * The location1 to location4 accessors all work the same way: an id and a name per level, read
     * and written independently.
     */
    public int getLocation1Id() {
        return realmGet$location1Id();
    }

    public void setLocation1Id(int location1Id) {
        realmSet$location1Id(location1Id);
    }

    public String getLocation1Name() {
        return realmGet$location1Name();
    }

    public void setLocation1Name(String location1Name) {
        realmSet$location1Name(location1Name);
    }

    public int getLocation2Id() {
        return realmGet$location2Id();
    }

    public void setLocation2Id(int location2Id) {
        realmSet$location2Id(location2Id);
    }

    public String getLocation2Name() {
        return realmGet$location2Name();
    }

    public void setLocation2Name(String location2Name) {
        realmSet$location2Name(location2Name);
    }

    public int getLocation3Id() {
        return realmGet$location3Id();
    }

    public void setLocation3Id(int location3Id) {
        realmSet$location3Id(location3Id);
    }

    public String getLocation3Name() {
        return realmGet$location3Name();
    }

    public void setLocation3Name(String location3Name) {
        realmSet$location3Name(location3Name);
    }

    public int getLocation4Id() {
        return realmGet$location4Id();
    }

    public void setLocation4Id(int location4Id) {
        realmSet$location4Id(location4Id);
    }

    public String getLocation4Name() {
        return realmGet$location4Name();
    }

    public void setLocation4Name(String location4Name) {
        realmSet$location4Name(location4Name);
    }

    /**
     * The locationLevel1 to locationLevel4 accessors mirror the location ones but use fields of
     * their own.
     */
    public int getLocationLevel1Id() {
        return realmGet$locationLevel1Id();
    }

    public void setLocationLevel1Id(int locationLevel1Id) {
        realmSet$locationLevel1Id(locationLevel1Id);
    }

    public String getLocationLevel1Name() {
        return realmGet$locationLevel1Name();
    }

    public void setLocationLevel1Name(String locationLevel1Name) {
        realmSet$locationLevel1Name(locationLevel1Name);
    }

    public int getLocationLevel2Id() {
        return realmGet$locationLevel2Id();
    }

    public void setLocationLevel2Id(int locationLevel2Id) {
        realmSet$locationLevel2Id(locationLevel2Id);
    }

    public String getLocationLevel2Name() {
        return realmGet$locationLevel2Name();
    }

    public void setLocationLevel2Name(String locationLevel2Name) {
        realmSet$locationLevel2Name(locationLevel2Name);
    }

    public int getLocationLevel3Id() {
        return realmGet$locationLevel3Id();
    }

    public void setLocationLevel3Id(int locationLevel3Id) {
        realmSet$locationLevel3Id(locationLevel3Id);
    }

    public String getLocationLevel3Name() {
        return realmGet$locationLevel3Name();
    }

    public void setLocationLevel3Name(String locationLevel3Name) {
        realmSet$locationLevel3Name(locationLevel3Name);
    }

    public int getLocationLevel4Id() {
        return realmGet$locationLevel4Id();
    }

    public void setLocationLevel4Id(int locationLevel4Id) {
        realmSet$locationLevel4Id(locationLevel4Id);
    }

    public String getLocationLevel4Name() {
        return realmGet$locationLevel4Name();
    }

    public void setLocationLevel4Name(String locationLevel4Name) {
        realmSet$locationLevel4Name(locationLevel4Name);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public int getManufacturerId() {
        return realmGet$manufacturerId();
    }

    public void setManufacturerId(int manufacturerId) {
        realmSet$manufacturerId(manufacturerId);
    }

    public String getModel() {
        return realmGet$model();
    }

    public void setModel(String model) {
        realmSet$model(model);
    }

    public String getModelNumber() {
        return realmGet$modelNumber();
    }

    public void setModelNumber(String modelNumber) {
        realmSet$modelNumber(modelNumber);
    }

    /**
     * Kept as text beside assetNumber; nothing here links the two.
     */
    public String getOldAssetNumber() {
        return realmGet$oldAssetNumber();
    }

    public void setOldAssetNumber(String oldAssetNumber) {
        realmSet$oldAssetNumber(oldAssetNumber);
    }

    /**
     * Returns 0 when no parent id has been set, the int default.
     */
    public int getParentAssetId() {
        return realmGet$parentAssetId();
    }

    public void setParentAssetId(int parentAssetId) {
        realmSet$parentAssetId(parentAssetId);
    }

    public String getParentAssetName() {
        return realmGet$parentAssetName();
    }

    public void setParentAssetName(String parentAssetName) {
        realmSet$parentAssetName(parentAssetName);
    }

    public String getParentAssetNumber() {
        return realmGet$parentAssetNumber();
    }

    public void setParentAssetNumber(String parentAssetNumber) {
        realmSet$parentAssetNumber(parentAssetNumber);
    }

    /**
     * Serial number, model and model number are free text, stored as given.
     */
    public String getSerialNumber() {
        return realmGet$serialNumber();
    }

    public void setSerialNumber(String serialNumber) {
        realmSet$serialNumber(serialNumber);
    }

    /**
     * Returns only the number; getStatusName gives the matching text as it was stored.
     */
    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public String getStatusName() {
        return realmGet$statusName();
    }

    public void setStatusName(String statusName) {
        realmSet$statusName(statusName);
    }

    public String getTimeZone() {
        return realmGet$timeZone();
    }

    public void setTimeZone(String timeZone) {
        realmSet$timeZone(timeZone);
    }

    /**
     * Creates an empty unmanaged list only when none exists; an existing list keeps its contents
     * and is appended to. Duplicates are allowed, so adding the same attachment twice lists it
     * twice.
     */
    public void addAttachment(Attachment attachment) {
        if (realmGet$attachments() == null)
            realmSet$attachments(new RealmList<Attachment>());
        realmGet$attachments().add(attachment);
    }

    /**
     * Follows the same steps as addAttachment, for the clients list.
     */
    public void addClient(ClientDetail clientDetail) {
        if (realmGet$clients() == null)
            realmSet$clients(new RealmList<ClientDetail>());
        realmGet$clients().add(clientDetail);
    }

    /**
     * Follows the same steps for custom fields. On a managed object the list getter returns the
     * stored list, so the null branch is skipped and the field is added there.
     */
    public void addCustomField(CustomField customField) {
        if (realmGet$customFields() == null)
            realmSet$customFields(new RealmList<CustomField>());
        realmGet$customFields().add(customField);
    }

    /**
     * The realmGet$ methods below return the fields as they are, with no defaults and no copies;
     * the getters above call them.
     */
    @Override
    public AssetCustody realmGet$assetCustody() {
        return assetCustody;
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

    /**
     * Returns the list object itself, so a caller that adds to it changes this asset's
     * attachments.
     */
    @Override
    public RealmList<Attachment> realmGet$attachments() {
        return attachments;
    }

    @Override
    public int realmGet$category1Id() {
        return category1Id;
    }

    @Override
    public String realmGet$category1Name() {
        return category1Name;
    }

    @Override
    public int realmGet$category2Id() {
        return category2Id;
    }

    @Override
    public String realmGet$category2Name() {
        return category2Name;
    }

    @Override
    public int realmGet$category3Id() {
        return category3Id;
    }

    @Override
    public String realmGet$category3Name() {
        return category3Name;
    }

    @Override
    public int realmGet$category4Id() {
        return category4Id;
    }

    @Override
    public String realmGet$category4Name() {
        return category4Name;
    }

    @Override
    public int realmGet$clientDetailId() {
        return clientDetailId;
    }

    @Override
    public RealmList<ClientDetail> realmGet$clients() {
        return clients;
    }

    @Override
    public int realmGet$custodianId() {
        return custodianId;
    }

    @Override
    public RealmList<CustomField> realmGet$customFields() {
        return customFields;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    /**
     * A plain field read; 0.0 until set.
     */
    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public int realmGet$location1Id() {
        return location1Id;
    }

    @Override
    public String realmGet$location1Name() {
        return location1Name;
    }

    @Override
    public int realmGet$location2Id() {
        return location2Id;
    }

    @Override
    public String realmGet$location2Name() {
        return location2Name;
    }

    @Override
    public int realmGet$location3Id() {
        return location3Id;
    }

    @Override
    public String realmGet$location3Name() {
        return location3Name;
    }

    @Override
    public int realmGet$location4Id() {
        return location4Id;
    }

    @Override
    public String realmGet$location4Name() {
        return location4Name;
    }

    @Override
    public int realmGet$locationLevel1Id() {
        return locationLevel1Id;
    }

    @Override
    public String realmGet$locationLevel1Name() {
        return locationLevel1Name;
    }

    @Override
    public int realmGet$locationLevel2Id() {
        return locationLevel2Id;
    }

    @Override
    public String realmGet$locationLevel2Name() {
        return locationLevel2Name;
    }

    @Override
    public int realmGet$locationLevel3Id() {
        return locationLevel3Id;
    }

    @Override
    public String realmGet$locationLevel3Name() {
        return locationLevel3Name;
    }

    @Override
    public int realmGet$locationLevel4Id() {
        return locationLevel4Id;
    }

    @Override
    public String realmGet$locationLevel4Name() {
        return locationLevel4Name;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public int realmGet$manufacturerId() {
        return manufacturerId;
    }

    @Override
    public String realmGet$model() {
        return model;
    }

    @Override
    public String realmGet$modelNumber() {
        return modelNumber;
    }

    @Override
    public String realmGet$oldAssetNumber() {
        return oldAssetNumber;
    }

    @Override
    public int realmGet$parentAssetId() {
        return parentAssetId;
    }

    @Override
    public String realmGet$parentAssetName() {
        return parentAssetName;
    }

    @Override
    public String realmGet$parentAssetNumber() {
        return parentAssetNumber;
    }

    @Override
    public String realmGet$serialNumber() {
        return serialNumber;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$statusName() {
        return statusName;
    }

    @Override
    public String realmGet$timeZone() {
        return timeZone;
    }

    /**
     * The realmSet$ methods below assign the fields with no checks. Null is stored as given for
     * the object and string fields, and a list passed in is kept, not copied.
     */
    @Override
    public void realmSet$assetCustody(AssetCustody value) {
        this.assetCustody = value;
    }

    /**
     * Writes the key field directly. Realm enforces the primary-key rule only on a managed object,
     * so here any int is accepted.
     */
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

    /**
     * Keeps the caller's list itself, which is also the list addAttachment appends to afterwards.
     */
    @Override
    public void realmSet$attachments(RealmList<Attachment> value) {
        this.attachments = value;
    }

    @Override
    public void realmSet$category1Id(int value) {
        this.category1Id = value;
    }

    @Override
    public void realmSet$category1Name(String value) {
        this.category1Name = value;
    }

    @Override
    public void realmSet$category2Id(int value) {
        this.category2Id = value;
    }

    @Override
    public void realmSet$category2Name(String value) {
        this.category2Name = value;
    }

    @Override
    public void realmSet$category3Id(int value) {
        this.category3Id = value;
    }

    @Override
    public void realmSet$category3Name(String value) {
        this.category3Name = value;
    }

    @Override
    public void realmSet$category4Id(int value) {
        this.category4Id = value;
    }

    @Override
    public void realmSet$category4Name(String value) {
        this.category4Name = value;
    }

    @Override
    public void realmSet$clientDetailId(int value) {
        this.clientDetailId = value;
    }

    @Override
    public void realmSet$clients(RealmList<ClientDetail> value) {
        this.clients = value;
    }

    @Override
    public void realmSet$custodianId(int value) {
        this.custodianId = value;
    }

    @Override
    public void realmSet$customFields(RealmList<CustomField> value) {
        this.customFields = value;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$latitude(double value) {
        this.latitude = value;
    }

    @Override
    public void realmSet$location1Id(int value) {
        this.location1Id = value;
    }

    @Override
    public void realmSet$location1Name(String value) {
        this.location1Name = value;
    }

    @Override
    public void realmSet$location2Id(int value) {
        this.location2Id = value;
    }

    @Override
    public void realmSet$location2Name(String value) {
        this.location2Name = value;
    }

    @Override
    public void realmSet$location3Id(int value) {
        this.location3Id = value;
    }

    @Override
    public void realmSet$location3Name(String value) {
        this.location3Name = value;
    }

    @Override
    public void realmSet$location4Id(int value) {
        this.location4Id = value;
    }

    @Override
    public void realmSet$location4Name(String value) {
        this.location4Name = value;
    }

    @Override
    public void realmSet$locationLevel1Id(int value) {
        this.locationLevel1Id = value;
    }

    @Override
    public void realmSet$locationLevel1Name(String value) {
        this.locationLevel1Name = value;
    }

    @Override
    public void realmSet$locationLevel2Id(int value) {
        this.locationLevel2Id = value;
    }

    @Override
    public void realmSet$locationLevel2Name(String value) {
        this.locationLevel2Name = value;
    }

    @Override
    public void realmSet$locationLevel3Id(int value) {
        this.locationLevel3Id = value;
    }

    @Override
    public void realmSet$locationLevel3Name(String value) {
        this.locationLevel3Name = value;
    }

    @Override
    public void realmSet$locationLevel4Id(int value) {
        this.locationLevel4Id = value;
    }

    @Override
    public void realmSet$locationLevel4Name(String value) {
        this.locationLevel4Name = value;
    }

    /**
     * Like latitude, longitude takes any double.
     */
    @Override
    public void realmSet$longitude(double value) {
        this.longitude = value;
    }

    @Override
    public void realmSet$manufacturerId(int value) {
        this.manufacturerId = value;
    }

    @Override
    public void realmSet$model(String value) {
        this.model = value;
    }

    @Override
    public void realmSet$modelNumber(String value) {
        this.modelNumber = value;
    }

    @Override
    public void realmSet$oldAssetNumber(String value) {
        this.oldAssetNumber = value;
    }

    @Override
    public void realmSet$parentAssetId(int value) {
        this.parentAssetId = value;
    }

    @Override
    public void realmSet$parentAssetName(String value) {
        this.parentAssetName = value;
    }

    @Override
    public void realmSet$parentAssetNumber(String value) {
        this.parentAssetNumber = value;
    }

    @Override
    public void realmSet$serialNumber(String value) {
        this.serialNumber = value;
    }

    @Override
    public void realmSet$status(int value) {
        this.status = value;
    }

    @Override
    public void realmSet$statusName(String value) {
        this.statusName = value;
    }

    /**
     * Last setter; timeZone accepts null like the other strings.
     */
    @Override
    public void realmSet$timeZone(String value) {
        this.timeZone = value;
    }
}

/*
 * Stores the full record of one asset transfer as a Realm model: the transfer's number, type,
 * status, reason and dates, the asset and its parent, the custodian and assignee, the current
 * location, the target location across four levels, the linked work request and work order, and a
 * list of attachments. Every public getter and setter delegates to a realmGet$ or realmSet$
 * accessor, which a managed proxy overrides to read and write the database; on an unmanaged copy
 * the accessors touch the plain fields. addAttachment is the only method with logic: it creates
 * the attachment list on first use and appends to it. The class is also Serializable, so an
 * unmanaged instance can pass through Java serialization.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_TransferDetailsRealmProxyInterface;

/**
 * The details of one asset transfer, with its attachments.
 */
public class TransferDetails extends RealmObject
        implements java.io.Serializable, sge_aladdin_cmms_database_entity_realm_TransferDetailsRealmProxyInterface {
    /**
     * transferId is the primary key, so Realm keeps at most one stored transfer per id; an
     * instance whose id is never set carries 0, which every other such instance shares.
     */
    @PrimaryKey
    private int transferId;
    private String cancelReason;
    /**
     * transferDateTime and transferDateTimeString are separate Strings set independently; neither
     * is derived from the other, so a caller that changes one must also set the other for them to
     * agree.
     */
    private String transferDateTimeString;
    private String transferToLocation3Name;
    /**
     * custodianName and custodianNameString are two stored texts with no link between them, and
     * custodianId is a third, separate int; none is filled from the others.
     */
    private String custodianName;
    private int custodianId;
    private String custodianNameString;
    /**
     * assignedTo is a String here, unlike the int assignedTo of Reconciliation, so a value from
     * one cannot be stored in the other without conversion; assignedToName holds the display text
     * apart from it.
     */
    private String assignedTo;
    /**
     * The target location is held as four id and name pairs, one per level; each id and name is
     * set on its own, and nothing checks that a name matches its id or that the levels form one
     * path.
     */
    private String transferToLocation1Name;
    /**
     * The current location is held as text only, with one name per level plus a single
     * currentLocation string and no ids.
     */
    private String currentLocationLevel1NameString;
    /**
     * attachments stays null on an unmanaged instance until a list is set or addAttachment is
     * called, so readers of getAttachments must allow for null; a managed object's list from Realm
     * is never null.
     */
    private RealmList<Attachment> attachments;
    /**
     * assetId and parentAssetId are plain ints, with assetIdString as separate text; an unset id
     * reads as 0.
     */
    private int assetId;
    private String department;
    private String currentLocationLevel2NameString;
    private int parentAssetId;
    private String assetIdString;
    private String currentLocationLevel3NameString;
    private String currentLocationLevel4NameString;
    /**
     * transferDateTime is stored as text, so comparisons in queries order it as a string, not by
     * time.
     */
    private String transferDateTime;
    private int transferToLocation1Id;
    /**
     * email and employeeNumber are stored as text with no format check.
     */
    private String email;
    private String employeeNumber;
    private String transferNumber;
    private int transferToLocation2Id;
    private String assignedToName;
    private int companyId;
    private String currentLocation;
    private String transferToLocation2Name;
    private int transferToLocation4Id;
    private String transferToLocation4Name;
    private String transferReason;
    /**
     * woCompletionRemarks and cancelReason are free texts stored as given; both empty and null are
     * accepted.
     */
    private String woCompletionRemarks;
    private int transferTypeId;
    /**
     * workRequestId is a plain int with no link to a stored work request object; an unset value
     * reads as 0.
     */
    private int workRequestId;
    private int transferToLocation3Id;
    /**
     * workOrderId is the only long id in the class and the other ids are ints, so passing it where
     * an int id is expected needs a narrowing cast, which can lose values above Integer.MAX_VALUE.
     */
    private long workOrderId;
    /**
     * statusId and transferTypeId are raw ints with no check on their range.
     */
    private int statusId;

    /**
     * Realm needs a public no-argument constructor to create its proxies; every field starts at 0
     * or null, attachments included.
     */
    public TransferDetails() {
    }

    public int getTransferId() {
        return realmGet$transferId();
    }

    /**
     * Once Realm manages the object, its primary key cannot be changed, so set the id before
     * copying the instance into Realm.
     */
    public void setTransferId(int transferId) {
        realmSet$transferId(transferId);
    }

    public String getCancelReason() {
        return realmGet$cancelReason();
    }

    public void setCancelReason(String cancelReason) {
        realmSet$cancelReason(cancelReason);
    }

    public String getTransferDateTimeString() {
        return realmGet$transferDateTimeString();
    }

    public void setTransferDateTimeString(String transferDateTimeString) {
        realmSet$transferDateTimeString(transferDateTimeString);
    }

    public String getTransferToLocation3Name() {
        return realmGet$transferToLocation3Name();
    }

    public void setTransferToLocation3Name(String transferToLocation3Name) {
        realmSet$transferToLocation3Name(transferToLocation3Name);
    }

    public String getCustodianName() {
        return realmGet$custodianName();
    }

    public void setCustodianName(String custodianName) {
        realmSet$custodianName(custodianName);
    }

    public int getCustodianId() {
        return realmGet$custodianId();
    }

    public void setCustodianId(int custodianId) {
        realmSet$custodianId(custodianId);
    }

    public String getCustodianNameString() {
        return realmGet$custodianNameString();
    }

    public void setCustodianNameString(String custodianNameString) {
        realmSet$custodianNameString(custodianNameString);
    }

    public String getAssignedTo() {
        return realmGet$assignedTo();
    }

    public void setAssignedTo(String assignedTo) {
        realmSet$assignedTo(assignedTo);
    }

    public String getTransferToLocation1Name() {
        return realmGet$transferToLocation1Name();
    }

    public void setTransferToLocation1Name(String transferToLocation1Name) {
        realmSet$transferToLocation1Name(transferToLocation1Name);
    }

    public String getCurrentLocationLevel1NameString() {
        return realmGet$currentLocationLevel1NameString();
    }

    public void setCurrentLocationLevel1NameString(String currentLocationLevel1NameString) {
        realmSet$currentLocationLevel1NameString(currentLocationLevel1NameString);
    }

    /**
     * Returns the list itself, not a copy: adding to or removing from it changes this transfer's
     * attachments, and on a managed object those changes need an open write transaction.
     */
    public RealmList<Attachment> getAttachments() {
        return realmGet$attachments();
    }

    /**
     * Replaces the whole list by reference; passing null leaves the transfer with no list, which
     * addAttachment later recreates.
     */
    public void setAttachments(RealmList<Attachment> attachments) {
        realmSet$attachments(attachments);
    }

    public int getAssetId() {
        return realmGet$assetId();
    }

    public void setAssetId(int assetId) {
        realmSet$assetId(assetId);
    }

    public String getDepartment() {
        return realmGet$department();
    }

    public void setDepartment(String department) {
        realmSet$department(department);
    }

    public String getCurrentLocationLevel2NameString() {
        return realmGet$currentLocationLevel2NameString();
    }

    public void setCurrentLocationLevel2NameString(String currentLocationLevel2NameString) {
        realmSet$currentLocationLevel2NameString(currentLocationLevel2NameString);
    }

    public int getParentAssetId() {
        return realmGet$parentAssetId();
    }

    public void setParentAssetId(int parentAssetId) {
        realmSet$parentAssetId(parentAssetId);
    }

    public String getAssetIdString() {
        return realmGet$assetIdString();
    }

    public void setAssetIdString(String assetIdString) {
        realmSet$assetIdString(assetIdString);
    }

    public String getCurrentLocationLevel3NameString() {
        return realmGet$currentLocationLevel3NameString();
    }

    public void setCurrentLocationLevel3NameString(String currentLocationLevel3NameString) {
        realmSet$currentLocationLevel3NameString(currentLocationLevel3NameString);
    }

    public String getCurrentLocationLevel4NameString() {
        return realmGet$currentLocationLevel4NameString();
    }

    public void setCurrentLocationLevel4NameString(String currentLocationLevel4NameString) {
        realmSet$currentLocationLevel4NameString(currentLocationLevel4NameString);
    }

    public String getTransferDateTime() {
        return realmGet$transferDateTime();
    }

    public void setTransferDateTime(String transferDateTime) {
        realmSet$transferDateTime(transferDateTime);
    }

    public int getTransferToLocation1Id() {
        return realmGet$transferToLocation1Id();
    }

    public void setTransferToLocation1Id(int transferToLocation1Id) {
        realmSet$transferToLocation1Id(transferToLocation1Id);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getEmployeeNumber() {
        return realmGet$employeeNumber();
    }

    public void setEmployeeNumber(String employeeNumber) {
        realmSet$employeeNumber(employeeNumber);
    }

    public String getTransferNumber() {
        return realmGet$transferNumber();
    }

    public void setTransferNumber(String transferNumber) {
        realmSet$transferNumber(transferNumber);
    }

    public int getTransferToLocation2Id() {
        return realmGet$transferToLocation2Id();
    }

    public void setTransferToLocation2Id(int transferToLocation2Id) {
        realmSet$transferToLocation2Id(transferToLocation2Id);
    }

    public String getAssignedToName() {
        return realmGet$assignedToName();
    }

    public void setAssignedToName(String assignedToName) {
        realmSet$assignedToName(assignedToName);
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(int companyId) {
        realmSet$companyId(companyId);
    }

    public String getCurrentLocation() {
        return realmGet$currentLocation();
    }

    public void setCurrentLocation(String currentLocation) {
        realmSet$currentLocation(currentLocation);
    }

    public String getTransferToLocation2Name() {
        return realmGet$transferToLocation2Name();
    }

    public void setTransferToLocation2Name(String transferToLocation2Name) {
        realmSet$transferToLocation2Name(transferToLocation2Name);
    }

    public int getTransferToLocation4Id() {
        return realmGet$transferToLocation4Id();
    }

    public void setTransferToLocation4Id(int transferToLocation4Id) {
        realmSet$transferToLocation4Id(transferToLocation4Id);
    }

    public String getTransferToLocation4Name() {
        return realmGet$transferToLocation4Name();
    }

    public void setTransferToLocation4Name(String transferToLocation4Name) {
        realmSet$transferToLocation4Name(transferToLocation4Name);
    }

    public String getTransferReason() {
        return realmGet$transferReason();
    }

    public void setTransferReason(String transferReason) {
        realmSet$transferReason(transferReason);
    }

    public String getWoCompletionRemarks() {
        return realmGet$woCompletionRemarks();
    }

    public void setWoCompletionRemarks(String woCompletionRemarks) {
        realmSet$woCompletionRemarks(woCompletionRemarks);
    }

    public int getTransferTypeId() {
        return realmGet$transferTypeId();
    }

    public void setTransferTypeId(int transferTypeId) {
        realmSet$transferTypeId(transferTypeId);
    }

    public int getWorkRequestId() {
        return realmGet$workRequestId();
    }

    public void setWorkRequestId(int workRequestId) {
        realmSet$workRequestId(workRequestId);
    }

    public int getTransferToLocation3Id() {
        return realmGet$transferToLocation3Id();
    }

    public void setTransferToLocation3Id(int transferToLocation3Id) {
        realmSet$transferToLocation3Id(transferToLocation3Id);
    }

    public long getWorkOrderId() {
        return realmGet$workOrderId();
    }

    public void setWorkOrderId(long workOrderId) {
        realmSet$workOrderId(workOrderId);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        realmSet$statusId(statusId);
    }

    /**
     * Appends one attachment, creating the list first when it is null. On a fresh unmanaged
     * transfer, the first call finds null, sets a new empty RealmList and adds to it, giving size
     * 1; a second call reuses that list, giving size 2. The same attachment added twice appears
     * twice, since no duplicate check is made.
     */
    public void addAttachment(Attachment attachment) {
        // The null check is needed because an unmanaged instance has no list until one is set, and
        // calling add on null would throw NullPointerException.
        if (realmGet$attachments() == null)
            realmSet$attachments(new RealmList<Attachment>());
        // Re-reading through realmGet$attachments rather than the field makes the add reach the
        // stored list when this is a managed proxy; on a managed object this call must run inside
        // a write transaction.
        realmGet$attachments().add(attachment);
    }

    /**
     * The realmGet$ methods fulfil the proxy interface; here each returns its field unchanged, and
     * only a managed subclass redirects them to storage.
     */
    @Override
    public int realmGet$transferId() {
        return transferId;
    }

    @Override
    public String realmGet$cancelReason() {
        return cancelReason;
    }

    @Override
    public String realmGet$transferDateTimeString() {
        return transferDateTimeString;
    }

    @Override
    public String realmGet$transferToLocation3Name() {
        return transferToLocation3Name;
    }

    @Override
    public String realmGet$custodianName() {
        return custodianName;
    }

    @Override
    public int realmGet$custodianId() {
        return custodianId;
    }

    @Override
    public String realmGet$custodianNameString() {
        return custodianNameString;
    }

    @Override
    public String realmGet$assignedTo() {
        return assignedTo;
    }

    @Override
    public String realmGet$transferToLocation1Name() {
        return transferToLocation1Name;
    }

    @Override
    public String realmGet$currentLocationLevel1NameString() {
        return currentLocationLevel1NameString;
    }

    /**
     * Returns the field reference, so on an unmanaged instance this is null until a list is set.
     */
    @Override
    public RealmList<Attachment> realmGet$attachments() {
        return attachments;
    }

    @Override
    public int realmGet$assetId() {
        return assetId;
    }

    @Override
    public String realmGet$department() {
        return department;
    }

    @Override
    public String realmGet$currentLocationLevel2NameString() {
        return currentLocationLevel2NameString;
    }

    @Override
    public int realmGet$parentAssetId() {
        return parentAssetId;
    }

    @Override
    public String realmGet$assetIdString() {
        return assetIdString;
    }

    @Override
    public String realmGet$currentLocationLevel3NameString() {
        return currentLocationLevel3NameString;
    }

    @Override
    public String realmGet$currentLocationLevel4NameString() {
        return currentLocationLevel4NameString;
    }

    @Override
    public String realmGet$transferDateTime() {
        return transferDateTime;
    }

    @Override
    public int realmGet$transferToLocation1Id() {
        return transferToLocation1Id;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$employeeNumber() {
        return employeeNumber;
    }

    @Override
    public String realmGet$transferNumber() {
        return transferNumber;
    }

    @Override
    public int realmGet$transferToLocation2Id() {
        return transferToLocation2Id;
    }

    @Override
    public String realmGet$assignedToName() {
        return assignedToName;
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public String realmGet$currentLocation() {
        return currentLocation;
    }

    @Override
    public String realmGet$transferToLocation2Name() {
        return transferToLocation2Name;
    }

    @Override
    public int realmGet$transferToLocation4Id() {
        return transferToLocation4Id;
    }

    @Override
    public String realmGet$transferToLocation4Name() {
        return transferToLocation4Name;
    }

    @Override
    public String realmGet$transferReason() {
        return transferReason;
    }

    @Override
    public String realmGet$woCompletionRemarks() {
        return woCompletionRemarks;
    }

    @Override
    public int realmGet$transferTypeId() {
        return transferTypeId;
    }

    @Override
    public int realmGet$workRequestId() {
        return workRequestId;
    }

    @Override
    public int realmGet$transferToLocation3Id() {
        return transferToLocation3Id;
    }

    /**
     * Returns the long field as is, with no narrowing here.
     */
    @Override
    public long realmGet$workOrderId() {
        return workOrderId;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    /**
     * The realmSet$ methods only assign their field, with no validation: null Strings, negative
     * ints and zero ids are all kept as passed.
     */
    @Override
    public void realmSet$transferId(int value) {
        // On an unmanaged copy this key can be changed freely; the value present when the object
        // is inserted decides which stored row it becomes or replaces.
        this.transferId = value;
    }

    @Override
    public void realmSet$cancelReason(String value) {
        this.cancelReason = value;
    }

    @Override
    public void realmSet$transferDateTimeString(String value) {
        this.transferDateTimeString = value;
    }

    @Override
    public void realmSet$transferToLocation3Name(String value) {
        this.transferToLocation3Name = value;
    }

    @Override
    public void realmSet$custodianName(String value) {
        this.custodianName = value;
    }

    @Override
    public void realmSet$custodianId(int value) {
        this.custodianId = value;
    }

    @Override
    public void realmSet$custodianNameString(String value) {
        this.custodianNameString = value;
    }

    @Override
    public void realmSet$assignedTo(String value) {
        this.assignedTo = value;
    }

    @Override
    public void realmSet$transferToLocation1Name(String value) {
        this.transferToLocation1Name = value;
    }

    @Override
    public void realmSet$currentLocationLevel1NameString(String value) {
        this.currentLocationLevel1NameString = value;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list show up in
     * this object while it is unmanaged.
     */
    @Override
    public void realmSet$attachments(RealmList<Attachment> value) {
        this.attachments = value;
    }

    @Override
    public void realmSet$assetId(int value) {
        this.assetId = value;
    }

    @Override
    public void realmSet$department(String value) {
        this.department = value;
    }

    @Override
    public void realmSet$currentLocationLevel2NameString(String value) {
        this.currentLocationLevel2NameString = value;
    }

    @Override
    public void realmSet$parentAssetId(int value) {
        this.parentAssetId = value;
    }

    @Override
    public void realmSet$assetIdString(String value) {
        this.assetIdString = value;
    }

    @Override
    public void realmSet$currentLocationLevel3NameString(String value) {
        this.currentLocationLevel3NameString = value;
    }

    @Override
    public void realmSet$currentLocationLevel4NameString(String value) {
        this.currentLocationLevel4NameString = value;
    }

    @Override
    public void realmSet$transferDateTime(String value) {
        this.transferDateTime = value;
    }

    @Override
    public void realmSet$transferToLocation1Id(int value) {
        this.transferToLocation1Id = value;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public void realmSet$employeeNumber(String value) {
        this.employeeNumber = value;
    }

    @Override
    public void realmSet$transferNumber(String value) {
        this.transferNumber = value;
    }

    @Override
    public void realmSet$transferToLocation2Id(int value) {
        this.transferToLocation2Id = value;
    }

    @Override
    public void realmSet$assignedToName(String value) {
        this.assignedToName = value;
    }

    @Override
    public void realmSet$companyId(int value) {
        this.companyId = value;
    }

    @Override
    public void realmSet$currentLocation(String value) {
        this.currentLocation = value;
    }

    @Override
    public void realmSet$transferToLocation2Name(String value) {
        this.transferToLocation2Name = value;
    }

    @Override
    public void realmSet$transferToLocation4Id(int value) {
        this.transferToLocation4Id = value;
    }

    @Override
    public void realmSet$transferToLocation4Name(String value) {
        this.transferToLocation4Name = value;
    }

    @Override
    public void realmSet$transferReason(String value) {
        this.transferReason = value;
    }

    @Override
    public void realmSet$woCompletionRemarks(String value) {
        this.woCompletionRemarks = value;
    }

    @Override
    public void realmSet$transferTypeId(int value) {
        this.transferTypeId = value;
    }

    @Override
    public void realmSet$workRequestId(int value) {
        this.workRequestId = value;
    }

    @Override
    public void realmSet$transferToLocation3Id(int value) {
        this.transferToLocation3Id = value;
    }

    @Override
    public void realmSet$workOrderId(long value) {
        this.workOrderId = value;
    }

    /**
     * Like every setter here, this writes only the field on an unmanaged copy; on a managed proxy
     * the override writes to storage and needs a write transaction.
     */
    @Override
    public void realmSet$statusId(int value) {
        this.statusId = value;
    }
}

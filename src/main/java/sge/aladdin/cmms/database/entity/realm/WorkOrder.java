/*
 * Holds one work order as a Realm row keyed by workOrderId, with its request, asset, schedule,
 * meter, contract and period details and a list of allocated personnel. Public getters and setters
 * call realmGet$ and realmSet$ methods that read the plain fields here; for a stored order Realm's
 * proxy overrides them so the same calls reach the database. Type, status, priority and problem
 * type are each kept as display text and as an id, and no setter keeps the two in step.
 * addPersonnel is the only method with logic: it creates the personnel list on first use.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface;

/**
 * A work order of the work order lists, with its allocated personnel.
 */
public class WorkOrder extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface {
    /**
     * Primary key: a second order with the same workOrderId cannot be stored as a new row, and
     * Realm rejects changing it once the order is stored.
     */
    @PrimaryKey
    private int workOrderId;
    /**
     * A plain int copy of the request id; there is no Realm link to a request object.
     */
    private int workRequestId;
    /**
     * workOrderNumber and workRequestNumber are text kept apart from the int ids; nothing here
     * derives one from the other.
     */
    private String workOrderNumber;
    private String workRequestNumber;
    /**
     * Display text for type, status, priority and problem type; each has a matching id field below
     * that has to be set separately.
     */
    private String workType;
    private String workStatus;
    private String priority;
    private String problemType;
    /**
     * Ids for the four texts above; each reads as 0 until it is set.
     */
    private int workTypeId;
    private int workStatusId;
    private int priorityId;
    private int problemTypeId;
    private String assetName;
    private String assetNumber;
    private String location;
    private String problemDescription;
    /**
     * Times are held as text and are not parsed or checked in this class.
     */
    private String actualTime;
    private String estimatedTime;
    /**
     * Dates are text, so sorting a query on them compares strings, not instants.
     */
    private String scheduledDateString;
    /**
     * description and notes are separate from problemDescription; each has its own accessor pair.
     */
    private String description;
    private String notes;
    private String email;
    /**
     * Stays null on a new unmanaged order until setPersonnelList or addPersonnel fills it.
     */
    private RealmList<WorkOrderAllocatedPersonnel> personnelList;
    /**
     * Meter readings are text, so any arithmetic on them needs parsing by the caller; an empty or
     * non-numeric reading is not caught here.
     */
    private String currentAssetMeterReading;
    private String previousAssetMeterReading;
    private String createdDateString;
    /**
     * An int id of the creator; there is no link to a user object.
     */
    private int createdBy;
    /**
     * Field names from here on start with a capital letter; their realmGet$ and realmSet$ methods
     * keep that spelling, while the public accessors use lower-camel names such as
     * getCustomerRating.
     */
    private int CustomerRating;
    /**
     * PeriodName and PeriodId form a text and id pair, like the type and status fields, and are
     * set independently.
     */
    private String PeriodName;
    private int PeriodId;
    /**
     * Model, serial number, contract and CBSCode values are plain text copied onto the order;
     * there is no link to an asset or contract object.
     */
    private String Model;
    private String SerialNumber;
    private String ContractNo;
    private String ContractTitle;
    private String CBSCode;
    /**
     * Exposed as isPastWorkOrder and setPastWorkOrder, which call realmGet$IsPastWorkOrder and
     * realmSet$IsPastWorkOrder.
     */
    private boolean IsPastWorkOrder;

    public WorkOrder() {
    }

    /**
     * Reads through realmGet$ so that a stored order returns its database value rather than the
     * Java field.
     */
    public int getWorkOrderId() {
        return realmGet$workOrderId();
    }

    public void setWorkOrderId(int workOrderId) {
        realmSet$workOrderId(workOrderId);
    }

    /**
     * Returns the stored request id; an unset value reads as 0.
     */
    public int getWorkRequestId() {
        return realmGet$workRequestId();
    }

    public void setWorkRequestId(int workRequestId) {
        realmSet$workRequestId(workRequestId);
    }

    public String getWorkOrderNumber() {
        return realmGet$workOrderNumber();
    }

    public void setWorkOrderNumber(String workOrderNumber) {
        realmSet$workOrderNumber(workOrderNumber);
    }

    public String getWorkRequestNumber() {
        return realmGet$workRequestNumber();
    }

    public void setWorkRequestNumber(String workRequestNumber) {
        realmSet$workRequestNumber(workRequestNumber);
    }

    public String getWorkType() {
        return realmGet$workType();
    }

    public void setWorkType(String workType) {
        realmSet$workType(workType);
    }

    public String getWorkStatus() {
        return realmGet$workStatus();
    }

    public void setWorkStatus(String workStatus) {
        realmSet$workStatus(workStatus);
    }

    public String getPriority() {
        return realmGet$priority();
    }

    public void setPriority(String priority) {
        realmSet$priority(priority);
    }

    public String getProblemType() {
        return realmGet$problemType();
    }

    public void setProblemType(String problemType) {
        realmSet$problemType(problemType);
    }

    public int getWorkTypeId() {
        return realmGet$workTypeId();
    }

    public void setWorkTypeId(int workTypeId) {
        realmSet$workTypeId(workTypeId);
    }

    public int getWorkStatusId() {
        return realmGet$workStatusId();
    }

    public void setWorkStatusId(int workStatusId) {
        realmSet$workStatusId(workStatusId);
    }

    public int getPriorityId() {
        return realmGet$priorityId();
    }

    public void setPriorityId(int priorityId) {
        realmSet$priorityId(priorityId);
    }

    public int getProblemTypeId() {
        return realmGet$problemTypeId();
    }

    public void setProblemTypeId(int problemTypeId) {
        realmSet$problemTypeId(problemTypeId);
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

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public String getProblemDescription() {
        return realmGet$problemDescription();
    }

    public void setProblemDescription(String problemDescription) {
        realmSet$problemDescription(problemDescription);
    }

    public String getActualTime() {
        return realmGet$actualTime();
    }

    public void setActualTime(String actualTime) {
        realmSet$actualTime(actualTime);
    }

    public String getEstimatedTime() {
        return realmGet$estimatedTime();
    }

    public void setEstimatedTime(String estimatedTime) {
        realmSet$estimatedTime(estimatedTime);
    }

    public String getScheduledDateString() {
        return realmGet$scheduledDateString();
    }

    public void setScheduledDateString(String scheduledDateString) {
        realmSet$scheduledDateString(scheduledDateString);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    /**
     * On an unmanaged order this can return null; a caller that only needs to add one person
     * should use addPersonnel.
     */
    public RealmList<WorkOrderAllocatedPersonnel> getPersonnelList() {
        return realmGet$personnelList();
    }

    /**
     * Replaces the whole list; on an unmanaged order, passing null clears it, and the next
     * addPersonnel then starts a new list.
     */
    public void setPersonnelList(RealmList<WorkOrderAllocatedPersonnel> personnelList) {
        realmSet$personnelList(personnelList);
    }

    /**
     * Returns the reading text unchanged; the previous reading sits in its own field, and nothing
     * here compares the two.
     */
    public String getCurrentAssetMeterReading() {
        return realmGet$currentAssetMeterReading();
    }

    public void setCurrentAssetMeterReading(String currentAssetMeterReading) {
        realmSet$currentAssetMeterReading(currentAssetMeterReading);
    }

    public String getPreviousAssetMeterReading() {
        return realmGet$previousAssetMeterReading();
    }

    public void setPreviousAssetMeterReading(String previousAssetMeterReading) {
        realmSet$previousAssetMeterReading(previousAssetMeterReading);
    }

    public String getCreatedDateString() {
        return realmGet$createdDateString();
    }

    public void setCreatedDateString(String createdDateString) {
        realmSet$createdDateString(createdDateString);
    }

    public int getCreatedBy() {
        return realmGet$createdBy();
    }

    public void setCreatedBy(int createdBy) {
        realmSet$createdBy(createdBy);
    }

    /**
     * The rating is a raw int; no range is checked.
     */
    public int getCustomerRating() {
        return realmGet$CustomerRating();
    }

    public void setCustomerRating(int CustomerRating) {
        realmSet$CustomerRating(CustomerRating);
    }

    public String getPeriodName() {
        return realmGet$PeriodName();
    }

    public void setPeriodName(String PeriodName) {
        realmSet$PeriodName(PeriodName);
    }

    public int getPeriodId() {
        return realmGet$PeriodId();
    }

    public void setPeriodId(int PeriodId) {
        realmSet$PeriodId(PeriodId);
    }

    public String getModel() {
        return realmGet$Model();
    }

    public void setModel(String Model) {
        realmSet$Model(Model);
    }

    public String getSerialNumber() {
        return realmGet$SerialNumber();
    }

    public void setSerialNumber(String SerialNumber) {
        realmSet$SerialNumber(SerialNumber);
    }

    public String getContractNo() {
        return realmGet$ContractNo();
    }

    public void setContractNo(String ContractNo) {
        realmSet$ContractNo(ContractNo);
    }

    public String getContractTitle() {
        return realmGet$ContractTitle();
    }

    public void setContractTitle(String ContractTitle) {
        realmSet$ContractTitle(ContractTitle);
    }

    public String getCBSCode() {
        return realmGet$CBSCode();
    }

    public void setCBSCode(String CBSCode) {
        realmSet$CBSCode(CBSCode);
    }

    public boolean isPastWorkOrder() {
        return realmGet$IsPastWorkOrder();
    }

    public void setPastWorkOrder(boolean pastWorkOrder) {
        realmSet$IsPastWorkOrder(pastWorkOrder);
    }

    /**
     * For example, on a new order addPersonnel(a) finds the list null, creates it and leaves [a];
     * a second call with b leaves [a, b].
     */
    public void addPersonnel(WorkOrderAllocatedPersonnel workOrderAllocatedPersonnel) {
        // A new unmanaged order has no list yet, so one is created before adding; without this the
        // first add would throw a NullPointerException.
        if (realmGet$personnelList() == null)
            realmSet$personnelList(new RealmList<WorkOrderAllocatedPersonnel>());
        // Appends at the end and allows duplicates, so the same person added twice appears twice;
        // on a stored order this must run inside a Realm write transaction.
        realmGet$personnelList().add(workOrderAllocatedPersonnel);
    }

    /**
     * The realmGet$ methods below implement the proxy interface and just return the fields; each
     * name follows its field exactly, capitals included, because the interface is declared per
     * field.
     */
    @Override
    public int realmGet$workOrderId() {
        return workOrderId;
    }

    @Override
    public int realmGet$workRequestId() {
        return workRequestId;
    }

    @Override
    public String realmGet$workOrderNumber() {
        return workOrderNumber;
    }

    @Override
    public String realmGet$workRequestNumber() {
        return workRequestNumber;
    }

    @Override
    public String realmGet$workType() {
        return workType;
    }

    @Override
    public String realmGet$workStatus() {
        return workStatus;
    }

    @Override
    public String realmGet$priority() {
        return priority;
    }

    @Override
    public String realmGet$problemType() {
        return problemType;
    }

    @Override
    public int realmGet$workTypeId() {
        return workTypeId;
    }

    @Override
    public int realmGet$workStatusId() {
        return workStatusId;
    }

    @Override
    public int realmGet$priorityId() {
        return priorityId;
    }

    @Override
    public int realmGet$problemTypeId() {
        return problemTypeId;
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
    public String realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$problemDescription() {
        return problemDescription;
    }

    @Override
    public String realmGet$actualTime() {
        return actualTime;
    }

    @Override
    public String realmGet$estimatedTime() {
        return estimatedTime;
    }

    @Override
    public String realmGet$scheduledDateString() {
        return scheduledDateString;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    /**
     * Returns the field as is, null included; the null check in addPersonnel depends on that.
     */
    @Override
    public RealmList<WorkOrderAllocatedPersonnel> realmGet$personnelList() {
        return personnelList;
    }

    @Override
    public String realmGet$currentAssetMeterReading() {
        return currentAssetMeterReading;
    }

    @Override
    public String realmGet$previousAssetMeterReading() {
        return previousAssetMeterReading;
    }

    @Override
    public String realmGet$createdDateString() {
        return createdDateString;
    }

    @Override
    public int realmGet$createdBy() {
        return createdBy;
    }

    /**
     * Backs getCustomerRating; an unset rating reads as 0.
     */
    @Override
    public int realmGet$CustomerRating() {
        return CustomerRating;
    }

    @Override
    public String realmGet$PeriodName() {
        return PeriodName;
    }

    @Override
    public int realmGet$PeriodId() {
        return PeriodId;
    }

    @Override
    public String realmGet$Model() {
        return Model;
    }

    @Override
    public String realmGet$SerialNumber() {
        return SerialNumber;
    }

    @Override
    public String realmGet$ContractNo() {
        return ContractNo;
    }

    @Override
    public String realmGet$ContractTitle() {
        return ContractTitle;
    }

    @Override
    public String realmGet$CBSCode() {
        return CBSCode;
    }

    /**
     * Backs isPastWorkOrder; an order never marked reads as false.
     */
    @Override
    public boolean realmGet$IsPastWorkOrder() {
        return IsPastWorkOrder;
    }

    /**
     * The realmSet$ methods below only assign the fields; none of them validates, trims or copies
     * its argument.
     */
    @Override
    public void realmSet$workOrderId(int value) {
        // On a stored order Realm's proxy overrides this and refuses a changed primary key.
        this.workOrderId = value;
    }

    @Override
    public void realmSet$workRequestId(int value) {
        this.workRequestId = value;
    }

    @Override
    public void realmSet$workOrderNumber(String value) {
        this.workOrderNumber = value;
    }

    @Override
    public void realmSet$workRequestNumber(String value) {
        this.workRequestNumber = value;
    }

    @Override
    public void realmSet$workType(String value) {
        this.workType = value;
    }

    @Override
    public void realmSet$workStatus(String value) {
        this.workStatus = value;
    }

    @Override
    public void realmSet$priority(String value) {
        this.priority = value;
    }

    @Override
    public void realmSet$problemType(String value) {
        this.problemType = value;
    }

    @Override
    public void realmSet$workTypeId(int value) {
        this.workTypeId = value;
    }

    @Override
    public void realmSet$workStatusId(int value) {
        this.workStatusId = value;
    }

    @Override
    public void realmSet$priorityId(int value) {
        this.priorityId = value;
    }

    @Override
    public void realmSet$problemTypeId(int value) {
        this.problemTypeId = value;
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
    public void realmSet$location(String value) {
        this.location = value;
    }

    @Override
    public void realmSet$problemDescription(String value) {
        this.problemDescription = value;
    }

    @Override
    public void realmSet$actualTime(String value) {
        this.actualTime = value;
    }

    @Override
    public void realmSet$estimatedTime(String value) {
        this.estimatedTime = value;
    }

    @Override
    public void realmSet$scheduledDateString(String value) {
        this.scheduledDateString = value;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$notes(String value) {
        this.notes = value;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    /**
     * Keeps the given list reference itself, so on an unmanaged order later changes to that list
     * show up in this order.
     */
    @Override
    public void realmSet$personnelList(RealmList<WorkOrderAllocatedPersonnel> value) {
        this.personnelList = value;
    }

    @Override
    public void realmSet$currentAssetMeterReading(String value) {
        this.currentAssetMeterReading = value;
    }

    @Override
    public void realmSet$previousAssetMeterReading(String value) {
        this.previousAssetMeterReading = value;
    }

    @Override
    public void realmSet$createdDateString(String value) {
        this.createdDateString = value;
    }

    @Override
    public void realmSet$createdBy(int value) {
        this.createdBy = value;
    }

    /**
     * Keeps the capitalised field name; the public setCustomerRating forwards here.
     */
    @Override
    public void realmSet$CustomerRating(int value) {
        this.CustomerRating = value;
    }

    @Override
    public void realmSet$PeriodName(String value) {
        this.PeriodName = value;
    }

    @Override
    public void realmSet$PeriodId(int value) {
        this.PeriodId = value;
    }

    @Override
    public void realmSet$Model(String value) {
        this.Model = value;
    }

    @Override
    public void realmSet$SerialNumber(String value) {
        this.SerialNumber = value;
    }

    @Override
    public void realmSet$ContractNo(String value) {
        this.ContractNo = value;
    }

    @Override
    public void realmSet$ContractTitle(String value) {
        this.ContractTitle = value;
    }

    @Override
    public void realmSet$CBSCode(String value) {
        this.CBSCode = value;
    }

    @Override
    public void realmSet$IsPastWorkOrder(boolean value) {
        this.IsPastWorkOrder = value;
    }
}

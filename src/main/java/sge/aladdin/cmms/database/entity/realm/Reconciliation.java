/*
 * Holds one reconciliation record as a Realm model: asset counts, who it is assigned to, who
 * created and last modified it, its dates as text, its number and a status caption. Each public
 * getter and setter delegates to the matching realmGet$ or realmSet$ method. A Realm-managed proxy
 * overrides those methods to read and write the database, while an unmanaged instance just uses
 * the plain fields. So code should go through the accessors rather than the fields, which a
 * managed object does not fill.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface;

/**
 * One asset reconciliation of the reconciliation list.
 */
public class Reconciliation extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface {
    /**
     * assetCount, reconciledAssetCount and discrepancy are each stored as given; nothing in this
     * class derives one from another or checks that reconciledAssetCount stays within assetCount.
     */
    private int assetCount;
    /**
     * assignedTo and createdBy are ints stored apart from the matching userName strings; setting
     * one never updates the other.
     */
    private int assignedTo;
    private String assignedToUserName;
    private int createdBy;
    private String createdByUserName;
    /**
     * Dates are kept as plain Strings with no parsing or format check here, so sorting or
     * comparing them in a query works on the text, not on time.
     */
    private String createdDate;
    private int discrepancy;
    private String modifiedByUserName;
    private String modifiedDate;
    private int reconciledAssetCount;
    private String reconciliationDateString;
    /**
     * reconciliationId is the primary key, so Realm keeps at most one stored object per value; an
     * instance whose id was never set carries 0, so several such instances would collide on that
     * key.
     */
    @PrimaryKey
    private int reconciliationId;
    private String reconciliationNumber;
    private String statusCaption;

    /**
     * Realm needs a public no-argument constructor to build its proxy objects; fields start at 0
     * or null.
     */
    public Reconciliation() {
    }

    /**
     * Reads via realmGet$assetCount so that on a managed object the value comes from the database
     * rather than from the field.
     */
    public int getAssetCount() {
        return realmGet$assetCount();
    }

    public void setAssetCount(int assetCount) {
        realmSet$assetCount(assetCount);
    }

    public int getAssignedTo() {
        return realmGet$assignedTo();
    }

    public void setAssignedTo(int assignedTo) {
        realmSet$assignedTo(assignedTo);
    }

    public String getAssignedToUserName() {
        return realmGet$assignedToUserName();
    }

    public void setAssignedToUserName(String assignedToUserName) {
        realmSet$assignedToUserName(assignedToUserName);
    }

    public int getCreatedBy() {
        return realmGet$createdBy();
    }

    public void setCreatedBy(int createdBy) {
        realmSet$createdBy(createdBy);
    }

    public String getCreatedByUserName() {
        return realmGet$createdByUserName();
    }

    public void setCreatedByUserName(String createdByUserName) {
        realmSet$createdByUserName(createdByUserName);
    }

    public String getCreatedDate() {
        return realmGet$createdDate();
    }

    public void setCreatedDate(String createdDate) {
        realmSet$createdDate(createdDate);
    }

    public int getDiscrepancy() {
        return realmGet$discrepancy();
    }

    public void setDiscrepancy(int discrepancy) {
        realmSet$discrepancy(discrepancy);
    }

    public String getModifiedByUserName() {
        return realmGet$modifiedByUserName();
    }

    public void setModifiedByUserName(String modifiedByUserName) {
        realmSet$modifiedByUserName(modifiedByUserName);
    }

    public String getModifiedDate() {
        return realmGet$modifiedDate();
    }

    public void setModifiedDate(String modifiedDate) {
        realmSet$modifiedDate(modifiedDate);
    }

    public int getReconciledAssetCount() {
        return realmGet$reconciledAssetCount();
    }

    public void setReconciledAssetCount(int reconciledAssetCount) {
        realmSet$reconciledAssetCount(reconciledAssetCount);
    }

    public String getReconciliationDateString() {
        return realmGet$reconciliationDateString();
    }

    public void setReconciliationDateString(String reconciliationDateString) {
        realmSet$reconciliationDateString(reconciliationDateString);
    }

    public int getReconciliationId() {
        return realmGet$reconciliationId();
    }

    /**
     * Realm rejects a change to the primary key of an object it already manages, so set the id
     * before the object is stored.
     */
    public void setReconciliationId(int reconciliationId) {
        realmSet$reconciliationId(reconciliationId);
    }

    public String getReconciliationNumber() {
        return realmGet$reconciliationNumber();
    }

    public void setReconciliationNumber(String reconciliationNumber) {
        realmSet$reconciliationNumber(reconciliationNumber);
    }

    public String getStatusCaption() {
        return realmGet$statusCaption();
    }

    public void setStatusCaption(String statusCaption) {
        realmSet$statusCaption(statusCaption);
    }

    /**
     * The realmGet$ methods fulfil the proxy interface; in this class each one only returns its
     * field, and the managed subclass is what swaps in database reads.
     */
    @Override
    public int realmGet$assetCount() {
        return assetCount;
    }

    @Override
    public int realmGet$assignedTo() {
        return assignedTo;
    }

    @Override
    public String realmGet$assignedToUserName() {
        return assignedToUserName;
    }

    @Override
    public int realmGet$createdBy() {
        return createdBy;
    }

    @Override
    public String realmGet$createdByUserName() {
        return createdByUserName;
    }

    @Override
    public String realmGet$createdDate() {
        return createdDate;
    }

    @Override
    public int realmGet$discrepancy() {
        return discrepancy;
    }

    @Override
    public String realmGet$modifiedByUserName() {
        return modifiedByUserName;
    }

    @Override
    public String realmGet$modifiedDate() {
        return modifiedDate;
    }

    @Override
    public int realmGet$reconciledAssetCount() {
        return reconciledAssetCount;
    }

    @Override
    public String realmGet$reconciliationDateString() {
        return reconciliationDateString;
    }

    @Override
    public int realmGet$reconciliationId() {
        return reconciliationId;
    }

    @Override
    public String realmGet$reconciliationNumber() {
        return reconciliationNumber;
    }

    @Override
    public String realmGet$statusCaption() {
        return statusCaption;
    }

    /**
     * The realmSet$ methods only assign the field and do no validation, so null Strings and any
     * int, negatives included, are kept as passed.
     */
    @Override
    public void realmSet$assetCount(int value) {
        this.assetCount = value;
    }

    @Override
    public void realmSet$assignedTo(int value) {
        this.assignedTo = value;
    }

    @Override
    public void realmSet$assignedToUserName(String value) {
        this.assignedToUserName = value;
    }

    @Override
    public void realmSet$createdBy(int value) {
        this.createdBy = value;
    }

    @Override
    public void realmSet$createdByUserName(String value) {
        this.createdByUserName = value;
    }

    @Override
    public void realmSet$createdDate(String value) {
        this.createdDate = value;
    }

    @Override
    public void realmSet$discrepancy(int value) {
        this.discrepancy = value;
    }

    @Override
    public void realmSet$modifiedByUserName(String value) {
        this.modifiedByUserName = value;
    }

    @Override
    public void realmSet$modifiedDate(String value) {
        this.modifiedDate = value;
    }

    @Override
    public void realmSet$reconciledAssetCount(int value) {
        this.reconciledAssetCount = value;
    }

    @Override
    public void realmSet$reconciliationDateString(String value) {
        this.reconciliationDateString = value;
    }

    @Override
    public void realmSet$reconciliationId(int value) {
        // On an unmanaged instance this just changes the key value that will be used when the
        // object is later inserted.
        this.reconciliationId = value;
    }

    @Override
    public void realmSet$reconciliationNumber(String value) {
        this.reconciliationNumber = value;
    }

    @Override
    public void realmSet$statusCaption(String value) {
        this.statusCaption = value;
    }
}

/*
 * Stores one reconciliation as a Realm object keyed by reconciliationId, with scalar counts,
 * status codes and date text, plus three to-many links to ReconciliationUser, ReconciliationStatus
 * and ReconciliationAssetStatus objects. The scalar accessors read and write fields directly, with
 * no validation or derivation. Each add method creates its list on first use when the field is
 * null, then appends, so callers can add items without first calling the list setter. Items
 * already in a list are kept, and nothing here rejects duplicates.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ReconciliationDetails extends RealmObject {

    /**
     * Realm primary key, so a second object with the same id refers to the same stored row;
     * copyToRealmOrUpdate replaces it, while copyToRealm rejects the duplicate.
     */
    @PrimaryKey
    private int reconciliationId;
    private int companyId;
    private String assetIdStringRecon;
    private String reconciliationNumber;
    /**
     * Both date fields are plain strings; nothing in this class parses them or keeps them in step.
     */
    private String reconciliationDate;
    private String reconciliationDateString;
    private int assignedTo;
    /**
     * assetCount and reconciledAssetCount are separate ints; no code here ties one to the other or
     * checks their range.
     */
    private int assetCount;
    private int reconciledAssetCount;
    /**
     * status, reconStatus and statusId are stored independently; setting one does not update the
     * others.
     */
    private int status;
    private String reconStatus;
    private int discrepancy;
    private int statusId;
    private int createdBy;
    private int modifiedBy;

    /**
     * Realm stores these as links to other Realm objects. On an unmanaged instance each list stays
     * null until it is set or first added to.
     */
    private RealmList<ReconciliationUser> userList;
    private RealmList<ReconciliationStatus> statusList;
    private RealmList<ReconciliationAssetStatus> assetStatusList;

    public int getReconciliationId() {
        return reconciliationId;
    }

    public void setReconciliationId(int reconciliationId) {
        this.reconciliationId = reconciliationId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getAssetIdStringRecon() {
        return assetIdStringRecon;
    }

    public void setAssetIdStringRecon(String assetIdStringRecon) {
        this.assetIdStringRecon = assetIdStringRecon;
    }

    public String getReconciliationNumber() {
        return reconciliationNumber;
    }

    public void setReconciliationNumber(String reconciliationNumber) {
        this.reconciliationNumber = reconciliationNumber;
    }

    public String getReconciliationDate() {
        return reconciliationDate;
    }

    public void setReconciliationDate(String reconciliationDate) {
        this.reconciliationDate = reconciliationDate;
    }

    public String getReconciliationDateString() {
        return reconciliationDateString;
    }

    public void setReconciliationDateString(String reconciliationDateString) {
        this.reconciliationDateString = reconciliationDateString;
    }

    public int getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(int assignedTo) {
        this.assignedTo = assignedTo;
    }

    public int getAssetCount() {
        return assetCount;
    }

    public void setAssetCount(int assetCount) {
        this.assetCount = assetCount;
    }

    public int getReconciledAssetCount() {
        return reconciledAssetCount;
    }

    public void setReconciledAssetCount(int reconciledAssetCount) {
        this.reconciledAssetCount = reconciledAssetCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReconStatus() {
        return reconStatus;
    }

    public void setReconStatus(String reconStatus) {
        this.reconStatus = reconStatus;
    }

    public int getDiscrepancy() {
        return discrepancy;
    }

    public void setDiscrepancy(int discrepancy) {
        this.discrepancy = discrepancy;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public RealmList<ReconciliationUser> getUserList() {
        return userList;
    }

    public void setUserList(RealmList<ReconciliationUser> userList) {
        this.userList = userList;
    }

    /**
     * Leaves userList non-null and empty, either by creating a new list when it is absent or by
     * clearing the existing list in place.
     */
    private void initUserList() {
        if (this.userList == null) {
            this.userList = new RealmList<>();
        } else {
            this.userList.clear();
        }
    }

    /**
     * Appends to the end of userList and creates the list first when it is null. Adding the same
     * user twice leaves two entries, so the size goes 0 → 1 → 2.
     */
    public void addReconciliationUser(ReconciliationUser reconciliationUser) {
        if (this.userList == null) {
            initUserList();
        }

        userList.add(reconciliationUser);
    }

    public RealmList<ReconciliationStatus> getStatusList() {
        return statusList;
    }

    public void setStatusList(RealmList<ReconciliationStatus> statusList) {
        this.statusList = statusList;
    }

    /**
     * Same contract as initUserList, for statusList.
     */
    private void initStatusList() {
        if (this.statusList == null) {
            this.statusList = new RealmList<>();
        } else {
            this.statusList.clear();
        }
    }

    /**
     * Appends to statusList and creates it when it is null; earlier entries are kept and
     * duplicates are not checked.
     */
    public void addReconciliationStatus(ReconciliationStatus reconciliationStatus) {
        if (this.statusList == null) {
            initStatusList();
        }

        statusList.add(reconciliationStatus);
    }

    public RealmList<ReconciliationAssetStatus> getAssetStatusList() {
        return assetStatusList;
    }

    public void setAssetStatusList(RealmList<ReconciliationAssetStatus> assetStatusList) {
        this.assetStatusList = assetStatusList;
    }

    /**
     * Same contract as initUserList, for assetStatusList.
     */
    private void initAssetStatusList() {
        if (this.assetStatusList == null) {
            this.assetStatusList = new RealmList<>();
        } else {
            this.assetStatusList.clear();
        }
    }

    /**
     * Appends to assetStatusList and creates it when it is null; earlier entries are kept and
     * duplicates are not checked.
     */
    public void addReconciliationAssetStatus(ReconciliationAssetStatus reconciliationAssetStatus) {
        if (this.assetStatusList == null) {
            initAssetStatusList();
        }

        assetStatusList.add(reconciliationAssetStatus);
    }
}

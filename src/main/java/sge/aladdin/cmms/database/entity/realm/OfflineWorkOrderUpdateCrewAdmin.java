/*
 * Keeps the same work order update data as OfflineWorkOrderUpdateCrew, field for field, but as its
 * own Realm class. Its records therefore sit in a separate table, and their workOrderId keys never
 * clash with those of the other class. Each object holds a completion flag, a user id and linked
 * User, contact, problem, signature and remark text, spare parts, a time zone, contract settings,
 * deleted file ids and names, a linked WorkOrderDetail, an editable flag and a name. The
 * constructor gives the three lists empty starting values; the rest is getters and setters.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OfflineWorkOrderUpdateCrewAdmin extends RealmObject {

    /**
     * Only one stored record exists per workOrderId, and an unset key is 0.
     */
    @PrimaryKey
    private int workOrderId;
    private boolean isCompletePage;
    private int userId;
    private String nameInCharge;
    private String contactNo;
    private String problemDesc;
    private String signFileName;
    private String remarks;
    private RealmList<WorkOrderSparePart> sparePartList;
    private String timeZone;
    /**
     * This flag and contractServiceId below are separate fields, and nothing checks one against
     * the other. A service id of 0 is also what an unset id reads as.
     */
    private boolean isContractManagementEnabled;
    private int contractServiceId;
    /**
     * Deleted file ids and names live in two unlinked lists, with no check that they line up.
     */
    private RealmList<Integer> deletedFileIds;
    private RealmList<String> deletedFileNames;
    private User user;
    private WorkOrderDetail workOrderDetail;
    private boolean isWoEditable;
    private String name;

    /**
     * Realm requires this public no-argument constructor. Without the list setup here, a new
     * unmanaged object would return null from the three list getters.
     */
    public OfflineWorkOrderUpdateCrewAdmin() {
        setSparePartList(new RealmList<>());
        setDeletedFileIds(new RealmList<>());
        setDeletedFileNames(new RealmList<>());
    }

    /* ****************************************************************************************************************
     *                                                  Getter Setter
     * **************************************************************************************************************** */

    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public boolean isCompletePage() {
        return isCompletePage;
    }

    public void setCompletePage(boolean completePage) {
        isCompletePage = completePage;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNameInCharge() {
        return nameInCharge;
    }

    public void setNameInCharge(String nameInCharge) {
        this.nameInCharge = nameInCharge;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getSignFileName() {
        return signFileName;
    }

    public void setSignFileName(String signFileName) {
        this.signFileName = signFileName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isContractManagementEnabled() {
        return isContractManagementEnabled;
    }

    public void setContractManagementEnabled(boolean contractManagementEnabled) {
        isContractManagementEnabled = contractManagementEnabled;
    }

    public int getContractServiceId() {
        return contractServiceId;
    }

    public void setContractServiceId(int contractServiceId) {
        this.contractServiceId = contractServiceId;
    }

    public RealmList<WorkOrderSparePart> getSparePartList() {
        return sparePartList;
    }

    public void setSparePartList(RealmList<WorkOrderSparePart> sparePartList) {
        this.sparePartList = sparePartList;
    }

    public RealmList<Integer> getDeletedFileIds() {
        return deletedFileIds;
    }

    public void setDeletedFileIds(RealmList<Integer> deletedFileIds) {
        this.deletedFileIds = deletedFileIds;
    }

    public RealmList<String> getDeletedFileNames() {
        return deletedFileNames;
    }

    public void setDeletedFileNames(RealmList<String> deletedFileNames) {
        this.deletedFileNames = deletedFileNames;
    }

    /**
     * This returns null when no User has been linked.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WorkOrderDetail getWorkOrderDetail() {
        return workOrderDetail;
    }

    /**
     * This links the given WorkOrderDetail to the record. On a stored object it must run inside a
     * write transaction.
     */
    public void setWorkOrderDetail(WorkOrderDetail workOrderDetail) {
        this.workOrderDetail = workOrderDetail;
    }

    public boolean isWoEditable() {
        return isWoEditable;
    }

    public void setWoEditable(boolean woEditable) {
        isWoEditable = woEditable;
    }
}

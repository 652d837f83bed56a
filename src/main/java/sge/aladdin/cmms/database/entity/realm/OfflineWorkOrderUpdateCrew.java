/*
 * Stores one Realm object per work order, holding work order update data: a completion flag, a
 * user id and a linked User, contact and problem text, a signature file name, remarks, spare
 * parts, a time zone, contract settings, lists of deleted file ids and names, a linked
 * WorkOrderDetail, an editable flag and a name. Because workOrderId is the primary key, a second
 * update saved for the same work order meets the existing record instead of adding a new one. The
 * constructor seeds the three list fields, and the rest is plain getters and setters.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OfflineWorkOrderUpdateCrew extends RealmObject {

    /**
     * This key is unique per stored object. If it is left unset it is 0, so every object saved
     * without setting it shares that one key.
     */
    @PrimaryKey
    private int workOrderId;
    private boolean isCompletePage;
    /**
     * This id is kept apart from the user link below, and nothing in this class keeps the two in
     * step.
     */
    private int userId;
    private String nameInCharge;
    private String contactNo;
    private String problemDesc;
    private String signFileName;
    private String remarks;
    /**
     * In a stored object this is a list of links to WorkOrderSparePart objects, not copies of
     * their fields.
     */
    private RealmList<WorkOrderSparePart> sparePartList;
    private String timeZone;
    private boolean isContractManagementEnabled;
    private int contractServiceId;
    /**
     * Ids and names of deleted files are held in two separate lists. This class does not tie an id
     * to a name or check that the two lists have the same length.
     */
    private RealmList<Integer> deletedFileIds;
    private RealmList<String> deletedFileNames;
    private User user;
    private WorkOrderDetail workOrderDetail;
    private boolean isWoEditable;
    private String name;

    /**
     * Realm needs this public no-argument constructor. Filling the lists here means a new
     * unmanaged object hands out empty lists rather than null.
     */
    public OfflineWorkOrderUpdateCrew() {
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

    /**
     * This returns the object's own list, so items added through the result change this record.
     * Once the object is stored, such changes must happen inside a write transaction.
     */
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

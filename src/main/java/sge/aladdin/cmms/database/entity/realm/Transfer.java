/*
 * Persists one asset transfer record in Realm, keyed by its transfer number string rather than its
 * numeric transferId. It keeps both a numeric statusId and a textual transferStatus, stores the
 * timestamp as a preformatted string, and holds up to four destination location names in separate
 * columns. Every setter writes only its own field, so whoever fills the object must keep paired
 * values consistent.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Transfer extends RealmObject {
    /**
     * Primary key: two transfers with the same number map to one Realm row even when their
     * transferId values differ.
     */
    @PrimaryKey
    private String transferNo;
    private int transferId;
    /**
     * Held as text, so sorting or filtering by this field compares strings character by character
     * rather than by time.
     */
    private String transferDateTimeString;
    private String transferType;
    private String transferStatus;
    private String currentLocation;
    /**
     * Custodian, employee number and department are independent strings with no link to an
     * employee record in this class.
     */
    private String custodianName;
    private String employeeNumber;
    private String department;
    /**
     * Four fixed slots for destination location names. A transfer that fills fewer leaves the rest
     * null, and there is no fifth slot.
     */
    private String transferredLocation1Name;
    private String transferredLocation2Name;
    private String transferredLocation3Name;
    private String transferredLocation4Name;
    /**
     * Kept apart from transferStatus: setStatusId leaves the text status untouched, and
     * setTransferStatus leaves this id untouched.
     */
    private int statusId;
    private String assignedTo;
    private String transferReason;

    /**
     * Public no-argument constructor that Realm uses to create instances when reading rows.
     */
    public Transfer() {
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public String getTransferNo() {
        return transferNo;
    }

    public void setTransferNo(String transferNo) {
        this.transferNo = transferNo;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getTransferDateTimeString() {
        return transferDateTimeString;
    }

    public void setTransferDateTimeString(String transferDateTimeString) {
        this.transferDateTimeString = transferDateTimeString;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getTransferredLocation1Name() {
        return transferredLocation1Name;
    }

    public void setTransferredLocation1Name(String transferredLocation1Name) {
        this.transferredLocation1Name = transferredLocation1Name;
    }

    public String getTransferredLocation2Name() {
        return transferredLocation2Name;
    }

    public void setTransferredLocation2Name(String transferredLocation2Name) {
        this.transferredLocation2Name = transferredLocation2Name;
    }

    public String getTransferredLocation3Name() {
        return transferredLocation3Name;
    }

    public void setTransferredLocation3Name(String transferredLocation3Name) {
        this.transferredLocation3Name = transferredLocation3Name;
    }

    public String getTransferredLocation4Name() {
        return transferredLocation4Name;
    }

    public void setTransferredLocation4Name(String transferredLocation4Name) {
        this.transferredLocation4Name = transferredLocation4Name;
    }


    public String getCustodianName() {
        return custodianName;
    }

    public void setCustodianName(String custodianName) {
        this.custodianName = custodianName;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getTransferReason() {
        return transferReason;
    }

    public void setTransferReason(String transferReason) {
        this.transferReason = transferReason;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }
}

/*
 * Holds one work request's details as a Realm record keyed by workRequestId, and lets the same
 * record be passed between Android components as a Parcel. writeToParcel writes the fields and the
 * Parcel constructor reads them back; both must use the same sequence, and CREATOR connects them
 * for the platform. Attachments live in a RealmList that can be filled from a Parcel, replaced
 * through setAttachments, or grown one at a time through addAttachment, which creates the list on
 * first use.
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class WorkRequestDetail extends RealmObject implements Parcelable {
    /**
     * Realm uses this as the primary key, so two stored objects with the same id refer to the same
     * record.
     */
    @PrimaryKey
    private int workRequestId;
    private String workRequestNumber;
    private String firstName;
    private String lastName;
    private String fullName;
    private String address;
    private String country;
    private int countryId;
    private int ContractId;
    private String phoneNumber;
    private String email;
    private String createdDateString;
    private int workStatusId;
    private String workStatus;
    private int assetId;
    private String assetName;
    private String assetNumber;
    private int workTypeId;
    private int priorityId;
    private String priority;
    private String problemDescription;
    private String cancelReason;
    private String workRequestType;
    private int WorkOrderStatusId;
    private String WorkOrderStatus;


    // extra
    private AssetTransferDetails assetTransferDetails;
    /**
     * Stays null until something creates it: addAttachment, initAttachments, setAttachments, or a
     * parcel that carries at least one attachment.
     */
    private RealmList<Attachment> attachments;



    /**
     * Starts every String field as an empty string rather than null, so getters on a freshly built
     * object return "" instead of null; int fields, including ContractId and the status ids, start
     * at 0.
     */
    public WorkRequestDetail() {
        workRequestNumber = "";
        firstName = "";
        lastName = "";
        fullName = "";
        address = "";
        country = "";
        phoneNumber = "";
        email = "";
        createdDateString = "";
        workStatus = "";
        assetId = 0;
        assetName = "";
        assetNumber = "";
        priority = "";
        problemDescription = "";
        cancelReason = "";
        workRequestType = "";
        WorkOrderStatus = "";
    }

    /**
     * Rebuilds an object from the exact sequence that writeToParcel produced; any field added,
     * removed or reordered there must change here in the same place, or every later value is read
     * into the wrong field.
     */
    protected WorkRequestDetail(Parcel in) {
        workRequestId = in.readInt();
        // The work order status pair comes right after the id, not in declaration order, because
        // this must match the write side.
        WorkOrderStatusId = in.readInt();
        WorkOrderStatus = in.readString();
        workRequestNumber = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        fullName = in.readString();
        address = in.readString();
        country = in.readString();
        countryId = in.readInt();
        ContractId = in.readInt();
        phoneNumber = in.readString();
        email = in.readString();
        createdDateString = in.readString();
        workStatusId = in.readInt();
        workStatus = in.readString();
        assetId = in.readInt();
        assetName = in.readString();
        assetNumber = in.readString();
        workTypeId = in.readInt();
        priorityId = in.readInt();
        priority = in.readString();
        problemDescription = in.readString();
        cancelReason = in.readString();
        workRequestType = in.readString();
        // A null assetTransferDetails written by writeParcelable is read back as null.
        assetTransferDetails = in.readParcelable(AssetTransferDetails.class.getClassLoader());
        // The list is read into a plain ArrayList first and copied into a RealmList only if it has
        // entries.
        List<Attachment> attachmentList = new ArrayList<>();
        in.readList(attachmentList, Attachment.class.getClassLoader());
        // An empty list leaves attachments null. For example, an object written with an empty
        // RealmList comes back with attachments null, while one written with two attachments comes
        // back with a new RealmList of those two.
        if (!attachmentList.isEmpty()) {
            attachments = new RealmList<>();
            attachments.addAll(attachmentList);
        }
    }

    public int getWorkRequestId() {
        return workRequestId;
    }

    public void setWorkRequestId(int workRequestId) {
        this.workRequestId = workRequestId;
    }

    public String getWorkRequestNumber() {
        return workRequestNumber;
    }

    public void setWorkRequestNumber(String workRequestNumber) {
        this.workRequestNumber = workRequestNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getContractId() {
        return ContractId;
    }

    public void setContractId(int contractId) {
        ContractId = contractId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreatedDateString() {
        return createdDateString;
    }

    public void setCreatedDateString(String createdDateString) {
        this.createdDateString = createdDateString;
    }

    public int getWorkStatusId() {
        return workStatusId;
    }

    public void setWorkStatusId(int workStatusId) {
        this.workStatusId = workStatusId;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetNumber() {
        return assetNumber;
    }

    public void setAssetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    public int getWorkTypeId() {
        return workTypeId;
    }

    public void setWorkTypeId(int workTypeId) {
        this.workTypeId = workTypeId;
    }

    public int getPriorityId() {
        return priorityId;
    }

    public void setPriorityId(int priorityId) {
        this.priorityId = priorityId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getWorkRequestType() {
        return workRequestType;
    }

    public void setWorkRequestType(String workRequestType) {
        this.workRequestType = workRequestType;
    }

    public String getWorkOrderStatus() {
        return WorkOrderStatus;
    }

    public void setWorkOrderStatus(String workOrderStatus) {
        WorkOrderStatus = workOrderStatus;
    }

    public int getWorkOrderStatusId() {
        return WorkOrderStatusId;
    }

    public void setWorkOrderStatusId(int workOrderStatusId) {
        WorkOrderStatusId = workOrderStatusId;
    }

    public AssetTransferDetails getAssetTransferDetails() {
        return assetTransferDetails;
    }

    public void setAssetTransferDetails(AssetTransferDetails assetTransferDetails) {
        this.assetTransferDetails = assetTransferDetails;
    }

    public RealmList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(RealmList<Attachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * Ensures an empty attachment list exists. It creates the list when none exists, otherwise it
     * clears the current one in place, so any caller holding that same list sees it emptied.
     */
    public void initAttachments() {
        if (attachments == null) {
            attachments = new RealmList<>();
        } else {
            attachments.clear();
        }
    }

    /**
     * Lazily creates the list through initAttachments, so the first call on a null list yields a
     * list of one attachment rather than throwing.
     */
    public void addAttachment(Attachment attachment) {
        if (attachments == null) {
            initAttachments();
        }
        attachments.add(attachment);
    }

    /**
     * Returns 0 because the parcel does not carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact sequence the Parcel constructor reads them. The attachments
     * are copied into a plain ArrayList, and each Attachment must be a value that
     * Parcel.writeValue can handle.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(workRequestId);
        // Kept right after workRequestId to match the read side; moving it shifts every following
        // field.
        dest.writeInt(WorkOrderStatusId);
        dest.writeString(WorkOrderStatus);
        dest.writeString(workRequestNumber);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(fullName);
        dest.writeString(address);
        dest.writeString(country);
        dest.writeInt(countryId);
        dest.writeInt(ContractId);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeString(createdDateString);
        dest.writeInt(workStatusId);
        dest.writeString(workStatus);
        dest.writeInt(assetId);
        dest.writeString(assetName);
        dest.writeString(assetNumber);
        dest.writeInt(workTypeId);
        dest.writeInt(priorityId);
        dest.writeString(priority);
        dest.writeString(problemDescription);
        dest.writeString(cancelReason);
        dest.writeString(workRequestType);
        // writeParcelable records a null marker when assetTransferDetails is null, so the read
        // side gets null back.
        dest.writeParcelable(assetTransferDetails, flags);
        // an empty list is written when there are no attachments
        if (attachments == null || attachments.isEmpty())
            dest.writeList(new ArrayList<>(0));
        else
            dest.writeList(new ArrayList<>(attachments));
    }

    /**
     * The Android Parcelable contract requires this static CREATOR; it rebuilds objects through
     * the Parcel constructor.
     */
    public static final Creator<WorkRequestDetail> CREATOR = new Creator<WorkRequestDetail>() {
        @Override
        public WorkRequestDetail createFromParcel(Parcel in) {
            return new WorkRequestDetail(in);
        }

        @Override
        public WorkRequestDetail[] newArray(int size) {
            return new WorkRequestDetail[size];
        }
    };
}

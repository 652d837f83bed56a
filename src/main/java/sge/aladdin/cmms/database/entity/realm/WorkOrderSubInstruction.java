/*
 * Realm-persisted sub-instruction of a work order, which can also be passed between Android
 * components as a Parcelable. Its primary key is a string built from the work order, main
 * instruction and sub-instruction ids. The three id setters rebuild that key each time they run.
 * Parcel writing and reading use one fixed field order, so both sides must change together.
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WorkOrderSubInstruction extends RealmObject implements Parcelable {

    // Derived from the three ids; no public accessors.
    @PrimaryKey
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String key;

    private int workOrderId;
    private int mainInstructionId;
    private int subInstructionId;
    private int status;
    private String remark;

    private int attachmentId;
    private int attachmentParentId;
    private String attachmentName;
    private String attachmentAzureName;
    private String attachmentUrl;
    private String fileExtension;
    private String fileSize;

    /**
     * These capitalised fields get Lombok accessors like the rest; the boolean below instead uses
     * the hand-written pair further down.
     */
    private int ReferenceId;
    private boolean FromWorkRequest;
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private boolean IsAssetAttachment;

    /**
     * Realm needs a public no-argument constructor. The key stays null until one of the id setters
     * runs.
     */
    public WorkOrderSubInstruction() {

    }

    // Primary key is "workOrderId_mainInstructionId_subInstructionId".
    private void setKey() {
        // Example: workOrderId 12, mainInstructionId 3, subInstructionId 7 give "12_3_7". Ids not
        // yet set count as 0, so setting only workOrderId 12 gives "12_0_0".
        this.key = this.workOrderId + "_" + this.mainInstructionId + "_" + this.subInstructionId;
    }

    /**
     * Each id setter replaces Lombok's generated one so that the key always follows the latest
     * ids, whatever order they are set in.
     */
    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
        setKey();
    }

    public void setMainInstructionId(int mainInstructionId) {
        this.mainInstructionId = mainInstructionId;
        setKey();
    }

    public void setSubInstructionId(int subInstructionId) {
        this.subInstructionId = subInstructionId;
        setKey();
    }

    /**
     * Exposes IsAssetAttachment as isAssetAttachment/setAssetAttachment, since Lombok's accessors
     * for that field are turned off above.
     */
    public boolean isAssetAttachment() {
        return IsAssetAttachment;
    }

    public void setAssetAttachment(boolean assetAttachment) {
        this.IsAssetAttachment = assetAttachment;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The key is restored as written,
     * not rebuilt through setKey.
     */
    protected WorkOrderSubInstruction(Parcel in) {
        key = in.readString();
        workOrderId = in.readInt();
        mainInstructionId = in.readInt();
        subInstructionId = in.readInt();
        status = in.readInt();
        remark = in.readString();
        attachmentId = in.readInt();
        attachmentParentId = in.readInt();
        attachmentName = in.readString();
        attachmentAzureName = in.readString();
        attachmentUrl = in.readString();
        fileExtension = in.readString();
        fileSize = in.readString();
        ReferenceId = in.readInt();
        // Booleans travel as one byte each: any non-zero byte reads back as true.
        FromWorkRequest = in.readByte() != 0;
        IsAssetAttachment = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(workOrderId);
        dest.writeInt(mainInstructionId);
        dest.writeInt(subInstructionId);
        dest.writeInt(status);
        dest.writeString(remark);
        dest.writeInt(attachmentId);
        dest.writeInt(attachmentParentId);
        dest.writeString(attachmentName);
        dest.writeString(attachmentAzureName);
        dest.writeString(attachmentUrl);
        dest.writeString(fileExtension);
        dest.writeString(fileSize);
        dest.writeInt(ReferenceId);
        dest.writeByte((byte) (FromWorkRequest ? 1 : 0));
        dest.writeByte((byte) (IsAssetAttachment ? 1 : 0));
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<WorkOrderSubInstruction> CREATOR = new Creator<WorkOrderSubInstruction>() {
        @Override
        public WorkOrderSubInstruction createFromParcel(Parcel in) {
            return new WorkOrderSubInstruction(in);
        }

        @Override
        public WorkOrderSubInstruction[] newArray(int size) {
            return new WorkOrderSubInstruction[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

}

/*
 * Holds one attachment's metadata as a Realm row and lets the same object cross Android component
 * boundaries as a Parcelable or go through Java serialization. The Parcel constructor and
 * writeToParcel mirror each other field by field, and CREATOR is how Android reaches that
 * constructor. Unlike the other entities here it declares no primary key, so Realm's update-by-key
 * operations do not apply to it.
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * Realm entity class for offline storage
 * */
public class Attachment extends RealmObject implements Parcelable, java.io.Serializable {

    private int attachmentId;
    private int attachmentParentId;
    private String attachmentName;
    private String attachmentAzureName;
    private String attachmentUrl;
    private String fileExtension;
    /**
     * Size is kept as text, so no arithmetic or unit conversion happens here; whatever string is
     * set is stored and parceled unchanged.
     */
    private String fileSize;
    private int ReferenceId;
    /**
     * FromWorkRequest and IsAssetAttachment are declared mid-list but travel last in the parcel,
     * after attachmentType.
     */
    private boolean FromWorkRequest;
    private boolean IsAssetAttachment;
    private int subInstructionId;
    private int assetId;
    private String attachmentType;

    public Attachment() {
    }

    /**
     * Sets only the asset and sub-instruction ids; every other field keeps its Java default (0,
     * null or false) until a setter runs, and those defaults are what Realm stores if the object
     * is saved as is.
     */
    public Attachment(int assetId, int subInstructionId){
        setAssetId(assetId);
        setSubInstructionId(subInstructionId);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two ints, five strings, three
     * ints, one string, two booleans as bytes. Adding, removing or reordering a field on one side only shifts every later
     * read onto the wrong value.
     */
    protected Attachment(Parcel in) {
        setAttachmentId(in.readInt());
        setAttachmentParentId(in.readInt());
        setAttachmentName(in.readString());
        setAttachmentAzureName(in.readString());
        setAttachmentUrl(in.readString());
        setFileExtension(in.readString());
        setFileSize(in.readString());
        setReferenceId(in.readInt());
        setSubInstructionId(in.readInt());
        setAssetId(in.readInt());
        setAttachmentType(in.readString());
        setFromWorkRequest(in.readByte() != 0);
        setAssetAttachment(in.readByte() != 0);
    }

    /**
     * Android looks up this public static CREATOR by name when unparceling; createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls of the
     * requested length.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getAttachmentParentId() {
        return attachmentParentId;
    }

    public void setAttachmentParentId(int attachmentParentId) {
        this.attachmentParentId = attachmentParentId;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentAzureName() {
        return attachmentAzureName;
    }

    public void setAttachmentAzureName(String attachmentAzureName) {
        this.attachmentAzureName = attachmentAzureName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getReferenceId() {
        return ReferenceId;
    }

    public void setReferenceId(int referenceId) {
        ReferenceId = referenceId;
    }

    public boolean isFromWorkRequest() {
        return FromWorkRequest;
    }

    public void setFromWorkRequest(boolean fromWorkRequest) {
        FromWorkRequest = fromWorkRequest;
    }

    public boolean isAssetAttachment() {
        return IsAssetAttachment;
    }

    /**
     * The accessor names drop the Is prefix of the field IsAssetAttachment; the parcel code goes
     * through these accessors rather than the field.
     */
    public void setAssetAttachment(boolean assetAttachment) {
        IsAssetAttachment = assetAttachment;
    }

    public int getSubInstructionId() {
        return subInstructionId;
    }

    public void setSubInstructionId(int subInstructionId) {
        this.subInstructionId = subInstructionId;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors, only ints, strings and bytes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes through the getters in the fixed order the Parcel constructor reads. Each boolean
     * becomes a byte: true is written as 1 and read back as true since 1 != 0, and false is
     * written as 0. Null strings are allowed, as Parcel.writeString records null and readString
     * returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getAttachmentId());
        dest.writeInt(getAttachmentParentId());
        dest.writeString(getAttachmentName());
        dest.writeString(getAttachmentAzureName());
        dest.writeString(getAttachmentUrl());
        dest.writeString(getFileExtension());
        dest.writeString(getFileSize());
        dest.writeInt(getReferenceId());
        dest.writeInt(getSubInstructionId());
        dest.writeInt(getAssetId());
        dest.writeString(getAttachmentType());
        dest.writeByte((byte) (isFromWorkRequest() ? 1 : 0));
        dest.writeByte((byte) (isAssetAttachment() ? 1 : 0));
    }
}

/*
 * Holds one spare part line of a work order, stored in Realm keyed by sparePartId and passed
 * between Android components as a Parcelable. The line carries estimated and actual quantities,
 * stock figures, source and storage names, and a list of Attachment rows. The Parcel constructor
 * and writeToParcel move the twenty scalar fields in one fixed order and then the attachment list,
 * and CREATOR routes each incoming Parcel to that constructor. initAttachments and addAttachment
 * let callers build the attachment list without first checking it for null.
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;

public class WorkOrderSparePart extends RealmObject implements Parcelable {
    /**
     * Realm keeps sparePartId unique among stored rows, so two rows with the same sparePartId
     * cannot both be stored even when their workOrderId values differ.
     */
    @io.realm.annotations.PrimaryKey
    private int    sparePartId;                     //備品ID
    private int    workOrderActualSparePartId;      //作業オーダー実作業スペアパーツID（備品ID）
    private int    workOrderEstSparePartId;         //作業オーダー見積備品ID
    private int    workOrderId;
    /**
     * Quantities are doubles, so fractional amounts such as 2.5 are kept as they are. Nothing in
     * this class rounds them or checks them against quantityOnHand.
     */
    private double actualQuantity;                  //実数
    private double estimatedQuantity;               //見積数量
    private String uom;                             //uom code
    private String sparePartName;                   //部品名
    private double quantityOnHand;
    private double quantityOnHandActual;            //実数
    private int    assetId;
    private double quantityOnReserve;               //準備された数
    private double actualQuantityOnHand;            //利用可能数実数
    private boolean  checkFlag;     //チェックフラグ
    private String description;                   //備品種類記述
    /**
     * Cost is held as text, and this class does no numeric parsing of it.
     */
    private String itemCost;                      //コスト
    private int    sourceId;                      //原因ID
    private String sourceName;                    //原因名
    private String storeName;                     //倉庫名
    private String inventorylocationName;         //場所名
    /**
     * Null on an object built with the no-argument constructor until setAttachments,
     * initAttachments or addAttachment runs. An object rebuilt from a Parcel always has a list.
     */
    private RealmList<Attachment> attachments;

    /**
     * Realm needs this public no-argument constructor to create and load instances.
     */
    public WorkOrderSparePart() { }

    /**
     * Reads in exactly the order writeToParcel writes. The Parcel carries no field names, so any
     * reordered or added field must be changed in both places, or every later value shifts into
     * the wrong field.
     */
    protected WorkOrderSparePart(Parcel in) {
        sparePartId = in.readInt();
        workOrderActualSparePartId = in.readInt();
        workOrderEstSparePartId = in.readInt();
        workOrderId = in.readInt();
        actualQuantity = in.readDouble();
        estimatedQuantity = in.readDouble();
        uom = in.readString();
        sparePartName = in.readString();
        quantityOnHand = in.readDouble();
        quantityOnHandActual = in.readDouble();
        assetId = in.readInt();
        quantityOnReserve = in.readDouble();
        actualQuantityOnHand = in.readDouble();
        // One byte per flag, and any nonzero byte reads back as true.
        checkFlag = in.readByte() != 0;
        description = in.readString();
        itemCost = in.readString();
        sourceId = in.readInt();
        sourceName = in.readString();
        storeName = in.readString();
        inventorylocationName = in.readString();
        // The list is created before reading because readTypedList fills an existing list. Each
        // entry is rebuilt through Attachment.CREATOR, so the attachment count and contents come
        // from the Parcel.
        attachments = new RealmList<>();
        in.readTypedList(attachments, Attachment.CREATOR);
    }

    public int getSparePartId() {
        return sparePartId;
    }

    public void setSparePartId(int sparePartId) {
        this.sparePartId = sparePartId;
    }

    public int getWorkOrderActualSparePartId() {
        return workOrderActualSparePartId;
    }

    public void setWorkOrderActualSparePartId(int workOrderActualSparePartId) {
        this.workOrderActualSparePartId = workOrderActualSparePartId;
    }

    public int getWorkOrderEstSparePartId() {
        return workOrderEstSparePartId;
    }

    public void setWorkOrderEstSparePartId(int workOrderEstSparePartId) {
        this.workOrderEstSparePartId = workOrderEstSparePartId;
    }

    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public double getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(double actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public double getEstimatedQuantity() {
        return estimatedQuantity;
    }

    public void setEstimatedQuantity(double estimatedQuantity) {
        this.estimatedQuantity = estimatedQuantity;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getSparePartName() {
        return sparePartName;
    }

    public void setSparePartName(String sparePartName) {
        this.sparePartName = sparePartName;
    }

    public double getQuantityOnHand() {
        return quantityOnHand;
    }

    public void setQuantityOnHand(double quantityOnHand) {
        this.quantityOnHand = quantityOnHand;
    }

    public double getQuantityOnHandActual() {
        return quantityOnHandActual;
    }

    public void setQuantityOnHandActual(double quantityOnHandActual) {
        this.quantityOnHandActual = quantityOnHandActual;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public double getQuantityOnReserve() {
        return quantityOnReserve;
    }

    public void setQuantityOnReserve(double quantityOnReserve) {
        this.quantityOnReserve = quantityOnReserve;
    }

    public double getActualQuantityOnHand() {
        return actualQuantityOnHand;
    }

    public void setActualQuantityOnHand(double actualQuantityOnHand) {
        this.actualQuantityOnHand = actualQuantityOnHand;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getItemCost() {
        return itemCost;
    }

    public void setItemCost(String itemCost) {
        this.itemCost = itemCost;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getInventorylocationName() {
        return inventorylocationName;
    }

    public void setInventorylocationName(String inventorylocationName) {
        this.inventorylocationName = inventorylocationName;
    }

    public RealmList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(RealmList<Attachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * Leaves attachments as an empty list, either a new one when it was null or the existing one
     * cleared. On a Realm-managed row, clearing removes this row's links to the attachments and
     * must run inside a write transaction.
     */
    public void initAttachments() {
        if (attachments == null) {
            attachments = new RealmList<>();
        } else {
            attachments.clear();
        }
    }

    /**
     * Creates the list on first use, then appends. There is no duplicate check, so adding the same
     * Attachment twice leaves two entries.
     */
    public void addAttachment(Attachment attachment){
        if (attachments == null) {
            initAttachments();
        }

        attachments.add(attachment);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the same order the Parcel constructor reads them back.
        dest.writeInt(sparePartId);
        dest.writeInt(workOrderActualSparePartId);
        dest.writeInt(workOrderEstSparePartId);
        dest.writeInt(workOrderId);
        dest.writeDouble(actualQuantity);
        dest.writeDouble(estimatedQuantity);
        dest.writeString(uom);
        dest.writeString(sparePartName);
        dest.writeDouble(quantityOnHand);
        dest.writeDouble(quantityOnHandActual);
        dest.writeInt(assetId);
        dest.writeDouble(quantityOnReserve);
        dest.writeDouble(actualQuantityOnHand);
        // True is written as 1 and false as 0.
        dest.writeByte((byte) (checkFlag ? 1 : 0));
        dest.writeString(description);
        dest.writeString(itemCost);
        dest.writeInt(sourceId);
        dest.writeString(sourceName);
        dest.writeString(storeName);
        dest.writeString(inventorylocationName);
        // Writes the list after all scalar fields, each Attachment in its own parcel form, so the
        // reading side can rebuild it with Attachment.CREATOR.
        dest.writeTypedList(attachments);
    }

    @Override
    public int describeContents() {
        // Zero says the content carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the object, and
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<WorkOrderSparePart> CREATOR = new Creator<WorkOrderSparePart>() {
        @Override
        public WorkOrderSparePart createFromParcel(Parcel in) {
            return new WorkOrderSparePart(in);
        }

        @Override
        public WorkOrderSparePart[] newArray(int size) {
            return new WorkOrderSparePart[size];
        }
    };
}

/*
 * Holds one meter reading attached to a work order, stored as a Realm row keyed by id and passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel move the
 * same thirteen fields in the same order, and CREATOR hands each incoming Parcel to that
 * constructor, so the two lists must stay in step. The three booleans cross the Parcel as single
 * bytes.
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WorkOrderDetailMeterReading extends RealmObject implements Parcelable {
    /**
     * Realm keeps id unique among stored rows of this class, and once a Realm-managed row exists
     * its primary key value cannot be changed through setId.
     */
    @PrimaryKey
    private int     id;                      // 作業オーダー詳細メーター読み取りID
    private int     statusId;                // WORK_ORDER_STATUS_IDのレコードID
    private boolean isCanceled;              // キャンセルステータスを示す状態
    private boolean isCompleted;             // 完了ステータスを示す状態
    private boolean isFaulted;               // 失敗ステータスを示す状態
    private int     createOptions;
    private int     workOrderId;             // WORK_ORDER_IDのレコードID
    private int     meterReadingId;          // ASSET_METER_READINGIDのレコードID
    private String  assetName;               // 資産名
    private String  meterName;               // 資産メーター名
    private String  uom;                     // Uomコード
    /**
     * The reading date is kept as text, not as a date type, so nothing here parses it or checks
     * its format.
     */
    private String  readingDateString;       // 読み取り日付
    private double  meterReading;            // メータの読み取り値

    /**
     * Realm needs this public no-argument constructor to create and load instances.
     */
    public WorkOrderDetailMeterReading() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The Parcel carries no field
     * names, so a reordered or added field on one side shifts every later value; for example,
     * assetName would be read from meterName's slot.
     */
    protected WorkOrderDetailMeterReading(Parcel in) {
        id = in.readInt();
        statusId = in.readInt();
        // Any nonzero byte reads back as true, and writeToParcel only ever writes 1 or 0.
        isCanceled = in.readByte() != 0;
        isCompleted = in.readByte() != 0;
        isFaulted = in.readByte() != 0;
        createOptions = in.readInt();
        workOrderId = in.readInt();
        meterReadingId = in.readInt();
        assetName = in.readString();
        meterName = in.readString();
        uom = in.readString();
        readingDateString = in.readString();
        meterReading = in.readDouble();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatusId() {
        return statusId;
    }

    /**
     * On a Realm-managed instance, this setter and the others must run inside a write transaction.
     */
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public boolean isFaulted() {
        return isFaulted;
    }

    public void setFaulted(boolean faulted) {
        isFaulted = faulted;
    }

    public int getCreateOptions() {
        return createOptions;
    }

    public void setCreateOptions(int createOptions) {
        this.createOptions = createOptions;
    }

    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public int getMeterReadingId() {
        return meterReadingId;
    }

    public void setMeterReadingId(int meterReadingId) {
        this.meterReadingId = meterReadingId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getMeterName() {
        return meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getReadingDateString() {
        return readingDateString;
    }

    public void setReadingDateString(String readingDateString) {
        this.readingDateString = readingDateString;
    }

    public double getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(double meterReading) {
        this.meterReading = meterReading;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(statusId);
        // Each flag becomes one byte, true as 1 and false as 0, matching the != 0 test on reading.
        dest.writeByte((byte) (isCanceled      ? 1 : 0));
        dest.writeByte((byte) (isCompleted     ? 1 : 0));
        dest.writeByte((byte) (isFaulted       ? 1 : 0));
        dest.writeInt(createOptions);
        dest.writeInt(workOrderId);
        dest.writeInt(meterReadingId);
        dest.writeString(assetName);
        dest.writeString(meterName);
        dest.writeString(uom);
        dest.writeString(readingDateString);
        dest.writeDouble(meterReading);
    }

    @Override
    public int describeContents() {
        // Zero says the flattened content carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name when it unparcels the object, for
     * example from an Intent extra.
     */
    public static final Creator<WorkOrderDetailMeterReading> CREATOR = new Creator<WorkOrderDetailMeterReading>() {
        @Override
        public WorkOrderDetailMeterReading createFromParcel(Parcel in) {
            return new WorkOrderDetailMeterReading(in);
        }

        @Override
        public WorkOrderDetailMeterReading[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new WorkOrderDetailMeterReading[size];
        }
    };
}

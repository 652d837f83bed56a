/*
 * Keeps one person's allocation to a work order as a Realm row that can also be passed between
 * Android components as a Parcel. The public getters and setters go through the
 * realmGet$/realmSet$ accessors of the proxy interface. The Parcel constructor and writeToParcel
 * read and write the fields directly, so both must list the same twelve fields in the same order.
 * The key is built separately from the two ids by setKey(int, int).
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxyInterface;

import java.util.Locale;

/**
 * A member of personnel allocated to a work order; key is "workOrderId_personnelId".
 * It travels inside a WorkOrderDetail parcel.
 */
public class WorkOrderAllocatedPersonnel extends RealmObject
        implements Parcelable, sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxyInterface {
    /**
     * Realm primary key, unique among stored rows. It stays null until one of the setKey methods
     * runs.
     */
    @PrimaryKey
    private String key;
    /**
     * workOrderId and personnelId are the two parts of the key, but changing them through their
     * setters does not rebuild it; call setKey(int, int) again afterwards.
     */
    private int workOrderId;
    private int personnelId;
    private int userId;
    private String personnelName;
    /**
     * Both the StartDate and EndDate pairs are kept as plain text; nothing in this class parses,
     * formats or compares them.
     */
    private String StartDate;
    private String StartDateString;
    private String EndDate;
    private String EndDateString;
    /**
     * startStatus and TotalTimeInSeconds are plain ints stored as given, with no range check here.
     */
    private int startStatus;
    private int TotalTimeInSeconds;
    private String teamName;

    /**
     * Realm creates model instances without arguments, so an empty constructor has to exist once
     * the Parcel constructor is declared.
     */
    public WorkOrderAllocatedPersonnel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected WorkOrderAllocatedPersonnel(Parcel in) {
        // Reads five ints and seven strings back by position. One misplaced or missing read here
        // shifts every later value, so any change must be mirrored in writeToParcel.
        key = in.readString();
        workOrderId = in.readInt();
        personnelId = in.readInt();
        userId = in.readInt();
        personnelName = in.readString();
        StartDate = in.readString();
        StartDateString = in.readString();
        EndDate = in.readString();
        EndDateString = in.readString();
        startStatus = in.readInt();
        TotalTimeInSeconds = in.readInt();
        teamName = in.readString();
    }

    /**
     * Each getter and setter delegates to the matching realmGet$ or realmSet$ accessor instead of
     * touching the field itself.
     */
    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public int getWorkOrderId() {
        return realmGet$workOrderId();
    }

    public void setWorkOrderId(int workOrderId) {
        realmSet$workOrderId(workOrderId);
    }

    public int getPersonnelId() {
        return realmGet$personnelId();
    }

    public void setPersonnelId(int personnelId) {
        realmSet$personnelId(personnelId);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public String getPersonnelName() {
        return realmGet$personnelName();
    }

    public void setPersonnelName(String personnelName) {
        realmSet$personnelName(personnelName);
    }

    public String getStartDate() {
        return realmGet$StartDate();
    }

    public void setStartDate(String StartDate) {
        realmSet$StartDate(StartDate);
    }

    public String getStartDateString() {
        return realmGet$StartDateString();
    }

    public void setStartDateString(String StartDateString) {
        realmSet$StartDateString(StartDateString);
    }

    public String getEndDate() {
        return realmGet$EndDate();
    }

    public void setEndDate(String EndDate) {
        realmSet$EndDate(EndDate);
    }

    public String getEndDateString() {
        return realmGet$EndDateString();
    }

    public void setEndDateString(String EndDateString) {
        realmSet$EndDateString(EndDateString);
    }

    public int getStartStatus() {
        return realmGet$startStatus();
    }

    public void setStartStatus(int startStatus) {
        realmSet$startStatus(startStatus);
    }

    public int getTotalTimeInSeconds() {
        return realmGet$TotalTimeInSeconds();
    }

    public void setTotalTimeInSeconds(int TotalTimeInSeconds) {
        realmSet$TotalTimeInSeconds(TotalTimeInSeconds);
    }

    public String getTeamName() {
        return realmGet$teamName();
    }

    public void setTeamName(String teamName) {
        realmSet$teamName(teamName);
    }

    // Builds the composite key "workOrderId_personnelId"; left unchanged unless both ids are positive.
    public void setKey(int workOrderId, int personnelId) {
        // Example: ids 12 and 7 give "12_7". Ids 0 and 7, or any negative id, skip the branch, so
        // an earlier key, possibly null, stays in place.
        if (workOrderId > 0 && personnelId > 0) {
            // Locale.US keeps the digits ASCII, so equal ids always give equal keys.
            realmSet$key(String.format(Locale.US, "%d_%d", workOrderId, personnelId));
        }
    }
    /**
     * Writes the twelve values in exactly the order the Parcel constructor reads them. Strings may
     * be null, since Parcel.writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(workOrderId);
        dest.writeInt(personnelId);
        dest.writeInt(userId);
        dest.writeString(personnelName);
        dest.writeString(StartDate);
        dest.writeString(StartDateString);
        dest.writeString(EndDate);
        dest.writeString(EndDateString);
        dest.writeInt(startStatus);
        dest.writeInt(TotalTimeInSeconds);
        dest.writeString(teamName);
    }

    @Override
    public int describeContents() {
        // Zero, because none of the written values is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances. createFromParcel hands the
     * parcel to the protected constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<WorkOrderAllocatedPersonnel> CREATOR = new Creator<WorkOrderAllocatedPersonnel>() {
        @Override
        public WorkOrderAllocatedPersonnel createFromParcel(Parcel in) {
            return new WorkOrderAllocatedPersonnel(in);
        }

        @Override
        public WorkOrderAllocatedPersonnel[] newArray(int size) {
            return new WorkOrderAllocatedPersonnel[size];
        }
    };

    /**
     * These accessors are the plain field reads and writes behind the public getters and setters,
     * with no conversion or check.
     */
    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public int realmGet$workOrderId() {
        return workOrderId;
    }

    @Override
    public int realmGet$personnelId() {
        return personnelId;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$personnelName() {
        return personnelName;
    }

    @Override
    public String realmGet$StartDate() {
        return StartDate;
    }

    @Override
    public String realmGet$StartDateString() {
        return StartDateString;
    }

    @Override
    public String realmGet$EndDate() {
        return EndDate;
    }

    @Override
    public String realmGet$EndDateString() {
        return EndDateString;
    }

    @Override
    public int realmGet$startStatus() {
        return startStatus;
    }

    @Override
    public int realmGet$TotalTimeInSeconds() {
        return TotalTimeInSeconds;
    }

    @Override
    public String realmGet$teamName() {
        return teamName;
    }

    @Override
    public void realmSet$key(String value) {
        this.key = value;
    }

    @Override
    public void realmSet$workOrderId(int value) {
        this.workOrderId = value;
    }

    @Override
    public void realmSet$personnelId(int value) {
        this.personnelId = value;
    }

    @Override
    public void realmSet$userId(int value) {
        this.userId = value;
    }

    @Override
    public void realmSet$personnelName(String value) {
        this.personnelName = value;
    }

    @Override
    public void realmSet$StartDate(String value) {
        this.StartDate = value;
    }

    @Override
    public void realmSet$StartDateString(String value) {
        this.StartDateString = value;
    }

    @Override
    public void realmSet$EndDate(String value) {
        this.EndDate = value;
    }

    @Override
    public void realmSet$EndDateString(String value) {
        this.EndDateString = value;
    }

    @Override
    public void realmSet$startStatus(int value) {
        this.startStatus = value;
    }

    @Override
    public void realmSet$TotalTimeInSeconds(int value) {
        this.TotalTimeInSeconds = value;
    }

    @Override
    public void realmSet$teamName(String value) {
        this.teamName = value;
    }
}

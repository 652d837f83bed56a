/*
 * Stores one person's travel entry for a work order as a Realm row keyed by
 * workOrderTravelHistoryId and lets it be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor share one sequence (history id, personal id, name, user
 * id, four time strings, total seconds), which differs from the field declaration order, so any
 * change must be made to both methods together.
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity class for offline storage
 * */
public class BinRespAllocatedPersonalTravelList extends RealmObject implements Parcelable {

    private int PersonalId;
    private int UserId;
    private String PersonalName;
    /**
     * Each time is held twice as text, StartTime/EndTime and their String variants; nothing here
     * parses or converts between them.
     */
    private String StartTime;
    private String StartTimeString;
    private String EndTime;
    private String EndTimeString;
    /**
     * As the primary key, two rows with the same history id cannot coexist in a Realm, so saving
     * another entry with that id has to update the existing row instead of adding one.
     */
    @PrimaryKey
    private int workOrderTravelHistoryId;
    /**
     * Set independently of the start and end strings; nothing here derives it from them, e.g. a
     * 90-minute trip holds 5400 only if the caller sets it so.
     */
    private int TotalTimeInSeconds;

    public int getPersonalId() {
        return PersonalId;
    }

    public void setPersonalId(int personalId) {
        PersonalId = personalId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getPersonalName() {
        return PersonalName;
    }

    public void setPersonalName(String personalName) {
        PersonalName = personalName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getStartTimeString() {
        return StartTimeString;
    }

    public void setStartTimeString(String startTimeString) {
        StartTimeString = startTimeString;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEndTimeString() {
        return EndTimeString;
    }

    public void setEndTimeString(String endTimeString) {
        EndTimeString = endTimeString;
    }

    public int getWorkOrderTravelHistoryId() {
        return workOrderTravelHistoryId;
    }

    public void setWorkOrderTravelHistoryId(int workOrderTravelHistoryId) {
        this.workOrderTravelHistoryId = workOrderTravelHistoryId;
    }

    public int getTotalTimeInSeconds() {
        return TotalTimeInSeconds;
    }

    public void setTotalTimeInSeconds(int totalTimeInSeconds) {
        TotalTimeInSeconds = totalTimeInSeconds;
    }

    /**
     * Returns 0 since only ints and strings are parceled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getWorkOrderTravelHistoryId());
        dest.writeInt(getPersonalId());
        dest.writeString(getPersonalName());
        dest.writeInt(getUserId());
        dest.writeString(getStartTime());
        dest.writeString(getStartTimeString());
        dest.writeString(getEndTime());
        dest.writeString(getEndTimeString());
        dest.writeInt(getTotalTimeInSeconds());
    }

    public BinRespAllocatedPersonalTravelList() {
    }

    protected BinRespAllocatedPersonalTravelList(Parcel in) {
        setWorkOrderTravelHistoryId(in.readInt());
        setPersonalId(in.readInt());
        setPersonalName(in.readString());
        setUserId(in.readInt());
        setStartTime(in.readString());
        setStartTimeString(in.readString());
        setEndTime(in.readString());
        setEndTimeString(in.readString());
        setTotalTimeInSeconds(in.readInt());
    }

    /**
     * Android reads this static field by name to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<BinRespAllocatedPersonalTravelList> CREATOR = new Creator<BinRespAllocatedPersonalTravelList>() {
        @Override
        public BinRespAllocatedPersonalTravelList createFromParcel(Parcel in) {
            return new BinRespAllocatedPersonalTravelList(in);
        }

        @Override
        public BinRespAllocatedPersonalTravelList[] newArray(int size) {
            return new BinRespAllocatedPersonalTravelList[size];
        }
    };
}

/*
 * Holds a start/stop travel response read from JSON via Gson and keeps it in Realm, one row per
 * work order, together with local timer state. Fields marked @Expose map to the JSON keys named in
 * @SerializedName, so "Payload" fills workOrderTravelHistoryId and "AdditionalPayload" fills
 * totalTravelTime.
 */
package sge.aladdin.cmms.database.entity.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity class for offline storage
 * */
public class BinRespStartStopTraveTime extends RealmObject {

    @Expose
    @SerializedName("StatusCode")
    private int statusCode;

    @Expose
    @SerializedName("IsSendMail")
    private boolean isSendMail;

    private boolean isTimerRunning; // whether the travel timer is running or stopped

    private long startTravelTimeFirstTime; // timer start time

    @Expose
    @SerializedName("Payload")
    private int workOrderTravelHistoryId;

    /**
     * Also not exposed, so the JSON does not supply it; it must be set before saving, since as the
     * primary key it decides which work order's row is created or replaced.
     */
    @PrimaryKey
    private int workOrderId;

    @Expose
    @SerializedName("AdditionalPayload")
    private int totalTravelTime;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean getIsSendMail() {
        return isSendMail;
    }

    public void setIsSendMail(boolean isSendMail) {
        this.isSendMail = isSendMail;
    }

    public int getWorkOrderTravelHistoryId() {
        return workOrderTravelHistoryId;
    }

    public void setWorkOrderTravelHistoryId(int workOrderTravelHistoryId) {
        this.workOrderTravelHistoryId = workOrderTravelHistoryId;
    }

    public int getTotalTravelTime() {
        return totalTravelTime;
    }

    public void setTotalTravelTime(int totalTravelTime) {
        this.totalTravelTime = totalTravelTime;
    }

    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public long getStartTravelTimeFirstTime() {
        return startTravelTimeFirstTime;
    }

    public void setStartTravelTimeFirstTime(long startTravelTimeFirstTime) {
        this.startTravelTimeFirstTime = startTravelTimeFirstTime;
    }

    public boolean isTimerRunning() {
        return isTimerRunning;
    }

    public void setTimerRunning(boolean timerRunning) {
        isTimerRunning = timerRunning;
    }

    public BinRespStartStopTraveTime() {}

}

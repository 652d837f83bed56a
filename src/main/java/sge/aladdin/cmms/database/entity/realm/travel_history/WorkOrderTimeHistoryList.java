/*
 * Stores one time history entry of a work order as a Realm row keyed by workOrderTimeHistoryId.
 * Every number is a boxed Integer, so each can be null. The public accessors pass values through
 * the realmGet$/realmSet$ methods unchanged, null included. Callers that unbox a value into an int
 * must check it first.
 */
package sge.aladdin.cmms.database.entity.realm.travel_history;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_travel_history_WorkOrderTimeHistoryListRealmProxyInterface;

/**
 * One row of the time history of a work order. The numbers may be null.
 */
public class WorkOrderTimeHistoryList extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_travel_history_WorkOrderTimeHistoryListRealmProxyInterface {
    /**
     * The key is a nullable Integer. Realm allows a null primary key, but only one stored row can
     * hold it, as with any other key value.
     */
    @PrimaryKey
    private Integer workOrderTimeHistoryId;
    private Integer workOrderId;
    private String personnel;
    /**
     * Start and end times are kept as text. Nothing here parses them or checks that the end
     * follows the start.
     */
    private String startTime;
    private String endTime;
    /**
     * totaltime and totalRecord are stored as given; no code here derives totaltime from the two
     * time strings.
     */
    private Integer totaltime;
    private Integer totalRecord;
    /**
     * Sn keeps its name as it stands, also in the accessor names getSn and realmGet$Sn.
     */
    private Integer Sn;

    public WorkOrderTimeHistoryList() {
    }

    public Integer getWorkOrderTimeHistoryId() {
        return realmGet$workOrderTimeHistoryId();
    }

    public void setWorkOrderTimeHistoryId(Integer workOrderTimeHistoryId) {
        realmSet$workOrderTimeHistoryId(workOrderTimeHistoryId);
    }

    public Integer getWorkOrderId() {
        return realmGet$workOrderId();
    }

    public void setWorkOrderId(Integer workOrderId) {
        realmSet$workOrderId(workOrderId);
    }

    public String getPersonnel() {
        return realmGet$personnel();
    }

    public void setPersonnel(String personnel) {
        realmSet$personnel(personnel);
    }

    public String getStartTime() {
        return realmGet$startTime();
    }

    public void setStartTime(String startTime) {
        realmSet$startTime(startTime);
    }

    public String getEndTime() {
        return realmGet$endTime();
    }

    public void setEndTime(String endTime) {
        realmSet$endTime(endTime);
    }

    /**
     * Returns null when unset. For example, int t = getTotaltime() then throws
     * NullPointerException on auto-unboxing.
     */
    public Integer getTotaltime() {
        return realmGet$totaltime();
    }

    public void setTotaltime(Integer totaltime) {
        realmSet$totaltime(totaltime);
    }

    public Integer getTotalRecord() {
        return realmGet$totalRecord();
    }

    public void setTotalRecord(Integer totalRecord) {
        realmSet$totalRecord(totalRecord);
    }

    public Integer getSn() {
        return realmGet$Sn();
    }

    public void setSn(Integer Sn) {
        realmSet$Sn(Sn);
    }

    /**
     * These accessors read and write the fields directly, with no conversion or null check.
     */
    @Override
    public Integer realmGet$workOrderTimeHistoryId() {
        return workOrderTimeHistoryId;
    }

    @Override
    public Integer realmGet$workOrderId() {
        return workOrderId;
    }

    @Override
    public String realmGet$personnel() {
        return personnel;
    }

    @Override
    public String realmGet$startTime() {
        return startTime;
    }

    @Override
    public String realmGet$endTime() {
        return endTime;
    }

    @Override
    public Integer realmGet$totaltime() {
        return totaltime;
    }

    @Override
    public Integer realmGet$totalRecord() {
        return totalRecord;
    }

    @Override
    public Integer realmGet$Sn() {
        return Sn;
    }

    @Override
    public void realmSet$workOrderTimeHistoryId(Integer value) {
        this.workOrderTimeHistoryId = value;
    }

    @Override
    public void realmSet$workOrderId(Integer value) {
        this.workOrderId = value;
    }

    @Override
    public void realmSet$personnel(String value) {
        this.personnel = value;
    }

    @Override
    public void realmSet$startTime(String value) {
        this.startTime = value;
    }

    @Override
    public void realmSet$endTime(String value) {
        this.endTime = value;
    }

    @Override
    public void realmSet$totaltime(Integer value) {
        this.totaltime = value;
    }

    @Override
    public void realmSet$totalRecord(Integer value) {
        this.totalRecord = value;
    }

    @Override
    public void realmSet$Sn(Integer value) {
        this.Sn = value;
    }
}

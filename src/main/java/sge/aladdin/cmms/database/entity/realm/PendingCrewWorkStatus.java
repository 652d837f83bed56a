/*
 * Holds one crew work status record as a Realm object. Each public getter or setter forwards to a
 * realmGet$ or realmSet$ method: on an unmanaged instance these read or write the plain field. For
 * a stored record, Realm's proxy subclass overrides them to use the database, and the stored
 * values are not copied into the fields. Code that needs current values must therefore go through
 * the accessors, not the fields.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_PendingCrewWorkStatusRealmProxyInterface;

/**
 * A crew work status change made offline, kept until it is sent (then marked complete).
 * timestamp, the time of the change in milliseconds, identifies it, so a copy saved back
 * replaces it.
 */
public class PendingCrewWorkStatus extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_PendingCrewWorkStatusRealmProxyInterface {
    /**
     * Realm names the column after the field, so queries on this flag use "isComplete" even though
     * the accessors are isComplete() and setComplete(); PendingTask spells its flag isCompleted.
     */
    private boolean isComplete;
    private String notes;
    private String problemDescription;
    private String timeZone;
    /**
     * As the primary key, timestamp must be set before saving and must be unique. Unset it is 0,
     * and two changes stamped in the same millisecond share one key, so copyToRealm throws on the
     * second.
     */
    @PrimaryKey
    private long timestamp;
    private int userId;
    private int workOrderId;
    private String workOrderNumber;
    /**
     * workStatus and workStatusId are separate columns set independently; nothing in this class
     * keeps the text and the id in step.
     */
    private String workStatus;
    private int workStatusId;

    /**
     * Public no-argument constructor as Realm requires; every field starts at false, 0 or null.
     */
    public PendingCrewWorkStatus() {
    }

    public boolean isComplete() {
        return realmGet$isComplete();
    }

    /**
     * On a stored record this write, like every setter here, must run inside a Realm write
     * transaction or Realm throws; on an unmanaged copy only the field changes until the copy is
     * saved.
     */
    public void setComplete(boolean complete) {
        realmSet$isComplete(complete);
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }

    public String getProblemDescription() {
        return realmGet$problemDescription();
    }

    public void setProblemDescription(String problemDescription) {
        realmSet$problemDescription(problemDescription);
    }

    public String getTimeZone() {
        return realmGet$timeZone();
    }

    public void setTimeZone(String timeZone) {
        realmSet$timeZone(timeZone);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    /**
     * Realm rejects changing the primary key of a stored object, so call this only on an unmanaged
     * instance before its first save.
     */
    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public int getWorkOrderId() {
        return realmGet$workOrderId();
    }

    public void setWorkOrderId(int workOrderId) {
        realmSet$workOrderId(workOrderId);
    }

    public String getWorkOrderNumber() {
        return realmGet$workOrderNumber();
    }

    public void setWorkOrderNumber(String workOrderNumber) {
        realmSet$workOrderNumber(workOrderNumber);
    }

    public String getWorkStatus() {
        return realmGet$workStatus();
    }

    public void setWorkStatus(String workStatus) {
        realmSet$workStatus(workStatus);
    }

    public int getWorkStatusId() {
        return realmGet$workStatusId();
    }

    public void setWorkStatusId(int workStatusId) {
        realmSet$workStatusId(workStatusId);
    }

    @Override
    public boolean realmGet$isComplete() {
        return isComplete;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public String realmGet$problemDescription() {
        return problemDescription;
    }

    @Override
    public String realmGet$timeZone() {
        return timeZone;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public int realmGet$workOrderId() {
        return workOrderId;
    }

    @Override
    public String realmGet$workOrderNumber() {
        return workOrderNumber;
    }

    @Override
    public String realmGet$workStatus() {
        return workStatus;
    }

    @Override
    public int realmGet$workStatusId() {
        return workStatusId;
    }

    @Override
    public void realmSet$isComplete(boolean value) {
        this.isComplete = value;
    }

    @Override
    public void realmSet$notes(String value) {
        this.notes = value;
    }

    @Override
    public void realmSet$problemDescription(String value) {
        this.problemDescription = value;
    }

    @Override
    public void realmSet$timeZone(String value) {
        this.timeZone = value;
    }

    @Override
    public void realmSet$timestamp(long value) {
        this.timestamp = value;
    }

    @Override
    public void realmSet$userId(int value) {
        this.userId = value;
    }

    @Override
    public void realmSet$workOrderId(int value) {
        this.workOrderId = value;
    }

    @Override
    public void realmSet$workOrderNumber(String value) {
        this.workOrderNumber = value;
    }

    @Override
    public void realmSet$workStatus(String value) {
        this.workStatus = value;
    }

    @Override
    public void realmSet$workStatusId(int value) {
        this.workStatusId = value;
    }
}

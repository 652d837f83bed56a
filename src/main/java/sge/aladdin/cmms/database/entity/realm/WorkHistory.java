/*
 * Records one entry in a work request's history as a Realm row with a date, a message, a work type
 * and a note. The primary key is a String key held apart from the numeric ids; nothing here builds
 * it from workRequestId, workType and workHistoryId, so whoever creates the entry must set it.
 * Accessors go through realmGet$ and realmSet$, which read the plain fields here and are
 * overridden by Realm's proxy once the entry is stored.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_WorkHistoryRealmProxyInterface;

/**
 * One status change of a work request; key is "workRequestId_workType_workHistoryId".
 */
public class WorkHistory extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_WorkHistoryRealmProxyInterface {
    /**
     * Only key is unique, so two entries with equal workRequestId and workHistoryId but different
     * key strings are stored as separate rows.
     */
    @PrimaryKey
    private String key;
    private int workRequestId;
    private int workHistoryId;
    /**
     * The date is kept as text and never parsed here, so sorting a query on this field orders by
     * string, not by time.
     */
    private String workHistoryDate;
    private String message;
    private String workType;
    private String note;

    public WorkHistory() {
    }

    public String getKey() {
        return realmGet$key();
    }

    /**
     * Must be set before the entry is saved, because Realm rejects changing the primary key of a
     * stored entry.
     */
    public void setKey(String key) {
        realmSet$key(key);
    }

    public int getWorkRequestId() {
        return realmGet$workRequestId();
    }

    public void setWorkRequestId(int workRequestId) {
        realmSet$workRequestId(workRequestId);
    }

    public int getWorkHistoryId() {
        return realmGet$workHistoryId();
    }

    public void setWorkHistoryId(int workHistoryId) {
        realmSet$workHistoryId(workHistoryId);
    }

    public String getWorkHistoryDate() {
        return realmGet$workHistoryDate();
    }

    public void setWorkHistoryDate(String workHistoryDate) {
        realmSet$workHistoryDate(workHistoryDate);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public String getWorkType() {
        return realmGet$workType();
    }

    public void setWorkType(String workType) {
        realmSet$workType(workType);
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    /**
     * These methods implement the proxy interface; each name follows its field name.
     */
    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public int realmGet$workRequestId() {
        return workRequestId;
    }

    @Override
    public int realmGet$workHistoryId() {
        return workHistoryId;
    }

    @Override
    public String realmGet$workHistoryDate() {
        return workHistoryDate;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$workType() {
        return workType;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public void realmSet$key(String value) {
        this.key = value;
    }

    @Override
    public void realmSet$workRequestId(int value) {
        this.workRequestId = value;
    }

    @Override
    public void realmSet$workHistoryId(int value) {
        this.workHistoryId = value;
    }

    @Override
    public void realmSet$workHistoryDate(String value) {
        this.workHistoryDate = value;
    }

    @Override
    public void realmSet$message(String value) {
        this.message = value;
    }

    @Override
    public void realmSet$workType(String value) {
        this.workType = value;
    }

    @Override
    public void realmSet$note(String value) {
        this.note = value;
    }
}

/*
 * Stores one kind of work request as a Realm record keyed by workRequestTypeId, pairing a type
 * label with a problem description text.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WorkRequestType extends RealmObject {
    /**
     * Primary key, so storing another object with the same id refers to the same record.
     */
    @PrimaryKey
    private int workRequestTypeId;
    private String workRequestType;
    private String workRequestTypeProblemDescription;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public WorkRequestType() {
    }

    public int getWorkRequestTypeId() {
        return workRequestTypeId;
    }

    public void setWorkRequestTypeId(int workRequestTypeId) {
        this.workRequestTypeId = workRequestTypeId;
    }

    public String getWorkRequestType() {
        return workRequestType;
    }

    public void setWorkRequestType(String workRequestType) {
        this.workRequestType = workRequestType;
    }

    public String getWorkRequestTypeProblemDescription() {
        return workRequestTypeProblemDescription;
    }

    public void setWorkRequestTypeProblemDescription(String workRequestTypeProblemDescription) {
        this.workRequestTypeProblemDescription = workRequestTypeProblemDescription;
    }
}

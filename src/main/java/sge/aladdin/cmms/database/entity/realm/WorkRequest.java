/*
 * Realm-persisted work request holding requester contact details, asset, type, status and
 * priority, keyed by workRequestId. Both the ids and the display names are stored for status,
 * type, priority and country.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WorkRequest extends RealmObject {

    @PrimaryKey
    private int workRequestId;
    private String workRequestNumber;
    private String firstName;
    private String lastName;
    private String fullName;
    private String address;
    private String country;
    private int countryId;
    private String phoneNumber;
    private String email;
    private String createdDateString;
    private int workStatusId;
    private String workStatus;
    private String assetName;
    private String assetNumber;
    private int workTypeId;
    private String workType;
    private int priorityId;
    private String priority;
    private String problemDescription;

    /**
     * Sets every String field to "" so that a new instance never holds null text before it is
     * filled. Int fields, including the primary key, stay at 0.
     */
    public WorkRequest() {
        this.workRequestNumber = "";
        this.firstName = "";
        this.lastName = "";
        this.fullName = "";
        this.address = "";
        this.country = "";
        this.phoneNumber = "";
        this.email = "";
        this.createdDateString = "";
        this.workStatus = "";
        this.assetName = "";
        this.assetNumber = "";
        this.workType = "";
        this.priority = "";
        this.problemDescription = "";
    }

}

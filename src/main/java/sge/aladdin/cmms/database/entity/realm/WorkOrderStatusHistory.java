/*
 * Realm-persisted record of one status change on a work order, keyed by its own id and carrying
 * the new status, its modification date string and notes.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WorkOrderStatusHistory extends RealmObject {

    @PrimaryKey
    private int workOrderStatusHistoryId;
    private int workOrderId;
    private String modifiedStatusDateString;
    private int statusId;
    private String notes;

}

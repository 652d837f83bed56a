/*
 * Stores one work order status as a Realm row with its id, display name and color text, keyed by
 * statusId so that Realm holds one row per status id.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WorkOrderStatus extends RealmObject {
    @PrimaryKey
    private int    statusId;          //WORK_ORDER_STATUS_IDのレコードID
    private String statusName;        //作業オーダーステータス名
    /**
     * Color is kept as a plain string, and nothing here parses or checks it.
     */
    private String color;             //色

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

/*
 * Stores a Realm row that links a transfer id to a user id and that user's full name; the class
 * only holds these three values and has no logic of its own.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;

/**
 * A user an asset transfer can be assigned to.
 */
public class TransferToUser extends RealmObject {

    /**
     * No field here is a primary key, so saving the same transferId and userId pair twice stores
     * two separate rows.
     */
    private int transferId;
    private int userId;
    private String fullName;

    public TransferToUser() {
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}

/*
 * Holds one transfer status for Realm storage as an id and the status text; it only carries values
 * through its accessors and has no other logic.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A status of asset transfers; type holds the status text.
 */
public class TransferStatus extends RealmObject {

    /**
     * Primary key, so no two stored statuses can share an id.
     */
    @PrimaryKey
    private int id;
    private String type;

    public TransferStatus() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

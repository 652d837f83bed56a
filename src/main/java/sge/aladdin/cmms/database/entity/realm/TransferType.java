/*
 * Holds one transfer type for Realm storage as an id and its text, in the same shape as the
 * transfer status entity, with no logic beyond its accessors.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A kind of asset transfer, read from the transfer details.
 */
public class TransferType extends RealmObject {

    /**
     * Primary key, so a second type with the same id cannot be stored as a new row.
     */
    @PrimaryKey
    private int id;
    private String type;

    public TransferType() {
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

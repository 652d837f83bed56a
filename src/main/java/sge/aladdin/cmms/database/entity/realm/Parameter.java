/*
 * Stores a named parameter as a Realm object whose key combines group and id, so one id may repeat
 * across groups. It also carries an editable flag.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Parameter extends RealmObject {

    @PrimaryKey
    private String key;
    private String group;
    private int id;
    private String name;
    private boolean isEditable;

    public String getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    /**
     * For group A and id 5 the key becomes A_5, and a null group gives null_5. This method is the
     * only way to set the id, the group or the key.
     */
    public void setIdAndGroup(int id, String group) {
        this.group = group;
        this.id = id;
        // Primary key is built from group and id
        this.key = this.group + "_" + this.id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }
}

/*
 * Persists one sub-instruction in Realm, keyed by its own id and tied to its parent only by the
 * integer mainInstructionId, which nothing here checks against an existing parent.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SubInstruction extends RealmObject {


    /**
     * Unique per stored row, so two sub-instructions sharing an id cannot coexist in Realm.
     */
    @PrimaryKey
    private int subInstructionId;

    private int mainInstructionId;

    private String subInstructionTitle;

    public int getSubInstructionId() {
        return subInstructionId;
    }

    public void setSubInstructionId(int subInstructionId) {
        this.subInstructionId = subInstructionId;
    }

    public int getMainInstructionId() {
        return mainInstructionId;
    }

    public void setMainInstructionId(int mainInstructionId) {
        this.mainInstructionId = mainInstructionId;
    }

    public String getSubInstructionTitle() {
        return subInstructionTitle;
    }

    public void setSubInstructionTitle(String subInstructionTitle) {
        this.subInstructionTitle = subInstructionTitle;
    }
}

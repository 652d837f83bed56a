/*
 * Realm record for an instruction heading, holding a mainInstructionId primary key, a title and
 * the companyId that owns it, with only getters and setters.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MainInstruction extends RealmObject {
    /**
     * Being the primary key, the same mainInstructionId always refers to one stored row; an unset
     * id reads as 0.
     */
    @PrimaryKey
    private int mainInstructionId;
    private int companyId;
    private String mainInstructionTitle;

    public int getMainInstructionId() {
        return mainInstructionId;
    }

    public void setMainInstructionId(int mainInstructionId) {
        this.mainInstructionId = mainInstructionId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getMainInstructionTitle() {
        return mainInstructionTitle;
    }

    public void setMainInstructionTitle(String mainInstructionTitle) {
        this.mainInstructionTitle = mainInstructionTitle;
    }
}

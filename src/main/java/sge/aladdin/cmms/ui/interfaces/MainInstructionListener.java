/*
 * Callback that delivers a selected main instruction together with its sub-instructions, plus
 * attachment paths and their types as separate lists.
 */
package sge.aladdin.cmms.ui.interfaces;

import java.util.List;

import sge.aladdin.cmms.database.entity.realm.MainInstruction;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;

public interface MainInstructionListener {
    /**
     * @param mainInstruction MainInstruction object that is selected.
     */
    void selected(MainInstruction mainInstruction, List<WorkOrderSubInstruction> w_s_instructions, List<String> paths, List<Integer> types);
}

package sge.aladdin.cmms.ui.interfaces;

import java.util.List;

import sge.aladdin.cmms.database.entity.realm.SubInstruction;

public interface OnSubInstructionClickListener {

    /**
     * Passes the data store version along with the clicked sub-instruction.
     */
    void onClick(int dataStoreVersion, SubInstruction model);

    /**
     * @param paths URI Paths of the added attachments.
     */
    void handleAttachmentItemClick(List<String> paths, List<Integer> types);
}

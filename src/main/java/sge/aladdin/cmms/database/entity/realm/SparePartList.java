/*
 * Realm object pairing a list of SparePartListItem rows with a totalRecord count stored on its
 * own; nothing here derives the count from the list's size, so the two can differ.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class SparePartList extends RealmObject {
    private int totalRecord;

    private RealmList<SparePartListItem> sparePartList;

    public void setSparePartList(RealmList<SparePartListItem> sparePartList) {
        this.sparePartList = sparePartList;
    }

    public RealmList<SparePartListItem> getSparePartList() {
        return sparePartList;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public int getTotalRecord() {
        return totalRecord;
    }
}

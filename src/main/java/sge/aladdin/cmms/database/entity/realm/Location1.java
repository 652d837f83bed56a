/*
 * Realm record for the top location level: a locationId primary key, a level-1 name and the
 * companyId that owns it.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Location1 extends RealmObject {
    @PrimaryKey
    private int locationId;
    private String locationLevel1Name;
    /**
     * Of the four location classes, only this level carries a companyId.
     */
    private int companyId;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationLevel1Name() {
        return locationLevel1Name;
    }

    public void setLocationLevel1Name(String locationLevel1Name) {
        this.locationLevel1Name = locationLevel1Name;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}

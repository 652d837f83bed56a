/*
 * Realm record for the second location level, holding its own locationId primary key, a level-2
 * name and a locationLevel1Id.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Location2 extends RealmObject {
    @PrimaryKey
    private int locationId;
    /**
     * locationLevel1Id is a plain int, not a Realm link, so nothing checks that a matching
     * Location1 row exists; left unset it reads as 0.
     */
    private int locationLevel1Id;
    private String locationLevel2Name;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getLocationLevel1Id() {
        return locationLevel1Id;
    }

    public void setLocationLevel1Id(int locationLevel1Id) {
        this.locationLevel1Id = locationLevel1Id;
    }

    public String getLocationLevel2Name() {
        return locationLevel2Name;
    }

    public void setLocationLevel2Name(String locationLevel2Name) {
        this.locationLevel2Name = locationLevel2Name;
    }
}

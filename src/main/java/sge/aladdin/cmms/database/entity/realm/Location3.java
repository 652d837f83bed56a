/*
 * Realm record for the third location level, with its own locationId primary key, a level-3 name
 * and the ids of levels 1 and 2.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Location3 extends RealmObject {
    @PrimaryKey
    private int locationId;
    /**
     * Both level ids are plain ints, not Realm links, so nothing keeps them consistent with each
     * other or with stored rows; the code that writes a row must set both, or they read as 0.
     */
    private int locationLevel1Id;
    private int locationLevel2Id;
    private String locationLevel3Name;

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

    public int getLocationLevel2Id() {
        return locationLevel2Id;
    }

    public void setLocationLevel2Id(int locationLevel2Id) {
        this.locationLevel2Id = locationLevel2Id;
    }

    public String getLocationLevel3Name() {
        return locationLevel3Name;
    }

    public void setLocationLevel3Name(String locationLevel3Name) {
        this.locationLevel3Name = locationLevel3Name;
    }
}

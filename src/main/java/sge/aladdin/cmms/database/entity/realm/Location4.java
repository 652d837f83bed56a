/*
 * Realm record for the fourth location level, with its own locationId primary key, a level-4 name
 * and the ids of levels 1, 2 and 3.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Location4 extends RealmObject {
    @PrimaryKey
    private int locationId;
    /**
     * All three level ids are stored as plain ints on every row, with no Realm links and no
     * checks. A caller that moves a level-3 entry must therefore update these ids on each
     * Location4 row itself, or those rows keep the old values.
     */
    private int locationLevel1Id;
    private int locationLevel2Id;
    private int locationLevel3Id;
    private String locationLevel4Name;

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

    public int getLocationLevel3Id() {
        return locationLevel3Id;
    }

    public void setLocationLevel3Id(int locationLevel3Id) {
        this.locationLevel3Id = locationLevel3Id;
    }

    public String getLocationLevel4Name() {
        return locationLevel4Name;
    }

    public void setLocationLevel4Name(String locationLevel4Name) {
        this.locationLevel4Name = locationLevel4Name;
    }
}

/*
 * Realm record pairing one personnel entry with one meter, keyed by a string built from the two
 * ids rather than by either id alone. The key and the meterId and personnelId fields are set
 * separately: setKey only builds the key and does not store the two ids. Callers must call
 * setmeterId and setPersonnelId with the same values, or the key and the fields will disagree.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

public class MeterAllocatedPersonnel extends RealmObject{
    @PrimaryKey
    private String key;
    /**
     * startStatus is a plain int with no range applied here.
     */
    private int startStatus;
    private int meterId;
    private int userId;
    private int personnelId;
    private String personnelName;
    private String teamName;

    public String getKey() {
        return key;
    }

    // Builds the composite key "meterId_personnelId"; left unchanged unless both ids are positive.
    public void setKey(int meterId, int personnelId) {
        if(meterId>0 && personnelId>0){
            // Locale.US keeps the digits in ASCII whatever the device locale is, so the same pair
            // always gives the same key; for example, setKey(12, 7) yields "12_7".
            this.key = String.format(Locale.US, "%d_%d",meterId, personnelId);
        }
    }

    public int getmeterId() {
        return meterId;
    }

    /**
     * This setter does not rebuild key, so changing meterId after setKey leaves the old key in
     * place.
     */
    public void setmeterId(int meterId) {
        this.meterId = meterId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(int personnelId) {
        this.personnelId = personnelId;
    }

    public String getPersonnelName() {
        return personnelName;
    }

    public void setPersonnelName(String personnelName) {
        this.personnelName = personnelName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getStartStatus() {
        return startStatus;
    }

    public void setStartStatus(int startStatus) {
        this.startStatus = startStatus;
    }
}

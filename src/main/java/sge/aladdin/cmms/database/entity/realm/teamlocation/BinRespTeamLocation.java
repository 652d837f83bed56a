package sge.aladdin.cmms.database.entity.realm.teamlocation;

import com.google.gson.annotations.SerializedName;

/**
 * The last known position of a team member (Gson-parsed, not stored). The coordinates are text.
 */
public class BinRespTeamLocation {

    @SerializedName("FullName")
    private String fullName;
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    @SerializedName("ModifiedDateString")
    private String modifiedDateString;

    public String getFullName() {
        return fullName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getModifiedDateString() {
        return modifiedDateString;
    }
}

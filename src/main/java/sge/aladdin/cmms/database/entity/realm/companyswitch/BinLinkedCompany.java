/*
 * Maps one company link of the user from JSON through Gson's @SerializedName names and stores it
 * as a Realm row keyed by LinkId. The public getters and setters delegate to the
 * realmGet$/realmSet$ accessors, which read and write the plain fields. The same fields therefore
 * serve both the JSON parse and storage.
 */
package sge.aladdin.cmms.database.entity.realm.companyswitch;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_companyswitch_BinLinkedCompanyRealmProxyInterface;

/**
 * A company the user is linked to, with the role held there (Gson-parsed).
 */
public class BinLinkedCompany extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_companyswitch_BinLinkedCompanyRealmProxyInterface {
    /**
     * LinkId is the Realm primary key, so two stored links cannot share it. A JSON object without
     * LinkId parses to 0, and every such object would compete for that one key.
     */
    @PrimaryKey
    @SerializedName("LinkId")
    private int linkId;
    @SerializedName("UserId")
    private int userId;
    /**
     * UserRoleId and RoleName are kept side by side as the JSON gives them; nothing here derives
     * one from the other.
     */
    @SerializedName("UserRoleId")
    private int userRoleId;
    @SerializedName("RoleName")
    private String roleName;
    @SerializedName("CompanyId")
    private int companyId;
    @SerializedName("CompanyName")
    private String companyName;

    /**
     * Empty constructor for Realm and Gson to create instances. The fields keep Java defaults (0
     * and null) until they are set.
     */
    public BinLinkedCompany() {
    }

    /**
     * Each getter and setter pair goes through the accessor methods rather than the field.
     */
    public int getLinkId() {
        return realmGet$linkId();
    }

    public void setLinkId(int linkId) {
        realmSet$linkId(linkId);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public int getUserRoleId() {
        return realmGet$userRoleId();
    }

    public void setUserRoleId(int userRoleId) {
        realmSet$userRoleId(userRoleId);
    }

    public String getRoleName() {
        return realmGet$roleName();
    }

    public void setRoleName(String roleName) {
        realmSet$roleName(roleName);
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(int companyId) {
        realmSet$companyId(companyId);
    }

    public String getCompanyName() {
        return realmGet$companyName();
    }

    public void setCompanyName(String companyName) {
        realmSet$companyName(companyName);
    }

    /**
     * Plain field reads and writes behind the public accessors.
     */
    @Override
    public int realmGet$linkId() {
        return linkId;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public int realmGet$userRoleId() {
        return userRoleId;
    }

    @Override
    public String realmGet$roleName() {
        return roleName;
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public String realmGet$companyName() {
        return companyName;
    }

    @Override
    public void realmSet$linkId(int value) {
        this.linkId = value;
    }

    @Override
    public void realmSet$userId(int value) {
        this.userId = value;
    }

    @Override
    public void realmSet$userRoleId(int value) {
        this.userRoleId = value;
    }

    @Override
    public void realmSet$roleName(String value) {
        this.roleName = value;
    }

    @Override
    public void realmSet$companyId(int value) {
        this.companyId = value;
    }

    @Override
    public void realmSet$companyName(String value) {
        this.companyName = value;
    }
}

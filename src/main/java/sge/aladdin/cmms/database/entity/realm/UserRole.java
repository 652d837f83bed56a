/*
 * Holds one role of a company as a Realm row keyed by userRoleId, with its name, description,
 * company id and an integer status. Public accessors go through realmGet$ and realmSet$ methods,
 * which read the plain fields here and are overridden by Realm's proxy for stored roles.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_UserRoleRealmProxyInterface;

/**
 * A user role of a company.
 */
public class UserRole extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_UserRoleRealmProxyInterface {
    /**
     * Primary key: two roles with the same userRoleId cannot both be stored, and Realm rejects a
     * change to it on a stored role.
     */
    @PrimaryKey
    private int userRoleId;
    private String roleName;
    private String description;
    private int companyId;
    /**
     * Kept as a raw int; this class gives no meaning to any value.
     */
    private int status;

    public UserRole() {
    }

    /**
     * Reading through realmGet$ instead of the field lets a stored role return its database value.
     */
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

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(int companyId) {
        realmSet$companyId(companyId);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    /**
     * These implement the proxy interface methods; each name follows its field name.
     */
    @Override
    public int realmGet$userRoleId() {
        return userRoleId;
    }

    @Override
    public String realmGet$roleName() {
        return roleName;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public int realmGet$status() {
        return status;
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
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$companyId(int value) {
        this.companyId = value;
    }

    @Override
    public void realmSet$status(int value) {
        this.status = value;
    }
}

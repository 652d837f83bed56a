/*
 * Getter and setter pairs for the five persisted fields of a user role: three ints, one of them a
 * numeric status, and two strings.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_UserRoleRealmProxyInterface {
    public int realmGet$userRoleId();
    public void realmSet$userRoleId(int value);
    public String realmGet$roleName();
    public void realmSet$roleName(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
}

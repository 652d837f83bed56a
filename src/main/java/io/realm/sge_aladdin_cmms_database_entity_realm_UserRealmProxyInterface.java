/*
 * Realm reads and writes each persisted User field through a getter and setter pair. Each
 * realmGet$ returns the same type its realmSet$ takes, and the name after the dollar sign is the
 * model field name. Most fields are int or String; one is a boolean and one links to a Tenant
 * object.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.Tenant;

public interface sge_aladdin_cmms_database_entity_realm_UserRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$countryId();
    public void realmSet$countryId(int value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public int realmGet$userRoleId();
    public void realmSet$userRoleId(int value);
    public String realmGet$userRole();
    public void realmSet$userRole(String value);
    public String realmGet$timeZone();
    public void realmSet$timeZone(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public boolean realmGet$isIssuance();
    public void realmSet$isIssuance(boolean value);
    /**
     * Tenant is the only field typed as another model class, so it holds an object link rather
     * than an id number. It can be null, unlike the int fields.
     */
    public Tenant realmGet$tenant();
    public void realmSet$tenant(Tenant value);
    public int realmGet$personalId();
    public void realmSet$personalId(int value);
}

/*
 * Accessor contract for a Realm entity that links a user to a company through a role: paired
 * realmGet$/realmSet$ methods for link, user, user-role and company ids and for the role and
 * company names.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_companyswitch_BinLinkedCompanyRealmProxyInterface {
    public int realmGet$linkId();
    public void realmSet$linkId(int value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public int realmGet$userRoleId();
    public void realmSet$userRoleId(int value);
    public String realmGet$roleName();
    public void realmSet$roleName(String value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public String realmGet$companyName();
    public void realmSet$companyName(String value);
}

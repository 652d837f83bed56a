/*
 * Accessor pairs for a top-level location: the owning company id, the location id and its level 1
 * name.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_Location1RealmProxyInterface {
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public int realmGet$locationId();
    public void realmSet$locationId(int value);
    public String realmGet$locationLevel1Name();
    public void realmSet$locationLevel1Name(String value);
}

/*
 * Accessor pairs for a second-level location, which refers to its parent through locationLevel1Id.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_Location2RealmProxyInterface {
    public int realmGet$locationId();
    public void realmSet$locationId(int value);
    public String realmGet$locationLevel2Name();
    public void realmSet$locationLevel2Name(String value);
    /**
     * The parent is stored as a plain int id, so Realm does not check that the level 1 location
     * exists.
     */
    public int realmGet$locationLevel1Id();
    public void realmSet$locationLevel1Id(int value);
}

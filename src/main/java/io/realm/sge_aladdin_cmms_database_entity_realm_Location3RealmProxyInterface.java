/*
 * Accessor pairs for a third-level location. It holds its own id and name plus the ids of both
 * ancestor levels.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_Location3RealmProxyInterface {
    public int realmGet$locationId();
    public void realmSet$locationId(int value);
    public String realmGet$locationLevel3Name();
    public void realmSet$locationLevel3Name(String value);
    /**
     * The two ancestor ids are set separately, so keeping locationLevel1Id in line with the
     * referenced level 2 row is left to the caller.
     */
    public int realmGet$locationLevel1Id();
    public void realmSet$locationLevel1Id(int value);
    public int realmGet$locationLevel2Id();
    public void realmSet$locationLevel2Id(int value);
}

/*
 * Accessor pairs for a fourth-level location. It holds its own id and name plus the ids of all
 * three ancestor levels above it.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_Location4RealmProxyInterface {
    public int realmGet$locationId();
    public void realmSet$locationId(int value);
    public String realmGet$locationLevel4Name();
    public void realmSet$locationLevel4Name(String value);
    /**
     * Each ancestor id is an independent int. If a higher level moves, the ids copied here must be
     * updated by whoever changes it.
     */
    public int realmGet$locationLevel1Id();
    public void realmSet$locationLevel1Id(int value);
    public int realmGet$locationLevel2Id();
    public void realmSet$locationLevel2Id(int value);
    public int realmGet$locationLevel3Id();
    public void realmSet$locationLevel3Id(int value);
}

/*
 * Accessor pairs for a third-level category, which holds the ids of both ancestor levels next to
 * its own id and name.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_Category3RealmProxyInterface {
    public int realmGet$categoryId();
    public void realmSet$categoryId(int value);
    /**
     * Each ancestor id is stored on its own, so nothing here stops category1Id from disagreeing
     * with the first level of the referenced category2Id.
     */
    public int realmGet$category1Id();
    public void realmSet$category1Id(int value);
    public int realmGet$category2Id();
    public void realmSet$category2Id(int value);
    public String realmGet$category3Name();
    public void realmSet$category3Name(String value);
}

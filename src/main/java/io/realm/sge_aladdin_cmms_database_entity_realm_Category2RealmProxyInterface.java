/*
 * Accessor pairs for a second-level category, which points back to its parent through category1Id.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_Category2RealmProxyInterface {
    /**
     * The parent link is a plain int id, not a Realm object reference, so Realm does not check
     * that the parent exists.
     */
    public int realmGet$categoryId();
    public void realmSet$categoryId(int value);
    public int realmGet$category1Id();
    public void realmSet$category1Id(int value);
    public String realmGet$category2Name();
    public void realmSet$category2Name(String value);
}

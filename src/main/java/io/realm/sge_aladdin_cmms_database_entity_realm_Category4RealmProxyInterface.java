/*
 * Accessor pairs for a fourth-level category. It holds its own id and name plus the ids of all
 * three ancestor levels.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_Category4RealmProxyInterface {
    public int realmGet$categoryId();
    public void realmSet$categoryId(int value);
    /**
     * The three ancestor ids are separate ints that the caller must keep consistent. Changing a
     * parent's position does not update the ids copied into this row.
     */
    public int realmGet$category1Id();
    public void realmSet$category1Id(int value);
    public int realmGet$category2Id();
    public void realmSet$category2Id(int value);
    public int realmGet$category3Id();
    public void realmSet$category3Id(int value);
    public String realmGet$category4Name();
    public void realmSet$category4Name(String value);
}

/*
 * Accessor pairs for a top-level category: the owning company id, the category id and its name.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_Category1RealmProxyInterface {
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public int realmGet$categoryId();
    public void realmSet$categoryId(int value);
    public String realmGet$category1Name();
    public void realmSet$category1Name(String value);
}

/*
 * Accessor pairs for a KPI display entry: a String id, a sub category, a title, a color, a key and
 * an int value.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_KPIRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$subCategory();
    public void realmSet$subCategory(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    /**
     * The value is an int, so unlike the double totals in the KPI detail row, any fraction cannot
     * be stored here.
     */
    public int realmGet$value();
    public void realmSet$value(int value);
}

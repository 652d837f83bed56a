/*
 * Accessor pairs for a country row: its id, its name and a numeric country code.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_CountryRealmProxyInterface {
    public int realmGet$countryId();
    public void realmSet$countryId(int value);
    public String realmGet$countryName();
    public void realmSet$countryName(String value);
    /**
     * The country code is an int, so any leading zeros in the code are not kept.
     */
    public int realmGet$countryCode();
    public void realmSet$countryCode(int value);
}

/*
 * Accessor pairs for a client detail row: its id, the client and company names, the address,
 * email, contact number and the owning company id. Realm calls these methods on every field read
 * and write.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_ClientDetailRealmProxyInterface {
    public int realmGet$clientDetailId();
    public void realmSet$clientDetailId(int value);
    public String realmGet$clientName();
    public void realmSet$clientName(String value);
    public String realmGet$companyName();
    public void realmSet$companyName(String value);
    public String realmGet$clientAddress();
    public void realmSet$clientAddress(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * The contact number is kept as a String, so any leading zeros or symbols survive exactly as
     * they were stored.
     */
    public String realmGet$contactNo();
    public void realmSet$contactNo(String value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
}

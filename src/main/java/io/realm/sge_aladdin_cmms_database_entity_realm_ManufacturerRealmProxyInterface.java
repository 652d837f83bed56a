/*
 * Accessor pairs for a manufacturer row. It holds an id, a name, a description, a contact person,
 * and an email, phone number and address, all stored as Strings. Realm calls these methods for
 * each field read and write.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxyInterface {
    public int realmGet$manufacturerId();
    public void realmSet$manufacturerId(int value);
    public String realmGet$manufacturerName();
    public void realmSet$manufacturerName(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$contactPerson();
    public void realmSet$contactPerson(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * The phone number is a String, so formatting characters and leading zeros are kept as given.
     */
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
}

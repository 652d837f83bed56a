/*
 * Declares Realm accessor pairs for a supplier record, which has an int id and a set of
 * descriptive and contact text fields.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_SupplierRealmProxyInterface {
    /**
     * supplierId is the only int field, and every other field is a String that can hold null.
     */
    public int realmGet$supplierId();
    public void realmSet$supplierId(int value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$contactPerson();
    public void realmSet$contactPerson(String value);
    public String realmGet$supplierName();
    public void realmSet$supplierName(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
}

/*
 * Accessor pairs for a custodian row. It holds the owning company id, the custodian id, the name,
 * an employee number kept as a String, and a department name.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_CustodianRealmProxyInterface {
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public int realmGet$custodianId();
    public void realmSet$custodianId(int value);
    public String realmGet$custodianName();
    public void realmSet$custodianName(String value);
    /**
     * The employee number is a String rather than a number, so letters and leading zeros are kept
     * as they are.
     */
    public String realmGet$employeeNumber();
    public void realmSet$employeeNumber(String value);
    public String realmGet$department();
    public void realmSet$department(String value);
}

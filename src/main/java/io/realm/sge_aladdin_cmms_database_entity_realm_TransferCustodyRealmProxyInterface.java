/*
 * Declares Realm accessor pairs for a custody transfer entry, which names the custodian and holds
 * their employee number, department, company and transfer id.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_TransferCustodyRealmProxyInterface {
    public int realmGet$custodianId();
    public void realmSet$custodianId(int value);
    public String realmGet$custodianName();
    public void realmSet$custodianName(String value);
    /**
     * id is a String while transferId, custodianId and companyId are ints, so these identifiers
     * are separate fields with different types.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$employeeNumber();
    public void realmSet$employeeNumber(String value);
    public String realmGet$department();
    public void realmSet$department(String value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public int realmGet$transferId();
    public void realmSet$transferId(int value);
}

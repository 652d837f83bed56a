/*
 * Accessor pairs for an asset's custody record, with company id, custodian id and name, department
 * and employee number.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AssetCustodyRealmProxyInterface {
    int realmGet$companyId();

    int realmGet$custodianId();

    String realmGet$custodianName();

    /**
     * The assignment date is a plain String, so any date parsing happens outside this interface.
     */
    String realmGet$dateAssigned();

    String realmGet$department();

    int realmGet$employeeNumber();

    void realmSet$companyId(int value);

    void realmSet$custodianId(int value);

    void realmSet$custodianName(String value);

    void realmSet$dateAssigned(String value);

    void realmSet$department(String value);

    void realmSet$employeeNumber(int value);
}

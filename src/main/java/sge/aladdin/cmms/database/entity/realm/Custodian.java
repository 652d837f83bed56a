/*
 * Stores one asset custodian in Realm: company id, custodian id, name, employee number and
 * department. Getters and setters forward to the realmGet$ and realmSet$ accessors. Realm's proxy
 * overrides these so a managed instance reads and writes its stored row, while an unmanaged one
 * uses these fields.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_CustodianRealmProxyInterface;

/**
 * A custodian of assets.
 */
public class Custodian extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_CustodianRealmProxyInterface {
    /**
     * Not part of the key: custodianId alone is unique, so two companies cannot hold custodians
     * with the same custodianId in one store.
     */
    private int companyId;
    /**
     * Primary key: saving a custodian whose id exists replaces or collides with that row, and the
     * id is fixed once managed.
     */
    @PrimaryKey
    private int custodianId;
    private String custodianName;
    /**
     * employeeNumber is text, so values with letters or leading zeros keep their form.
     */
    private String employeeNumber;
    private String department;

    public Custodian() {
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(int companyId) {
        realmSet$companyId(companyId);
    }

    public int getCustodianId() {
        return realmGet$custodianId();
    }

    public void setCustodianId(int custodianId) {
        realmSet$custodianId(custodianId);
    }

    public String getCustodianName() {
        return realmGet$custodianName();
    }

    public void setCustodianName(String custodianName) {
        realmSet$custodianName(custodianName);
    }

    public String getEmployeeNumber() {
        return realmGet$employeeNumber();
    }

    public void setEmployeeNumber(String employeeNumber) {
        realmSet$employeeNumber(employeeNumber);
    }

    public String getDepartment() {
        return realmGet$department();
    }

    public void setDepartment(String department) {
        realmSet$department(department);
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public int realmGet$custodianId() {
        return custodianId;
    }

    @Override
    public String realmGet$custodianName() {
        return custodianName;
    }

    @Override
    public String realmGet$employeeNumber() {
        return employeeNumber;
    }

    @Override
    public String realmGet$department() {
        return department;
    }

    @Override
    public void realmSet$companyId(int value) {
        this.companyId = value;
    }

    @Override
    public void realmSet$custodianId(int value) {
        this.custodianId = value;
    }

    @Override
    public void realmSet$custodianName(String value) {
        this.custodianName = value;
    }

    @Override
    public void realmSet$employeeNumber(String value) {
        this.employeeNumber = value;
    }

    @Override
    public void realmSet$department(String value) {
        this.department = value;
    }
}

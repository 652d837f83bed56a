/*
 * A Realm-stored custody record keyed by custodian id. It holds a company id, the custodian's
 * name, an employee number, a department and an assigned date kept as text. The constructor sets
 * name and department to empty strings, and every other field keeps its default until set.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AssetCustody extends RealmObject {

    /**
     * Realm primary key, so each custodian id names a single custody row.
     */
    @PrimaryKey
    private int custodianId;

    private int companyId;
    private String custodianName;
    /**
     * The employee number is a plain int, so it reads 0 when never set.
     */
    private int employeeNumber;
    private String department;
    /**
     * The date is kept as text with no parsing or format check, and it stays null until set.
     */
    private String dateAssigned;

    /**
     * Name and department start as "" instead of null, while dateAssigned is left null.
     */
    public AssetCustody() {

        setCustodianName("");
        setDepartment("");
    }

    public int getCustodianId() {
        return custodianId;
    }

    public void setCustodianId(int custodianId) {
        this.custodianId = custodianId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCustodianName() {
        return custodianName;
    }

    public void setCustodianName(String custodianName) {
        this.custodianName = custodianName;
    }

    public int getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(int employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDateAssigned() {
        return dateAssigned;
    }

    public void setDateAssigned(String dateAssigned) {
        this.dateAssigned = dateAssigned;
    }
}

/*
 * Stores one supplier's contact details as a Realm object keyed by supplierId. Every other field
 * is a free-form string with no validation, so any of them may be null.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Supplier extends RealmObject {

    /**
     * Realm primary key: writing another Supplier with the same id targets the same row.
     */
    @PrimaryKey
    private int supplierId;

    private String supplierName;

    private String address;

    private String phone;

    private String email;

    private String contactPerson;

    private String description;

    /**
     * Realm needs a public no-argument constructor to build instances when reading results, so
     * this must stay even though its body is empty.
     */
    public Supplier() {
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * Realm record for a manufacturer: a manufacturerId primary key, a name and contact details, with
 * only getters and setters. Unlike several other entities here, it has no companyId field, so
 * nothing in a row ties it to one company.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Manufacturer extends RealmObject {
    @PrimaryKey
    private int manufacturerId;
    /**
     * Every string field, from name to description, is stored exactly as given; no format check is
     * applied to phone or email, and any of them may be null.
     */
    private String manufacturerName;
    private String address;
    private String phone;
    private String email;
    private String contactPerson;
    private String description;

    public int getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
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

/*
 * Stores one client record in Realm: name, company name, address, email and contact number, keyed
 * by clientDetailId and tagged with a companyId. Getters and setters pass through the realmGet$
 * and realmSet$ accessors, which read plain fields on an unmanaged instance and the stored row on
 * a managed one, so the fields should not be read directly. Setters on a managed instance must run
 * inside a write transaction.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_ClientDetailRealmProxyInterface;

/**
 * A client of the company, linked to assets.
 */
public class ClientDetail extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_ClientDetailRealmProxyInterface {
    /**
     * Primary key: at most one stored client per clientDetailId. Realm will not change it on a
     * managed object, so set it before the first copy into Realm.
     */
    @PrimaryKey
    private int clientDetailId;
    private String clientName;
    /**
     * companyName is free text kept beside companyId; neither is derived from the other here.
     */
    private String companyName;
    private String clientAddress;
    /**
     * email and contactNo are stored as given, with no format check, and may be null.
     */
    private String email;
    private String contactNo;
    /**
     * Plain int, so a client saved without a company reads 0; any filter by company relies on this
     * value being set.
     */
    private int companyId;

    public ClientDetail() {
    }

    public int getClientDetailId() {
        return realmGet$clientDetailId();
    }

    public void setClientDetailId(int clientDetailId) {
        realmSet$clientDetailId(clientDetailId);
    }

    public String getClientName() {
        return realmGet$clientName();
    }

    public void setClientName(String clientName) {
        realmSet$clientName(clientName);
    }

    public String getCompanyName() {
        return realmGet$companyName();
    }

    public void setCompanyName(String companyName) {
        realmSet$companyName(companyName);
    }

    public String getClientAddress() {
        return realmGet$clientAddress();
    }

    public void setClientAddress(String clientAddress) {
        realmSet$clientAddress(clientAddress);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getContactNo() {
        return realmGet$contactNo();
    }

    public void setContactNo(String contactNo) {
        realmSet$contactNo(contactNo);
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(int companyId) {
        realmSet$companyId(companyId);
    }

    @Override
    public int realmGet$clientDetailId() {
        return clientDetailId;
    }

    @Override
    public String realmGet$clientName() {
        return clientName;
    }

    @Override
    public String realmGet$companyName() {
        return companyName;
    }

    @Override
    public String realmGet$clientAddress() {
        return clientAddress;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$contactNo() {
        return contactNo;
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public void realmSet$clientDetailId(int value) {
        this.clientDetailId = value;
    }

    @Override
    public void realmSet$clientName(String value) {
        this.clientName = value;
    }

    @Override
    public void realmSet$companyName(String value) {
        this.companyName = value;
    }

    @Override
    public void realmSet$clientAddress(String value) {
        this.clientAddress = value;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public void realmSet$contactNo(String value) {
        this.contactNo = value;
    }

    @Override
    public void realmSet$companyId(int value) {
        this.companyId = value;
    }
}

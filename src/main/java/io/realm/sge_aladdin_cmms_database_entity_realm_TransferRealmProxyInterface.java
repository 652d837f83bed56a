/*
 * Declares Realm accessor pairs for a transfer summary, which keeps the transfer's number, type,
 * status, reason, custodian and location mostly as display Strings. Unlike the detail record, it
 * keeps the transferred-to location as names only for levels 1 to 4, with no ids.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface {
    public int realmGet$transferId();
    public void realmSet$transferId(int value);
    /**
     * The four transferredLocation name fields carry no matching id accessors, so a location
     * cannot be resolved by id from this record.
     */
    public String realmGet$transferredLocation2Name();
    public void realmSet$transferredLocation2Name(String value);
    public String realmGet$transferDateTimeString();
    public void realmSet$transferDateTimeString(String value);
    public String realmGet$transferredLocation3Name();
    public void realmSet$transferredLocation3Name(String value);
    public String realmGet$custodianName();
    public void realmSet$custodianName(String value);
    /**
     * transferStatus is text stored next to the int statusId, and the two are written
     * independently.
     */
    public String realmGet$transferStatus();
    public void realmSet$transferStatus(String value);
    public String realmGet$transferredLocation4Name();
    public void realmSet$transferredLocation4Name(String value);
    public String realmGet$transferredLocation1Name();
    public void realmSet$transferredLocation1Name(String value);
    public String realmGet$department();
    public void realmSet$department(String value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public String realmGet$employeeNumber();
    public void realmSet$employeeNumber(String value);
    public String realmGet$assignedTo();
    public void realmSet$assignedTo(String value);
    /**
     * transferNo is a String identifier that is kept apart from the int transferId.
     */
    public String realmGet$transferNo();
    public void realmSet$transferNo(String value);
    public String realmGet$currentLocation();
    public void realmSet$currentLocation(String value);
    /**
     * transferType is stored as a String here, while the detail record keeps the type as an int
     * id.
     */
    public String realmGet$transferType();
    public void realmSet$transferType(String value);
    public String realmGet$transferReason();
    public void realmSet$transferReason(String value);
}

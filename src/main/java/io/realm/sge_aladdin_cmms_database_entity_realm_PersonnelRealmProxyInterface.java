/*
 * Accessor pairs for a personnel summary: id, name, employee number, email, phone, address, int
 * labour rate, status as id and name, type id, and skills held both as a list and as one string.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.SimpleString;

public interface sge_aladdin_cmms_database_entity_realm_PersonnelRealmProxyInterface {
    public String realmGet$address();
    public String realmGet$email();
    public String realmGet$employeeNumber();
    public int realmGet$labourRate();
    public int realmGet$personnelId();
    public String realmGet$personnelName();
    public String realmGet$phoneNumber();
    /**
     * Skills are stored twice, as a RealmList of SimpleString objects and as the skillsString
     * below; setting one does not update the other.
     */
    public RealmList<SimpleString> realmGet$skills();
    public String realmGet$skillsString();
    /**
     * The status is an int id paired with a separate statusName string, and the two are set
     * independently.
     */
    public int realmGet$statusId();
    public String realmGet$statusName();
    public int realmGet$typeId();
    public void realmSet$address(String value);
    public void realmSet$email(String value);
    public void realmSet$employeeNumber(String value);
    public void realmSet$labourRate(int value);
    public void realmSet$personnelId(int value);
    public void realmSet$personnelName(String value);
    public void realmSet$phoneNumber(String value);
    public void realmSet$skills(RealmList<SimpleString> value);
    public void realmSet$skillsString(String value);
    public void realmSet$statusId(int value);
    public void realmSet$statusName(String value);
    public void realmSet$typeId(int value);
}

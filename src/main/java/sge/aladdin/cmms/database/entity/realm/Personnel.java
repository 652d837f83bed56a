/*
 * Stores a personnel entry through Realm, keyed by personnelId. It holds a list of SimpleString
 * objects in skills that addSkill appends to, and a separate skillsString text set only through
 * its setter. Public accessors forward to realmGet$/realmSet$, so stored instances read and write
 * through Realm's proxy.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_PersonnelRealmProxyInterface;

/**
 * A member of the personnel list, with the names of their skills.
 */
public class Personnel extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_PersonnelRealmProxyInterface {
    private String address;
    private String email;
    private String employeeNumber;
    private int labourRate;
    /**
     * personnelId must be unique and set before saving, since an unset id is 0 and a second unset
     * entry would collide; Realm refuses to change it on a stored record.
     */
    @PrimaryKey
    private int personnelId;
    private String personnelName;
    private String phoneNumber;
    /**
     * Null on a new unmanaged instance; on a stored record Realm's proxy returns a list that is
     * not null.
     */
    private RealmList<SimpleString> skills;
    private String skillsString;
    /**
     * statusId and statusName are separate columns set independently; nothing here keeps the name
     * in step with the id.
     */
    private int statusId;
    private String statusName;
    private int typeId;

    /**
     * Public no-argument constructor as Realm requires; skills stays null until setSkills or
     * addSkill is called.
     */
    public Personnel() {
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getEmployeeNumber() {
        return realmGet$employeeNumber();
    }

    public void setEmployeeNumber(String employeeNumber) {
        realmSet$employeeNumber(employeeNumber);
    }

    public int getLabourRate() {
        return realmGet$labourRate();
    }

    public void setLabourRate(int labourRate) {
        realmSet$labourRate(labourRate);
    }

    public int getPersonnelId() {
        return realmGet$personnelId();
    }

    public void setPersonnelId(int personnelId) {
        realmSet$personnelId(personnelId);
    }

    public String getPersonnelName() {
        return realmGet$personnelName();
    }

    public void setPersonnelName(String personnelName) {
        realmSet$personnelName(personnelName);
    }

    public String getPhoneNumber() {
        return realmGet$phoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        realmSet$phoneNumber(phoneNumber);
    }

    public RealmList<SimpleString> getSkills() {
        return realmGet$skills();
    }

    /**
     * On an unmanaged instance this keeps the caller's list itself, not a copy, so later changes
     * to that list show through getSkills.
     */
    public void setSkills(RealmList<SimpleString> skills) {
        realmSet$skills(skills);
    }

    public String getSkillsString() {
        return realmGet$skillsString();
    }

    public void setSkillsString(String skillsString) {
        realmSet$skillsString(skillsString);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        realmSet$statusId(statusId);
    }

    public String getStatusName() {
        return realmGet$statusName();
    }

    public void setStatusName(String statusName) {
        realmSet$statusName(statusName);
    }

    public int getTypeId() {
        return realmGet$typeId();
    }

    public void setTypeId(int typeId) {
        realmSet$typeId(typeId);
    }

    /**
     * Creates the list on first use, so a fresh unmanaged instance can take skills without a
     * setSkills call; on a stored record the list already exists and the add must run in a write
     * transaction. There is no duplicate check: adding "Welding" twice stores two entries, and
     * skillsString is left as it was.
     */
    public void addSkill(String skill) {
        if (realmGet$skills() == null)
            realmSet$skills(new RealmList<SimpleString>());
        realmGet$skills().add(new SimpleString(skill));
    }

    /**
     * Returns the field as is. For stored records Realm's proxy overrides this and every other
     * realmGet$/realmSet$ method, so logic put in these bodies would run only on unmanaged copies.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$employeeNumber() {
        return employeeNumber;
    }

    @Override
    public int realmGet$labourRate() {
        return labourRate;
    }

    @Override
    public int realmGet$personnelId() {
        return personnelId;
    }

    @Override
    public String realmGet$personnelName() {
        return personnelName;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public RealmList<SimpleString> realmGet$skills() {
        return skills;
    }

    @Override
    public String realmGet$skillsString() {
        return skillsString;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public String realmGet$statusName() {
        return statusName;
    }

    @Override
    public int realmGet$typeId() {
        return typeId;
    }

    @Override
    public void realmSet$address(String value) {
        this.address = value;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public void realmSet$employeeNumber(String value) {
        this.employeeNumber = value;
    }

    @Override
    public void realmSet$labourRate(int value) {
        this.labourRate = value;
    }

    @Override
    public void realmSet$personnelId(int value) {
        this.personnelId = value;
    }

    @Override
    public void realmSet$personnelName(String value) {
        this.personnelName = value;
    }

    @Override
    public void realmSet$phoneNumber(String value) {
        this.phoneNumber = value;
    }

    @Override
    public void realmSet$skills(RealmList<SimpleString> value) {
        this.skills = value;
    }

    @Override
    public void realmSet$skillsString(String value) {
        this.skillsString = value;
    }

    @Override
    public void realmSet$statusId(int value) {
        this.statusId = value;
    }

    @Override
    public void realmSet$statusName(String value) {
        this.statusName = value;
    }

    @Override
    public void realmSet$typeId(int value) {
        this.typeId = value;
    }
}

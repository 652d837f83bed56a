/*
 * Stores a detailed personnel record through Realm: contact text, several int ids, one int of
 * hours per weekday, and a list of PersonnelCertification objects that addPersonnelCertification
 * appends to. Unlike Personnel and PersonnelCertification it has no primary key. Realm therefore
 * does not enforce one row per person, and copyToRealmOrUpdate cannot merge a changed copy into an
 * existing row. Accessors forward to realmGet$/realmSet$, so a stored instance reads and writes
 * through Realm's proxy rather than these fields.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface;

/**
 * The full record of one member of personnel, with working hours and certifications.
 */
public class PersonnelDetails extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface {
    /**
     * AllocatedSkillIdList, PreviouslyAllocatedSkillIdList and Skills are single strings; no code
     * here splits them, so whatever separator callers use is stored verbatim.
     */
    private String AllocatedSkillIdList;
    /**
     * Most fields here start with a capital letter and the rest do not. Realm columns take the
     * field names exactly, so a query on the user must say "UserId" while one on the team must say
     * "teamId".
     */
    private int CompanyId;
    private int CountryId;
    private String Email;
    private String EmpNo;
    /**
     * The field is IsWOQuotationApproved, but the accessors are isWOQuotationApproved and
     * setWOQuotationApproved; queries must use the field name.
     */
    private boolean IsWOQuotationApproved;
    /**
     * LabourRate and salary are ints, so only whole values are stored. LabourRate here and
     * labourRate in Personnel are separate columns of separate classes, and nothing copies one
     * into the other.
     */
    private int LabourRate;
    private String Name;
    private String Phone;
    private String PreviouslyAllocatedSkillIdList;
    private int SkillId;
    private String Skills;
    private int TimeId;
    private int TypeId;
    /**
     * UserId and personnelId are separate ints, both 0 until set; the class does not tie one to
     * the other.
     */
    private int UserId;
    private String address;
    /**
     * Each weekday's hours is a separate int with no range check, so negative values or values
     * above 24 are stored as given. No weekly total is kept; it would be the sum of the seven
     * fields, for example 8 for Monday to Friday and 0 at the weekend gives 40.
     */
    private int fridayHours;
    private int mondayHours;
    /**
     * Null on a new unmanaged instance until it is set or until the first
     * addPersonnelCertification; a stored record's list comes from Realm's proxy and is not null.
     */
    private RealmList<PersonnelCertification> personnelCertifications;
    private int personnelId;
    private int salary;
    private int saturdayHours;
    /**
     * statusName is kept as text only; unlike Personnel, there is no status id column beside it.
     */
    private String statusName;
    private int sundayHours;
    private int teamId;
    private String teamName;
    private int thursdayHours;
    private int tuesdayHours;
    /**
     * userRole is free text; no check against a set of roles is made here.
     */
    private String userRole;
    private int wednesdayHours;

    /**
     * Public no-argument constructor as Realm requires; every hour field, id and flag starts at 0
     * or false, and every string and the certification list start at null.
     */
    public PersonnelDetails() {
    }

    public String getAllocatedSkillIdList() {
        return realmGet$AllocatedSkillIdList();
    }

    public void setAllocatedSkillIdList(String AllocatedSkillIdList) {
        realmSet$AllocatedSkillIdList(AllocatedSkillIdList);
    }

    public int getCompanyId() {
        return realmGet$CompanyId();
    }

    public void setCompanyId(int CompanyId) {
        realmSet$CompanyId(CompanyId);
    }

    public int getCountryId() {
        return realmGet$CountryId();
    }

    public void setCountryId(int CountryId) {
        realmSet$CountryId(CountryId);
    }

    public String getEmail() {
        return realmGet$Email();
    }

    public void setEmail(String Email) {
        realmSet$Email(Email);
    }

    public String getEmpNo() {
        return realmGet$EmpNo();
    }

    public void setEmpNo(String EmpNo) {
        realmSet$EmpNo(EmpNo);
    }

    public boolean isWOQuotationApproved() {
        return realmGet$IsWOQuotationApproved();
    }

    /**
     * On a stored record this setter, like every other one here, needs an open write transaction;
     * otherwise Realm throws.
     */
    public void setWOQuotationApproved(boolean wOQuotationApproved) {
        realmSet$IsWOQuotationApproved(wOQuotationApproved);
    }

    public int getLabourRate() {
        return realmGet$LabourRate();
    }

    public void setLabourRate(int LabourRate) {
        realmSet$LabourRate(LabourRate);
    }

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String Name) {
        realmSet$Name(Name);
    }

    public String getPhone() {
        return realmGet$Phone();
    }

    public void setPhone(String Phone) {
        realmSet$Phone(Phone);
    }

    public String getPreviouslyAllocatedSkillIdList() {
        return realmGet$PreviouslyAllocatedSkillIdList();
    }

    public void setPreviouslyAllocatedSkillIdList(String PreviouslyAllocatedSkillIdList) {
        realmSet$PreviouslyAllocatedSkillIdList(PreviouslyAllocatedSkillIdList);
    }

    public int getSkillId() {
        return realmGet$SkillId();
    }

    public void setSkillId(int SkillId) {
        realmSet$SkillId(SkillId);
    }

    public String getSkills() {
        return realmGet$Skills();
    }

    public void setSkills(String Skills) {
        realmSet$Skills(Skills);
    }

    public int getTimeId() {
        return realmGet$TimeId();
    }

    public void setTimeId(int TimeId) {
        realmSet$TimeId(TimeId);
    }

    public int getTypeId() {
        return realmGet$TypeId();
    }

    public void setTypeId(int TypeId) {
        realmSet$TypeId(TypeId);
    }

    public int getUserId() {
        return realmGet$UserId();
    }

    public void setUserId(int UserId) {
        realmSet$UserId(UserId);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public int getFridayHours() {
        return realmGet$fridayHours();
    }

    public void setFridayHours(int fridayHours) {
        realmSet$fridayHours(fridayHours);
    }

    public int getMondayHours() {
        return realmGet$mondayHours();
    }

    public void setMondayHours(int mondayHours) {
        realmSet$mondayHours(mondayHours);
    }

    public RealmList<PersonnelCertification> getPersonnelCertifications() {
        return realmGet$personnelCertifications();
    }

    /**
     * On an unmanaged instance this keeps the caller's list object, so later changes the caller
     * makes to that list show up here.
     */
    public void setPersonnelCertifications(RealmList<PersonnelCertification> personnelCertifications) {
        realmSet$personnelCertifications(personnelCertifications);
    }

    public int getPersonnelId() {
        return realmGet$personnelId();
    }

    /**
     * Since personnelId is not a primary key here, changing it on a stored record is allowed and
     * simply rewrites the column; several rows may hold the same value.
     */
    public void setPersonnelId(int personnelId) {
        realmSet$personnelId(personnelId);
    }

    public int getSalary() {
        return realmGet$salary();
    }

    public void setSalary(int salary) {
        realmSet$salary(salary);
    }

    public int getSaturdayHours() {
        return realmGet$saturdayHours();
    }

    public void setSaturdayHours(int saturdayHours) {
        realmSet$saturdayHours(saturdayHours);
    }

    public String getStatusName() {
        return realmGet$statusName();
    }

    public void setStatusName(String statusName) {
        realmSet$statusName(statusName);
    }

    public int getSundayHours() {
        return realmGet$sundayHours();
    }

    public void setSundayHours(int sundayHours) {
        realmSet$sundayHours(sundayHours);
    }

    public int getTeamId() {
        return realmGet$teamId();
    }

    public void setTeamId(int teamId) {
        realmSet$teamId(teamId);
    }

    public String getTeamName() {
        return realmGet$teamName();
    }

    public void setTeamName(String teamName) {
        realmSet$teamName(teamName);
    }

    public int getThursdayHours() {
        return realmGet$thursdayHours();
    }

    public void setThursdayHours(int thursdayHours) {
        realmSet$thursdayHours(thursdayHours);
    }

    public int getTuesdayHours() {
        return realmGet$tuesdayHours();
    }

    public void setTuesdayHours(int tuesdayHours) {
        realmSet$tuesdayHours(tuesdayHours);
    }

    public String getUserRole() {
        return realmGet$userRole();
    }

    public void setUserRole(String userRole) {
        realmSet$userRole(userRole);
    }

    public int getWednesdayHours() {
        return realmGet$wednesdayHours();
    }

    public void setWednesdayHours(int wednesdayHours) {
        realmSet$wednesdayHours(wednesdayHours);
    }

    /**
     * Creates the list on first use, then appends. Certifications are not checked for duplicates,
     * so adding one with CertificationId 7 twice leaves two entries. Adding to a stored record's
     * list needs a write transaction.
     */
    public void addPersonnelCertification(PersonnelCertification personnelCertification) {
        if (realmGet$personnelCertifications() == null)
            realmSet$personnelCertifications(new RealmList<PersonnelCertification>());
        realmGet$personnelCertifications().add(personnelCertification);
    }

    /**
     * Returns the field only; for a stored record Realm's proxy overrides all these realmGet$
     * methods, so these bodies matter only for unmanaged copies.
     */
    @Override
    public String realmGet$AllocatedSkillIdList() {
        return AllocatedSkillIdList;
    }

    @Override
    public int realmGet$CompanyId() {
        return CompanyId;
    }

    @Override
    public int realmGet$CountryId() {
        return CountryId;
    }

    @Override
    public String realmGet$Email() {
        return Email;
    }

    @Override
    public String realmGet$EmpNo() {
        return EmpNo;
    }

    @Override
    public boolean realmGet$IsWOQuotationApproved() {
        return IsWOQuotationApproved;
    }

    @Override
    public int realmGet$LabourRate() {
        return LabourRate;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public String realmGet$Phone() {
        return Phone;
    }

    @Override
    public String realmGet$PreviouslyAllocatedSkillIdList() {
        return PreviouslyAllocatedSkillIdList;
    }

    @Override
    public int realmGet$SkillId() {
        return SkillId;
    }

    @Override
    public String realmGet$Skills() {
        return Skills;
    }

    @Override
    public int realmGet$TimeId() {
        return TimeId;
    }

    @Override
    public int realmGet$TypeId() {
        return TypeId;
    }

    @Override
    public int realmGet$UserId() {
        return UserId;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public int realmGet$fridayHours() {
        return fridayHours;
    }

    @Override
    public int realmGet$mondayHours() {
        return mondayHours;
    }

    @Override
    public RealmList<PersonnelCertification> realmGet$personnelCertifications() {
        return personnelCertifications;
    }

    @Override
    public int realmGet$personnelId() {
        return personnelId;
    }

    @Override
    public int realmGet$salary() {
        return salary;
    }

    @Override
    public int realmGet$saturdayHours() {
        return saturdayHours;
    }

    @Override
    public String realmGet$statusName() {
        return statusName;
    }

    @Override
    public int realmGet$sundayHours() {
        return sundayHours;
    }

    @Override
    public int realmGet$teamId() {
        return teamId;
    }

    @Override
    public String realmGet$teamName() {
        return teamName;
    }

    @Override
    public int realmGet$thursdayHours() {
        return thursdayHours;
    }

    @Override
    public int realmGet$tuesdayHours() {
        return tuesdayHours;
    }

    @Override
    public String realmGet$userRole() {
        return userRole;
    }

    @Override
    public int realmGet$wednesdayHours() {
        return wednesdayHours;
    }

    /**
     * The realmSet$ methods below assign without checks: null strings and any int are accepted.
     * Nothing here keeps related pairs consistent, such as SkillId and Skills, or teamId and
     * teamName.
     */
    @Override
    public void realmSet$AllocatedSkillIdList(String value) {
        this.AllocatedSkillIdList = value;
    }

    @Override
    public void realmSet$CompanyId(int value) {
        this.CompanyId = value;
    }

    @Override
    public void realmSet$CountryId(int value) {
        this.CountryId = value;
    }

    @Override
    public void realmSet$Email(String value) {
        this.Email = value;
    }

    @Override
    public void realmSet$EmpNo(String value) {
        this.EmpNo = value;
    }

    @Override
    public void realmSet$IsWOQuotationApproved(boolean value) {
        this.IsWOQuotationApproved = value;
    }

    @Override
    public void realmSet$LabourRate(int value) {
        this.LabourRate = value;
    }

    @Override
    public void realmSet$Name(String value) {
        this.Name = value;
    }

    @Override
    public void realmSet$Phone(String value) {
        this.Phone = value;
    }

    @Override
    public void realmSet$PreviouslyAllocatedSkillIdList(String value) {
        this.PreviouslyAllocatedSkillIdList = value;
    }

    @Override
    public void realmSet$SkillId(int value) {
        this.SkillId = value;
    }

    @Override
    public void realmSet$Skills(String value) {
        this.Skills = value;
    }

    @Override
    public void realmSet$TimeId(int value) {
        this.TimeId = value;
    }

    @Override
    public void realmSet$TypeId(int value) {
        this.TypeId = value;
    }

    @Override
    public void realmSet$UserId(int value) {
        this.UserId = value;
    }

    @Override
    public void realmSet$address(String value) {
        this.address = value;
    }

    @Override
    public void realmSet$fridayHours(int value) {
        this.fridayHours = value;
    }

    @Override
    public void realmSet$mondayHours(int value) {
        this.mondayHours = value;
    }

    /**
     * On an unmanaged instance this stores the reference given, not a copy; passing null drops the
     * list, and the next addPersonnelCertification starts a new empty one.
     */
    @Override
    public void realmSet$personnelCertifications(RealmList<PersonnelCertification> value) {
        this.personnelCertifications = value;
    }

    @Override
    public void realmSet$personnelId(int value) {
        this.personnelId = value;
    }

    @Override
    public void realmSet$salary(int value) {
        this.salary = value;
    }

    @Override
    public void realmSet$saturdayHours(int value) {
        this.saturdayHours = value;
    }

    @Override
    public void realmSet$statusName(String value) {
        this.statusName = value;
    }

    @Override
    public void realmSet$sundayHours(int value) {
        this.sundayHours = value;
    }

    @Override
    public void realmSet$teamId(int value) {
        this.teamId = value;
    }

    @Override
    public void realmSet$teamName(String value) {
        this.teamName = value;
    }

    @Override
    public void realmSet$thursdayHours(int value) {
        this.thursdayHours = value;
    }

    @Override
    public void realmSet$tuesdayHours(int value) {
        this.tuesdayHours = value;
    }

    @Override
    public void realmSet$userRole(String value) {
        this.userRole = value;
    }

    @Override
    public void realmSet$wednesdayHours(int value) {
        this.wednesdayHours = value;
    }
}

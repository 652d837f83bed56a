/*
 * Accessor pairs for a full personnel profile. It covers identity and contact fields (name,
 * employee number, email, phone, address), company, country, user, type, time and team ids, role
 * and status names, and pay as int labour rate and salary. Skills appear as a single SkillId, a
 * Skills string, and current and previous allocated skill id lists held as strings. Working hours
 * are seven per-weekday int members, and certifications are a list of PersonnelCertification
 * objects. Names mix capitalised and lower-case forms, and each accessor keeps the exact casing
 * shown.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.PersonnelCertification;

public interface sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface {
    /**
     * The allocated and previously allocated skill id lists are single strings, not lists, and
     * this interface sets no format for them.
     */
    public String realmGet$AllocatedSkillIdList();
    public int realmGet$CompanyId();
    public int realmGet$CountryId();
    public String realmGet$Email();
    public String realmGet$EmpNo();
    public boolean realmGet$IsWOQuotationApproved();
    /**
     * LabourRate and salary are ints, so fractional amounts cannot be stored in them.
     */
    public int realmGet$LabourRate();
    public String realmGet$Name();
    public String realmGet$Phone();
    public String realmGet$PreviouslyAllocatedSkillIdList();
    public int realmGet$SkillId();
    public String realmGet$Skills();
    public int realmGet$TimeId();
    public int realmGet$TypeId();
    public int realmGet$UserId();
    public String realmGet$address();
    /**
     * Each weekday has its own int hours member, seven in all, holding whole numbers only.
     */
    public int realmGet$fridayHours();
    public int realmGet$mondayHours();
    /**
     * Certifications are a RealmList of PersonnelCertification objects, each of which carries its
     * own attachment list.
     */
    public RealmList<PersonnelCertification> realmGet$personnelCertifications();
    public int realmGet$personnelId();
    public int realmGet$salary();
    public int realmGet$saturdayHours();
    public String realmGet$statusName();
    public int realmGet$sundayHours();
    public int realmGet$teamId();
    public String realmGet$teamName();
    public int realmGet$thursdayHours();
    public int realmGet$tuesdayHours();
    public String realmGet$userRole();
    public int realmGet$wednesdayHours();
    public void realmSet$AllocatedSkillIdList(String value);
    public void realmSet$CompanyId(int value);
    public void realmSet$CountryId(int value);
    public void realmSet$Email(String value);
    public void realmSet$EmpNo(String value);
    public void realmSet$IsWOQuotationApproved(boolean value);
    public void realmSet$LabourRate(int value);
    public void realmSet$Name(String value);
    public void realmSet$Phone(String value);
    public void realmSet$PreviouslyAllocatedSkillIdList(String value);
    public void realmSet$SkillId(int value);
    public void realmSet$Skills(String value);
    public void realmSet$TimeId(int value);
    public void realmSet$TypeId(int value);
    public void realmSet$UserId(int value);
    public void realmSet$address(String value);
    public void realmSet$fridayHours(int value);
    public void realmSet$mondayHours(int value);
    public void realmSet$personnelCertifications(RealmList<PersonnelCertification> value);
    public void realmSet$personnelId(int value);
    public void realmSet$salary(int value);
    public void realmSet$saturdayHours(int value);
    public void realmSet$statusName(String value);
    public void realmSet$sundayHours(int value);
    public void realmSet$teamId(int value);
    public void realmSet$teamName(String value);
    public void realmSet$thursdayHours(int value);
    public void realmSet$tuesdayHours(int value);
    public void realmSet$userRole(String value);
    public void realmSet$wednesdayHours(int value);
}

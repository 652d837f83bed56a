/*
 * Accessor pairs for a work request summary: id and number, creation date as a String, requester
 * names and contact details, and asset number and name. Status, priority, type and country each
 * have an int id paired with a String name. Every field is an int or a String, with no links to
 * other models.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_WorkRequestRealmProxyInterface {
    public int realmGet$workRequestId();
    public void realmSet$workRequestId(int value);
    public String realmGet$workRequestNumber();
    public void realmSet$workRequestNumber(String value);
    public String realmGet$createdDateString();
    public void realmSet$createdDateString(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$assetNumber();
    public void realmSet$assetNumber(String value);
    public String realmGet$assetName();
    public void realmSet$assetName(String value);
    public String realmGet$priority();
    public void realmSet$priority(String value);
    public String realmGet$workType();
    public void realmSet$workType(String value);
    public String realmGet$workStatus();
    public void realmSet$workStatus(String value);
    public String realmGet$problemDescription();
    public void realmSet$problemDescription(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    /**
     * Each int id has a String name twin (workStatusId with workStatus, and so on). The type keeps
     * them separate, so one can change without the other.
     */
    public int realmGet$workStatusId();
    public void realmSet$workStatusId(int value);
    public int realmGet$priorityId();
    public void realmSet$priorityId(int value);
    public int realmGet$workTypeId();
    public void realmSet$workTypeId(int value);
    public int realmGet$countryId();
    public void realmSet$countryId(int value);
    public String realmGet$country();
    public void realmSet$country(String value);
}

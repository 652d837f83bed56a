/*
 * Declares Realm accessor pairs for the full detail of one asset transfer. It covers the asset and
 * its parent asset, the custodian, the assignee, the current location, a four-level target
 * location, the status, the type, any linked work request or work order, and a list of
 * attachments. Several values are kept twice, once as an id or raw value and once as a display
 * String, and each copy is written on its own.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.Attachment;

public interface sge_aladdin_cmms_database_entity_realm_TransferDetailsRealmProxyInterface {
    public int realmGet$transferId();
    public void realmSet$transferId(int value);
    /**
     * cancelReason, transferReason and woCompletionRemarks are free-text Strings that can hold
     * null.
     */
    public String realmGet$cancelReason();
    public void realmSet$cancelReason(String value);
    /**
     * transferDateTimeString and transferDateTime are both Strings and are stored separately, so
     * setting one does not update the other.
     */
    public String realmGet$transferDateTimeString();
    public void realmSet$transferDateTimeString(String value);
    public String realmGet$transferToLocation3Name();
    public void realmSet$transferToLocation3Name(String value);
    public String realmGet$custodianName();
    public void realmSet$custodianName(String value);
    public int realmGet$custodianId();
    public void realmSet$custodianId(int value);
    /**
     * custodianNameString sits alongside custodianName and custodianId, and each of the three has
     * its own setter.
     */
    public String realmGet$custodianNameString();
    public void realmSet$custodianNameString(String value);
    public String realmGet$assignedTo();
    public void realmSet$assignedTo(String value);
    /**
     * The target location has four levels, and each level stores an int id and a String name as a
     * pair, for example transferToLocation1Id with transferToLocation1Name.
     */
    public String realmGet$transferToLocation1Name();
    public void realmSet$transferToLocation1Name(String value);
    /**
     * The current location is held only as level names 1 to 4 plus currentLocation, and none of
     * these has an id field.
     */
    public String realmGet$currentLocationLevel1NameString();
    public void realmSet$currentLocationLevel1NameString(String value);
    /**
     * attachments is a RealmList of Attachment objects, and it is the only field in this record
     * that holds a collection.
     */
    public RealmList<Attachment> realmGet$attachments();
    public void realmSet$attachments(RealmList<Attachment> value);
    public int realmGet$assetId();
    public void realmSet$assetId(int value);
    public String realmGet$department();
    public void realmSet$department(String value);
    public String realmGet$currentLocationLevel2NameString();
    public void realmSet$currentLocationLevel2NameString(String value);
    public int realmGet$parentAssetId();
    public void realmSet$parentAssetId(int value);
    /**
     * assetIdString duplicates assetId as text, so the int value and the String value can drift
     * apart if only one of them is set.
     */
    public String realmGet$assetIdString();
    public void realmSet$assetIdString(String value);
    public String realmGet$currentLocationLevel3NameString();
    public void realmSet$currentLocationLevel3NameString(String value);
    public String realmGet$currentLocationLevel4NameString();
    public void realmSet$currentLocationLevel4NameString(String value);
    public String realmGet$transferDateTime();
    public void realmSet$transferDateTime(String value);
    public int realmGet$transferToLocation1Id();
    public void realmSet$transferToLocation1Id(int value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$employeeNumber();
    public void realmSet$employeeNumber(String value);
    public String realmGet$transferNumber();
    public void realmSet$transferNumber(String value);
    public int realmGet$transferToLocation2Id();
    public void realmSet$transferToLocation2Id(int value);
    public String realmGet$assignedToName();
    public void realmSet$assignedToName(String value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public String realmGet$currentLocation();
    public void realmSet$currentLocation(String value);
    public String realmGet$transferToLocation2Name();
    public void realmSet$transferToLocation2Name(String value);
    public int realmGet$transferToLocation4Id();
    public void realmSet$transferToLocation4Id(int value);
    public String realmGet$transferToLocation4Name();
    public void realmSet$transferToLocation4Name(String value);
    public String realmGet$transferReason();
    public void realmSet$transferReason(String value);
    public String realmGet$woCompletionRemarks();
    public void realmSet$woCompletionRemarks(String value);
    public int realmGet$transferTypeId();
    public void realmSet$transferTypeId(int value);
    public int realmGet$workRequestId();
    public void realmSet$workRequestId(int value);
    public int realmGet$transferToLocation3Id();
    public void realmSet$transferToLocation3Id(int value);
    /**
     * workOrderId is a long while workRequestId and the other ids are ints, so callers must not
     * narrow it to an int.
     */
    public long realmGet$workOrderId();
    public void realmSet$workOrderId(long value);
    /**
     * statusId and transferTypeId are primitive ints, so an unset value reads as 0.
     */
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
}

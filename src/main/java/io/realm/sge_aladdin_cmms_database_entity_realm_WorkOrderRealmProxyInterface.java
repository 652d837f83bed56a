/*
 * Getter and setter pairs for the work order summary. Type, status, priority and problem type each
 * have an int id and a matching String name. There are also asset, contract and period text,
 * String dates and times, and one RealmList of allocated personnel. Unlike WorkOrderDetail it has
 * no attachments, coordinates or single-object links, but it adds model, serial number, contract
 * number and contract title.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;

public interface sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface {
    /**
     * workOrderId and workRequestId are plain ints, so a work order relates to a work request by
     * equal numbers, not by an object link.
     */
    public int realmGet$workOrderId();
    public void realmSet$workOrderId(int value);
    public int realmGet$workRequestId();
    public void realmSet$workRequestId(int value);
    public String realmGet$workOrderNumber();
    public void realmSet$workOrderNumber(String value);
    public String realmGet$workRequestNumber();
    public void realmSet$workRequestNumber(String value);
    public String realmGet$workType();
    public void realmSet$workType(String value);
    public String realmGet$workStatus();
    public void realmSet$workStatus(String value);
    public String realmGet$priority();
    public void realmSet$priority(String value);
    public String realmGet$problemType();
    public void realmSet$problemType(String value);
    public int realmGet$workTypeId();
    public void realmSet$workTypeId(int value);
    public int realmGet$workStatusId();
    public void realmSet$workStatusId(int value);
    public int realmGet$priorityId();
    public void realmSet$priorityId(int value);
    public int realmGet$problemTypeId();
    public void realmSet$problemTypeId(int value);
    public String realmGet$assetName();
    public void realmSet$assetName(String value);
    public String realmGet$assetNumber();
    public void realmSet$assetNumber(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public String realmGet$problemDescription();
    public void realmSet$problemDescription(String value);
    public String realmGet$actualTime();
    public void realmSet$actualTime(String value);
    public String realmGet$estimatedTime();
    public void realmSet$estimatedTime(String value);
    /**
     * Only the String forms of the scheduled and created dates exist here, whereas WorkOrderDetail
     * also has scheduledDate and createdDate.
     */
    public String realmGet$scheduledDateString();
    public void realmSet$scheduledDateString(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * The element type matches the personnel list in WorkOrderDetail, so the same
     * WorkOrderAllocatedPersonnel objects can be linked from both records.
     */
    public RealmList<WorkOrderAllocatedPersonnel> realmGet$personnelList();
    public void realmSet$personnelList(RealmList<WorkOrderAllocatedPersonnel> value);
    public String realmGet$currentAssetMeterReading();
    public void realmSet$currentAssetMeterReading(String value);
    public String realmGet$previousAssetMeterReading();
    public void realmSet$previousAssetMeterReading(String value);
    public String realmGet$createdDateString();
    public void realmSet$createdDateString(String value);
    public int realmGet$createdBy();
    public void realmSet$createdBy(int value);
    public int realmGet$CustomerRating();
    public void realmSet$CustomerRating(int value);
    public String realmGet$PeriodName();
    public void realmSet$PeriodName(String value);
    public int realmGet$PeriodId();
    public void realmSet$PeriodId(int value);
    /**
     * Capitalized names such as Model, SerialNumber and CBSCode are part of the accessor names.
     * Java names are case-sensitive, so they must keep exactly this case.
     */
    public String realmGet$Model();
    public void realmSet$Model(String value);
    public String realmGet$SerialNumber();
    public void realmSet$SerialNumber(String value);
    public String realmGet$ContractNo();
    public void realmSet$ContractNo(String value);
    public String realmGet$ContractTitle();
    public void realmSet$ContractTitle(String value);
    public String realmGet$CBSCode();
    public void realmSet$CBSCode(String value);
    public boolean realmGet$IsPastWorkOrder();
    public void realmSet$IsPastWorkOrder(boolean value);
}

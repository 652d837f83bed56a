/*
 * Realm reads and writes the full work order record through these pairs. Scalar fields are int ids
 * paired with String names (workTypeId with workType, and so on), text dates and times, and two
 * nullable Double coordinates. Related data hangs off the record in two ways. RealmList fields
 * hold sub-instructions, attachments, allocated personnel, personnel ids and names, and travel
 * records. Single links hold asset transfer details and one meter reading.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.BinRespAllocatedPersonalTravelList;
import sge.aladdin.cmms.database.entity.realm.SimpleInteger;
import sge.aladdin.cmms.database.entity.realm.SimpleString;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetailMeterReading;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;

public interface sge_aladdin_cmms_database_entity_realm_WorkOrderDetailRealmProxyInterface {
    public int realmGet$workOrderId();
    public void realmSet$workOrderId(int value);
    public String realmGet$workOrderNumber();
    public void realmSet$workOrderNumber(String value);
    public int realmGet$assetId();
    public void realmSet$assetId(int value);
    public int realmGet$workRequestId();
    public void realmSet$workRequestId(int value);
    public String realmGet$workRequestNumber();
    public void realmSet$workRequestNumber(String value);
    public int realmGet$workTypeId();
    public void realmSet$workTypeId(int value);
    public int realmGet$workStatusId();
    public void realmSet$workStatusId(int value);
    public int realmGet$priorityId();
    public void realmSet$priorityId(int value);
    public int realmGet$problemTypeId();
    public void realmSet$problemTypeId(int value);
    public int realmGet$failureTypeId();
    public void realmSet$failureTypeId(int value);
    public String realmGet$workType();
    public void realmSet$workType(String value);
    public String realmGet$workStatus();
    public void realmSet$workStatus(String value);
    public String realmGet$priority();
    public void realmSet$priority(String value);
    public String realmGet$problemType();
    public void realmSet$problemType(String value);
    public String realmGet$failureType();
    public void realmSet$failureType(String value);
    public String realmGet$CBSCode();
    public void realmSet$CBSCode(String value);
    public String realmGet$assetName();
    public void realmSet$assetName(String value);
    public String realmGet$assetNumber();
    public void realmSet$assetNumber(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public int realmGet$contractId();
    public void realmSet$contractId(int value);
    public int realmGet$contractServiceId();
    public void realmSet$contractServiceId(int value);
    /**
     * These are boxed Double, unlike the primitive fields, so latitude and longitude can be null.
     * Unboxing a null into a double throws NullPointerException.
     */
    public Double realmGet$assetLatitude();
    public void realmSet$assetLatitude(Double value);
    public Double realmGet$assetLongitude();
    public void realmSet$assetLongitude(Double value);
    public String realmGet$problemDescription();
    public void realmSet$problemDescription(String value);
    /**
     * Actual and estimated time are Strings, while travel time further down is an int count of
     * minutes, so comparing them requires parsing.
     */
    public String realmGet$actualTime();
    public void realmSet$actualTime(String value);
    public String realmGet$estimatedTime();
    public void realmSet$estimatedTime(String value);
    /**
     * A RealmList keeps its items in order and holds objects rather than ids.
     */
    public RealmList<WorkOrderSubInstruction> realmGet$workOrderSubInstructions();
    public void realmSet$workOrderSubInstructions(RealmList<WorkOrderSubInstruction> value);
    public int realmGet$mainInstructionId();
    public void realmSet$mainInstructionId(int value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$mainInstruction();
    public void realmSet$mainInstruction(String value);
    public RealmList<Attachment> realmGet$attachments();
    public void realmSet$attachments(RealmList<Attachment> value);
    /**
     * scheduledDate and createdDate each have a String twin further down (scheduledDateString,
     * createdDateString). Nothing here ties each pair together, so code that sets one must set the
     * other if both are read.
     */
    public String realmGet$scheduledDate();
    public void realmSet$scheduledDate(String value);
    public String realmGet$createdDate();
    public void realmSet$createdDate(String value);
    public int realmGet$latestWOStatusHistoryId();
    public void realmSet$latestWOStatusHistoryId(int value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public RealmList<WorkOrderAllocatedPersonnel> realmGet$personnelList();
    public void realmSet$personnelList(RealmList<WorkOrderAllocatedPersonnel> value);
    /**
     * personnelListIds and personnelListNames wrap each int and String in SimpleInteger and
     * SimpleString objects. These two lists and personnelList are independent. Index i of one
     * matches index i of another only if every writer keeps them the same length and order.
     */
    public RealmList<SimpleInteger> realmGet$personnelListIds();
    public void realmSet$personnelListIds(RealmList<SimpleInteger> value);
    public RealmList<SimpleString> realmGet$personnelListNames();
    public void realmSet$personnelListNames(RealmList<SimpleString> value);
    public String realmGet$woCompletionRemarks();
    public void realmSet$woCompletionRemarks(String value);
    public String realmGet$woCompletionNameInCharge();
    public void realmSet$woCompletionNameInCharge(String value);
    public String realmGet$woCompletionContactNo();
    public void realmSet$woCompletionContactNo(String value);
    /**
     * Current and previous meter readings are Strings here, while WorkOrderDetailMeterReading
     * stores its reading as a double. Moving a value between them needs parsing or formatting, for
     * example "1250.5" to 1250.5.
     */
    public String realmGet$currentAssetMeterReading();
    public void realmSet$currentAssetMeterReading(String value);
    public String realmGet$previousAssetMeterReading();
    public void realmSet$previousAssetMeterReading(String value);
    public String realmGet$createdDateString();
    public void realmSet$createdDateString(String value);
    public String realmGet$scheduledDateString();
    public void realmSet$scheduledDateString(String value);
    public int realmGet$createdBy();
    public void realmSet$createdBy(int value);
    /**
     * The accessor name follows the model field name exactly as spelled, which differs from the
     * element type's name. Renaming the field renames both methods.
     */
    public RealmList<BinRespAllocatedPersonalTravelList> realmGet$binRespStartStopTraveTimeRealmList();
    public void realmSet$binRespStartStopTraveTimeRealmList(RealmList<BinRespAllocatedPersonalTravelList> value);
    public int realmGet$CustomerRating();
    public void realmSet$CustomerRating(int value);
    /**
     * Estimated and actual travel time are whole minutes in an int, so 90 reads as 1 h 30 min and
     * fractions of a minute cannot be stored.
     */
    public int realmGet$EstimatedTravelTimeMinutes();
    public void realmSet$EstimatedTravelTimeMinutes(int value);
    public String realmGet$PeriodName();
    public void realmSet$PeriodName(String value);
    public int realmGet$PeriodId();
    public void realmSet$PeriodId(int value);
    public boolean realmGet$IsPastWorkOrder();
    public void realmSet$IsPastWorkOrder(boolean value);
    /**
     * Unlike the RealmList fields, these single links hold at most one object and may be null, so
     * check them before reading through them.
     */
    public AssetTransferDetails realmGet$assetTransferDetails();
    public void realmSet$assetTransferDetails(AssetTransferDetails value);
    public int realmGet$ActualTravelTimeMinutes();
    public void realmSet$ActualTravelTimeMinutes(int value);
    public WorkOrderDetailMeterReading realmGet$workOrderDetailMeterReading();
    public void realmSet$workOrderDetailMeterReading(WorkOrderDetailMeterReading value);
}

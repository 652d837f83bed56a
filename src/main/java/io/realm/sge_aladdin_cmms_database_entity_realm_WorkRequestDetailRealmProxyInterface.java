/*
 * Getter and setter pairs for the full work request record. It carries the same requester, asset,
 * priority, status and country fields as WorkRequest, except that the type name is workRequestType
 * instead of workType. It adds attachments as a RealmList, one asset transfer details link, a
 * related work order status, a cancel reason, an asset id and a contract id.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;

public interface sge_aladdin_cmms_database_entity_realm_WorkRequestDetailRealmProxyInterface {
    public int realmGet$workRequestId();
    public void realmSet$workRequestId(int value);
    public String realmGet$workRequestNumber();
    public void realmSet$workRequestNumber(String value);
    public String realmGet$createdDateString();
    public void realmSet$createdDateString(String value);
    /**
     * fullName is stored alongside firstName and lastName, so nothing here keeps it equal to their
     * join; a writer changing one must update the other.
     */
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
    public String realmGet$workRequestType();
    public void realmSet$workRequestType(String value);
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
    public RealmList<Attachment> realmGet$attachments();
    public void realmSet$attachments(RealmList<Attachment> value);
    /**
     * A single link that may be null, unlike the int fields.
     */
    public AssetTransferDetails realmGet$assetTransferDetails();
    public void realmSet$assetTransferDetails(AssetTransferDetails value);
    /**
     * WorkOrderStatus and WorkOrderStatusId are separate from workStatus and workStatusId above.
     * The capitals are part of the field names and must stay as written.
     */
    public String realmGet$WorkOrderStatus();
    public void realmSet$WorkOrderStatus(String value);
    public int realmGet$WorkOrderStatusId();
    public void realmSet$WorkOrderStatusId(int value);
    public String realmGet$cancelReason();
    public void realmSet$cancelReason(String value);
    public int realmGet$assetId();
    public void realmSet$assetId(int value);
    public int realmGet$ContractId();
    public void realmSet$ContractId(int value);
}

/*
 * Accessor contract for a crew work order update, with the same eighteen get and set pairs as the
 * crew-admin contract. These cover contact and name fields, problem description, remarks,
 * signature file name, time zone, three flags, and ids for the work order, user and contract
 * service. It also links a User and a WorkOrderDetail and holds lists of spare parts and of
 * deleted file ids and names.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;

public interface sge_aladdin_cmms_database_entity_realm_OfflineWorkOrderUpdateCrewRealmProxyInterface {
    public String realmGet$contactNo();
    public int realmGet$contractServiceId();
    /**
     * Deleted files are kept as parallel id and name lists; no rule here ties their sizes
     * together.
     */
    public RealmList<Integer> realmGet$deletedFileIds();
    public RealmList<String> realmGet$deletedFileNames();
    public boolean realmGet$isCompletePage();
    public boolean realmGet$isContractManagementEnabled();
    public boolean realmGet$isWoEditable();
    public String realmGet$name();
    public String realmGet$nameInCharge();
    public String realmGet$problemDesc();
    public String realmGet$remarks();
    public String realmGet$signFileName();
    public RealmList<WorkOrderSparePart> realmGet$sparePartList();
    public String realmGet$timeZone();
    /**
     * The linked User object and the int userId are independent, so setting one leaves the other
     * unchanged.
     */
    public User realmGet$user();
    public int realmGet$userId();
    public WorkOrderDetail realmGet$workOrderDetail();
    public int realmGet$workOrderId();
    public void realmSet$contactNo(String value);
    public void realmSet$contractServiceId(int value);
    public void realmSet$deletedFileIds(RealmList<Integer> value);
    public void realmSet$deletedFileNames(RealmList<String> value);
    public void realmSet$isCompletePage(boolean value);
    public void realmSet$isContractManagementEnabled(boolean value);
    public void realmSet$isWoEditable(boolean value);
    public void realmSet$name(String value);
    public void realmSet$nameInCharge(String value);
    public void realmSet$problemDesc(String value);
    public void realmSet$remarks(String value);
    public void realmSet$signFileName(String value);
    public void realmSet$sparePartList(RealmList<WorkOrderSparePart> value);
    public void realmSet$timeZone(String value);
    public void realmSet$user(User value);
    public void realmSet$userId(int value);
    public void realmSet$workOrderDetail(WorkOrderDetail value);
    public void realmSet$workOrderId(int value);
}

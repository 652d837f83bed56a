/*
 * Accessor contract for a crew-admin work order update: contact number, name and person in charge,
 * problem description, remarks, signature file name and time zone. It also holds ids for the work
 * order, user and contract service, and flags for editability, page completion and contract
 * management. It links one User and one WorkOrderDetail object and holds three lists: spare parts,
 * deleted file ids and deleted file names. Getters and setters come in matching pairs, eighteen of
 * each.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;

public interface sge_aladdin_cmms_database_entity_realm_OfflineWorkOrderUpdateCrewAdminRealmProxyInterface {
    public String realmGet$contactNo();
    public int realmGet$contractServiceId();
    /**
     * Deleted files are tracked in two separate lists, by int id and by name; nothing here keeps
     * the two lists the same length or order.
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
    /**
     * The spare-part list holds WorkOrderSparePart Realm objects, not plain values.
     */
    public RealmList<WorkOrderSparePart> realmGet$sparePartList();
    public String realmGet$timeZone();
    /**
     * The User link and the int userId are separate members, so they can disagree unless callers
     * set both.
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

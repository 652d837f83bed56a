/*
 * Accessor pairs for a reconciliation's details: its int id and number, date as two strings,
 * company, creator, modifier and assignee ids, the status in three members, and asset, reconciled
 * and discrepancy counts. It also holds three lists: asset statuses, reconciliation statuses and
 * users.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.ReconciliationAssetStatus;
import sge.aladdin.cmms.database.entity.realm.ReconciliationStatus;
import sge.aladdin.cmms.database.entity.realm.ReconciliationUser;

public interface sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface {
    public int realmGet$assetCount();
    /**
     * The asset ids arrive as one string rather than a list, and this interface sets no format for
     * it.
     */
    public String realmGet$assetIdStringRecon();
    /**
     * The asset status, status and user lists hold Realm objects of their own types, each with
     * just a string id and a name for the status types.
     */
    public RealmList<ReconciliationAssetStatus> realmGet$assetStatusList();
    public int realmGet$assignedTo();
    public int realmGet$companyId();
    public int realmGet$createdBy();
    /**
     * The discrepancy, assetCount and reconciledAssetCount ints are stored separately; nothing
     * here computes one from the others.
     */
    public int realmGet$discrepancy();
    public int realmGet$modifiedBy();
    public String realmGet$reconStatus();
    public int realmGet$reconciledAssetCount();
    public String realmGet$reconciliationDate();
    public String realmGet$reconciliationDateString();
    public int realmGet$reconciliationId();
    public String realmGet$reconciliationNumber();
    /**
     * The status and statusId ints, plus the reconStatus string, all describe status, and no rule
     * here keeps them in step.
     */
    public int realmGet$status();
    public int realmGet$statusId();
    public RealmList<ReconciliationStatus> realmGet$statusList();
    public RealmList<ReconciliationUser> realmGet$userList();
    public void realmSet$assetCount(int value);
    public void realmSet$assetIdStringRecon(String value);
    public void realmSet$assetStatusList(RealmList<ReconciliationAssetStatus> value);
    public void realmSet$assignedTo(int value);
    public void realmSet$companyId(int value);
    public void realmSet$createdBy(int value);
    public void realmSet$discrepancy(int value);
    public void realmSet$modifiedBy(int value);
    public void realmSet$reconStatus(String value);
    public void realmSet$reconciledAssetCount(int value);
    public void realmSet$reconciliationDate(String value);
    public void realmSet$reconciliationDateString(String value);
    public void realmSet$reconciliationId(int value);
    public void realmSet$reconciliationNumber(String value);
    public void realmSet$status(int value);
    public void realmSet$statusId(int value);
    public void realmSet$statusList(RealmList<ReconciliationStatus> value);
    public void realmSet$userList(RealmList<ReconciliationUser> value);
}

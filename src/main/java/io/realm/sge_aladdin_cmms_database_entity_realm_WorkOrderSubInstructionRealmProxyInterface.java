/*
 * Accessor pairs for one sub-instruction of a work order, identified by a String key. It holds
 * main and sub instruction ids, a remark and an int status. It also holds the fields of a single
 * attachment: id, names, URL, size and extension as Strings, a parent id, two boolean flags and a
 * reference id.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_WorkOrderSubInstructionRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public int realmGet$workOrderId();
    public void realmSet$workOrderId(int value);
    public int realmGet$mainInstructionId();
    public void realmSet$mainInstructionId(int value);
    public int realmGet$subInstructionId();
    public void realmSet$subInstructionId(int value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public int realmGet$attachmentId();
    public void realmSet$attachmentId(int value);
    public String realmGet$attachmentName();
    public void realmSet$attachmentName(String value);
    public String realmGet$attachmentUrl();
    public void realmSet$attachmentUrl(String value);
    /**
     * fileSize is a String, not a number, so comparing sizes needs parsing, and the type fixes no
     * unit.
     */
    public String realmGet$fileSize();
    public void realmSet$fileSize(String value);
    public String realmGet$fileExtension();
    public void realmSet$fileExtension(String value);
    public int realmGet$attachmentParentId();
    public void realmSet$attachmentParentId(int value);
    public String realmGet$attachmentAzureName();
    public void realmSet$attachmentAzureName(String value);
    public boolean realmGet$FromWorkRequest();
    public void realmSet$FromWorkRequest(boolean value);
    public boolean realmGet$IsAssetAttachment();
    public void realmSet$IsAssetAttachment(boolean value);
    public int realmGet$ReferenceId();
    public void realmSet$ReferenceId(int value);
}

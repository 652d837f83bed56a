/*
 * Accessor pairs for an attachment row. The row keeps file metadata, its parent and reference ids,
 * the related asset and sub-instruction ids, and flags that record where the attachment came from.
 * Realm calls these methods for every field read and write.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxyInterface {
    public int realmGet$attachmentId();
    public void realmSet$attachmentId(int value);
    public String realmGet$attachmentName();
    public void realmSet$attachmentName(String value);
    public String realmGet$attachmentType();
    public void realmSet$attachmentType(String value);
    public String realmGet$attachmentUrl();
    public void realmSet$attachmentUrl(String value);
    public int realmGet$attachmentParentId();
    public void realmSet$attachmentParentId(int value);
    public int realmGet$ReferenceId();
    public void realmSet$ReferenceId(int value);
    /**
     * FromWorkRequest and IsAssetAttachment are primitive booleans, so each is always true or
     * false, with no unknown state.
     */
    public boolean realmGet$FromWorkRequest();
    public void realmSet$FromWorkRequest(boolean value);
    public int realmGet$subInstructionId();
    public void realmSet$subInstructionId(int value);
    public boolean realmGet$IsAssetAttachment();
    public void realmSet$IsAssetAttachment(boolean value);
    public String realmGet$attachmentAzureName();
    public void realmSet$attachmentAzureName(String value);
    public String realmGet$fileExtension();
    public void realmSet$fileExtension(String value);
    /**
     * The file size passes through as a String, so callers must parse it before doing any numeric
     * comparison.
     */
    public String realmGet$fileSize();
    public void realmSet$fileSize(String value);
    public int realmGet$assetId();
    public void realmSet$assetId(int value);
}

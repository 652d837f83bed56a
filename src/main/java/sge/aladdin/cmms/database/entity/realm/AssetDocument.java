/*
 * Represents one document belonging to an asset as a Realm record keyed by documentId, with a list
 * of Attachment records. Apart from plain accessors, the attachment list has a small lifecycle.
 * initAttachments creates or empties the list, and addAttachment creates it lazily before
 * appending, so callers need not initialize it first.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AssetDocument extends RealmObject {

    @PrimaryKey
    private int documentId;
    /**
     * A plain id rather than a Realm link, so the asset must be looked up by this value, and many
     * documents may share it.
     */
    private int assetId;
    private String documentNo;
    private String documentType;
    private int documentTypeId;
    private String documentDescription;
    private String issueDateString;
    private String eExpiryDateString;
    /**
     * Stays null until it is set or initialized, so getAttachments can return null.
     */
    private RealmList<Attachment> attachments;

    public int getDocumentId() {
        return documentId;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public int getDocumentTypeId() {
        return documentTypeId;
    }

    public void setDocumentTypeId(int documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentDescription() {
        return documentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        this.documentDescription = documentDescription;
    }

    public String getIssueDateString() {
        return issueDateString;
    }

    public void setIssueDateString(String issueDateString) {
        this.issueDateString = issueDateString;
    }

    public String geteExpiryDateString() {
        return eExpiryDateString;
    }

    public void seteExpiryDateString(String eExpiryDateString) {
        this.eExpiryDateString = eExpiryDateString;
    }

    public RealmList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(RealmList<Attachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * An existing list is cleared rather than replaced, so anyone holding the old reference sees
     * it emptied. Clearing removes only the list entries; Realm keeps the Attachment objects
     * themselves.
     */
    public void initAttachments() {
        if (this.attachments == null) {
            this.attachments = new RealmList<>();
        } else {
            this.attachments.clear();
        }
    }

    public void addAttachment(Attachment attachment) {
        // Only the null case initializes here, because initAttachments would otherwise wipe
        // entries already present. Duplicates are appended without any check.
        if (this.attachments == null) {
            initAttachments();
        }
        this.attachments.add(attachment);
    }

}

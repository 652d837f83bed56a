/*
 * Collects one asset's warranty answer: a message plus a growing list of documents. A document is
 * made with createDocumentInfo, filled through its setters, and then appended with
 * addDocumentInfo.
 */
package sge.aladdin.cmms.database.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether an asset is under warranty (the server's message) and the warranty documents behind it;
 * not stored.
 */
public class AssetWarranty {

    private int assetId;
    private String message;
    /**
     * Final and created here, so it is never null and starts empty.
     */
    private final List<DocumentInfo> documentInfoList = new ArrayList<>();

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * DocumentInfo is an inner class and needs an enclosing AssetWarranty, which this method
     * supplies. It does not add the new document to the list.
     */
    public DocumentInfo createDocumentInfo() {
        return new DocumentInfo();
    }

    public void addDocumentInfo(DocumentInfo documentInfo) {
        documentInfoList.add(documentInfo);
    }

    /**
     * Returns the list itself, so changes a caller makes to it show up here.
     */
    public List<DocumentInfo> getDocumentInfoList() {
        return documentInfoList;
    }

    /**
     * One warranty document of the asset.
     */
    public class DocumentInfo {

        private int documentId;
        private String documentNo;
        private String issueDateString;
        private String expiryDate;
        private String expiryDateString;

        public void setDocumentId(int documentId) {
            this.documentId = documentId;
        }

        public String getDocumentNo() {
            return documentNo;
        }

        public void setDocumentNo(String documentNo) {
            this.documentNo = documentNo;
        }

        public void setIssueDateString(String issueDateString) {
            this.issueDateString = issueDateString;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getExpiryDateString() {
            return expiryDateString;
        }

        public void setExpiryDateString(String expiryDateString) {
            this.expiryDateString = expiryDateString;
        }
    }
}

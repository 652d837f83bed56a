/*
 * Holds one contract as plain fields. Gson fills them by the JSON names in @SerializedName, and
 * the setters fill them when a contract is built by hand. Only the id, number, contractor name and
 * title can be read back.
 */
package sge.aladdin.cmms.database.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A contract of an asset or a company (Gson-parsed from the contract list, or built from the
 * contract info of an asset); not stored.
 */
public class AssetContract {

    /**
     * Boxed, so it stays null when the JSON has no ContractId. The int and boolean fields below
     * fall back to 0 and false instead.
     */
    @SerializedName("ContractId")
    private Integer contractId;
    @SerializedName("ContractNo")
    private String contractNo;
    @SerializedName("ContractorName")
    private String contractorName;
    @SerializedName("Title")
    private String title;
    @SerializedName("TypeId")
    private int typeId;
    @SerializedName("Value")
    private int value;
    @SerializedName("StatusId")
    private int statusId;
    @SerializedName("CreatedBy")
    private int createdBy;
    /**
     * Kept as the text received; nothing here parses it into a date.
     */
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("ModifiedBy")
    private int modifiedBy;
    @SerializedName("CompanyId")
    private int companyId;
    @SerializedName("OwnerId")
    private int ownerId;
    @SerializedName("OwnerType")
    private boolean ownerType;
    @SerializedName("BudgetValue")
    private int budgetValue;
    @SerializedName("Budgetid")
    private int budgetid;
    @SerializedName("IsSparePartsIncluded")
    private boolean isSparePartsIncluded;

    /**
     * May return null, as noted on the field, so unboxing the result into an int can throw.
     */
    public Integer getContractId() {
        return contractId;
    }

    /**
     * Takes an int, so once the id is set by hand it can no longer be null.
     */
    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractorName() {
        return contractorName;
    }

    public void setContractorName(String contractorName) {
        this.contractorName = contractorName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerType(boolean ownerType) {
        this.ownerType = ownerType;
    }

    public void setBudgetValue(int budgetValue) {
        this.budgetValue = budgetValue;
    }

    public void setBudgetid(int budgetid) {
        this.budgetid = budgetid;
    }

    public void setIsSparePartsIncluded(boolean isSparePartsIncluded) {
        this.isSparePartsIncluded = isSparePartsIncluded;
    }
}

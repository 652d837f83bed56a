/*
 * Stores one company's feature switches as a Realm object, keyed by companyId so that a Realm
 * holds at most one row per company. Apart from the key, every field is a boolean flag that other
 * code reads through the is… getters and writes through the matching setters. The class holds no
 * logic, no checks and no links between flags. Because it extends RealmObject, an instance is
 * either an unmanaged copy or a managed object bound to a Realm. On a managed object the setters
 * change stored data, so they must run inside a write transaction.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm stores each non-static field as a column named after the field, so renaming, adding or
 * removing any field here changes the schema. That includes the fields with underscores or
 * capitalised names, and existing databases then need a Realm migration.
 */
public class Configuration extends RealmObject {

    /**
     * Because this is the primary key, a plain copyToRealm of a second object with the same
     * companyId fails, while copyToRealmOrUpdate or insertOrUpdate overwrite the existing row with
     * every flag of the new object, including flags left false.
     */
    @PrimaryKey
    private int companyId;
    /**
     * The three inspection flags are independent; setting one neither sets nor clears another
     * anywhere in this class.
     */
    private boolean inspectionWorkOrder;
    private boolean inspectionPreInspectionWorkOrder;
    private boolean inspectionPostInspectionWorkOrder;
    private boolean workOrderChecklist;
    private boolean workRequestAssetIsMandatory;
    private boolean workOrderPersonnelIsMandatory;
    private boolean workOrderCopyPriorityFromWorkRequestToWorkOrderDescription;

    /**
     * These three QR code design flags are separate booleans, so this class accepts any mix of
     * them, including all on or all off. Which design applies when several are set is decided by
     * the code that reads them.
     */
    private boolean qrCodeConfigurationNormalDesign;
    private boolean qrCodeConfigurationCPALMSDesign;
    private boolean qrCodeConfigurationACCLDesign;

    private boolean customLogo;
    private boolean inspectionReportIssueDetailFormat;
    private boolean schedulingPersonnelTeamMember;
    private boolean failureTypeWorkOrderMandatory;
    private boolean assetUserPermissionConfiguration;

    /**
     * Module visibility flags: each one stands alone, and a freshly built object has every module
     * switched off.
     */
    private boolean autoGenerateAssets;
    private boolean canCreateWorkOrderTypes;
    private boolean showContractsModule;
    private boolean showKPIModule;
    private boolean showClientModule;
    private boolean showClientContractsModule;
    private boolean showPersonnelSLAModule;
    private boolean showSubContractorContracts;

    /**
     * From here on the fields use capitalised or underscored names. Realm queries such as equalTo
     * take these exact field spellings, not the accessor names.
     */
    private boolean Enable_InventorySellingPrice;
    private boolean CaptureWorkOrderTravelTime;

    private boolean RecordPastWorkOrder;
    private boolean Scan_Asset_QRCode_To_Update_WorkOrder_Progress;
    private boolean Generate_ANREI_Work_Order_Reference_No;
    private boolean Show_Asset_Contract;
    private boolean Add_Under_Observation_Status;
    private boolean Add_OnHold_RequireSpareparts_Status;
    private boolean Add_OnHold_Status;
    private boolean Add_OnHold_Client_Status;
    private boolean Show_Completion_Form;
    private boolean PMCheckList_With_Frequency_Every;
    private boolean View_Team_Location;

    private boolean Add_Supervisor_Role;

    private boolean Enable_Geo_Fence_To_Validate_Location;
    private boolean Show_ASFM_Report;
    private boolean Enable_WorkOrder_Customization_Description;

    private boolean Record_Time_in_Days_and_Hours;

    private boolean Add_location_and_coordinates_to_work_order;
    private boolean Schedule_WorkOrder_In_BackDate;


    private boolean Skip_Travel_Time_In_PM;


    /**
     * Realm needs a public no-argument constructor so it can create instances itself when reading
     * results. Objects made this way start with companyId 0 and every flag false.
     */
    public Configuration() {
    }

    /**
     * Builds an unmanaged configuration for one company with every feature off. It stays unmanaged
     * until handed to a Realm copy or insert call, so changes made before then need no
     * transaction.
     */
    public Configuration(int companyId) {
        this.companyId = companyId;
    }

    public int getCompanyId() {
        return companyId;
    }

    /**
     * On an unmanaged object this only sets the key used when the object is later copied into a
     * Realm. Realm does not allow changing the primary key of an object that is already managed.
     */
    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    /**
     * On a managed object each getter reads the value currently stored in its Realm rather than a
     * cached field. A flag can therefore differ between two calls if another write commits and the
     * Realm refreshes in between.
     */
    public boolean isInspectionWorkOrder() {
        return inspectionWorkOrder;
    }

    /**
     * On a managed object this setter, like every setter below, throws unless called inside a
     * Realm write transaction; on an unmanaged object it just assigns the field.
     */
    public void setInspectionWorkOrder(boolean inspectionWorkOrder) {
        this.inspectionWorkOrder = inspectionWorkOrder;
    }

    public boolean isInspectionPreInspectionWorkOrder() {
        return inspectionPreInspectionWorkOrder;
    }

    public void setInspectionPreInspectionWorkOrder(boolean inspectionPreInspectionWorkOrder) {
        this.inspectionPreInspectionWorkOrder = inspectionPreInspectionWorkOrder;
    }

    public boolean isInspectionPostInspectionWorkOrder() {
        return inspectionPostInspectionWorkOrder;
    }

    public void setInspectionPostInspectionWorkOrder(boolean inspectionPostInspectionWorkOrder) {
        this.inspectionPostInspectionWorkOrder = inspectionPostInspectionWorkOrder;
    }

    public boolean isWorkOrderChecklist() {
        return workOrderChecklist;
    }

    public void setWorkOrderChecklist(boolean workOrderChecklist) {
        this.workOrderChecklist = workOrderChecklist;
    }

    public boolean isWorkRequestAssetIsMandatory() {
        return workRequestAssetIsMandatory;
    }

    public void setWorkRequestAssetIsMandatory(boolean workRequestAssetIsMandatory) {
        this.workRequestAssetIsMandatory = workRequestAssetIsMandatory;
    }

    public boolean isWorkOrderCopyPriorityFromWorkRequestToWorkOrderDescription() {
        return workOrderCopyPriorityFromWorkRequestToWorkOrderDescription;
    }

    public void setWorkOrderCopyPriorityFromWorkRequestToWorkOrderDescription(boolean workOrderCopyPriorityFromWorkRequestToWorkOrderDescription) {
        this.workOrderCopyPriorityFromWorkRequestToWorkOrderDescription = workOrderCopyPriorityFromWorkRequestToWorkOrderDescription;
    }

    public boolean isWorkOrderPersonnelIsMandatory() {
        return workOrderPersonnelIsMandatory;
    }

    public void setWorkOrderPersonnelIsMandatory(boolean workOrderPersonnelIsMandatory) {
        this.workOrderPersonnelIsMandatory = workOrderPersonnelIsMandatory;
    }

    /**
     * Reads only this one design flag; it says nothing about whether the other two QR design flags
     * are also on.
     */
    public boolean isQrCodeConfigurationNormalDesign() {
        return qrCodeConfigurationNormalDesign;
    }

    public void setQrCodeConfigurationNormalDesign(boolean qrCodeConfigurationNormalDesign) {
        this.qrCodeConfigurationNormalDesign = qrCodeConfigurationNormalDesign;
    }

    public boolean isQrCodeConfigurationCPALMSDesign() {
        return qrCodeConfigurationCPALMSDesign;
    }

    public void setQrCodeConfigurationCPALMSDesign(boolean qrCodeConfigurationCPALMSDesign) {
        this.qrCodeConfigurationCPALMSDesign = qrCodeConfigurationCPALMSDesign;
    }

    public boolean isQrCodeConfigurationACCLDesign() {
        return qrCodeConfigurationACCLDesign;
    }

    public void setQrCodeConfigurationACCLDesign(boolean qrCodeConfigurationACCLDesign) {
        this.qrCodeConfigurationACCLDesign = qrCodeConfigurationACCLDesign;
    }

    public boolean isCustomLogo() {
        return customLogo;
    }

    public void setCustomLogo(boolean customLogo) {
        this.customLogo = customLogo;
    }

    public boolean isInspectionReportIssueDetailFormat() {
        return inspectionReportIssueDetailFormat;
    }

    public void setInspectionReportIssueDetailFormat(boolean inspectionReportIssueDetailFormat) {
        this.inspectionReportIssueDetailFormat = inspectionReportIssueDetailFormat;
    }

    public boolean isSchedulingPersonnelTeamMember() {
        return schedulingPersonnelTeamMember;
    }

    public void setSchedulingPersonnelTeamMember(boolean schedulingPersonnelTeamMember) {
        this.schedulingPersonnelTeamMember = schedulingPersonnelTeamMember;
    }

    public boolean isFailureTypeWorkOrderMandatory() {
        return failureTypeWorkOrderMandatory;
    }

    public void setFailureTypeWorkOrderMandatory(boolean failureTypeWorkOrderMandatory) {
        this.failureTypeWorkOrderMandatory = failureTypeWorkOrderMandatory;
    }

    public boolean isAssetUserPermissionConfiguration() {
        return assetUserPermissionConfiguration;
    }

    public void setAssetUserPermissionConfiguration(boolean assetUserPermissionConfiguration) {
        this.assetUserPermissionConfiguration = assetUserPermissionConfiguration;
    }

    public boolean isAutoGenerateAssets() {
        return autoGenerateAssets;
    }

    public void setAutoGenerateAssets(boolean autoGenerateAssets) {
        this.autoGenerateAssets = autoGenerateAssets;
    }

    public boolean isCanCreateWorkOrderTypes() {
        return canCreateWorkOrderTypes;
    }

    public void setCanCreateWorkOrderTypes(boolean canCreateWorkOrderTypes) {
        this.canCreateWorkOrderTypes = canCreateWorkOrderTypes;
    }

    public boolean isShowContractsModule() {
        return showContractsModule;
    }

    public void setShowContractsModule(boolean showContractsModule) {
        this.showContractsModule = showContractsModule;
    }

    public boolean isShowKPIModule() {
        return showKPIModule;
    }

    public void setShowKPIModule(boolean showKPIModule) {
        this.showKPIModule = showKPIModule;
    }

    public boolean isShowClientModule() {
        return showClientModule;
    }

    public void setShowClientModule(boolean showClientModule) {
        this.showClientModule = showClientModule;
    }

    public boolean isShowClientContractsModule() {
        return showClientContractsModule;
    }

    public void setShowClientContractsModule(boolean showClientContractsModule) {
        this.showClientContractsModule = showClientContractsModule;
    }

    public boolean isShowPersonnelSLAModule() {
        return showPersonnelSLAModule;
    }

    public void setShowPersonnelSLAModule(boolean showPersonnelSLAModule) {
        this.showPersonnelSLAModule = showPersonnelSLAModule;
    }

    public boolean isShowSubContractorContracts() {
        return showSubContractorContracts;
    }

    public void setShowSubContractorContracts(boolean showSubContractorContracts) {
        this.showSubContractorContracts = showSubContractorContracts;
    }

    /**
     * From here most setters assign the capitalised field without this. That works because each
     * parameter starts with a lower-case letter and so does not hide the field.
     */
    public boolean isEnable_InventorySellingPrice() {
        return Enable_InventorySellingPrice;
    }

    public void setEnable_InventorySellingPrice(boolean enable_InventorySellingPrice) {
        Enable_InventorySellingPrice = enable_InventorySellingPrice;
    }

    public boolean isCaptureWorkOrderTravelTime() {
        return CaptureWorkOrderTravelTime;
    }

    public void setCaptureWorkOrderTravelTime(boolean captureWorkOrderTravelTime) {
        CaptureWorkOrderTravelTime = captureWorkOrderTravelTime;
    }

    /**
     * Like every flag here, this reads false until set, so the feature is off for a company whose
     * row was created without it.
     */
    public boolean isRecordPastWorkOrder() {
        return RecordPastWorkOrder;
    }

    public void setRecordPastWorkOrder(boolean recordPastWorkOrder) {
        RecordPastWorkOrder = recordPastWorkOrder;
    }

    public boolean isScan_Asset_QRCode_To_Update_WorkOrder_Progress() {
        return Scan_Asset_QRCode_To_Update_WorkOrder_Progress;
    }

    public void setScan_Asset_QRCode_To_Update_WorkOrder_Progress(boolean scan_Asset_QRCode_To_Update_WorkOrder_Progress) {
        Scan_Asset_QRCode_To_Update_WorkOrder_Progress = scan_Asset_QRCode_To_Update_WorkOrder_Progress;
    }

    public boolean isGenerate_ANREI_Work_Order_Reference_No() {
        return Generate_ANREI_Work_Order_Reference_No;
    }

    public void setGenerate_ANREI_Work_Order_Reference_No(boolean generate_ANREI_Work_Order_Reference_No) {
        Generate_ANREI_Work_Order_Reference_No = generate_ANREI_Work_Order_Reference_No;
    }

    public boolean isShow_Asset_Contract() {
        return Show_Asset_Contract;
    }

    public void setShow_Asset_Contract(boolean show_Asset_Contract) {
        Show_Asset_Contract = show_Asset_Contract;
    }

    public boolean isAdd_Under_Observation_Status() {
        return Add_Under_Observation_Status;
    }

    public void setAdd_Under_Observation_Status(boolean add_Under_Observation_Status) {
        Add_Under_Observation_Status = add_Under_Observation_Status;
    }

    public boolean isAdd_OnHold_RequireSpareparts_Status() {
        return Add_OnHold_RequireSpareparts_Status;
    }

    public void setAdd_OnHold_RequireSpareparts_Status(boolean add_OnHold_RequireSpareparts_Status) {
        Add_OnHold_RequireSpareparts_Status = add_OnHold_RequireSpareparts_Status;
    }

    public boolean isAdd_OnHold_Status() {
        return Add_OnHold_Status;
    }

    public void setAdd_OnHold_Status(boolean add_OnHold_Status) {
        Add_OnHold_Status = add_OnHold_Status;
    }

    public boolean isAdd_OnHold_Client_Status() {
        return Add_OnHold_Client_Status;
    }

    public void setAdd_OnHold_Client_Status(boolean add_OnHold_Client_Status) {
        Add_OnHold_Client_Status = add_OnHold_Client_Status;
    }

    public boolean isShow_Completion_Form() {
        return Show_Completion_Form;
    }

    public void setShow_Completion_Form(boolean show_Completion_Form) {
        Show_Completion_Form = show_Completion_Form;
    }

    public boolean isPMCheckList_With_Frequency_Every() {
        return PMCheckList_With_Frequency_Every;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is required. Without it the
     * parameter would be assigned to itself and the stored flag would stay unchanged.
     */
    public void setPMCheckList_With_Frequency_Every(boolean PMCheckList_With_Frequency_Every) {
        this.PMCheckList_With_Frequency_Every = PMCheckList_With_Frequency_Every;
    }

    public boolean isView_Team_Location() {
        return View_Team_Location;
    }

    public void setView_Team_Location(boolean view_Team_Location) {
        View_Team_Location = view_Team_Location;
    }

    /**
     * Only the flag is stored here; nothing in this class adds a role or links this flag to
     * personnel settings.
     */
    public boolean isAdd_Supervisor_Role() {
        return Add_Supervisor_Role;
    }

    public void setAdd_Supervisor_Role(boolean add_Supervisor_Role) {
        Add_Supervisor_Role = add_Supervisor_Role;
    }

    /**
     * Only a yes/no switch is stored here; no fence area or coordinates are kept in this class.
     */
    public boolean isEnable_Geo_Fence_To_Validate_Location() {
        return Enable_Geo_Fence_To_Validate_Location;
    }

    public void setEnable_Geo_Fence_To_Validate_Location(boolean enable_Geo_Fence_To_Validate_Location) {
        Enable_Geo_Fence_To_Validate_Location = enable_Geo_Fence_To_Validate_Location;
    }

    public boolean isShow_ASFM_Report() {
        return Show_ASFM_Report;
    }

    public void setShow_ASFM_Report(boolean show_ASFM_Report) {
        Show_ASFM_Report = show_ASFM_Report;
    }

    public boolean isEnable_WorkOrder_Customization_Description() {
        return Enable_WorkOrder_Customization_Description;
    }

    public void setEnable_WorkOrder_Customization_Description(boolean enable_WorkOrder_Customization_Description) {
        Enable_WorkOrder_Customization_Description = enable_WorkOrder_Customization_Description;
    }

    /**
     * Only the switch is kept here; how time values are split into days and hours is left to the
     * code that reads it.
     */
    public boolean isRecord_Time_in_Days_and_Hours() {
        return Record_Time_in_Days_and_Hours;
    }

    public void setRecord_Time_in_Days_and_Hours(boolean record_Time_in_Days_and_Hours) {
        Record_Time_in_Days_and_Hours = record_Time_in_Days_and_Hours;
    }

    public boolean isAdd_location_and_coordinates_to_work_order() {
        return Add_location_and_coordinates_to_work_order;
    }

    public void setAdd_location_and_coordinates_to_work_order(boolean add_location_and_coordinates_to_work_order) {
        Add_location_and_coordinates_to_work_order = add_location_and_coordinates_to_work_order;
    }

    /**
     * Stored as a plain flag with no date or limit attached, so how far back a work order may be
     * scheduled is not set here.
     */
    public boolean isSchedule_WorkOrder_In_BackDate() {
        return Schedule_WorkOrder_In_BackDate;
    }

    public void setSchedule_WorkOrder_In_BackDate(boolean schedule_WorkOrder_In_BackDate) {
        Schedule_WorkOrder_In_BackDate = schedule_WorkOrder_In_BackDate;
    }

    /**
     * The accessor names drop the underscores of the field Skip_Travel_Time_In_PM. Queries must
     * use Skip_Travel_Time_In_PM, not SkipTravelTimeInPM, because Realm names the column after the
     * field.
     */
    public boolean isSkipTravelTimeInPM() {
        return Skip_Travel_Time_In_PM;
    }

    /**
     * Lower-case parameter name keeps it distinct from the field, so the plain assignment below
     * writes the stored flag, inside a transaction when the object is managed.
     */
    public void setSkipTravelTimeInPM(boolean skip_travel_time_in_PM) {
        Skip_Travel_Time_In_PM = skip_travel_time_in_PM;
    }
}

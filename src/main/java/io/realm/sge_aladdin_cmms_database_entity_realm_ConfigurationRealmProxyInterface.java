/*
 * Accessor pairs for a company's feature configuration row. Apart from companyId, every pair reads
 * or writes one boolean switch. The switches cover QR code designs, work order rules, inspection
 * behaviour, module visibility, extra statuses and travel time capture. Realm routes each access
 * through these methods, so on a managed row each set must happen inside a write transaction.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_ConfigurationRealmProxyInterface {
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    /**
     * Every flag from here down is a primitive boolean, so it is always true or false and never
     * null.
     */
    public boolean realmGet$autoGenerateAssets();
    public void realmSet$autoGenerateAssets(boolean value);
    public boolean realmGet$workOrderChecklist();
    public void realmSet$workOrderChecklist(boolean value);
    /**
     * The three QR code design flags, ACCL, Normal and CPALMS, are independent booleans. Nothing
     * in this interface stops more than one from being true at the same time.
     */
    public boolean realmGet$qrCodeConfigurationACCLDesign();
    public void realmSet$qrCodeConfigurationACCLDesign(boolean value);
    public boolean realmGet$qrCodeConfigurationNormalDesign();
    public void realmSet$qrCodeConfigurationNormalDesign(boolean value);
    public boolean realmGet$assetUserPermissionConfiguration();
    public void realmSet$assetUserPermissionConfiguration(boolean value);
    public boolean realmGet$customLogo();
    public void realmSet$customLogo(boolean value);
    /**
     * The mandatory flags for the work request asset, work order personnel and failure type are
     * only stored values. Any enforcement of them happens in the code that reads them.
     */
    public boolean realmGet$workRequestAssetIsMandatory();
    public void realmSet$workRequestAssetIsMandatory(boolean value);
    public boolean realmGet$workOrderPersonnelIsMandatory();
    public void realmSet$workOrderPersonnelIsMandatory(boolean value);
    public boolean realmGet$qrCodeConfigurationCPALMSDesign();
    public void realmSet$qrCodeConfigurationCPALMSDesign(boolean value);
    /**
     * Accessor names repeat the field names exactly, including the mixed underscore and camel
     * case. Renaming a field therefore renames its accessor pair.
     */
    public boolean realmGet$View_Team_Location();
    public void realmSet$View_Team_Location(boolean value);
    public boolean realmGet$RecordPastWorkOrder();
    public void realmSet$RecordPastWorkOrder(boolean value);
    public boolean realmGet$Enable_InventorySellingPrice();
    public void realmSet$Enable_InventorySellingPrice(boolean value);
    public boolean realmGet$PMCheckList_With_Frequency_Every();
    public void realmSet$PMCheckList_With_Frequency_Every(boolean value);
    public boolean realmGet$workOrderCopyPriorityFromWorkRequestToWorkOrderDescription();
    public void realmSet$workOrderCopyPriorityFromWorkRequestToWorkOrderDescription(boolean value);
    public boolean realmGet$Skip_Travel_Time_In_PM();
    public void realmSet$Skip_Travel_Time_In_PM(boolean value);
    public boolean realmGet$Enable_WorkOrder_Customization_Description();
    public void realmSet$Enable_WorkOrder_Customization_Description(boolean value);
    public boolean realmGet$Scan_Asset_QRCode_To_Update_WorkOrder_Progress();
    public void realmSet$Scan_Asset_QRCode_To_Update_WorkOrder_Progress(boolean value);
    public boolean realmGet$Add_Supervisor_Role();
    public void realmSet$Add_Supervisor_Role(boolean value);
    public boolean realmGet$Schedule_WorkOrder_In_BackDate();
    public void realmSet$Schedule_WorkOrder_In_BackDate(boolean value);
    public boolean realmGet$schedulingPersonnelTeamMember();
    public void realmSet$schedulingPersonnelTeamMember(boolean value);
    public boolean realmGet$Generate_ANREI_Work_Order_Reference_No();
    public void realmSet$Generate_ANREI_Work_Order_Reference_No(boolean value);
    /**
     * The post-inspection, pre-inspection, issue detail format and general inspection work order
     * flags are stored separately. Any dependency between them is not enforced here.
     */
    public boolean realmGet$inspectionPostInspectionWorkOrder();
    public void realmSet$inspectionPostInspectionWorkOrder(boolean value);
    public boolean realmGet$inspectionPreInspectionWorkOrder();
    public void realmSet$inspectionPreInspectionWorkOrder(boolean value);
    public boolean realmGet$inspectionReportIssueDetailFormat();
    public void realmSet$inspectionReportIssueDetailFormat(boolean value);
    public boolean realmGet$Enable_Geo_Fence_To_Validate_Location();
    public void realmSet$Enable_Geo_Fence_To_Validate_Location(boolean value);
    public boolean realmGet$inspectionWorkOrder();
    public void realmSet$inspectionWorkOrder(boolean value);
    public boolean realmGet$showSubContractorContracts();
    public void realmSet$showSubContractorContracts(boolean value);
    public boolean realmGet$showPersonnelSLAModule();
    public void realmSet$showPersonnelSLAModule(boolean value);
    public boolean realmGet$failureTypeWorkOrderMandatory();
    public void realmSet$failureTypeWorkOrderMandatory(boolean value);
    /**
     * The contracts, client contracts, client, asset contract, report and KPI module visibility
     * switches are independent values, one per screen area.
     */
    public boolean realmGet$showContractsModule();
    public void realmSet$showContractsModule(boolean value);
    public boolean realmGet$showClientContractsModule();
    public void realmSet$showClientContractsModule(boolean value);
    public boolean realmGet$showClientModule();
    public void realmSet$showClientModule(boolean value);
    public boolean realmGet$Show_Asset_Contract();
    public void realmSet$Show_Asset_Contract(boolean value);
    public boolean realmGet$Show_ASFM_Report();
    public void realmSet$Show_ASFM_Report(boolean value);
    public boolean realmGet$showKPIModule();
    public void realmSet$showKPIModule(boolean value);
    public boolean realmGet$canCreateWorkOrderTypes();
    public void realmSet$canCreateWorkOrderTypes(boolean value);
    public boolean realmGet$Show_Completion_Form();
    public void realmSet$Show_Completion_Form(boolean value);
    public boolean realmGet$Add_location_and_coordinates_to_work_order();
    public void realmSet$Add_location_and_coordinates_to_work_order(boolean value);
    public boolean realmGet$Record_Time_in_Days_and_Hours();
    public void realmSet$Record_Time_in_Days_and_Hours(boolean value);
    /**
     * Each optional work order status, such as on hold, on hold for spare parts, on hold for the
     * client and under observation, has its own flag. These flags can be enabled in any
     * combination.
     */
    public boolean realmGet$Add_OnHold_RequireSpareparts_Status();
    public void realmSet$Add_OnHold_RequireSpareparts_Status(boolean value);
    public boolean realmGet$Add_Under_Observation_Status();
    public void realmSet$Add_Under_Observation_Status(boolean value);
    public boolean realmGet$Add_OnHold_Status();
    public void realmSet$Add_OnHold_Status(boolean value);
    public boolean realmGet$Add_OnHold_Client_Status();
    public void realmSet$Add_OnHold_Client_Status(boolean value);
    /**
     * The travel time capture flag is stored apart from Skip_Travel_Time_In_PM, so both can be
     * true at once. How they combine is decided by the readers.
     */
    public boolean realmGet$CaptureWorkOrderTravelTime();
    public void realmSet$CaptureWorkOrderTravelTime(boolean value);
}

/*
 * Copies JSON objects from server responses into the app's entity objects. Each static `getEntity`
 * overload takes a `JSONObject` and a target instance, fills the target through its setters and
 * returns that same instance. Java picks the overload from the static type of the target argument.
 * Composite entities such as work orders, asset information, spare parts and personnel details
 * call the simpler overloads for their nested attachments, personnel, certifications, custom
 * fields and purchase lines. Missing keys fall back to the org.json defaults (0, empty text,
 * false, NaN) unless a default is passed or `getDoubleOpt` is used. The code keeps no state of its
 * own; the side effects are the preferences written by the `Configuration` overload and a log line
 * per inspection attachment.
 */
package sge.aladdin.cmms.database.entity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetAdditionalImprovementCost;
import sge.aladdin.cmms.database.entity.realm.AssetCustody;
import sge.aladdin.cmms.database.entity.realm.AssetDepreciationInfo;
import sge.aladdin.cmms.database.entity.realm.AssetDepreciationInfoForMonth;
import sge.aladdin.cmms.database.entity.realm.AssetDocument;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.AssetManufacturer;
import sge.aladdin.cmms.database.entity.realm.AssetMeter;
import sge.aladdin.cmms.database.entity.realm.AssetMeterDetails;
import sge.aladdin.cmms.database.entity.realm.AssetPurchaseInfo;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.AssetStatus;
import sge.aladdin.cmms.database.entity.realm.AssetSupplier;
import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;
import sge.aladdin.cmms.database.entity.realm.AssetType;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.BinRespAllocatedPersonalTravelList;
import sge.aladdin.cmms.database.entity.realm.Category1;
import sge.aladdin.cmms.database.entity.realm.Category2;
import sge.aladdin.cmms.database.entity.realm.Category3;
import sge.aladdin.cmms.database.entity.realm.Category4;
import sge.aladdin.cmms.database.entity.realm.ClientDetail;
import sge.aladdin.cmms.database.entity.realm.Configuration;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.database.entity.realm.Custodian;
import sge.aladdin.cmms.database.entity.realm.CustomField;
import sge.aladdin.cmms.database.entity.realm.FailureType;
import sge.aladdin.cmms.database.entity.realm.KPI;
import sge.aladdin.cmms.database.entity.realm.KPIDetail;
import sge.aladdin.cmms.database.entity.realm.KPIMaster;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.database.entity.realm.Location2;
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.database.entity.realm.MainInstruction;
import sge.aladdin.cmms.database.entity.realm.Manufacturer;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.database.entity.realm.PersonnelCertification;
import sge.aladdin.cmms.database.entity.realm.PersonnelDetails;
import sge.aladdin.cmms.database.entity.realm.Reconciliation;
import sge.aladdin.cmms.database.entity.realm.ReconciliationAssetStatus;
import sge.aladdin.cmms.database.entity.realm.ReconciliationDetails;
import sge.aladdin.cmms.database.entity.realm.ReconciliationStatus;
import sge.aladdin.cmms.database.entity.realm.ReconciliationUser;
import sge.aladdin.cmms.database.entity.realm.SparePart;
import sge.aladdin.cmms.database.entity.realm.SparePartDetails;
import sge.aladdin.cmms.database.entity.realm.SparePartListItem;
import sge.aladdin.cmms.database.entity.realm.SparePartPurchaseInfo;
import sge.aladdin.cmms.database.entity.realm.Store;
import sge.aladdin.cmms.database.entity.realm.SubInstruction;
import sge.aladdin.cmms.database.entity.realm.Supplier;
import sge.aladdin.cmms.database.entity.realm.Tenant;
import sge.aladdin.cmms.database.entity.realm.ThemeColor;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.database.entity.realm.TransferCustody;
import sge.aladdin.cmms.database.entity.realm.TransferDetails;
import sge.aladdin.cmms.database.entity.realm.TransferStatus;
import sge.aladdin.cmms.database.entity.realm.TransferToUser;
import sge.aladdin.cmms.database.entity.realm.TransferType;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.UserRole;
import sge.aladdin.cmms.database.entity.realm.WorkHistory;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetailMeterReading;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.entity.realm.WorkOrderStatus;
import sge.aladdin.cmms.database.entity.realm.WorkOrderStatusHistory;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
import sge.aladdin.cmms.database.entity.realm.travel_history.WorkOrderTimeHistoryList;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.StringUtils;

/**
 * Holder for static mapping functions only; it has no fields and is never instantiated in the code
 * shown. Null handling differs from method to method: overloads that open with a null check return
 * the target untouched for a null object, while the others dereference the object at once. A
 * caller that may hold a null `JSONObject` must therefore check which kind it is calling.
 */
public class BaseEntity {

    /**
     * Fills purchase data for one asset, then walks the supplier and manufacturer lookup lists.
     * From each list it builds a full list of choices on the target and resolves the display name
     * of the selected entry. A null JSON object returns the target unchanged. A key that is absent
     * leaves its numeric fields at 0, its text at an empty string and its doubles at NaN, because
     * plain `optInt`, `optString` and `optDouble` are used.
     */
    public static AssetPurchaseInfo getEntity(JSONObject jsonObject, AssetPurchaseInfo assetPurchaseInfo) {
        if (jsonObject != null) {
            assetPurchaseInfo.setPurchaseId(jsonObject.optInt("PurchaseId"));
            assetPurchaseInfo.setAssetSupplierId(jsonObject.optInt("AssetSupplierId"));
            assetPurchaseInfo.setAssetManufacturerId(jsonObject.optInt("AssetManufacturerId"));
            assetPurchaseInfo.setAssetId(jsonObject.optInt("AssetId"));
            assetPurchaseInfo.setPurchaseDate(jsonObject.optString("PurchaseDate"));
            assetPurchaseInfo.setPurchaseDateString(jsonObject.optString("PurchaseDateString"));
            assetPurchaseInfo.setAcquisitionDate(jsonObject.optString("AcquisitionDate"));
            assetPurchaseInfo.setAcquisitionDateString(jsonObject.optString("AcquisitionDateString"));
            assetPurchaseInfo.setServiceStartDate(jsonObject.optString("ServiceStartDate"));
            assetPurchaseInfo.setServiceStartDateString(jsonObject.optString("ServiceStartDateString"));
            // `optLong` drops any fraction, so a unit cost sent as 1499.99 is stored as 1499. The
            // acquisition cost and salvage value below use `optDouble` instead and keep their
            // fractions, but they become NaN when the key is missing.
            assetPurchaseInfo.setUnitCost(jsonObject.optLong("UnitCost"));
            assetPurchaseInfo.setVoucherNumber(jsonObject.optString("VoucherNumber"));
            assetPurchaseInfo.setInvoiceNumber(jsonObject.optString("InvoiceNumber"));
            assetPurchaseInfo.setCreatedDate(jsonObject.optString("CreatedDate"));
            assetPurchaseInfo.setModifiedDate(jsonObject.optString("ModifiedDate"));
            assetPurchaseInfo.setAcquisitionCost(jsonObject.optDouble("AcquisitionCost"));
            assetPurchaseInfo.setSalvageValue(jsonObject.optDouble("SalvageValue"));
            assetPurchaseInfo.setUsefulLife(jsonObject.optInt("UsefulLife"));

            // Every element becomes an `AssetSupplier` on the target, matched or not, so the full
            // choice list stays available. The name is copied only for the element whose
            // `SupplierId` equals the id already set from `AssetSupplierId`, which is why that
            // setter must run first. Example: selected id 4 and list ids 2 and 4 add two suppliers
            // and take the name from id 4. If several match, the last wins; if none match, the
            // name is left as it was. Each element must be an object, because a null from
            // `optJSONObject` fails at the `optInt` call.
            JSONArray assetSupplierModelList = jsonObject.optJSONArray("AssetSupplierModelList");
            if (assetSupplierModelList != null) {
                for (int i = 0; i < assetSupplierModelList.length(); i++) {
                    JSONObject assetSupplierModel = assetSupplierModelList.optJSONObject(i);
                    if (assetSupplierModel.optInt("SupplierId") == assetPurchaseInfo.getAssetSupplierId()) {
                        assetPurchaseInfo.setAssetSupplierName(assetSupplierModel.optString("SupplierName"));
                    }
                    // Add New Asset Supplier
                    AssetSupplier assetSupplier = new AssetSupplier();
                    assetSupplier.setSupplierId(assetSupplierModel.optInt("SupplierId"));
                    assetSupplier.setCompanyId(assetSupplierModel.optInt("CompanyId"));
                    assetSupplier.setSupplierName(assetSupplierModel.optString("SupplierName"));

                    assetPurchaseInfo.addAssetSupplier(assetSupplier);
                }
            }

            // Mirrors the supplier loop for manufacturers. Each element becomes an
            // `AssetManufacturer` on the target, and the name is taken from the element whose
            // `ManufacturerId` equals the id set earlier from `AssetManufacturerId`. If several
            // elements match, the last one wins. Each element must be a JSON object, for the same
            // reason as in the supplier loop.
            JSONArray assetManufacturerModelList = jsonObject.optJSONArray("AssetManufacturerModelList");
            if (assetManufacturerModelList != null) {
                for (int j = 0; j < assetManufacturerModelList.length(); j++) {
                    JSONObject assetManufacturerModel = assetManufacturerModelList.optJSONObject(j);
                    if (assetManufacturerModel.optInt("ManufacturerId") == assetPurchaseInfo.getAssetManufacturerId()) {
                        assetPurchaseInfo.setAssetManufacturerName(assetManufacturerModel.optString("ManufacturerName"));
                    }
                    // Add New Asset Manufacturer
                    AssetManufacturer assetManufacturer = new AssetManufacturer();
                    assetManufacturer.setManufacturerId(assetManufacturerModel.optInt("ManufacturerId"));
                    assetManufacturer.setCompanyId(assetManufacturerModel.optInt("CompanyId"));
                    assetManufacturer.setManufacturerName(assetManufacturerModel.optString("ManufacturerName"));

                    assetPurchaseInfo.addAssetManufacturer(assetManufacturer);
                }
            }
        }
        return assetPurchaseInfo;
    }

    /**
     * Reads the short node shape with `id`, `parent` and `text` keys rather than the full asset
     * model. The parent id is kept as text, so a missing parent gives an empty string rather than
     * 0. There is no null check on the JSON object.
     */
    public static Asset getEntity(JSONObject jsonObject, Asset asset) {
        asset.setAssetId(jsonObject.optInt("id"));
        asset.setParentId(jsonObject.optString("parent"));
        asset.setAssetNameNumber(jsonObject.optString("text"));
        return asset;
    }

    /**
     * Builds the display label from two keys. Name "Pump" and number "P-01" give "Pump - (P-01)";
     * a missing number still leaves the brackets, as "Pump - ()". The id comes from `AssetId`
     * here, unlike the `id` key read by the node-shaped overload above.
     */
    public static Asset getEntityVerify(JSONObject jsonObject, Asset asset) {
        asset.setAssetId(jsonObject.optInt("AssetId"));
        asset.setParentId(jsonObject.optString("parent"));
        asset.setAssetNameNumber(jsonObject.optString("AssetName") + " - (" + jsonObject.optString("AssetNo") + ")");
        return asset;
    }

    /**
     * Returns the target unchanged for a null object. The employee number is read with `optInt`
     * here, whereas `Custodian` and `TransferCustody` read it as text. A non-numeric employee
     * number therefore becomes 0 on this entity.
     */
    public static AssetCustody getEntity(JSONObject jsonObject, AssetCustody assetCustody) {
        if (jsonObject != null) {
            assetCustody.setCustodianId(jsonObject.optInt("CustodianId"));
            assetCustody.setCompanyId(jsonObject.optInt("CompanyId"));
            assetCustody.setCustodianName(jsonObject.optString("CustodianName"));
            assetCustody.setEmployeeNumber(jsonObject.optInt("EmployeeNumber"));
            assetCustody.setDepartment(jsonObject.optString("Department"));
            assetCustody.setDateAssigned(jsonObject.optString("DateAssigned"));
        }
        return assetCustody;
    }

    /**
     * Maps one custom field and its stored value. The null check matters to `SparePartDetails`: a
     * non-object array element passed to this overload still yields an empty `CustomField` instead
     * of an exception.
     */
    public static CustomField getEntity(JSONObject jsonObject, CustomField customField) {
        if (jsonObject != null) {
            customField.setCustomFieldId(jsonObject.optInt("CustomFieldId"));
            customField.setFieldTypeId(jsonObject.optInt("FieldTypeId"));
            customField.setFieldLabel(jsonObject.optString("FieldLabel"));
            customField.setValue(jsonObject.optString("Value"));
            customField.setReferenceId(jsonObject.optInt("ReferenceId"));
            customField.setCustomFieldValueId(jsonObject.optInt("CustomFieldValueId"));
        }
        return customField;
    }

    /**
     * The asset type id, code and name come from the `CommonAsset*` keys, while the plain asset
     * name and the four category levels keep their own keys. A null object returns the target
     * unchanged.
     */
    public static AssetType getEntity(JSONObject jsonObject, AssetType assetType) {
        if (jsonObject != null) {
            assetType.setCompanyId(jsonObject.optInt("CompanyId"));
            assetType.setAssetTypeId(jsonObject.optInt("CommonAssetId"));
            assetType.setAssetTypeCode(jsonObject.optString("CommonAssetType"));
            assetType.setAssetTypeName(jsonObject.optString("CommonAssetTypeName"));
            assetType.setAssetCode(jsonObject.optString("CommonAssetCode"));
            assetType.setAssetName(jsonObject.optString("AssetName"));
            assetType.setCategory1Id(jsonObject.optInt("Category1Id"));
            assetType.setCategory1Name(jsonObject.optString("Category1Name"));
            assetType.setCategory2Id(jsonObject.optInt("Category2Id"));
            assetType.setCategory2Name(jsonObject.optString("Category2Name"));
            assetType.setCategory3Id(jsonObject.optInt("Category3Id"));
            assetType.setCategory3Name(jsonObject.optString("Category3Name"));
            assetType.setCategory4Id(jsonObject.optInt("Category4Id"));
            assetType.setCategory4Name(jsonObject.optString("Category4Name"));
        }
        return assetType;
    }

    /**
     * Latitude and longitude go through `getDoubleOpt`, so an absent or empty coordinate is stored
     * as null rather than 0.0. The numeric `Status` key fills the status id, and `StatusName`
     * carries the label shown with it.
     */
    public static AssetSimpleDetails getEntity(JSONObject assetModel, AssetSimpleDetails assetSimpleDetails) {
        if (assetModel != null) {
            assetSimpleDetails.setAssetId(assetModel.optInt("AssetId"));
            assetSimpleDetails.setParentId(assetModel.optInt("ParentAssetId"));
            assetSimpleDetails.setAssetName(assetModel.optString("AssetName"));
            assetSimpleDetails.setAssetNumber(assetModel.optString("AssetNo"));
            assetSimpleDetails.setManufacturer(assetModel.optString("Manufacturer"));
            assetSimpleDetails.setModel(assetModel.optString("Model"));
            assetSimpleDetails.setSerialNumber(assetModel.optString("SerialNumber"));
            assetSimpleDetails.setDescription(assetModel.optString("Description"));
            assetSimpleDetails.setStatusId(assetModel.optInt("Status"));
            assetSimpleDetails.setStatusName(assetModel.optString("StatusName"));
            assetSimpleDetails.setLocation(assetModel.optString("Location"));
            assetSimpleDetails.setLatitude(getDoubleOpt(assetModel,"Latitude"));
            assetSimpleDetails.setLongitude(getDoubleOpt(assetModel,"Longitude"));
            assetSimpleDetails.setLocationLevel1Name(assetModel.optString("LocationLevel1Name"));
            assetSimpleDetails.setLocationLevel2Name(assetModel.optString("LocationLevel2Name"));
            assetSimpleDetails.setLocationLevel3Name(assetModel.optString("LocationLevel3Name"));
            assetSimpleDetails.setLocationLevel4Name(assetModel.optString("LocationLevel4Name"));
            assetSimpleDetails.setCategory1Name(assetModel.optString("Category1Name"));
            assetSimpleDetails.setCategory2Name(assetModel.optString("Category2Name"));
            assetSimpleDetails.setCategory3Name(assetModel.optString("Category3Name"));
            assetSimpleDetails.setCategory4Name(assetModel.optString("Category4Name"));
        }
        return assetSimpleDetails;
    }

    /**
     * There is no null check, so the caller must pass a real object. `Amount` is read with
     * `optInt`, so a value of 250.75 is stored as 250.
     */
    public static AssetAdditionalImprovementCost getEntity(JSONObject assetImprovementCost,
                                                           AssetAdditionalImprovementCost assetAdditionalImprovementCost) {

        assetAdditionalImprovementCost.setAssetId(assetImprovementCost.optInt("AssetId"));
        assetAdditionalImprovementCost.setYear(assetImprovementCost.optInt("Year"));
        assetAdditionalImprovementCost.setMonth(assetImprovementCost.optInt("Month"));
        assetAdditionalImprovementCost.setAssetAdditionalImprovementCostId(assetImprovementCost.optInt("AssetAdditionalImprovementCostId"));
        assetAdditionalImprovementCost.setAmount(assetImprovementCost.optInt("Amount"));
        assetAdditionalImprovementCost.setDescription(assetImprovementCost.optString("Description"));
        assetAdditionalImprovementCost.setExpenseDateString(assetImprovementCost.optString("ExpenseDateString"));
        assetAdditionalImprovementCost.setExtendUsefulLife(assetImprovementCost.optBoolean("ExtendUsefulLife"));

        // The extension length is read only when the flag is true. Otherwise the target keeps
        // whatever extension value it already held, which matters when an existing instance is
        // reused rather than a new one.
        if (assetImprovementCost.optBoolean("ExtendUsefulLife"))
            assetAdditionalImprovementCost.setExtendUsefulLifeBy(assetImprovementCost.optInt("ExtendUsefulLifeBy"));

        return assetAdditionalImprovementCost;
    }

    /**
     * Mixes integer and double reads. Costs, expense and depreciated value go through `optInt` and
     * lose any fraction. Acquisition cost and salvage value go through `optDouble` and become NaN
     * when the key is missing. There is no null check on the object.
     */
    public static AssetDepreciationInfo getEntity(JSONObject assetDepreciatedInfo, AssetDepreciationInfo assetDepreciationInfo) {

        assetDepreciationInfo.setAssetId(assetDepreciatedInfo.optInt("AssetId"));
        assetDepreciationInfo.setActualCost(assetDepreciatedInfo.optInt("ActualCost"));
        assetDepreciationInfo.setAcquisitionDate(assetDepreciatedInfo.optString("AcquisitionDate"));
        assetDepreciationInfo.setAcquisitionDateString(assetDepreciatedInfo.optString("AcquisitionDateString"));
        assetDepreciationInfo.setAcquisitionCost(assetDepreciatedInfo.optDouble("AcquisitionCost"));
        assetDepreciationInfo.setUsefulLife(assetDepreciatedInfo.optInt("UsefulLife"));
        assetDepreciationInfo.setSalvageValue(assetDepreciatedInfo.optDouble("SalvageValue"));
        assetDepreciationInfo.setDepreciationExpense(assetDepreciatedInfo.optInt("DepreciationExpense"));
        assetDepreciationInfo.setDepreciatedValue(assetDepreciatedInfo.optInt("DepreciatedValue"));
        assetDepreciationInfo.setAdditionalImprovementCost(assetDepreciatedInfo.optInt("AdditionalImprovementCost"));

        return assetDepreciationInfo;
    }

    /**
     * All three amounts are doubles read without a fallback, so a missing key stores NaN. Year and
     * month are integers and default to 0.
     */
    public static AssetDepreciationInfoForMonth getEntity(JSONObject assetDepreciationInfoForMonthJSONObject,
                                                          AssetDepreciationInfoForMonth assetDepreciationInfoForMonth) {

        assetDepreciationInfoForMonth.setAssetId(assetDepreciationInfoForMonthJSONObject.optInt("AssetId"));
        assetDepreciationInfoForMonth.setYear(assetDepreciationInfoForMonthJSONObject.optInt("Year"));
        assetDepreciationInfoForMonth.setMonth(assetDepreciationInfoForMonthJSONObject.optInt("Month"));
        assetDepreciationInfoForMonth.setCurrentExpense(assetDepreciationInfoForMonthJSONObject.optDouble("CurrentExpense"));
        assetDepreciationInfoForMonth.setYTDExpense(assetDepreciationInfoForMonthJSONObject.optDouble("YTDExpense"));
        assetDepreciationInfoForMonth.setNetBookValue(assetDepreciationInfoForMonthJSONObject.optDouble("NetBookValue"));

        return assetDepreciationInfoForMonth;
    }

    /**
     * The asset id comes from the caller rather than the JSON, which ties the item to whichever
     * asset the caller passes. Every quantity is an `optInt`, so fractional stock counts are
     * truncated, while the rate and stock value keep their fractions as doubles.
     */
    public static SparePartListItem getEntity(JSONObject sparePartJsonObject, SparePartListItem sparePartListItem, int assetId) {
        sparePartListItem.setAssetId(assetId);
        sparePartListItem.setSparePartId(sparePartJsonObject.optInt("SparePartId"));
        sparePartListItem.setInventoryName(sparePartJsonObject.optString("InventoryName"));
        sparePartListItem.setAssets(sparePartJsonObject.optString("Assets"));
        sparePartListItem.setSparePartName(sparePartJsonObject.optString("SparePartName"));
        sparePartListItem.setSparePartNumber(sparePartJsonObject.optString("SparePartNumber"));
        sparePartListItem.setqOHand(sparePartJsonObject.optInt("QOHand"));
        sparePartListItem.setqOReserve(sparePartJsonObject.optInt("QOReserve"));
        sparePartListItem.setqOHActual(sparePartJsonObject.optInt("QOHActual"));
        sparePartListItem.setOrderQty(sparePartJsonObject.optInt("OrderQty"));
        sparePartListItem.setMinQty(sparePartJsonObject.optInt("MinQty"));
        sparePartListItem.setActualQOHand(sparePartJsonObject.optInt("ActualQOHand"));
        sparePartListItem.setRowNo(sparePartJsonObject.optInt("RowNo"));
        sparePartListItem.setQtyInStore(sparePartJsonObject.optInt("QtyInStore"));
        sparePartListItem.setInventorySourceId(sparePartJsonObject.optInt("InventorySourceId"));
        sparePartListItem.setConsumption(sparePartJsonObject.optInt("Consumption"));
        sparePartListItem.setEstimatedRate(sparePartJsonObject.optDouble("EstimatedRate"));
        sparePartListItem.setStockValue(sparePartJsonObject.optDouble("StockValue"));

        return sparePartListItem;
    }

    /**
     * As with spare-part list items, the asset id is the caller's argument rather than a JSON key.
     * The remaining fields are copied one to one, and the crew text is stored raw without the id
     * parsing that `AssetMeterDetails` applies.
     */
    public static AssetMeter getEntity(JSONObject jsonObject, AssetMeter assetMeter, int assetId) {
        assetMeter.setMeterId(jsonObject.optInt("MeterId"));
        assetMeter.setAssetId(assetId);
        assetMeter.setMeterCode(jsonObject.optString("MeterCode"));
        assetMeter.setMeterName(jsonObject.optString("MeterName"));
        assetMeter.setUomId(jsonObject.optInt("UomId"));
        assetMeter.setuOM(jsonObject.optString("UOM"));
        assetMeter.setFrequencyId(jsonObject.optInt("FrequencyId"));
        assetMeter.setFrequency(jsonObject.optString("Frequency"));
        assetMeter.setEvery(jsonObject.optInt("Every"));
        assetMeter.setStatusId(jsonObject.optInt("StatusId"));
        assetMeter.setStatus(jsonObject.optString("Status"));
        assetMeter.setMeterStartDate(jsonObject.optString("MeterStartDate"));
        assetMeter.setMeterEndDate(jsonObject.optString("MeterEndDate"));
        assetMeter.setMeterTypeId(jsonObject.optInt("MeterTypeId"));
        assetMeter.setMeterType(jsonObject.optString("MeterType"));
        assetMeter.setCrew(jsonObject.optString("Crew"));

        return assetMeter;
    }

    /**
     * Besides the one-to-one fields, turns the comma-separated `Crew` text into a list of
     * personnel ids on the target. The raw crew text is also kept as it was sent.
     */
    public static AssetMeterDetails getEntity(JSONObject jsonObject, AssetMeterDetails assetMeterDetails) {
        assetMeterDetails.setMeterId(jsonObject.optInt("MeterId"));
        assetMeterDetails.setMeterCode(jsonObject.optString("MeterCode"));
        assetMeterDetails.setMeterName(jsonObject.optString("MeterName"));
        assetMeterDetails.setUomId(jsonObject.optInt("UomId"));
        assetMeterDetails.setFrequencyId(jsonObject.optInt("FrequencyId"));
        assetMeterDetails.setEvery(jsonObject.optInt("Every"));
        assetMeterDetails.setStatusId(jsonObject.optInt("StatusId"));
        assetMeterDetails.setMeterStartDate(jsonObject.optString("MeterStartDate"));
        assetMeterDetails.setMeterStartDateString(jsonObject.optString("MeterStartDateString"));
        assetMeterDetails.setMeterEndDate(jsonObject.optString("MeterEndDate"));
        assetMeterDetails.setMeterEndDateString(jsonObject.optString("MeterEndDateString"));
        assetMeterDetails.setMeterTypeId(jsonObject.optInt("MeterTypeId"));
        assetMeterDetails.setCrew(jsonObject.optString("Crew"));
        assetMeterDetails.setCreatedDate(jsonObject.optString("CreatedDate"));
        assetMeterDetails.setEmail(jsonObject.optString("Email"));

        // Gathers the ids first so that duplicates are dropped before any reach the target.
        List<Integer> personnels = new ArrayList<>();

        // Example: "12, 7,12" splits into "12", " 7" and "12", which are trimmed and parsed,
        // leaving 12 then 7. A single value of "null", which `optString` returns for a JSON null,
        // adds nothing. Any piece that is not a whole number throws a `NumberFormatException` out
        // of this method.
        if (!jsonObject.optString("Crew").trim().isEmpty()) {
            String crew = jsonObject.optString("Crew").trim();
            if (crew.contains(",")) {
                String[] crewId = crew.split(",");
                for (String aCrewId : crewId) {
                    if (!personnels.contains(Integer.parseInt(aCrewId.trim()))) {
                        personnels.add(Integer.parseInt(aCrewId.trim()));
                    }
                }
            } else {
                if (!crew.isEmpty() && !crew.equalsIgnoreCase("null")) {
                    if (!personnels.contains(Integer.parseInt(crew.trim()))) {
                        personnels.add(Integer.parseInt(crew.trim()));
                    }
                }

            }
        }

        // Ids reach the target in first-seen order, with each id added once.
        for (Integer assignedPersonnels : personnels) {
            assetMeterDetails.addPersonnelId(assignedPersonnels);
        }

        return assetMeterDetails;
    }

    /**
     * Assembles asset details from three nested objects. The category and location ids are read
     * first. The `AssetModel` then supplies the scalars and lookup arrays, which turn those ids
     * into names. Attachments come from the top level. A null JSON object returns the target
     * unchanged, and any missing nested part is skipped.
     */
    public static AssetInformation getEntity(JSONObject jsonObject, AssetInformation assetInformation) {
        if (jsonObject != null) {
            // The ids must be set before the lookup loops below, which compare each array entry
            // against them. If `CategoryLevelDetails` or `LocationLevelDetails` is absent, the
            // target keeps whatever ids it already held, and the loops match against those.
            JSONObject assetCategory = jsonObject.optJSONObject("CategoryLevelDetails");
            if (assetCategory != null) {
                assetInformation.setCategory1Id(assetCategory.optInt("CategoryLevel1Id"));
                assetInformation.setCategory2Id(assetCategory.optInt("CategoryLevel2Id"));
                assetInformation.setCategory3Id(assetCategory.optInt("CategoryLevel3Id"));
                assetInformation.setCategory4Id(assetCategory.optInt("CategoryLevel4Id"));
            }
            JSONObject assetLocation = jsonObject.optJSONObject("LocationLevelDetails");
            if (assetLocation != null) {
                assetInformation.setLocation1Id(assetLocation.optInt("LocationLevel1Id"));
                assetInformation.setLocation2Id(assetLocation.optInt("LocationLevel2Id"));
                assetInformation.setLocation3Id(assetLocation.optInt("LocationLevel3Id"));
                assetInformation.setLocation4Id(assetLocation.optInt("LocationLevel4Id"));
            }
            JSONObject assetModel = jsonObject.optJSONObject("AssetModel");
            if (assetModel != null) {
                assetInformation.setAssetId(assetModel.optInt("AssetId"));
                assetInformation.setParentAssetId(assetModel.optInt("ParentAssetId"));
                assetInformation.setAssetName(assetModel.optString("AssetName"));
                assetInformation.setAssetNumber(assetModel.optString("AssetNo"));
                assetInformation.setStatus(assetModel.optInt("Status"));
                assetInformation.setDescription(assetModel.optString("Description"));
                assetInformation.setModelNumber(assetModel.optString("Model"));
                assetInformation.setSerialNumber(assetModel.optString("SerialNumber"));
                assetInformation.setClientDetailId(assetModel.optInt("ClientDetailId"));
                // Unlike `AssetSimpleDetails` and `WorkOrderDetail`, a missing coordinate here
                // becomes 0.0 through the fallback, not null.
                assetInformation.setLatitude(assetModel.optDouble("Latitude", 0d));
                assetInformation.setLongitude(assetModel.optDouble("Longitude", 0d));
                // Scans the whole level-1 array without breaking out, so if two entries share the
                // selected `LocationId` the later name wins. When no entry matches, the name is
                // left as it was. Null elements are skipped.
                JSONArray location1 = assetModel.optJSONArray("Location1");
                if (location1 != null) {
                    for (int a = 0; a < location1.length(); a++) {
                        JSONObject location = location1.optJSONObject(a);
                        if (location != null) {
                            if (location.optInt("LocationId") == assetInformation.getLocation1Id())
                                assetInformation.setLocation1Name(location.optString("LocationLevel1Name"));
                        }
                    }
                }
                // Same matching rule for level 2: the `LocationId` is compared with the level-2
                // id, and the name comes from `LocationLevel2Name`.
                JSONArray location2 = assetModel.optJSONArray("Location2");
                if (location2 != null) {
                    for (int b = 0; b < location2.length(); b++) {
                        JSONObject location = location2.optJSONObject(b);
                        if (location != null) {
                            if (location.optInt("LocationId") == assetInformation.getLocation2Id())
                                assetInformation.setLocation2Name(location.optString("LocationLevel2Name"));
                        }
                    }
                }
                // Same matching rule for level 3, against the level-3 id.
                JSONArray location3 = assetModel.optJSONArray("Location3");
                if (location3 != null) {
                    for (int c = 0; c < location3.length(); c++) {
                        JSONObject location = location3.optJSONObject(c);
                        if (location != null) {
                            if (location.optInt("LocationId") == assetInformation.getLocation3Id()) {
                                assetInformation.setLocation3Name(location.optString("LocationLevel3Name"));
                            }
                        }
                    }
                }
                // Same matching rule for level 4, against the level-4 id.
                JSONArray location4 = assetModel.optJSONArray("Location4");
                if (location4 != null) {
                    for (int d = 0; d < location4.length(); d++) {
                        JSONObject location = location4.optJSONObject(d);
                        if (location != null) {
                            if (location.optInt("LocationId") == assetInformation.getLocation4Id()) {
                                assetInformation.setLocation4Name(location.optString("LocationLevel4Name"));
                            }
                        }
                    }
                }
                // Category names are resolved the same way as locations, matching `CategoryId`
                // against the id of the same level. This block and the three after it cover levels
                // 1 to 4, each keeping the last match.
                JSONArray category1 = assetModel.optJSONArray("Category1");
                if (category1 != null) {
                    for (int e = 0; e < category1.length(); e++) {
                        JSONObject category = category1.optJSONObject(e);
                        if (category != null) {
                            if (category.optInt("CategoryId") == assetInformation.getCategory1Id()) {
                                assetInformation.setCategory1Name(category.optString("Category1Name"));
                            }
                        }
                    }
                }
                JSONArray category2 = assetModel.optJSONArray("Category2");
                if (category2 != null) {
                    for (int f = 0; f < category2.length(); f++) {
                        JSONObject category = category2.optJSONObject(f);
                        if (category != null) {
                            if (category.optInt("CategoryId") == assetInformation.getCategory2Id()) {
                                assetInformation.setCategory2Name(category.optString("Category2Name"));
                            }
                        }
                    }
                }
                JSONArray category3 = assetModel.optJSONArray("Category3");
                if (category3 != null) {
                    for (int g = 0; g < category3.length(); g++) {
                        JSONObject category = category3.optJSONObject(g);
                        if (category != null) {
                            if (category.optInt("CategoryId") == assetInformation.getCategory3Id()) {
                                assetInformation.setCategory3Name(category.optString("Category3Name"));
                            }
                        }
                    }
                }
                JSONArray category4 = assetModel.optJSONArray("Category4");
                if (category4 != null) {
                    for (int h = 0; h < category4.length(); h++) {
                        JSONObject category = category4.optJSONObject(h);
                        if (category != null) {
                            if (category.optInt("CategoryId") == assetInformation.getCategory4Id()) {
                                assetInformation.setCategory4Name(category.optString("Category4Name"));
                            }
                        }
                    }
                }
            }
            // Attachments sit beside `AssetModel`, not inside it, so they are still read when the
            // model object is missing. Each non-null element goes through the `Attachment`
            // overload.
            JSONArray attachments = jsonObject.optJSONArray("Attachments");
            if (attachments != null) {
                for (int i = 0; i < attachments.length(); i++) {
                    JSONObject jsonAttachment = attachments.optJSONObject(i);
                    if (jsonAttachment != null)
                        assetInformation.addAttachment(getEntity(jsonAttachment, new Attachment()));
                }
            }
        }
        return assetInformation;
    }


    /**
     * The general attachment mapping shared by assets, documents, certifications, work requests,
     * work orders, transfers and spare parts. The display name comes from `FileName` and the
     * stored remote name from a separate key. The file size is kept as text. The sub-instruction
     * key is the lowercase `subInstructionId`. There is no null check, so callers skip null
     * elements before calling.
     */
    public static Attachment getEntity(JSONObject jsonObject, Attachment attachment) {
        attachment.setAttachmentId(jsonObject.optInt("AttachmentId"));
        attachment.setAttachmentParentId(jsonObject.optInt("AttachmentParentId"));
        attachment.setAttachmentName(jsonObject.optString("FileName"));
        attachment.setAttachmentAzureName(jsonObject.optString("AzureFileName"));
        attachment.setFileExtension(jsonObject.optString("FileExt"));
        attachment.setFileSize(jsonObject.optString("FileLength"));
        attachment.setReferenceId(jsonObject.optInt("ReferenceId"));
        attachment.setFromWorkRequest(jsonObject.optBoolean("FromWorkRequest"));
        attachment.setAssetAttachment(jsonObject.optBoolean("IsAssetAttachment"));
        attachment.setSubInstructionId(jsonObject.optInt("subInstructionId"));
        return attachment;
    }

    /**
     * Reads the flat inspection shape, in which ids and names sit side by side instead of in
     * nested lookup arrays. It fills the `LocationLevelN` setters and `setModel`, which are
     * separate from the `LocationN` setters and `setModelNumber` used by the regular
     * asset-information overload. There is no null check on the object.
     */
    public static AssetInformation getEntityAssetInspection(JSONObject assetInspectionObject, AssetInformation assetInformation ) {
        assetInformation.setAssetId(assetInspectionObject.optInt("AssetId"));
        assetInformation.setAssetNumber(assetInspectionObject.optString("AssetNo"));
        assetInformation.setAssetName(assetInspectionObject.optString("AssetName"));
        assetInformation.setOldAssetNumber(assetInspectionObject.optString("OldAssetNo"));
        assetInformation.setParentAssetId(assetInspectionObject.optInt("ParentAssetId"));
        assetInformation.setParentAssetNumber(assetInspectionObject.optString("ParentAssetNo"));
        assetInformation.setParentAssetName(assetInspectionObject.optString("ParentAssetName"));
        assetInformation.setDescription(assetInspectionObject.optString("Description"));
        assetInformation.setModel(assetInspectionObject.optString("Model"));
        assetInformation.setSerialNumber(assetInspectionObject.optString("SerialNumber"));
        assetInformation.setManufacturerId(assetInspectionObject.optInt("AssetManufacturerId"));
        assetInformation.setCustodianId(assetInspectionObject.optInt("CustodianId"));
        assetInformation.setCategory1Id(assetInspectionObject.optInt("Category1Id"));
        assetInformation.setCategory1Name(assetInspectionObject.optString("Category1Name"));
        assetInformation.setCategory2Id(assetInspectionObject.optInt("Category2Id"));
        assetInformation.setCategory2Name(assetInspectionObject.optString("Category2Name"));
        assetInformation.setCategory3Id(assetInspectionObject.optInt("Category3Id"));
        assetInformation.setCategory3Name(assetInspectionObject.optString("Category3Name"));
        assetInformation.setCategory4Id(assetInspectionObject.optInt("Category4Id"));
        assetInformation.setCategory4Name(assetInspectionObject.optString("Category4Name"));
        assetInformation.setLocationLevel1Id(assetInspectionObject.optInt("LocationLevel1Id"));
        assetInformation.setLocationLevel1Name(assetInspectionObject.optString("LocationLevel1Name"));
        assetInformation.setLocationLevel2Id(assetInspectionObject.optInt("LocationLevel2Id"));
        assetInformation.setLocationLevel2Name(assetInspectionObject.optString("LocationLevel2Name"));
        assetInformation.setLocationLevel3Id(assetInspectionObject.optInt("LocationLevel3Id"));
        assetInformation.setLocationLevel3Name(assetInspectionObject.optString("LocationLevel3Name"));
        assetInformation.setLocationLevel4Id(assetInspectionObject.optInt("LocationLevel4Id"));
        assetInformation.setLocationLevel4Name(assetInspectionObject.optString("LocationLevel4Name"));
        assetInformation.setStatus(assetInspectionObject.optInt("Status"));
        assetInformation.setStatusName(assetInspectionObject.optString("AssetStatusName"));
        assetInformation.setTimeZone(assetInspectionObject.optString("TimeZone"));
        // Each attachment target is built with the asset id read above, so this loop must follow
        // the `setAssetId` call. Elements are not null-checked here, so every element of the array
        // must be a JSON object.
        JSONArray attachmentArray = assetInspectionObject.optJSONArray("Attachments");
        if (attachmentArray != null) {
            for (int i = 0; i < attachmentArray.length(); i++) {
                JSONObject attachmentObject = attachmentArray.optJSONObject(i);
                // Because the new object has the static type `Attachment`, Java binds this call to
                // the inspection overload for attachments rather than to the asset overload of the
                // same name.
                assetInformation.addAttachment(getEntityAssetInspection(attachmentObject, new Attachment(assetInformation.getAssetId(), -1)));
            }
        }
        return assetInformation;
    }


    /**
     * Inspection attachments fill both the display name and the stored remote name from the same
     * key, and they take a ready-made URL and type rather than the extension and size read by the
     * general `Attachment` overload.
     */
    public static Attachment getEntityAssetInspection(JSONObject jsonObject, Attachment attachment) {

        attachment.setAttachmentId(jsonObject.optInt("AttachmentId"));
        attachment.setAttachmentType(jsonObject.optString("AttachmentType"));
        attachment.setAttachmentName(jsonObject.optString("AzureFileName"));
        attachment.setAttachmentAzureName(jsonObject.optString("AzureFileName"));
        attachment.setAttachmentUrl(jsonObject.optString("AttachmentURL"));
        attachment.setAttachmentParentId(jsonObject.optInt("AttachmentParentId"));
        // Writes one error-level log line per attachment, carrying the remote file name, each time
        // an inspection is mapped.
        Log.e("ATTACHMENT", "AZURE_NAME: "+attachment.getAttachmentAzureName());

        return attachment;
    }

    /**
     * The top level of the four-level location tree; only this level carries the company id. The
     * deeper levels below carry the ids of all their ancestors instead, so level 3 knows its
     * level-1 and level-2 parents.
     */
    public static Location1 getEntity(JSONObject jsonObject, Location1 location1) {
        location1.setLocationId(jsonObject.optInt("LocationId"));
        location1.setLocationLevel1Name(jsonObject.optString("LocationLevel1Name"));
        location1.setCompanyId(jsonObject.optInt("CompanyId"));
        return location1;
    }


    /**
     * Level 2 records its level-1 parent id, so the list can be filtered by the chosen level-1
     * location.
     */
    public static Location2 getEntity(JSONObject jsonObject, Location2 location2) {
        location2.setLocationId(jsonObject.optInt("LocationId"));
        location2.setLocationLevel1Id(jsonObject.optInt("LocationLevel1Id"));
        location2.setLocationLevel2Name(jsonObject.optString("LocationLevel2Name"));
        return location2;
    }


    /**
     * Level 3 records both ancestor ids, level 1 and level 2.
     */
    public static Location3 getEntity(JSONObject jsonObject, Location3 location3) {
        location3.setLocationId(jsonObject.optInt("LocationId"));
        location3.setLocationLevel1Id(jsonObject.optInt("LocationLevel1Id"));
        location3.setLocationLevel2Id(jsonObject.optInt("LocationLevel2Id"));
        location3.setLocationLevel3Name(jsonObject.optString("LocationLevel3Name"));
        return location3;
    }


    /**
     * Level 4 records all three ancestor ids, which lets the entry be placed under its full path.
     */
    public static Location4 getEntity(JSONObject jsonObject, Location4 location4) {
        location4.setLocationId(jsonObject.optInt("LocationId"));
        location4.setLocationLevel1Id(jsonObject.optInt("LocationLevel1Id"));
        location4.setLocationLevel2Id(jsonObject.optInt("LocationLevel2Id"));
        location4.setLocationLevel3Id(jsonObject.optInt("LocationLevel3Id"));
        location4.setLocationLevel4Name(jsonObject.optString("LocationLevel4Name"));
        return location4;
    }


    /**
     * The top level of the four-level category tree, mirroring `Location1`; only this level keeps
     * the company id.
     */
    public static Category1 getEntity(JSONObject jsonObject, Category1 category1) {
        category1.setCategoryId(jsonObject.optInt("CategoryId"));
        category1.setCategory1Name(jsonObject.optString("Category1Name"));
        category1.setCompanyId(jsonObject.optInt("CompanyId"));
        return category1;
    }


    /**
     * Level 2 records its level-1 parent id.
     */
    public static Category2 getEntity(JSONObject jsonObject, Category2 category2) {
        category2.setCategoryId(jsonObject.optInt("CategoryId"));
        category2.setCategory1Id(jsonObject.optInt("Category1Id"));
        category2.setCategory2Name(jsonObject.optString("Category2Name"));
        return category2;
    }


    /**
     * Level 3 records its level-1 and level-2 ancestor ids.
     */
    public static Category3 getEntity(JSONObject jsonObject, Category3 category3) {
        category3.setCategoryId(jsonObject.optInt("CategoryId"));
        category3.setCategory1Id(jsonObject.optInt("Category1Id"));
        category3.setCategory2Id(jsonObject.optInt("Category2Id"));
        category3.setCategory3Name(jsonObject.optString("Category3Name"));
        return category3;
    }


    /**
     * Level 4 records all three ancestor ids.
     */
    public static Category4 getEntity(JSONObject jsonObject, Category4 category4) {
        category4.setCategoryId(jsonObject.optInt("CategoryId"));
        category4.setCategory1Id(jsonObject.optInt("Category1Id"));
        category4.setCategory2Id(jsonObject.optInt("Category2Id"));
        category4.setCategory3Id(jsonObject.optInt("Category3Id"));
        category4.setCategory4Name(jsonObject.optString("Category4Name"));
        return category4;
    }

    /**
     * Maps a user record that carries no company object. The personnel id, role id and role name
     * are written only when present and non-empty or positive, so a payload that leaves them out
     * or sends 0 does not clear values already on the target.
     */
    public static User getEntity(JSONObject jsonObject, User user) {
        user.setUserId(jsonObject.optInt("UserId"));
        // `has` alone is not enough: a key sent as 0, or as a JSON null that `optInt` reads as 0,
        // is also skipped by the `> 0` test.
        if (jsonObject.has("PersonalId") && jsonObject.optInt("PersonalId") > 0) {
            user.setPersonalId(jsonObject.optInt("PersonalId"));
        }
        user.setCompanyId(jsonObject.optInt("CompanyId"));
        user.setFullName(jsonObject.optString("FullName"));
        user.setAddress(jsonObject.optString("Address"));
        user.setCountryId(jsonObject.optInt("CountryId"));
        user.setCountry(jsonObject.optString("Country"));
        user.setPhone(jsonObject.optString("Phone"));
        user.setEmail(jsonObject.optString("Email"));
        user.setUserName(jsonObject.optString("UserName"));
        if (jsonObject.has("UserRoleId") && jsonObject.optInt("UserRoleId") > 0) {
            user.setUserRoleId(jsonObject.optInt("UserRoleId"));
        }
        // An empty role name is skipped for the same reason, keeping any role already stored.
        if (jsonObject.has("UserRoleName") && !jsonObject.optString("UserRoleName").isEmpty()) {
            user.setUserRole(jsonObject.optString("UserRoleName"));
        }
        // The key is `Timezone` with a lowercase z, which differs from the `TimeZone` key read by
        // the asset-inspection overload.
        user.setTimeZone(jsonObject.optString("Timezone"));
        user.setIssuance(jsonObject.optBoolean("IssuanceExist"));

        return user;
    }

    /**
     * Login-style variant. The tenant is built first from the nested `Company` object through the
     * `Tenant` overload and attached to the user, and then the user fields are copied. That
     * overload does not check for null, so the response must contain a `Company` object or the
     * first call throws. The country name comes from `CountryName` here, rather than `Country` as
     * in the overload above.
     */
    public static User getEntity(String installationName, JSONObject jsonObject, User user, Tenant tenant) {
        user.setTenant(getEntity(installationName, jsonObject.optJSONObject("Company"), tenant));
        user.setUserId(jsonObject.optInt("UserId"));
        if (jsonObject.has("PersonalId") && jsonObject.optInt("PersonalId") > 0) {
            user.setPersonalId(jsonObject.optInt("PersonalId"));
        }
        user.setCompanyId(jsonObject.optInt("CompanyId"));
        user.setFullName(jsonObject.optString("FullName"));
        user.setAddress(jsonObject.optString("Address"));
        user.setCountryId(jsonObject.optInt("CountryId"));
        user.setCountry(jsonObject.optString("CountryName"));
        user.setPhone(jsonObject.optString("Phone"));
        user.setEmail(jsonObject.optString("Email"));
        user.setUserName(jsonObject.optString("UserName"));
        if (jsonObject.has("UserRoleId") && jsonObject.optInt("UserRoleId") > 0) {
            user.setUserRoleId(jsonObject.optInt("UserRoleId"));
        }
        if (jsonObject.has("UserRoleName") && !jsonObject.optString("UserRoleName").isEmpty()) {
            user.setUserRole(jsonObject.optString("UserRoleName"));
        }
        user.setTimeZone(jsonObject.optString("Timezone"));
        user.setIssuance(jsonObject.optBoolean("IssuanceExist"));
        return user;
    }


    /**
     * The four theme colours are stored as the text the server sends, with no parsing or
     * validation. A null object returns the target unchanged.
     */
    public static ThemeColor getEntity(JSONObject jsonObject, ThemeColor themeColor) {
        if (jsonObject != null) {
            themeColor.setPrimaryColor(jsonObject.optString("PrimaryColor"));
            themeColor.setAveragePlannedColor(jsonObject.optString("AveragePlannedColor"));
            themeColor.setFullyPlannedColor(jsonObject.optString("FullyPlannedColor"));
            themeColor.setLessPlannedColor(jsonObject.optString("LessPlannedColor"));
        }
        return themeColor;
    }


    /**
     * Builds the tenant record and its composite key from the caller's installation name and the
     * company id. There is no null check, so the object must be present.
     */
    public static Tenant getEntity(String installationName, JSONObject jsonObject, Tenant tenant) {
        // The fallback of -1 tells a missing company id apart from a real id of 0.
        tenant.setTenantId(jsonObject.optInt("CompanyId", -1));
        tenant.setInstallationName(installationName);
        // Must follow the two setters above, because it reads them back. Installation "demo" with
        // company 12 gives "demo_12"; a missing company gives "demo_-1".
        tenant.setKey(tenant.getInstallationName() + "_" + tenant.getTenantId());
        tenant.setTenantName(jsonObject.optString("CompanyName"));
        tenant.setAddress(jsonObject.optString("Address"));
        tenant.setGoogleAnalyticsTrackingId(jsonObject.optString("GoogleAnalyticsTrackingId"));
        tenant.setCurrencyId(jsonObject.optInt("CurrencyId"));
        tenant.setSubscription(jsonObject.optBoolean("IsSubscription"));
        tenant.setLanguageName(jsonObject.optString("LanguageName"));
        tenant.setPrimaryColor(jsonObject.optString("PrimaryColor"));
        tenant.setLogoURL(jsonObject.optString("LogoURL"));


        return tenant;
    }


    /**
     * The dialling code is read as a number, so any text that does not parse as one is stored as
     * 0.
     */
    public static Country getEntity(JSONObject jsonObject, Country country) {
        country.setCountryId(jsonObject.optInt("CountryId"));
        country.setCountryCode(jsonObject.optInt("ISDCode"));
        country.setCountryName(jsonObject.optString("CountryName"));
        return country;
    }


    /**
     * The type's name comes from the `WorkRequestType1` key, and its problem description travels
     * with it.
     */
    public static WorkRequestType getEntity(JSONObject jsonObject, WorkRequestType workRequestType) {
        workRequestType.setWorkRequestTypeId(jsonObject.optInt("WorkRequestTypeId"));
        workRequestType.setWorkRequestType(jsonObject.optString("WorkRequestType1"));
        workRequestType.setWorkRequestTypeProblemDescription(jsonObject.optString("WorkRequestTypeProblemDesc"));

        return workRequestType;
    }


    /**
     * The name passes through `StringUtils.capitalizeFirstLetter` before being stored. A null
     * object returns the target unchanged.
     */
    public static FailureType getEntity(JSONObject jsonObject, FailureType failureType) {
        if (jsonObject != null) {
            failureType.setFailureTypeId(jsonObject.optInt("FailureTypeId"));
            failureType.setCompanyId(jsonObject.optInt("CompanyId"));
            failureType.setFailureType(StringUtils.capitalizeFirstLetter(jsonObject.optString("FailureType1")));
        }
        return failureType;
    }


    /**
     * The id and group are set in one call, taking the id from `Value` and the group from
     * `ParameterName`, so the two are never stored apart.
     */
    public static Parameter getEntity(JSONObject jsonObject, Parameter parameter) {
        parameter.setIdAndGroup(jsonObject.optInt("Value"), jsonObject.optString("ParameterName"));
        parameter.setName(jsonObject.optString("Name"));
        return parameter;
    }


    /**
     * Maps lookup rows whose id and name keys depend on the group the caller names. The group is
     * matched ignoring case, and the caller's string is stored as given. The group must not be
     * null, because `equalsIgnoreCase` is called on it. Any group other than the three listed
     * leaves the target unchanged.
     */
    public static Parameter getEntity(JSONObject jsonObject, Parameter parameter, String parameterGroup) {
        if (parameterGroup.equalsIgnoreCase("WORK_REQUEST_PRIORITY")) {
            parameter.setIdAndGroup(jsonObject.optInt("WorkRequestClassId"), parameterGroup);
            parameter.setName(jsonObject.optString("WorkRequestClass1"));
        } else if (parameterGroup.equalsIgnoreCase("WORK_ORDER_PRIORITY")) {
            parameter.setIdAndGroup(jsonObject.optInt("WorkClassId"), parameterGroup);
            parameter.setName(jsonObject.optString("WorkClass1"));
        } else if (parameterGroup.equalsIgnoreCase("WORK_ORDER_TYPE")) {
            parameter.setIdAndGroup(jsonObject.optInt("WorkOrderTypeId"), parameterGroup);
            parameter.setName(jsonObject.optString("WorkType"));
            // A work-order type counts as editable only when it belongs to a company; a missing or
            // zero `CompanyId` marks it as not editable.
            if (jsonObject.optInt("CompanyId") > 0) {
                parameter.setEditable(true);
            } else {
                parameter.setEditable(false);
            }
        }
        return parameter;
    }

    /**
     * Unlike `AssetCustody`, the employee number stays text, so values with letters are kept.
     */
    public static Custodian getEntity(JSONObject jsonObject, Custodian custodian) {
        custodian.setCustodianId(jsonObject.optInt("CustodianId"));
        custodian.setCustodianName(jsonObject.optString("CustodianName"));
        custodian.setEmployeeNumber(jsonObject.optString("EmployeeNumber"));
        custodian.setDepartment(jsonObject.optString("Department"));
        custodian.setCompanyId(jsonObject.optInt("CompanyId"));
        return custodian;
    }


    /**
     * Copies the client's contact details and owning company one to one, with no null check.
     */
    public static ClientDetail getEntity(JSONObject jsonObject, ClientDetail clientDetail) {
        clientDetail.setClientDetailId(jsonObject.optInt("ClientDetailId"));
        clientDetail.setClientName(jsonObject.optString("ClientName"));
        clientDetail.setClientAddress(jsonObject.optString("ClientAddress"));
        clientDetail.setEmail(jsonObject.optString("Email"));
        clientDetail.setCompanyId(jsonObject.optInt("CompanyId"));
        clientDetail.setCompanyName(jsonObject.optString("CompanyName"));
        clientDetail.setContactNo(jsonObject.optString("ContactNo"));
        return clientDetail;
    }


    /**
     * The display name comes from `Status` and the colour from `ColorAssigned`, both kept as text.
     */
    public static WorkOrderStatus getEntity(JSONObject jsonObject, WorkOrderStatus workOrderStatus) {
        workOrderStatus.setStatusId(jsonObject.optInt("StatusId"));
        workOrderStatus.setStatusName(jsonObject.optString("Status"));
        workOrderStatus.setColor(jsonObject.optString("ColorAssigned"));
        return workOrderStatus;
    }

    /**
     * Copies the document fields, then adds each non-null element of `Attachments` through the
     * general `Attachment` overload.
     */
    public static AssetDocument getEntity(JSONObject jsonObject, AssetDocument assetDocument) {
        assetDocument.setDocumentId(jsonObject.optInt("DocumentId"));
        assetDocument.setAssetId(jsonObject.optInt("AssetId"));
        assetDocument.setDocumentNo(jsonObject.optString("DocumentNo"));
        assetDocument.setDocumentTypeId(jsonObject.optInt("DocumentTypeId"));
        assetDocument.setDocumentType(jsonObject.optString("DocumentType"));
        assetDocument.setDocumentDescription(jsonObject.optString("DocumentDescription"));
        assetDocument.setIssueDateString(jsonObject.optString("IssueDateString"));
        assetDocument.seteExpiryDateString(jsonObject.optString("ExpiryDateString"));

        JSONArray jsonAttachments = jsonObject.optJSONArray("Attachments");
        if (jsonAttachments != null) {
            for (int j = 0; j < jsonAttachments.length(); j++) {
                JSONObject jsonAttachment = jsonAttachments.optJSONObject(j);
                if (jsonAttachment != null)
                    assetDocument.addAttachment(getEntity(jsonAttachment, new Attachment()));
            }
        }
        return assetDocument;
    }

    /**
     * The status id is read from the `Value` key rather than a `StatusId` key.
     */
    public static AssetStatus getEntity(JSONObject jsonObject, AssetStatus assetStatus) {
        assetStatus.setStatusId(jsonObject.optInt("Value"));
        assetStatus.setStatusName(jsonObject.optString("Status"));
        return assetStatus;
    }

    /**
     * `Control` fills both the control and the KPI key, so the two always hold the same text. The
     * dashboard order and the redirect setting are read as integers.
     */
    public static KPIMaster getEntity(JSONObject jsonObject, KPIMaster kpiMasters) {
        kpiMasters.setKpiMasterId(jsonObject.optInt("KPIMasterId"));
        kpiMasters.setControl(jsonObject.optString("Control"));
        kpiMasters.setCompanyId(jsonObject.optInt("CompanyId"));
        kpiMasters.setKpiKey(jsonObject.optString("Control"));
        kpiMasters.setUserRoleId(jsonObject.optInt("UserRoleId"));
        kpiMasters.setKpiName(jsonObject.optString("Name"));
        kpiMasters.setKpiVisibility(jsonObject.optBoolean("Visibility"));
        kpiMasters.setChartType(jsonObject.optString("ChartType"));
        kpiMasters.setDataType(jsonObject.optString("KPIDataType"));
        kpiMasters.setDefaultDateRange(jsonObject.optString("DefaultDateRange"));
        kpiMasters.setOrder(jsonObject.optInt("OrderInDashboard"));
        kpiMasters.setRedirectToDetails(jsonObject.optInt("RedirectionToGrid"));
        return kpiMasters;
    }

    /**
     * Fills one KPI entry. The key picks which JSON fields become the title, value and colour. The
     * key and sub-category are always stored, but an unrecognised key sets nothing else. A null
     * key throws, because Java's switch on a `String` dereferences it. The tenant is used only by
     * the `LabourCost` and `InventoryCost` cases, so other keys work with a null tenant.
     */
    public static KPI getEntity(String key, String subKey, JSONObject KPIJsonObject, KPI kpi, Tenant tenant) {
        kpi.setKey(key);
        kpi.setSubCategory(subKey);
        switch (key) {
            // The distribution charts share one shape: the title from `Name`, the value from
            // `Total`, and a colour whose key differs by chart.
            case "WorkOrderDistributionByWorkType":
                kpi.setTitle(KPIJsonObject.optString("Name"));
                kpi.setValue(KPIJsonObject.optInt("Total"));
                kpi.setColor(KPIJsonObject.optString("WOTypeColor"));
                break;
            case "PPMDistributionByWorkStatus":
                kpi.setTitle(KPIJsonObject.optString("Name"));
                kpi.setValue(KPIJsonObject.optInt("Total"));
                kpi.setColor(KPIJsonObject.optString("WorkStatusTypeColor"));
                break;
            case "WorkOrderDistributionByWorkStatus":
                kpi.setTitle(KPIJsonObject.optString("Name"));
                kpi.setValue(KPIJsonObject.optInt("Total"));
                kpi.setColor(KPIJsonObject.optString("WorkStatusTypeColor"));
                break;
            case "UnscheduledWorkOrder":
                kpi.setTitle(KPIJsonObject.optString("Name"));
                kpi.setValue(KPIJsonObject.optInt("UnScheduledWOTotal"));
                kpi.setColor(KPIJsonObject.optString("WOTypeColor"));
                break;
            // Here the title holds the `Total` text while the value holds the pending count, and
            // no colour is set.
            case "PendingWorkRequest":
                kpi.setTitle(KPIJsonObject.optString("Total"));
                kpi.setValue(KPIJsonObject.optInt("PendingWorkRequest"));
                break;
            case "WorkOrderDistributionBySkill":
                kpi.setTitle(KPIJsonObject.optString("Name"));
                kpi.setValue(KPIJsonObject.optInt("Total"));
                kpi.setColor(KPIJsonObject.optString("WOBySkillsColor"));
                break;
            case "WorkOrderBacklog":
                kpi.setTitle(KPIJsonObject.optString("Total"));
                kpi.setValue(KPIJsonObject.optInt("TotalWOBacklog"));
                kpi.setColor(KPIJsonObject.optString("WOTypeColor"));
                break;
            case "AllWorkOrders":
                kpi.setTitle(KPIJsonObject.optString("Name"));
                kpi.setValue(KPIJsonObject.optInt("TotalWorkOrder"));
                kpi.setColor(KPIJsonObject.optString("WOByPersonnelTypeColor"));
                break;
            // Packs four fields into one title separated by "~~" and sets the value to 0. Work
            // orders "WO-1" with costs 10, 5 and 15 give "WO-1~~Item Cost-10~~Labour Cost-5~~Total
            // Cost-15".
            case "MaintenanceCost":
                kpi.setTitle(String.format(Locale.US, "%s~~Item Cost-%s~~Labour Cost-%s~~Total Cost-%s",
                        KPIJsonObject.optString("WorkOrders"),
                        KPIJsonObject.optString("ItemCost"),
                        KPIJsonObject.optString("LabourCost"),
                        KPIJsonObject.optString("TotalCost")
                ));
                kpi.setValue(0);
                break;
            // Two costs become a two-line title with the tenant's currency name. Planned 120 and
            // unplanned 30 with currency C give "Planned - 120 C", a newline, then "UnPlanned - 30
            // C". `optInt` drops fractions, so 120.9 shows as 120.
            case "LabourCost":
                kpi.setTitle(String.format(Locale.US, "Planned - %d %s\nUnPlanned - %d %s",
                        KPIJsonObject.optInt("PlannedLabourCost"),
                        tenant.getCurrencyName(),
                        KPIJsonObject.optInt("UnPlannedLabourCost"),
                        tenant.getCurrencyName()));
                kpi.setValue(0);
                break;
            // Hours go through `optInt` and `%d`, so 7.5 actual hours appear as 7. "WO-9" with 7
            // actual and 8 estimated gives "WO-9~~Actual-7~~Estimated-8".
            case "ScheduledCompliance":
                kpi.setTitle(String.format(Locale.US, "%s~~Actual-%d~~Estimated-%d",
                        KPIJsonObject.optString("WorkOrderNo"),
                        KPIJsonObject.optInt("ActualHours"),
                        KPIJsonObject.optInt("EstimatedHours")));
                kpi.setValue(0);
                break;
            case "StockValue":
                kpi.setTitle(KPIJsonObject.optString("Name"));
                kpi.setValue(KPIJsonObject.optInt("TotalStock"));
                break;

            case "WorkOrderCompleted":
                kpi.setTitle(KPIJsonObject.optString("Name"));
                kpi.setValue(KPIJsonObject.optInt("TotalWOCompleted"));
                break;
            case "ExpireCertificate":
                kpi.setTitle(KPIJsonObject.optString("Total"));
                kpi.setValue(KPIJsonObject.optInt("TotalEC"));
                break;
            case "AssetMeterReading":
                kpi.setTitle(KPIJsonObject.optString("Total"));
                kpi.setValue(KPIJsonObject.optInt("TotalMR"));
                break;
            // This title is a fixed English string rather than a server value, and the count comes
            // from `Payload`.
            case "AutoPurchaseRequestGenerate":
                kpi.setTitle("Purchase Request Auto Generated");
                kpi.setValue(KPIJsonObject.optInt("Payload"));
                break;
            case "AssetWarrentyExpired":
                kpi.setTitle(KPIJsonObject.optString("Total"));
                kpi.setValue(KPIJsonObject.optInt("Assets"));
                break;
            // Same two-line layout as the labour cost case, with the planned and unplanned
            // inventory costs instead.
            case "InventoryCost":
                kpi.setTitle(String.format(Locale.US, "Planned - %d %s\nUnPlanned - %d %s",
                        KPIJsonObject.optInt("PlannedInventoryCost"),
                        tenant.getCurrencyName(),
                        KPIJsonObject.optInt("UnPlannedInventoryCost"),
                        tenant.getCurrencyName()));
                kpi.setValue(0);
                break;
        }
        return kpi;
    }

    /**
     * The key is built from the caller's company, user, user name and time range, which separates
     * cached details for different users and periods. The totals fall back to 0 rather than NaN
     * when missing.
     */
    public static KPIDetail getEntity(int companyId, int userId, String userName, long fromTime, long toTime, JSONObject kpiJSONObject, KPIDetail kpiDetail) {
        kpiDetail.setKey(companyId, userId, userName, fromTime, toTime);
        kpiDetail.setName(kpiJSONObject.optString("Name"));
        kpiDetail.setTotal(kpiJSONObject.optDouble("Total", 0d));
        kpiDetail.setTotalText(kpiJSONObject.optString("TotalText"));
        kpiDetail.setAdditionalTotalCount(kpiJSONObject.optDouble("AdditionalTotalCount", 0d));
        kpiDetail.setAdditionalTotalText(kpiJSONObject.optString("AdditionalTotalText"));
        kpiDetail.setColor(kpiJSONObject.optString("Color"));
        return kpiDetail;
    }

    /**
     * A flag missing from the payload reads as false, so an absent right counts as not granted. A
     * null object returns the target unchanged.
     */
    public static Permission getEntity(JSONObject jsonObject, Permission permission) {
        if (jsonObject != null) {
            permission.setModuleId(jsonObject.optInt("ModuleId"));
            permission.setModuleName(jsonObject.optString("ModuleName"));
            permission.setModuleCode(jsonObject.optString("ModuleCode"));
            permission.setView(jsonObject.optBoolean("View"));
            permission.setAdd(jsonObject.optBoolean("Add"));
            permission.setModify(jsonObject.optBoolean("Modify"));
            permission.setDelete(jsonObject.optBoolean("Delete"));
        }
        return permission;
    }

    /**
     * The status comes from the `StatusId` key and is stored as an integer.
     */
    public static UserRole getEntity(JSONObject jsonObject, UserRole userRole) {
        userRole.setUserRoleId(jsonObject.optInt("UserRoleId"));
        userRole.setRoleName(jsonObject.optString("RoleName"));
        userRole.setDescription(jsonObject.optString("Description"));
        userRole.setCompanyId(jsonObject.optInt("CompanyId"));
        userRole.setStatus(jsonObject.optInt("StatusId"));
        return userRole;
    }

    /**
     * Copies the company feature switches. A missing key counts as off, because `optBoolean`
     * returns false. The context is needed only for the preference writes at the end. A null
     * object returns the target unchanged and writes no preferences.
     */
    public static Configuration getEntity(Context context, JSONObject jsonObject, Configuration configuration) {
        if (jsonObject != null) {
            configuration.setInspectionWorkOrder(jsonObject.optBoolean("Inspection_WorkOrder"));
            configuration.setInspectionPreInspectionWorkOrder(jsonObject.optBoolean("Inspection_PreInspectionWO"));
            configuration.setInspectionPostInspectionWorkOrder(jsonObject.optBoolean("Inspection_PostInspectionWO"));
            configuration.setWorkOrderChecklist(jsonObject.optBoolean("WorkOrder_Checklist"));
            configuration.setWorkRequestAssetIsMandatory(jsonObject.optBoolean("WorkRequest_AssetIsMandatory"));
            configuration.setWorkOrderCopyPriorityFromWorkRequestToWorkOrderDescription(jsonObject.optBoolean("WorkOrder_CopyPriorityFromWorkRequestToWorkOrderDescription"));
            configuration.setWorkOrderPersonnelIsMandatory(jsonObject.optBoolean("WorkOrder_PersonnelIsMandatory"));

            // The three QR-code design switches come from a nested object. When it is absent, they
            // keep the values the target already had.
            JSONObject qrCodeConfiguration = jsonObject.optJSONObject("QRCode_Configuration");
            if (qrCodeConfiguration != null) {
                configuration.setQrCodeConfigurationNormalDesign(qrCodeConfiguration.optBoolean("NormalDesign"));
                configuration.setQrCodeConfigurationCPALMSDesign(qrCodeConfiguration.optBoolean("CPALMSDesign"));
                configuration.setQrCodeConfigurationACCLDesign(qrCodeConfiguration.optBoolean("ACCLDesign"));
            }
            configuration.setCustomLogo(jsonObject.optBoolean("CustomLogo"));
            configuration.setInspectionReportIssueDetailFormat(jsonObject.optBoolean("InspectionReport_IssueDetail_Format"));
            configuration.setSchedulingPersonnelTeamMember(jsonObject.optBoolean("Scheduling_Personnel_TeamMember"));
            configuration.setFailureTypeWorkOrderMandatory(jsonObject.optBoolean("FailureType_WorkOrder_Mandatory"));
            configuration.setAssetUserPermissionConfiguration(jsonObject.optBoolean("Asset_UserPermission_Configuration"));
            configuration.setAutoGenerateAssets(jsonObject.optBoolean("AutoGenerateAssets"));
            // `setCanCreateWorkOrderTypes` is filled from the `WorkOrderType_WorkOrder_Mandatory`
            // key, so a change on either side must keep this pairing.
            configuration.setCanCreateWorkOrderTypes(jsonObject.optBoolean("WorkOrderType_WorkOrder_Mandatory"));
            configuration.setShowContractsModule(jsonObject.optBoolean("ShowContractsModuleConfig"));
            configuration.setShowKPIModule(jsonObject.optBoolean("ShowKPIModuleConfig"));
            configuration.setShowClientModule(jsonObject.optBoolean("Show_Client_Module_Config"));
            configuration.setShowClientContractsModule(jsonObject.optBoolean("Show_ClientContracts_ModuleConfig"));
            configuration.setShowPersonnelSLAModule(jsonObject.optBoolean("Show_PersonnelSLA_ModuleConfig"));
            configuration.setShowSubContractorContracts(jsonObject.optBoolean("Show_SubContractorContracts_Config"));
            configuration.setEnable_InventorySellingPrice(jsonObject.optBoolean("Enable_InventorySellingPrice"));
            configuration.setCaptureWorkOrderTravelTime(jsonObject.optBoolean("CaptureWorkOrderTravelTime"));
            configuration.setSkipTravelTimeInPM(jsonObject.optBoolean("Skip_Travel_Time_In_PM"));
            configuration.setRecordPastWorkOrder(jsonObject.optBoolean("RecordPastWorkOrder"));
            configuration.setScan_Asset_QRCode_To_Update_WorkOrder_Progress(jsonObject.optBoolean("Scan_Asset_QRCode_To_Update_WorkOrder_Progress"));
            configuration.setGenerate_ANREI_Work_Order_Reference_No(jsonObject.optBoolean("Generate_ANREI_Work_Order_Reference_No"));
            configuration.setShow_Asset_Contract(jsonObject.optBoolean("Show_Asset_Contract"));
            configuration.setAdd_Under_Observation_Status(jsonObject.optBoolean("Add_Under_Observation_Status"));
            configuration.setAdd_OnHold_RequireSpareparts_Status(jsonObject.optBoolean("Add_OnHold_RequireSpareparts_Status"));
            configuration.setAdd_OnHold_Client_Status(jsonObject.optBoolean("Add_OnHold_Client_Status"));
            configuration.setAdd_OnHold_Status(jsonObject.optBoolean("Add_OnHold_Status"));
            configuration.setShow_Completion_Form(jsonObject.optBoolean("Show_Completion_Form"));
            configuration.setPMCheckList_With_Frequency_Every(jsonObject.optBoolean("PMCheckList_With_Frequency_Every"));
            configuration.setView_Team_Location(jsonObject.optBoolean("View_Team_Location"));
            configuration.setAdd_Supervisor_Role(jsonObject.optBoolean("Add_Supervisor_Role"));
            configuration.setEnable_Geo_Fence_To_Validate_Location(jsonObject.optBoolean("Enable_Geo_Fence_To_Validate_Location"));
            configuration.setShow_ASFM_Report(jsonObject.optBoolean("Show_ASFM_Report"));
            configuration.setEnable_WorkOrder_Customization_Description(jsonObject.optBoolean("Enable_WorkOrder_Customization_Description"));
            configuration.setRecord_Time_in_Days_and_Hours(jsonObject.optBoolean("Record_Time_in_Days_and_Hours"));
            configuration.setAdd_location_and_coordinates_to_work_order(jsonObject.optBoolean("Add_location_and_coordinates_to_work_order"));
            configuration.setSchedule_WorkOrder_In_BackDate(jsonObject.optBoolean("Schedule_WorkOrder_In_BackDate"));

            // These two preferences store whether the key is present in the payload, not its
            // boolean value; a key sent as false still stores true. The values themselves go to
            // the configuration above.
            Preferences.getInstance(context).savePreference("RECORD_PAST_WO", jsonObject.has("RecordPastWorkOrder"));
            Preferences.getInstance(context).savePreference("SUPERVISOR_ADD", jsonObject.has("Add_Supervisor_Role"));
        }
        return configuration;
    }

    /**
     * Maps one certification and its attachments. There is no null check, so a null object throws
     * at the first read.
     */
    public static PersonnelCertification getEntity(JSONObject jsonObject, PersonnelCertification personnelCertification) {
        personnelCertification.setCertificationId(jsonObject.optInt("CertificationId"));
        personnelCertification.setCertificationName(jsonObject.optString("CertificationName"));
        personnelCertification.setPersonalId(jsonObject.optInt("PersonalId"));
        personnelCertification.setCertificationDescription(jsonObject.optString("CertificationDescription"));
        personnelCertification.setComments(jsonObject.optString("Comments"));
        personnelCertification.setFromDates(jsonObject.optString("FromDates"));
        personnelCertification.setFromDatesString(jsonObject.optString("FromDatesString"));
        personnelCertification.setEndDates(jsonObject.optString("EndDates"));
        personnelCertification.setEndDatesString(jsonObject.optString("EndDatesString"));

        JSONArray jsonAttachments = jsonObject.optJSONArray("Attachments");
        if (jsonAttachments != null) {
            for (int j = 0; j < jsonAttachments.length(); j++) {
                JSONObject jsonAttachment = jsonAttachments.optJSONObject(j);
                if (jsonAttachment != null)
                    personnelCertification.addAttachment(getEntity(jsonAttachment, new Attachment()));
            }
        }
        return personnelCertification;
    }


    /**
     * Merges three parts of the response: the personnel model, the certification list and the
     * weekly working hours. Each part is skipped when it is absent, leaving the matching fields of
     * the target as they were.
     */
    public static PersonnelDetails getEntity(JSONObject jsonObject, PersonnelDetails personnelDetails) {
        JSONObject personnelModel = jsonObject.optJSONObject("PersonalModel");

        if (personnelModel != null) {
            personnelDetails.setTeamId(personnelModel.optInt("TeamId"));
            personnelDetails.setTeamName(personnelModel.optString("TeamName"));
            personnelDetails.setUserRole(personnelModel.optString("UserRole"));
            personnelDetails.setStatusName(personnelModel.optString("StatusName"));
            personnelDetails.setSalary(personnelModel.optInt("Salary"));
            personnelDetails.setPersonnelId(personnelModel.optInt("PersonalId"));
            personnelDetails.setCompanyId(personnelModel.optInt("CompanyId"));
            personnelDetails.setName(personnelModel.optString("Name"));
            personnelDetails.setEmpNo(personnelModel.optString("EmpNo"));
            personnelDetails.setTypeId(personnelModel.optInt("TypeId"));
            personnelDetails.setCountryId(personnelModel.optInt("CountryId"));
            personnelDetails.setAddress(personnelModel.optString("Address"));
            personnelDetails.setPhone(personnelModel.optString("Phone"));
            personnelDetails.setEmail(personnelModel.optString("Email"));
            personnelDetails.setSkillId(personnelModel.optInt("SkillId"));
            personnelDetails.setSkills(personnelModel.optString("Skills"));
            personnelDetails.setLabourRate(personnelModel.optInt("LabourRate"));
            personnelDetails.setUserId(personnelModel.optInt("UserId"));
            personnelDetails.setAllocatedSkillIdList(personnelModel.optString("AllocatedSkillIdList"));
            personnelDetails.setPreviouslyAllocatedSkillIdList(personnelModel.optString("PreviouslyAllocatedSkillIdList"));
            personnelDetails.setTimeId(personnelModel.optInt("TimeId"));
            personnelDetails.setWOQuotationApproved(personnelModel.optBoolean("IsWOQuotationApproved"));
        }

        JSONObject certificationModel = jsonObject.optJSONObject("CertificationListModel");
        if (certificationModel != null) {
            // Each element is passed on without a null check, and the certification overload
            // dereferences its argument, so every element must be a JSON object.
            JSONArray jsonPersonnelCertifications = jsonObject.optJSONObject("CertificationListModel").optJSONArray("CertificationList");
            if (jsonPersonnelCertifications != null) {
                for (int i = 0; i < jsonPersonnelCertifications.length(); i++) {
                    JSONObject jsonPersonnelCertification = jsonPersonnelCertifications.optJSONObject(i);
                    personnelDetails.addPersonnelCertification(getEntity(jsonPersonnelCertification, new PersonnelCertification()));
                }
            }
        }

        // `WeekDaysId` 1 to 7 runs from Saturday to Friday. Ids outside that range are ignored,
        // and if an id repeats, the later hours win. Missing hours read as 0.
        JSONArray weekArray = jsonObject.optJSONArray("WeekDayHourModelList");
        if (weekArray != null) {
            for (int i = 0; i < weekArray.length(); i++) {
                JSONObject workTime = weekArray.optJSONObject(i);
                if (workTime != null) {
                    int weekId = workTime.optInt("WeekDaysId");
                    int hours = workTime.optInt("Hours");
                    switch (weekId) {
                        case 1: // Saturday
                            personnelDetails.setSaturdayHours(hours);
                            break;
                        case 2: // Sunday
                            personnelDetails.setSundayHours(hours);
                            break;
                        case 3: //Monday
                            personnelDetails.setMondayHours(hours);
                            break;
                        case 4:// Tuesday
                            personnelDetails.setTuesdayHours(hours);
                            break;
                        case 5:// Wednesday
                            personnelDetails.setWednesdayHours(hours);
                            break;
                        case 6:// Thursday
                            personnelDetails.setThursdayHours(hours);
                            break;
                        case 7:// Friday
                            personnelDetails.setFridayHours(hours);
                            break;
                    }
                }
            }
        }
        return personnelDetails;
    }


    /**
     * Maps a list-row personnel record. The raw `Skills` text is kept, and it is also split into
     * separate skills.
     */
    public static Personnel getEntity(JSONObject jsonObject, Personnel personnel) {
        personnel.setPersonnelId(jsonObject.optInt("PersonalId"));
        personnel.setPersonnelName(jsonObject.optString("Name"));
        personnel.setEmployeeNumber(jsonObject.optString("EmpNo"));
        personnel.setAddress(jsonObject.optString("Address"));
        personnel.setPhoneNumber(jsonObject.optString("Phone"));
        personnel.setEmail(jsonObject.optString("Email"));
        personnel.setTypeId(jsonObject.optInt("TypeId"));
        personnel.setLabourRate(jsonObject.optInt("LabourRate"));
        String skillName = jsonObject.optString("Skills");
        personnel.setSkillsString(jsonObject.optString("Skills"));
        // Skills are split on "/" and trimmed, so "Electrical / Plumbing" adds "Electrical" and
        // "Plumbing". `StringTokenizer` skips empty pieces, so "A//B" adds two skills. Blank text
        // and the text "null" add none.
        if (!skillName.trim().isEmpty() && !skillName.trim().equalsIgnoreCase("null")) {
            StringTokenizer st = new StringTokenizer(skillName, "/");
            while (st.hasMoreTokens()) {
                personnel.addSkill(st.nextToken().trim());
            }
        }
        personnel.setStatusId(jsonObject.optInt("StatusId"));
        personnel.setStatusName(jsonObject.optString("StatusName"));
        return personnel;
    }

    /**
     * Maps a work request list row. Two fields have fallback keys, because different list
     * endpoints name them differently.
     */
    public static WorkRequest getEntity(JSONObject jsonObject, WorkRequest workRequest) {
        workRequest.setWorkRequestId(jsonObject.optInt("WorkRequestId"));

        workRequest.setWorkRequestNumber(jsonObject.optString("RequestNo"));
        workRequest.setFirstName(jsonObject.optString("FirstName"));
        workRequest.setLastName(jsonObject.optString("LastName"));
        // `optString` gives an empty string for a missing key, so when `FullName` is absent or
        // empty the creator's name is shown instead.
        if (jsonObject.optString("FullName")==null||TextUtils.isEmpty(jsonObject.optString("FullName")))
        workRequest.setFullName(jsonObject.optString("CreatedByName"));
        else workRequest.setFullName( jsonObject.optString("FullName"));
        workRequest.setAddress(jsonObject.optString("Address"));
        workRequest.setCountry(jsonObject.optString("Country"));
        workRequest.setCountryId(jsonObject.optInt("CountryId"));
        workRequest.setPhoneNumber(jsonObject.optString("Phone"));
        workRequest.setEmail(jsonObject.optString("Email"));
        workRequest.setCreatedDateString(jsonObject.optString("CreatedDateString"));
        workRequest.setWorkStatusId(jsonObject.optInt("StatusId"));
        // An empty `Status` falls back to `WorkRequestStatus`, so either response shape fills the
        // status label.
        if (jsonObject.optString("Status")==null||TextUtils.isEmpty(jsonObject.optString("Status")))
            workRequest.setWorkStatus(jsonObject.optString("WorkRequestStatus"));
        else  workRequest.setWorkStatus(jsonObject.optString("Status"));
        workRequest.setAssetName(jsonObject.optString("AssetName"));
        workRequest.setAssetNumber(jsonObject.optString("AssetNumber"));
        workRequest.setWorkTypeId(jsonObject.optInt("WorkRequestTypeId"));
        workRequest.setWorkType(jsonObject.optString("WorkRequestType"));
        workRequest.setPriorityId(jsonObject.optInt("WorkRequestClassId"));
        workRequest.setPriority(jsonObject.optString("WorkRequestClass"));
        workRequest.setProblemDescription(jsonObject.optString("ProblemDescription"));
        return workRequest;
    }

    /**
     * Variant for the crew and supervisor list shape. The status always comes from
     * `WorkRequestStatus`, the name always from `CreatedByName`, and the asset number from
     * `AssetNo` rather than `AssetNumber`.
     */
    public static WorkRequest getEntityCrewOrSupervisor(JSONObject jsonObject, WorkRequest workRequest) {
        workRequest.setWorkRequestId(jsonObject.optInt("WorkRequestId"));
        workRequest.setWorkRequestNumber(jsonObject.optString("RequestNo"));
        workRequest.setProblemDescription(jsonObject.optString("ProblemDescription"));
        workRequest.setWorkStatus(jsonObject.optString("WorkRequestStatus"));
        workRequest.setWorkType(jsonObject.optString("WorkRequestType"));
        workRequest.setCreatedDateString(jsonObject.optString("CreatedDateString"));
        workRequest.setFullName(jsonObject.optString("CreatedByName"));
        workRequest.setAssetName(jsonObject.optString("AssetName"));
        workRequest.setAssetNumber(jsonObject.optString("AssetNo"));
        workRequest.setFirstName(jsonObject.optString("FirstName"));
        workRequest.setLastName(jsonObject.optString("LastName"));
        workRequest.setAddress(jsonObject.optString("Address"));
        workRequest.setCountry(jsonObject.optString("Country"));
        workRequest.setCountryId(jsonObject.optInt("CountryId"));
        workRequest.setPhoneNumber(jsonObject.optString("Phone"));
        workRequest.setEmail(jsonObject.optString("Email"));
        workRequest.setWorkStatusId(jsonObject.optInt("StatusId"));
        workRequest.setWorkTypeId(jsonObject.optInt("WorkRequestTypeId"));
        workRequest.setPriorityId(jsonObject.optInt("WorkRequestClassId"));
        workRequest.setPriority(jsonObject.optString("WorkRequestClass"));
        return workRequest;
    }

    /**
     * Copies one personnel travel record, with its start and end times both raw and as display
     * text, and the total time in whole seconds.
     */
    public static BinRespAllocatedPersonalTravelList getEntity(JSONObject jsonObject, int workOrderId,
                                                               BinRespAllocatedPersonalTravelList allocatedPersonalTravelList) {
        allocatedPersonalTravelList.setWorkOrderTravelHistoryId(jsonObject.optInt("WorkOrderTravelHistoryId"));
        allocatedPersonalTravelList.setPersonalId(jsonObject.optInt("PersonalId"));
        allocatedPersonalTravelList.setUserId(jsonObject.optInt("UserId"));
        allocatedPersonalTravelList.setPersonalName(jsonObject.optString("PersonalName"));
        allocatedPersonalTravelList.setStartTime(jsonObject.optString("StartTime"));
        allocatedPersonalTravelList.setStartTimeString(jsonObject.optString("StartTimeString"));
        allocatedPersonalTravelList.setEndTime(jsonObject.optString("EndTime"));
        allocatedPersonalTravelList.setEndTimeString(jsonObject.optString("EndTimeString"));
        allocatedPersonalTravelList.setTotalTimeInSeconds(jsonObject.optInt("TotalTimeInSeconds"));

        return allocatedPersonalTravelList;
    }

    /**
     * Fills the request fields from the nested `WorkRequestModel`, then adds an optional
     * asset-transfer block and the attachments from the top level. Each part is read
     * independently, so a missing model still lets the attachments through.
     */
    public static WorkRequestDetail getEntity(JSONObject jsonObject, WorkRequestDetail workRequestDetail) {
        JSONObject workRequestModel = jsonObject.optJSONObject("WorkRequestModel");
        if (workRequestModel != null) {
            workRequestDetail.setWorkRequestId(workRequestModel.optInt("WorkRequestId"));
            workRequestDetail.setWorkRequestNumber(workRequestModel.optString("RequestNo"));
            workRequestDetail.setFirstName(workRequestModel.optString("FirstName"));
            workRequestDetail.setLastName(workRequestModel.optString("LastName"));
            workRequestDetail.setFullName(workRequestModel.optString("FullName"));
            workRequestDetail.setAddress(workRequestModel.optString("Address"));
            workRequestDetail.setCountry(workRequestModel.optString("Country"));
            workRequestDetail.setCountryId(workRequestModel.optInt("CountryId"));
            workRequestDetail.setContractId(workRequestModel.optInt("ContractId"));
            workRequestDetail.setPhoneNumber(workRequestModel.optString("Phone"));
            workRequestDetail.setEmail(workRequestModel.optString("Email"));
            workRequestDetail.setCreatedDateString(workRequestModel.optString("CreatedDateString"));
            workRequestDetail.setWorkStatusId(workRequestModel.optInt("StatusId"));
            workRequestDetail.setWorkStatus(workRequestModel.optString("Status"));
            workRequestDetail.setAssetId(workRequestModel.optInt("AssetId"));
            workRequestDetail.setAssetName(workRequestModel.optString("AssetName"));
            workRequestDetail.setAssetNumber(workRequestModel.optString("AssetNumber"));
            workRequestDetail.setWorkTypeId(workRequestModel.optInt("WorkRequestTypeId"));
            workRequestDetail.setWorkRequestType(workRequestModel.optString("WorkRequestType"));
            workRequestDetail.setPriorityId(workRequestModel.optInt("WorkRequestClassId"));
            workRequestDetail.setPriority(workRequestModel.optString("WorkRequestClass"));
            workRequestDetail.setProblemDescription(workRequestModel.optString("ProblemDescription"));
            workRequestDetail.setCancelReason(workRequestModel.optString("CancelReason"));
            workRequestDetail.setWorkOrderStatus(workRequestModel.optString("WorkOrderStatus"));
            workRequestDetail.setWorkOrderStatusId(workRequestModel.optInt("WorkOrderStatusId"));
        }
        JSONObject jsonAssetDetail = jsonObject.optJSONObject("AssetTransferDetails");
        if (jsonAssetDetail != null) {
            // The transfer block is parsed by the `AssetTransferDetails` constructor, not by an
            // overload in this class.
            AssetTransferDetails assetTransferDetails = new AssetTransferDetails(jsonAssetDetail);
            workRequestDetail.setAssetTransferDetails(assetTransferDetails);
        }
        JSONArray jsonAttachments = jsonObject.optJSONArray("Attachments");
        if (jsonAttachments != null) {
            for (int j = 0; j < jsonAttachments.length(); j++) {
                JSONObject jsonAttachment = jsonAttachments.optJSONObject(j);
                if (jsonAttachment != null)
                    workRequestDetail.addAttachment(getEntity(jsonAttachment, new Attachment()));
            }
        }
        return workRequestDetail;
    }

    /**
     * Maps a work-order list row, then adds its allocated personnel. There is no null check on the
     * object.
     */
    public static WorkOrder getEntity(JSONObject jsonObject, WorkOrder workOrder) {
        workOrder.setWorkOrderId(jsonObject.optInt("WorkOrderId"));
        workOrder.setWorkOrderNumber(jsonObject.optString("WorkOrderNo"));
        workOrder.setWorkRequestId(jsonObject.optInt("WorkRequestId"));
        workOrder.setWorkRequestNumber(jsonObject.optString("WorkRequestNo"));
        workOrder.setDescription(jsonObject.optString("WorkOrderDesc"));
        workOrder.setProblemTypeId(jsonObject.optInt(""));
        workOrder.setProblemType(jsonObject.optString(""));
        workOrder.setProblemDescription(jsonObject.optString("ProblemDesc"));
        workOrder.setCreatedDateString(jsonObject.optString("CreatedDateString"));
        workOrder.setAssetName(jsonObject.optString("AssetName"));
        workOrder.setAssetNumber(jsonObject.optString("AssetNumber"));
        workOrder.setLocation(jsonObject.optString("Location"));
        workOrder.setCustomerRating(jsonObject.optInt("CustomerRating"));
        workOrder.setPastWorkOrder(jsonObject.optBoolean("IsPastWorkOrder"));
        workOrder.setCBSCode(jsonObject.optString("CBSCode"));

        workOrder.setContractNo(jsonObject.optString("ContractNo"));
        workOrder.setContractTitle(jsonObject.optString("ContractTitle"));
        workOrder.setPeriodId(jsonObject.optInt("PeriodId"));
        workOrder.setPeriodName(jsonObject.optString("PeriodName"));


        workOrder.setSerialNumber(jsonObject.optString("SerialNumber"));
        workOrder.setModel(jsonObject.optString("Model"));

        workOrder.setWorkTypeId(jsonObject.optInt("WorkTypeId"));
        workOrder.setWorkType(jsonObject.optString("WorkType"));
        workOrder.setScheduledDateString(jsonObject.optString("ScheduleDateString"));
        // If `ScheduleDateString` is missing or empty, the date is taken from
        // `WorkScheduleDateString` when that key exists; otherwise it stays empty.
        if (workOrder.getScheduledDateString() == null || workOrder.getScheduledDateString().isEmpty()) {
            if (jsonObject.has("WorkScheduleDateString")) {
                workOrder.setScheduledDateString(jsonObject.optString("WorkScheduleDateString"));
            }
        }
        workOrder.setPriorityId(jsonObject.optInt("WorkClassId"));
        workOrder.setPriority(jsonObject.optString("WorkClass"));

        workOrder.setWorkStatusId(jsonObject.optInt("WorkStatusId"));
        workOrder.setWorkStatus(jsonObject.optString("WorkStatus"));
        workOrder.setCreatedBy(jsonObject.optInt("CreatedBy"));

        workOrder.setEstimatedTime(jsonObject.optString("EstimatedHours"));
        workOrder.setActualTime(jsonObject.optString("ActualHours"));

        workOrder.setPreviousAssetMeterReading(jsonObject.optString("PrevAssetMeterReading"));
        workOrder.setCurrentAssetMeterReading(jsonObject.optString("CurrAssetMeterReading"));
        workOrder.setEmail(jsonObject.optString(""));
        workOrder.setNotes(jsonObject.optString("NoteDesc"));

        // Each person is keyed with the work order id, so this block must follow `setWorkOrderId`
        // above. Null elements are skipped.
        JSONArray jsonAttendedPersonnel = jsonObject.optJSONArray("AllocatedPersonalDetailList");
        if (jsonAttendedPersonnel != null) {
            for (int i = 0; i < jsonAttendedPersonnel.length(); i++) {
                JSONObject jsonPersonnel = jsonAttendedPersonnel.optJSONObject(i);
                if (jsonPersonnel != null)
                    workOrder.addPersonnel(getEntity(jsonPersonnel, workOrder.getWorkOrderId(), new WorkOrderAllocatedPersonnel()));
            }
        }
        return workOrder;
    }


    /**
     * Maps one person allocated to a work order. The work order id comes from the caller and forms
     * part of the key.
     */
    public static WorkOrderAllocatedPersonnel getEntity(JSONObject jsonObject, int workOrderId, WorkOrderAllocatedPersonnel personnel) {
        personnel.setWorkOrderId(workOrderId);
        personnel.setUserId(jsonObject.optInt("UserId"));
        personnel.setPersonnelId(jsonObject.optInt("PersonalId"));
        // Reads the personnel id back, so it must come after `setPersonnelId`. Order 50 with
        // person 8 keys the row by the pair (50, 8).
        personnel.setKey(workOrderId, personnel.getPersonnelId());
        personnel.setPersonnelName(jsonObject.optString("PersonalName"));
        personnel.setTeamName( jsonObject.optString("TeamName"));
        personnel.setStartStatus(jsonObject.optInt("StartStatus"));
        personnel.setTotalTimeInSeconds(jsonObject.optInt("TotalTimeInSeconds"));
        personnel.setStartDate(jsonObject.optString("StartDate"));
        personnel.setStartDateString(jsonObject.optString("StartDateString"));
        personnel.setEndDate(jsonObject.optString("EndDate"));
        personnel.setEndDateString(jsonObject.optString("EndDateString"));

        return personnel;
    }

    /**
     * Builds the full work-order detail from `WorkOrderModel`. It merges sub-instructions from
     * three sources, parses the personnel id and name lists, and adds personnel, travel,
     * attachment, completion and transfer data. When the model is absent, only the top-level
     * attachments, completion details and transfer block are read.
     */
    public static WorkOrderDetail getEntity(JSONObject jsonObject, WorkOrderDetail workOrderDetail) {
        JSONObject workOrderModel = jsonObject.optJSONObject("WorkOrderModel");
        if (workOrderModel != null) {
            workOrderDetail.setWorkOrderId(workOrderModel.optInt("WorkOrderId"));
            workOrderDetail.setWorkOrderNumber(workOrderModel.optString("WorkOrderNo"));
            workOrderDetail.setWorkRequestId(workOrderModel.optInt("WorkRequestId"));
            workOrderDetail.setWorkRequestNumber(workOrderModel.optString("WorkRequestNo"));
            workOrderDetail.setDescription(workOrderModel.optString("WorkOrderDesc"));
            workOrderDetail.setProblemTypeId(workOrderModel.optInt("WorkRequestTypeId"));
            workOrderDetail.setProblemType(workOrderModel.optString("WorkRequestType"));
            workOrderDetail.setProblemDescription(workOrderModel.optString("ProblemDesc"));
            workOrderDetail.setCreatedDate(workOrderModel.optString("CreatedDate"));
            workOrderDetail.setCreatedDateString(workOrderModel.optString("CreatedDateString"));
            workOrderDetail.setAssetId(workOrderModel.optInt("AssetId"));
            workOrderDetail.setAssetName(workOrderModel.optString("AssetName"));
            workOrderDetail.setAssetNumber(workOrderModel.optString("AssetNumber"));
            workOrderDetail.setLocation(workOrderModel.optString("Location"));
            // These coordinates go through `getDoubleOpt`, so a missing or empty value is stored
            // as null rather than 0.0.
            workOrderDetail.setAssetLatitude(getDoubleOpt(workOrderModel,"AssetLatitude"));
            workOrderDetail.setAssetLongitude(getDoubleOpt(workOrderModel,"AssetLongitude"));
            workOrderDetail.setCustomerRating(workOrderModel.optInt("CustomerRating"));
            workOrderDetail.setCBSCode(workOrderModel.optString("CBSCode"));
            workOrderDetail.setPeriodId(workOrderModel.optInt("PeriodId"));
            workOrderDetail.setPeriodName(workOrderModel.optString("PeriodName"));
            workOrderDetail.setMainInstructionId(workOrderModel.optInt("WorkOrderMainInstructionId"));
            workOrderDetail.setMainInstruction(workOrderModel.optString("WorkOrderMainInstruction"));

            List<String> workOrderSubInstructionIds = new ArrayList<>();
            List<WorkOrderSubInstruction> workOrderSubInstructions = new ArrayList<>();
            // Builds one sub-instruction entry per selected id, each with an empty remark.
            // Selecting "3,7" gives entries 3 and 7. Each entry takes the work order id and the
            // main instruction id read above. An entry whose id is repeated in the text is added
            // twice to the entry list; only the separate id list drops the repeat.
            if (!workOrderModel.optString("WorkOrderSubInstructionSelectedList").trim().isEmpty()) {
                String subInstructions = workOrderModel.optString("WorkOrderSubInstructionSelectedList").trim();
                if (subInstructions.contains(",")) {
                    StringTokenizer stringTokenizer = new StringTokenizer(subInstructions,",");
                    while (stringTokenizer.hasMoreTokens()) {
                        String id = stringTokenizer.nextToken();
                        WorkOrderSubInstruction workOrderSubInstruction = new WorkOrderSubInstruction();
                        workOrderSubInstruction.setWorkOrderId(workOrderDetail.getWorkOrderId());
                        workOrderSubInstruction.setMainInstructionId(workOrderModel.optInt("WorkOrderMainInstructionId"));
                        // A token of "null" becomes sub-instruction id 0. Any other token must be
                        // a whole number with no spaces, or `parseInt` throws.
                        workOrderSubInstruction.setSubInstructionId(id.isEmpty() || id.equalsIgnoreCase("null") ? 0 : Integer.parseInt(id));
                        workOrderSubInstruction.setRemark("");
                        workOrderSubInstructions.add(workOrderSubInstruction);
                        if (!workOrderSubInstructionIds.contains(id)) {
                            workOrderSubInstructionIds.add(id);
                        }
                    }
                } else {
                    WorkOrderSubInstruction workOrderSubInstruction = new WorkOrderSubInstruction();
                    workOrderSubInstruction.setWorkOrderId(workOrderDetail.getWorkOrderId());
                    workOrderSubInstruction.setMainInstructionId(workOrderModel.optInt("WorkOrderMainInstructionId"));
                    // The single-value branch applies the same rule to the whole trimmed text.
                    workOrderSubInstruction.setSubInstructionId(subInstructions.isEmpty() || subInstructions.equalsIgnoreCase("null") ? 0 : Integer.parseInt(subInstructions));
                    workOrderSubInstruction.setRemark("");
                    workOrderSubInstructions.add(workOrderSubInstruction);
                    if (!workOrderSubInstructionIds.contains(subInstructions)) {
                        workOrderSubInstructionIds.add(subInstructions);
                    }
                }
            }

            // Merges remarks keyed by sub-instruction id. A key that matches an existing entry
            // sets that entry's remark; any other key appends a new entry. With "3,7" selected and
            // remarks for 7 and 9, entry 7 gets its remark and entry 9 is created with its own.
            // Each key must be numeric, or `parseInt` throws.
            if (workOrderModel.optJSONObject("RemarksDictionary") != null) {
                JSONObject remarkObject = workOrderModel.optJSONObject("RemarksDictionary");
                Iterator<String> iterator = remarkObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    boolean flagNewRemark = true;
                    for (WorkOrderSubInstruction workOrderSubInstruction: workOrderSubInstructions) {
                        if (workOrderSubInstruction.getSubInstructionId() == Integer.parseInt(key)) {
                            flagNewRemark = false;
                            workOrderSubInstruction.setRemark(remarkObject.optString(key));
                            break;
                        }
                    }
                    if (flagNewRemark) {
                        WorkOrderSubInstruction workOrderSubInstruction = new WorkOrderSubInstruction();
                        workOrderSubInstruction.setWorkOrderId(workOrderDetail.getWorkOrderId());
                        workOrderSubInstruction.setMainInstructionId(workOrderModel.optInt("WorkOrderMainInstructionId"));
                        workOrderSubInstruction.setSubInstructionId(Integer.parseInt(key));
                        workOrderSubInstruction.setRemark(remarkObject.optString(key));
                        workOrderSubInstructions.add(workOrderSubInstruction);
                    }
                }
            }


            // Attaches files and statuses to entries by sub-instruction id, stopping at the first
            // match. This runs after the remark merge, so entries created from remarks can also
            // receive files. A file whose id matches no entry is dropped.
            JSONArray jsonAttachmentArray = workOrderModel.optJSONArray("WorkOrderSubInstructions");
            if (jsonAttachmentArray != null && jsonAttachmentArray.length() > 0) {
                for (int i = 0; i < jsonAttachmentArray.length(); i++) {
                    JSONObject jsonAttachment = jsonAttachmentArray.optJSONObject(i);
                    if (jsonAttachment != null) {
                        int subInstructionId = jsonAttachment.optInt("WorkOrderSubInstructionId");
                        int attachmentId = jsonAttachment.optInt("AttachmentId");
                        String fileName = jsonAttachment.optString("FileName");
                        String AzureFileName = jsonAttachment.optString("AzureFileName");
                        int status = jsonAttachment.optInt("Status");
                        for (WorkOrderSubInstruction workOrderSubInstruction: workOrderSubInstructions) {
                            if (workOrderSubInstruction.getSubInstructionId() == subInstructionId) {
                                workOrderSubInstruction.setAttachmentId(attachmentId);
                                workOrderSubInstruction.setAttachmentAzureName(AzureFileName);
                                workOrderSubInstruction.setAttachmentName(fileName);
                                workOrderSubInstruction.setStatus(status);
                                break;
                            }
                        }
                    }
                }
            }

            // Entries reach the target only after both merges, so each one carries its final
            // remark and attachment.
            for (WorkOrderSubInstruction workOrderSubInstruction : workOrderSubInstructions) {
                workOrderDetail.addWorkOrderSubInstructions(workOrderSubInstruction);
            }

            workOrderDetail.setWorkTypeId(workOrderModel.optInt("WorkTypeId"));
            workOrderDetail.setWorkType(workOrderModel.optString("WorkType"));

            workOrderDetail.setFailureTypeId(workOrderModel.optInt("FailureTypeId"));
            workOrderDetail.setFailureType(workOrderModel.optString("FailureType"));

            workOrderDetail.setEmail(workOrderModel.optString("Email"));

            workOrderDetail.setScheduledDate(workOrderModel.optString("ScheduleDateTime"));
            workOrderDetail.setScheduledDateString(workOrderModel.optString("ScheduleDateString"));

            // Parses the allocated personnel ids into a deduplicated list. "4,9,4" gives 4 then 9.
            // A lone "null" adds nothing. Tokens are trimmed before parsing, but any token that is
            // not a whole number throws.
            List<Integer> assignedPersonnels = new ArrayList<>();
            if (!workOrderModel.optString("AllocatedPersonalIdList").trim().isEmpty()) {
                String subInstructions = workOrderModel.optString("AllocatedPersonalIdList").trim();
                if (subInstructions.contains(",")) {
                    StringTokenizer stringTokenizer = new StringTokenizer(subInstructions,",");
                    while (stringTokenizer.hasMoreTokens()) {
                        String id = stringTokenizer.nextToken();

                        if (!id.isEmpty() && !id.equalsIgnoreCase("null")) {
                            if (!assignedPersonnels.contains(Integer.parseInt(id.trim()))) {
                                assignedPersonnels.add(Integer.parseInt(id.trim()));
                            }
                        }
                    }
                } else {
                    if (!subInstructions.isEmpty() && !subInstructions.equalsIgnoreCase("null")) {
                        if (!assignedPersonnels.contains(Integer.parseInt(subInstructions.trim()))) {
                            assignedPersonnels.add(Integer.parseInt(subInstructions.trim()));
                        }
                    }
                }
            }
            for (Integer assignedPersonnel: assignedPersonnels) {
                workOrderDetail.addPersonnelId(assignedPersonnel);
            }

            // Names are deduplicated after trimming, so "Team A, Team A" adds one name. A lone
            // "null" is skipped, but in the comma branch each token is taken as it is.
            List<String> assignedPersonnelsNames = new ArrayList<>();
            if (!workOrderModel.optString("AllocatedPersonalNameList").trim().isEmpty()) {
                String allocatedPersonsNames = workOrderModel.optString("AllocatedPersonalNameList").trim();
                if (allocatedPersonsNames.contains(",")) {
                    StringTokenizer stringTokenizer = new StringTokenizer(allocatedPersonsNames,",");
                    while (stringTokenizer.hasMoreTokens()) {
                        String name = stringTokenizer.nextToken();

                        if (!assignedPersonnelsNames.contains(name.trim())) {
                            assignedPersonnelsNames.add(name.trim());
                        }
                    }
                } else {
                    if (!assignedPersonnelsNames.contains(allocatedPersonsNames.trim()) && !allocatedPersonsNames.trim().equalsIgnoreCase("null")) {
                        assignedPersonnelsNames.add(allocatedPersonsNames.trim());
                    }
                }
            }
            for (String assignedPersonnelName: assignedPersonnelsNames) {
                workOrderDetail.addPersonnelName(assignedPersonnelName);
            }

            // The personnel keys use the work order id set at the top of this block. Null elements
            // are skipped.
            JSONArray jsonAttendedPersonnel = workOrderModel.optJSONArray("AllocatedPersonalDetailList");
            if (jsonAttendedPersonnel != null) {
                for (int i = 0; i < jsonAttendedPersonnel.length(); i++) {
                    JSONObject jsonPersonnel = jsonAttendedPersonnel.optJSONObject(i);
                    if (jsonPersonnel != null)
                        workOrderDetail.addPersonnel(getEntity(jsonPersonnel, workOrderDetail.getWorkOrderId(), new WorkOrderAllocatedPersonnel()));
                }
            }


            workOrderDetail.setPriorityId(workOrderModel.optInt("WorkClassId"));
            workOrderDetail.setPriority(workOrderModel.optString("WorkClass"));
            workOrderDetail.setLatestWOStatusHistoryId(workOrderModel.optInt("LatestWOStatusHistoryId"));
            workOrderDetail.setWorkStatusId(workOrderModel.optInt("WorkStatusId"));
            workOrderDetail.setWorkStatus(workOrderModel.optString("WorkStatus"));

            workOrderDetail.setEstimatedTime(workOrderModel.optString("EstimatedHours"));
            workOrderDetail.setEstimatedTravelTimeMinutes(workOrderModel.optInt("EstimatedTravelTimeMinutes"));
            workOrderDetail.setActualTime(workOrderModel.optString("ActualHours"));

            workOrderDetail.setPreviousAssetMeterReading(workOrderModel.optString("PrevAssetMeterReading"));
            workOrderDetail.setCurrentAssetMeterReading(workOrderModel.optString("CurrAssetMeterReading"));
            workOrderDetail.setEmail(workOrderModel.optString("Email"));
            workOrderDetail.setNotes(workOrderModel.optString("NoteDesc"));
            workOrderDetail.setCreatedBy(workOrderModel.optInt("CreatedBy"));
            workOrderDetail.setContractId(workOrderModel.optInt("ContractId"));
            workOrderDetail.setContractServiceId(workOrderModel.optInt("ServiceId"));

            // Each non-null element of the travel list goes through the travel overload and is
            // appended to the target.
            JSONArray jsonBinRespAllocatedPersonalTravelList = workOrderModel.optJSONArray("AllocatedPersonalTravelList");
            if (jsonBinRespAllocatedPersonalTravelList != null) {
                for (int i = 0; i < jsonBinRespAllocatedPersonalTravelList.length(); i++) {
                    JSONObject jsonBinRespAllocatedPersonalTravelItem = jsonBinRespAllocatedPersonalTravelList.optJSONObject(i);
                    if (jsonBinRespAllocatedPersonalTravelItem != null) {
                        workOrderDetail.addToAllocatedPersonalTravelList(getEntity(jsonBinRespAllocatedPersonalTravelItem,
                                workOrderDetail.getWorkOrderId(),
                                new BinRespAllocatedPersonalTravelList()));
                    }
                }
            }
        }
        // Attachments come from the top level of the response, outside `WorkOrderModel`.
        JSONArray jsonAttachments = jsonObject.optJSONArray("Attachments");
        if (jsonAttachments != null) {
            for(int i = 0; i < jsonAttachments.length(); i++) {
                JSONObject jsonAttachment = jsonAttachments.optJSONObject(i);
                if (jsonAttachment != null)
                    workOrderDetail.addAttachment(getEntity(jsonAttachment, new Attachment()));
            }
        }

        // The completion contact and remarks are filled only when the response carries this block.
        JSONObject jsonCompletionDetails = jsonObject.optJSONObject("WOCompletionDetails");
        if (jsonCompletionDetails != null) {
            workOrderDetail.setWoCompletionNameInCharge(jsonCompletionDetails.optString("NameInCharge"));
            workOrderDetail.setWoCompletionContactNo(jsonCompletionDetails.optString("ContactNo"));
            workOrderDetail.setWoCompletionRemarks(jsonCompletionDetails.optString("Remarks"));
        }
        JSONObject jsonAssetTransfer = jsonObject.optJSONObject("AssetTransferDetails");
        if (jsonAssetTransfer != null) {
            // As in the work-request detail overload, the block is parsed by the
            // `AssetTransferDetails` constructor.
            AssetTransferDetails assetTransferDetails = new AssetTransferDetails(jsonAssetTransfer);
            workOrderDetail.setAssetTransferDetails(assetTransferDetails);
        }
        return workOrderDetail;
    }


    /**
     * The title comes from the `SubInstruction1` key, and the main instruction id links the row to
     * its parent instruction.
     */
    public static SubInstruction getEntity(JSONObject subInstructionObject, SubInstruction subInstruction) {
        subInstruction.setSubInstructionId(subInstructionObject.optInt("SubInstructionId"));
        subInstruction.setMainInstructionId(subInstructionObject.optInt("MainInstructionId"));
        subInstruction.setSubInstructionTitle(subInstructionObject.optString("SubInstruction1"));
        return subInstruction;
    }


    /**
     * The title comes from the `MainInstruction1` key, and the company id ties it to its owner.
     */
    public static MainInstruction getEntity(JSONObject mainInstructionObject, MainInstruction mainInstruction) {
        mainInstruction.setMainInstructionId(mainInstructionObject.optInt("MainInstructionId"));
        mainInstruction.setCompanyId(mainInstructionObject.optInt("CompanyId"));
        mainInstruction.setMainInstructionTitle(mainInstructionObject.optString("MainInstruction1"));
        return mainInstruction;
    }

    /**
     * Reads the outer task-style flags and the nested `Result` object. The work order id comes
     * from the caller.
     */
    public static WorkOrderDetailMeterReading getEntity(JSONObject meterReadingObject, int workOrderId, WorkOrderDetailMeterReading meterReading) {
        meterReading.setId(meterReadingObject.optInt("Id"));
        meterReading.setStatusId(meterReadingObject.optInt("Status"));
        meterReading.setCanceled(meterReadingObject.optBoolean("IsCanceled"));
        meterReading.setCompleted(meterReadingObject.optBoolean("IsCompleted"));
        meterReading.setFaulted(meterReadingObject.optBoolean("IsFaulted"));
        meterReading.setCreateOptions(meterReadingObject.optInt("CreationOptions"));
        meterReading.setWorkOrderId(workOrderId);

        // When `Result` is absent, each field falls back to 0 or an empty string. When `Result` is
        // present but lacks `Reading`, `optDouble` stores NaN.
        meterReading.setMeterReadingId(meterReadingObject.optJSONObject("Result")!=null?
                meterReadingObject.optJSONObject("Result").optInt("MeterReadingId"):0);
        meterReading.setAssetName(meterReadingObject.optJSONObject("Result")!=null?
                meterReadingObject.optJSONObject("Result").optString("AssetName"):"");
        meterReading.setMeterName(meterReadingObject.optJSONObject("Result")!=null?
                meterReadingObject.optJSONObject("Result").optString("MeterName"):"");
        meterReading.setUom(meterReadingObject.optJSONObject("Result")!=null?
                meterReadingObject.optJSONObject("Result").optString("UOM"):"");
        meterReading.setReadingDateString(meterReadingObject.optJSONObject("Result")!=null?
                meterReadingObject.optJSONObject("Result").optString("ReadingDate"):"");
        meterReading.setMeterReading(meterReadingObject.optJSONObject("Result")!=null?
                meterReadingObject.optJSONObject("Result").optDouble("Reading"):0);

        return meterReading;
    }

    /**
     * Copies one time-history row, including its `Sn` row number, its `Totaltime` and the
     * `TotalRecord` count.
     */
    public static WorkOrderTimeHistoryList getEntity(JSONObject workOrderState, WorkOrderTimeHistoryList timeHistoryList) {
        timeHistoryList.setWorkOrderTimeHistoryId(workOrderState.optInt("WorkOrderTimeHistoryId"));
        timeHistoryList.setWorkOrderId(workOrderState.optInt("WorkOrderId"));
        timeHistoryList.setStartTime(workOrderState.optString("StartTime"));
        timeHistoryList.setEndTime(workOrderState.optString("EndTime"));
        timeHistoryList.setPersonnel(workOrderState.optString("Personnel"));
        timeHistoryList.setSn(workOrderState.optInt("Sn"));
        timeHistoryList.setTotaltime(workOrderState.optInt("Totaltime"));
        timeHistoryList.setTotalRecord(workOrderState.optInt("TotalRecord"));

        return timeHistoryList;
    }

    /**
     * The status id comes from `WorkStatusId`, and the notes from `NoteDesc`.
     */
    public static WorkOrderStatusHistory getEntity(JSONObject wOStatusHistory, WorkOrderStatusHistory workOrderStatusHistory) {
        workOrderStatusHistory.setWorkOrderStatusHistoryId(wOStatusHistory.optInt("WorkOrderStatusHistoryId"));
        workOrderStatusHistory.setWorkOrderId(wOStatusHistory.optInt("WorkOrderId"));
        workOrderStatusHistory.setModifiedStatusDateString(wOStatusHistory.optString("ModifiedStatusDateString"));
        workOrderStatusHistory.setStatusId(wOStatusHistory.optInt("WorkStatusId"));
        workOrderStatusHistory.setNotes(wOStatusHistory.optString("NoteDesc"));

        return workOrderStatusHistory;
    }

    /**
     * The message comes from `WorkRequestStatus`, and the date from the `ModifiedStatusString`
     * text.
     */
    public static WorkHistory getEntity(JSONObject workHistoryObject, WorkHistory workHistory) {
        workHistory.setWorkHistoryId(workHistoryObject.optInt("WorkHistoryId"));
        workHistory.setWorkType(workHistoryObject.optString("WorkType"));
        workHistory.setWorkRequestId(workHistoryObject.optInt("WorkRequestId"));
        workHistory.setMessage(workHistoryObject.optString("WorkRequestStatus"));
        workHistory.setNote(workHistoryObject.optString("NoteDescription"));
        workHistory.setWorkHistoryDate(workHistoryObject.optString("ModifiedStatusString"));
        // Built from three fields set above, so it must come last. Request 42, type "WO" and
        // history 7 give "42_WO_7", which keeps rows of different work types apart.
        workHistory.setKey(workHistory.getWorkRequestId() + "_" + workHistory.getWorkType() + "_" + workHistory.getWorkHistoryId());
        return workHistory;
    }

    /**
     * Maps one reconciliation list row; the status label uses the lowercase `status_caption` key.
     * A null object returns the target unchanged.
     */
    public static Reconciliation getEntity(JSONObject assetReconciliationListObject, Reconciliation assetReconciliation) {

        if (assetReconciliationListObject != null) {
            assetReconciliation.setReconciliationId(assetReconciliationListObject.optInt("ReconciliationId"));
            assetReconciliation.setReconciliationNumber(assetReconciliationListObject.optString("ReconciliationNumber"));
            assetReconciliation.setReconciliationDateString(assetReconciliationListObject.optString("ReconciliationDateString"));
            assetReconciliation.setAssignedTo(assetReconciliationListObject.optInt("AssignedTo"));
            assetReconciliation.setAssetCount(assetReconciliationListObject.optInt("AssetCount"));
            assetReconciliation.setReconciledAssetCount(assetReconciliationListObject.optInt("ReconciledAssetCount"));
            assetReconciliation.setStatusCaption(assetReconciliationListObject.optString("status_caption"));
            assetReconciliation.setDiscrepancy(assetReconciliationListObject.optInt("Discrepancy"));
            assetReconciliation.setCreatedDate(assetReconciliationListObject.optString("CreatedDate"));
            assetReconciliation.setCreatedBy(assetReconciliationListObject.optInt("CreatedBy"));
            assetReconciliation.setCreatedByUserName(assetReconciliationListObject.optString("CreatedByUserName"));
            assetReconciliation.setAssignedToUserName(assetReconciliationListObject.optString("AssignedToUserName"));
            assetReconciliation.setModifiedByUserName(assetReconciliationListObject.optString("ModifiedByUserName"));
            assetReconciliation.setModifiedDate(assetReconciliationListObject.optString("ModifiedDate"));

        }

        return assetReconciliation;
    }


    /**
     * Maps the reconciliation header, then three lookup maps, each sent as an object of id-to-name
     * pairs. A null object returns the target unchanged.
     */
    public static ReconciliationDetails getEntity(JSONObject reconciliationObject, ReconciliationDetails reconciliationDetails) {

        if (reconciliationObject != null) {
            reconciliationDetails.setReconciliationId(reconciliationObject.optInt("ReconciliationId"));
            reconciliationDetails.setCompanyId(reconciliationObject.optInt("CompanyId"));
            reconciliationDetails.setAssetIdStringRecon(reconciliationObject.optString("AssetIdStringRecon"));
            reconciliationDetails.setReconciliationNumber(reconciliationObject.optString("ReconciliationNumber"));
            reconciliationDetails.setReconciliationDate(reconciliationObject.optString("ReconciliationDate"));
            reconciliationDetails.setReconciliationDateString(reconciliationObject.optString("ReconciliationDateString"));
            reconciliationDetails.setAssignedTo(reconciliationObject.optInt("AssignedTo"));
            reconciliationDetails.setAssetCount(reconciliationObject.optInt("AssetCount"));
            reconciliationDetails.setReconciledAssetCount(reconciliationObject.optInt("ReconciledAssetCount"));
            reconciliationDetails.setStatus(reconciliationObject.optInt("status"));
            reconciliationDetails.setReconStatus(reconciliationObject.optString("Recon_Status"));
            reconciliationDetails.setDiscrepancy(reconciliationObject.optInt("Discrepancy"));
            reconciliationDetails.setStatusId(reconciliationObject.optInt("statusId"));
            reconciliationDetails.setCreatedBy(reconciliationObject.optInt("CreatedBy"));
            reconciliationDetails.setModifiedBy(reconciliationObject.optInt("ModifiedBy"));

            // Each key-value pair becomes one entry with the key as its id text. `{"5":"Open"}`
            // adds an entry with id "5" and name "Open". A missing map adds nothing.
            JSONObject jsonUserList = reconciliationObject.optJSONObject("UserList");
            if (jsonUserList != null) {
                for (Iterator<String> keys = jsonUserList.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    String value = jsonUserList.optString(key);
                    ReconciliationUser reconciliationUser = new ReconciliationUser();
                    reconciliationUser.setId(key);
                    reconciliationUser.setName(value);
                    reconciliationDetails.addReconciliationUser(reconciliationUser);
                }
            }

            JSONObject jsonStatusList = reconciliationObject.optJSONObject("StatusList");
            if (jsonStatusList != null) {
                for (Iterator<String> keys = jsonStatusList.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    String value = jsonStatusList.optString(key);
                    ReconciliationStatus reconciliationStatus = new ReconciliationStatus();
                    reconciliationStatus.setId(key);
                    reconciliationStatus.setName(value);
                    reconciliationDetails.addReconciliationStatus(reconciliationStatus);
                }
            }

            JSONObject jsonReconStatusList = reconciliationObject.optJSONObject("ReconStatusList");
            if (jsonReconStatusList != null) {
                for (Iterator<String> keys = jsonReconStatusList.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    String value = jsonReconStatusList.optString(key);
                    ReconciliationAssetStatus reconciliationAssetStatus = new ReconciliationAssetStatus();
                    reconciliationAssetStatus.setId(key);
                    reconciliationAssetStatus.setName(value);
                    reconciliationDetails.addReconciliationAssetStatus(reconciliationAssetStatus);
                }
            }
        }
        return reconciliationDetails;
    }

    /**
     * The assignee is stored as the `UserName` text, not as an id. A null object returns the
     * target unchanged.
     */
    public static Transfer getEntity(JSONObject assetTransferModel, Transfer assetTransfer) {
        if (assetTransferModel != null) {
            assetTransfer.setTransferId(assetTransferModel.optInt("AssetTransferId"));
            assetTransfer.setTransferNo(assetTransferModel.optString("AssetTransferNo"));
            assetTransfer.setTransferType(assetTransferModel.optString("TransferType"));
            assetTransfer.setTransferDateTimeString(assetTransferModel.optString("TransferDateTimeString"));
            assetTransfer.setStatusId(assetTransferModel.optInt("statusId"));
            assetTransfer.setTransferStatus(assetTransferModel.optString("TransferStatus"));
            assetTransfer.setCurrentLocation(assetTransferModel.optString("CurrentLocation"));
            assetTransfer.setTransferredLocation1Name(assetTransferModel.optString("TransferredLocation1Name"));
            assetTransfer.setTransferredLocation2Name(assetTransferModel.optString("TransferredLocation2Name"));
            assetTransfer.setTransferredLocation3Name(assetTransferModel.optString("TransferredLocation3Name"));
            assetTransfer.setTransferredLocation4Name(assetTransferModel.optString("TransferredLocation4Name"));
            assetTransfer.setCustodianName(assetTransferModel.optString("CustodianName"));
            assetTransfer.setEmployeeNumber(assetTransferModel.optString("EmployeeNumber"));
            assetTransfer.setDepartment(assetTransferModel.optString("Department"));
            assetTransfer.setTransferReason(assetTransferModel.optString("TransferReason"));
            assetTransfer.setAssignedTo(assetTransferModel.optString("UserName"));
        }
        return assetTransfer;
    }

    /**
     * Maps the full transfer record and its attachments. The current location names come from the
     * `LocationLevelNNameString` keys, and the destination from the `TransferredLocationN` keys.
     */
    public static TransferDetails getEntity(JSONObject assetTransferObject, TransferDetails assetTransfer) {
        if (assetTransferObject != null) {
            assetTransfer.setTransferId(assetTransferObject.optInt("AssetTransferId"));
            assetTransfer.setTransferNumber(assetTransferObject.optString("AssetTransferNo"));

            assetTransfer.setTransferTypeId(assetTransferObject.optInt("TransferTypeId"));
            assetTransfer.setAssetId(assetTransferObject.optInt("AssetId"));
            assetTransfer.setAssetIdString(assetTransferObject.optString("AssetIdString"));
            assetTransfer.setCompanyId(assetTransferObject.optInt("CompanyId"));
            assetTransfer.setCustodianId(assetTransferObject.optInt("CustodianId"));
            assetTransfer.setCustodianName(assetTransferObject.optString("CustodianName"));
            assetTransfer.setEmployeeNumber(assetTransferObject.optString("EmployeeNumber"));
            assetTransfer.setDepartment(assetTransferObject.optString("Department"));
            assetTransfer.setCustodianNameString(assetTransferObject.optString("CustodianNameString"));
            assetTransfer.setTransferDateTime(assetTransferObject.optString("TransferDateTime"));
            assetTransfer.setTransferDateTimeString(assetTransferObject.optString("TransferDateTimeString"));
            assetTransfer.setStatusId(assetTransferObject.optInt("statusId"));
            assetTransfer.setCurrentLocation(assetTransferObject.optString("CurrentLocation"));
            assetTransfer.setCurrentLocationLevel1NameString(assetTransferObject.optString("LocationLevel1NameString"));
            assetTransfer.setCurrentLocationLevel2NameString(assetTransferObject.optString("LocationLevel2NameString"));
            assetTransfer.setCurrentLocationLevel3NameString(assetTransferObject.optString("LocationLevel3NameString"));
            assetTransfer.setCurrentLocationLevel4NameString(assetTransferObject.optString("LocationLevel4NameString"));
            assetTransfer.setTransferToLocation1Id(assetTransferObject.optInt("TransferredLocation1Id"));
            assetTransfer.setTransferToLocation1Name(assetTransferObject.optString("TransferredLocation1Name"));
            assetTransfer.setTransferToLocation2Id(assetTransferObject.optInt("TransferredLocation2Id"));
            assetTransfer.setTransferToLocation2Name(assetTransferObject.optString("TransferredLocation2Name"));
            assetTransfer.setTransferToLocation3Id(assetTransferObject.optInt("TransferredLocation3Id"));
            assetTransfer.setTransferToLocation3Name(assetTransferObject.optString("TransferredLocation3Name"));
            assetTransfer.setTransferToLocation4Id(assetTransferObject.optInt("TransferredLocation4Id"));
            assetTransfer.setTransferToLocation4Name(assetTransferObject.optString("TransferredLocation4Name"));
            assetTransfer.setTransferReason(assetTransferObject.optString("TransferReason"));
            // The assignee id is kept as text from `AssignedTo`, while its display name comes from
            // `UserName`.
            assetTransfer.setAssignedTo(assetTransferObject.optString("AssignedTo"));
            assetTransfer.setAssignedToName(assetTransferObject.optString("UserName"));
            // The work order id is read as a long, while the work request id is read as an int.
            assetTransfer.setWorkOrderId(assetTransferObject.optLong("WorkOrderId"));
            assetTransfer.setWorkRequestId(assetTransferObject.optInt("WorkRequestId"));
            assetTransfer.setParentAssetId(assetTransferObject.optInt("TransferToParentAssetId"));
            assetTransfer.setWoCompletionRemarks(assetTransferObject.optString("Remarks"));
            assetTransfer.setEmail(assetTransferObject.optString("Email"));
            assetTransfer.setCancelReason(assetTransferObject.optString("CancelReason"));

            JSONArray jsonAttachments = assetTransferObject.optJSONArray("Attachments");
            if (jsonAttachments != null) {
                for (int j = 0; j < jsonAttachments.length(); j++) {
                    JSONObject jsonAttachment = jsonAttachments.optJSONObject(j);
                    if (jsonAttachment != null)
                        assetTransfer.addAttachment(getEntity(jsonAttachment, new Attachment()));
                }
            }
        }
        return assetTransfer;
    }

    /**
     * The label comes from the `Type` key. A null object returns the target unchanged.
     */
    public static TransferType getEntity(JSONObject transferTypeModel, TransferType transferType) {
        if (transferTypeModel != null) {
            transferType.setId(transferTypeModel.optInt("Id"));
            transferType.setType(transferTypeModel.optString("Type"));
        }
        return transferType;
    }


    /**
     * The status label is stored with `setType`, filled from the `Status` key.
     */
    public static TransferStatus getEntity(JSONObject transferStatusModel, TransferStatus transferStatus) {
        if (transferStatusModel != null) {
            transferStatus.setId(transferStatusModel.optInt("Id"));
            transferStatus.setType(transferStatusModel.optString("Status"));
        }
        return transferStatus;
    }

    /**
     * The transfer id comes from the caller, which links the custodian to that transfer. A null
     * object leaves even the transfer id unset.
     */
    public static TransferCustody getEntity(JSONObject jsonObject, int transferId, TransferCustody transferCustody) {
        if (jsonObject != null) {
            transferCustody.setTransferId(transferId);
            transferCustody.setCustodianId(jsonObject.optInt("CustodianId"));
            transferCustody.setCompanyId(jsonObject.optInt("CompanyId"));
            transferCustody.setCustodianName(jsonObject.optString("CustodianName"));
            transferCustody.setEmployeeNumber(jsonObject.optString("EmployeeNumber"));
            transferCustody.setDepartment(jsonObject.optString("Department"));
        }
        return transferCustody;
    }

    /**
     * The transfer id comes from the caller. The user's id and full name come from the JSON.
     */
    public static TransferToUser getEntity(JSONObject transferToUserModel, int transferId, TransferToUser transferToUser) {
        if (transferToUserModel != null) {
            transferToUser.setTransferId(transferId);
            transferToUser.setUserId(transferToUserModel.optInt("UserId"));
            transferToUser.setFullName(transferToUserModel.optString("FullName"));
        }
        return transferToUser;
    }

    /**
     * Maps an estimated or actual spare-part line. With `fromActual` false, it also reads the
     * actual-line, estimated-line and work-order ids, and takes the cost from `ItemCost`. With
     * `fromActual` true, those ids stay untouched and the cost comes from `EstimatedRate`.
     * Quantities fall back to 0. A null object returns the target unchanged.
     */
    public static WorkOrderSparePart getEntity(JSONObject workOrderSparePartObject, WorkOrderSparePart workOrderSparePart, boolean fromActual) {
        if (workOrderSparePartObject != null) {
            if (!fromActual) {
                workOrderSparePart.setWorkOrderActualSparePartId(workOrderSparePartObject.optInt("WorkOrderActualSparePartId"));
                workOrderSparePart.setWorkOrderEstSparePartId(workOrderSparePartObject.optInt("WorkOrderEstSparePartId"));
                workOrderSparePart.setWorkOrderId(workOrderSparePartObject.optInt("WorkOrderId"));
                workOrderSparePart.setSparePartId(workOrderSparePartObject.optInt("SparePartId"));
                workOrderSparePart.setActualQuantity(workOrderSparePartObject.optDouble("ActualQuantity", 0D));
                workOrderSparePart.setEstimatedQuantity(workOrderSparePartObject.optDouble("EstQuantity", 0D));
                // Takes `Uom` when that key exists, otherwise `UomName`, so either response shape
                // fills the unit.
                workOrderSparePart.setUom(workOrderSparePartObject.has("Uom") ? workOrderSparePartObject.optString("Uom") : workOrderSparePartObject.optString("UomName"));
                workOrderSparePart.setSparePartName(workOrderSparePartObject.optString("SparePartName"));
                workOrderSparePart.setQuantityOnHand(workOrderSparePartObject.optDouble("QOHand", 0D));
                workOrderSparePart.setQuantityOnHandActual(workOrderSparePartObject.optDouble("QOHActual", 0D));
                workOrderSparePart.setAssetId(workOrderSparePartObject.optInt("AssetId"));
                workOrderSparePart.setQuantityOnReserve(workOrderSparePartObject.optDouble("QOReserve", 0D));
                workOrderSparePart.setActualQuantityOnHand(workOrderSparePartObject.optDouble("ActualQOHand", 0D));
                workOrderSparePart.setCheckFlag(workOrderSparePartObject.optBoolean("ChkFlag"));
                workOrderSparePart.setDescription(workOrderSparePartObject.optString("Description"));
                workOrderSparePart.setItemCost(workOrderSparePartObject.optString("ItemCost"));
                workOrderSparePart.setSourceId(workOrderSparePartObject.optInt("InventorySourceId"));
                workOrderSparePart.setSourceName(workOrderSparePartObject.optString("InventorySourceName"));

                // Only the first attachment is kept; any further elements are ignored.
                JSONArray jsonAttachments = workOrderSparePartObject.optJSONArray("Attachments");
                if (jsonAttachments != null) {
                    if (jsonAttachments.length() > 0) {
                        JSONObject jsonAttachment = jsonAttachments.optJSONObject(0);
                        if (jsonAttachment != null)
                            workOrderSparePart.addAttachment(getEntity(jsonAttachment, new Attachment()));
                    }
                }

                // Store and location names come from the first element of each list.
                // `StoreLocationList` is read second, so when both lists have a usable first
                // element, its names replace the first ones.
                JSONArray jsonStoreLocationListArray = workOrderSparePartObject.optJSONArray("LocationwiseStockList");
                if (jsonStoreLocationListArray != null) {
                    if (jsonStoreLocationListArray.length() > 0) {
                        JSONObject JSONObjectInventoryLocation = jsonStoreLocationListArray.optJSONObject(0);
                        if (JSONObjectInventoryLocation != null) {
                            workOrderSparePart.setStoreName(JSONObjectInventoryLocation.optString("Name"));
                            workOrderSparePart.setInventorylocationName(JSONObjectInventoryLocation.optString("Location"));
                        }
                    }
                }
                JSONArray jsonInventoryLocationArray = workOrderSparePartObject.optJSONArray("StoreLocationList");
                if (jsonInventoryLocationArray != null) {
                    if (jsonInventoryLocationArray.length() > 0) {
                        JSONObject JSONObjectInventoryLocation = jsonInventoryLocationArray.optJSONObject(0);
                        if (JSONObjectInventoryLocation != null) {
                            workOrderSparePart.setStoreName(JSONObjectInventoryLocation.optString("Name"));
                            workOrderSparePart.setInventorylocationName(JSONObjectInventoryLocation.optString("Location"));
                        }
                    }
                }
            } else {
                // Same mapping as the branch above, without the three line ids and with a
                // different cost source.
                workOrderSparePart.setSparePartId(workOrderSparePartObject.optInt("SparePartId"));
                workOrderSparePart.setActualQuantity(workOrderSparePartObject.optDouble("ActualQuantity", 0D));
                workOrderSparePart.setEstimatedQuantity(workOrderSparePartObject.optDouble("EstQuantity", 0D));
                workOrderSparePart.setUom(workOrderSparePartObject.has("Uom") ? workOrderSparePartObject.optString("Uom") : workOrderSparePartObject.optString("UomName"));
                workOrderSparePart.setSparePartName(workOrderSparePartObject.optString("SparePartName"));
                workOrderSparePart.setQuantityOnHand(workOrderSparePartObject.optDouble("QOHand", 0D));
                workOrderSparePart.setQuantityOnHandActual(workOrderSparePartObject.optDouble("QOHActual", 0D));
                workOrderSparePart.setAssetId(workOrderSparePartObject.optInt("AssetId"));
                workOrderSparePart.setQuantityOnReserve(workOrderSparePartObject.optDouble("QOReserve", 0D));
                workOrderSparePart.setActualQuantityOnHand(workOrderSparePartObject.optDouble("ActualQOHand", 0D));
                workOrderSparePart.setCheckFlag(workOrderSparePartObject.optBoolean("ChkFlag"));
                workOrderSparePart.setDescription(workOrderSparePartObject.optString("Description"));
                // In this branch the cost text comes from the estimated rate, not `ItemCost`.
                workOrderSparePart.setItemCost(workOrderSparePartObject.optString("EstimatedRate"));
                workOrderSparePart.setSourceId(workOrderSparePartObject.optInt("InventorySourceId"));
                workOrderSparePart.setSourceName(workOrderSparePartObject.optString("InventorySourceName"));

                JSONArray jsonAttachments = workOrderSparePartObject.optJSONArray("Attachments");
                if (jsonAttachments != null) {
                    if (jsonAttachments.length() > 0) {
                        JSONObject jsonAttachment = jsonAttachments.optJSONObject(0);
                        if (jsonAttachment != null)
                            workOrderSparePart.addAttachment(getEntity(jsonAttachment, new Attachment()));
                    }
                }


                JSONArray jsonStoreLocationListArray = workOrderSparePartObject.optJSONArray("LocationwiseStockList");
                if (jsonStoreLocationListArray != null) {
                    if (jsonStoreLocationListArray.length() > 0) {
                        JSONObject JSONObjectInventoryLocation = jsonStoreLocationListArray.optJSONObject(0);
                        if (JSONObjectInventoryLocation != null) {
                            workOrderSparePart.setStoreName(JSONObjectInventoryLocation.optString("Name"));
                            workOrderSparePart.setInventorylocationName(JSONObjectInventoryLocation.optString("Location"));
                        }
                    }
                }
                JSONArray jsonInventoryLocationArray = workOrderSparePartObject.optJSONArray("StoreLocationList");
                if (jsonInventoryLocationArray != null) {
                    if (jsonInventoryLocationArray.length() > 0) {
                        JSONObject JSONObjectInventoryLocation = jsonInventoryLocationArray.optJSONObject(0);
                        if (JSONObjectInventoryLocation != null) {
                            workOrderSparePart.setStoreName(JSONObjectInventoryLocation.optString("Name"));
                            workOrderSparePart.setInventorylocationName(JSONObjectInventoryLocation.optString("Location"));
                        }
                    }
                }

            }
        }
        return workOrderSparePart;
    }

    /**
     * Quantities and rate use a fallback of 0, so a missing number never becomes NaN here. There
     * is no null check on the object.
     */
    public static SparePart getEntity(JSONObject sparePartObject, SparePart sparePart) {
        sparePart.setSparePartId(sparePartObject.optInt("SparePartId"));
        sparePart.setInventoryName(sparePartObject.optString("InventoryName"));
        sparePart.setAssets(sparePartObject.optString("Assets"));
        sparePart.setSparePartName(sparePartObject.optString("SparePartName"));
        sparePart.setSparePartNumber(sparePartObject.optString("SparePartNumber"));
        sparePart.setQuantityOnHand(sparePartObject.optDouble("QOHand", 0D));
        sparePart.setQuantityOnReserve(sparePartObject.optDouble("QOReserve", 0D));
        sparePart.setQuantityOnHandActual(sparePartObject.optDouble("QOHActual", 0D));
        sparePart.setOrderQuantity(sparePartObject.optDouble("OrderQty", 0D));
        sparePart.setMinQuantity(sparePartObject.optDouble("MinQty", 0D));
        sparePart.setConsumption(sparePartObject.optDouble("Consumption", 0D));
        sparePart.setEstimatedRate(sparePartObject.optDouble("EstimatedRate", 0D));
        sparePart.setActualQuantityOnHand(sparePartObject.optDouble("ActualQOHand", 0D));
        return sparePart;
    }

    /**
     * Sets the inventory location after mapping, because the spare-part JSON does not carry it;
     * this returns the same instance.
     */
    public static SparePart initInventoryId(SparePart sparePart, int inventoryId) {
        sparePart.setInventoryLocationId(inventoryId);
        return sparePart;
    }

    /**
     * Maps one store row, together with its link row id, the spare part and the estimate line. The
     * default flag is read with `optBoolean`, so a missing flag means not the default store.
     */
    public static Store getEntity(JSONObject storeObject, Store store) {
        store.setInventoryLocationId(storeObject.optInt("InventoryLocationId"));
        store.setCompanyId(storeObject.optInt("CompanyId"));
        store.setName(storeObject.optString("Name"));
        store.setSparePartInventoryLocationId(storeObject.optInt("SparePartInventoryLocationId"));
        store.setSparePartId(storeObject.optInt("SparePartId"));
        store.setDefault(storeObject.optBoolean("IsDefault"));
        store.setWorkOrderEstSparePartId(storeObject.optInt("WorkOrderEstSparePartId"));
        return store;
    }

    /**
     * Maps the nested `SparePartModel`, then the custom fields and purchase lines, each of which
     * is skipped when absent. A null object returns the target unchanged.
     */
    public static SparePartDetails getEntity(JSONObject sparePartObject, SparePartDetails sparePartDetails) {
        if (sparePartObject != null) {
            JSONObject jsonSparePartModel = sparePartObject.optJSONObject("SparePartModel");
            if (jsonSparePartModel != null) {
                sparePartDetails.setSparePartId(jsonSparePartModel.optInt("SparePartId"));
                sparePartDetails.setCompanyId(jsonSparePartModel.optInt("CompanyId"));
                sparePartDetails.setInventoryTypeId(jsonSparePartModel.optInt("InventoryTypeId"));
                sparePartDetails.setInventoryName(jsonSparePartModel.optString("InventoryName"));
                sparePartDetails.setAssetIds(jsonSparePartModel.optString("AssetIds"));
                sparePartDetails.setSparePartName(jsonSparePartModel.optString("SparePartName"));
                sparePartDetails.setSparePartNumber(jsonSparePartModel.optString("SparePartNumber"));
                sparePartDetails.setQuantityOnHand(jsonSparePartModel.optDouble("QOHand", 0D));
                sparePartDetails.setQuantityOnHandActual(jsonSparePartModel.optDouble("QOHActual", 0D));
                sparePartDetails.setOrderQuantity(jsonSparePartModel.optDouble("OrderQty", 0D));
                sparePartDetails.setMinQuantity(jsonSparePartModel.optDouble("MinQty", 0D));
                sparePartDetails.setUomId(jsonSparePartModel.optInt("UomId"));
                sparePartDetails.setDescription(jsonSparePartModel.optString("Description"));
                sparePartDetails.setCreatedBy(jsonSparePartModel.optInt("CreatedBy"));
                sparePartDetails.setModifyBy(jsonSparePartModel.optInt("ModifyBy"));
                sparePartDetails.setEstimatedRate(jsonSparePartModel.optDouble("EstimatedRate", 0D));
                sparePartDetails.setSellingPrice(jsonSparePartModel.optDouble("SellingPrice", 0D));
            }

            // Elements are not null-checked here, but the `CustomField` overload handles null. A
            // non-object element still adds an empty custom field.
            JSONArray jsonCustomField = sparePartObject.optJSONArray("CustomFields");
            if (jsonCustomField != null) {
                for (int j = 0; j < jsonCustomField.length(); j++) {
                    JSONObject jsonCustomJsonObject = jsonCustomField.optJSONObject(j);
                    sparePartDetails.addCustomField(getEntity(jsonCustomJsonObject, new CustomField()));
                }
            }

            // The same rule applies to purchase lines: a non-object element adds an empty
            // `SparePartPurchaseInfo`.
            JSONArray jsonPurchaseInfo = sparePartObject.optJSONArray("SparePartPurchaseDetailList");
            if (jsonPurchaseInfo != null) {
                for (int j = 0; j < jsonPurchaseInfo.length(); j++) {
                    JSONObject jsonPurchaseInfoObject = jsonPurchaseInfo.optJSONObject(j);
                    sparePartDetails.addPurchaseInfo(getEntity(jsonPurchaseInfoObject, new SparePartPurchaseInfo()));
                }
            }

        }
        return sparePartDetails;
    }

    /**
     * The price is kept as text, exactly as sent. A null object returns the target unchanged.
     */
    public static SparePartPurchaseInfo getEntity(JSONObject sparePartInfoObject, SparePartPurchaseInfo sparePartPurchaseInfo) {
        if (sparePartInfoObject != null) {
            sparePartPurchaseInfo.setSparePartPurchaseDetailId(sparePartInfoObject.optInt("SparePartPurchaseDetailId"));
            sparePartPurchaseInfo.setSparePartId(sparePartInfoObject.optInt("SparePartId"));
            sparePartPurchaseInfo.setManufacturerId(sparePartInfoObject.optInt("ManufacturerId"));
            sparePartPurchaseInfo.setManufacturerName(sparePartInfoObject.optString("ManufacturerName"));
            sparePartPurchaseInfo.setSupplierId(sparePartInfoObject.optInt("SupplierId"));
            sparePartPurchaseInfo.setSupplierName(sparePartInfoObject.optString("SupplierName"));
            sparePartPurchaseInfo.setPartNo(sparePartInfoObject.optString("PartNo"));
            sparePartPurchaseInfo.setPrice(sparePartInfoObject.optString("Price"));
        }
        return sparePartPurchaseInfo;
    }

    /**
     * Copies the supplier's contact details one to one. A null object returns the target
     * unchanged.
     */
    public static Supplier getEntity(JSONObject supplierObject, Supplier supplier) {
        if (supplierObject != null) {
            supplier.setSupplierId(supplierObject.optInt("SupplierId"));
            supplier.setSupplierName(supplierObject.optString("SupplierName"));
            supplier.setAddress(supplierObject.optString("Address"));
            supplier.setPhone(supplierObject.optString("Phone"));
            supplier.setEmail(supplierObject.optString("Email"));
            supplier.setContactPerson(supplierObject.optString("ContactPerson"));
            supplier.setDescription(supplierObject.optString("Description"));
        }
        return supplier;
    }

    /**
     * Copies the manufacturer's contact details one to one. A null object returns the target
     * unchanged.
     */
    public static Manufacturer getEntity(JSONObject manufacturerObject, Manufacturer manufacturer) {
        if (manufacturerObject != null) {
            manufacturer.setManufacturerId(manufacturerObject.optInt("ManufacturerId"));
            manufacturer.setManufacturerName(manufacturerObject.optString("ManufacturerName"));
            manufacturer.setAddress(manufacturerObject.optString("Address"));
            manufacturer.setPhone(manufacturerObject.optString("Phone"));
            manufacturer.setEmail(manufacturerObject.optString("Email"));
            manufacturer.setContactPerson(manufacturerObject.optString("ContactPerson"));
            manufacturer.setDescription(manufacturerObject.optString("Description"));
        }
        return manufacturer;
    }

    /**
     * Like the overload with a transfer id, but this one leaves the target's transfer id as it
     * was, which suits custodian lists not yet tied to a transfer.
     */
    public static TransferCustody getEntity(JSONObject custodianObject, TransferCustody transferCustody) {
        if (custodianObject != null) {
            transferCustody.setCustodianId(custodianObject.optInt("CustodianId"));
            transferCustody.setCompanyId(custodianObject.optInt("CompanyId"));
            transferCustody.setCustodianName(custodianObject.optString("CustodianName"));
            transferCustody.setEmployeeNumber(custodianObject.optString("EmployeeNumber"));
            transferCustody.setDepartment(custodianObject.optString("Department"));
        }
        return transferCustody;
    }

    /**
     * Reads a number that the server may send as text or leave out. A missing key or an empty
     * string gives null, unlike optDouble, which gives NaN or a fallback, so callers can store
     * null to mean "no coordinate" instead of 0,0. Any other text goes through Double.parseDouble,
     * so "24.5" gives 24.5. A JSON null also gives null, so it never reaches parseDouble.
     */
    private static Double getDoubleOpt(JSONObject object, String key) {
        String latitude = object.optString(key);
        return (object.isNull(key) || latitude == null || latitude.length() == 0) ? null : Double.parseDouble(latitude);
    }

}

package sge.aladdin.cmms.ui.activity;
import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.BinRespWoDesc;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.database.entity.realm.FailureType;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.adapters.AdapterAssets;
import sge.aladdin.cmms.ui.adapters.AdapterContract;
import sge.aladdin.cmms.ui.adapters.AdapterCountry;
import sge.aladdin.cmms.ui.adapters.AdapterFailureType;
import sge.aladdin.cmms.ui.adapters.AdapterParameter;
import sge.aladdin.cmms.ui.adapters.AdapterParameterEditable;
import sge.aladdin.cmms.ui.adapters.AdapterWoDescription;
import sge.aladdin.cmms.ui.adapters.AdapterWorkRequestType;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAsset;
import sge.aladdin.cmms.ui.dialog.AssetListDialog;
import sge.aladdin.cmms.ui.dialog.WorkOrderCompletionFormDialog;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.CollectionUtils;

/**
 * Shared base for activities: status checks resolved by the status name stored in parameters,
 * permission checks, and bottom-sheet pickers filled from the local database. user must be set
 * before any method that reads it.
 */
public class BaseActivity extends AppCompatActivity implements

        View.OnClickListener, LoadMoreListener {

    protected User user;

    /**
     * The read manager must return a transfer status for this id, because its type is read without
     * a check.
     */
    protected boolean isTransferPending(int transferStatusId) {
        return isTransferPending(DatabaseManager.getInstance(this).getReadManager().getTransferStatus(transferStatusId).getType());
    }

    /**
     * Trimmed and compared without regard to case, so " Pending " counts as pending. The name must
     * not be null.
     */
    protected boolean isTransferPending(String transferStatusName) {
        return transferStatusName.trim().equalsIgnoreCase("pending");
    }

    /**
     * Needs user to be set and a permission row for "AST-LIST-MR" to exist, because isModify is
     * read without a null check.
     */
    protected boolean isAssetMeterEditable() {
        Permission permission = DatabaseManager.getInstance(this).getReadManager().getPermission(user.getUserId(), "AST-LIST-MR");
        return permission.isModify();
    }
    /**
     * A missing permission row means no add right.
     */
    protected boolean isAssetMeterNew() {
        Permission permission = getPermission("AST-LIST-MR");
        return permission != null ? permission.isAdd() : false;
    }
    /**
     * A missing permission row means no view right.
     */
    protected boolean isAssetMeterView() {
        Permission permission = getPermission("AST-LIST-MR");
        return permission != null ? permission.isView() : false;
    }

    protected boolean isWorkOrderEditable(int workOrderStatusId) {
        Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        // A status id with no parameter row counts as editable. Only closed and either cancel
        // spelling lock the work order.
        return parameter == null ||
               (!parameter.getName().toLowerCase().equalsIgnoreCase("closed") &&
                !parameter.getName().toLowerCase().equalsIgnoreCase("canceled") &&
                !parameter.getName().toLowerCase().equalsIgnoreCase("cancelled"));
    }

    protected boolean isWorkOrderCompleted(int workOrderStatusId) {
        Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        return parameter != null && parameter.getName().toLowerCase().equalsIgnoreCase("completed");
    }
    protected boolean isWorkOrderUnderObservation(int workOrderStatusId) {
        Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        return parameter != null && parameter.getName().toLowerCase().equalsIgnoreCase("UnderObservation".toLowerCase());
    }
    protected boolean isWorkOrderNew(int workOrderStatusId) {
        Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        return parameter != null && parameter.getName().toLowerCase().equalsIgnoreCase("new");
    }
    protected boolean isWorkOrderScheduled(int workOrderStatusId) {
        Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        return parameter != null && parameter.getName().toLowerCase().equalsIgnoreCase("Scheduled".toLowerCase());
    }
    protected boolean isWorkOrderInProgress(int workOrderStatusId) {
        Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        return parameter != null && parameter.getName().toLowerCase().equalsIgnoreCase("InProgress".toLowerCase());
    }
    protected boolean isWorkOrderOnHold(int workOrderStatusId) {
        Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        // Names are compared without regard to case, but spacing must match exactly, so "On Hold"
        // is not recognized.
        return parameter != null && (
                parameter.getName().toLowerCase().equalsIgnoreCase("OnHoldForQuote".toLowerCase()) ||
                parameter.getName().toLowerCase().equalsIgnoreCase("OnHoldRequireSpareParts".toLowerCase())||
                parameter.getName().toLowerCase().equalsIgnoreCase("OnHoldClient".toLowerCase()) ||
                parameter.getName().toLowerCase().equalsIgnoreCase("OnHold".toLowerCase()));
    }

    /**
     * Returns an empty string when the status or its name is missing, so callers can display the
     * result directly.
     */
    protected String getWorkOrderStatusName(int workOrderStatusId) {
        Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        return (parameter != null && parameter.getName() != null) ? parameter.getName() : "";
    }

    protected boolean isOnHoldWorkOrderMultiOptionExist() {
        // True when at least one optional on-hold status is enabled. With neither enabled, plain
        // OnHold is the only on-hold choice.
        return getConfiguration().isAdd_OnHold_Client_Status() || getConfiguration().isAdd_OnHold_RequireSpareparts_Status();
    }

    protected boolean isWorkOrderCancelled(int workOrderStatusId) {
        Parameter status = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        return isWorkRequestCancelled(status.getName());
    }

    protected boolean isWorkOrderCancelled(String workOrderStatusName) {
        // Matches the localized cancel label as well as both English spellings, after trimming.
        // The name must not be null.
        return workOrderStatusName.trim().equalsIgnoreCase(getString(R.string.cancel)) ||
               workOrderStatusName.trim().equalsIgnoreCase("canceled") ||
               workOrderStatusName.trim().equalsIgnoreCase("cancelled");
    }

    protected boolean workOrderHasCompletionForm(WorkOrderDetail workOrder) {
        boolean has = false;
        if(workOrder != null) {
            boolean hasSignature = false;
            if(workOrder.getAttachments() != null) {
                for (Attachment attachment : workOrder.getAttachments()) {
                    // Signature detection is a case-sensitive substring match on either the local
                    // or the stored attachment name, so "SIGNATURE_" must keep its exact case.
                    if (attachment.getAttachmentName().contains("SIGNATURE_") ||
                        attachment.getAttachmentAzureName().contains("SIGNATURE_")) {
                        hasSignature = true;
                        break;
                    }
                }
            }
            String name = workOrder.getWoCompletionNameInCharge() == null ? "" : workOrder.getWoCompletionNameInCharge().trim();
            String contact = workOrder.getWoCompletionContactNo() == null ? "" : workOrder.getWoCompletionContactNo().trim();
            String remarks = workOrder.getWoCompletionRemarks() != null ? workOrder.getWoCompletionRemarks().trim() : "";
            // Any one of these marks the form as filled: a signature attachment, or a non-blank
            // name, contact or remarks. Values made only of whitespace count as empty, and a null
            // work order gives false.
            has = hasSignature || !name.isEmpty() || !contact.isEmpty() || !remarks.isEmpty();
        }
        return has;
    }

    protected void showCompletionForm(WorkOrderDetail workOrder) {
        // The dialog opens only when at least one completion field or a signature exists.
        // Otherwise the call does nothing.
        if(workOrderHasCompletionForm(workOrder)) {
            WorkOrderCompletionFormDialog.getInstance(this).showDialog(workOrder);
        }
    }

    protected void showCountryList(RecyclerViewListener<AdapterCountry.ViewHolder, Country> listener) {
        AdapterCountry adapter = new AdapterCountry(BaseActivity.this,
                DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllCountries(), listener);
        showBottomSheetDialog(getString(R.string.select_country), adapter, true, listener, false);
    }

    protected void showWorkRequestStatusList(RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener) {
        AdapterParameter adapter = new AdapterParameter(BaseActivity.this
                , DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WORK_REQUEST_STATUS"), listener);
        showBottomSheetDialog(getString(R.string.select_work_status), adapter, true, listener, false);
    }

    protected void showWorkOrderStatusList(RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener) {
        AdapterParameter adapter = new AdapterParameter(BaseActivity.this
                , DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WORK_ORDER_STATUS"), listener);
        showBottomSheetDialog(getString(R.string.select_work_status), adapter, true, listener, false);
    }

    protected void showOnHoldWorkOrderStatusList(RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener) {

        List<Parameter> workStatusList = new ArrayList<>();
        List<Parameter> parameterList = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WORK_ORDER_STATUS");

        for (Parameter statusParameter : parameterList) {

            Log.e("PARAMS", "Id: " + statusParameter.getId() + " Name: " + statusParameter.getName() + " Group: " + statusParameter.getGroup());

            // Plain OnHold is always offered. The spare-parts and client variants appear only when
            // their configuration flags are set. List order follows the stored parameter order.
            if (statusParameter.getName().equalsIgnoreCase("OnHold".toLowerCase())) {
                workStatusList.add(statusParameter);
            }
            else if (statusParameter.getName().equalsIgnoreCase("OnHoldRequireSpareParts".toLowerCase())) {
                if (getConfiguration().isAdd_OnHold_RequireSpareparts_Status()) {
                    workStatusList.add(statusParameter);
                }
            }
            else if (statusParameter.getName().equalsIgnoreCase("OnHoldClient".toLowerCase())) {
                if (getConfiguration().isAdd_OnHold_Client_Status()) {
                    workStatusList.add(statusParameter);
                }
            }
        }

        AdapterParameter adapter = new AdapterParameter(BaseActivity.this
                , workStatusList, listener);
        showBottomSheetDialog(getString(R.string.select_work_status), adapter, true, listener, false);
    }


    protected void showWorkOrderStatusList(RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener, int previousWorkOrderStatusId) {

        List<Parameter> workStatusList = new ArrayList<>();
        List<Parameter> parameterList = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WORK_ORDER_STATUS");

        for (Parameter statusParameter : parameterList) {

            Log.e("PARAMS", "Id: " + statusParameter.getId() + " Name: " + statusParameter.getName() + " Group: " + statusParameter.getGroup());

            // The previous status is matched in this fixed order and the first match decides which
            // targets are offered. New allows only Cancelled; Scheduled adds InProgress;
            // InProgress allows Cancelled, Scheduled, OnHold and Completed, plus the two optional
            // on-hold states when configured. A previous status that is Closed, Cancelled or not
            // found matches no branch, so the sheet opens with an empty list.
            if (isWorkOrderNew(previousWorkOrderStatusId)) {
                // Only the "cancelled" spelling is matched in this list. A status stored as
                // "canceled" is not offered as a target.
                if (statusParameter.getName().equalsIgnoreCase("Cancelled".toLowerCase())) {
                    workStatusList.add(statusParameter);
                }
            }
            else if (isWorkOrderScheduled(previousWorkOrderStatusId)) {
                if (statusParameter.getName().equalsIgnoreCase("Cancelled".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("InProgress".toLowerCase())) {
                    workStatusList.add(statusParameter);
                }
            }
            else if (isWorkOrderInProgress(previousWorkOrderStatusId)) {
                if (statusParameter.getName().equalsIgnoreCase("Cancelled".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("Scheduled".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("OnHold".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("Completed".toLowerCase()) ||
                    (getConfiguration().isAdd_OnHold_Client_Status() && statusParameter.getName().equalsIgnoreCase("OnHoldClient".toLowerCase())) ||
                    (getConfiguration().isAdd_OnHold_RequireSpareparts_Status() && statusParameter.getName().equalsIgnoreCase("OnHoldRequireSpareParts".toLowerCase()))
                ) {
                  workStatusList.add(statusParameter);
                }
            }
            else if (isWorkOrderOnHold(previousWorkOrderStatusId)) {
                if (statusParameter.getName().equalsIgnoreCase("InProgress".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("Cancelled".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("Scheduled".toLowerCase()) ) {
                    workStatusList.add(statusParameter);
                }
            }
            else if (isWorkOrderCompleted(previousWorkOrderStatusId)) {
                // UnderObservation is offered after Completed only when the configuration enables
                // it. Closed is reachable only from Completed or UnderObservation.
                if (statusParameter.getName().equalsIgnoreCase("Cancelled".toLowerCase()) ||
                       (getConfiguration().isAdd_Under_Observation_Status() && statusParameter.getName().equalsIgnoreCase("UnderObservation".toLowerCase())) ||
                    statusParameter.getName().equalsIgnoreCase("Scheduled".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("Closed".toLowerCase())) {
                    workStatusList.add(statusParameter);
                }
            }
            else if (isWorkOrderUnderObservation(previousWorkOrderStatusId)) {
                if (statusParameter.getName().equalsIgnoreCase("Cancelled".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("Closed".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("Scheduled".toLowerCase())) {
                    workStatusList.add(statusParameter);
                }
            }
        }


        AdapterParameter adapter = new AdapterParameter(BaseActivity.this
                , workStatusList, listener);
        showBottomSheetDialog(getString(R.string.select_work_status), adapter, true, listener, false);
    }

    protected void showPastWorkOrderStatusList(RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener) {
        List<Parameter> pastWOStatusList = new ArrayList<>();
        List<Parameter> workStatusList = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WORK_ORDER_STATUS");

        for (Parameter statusParameter : workStatusList) {

            Log.e("PARAMS", "Id: " + statusParameter.getId() + " Name: " + statusParameter.getName() + " Group: " + statusParameter.getGroup());

            // This is a substring match, so any name containing "complete" or "close" is included.
            // For example, "Completed" and "Closed" both match, and so would "NotCompleted".
            if (statusParameter.getName().toLowerCase().contains("complete") || statusParameter.getName().toLowerCase().contains("close")) {
                pastWOStatusList.add(statusParameter);
            }
        }

        AdapterParameter adapter = new AdapterParameter(BaseActivity.this
                , pastWOStatusList, listener);
        showBottomSheetDialog(getString(R.string.select_work_status), adapter, true, listener, false);
    }

    protected void showMeterFrequencyList(RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener) {
        AdapterParameter adapter = new AdapterParameter(BaseActivity.this
                , DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WO_RECURRING_PERIOD"), listener);
        showBottomSheetDialog(getString(R.string.select_frequency), adapter, true, listener, false);
    }

    protected void showWorkRequestTypeList(RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> listener) {
        showWorkRequestTypeList(false, listener);
    }

    protected void showWorkRequestTypeList(boolean excludeAssetTransferRequest,
            RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> listener) {

        List<WorkRequestType> workRequestTypes = DatabaseManager.getInstance(BaseActivity.this)
                .getReadManager()
                .getWorkRequestTypes();

        // This is an exact, case-sensitive comparison. A type named "asset transfer request" would
        // not be filtered out.
        List<WorkRequestType> displayList = excludeAssetTransferRequest
                ? CollectionUtils.filter(workRequestTypes, workRequestType -> !"Asset Transfer Request".equals(workRequestType.getWorkRequestType()))
                : workRequestTypes;

        AdapterWorkRequestType adapter = new AdapterWorkRequestType(BaseActivity.this, displayList, listener);
        showBottomSheetDialog(getString(R.string.select_work_type), adapter, true, listener, false);
    }

    protected void showWorkOrderTypeList(boolean includeInspection, RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener) {
        List<Parameter> workTypeInspectionList = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WORK_ORDER_TYPE");
        List<Parameter> parameterList = new ArrayList<>();

        for (Parameter parameter : workTypeInspectionList) {
            // Preventative maintenance is never offered in this picker. Inspection is offered only
            // when includeInspection is true.
            if (parameter.getName().equalsIgnoreCase("preventativemaintenance")) {
                continue;
            }

            if (!includeInspection && parameter.getName().equalsIgnoreCase("inspection")) {
                continue;
            }
            parameterList.add(parameter);
        }

        AdapterParameter adapter = new AdapterParameter(BaseActivity.this, parameterList, listener);
        showBottomSheetDialog(getString(R.string.select_work_type), adapter, true, listener, false);
    }

    protected void showWorkOrderTypeEditableList(boolean includeInspection, boolean editable, RecyclerViewListener<AdapterParameterEditable.ViewHolder, Parameter> listener) {
        List<Parameter> workTypeInspectionList = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WORK_ORDER_TYPE");
        List<Parameter> parameterList = new ArrayList<>();

        for (Parameter parameter : workTypeInspectionList) {
            if (parameter.getName().equalsIgnoreCase("preventativemaintenance")) {
                continue;
            }

            if (!includeInspection && parameter.getName().equalsIgnoreCase("inspection")) {
                continue;
            }
            parameterList.add(parameter);
        }

        AdapterParameterEditable adapter = new AdapterParameterEditable(BaseActivity.this, parameterList, editable, listener);
        showBottomSheetDialog(getString(R.string.select_work_type), adapter, true, listener, false);
    }

    protected void showWorkOrderTypeEditableList(boolean includeInspection, boolean editable, String woGroup, RecyclerViewListener<AdapterParameterEditable.ViewHolder, Parameter> listener) {
        // Same filtering as above, but the parameters are first narrowed to the given work order
        // group.
        List<Parameter> workTypeInspectionList = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WORK_ORDER_TYPE", woGroup);
        List<Parameter> parameterList = new ArrayList<>();

        for (Parameter parameter : workTypeInspectionList) {
            if (parameter.getName().equalsIgnoreCase("preventativemaintenance")) {
                continue;
            }

            if (!includeInspection && parameter.getName().equalsIgnoreCase("inspection")) {
                continue;
            }
            parameterList.add(parameter);
        }

        AdapterParameterEditable adapter = new AdapterParameterEditable(BaseActivity.this, parameterList, editable, listener);
        showBottomSheetDialog(getString(R.string.select_work_type), adapter, true, listener, false);
    }

    protected void showFailureTypeList(RecyclerViewListener<AdapterFailureType.ViewHolder, FailureType> listener) {
        AdapterFailureType adapter = new AdapterFailureType(BaseActivity.this,
                DatabaseManager.getInstance(BaseActivity.this).getReadManager().getFailureTypeList(), listener);
        showBottomSheetDialog(getString(R.string.select_failure_type), adapter, true, listener, false);
    }

    public void showContractDropDown(RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> listener, List<AssetContract> contractList) {
        AdapterContract adapter = new AdapterContract(BaseActivity.this, contractList, listener);
        showBottomSheetDialog(getString(R.string.select_contract), adapter, true, listener, false);
    }

    public void showCustomDescDropDown(RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc> listener, List<BinRespWoDesc> descList) {
        AdapterWoDescription adapter = new AdapterWoDescription(BaseActivity.this, descList, listener);
        showBottomSheetDialog(getString(R.string.select_wo_description), adapter, true, listener, false);
    }

    protected void showWorkRequestPriorityList(RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener) {
        AdapterParameter adapter = new AdapterParameter(BaseActivity.this
                , DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WORK_REQUEST_PRIORITY"), listener);
        showBottomSheetDialog(getString(R.string.select_priority), adapter, true, listener, false);
    }

    protected void showWorkOrderPriorityList(RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener) {
        AdapterParameter adapter = new AdapterParameter(BaseActivity.this
                , DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WORK_ORDER_PRIORITY"), listener);
        showBottomSheetDialog(getString(R.string.select_priority), adapter, true, listener, false);
    }

    protected void showInventorySourceList(RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener) {
        AdapterParameter adapter = new AdapterParameter(BaseActivity.this
                , DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("INVENTORY_SOURCE"), listener);
        showBottomSheetDialog(getString(R.string.select_inventory_source), adapter, true, listener, false);
    }

    protected void showAssetDetailsSimple(String searchText) {

        showProgressDialog(getString(R.string.loading_assets), false);
        Aladdin.getInstance()
                .getApiController()
                .getAssetController()
                .getAssetDetailsSimple(BaseActivity.this, user.getCompanyId(), searchText, new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                    // The progress dialog is hidden in both callbacks, so it never outlives the
                    // request.
                    @Override
                    public void onSuccess(List<AssetSimpleDetails> assetsList) {
                        hideProgressDialog();

                        //Set the asset list
                        AdapterManagerAsset adapterManagerAsset = new AdapterManagerAsset(BaseActivity.this, assetsList);
                        // A null listener is passed, so this sheet only shows assets and has no
                        // selection callback.
                        showBottomSheetDialog(getString(R.string.fragment_title_assets), adapterManagerAsset, true, null, false);
                    }

                    @Override
                    public void onError(String reason) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, reason);
                    }
                });
    }

    protected void showAssets(Activity activity, AdapterAssets.AssetListener assetListener) {
        // Defaults to single pick with nothing preselected and no view-details handler.
        showAssets(activity, false, new HashMap<>(), assetListener, null);
    }

    protected void showAssets(Activity activity, boolean isMultiPick, Map<Integer, String> selectedIds, AdapterAssets.AssetListener assetListener, AdapterAssets.ViewDetailsListener viewDetailsListener) {
        showProgressDialog(getString(R.string.loading_assets), false);
        Aladdin.getInstance()
                .getApiController()
                .getAssetController()
                .getAssets(BaseActivity.this, user.getUserId(), user.getCompanyId(), new APIController.OnServerResponseListener<Boolean>() {
                    // The Boolean result is not inspected. The asset dialog opens on every success
                    // callback.
                    @Override
                    public void onSuccess(Boolean success) {
                        hideProgressDialog();
                        // Single pick is passed as the negation of multi pick, so exactly one mode
                        // is active.
                        AssetListDialog.getInstance(activity, !isMultiPick, isMultiPick, selectedIds)
                                .setAssetListener(assetListener)
                                .setViewDetailsListener(viewDetailsListener)
                                .showDialog();
                    }

                    @Override
                    public void onError(String reason) {
                        hideProgressDialog();

                        AppUtils.showToast(BaseActivity.this, reason);
                    }
                });
    }
}

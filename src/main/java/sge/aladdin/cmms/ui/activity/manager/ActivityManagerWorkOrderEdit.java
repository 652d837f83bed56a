/*
 * Lets a user view and edit one existing work order, then post the changes back to the server.
 * onCreate takes the id and number from the Intent, binds and themes the views, and wires
 * listeners. It then starts a server refresh and at once shows whatever the local database already
 * holds. Two records are read: workOrderDetail is the working copy that text watchers, pickers and
 * activity results change, and workOrderDetailOriginal supplies the status that decides whether
 * editing is allowed. Saving runs from the menu: updateWorkOrder(String) checks the fields and
 * converts the time fields, then updateWorkOrder(String, double) uploads the work order, saves the
 * contract and saves the spare parts in turn before the screen closes.
 */
package sge.aladdin.cmms.ui.activity.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoto.imagepicker.ImagePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.AssetWarranty;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetContractService;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.BinRespWoDesc;
import sge.aladdin.cmms.database.entity.realm.FailureType;
import sge.aladdin.cmms.database.entity.realm.MainInstruction;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.database.entity.realm.SimpleInteger;
import sge.aladdin.cmms.database.entity.realm.SimpleString;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.services.ApiManager;
import sge.aladdin.cmms.ui.activity.ActivityAssetsManager;
import sge.aladdin.cmms.ui.activity.ActivityWorkRequestView;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAssetContractExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAssetWarrantyExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAssets;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterContract;
import sge.aladdin.cmms.ui.adapters.AdapterFailureType;
import sge.aladdin.cmms.ui.adapters.AdapterNumbers;
import sge.aladdin.cmms.ui.adapters.AdapterParameter;
import sge.aladdin.cmms.ui.adapters.AdapterParameterEditable;
import sge.aladdin.cmms.ui.adapters.AdapterPersonnel;
import sge.aladdin.cmms.ui.adapters.AdapterSparePartSuggestions;
import sge.aladdin.cmms.ui.adapters.AdapterWoDescription;
import sge.aladdin.cmms.ui.adapters.AdapterWorkRequestType;
import sge.aladdin.cmms.ui.dialog.CancelWorkDialog;
import sge.aladdin.cmms.ui.dialog.CreateWorkTypeDialog;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.MainInstructionListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.ShareUtils;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Utils;
import sge.aladdin.cmms.utils.Validator;

/**
 * Takes on several callback roles for its own views and requests. View clicks go to onClick, the
 * date picker calls selectedDateTime, attachment taps go to onItemClick, and the work order
 * details request reports through onSuccess and onError. Image picks arrive in
 * onSingleImageSelected and onMultiImageSelected. Every other picker or request uses its own
 * listener field or an inline listener.
 */
public class ActivityManagerWorkOrderEdit extends BaseActivity implements View.OnClickListener,
        DateTimeListener, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Boolean>,
        ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {
    String TAG = ActivityManagerWorkOrderEdit.class.getSimpleName();
    private TextView workOrderNumberLabel, workRequestNumberLabel, descriptionLabel,
            problemTypeLabel, problemDescriptionLabel, dateTimeLabel, assetLabel, locationLabel,
            instructionLabel, failureTypeLabel, workTypeLabel, contractServiceTypeLabel,
            contract_label, scheduledDateLabel, priorityLabel, workStatusLabel, estimatedTimeLabel,
            estimatedTimeLabelTravel, emailLabel, personnelLabel, sparePartsLabel,
            txtFrequencyLabel;
    private TextView workOrderNumber, workRequestNumber, problemType, dateTime, asset, contract, contractServiceType,
            location, instruction, failureType, workType, priority, workStatus,
            scheduledDate, personnel, showLocation, meterReadingLabel, meterReading, meterReadingUOM, work_order_number_label_cbs, txtUOM, txtQty;
    private EditText description, problemDescription, estimatedTime, estimatedTimeTravel, email,
            spareParts, notes;

    private Button viewInstruction,updateWorkStatusCancel, viewCompletionForm, personnelView;

    private TextView alert;

    private Button workOrderHistory;

    private ImageView workTypeCreateNew;

    private View meterReadingParent;

    private LinearLayout llHours, llMinutes, llDay, llHoursTravel, llMinutesTravel, llDayTravel;
    private TextView txtHour_estimated_time, txtMin_estimated_time, txtDay_estimated_time;
    private TextView txtHour_travel_time, txtMin_travel_time, txtDay_travel_time;
    private LinearLayout llTravelUiBlock;

    private Button btn_travel_time_history;

    private int assetSubContractorServiceId = 0;

    private RecyclerView recyclerViewSpareparts;
    private LinearLayout sparePartsParent;

    private LinearLayout assetContractInformationParent;
    private TextView assetContractInformationMessage;
    private RecyclerView assetContractInformationRecyclerView;
    private LinearLayoutManager assetContractInformationLayoutManager;
    private AdapterAssetContractExtraInformation adapterAssetContractExtraInformation;
    private LinearLayout llContracts;
    /**
     * The contract last chosen, either from the contract drop-down or by matching
     * workOrderDetail's contract id in getAssetContracts. Only its id goes into the saved work
     * order, through setContractId.
     */
    private AssetContract assetContractSelected;

    private RecyclerView attachments;

    private Button addAttachments;

    private Button btnGenerateReport;

    private TextView work_order_number_cbs;

    private LinearLayoutManager layoutManager;

    private NestedScrollView scrollView;

    private RadioGroup radioGroupTaskType;
    private RadioButton radioTaskDesc, radioCompensation;
    private LinearLayout llCustomDescriptionUIBox, llWoCustomDescriptionSearch;
    private TextView txtCustomDescriptionSearch;
    /**
     * Work type used to filter the custom description options in onClick; the radio group listener
     * in findViews switches it between task description and compensation.
     */
    private int taskType = Constants.WORK_TYPE.TASK_DESCRIPTION;

    private AdapterAttachments adapterAttachments;

    private LinearLayout assetWarrantyInformationParent;
    private TextView assetWarrantyInformationMessage;
    private RecyclerView assetWarrantyInformationRecyclerView;
    private LinearLayoutManager assetWarrantyInformationLayoutManager;
    private AdapterAssetWarrantyExtraInformation adapterAssetWarrantyExtraInformation;

    private Activity mActivity;

    private Permission permission;

    /**
     * Attachment ids and file names marked for deletion. handleAttachmentItemClick and the main
     * instruction dialog add to them, and updateWorkOrder copies them into the upload. initViews
     * creates them, or clears them if they already exist.
     */
    private List<Integer> deletedFileIds;
    private List<String> deletedFileNames;

    /**
     * Server id of the work order being edited; onCreate sets it to -1 when the Intent lacks the
     * extra, and the spare part search sends 0 in that case.
     */
    private int workOrderId;

    private String workOrderNo;

    /**
     * Both come from the same database lookup, made twice. The original is used only for status
     * and completion form checks, so choosing a new status in the working copy does not change
     * what editing is allowed until the record is reloaded.
     */
    private WorkOrderDetail workOrderDetail, workOrderDetailOriginal;

    /**
     * Copies the trimmed description into the working copy after every change. This includes the
     * setText calls in updateUI and in the custom description picker, because initViews registers
     * this watcher before any data is shown. workOrderDetail must therefore be non-null whenever
     * the field changes.
     */
    private TextWatcher descriptionTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            workOrderDetail.setDescription(description.getText().toString().trim());
        }
    };

    /**
     * Picking a problem type also replaces the problem description with that type's default text.
     * The displayed type name is read back from the database by the newly stored id, not taken
     * from the tapped item.
     */
    private RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType>
            workRequestTypeRecyclerViewListener = new RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType>() {
        @Override
        public void onItemClick(int position, View view, AdapterWorkRequestType.ViewHolder viewHolder, WorkRequestType item) {
            hideBottomSheet();
            workOrderDetail.setProblemTypeId(item.getWorkRequestTypeId());
            workOrderDetail.setProblemDescription(item.getWorkRequestTypeProblemDescription());

            problemType.setText(DatabaseManager.getInstance(ActivityManagerWorkOrderEdit.this).getReadManager().getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
            // A stored value that is null or the literal text "null" shows as an empty field.
            // Setting the text also fires problemDescriptionTextWatcher, which writes the trimmed
            // text back into the working copy.
            problemDescription.setText(workOrderDetail.getProblemDescription() != null && !workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? workOrderDetail.getProblemDescription() : "");
        }
    };

    private TextWatcher problemDescriptionTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the working copy in step with the field, so updateWorkOrder sees the latest
            // text even before it copies the field again.
            workOrderDetail.setProblemDescription(problemDescription.getText().toString().trim());
        }
    };

    /**
     * Handles an asset picked from a bottom sheet list. The flow matches the asset-list branch of
     * onActivityResult: store the asset, redraw its label, reload warranty and contracts, fetch
     * its location and reload its spare parts. This path does not store latitude and longitude.
     */
    private AdapterAssets.AssetListener assetListener = new AdapterAssets.AssetListener() {
        @Override
        public void onAssetsSelected(Asset[] assets) {
            hideBottomSheet();
            // Only the first asset in the array is used, so the list must deliver at least one.
            Asset asset = assets[0];
            workOrderDetail.setAssetId(asset.getAssetId());
            workOrderDetail.setAssetName(asset.getAssetName());
            workOrderDetail.setAssetNumber(asset.getAssetNumber());

            String assetName = workOrderDetail.getAssetName();
            String assetNumber = "";
            // The server can send the text "null", so it is treated the same as a missing value
            // before the label is built.
            if (assetName == null || workOrderDetail.getAssetName().equalsIgnoreCase("null"))
                assetName = "";
            else
                assetName = workOrderDetail.getAssetName();

            if (workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null"))
                assetNumber = "";
            else
                assetNumber = workOrderDetail.getAssetNumber();

            // Builds "name [number]"; for example "Pump A" and "P-01" give "Pump A [P-01]". It
            // shows "" only when both parts are empty, and a name with no number gives "Pump A
            // []".
            ActivityManagerWorkOrderEdit.this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));

            // The tag holds the asset id for getAssetWarrantyInformation, getAssetContracts,
            // selectContractServiceType and the checks in updateWorkOrder. updateWorkOrder copies
            // it into the working copy on save.
            ActivityManagerWorkOrderEdit.this.asset.setTag(asset.getAssetId());

            // true allows getAssetContracts to show the expired contracts dialog, because the user
            // has just chosen this asset.
            getAssetWarrantyInformation(true);

            Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(ActivityManagerWorkOrderEdit.this, user.getCompanyId(), Integer.toString(asset.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                @Override
                public void onSuccess(List<AssetSimpleDetails> response) {
                    // An empty or null response leaves both the stored location and the displayed
                    // location unchanged.
                    if (response != null && response.size() > 0) {
                        AssetSimpleDetails assetSimpleDetails = response.get(0);

                        String level1Name = assetSimpleDetails.getLocationLevel1Name() == null ? "" : assetSimpleDetails.getLocationLevel1Name();
                        String level2Name = assetSimpleDetails.getLocationLevel2Name() == null ? "" : assetSimpleDetails.getLocationLevel2Name();
                        String level3Name = assetSimpleDetails.getLocationLevel3Name() == null ? "" : assetSimpleDetails.getLocationLevel3Name();
                        String level4Name = assetSimpleDetails.getLocationLevel4Name() == null ? "" : assetSimpleDetails.getLocationLevel4Name();

                        // Joins up to four location levels with " > ". Empty levels in the middle
                        // stay, as in "Site >  > Room".
                        String assetLocationHierarchy = level1Name + " > " + level2Name + " > " +
                                level3Name + " > " + level4Name;

                        // Strips separators left by empty trailing levels. Example: "Site",
                        // "Block", "", "" gives "Site > Block >  > ". After two passes this
                        // becomes "Site > Block " with a trailing space, because the last
                        // substring is not trimmed again.
                        while (assetLocationHierarchy.trim().endsWith(">")) {
                            assetLocationHierarchy = assetLocationHierarchy.trim().substring(0, assetLocationHierarchy.trim().lastIndexOf(">"));
                        }
                        workOrderDetail.setLocation(assetLocationHierarchy);
                        location.setText(assetLocationHierarchy);
                    }
                }

                @Override
                public void onError(String message) {
                    // On failure only the working copy's location is cleared; the location text
                    // view keeps whatever it showed before.
                    workOrderDetail.setLocation("");
                }
            });

            // Replaces the spare part list with the parts the server returns for the newly
            // selected asset.
            getSpareParts(workOrderDetail.getAssetId());

        }
    };

    /**
     * Stores the chosen failure type id and shows the name looked up from the database for that
     * id. The tag carries the id that updateWorkOrder reads back and checks.
     */
    private RecyclerViewListener<AdapterFailureType.ViewHolder, FailureType> failureTypeTypeRecyclerViewListener = new RecyclerViewListener<AdapterFailureType.ViewHolder, FailureType>() {
        @Override
        public void onItemClick(int position, View view, AdapterFailureType.ViewHolder viewHolder, FailureType item) {
            hideBottomSheet();
            workOrderDetail.setFailureTypeId(item.getFailureTypeId());
            FailureType failureType = DatabaseManager.getInstance(ActivityManagerWorkOrderEdit.this).getReadManager().getFailureType(workOrderDetail.getFailureTypeId());

            if (ActivityManagerWorkOrderEdit.this.failureType != null)
                ActivityManagerWorkOrderEdit.this.failureType.setText(failureType.getFailureType());

            ActivityManagerWorkOrderEdit.this.failureType.setTag(item.getFailureTypeId());
        }
    };


    /**
     * One listener serves all three actions on a work type row, told apart by the view id. The
     * delete icon asks for confirmation and deletes the type, the edit icon opens
     * CreateWorkTypeDialog with the type's id and name, and any other tap selects the type for
     * this work order.
     */
    private RecyclerViewListener<AdapterParameterEditable.ViewHolder, Parameter> workOrderTypeRecyclerViewListener = new RecyclerViewListener<AdapterParameterEditable.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View view, AdapterParameterEditable.ViewHolder viewHolder, final Parameter item) {
            // The bottom sheet is closed before every branch, which is why cancelling the delete
            // confirmation has to reopen the list.
            hideBottomSheet();
            switch (view.getId()) {
                case R.id.parameter_delete:
                    new AlertDialog.Builder(ActivityManagerWorkOrderEdit.this).setMessage("Remove \"" + item.getName() + "\" from list of Work Types?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // The server delete runs only after the user confirms with "Yes".
                            Aladdin.getInstance().getApiController().getMiscellaneousController().deleteWorkOrderType(ActivityManagerWorkOrderEdit.this, item.getId(), new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    // After the server delete, the local record is removed and the
                                    // work type list is fetched again so later pickers show the
                                    // current set.
                                    DatabaseManager.getInstance(ActivityManagerWorkOrderEdit.this).getWriteManager().delete(item);
                                    Aladdin.getInstance().getApiController().getMiscellaneousController().getWorkOrderType(ActivityManagerWorkOrderEdit.this, user.getCompanyId(), null);
                                }

                                @Override
                                public void onError(String message) {
                                    // The local record is removed and the list fetched again on
                                    // failure as well; the server's message is shown in a toast.
                                    DatabaseManager.getInstance(ActivityManagerWorkOrderEdit.this).getWriteManager().delete(item);
                                    AppUtils.showToast(ActivityManagerWorkOrderEdit.this, message);
                                    Aladdin.getInstance().getApiController().getMiscellaneousController().getWorkOrderType(ActivityManagerWorkOrderEdit.this, user.getCompanyId(), null);
                                }
                            });
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Reopens the work type list with the same inspection and edit-icon
                            // flags that onClick uses, but through the three-argument overload.
                            showWorkOrderTypeEditableList(getConfiguration().isInspectionWorkOrder() || getConfiguration().isInspectionPreInspectionWorkOrder() || getConfiguration().isInspectionPostInspectionWorkOrder(), getConfiguration().isCanCreateWorkOrderTypes(), workOrderTypeRecyclerViewListener);
                        }
                    }).show();
                    break;
                case R.id.parameter_edit:
                    // Passing the existing id and name opens the dialog to edit this type. The
                    // create-new button passes id 0 and an empty name instead.
                    CreateWorkTypeDialog.getInstance(ActivityManagerWorkOrderEdit.this).showDialog(
                            user.getUserId(), user.getCompanyId(), item.getId(), item.getName());
                    break;
                default:
                    // A plain row tap sets the work type id and shows the type name read back from
                    // the WORK_ORDER_TYPE parameters. The tag repeats the id for the check in
                    // updateWorkOrder.
                    workOrderDetail.setWorkTypeId(item.getId());
                    workType.setText(DatabaseManager.getInstance(ActivityManagerWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_TYPE", workOrderDetail.getWorkTypeId()).getName());
                    workType.setTag(item.getId());
                    break;
            }
        }
    };

    private TextView txtFrequency;

    /**
     * The adapter sends the full personnel list in item[0] and the selected ids in item[1]. The
     * stored personnel ids and names are reset, then rebuilt in the order of the selected ids,
     * each matched against the list.
     */
    private RecyclerViewListener<AdapterPersonnel.ViewHolder, Object[]> personnelRecyclerViewListener = new RecyclerViewListener<AdapterPersonnel.ViewHolder, Object[]>() {
        @Override
        public void onItemClick(int position, View view, AdapterPersonnel.ViewHolder viewHolder, Object[] item) {
            hideBottomSheet();
            List<Personnel> personnelList = (List<Personnel>) item[0];
            List<Integer> personnelIds = (List<Integer>) item[1];

            workOrderDetail.initPersonnelIds();
            workOrderDetail.initPersonnelNames();
            workOrderDetail.initPersonnels();

            // Each selected id adds the first matching person's id and name. An id with no match
            // in the list adds nothing.
            for (int id : personnelIds) {
                for (Personnel personnel : personnelList) {
                    if (personnel.getPersonnelId() == id) {
                        workOrderDetail.addPersonnelId(personnel.getPersonnelId());
                        workOrderDetail.addPersonnelName(personnel.getPersonnelName());
                        break;
                    }
                }
            }
            // Builds a bullet list, one name per line; for "Ann" and "Bo" it gives "•  Ann\n•
            // Bo\n", and trim drops the last newline. An empty selection shows an empty field.
            String personnelName = "";
            if (workOrderDetail.getPersonnelListNames() != null)
                for (SimpleString simpleString : workOrderDetail.getPersonnelListNames())
                    personnelName += "•  " + simpleString.getString() + "\n";

            personnel.setText(personnelName.trim());
        }
    };

    /**
     * Stores the chosen priority id and shows its name as read back from the WORK_ORDER_PRIORITY
     * parameters.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workPriorityRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View view, AdapterParameter.ViewHolder viewHolder, Parameter item) {
            hideBottomSheet();
            workOrderDetail.setPriorityId(item.getId());
            priority.setText(DatabaseManager.getInstance(ActivityManagerWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_PRIORITY", workOrderDetail.getPriorityId()).getName());
            priority.setTag(item.getId());
        }
    };

    /**
     * Changes only the working copy's status. Editability still follows workOrderDetailOriginal
     * until the record is reloaded.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workStatusRecyclerViewListener = new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View view, AdapterParameter.ViewHolder viewHolder, Parameter item) {
            hideBottomSheet();
            workOrderDetail.setWorkStatusId(item.getId());
            workStatus.setText(DatabaseManager.getInstance(ActivityManagerWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId()).getName());
        }
    };

    private TextWatcher estimatedTimeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            workOrderDetail.setEstimatedTime(estimatedTime.getText().toString().trim());
        }
    };

    private TextWatcher emailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors the trimmed email into the working copy on every change, including the
            // setText in updateUI.
            workOrderDetail.setEmail(email.getText().toString().trim());
        }
    };

    private TextWatcher notesTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors the trimmed notes into the working copy on every change, including the
            // setText in updateUI.
            workOrderDetail.setNotes(notes.getText().toString().trim());
        }
    };

    /**
     * Stores the tapped contract both as the selection and as the working copy's contract id.
     * After the work order upload succeeds, updateWorkOrder saves that id against the work
     * request.
     */
    private RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> contractRecyclerViewListener = new RecyclerViewListener<AdapterContract.ViewHolder, AssetContract>() {
        @Override
        public void onItemClick(int position, View view, AdapterContract.ViewHolder viewHolder, AssetContract item) {
            hideBottomSheet();
            assetContractSelected = item;
            workOrderDetail.setContractId(item.getContractId());
            contract.setText(item.getTitle());
        }
    };

    /**
     * binRespWoDesc is the description option last picked. listWoDescTemp caches every option
     * fetched from the server, and listWoDesc is the part of that cache whose type of work matches
     * taskType, as shown in the drop-down.
     */
    private BinRespWoDesc binRespWoDesc = null;
    private List<BinRespWoDesc> listWoDescTemp = new ArrayList<>();
    private List<BinRespWoDesc> listWoDesc = new ArrayList<>();

    /**
     * Fills the description, unit and quantity boxes from the picked option, using " - " for any
     * missing value. It then composes the full description from the desc_format string with those
     * three values in order.
     */
    private RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc> descRecyclerViewListener = new RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc>() {
        @Override
        public void onItemClick(int position, View view, AdapterWoDescription.ViewHolder viewHolder, BinRespWoDesc item) {
            hideBottomSheet();
            binRespWoDesc = item;
            txtCustomDescriptionSearch.setText(Validator.isNullEmpty(item.getDescription()) ? " - " : item.getDescription());
            txtUOM.setText(Validator.isNullEmpty(item.getUom()) ? " - " : item.getUom());
            txtQty.setText(!Validator.isNullEmpty(item.getQuantity()) ? item.getQuantity() : " - ");
            // Setting the description fires descriptionTextWatcher, so the composed text also
            // lands in the working copy.
            description.setText(String.format(getString(R.string.desc_format),
                    txtCustomDescriptionSearch.getText().toString().trim(),
                    txtUOM.getText().toString().trim(),
                    txtQty.getText().toString().trim()));
        }
    };

    /**
     * Name of the generated service report. It stays null or empty until the server returns one;
     * after that, later taps on the report button skip the request and go straight to
     * performReport.
     */
    private String mAzureFileName;

    /**
     * The order of calls matters. findViews must run before setDynamicUi and initViews because
     * both use the bound fields. initViews registers the text watchers before any data is shown.
     * The database read fills the screen at once, while the server request started just before it
     * refreshes the screen again when it succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_work_order_edit);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);

        mActivity = this;
        // Permission for the work order tab. A null permission is treated everywhere as no right
        // to modify.
        permission = getPermission("WorkOrderTab");

        workOrderId = getIntent().getIntExtra("extra_work_order_id", -1);
        workOrderNo = getIntent().getStringExtra("extra_work_order_number");

        // Without a work order number, a fixed title is shown.
        setToolbarTitle(workOrderNo == null ? "Work Order Details" : workOrderNo);

        findViews();
        setDynamicUi();
        initViews();

        loadWorkOrderDetails();
        getWorkOrderDetailsFromDB();

        // Opening the work order marks its notification as read in the local database.
        DatabaseManager.getInstance(this).getWriteManager().markNotificationAsRead(workOrderId, workOrderNo,null);

        sendAnalyticsHit("Work Order Edit");
    }

    /**
     * Applies the colours stored in Preferences: the label colour to every caption, the edit-text
     * background to every value field, and button and radio colours to buttons and radios. Every
     * field it touches must already be bound by findViews.
     */
    private void setDynamicUi() {
        workOrderNumberLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        workRequestNumberLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView)findViewById(R.id.txtTypeOfWork_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));

        radioTaskDesc.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        radioCompensation.setTextColor(Preferences.getInstance(this).getLabelColor(this));

        ((TextView)findViewById(R.id.txtCustomDescription_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView)findViewById(R.id.txtUOM_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView)findViewById(R.id.txtQty_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));

        work_order_number_label_cbs.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        descriptionLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        problemTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        problemDescriptionLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        dateTimeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        assetLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        locationLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        instructionLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        failureTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        workTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        contract_label.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        contractServiceTypeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        scheduledDateLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        personnelLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        priorityLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView)findViewById(R.id.work_status_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        estimatedTimeLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        estimatedTimeLabelTravel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView)findViewById(R.id.txtAttachmentLabel)).setTextColor(Preferences.getInstance(this).getLabelColor(this));
        emailLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        sparePartsLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        txtFrequencyLabel.setTextColor(Preferences.getInstance(this).getLabelColor(this));
        ((TextView)findViewById(R.id.txtNotes_label)).setTextColor(Preferences.getInstance(this).getLabelColor(this));

        // Constants.setEditTextDrawableBg gives each value field, editable or not, the same themed
        // background.
        Constants.setEditTextDrawableBg(this,workOrderNumber);
        Constants.setEditTextDrawableBg(this,workRequestNumber);
        Constants.setEditTextDrawableBg(this,work_order_number_cbs);
        Constants.setEditTextDrawableBg(this,txtCustomDescriptionSearch);
        Constants.setEditTextDrawableBg(this,txtUOM);
        Constants.setEditTextDrawableBg(this,txtQty);
        Constants.setEditTextDrawableBg(this,description);
        Constants.setEditTextDrawableBg(this,problemType);
        Constants.setEditTextDrawableBg(this,problemDescription);
        Constants.setEditTextDrawableBg(this,dateTime);
        Constants.setEditTextDrawableBg(this,asset);
        Constants.setEditTextDrawableBg(this,location);
        Constants.setEditTextDrawableBg(this,instruction);
        Constants.setEditTextDrawableBg(this,failureType);
        Constants.setEditTextDrawableBg(this,workType);
        Constants.setEditTextDrawableBg(this,contractServiceType);
        Constants.setEditTextDrawableBg(this,contract);
        Constants.setEditTextDrawableBg(this,scheduledDate);
        Constants.setEditTextDrawableBg(this,personnel);
        Constants.setEditTextDrawableBg(this,priority);
        Constants.setEditTextDrawableBg(this,workStatus);
        Constants.setEditTextDrawableBg(this,txtHour_estimated_time);
        Constants.setEditTextDrawableBg(this,txtMin_estimated_time);
        Constants.setEditTextDrawableBg(this,txtHour_travel_time);
        Constants.setEditTextDrawableBg(this,txtMin_travel_time);
        Constants.setEditTextDrawableBg(this,email);
        Constants.setEditTextDrawableBg(this,spareParts);
        Constants.setEditTextDrawableBg(this,txtFrequency);
        Constants.setEditTextDrawableBg(this,notes);

        // Only index 1 of the returned colour list is used for value text here, so the list needs
        // at least two entries.
        ArrayList<Integer> colorArray= Preferences.getInstance(this).getEditTextColor(ActivityManagerWorkOrderEdit.this);

        workOrderNumber.setTextColor(colorArray.get(1));
        workRequestNumber.setTextColor(colorArray.get(1));
        txtCustomDescriptionSearch.setTextColor(colorArray.get(1));
        txtUOM.setTextColor(colorArray.get(1));
        txtQty.setTextColor(colorArray.get(1));
        work_order_number_cbs.setTextColor(colorArray.get(1));
        description.setTextColor(colorArray.get(1));
        problemType.setTextColor(colorArray.get(1));
        problemDescription.setTextColor(colorArray.get(1));
        dateTime.setTextColor(colorArray.get(1));
        asset.setTextColor(colorArray.get(1));
        location.setTextColor(colorArray.get(1));
        instruction.setTextColor(colorArray.get(1));
        failureType.setTextColor(colorArray.get(1));
        workType.setTextColor(colorArray.get(1));
        contractServiceType.setTextColor(colorArray.get(1));
        contract.setTextColor(colorArray.get(1));
        scheduledDate.setTextColor(colorArray.get(1));
        personnel.setTextColor(colorArray.get(1));
        priority.setTextColor(colorArray.get(1));
        workStatus.setTextColor(colorArray.get(1));
        txtHour_estimated_time.setTextColor(colorArray.get(1));
        txtHour_travel_time.setTextColor(colorArray.get(1));
        txtMin_estimated_time.setTextColor(colorArray.get(1));
        txtMin_travel_time.setTextColor(colorArray.get(1));
        email.setTextColor(colorArray.get(1));
        spareParts.setTextColor(colorArray.get(1));
        txtFrequency.setTextColor(colorArray.get(1));
        notes.setTextColor(colorArray.get(1));

        // Buttons get a background tint and a text colour. The two radios get a button tint
        // further down.
        viewInstruction.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        viewInstruction.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        personnelView.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        personnelView.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        addAttachments.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        addAttachments.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        viewCompletionForm.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        viewCompletionForm.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        btnGenerateReport.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        btnGenerateReport.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        btn_travel_time_history.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        btn_travel_time_history.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
        workOrderHistory.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this)));
        workOrderHistory.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));

        radioTaskDesc.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(this).getRadioButtonColor(this)));
        radioCompensation.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(this).getRadioButtonColor(this)));
    }

    /**
     * Binds every view field and attaches the picker listeners for the day, hour and minute fields
     * and the task type radio group. The custom description block is shown or hidden here, once,
     * from the configuration.
     */
    private void findViews() {
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);

        alert = findViewById(R.id.alert);
        btnGenerateReport = findViewById(R.id.btn_generate_report);
        btn_travel_time_history = findViewById(R.id.btn_travel_time_history);

        workOrderNumberLabel = (TextView) findViewById(R.id.work_order_number_label);
        workOrderNumber = (TextView) findViewById(R.id.work_order_number);

        work_order_number_label_cbs = (TextView) findViewById(R.id.work_order_number_label_cbs);
        work_order_number_cbs = (TextView) findViewById(R.id.work_order_number_cbs);

        workRequestNumberLabel = (TextView) findViewById(R.id.work_request_number_label);
        workRequestNumber = (TextView) findViewById(R.id.work_request_number);

        radioGroupTaskType = findViewById(R.id.radioGroupTaskType);
        radioTaskDesc = findViewById(R.id.radioTaskDesc);
        radioCompensation = findViewById(R.id.radioTaskCompensation);

        llCustomDescriptionUIBox = findViewById(R.id.llCustomDescriptionUIBox);
        // Shown only when the configuration enables work order custom descriptions; this is not
        // re-checked later.
        llCustomDescriptionUIBox.setVisibility(getConfiguration().isEnable_WorkOrder_Customization_Description() ? View.VISIBLE : View.GONE);
        llWoCustomDescriptionSearch = findViewById(R.id.llWoCustomDescriptionSearch);
        txtCustomDescriptionSearch = findViewById(R.id.txtCustomDescriptionSearch);
        txtUOM = (TextView) findViewById(R.id.txtUOM);
        txtQty = (TextView) findViewById(R.id.txtQty);

        descriptionLabel = (TextView) findViewById(R.id.description_label);
        description = (EditText) findViewById(R.id.description);

        problemTypeLabel = (TextView) findViewById(R.id.problem_type_label);
        problemType = (TextView) findViewById(R.id.problem_type);

        problemDescriptionLabel = (TextView) findViewById(R.id.problem_description_label);
        problemDescription = (EditText) findViewById(R.id.problem_description);

        txtFrequencyLabel = (TextView) findViewById(R.id.txtFrequencyLabel);
        txtFrequency = (TextView) findViewById(R.id.txtFrequency);

        dateTimeLabel = (TextView) findViewById(R.id.date_time_label);
        dateTime = (TextView) findViewById(R.id.date_time);


        assetLabel = (TextView) findViewById(R.id.asset_label);
        asset = (TextView) findViewById(R.id.asset);

        llContracts = findViewById(R.id.llContracts);
        contract_label = (TextView) findViewById(R.id.contract_label);
        contract = (TextView) findViewById(R.id.contract);

        assetWarrantyInformationParent = (LinearLayout) findViewById(R.id.asset_warranty_information);
        assetWarrantyInformationMessage = (TextView) findViewById(R.id.asset_warranty_information_message);
        assetWarrantyInformationRecyclerView = (RecyclerView) findViewById(R.id.asset_warranty_information_recyclerview);

        assetContractInformationParent = findViewById(R.id.asset_contract_information);
        assetContractInformationMessage = findViewById(R.id.asset_contract_information_message);
        assetContractInformationRecyclerView = findViewById(R.id.asset_contract_information_recyclerview);

        locationLabel = (TextView) findViewById(R.id.location_label);
        location = (TextView) findViewById(R.id.location);
        showLocation = (TextView) findViewById(R.id.show_location_on_map);

        meterReadingLabel = (TextView) findViewById(R.id.meter_reading_label);
        meterReadingParent = findViewById(R.id.meter_reading_parent);
        meterReading = (TextView) findViewById(R.id.meter_reading);
        meterReadingUOM = (TextView) findViewById(R.id.meter_reading_uom);

        instructionLabel = (TextView) findViewById(R.id.instruction_label);
        instruction = (TextView) findViewById(R.id.instruction);
        viewInstruction = (Button) findViewById(R.id.view_instruction);

        failureTypeLabel = (TextView) findViewById(R.id.failure_type_label);
        failureType = (TextView) findViewById(R.id.failure_type);

        workTypeLabel = findViewById(R.id.work_type_label);
        workType = (TextView) findViewById(R.id.work_type);
        workTypeCreateNew = findViewById(R.id.work_type_create_new);

        contractServiceTypeLabel = (TextView) findViewById(R.id.contract_service_type_label);
        contractServiceType = (TextView) findViewById(R.id.contract_service_type);

        scheduledDateLabel = (TextView) findViewById(R.id.scheduled_date_label);
        scheduledDate = (TextView) findViewById(R.id.scheduled_date);

        personnelLabel = (TextView) findViewById(R.id.personnel_label);
        personnel = (TextView) findViewById(R.id.personnel);
        personnelView = (Button) findViewById(R.id.view_personnel);

        priorityLabel = findViewById(R.id.priority_label);
        priority = findViewById(R.id.priority);

        workStatusLabel = (TextView) findViewById(R.id.work_status_label);
        workStatus = (TextView) findViewById(R.id.work_status);
        updateWorkStatusCancel = (Button) findViewById(R.id.update_work_status_cancel);
        viewCompletionForm = (Button) findViewById(R.id.completion_form);

        estimatedTimeLabel = (TextView) findViewById(R.id.estimated_time_label);
        estimatedTime = (EditText) findViewById(R.id.estimated_time);

        llDay = findViewById(R.id.llDay);
        llHours = findViewById(R.id.llHours);
        llMinutes = findViewById(R.id.llMinutes);

        txtDay_estimated_time = findViewById(R.id.txtDay_estimated_time);
        txtHour_estimated_time = findViewById(R.id.txtHour_estimated_time);
        txtMin_estimated_time = findViewById(R.id.txtMin_estimated_time);

        llTravelUiBlock = findViewById(R.id.llTravelUiBlock);

        estimatedTimeLabelTravel = (TextView) findViewById(R.id.estimated_time_label_travel);
        estimatedTimeTravel = (EditText) findViewById(R.id.estimated_time_travel);

        llDayTravel = findViewById(R.id.llDayTravel);
        llHoursTravel = findViewById(R.id.llHoursTravel);
        llMinutesTravel = findViewById(R.id.llMinutesTravel);

        txtDay_travel_time = findViewById(R.id.txtDay_travel_time);
        txtHour_travel_time = findViewById(R.id.txtHour_travel_time);
        txtMin_travel_time = findViewById(R.id.txtMin_travel_time);

        // Each time field opens a number list. 3 is passed for the day fields, 2 for hours and 1
        // for minutes. The chosen string is placed directly in the field, and updateWorkOrder
        // later parses it as an integer.
        txtDay_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(3, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder viewHolder, String item) {
                        hideBottomSheet();
                        txtDay_estimated_time.setText(item);
                    }
                });
            }
        });
        // The travel day field uses the same number list as the estimated day field but writes to
        // its own field.
        txtDay_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(3, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder viewHolder, String item) {
                        hideBottomSheet();
                        txtDay_travel_time.setText(item);
                    }
                });

            }
        });

        // Opens the hour number list for the estimated time.
        txtHour_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(2, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder viewHolder, String item) {
                        hideBottomSheet();
                        txtHour_estimated_time.setText(item);
                    }
                });
            }
        });
        // Opens the hour number list for the travel time.
        txtHour_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(2, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder viewHolder, String item) {
                        hideBottomSheet();
                        txtHour_travel_time.setText(item);
                    }
                });

            }
        });

        // Opens the minute number list for the estimated time.
        txtMin_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(1, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder viewHolder, String item) {
                        hideBottomSheet();
                        txtMin_estimated_time.setText(item);
                    }
                });
            }
        });

        // Opens the minute number list for the travel time.
        txtMin_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEstimatedTimeBlock(1, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder viewHolder, String item) {
                        hideBottomSheet();
                        txtMin_travel_time.setText(item);
                    }
                });

            }
        });

        // Works out the task type from the checked button's label. A label equal to the
        // task_description string means task description, and any other checked button means
        // compensation. The type filters the custom description options.
        radioGroupTaskType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // If the group's selection is cleared, checkedId is -1 and findViewById returns
                // null. The exception that follows is caught and printed, and taskType keeps its
                // value.
                try {
                    RadioButton radio = group.findViewById(checkedId);
                    if(radio.isChecked()){
                        if(radio.getText().toString().trim().equalsIgnoreCase(getString(R.string.task_description))){
                            taskType = Constants.WORK_TYPE.TASK_DESCRIPTION;
                        }else{
                            taskType = Constants.WORK_TYPE.TASK_COMPENSATION;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        email = (EditText) findViewById(R.id.email);

        notes = (EditText) findViewById(R.id.notes);

        workOrderHistory = (Button) findViewById(R.id.work_order_history);

        sparePartsLabel = (TextView) findViewById(R.id.spare_parts_label);
        spareParts = (EditText) findViewById(R.id.spare_parts);
        recyclerViewSpareparts = findViewById(R.id.recyclerViewSpareparts);
        sparePartsParent = findViewById(R.id.spare_part_parent);

        emailLabel = (TextView) findViewById(R.id.email_label);
        email = (EditText) findViewById(R.id.email);

        attachments = (RecyclerView) findViewById(R.id.recycler_view);
        addAttachments = (Button) findViewById(R.id.add_attachments);


    }

    /**
     * Builds everything that does not depend on the loaded work order. It marks mandatory labels,
     * registers click listeners and text watchers, builds the warranty, contract and spare part
     * lists, sets the enabled state from permission, and wires the report and travel history
     * buttons.
     */
    private void initViews() {
        // Existing lists are cleared rather than replaced, so any code that already holds them
        // keeps a valid reference.
        if (deletedFileIds == null) deletedFileIds = new ArrayList<>();
        else deletedFileIds.clear();

        if (deletedFileNames == null) deletedFileNames = new ArrayList<>();
        else deletedFileNames.clear();

        // Adds the mandatory marker to the captions for fields updateWorkOrder always requires:
        // number, description, problem description, date, asset, work type and status.
        workOrderNumberLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_number_label)));
        descriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_description_label)));
        problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_problem_description_label)));
        dateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_date_time_label)));
        assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_asset_label)));
        workTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_work_type_label)));
        // The failure type caption is marked mandatory only when the configuration requires it.
        // Otherwise any "*" in the string resource is removed.
        if (getConfiguration().isFailureTypeWorkOrderMandatory())
            failureTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_failure_type_label)));
        else
            failureTypeLabel.setText(getString(R.string.wo_failure_type_label).replace("*", ""));
        // The same setting makes both the scheduled date and the personnel mandatory, in line with
        // the paired checks in updateWorkOrder.
        if (getConfiguration().isWorkOrderPersonnelIsMandatory()) {
            scheduledDateLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_schedule_date_label)));
            personnelLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_personnel_label)));
        } else {
            scheduledDateLabel.setText(getString(R.string.wo_schedule_date_label).replace("*", ""));
            personnelLabel.setText(getString(R.string.wo_personnel_label).replace("*", ""));
        }
        workStatusLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_status_label)));


        description.addTextChangedListener(descriptionTextWatcher);

        problemType.setOnClickListener(this);

        problemDescription.addTextChangedListener(problemDescriptionTextWatcher);

        asset.setOnClickListener(this);

        setContractLabelText(isContractDropDownEnabled());
        contract.setOnClickListener(this);

        llWoCustomDescriptionSearch.setOnClickListener(this);

        // The warranty and contract lists start with null data; getAssetWarrantyInformation and
        // getAssetContracts fill them once an asset is known.
        assetWarrantyInformationLayoutManager = new LinearLayoutManager(this);
        assetWarrantyInformationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        assetWarrantyInformationRecyclerView.setLayoutManager(assetWarrantyInformationLayoutManager);
        assetWarrantyInformationRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
        adapterAssetWarrantyExtraInformation = new AdapterAssetWarrantyExtraInformation(this, null);
        assetWarrantyInformationRecyclerView.setAdapter(adapterAssetWarrantyExtraInformation);

        assetContractInformationLayoutManager = new LinearLayoutManager(this);
        assetContractInformationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        assetContractInformationRecyclerView.setLayoutManager(assetContractInformationLayoutManager);
        assetContractInformationRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
        adapterAssetContractExtraInformation = new AdapterAssetContractExtraInformation(this, null);
        assetContractInformationRecyclerView.setAdapter(adapterAssetContractExtraInformation);

        // The meter reading row starts hidden, and updateUI shows it only when the work order
        // carries a reading.
        meterReadingLabel.setVisibility(View.GONE);
        meterReadingParent.setVisibility(View.GONE);
        // The work request number works as a link to the work request. onClick handles it before
        // the permission check, so even users without modify rights can follow it.
        workRequestNumber.setEnabled(true);
        workRequestNumber.setOnClickListener(this);

        instruction.setOnClickListener(this);
        viewInstruction.setOnClickListener(this);

        failureType.setOnClickListener(this);

        workType.setOnClickListener(this);
        // The create-new icon is shown only when the configuration allows creating work order
        // types.
        workTypeCreateNew.setVisibility(getConfiguration().isCanCreateWorkOrderTypes() ? View.VISIBLE : View.GONE);
        workTypeCreateNew.setOnClickListener(this);

        // The contract service type row is shown only with contract management enabled. updateUI
        // and updateWorkOrder check the same flag.
        if (isContractManagementEnabled()) {
            contractServiceTypeLabel.setVisibility(View.VISIBLE);
            contractServiceType.setVisibility(View.VISIBLE);
        } else {
            contractServiceTypeLabel.setVisibility(View.GONE);
            contractServiceType.setVisibility(View.GONE);
        }

        contractServiceType.setOnClickListener(this);

        scheduledDate.setOnClickListener(this);

        personnel.setOnClickListener(this);
        personnelView.setOnClickListener(this);

        priority.setOnClickListener(this);

        workStatus.setOnClickListener(this);
        updateWorkStatusCancel.setOnClickListener(this);

        attachments.setOnClickListener(this);
        addAttachments.setOnClickListener(this);

        email.addTextChangedListener(emailTextWatcher);

        notes.addTextChangedListener(notesTextWatcher);

        workOrderHistory.setOnClickListener(this);

        spareParts.setOnClickListener(this);

        // Every keystroke in the spare part box starts a server search. Clearing the box,
        // including the setText("") after a pick, hides the suggestion list.
        spareParts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!spareParts.getText().toString().trim().isEmpty()) {
                    getSpareParts(spareParts.getText().toString().trim());
                } else {
                    setSparePartAutoListUi(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapter keeps sparePartAutoCompleteList as its data. Search results are therefore
        // written into this same list in place before notifyDataSetChanged, rather than replacing
        // it.
        sparePartList = new ArrayList<>();
        sparePartAutoCompleteList = new ArrayList<>();
        layoutManagerSpareparts = new LinearLayoutManager(this);
        layoutManagerSpareparts.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSpareparts.setLayoutManager(layoutManagerSpareparts);

        // Adds the suggestion at the tapped position to the parts being saved, then clears the
        // search box, hides the keyboard and redraws the chosen parts. A position beyond the list
        // adds nothing, and picking a part already listed adds another entry.
        sparePartsAdapter = new AdapterSparePartSuggestions(this, sparePartAutoCompleteList, new RecyclerViewListener<AdapterSparePartSuggestions.ViewHolder, WorkOrderSparePart>() {
            @Override
            public void onItemClick(int position, View view, AdapterSparePartSuggestions.ViewHolder viewHolder, WorkOrderSparePart item) {
                setSparePartAutoListUi(false);

                if (sparePartList == null) {
                    sparePartList = new ArrayList<>();
                }
                WorkOrderSparePart workOrderSparePart = null;
                if (sparePartAutoCompleteList != null && sparePartAutoCompleteList.size() > position) {
                    workOrderSparePart = sparePartAutoCompleteList.get(position);
                }
                if (workOrderSparePart != null) {
                    sparePartList.add(workOrderSparePart);
                    spareParts.setText("");
                    hideKeyboard();
                    populateSpareParts(sparePartList, sparePartsParent, permission);
                }
            }
        });

        recyclerViewSpareparts.setAdapter(sparePartsAdapter);


        // Sets the enabled state from permission alone until data arrives; setViewState later also
        // takes the work order status into account.
        description.setEnabled(permission != null && permission.isModify());
        problemDescription.setEnabled(permission != null && permission.isModify());
        email.setEnabled(permission != null && permission.isModify());
        notes.setEnabled(permission != null && permission.isModify());
        spareParts.setEnabled(permission != null && permission.isModify());

        btn_travel_time_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTravelWorkOrderHistory(workOrderId);
            }
        });

        // Shares the service report as a PDF. The first tap asks the server for the report name;
        // an empty name ends with a toast. If the file is already on the device it is shared at
        // once, otherwise it is downloaded first. Once a name is known, later taps call
        // performReport directly.
        btnGenerateReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Validator.isNullEmpty(mAzureFileName)) {
                    showProgressDialog(getString(R.string.progressing), false);
                    Aladdin.getInstance().getApiController().getWorkOrderController()
                            .getWorkOrderServiceReport(mActivity, workOrderId, user.getUserId(), new APIController.OnServerResponseListener<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    mAzureFileName = response;
                                    if (Validator.isNullEmpty(mAzureFileName)) {
                                        hideProgressDialog();
                                        AppUtils.showToast(mActivity, "No Name Report Available");
                                    } else {
                                        // Reports are stored under "report-attachment" for this
                                        // work order, so a file already downloaded is found again
                                        // without a network call.
                                        File file = FileUtils.getAttachmentFile(mActivity, "report-attachment", workOrderId, mAzureFileName);
                                        if (file.exists()) {
                                            hideProgressDialog();
                                            ShareUtils.sharePdf(mActivity, file, file.getName());
                                        } else {
                                            Aladdin.getInstance().getApiController().getAttachmentController().downloadReport(mActivity, "report-attachment", workOrderId, mAzureFileName, new APIController.OnServerResponseListener<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean response) {
                                                    hideProgressDialog();
                                                    // After a successful download, performReport checks
                                                    // again that the file exists before sharing it.
                                                    if (response) {
                                                        performReport();
                                                    } else {
                                                        AppUtils.showSnackBarMessage(mActivity, btnGenerateReport, getString(R.string.failed_to_load_generate_report));
                                                    }
                                                }

                                                @Override
                                                public void onError(String message) {
                                                    hideProgressDialog();
                                                    AppUtils.showSnackBarMessage(mActivity, btnGenerateReport, message);
                                                }
                                            });
                                        }

                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    hideProgressDialog();
                                    AppUtils.showToast(mActivity, message);
                                }
                            });
                } else {
                    performReport();
                }
            }
        });
    }

    /**
     * Shares the cached report file if it exists; otherwise shows the failed-to-load message, for
     * example when the file has been removed since it was downloaded.
     */
    private void performReport() {
        File file = FileUtils.getAttachmentFile(mActivity, "report-attachment", workOrderId, mAzureFileName);
        if (file.exists()) {
            ShareUtils.sharePdf(mActivity, file, file.getName());
        } else {
            AppUtils.showSnackBarMessage(mActivity, btnGenerateReport, getString(R.string.failed_to_load_generate_report));
        }
    }

    /**
     * The activity is its own listener for this request. onSuccess re-reads the work order from
     * the database and redraws, and onError shows the message. Both close the progress dialog
     * opened here.
     */
    private void loadWorkOrderDetails() {
        showProgressDialog(getString(R.string.loading_work_order_details), false);
        Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderDetails(this, user.getCompanyId(), workOrderId, this);
    }

    /**
     * Reads the work order from the local database and redraws it. It runs once at startup and
     * again after each successful server refresh.
     */
    private void getWorkOrderDetailsFromDB() {
        workOrderDetailOriginal = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(workOrderId);

        workOrderDetail = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(workOrderId);

        if (workOrderDetail != null) {
            // Loads the saved spare parts for this work order and asset. The third argument is
            // "Scheduled" when a scheduled date exists and the text "null" otherwise. A failure
            // leaves an empty list, which is then drawn.
            Aladdin.getInstance().getApiController().getWorkOrderController()
                    .getWorkOrderSpareParts(this, workOrderDetail.getWorkOrderId(), workOrderDetail.getAssetId(),
                            workOrderDetail.getScheduledDate() == null || workOrderDetail.getScheduledDate().isEmpty() ? "null" : "Scheduled",
                            new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                                @Override
                                public void onSuccess(List<WorkOrderSparePart> response) {
                                    if (sparePartList == null) {
                                        sparePartList = new ArrayList<>();
                                    } else {
                                        sparePartList.clear();
                                    }

                                    sparePartList.addAll(response);
                                    populateSpareParts(sparePartList, sparePartsParent, permission);
                                }

                                @Override
                                public void onError(String message) {
                                    if (sparePartList == null) {
                                        sparePartList = new ArrayList<>();
                                    } else {
                                        sparePartList.clear();
                                    }

                                    populateSpareParts(sparePartList, sparePartsParent, permission);
                                }
                            });
        }
        // Also runs when the record is missing; updateUI then only refreshes the menu and the
        // permission alert.
        updateUI();
    }

    /**
     * Copies every value from the working copy into the views, using the original record's status
     * to decide editability, and sets which blocks are visible. It can run more than once, so
     * lists and adapters are created only the first time.
     */
    private void updateUI() {
        if (workOrderDetail != null) {
            // The alert shows only when the saved status forbids editing; its text names that
            // status and stays set even while hidden.
            alert.setVisibility(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()) ? View.GONE : View.VISIBLE);

            alert.setText(getString(R.string.you_cant_edit_this_wo_as_it_has_been)
                    + " " + DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId()).getName());

            // With a completion form, the button is themed and clickable. Without one, it is
            // greyed, relabelled and has no click listener.
            if (workOrderHasCompletionForm(workOrderDetailOriginal)) {
                viewCompletionForm.getBackground().setColorFilter(Preferences.getInstance(this).getButtonBgColor(this), PorterDuff.Mode.MULTIPLY);
                viewCompletionForm.setTextColor(Preferences.getInstance(this).getButtonTextColor(this));
                viewCompletionForm.setText(getString(R.string.view_completion_form_label));
                viewCompletionForm.setOnClickListener(this);
            } else {
                viewCompletionForm.getBackground().setColorFilter(ColorUtils.getColor(this, R.color.colorDivider), PorterDuff.Mode.MULTIPLY);
                viewCompletionForm.setTextColor(ColorUtils.getColor(this, R.color.colorPrimaryDarkText));
                viewCompletionForm.setText(R.string.no_completion_form_attached);
                viewCompletionForm.setOnClickListener(null);
            }

            // The code row is hidden when the work order has no code.
            if (Validator.isNullEmpty(workOrderDetail.getCBSCode())) {
                work_order_number_label_cbs.setVisibility(View.GONE);
                work_order_number_cbs.setVisibility(View.GONE);
            } else {
                work_order_number_cbs.setText(workOrderDetail.getCBSCode());
                work_order_number_cbs.setVisibility(View.VISIBLE);
                work_order_number_label_cbs.setVisibility(View.VISIBLE);
            }

            workOrderNumber.setText(workOrderDetail.getWorkOrderNumber() == null || workOrderDetail.getWorkOrderNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getWorkOrderNumber());

            // The work request row is hidden when the number is missing or the text "null". When
            // shown, it is underlined as a link that onClick opens.
            String workRequestNumber1 = workOrderDetail.getWorkRequestNumber() == null || workOrderDetail.getWorkRequestNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getWorkRequestNumber();
            workRequestNumberLabel.setVisibility(workRequestNumber1.isEmpty() ? View.GONE : View.VISIBLE);
            workRequestNumber.setVisibility(workRequestNumber1.isEmpty() ? View.GONE : View.VISIBLE);
            workRequestNumber.setText(StringUtils.getUnderlineString(workRequestNumber1));

            description.setText(workOrderDetail.getDescription() == null || workOrderDetail.getDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getDescription());

            // The problem type name comes from the local database by id, so that type must already
            // exist there.
            problemType.setText(DatabaseManager.getInstance(this).getReadManager().getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
            problemDescription.setText(workOrderDetail.getProblemDescription() == null || workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getProblemDescription());
            dateTime.setText(workOrderDetail.getCreatedDateString() == null || workOrderDetail.getCreatedDateString().equalsIgnoreCase("null") ? "" : workOrderDetail.getCreatedDateString());

            // The frequency row appears only when Utils reports a frequency for this work order.
            txtFrequencyLabel.setVisibility(Utils.isFrequencyAvailable(workOrderDetail) ? View.VISIBLE : View.GONE);
            txtFrequency.setVisibility(Utils.isFrequencyAvailable(workOrderDetail) ? View.VISIBLE : View.GONE);
            txtFrequency.setText(Utils.getFrequency(workOrderDetail));

            String assetName = workOrderDetail.getAssetName() == null || workOrderDetail.getAssetName().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetName();
            String assetNumber = workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetNumber();
            asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
            asset.setTag(workOrderDetail.getAssetId());

            // false stops the expired contracts dialog from appearing merely because the screen
            // loaded.
            getAssetWarrantyInformation(false);

            location.setText(workOrderDetail.getLocation() == null || workOrderDetail.getLocation().equalsIgnoreCase("null") ? "" : workOrderDetail.getLocation());

            // With the location-and-coordinates option on, "see location on map" is shown as a
            // clickable span that opens the map picker at the asset's stored coordinates.
            // LinkMovementMethod is what makes span clicks reach the ClickableSpan.
            if (getConfiguration().isAdd_location_and_coordinates_to_work_order()) {
                showLocation.setVisibility(View.VISIBLE);
                showLocation.setMovementMethod(LinkMovementMethod.getInstance());
                String phoneNumberTitle = getString(R.string.see_location_on_map);
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(phoneNumberTitle);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        pickLocationActivity(mActivity, workOrderDetail.getAssetLatitude(), workOrderDetail.getAssetLongitude(), getConfiguration().isAdd_location_and_coordinates_to_work_order());
                    }
                };
                spannable.setSpan(clickableSpan, 0, phoneNumberTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                showLocation.setText(spannable);
            } else
                showLocation.setVisibility(View.GONE);

            // Any failure while reading the meter reading hides the meter row rather than stopping
            // the rest of the screen from filling in.
            try {
                if (workOrderDetail.getWorkOrderDetailMeterReading() != null) {
                    meterReadingLabel.setVisibility(View.VISIBLE);
                    meterReadingParent.setVisibility(View.VISIBLE);

                    meterReadingLabel.setText(workOrderDetail.getWorkOrderDetailMeterReading().getMeterName() + " - " + getString(R.string.wo_meter_label));
                    meterReadingUOM.setText(workOrderDetail.getWorkOrderDetailMeterReading().getUom());
                    try {
                        meterReading.setText(workOrderDetail.getWorkOrderDetailMeterReading().getMeterReading() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    meterReadingLabel.setVisibility(View.GONE);
                    meterReadingParent.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                meterReadingLabel.setVisibility(View.GONE);
                meterReadingParent.setVisibility(View.GONE);
            }

            instruction.setText(workOrderDetail.getMainInstruction());

            // When the failure type id is not in the database, the field and tag are left
            // untouched. A null tag then makes the cast in updateWorkOrder throw, and that case is
            // handled as "no failure type".
            FailureType fType = DatabaseManager.getInstance(this).getReadManager().getFailureType(workOrderDetail.getFailureTypeId());
            if (fType != null) {
                failureType.setText(fType.getFailureType());
                failureType.setTag(fType.getFailureTypeId());
            }

            workType.setText(DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_TYPE", workOrderDetail.getWorkTypeId()).getName());
            workType.setTag(workOrderDetail.getWorkTypeId());

            // The contract service name is shown from the database at once, then looked up again
            // once the asset's contract services request returns, whether it succeeded or failed.
            if (isContractManagementEnabled()) {
                Aladdin.getInstance().getApiController().getAssetController().getAssetContractServices(this,
                        workOrderDetail.getAssetId(), new APIController.OnServerResponseListener<List<AssetContractService>>() {
                            @Override
                            public void onSuccess(List<AssetContractService> response) {
                                AssetContractService contractService = DatabaseManager.getInstance(ActivityManagerWorkOrderEdit.this).getReadManager()
                                        .getContractService(workOrderDetail.getContractServiceId());

                                contractServiceType.setText(contractService == null ? "" : contractService.getServiceName());
                            }

                            @Override
                            public void onError(String message) {
                                AssetContractService contractService = DatabaseManager.getInstance(ActivityManagerWorkOrderEdit.this).getReadManager()
                                        .getContractService(workOrderDetail.getContractServiceId());

                                contractServiceType.setText(contractService == null ? "" : contractService.getServiceName());
                            }
                        });

                AssetContractService contractService = DatabaseManager.getInstance(this).getReadManager()
                        .getContractService(workOrderDetail.getContractServiceId());

                contractServiceType.setText(contractService == null ? "" : contractService.getServiceName());
            }

            scheduledDate.setText(workOrderDetail.getScheduledDateString() == null || workOrderDetail.getScheduledDateString().equalsIgnoreCase("null") ? "" : workOrderDetail.getScheduledDateString());

            String personnelName = "";
            if (workOrderDetail.getPersonnelListNames() != null)
                for (SimpleString simpleString : workOrderDetail.getPersonnelListNames())
                    personnelName += "•  " + simpleString.getString() + "\n";
            // Uses the same bullet format as personnelRecyclerViewListener: one "•  name" per
            // line, trimmed.
            personnel.setText(personnelName.trim());

            priority.setText(DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_PRIORITY", workOrderDetail.getPriorityId()).getName());

            workStatus.setText(DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId()).getName());
            // When editable, the cancel button is styled as an alert and opens the cancel dialog.
            // Otherwise it is greyed, shows the current status and does nothing.
            if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                updateWorkStatusCancel.getBackground().setColorFilter(ColorUtils.getColor(this, R.color.colorAlert), PorterDuff.Mode.MULTIPLY);
                updateWorkStatusCancel.setTextColor(ColorUtils.getColor(this, R.color.colorPrimaryLightText));
                updateWorkStatusCancel.setText(getString(R.string.content_manager_work_order_edit_cancel_work_order));
                updateWorkStatusCancel.setOnClickListener(this);
            } else {
                updateWorkStatusCancel.getBackground().setColorFilter(ColorUtils.getColor(this, R.color.colorDivider), PorterDuff.Mode.MULTIPLY);
                updateWorkStatusCancel.setTextColor(ColorUtils.getColor(this, R.color.colorPrimaryDarkText));
                updateWorkStatusCancel.setText(getString(R.string.fragment_title_work_order) + " " + DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId()).getName());
                updateWorkStatusCancel.setOnClickListener(null);
            }

            // Created only once because updateUI runs again after the server refresh; the second
            // pass only swaps the attachment list.
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                attachments.setLayoutManager(layoutManager);
            }

            if (adapterAttachments == null) {
                adapterAttachments = new AdapterAttachments(this, "workorder-attachment", workOrderId);
                adapterAttachments.setRecyclerViewListener(this);
                attachments.setAdapter(adapterAttachments);
            }
            adapterAttachments.setAttachmentList(workOrderDetail.getAttachments());
            adapterAttachments.notifyDataSetChanged();

            // In days-and-hours mode the day and hour fields are shown and minutes hidden;
            // otherwise hours and minutes are shown. Constants.setEstTimeConversion fills only the
            // pair passed to it, and updateWorkOrder reads back that same pair.
            if (getConfiguration().isRecord_Time_in_Days_and_Hours()) {
                llDay.setVisibility(View.VISIBLE);
                llHours.setVisibility(View.VISIBLE);
                llMinutes.setVisibility(View.GONE);
                llDayTravel.setVisibility(View.VISIBLE);
                llHoursTravel.setVisibility(View.VISIBLE);
                llMinutesTravel.setVisibility(View.GONE);

                Constants.setEstTimeConversion(
                        true, workOrderDetail.getEstimatedTime(), txtDay_estimated_time, txtHour_estimated_time,
                        getConfiguration().isCaptureWorkOrderTravelTime(), workOrderDetail.getEstimatedTravelTimeMinutes(), txtDay_travel_time, txtHour_travel_time);
            } else {
                llDay.setVisibility(View.GONE);
                llHours.setVisibility(View.VISIBLE);
                llMinutes.setVisibility(View.VISIBLE);
                llDayTravel.setVisibility(View.GONE);
                llHoursTravel.setVisibility(View.VISIBLE);
                llMinutesTravel.setVisibility(View.VISIBLE);

                Constants.setEstTimeConversion(
                        false, workOrderDetail.getEstimatedTime(), txtHour_estimated_time, txtMin_estimated_time,
                        getConfiguration().isCaptureWorkOrderTravelTime(), workOrderDetail.getEstimatedTravelTimeMinutes(), txtHour_travel_time, txtMin_travel_time);
            }

            email.setText(workOrderDetail.getEmail() == null || workOrderDetail.getEmail().equalsIgnoreCase("null") ? "" : workOrderDetail.getEmail());
            notes.setText(workOrderDetail.getNotes() == null || workOrderDetail.getNotes().equalsIgnoreCase("null") ? "" : workOrderDetail.getNotes());

            // Enables or disables the free-text and time fields for the current status and
            // permission.
            setViewState(workOrderDetail.getWorkStatusId());

            // For preventive maintenance, Utils weighs travel time capture against the skip-in-PM
            // setting. For other types, travel time capture alone decides. In every case the raw
            // travel EditText stays hidden and the day, hour and minute block is used instead.
            if (workOrderDetail != null && workOrderDetail.getWorkType().equalsIgnoreCase("PreventativeMaintenance") && getConfiguration() != null) {

                if (Utils.isTravelTimeToDisplayInPmWorkOrder(getConfiguration().isCaptureWorkOrderTravelTime(), getConfiguration().isSkipTravelTimeInPM())) {
                    btn_travel_time_history.setVisibility(View.VISIBLE);
                    estimatedTimeLabelTravel.setVisibility(View.VISIBLE);
                    estimatedTimeTravel.setVisibility(View.GONE);

                    llTravelUiBlock.setVisibility(View.VISIBLE);
                } else {
                    btn_travel_time_history.setVisibility(View.GONE);
                    estimatedTimeLabelTravel.setVisibility(View.GONE);
                    estimatedTimeTravel.setVisibility(View.GONE);

                    llTravelUiBlock.setVisibility(View.GONE);
                }
            } else {

                if(getConfiguration() != null && getConfiguration().isCaptureWorkOrderTravelTime()){
                    btn_travel_time_history.setVisibility(View.VISIBLE);
                    estimatedTimeLabelTravel.setVisibility(View.VISIBLE);
                    estimatedTimeTravel.setVisibility(View.GONE);

                    llTravelUiBlock.setVisibility(View.VISIBLE);
                }else{
                    btn_travel_time_history.setVisibility(View.GONE);
                    estimatedTimeLabelTravel.setVisibility(View.GONE);
                    estimatedTimeTravel.setVisibility(View.GONE);

                    llTravelUiBlock.setVisibility(View.GONE);
                }
            }
        }

        // Makes onCreateOptionsMenu run again so the update action reflects the record and
        // permission that are now loaded.
        invalidateOptionsMenu();

        // When the user lacks modify permission, this message replaces any status message and
        // forces the alert to show.
        if (permission != null && !permission.isModify()) {
            alert.setText("You do not have permissions to edit work orders");
            alert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Brings a field that failed validation into view so its error is seen; smooth scrolling is
     * switched on first if it is off.
     */
    private void scrollToView(final View view) {

        if (scrollView != null) {

            if (!scrollView.isSmoothScrollingEnabled()) {
                scrollView.setSmoothScrollingEnabled(true);
            }

            // smoothScrollTo moves to an absolute position. For example, a view at top 1200 px
            // with height 100 px scrolls the content to 1100 px.
            scrollView.smoothScrollTo(0, view.getTop() - view.getMeasuredHeight());
        }
    }

    /**
     * Loads warranty data only when the asset tag holds a positive id, then loads contracts
     * whether that call succeeds or fails. showDialog is passed through to decide whether expired
     * contracts are announced. Without an asset, the warranty panel is hidden and emptied.
     */
    private void getAssetWarrantyInformation(final boolean showDialog) {

        if (asset.getTag() != null && asset.getTag() instanceof Integer && (int) asset.getTag() > 0) {

            getAssetWarrantyInformation((int) asset.getTag(), assetWarrantyInformationParent,
                    assetWarrantyInformationMessage, adapterAssetWarrantyExtraInformation,
                    new APIController.OnServerResponseListener<AssetWarranty>() {
                        @Override
                        public void onSuccess(AssetWarranty response) {

                            if (isContractDropDownEnabled())
                                getAssetContracts(showDialog);

                        }

                        @Override
                        public void onError(String message) {

                            if (isContractDropDownEnabled())
                                getAssetContracts(showDialog);

                        }
                    });

        } else {
            assetWarrantyInformationParent.setVisibility(View.GONE);
            assetWarrantyInformationMessage.setText("");
            adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
        }

    }

    /**
     * Contracts for the current asset. The contract drop-down reads this list, and
     * getAssetContracts replaces its contents in place.
     */
    private List<AssetContract> assetContractList = new ArrayList<>();

    /**
     * Needs contract management and a positive asset id. The server returns a map keyed
     * "AllContracts" and "ExpiredContracts". Any contracts fill the information list and the
     * drop-down, and the work order's current contract is selected again. In every other case the
     * contract row and panel are hidden.
     */
    private void getAssetContracts(final boolean showDialog) {
        if (isContractManagementEnabled() && asset.getTag() != null && asset.getTag() instanceof Integer && (int) asset.getTag() > 0) {
            getAssetContracts((int) asset.getTag(), new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
                @Override
                public void onSuccess(HashMap<String, List<AssetContract>> hashMap) {

                    // A non-empty map must contain "AllContracts"; an empty list there is handled
                    // the same as no contracts.
                    if (hashMap.size() > 0 && hashMap.get("AllContracts").size() > 0) {
                        adapterAssetContractExtraInformation.setAssetContractList(hashMap.get("AllContracts"));
                        adapterAssetContractExtraInformation.notifyDataSetChanged();
                        assetContractList.clear();
                        assetContractList.addAll(Objects.requireNonNull(hashMap.get("AllContracts")));

                        llContracts.setVisibility(View.VISIBLE);

                        // Restores the selection after a reload. For example, a work order with
                        // contract id 42 shows the title of the contract whose id is 42. An id
                        // with no match leaves the field as it was.
                        if (workOrderDetail.getContractId() > 0) {
                            for (AssetContract assetContract : assetContractList) {
                                if (assetContract.getContractId() == workOrderDetail.getContractId()) {
                                    workOrderDetail.setContractId(workOrderDetail.getContractId());
                                    assetContractSelected = assetContract;
                                    contract.setText(assetContractSelected.getTitle());
                                    break;
                                }
                            }
                        }

                        // The expired contracts dialog appears only when the user has just picked
                        // the asset.
                        if (showDialog && hashMap.get("ExpiredContracts").size() > 0)
                            showExpiredContracts(hashMap.get("ExpiredContracts"));

                    } else {
                        llContracts.setVisibility(View.GONE);
                        assetContractInformationParent.setVisibility(View.GONE);
                        adapterAssetContractExtraInformation.setAssetContractList(null);
                    }
                }

                @Override
                public void onError(String message) {
                    llContracts.setVisibility(View.GONE);
                    assetContractInformationParent.setVisibility(View.GONE);
                    adapterAssetContractExtraInformation.setAssetContractList(null);
                }
            });
        } else {
            llContracts.setVisibility(View.GONE);
            assetContractInformationParent.setVisibility(View.GONE);
            adapterAssetContractExtraInformation.setAssetContractList(null);
        }
    }

    /**
     * Opens the contract service picker for the tagged asset and stores the chosen service id and
     * name. The second callback, for the cost, is left empty here; updateWorkOrder fetches the
     * cost itself at save time. Without an asset, a toast asks for one.
     */
    private void selectContractServiceType() {
        if (asset.getTag() != null && asset.getTag() instanceof Integer && (int) asset.getTag() > 0) {
            showAssetContractServiceType((int) asset.getTag(), new APIController.OnServerResponseListener<AssetContractService>() {
                @Override
                public void onSuccess(AssetContractService response) {
                    contractServiceTypeLabel.setVisibility(View.VISIBLE);
                    contractServiceType.setVisibility(View.VISIBLE);
                    contractServiceType.setText(response.getServiceName());
                    workOrderDetail.setContractServiceId(response.getServiceId());
                }

                @Override
                public void onError(String message) {

                }
            }, new APIController.OnServerResponseListener<Double>() {
                @Override
                public void onSuccess(Double aDouble) {

                }

                @Override
                public void onError(String message) {

                }
            });

        } else {
            showToast(getString(R.string.select_asset));
        }
    }


    /**
     * Reloads the parts for an asset. An id of zero or less does nothing, and a failure leaves the
     * list empty.
     */
    private void getSpareParts(int assetId) {
        if (assetId > 0) {
            super.getSpareParts(workOrderId, assetId, new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                @Override
                public void onSuccess(List<WorkOrderSparePart> response) {
                    if (sparePartList == null) {
                        sparePartList = new ArrayList<>();
                    } else {
                        sparePartList.clear();
                    }

                    sparePartList.addAll(response);
                    populateSpareParts(sparePartList, sparePartsParent, permission);
                }

                @Override
                public void onError(String message) {
                    if (sparePartList == null) {
                        sparePartList = new ArrayList<>();
                    }
                    sparePartList.clear();
                    populateSpareParts(sparePartList, sparePartsParent, permission);
                }
            });
        }
    }

    private LinearLayoutManager layoutManagerSpareparts;
    private AdapterSparePartSuggestions sparePartsAdapter;
    /**
     * Parts that will be saved with the work order. updateWorkOrder(String, double) copies this
     * list before the upload starts.
     */
    private List<WorkOrderSparePart> sparePartList;
    private List<WorkOrderSparePart> sparePartAutoCompleteList;

    /**
     * Sends a text search to the server and refreshes the suggestion list. A work order id of -1
     * is sent as 0. An empty result hides the list; an error is only logged, and the last
     * suggestions stay.
     */
    private void getSpareParts(String searchText) {
        if (!searchText.trim().isEmpty()) {
            super.getSpareParts(searchText, workOrderId == -1 ? 0 : workOrderId,
                    new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                        @Override
                        public void onSuccess(List<WorkOrderSparePart> response) {

                            if (sparePartAutoCompleteList == null) {
                                sparePartAutoCompleteList = new ArrayList<>();
                            } else {
                                sparePartAutoCompleteList.clear();
                            }

                            sparePartAutoCompleteList.addAll(response);
                            sparePartsAdapter.notifyDataSetChanged();

                            if (response.isEmpty()) {
                                setSparePartAutoListUi(false);
                            } else {
                                setSparePartAutoListUi(true);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            Log.e("onError: ", message);
                        }
                    });
        }
    }

    private void setSparePartAutoListUi(boolean show) {
        recyclerViewSpareparts.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each field is enabled only when the status allows editing and the user has modify
     * permission. Picker fields are not disabled here; onClick checks the same rules before
     * opening them.
     */
    private void setViewState(int status) {
        description.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());
        problemDescription.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());

        email.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());

        notes.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());

        spareParts.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());

        estimatedTime.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());

        estimatedTimeTravel.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());

        txtDay_estimated_time.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());
        txtHour_estimated_time.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());
        txtMin_estimated_time.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());

        txtDay_travel_time.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());
        txtHour_travel_time.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());
        txtMin_travel_time.setEnabled(isWorkOrderEditable(status) && permission != null && permission.isModify());


    }

    /**
     * Stores the chosen moment twice: as the date and time joined by "T" for the API, and in the
     * display format for the screen. Calendar.set with five fields keeps the current seconds and
     * milliseconds.
     */
    @Override
    public void selectedDateTime(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth, hourOfDay, minute);
        workOrderDetail.setScheduledDate(Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(calendar.getTime()) + "T" + Constants.SIMPLE_TIME_FORMAT.format(calendar.getTime()));
        workOrderDetail.setScheduledDateString(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(calendar.getTime()));
        scheduledDate.setText(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(calendar.getTime()));
    }

    /**
     * Passes the deletion lists so that removing an attachment records its id and name for the
     * upload.
     */
    @Override
    public void onItemClick(int position, View view, AdapterAttachments.ViewHolder viewHolder, Attachment item) {
        handleAttachmentItemClick(workOrderDetail, view, item, "workorder-attachment", workOrderId,
                adapterAttachments, deletedFileNames, deletedFileIds);
    }

    /**
     * The Boolean value is not checked; any success closes the progress dialog, re-reads the work
     * order from the database and redraws.
     */
    @Override
    public void onSuccess(Boolean response) {
        hideProgressDialog();
        getWorkOrderDetailsFromDB();
    }

    @Override
    public void onError(String message) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(this, workOrderNumber, message);
    }

    /**
     * The work request link works for everyone; every other click needs modify permission. Most
     * pickers also check that the saved status allows editing, while the asset picker checks for a
     * new or scheduled status instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.work_request_number) {
            // Opens the linked work request only when the id is positive and the number is
            // non-empty; the number must not be null at this point.
            if (workOrderDetail != null && workOrderDetail.getWorkRequestId() > 0 && !workOrderDetail.getWorkRequestNumber().isEmpty()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("extra_work_request_id", workOrderDetail.getWorkRequestId());
                map.put("extra_work_order_number", workOrderDetail.getWorkRequestNumber());
                startMyActivity(ActivityWorkRequestView.class, map);
            }
            return;
        }
        if (permission == null || !permission.isModify()) return;

        switch (v.getId()) {
            case R.id.problem_type:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                    showWorkRequestTypeList(workRequestTypeRecyclerViewListener);
                break;
            case R.id.asset:
                // The asset can change only while the working copy's status is new or scheduled.
                // The choice comes back through onActivityResult.
                if (isWorkOrderNew(workOrderDetail.getWorkStatusId()) || isWorkOrderScheduled(workOrderDetail.getWorkStatusId())) {
                    Intent intent = new Intent(this, ActivityAssetsManager.class);
                    intent.putExtra("KEY_FROM_WO", true);
                    startActivityForResult(intent, ActivityAssetsManager.REQUEST_CODE_ASSET_LIST);

                }
                break;
            case R.id.contract:
                showContractDropDown(contractRecyclerViewListener, assetContractList);
                break;
            // Uses the cached description options when there are any, filtered to the current task
            // type. Otherwise it fetches them, fills the cache, filters and shows them. Changing
            // the task type later only changes the filter, not the cache.
            case R.id.llWoCustomDescriptionSearch:
                if (listWoDescTemp != null && !listWoDescTemp.isEmpty()) {
                    listWoDesc.clear();
                    for (BinRespWoDesc binRespWoDesc : listWoDescTemp) {
                        if (binRespWoDesc.getTypeOfWork() == taskType)
                            listWoDesc.add(binRespWoDesc);
                    }
                    showCustomDescDropDown(descRecyclerViewListener, listWoDesc);
                } else {
                    showProgressDialog(getString(R.string.loading_list), false);
                    Aladdin.getInstance().getApiController().getWorkOrderController().getWoDescriptionList(this,
                            user.getCompanyId() + "", new APIController.OnServerResponseListener<List<BinRespWoDesc>>() {
                                @Override
                                public void onSuccess(List<BinRespWoDesc> response) {
                                    hideProgressDialog();
                                    listWoDescTemp.clear();
                                    listWoDescTemp.addAll(response);
                                    listWoDesc.clear();
                                    for (BinRespWoDesc binRespWoDesc : listWoDescTemp) {
                                        if (binRespWoDesc.getTypeOfWork() == taskType)
                                            listWoDesc.add(binRespWoDesc);
                                    }
                                    showCustomDescDropDown(descRecyclerViewListener, listWoDesc);
                                }

                                @Override
                                public void onError(String message) {
                                    hideProgressDialog();
                                    AppUtils.showToast(mActivity, message);
                                }
                            });
                }
                break;
            case R.id.completion_form:
                showCompletionForm(workOrderDetailOriginal);
                break;
            case R.id.failure_type:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                    showFailureTypeList(failureTypeTypeRecyclerViewListener);
                break;
            case R.id.work_type: {
                boolean showInspectionsWorkOrders = getConfiguration().isInspectionWorkOrder() ||
                        getConfiguration().isInspectionPreInspectionWorkOrder() ||
                        getConfiguration().isInspectionPostInspectionWorkOrder();

                boolean showWorkOrderTypeEditIcon = getConfiguration().isCanCreateWorkOrderTypes();

                // An editable work order whose type is not "Asset Transfer" gets the four-argument
                // list, which is given "Asset Transfer". A work order that already has that type,
                // or that cannot be edited, gets the three-argument list.
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())
                        && !"Asset Transfer".equals(workOrderDetail.getWorkType())) {
                    showWorkOrderTypeEditableList(showInspectionsWorkOrders, showWorkOrderTypeEditIcon, "Asset Transfer", workOrderTypeRecyclerViewListener);
                } else {
                    showWorkOrderTypeEditableList(showInspectionsWorkOrders, showWorkOrderTypeEditIcon, workOrderTypeRecyclerViewListener);
                }
                break;
            }
            case R.id.work_type_create_new:
                // id 0 with an empty name opens the dialog to create a new type rather than edit
                // one.
                CreateWorkTypeDialog.getInstance(this).showDialog(
                        user.getUserId(), user.getCompanyId(), 0, "");
                break;
            case R.id.contract_service_type:
                selectContractServiceType();
                break;
            case R.id.scheduled_date:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                    showDateTimePicker(true, true, this);
                }
                break;
            case R.id.personnel:
            case R.id.view_personnel:
                // personnel can only be picked once a schedule date is set
                if (scheduledDate.getText().toString().equals("")) {
                    return;
                }
                // Passes the currently stored personnel ids, without duplicates, so the list opens
                // with them selected. Work order, asset and service ids let the list be narrowed
                // to fitting personnel.
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                    List<Integer> ids = new ArrayList<>();
                    if (workOrderDetail.getPersonnelListIds() != null)
                        for (SimpleInteger simpleInteger : workOrderDetail.getPersonnelListIds())
                            if (!ids.contains(simpleInteger.getValue())) {
                                ids.add(simpleInteger.getValue());
                            }

                    // This local workOrderId hides the field of the same name and takes its value
                    // from the loaded record.
                    int workOrderId = workOrderDetail == null ? 0 : workOrderDetail.getWorkOrderId();
                    int assetId = workOrderDetail == null ? 0 : workOrderDetail.getAssetId();
                    int serviceId = workOrderDetail == null ? 0 : workOrderDetail.getContractServiceId();

                    showPersonnels(ids, workOrderId, assetId, serviceId, personnelRecyclerViewListener);
                }
                break;
            case R.id.priority:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                    showWorkOrderPriorityList(workPriorityRecyclerViewListener);
                break;
            case R.id.work_status:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                    showWorkOrderStatusList(workStatusRecyclerViewListener, workOrderDetailOriginal.getWorkStatusId());
                break;
            case R.id.update_work_status_cancel:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                    CancelWorkDialog.getInstance(this).setCancelReasonListener(new CancelWorkDialog.CancelReasonListener() {
                        @Override
                        public void cancelReason(String cancelReason) {
                            // A confirmed reason leads to cancelWorkOrder, which sets the cancel
                            // status and saves straight away.
                            cancelWorkOrder(cancelReason);
                        }
                    }).showDialog();
                break;
            case R.id.add_attachments:
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                    addNewAttachment(this, true);
                break;
            case R.id.view_instruction:
                // The picker returns the main instruction, its sub-instructions and any files
                // deleted inside it. Sub-instructions are copied without duplicates, keeping the
                // first of each id; ids 5, 7, 5 become 5, 7.
                if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                    showMainInstructions(this, workOrderId, workOrderDetail.getMainInstructionId(), workOrderDetail.getWorkOrderSubInstructions(), new MainInstructionListener() {
                        @Override
                        public void selected(MainInstruction instruction, List<WorkOrderSubInstruction> subInstructions, List<String> deletedFileNames, List<Integer> deletedFileIds) {

                            workOrderDetail.setMainInstructionId(instruction.getMainInstructionId());
                            workOrderDetail.setMainInstruction(instruction.getMainInstructionTitle());

                            List<WorkOrderSubInstruction> newSubInstructions = new ArrayList<>();
                            for (WorkOrderSubInstruction subInstruction :
                                    subInstructions) {
                                // skip sub instructions already added
                                boolean foundNewInstruction = true;
                                for (WorkOrderSubInstruction newInstruction :
                                        newSubInstructions) {
                                    if (newInstruction.getSubInstructionId() == subInstruction.getSubInstructionId()) {
                                        foundNewInstruction = false;
                                        break;
                                    }
                                }
                                if (foundNewInstruction) {
                                    // Without the supervisor role, a sub-instruction's status
                                    // follows its remark: 1 when a remark exists, 0 when not.
                                    if (!getConfiguration().isAdd_Supervisor_Role()) {
                                        subInstruction.setStatus(TextUtils.isEmpty(subInstruction.getRemark()) ? 0 : 1);
                                    }
                                    newSubInstructions.add(subInstruction);
                                }
                            }

                            // The work order's list is cleared and refilled in place rather than
                            // replaced.
                            workOrderDetail.getWorkOrderSubInstructions().clear();
                            workOrderDetail.getWorkOrderSubInstructions().addAll(newSubInstructions);
                            // Files deleted inside the instruction dialog join this screen's
                            // deletion lists, so the same upload removes them.
                            if (deletedFileNames != null && deletedFileNames.size() > 0)
                                ActivityManagerWorkOrderEdit.this.deletedFileNames.addAll(deletedFileNames);
                            if (deletedFileIds != null && deletedFileIds.size() > 0)
                                ActivityManagerWorkOrderEdit.this.deletedFileIds.addAll(deletedFileIds);
                        }
                    }, true);
                break;
            case R.id.work_order_history:
                showWorkOrderHistory(workOrderId);
                break;
        }
    }

    /**
     * Passes the result to the base class, then to the attachment handler, so a granted camera or
     * storage request can go on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handleAttachmentPermissions(requestCode, permissions, grantResults, this);
    }

    /**
     * Attachments are added from a compressed copy. If compression returns null the user is told
     * the file is gone or damaged, and nothing is added.
     */
    @Override
    public void onSingleImageSelected(Uri uri) {
        Uri image = getCompressedImageUri(uri);
        if (image == null) {
            AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
            return;
        }

        addNewAttachment(image, workOrderDetail, adapterAttachments);
    }

    /**
     * Adds images in order and stops at the first one that fails. Given three images where the
     * second fails, only the first is added.
     */
    @Override
    public void onMultiImageSelected(List<Uri> uriList) {
        for (Uri u : uriList) {
            Uri image = getCompressedImageUri(u);
            if (image == null) {
                AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
                return;
            }

            addNewAttachment(image, workOrderDetail, adapterAttachments);
        }
    }

    /**
     * Handles four results: a QR scan, a PDF pick, an asset picked from the asset list, and a
     * location picked on the map. Anything else goes to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // scanned code result
        if (resultCode == RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {

            // A missing scan key becomes "", which matches no case, so the scan is ignored.
            switch (data.getStringExtra("extra_qr_scan_key") == null ? "" : data.getStringExtra("extra_qr_scan_key")) {
                case "extra_asset_number":

                    Asset asset = DatabaseManager.getInstance(this).getReadManager().getAssetByNumber(data.getStringExtra("extra_asset_number") == null ? "" : data.getStringExtra("extra_asset_number"));

                    if (asset != null) {
                        String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null") ? "" : asset.getAssetName();
                        String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null") ? "" : asset.getAssetNumber();

                        // "Update Work Order" only sets the asset field's tag and text;
                        // updateWorkOrder copies the tag into the record on save. "View details"
                        // opens the asset and closes this screen, so unsaved edits are lost.
                        String[] items = {"Update Work Order", getString(R.string.view_details)};

                        new AlertDialog.Builder(this).setTitle(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber)).setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        ActivityManagerWorkOrderEdit.this.asset.setTag(asset.getAssetId());
                                        ActivityManagerWorkOrderEdit.this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));

                                        getAssetWarrantyInformation(true);

                                        break;
                                    case 1:
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("extra_asset_id", asset.getAssetId());
                                        map.put("extra_asset_name", asset.getAssetName());
                                        map.put("extra_asset_number", asset.getAssetNumber());

                                        startMyActivity(ActivityManagerAssetDetails.class, map);
                                        finish();
                                        break;
                                }
                            }
                        }).show();
                    } else {
                        AppUtils.showSnackBarMessage(this, workOrderNumber, getString(R.string.asset_not_found));
                    }

                    break;
            }

        } else if (RESULT_OK == resultCode && requestCode == 1254) {
            Uri uri = data.getData();
            Uri image = Uri.fromFile(new File(FileUtils.getPathUriPdf(this, uri, "workorder-attachment", workOrderId, FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf")));
            addNewAttachment(image, workOrderDetail, adapterAttachments);
        } else if (RESULT_OK == resultCode && requestCode == ActivityAssetsManager.REQUEST_CODE_ASSET_LIST) {
            // asset picked in ActivityAssetsManager
            if (data != null && data.getExtras().containsKey("KEY_ASSET")) {
                final String assetData = data.getExtras().getString("KEY_ASSET");
                Gson gsonAsset = new Gson();
                Asset asset
                        = gsonAsset.fromJson(assetData, Asset.class);

                hideBottomSheet();
                workOrderDetail.setAssetId(asset.getAssetId());
                workOrderDetail.setAssetName(asset.getAssetName());
                workOrderDetail.setAssetNumber(asset.getAssetNumber());

                String assetName = workOrderDetail.getAssetName();
                String assetNumber = "";
                if (assetName == null || workOrderDetail.getAssetName().equalsIgnoreCase("null"))
                    assetName = "";
                else
                    assetName = workOrderDetail.getAssetName();

                if (workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null"))
                    assetNumber = "";
                else
                    assetNumber = workOrderDetail.getAssetNumber();

                this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));

                this.asset.setTag(asset.getAssetId());
                getAssetWarrantyInformation(true);

                Aladdin.getInstance().getApiController().getAssetController().getAssetDetailsSimple(ActivityManagerWorkOrderEdit.this, user.getCompanyId(), Integer.toString(asset.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                    @Override
                    public void onSuccess(List<AssetSimpleDetails> response) {
                        if (response != null && response.size() > 0) {
                            AssetSimpleDetails assetSimpleDetails = response.get(0);

                            String level1Name = assetSimpleDetails.getLocationLevel1Name() == null ? "" : assetSimpleDetails.getLocationLevel1Name();
                            String level2Name = assetSimpleDetails.getLocationLevel2Name() == null ? "" : assetSimpleDetails.getLocationLevel2Name();
                            String level3Name = assetSimpleDetails.getLocationLevel3Name() == null ? "" : assetSimpleDetails.getLocationLevel3Name();
                            String level4Name = assetSimpleDetails.getLocationLevel4Name() == null ? "" : assetSimpleDetails.getLocationLevel4Name();

                            String assetLocationHierarchy = level1Name + " > " + level2Name + " > " +
                                    level3Name + " > " + level4Name;

                            while (assetLocationHierarchy.trim().endsWith(">")) {
                                assetLocationHierarchy = assetLocationHierarchy.trim().substring(0, assetLocationHierarchy.trim().lastIndexOf(">"));
                            }
                            workOrderDetail.setLocation(assetLocationHierarchy);
                            location.setText(assetLocationHierarchy);

                            // Keeping the coordinates lets "see location on map" open at the new
                            // asset's position.
                            workOrderDetail.setAssetLatitude(assetSimpleDetails.getLatitude());
                            workOrderDetail.setAssetLongitude(assetSimpleDetails.getLongitude());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        workOrderDetail.setLocation("");
                    }
                });

                getSpareParts(workOrderDetail.getAssetId());
            }
        } else if (requestCode == Constants.PICK_LOCATION_MAP_REQUEST_CODE
                && resultCode == Activity.RESULT_OK
                && data != null) {

            // The picked point replaces the asset coordinates in the working copy. They are sent
            // with the next save.
            LatLng latLng = data.getParcelableExtra("SGE.ALADDIN.CMMS.UI.ACTIVITY.PICKLOCATIONONMAPACTIVITY.REQUEST_LOCATION_EXTRA");
            workOrderDetail.setAssetLatitude(latLng.latitude);
            workOrderDetail.setAssetLongitude(latLng.longitude);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The update action is enabled, and shown, only when a record is loaded, its saved status
     * allows editing and the user may modify. updateUI calls invalidateOptionsMenu so this is
     * checked again after loading.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_work_order_update, menu);

        MenuItem actionUpdate = menu.findItem(R.id.action_update);
        actionUpdate.setEnabled(workOrderDetail != null && isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()) && permission != null && permission.isModify());
        actionUpdate.setVisible(actionUpdate.isEnabled());

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_update) {
            // An empty cancel reason marks an ordinary save rather than a cancellation.
            updateWorkOrder("");
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Finds the status whose name contains "cancel", sets it on the working copy and saves with
     * the given reason. If no such status exists, nothing happens.
     */
    private void cancelWorkOrder(String cancelReason) {
        Parameter parameter = DatabaseManager.getInstance(ActivityManagerWorkOrderEdit.this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "cancel");
        if (parameter != null && !parameter.getName().isEmpty()) {
            workOrderDetail.setWorkStatusId(parameter.getId());
            workOrderDetail.setWorkStatus(parameter.getName());
            updateWorkOrder(cancelReason);
        }

    }

    /**
     * Checks fields in screen order and stops at the first failure, marking it with an error and
     * scrolling to it: description, problem description, asset, failure type, then the scheduled
     * date and personnel when these are mandatory, then work type. Values that pass are copied
     * into the working copy. It then converts the time fields and, with contract management on,
     * fetches the subcontractor service cost.
     */
    private void updateWorkOrder(String cancelReason) {

        if (description.getText().toString().trim().isEmpty()) {
            description.setError(getString(R.string.enter_description));
            scrollToView(description);
            return;
        } else {
            description.setError(null);
            workOrderDetail.setDescription(description.getText().toString().trim());
        }

        if (problemDescription.getText().toString().trim().isEmpty()) {
            problemDescription.setError(getString(R.string.enter_problem_desc));
            scrollToView(problemDescription);
            return;
        } else {
            problemDescription.setError(null);
            workOrderDetail.setProblemDescription(problemDescription.getText().toString().trim());
        }

        // A null tag makes the int cast throw; the catch treats that as no asset chosen.
        try {
            if ((int) asset.getTag() <= 0 && workOrderDetail.getAssetId() <= 0) {
                asset.setError(getString(R.string.select_asset));
                scrollToView(asset);
                return;
            }
            workOrderDetail.setAssetId((int) asset.getTag());
        } catch (Exception e) {
            asset.setError(getString(R.string.select_asset));
            scrollToView(asset);
            return;
        }

        try {
            // The failure type is enforced only when mandatory. When it is optional and no type is
            // chosen, the null tag throws, the catch does nothing, and the stored id is kept.
            if ((int) failureType.getTag() <= 0 && workOrderDetail.getFailureTypeId() <= 0
                    && getConfiguration().isFailureTypeWorkOrderMandatory()) {
                failureType.setError(getString(R.string.select_failure_type));
                scrollToView(failureType);
                return;
            }
            failureType.setError(null);
            workOrderDetail.setFailureTypeId((int) failureType.getTag());
        } catch (Exception e) {
            if (getConfiguration().isFailureTypeWorkOrderMandatory()) {
                failureType.setError(getString(R.string.select_failure_type));
                scrollToView(failureType);
                return;
            }
        }

        if (getConfiguration().isWorkOrderPersonnelIsMandatory()) {
            try {

                // A null scheduled date throws inside the try and is handled as a missing
                // schedule.
                if (workOrderDetail.getScheduledDate().trim().isEmpty() || workOrderDetail.getScheduledDateString().trim().isEmpty()) {
                    scheduledDate.setError(getString(R.string.schedule_wo));
                    scrollToView(scheduledDate);
                    return;
                }
            } catch (Exception e) {
                scheduledDate.setError(getString(R.string.schedule_wo));
                scrollToView(scheduledDate);
                return;
            }

            try {
                if (workOrderDetail.getPersonnelListIds() == null
                        || workOrderDetail.getPersonnelListIds().size() == 0) {
                    personnel.setError(getString(R.string.wo_add_personnel_label));
                    scrollToView(personnel);
                    return;
                }
            } catch (Exception e) {
                personnel.setError(getString(R.string.wo_add_personnel_label));
                scrollToView(personnel);
                return;
            }
        }
        // These errors are cleared even when the configuration does not require them, which
        // removes any left from an earlier attempt.
        scheduledDate.setError(null);
        personnel.setError(null);

        try {
            if ((int) workType.getTag() <= 0 && workOrderDetail.getWorkTypeId() <= 0) {
                workType.setError(getString(R.string.select_worktype));
                scrollToView(workType);
                return;
            }
            workOrderDetail.setWorkTypeId((int) workType.getTag());
        } catch (Exception e) {
            workType.setError(getString(R.string.select_worktype));
            scrollToView(workType);
            return;
        }

        // Converts the visible pair of time fields into minutes with the Constants helpers: days
        // and hours, or hours and minutes. These fields must hold plain integers, as written by
        // setEstTimeConversion or the number pickers. Travel time is converted only when it is
        // captured.
        if (getConfiguration().isRecord_Time_in_Days_and_Hours()) {
            workOrderDetail.setEstimatedTime(Constants.saveEstTimeToMinutesConversion(
                    true, Integer.parseInt(txtDay_estimated_time.getText().toString().trim()),
                    Integer.parseInt(txtHour_estimated_time.getText().toString().trim())));

            if(getConfiguration().isCaptureWorkOrderTravelTime()){
                workOrderDetail.setEstimatedTravelTimeMinutes(Constants.saveEstTravelTimeToMinutesConversion(
                        true, Integer.parseInt(txtDay_travel_time.getText().toString().trim()),
                        Integer.parseInt(txtHour_travel_time.getText().toString().trim())));
            }

        } else {
            workOrderDetail.setEstimatedTime(Constants.saveEstTimeToMinutesConversion(
                    false, Integer.parseInt(txtHour_estimated_time.getText().toString().trim()),
                    Integer.parseInt(txtMin_estimated_time.getText().toString().trim())));

            if(getConfiguration().isCaptureWorkOrderTravelTime()) {
                workOrderDetail.setEstimatedTravelTimeMinutes(Constants.saveEstTravelTimeToMinutesConversion(
                        false, Integer.parseInt(txtHour_travel_time.getText().toString().trim()),
                        Integer.parseInt(txtMin_travel_time.getText().toString().trim())));
            }
        }
        estimatedTime.setError(null);

        // When a contract service is set, its subcontractor cost is fetched and passed on; a
        // failed request, no service, or contract management being off all use a cost of 0.
        if (isContractManagementEnabled()) {
            if (workOrderDetail.getContractServiceId() > 0) {
                Aladdin.getInstance().getApiController().getAssetController().getAssetSubContractorServiceId(this, workOrderDetail.getContractServiceId(), new APIController.OnServerResponseListener<Double>() {
                    @Override
                    public void onSuccess(Double response) {
                        updateWorkOrder(cancelReason, response);
                    }

                    @Override
                    public void onError(String message) {
                        updateWorkOrder(cancelReason, 0);
                    }
                });
            } else
                updateWorkOrder(cancelReason, 0);
        } else
            updateWorkOrder(cancelReason, 0);
    }

    /**
     * Copies the deletion lists and spare parts first, so changes made while the upload runs do
     * not affect it. The steps run in this order: upload the work order, then on success save its
     * contract against the work request, then save the spare parts, then close the screen. A
     * failed upload shows a toast and stops.
     */
    private void updateWorkOrder(String cancelReason, double estSubcontractorServiceCost) {

        ArrayList<Integer> savedIds = new ArrayList<>(deletedFileIds.size());
        savedIds.addAll(deletedFileIds);

        ArrayList<String> savedNames = new ArrayList<>(deletedFileNames.size());
        savedNames.addAll(deletedFileNames);

        ArrayList<WorkOrderSparePart> newSpareparts = new ArrayList<>(sparePartList);

        showProgressDialog(getString(R.string.updating_work_order), true);

        ApiManager.getInstance().uploadWorkOrderData(mActivity, user,workOrderDetail,savedIds,savedNames, estSubcontractorServiceCost, cancelReason, 0,new ApiManager.onWorkOrderApiManagerListener() {

            @Override
            public void onWoUpdateResponse(boolean onWoUpdateResponse) {
                if (onWoUpdateResponse) {
                    ApiManager.getInstance().callApiToSaveWRContract(mActivity, workOrderDetail.getWorkRequestId(), workOrderDetail.getContractId());
                } else {
                    AppUtils.showToast(mActivity, "Failed to update work order");
                    hideProgressDialog();
                }
            }

            @Override
            public void onWrContractSaveResponse() {
                // The spare parts are saved only after the contract save has reported back.
                ApiManager.getInstance().saveWoSpareParts(mActivity, newSpareparts, workOrderId, workOrderDetail.getAssetId());
            }

            @Override
            public void onSaveWoSparePartsResponse() {
                // The progress dialog opened above is closed only here, or when the upload fails.
                hideProgressDialog();
                AppUtils.showToast(mActivity, getString(R.string.msg_work_order_posted_to_server));
                finish();
            }
        });
    }


    /**
     * Shows the contracts caption with any "*" taken out of the string resource.
     */
    private void setContractLabelText(boolean show) {
        String val = getString(R.string.contracts_mandatory).replace("*","");
        contract_label.setText(val);
    }
}

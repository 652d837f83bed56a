/*
 * Displays one past work order and lets a user whose WorkOrderTab permission allows modify send
 * changes back to the server. onCreate binds and styles the views, then draws the locally stored
 * copy at once through getWorkOrderDetailsFromDB and updateUI while a server fetch runs; when that
 * fetch reports success, the local copy is read and drawn again. Two models are kept:
 * workOrderDetail takes every edit from text watchers, bottom-sheet listeners and activity
 * results, and workOrderDetailOriginal supplies the status that decides whether pickers open and
 * whether the update action shows. Saving runs the validation in updateWorkOrder(String), an
 * optional cost lookup, and then a chained upload of the order, its work-request contract and its
 * spare parts, after which the activity finishes.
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
import com.facebook.drawee.view.SimpleDraweeView;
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
 * The activity is itself the listener for several callbacks. Its Boolean server listener receives
 * the result of the details fetch started in loadWorkOrderDetails. Its attachment
 * RecyclerViewListener is set on the attachments adapter, its DateTimeListener is passed to the
 * scheduled-date picker, and its image-picker listeners receive the images chosen through
 * addNewAttachment. Its onClick serves every field registered with setOnClickListener(this).
 */
public class ActivityManagerPastWorkOrderEdit extends BaseActivity implements View.OnClickListener, DateTimeListener,
        RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>, APIController.OnServerResponseListener<Boolean>,
        ImagePicker.OnSingleImageSelectedListener, ImagePicker.OnMultiImageSelectedListener {
    /**
     * Read from the launching intent, with -1 when the extra is absent. It keys the server fetch,
     * the local database read, the attachment and report folders, and the spare-part calls. The
     * text search in getSpareParts(String) sends 0 in place of -1.
     */
    private int workOrderId;
    /**
     * The permission record for the work order tab, fetched once in onCreate. When it is null or
     * does not allow modify, onClick reacts only to the work request link, the update menu item
     * stays hidden, and updateUI replaces the alert text with a no-permission message.
     */
    private Permission permission;
    /**
     * Ids and names of attachments removed during this session. The attachment click handler and
     * the instruction dialog append to them, initViews empties them, and updateWorkOrder(String,
     * double) copies them into new lists for the upload.
     */
    private List<Integer> deletedFileIds;
    private List<String> deletedFileNames;
    /**
     * The editable model. Watchers, pickers and activity results write into it, and
     * updateWorkOrder validates it and uploads it. It stays null if the local database has no row
     * for workOrderId, so updateUI and the options menu check it before use.
     */
    private WorkOrderDetail workOrderDetail;
    /**
     * Read separately from the same database row as workOrderDetail. Every editability check
     * (isWorkOrderEditable) and the completion form use this object's status, so a status chosen
     * in the status picker, which only changes workOrderDetail, does not change which fields are
     * editable before saving.
     */
    private WorkOrderDetail workOrderDetailOriginal;

    private NestedScrollView scrollView;
    private TextView alert;
    private TextView workOrderNumber;
    /**
     * Work order number passed by the caller. It becomes the toolbar title, with a fixed fallback
     * when null, and is passed when the matching notification is marked as read.
     */
    private String workOrderNo;
    private TextView workRequestNumber;
    private RadioGroup radioGroupTaskType;
    private RadioButton radioCompensation, radioTaskDesc;
    private EditText description;
    private TextView problemType;
    private EditText problemDescription;
    private TextView dateTime;
    private TextView asset;
    private TextView location;
    private TextView instruction;
    private TextView failureType;
    private TextView workType;
    private ImageView workTypeCreateNew;
    private TextView contractServiceType;
    private TextView scheduledDate;
    private TextView personnel;
    private TextView priority;
    private TextView workStatus;
    private EditText estimatedTime, estimatedTimeTravel;
    private EditText email;
    private EditText notes;
    private Button viewInstruction;
    private Button personnelView;
    private LinearLayout llContracts;
    private LinearLayout assetContractInformationParent;
    private TextView assetContractInformationMessage;
    private RecyclerView assetContractInformationRecyclerView;
    private LinearLayoutManager assetContractInformationLayoutManager;
    private AdapterAssetContractExtraInformation adapterAssetContractExtraInformation;
    private TextView workOrderNumberLabel;
    private TextView workRequestNumberLabel;
    private TextView descriptionLabel;
    private TextView problemTypeLabel;
    private TextView problemDescriptionLabel;
    private TextView dateTimeLabel;
    private TextView assetLabel;
    private TextView locationLabel;
    private TextView meterReadingLabel;
    private TextView instructionLabel;
    private TextView failureTypeLabel;
    private TextView workTypeLabel;
    private TextView contractServiceTypeLabel;
    private TextView scheduledDateLabel;
    private TextView personnelLabel;
    private TextView priorityLabel;
    private TextView workStatusLabel;
    private TextView estimatedTimeLabel, estimatedTimeLabelTravel;
    private TextView emailLabel;
    private TextView sparePartsLabel;
    private TextView showLocation;
    private View meterReadingParent;

    private TextView meterReading;
    private TextView meterReadingUOM;
    private LinearLayout assetWarrantyInformationParent;
    private LinearLayout sparePartsParent;
    private RecyclerView assetWarrantyInformationRecyclerView;
    private TextView assetWarrantyInformationMessage;
    private AdapterAssetWarrantyExtraInformation adapterAssetWarrantyExtraInformation;
    private RecyclerView attachments;
    private RecyclerView recyclerViewSpareparts;
    private LinearLayoutManager layoutManagerSpareparts;

    private Button addAttachments, btn_travel_time_history, btnGenerateReport;
    private LinearLayoutManager layoutManager;
    private Button workOrderHistory;
    private Button updateWorkStatusCancel;
    private Button viewCompletionForm;
    private EditText spareParts;
    private LinearLayoutManager assetWarrantyInformationLayoutManager;
    private AdapterAttachments adapterAttachments;
    /**
     * sparePartList holds the parts attached to this order; it is redrawn into sparePartsParent
     * and uploaded on save. sparePartAutoCompleteList is the list given to the suggestions adapter
     * at construction. Search results are cleared and added into it in place, followed by
     * notifyDataSetChanged.
     */
    private List<WorkOrderSparePart> sparePartList, sparePartAutoCompleteList;
    private AdapterSparePartSuggestions sparePartsAdapter;
    private TextView contract_label;
    private TextView contract;
    private TextView txtFrequencyLabel;
    private TextView txtFrequency;

    //Travel Time
    private LinearLayout llDay, llHours, llMinutes, llTravelUiBlock;
    /**
     * Number-picker fields for the work time. updateUI shows day and hour, or hour and minute,
     * depending on the configuration flag isRecord_Time_in_Days_and_Hours. The visible pair is
     * parsed with Integer.parseInt when saving, so its text must stay a plain integer.
     */
    private TextView txtDay_estimated_time, txtHour_estimated_time, txtMin_estimated_time;

    private LinearLayout llDayTravel, llHoursTravel, llMinutesTravel;
    /**
     * Travel-time counterparts of the work-time pickers. They follow the same day/hour or
     * hour/minute switch and are read on save only when the configuration captures work order
     * travel time.
     */
    private TextView txtDay_travel_time, txtHour_travel_time, txtMin_travel_time;


    /**
     * Container for the custom description picker. findViews shows it only when the configuration
     * enables work order description customization.
     */
    private LinearLayout llCustomDescriptionUIBox;

    private LinearLayout llWoCustomDescriptionSearch;
    private TextView txtCustomDescriptionSearch;
    private TextView txtUOM;
    /**
     * Read-only description, unit and quantity fields. The custom description listener fills them
     * and then composes the work order description from their displayed text.
     */
    private TextView txtQty;

    private TextView work_order_number_label_cbs;
    /**
     * Label and value for the order's CBS code. updateUI hides both when the code is null or
     * empty.
     */
    private TextView work_order_number_cbs;

    // Followings Constants used to show do we have to show task description or task compensation
    // 1. task description
    // 2. task compensation

    private int taskType = Constants.WORK_TYPE.TASK_DESCRIPTION;
    private int assetSubContractorServiceId = 0;
    /**
     * Name of the generated service report, empty until the report button first gets a name back.
     * Once set, later taps skip the server request and go straight to performReport, which looks
     * for the file on local storage.
     */
    private String mAzureFileName;
    /**
     * Set to this in onCreate. The anonymous callbacks use it wherever an activity or context is
     * needed.
     */
    private Activity mActivity;
    // Events
    private TextWatcher descriptionTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs for programmatic setText as well as typing, including the fill in updateUI and
            // the custom description listener. The model therefore always holds the trimmed field
            // text. The watcher needs workOrderDetail to be loaded whenever the text changes.
            workOrderDetail.setDescription(description.getText().toString().trim());
        }
    };
    /**
     * Handles a tap in the problem (work request) type bottom sheet.
     */
    private RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> workRequestTypeRecyclerViewListener =
            new RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType>() {
                @Override
                public void onItemClick(int position, View view, AdapterWorkRequestType.ViewHolder holder, WorkRequestType workRequestType) {
                    hideBottomSheet();
                    // Choosing a type overwrites the problem description with that type's default
                    // text. Any text typed before is replaced, and the problem description watcher
                    // then writes the new text back into the model.
                    workOrderDetail.setProblemTypeId(workRequestType.getWorkRequestTypeId());
                    workOrderDetail.setProblemDescription(workRequestType.getWorkRequestTypeProblemDescription());
                    problemType.setText(DatabaseManager.getInstance(ActivityManagerPastWorkOrderEdit.this).getReadManager().
                            getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
                    // A null description, or the literal text "null" in any letter case, shows as
                    // an empty field. The same check is used for most text fields in this class.
                    problemDescription.setText(workOrderDetail.getProblemDescription() == null || workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getProblemDescription());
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
            workOrderDetail.setProblemDescription(problemDescription.getText().toString().trim());
        }
    };
    /**
     * Receives the asset chosen from the asset bottom sheet. Only the first entry of the array is
     * used.
     */
    private AdapterAssets.AssetListener assetListener = new AdapterAssets.AssetListener() {
        @Override
        public void onAssetsSelected(Asset[] selectedAssets) {
            hideBottomSheet();
            Asset asset = selectedAssets[0];
            // Copies id, name and number into the model. The label shows "Name [Number]", for
            // example "Pump [P-12]". Only when both parts are empty does the label become blank,
            // so a missing number shows as "Pump []".
            workOrderDetail.setAssetId(asset.getAssetId());
            workOrderDetail.setAssetName(asset.getAssetName());
            workOrderDetail.setAssetNumber(asset.getAssetNumber());
            String assetName = workOrderDetail.getAssetName() == null || workOrderDetail.getAssetName().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetName();
            String assetNumber = workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetNumber();
            ActivityManagerPastWorkOrderEdit.this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
            // The tag must be set before getAssetWarrantyInformation, which reads the asset id
            // from this tag. Passing true allows the expired-contract dialog for a newly picked
            // asset.
            ActivityManagerPastWorkOrderEdit.this.asset.setTag(asset.getAssetId());
            getAssetWarrantyInformation(true);

            /*set Asset location code*/
            Aladdin.getInstance().getApiController().getAssetController().
                    getAssetDetailsSimple(ActivityManagerPastWorkOrderEdit.this, user.getCompanyId(), Integer.toString(asset.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                        @Override
                        public void onSuccess(List<AssetSimpleDetails> assetSimpleDetails) {
                            // Builds the location text from up to four level names, each followed
                            // by " > ", and then strips separators from the end. Example: level 1
                            // "Site", level 2 "Block A", levels 3 and 4 null gives "Site > Block A
                            // >  > ". The loop cuts twice and leaves "Site > Block A " with one
                            // trailing space. An empty middle level stays in the text as ">  >".
                            if (assetSimpleDetails != null && assetSimpleDetails.size() > 0) {
                                AssetSimpleDetails assetSimpleDetail = assetSimpleDetails.get(0);
                                String _location = "";
                                _location += (assetSimpleDetail.getLocationLevel1Name() == null ? "" : assetSimpleDetail.getLocationLevel1Name()) + " > ";
                                _location += (assetSimpleDetail.getLocationLevel2Name() == null ? "" : assetSimpleDetail.getLocationLevel2Name()) + " > ";
                                _location += (assetSimpleDetail.getLocationLevel3Name() == null ? "" : assetSimpleDetail.getLocationLevel3Name()) + " > ";
                                _location += (assetSimpleDetail.getLocationLevel4Name() == null ? "" : assetSimpleDetail.getLocationLevel4Name());
                                while (_location.trim().endsWith(">")) {
                                    _location = _location.trim().substring(0, _location.trim().lastIndexOf(">"));
                                }
                                workOrderDetail.setLocation(_location);
                                location.setText(_location);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // On failure only the model's location is cleared. The location field
                            // keeps whatever text it showed before.
                            workOrderDetail.setLocation("");
                        }
                    });
            // Reloads the order's spare parts for the newly chosen asset.
            getSpareParts(workOrderDetail.getAssetId());
        }
    };
    /**
     * Handles a tap in the failure type bottom sheet.
     */
    private RecyclerViewListener<AdapterFailureType.ViewHolder, FailureType> failureTypeTypeRecyclerViewListener = new RecyclerViewListener<AdapterFailureType.ViewHolder, FailureType>() {
        @Override
        public void onItemClick(int position, View view, AdapterFailureType.ViewHolder holder, FailureType failureType) {
            hideBottomSheet();
            workOrderDetail.setFailureTypeId(failureType.getFailureTypeId());
            // Reads the failure type back from the local database by id for its display name.
            FailureType failure_type = DatabaseManager.getInstance(ActivityManagerPastWorkOrderEdit.this).getReadManager().getFailureType(workOrderDetail.getFailureTypeId());
            if (ActivityManagerPastWorkOrderEdit.this.failureType != null) {
                ActivityManagerPastWorkOrderEdit.this.failureType.setText(failure_type.getFailureType());
            }
            // The tag carries the id into updateWorkOrder, which validates it and copies it into
            // the model.
            ActivityManagerPastWorkOrderEdit.this.failureType.setTag(failureType.getFailureTypeId());
        }
    };
    /**
     * Serves the editable work type list. The id of the tapped view chooses among deleting the
     * type, editing it, and selecting it for this order.
     */
    private RecyclerViewListener<AdapterParameterEditable.ViewHolder, Parameter> workOrderTypeRecyclerViewListener = new RecyclerViewListener<AdapterParameterEditable.ViewHolder, Parameter>() {
        @Override
        public void onItemClick(int position, View view, AdapterParameterEditable.ViewHolder holder, Parameter parameter) {
            // The sheet is closed on every tap, which is why the cancel branch of the delete
            // dialog opens the list again.
            hideBottomSheet();
            switch (view.getId()) {
                // After confirmation, asks the server to delete the work type.
                case R.id.parameter_delete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityManagerPastWorkOrderEdit.this);
                    builder.setMessage("Remove \"" + parameter.getName() + "\" from list of Work Types?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    Aladdin.getInstance().getApiController().getMiscellaneousController().deleteWorkOrderType(ActivityManagerPastWorkOrderEdit.this, parameter.getId(), new APIController.OnServerResponseListener<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            // The local parameter row is deleted and the work type
                                            // list is requested again, whether the server call
                                            // succeeds or fails. On failure the server's message
                                            // is also shown.
                                            DatabaseManager.getInstance(ActivityManagerPastWorkOrderEdit.this).getWriteManager().delete(parameter);
                                            // Refresh data
                                            Aladdin.getInstance().getApiController().getMiscellaneousController().getWorkOrderType(ActivityManagerPastWorkOrderEdit.this, user.getCompanyId(), null);

                                        }

                                        @Override
                                        public void onError(String error) {
                                            DatabaseManager.getInstance(ActivityManagerPastWorkOrderEdit.this).getWriteManager().delete(parameter);
                                            AppUtils.showToast(ActivityManagerPastWorkOrderEdit.this, error);
                                            Aladdin.getInstance().getApiController().getMiscellaneousController().getWorkOrderType(ActivityManagerPastWorkOrderEdit.this, user.getCompanyId(), null);
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // Cancelling reopens the list that was closed by the tap. The
                                    // inspection flag is true when any of the three inspection
                                    // work order settings is on.
                                    showWorkOrderTypeEditableList(getConfiguration().isInspectionWorkOrder() || getConfiguration().isInspectionPreInspectionWorkOrder() || getConfiguration().isInspectionPostInspectionWorkOrder()
                                            , getConfiguration().isCanCreateWorkOrderTypes(), workOrderTypeRecyclerViewListener);
                                }
                            })
                            .show();
                    break;
                case R.id.parameter_edit:
                    // Opens the create/edit dialog with the type's id and name, which makes it an
                    // edit of that entry. The create button at the end of onClick passes id 0 and
                    // an empty name.
                    CreateWorkTypeDialog.getInstance(ActivityManagerPastWorkOrderEdit.this).showDialog(user.getUserId(), user.getCompanyId(), parameter.getId(), parameter.getName());
                    break;
                default:
                    // Selects the type for this order. The name comes from the local
                    // WORK_ORDER_TYPE parameters, and the id goes into the tag for validation.
                    workOrderDetail.setWorkTypeId(parameter.getId());
                    workType.setText(DatabaseManager.getInstance(ActivityManagerPastWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_TYPE", workOrderDetail.getWorkTypeId()).getName());
                    workType.setTag(parameter.getId());
                    break;
            }
        }
    };

    /**
     * Receives the personnel selection. The array holds the candidate list at index 0 and the
     * chosen ids at index 1.
     */
    private RecyclerViewListener<AdapterPersonnel.ViewHolder, Object[]> personnelRecyclerViewListener =
            new RecyclerViewListener<AdapterPersonnel.ViewHolder, Object[]>() {
                @Override
                public void onItemClick(int position, View view, AdapterPersonnel.ViewHolder holder, Object[] items) {
                    hideBottomSheet();
                    List<Personnel> personnels = (List<Personnel>) items[0];
                    List<Integer> personnelIds = (List<Integer>) items[1];
                    // The model's personnel lists are reset, and each chosen id is matched against
                    // the candidates in the order of the chosen ids. For example, ids [7, 3] add
                    // person 7 and then person 3. An id with no matching candidate is skipped.
                    workOrderDetail.initPersonnelIds();
                    workOrderDetail.initPersonnelNames();
                    workOrderDetail.initPersonnels();
                    for (int personnelId : personnelIds) {
                        for (Personnel personnel : personnels) {
                            if (personnel.getPersonnelId() == personnelId) {
                                workOrderDetail.addPersonnelId(personnel.getPersonnelId());
                                workOrderDetail.addPersonnelName(personnel.getPersonnelName());
                                break;
                            }
                        }
                    }
                    // Builds a bulleted list with one line per name. Two people give "•  A\n•
                    // B\n", and trim removes the final line break.
                    String personnelListNames = "";
                    if (workOrderDetail.getPersonnelListNames() != null) {
                        for (SimpleString personnel : workOrderDetail.getPersonnelListNames()) {
                            personnelListNames += "•  " + personnel.getString() + "\n";
                        }
                    }
                    ActivityManagerPastWorkOrderEdit.this.personnel.setText(personnelListNames.trim());
                }
            };
    /**
     * Stores the chosen priority id in the model and the tag, and shows its name from the local
     * WORK_ORDER_PRIORITY parameters.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workPriorityRecyclerViewListener =
            new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
                @Override
                public void onItemClick(int position, View view, AdapterParameter.ViewHolder holder, Parameter parameter) {
                    hideBottomSheet();
                    workOrderDetail.setPriorityId(parameter.getId());
                    priority.setText(DatabaseManager.getInstance(ActivityManagerPastWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_PRIORITY", workOrderDetail.getPriorityId()).getName());
                    priority.setTag(parameter.getId());
                }
            };
    /**
     * Changes the status only on workOrderDetail. workOrderDetailOriginal keeps the loaded status,
     * so editability checks are unaffected until the order is saved and reloaded.
     */
    private RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> workStatusRecyclerViewListener =
            new RecyclerViewListener<AdapterParameter.ViewHolder, Parameter>() {
                @Override
                public void onItemClick(int position, View view, AdapterParameter.ViewHolder holder, Parameter parameter) {
                    hideBottomSheet();
                    workOrderDetail.setWorkStatusId(parameter.getId());
                    workStatus.setText(DatabaseManager.getInstance(ActivityManagerPastWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId()).getName());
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
            // Keeps the model's email equal to the trimmed field text, including text set by
            // updateUI.
            workOrderDetail.setEmail(email.getText().toString().trim());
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
            // Keeps the model's notes equal to the trimmed field text.
            workOrderDetail.setNotes(notes.getText().toString().trim());
        }
    };

    /**
     * Filled from the "AllContracts" entry in getAssetContracts, and shown by the contract
     * dropdown.
     */
    private List<AssetContract> assetContractList = new ArrayList<>();
    /**
     * Records the chosen contract and stores its id in the model. The work-request contract save
     * that follows a successful upload sends this id.
     */
    private RecyclerViewListener<AdapterContract.ViewHolder, AssetContract> contractRecyclerViewListener =
            new RecyclerViewListener<AdapterContract.ViewHolder, AssetContract>() {
                @Override
                public void onItemClick(int position, View view, AdapterContract.ViewHolder holder, AssetContract assetContract) {
                    hideBottomSheet();
                    assetContractSelected = assetContract;
                    workOrderDetail.setContractId(assetContract.getContractId());
                    contract.setText(assetContract.getTitle());
                }
            };

    private AssetContract assetContractSelected;
    /**
     * binRespWoDesc holds the last custom description picked. listWoDescTemp caches the full
     * server list after the first fetch. listWoDesc is the subset whose type of work equals
     * taskType, and it is rebuilt each time the picker opens.
     */
    private BinRespWoDesc binRespWoDesc = null;
    private List<BinRespWoDesc> listWoDescTemp = new ArrayList<>();
    private List<BinRespWoDesc> listWoDesc = new ArrayList<>();
    /**
     * Fills the description, unit and quantity fields from the picked entry, using " - " for any
     * null or empty value.
     */
    private RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc> descRecyclerViewListener =
            new RecyclerViewListener<AdapterWoDescription.ViewHolder, BinRespWoDesc>() {
                @Override
                public void onItemClick(int position, View view, AdapterWoDescription.ViewHolder holder, BinRespWoDesc assetContract) {
                    hideBottomSheet();
                    binRespWoDesc = assetContract;
                    //set descriptions
                    txtCustomDescriptionSearch.setText(Validator.isNullEmpty(assetContract.getDescription()) ? " - " : assetContract.getDescription());

                    //set UOM
                    txtUOM.setText(Validator.isNullEmpty(assetContract.getUom()) ? " - " : assetContract.getUom());

                    // Qty
                    txtQty.setText(Validator.isNullEmpty(assetContract.getQuantity()) ? " - " : assetContract.getQuantity());

                    // Build the work order description from description, UOM and quantity
                    String formattedDesc = String.format(getString(R.string.desc_format), txtCustomDescriptionSearch.getText().toString().trim(), txtUOM.getText().toString().trim(), txtQty.getText().toString().trim());
                    // The format arguments are the trimmed field texts, so a missing unit arrives
                    // as "-". Setting the description text fires descriptionTextWatcher, which
                    // stores the composed text in the model.
                    description.setText(formattedDesc);
                }
            };

    /**
     * The order of setup calls matters. findViews must run first because every later step
     * dereferences the view fields. setDisabledViews runs after initViews, so its disables
     * override the permission-based enables made in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_work_order_edit);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);
        mActivity = this;
        permission = getPermission("WorkOrderTab");
        // -1 marks a missing extra. The local read then finds no row and updateUI draws nothing
        // but the permission alert.
        workOrderId = getIntent().getIntExtra("extra_work_order_id", -1);
        workOrderNo = getIntent().getStringExtra("extra_work_order_number");
        setToolbarTitle(workOrderNo == null ? "Work Order Details" : workOrderNo);
        findViews();
        setDynamicUi();
        initViews();
        setDisabledViews();
        // Starts the server fetch with a blocking progress dialog. Its result arrives in onSuccess
        // or onError below, after the local copy has been drawn by the next call.
        loadWorkOrderDetails();
        getWorkOrderDetailsFromDB();
        // Marks the notification for this order as read in the local database as soon as the
        // screen opens.
        DatabaseManager.getInstance(this).getWriteManager().markNotificationAsRead(workOrderId, workOrderNo, null);
        sendAnalyticsHit("Work Order Edit");
    }

    /**
     * Applies colours from Preferences. Labels get the label colour, fields get the edit-text
     * background and entry 1 of the list from getEditTextColor, buttons get the button colours,
     * and radio buttons get their tint. A few labels that have no field are looked up here by id.
     */
    private void setDynamicUi() {
        workOrderNumberLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        workRequestNumberLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        ((TextView) findViewById(R.id.txtTypeOfWork_label)).setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        radioTaskDesc.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        radioCompensation.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        ((TextView) findViewById(R.id.txtCustomDescription_label)).setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        ((TextView) findViewById(R.id.txtUOM_label)).setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        ((TextView) findViewById(R.id.txtQty_label)).setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        work_order_number_label_cbs.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));


        descriptionLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        problemTypeLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        problemDescriptionLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        dateTimeLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        assetLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        locationLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        instructionLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        failureTypeLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        workTypeLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        contract_label.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        contractServiceTypeLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        scheduledDateLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        personnelLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        priorityLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        ((TextView) findViewById(R.id.work_status_label)).setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        estimatedTimeLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        estimatedTimeLabelTravel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        ((TextView) findViewById(R.id.txtAttachmentLabel)).setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        emailLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        sparePartsLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        txtFrequencyLabel.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));
        ((TextView) findViewById(R.id.txtNotes_label)).setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getLabelColor(ActivityManagerPastWorkOrderEdit.this));

        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, workOrderNumber);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, workRequestNumber);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, work_order_number_cbs);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, txtCustomDescriptionSearch);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, txtUOM);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, txtQty);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, description);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, problemType);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, problemDescription);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, dateTime);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, asset);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, location);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, instruction);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, failureType);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, workType);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, contractServiceType);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, contract);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, scheduledDate);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, personnel);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, priority);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, workStatus);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, txtHour_estimated_time);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, txtMin_estimated_time);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, txtHour_travel_time);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, txtMin_travel_time);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, email);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, spareParts);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, txtFrequency);
        Constants.setEditTextDrawableBg(ActivityManagerPastWorkOrderEdit.this, notes);
        // Every field below uses the same list entry, so one colour change in Preferences restyles
        // all field text.
        ArrayList<Integer> editTextColor = Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getEditTextColor(ActivityManagerPastWorkOrderEdit.this);
        workOrderNumber.setTextColor(editTextColor.get(1));
        workRequestNumber.setTextColor(editTextColor.get(1));
        txtCustomDescriptionSearch.setTextColor(editTextColor.get(1));
        txtUOM.setTextColor(editTextColor.get(1));
        txtQty.setTextColor(editTextColor.get(1));
        work_order_number_cbs.setTextColor(editTextColor.get(1));
        description.setTextColor(editTextColor.get(1));
        problemType.setTextColor(editTextColor.get(1));
        problemDescription.setTextColor(editTextColor.get(1));
        dateTime.setTextColor(editTextColor.get(1));
        asset.setTextColor(editTextColor.get(1));
        location.setTextColor(editTextColor.get(1));
        instruction.setTextColor(editTextColor.get(1));
        failureType.setTextColor(editTextColor.get(1));
        workType.setTextColor(editTextColor.get(1));
        contractServiceType.setTextColor(editTextColor.get(1));
        contract.setTextColor(editTextColor.get(1));
        scheduledDate.setTextColor(editTextColor.get(1));
        personnel.setTextColor(editTextColor.get(1));
        priority.setTextColor(editTextColor.get(1));
        workStatus.setTextColor(editTextColor.get(1));
        txtHour_estimated_time.setTextColor(editTextColor.get(1));
        txtHour_travel_time.setTextColor(editTextColor.get(1));
        txtMin_estimated_time.setTextColor(editTextColor.get(1));
        txtMin_travel_time.setTextColor(editTextColor.get(1));
        email.setTextColor(editTextColor.get(1));
        spareParts.setTextColor(editTextColor.get(1));
        txtFrequency.setTextColor(editTextColor.get(1));
        notes.setTextColor(editTextColor.get(1));

        viewInstruction.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonBgColor(ActivityManagerPastWorkOrderEdit.this)));
        viewInstruction.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonTextColor(ActivityManagerPastWorkOrderEdit.this));
        personnelView.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonBgColor(ActivityManagerPastWorkOrderEdit.this)));
        personnelView.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonTextColor(ActivityManagerPastWorkOrderEdit.this));
        addAttachments.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonBgColor(ActivityManagerPastWorkOrderEdit.this)));
        addAttachments.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonTextColor(ActivityManagerPastWorkOrderEdit.this));
        viewCompletionForm.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonBgColor(ActivityManagerPastWorkOrderEdit.this)));
        viewCompletionForm.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonTextColor(ActivityManagerPastWorkOrderEdit.this));
        btn_travel_time_history.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonBgColor(ActivityManagerPastWorkOrderEdit.this)));
        btn_travel_time_history.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonTextColor(ActivityManagerPastWorkOrderEdit.this));
        btnGenerateReport.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonBgColor(ActivityManagerPastWorkOrderEdit.this)));
        btnGenerateReport.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonTextColor(ActivityManagerPastWorkOrderEdit.this));
        workOrderHistory.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonBgColor(ActivityManagerPastWorkOrderEdit.this)));
        workOrderHistory.setTextColor(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getButtonTextColor(ActivityManagerPastWorkOrderEdit.this));
        radioTaskDesc.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getRadioButtonColor(ActivityManagerPastWorkOrderEdit.this)));
        radioCompensation.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerPastWorkOrderEdit.this).getRadioButtonColor(ActivityManagerPastWorkOrderEdit.this)));
    }


    /**
     * Puts most of the form in a read-only state. Only the status field is explicitly enabled, and
     * the cancel and add-attachment buttons are hidden. Android does not deliver clicks to
     * disabled views, so the pickers wired to the disabled fields in initViews do not open from
     * them.
     */
    private void setDisabledViews() {
        // Relabels the travel-time row as actual travel time. updateWorkOrder saves the picker
        // values as actual time and actual travel minutes.
        estimatedTimeLabelTravel.setText(getString(R.string.wo_actual_travel_time_label));
        workStatus.setEnabled(true);
        workOrderNumber.setEnabled(false);
        workRequestNumber.setEnabled(false);
        description.setEnabled(false);
        problemType.setEnabled(false);
        problemDescription.setEnabled(false);
        dateTime.setEnabled(false);
        asset.setEnabled(false);
        // Disabling the request number here comes after initViews enabled it, so this call decides
        // its final state.
        location.setEnabled(false);
        showLocation.setEnabled(false);
        instruction.setEnabled(false);
        viewInstruction.setEnabled(false);
        failureType.setEnabled(false);
        workType.setEnabled(false);
        workTypeCreateNew.setEnabled(false);
        contractServiceType.setEnabled(false);
        scheduledDate.setEnabled(false);
        personnel.setEnabled(false);
        personnelView.setEnabled(false);
        priority.setEnabled(false);
        updateWorkStatusCancel.setVisibility(View.GONE);
        addAttachments.setVisibility(View.GONE);

        email.setEnabled(false);
        notes.setEnabled(false);


        estimatedTimeTravel.setEnabled(false);
        spareParts.setEnabled(false);

        estimatedTime.setEnabled(false);
        estimatedTimeTravel.setEnabled(false);

        txtDay_estimated_time.setEnabled(false);
        txtHour_estimated_time.setEnabled(false);
        txtMin_estimated_time.setEnabled(false);

        txtDay_travel_time.setEnabled(false);
        txtHour_travel_time.setEnabled(false);
        txtMin_travel_time.setEnabled(false);
    }

    /**
     * Binds every view field, sets the custom description box visibility from the configuration,
     * and installs the number-picker and task-type listeners. It must run before setDynamicUi and
     * initViews, which use these fields.
     */
    private void findViews() {
        scrollView = findViewById(R.id.scrollView);
        alert = findViewById(R.id.alert);
        btnGenerateReport = findViewById(R.id.btn_generate_report);
        btn_travel_time_history = findViewById(R.id.btn_travel_time_history);
        workOrderNumberLabel = findViewById(R.id.work_order_number_label);
        workOrderNumber = findViewById(R.id.work_order_number);
        work_order_number_label_cbs = findViewById(R.id.work_order_number_label_cbs);
        work_order_number_cbs = findViewById(R.id.work_order_number_cbs);
        workRequestNumberLabel = findViewById(R.id.work_request_number_label);
        workRequestNumber = findViewById(R.id.work_request_number);
        radioGroupTaskType = findViewById(R.id.radioGroupTaskType);
        radioTaskDesc = findViewById(R.id.radioTaskDesc);
        radioCompensation = findViewById(R.id.radioTaskCompensation);

        llCustomDescriptionUIBox = findViewById(R.id.llCustomDescriptionUIBox);
        llCustomDescriptionUIBox.setVisibility(getConfiguration().isEnable_WorkOrder_Customization_Description() ? View.VISIBLE : View.GONE);

        llWoCustomDescriptionSearch = findViewById(R.id.llWoCustomDescriptionSearch);
        txtCustomDescriptionSearch = findViewById(R.id.txtCustomDescriptionSearch);
        txtUOM = findViewById(R.id.txtUOM);
        txtQty = findViewById(R.id.txtQty);

        descriptionLabel = findViewById(R.id.description_label);
        description = findViewById(R.id.description);
        problemTypeLabel = findViewById(R.id.problem_type_label);
        problemType = findViewById(R.id.problem_type);
        problemDescriptionLabel = findViewById(R.id.problem_description_label);
        problemDescription = findViewById(R.id.problem_description);
        dateTimeLabel = findViewById(R.id.date_time_label);
        dateTime = findViewById(R.id.date_time);
        assetLabel = findViewById(R.id.asset_label);
        asset = findViewById(R.id.asset);

        llContracts = findViewById(R.id.llContracts);

        contract_label = findViewById(R.id.contract_label);
        contract = findViewById(R.id.contract);
        assetWarrantyInformationParent = findViewById(R.id.asset_warranty_information);
        assetWarrantyInformationMessage = findViewById(R.id.asset_warranty_information_message);
        assetWarrantyInformationRecyclerView = findViewById(R.id.asset_warranty_information_recyclerview);
        assetContractInformationParent = findViewById(R.id.asset_contract_information);
        assetContractInformationMessage = findViewById(R.id.asset_contract_information_message);
        assetContractInformationRecyclerView = findViewById(R.id.asset_contract_information_recyclerview);
        locationLabel = findViewById(R.id.location_label);
        location = findViewById(R.id.location);
        showLocation = findViewById(R.id.show_location_on_map);
        meterReadingLabel = findViewById(R.id.meter_reading_label);
        meterReadingParent = findViewById(R.id.meter_reading_parent);
        meterReading = findViewById(R.id.meter_reading);
        meterReadingUOM = findViewById(R.id.meter_reading_uom);
        instructionLabel = findViewById(R.id.instruction_label);
        instruction = findViewById(R.id.instruction);
        viewInstruction = findViewById(R.id.view_instruction);
        failureTypeLabel = findViewById(R.id.failure_type_label);
        failureType = findViewById(R.id.failure_type);
        workTypeLabel = findViewById(R.id.work_type_label);
        workType = findViewById(R.id.work_type);
        workTypeCreateNew = findViewById(R.id.work_type_create_new);
        contractServiceTypeLabel = findViewById(R.id.contract_service_type_label);
        contractServiceType = findViewById(R.id.contract_service_type);

        txtFrequencyLabel = findViewById(R.id.txtFrequencyLabel);
        txtFrequency = findViewById(R.id.txtFrequency);

        scheduledDateLabel = findViewById(R.id.scheduled_date_label);
        scheduledDate = findViewById(R.id.scheduled_date);
        personnelLabel = findViewById(R.id.personnel_label);
        personnel = findViewById(R.id.personnel);
        personnelView = findViewById(R.id.view_personnel);
        priorityLabel = findViewById(R.id.priority_label);
        priority = findViewById(R.id.priority);
        workStatusLabel = findViewById(R.id.work_status_label);
        workStatus = findViewById(R.id.work_status);
        updateWorkStatusCancel = findViewById(R.id.update_work_status_cancel);
        viewCompletionForm = findViewById(R.id.completion_form);
        estimatedTimeLabel = findViewById(R.id.estimated_time_label);
        estimatedTime = findViewById(R.id.estimated_time);
        llDay = findViewById(R.id.llDay);
        llHours = findViewById(R.id.llHours);
        llMinutes = findViewById(R.id.llMinutes);
        txtDay_estimated_time = findViewById(R.id.txtDay_estimated_time);
        txtHour_estimated_time = findViewById(R.id.txtHour_estimated_time);
        txtMin_estimated_time = findViewById(R.id.txtMin_estimated_time);

        llTravelUiBlock = findViewById(R.id.llTravelUiBlock);
        estimatedTimeLabelTravel = findViewById(R.id.estimated_time_label_travel);
        estimatedTimeTravel = findViewById(R.id.estimated_time_travel);
        llDayTravel = findViewById(R.id.llDayTravel);
        llHoursTravel = findViewById(R.id.llHoursTravel);
        llMinutesTravel = findViewById(R.id.llMinutesTravel);
        txtDay_travel_time = findViewById(R.id.txtDay_travel_time);
        txtHour_travel_time = findViewById(R.id.txtHour_travel_time);
        txtMin_travel_time = findViewById(R.id.txtMin_travel_time);

        // Number picker types: 3 = days, 2 = hours, 1 = minutes
        txtDay_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked value is written straight into the field as text. Nothing else is
                // updated until updateWorkOrder parses the visible pickers on save.
                showEstimatedTimeBlock(3, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtDay_estimated_time.setText(item);
                    }
                });
            }
        });

        // Same as the work-time day picker, but fills the travel-time day field.
        txtDay_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEstimatedTimeBlock(3, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtDay_travel_time.setText(item);
                    }
                });
            }
        });

        // Hour picker for work time. It is visible in both display modes.
        txtHour_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEstimatedTimeBlock(2, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtHour_estimated_time.setText(item);
                    }
                });
            }
        });

        txtHour_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEstimatedTimeBlock(2, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtHour_travel_time.setText(item);
                    }
                });
            }
        });

        txtMin_estimated_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEstimatedTimeBlock(1, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtMin_estimated_time.setText(item);
                    }
                });
            }
        });

        txtMin_travel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEstimatedTimeBlock(1, new RecyclerViewListener<AdapterNumbers.ViewHolder, String>() {
                    @Override
                    public void onItemClick(int position, View view, AdapterNumbers.ViewHolder holder, String item) {
                        hideBottomSheet();
                        txtMin_travel_time.setText(item);
                    }
                });
            }
        });

        // Sets taskType from the checked button, which decides which custom descriptions the
        // picker lists.
        radioGroupTaskType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    // This will get the radiobutton that has changed in its check state
                    RadioButton checkedRadioButton = group.findViewById(checkedId);
                    // This puts the value (true/false) into the variable
                    boolean isChecked = checkedRadioButton.isChecked();
                    // If the radiobutton that has changed in check state is now checked...
                    if (isChecked) {
                        // The choice is made by comparing the button's visible text with the task
                        // description string. Any other checked button, including one whose text
                        // differs only after translation, selects compensation.
                        if (checkedRadioButton.getText().toString().trim().equalsIgnoreCase(getString(R.string.task_description))) {
                            taskType = Constants.WORK_TYPE.TASK_DESCRIPTION;
                        } else {
                            taskType = Constants.WORK_TYPE.TASK_COMPENSATION;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // These views are bound after the listeners above but still inside findViews, so
        // setDynamicUi can use them.
        emailLabel = findViewById(R.id.email_label);
        email = findViewById(R.id.email);
        notes = findViewById(R.id.notes);
        workOrderHistory = findViewById(R.id.work_order_history);
        sparePartsLabel = findViewById(R.id.spare_parts_label);
        spareParts = findViewById(R.id.spare_parts);
        sparePartsParent = findViewById(R.id.spare_part_parent);
        recyclerViewSpareparts = findViewById(R.id.recyclerViewSpareparts);
        attachments = findViewById(R.id.recycler_view);
        addAttachments = findViewById(R.id.add_attachments);
    }

    /**
     * Wires fields to listeners and adapters and sets label text. It empties the
     * deleted-attachment lists, or creates them on first use, so no ids from an earlier run are
     * uploaded.
     */
    private void initViews() {
        if (deletedFileIds == null) {
            deletedFileIds = new ArrayList<>();
        } else {
            deletedFileIds.clear();
        }
        if (deletedFileNames == null) {
            deletedFileNames = new ArrayList<>();
        } else {
            deletedFileNames.clear();
        }
        // StringUtils marks these labels as mandatory. The conditional labels below instead remove
        // every "*" from the resource text when the configuration does not require them.
        workOrderNumberLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_number_label)));
        descriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_description_label)));
        problemDescriptionLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_problem_description_label)));
        dateTimeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_date_time_label)));
        assetLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_asset_label)));
        workTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_work_type_label)));
        // The failure type is marked mandatory only when the configuration says so. The same flag
        // makes updateWorkOrder reject a missing failure type.
        if (getConfiguration().isFailureTypeWorkOrderMandatory()) {
            failureTypeLabel.setText(StringUtils.getMandatoryLabelledString(getString(R.string.wo_failure_type_label)));
        } else {
            failureTypeLabel.setText(getString(R.string.wo_failure_type_label).replace("*", ""));
        }

        // One flag controls both the scheduled date and the personnel label. In updateWorkOrder
        // the same flag adds the personnel check.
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
        //set text label of contract
        setContractLabelText(isContractDropDownEnabled());
        contract.setOnClickListener(this);

        /*custom work order description*/
        llWoCustomDescriptionSearch.setOnClickListener(this);

        assetWarrantyInformationLayoutManager = new LinearLayoutManager(this);
        assetWarrantyInformationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        assetWarrantyInformationRecyclerView.setLayoutManager(assetWarrantyInformationLayoutManager);
        // Adds the spacing dimension on two sides of each warranty row. The warranty adapter
        // starts with a null list until getAssetWarrantyInformation fills it.
        assetWarrantyInformationRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat), 0, 0,
                (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
        adapterAssetWarrantyExtraInformation = new AdapterAssetWarrantyExtraInformation(this, null);
        assetWarrantyInformationRecyclerView.setAdapter(adapterAssetWarrantyExtraInformation);

        assetContractInformationLayoutManager = new LinearLayoutManager(this);
        assetContractInformationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        assetContractInformationRecyclerView.setLayoutManager(assetContractInformationLayoutManager);
        assetContractInformationRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat), 0, 0,
                (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
        adapterAssetContractExtraInformation = new AdapterAssetContractExtraInformation(this, null);
        assetContractInformationRecyclerView.setAdapter(adapterAssetContractExtraInformation);
        // Meter reading stays hidden until updateUI finds a meter reading on the order.
        meterReadingLabel.setVisibility(View.GONE);
        meterReadingParent.setVisibility(View.GONE);
        // Makes the request number clickable. onClick opens the linked request without any
        // permission check.
        workRequestNumber.setEnabled(true);
        workRequestNumber.setOnClickListener(this);
        instruction.setOnClickListener(this);
        viewInstruction.setOnClickListener(this);
        failureType.setOnClickListener(this);
        workType.setOnClickListener(this);
        workTypeCreateNew.setVisibility(getConfiguration().isCanCreateWorkOrderTypes() ? View.VISIBLE : View.GONE);
        workTypeCreateNew.setOnClickListener(this);
        // The contract service type row exists only when contract management is enabled in the
        // base activity.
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
        // Each text change with non-blank content sends a server search, and clearing the field
        // hides the suggestion list. Results fill sparePartAutoCompleteList through
        // getSpareParts(String).
        spareParts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!spareParts.getText().toString().trim().isEmpty()) {
                    getSpareParts(spareParts.getText().toString().trim());
                } else {
                    setSparePartAutoListUi(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        sparePartList = new ArrayList<>();
        sparePartAutoCompleteList = new ArrayList<>();
        layoutManagerSpareparts = new LinearLayoutManager(this);
        layoutManagerSpareparts.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSpareparts.setLayoutManager(layoutManagerSpareparts);
        // A tapped suggestion is taken from sparePartAutoCompleteList at the tapped position,
        // after a bounds check. It is appended to the order's parts and the parts view is redrawn.
        // Clearing the field then fires the watcher, which hides the suggestions again.
        sparePartsAdapter = new AdapterSparePartSuggestions(this, sparePartAutoCompleteList, new RecyclerViewListener<AdapterSparePartSuggestions.ViewHolder, WorkOrderSparePart>() {
            @Override
            public void onItemClick(int position, View view, AdapterSparePartSuggestions.ViewHolder holder, WorkOrderSparePart item) {
                setSparePartAutoListUi(false);

                if (sparePartList == null) {
                    sparePartList = new ArrayList<>();
                }

                WorkOrderSparePart sparePart = null;
                if (sparePartAutoCompleteList != null && sparePartAutoCompleteList.size() > position) {
                    sparePart = sparePartAutoCompleteList.get(position);
                }
                if (sparePart != null) {
                    sparePartList.add(sparePart);
                    spareParts.setText("");
                    hideKeyboard();
                    populateSpareParts(sparePartList, sparePartsParent, ActivityManagerPastWorkOrderEdit.this.permission);
                }
            }
        });
        recyclerViewSpareparts.setAdapter(sparePartsAdapter);
        // These enables depend on modify permission, but onCreate calls setDisabledViews
        // afterwards, which disables all five fields again.
        description.setEnabled(this.permission != null && this.permission.isModify());
        problemDescription.setEnabled(this.permission != null && this.permission.isModify());
        email.setEnabled(this.permission != null && this.permission.isModify());
        notes.setEnabled(this.permission != null && this.permission.isModify());
        spareParts.setEnabled(this.permission != null && this.permission.isModify());

        // Opens the travel time history for this order.
        btn_travel_time_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTravelWorkOrderHistory(workOrderId);
            }
        });

        // Gets a service report and shares it as a PDF. Without a cached name, it asks the server
        // for one. An empty name gives a toast. A file already on local storage is shared at once;
        // otherwise it is downloaded first.
        btnGenerateReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Validator.isNullEmpty(mAzureFileName)) {
                    // The progress dialog cannot be dismissed by the user. Every callback branch
                    // below hides it, except the branch that finds the file already saved, which
                    // hides it before sharing.
                    showProgressDialog(getString(R.string.progressing), false);
                    //if report not generated
                    Aladdin.getInstance().getApiController().getWorkOrderController().
                            getWorkOrderServiceReport(mActivity, workOrderId, user.getUserId(), new APIController.OnServerResponseListener<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    // The name is cached even when empty, so a later tap with an
                                    // empty name asks the server again.
                                    mAzureFileName = response;

                                    if (Validator.isNullEmpty(mAzureFileName)) {
                                        hideProgressDialog();
                                        AppUtils.showToast(mActivity, getString(R.string.no_name_report_available));
                                    } else {
                                        File file = FileUtils.getAttachmentFile(mActivity, "report-attachment", workOrderId, mAzureFileName);
                                        if (file.exists()) {
                                            hideProgressDialog();
                                            ShareUtils.sharePdf(mActivity, file, file.getName());
                                        } else {
                                            Aladdin.getInstance().getApiController().getAttachmentController().downloadReport(mActivity, "report-attachment", workOrderId, mAzureFileName, new APIController.OnServerResponseListener<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean response) {
                                                    hideProgressDialog();
                                                    if (response) {
                                                        // After a successful download, performReport checks
                                                        // again that the file exists before sharing it.
                                                        performReport();
                                                    } else {
                                                        AppUtils.showSnackBarMessage(mActivity, btnGenerateReport, getString(R.string.failed_to_load_generate_report));
                                                    }
                                                }

                                                @Override
                                                public void onError(String error) {
                                                    hideProgressDialog();
                                                    AppUtils.showSnackBarMessage(mActivity, btnGenerateReport, error);
                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    hideProgressDialog();
                                    AppUtils.showToast(mActivity, error);
                                }
                            });
                } else {
                    performReport();
                }
            }
        });
    }

    /**
     * Shares the cached report if its file exists under the report-attachment folder for this
     * order, and otherwise shows a failure snackbar.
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
     * Shows or hides the spare-part suggestion list.
     */
    private void setSparePartAutoListUi(boolean show) {
        recyclerViewSpareparts.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the contracts label from its resource with the mandatory marker removed.
     */
    private void setContractLabelText(boolean showContractDropDown) {
        contract_label.setText(getString(R.string.contracts_mandatory).replace("*", ""));
    }

    /**
     * Asks the server for this order's details. The activity is the listener, so the result is
     * handled by onSuccess or onError of this class.
     */
    private void loadWorkOrderDetails() {
        showProgressDialog(getString(R.string.loading_work_order_details), false);
        Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderDetails(this, user.getCompanyId(), workOrderId, this);
    }

    /**
     * Reads the stored order twice: once as the editing model and once as the reference for
     * editability. Spare parts are then requested, and updateUI redraws whether or not a row was
     * found.
     */
    private void getWorkOrderDetailsFromDB() {
        workOrderDetailOriginal = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(workOrderId);
        workOrderDetail = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(workOrderId);
        if (workOrderDetail != null) {
            // The third argument is "Scheduled" when the order has a non-empty scheduled date, and
            // otherwise the literal text "null".
            Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderSpareParts(this, workOrderDetail.getWorkOrderId(),
                    workOrderDetail.getAssetId(), workOrderDetail.getScheduledDate() == null || workOrderDetail.getScheduledDate().isEmpty() ? "null" : "Scheduled", new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                        @Override
                        public void onSuccess(List<WorkOrderSparePart> response) {
                            // On success the list is refilled in place with the server's parts. On
                            // error it is emptied, so the parts view shows nothing rather than
                            // stale entries.
                            if (sparePartList == null) {
                                sparePartList = new ArrayList<>();
                            } else {
                                sparePartList.clear();
                            }
                            sparePartList.addAll(response);
                            populateSpareParts(sparePartList, sparePartsParent, permission);
                        }

                        @Override
                        public void onError(String error) {
                            if (sparePartList == null) {
                                sparePartList = new ArrayList<>();
                            } else {
                                sparePartList.clear();
                            }
                            populateSpareParts(sparePartList, sparePartsParent, permission);
                        }
                    });
        }
        updateUI();
    }

    /**
     * Copies the model into every field and sets visibility from the model and the configuration.
     * It also decides the completion form and cancel button states. It runs after each database
     * read and ends by rebuilding the options menu.
     */
    private void updateUI() {
        if (workOrderDetail != null) {
            // The alert shows when the loaded status makes the order non-editable. Its text names
            // the current model status and is set even when the alert is hidden.
            alert.setVisibility(isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()) ? View.GONE : View.VISIBLE);
            alert.setText(getString(R.string.you_cant_edit_this_wo_as_it_has_been) + " " + DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId()).getName());
            // With a completion form the button gets the dark style and opens the form. Without
            // one it is greyed and its click listener removed.
            if (workOrderHasCompletionForm(workOrderDetailOriginal)) {
                viewCompletionForm.getBackground().setColorFilter(ColorUtils.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
                viewCompletionForm.setTextColor(ColorUtils.getColor(this, R.color.colorPrimaryLightText));
                viewCompletionForm.setText("View Completion Form");
                viewCompletionForm.setOnClickListener(this);
            } else {
                viewCompletionForm.getBackground().setColorFilter(ColorUtils.getColor(this, R.color.colorDivider), PorterDuff.Mode.MULTIPLY);
                viewCompletionForm.setTextColor(ColorUtils.getColor(this, R.color.colorPrimaryDarkText));
                viewCompletionForm.setText("No Completion Form Attached");
                viewCompletionForm.setOnClickListener(null);
            }

            if (Validator.isNullEmpty(workOrderDetail.getCBSCode())) {
                work_order_number_label_cbs.setVisibility(View.GONE);
                work_order_number_cbs.setVisibility(View.GONE);
            } else {
                work_order_number_cbs.setText(workOrderDetail.getCBSCode());
                work_order_number_cbs.setVisibility(View.VISIBLE);
                work_order_number_label_cbs.setVisibility(View.VISIBLE);
            }

            workOrderNumber.setText(workOrderDetail.getWorkOrderNumber() == null || workOrderDetail.getWorkOrderNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getWorkOrderNumber());
            String workRequestNo = workOrderDetail.getWorkRequestNumber() == null || workOrderDetail.getWorkRequestNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getWorkRequestNumber();
            // The request number row appears only when the order has a request number, and the
            // number is shown underlined like a link.
            workRequestNumberLabel.setVisibility(workRequestNo.isEmpty() ? View.GONE : View.VISIBLE);
            workRequestNumber.setVisibility(workRequestNo.isEmpty() ? View.GONE : View.VISIBLE);
            workRequestNumber.setText(StringUtils.getUnderlineString(workRequestNo));
            description.setText(workOrderDetail.getDescription() == null || workOrderDetail.getDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getDescription());
            problemType.setText(DatabaseManager.getInstance(this).getReadManager().getWorkRequestType(workOrderDetail.getProblemTypeId()).getWorkRequestType());
            problemDescription.setText(workOrderDetail.getProblemDescription() == null || workOrderDetail.getProblemDescription().equalsIgnoreCase("null") ? "" : workOrderDetail.getProblemDescription());
            dateTime.setText(workOrderDetail.getCreatedDateString() == null || workOrderDetail.getCreatedDateString().equalsIgnoreCase("null") ? "" : workOrderDetail.getCreatedDateString());

            // Frequency appears only when Utils reports one for this order.
            txtFrequencyLabel.setVisibility(Utils.isFrequencyAvailable(workOrderDetail) ? View.VISIBLE : View.GONE);
            txtFrequency.setVisibility(Utils.isFrequencyAvailable(workOrderDetail) ? View.VISIBLE : View.GONE);
            txtFrequency.setText(Utils.getFrequency(workOrderDetail));

            String assetName = workOrderDetail.getAssetName() == null || workOrderDetail.getAssetName().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetName();
            String assetNumber = workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetNumber();
            asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
            asset.setTag(workOrderDetail.getAssetId());

            // Passing false suppresses the expired-contract dialog when the stored order is drawn.
            // It reads the asset tag set just above, so these two lines must keep this order.
            getAssetWarrantyInformation(false);
            location.setText(workOrderDetail.getLocation() == null || workOrderDetail.getLocation().equalsIgnoreCase("null") ? "" : workOrderDetail.getLocation());
            if (getConfiguration().isAdd_location_and_coordinates_to_work_order()) {
                showLocation.setVisibility(View.VISIBLE);
                // When location capture is on, the whole "see location" text becomes one clickable
                // span. It opens the map picker at the order's stored asset coordinates, and the
                // picked point comes back in onActivityResult.
                showLocation.setMovementMethod(LinkMovementMethod.getInstance());
                String value = getString(R.string.see_location_on_map);
                Spannable spans = Spannable.Factory.getInstance().newSpannable(value);
                spans.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View textView) {
                                pickLocationActivity(mActivity, workOrderDetail.getAssetLatitude(), workOrderDetail.getAssetLongitude(), getConfiguration().isAdd_location_and_coordinates_to_work_order());
                            }
                        },
                        0,
                        value.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                showLocation.setText(spans);
            } else {
                showLocation.setVisibility(View.GONE);
            }


            // Shows the meter name, unit and reading when the order carries a meter reading. Any
            // exception while reading it hides the meter rows.
            try {
                if (workOrderDetail.getWorkOrderDetailMeterReading() != null) {
                    meterReadingLabel.setVisibility(View.VISIBLE);
                    meterReadingParent.setVisibility(View.VISIBLE);
                    meterReadingLabel.setText(workOrderDetail.getWorkOrderDetailMeterReading().getMeterName() + " - " + getString(R.string.wo_meter_label));
                    meterReadingUOM.setText(workOrderDetail.getWorkOrderDetailMeterReading().getUom());
                    try {
                        // Concatenating with "" turns the reading into text of whatever type the
                        // getter returns.
                        meterReading.setText("" + workOrderDetail.getWorkOrderDetailMeterReading().getMeterReading());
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
            // The failure type's text and tag are set only when the local lookup finds it. With no
            // tag, updateWorkOrder's cast throws and lands in its catch branch.
            FailureType _failure_type = DatabaseManager.getInstance(this).getReadManager().getFailureType(workOrderDetail.getFailureTypeId());
            if (_failure_type != null) {
                failureType.setText(_failure_type.getFailureType());
                failureType.setTag(_failure_type.getFailureTypeId());
            }
            workType.setText(DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_TYPE", workOrderDetail.getWorkTypeId()).getName());
            workType.setTag(workOrderDetail.getWorkTypeId());
            // Requests the asset's contract services. In both callbacks, and right away, the
            // service name is looked up locally by the model's service id. The immediate lookup
            // shows any cached name, and the callbacks repeat the lookup after the request
            // finishes.
            if (isContractManagementEnabled()) {
                Aladdin.getInstance().getApiController().getAssetController().getAssetContractServices(this, workOrderDetail.getAssetId(), new APIController.OnServerResponseListener<List<AssetContractService>>() {
                    @Override
                    public void onSuccess(List<AssetContractService> response) {
                        AssetContractService contractService = DatabaseManager.getInstance(ActivityManagerPastWorkOrderEdit.this).getReadManager().getContractService(workOrderDetail.getContractServiceId());
                        contractServiceType.setText(contractService == null ? "" : contractService.getServiceName());
                    }

                    @Override
                    public void onError(String error) {
                        AssetContractService contractService = DatabaseManager.getInstance(ActivityManagerPastWorkOrderEdit.this).getReadManager().getContractService(workOrderDetail.getContractServiceId());
                        contractServiceType.setText(contractService == null ? "" : contractService.getServiceName());
                    }
                });
                AssetContractService contractService = DatabaseManager.getInstance(this).getReadManager().getContractService(workOrderDetail.getContractServiceId());
                contractServiceType.setText(contractService == null ? "" : contractService.getServiceName());
            }
            scheduledDate.setText(workOrderDetail.getScheduledDateString() == null || workOrderDetail.getScheduledDateString().equalsIgnoreCase("null") ? "" : workOrderDetail.getScheduledDateString());
            // Same bullet-list format as the personnel listener, built from the stored names.
            String personnelListNames = "";
            if (workOrderDetail.getPersonnelListNames() != null) {
                for (SimpleString personnel : workOrderDetail.getPersonnelListNames()) {
                    personnelListNames += "•  " + personnel.getString() + "\n";
                }
            }
            personnel.setText(personnelListNames.trim());
            priority.setText(DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_PRIORITY", workOrderDetail.getPriorityId()).getName());
            workStatus.setText(DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId()).getName());
            // When editable, the cancel button is styled as an alert and opens the cancel dialog.
            // Otherwise it shows "Work Order" plus the status name and has no click listener.
            // setDisabledViews has hidden it either way.
            if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                updateWorkStatusCancel.getBackground().setColorFilter(ColorUtils.getColor(this, R.color.colorAlert), PorterDuff.Mode.MULTIPLY);
                updateWorkStatusCancel.setTextColor(ColorUtils.getColor(this, R.color.colorPrimaryLightText));
                updateWorkStatusCancel.setText("Cancel Work Order");
                updateWorkStatusCancel.setOnClickListener(this);
            } else {
                updateWorkStatusCancel.getBackground().setColorFilter(ColorUtils.getColor(this, R.color.colorDivider), PorterDuff.Mode.MULTIPLY);
                updateWorkStatusCancel.setTextColor(ColorUtils.getColor(this, R.color.colorPrimaryDarkText));
                updateWorkStatusCancel.setText("Work Order " + DatabaseManager.getInstance(ActivityManagerPastWorkOrderEdit.this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId()).getName());
                updateWorkStatusCancel.setOnClickListener(null);
            }


            // The layout manager and adapter are created only on the first call. Later calls, such
            // as the redraw after the server fetch, only replace the attachment list.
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

            /*Show and hide record time in minutes or day and hours*/
            if (getConfiguration().isRecord_Time_in_Days_and_Hours()) {
                // Days-and-hours mode shows the day and hour pickers. Otherwise the hour and
                // minute pickers are shown. The matching pair of fields is passed to
                // Constants.setEstTimeConversion together with the order's estimated time and
                // estimated travel minutes.
                llDay.setVisibility(View.VISIBLE);
                llHours.setVisibility(View.VISIBLE);
                llMinutes.setVisibility(View.GONE);

                llDayTravel.setVisibility(View.VISIBLE);
                llHoursTravel.setVisibility(View.VISIBLE);
                llMinutesTravel.setVisibility(View.GONE);

                Constants.setEstTimeConversion(true,
                        workOrderDetail.getEstimatedTime(), txtDay_estimated_time, txtHour_estimated_time,
                        getConfiguration().isCaptureWorkOrderTravelTime(),
                        workOrderDetail.getEstimatedTravelTimeMinutes(), txtDay_travel_time, txtHour_travel_time);

            } else {
                llDay.setVisibility(View.GONE);
                llHours.setVisibility(View.VISIBLE);
                llMinutes.setVisibility(View.VISIBLE);

                llDayTravel.setVisibility(View.GONE);
                llHoursTravel.setVisibility(View.VISIBLE);
                llMinutesTravel.setVisibility(View.VISIBLE);
                Constants.setEstTimeConversion(false,
                        workOrderDetail.getEstimatedTime(), txtHour_estimated_time, txtMin_estimated_time,
                        getConfiguration().isCaptureWorkOrderTravelTime(),
                        workOrderDetail.getEstimatedTravelTimeMinutes(), txtHour_travel_time, txtMin_travel_time);
            }

            email.setText(workOrderDetail.getEmail() == null || workOrderDetail.getEmail().equalsIgnoreCase("null") ? "" : workOrderDetail.getEmail());
            notes.setText(workOrderDetail.getNotes() == null || workOrderDetail.getNotes().equalsIgnoreCase("null") ? "" : workOrderDetail.getNotes());
            // Hides the attachment label when the order has no attachments.
            setViewState(workOrderDetail.getWorkStatusId());

            //show travel history
            if (workOrderDetail != null && workOrderDetail.getWorkType().equalsIgnoreCase("PreventativeMaintenance") && getConfiguration() != null) {
                // Preventive maintenance orders show travel time only when Utils allows it for the
                // travel-capture and skip-in-PM settings. The plain travel edit text stays hidden
                // in every branch, and the picker block is shown instead.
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
            } else if (getConfiguration() != null && getConfiguration().isCaptureWorkOrderTravelTime()) {
                // For other order types, travel time follows only the capture-travel-time setting.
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
        }
        // Makes the system call onCreateOptionsMenu again, so the update item reflects the newly
        // loaded order and status.
        invalidateOptionsMenu();
        // A missing modify permission replaces any status alert text with the permission message
        // and forces the alert visible.
        if (permission != null && !permission.isModify()) {
            alert.setText("You do not have permissions to edit work orders");
            alert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls to the view's top minus its height. A null scroll view makes this do nothing.
     */
    private void scrollToView(View view) {
        if (scrollView != null) {
            if (!scrollView.isSmoothScrollingEnabled()) {
                scrollView.setSmoothScrollingEnabled(true);
            }
            // The target is the view's top minus its height. A field at top 800 with height 120
            // scrolls to 680, leaving one field height above it. getTop is relative to the view's
            // parent, so the result matches scroll coordinates only for direct children of the
            // scrolled content.
            scrollView.smoothScrollTo(0, view.getTop() - view.getMeasuredHeight());
        }
    }

    /**
     * Loads warranty details for the asset in the tag, when the tag is a positive Integer. When
     * the warranty call finishes, either way, contracts are loaded if the contract dropdown is
     * enabled, and the flag is passed along to them.
     */
    private void getAssetWarrantyInformation(boolean showContractExpirationDialog) {
        if (asset.getTag() != null && asset.getTag() instanceof Integer && ((int) asset.getTag()) > 0) {
            getAssetWarrantyInformation((int) asset.getTag(), assetWarrantyInformationParent, assetWarrantyInformationMessage, adapterAssetWarrantyExtraInformation, new APIController.OnServerResponseListener<AssetWarranty>() {
                @Override
                public void onSuccess(AssetWarranty response) {
                    if (isContractDropDownEnabled()) {
                        getAssetContracts(showContractExpirationDialog);
                    }
                }

                @Override
                public void onError(String error) {
                    if (isContractDropDownEnabled()) {
                        getAssetContracts(showContractExpirationDialog);
                    }
                }
            });

        } else {
            // Without a valid asset, the warranty panel is hidden and its adapter emptied.
            assetWarrantyInformationParent.setVisibility(View.GONE);
            assetWarrantyInformationMessage.setText("");
            adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
        }
    }

    /**
     * Loads the asset's contracts into the information list and the dropdown source. Contract
     * management must be enabled and the asset tag must hold a positive id; otherwise, and on any
     * failure, the contracts row and panel are hidden.
     */
    private void getAssetContracts(boolean showContractExpirationDialog) {
        if (isContractManagementEnabled()) {
            if (asset.getTag() != null && asset.getTag() instanceof Integer && ((int) asset.getTag()) > 0) {
                getAssetContracts((int) asset.getTag(), new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
                    @Override
                    public void onSuccess(HashMap<String, List<AssetContract>> response) {
                        // The map's "AllContracts" entry must exist and be non-empty. Otherwise
                        // the else branch hides the section.
                        if (response.size() > 0 && response.get("AllContracts").size() > 0) {
                            adapterAssetContractExtraInformation.setAssetContractList(response.get("AllContracts"));
                            adapterAssetContractExtraInformation.notifyDataSetChanged();
                            assetContractList.clear();
                            assetContractList.addAll(Objects.requireNonNull(response.get("AllContracts")));
                            llContracts.setVisibility(View.VISIBLE);
                            // When the order already has a contract id, the matching entry is
                            // shown as the current choice. The first match wins.
                            if (workOrderDetail.getContractId() > 0) {
                                for (AssetContract assetContract : assetContractList) {
                                    if (assetContract.getContractId() == workOrderDetail.getContractId()) {
                                        workOrderDetail.setContractId(workOrderDetail.getContractId());
                                        assetContractSelected = assetContract;
                                        contract.setText(assetContract.getTitle());
                                        break;
                                    }
                                }
                            }
                            // The expired-contracts dialog appears only for asset changes, since
                            // the initial draw passes false, and only when the "ExpiredContracts"
                            // entry has items.
                            if (showContractExpirationDialog && response.get("ExpiredContracts").size() > 0) {
                                showExpiredContracts(response.get("ExpiredContracts"));
                            }
                        } else {
                            llContracts.setVisibility(View.GONE);
                            assetContractInformationParent.setVisibility(View.GONE);
                            adapterAssetContractExtraInformation.setAssetContractList(null);
                        }
                    }

                    @Override
                    public void onError(String error) {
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
        } else {
            llContracts.setVisibility(View.GONE);
            assetContractInformationParent.setVisibility(View.GONE);
            adapterAssetContractExtraInformation.setAssetContractList(null);
        }
    }

    /**
     * Lets the user pick a contract service for the tagged asset. The chosen service is shown and
     * its id stored in the model, which later drives the cost lookup in updateWorkOrder. Errors
     * and the cost callback are ignored here.
     */
    private void selectContractServiceType() {
        if (asset.getTag() != null && asset.getTag() instanceof Integer && ((int) asset.getTag()) > 0) {
            showAssetContractServiceType((int) asset.getTag(), new APIController.OnServerResponseListener<AssetContractService>() {
                @Override
                public void onSuccess(AssetContractService response) {
                    contractServiceTypeLabel.setVisibility(View.VISIBLE);
                    contractServiceType.setVisibility(View.VISIBLE);
                    contractServiceType.setText(response.getServiceName());
                    workOrderDetail.setContractServiceId(response.getServiceId());
                }

                @Override
                public void onError(String error) {
                }
            }, new APIController.OnServerResponseListener<Double>() {
                @Override
                public void onSuccess(Double response) {

                }

                @Override
                public void onError(String error) {

                }
            });
        } else {
            showToast(getString(R.string.select_asset));
        }
    }

    /**
     * Replaces the order's part list with the parts returned for this order and asset, and redraws
     * them. Non-positive ids send no request. Errors are only logged.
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
                    populateSpareParts(sparePartList, sparePartsParent, ActivityManagerPastWorkOrderEdit.this.permission);
                    // Whether the suggestion list is shown follows whether the response contained
                    // any parts.
                    if (response.isEmpty()) {
                        setSparePartAutoListUi(false);
                    } else {
                        setSparePartAutoListUi(true);
                    }
                }

                @Override
                public void onError(String error) {
                    Log.e("onError: ", error);
                }
            });
        }
    }

    /**
     * Searches parts by text for the field's auto-complete. Results replace the suggestion list
     * contents, and errors leave the previous suggestions in place.
     */
    private void getSpareParts(String query) {
        if (!query.trim().isEmpty()) {
            // A missing order id, -1, is sent as 0.
            super.getSpareParts(query, workOrderId == -1 ? 0 : workOrderId, new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                @Override
                public void onSuccess(List<WorkOrderSparePart> response) {
                    if (sparePartAutoCompleteList == null) {
                        sparePartAutoCompleteList = new ArrayList<>();
                    } else {
                        sparePartAutoCompleteList.clear();
                    }
                    sparePartAutoCompleteList.addAll(response);
                    sparePartsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Hides the attachment label when the order has no attachments. This class never makes the
     * label visible again.
     */
    private void setViewState(int workStatusId) {
        if (workOrderDetail.getAttachments().size() == 0) {
            findViewById(R.id.txtAttachmentLabel).setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the first WORK_ORDER_STATUS parameter whose name contains "cancel". It puts that
     * status on the model and runs the normal update with the reason as the value sent. If no such
     * status exists locally, nothing happens.
     */
    private void cancelWorkOrder(final String reason) {
        Parameter field = DatabaseManager.getInstance(this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "cancel");
        if (field != null && !field.getName().isEmpty()) {
            workOrderDetail.setWorkStatusId(field.getId());
            workOrderDetail.setWorkStatus(field.getName());
            updateWorkOrder(reason);
        }
    }

    /**
     * Validates the form in a fixed order: description, problem description, asset, failure type,
     * scheduled date, personnel when required, and work type. The first failure marks the field,
     * scrolls to it and stops. After that it stores the times and looks up the hourly cost before
     * the upload.
     */
    private void updateWorkOrder(final String description) {

        //Save Past Work Order boolean flag
        workOrderDetail.setPastWorkOrder(true);

        // The field text is re-read and stored here, not taken from the watcher's copy, so the
        // model matches the field at submit time.
        if (this.description.getText().toString().trim().isEmpty()) {
            this.description.setError(getString(R.string.enter_description));
            scrollToView(this.description);
            return;
        }
        this.description.setError(null);
        workOrderDetail.setDescription(this.description.getText().toString().trim());

        if (problemDescription.getText().toString().trim().isEmpty()) {
            problemDescription.setError(getString(R.string.enter_problem_desc));
            scrollToView(problemDescription);
            return;
        }
        problemDescription.setError(null);
        workOrderDetail.setProblemDescription(problemDescription.getText().toString().trim());

        try {
            // The asset id comes from the view tag, not the model. A null tag makes the Integer
            // unboxing throw, and the catch turns that into the select-asset error. For example,
            // an asset chosen by QR scan sets only the tag, and it reaches the model here.
            if (((Integer) asset.getTag()) <= 0 && workOrderDetail.getAssetId() <= 0) {
                asset.setError(getString(R.string.select_asset));
                scrollToView(asset);
                return;
            } else {
                workOrderDetail.setAssetId((Integer) asset.getTag());
            }
        } catch (Exception e) {
            asset.setError(getString(R.string.select_asset));
            scrollToView(asset);
            return;
        }

        try {
            // The failure type is required only when both the tag and the model id are
            // non-positive and the configuration makes it mandatory. A null tag throws, and the
            // catch reports the error only in the mandatory case; otherwise the model keeps its
            // old id.
            if (((Integer) failureType.getTag()) <= 0 && workOrderDetail.getFailureTypeId() <= 0
                    && getConfiguration().isFailureTypeWorkOrderMandatory()) {
                failureType.setError(getString(R.string.select_failure_type));
                scrollToView(failureType);
                return;
            } else {
                failureType.setError(null);
                workOrderDetail.setFailureTypeId((Integer) failureType.getTag());
            }
        } catch (Exception e) {
            if (getConfiguration().isFailureTypeWorkOrderMandatory()) {
                failureType.setError(getString(R.string.select_failure_type));
                scrollToView(failureType);
                return;
            }
        }

        try {
            // Both the raw scheduled date and its display string must be non-empty. A null value
            // throws and is reported through the same error.
            if (workOrderDetail.getScheduledDate().trim().isEmpty() || workOrderDetail.getScheduledDateString().trim().isEmpty()) {
                scheduledDate.setError(getString(R.string.executed_wo));
                scrollToView(scheduledDate);
                return;
            }
        } catch (Exception e) {
            scheduledDate.setError(getString(R.string.executed_wo));
            scrollToView(scheduledDate);
            return;
        }

        if (getConfiguration().isWorkOrderPersonnelIsMandatory()) {
            try {
                if (workOrderDetail.getScheduledDate().trim().isEmpty() || workOrderDetail.getScheduledDateString().trim().isEmpty()) {
                    scheduledDate.setError(getString(R.string.executed_wo));
                    scrollToView(scheduledDate);
                    return;
                }
            } catch (Exception e) {
                scheduledDate.setError(getString(R.string.executed_wo));
                scrollToView(scheduledDate);
                return;
            }

            try {
                // When personnel are mandatory, the order needs at least one personnel id. A null
                // list counts as none.
                if (workOrderDetail.getPersonnelListIds() == null || workOrderDetail.getPersonnelListIds().size() == 0) {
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
        // Both errors are cleared only after every date and personnel check above has passed.
        scheduledDate.setError(null);
        personnel.setError(null);

        try {
            // Same tag-then-model rule as the asset. A null tag, which happens when the work type
            // was never set, is reported as a missing work type.
            if (((Integer) workType.getTag()) <= 0 && workOrderDetail.getWorkTypeId() <= 0) {
                workType.setError(getString(R.string.select_worktype));
                scrollToView(workType);
                return;
            } else {
                workOrderDetail.setWorkTypeId((Integer) workType.getTag());
            }
        } catch (Exception e) {
            workType.setError(getString(R.string.select_worktype));
            scrollToView(workType);
            return;
        }

        // The picker texts must parse as integers here. Constants converts them to minutes, which
        // are saved as actual time. Travel minutes are saved only when the configuration captures
        // travel time.
        if (getConfiguration().isRecord_Time_in_Days_and_Hours()) {
            workOrderDetail.setActualTime(Constants.saveEstTimeToMinutesConversion(true, Integer.parseInt(txtDay_estimated_time.getText().toString().trim()), Integer.parseInt(txtHour_estimated_time.getText().toString().trim())));
            if (getConfiguration().isCaptureWorkOrderTravelTime()) {
                workOrderDetail.setActualTravelTimeMinutes(Constants.saveEstTravelTimeToMinutesConversion(true, Integer.parseInt(txtDay_travel_time.getText().toString().trim()), Integer.parseInt(txtHour_travel_time.getText().toString().trim())));
            }

        } else {
            workOrderDetail.setActualTime(Constants.saveEstTimeToMinutesConversion(false, Integer.parseInt(txtHour_estimated_time.getText().toString().trim()), Integer.parseInt(txtMin_estimated_time.getText().toString().trim())));
            if (getConfiguration().isCaptureWorkOrderTravelTime()) {
                workOrderDetail.setActualTravelTimeMinutes(Constants.saveEstTravelTimeToMinutesConversion(false, Integer.parseInt(txtHour_travel_time.getText().toString().trim()), Integer.parseInt(txtMin_travel_time.getText().toString().trim())));
            }
        }

        estimatedTime.setError(null);

        // Look up the sub-contractor service cost before sending the update
        if (isContractManagementEnabled()) {
            // A positive contract service id triggers a server lookup of its cost per hour. The
            // upload then proceeds with that cost, or with 0 on error, when there is no service,
            // or when contract management is off.
            if (workOrderDetail.getContractServiceId() > 0) {
                Aladdin.getInstance().getApiController().getAssetController().getAssetSubContractorServiceId(this, workOrderDetail.getContractServiceId(), new APIController.OnServerResponseListener<Double>() {
                    @Override
                    public void onSuccess(Double costPerHour) {
                        updateWorkOrder(description, costPerHour);
                    }

                    @Override
                    public void onError(String error) {
                        updateWorkOrder(description, 0);
                    }
                });
            } else {
                updateWorkOrder(description, 0);
            }
        } else {
            updateWorkOrder(description, 0);
        }
    }

    /**
     * Copies the deleted ids and names into fresh lists and snapshots the parts. It then uploads
     * in three chained steps: work order data, then the work-request contract, then the spare
     * parts. Each step starts from the previous step's callback.
     */
    private void updateWorkOrder(String value, double costPerHour) {
        ArrayList<Integer> deletedIds = new ArrayList<>(deletedFileIds.size());
        deletedIds.addAll(deletedFileIds);

        ArrayList<String> deletedNames = new ArrayList<>(deletedFileNames.size());
        deletedNames.addAll(deletedFileNames);

        // Each part's estimated quantity is set to its actual quantity before upload. For example,
        // actual 3 and estimated 5 is sent as 3 and 3.
        for (int i = 0; i < sparePartList.size(); i++) {
            sparePartList.get(i).setEstimatedQuantity(sparePartList.get(i).getActualQuantity());
        }
        ArrayList<WorkOrderSparePart> parts = new ArrayList<>(sparePartList);

        showProgressDialog(getString(R.string.updating_work_order), true);
        // The progress dialog opened just above stays up through the chain. It is hidden on a
        // failed first step or after the parts save.
        ApiManager.getInstance().uploadWorkOrderData(mActivity, user, workOrderDetail, deletedIds, deletedNames,
                costPerHour, value, 0, new ApiManager.onWorkOrderApiManagerListener() {
                    @Override
                    public void onWoUpdateResponse(boolean isSuccess) {
                        // On success, the order's work request id and contract id are sent next.
                        // On failure the chain stops with a toast and the activity stays open.
                        if (isSuccess) {
                            ApiManager.getInstance().callApiToSaveWRContract(mActivity, workOrderDetail.getWorkRequestId(), workOrderDetail.getContractId());
                        } else {
                            AppUtils.showToast(mActivity, "Failed to update work order");
                            hideProgressDialog();
                        }

                    }

                    @Override
                    public void onWrContractSaveResponse() {
                        ApiManager.getInstance().saveWoSpareParts(mActivity, parts, workOrderId, workOrderDetail.getAssetId());
                    }

                    @Override
                    public void onSaveWoSparePartsResponse() {
                        // Last step: closes the progress dialog, confirms the post, and finishes
                        // the activity.
                        hideProgressDialog();
                        AppUtils.showToast(mActivity, getString(R.string.msg_work_order_posted_to_server));
                        ActivityManagerPastWorkOrderEdit.this.finish();
                    }
                });
    }

    @Override
    public void selectedDateTime(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
        // Calendar.set treats the month as zero-based, so the picker must pass it that way. The
        // model gets the date and time joined with "T" from the two Constants formats, plus a
        // separate display string that is also shown in the field.
        Calendar date = Calendar.getInstance();
        date.set(year, month, dayOfMonth, hourOfDay, minute);
        workOrderDetail.setScheduledDate(Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(date.getTime()) + "T" + Constants.SIMPLE_TIME_FORMAT.format(date.getTime()));
        workOrderDetail.setScheduledDateString(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(date.getTime()));
        scheduledDate.setText(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(date.getTime()));
    }

    @Override
    public void onItemClick(int position, View view, AdapterAttachments.ViewHolder holder, Attachment attachment) {
        // Only taps on the image view of an attachment are handled. The base handler receives the
        // deleted-file lists, so removals made there are included in the next upload.
        if (view instanceof SimpleDraweeView) {
            handleAttachmentItemClick(workOrderDetail, view, attachment, "workorder-attachment", workOrderId, adapterAttachments,
                    deletedFileNames, deletedFileIds);
        }
    }

    /**
     * Result of the details fetch started in onCreate. The stored order is read again and redrawn,
     * which also repeats the spare-part request.
     */
    @Override
    public void onSuccess(Boolean response) {
        hideProgressDialog();
        getWorkOrderDetailsFromDB();
    }

    /**
     * The cached copy already drawn stays on screen. Only a snackbar reports the failure.
     */
    @Override
    public void onError(String error) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(this, workOrderNumber, error);
    }

    @Override
    public void onClick(View view) {
        // The request link is handled before the permission check, so read-only users can still
        // open the linked work request. It needs a positive request id and a non-empty request
        // number.
        if (view.getId() == R.id.work_request_number) {
            if (workOrderDetail != null && workOrderDetail.getWorkRequestId() > 0 && !workOrderDetail.getWorkRequestNumber().isEmpty()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("extra_work_request_id", workOrderDetail.getWorkRequestId());
                map.put("extra_work_order_number", workOrderDetail.getWorkRequestNumber());
                startMyActivity(ActivityWorkRequestView.class, map);
            }
        } else if (permission != null && (permission.isModify())) {
            switch (view.getId()) {
                case R.id.add_attachments:
                    // The pickers below check editability against the loaded status in
                    // workOrderDetailOriginal, not the status currently chosen on screen.
                    if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                        addNewAttachment(this, true);
                    break;
                case R.id.asset:
                    // The asset can be changed only while the model's status counts as new. The
                    // choice comes back through onActivityResult with REQUEST_CODE_ASSET_LIST.
                    if (isWorkOrderNew(workOrderDetail.getWorkStatusId())) {
                        Intent intent = new Intent(ActivityManagerPastWorkOrderEdit.this, ActivityAssetsManager.class);
                        intent.putExtra("KEY_FROM_WO", true);
                        startActivityForResult(intent, ActivityAssetsManager.REQUEST_CODE_ASSET_LIST);
                    }
                    break;
                case R.id.completion_form:
                    showCompletionForm(workOrderDetailOriginal);
                    break;
                case R.id.contract:
                    showContractDropDown(contractRecyclerViewListener, assetContractList);
                    break;
                case R.id.contract_service_type:
                    selectContractServiceType();
                    break;
                case R.id.failure_type:
                    if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                        showFailureTypeList(failureTypeTypeRecyclerViewListener);
                    break;
                case R.id.llWoCustomDescriptionSearch:
                    // The description list is fetched from the server only while the cache is
                    // empty. Each opening then filters the cache to entries whose type of work
                    // equals the current taskType.
                    if (listWoDescTemp == null || listWoDescTemp.isEmpty()) {
                        showProgressDialog(getString(R.string.loading_list), false);
                        Aladdin.getInstance().getApiController().getWorkOrderController().getWoDescriptionList(ActivityManagerPastWorkOrderEdit.this, user.getCompanyId() + "", new APIController.OnServerResponseListener<List<BinRespWoDesc>>() {
                            @Override
                            public void onSuccess(List<BinRespWoDesc> response) {
                                hideProgressDialog();
                                listWoDescTemp.clear();
                                listWoDescTemp.addAll(response);
                                listWoDesc.clear();
                                for (BinRespWoDesc desc : listWoDescTemp) {
                                    if (desc.getTypeOfWork() == taskType) {
                                        listWoDesc.add(desc);
                                    }
                                }
                                showCustomDescDropDown(descRecyclerViewListener, listWoDesc);
                            }

                            @Override
                            public void onError(String error) {
                                hideProgressDialog();
                                AppUtils.showToast(mActivity, error);
                            }
                        });
                    } else {
                        listWoDesc.clear();
                        for (BinRespWoDesc desc : listWoDescTemp) {
                            if (desc.getTypeOfWork() == taskType) {
                                listWoDesc.add(desc);
                            }
                        }
                        showCustomDescDropDown(descRecyclerViewListener, listWoDesc);
                    }
                    break;
                case R.id.personnel:
                case R.id.view_personnel:
                    // Personnel can be chosen only after a scheduled date has been shown in its
                    // field. The currently assigned ids are passed with duplicates removed,
                    // together with the order, asset and contract service ids.
                    if (scheduledDate.getText().toString().equals("")) {
                        return;
                    }
                    if (!isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                        return;
                    List<Integer> selectedIds = new ArrayList<>();
                    if (workOrderDetail.getPersonnelListIds() != null) {
                        for (SimpleInteger integer : workOrderDetail.getPersonnelListIds()) {
                            if (!selectedIds.contains(integer.getValue())) {
                                selectedIds.add(integer.getValue());
                            }
                        }
                    }
                    int currentWorkOrderId = workOrderDetail == null ? 0 : workOrderDetail.getWorkOrderId();
                    int currentAssetId = workOrderDetail == null ? 0 : workOrderDetail.getAssetId();
                    int subContractorServiceId = workOrderDetail == null ? 0 : workOrderDetail.getContractServiceId();
                    showPersonnels(selectedIds, currentWorkOrderId, currentAssetId, subContractorServiceId, personnelRecyclerViewListener);
                    break;
                case R.id.priority:
                    if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                        showWorkOrderPriorityList(workPriorityRecyclerViewListener);
                    break;
                case R.id.problem_type:
                    if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                        showWorkRequestTypeList(true, workRequestTypeRecyclerViewListener);
                    break;
                case R.id.scheduled_date:
                    if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                        // Sets a static flag in Constants before opening the picker. This class
                        // never resets it, so it stays true for later screens. The chosen date
                        // returns through selectedDateTime.
                        Constants.isPastWorkOrder = true;
                        showDateTimePicker(true, true, this);
                    }
                    break;
                case R.id.update_work_status_cancel:
                    // The reason entered in the dialog goes to cancelWorkOrder, which runs the
                    // full validated update.
                    if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                        CancelWorkDialog.getInstance(ActivityManagerPastWorkOrderEdit.this)
                                .setCancelReasonListener(new CancelWorkDialog.CancelReasonListener() {
                                    @Override
                                    public void cancelReason(String cancelReason) {
                                        cancelWorkOrder(cancelReason);
                                    }
                                })
                                .showDialog();
                    break;
                case R.id.view_instruction:
                    // Opens the instruction picker for this order. The chosen main instruction's
                    // id and title are stored, and the order's sub-instruction list is replaced in
                    // place by the returned one with duplicates removed.
                    if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()))
                        showMainInstructions(this, workOrderId, workOrderDetail.getMainInstructionId(), workOrderDetail.getWorkOrderSubInstructions(), new MainInstructionListener() {
                            @Override
                            public void selected(MainInstruction mainInstruction, List<WorkOrderSubInstruction> woSubInstructions,
                                                 List<String> deletedFileNames, List<Integer> deletedFileIds) {
                                workOrderDetail.setMainInstructionId(mainInstruction.getMainInstructionId());
                                workOrderDetail.setMainInstruction(mainInstruction.getMainInstructionTitle());

                                // Remove duplicate sub-instructions from the list.
                                List<WorkOrderSubInstruction> uniqueInstructions = new ArrayList<>();
                                // Keeps the first sub-instruction for each id. For example, ids
                                // [4, 9, 4] become [4, 9].
                                for (WorkOrderSubInstruction uniqueInstruction : woSubInstructions) {
                                    boolean isUnique = true;
                                    for (WorkOrderSubInstruction itemUnique : uniqueInstructions) {
                                        if (itemUnique.getSubInstructionId() == (uniqueInstruction.getSubInstructionId())) {
                                            isUnique = false;
                                        }
                                    }
                                    if (isUnique) {
                                        // Without the supervisor role, a kept sub-instruction's
                                        // status becomes 1 when it has a remark and 0 when the
                                        // remark is empty.
                                        if (!getConfiguration().isAdd_Supervisor_Role()) {
                                            uniqueInstruction.setStatus(TextUtils.isEmpty(uniqueInstruction.getRemark()) ? 0 : 1);
                                        }
                                        uniqueInstructions.add(uniqueInstruction);
                                    }

                                }
                                workOrderDetail.getWorkOrderSubInstructions().clear();
                                workOrderDetail.getWorkOrderSubInstructions().addAll(uniqueInstructions);

                                // Files deleted inside the instruction dialog are added to this
                                // activity's lists, so the next upload includes them.
                                if (deletedFileNames != null && deletedFileNames.size() > 0) {
                                    ActivityManagerPastWorkOrderEdit.this.deletedFileNames.addAll(deletedFileNames);
                                }
                                if (deletedFileIds != null && deletedFileIds.size() > 0) {
                                    ActivityManagerPastWorkOrderEdit.this.deletedFileIds.addAll(deletedFileIds);
                                }
                            }
                        }, true);
                    break;
                case R.id.work_order_history:
                    showWorkOrderHistory(workOrderId);
                    break;
                case R.id.work_status:
                    if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId())) {
                        showWorkOrderStatusList(workStatusRecyclerViewListener, workOrderDetailOriginal.getWorkStatusId());
                    }
                    break;
                case R.id.work_type:
                    // When editable and the order's type is not "Asset Transfer", the list is
                    // opened with that name as an extra argument. In every other case the overload
                    // without it is used.
                    if (isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()) && !"Asset Transfer".equals(workOrderDetail.getWorkType())) {
                        showWorkOrderTypeEditableList(getConfiguration().isInspectionWorkOrder() || getConfiguration().isInspectionPreInspectionWorkOrder() || getConfiguration().isInspectionPostInspectionWorkOrder(),
                                getConfiguration().isCanCreateWorkOrderTypes(), "Asset Transfer", workOrderTypeRecyclerViewListener);
                    } else {
                        showWorkOrderTypeEditableList(getConfiguration().isInspectionWorkOrder() || getConfiguration().isInspectionPreInspectionWorkOrder() || getConfiguration().isInspectionPostInspectionWorkOrder(),
                                getConfiguration().isCanCreateWorkOrderTypes(), workOrderTypeRecyclerViewListener);
                    }
                    break;
                case R.id.work_type_create_new:
                    // Id 0 and an empty name open the dialog for a new work type.
                    CreateWorkTypeDialog.getInstance(ActivityManagerPastWorkOrderEdit.this).showDialog(user.getUserId(), user.getCompanyId(), 0, "");
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the base class handle the attachment-related permission results as well.
        handleAttachmentPermissions(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSingleImageSelected(Uri uri) {
        // A null compressed uri means the file could not be read. The user is told, and nothing is
        // added.
        uri = getCompressedImageUri(uri);
        if (uri == null) {
            AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
            return;
        }
        addNewAttachment(uri, workOrderDetail, adapterAttachments);
    }

    @Override
    public void onMultiImageSelected(List<Uri> uriList) {
        // Images are added one by one. The first unreadable image stops the loop, so images before
        // it stay added and those after it are skipped. With three images and a bad second one,
        // only the first is added.
        for (Uri uri : uriList) {
            uri = getCompressedImageUri(uri);
            if (uri == null) {
                AppUtils.showSnackBarMessage(this, findViewById(android.R.id.content), getResources().getString(R.string.error_msg_the_file_has_been_removed_or_corrupt));
                return;
            }
            addNewAttachment(uri, workOrderDetail, adapterAttachments);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A QR scan returns the name of the extra that holds the scanned value. Only asset-number
        // scans are handled.
        if (resultCode == RESULT_OK && requestCode == Constants.QR_SCAN_REQUEST_CODE) {
            String key = data.getStringExtra("extra_qr_scan_key") == null ? "" : data.getStringExtra("extra_qr_scan_key");
            String value = data.getStringExtra(key) == null ? "" : data.getStringExtra(key);
            switch (key) {
                case "extra_asset_number":
                    Asset asset = DatabaseManager.getInstance(this).getReadManager().getAssetByNumber(value);
                    if (asset != null) {
                        String assetName = asset.getAssetName() == null || asset.getAssetName().equalsIgnoreCase("null") ? "" : asset.getAssetName();
                        String assetNumber = asset.getAssetNumber() == null || asset.getAssetNumber().equalsIgnoreCase("null") ? "" : asset.getAssetNumber();
                        String[] items = new String[]{"Update Work Order", getString(R.string.view_details)};
                        // The found asset is offered in a two-item dialog: use it on this order,
                        // or open its details.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber))
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                // Choosing update sets only the tag and label, not
                                                // the model. updateWorkOrder copies the tag into the
                                                // model on save.
                                                ActivityManagerPastWorkOrderEdit.this.asset.setTag(asset.getAssetId());
                                                ActivityManagerPastWorkOrderEdit.this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                                                getAssetWarrantyInformation(true);
                                                break;
                                            case 1:
                                                HashMap<String, Object> map = new HashMap<>();
                                                map.put("extra_asset_id", asset.getAssetId());
                                                map.put("extra_asset_name", asset.getAssetName());
                                                map.put("extra_asset_number", asset.getAssetNumber());
                                                // Viewing details opens the asset screen and closes
                                                // this one, so unsaved edits are dropped.
                                                startMyActivity(ActivityManagerAssetDetails.class, map);
                                                finish();
                                                break;
                                        }
                                    }
                                })
                                .show();
                    } else {
                        AppUtils.showSnackBarMessage(this, workOrderNumber, getString(R.string.asset_not_found));
                    }
                    break;
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 1254) {
            Uri filePath = data.getData();
            // Request code 1254 returns a picked PDF. It is copied into this order's attachment
            // folder under a timestamp name and added as a new attachment.
            Uri pdfUri = Uri.fromFile(new File(FileUtils.getPathUriPdf(this, filePath,
                    "workorder-attachment", workOrderId, FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf")));
            addNewAttachment(pdfUri, workOrderDetail, adapterAttachments);
        } else if ((Activity.RESULT_OK == resultCode && requestCode == ActivityAssetsManager.REQUEST_CODE_ASSET_LIST)) {
            // The asset list returns the chosen asset as JSON, which Gson turns back into an
            // Asset. The updates match the bottom-sheet asset listener.
            if (data != null && data.getExtras().containsKey("KEY_ASSET")) {
                String assetItem = data.getExtras().getString("KEY_ASSET");
                Gson gson = new Gson();
                Asset selected = gson.fromJson(assetItem, Asset.class);
                hideBottomSheet();
                workOrderDetail.setAssetId(selected.getAssetId());
                workOrderDetail.setAssetName(selected.getAssetName());
                workOrderDetail.setAssetNumber(selected.getAssetNumber());
                String assetName = workOrderDetail.getAssetName() == null || workOrderDetail.getAssetName().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetName();
                String assetNumber = workOrderDetail.getAssetNumber() == null || workOrderDetail.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrderDetail.getAssetNumber();
                this.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
                this.asset.setTag(selected.getAssetId());
                getAssetWarrantyInformation(true);

                /*set Asset location code*/
                Aladdin.getInstance().getApiController().getAssetController().
                        getAssetDetailsSimple(ActivityManagerPastWorkOrderEdit.this, user.getCompanyId(), Integer.toString(selected.getAssetId()), new APIController.OnServerResponseListener<List<AssetSimpleDetails>>() {
                            @Override
                            public void onSuccess(List<AssetSimpleDetails> assetSimpleDetails) {
                                // Same location building and trailing-separator trimming as in the
                                // asset listener. This path also stores the asset's coordinates
                                // for the map link.
                                if (assetSimpleDetails != null && assetSimpleDetails.size() > 0) {
                                    AssetSimpleDetails assetSimpleDetail = assetSimpleDetails.get(0);
                                    String _location = "";
                                    _location += (assetSimpleDetail.getLocationLevel1Name() == null ? "" : assetSimpleDetail.getLocationLevel1Name()) + " > ";
                                    _location += (assetSimpleDetail.getLocationLevel2Name() == null ? "" : assetSimpleDetail.getLocationLevel2Name()) + " > ";
                                    _location += (assetSimpleDetail.getLocationLevel3Name() == null ? "" : assetSimpleDetail.getLocationLevel3Name()) + " > ";
                                    _location += (assetSimpleDetail.getLocationLevel4Name() == null ? "" : assetSimpleDetail.getLocationLevel4Name());
                                    while (_location.trim().endsWith(">")) {
                                        _location = _location.trim().substring(0, _location.trim().lastIndexOf(">"));
                                    }
                                    workOrderDetail.setLocation(_location);
                                    location.setText(_location);

                                    //Set Asset latitude, longitude into work order
                                    workOrderDetail.setAssetLatitude(assetSimpleDetail.getLatitude());
                                    workOrderDetail.setAssetLongitude(assetSimpleDetail.getLongitude());
                                }
                            }

                            @Override
                            public void onError(String error) {
                                workOrderDetail.setLocation("");
                            }
                        });
                // Reloads the order's spare parts for the new asset.
                getSpareParts(workOrderDetail.getAssetId());
            }
        } else if (requestCode == Constants.PICK_LOCATION_MAP_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // A location picked on the map updates only the model's coordinates. The location text
            // field is not changed.
            LatLng location = data.getParcelableExtra("SGE.ALADDIN.CMMS.UI.ACTIVITY.PICKLOCATIONONMAPACTIVITY.REQUEST_LOCATION_EXTRA");
            workOrderDetail.setAssetLatitude(location.latitude);
            workOrderDetail.setAssetLongitude(location.longitude);
        } else {
            // Every other result goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_work_order_update, menu);
        MenuItem item = menu.findItem(R.id.action_update);
        // The update action is enabled and shown only when the order is loaded, its loaded status
        // is editable, and the user has modify permission. updateUI calls invalidateOptionsMenu,
        // so this is checked again after each load.
        item.setEnabled(workOrderDetail != null && isWorkOrderEditable(workOrderDetailOriginal.getWorkStatusId()) && permission != null && permission.isModify());
        item.setVisible(item.isEnabled());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_update) {
            // Saves with an empty value. A cancel sends the cancel reason through the same method
            // instead.
            updateWorkOrder("");
        }
        return super.onOptionsItemSelected(item);
    }
}

package sge.aladdin.cmms.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.realm.Realm;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.GenerateAsset;
import sge.aladdin.cmms.database.entity.realm.AssetStatus;
import sge.aladdin.cmms.database.entity.realm.AssetTypeDetail;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Custodian;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.database.entity.realm.Manufacturer;
import sge.aladdin.cmms.database.entity.realm.SubInstruction;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.adapters.AdapterAssetStatus;
import sge.aladdin.cmms.ui.adapters.AdapterCustodian;
import sge.aladdin.cmms.ui.adapters.AdapterManufacturer;
import sge.aladdin.cmms.ui.adapters.AdapterSubInstructions;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.DrawableClickEditText;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FilePicker;

/**
 * Shared base for screens that pick attachments and choose asset status, custodian, manufacturer
 * or location from searchable bottom sheets that fill form fields.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, LoadMoreListener {

    /**
     * Must be set before any fetch method runs, because each one reads the company id from it
     * straight away.
     */
    protected User user;

    /**
     * Links the attachment to the work order sub-instruction at subInsPos. If the work order has
     * no sub-instruction entries yet, it first creates one for each sub-instruction and then calls
     * itself again. subInsPos and subInstructionSel must already point at the chosen row.
     */
    private void addNewAttachmentToInstruction(Attachment attachment) {
        if (adapterSubInstructions != null && adapterSubInstructions.getWorkOrderSubInstructions() != null && adapterSubInstructions.getWorkOrderSubInstructions().size() > 0) {
            // subInsPos must be a valid index into this list, or get() throws.
            final WorkOrderSubInstruction workOrderSubInstruction = adapterSubInstructions.getWorkOrderSubInstructions().get(subInsPos);
            DatabaseManager.getInstance(this).getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    // The attachment is changed in the same transaction as the row it is copied
                    // into, so both updates are applied together.
                    attachment.setSubInstructionId(subInstructionSel.getSubInstructionId());

                    workOrderSubInstruction.setAttachmentId(attachment.getAttachmentId());
                    workOrderSubInstruction.setAttachmentParentId(attachment.getAttachmentParentId());
                    workOrderSubInstruction.setAttachmentName(attachment.getAttachmentName());
                    workOrderSubInstruction.setAttachmentAzureName(attachment.getAttachmentAzureName());
                    workOrderSubInstruction.setAttachmentUrl(attachment.getAttachmentUrl());
                    workOrderSubInstruction.setFileExtension(attachment.getFileExtension());
                    workOrderSubInstruction.setFileSize(attachment.getFileSize());
                    workOrderSubInstruction.setReferenceId(attachment.getReferenceId());
                    // Writes the updated entry back at the same index so the adapter's list
                    // matches before the refresh.
                    adapterSubInstructions.getWorkOrderSubInstructions().set(subInsPos, workOrderSubInstruction);
                    adapterSubInstructions.notifyDataSetChanged();
                }
            });
        } else {
            // Only reached when the work order has no entries yet. If the adapter also has no
            // sub-instructions, nothing is created and the attachment stays unlinked.
            if (adapterSubInstructions != null && adapterSubInstructions.getSubInstructionList() != null && adapterSubInstructions.getSubInstructionList().size() > 0) {
                List<SubInstruction> subInstructionList = adapterSubInstructions.getSubInstructionList();

                // Each sub-instruction gets its own transaction, so an exception part-way leaves
                // the earlier entries already added.
                for (final SubInstruction subInstruction : subInstructionList) {
                    DatabaseManager.getInstance(this).getRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            // The new entry carries only the work order, main instruction and
                            // sub-instruction ids. Attachment fields are filled by the recursive
                            // call.
                            WorkOrderSubInstruction workOrderSubInstruction = new WorkOrderSubInstruction();
                            workOrderSubInstruction.setWorkOrderId(adapterSubInstructions.getWorkOrderId());
                            workOrderSubInstruction.setMainInstructionId(subInstruction.getMainInstructionId());
                            workOrderSubInstruction.setSubInstructionId(subInstruction.getSubInstructionId());

                            adapterSubInstructions.getWorkOrderSubInstructions().add(workOrderSubInstruction);
                        }
                    });
                }

                // retry now that every sub-instruction has a work order entry
                if (adapterSubInstructions.getWorkOrderSubInstructions().size() > 0)
                    addNewAttachmentToInstruction(attachment);
            }
        }
    }

    /**
     * Set together with subInsPos and subInstructionSel to choose the row an incoming attachment
     * is linked to.
     */
    private AdapterSubInstructions adapterSubInstructions;
    private int subInsPos;
    private SubInstruction subInstructionSel;

    /**
     * Opens only the single image picker. Without permission it asks for it and opens nothing, so
     * the user has to start again.
     */
    protected void addNewAttachmentInstruction(Activity activity) {
        if (hasPermissions()) {
            FilePicker.openImagePicker(getSupportFragmentManager());
        } else {
            askPermissions(activity);
        }
    }

    /**
     * Same as addNewAttachment but without a PDF option. Without permission nothing opens until
     * the user tries again.
     */
    protected void addNewAttachmentNoPdf(final Activity activity, boolean isMultiple) {
        if (hasPermissions()) {
            if (isMultiple) {
                Constants.showItemsDialog(this, getString(R.string.select), Constants.getAttachmentSelectionOptionsNoPdf(activity), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indices follow the order of the items from
                        // getAttachmentSelectionOptionsNoPdf: 0 is camera, 1 is gallery with
                        // multiple selection. Changing that list means changing these cases too.
                        switch (which) {
                            case 0:
                                FilePicker.openCamera(getSupportFragmentManager());
                                break;
                            case 1:
                                FilePicker.openImagePickerMulti(getSupportFragmentManager());
                                break;
                        }
                    }
                });
            } else {
                FilePicker.openImagePicker(getSupportFragmentManager());
            }
        } else {
            askPermissions(activity);
        }
    }

    /**
     * Offers camera, multi-image and PDF when isMultiple is true, otherwise single image and PDF.
     * Without permission it only asks for it.
     */
    protected void addNewAttachment(final Activity activity, boolean isMultiple) {
        if (hasPermissions()) {
            if (isMultiple) {
                Constants.showItemsDialog(this, getString(R.string.select), Constants.getAttachmentSelectionOptionsMultiple(activity), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cases must match the order from getAttachmentSelectionOptionsMultiple: 0
                        // camera, 1 gallery, 2 PDF.
                        switch (which) {
                            case 0:
                                FilePicker.openCamera(getSupportFragmentManager());
                                break;
                            case 1:
                                FilePicker.openImagePickerMulti(getSupportFragmentManager());
                                break;
                            case 2:
                                FilePicker.openPdfPicker(activity);
                                break;
                        }
                    }
                });
            } else {
                Constants.showItemsDialog(this, getString(R.string.select), Constants.getAttachmentSelectionOptions(activity), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Here index 0 is a single image and 1 is PDF, following
                        // getAttachmentSelectionOptions.
                        switch (which) {
                            case 0:
                                FilePicker.openImagePicker(getSupportFragmentManager());
                                break;
                            case 1:
                                FilePicker.openPdfPicker(activity);
                                break;
                        }
                    }
                });
            }
        } else {
            askPermissions(activity);
        }
    }

    /**
     * Holds whichever sheet is open. Opening another sheet replaces the reference, and dismissing
     * sets it to null.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Refreshes asset statuses from the server, then shows the sheet from the local database. The
     * sheet opens on failure too, so rows saved earlier can still be picked offline.
     */
    protected void fetchAssetStatusList(String title, final EditText assetStatusEditText) {
        showProgressDialog(title, false);
        Aladdin.getInstance().getApiController().getAssetController().getAssetStatusList(this, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                hideProgressDialog();
                showAssetStatusSheet("Select Asset Status", assetStatusEditText);
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, error);
                showAssetStatusSheet("Select Asset Status", assetStatusEditText);
            }
        });
    }

    /**
     * Reads statuses only from the local database. With an empty list, a toast appears instead of
     * an empty sheet.
     */
    protected void showAssetStatusSheet(String title, final EditText assetStatusEditText) {
        List<AssetStatus> assetStatusList = DatabaseManager.getInstance(this).getReadManager().getAssetStatusList();
        if (assetStatusList.size() > 0) {
            AdapterAssetStatus adapterAssetStatus = new AdapterAssetStatus(this, assetStatusList);
            adapterAssetStatus.setRecyclerViewListener(new RecyclerViewListener<AdapterAssetStatus.ViewHolder, AssetStatus>() {
                @Override
                public void onItemClick(int position, View view, AdapterAssetStatus.ViewHolder viewHolder, AssetStatus item) {
                    int assetStatusId = item.getStatusId();

                    String name = item.getStatusName();
                    // A null or blank name is shown as an empty field, while the id is still
                    // stored.
                    if (name == null || name.trim().isEmpty())
                        name = "";

                    assetStatusEditText.setText(name);
                    // The selected id goes in the view tag, so callers read the tag, not the
                    // visible name.
                    assetStatusEditText.setTag(assetStatusId);

                    hideBottomSheet();

                }
            });

            showBottomSheetDialog(title, adapterAssetStatus, false, null, false);
        } else {
            AppUtils.showToast(this, "Nothing to show");
        }
    }

    /**
     * As with statuses, the custodian sheet opens after success or failure and is filled from the
     * local database.
     */
    protected void fetchCustodianList(String title, final DrawableClickEditText assetCustodianNameCode, final EditText assetCustodianLocation, final Object object) {
        showProgressDialog(title, false);
        Aladdin.getInstance().getApiController().getAssetController().getInventoryController().getCustodianList(this, user.getCompanyId(), new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                hideProgressDialog();
                showCustodianSheet("Select Custodian", assetCustodianNameCode, assetCustodianLocation, object);
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, error);
                showCustodianSheet("Select Custodian", assetCustodianNameCode, assetCustodianLocation, object);
            }
        });
    }

    /**
     * The manufacturer sheet opens whether or not the refresh succeeds, and reads its rows from
     * the local database.
     */
    protected void fetchManufacturerList(String title, final EditText assetManufacturer, final Object object) {
        showProgressDialog(title, false);
        Aladdin.getInstance().getApiController().getInventoryController().getManufacturerList(this, user.getCompanyId(), new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                hideProgressDialog();
                showManufacturerSheet("Select Manufacturer", assetManufacturer, object);
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, error);
                showManufacturerSheet("Select Manufacturer", assetManufacturer, object);
            }
        });
    }

    /**
     * Shows a searchable manufacturer list. Picking a row writes its id and name into object when
     * it is a GenerateAsset or AssetTypeDetail, then fills the field. Other object types are left
     * unchanged.
     */
    protected void showManufacturerSheet(String title, final EditText assetManufacturer, final Object object) {
        List<Manufacturer> manufacturerList = DatabaseManager.getInstance(this).getReadManager().getManufacturerList();
        if (manufacturerList.size() > 0) {
            View view = View.inflate(this, R.layout.bottomsheet_filter_recycler_view, null);
            TextView titleTextView = view.findViewById(R.id.title);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            final EditText editText = view.findViewById(R.id.edit_text);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            final AdapterManufacturer adapter = new AdapterManufacturer(this, manufacturerList);
            adapter.setListener(new RecyclerViewListener<AdapterManufacturer.ViewHolder, Manufacturer>() {
                @Override
                public void onItemClick(int position, View view, AdapterManufacturer.ViewHolder viewHolder, Manufacturer item) {
                    if (object != null) {
                        if (object instanceof GenerateAsset) {
                            ((GenerateAsset) object).setManufacturerId(item.getManufacturerId());
                            ((GenerateAsset) object).setManufacturerText(item.getManufacturerName());
                        } else if (object instanceof AssetTypeDetail) {
                            ((AssetTypeDetail) object).setManufacturerId(item.getManufacturerId());
                            ((AssetTypeDetail) object).setManufacturerText(item.getManufacturerName());
                        }
                    }

                    // The name is read again from the database by id. A missing row, a null name
                    // or the text "null" all give an empty field.
                    Manufacturer manufacturer = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getManufacturer(item.getManufacturerId());
                    assetManufacturer.setText(manufacturer != null && manufacturer.getManufacturerName() != null && !manufacturer.getManufacturerName().equalsIgnoreCase("null") ? manufacturer.getManufacturerName() : "");
                    // The id goes in the tag and the name is only for display.
                    assetManufacturer.setTag(item.getManufacturerId());
                    hideBottomSheet();
                }
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A blank or all-space query reloads the full list. Any other query is trimmed
                    // before it is used as the filter.
                    if (editText.getText().toString().trim().isEmpty()) {
                        adapter.setManufacturerList(DatabaseManager.getInstance(BaseActivity.this).getReadManager().getManufacturerList());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setManufacturerList(DatabaseManager.getInstance(BaseActivity.this).getReadManager().getManufacturerList(editText.getText().toString().trim()));
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            recyclerView.setAdapter(adapter);

            titleTextView.setText(title);

            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The transparent container lets the layout's own background show. Expanding
                    // shows the full list at once instead of the collapsed peek height.
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    if (bottomSheet != null)
                        bottomSheet.setBackgroundColor(Color.TRANSPARENT);

                    if (bottomSheet != null)
                        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
            bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cleared so hideBottomSheet and later calls do not act on a dialog that is
                    // already gone.
                    bottomSheetDialog = null;
                }
            });

            // The close button is optional in the layout, so it is wired only when present.
            if (view.findViewById(R.id.close) != null)
                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

            bottomSheetDialog.show();
        } else {
            AppUtils.showToast(this, "Nothing to show");
        }
    }

    /**
     * Works like the manufacturer sheet but fills two fields. assetCustodianLocation may be null,
     * and then only the name field is set.
     */
    protected void showCustodianSheet(String title, final EditText assetCustodianNameCode, final EditText assetCustodianLocation, final Object object) {
        List<Custodian> custodianList = DatabaseManager.getInstance(this).getReadManager().getCustodianList();
        if (custodianList.size() > 0) {
            View view = View.inflate(this, R.layout.bottomsheet_filter_recycler_view, null);
            TextView titleTextView = view.findViewById(R.id.title);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            final EditText editText = view.findViewById(R.id.edit_text);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            final AdapterCustodian adapter = new AdapterCustodian(this, custodianList);
            adapter.setListener(new RecyclerViewListener<AdapterCustodian.ViewHolder, Custodian>() {
                @Override
                public void onItemClick(int position, View view, AdapterCustodian.ViewHolder viewHolder, Custodian item) {

                    if (object != null) {
                        if (object instanceof GenerateAsset) {
                            ((GenerateAsset) object).setCustodianId(item.getCustodianId());
                            ((GenerateAsset) object).setCustodianName(item.getCustodianName());
                        } else if (object instanceof AssetTypeDetail) {
                            ((AssetTypeDetail) object).setCustodianId(item.getCustodianId());
                            ((AssetTypeDetail) object).setCustodianName(item.getCustodianName());
                        }
                    }

                    // Both fields store the custodian id in their tag, whether or not the row is
                    // found again below.
                    assetCustodianNameCode.setTag(item.getCustodianId());
                    if (assetCustodianLocation != null) assetCustodianLocation.setTag(item.getCustodianId());

                    Custodian custodian = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getCustodian(item.getCustodianId());
                    if (custodian != null) {
                        // Builds "Name (EmployeeNumber)". A null or "null" name or number becomes
                        // empty: only a name "Ali" gives "Ali " and then "Ali" after the trim, and
                        // if both are empty the result is "".
                        assetCustodianNameCode.setText(String.format("%s %s", custodian.getCustodianName() == null || custodian.getCustodianName().equalsIgnoreCase("null") ? "" : custodian.getCustodianName(), custodian.getEmployeeNumber() == null || custodian.getEmployeeNumber().equalsIgnoreCase("null") ? "" : "(" + custodian.getEmployeeNumber() + ")"));
                        assetCustodianNameCode.setText(assetCustodianNameCode.getText().toString().trim());
                        assetCustodianNameCode.setText(assetCustodianNameCode.getText().toString().isEmpty() ? "" : assetCustodianNameCode.getText().toString());
                        // The location field shows the custodian's department. A null value or the
                        // text "null" gives an empty field.
                        if (assetCustodianLocation != null)
                            assetCustodianLocation.setText(custodian.getDepartment() == null || custodian.getDepartment().equalsIgnoreCase("null") ? "" : custodian.getDepartment());
                    } else {
                        // If the custodian cannot be read again by id, both fields are cleared but
                        // keep the id tags set above.
                        assetCustodianNameCode.setText("");
                        if (assetCustodianLocation != null) assetCustodianLocation.setText("");
                    }

                    hideBottomSheet();

                }
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty query restores the full list, and otherwise the trimmed text
                    // filters it.
                    if (editText.getText().toString().trim().isEmpty()) {
                        adapter.setCustodianList(DatabaseManager.getInstance(BaseActivity.this).getReadManager().getCustodianList());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setCustodianList(DatabaseManager.getInstance(BaseActivity.this).getReadManager().getCustodianList(editText.getText().toString().trim()));
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            recyclerView.setAdapter(adapter);

            titleTextView.setText(title);

            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    if (bottomSheet != null)
                        bottomSheet.setBackgroundColor(Color.TRANSPARENT);

                    if (bottomSheet != null)
                        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
            bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    bottomSheetDialog = null;
                }
            });

            if (view.findViewById(R.id.close) != null)
                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

            bottomSheetDialog.show();
        } else {
            AppUtils.showToast(this, "Nothing to show");
        }
    }

    /**
     * Loads level-1 locations for the user's company. Unlike the other fetch methods, the server
     * list goes straight to the sheet.
     */
    protected void fetchLocation1List(String title, final EditText location1, final EditText location2, final EditText location3, final EditText location4, final Object object) {
        showProgressDialog(title, false);

        Aladdin.getInstance().getApiController().getAssetController().getLocationLevel1(this, user.getCompanyId(), new APIController.OnServerResponseListener<List<Location1>>() {
            @Override
            public void onSuccess(List<Location1> result) {
                hideProgressDialog();
                showLocation1Sheet("Select Location 1", user.getCompanyId(), result, location1, location2, location3, location4, object);
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, error);
                // On failure the sheet still opens, with null in place of the server list.
                showLocation1Sheet("Select Location 1", user.getCompanyId(), null, location1, location2, location3, location4, object);
            }
        });
    }

}

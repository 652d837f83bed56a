package sge.aladdin.cmms.ui.activity;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import io.realm.RealmObject;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.TransferDetails;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.interfaces.AttachmentsListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.PermissionUtils;
import sge.aladdin.cmms.utils.Validator;
import sge.aladdin.cmms.utils.image.image.ImageLoader;

/**
 * Shared base for screens that show attachments and spare parts. It handles attachment
 * permissions, spare part lookup and fragment navigation.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, LoadMoreListener {

    private Activity mContext;
    protected User user;
    private boolean isPastWO;
    private AttachmentsListener attachmentsListener;

    /**
     * A null attachment is ignored, and so is a detail of any type not listed. After adding, the
     * adapter gets the detail's full attachment list, not just the new item.
     */
    protected void addNewAttachment(Attachment attachment, RealmObject objectDetail, AdapterAttachments mAdapterAttachments) {
        if (attachment == null) return;
        if (objectDetail instanceof WorkRequestDetail) {
            WorkRequestDetail workRequestDetail = (WorkRequestDetail) objectDetail;
            workRequestDetail.addAttachment(attachment);
            if (mAdapterAttachments != null) {
                mAdapterAttachments.setAttachmentList(workRequestDetail.getAttachments());
                mAdapterAttachments.notifyDataSetChanged();
            }
        } else if (objectDetail instanceof WorkOrderDetail) {
            WorkOrderDetail workOrderDetail = (WorkOrderDetail) objectDetail;
            workOrderDetail.addAttachment(attachment);
            if (mAdapterAttachments != null) {
                mAdapterAttachments.setAttachmentList(workOrderDetail.getAttachments());
                mAdapterAttachments.notifyDataSetChanged();
            }
        } else if (objectDetail instanceof AssetInformation) {
            AssetInformation assetInformation = (AssetInformation) objectDetail;
            assetInformation.addAttachment(attachment);
            if (mAdapterAttachments != null) {
                mAdapterAttachments.setAttachmentList(assetInformation.getAttachments());
                mAdapterAttachments.notifyDataSetChanged();
            }
        } else if (objectDetail instanceof TransferDetails) {
            TransferDetails transferDetails = (TransferDetails) objectDetail;
            transferDetails.addAttachment(attachment);
            if (mAdapterAttachments != null) {
                mAdapterAttachments.setAttachmentList(transferDetails.getAttachments());
                mAdapterAttachments.notifyDataSetChanged();
            }
        }
    }

    protected void handleAttachmentPermissions(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, Activity mContext) {
        // Only request codes 0 and 1 count, and only when every result is granted. An empty result
        // array, such as from a cancelled dialog, counts as denied.
        boolean isGranted = (requestCode == 0 || requestCode == 1) && grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
        }
        if (isGranted) {
            // Code 1 is the code askPermissions uses. A grant for code 0 does nothing here.
            if (requestCode == 1) {
                addNewAttachment(mContext, false);
            }
        }
    }

    protected void getSpareParts(int workOrderId, int inventoryLocationId, APIController.OnServerResponseListener<List<WorkOrderSparePart>> listener) {
        // No request is made for a location id of 0 or less, and in that case the listener is
        // never called.
        if (inventoryLocationId > 0) {
            Aladdin.getInstance().getApiController().getInventoryController().getAssetSpareParts(this, workOrderId, inventoryLocationId, listener);
        }
    }

    protected void getSpareParts(String searchTerm, int page, APIController.OnServerResponseListener<List<WorkOrderSparePart>> listener) {
        // searchTerm must be non-null. A blank term sends nothing, and any other term is sent
        // trimmed.
        if (!searchTerm.trim().isEmpty()) {
            Aladdin.getInstance().getApiController().getInventoryController().searchSpareParts(this, user.getCompanyId(), searchTerm.trim(), page, listener);
        }
    }

    /**
     * Read by populateSpareParts. Set it before populating, because rows are not refreshed when it
     * changes.
     */
    protected void setPastWorkOrder(boolean isPast) {
        isPastWO = isPast;
    }

    protected boolean isPastWorkOrder() {
        return isPastWO;
    }

    /**
     * Rebuilds the container from scratch on every call, one inflated row per part. Edits in a row
     * are written straight into the WorkOrderSparePart objects in sparePartList.
     */
    protected void populateSpareParts(List<WorkOrderSparePart> sparePartList, LinearLayout parentView, Permission permission) {
        // Clearing runs even for an empty or null list, so those cases leave an empty container.
        if (parentView != null) {
            parentView.removeAllViews();
        }
        if (sparePartList != null && sparePartList.size() > 0 && parentView != null) {
            for (WorkOrderSparePart sparePart : sparePartList) {
                View rowView = LayoutInflater.from(this).inflate(R.layout.item_work_order_spare_part, null);
                Constants.setCardBorderColor(this, rowView.findViewById(R.id.rlBackground));
                // Only the first attachment of a part is used as its thumbnail.
                if (sparePart.getAttachments() != null && sparePart.getAttachments().size() > 0) {
                    Attachment attachment = sparePart.getAttachments().get(0);
                    ((RelativeLayout) rowView.findViewById(R.id.rlImage)).setVisibility(View.VISIBLE);
                    if (attachment != null && attachment.getAttachmentAzureName() != null) {
                        fileName = attachment.getAttachmentAzureName();
                        fileType = FileUtils.getFileType(attachment.getAttachmentName());
                        // A file already on the device is shown directly. Otherwise it is
                        // downloaded first, and the row is filled in when the callback arrives.
                        if (FileUtils.attachmentExists(this, containerType, attachment.getAttachmentId(), fileName)) {
                            // A file counts as an image when its type contains "image" or its name
                            // ends in .jpg, .jpeg or .png, compared in lower case after trimming.
                            if (fileType.contains("image") || fileName.toLowerCase().trim().endsWith(".jpg") || fileName.toLowerCase().trim().endsWith(".jpeg") || fileName.toLowerCase().trim().endsWith(".png")) {
                                File imgFile = FileUtils.getAttachmentFile(this, containerType, attachment.getAttachmentId(), fileName);
                                ImageLoader.displayImage((SimpleDraweeView) rowView.findViewById(R.id.imgPhoto), Uri.fromFile(imgFile));
                            }
                        } else {
                            // Keep this row's file name and type, the fields change with the next row
                            final String attachmentFileName = fileName;
                            final String attachmentFileType = fileType;
                            Aladdin.getInstance().getApiController().getAttachmentController().downloadAttachment(this, containerType, attachment.getAttachmentId(), fileName, new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean result) {
                                    if (result) {
                                        if (attachmentFileType.contains("image") || attachmentFileName.toLowerCase().trim().endsWith(".jpg") || attachmentFileName.toLowerCase().trim().endsWith(".jpeg") || attachmentFileName.toLowerCase().trim().endsWith(".png")) {
                                            File imgFile = FileUtils.getAttachmentFile(mContext, containerType, attachment.getAttachmentId(), attachmentFileName);
                                            ImageLoader.displayImage((SimpleDraweeView) rowView.findViewById(R.id.imgPhoto), Uri.fromFile(imgFile));
                                        }
                                    } else {
                                        Glide.with(mContext)
                                                .load(R.drawable.file_format_other)
                                                .into((SimpleDraweeView) rowView.findViewById(R.id.imgPhoto));
                                    }
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    // On error the row shows the generic icon and the message is
                                    // shown in a snackbar on the list container.
                                    Glide.with(mContext)
                                            .load(R.drawable.file_format_other)
                                            .into((SimpleDraweeView) rowView.findViewById(R.id.imgPhoto));
                                    AppUtils.showSnackBarMessage(mContext, parentView, errorMessage);
                                }
                            });
                        }
                    } else {
                        ((RelativeLayout) rowView.findViewById(R.id.rlImage)).setVisibility(View.GONE);
                    }
                    ((SimpleDraweeView) rowView.findViewById(R.id.imgPhoto)).setTag(sparePart);
                    ((SimpleDraweeView) rowView.findViewById(R.id.imgPhoto)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WorkOrderSparePart sparePart = (WorkOrderSparePart) view.getTag();
                            // Full screen opens only when the first attachment has a stored file
                            // name.
                            if (sparePart.getAttachments() != null && sparePart.getAttachments().size() > 0 && sparePart.getAttachments().get(0).getAttachmentAzureName() != null) {
                                openImageFullScreen((SimpleDraweeView) view, containerType, sparePart.getAttachments().get(0).getAttachmentId(), sparePart.getAttachments().get(0).getAttachmentAzureName());
                            }
                        }
                    });
                } else {
                    ((RelativeLayout) rowView.findViewById(R.id.rlImage)).setVisibility(View.GONE);
                }
                ((TextView) rowView.findViewById(R.id.value_spare_part_name)).setText(sparePart.getSparePartName());
                ((TextView) rowView.findViewById(R.id.value_spare_part_description)).setText(sparePart.getDescription());
                ((TextView) rowView.findViewById(R.id.value_spare_part_storeName)).setText(Validator.isNullEmpty(sparePart.getStoreName()) ? "N/A" : sparePart.getStoreName());
                ((TextView) rowView.findViewById(R.id.value_spare_part_inv_loc_name)).setText(Validator.isNullEmpty(sparePart.getInventorylocationName()) ? "N/A" : sparePart.getInventorylocationName());
                ((TextView) rowView.findViewById(R.id.value_spare_part_uom)).setText(sparePart.getUom());
                ((TextView) rowView.findViewById(R.id.value_spare_part_stock_on_hand)).setText(String.format(Locale.US, "%#.2f", sparePart.getWorkOrderId() > 0 ? sparePart.getQuantityOnHandActual() : sparePart.getQuantityOnHand()));
                ((TextView) rowView.findViewById(R.id.value_spare_part_reserve_quantity)).setText(String.format(Locale.US, "%#.2f", sparePart.getQuantityOnReserve()));
                ((EditText) rowView.findViewById(R.id.value_spare_part_estimated_quantity)).setText(sparePart.getEstimatedQuantity() <= 0 ? "" : String.format(Locale.US, "%#.2f", sparePart.getEstimatedQuantity()));
                // Every row starts editable here, but the role branch further down sets the final
                // enabled state and visibility of both quantity fields.
                rowView.findViewById(R.id.value_spare_part_estimated_quantity).setEnabled(true);
                ((EditText) rowView.findViewById(R.id.value_spare_part_estimated_quantity)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                        try {
                            // Text that does not parse, including an empty field, stores 0.
                            // Clearing the field therefore means zero quantity, and zero is shown
                            // again as an empty field on the next rebuild.
                            sparePart.setEstimatedQuantity(Double.parseDouble(((EditText) rowView.findViewById(R.id.value_spare_part_estimated_quantity)).getText().toString().trim()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            sparePart.setEstimatedQuantity(0);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable text) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }
                });
                ((EditText) rowView.findViewById(R.id.value_spare_part_actual_quantity)).setText(sparePart.getActualQuantity() <= 0 ? "" : String.format(Locale.US, "%#.2f", sparePart.getActualQuantity()));
                rowView.findViewById(R.id.value_spare_part_actual_quantity).setEnabled(!user.isIssuance());
                ((EditText) rowView.findViewById(R.id.value_spare_part_actual_quantity)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                        try {
                            sparePart.setActualQuantity(Double.parseDouble(((EditText) rowView.findViewById(R.id.value_spare_part_actual_quantity)).getText().toString().trim()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            sparePart.setActualQuantity(0);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable text) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }
                });
                // A past work order takes precedence over the issuance role. INVISIBLE hides the
                // field but keeps its space, so the row layout does not shift.
                if (isPastWorkOrder()) {
                    rowView.findViewById(R.id.value_spare_part_estimated_quantity).setEnabled(false);
                    rowView.findViewById(R.id.label_spare_part_estimated_quantity).setVisibility(View.INVISIBLE);
                    rowView.findViewById(R.id.value_spare_part_estimated_quantity).setVisibility(View.INVISIBLE);
                    rowView.findViewById(R.id.value_spare_part_actual_quantity).setEnabled(true);
                    rowView.findViewById(R.id.label_spare_part_actual_quantity).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.value_spare_part_actual_quantity).setVisibility(View.VISIBLE);
                } else if (user.isIssuance()) {
                    rowView.findViewById(R.id.value_spare_part_estimated_quantity).setEnabled(true);
                    rowView.findViewById(R.id.label_spare_part_estimated_quantity).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.value_spare_part_estimated_quantity).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.value_spare_part_actual_quantity).setEnabled(false);
                    rowView.findViewById(R.id.label_spare_part_actual_quantity).setVisibility(View.INVISIBLE);
                    rowView.findViewById(R.id.value_spare_part_actual_quantity).setVisibility(View.INVISIBLE);
                } else {
                    rowView.findViewById(R.id.value_spare_part_estimated_quantity).setEnabled(false);
                    rowView.findViewById(R.id.label_spare_part_estimated_quantity).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.value_spare_part_estimated_quantity).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.value_spare_part_actual_quantity).setEnabled(true);
                    rowView.findViewById(R.id.label_spare_part_actual_quantity).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.value_spare_part_actual_quantity).setVisibility(View.VISIBLE);
                }
                // Each row builds its own copy of the inventory source list. The adapter and the
                // selection listener must index that same list, because onItemSelected maps
                // position to parameter.
                List<Parameter> parameterList = new ArrayList<>(DatabaseManager.getInstance(this).getReadManager().getAllParameters("INVENTORY_SOURCE"));
                ArrayAdapter<Parameter> parameterAdapter = new ArrayAdapter<Parameter>(this, R.layout.spinner_simple_selected_item_text_14sp, R.id.text, parameterList) {
                    @Override
                    public int getCount() {
                        return parameterList == null ? 0 : parameterList.size();
                    }

                    @Override
                    public Parameter getItem(int position) {
                        return parameterList.get(position);
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View rowView = super.getView(position, convertView, parent);
                        ((TextView) rowView.findViewById(R.id.text)).setText(parameterList.get(position).getName());
                        return rowView;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View rowView = super.getDropDownView(position, convertView, parent);
                        ((TextView) rowView.findViewById(R.id.text)).setText(parameterList.get(position).getName());
                        return rowView;
                    }
                };
                parameterAdapter.setDropDownViewResource(R.layout.spinner_simple_dropdown_item_text_14sp);
                ((Spinner) rowView.findViewById(R.id.value_spare_part_source)).setAdapter(parameterAdapter);
                ((Spinner) rowView.findViewById(R.id.value_spare_part_source)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        sparePart.setSourceId(parameterList.get(position).getId());
                        sparePart.setSourceName(parameterList.get(position).getName());
                        // Any source whose name contains both "in" and "house" (case-insensitive)
                        // resets the cost to the stored value and locks it. Every other source
                        // leaves the cost editable.
                        if (parameterList.get(position).getName().toLowerCase().contains("in") && parameterList.get(position).getName().toLowerCase().contains("house")) {
                            ((EditText) rowView.findViewById(R.id.value_spare_part_item_cost)).setText(sparePart.getItemCost());
                            rowView.findViewById(R.id.value_spare_part_item_cost).setEnabled(false);
                        } else {
                            rowView.findViewById(R.id.value_spare_part_item_cost).setEnabled(true);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                ((EditText) rowView.findViewById(R.id.value_spare_part_item_cost)).setText(sparePart.getItemCost());
                // Cost starts locked. Only a selection reported by the spinner can unlock it.
                rowView.findViewById(R.id.value_spare_part_item_cost).setEnabled(false);
                // Parameters are matched by id and the first match is selected. With no match, the
                // spinner keeps its default position.
                for (Parameter parameter : parameterList) {
                    if (parameter.getId() == sparePart.getSourceId()) {
                        ((Spinner) rowView.findViewById(R.id.value_spare_part_source)).setSelection(parameterList.indexOf(parameter));
                        break;
                    }
                }
                if (isContractManagementEnabled()) {
                    rowView.findViewById(R.id.label_spare_part_item_cost).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.value_spare_part_item_cost).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.label_spare_part_source).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.value_spare_part_source).setVisibility(View.VISIBLE);
                } else {
                    rowView.findViewById(R.id.label_spare_part_item_cost).setVisibility(View.INVISIBLE);
                    rowView.findViewById(R.id.value_spare_part_item_cost).setVisibility(View.INVISIBLE);
                    rowView.findViewById(R.id.label_spare_part_source).setVisibility(View.INVISIBLE);
                    rowView.findViewById(R.id.value_spare_part_source).setVisibility(View.INVISIBLE);
                }
                rowView.findViewById(R.id.value_spare_part_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no permission object, removal is unrestricted. Otherwise only
                        // modify permission allows it. The whole list is rebuilt after removal, so
                        // the remaining rows get fresh listeners.
                        if (permission == null) {
                            sparePartList.remove(sparePart);
                            populateSpareParts(sparePartList, parentView, permission);
                        } else if (permission.isModify()) {
                            sparePartList.remove(sparePart);
                            populateSpareParts(sparePartList, parentView, permission);
                        }
                    }
                });
                parentView.addView(rowView);
            }
        }
    }

    /**
     * Scratch values shared by all rows in populateSpareParts and overwritten for each row.
     */
    String fileName;
    String fileType;
    String containerType;

    protected FragmentManager getActivityFragmentManager() {
        return getSupportFragmentManager();
    }

    protected void showFragment(Fragment fragment, int containerId) {
        showFragment(fragment, null, containerId);
    }

    protected void showFragment(Fragment fragment, String title, int containerId) {
        if (fragment != null) {
            try {
                // The title and the from_main_activity flag are added only when a title is given.
                // They are merged into existing arguments rather than replacing them.
                if (title != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fragment_title", title);
                    bundle.putBoolean("from_main_activity", true);
                    if (fragment.getArguments() == null) {
                        fragment.setArguments(bundle);
                    } else {
                        fragment.getArguments().putAll(bundle);
                    }
                }
                // The fragment replaces the container content, is tagged with its class name, and
                // is pushed on the back stack.
                getActivityFragmentManager().beginTransaction().replace(containerId, fragment, fragment.getClass().getName()).addToBackStack(null).commit();
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
    }

    public AttachmentsListener getAttachmentsListener() {
        return attachmentsListener;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    protected boolean hasPermissions() {
        // From API 33 (TIRAMISU), media access uses READ_MEDIA_IMAGES instead of the storage
        // permissions. Camera is always required.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? PermissionUtils.hasPermission(this, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA) : PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Request code 1 ties this request to handleAttachmentPermissions, which continues with the
     * attachment flow once everything is granted.
     */
    protected void askPermissions(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.requestPermission(context, 1, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        } else {
            PermissionUtils.requestPermission(context, 1, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    private void setAttachedImage(Uri imageUri) {
        if (getAttachmentsListener() != null) {
            getAttachmentsListener().imageAttached();
        }
        // The listener is single-use. It is cleared after one notification, so it must be set
        // again for the next attachment.
        setAttachmentsListener(null);
    }

}

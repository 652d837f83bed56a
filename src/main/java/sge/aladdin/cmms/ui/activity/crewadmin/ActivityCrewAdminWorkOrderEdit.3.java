package sge.aladdin.cmms.ui.activity.crewadmin;

import android.content.Intent;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.AssetWarranty;
import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.adapters.AdapterAssetContractExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAssetWarrantyExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.NonClickableTabLayout;
import sge.aladdin.cmms.ui.views.widgets.NonSwipeableViewPager;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Validator;

/**
 * This screen shows a work order to a crew admin across tabs that only code can switch. Editable
 * work orders are forwarded to ActivityManagerWorkOrderEdit.
 */
public class ActivityCrewAdminWorkOrderEdit extends BaseActivity
        implements
        CompoundButton.OnCheckedChangeListener,
        TextWatcher, ViewPager.OnPageChangeListener, View.OnClickListener,
        DateTimeListener,
        RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Boolean>,
        ImagePicker.OnSingleImageSelectedListener,
        ImagePicker.OnMultiImageSelectedListener


{
    private NonClickableTabLayout tabLayout;
    private NonSwipeableViewPager viewPager;
    private Adapter adapter;

    private WorkOrderDetail workOrderDetail;

    private int workOrderId;
    private RealmList<WorkOrderSparePart> sparePartList;
    private String workOrderNo;
    private Parameter parameterOriginal;
    private WorkOrderDetail workOrderDetailOriginal;
    private AdapterAttachments adapterAttachments;
    private RealmList<Integer> deletedFileIds;
    private RealmList<String> deletedFileNames;
    private boolean isWoEditable;

    private LinearLayout assetWarrantyInformationParent;
    private AdapterAssetWarrantyExtraInformation adapterAssetWarrantyExtraInformation;
    private TextView assetWarrantyInformationMessage, asset;

    private AdapterAssetContractExtraInformation adapterAssetContractExtraInformation;
    private LinearLayout assetContractInformationParent;
    private List<AssetContract> assetContractList = new ArrayList<>();
    private LinearLayout llContracts;
    private TextView contract;

    private NestedScrollView scrollView;
    private AssetContract assetContractSelected;
    int customerRatings;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The update extra is checked before the result code, so any reply to request 9004 that
        // carries extra_from_crew_work_order_update reloads the details whatever the result was.
        // Only without that extra does RESULT_OK close this screen and pass RESULT_OK back.
        if (requestCode == 9004 &&
                null != data && data.getBooleanExtra("extra_from_crew_work_order_update", false)) {

            loadWorkOrderDetails(LOAD_WORK_ORDER_DETAILS_INITIAL_LISTENER);

        } else if (RESULT_OK == resultCode && requestCode == 9004) {
            setResult(RESULT_OK);
            finish();
        } else if (RESULT_OK == resultCode && requestCode == 1254) {
            Uri uri = data.getData();
            // The picked PDF is stored in this work order's "workorder-attachment" folder under a
            // timestamp name ending in ".pdf".
            String src = FileUtils.getPathUriPdf(this, uri, "workorder-attachment", workOrderDetail.getWorkOrderId(),
                    FileUtils.timestampFileFormat.format(Calendar.getInstance().getTime()) + ".pdf");
            Uri attachmentImageUri = Uri.fromFile(new File(src));
            addNewAttachment(attachmentImageUri, workOrderDetail, adapterAttachments);
        } else if (resultCode == RESULT_OK
                && requestCode == 5463) /*StartWO*/ {
            String value = "";
            // The scan result takes two lookups: extra_qr_scan_key names the extra that holds the
            // scanned text. If either is missing, the value becomes "". That never matches,
            // because the asset number must be non-empty below.
            if (data.getStringExtra("extra_qr_scan_key") == null) {
                value = "";
            } else {
                value = data.getStringExtra("extra_qr_scan_key");
            }
            String contents = "";
            if (data.getStringExtra(value) == null) {
                contents = "";
            } else {
                contents = data.getStringExtra(value);
            }
            // The status starts only when the scanned text equals the work order's asset number,
            // ignoring case. Any other scan shows the not-found message.
            if (workOrderDetail != null && !Validator.isNullEmpty(workOrderDetail.getAssetNumber()) && workOrderDetail.getAssetNumber().equalsIgnoreCase(contents)) {
                startWOstatus();
            } else {
                AppUtils.showSnackBarMessage(this, tabLayout, getString(R.string.asset_for_wo_not_found));
            }
        } else if (resultCode == RESULT_OK
                && requestCode == 5464) {/*CompleteWO*/

            String value = "";
            if (data.getStringExtra("extra_qr_scan_key") == null) {
                value = "";
            } else {
                value = data.getStringExtra("extra_qr_scan_key");
            }
            String contents = "";
            if (data.getStringExtra(value) == null) {
                contents = "";
            } else {
                contents = data.getStringExtra(value);
            }
            // This has the same rule as the start branch, but a match completes the work order
            // instead.
            if (workOrderDetail != null && !Validator.isNullEmpty(workOrderDetail.getAssetNumber()) && workOrderDetail.getAssetNumber().equalsIgnoreCase(contents)) {
                completeWOstatus();
            } else {
                AppUtils.showSnackBarMessage(this, tabLayout, getString(R.string.asset_for_wo_not_found));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void findViews() {
        tabLayout = (NonClickableTabLayout) findViewById(R.id.tabs);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.view_pager);
    }

    private void initViews() {
        // Existing lists are cleared rather than replaced, so a re-init starts with no pending
        // deletions while keeping the same instances.
        if (null == deletedFileIds)
            deletedFileIds = new RealmList<>();
        else
            deletedFileIds.clear();

        if (null == deletedFileNames)
            deletedFileNames = new RealmList<>();
        else
            deletedFileNames.clear();

        adapter = new Adapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // The tabs only mirror the pager. Disabling them and the non-swipeable pager means pages
        // change only from code.
        tabLayout.setupWithViewPager(viewPager, true);
        tabLayout.setEnabled(false);
        tabLayout.setClickable(false);

    }

    @Override
    public void onPageSelected(int position) {
        // Each page is filled when it is selected. The menu is rebuilt because it may depend on
        // the current page.
        adapter.populateViews(position);
        invalidateOptionsMenu();
    }

    /*
     * Load work order details
     */

    private void loadWorkOrderDetails() {
        // With no listener given, this activity receives the response.
        loadWorkOrderDetails(this);
    }

    private void loadWorkOrderDetails(APIController.OnServerResponseListener<Boolean> listener) {
        showProgressDialog(getString(R.string.loading_work_order_details), false);
        Aladdin.getInstance().getApiController()
                .getWorkOrderController().getWorkOrderDetails(this,
                user.getCompanyId(), workOrderId, listener);
    }

    private void getWorkOrderDetailsFromDB() {
        workOrderDetailOriginal = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(workOrderId);
        workOrderDetail = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(workOrderId);
        // Editable work orders go to ActivityManagerWorkOrderEdit with the same id, number and
        // flag, and this screen finishes. None of the downloads or UI updates in the else branch
        // run for them.
        if (isWoEditable) {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("extra_work_order_id", workOrderId);
            extras.put("extra_work_order_number", workOrderNo);
            extras.put("extra_work_order_editable", isWoEditable);
            startMyActivity(ActivityManagerWorkOrderEdit.class, extras);
            finish();
        } else {
            if (workOrderDetail != null) {
                // The rating is kept apart from workOrderDetail, which is replaced on every
                // reload.
                customerRatings = workOrderDetail.getCustomerRating();
                if (workOrderDetail.getAttachments() != null) {
                    for (Attachment attachment : workOrderDetail.getAttachments()) {
                        attachment.getAttachmentId();
                        FileUtils.getFileType(attachment.getAttachmentName());
                        String attachmentAzureName = attachment.getAttachmentAzureName();
                        attachment.getAttachmentUrl();

                        // Only attachments not already on disk are downloaded. They are looked up
                        // by their Azure name in this work order's folder. A failed download only
                        // shows a snack bar.
                        boolean fileExists = FileUtils.attachmentExists(this, "workorder-attachment", workOrderDetail.getWorkOrderId(), attachmentAzureName);
                        if (!fileExists) {
                            Aladdin.getInstance().getApiController()
                                    .getAttachmentController().downloadAttachment(this, "workorder-attachment",
                                    workOrderDetail.getWorkOrderId(), attachmentAzureName, new APIController.OnServerResponseListener<Boolean>() {
                                        @Override
                                        public void onError(String message) {
                                            AppUtils.showSnackBarMessage(ActivityCrewAdminWorkOrderEdit.this, viewPager, message);
                                        }

                                        @Override
                                        public void onSuccess(Boolean resObj) {

                                        }
                                    });
                        }
                    }
                }
                Aladdin.getInstance().getApiController()
                        .getWorkOrderController().getWorkOrderSpareParts(this, workOrderDetail.getWorkOrderId(),
                        workOrderDetail.getAssetId(), (workOrderDetail.getScheduledDate() == null || workOrderDetail.getScheduledDate().isEmpty()) ? "null" : "Scheduled", new APIController.OnServerResponseListener<List<WorkOrderSparePart>>() {
                            @Override
                            public void onSuccess(List<WorkOrderSparePart> resObj) {
                                // The list is cleared on success and on error, so a failed fetch
                                // leaves it empty rather than showing parts from an earlier load.
                                // Both paths redraw.
                                if (null == sparePartList)
                                    sparePartList = new RealmList<>();
                                else sparePartList.clear();
                                sparePartList.addAll(resObj);
                                updateUI();
                            }

                            @Override
                            public void onError(String message) {
                                if (null == sparePartList)
                                    sparePartList = new RealmList<>();
                                else sparePartList.clear();
                                updateUI();
                            }
                        });


                // The seen-by update is fire-and-forget, and both outcomes are ignored.
                Aladdin.getInstance().getApiController()
                        .getWorkOrderController().updateSeenByDetails(this, user.getUserId(),
                        workOrderDetail.getWorkOrderId(), user.getTimeZone(), new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean resObj) {
                            }

                            @Override
                            public void onError(String message) {
                            }
                        });
                downloadMainAndSubInstructionsLocally();
            }
            // This redraws straight away with the details. It runs a second time when the spare
            // parts arrive.
            updateUI();
        }
        if (workOrderDetailOriginal != null) {
            workOrderDetailOriginal.getCreatedBy();
            user.getUserId();

        }
    }

    private void updateUI() {
        // Before the details and the adapter exist this does nothing, but the options menu is
        // still invalidated.
        if (workOrderDetail != null && adapter != null) {
            this.adapter.populateViews(viewPager.getCurrentItem());
            // Asset Transfer work orders also lock the tab layout.
            if ("Asset Transfer".equals(workOrderDetail.getWorkType())) {
                tabLayout.disableTabLayoutClickable();
            }
            AssetTransferDetails assetTransferDetails = workOrderDetail.getAssetTransferDetails();
            Parameter parameterWO = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderDetail.getWorkStatusId());
            // The transfer details screen opens only for Asset Transfer work orders whose transfer
            // is Pending, with work status InProgress or Completed, and only when
            // parameterOriginal has been set.
            if ("Asset Transfer".equals(workOrderDetail.getWorkType()) && this.parameterOriginal != null &&
                    assetTransferDetails != null && "Pending".equalsIgnoreCase(DatabaseManager.getInstance(this).getReadManager().getTransferStatus(assetTransferDetails.getStatusId()).getType())
                    && (("InProgress".equalsIgnoreCase(parameterWO.getName())) || "Completed".equalsIgnoreCase(parameterWO.getName()))
            ) {
                startActivityCrewTransferDetails(assetTransferDetails);
            }
        }
        invalidateOptionsMenu();
    }

    private void getAssetWarrantyInformation(boolean showDialog) {
        // The asset view's tag has to be a positive Integer, which is used as the asset id.
        // Otherwise the warranty section is hidden and cleared.
        if (null != asset && null != asset.getTag() && asset.getTag() instanceof Integer &&
                (int) asset.getTag() > 0) {
            getAssetWarrantyInformation((int) asset.getTag(), assetWarrantyInformationParent,
                    assetWarrantyInformationMessage, adapterAssetWarrantyExtraInformation,
                    new APIController.OnServerResponseListener<AssetWarranty>() {
                        @Override
                        public void onSuccess(AssetWarranty resObj) {
                            // Contracts are fetched once the warranty request ends, on success and
                            // on error alike. Warranty and contracts therefore load in sequence.
                            if (isContractDropDownEnabled()) {
                                getAssetContracts(showDialog);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (isContractDropDownEnabled()) {
                                getAssetContracts(showDialog);
                            }
                        }
                    });
        } else {
            assetWarrantyInformationParent.setVisibility(View.GONE);
            assetWarrantyInformationMessage.setText("");
            adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
        }
    }

    private void getAssetContracts(boolean showDialog) {
        if (isContractManagementEnabled() && null != asset && null != asset.getTag() &&
                asset.getTag() instanceof Integer && (int) asset.getTag() > 0) {

            getAssetContracts((int) asset.getTag(), new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
                @Override
                public void onSuccess(HashMap<String, List<AssetContract>> assetDocuments) {
                    // The contract section is shown only when the "AllContracts" list is
                    // non-empty.
                    if (assetDocuments.size() > 0 && assetDocuments.get("AllContracts").size() > 0) {
                        adapterAssetContractExtraInformation.setAssetContractList(assetDocuments.get("AllContracts"));
                        adapterAssetContractExtraInformation.notifyDataSetChanged();
                        assetContractList.clear();
                        assetContractList.addAll(Objects.requireNonNull(assetDocuments.get("AllContracts")));
                        llContracts.setVisibility(View.VISIBLE);
                        // The labelled block ends at the first contract whose id matches the work
                        // order's contract id. That contract becomes the selection and its title
                        // is shown.
                        loop1:
                        if (workOrderDetail.getContractId() > 0) {
                            for (AssetContract assetContract : assetContractList) {
                                if (assetContract.getContractId().intValue() == workOrderDetail.getContractId()) {
                                    workOrderDetail.setContractId(workOrderDetail.getContractId());
                                    assetContractSelected = assetContract;
                                    contract.setText(assetContract.getTitle());
                                    break loop1;
                                }
                            }
                        }
                        // The expired-contracts dialog appears only when the caller asked for it
                        // and the list has entries.
                        if (showDialog && assetDocuments.get("ExpiredContracts").size() > 0) {
                            showExpiredContracts(assetDocuments.get("ExpiredContracts"));
                        }
                    } else {
                        // An empty result, an error and a missing asset all hide both contract
                        // views and clear the adapter list.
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

    private void scrollToView(final View view) {
        if (null != scrollView) {
            // Smooth scrolling is turned on here if needed, so smoothScrollBy animates.
            if (!scrollView.isSmoothScrollingEnabled()) {
                scrollView.setSmoothScrollingEnabled(true);
            }
            // This is a relative scroll. For example, a view with top 800 and measured height 120
            // scrolls the content down by 680 px.
            scrollView.smoothScrollBy(0, (view.getTop() - view.getMeasuredHeight()));
        }
    }

}

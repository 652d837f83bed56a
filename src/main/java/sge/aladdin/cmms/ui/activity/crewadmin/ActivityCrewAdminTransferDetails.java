/*
 * Shows one crew transfer across two pager pages, a transfer-info form and a receiver's form with
 * a signature pad, and sends the crew's changes to the server. On creation it displays the locally
 * stored transfer at once and starts a server fetch; when that succeeds, assets are refreshed and
 * the local record is read again and redrawn. Two reads of the record are kept: the original's
 * status decides whether anything may be edited, while the working copy takes the chosen status
 * and is what gets posted. Saving the info page can go on to move the linked work order to in
 * progress and then complete, through a chain of listener fields. Saving the receiver's form
 * attaches the signature, posts the update, asks for a rating and then refreshes the transfer.
 * Once the work order chain finishes, back and up both return a result that marks the transfer as
 * updated.
 */
package sge.aladdin.cmms.ui.activity.crewadmin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.controller.TransferController;
import sge.aladdin.cmms.controller.WorkOrderController;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetListConfiguration;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.TransferDetails;
import sge.aladdin.cmms.database.entity.realm.TransferStatus;
import sge.aladdin.cmms.database.entity.realm.TransferType;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterTransferStatus;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.treeview.IconTreeItemHolder;
import sge.aladdin.cmms.ui.views.widgets.NonSwipeableViewPager;
import sge.aladdin.cmms.ui.views.widgets.signaturepad.views.SignaturePad;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;

/**
 * Crew Admin Transfer form Screen
 */

public class ActivityCrewAdminTransferDetails extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        ViewPager.OnPageChangeListener, APIController.OnServerResponseListener<Boolean> {

    /**
     * Tabs and pager are linked in initViews; the adapter keeps each page's inflated view so form
     * fields can be read back when saving.
     */
    private TabLayout tabLayout;
    private NonSwipeableViewPager viewPager;
    private Adapter adapter;

    /**
     * Working copy of the transfer; the status sheet and the type radio buttons change it, and it
     * is what updateTransferDetails sends.
     */
    private TransferDetails transferDetails;
    /**
     * Separate read of the same transfer, left unchanged by the form. Its status drives the
     * read-only alert, the status sheet guard and whether the update menu appears, so choosing a
     * new status does not lock or unlock the form before it is saved.
     */
    private TransferDetails transferDetailsOriginal;
    /**
     * Set in onCreateOptionsMenu and null when the empty menu was inflated; the status sheet
     * listener changes its title and enabled state.
     */
    private MenuItem updateMenuItem;
    /**
     * Starts as -1 when the extra is missing; after each update it is read again from the local
     * transfer looked up by number, before fetchTransferDetails uses it.
     */
    private int transferId;
    /**
     * Key for every local read of the transfer and for the transfer list refresh; when it is null
     * the toolbar shows "Transfer Details" instead.
     */
    private String transferNumber;
    /**
     * When true, a saved receiver's form finishes the screen with a false result instead of
     * reloading the transfer.
     */
    private boolean fromCrewWorkOrderEditExtra;
    /**
     * When true, saving the info page always runs the work order chain, whatever the status
     * change.
     */
    private boolean fromCrewWorkOrderCompleteExtra;
    /**
     * Set only when the final work order update succeeds; from then on back and up finish with
     * RESULT_OK and a true extra.
     */
    private boolean assetTransferUpdated;
    /**
     * A value of 1, together with a location transfer, makes the parent asset row visible on the
     * info page.
     */
    private AssetListConfiguration assetListConfiguration;
    /**
     * Used only to show the overall-experience rating dialog after the receiver's form is saved.
     */
    Constants constants;
    /**
     * Views and adapter are built before the first load so populateViews has pages to fill. The
     * server fetch is started before the local load, so its progress dialog covers the wait while
     * cached data is already on screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_admin_transfer_details);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);
        constants = new Constants();
        transferId = getIntent().getIntExtra("extra_transfer_id", -1);
        transferNumber = getIntent().getStringExtra("extra_transfer_number");
        fromCrewWorkOrderEditExtra = getIntent().getBooleanExtra("extra_from_crew_work_order_edit", false);
        fromCrewWorkOrderCompleteExtra = getIntent().getBooleanExtra("extra_from_crew_work_order_complete", false);
        setToolbarTitle(transferNumber == null ? "Transfer Details" : transferNumber);
        // Mirrors onBackPressed so the toolbar up arrow also returns the updated result once the
        // work order chain has completed.
        toolbar.setNavigationOnClickListener(view -> {
            if (assetTransferUpdated) {
                setResultAndFinish(true);
                return;
            }
            ActivityCrewAdminTransferDetails.super.onBackPressed();
        });
        findViews();
        initViews();
        fetchTransferDetails();

        // Shows whatever is stored locally right away; when the server fetch succeeds,
        // GET_ASSETS_LISTENER calls this again with fresh data.
        loadTransferDetails();
    }
    @Override
    public void onBackPressed() {
        if (assetTransferUpdated) {
            setResultAndFinish(true);
            return;
        }
        super.onBackPressed();
    }

    private void findViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.view_pager);
    }

    /**
     * The tab listener plus setupWithViewPager keep tab selection and pager position in step. The
     * pager is set to allow swiping from the start.
     */
    private void initViews() {
        adapter = new Adapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAllowSwiping(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.setupWithViewPager(viewPager, true);
    }

    @Override
    public void onPageSelected(int position) {
        adapter.populateViews(position);
        invalidateOptionsMenu();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * fetch transfer details from the server
     */
    private void fetchTransferDetails() {
        showProgressDialog(getString(R.string.loading_transfer_details_progress), false);
        Aladdin.getInstance().getApiController().getTransferController().getTransferDetails(this, user.getCompanyId(), transferId, this);
    }

    /**
     * load transfer details from the local database
     */
    private void loadTransferDetails() {
        /* Unmodified copy */
        transferDetailsOriginal = DatabaseManager.getInstance(this).getReadManager().getTransferDetails(transferNumber);
        /* Main */
        transferDetails = DatabaseManager.getInstance(this).getReadManager().getTransferDetails(transferNumber);
        // Read on every load because populateViews needs it for the parent asset rule.
        assetListConfiguration = DatabaseManager.getInstance(this).getReadManager().getAssetListConfiguration();
        if (transferDetails != null && transferDetails.getAttachments() != null) {
            for (Attachment attachment : transferDetails.getAttachments()) {
                attachment.getAttachmentId();
                FileUtils.getFileType(attachment.getAttachmentName());
                String attachmentAzureName = attachment.getAttachmentAzureName();
                attachment.getAttachmentUrl();
                // Presence is checked by the stored (Azure) file name, which is also the name
                // passed to the download.
                boolean isAttachmentExist = FileUtils.attachmentExists(this, "asset-attachment", transferDetails.getTransferId(), attachmentAzureName);
                if (!isAttachmentExist) {
                    Aladdin.getInstance().getApiController().getAttachmentController().downloadAttachment(this, "asset-attachment", transferDetails.getTransferId(), attachmentAzureName, new APIController.OnServerResponseListener<Boolean>() {

                        @Override
                        public void onSuccess(Boolean response) {


                        }

                        @Override
                        public void onError(String message) {
                            AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
                        }
                    });
                }
            }
        }
        // Adapter is null only if this runs before initViews. The menu is rebuilt because its
        // update item depends on the status just loaded.
        if (adapter != null)
            adapter.populateViews(viewPager.getCurrentItem());
        invalidateOptionsMenu();
    }

    @Override
    public void onSuccess(Boolean response) {
        Aladdin.getInstance().getApiController().getAssetController().getAssets(this, user.getUserId(), user.getCompanyId(), GET_ASSETS_LISTENER);
    }

    @Override
    public void onError(String message) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && buttonView.getTag() != null && buttonView.getTag() instanceof Integer) {
            transferDetails.setTransferTypeId((Integer) buttonView.getTag());
            adapter.populateViews(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_status:
                if (isTransferEditable(transferDetailsOriginal.getStatusId())) {
                    showCrewTransferStatusList(statusRecyclerViewListener);
                }
                break;
            case R.id.view_assets:
                showAssetDetailsSimple(transferDetails.getAssetIdString());
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean isMainForm = (transferDetails != null && isTransferEditable(transferDetailsOriginal.getStatusId()));
        getMenuInflater().inflate(isMainForm ? R.menu.menu_work_order_update : R.menu.menu_empty, menu);
        if ((updateMenuItem = menu.findItem(R.id.action_update)) != null) {
            String status = DatabaseManager.getInstance(this).getReadManager().getTransferStatus(transferDetails.getStatusId()).getType();
            updateMenuItem.setTitle(getOptionsMenuButtonSpannable(getString(R.string.update), !"Pending".equals(status)));
            updateMenuItem.setEnabled(!"Pending".equals(status));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_update) {
            if (viewPager.getCurrentItem() == 0) {
                View view = adapter.getView(0);
                if (view != null) {
                    TransferType transferType = DatabaseManager.getInstance(this).getReadManager().getTransferType(this.transferDetails.getTransferTypeId());
                    // The type is trimmed and compared without case, so " LOCATION " still counts
                    // as a location transfer.
                    if (transferType.getType().trim().toLowerCase().equalsIgnoreCase("location")) {
                        // Location transfers need a first location id above zero; otherwise the
                        // field shows an error and nothing is sent.
                        if (transferDetails.getTransferToLocation1Id() <= 0) {
                            ((TextView) view.findViewById(R.id.location_1)).setError("Select location");
                            return super.onOptionsItemSelected(item);
                        }
                        // The reason must be non-empty after trimming, and the trimmed text is
                        // what gets stored on the transfer.
                        String reason = ((EditText) view.findViewById(R.id.transfer_reason)).getText().toString().trim();
                        if (reason.isEmpty()) {
                            ((EditText) view.findViewById(R.id.transfer_reason)).setError(getString(R.string.enter_reason));
                            return super.onOptionsItemSelected(item);
                        }
                        transferDetails.setTransferReason(reason);
                    } else if (transferType.getType().trim().toLowerCase().equalsIgnoreCase("custody")) {
                        // Custody transfers need a custodian id above zero. Any other type is sent
                        // without checks.
                        if (transferDetails.getCustodianId() <= 0) {
                            ((TextView) view.findViewById(R.id.custodian)).setError("Select custodian");
                            return super.onOptionsItemSelected(item);
                        }
                    }

                    /* Update transfer details */
                    showProgressDialog(getString(R.string.updating_transfer_details), false);
                    // After a successful update the transfer list for this number is refreshed,
                    // then the new local status decides whether the work order chain runs.
                    Aladdin.getInstance().getApiController().getTransferController().updateTransferDetails(this, user, transferDetails, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            final TransferController transferController = Aladdin.getInstance().getApiController().getTransferController();
                            transferController.getTransferList(ActivityCrewAdminTransferDetails.this, user.getCompanyId(), transferNumber, 0, new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {

                                    /* Get the latest transfer status from the local database */
                                    String latestStatus = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransferStatus(transferDetails.getStatusId()).getType();
                                    /* Get the older transfer status from the local database */
                                    String olderStatus = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransferStatus(transferDetailsOriginal.getStatusId()).getType();

                                    // Without the completion extra, only Pending to Transferred
                                    // (case-insensitive) starts the work order chain. For example
                                    // Pending to Cancelled just reloads, while any change runs the
                                    // chain when the screen was opened from work order completion.
                                    if (!fromCrewWorkOrderCompleteExtra && (!"Pending".equalsIgnoreCase(olderStatus) || !"Transferred".equalsIgnoreCase(latestStatus))) {
                                        hideProgressDialog();
                                        // The transfer id is read again from the refreshed local
                                        // record before reloading.
                                        transferId = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransfer(transferNumber).getTransferId();

                                        fetchTransferDetails();
                                        // Once the status is no longer pending, the receiver's
                                        // form is shown.
                                        if (!isTransferPending(transferDetails.getStatusId())) {
                                            viewPager.setCurrentItem(1, true);
                                        }
                                    } else {

                                        /* Pending -> Transferred (or opened from work order completion):
                                         * move the linked work order to in progress and then to complete. */

                                        APIController appPackageApiController = Aladdin.getInstance().getApiController();
                                        final int workOrderId = (int) transferDetails.getWorkOrderId();
                                        // Starts the work order chain: details are fetched and
                                        // handled by GET_WORK_ORDER_DETAILS_PROGRESS_LISTENER, and
                                        // the progress dialog stays up until the chain ends.
                                        appPackageApiController.getWorkOrderController().getWorkOrderDetails(ActivityCrewAdminTransferDetails.this, user.getCompanyId(), workOrderId, GET_WORK_ORDER_DETAILS_PROGRESS_LISTENER);

                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    hideProgressDialog();
                                    AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
                                }
                            });

                        }

                        @Override
                        public void onError(String message) {
                            hideProgressDialog();
                            AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
                        }
                    });
                }
            } else if (viewPager.getCurrentItem() == 1) {
                // The signature is saved only when page 1 has been inflated and saveSignature
                // returns a file; otherwise nothing is sent.
                View view = adapter.getView(1);
                File sPath = null;

                if (view != null) {
                    sPath = saveSignature((SignaturePad) view.findViewById(R.id.signature_pad), "asset-attachment", transferDetails.getTransferId());
                }
                if (sPath != null) {
                    // The signature file is attached to the working copy before the update so it
                    // travels with it. The remarks field is read from the same view, which is
                    // known to be non-null when a path was returned.
                    addNewAttachment(sPath, transferDetails, null);
                    TextView remarks = (TextView) view.findViewById(R.id.remarks);
                    transferDetails.setWoCompletionRemarks(remarks.getText().toString());
                    showProgressDialog(getString(R.string.updating_transfer_details), false);
                    Aladdin.getInstance().getApiController().getTransferController().updateTransferDetails(this, user, transferDetails, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {

                            // Update succeeded; a rating dialog follows. Submitting, failing to
                            // save the rating, or skipping all end in the same transfer list
                            // refresh.
                            constants.setOverallExperience(ActivityCrewAdminTransferDetails.this, 1, new Constants.onRatingDialogClickListner() {
                                @Override
                                public void onSubmit(int Rating) {
                                    Log.e("RATING", "" + Rating);
                                    // The rating is saved against the transfer's work order.
                                    Aladdin.getInstance().getApiController().getWorkOrderController().SaveWorkOrderCustomerRating(ActivityCrewAdminTransferDetails.this, (int) transferDetails.getWorkOrderId(), Rating, new APIController.OnServerResponseListener<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean response) {
                                            final TransferController transferController = Aladdin.getInstance().getApiController().getTransferController();

                                            transferController.getTransferList(ActivityCrewAdminTransferDetails.this, user.getCompanyId(), transferNumber, 0, new APIController.OnServerResponseListener<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean response) {
                                                    hideProgressDialog();
                                                    // Opened from work order edit: the screen closes
                                                    // with a false result. Otherwise the transfer id is
                                                    // refreshed and details fetched again.
                                                    if (fromCrewWorkOrderEditExtra) {
                                                        setResultAndFinish(false);
                                                    } else {
                                                        transferId = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransfer(transferNumber).getTransferId();
                                                        fetchTransferDetails();
                                                    }
                                                }

                                                @Override
                                                public void onError(String message) {
                                                    hideProgressDialog();
                                                    AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
                                                }
                                            });


                                        }


                                        @Override
                                        public void onError(String message) {

                                            // A failed rating save is not reported; the message is
                                            // dropped and the flow continues as on success.
                                            final TransferController transferController = Aladdin.getInstance().getApiController().getTransferController();

                                            transferController.getTransferList(ActivityCrewAdminTransferDetails.this, user.getCompanyId(), transferNumber, 0, new APIController.OnServerResponseListener<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean response) {
                                                    hideProgressDialog();
                                                    if (fromCrewWorkOrderEditExtra) {
                                                        setResultAndFinish(false);
                                                    } else {
                                                        transferId = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransfer(transferNumber).getTransferId();
                                                        fetchTransferDetails();
                                                    }
                                                }

                                                @Override
                                                public void onError(String message) {
                                                    hideProgressDialog();
                                                    AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
                                                }
                                            });

                                        }
                                    });
                                }

                                @Override
                                public void onSkip() {
                                    Log.e("RATING", "SKIP");

                                    final TransferController transferController = Aladdin.getInstance().getApiController().getTransferController();

                                    transferController.getTransferList(ActivityCrewAdminTransferDetails.this, user.getCompanyId(), transferNumber, 0, new APIController.OnServerResponseListener<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean response) {
                                            hideProgressDialog();
                                            if (fromCrewWorkOrderEditExtra) {
                                                setResultAndFinish(false);
                                            } else {
                                                transferId = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransfer(transferNumber).getTransferId();
                                                fetchTransferDetails();
                                            }
                                        }

                                        @Override
                                        public void onError(String message) {
                                            hideProgressDialog();
                                            AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
                                        }
                                    });
                                }
                            });

                        }

                        @Override
                        public void onError(String message) {
                            // Update failed; the form keeps the attachment and remarks it was
                            // given.
                            hideProgressDialog();
                            AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
                        }
                    });
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void setResultAndFinish() {
        // Finishes with whatever assetTransferUpdated currently holds.
        setResultAndFinish(assetTransferUpdated);
    }

    /**
     * The result code is always RESULT_OK; the boolean extra tells the caller whether the transfer
     * was updated.
     */
    private void setResultAndFinish(boolean transferUpdated) {
        Intent data = new Intent();
        data.putExtra("extra_from_crew_work_order_update", transferUpdated);
        this.setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Two fixed pages: 0 is the transfer info form, 1 the receiver's form. Titles are read from
     * resources when the adapter is built, so it is created in initViews once the activity exists.
     */
    private class Adapter extends PagerAdapter {

        private final String[] titles = {
                getString(R.string.transfer),
                getString(R.string.receivers_form)
        };

        /**
         * Indexed by page position; an entry stays null until that page is instantiated.
         */
        private final View[] views = new View[titles.length];

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        private void setView(int position, View view) {
            views[position] = view;
        }

        private View getView(int position) {
            // Returns null for pages not yet inflated and for positions past the two pages.
            return views.length > position ? views[position] : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            switch (position) {
                case 0:
                    view = LayoutInflater.from(ActivityCrewAdminTransferDetails.this).inflate(R.layout.pager_item_crew_admin_transfer_details_info, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                case 1:
                    view = LayoutInflater.from(ActivityCrewAdminTransferDetails.this).inflate(R.layout.pager_item_crew_admin_transfer_details_receivers_form, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
            }
            return view;
        }

        /**
         * Does nothing until both the page view and the transfer exist. Each call sends an
         * analytics hit for that page.
         */
        private void populateViews(int currentItem) {
            View view = getView(currentItem);
            if (view != null && transferDetails != null) {
                TextView alert = (TextView) view.findViewById(R.id.alert);
                TextView transferNumber = (TextView) view.findViewById(R.id.transfer_number);
                TextView transferDateTime = (TextView) view.findViewById(R.id.transfer_date_time);

                switch (currentItem) {
                    case 0:
                        sendAnalyticsHit("Transfer Details");
                        // The alert appears when the original status is not editable, ending with
                        // that status's type.
                        alert.setVisibility(isTransferEditable(transferDetailsOriginal.getStatusId()) ? View.GONE : View.VISIBLE);
                        alert.setText(getString(R.string.you_canot_edit_this_transfer_as_it_has_been) + " " + DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransferStatus(transferDetailsOriginal.getStatusId()).getType());
                        RadioGroup transferType = (RadioGroup) view.findViewById(R.id.transfer_type);
                        RadioButton transferTypeLocation = (RadioButton) view.findViewById(R.id.transfer_type_location);
                        RadioButton transferTypeCustody = (RadioButton) view.findViewById(R.id.transfer_type_custody);
                        TextView assignedTo = (TextView) view.findViewById(R.id.assigned_to);
                        TextView status = (TextView) view.findViewById(R.id.status);
                        TextView assets = (TextView) view.findViewById(R.id.asset);
                        TextView parentAssetLabel = (TextView) view.findViewById(R.id.parent_asset_label);
                        TextView parentAsset = (TextView) view.findViewById(R.id.parent_asset);
                        TextView location1 = (TextView) view.findViewById(R.id.location_1);
                        TextView location2 = (TextView) view.findViewById(R.id.location_2);
                        TextView location3 = (TextView) view.findViewById(R.id.location_3);
                        TextView location4 = (TextView) view.findViewById(R.id.location_4);
                        TextView custodian = (TextView) view.findViewById(R.id.custodian);
                        EditText reason = (EditText) view.findViewById(R.id.transfer_reason);
                        TextView emailText = (TextView) view.findViewById(R.id.email);


                        transferNumber.setText(ActivityCrewAdminTransferDetails.this.transferDetails.getTransferNumber());
                        // Tags carry the ids of the "Location" and "Custody" types, read back in
                        // onCheckedChanged.
                        transferTypeLocation.setTag(DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransferType("Location").getId());
                        transferTypeCustody.setTag(DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransferType("Custody").getId());

                        TransferType currentTransferType = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransferType(ActivityCrewAdminTransferDetails.this.transferDetails.getTransferTypeId());

                        // Example: configuration value 1 with a custody transfer hides the parent
                        // asset row; value 1 with a location transfer shows it.
                        boolean isParentAssetAllowed = assetListConfiguration.getAssetListConfiguration() == 1;
                        isParentAssetAllowed = isParentAssetAllowed && (currentTransferType.getType().trim().toLowerCase().equalsIgnoreCase("location"));
                        parentAssetLabel.setVisibility(isParentAssetAllowed ? View.VISIBLE : View.GONE);
                        parentAsset.setVisibility(isParentAssetAllowed ? View.VISIBLE : View.GONE);
                        // Parent id 0, or an id with no local asset, leaves the parent asset text
                        // empty.
                        if (ActivityCrewAdminTransferDetails.this.transferDetails.getParentAssetId() != 0) {
                            Asset parentAsset_ = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager()
                                    .getAssetById(ActivityCrewAdminTransferDetails.this.transferDetails.getParentAssetId());
                            if (parentAsset_ != null) {
                                parentAsset.setText(parentAsset_.getAssetName());
                            } else {
                                parentAsset.setText(null);
                            }
                        } else {
                            parentAsset.setText(null);
                        }

                        // Location shows all four location rows and hides the custodian; custody
                        // does the reverse. Any other type leaves visibility as it was.
                        if (currentTransferType.getType().trim().toLowerCase().equalsIgnoreCase("location")) {
                            transferTypeLocation.setChecked(true);
                            view.findViewById(R.id.location_1_label).setVisibility(View.VISIBLE);
                            location1.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.location_2_label).setVisibility(View.VISIBLE);
                            location2.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.location_3_label).setVisibility(View.VISIBLE);
                            location3.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.location_4_label).setVisibility(View.VISIBLE);
                            location4.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.custodian_label).setVisibility(View.GONE);
                            custodian.setVisibility(View.GONE);
                        } else if (currentTransferType.getType().trim().toLowerCase().equalsIgnoreCase("custody")) {
                            transferTypeCustody.setChecked(true);
                            view.findViewById(R.id.location_1_label).setVisibility(View.GONE);
                            location1.setVisibility(View.GONE);
                            view.findViewById(R.id.location_2_label).setVisibility(View.GONE);
                            location2.setVisibility(View.GONE);
                            view.findViewById(R.id.location_3_label).setVisibility(View.GONE);
                            location3.setVisibility(View.GONE);
                            view.findViewById(R.id.location_4_label).setVisibility(View.GONE);
                            location4.setVisibility(View.GONE);
                            view.findViewById(R.id.custodian_label).setVisibility(View.VISIBLE);
                            custodian.setVisibility(View.VISIBLE);
                        }
                        transferDateTime.setText(transferDetails.getTransferDateTimeString());
                        transferDateTime.setOnClickListener(ActivityCrewAdminTransferDetails.this);
                        assignedTo.setText(transferDetails.getAssignedToName());
                        status.setText(DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransferStatus(ActivityCrewAdminTransferDetails.this.transferDetails.getStatusId()).getType());
                        // Counts distinct asset ids. A string without commas counts as one;
                        // otherwise tokens are trimmed and empty or repeated ones skipped.
                        // Example: "12, 15,12" gives "12" and "15", shown as "2 assets selected";
                        // a blank string gives "0 assets selected".
                        List<String> assetIdList = new ArrayList<>();
                        if (!transferDetails.getAssetIdString().trim().isEmpty()) {
                            if (!transferDetails.getAssetIdString().contains(",")) {
                                assetIdList.add(transferDetails.getAssetIdString());
                            } else {
                                StringTokenizer stringTokenizer = new StringTokenizer(transferDetails.getAssetIdString(), ",");
                                while (stringTokenizer.hasMoreTokens()) {
                                    try {
                                        String assetId = stringTokenizer.nextToken();
                                        if (assetId != null && !assetId.isEmpty() && !assetIdList.contains(assetId.trim())) {
                                            assetIdList.add(assetId.trim());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        assets.setText(assetIdList.size() == 1 ? "1 asset selected" : assetIdList.size() + " assets selected");
                        location1.setText(transferDetails.getTransferToLocation1Name());
                        location2.setText(transferDetails.getTransferToLocation2Name());
                        location3.setText(transferDetails.getTransferToLocation3Name());
                        location4.setText(transferDetails.getTransferToLocation4Name());
                        custodian.setText(transferDetails.getCustodianName());
                        reason.setText(transferDetails.getTransferReason());
                        emailText.setText(transferDetails.getEmail());
                        // Type choice and reason are display-only on this page; the listeners are
                        // still attached for the radio buttons.
                        transferType.setEnabled(false);
                        transferTypeLocation.setEnabled(false);
                        transferTypeCustody.setEnabled(false);
                        reason.setEnabled(false);
                        transferTypeLocation.setOnCheckedChangeListener(ActivityCrewAdminTransferDetails.this);
                        transferTypeCustody.setOnCheckedChangeListener(ActivityCrewAdminTransferDetails.this);
                        // Status and asset rows route to onClick, which opens the status sheet or
                        // asset details.
                        view.findViewById(R.id.view_status).setOnClickListener(ActivityCrewAdminTransferDetails.this);
                        view.findViewById(R.id.view_assets).setOnClickListener(ActivityCrewAdminTransferDetails.this);

                        break;
                    case 1:
                        sendAnalyticsHit("Transfer Details Receivers Form");
                        alert.setVisibility(isTransferEditable(transferDetailsOriginal.getStatusId()) ? View.GONE : View.VISIBLE);
                        alert.setText(getString(R.string.you_canot_edit_this_transfer_as_it_has_been) + " " + DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransferStatus(transferDetailsOriginal.getStatusId()).getType());
                        // On this page the transfer_type id is a plain text view showing the type
                        // name.
                        TextView transferType2 = (TextView) view.findViewById(R.id.transfer_type);
                        EditText remarks = (EditText) view.findViewById(R.id.remarks);
                        SignaturePad signatureView = (SignaturePad) view.findViewById(R.id.signature_pad);
                        // Exact, case-sensitive match on the working status; remarks and signature
                        // are locked while it is pending.
                        boolean isPending = "Pending".equals(DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransferStatus(transferDetails.getStatusId()).getType());
                        transferNumber.setText(transferDetails.getTransferNumber());
                        transferType2.setText(DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransferType(transferDetails.getTransferTypeId()).getType());
                        transferDateTime.setText(transferDetails.getTransferDateTimeString());
                        remarks.setEnabled(!isPending);
                        // The tag holds the transfer object last shown here. Remarks are
                        // overwritten only when a different object is shown, so text typed in the
                        // field survives a page switch or redraw.
                        if (view.getTag() != transferDetails) {
                            remarks.setText(transferDetails.getWoCompletionRemarks());
                        }
                        if (ActivityCrewAdminTransferDetails.this.transferDetails.getAttachments() != null) {
                            for (Attachment attachment : ActivityCrewAdminTransferDetails.this.transferDetails.getAttachments()) {
                                // A signature attachment is one whose name or stored name contains
                                // "SIGNATURE_". The file is looked up by name, then by stored
                                // name, and a decodable image is put on the pad; with several
                                // matches the last one stays.
                                if (attachment.getAttachmentName().contains("SIGNATURE_") || attachment.getAttachmentAzureName().contains("SIGNATURE_")) {
                                    File imageFile = FileUtils.getAttachmentFile(ActivityCrewAdminTransferDetails.this, "asset-attachment", transferDetails.getTransferId(), attachment.getAttachmentName());
                                    if (!imageFile.exists()) {
                                        imageFile = FileUtils.getAttachmentFile(ActivityCrewAdminTransferDetails.this, "asset-attachment", transferDetails.getTransferId(), attachment.getAttachmentAzureName());
                                    }
                                    if (imageFile.exists()) {
                                        Bitmap signatureBitmap = BitmapFactory.decodeFile(imageFile.getPath());
                                        if (signatureBitmap != null) {
                                            signatureView.setSignatureBitmap(signatureBitmap);
                                        }
                                    }
                                }
                            }
                        }
                        // Signing needs both an editable original status and a working status that
                        // is not "Pending".
                        signatureView.setEnabled(isTransferEditable(transferDetailsOriginal.getStatusId()) && !isPending);
                        view.setTag(transferDetails);
                        break;
                }
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only removes the view from the container; the views array keeps its reference.
            container.removeView((View) object);
        }
    }

    /**
     * Choosing a status changes only the working copy, so editability stays tied to the original.
     * On page 0 it updates the status text and the update item, and redraws page 1 so its remarks
     * and signature lock follow the new status. It relies on updateMenuItem being set by
     * onCreateOptionsMenu, which uses the same editability test that guards opening the sheet.
     */
    private RecyclerViewListener<AdapterTransferStatus.ViewHolder, TransferStatus> statusRecyclerViewListener = new RecyclerViewListener<AdapterTransferStatus.ViewHolder, TransferStatus>() {

        @Override
        public void onItemClick(int position, View view, AdapterTransferStatus.ViewHolder vh, TransferStatus item) {
            hideBottomSheet();
            if (transferDetails != null) {
                transferDetails.setStatusId(item.getId());
                if (viewPager.getCurrentItem() == 0) {
                    View view1 = adapter.getView(0);
                    if (view1 != null) {
                        TextView status = (TextView) view1.findViewById(R.id.status);
                        String currentStatus = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransferStatus(transferDetails.getStatusId()).getType();
                        status.setText(currentStatus);
                        updateMenuItem.setTitle(getOptionsMenuButtonSpannable(getString(R.string.update), !"Pending".equals(currentStatus)));
                        updateMenuItem.setEnabled(!"Pending".equals(currentStatus));
                        adapter.populateViews(1);
                    }
                }
            }
        }
    };

    /**
     * Sets the working copy's asset id and, on page 0, shows the asset as name and number, e.g.
     * "Pump [A-01]".
     */
    private IconTreeItemHolder.AssetListener assetListener = new IconTreeItemHolder.AssetListener() {
        @Override
        public void onAssetSelected(Asset asset) {
            hideBottomSheet();
            if (transferDetails != null) {
                transferDetails.setAssetId(asset.getAssetId());
                if (viewPager.getCurrentItem() == 0) {
                    View view = adapter.getView(0);
                    if (view != null) {
                        TextView assets = (TextView) view.findViewById(R.id.asset);
                        assets.setText(String.format("%s [%s]", asset.getAssetName(), asset.getAssetNumber()));
                    }
                }
            }
        }
    };

    /**
     * Final step of fetchTransferDetails: after the asset refresh it hides the dialog and reloads
     * from the local database. On error nothing is reloaded.
     */
    private final APIController.OnServerResponseListener<Boolean> GET_ASSETS_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(final Boolean response) {
            hideProgressDialog();
            loadTransferDetails();
        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
        }
    };

    /**
     * First step of the work order chain: reads the fetched work order locally, finds the
     * WORK_ORDER_STATUS parameter containing "progress", and posts that status with the work
     * order's notes and the user's time zone.
     */
    private final APIController.OnServerResponseListener<Boolean> GET_WORK_ORDER_DETAILS_PROGRESS_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(final Boolean response) {
            final int workOrderId = (int) transferDetailsOriginal.getWorkOrderId();
            WorkOrderDetail workOrderDetails = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getWorkOrderDetails(workOrderId);
            Parameter status = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "progress");
            //update the work order status to in progress
            WorkOrderController workOrderController = Aladdin.getInstance().getApiController().getWorkOrderController();
            workOrderController.updateWorkOrderStatusByCrew(ActivityCrewAdminTransferDetails.this, user.getUserId(), workOrderId, status.getId(), workOrderDetails.getNotes(), user.getTimeZone(), UPDATE_WORK_ORDER_PROGRESS_STATUS_LISTENER);
        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
        }
    };
    private final APIController.OnServerResponseListener<Boolean> UPDATE_WORK_ORDER_PROGRESS_STATUS_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(final Boolean response) {
            // The work order is now in progress; the stored work order is posted back with zero,
            // empty-string and empty-list values and its own completion fields.
            final int workOrderId = (int) transferDetailsOriginal.getWorkOrderId();
            WorkOrderDetail workOrderDetails = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getWorkOrderDetails(workOrderId);
            final APIController appPackageApiController = Aladdin.getInstance().getApiController();
            appPackageApiController.getWorkOrderController().postUpdateWorkOrder(ActivityCrewAdminTransferDetails.this, user, 0, workOrderDetails, 0.0d, "", Collections.emptyList(), Collections.emptyList(), "", workOrderDetails.getWoCompletionNameInCharge(), workOrderDetails.getWoCompletionContactNo(), workOrderDetails.getWoCompletionRemarks(), UPDATE_WORK_ORDER_PROGRESS_LISTENER);
        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
        }
    };
    private final APIController.OnServerResponseListener<Integer> UPDATE_WORK_ORDER_PROGRESS_LISTENER = new APIController.OnServerResponseListener<Integer>() {
        @Override
        public void onSuccess(final Integer response) {
            // Third step: the WORK_ORDER_STATUS parameter containing "complete" is posted as the
            // new status.
            final int workOrderId = (int) transferDetailsOriginal.getWorkOrderId();
            WorkOrderDetail workOrderDetails = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getWorkOrderDetails(workOrderId);
            Parameter status = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "complete");
            //update the work order status to complete
            WorkOrderController workOrderController = Aladdin.getInstance().getApiController().getWorkOrderController();
            workOrderController.updateWorkOrderStatusByCrew(ActivityCrewAdminTransferDetails.this, user.getUserId(), workOrderId, status.getId(), workOrderDetails.getNotes(), user.getTimeZone(), UPDATE_WORK_ORDER_COMPLETE_STATUS_LISTENER);
        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
        }
    };

    private final APIController.OnServerResponseListener<Boolean> UPDATE_WORK_ORDER_COMPLETE_STATUS_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(final Boolean response) {
            //fetch the latest work order details before posting the update
            final APIController appPackageApiController = Aladdin.getInstance().getApiController();
            // Fourth step: the work order is fetched again so the final post starts from the
            // server's current record.
            appPackageApiController.getWorkOrderController().getWorkOrderDetails(ActivityCrewAdminTransferDetails.this, user.getCompanyId(), (int) transferDetails.getWorkOrderId(), GET_WORK_ORDER_DETAILS_COMPLETE_LISTENER);
        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
        }
    };
    private final APIController.OnServerResponseListener<Boolean> GET_WORK_ORDER_DETAILS_COMPLETE_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(final Boolean response) {
            // The "complete" parameter's name and id are written onto the local work order before
            // posting, so the posted record carries the completed status.
            final int workOrderId = (int) transferDetailsOriginal.getWorkOrderId();
            WorkOrderDetail workOrderDetails = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getWorkOrderDetails(workOrderId);
            Parameter status = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "complete");
            //mark the work order complete locally and post it to the backend
            workOrderDetails.setWorkStatus(status.getName());
            workOrderDetails.setWorkStatusId(status.getId());
            final APIController appPackageApiController = Aladdin.getInstance().getApiController();
            appPackageApiController.getWorkOrderController().postUpdateWorkOrder(ActivityCrewAdminTransferDetails.this, user, 0, workOrderDetails, 0.0d, "", Collections.emptyList(), Collections.emptyList(), "", workOrderDetails.getWoCompletionNameInCharge(), workOrderDetails.getWoCompletionContactNo(), workOrderDetails.getWoCompletionRemarks(), UPDATE_WORK_ORDER_COMPLETE_LISTENER);

        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
        }
    };
    private final APIController.OnServerResponseListener<Integer> UPDATE_WORK_ORDER_COMPLETE_LISTENER = new APIController.OnServerResponseListener<Integer>() {
        // End of the chain: the screen is marked updated so back returns the result, the transfer
        // id is refreshed and details fetched again, and the receiver's form is shown when the
        // status is no longer pending.
        @Override
        public void onSuccess(final Integer response) {
            hideProgressDialog();
            assetTransferUpdated = true;
            transferId = DatabaseManager.getInstance(ActivityCrewAdminTransferDetails.this).getReadManager().getTransfer(transferNumber).getTransferId();
            fetchTransferDetails();
            if (!isTransferPending(transferDetails.getStatusId())) {
                viewPager.setCurrentItem(1, true);
                viewPager.setAllowSwiping(true);
                tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            }

        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewAdminTransferDetails.this, viewPager, message);
        }
    };

}

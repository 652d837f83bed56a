/*
 * Displays and edits a crew asset transfer on two pager pages: a transfer page with type, status,
 * assets, destination or custodian and reason, and a receiver's form with remarks and a signature
 * pad. On start the server is asked for the transfer details; a successful reply triggers an asset
 * refresh, after which the locally stored transfer is read again and the pages are redrawn through
 * the adapter's populateViews. The update menu action checks the visible page, posts
 * transferDetails and refreshes the transfer list. If the status went from Pending to Transferred,
 * or the screen came from work order completion, a chain of work order calls then moves the linked
 * work order to progress and then to complete. transferDetails holds the edits, while
 * transferDetailsOriginal keeps the loaded status that decides editability, and both are shared by
 * the pages, listeners and menu.
 */
package sge.aladdin.cmms.ui.activity.crew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
 * The activity is its own listener for the transfer type radios, the status and asset rows, pager
 * page changes and the reply to the initial details request. The anonymous listeners below handle
 * the update requests and the work order calls that follow them.
 */
public class ActivityCrewTransferDetails extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, ViewPager.OnPageChangeListener, APIController.OnServerResponseListener<Boolean> {

    private TabLayout tabLayout;
    private NonSwipeableViewPager viewPager;
    /**
     * Two-page adapter that also caches each built page, so the menu handler and the listeners can
     * read fields from it.
     */
    private Adapter adapter;
    /**
     * assetTransferUpdated becomes true only when the work order completion chain finishes, and
     * back and up then finish with that result. Both extras come from the launching intent. The
     * edit flag makes a successful receiver-form submit close the screen. The complete flag forces
     * the work order chain after a transfer-page update.
     */
    private boolean assetTransferUpdated, fromCrewWorkOrderEditExtra, fromCrewWorkOrderCompleteExtra;
    /**
     * Stays null when the empty menu is inflated, which happens while no details are loaded or the
     * original status is not editable.
     */
    private MenuItem updateMenuItem;

    /**
     * Sent to the server by fetchTransferDetails. It starts as the intent extra and is re-read
     * from the stored transfer record after each successful update.
     */
    private int transferId;
    /**
     * Key for every local database read of this transfer and for each transfer list request.
     */
    private String transferNumber;
    /**
     * Working copy: picked status, asset, type, remarks and the signature attachment are written
     * here before being posted.
     */
    private TransferDetails transferDetails;
    /**
     * Read separately from the database on each load. Its status decides editability and is the
     * "before" state compared after an update, and the work order chain takes its work order id
     * from it.
     */
    private TransferDetails transferDetailsOriginal;
    /**
     * A value of 1, together with a location transfer type, shows the parent asset row.
     */
    private AssetListConfiguration assetListConfiguration;
    /**
     * Used only to show the rating dialog after a receiver-form submit.
     */
    private Constants constants;


    /**
     * Runs when a status is picked from the list opened by the status row. The new id goes into
     * transferDetails only. transferDetailsOriginal keeps the loaded status, so editability and
     * the alert text do not change until the transfer is reloaded.
     */
    private RecyclerViewListener<AdapterTransferStatus.ViewHolder, TransferStatus> statusRecyclerViewListener = new RecyclerViewListener<AdapterTransferStatus.ViewHolder, TransferStatus>() {
        @Override
        public void onItemClick(int position, View view, AdapterTransferStatus.ViewHolder viewHolder, TransferStatus item) {
            hideBottomSheet();
            if (transferDetails != null) {
                transferDetails.setStatusId(item.getId());
                // The status text and menu item change only while the transfer page is showing and
                // built. Otherwise the new id still sits in transferDetails and appears at the
                // next population.
                if (viewPager.getCurrentItem() == 0) {
                    View view1 = adapter.getView(0);
                    if (view1 != null) {
                        TextView status = view1.findViewById(R.id.status);
                        String statusType = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransferStatus(transferDetails.getStatusId()).getType();
                        status.setText(statusType);
                        // The update action is greyed out while the picked status type is exactly
                        // "Pending" and is enabled for any other type, matching what
                        // onCreateOptionsMenu computes.
                        updateMenuItem.setTitle(getOptionsMenuButtonSpannable(getString(R.string.update), !"Pending".equals(statusType)));
                        updateMenuItem.setEnabled(!"Pending".equals(statusType));
                        // The receiver page is repopulated because its remarks field and signature
                        // pad are enabled according to the current status.
                        adapter.populateViews(1);
                    }
                }
            }
        }
    };

    /**
     * Runs when an asset is picked in the asset tree. The chosen id replaces the asset id on
     * transferDetails, and the asset row shows its name and number, for example "Pump [A-12]".
     */
    private IconTreeItemHolder.AssetListener assetListener = new IconTreeItemHolder.AssetListener() {
        @Override
        public void onAssetSelected(Asset item) {
            hideBottomSheet();
            if (transferDetails != null) {
                transferDetails.setAssetId(item.getAssetId());
                if (viewPager.getCurrentItem() == 0) {
                    View view1 = adapter.getView(0);
                    if (view1 != null) {
                        TextView status = view1.findViewById(R.id.asset);
                        // This label lasts only until the next populateViews on the transfer page,
                        // which writes the asset count text over it.
                        status.setText(String.format("%s [%s]", item.getAssetName(), item.getAssetNumber()));
                    }
                }
            }
        }
    };

    /**
     * Views are found and the adapter attached before any data is read, because
     * loadTransferDetails fills pages through the adapter. fetchTransferDetails starts the server
     * request, and loadTransferDetails at once shows what is already stored locally. The server
     * reply later reloads the screen again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_transfer_details);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setToolbar(mToolbar);
        setUpEnabled(true);
        constants=new Constants();
        // -1 is used when the intent carries no transfer id.
        transferId = getIntent().getIntExtra("extra_transfer_id", -1);
        transferNumber = getIntent().getStringExtra("extra_transfer_number");
        fromCrewWorkOrderEditExtra = getIntent().getBooleanExtra("extra_from_crew_work_order_edit", false);
        fromCrewWorkOrderCompleteExtra = getIntent().getBooleanExtra("extra_from_crew_work_order_complete", false);

        // With no transfer number extra, the title falls back to "Transfer Details".
        setToolbarTitle(transferNumber == null ? "Transfer Details" : transferNumber);
        // The toolbar up arrow behaves like the back button. After a finished work order chain it
        // returns RESULT_OK with true; otherwise default back handling applies.
        toolbar.setNavigationOnClickListener(view -> {
            if (assetTransferUpdated){
                setResultAndFinish(true);
            } else {
                super.onBackPressed();
            }
        });

        findViews();
        initViews();
        fetchTransferDetails();
        loadTransferDetails();

    }


    /**
     * Once the work order chain has finished, leaving always reports the update to the caller.
     * Before that, back closes the screen without setting a result here.
     */
    @Override
    public void onBackPressed() {
        if (assetTransferUpdated){
            setResultAndFinish(true);
        } else {
            super.onBackPressed();
        }
    }

    private void findViews() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
    }

    private void initViews() {
        adapter = new Adapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Swiping stays on, and the tab layout both follows and drives the pager; each page change
        // reaches onPageSelected.
        viewPager.setAllowSwiping(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.setupWithViewPager(viewPager, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * A newly selected page is refreshed from transferDetails so that edits made on the other page
     * show. The menu is then rebuilt so the update item reflects the current status.
     */
    @Override
    public void onPageSelected(int position) {
        adapter.populateViews(position);
        invalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The reply arrives in this activity's own onSuccess and onError. The progress dialog opened
     * here stays up until the asset refresh that follows a successful reply ends, or until the
     * first error.
     */
    private void fetchTransferDetails() {
        showProgressDialog(getString(R.string.loading_transfer_details_progress), false);
        Aladdin.getInstance().getApiController().getTransferController().getTransferDetails(this, user.getCompanyId(), transferId, this);
    }

    /**
     * Both fields are read by transfer number on every call, so any unsaved edits in
     * transferDetails are replaced by the stored record. Attachment files missing on the device
     * are requested for download, and their success callback does nothing. A newly downloaded
     * signature therefore appears only the next time the receiver page is populated.
     */
    private void loadTransferDetails() {

        transferDetailsOriginal = DatabaseManager.getInstance(this).getReadManager().getTransferDetails(transferNumber);
        transferDetails = DatabaseManager.getInstance(this).getReadManager().getTransferDetails(transferNumber);
        assetListConfiguration=DatabaseManager.getInstance(this).getReadManager().getAssetListConfiguration();

        // Downloading is skipped when no details are stored yet or the transfer has no attachment
        // list.
        if (transferDetails != null && transferDetails.getAttachments() != null) {
            for (Attachment attachment : transferDetails.getAttachments()) {
                attachment.getAttachmentId();
                FileUtils.getFileType(attachment.getAttachmentName());
                String azureFileName = attachment.getAttachmentAzureName();
                attachment.getAttachmentUrl();

                // Files are kept per "asset-attachment" folder and transfer id under the Azure
                // name, and only files that do not exist yet are requested.
                if (!FileUtils.attachmentExists(this, "asset-attachment", transferDetails.getTransferId(), azureFileName)) {
                    Aladdin.getInstance().getApiController().getAttachmentController().downloadAttachment(this, "asset-attachment", transferDetails.getTransferId(), azureFileName, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(String message) {
                            // A failed download only shows a snackbar with the server message.
                            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
                        }
                    });
                }
            }
        }

        // Only the visible page is refreshed here; the other page is refreshed when it is
        // selected.
        if (adapter != null){
            adapter.populateViews(viewPager.getCurrentItem());
        }
        // Rebuilding the menu re-checks whether the update action should exist, since the loaded
        // status may have changed.
        invalidateOptionsMenu();
    }

    /**
     * Reply to the details request started in fetchTransferDetails. The assets are refreshed next,
     * and GET_ASSETS_LISTENER closes the dialog and reloads the stored transfer. The screen is
     * therefore redrawn only after both requests succeed.
     */
    @Override
    public void onSuccess(Boolean aBoolean) {
        Aladdin.getInstance().getApiController().getAssetController().getAssets(ActivityCrewTransferDetails.this, user.getUserId(), user.getCompanyId(), GET_ASSETS_LISTENER);
    }

    /**
     * A failed details request closes the dialog, and the locally stored data shown during
     * onCreate stays on screen.
     */
    @Override
    public void onError(String message) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
    }

    /**
     * Only the newly checked radio is handled, so a switch between types changes transferDetails
     * once. populateViews disables the radios, so this runs when populateViews itself checks a
     * radio after an earlier pass attached this listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            // The tag is the transfer type id written by populateViews, and a radio without an
            // Integer tag is ignored.
            if (buttonView.getTag() != null && buttonView.getTag() instanceof Integer){
                transferDetails.setTransferTypeId((Integer) buttonView.getTag());
                adapter.populateViews(viewPager.getCurrentItem());
            }
        }
    }

    /**
     * Clicks on the date field also arrive here because populateViews registers it, but they match
     * no case and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.view_status:
                // The status list opens only while isTransferEditable accepts the status loaded
                // from the database. A status picked during this session does not lock the row.
                if (isTransferEditable(transferDetailsOriginal.getStatusId())) {
                    showCrewTransferStatusList(statusRecyclerViewListener);
                }
                break;

            // Asset details are shown for the whole comma-separated id string stored on the
            // transfer.
            case R.id.view_assets:
                showAssetDetailsSimple(transferDetails.getAssetIdString());
                break;

        }
    }

    /**
     * The update action exists only when details are loaded and the original status is editable.
     * Otherwise the empty menu is inflated and updateMenuItem becomes null.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean hasUpdateOption= false;
        if (transferDetails != null && isTransferEditable(transferDetailsOriginal.getStatusId())) {
            hasUpdateOption= true;
        }
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(hasUpdateOption ? R.menu.menu_work_order_update : R.menu.menu_empty, menu);

        // findItem gives null for the empty menu, which skips the title and enabled setup.
        updateMenuItem = menu.findItem(R.id.action_update);
        if (updateMenuItem != null) {
            // The item is shown but disabled while the current status type is exactly "Pending",
            // for example right after a pending transfer is loaded.
            String statusType = DatabaseManager.getInstance(this).getReadManager().getTransferStatus(transferDetails.getStatusId()).getType();
            updateMenuItem.setTitle(getOptionsMenuButtonSpannable(getString(R.string.update), !"Pending".equals(statusType)));
            updateMenuItem.setEnabled(!"Pending".equals(statusType));
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Update does different work per page. On the transfer page it checks the fields required for
     * the type, posts the transfer and refreshes the transfer list, then either runs the work
     * order chain or reloads. On the receiver page it needs a signature, attaches it with the
     * remarks, posts, and offers a rating before refreshing. A failed check returns early, leaving
     * a field error or toast on screen, and sends no request.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_update){
            if (viewPager.getCurrentItem() == 0){
                View view = adapter.getView(0);
                // If the transfer page has not been built there is nothing to read, and the item
                // does nothing.
                if (view != null){

                    TransferType type = DatabaseManager.getInstance(this).getReadManager().getTransferType(transferDetails.getTransferTypeId());
                    // Type names are matched ignoring case and surrounding spaces, so " LOCATION "
                    // counts as a location transfer.
                    if (type.getType().trim().toLowerCase().equalsIgnoreCase("location")) {
                        // A location transfer needs a first-level destination location id above 0
                        // and a non-blank reason. The reason is trimmed before it is stored.
                        if (transferDetails.getTransferToLocation1Id() > 0) {
                            String reason = ((EditText)view.findViewById(R.id.transfer_reason)).getText().toString().trim();
                            if (reason.isEmpty()) {
                                ((EditText) view.findViewById(R.id.transfer_reason)).setError(getString(R.string.enter_reason));
                                return super.onOptionsItemSelected(item);
                            }
                            transferDetails.setTransferReason(reason);
                        } else {
                            ((TextView) view.findViewById(R.id.location_1)).setError("Select location");
                            return super.onOptionsItemSelected(item);
                        }
                    } else if (type.getType().trim().toLowerCase().equalsIgnoreCase("custody")){
                        if (transferDetails.getCustodianId() <= 0){
                            ((TextView) view.findViewById(R.id.custodian)).setError("Select custodian");
                            return super.onOptionsItemSelected(item);
                        }
                    }

                    showProgressDialog(getString(R.string.updating_transfer_details), false);
                    // After the transfer is posted, the transfer list is requested for this
                    // transfer number before the outcome is decided.
                    Aladdin.getInstance().getApiController().getTransferController().updateTransferDetails(this, user, transferDetails, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Aladdin.getInstance().getApiController().getTransferController().getTransferList(ActivityCrewTransferDetails.this, user.getCompanyId(), transferNumber,
                                    0, new APIController.OnServerResponseListener<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                           // The status type picked now is compared with the type
                                           // loaded at the start. For example, original "Pending"
                                           // and new "Transferred" starts the work order chain.
                                           // Any other pair reloads the transfer, unless the
                                           // screen came from work order completion, which always
                                           // starts the chain.
                                           String status = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransferStatus(transferDetails.getStatusId()).getType();
                                            String initialStatus = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransferStatus(transferDetailsOriginal.getStatusId()).getType();
                                            if (fromCrewWorkOrderCompleteExtra || ("Pending".equalsIgnoreCase(initialStatus) && "Transferred".equalsIgnoreCase(status))) {
                                                // The progress dialog stays open through the whole
                                                // chain and is closed by its last step or by the
                                                // first error.
                                                Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderDetails(ActivityCrewTransferDetails.this, user.getCompanyId(), (int) transferDetails.getWorkOrderId(), GET_WORK_ORDER_DETAILS_PROGRESS_LISTENER);
                                            } else {
                                                hideProgressDialog();
                                                // The transfer id is re-read from the refreshed
                                                // local record, since fetchTransferDetails sends
                                                // this id to the server.
                                                transferId = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransfer(transferNumber).getTransferId();
                                                fetchTransferDetails();
                                                // After a non-pending update the pager moves to the
                                                // receiver form, judged by the status already held
                                                // in transferDetails.
                                                if (!isTransferPending(transferDetails.getStatusId())) {
                                                    viewPager.setCurrentItem(1, true);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(String message) {
                                            hideProgressDialog();
                                            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
                                        }
                                    });
                        }

                        @Override
                        public void onError(String message) {
                            hideProgressDialog();
                            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
                        }
                    });
                }
            } else if (viewPager.getCurrentItem() == 1){
                // Submission is blocked only when the pad exists and isSigned is false. isSigned
                // is set by drawing on the pad or by a stored signature image loaded in
                // populateViews.
                View view = adapter.getView(1);
                SignaturePad signaturePad = view.findViewById(R.id.signature_pad);
                if (signaturePad != null && !isSigned){
                    Toast.makeText(ActivityCrewTransferDetails.this, getString(R.string.missing_signature), Toast.LENGTH_LONG).show();
                    return super.onOptionsItemSelected(item);
                }
                // saveSignature gets the pad, the "asset-attachment" folder and the transfer id
                // and returns a file. A null result means nothing is sent and no message is shown.
                File imageFile = view != null ? saveSignature((SignaturePad) view.findViewById(R.id.signature_pad), "asset-attachment", transferDetails.getTransferId()) : null;
                if (imageFile != null) {
                    // The new attachment and the remarks are placed on transferDetails so the
                    // following update carries them.
                    addNewAttachment(imageFile, transferDetails, null);
                    TextView remarks = view.findViewById(R.id.remarks);
                    transferDetails.setWoCompletionRemarks(remarks.getText().toString());
                    showProgressDialog(getString(R.string.updating_transfer_details), false);
                    Aladdin.getInstance().getApiController().getTransferController().updateTransferDetails(this, user, transferDetails, new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // After the form is posted a rating dialog appears. A submitted rating
                            // is saved for the linked work order. Whether that save succeeds or
                            // fails, and also when the dialog is skipped, the same transfer list
                            // refresh follows.
                            constants.setOverallExperience(ActivityCrewTransferDetails.this,1, new Constants.onRatingDialogClickListner() {
                                @Override
                                public void onSubmit(int rating) {
                                    Log.e("RATING",""+rating);
                                    Aladdin.getInstance().getApiController().getWorkOrderController().SaveWorkOrderCustomerRating(ActivityCrewTransferDetails.this, (int) transferDetails.getWorkOrderId(), rating, new APIController.OnServerResponseListener<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            Aladdin.getInstance().getApiController().getTransferController().getTransferList(ActivityCrewTransferDetails.this, user.getCompanyId(), transferNumber,
                                                    0, new APIController.OnServerResponseListener<Boolean>() {
                                                        @Override
                                                        public void onSuccess(Boolean aBoolean) {
                                                            hideProgressDialog();
                                                            // When opened from work order editing, the screen
                                                            // closes with false; otherwise the transfer is
                                                            // reloaded by its refreshed id.
                                                            if (fromCrewWorkOrderEditExtra) {
                                                                setResultAndFinish(false);
                                                            } else {
                                                                transferId = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransfer(transferNumber).getTransferId();
                                                                fetchTransferDetails();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(String message) {
                                                            hideProgressDialog();
                                                            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onError(String message) {
                                            // A failed rating save is not reported, and the flow
                                            // continues exactly as it does on success.
                                            Aladdin.getInstance().getApiController().getTransferController().getTransferList(ActivityCrewTransferDetails.this, user.getCompanyId(), transferNumber,
                                                    0, new APIController.OnServerResponseListener<Boolean>() {
                                                        @Override
                                                        public void onSuccess(Boolean aBoolean) {
                                                            hideProgressDialog();
                                                            if (fromCrewWorkOrderEditExtra) {
                                                                setResultAndFinish(false);
                                                            } else {
                                                                transferId = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransfer(transferNumber).getTransferId();
                                                                fetchTransferDetails();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(String message) {
                                                            hideProgressDialog();
                                                            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
                                                        }
                                                    });
                                        }
                                    });

                                }

                                @Override
                                public void onSkip() {
                                    Log.e("RATING","SKIP");
                                    Aladdin.getInstance().getApiController().getTransferController().getTransferList(ActivityCrewTransferDetails.this, user.getCompanyId(), transferNumber,
                                            0, new APIController.OnServerResponseListener<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean aBoolean) {
                                                    hideProgressDialog();
                                                    if (fromCrewWorkOrderEditExtra) {
                                                        setResultAndFinish(false);
                                                    } else {
                                                        transferId = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransfer(transferNumber).getTransferId();
                                                        fetchTransferDetails();
                                                    }
                                                }

                                                @Override
                                                public void onError(String message) {
                                                    hideProgressDialog();
                                                    AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
                                                }
                                            });
                                }
                            });
                        }

                        @Override
                        public void onError(String message) {
                            hideProgressDialog();
                            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
                        }
                    });
                }
            }
        }

        // Items other than update reach only this base handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Last step of the load started by fetchTransferDetails. The assets have been refreshed, so
     * the stored transfer is read again and the pages and menu are redrawn.
     */
    private final APIController.OnServerResponseListener<Boolean> GET_ASSETS_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            hideProgressDialog();
            loadTransferDetails();
        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
        }
    };

    /**
     * Set when the pad reports that drawing has started or when a stored signature loads. Cleared
     * when the pad is cleared or the page is populated for a newly loaded transfer.
     */
    boolean isSigned;
    // The linked work order is moved to "progress", then to "complete", before the transfer is reloaded.
    private final APIController.OnServerResponseListener<Boolean> GET_WORK_ORDER_DETAILS_PROGRESS_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        // First step of the work order chain, reached once the work order details have been
        // fetched. The stored work order is read, and a crew status change is requested to the
        // WORK_ORDER_STATUS parameter found by "progress", keeping the work order's notes and the
        // user's time zone.
        @Override
        public void onSuccess(Boolean aBoolean) {

            // The work order id comes from the transfer as first loaded and is narrowed to int.
            int workOrderId = (int) transferDetailsOriginal.getWorkOrderId();
            WorkOrderDetail workOrderDetail = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getWorkOrderDetails(workOrderId);
            Parameter status = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "progress");
            Aladdin.getInstance().getApiController().getWorkOrderController().updateWorkOrderStatusByCrew
                    (ActivityCrewTransferDetails.this, user.getUserId(), workOrderId, status.getId(),workOrderDetail.getNotes(),user.getTimeZone(),  UPDATE_WORK_ORDER_PROGRESS_STATUS_LISTENER);
        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
        }
    };
    /**
     * Posts the stored work order back with zeros, empty strings and empty lists in the remaining
     * arguments. It carries over the completion in-charge name, contact number and remarks already
     * held on the record.
     */
    private final APIController.OnServerResponseListener<Boolean> UPDATE_WORK_ORDER_PROGRESS_STATUS_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            int workOrderId = (int) transferDetailsOriginal.getWorkOrderId();
            WorkOrderDetail workOrderDetail = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getWorkOrderDetails(workOrderId);
            WorkOrderController woController = Aladdin.getInstance().getApiController().getWorkOrderController();
            woController.postUpdateWorkOrder(ActivityCrewTransferDetails.this, user, 0, workOrderDetail, 0.0, "", Collections.emptyList(), Collections.emptyList(), "", workOrderDetail.getWoCompletionNameInCharge(), workOrderDetail.getWoCompletionContactNo(), workOrderDetail.getWoCompletionRemarks(), UPDATE_WORK_ORDER_PROGRESS_LISTENER);
        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
        }
    };

    /**
     * When that post returns, the same crew status call is made with the parameter found by
     * "complete".
     */
    private final APIController.OnServerResponseListener<Integer> UPDATE_WORK_ORDER_PROGRESS_LISTENER = new APIController.OnServerResponseListener<Integer>() {
        @Override
        public void onSuccess(Integer aBoolean) {
            int workOrderId = (int) transferDetailsOriginal.getWorkOrderId();
            WorkOrderDetail workOrderDetail = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getWorkOrderDetails(workOrderId);
            Parameter status = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "complete");
            Aladdin.getInstance().getApiController().getWorkOrderController().updateWorkOrderStatusByCrew
                    (ActivityCrewTransferDetails.this, user.getUserId(), workOrderId, status.getId() ,workOrderDetail.getNotes(),user.getTimeZone(), UPDATE_WORK_ORDER_COMPLETE_STATUS_LISTENER);
        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
        }
    };

    /**
     * The work order is fetched again so the local record holds the server's state before the
     * final post.
     */
    private final APIController.OnServerResponseListener<Boolean> UPDATE_WORK_ORDER_COMPLETE_STATUS_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderDetails(ActivityCrewTransferDetails.this, user.getCompanyId(), (int) transferDetails.getWorkOrderId(), GET_WORK_ORDER_DETAILS_COMPLETE_LISTENER);
        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
        }
    };

    /**
     * The "complete" status name and id are written onto the local work order before it is posted.
     * The final post therefore carries the completed status together with the stored completion
     * details.
     */
    private final APIController.OnServerResponseListener<Boolean> GET_WORK_ORDER_DETAILS_COMPLETE_LISTENER = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean aBoolean) {

            int workOrderId = (int) transferDetailsOriginal.getWorkOrderId();
            WorkOrderDetail workOrderDetail = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getWorkOrderDetails(workOrderId);
            Parameter status = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getParameterByContains("WORK_ORDER_STATUS", "complete");
            workOrderDetail.setWorkStatus(status.getName());
            workOrderDetail.setWorkStatusId(status.getId());
            WorkOrderController woController = Aladdin.getInstance().getApiController().getWorkOrderController();
            woController.postUpdateWorkOrder(ActivityCrewTransferDetails.this, user, 0, workOrderDetail, 0.0, "", Collections.emptyList(), Collections.emptyList(), "", workOrderDetail.getWoCompletionNameInCharge(), workOrderDetail.getWoCompletionContactNo(), workOrderDetail.getWoCompletionRemarks(), UPDATE_WORK_ORDER_COMPLETE_LISTENER);
        }

        @Override
        public void onError(String message) {
            hideProgressDialog();
            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
        }
    };

    /**
     * End of the chain. The flag makes back and up return true to the caller. The transfer is
     * reloaded by its refreshed id, and a non-pending transfer moves the pager to the receiver
     * form.
     */
    private final APIController.OnServerResponseListener<Integer> UPDATE_WORK_ORDER_COMPLETE_LISTENER = new APIController.OnServerResponseListener<Integer>() {
        @Override
        public void onSuccess(Integer aBoolean) {
            hideProgressDialog();
            assetTransferUpdated = true;
            transferId = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransfer(transferNumber).getTransferId();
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
            AppUtils.showSnackBarMessage(ActivityCrewTransferDetails.this, viewPager, message);
        }
    };

    /**
     * Finishes with the current assetTransferUpdated value.
     */
    private void setResultAndFinish() {
        setResultAndFinish(assetTransferUpdated);
    }

    /**
     * The caller receives RESULT_OK with this boolean under "extra_from_crew_work_order_update".
     * Every close of this screen goes through here except default back handling.
     */
    private void setResultAndFinish(boolean isAssetTransferUpdated) {
        Intent intent = new Intent();
        intent.putExtra("extra_from_crew_work_order_update", isAssetTransferUpdated);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The pager builds pages on demand. views caches each built page by position so code outside
     * the adapter can reach its fields. destroyItem removes a page from the container but keeps
     * the cached entry, which instantiateItem overwrites when the page is built again.
     */
    private class Adapter extends PagerAdapter {

        /**
         * Titles are read when the adapter is created. Their order gives page positions 0 and 1,
         * and their count is the page count.
         */
        private final String[] titles = new String[]{
                getString(R.string.transfer),
                getString(R.string.receivers_form),
        };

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

        /**
         * Returns null for a position past the end and for a page that has not been built yet.
         */
        private View getView(int position) {
            return views.length > position ? views[position] : null;
        }

        /**
         * Each page is cached before populateViews runs, because populateViews finds the page
         * through getView and would skip one that is not cached.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            switch (position) {

                case 0:
                    view = LayoutInflater.from(ActivityCrewTransferDetails.this).inflate(R.layout.pager_item_crew_transfer_details_info, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    return view;

                case 1:
                    view = LayoutInflater.from(ActivityCrewTransferDetails.this).inflate(R.layout.pager_item_crew_transfer_details_receivers_form, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    return view;
            }

            // With two pages, no other position is requested.
            return null;
        }

        /**
         * Fills a built page from transferDetails and the database. It does nothing when the page
         * is not built or no details are loaded, and it can run repeatedly. Between calls for the
         * same transfer object, the receiver page keeps typed remarks and the signature state.
         */
        private void populateViews(int position) {
            View view = getView(position);
            if (view != null) {
                if (transferDetails == null) {
                    return;
                }

                // The alert, transfer number and date views are looked up by the same ids on both
                // pages.
                TextView alert = view.findViewById(R.id.alert);
                TextView transferNumberText = view.findViewById(R.id.transfer_number);
                TextView dateTime = view.findViewById(R.id.transfer_date_time);
                switch (position) {
                    case 0:
                        sendAnalyticsHit("Transfer Details");
                        // The alert is hidden while the original status is editable. Otherwise it
                        // shows the fixed message followed by the original status type.
                        alert.setVisibility(isTransferEditable(transferDetailsOriginal.getStatusId()) ? View.GONE : View.VISIBLE);
                        alert.setText(getString(R.string.you_canot_edit_this_transfer_as_it_has_been) + " " + DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransferStatus(transferDetailsOriginal.getStatusId()).getType());
                        RadioGroup transferTypeGroup = view.findViewById(R.id.transfer_type);
                        RadioButton transferTypeLocation = view.findViewById(R.id.transfer_type_location);
                        RadioButton transferTypeCustody = view.findViewById(R.id.transfer_type_custody);
                        TextView assignedTo = view.findViewById(R.id.assigned_to);
                        TextView status = view.findViewById(R.id.status);
                        TextView asset = view.findViewById(R.id.asset);
                        TextView parentAssetLabel = view.findViewById(R.id.parent_asset_label);
                        TextView parentAsset = view.findViewById(R.id.parent_asset);
                        TextView location_1 = view.findViewById(R.id.location_1);
                        TextView location_2 = view.findViewById(R.id.location_2);
                        TextView location_3 = view.findViewById(R.id.location_3);
                        TextView location_4 = view.findViewById(R.id.location_4);
                        TextView custodian = view.findViewById(R.id.custodian);
                        EditText reasonOfTransfer = view.findViewById(R.id.transfer_reason);
                        TextView email = view.findViewById(R.id.email);

                        transferNumberText.setText(transferDetails.getTransferNumber());
                        // Each radio's tag is the id of the "Location" or "Custody" transfer type,
                        // which onCheckedChanged writes back.
                        transferTypeLocation.setTag(DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransferType("Location").getId());
                        transferTypeCustody.setTag(DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransferType("Custody").getId());

                        TransferType transferTypeSelected = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransferType(transferDetails.getTransferTypeId());

                        // The parent asset row is shown only when the asset list configuration
                        // equals 1 and the selected type is location.
                        boolean assetListConfig= (assetListConfiguration.getAssetListConfiguration()==1?true:false);
                        boolean transferTypeLocationSelected = transferTypeSelected.getType().trim().toLowerCase().equalsIgnoreCase("location");
                        boolean showParentAssetField = assetListConfig && transferTypeLocationSelected;

                        parentAssetLabel.setVisibility(showParentAssetField ? View.VISIBLE : View.GONE);
                        parentAsset.setVisibility(showParentAssetField ? View.VISIBLE : View.GONE);

                        // A parent asset id of 0 means none. An id whose asset is not stored
                        // locally also leaves the row empty.
                        if (transferDetails.getParentAssetId() != 0) {
                            Asset parentAssetItem = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getAssetById(transferDetails.getParentAssetId());
                            if (parentAssetItem!=null) {
                                parentAsset.setText(parentAssetItem.getAssetName());
                            } else {
                                parentAsset.setText(null);
                            }
                        } else {
                            parentAsset.setText(null);
                        }

                        // Location shows the four destination location rows and hides the
                        // custodian; custody does the reverse. A type matching neither leaves
                        // visibility as it was.
                        if (transferTypeSelected.getType().trim().toLowerCase().equalsIgnoreCase("location")) {
                            transferTypeLocation.setChecked(true);
                            view.findViewById(R.id.location_1_label).setVisibility(View.VISIBLE);
                            location_1.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.location_2_label).setVisibility(View.VISIBLE);
                            location_2.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.location_3_label).setVisibility(View.VISIBLE);
                            location_3.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.location_4_label).setVisibility(View.VISIBLE);
                            location_4.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.custodian_label).setVisibility(View.GONE);
                            custodian.setVisibility(View.GONE);
                        } else if (transferTypeSelected.getType().trim().toLowerCase().equalsIgnoreCase("custody")) {
                            transferTypeCustody.setChecked(true);
                            view.findViewById(R.id.location_1_label).setVisibility(View.GONE);
                            location_1.setVisibility(View.GONE);
                            view.findViewById(R.id.location_2_label).setVisibility(View.GONE);
                            location_2.setVisibility(View.GONE);
                            view.findViewById(R.id.location_3_label).setVisibility(View.GONE);
                            location_3.setVisibility(View.GONE);
                            view.findViewById(R.id.location_4_label).setVisibility(View.GONE);
                            location_4.setVisibility(View.GONE);
                            view.findViewById(R.id.custodian_label).setVisibility(View.VISIBLE);
                            custodian.setVisibility(View.VISIBLE);
                        }

                        dateTime.setText(transferDetails.getTransferDateTimeString());
                        dateTime.setOnClickListener(ActivityCrewTransferDetails.this);
                        assignedTo.setText(transferDetails.getAssignedToName());
                        status.setText(DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransferStatus(transferDetails.getStatusId()).getType());

                        // The asset count comes from the comma-separated id string. Without a
                        // comma the whole string counts as one asset. With commas, tokens are
                        // trimmed and repeated ids are counted once: "12, 15,12" gives "12" and
                        // "15", so the row reads "2 assets selected". A blank string gives "0
                        // assets selected".
                        List<String> assets = new ArrayList<>();
                        if (!transferDetails.getAssetIdString().trim().isEmpty()) {
                            if (!transferDetails.getAssetIdString().contains(",")) {
                                assets.add(transferDetails.getAssetIdString());
                            } else {
                                StringTokenizer tokenizer = new StringTokenizer(transferDetails.getAssetIdString(), ",");
                                while (tokenizer.hasMoreTokens()) {
                                    try {
                                        String token = tokenizer.nextToken();
                                        if (token != null && !token.isEmpty()) {
                                            if (!assets.contains(token.trim())) {
                                                assets.add(token.trim());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // Only a count of exactly one uses the singular wording.
                        asset.setText(assets.size() == 1 ? "1 asset selected" : assets.size() + " assets selected");
                        location_1.setText(transferDetails.getTransferToLocation1Name());
                        location_2.setText(transferDetails.getTransferToLocation2Name());
                        location_3.setText(transferDetails.getTransferToLocation3Name());
                        location_4.setText(transferDetails.getTransferToLocation4Name());
                        custodian.setText(transferDetails.getCustodianName());
                        reasonOfTransfer.setText(transferDetails.getTransferReason());
                        email.setText(transferDetails.getEmail());

                        // The type radios and the reason are display only, so on this page just
                        // the status and asset rows accept input.
                        transferTypeGroup.setEnabled(false);
                        transferTypeLocation.setEnabled(false);
                        transferTypeCustody.setEnabled(false);
                        reasonOfTransfer.setEnabled(false);

                        // Listeners are attached after setChecked, so the first population does
                        // not reach onCheckedChanged; later populations can.
                        transferTypeLocation.setOnCheckedChangeListener(ActivityCrewTransferDetails.this);
                        transferTypeCustody.setOnCheckedChangeListener(ActivityCrewTransferDetails.this);
                        view.findViewById(R.id.view_status).setOnClickListener(ActivityCrewTransferDetails.this);
                        view.findViewById(R.id.view_assets).setOnClickListener(ActivityCrewTransferDetails.this);

                        break;

                    case 1:
                        sendAnalyticsHit("Transfer Details Receivers Form");
                        // isSigned is reset when this page is populated for a newly loaded
                        // transfer. It stays false unless a stored signature image loads below or
                        // the user starts drawing on the pad.
                        boolean isNewTransfer = view.getTag() != transferDetails;
                        // The tag check compares references. The tag is set to transferDetails at
                        // the end of this case, so repopulating the same object keeps isSigned and
                        // typed remarks, while any different object counts as new.
                        if (isNewTransfer) {
                            isSigned=false;
                        }
                        alert.setVisibility(isTransferEditable(transferDetailsOriginal.getStatusId()) ? View.GONE : View.VISIBLE);
                        alert.setText(getString(R.string.you_canot_edit_this_transfer_as_it_has_been) + " " + DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransferStatus(transferDetailsOriginal.getStatusId()).getType());
                        TextView transferTypeTextView = view.findViewById(R.id.transfer_type);
                        EditText remarks = view.findViewById(R.id.remarks);
                        SignaturePad signaturePad = view.findViewById(R.id.signature_pad);

                        // The listener is replaced on each population and keeps isSigned in step
                        // with the pad: drawing sets it and clearing unsets it.
                        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                            @Override
                            public void onStartSigning() {
                                isSigned=true;
                                Log.e("Sign","onStartSigning "+isSigned);
                            }

                            @Override
                            public void onSigned() {
                            }

                            @Override
                            public void onClear() {
                                isSigned=false;
                                Log.e("Sign","onClear "+isSigned);
                            }
                        });

                        // Remarks are editable for any status type other than exactly "Pending".
                        String statusType = DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransferStatus(transferDetails.getStatusId()).getType();
                        boolean isTransferActionable = !"Pending".equals(statusType);
                        transferNumberText.setText(transferDetails.getTransferNumber());
                        transferTypeTextView.setText(DatabaseManager.getInstance(ActivityCrewTransferDetails.this).getReadManager().getTransferType(transferDetails.getTransferTypeId()).getType());
                        dateTime.setText(transferDetails.getTransferDateTimeString());

                        remarks.setEnabled(isTransferActionable);
                        // Stored remarks are written only for a new transfer, so text typed before
                        // a page switch survives.
                        if (isNewTransfer) {
                            remarks.setText(transferDetails.getWoCompletionRemarks());
                        }

                        if (transferDetails.getAttachments() != null) {
                            for (Attachment attachment : transferDetails.getAttachments()) {
                                // Signature attachments are found by "SIGNATURE_" in either name.
                                // The local file is tried under the attachment name first, then
                                // under the Azure name, which is the name loadTransferDetails
                                // downloads to. A file not present yet is skipped until the next
                                // population.
                                if (attachment.getAttachmentName().contains("SIGNATURE_") || attachment.getAttachmentAzureName().contains("SIGNATURE_")){
                                    File file = FileUtils.getAttachmentFile(ActivityCrewTransferDetails.this, "asset-attachment", transferDetails.getTransferId(), attachment.getAttachmentName());
                                    if (!file.exists()) {
                                        file = FileUtils.getAttachmentFile(ActivityCrewTransferDetails.this, "asset-attachment", transferDetails.getTransferId(), attachment.getAttachmentAzureName());
                                    }
                                    if (file.exists()) {
                                        Bitmap image = BitmapFactory.decodeFile(file.getPath());
                                        // Only an image that decodes marks the form as signed and
                                        // is drawn on the pad.
                                        if (image != null) {
                                            isSigned=true;
                                            signaturePad.setSignatureBitmap(image);
                                        }
                                    }
                                }
                            }
                        }
                        // The pad accepts drawing only when the loaded status is editable and the
                        // current status type is not "Pending".
                        signaturePad.setEnabled(isTransferEditable(transferDetailsOriginal.getStatusId()) && isTransferActionable);
                        // Marks the page as populated for this transfer object, for the
                        // new-transfer check at the top of this case.
                        view.setTag(transferDetails);
                        break;

                    default:
                        break;
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Each page view is its own key, as returned by instantiateItem.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}

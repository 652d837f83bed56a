/*
 * Provides the shared behaviour that every screen in the app inherits. On creation it loads the
 * signed-in user, the company configuration and the permission rows from the local database, and
 * most helpers read those fields afterwards. A toolbar search reveals a panel, sends the query and
 * chosen type to the server, pages results through the load-more callback and opens a
 * role-specific detail screen when a result is tapped. Pickers either read lists straight from the
 * local database or refresh them from the server first, and all of them go through one
 * bottomSheetDialog field, so only the latest sheet is tracked. Other helpers decide editability
 * from status names, build attachment and spare part rows, show date and time pickers, and start
 * activities with intent extras.
 */
package sge.aladdin.cmms.ui.activity;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.Configuration;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.database.entity.realm.Reconciliation;
import sge.aladdin.cmms.database.entity.realm.SparePart;
import sge.aladdin.cmms.database.entity.realm.SubInstruction;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.services.LocationUpdateService;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewReconciliationDetails;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewTransferDetails;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderMeterReadingEdit;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminReconciliationDetails;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminTransferDetails;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerAssetDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPastWorkOrderCreate;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPastWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerPersonnelDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerReconciliationDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerSparePartDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerTransferDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkRequestEdit;
import sge.aladdin.cmms.ui.adapters.AdapterSearchResult;
import sge.aladdin.cmms.ui.adapters.AdapterSubInstructions;
import sge.aladdin.cmms.ui.interfaces.AttachmentsListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.circlereveal.animation.ViewAnimationUtils;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Utils;
import sge.aladdin.cmms.utils.language.LanguageHelperConfig;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import io.realm.RealmObject;
import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.DrawableUtils;
import sge.aladdin.cmms.utils.TimeManager;
import java.util.Map;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.BinRespWoDesc;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.database.entity.realm.FailureType;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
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
import sge.aladdin.cmms.utils.CollectionUtils;
import android.widget.LinearLayout;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import java.util.Collection;
import java.util.Set;
import sge.aladdin.cmms.database.entity.AssetWarranty;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetContractService;
import sge.aladdin.cmms.database.entity.realm.AssetStatus;
import sge.aladdin.cmms.database.entity.realm.Category1;
import sge.aladdin.cmms.database.entity.realm.Category2;
import sge.aladdin.cmms.database.entity.realm.Category3;
import sge.aladdin.cmms.database.entity.realm.Category4;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.database.entity.realm.Location2;
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.ui.adapters.AdapterAssetContractServiceType;
import sge.aladdin.cmms.ui.adapters.AdapterAssetStatus;
import sge.aladdin.cmms.ui.adapters.AdapterAssetWarrantyExtraInformation;
import sge.aladdin.cmms.ui.adapters.AdapterCategory1;
import sge.aladdin.cmms.ui.adapters.AdapterCategory2;
import sge.aladdin.cmms.ui.adapters.AdapterCategory3;
import sge.aladdin.cmms.ui.adapters.AdapterCategory4;
import sge.aladdin.cmms.ui.adapters.AdapterLocation1;
import sge.aladdin.cmms.ui.adapters.AdapterLocation2;
import sge.aladdin.cmms.ui.adapters.AdapterLocation3;
import sge.aladdin.cmms.ui.adapters.AdapterLocation4;
import sge.aladdin.cmms.ui.adapters.AdapterPersonnel;
import sge.aladdin.cmms.ui.treeview.IconTreeItemHolder;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import androidx.core.view.ViewCompat;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.MainInstruction;
import sge.aladdin.cmms.database.entity.realm.TransferToUser;
import sge.aladdin.cmms.database.entity.realm.WorkHistory;
import sge.aladdin.cmms.database.entity.realm.WorkOrderStatusHistory;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;
import sge.aladdin.cmms.database.entity.realm.travel_history.WorkOrderTimeHistoryList;
import sge.aladdin.cmms.ui.adapters.AdapterNumbers;
import sge.aladdin.cmms.ui.adapters.AdapterTransferUsers;
import sge.aladdin.cmms.ui.adapters.AdapterTravelWorkOrderHistory;
import sge.aladdin.cmms.ui.adapters.AdapterWorkOrderHistory;
import sge.aladdin.cmms.ui.adapters.AdapterWorkRequestHistory;
import sge.aladdin.cmms.ui.interfaces.MainInstructionListener;
import sge.aladdin.cmms.ui.interfaces.OnSubInstructionClickListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewSelectionGenericAdapterListener;
import sge.aladdin.cmms.utils.ConnectionDetector;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.io.File;
import java.util.Date;
import sge.aladdin.cmms.database.entity.realm.TransferCustody;
import sge.aladdin.cmms.database.entity.realm.TransferStatus;
import sge.aladdin.cmms.ui.adapters.AdapterTransferCustodian;
import sge.aladdin.cmms.ui.adapters.AdapterTransferStatus;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.views.widgets.signaturepad.views.SignaturePad;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Validator;
import io.realm.Realm;
import sge.aladdin.cmms.database.entity.GenerateAsset;
import sge.aladdin.cmms.database.entity.realm.AssetTypeDetail;
import sge.aladdin.cmms.database.entity.realm.Custodian;
import sge.aladdin.cmms.database.entity.realm.Manufacturer;
import sge.aladdin.cmms.ui.adapters.AdapterCustodian;
import sge.aladdin.cmms.ui.adapters.AdapterManufacturer;
import sge.aladdin.cmms.ui.views.widgets.DrawableClickEditText;
import sge.aladdin.cmms.utils.FilePicker;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Objects;
import sge.aladdin.cmms.database.entity.GenerateAssetMultiple;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.utils.image.image.ImageUtils;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.TransferDetails;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.utils.PermissionUtils;
import sge.aladdin.cmms.utils.image.image.ImageLoader;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import sge.aladdin.cmms.utils.CrashlyticsLogger;
import sge.aladdin.cmms.utils.firebase.FirebaseDatabaseUtils;

/**
 * Base for the app's screens. It applies the saved language, loads the current user, configuration
 * and permissions, and drives the toolbar search and result routing that subclasses share.
 *
 * Shared base for activities: status checks resolved by the status name stored in parameters,
 * permission checks, and bottom-sheet pickers filled from the local database. user must be set
 * before any method that reads it.
 *
 * Shared base for screens that pick assets, contracts, locations, categories, statuses and
 * personnel. Every server-backed loader shows a progress dialog before its call and hides it in
 * both onSuccess and onError, so no path leaves the dialog stuck.
 *
 * Base activity that builds the bottom sheets for main and sub instructions, work request and work
 * order status history, travel history, number pickers and transfer users. Each remote refresh
 * writes to the local database, and the sheet is then filled from that database.
 *
 * Shared base for screens that pick attachments and choose asset status, custodian, manufacturer
 * or location from searchable bottom sheets that fill form fields.
 *
 * Base for screens that pick a location or category in four linked levels. Each level's EditText
 * holds its selected id as an Integer tag, where 0 or no tag means nothing is chosen, and a choice
 * at one level clears every level below it.
 *
 * Shared base for screens that pick categories and locations through bottom sheets, and that
 * attach images or files.
 *
 * Shared base for screens that show attachments and spare parts. It handles attachment
 * permissions, spare part lookup and fragment navigation.
 */
@SuppressWarnings("unchecked, ConstantConditions")
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, LoadMoreListener {

    private final String TAG = BaseActivity.class.getSimpleName();

    protected Toolbar toolbar;
    protected boolean firstRun = true;
    /**
     * Filled by getPermissions from the local database for the current user. The list object is
     * reused and cleared on each reload, so any reference taken earlier sees the new contents
     * rather than a stale copy.
     */
    protected List<Permission> permissions;
    /**
     * Read from the local database in onCreate and again in every onResume. It can be null, or a
     * Realm object that is no longer valid, which is why most readers check isValid first. Several
     * helpers, such as performSearch and the server loaders, dereference it without a check, so
     * they assume a signed-in user.
     */
    protected User user;
    protected int navigationMenuSelection;

    /**
     * The search widgets below are looked up by initSearch. isSearchVisible, showSearchView and
     * hideSearchView dereference them directly, so those calls only work after initSearch has run
     * on a layout that contains these ids.
     */
    private View toolbarContainer;
    private ImageView menuItemSearch;
    private View searchParent;
    private View actionSearch;
    private View closeSearch;
    private EditText searchText;
    private View searchResultParent;
    private View clearSearch;
    private Spinner searchType;
    private ArrayAdapter<String> searchTypeAdapter;
    private RecyclerView searchResult;
    private AdapterSearchResult adapterSearchResult;
    /**
     * Offset of the last requested search page. loadMore asks for searchPage + 1, so after a first
     * search at offset 0 the next scroll to the end requests offset 1, then 2, and so on.
     */
    private int searchPage;
    /**
     * At most one progress dialog is tracked. showProgressDialog does nothing while this is
     * non-null, and the cancel and dismiss listeners set it back to null so the next call can
     * create a new one.
     */
    private ProgressDialog progressDialog;
    /**
     * Company configuration loaded by initConfiguration. It stays null when no valid user exists,
     * so callers go through getConfiguration, which substitutes a default object instead of
     * returning null.
     */
    private Configuration configuration;

    /**
     * Set to this activity in onCreate; lambdas and callbacks below use it as the context for
     * toasts, attachment file lookups and Glide loads.
     */
    private Activity mContext;
    /**
     * One-shot listener: setAttachedImage notifies it and then clears it, so each listener is told
     * about a single attached image at most.
     */
    private AttachmentsListener attachmentsListener;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Replaced each time an instruction sheet is built. loadSubInstructionFromDb works on this
     * field, so it only makes sense after one of the build methods has run.
     * Set together with subInsPos and subInstructionSel to choose the row an incoming attachment
     * is linked to.
     */
    private AdapterSubInstructions adapterSubInstructions;
    /**
     * Read inside the Realm transaction of addNewAttachmentToInstruction to stamp the attachment
     * with its sub instruction id; it keeps its last value after the instruction sheet closes.
     */
    private SubInstruction subInstructionSel;
    /**
     * Index into the adapter's work order sub instruction rows, not into its sub instruction list.
     * addNewAttachmentToInstruction uses it with get and set, so it must be below the size of that
     * row list.
     */
    private int subInsPos;
    /**
     * Duration in milliseconds, as Animator.setDuration expects, for every circular reveal and
     * hide of the search panel and the result panel.
     */
    private final int SEARCH_ANIMATION_DURATION = 300;

    /**
     * Passed to ImageUtils.resize by getCompressedImageUri as the target size for attachment
     * images before they are written as JPEG.
     */
    private final int DESIRED_MAX_SIZE = 720;
    /**
     * populateSpareParts overwrites these two fields for every row that has an attachment, so they
     * only hold the values of the row most recently built.
     */
    String fileName = "";
    String fileType = "";
    /**
     * Storage container name for spare part attachments; populateSpareParts uses it both to test
     * for a cached local copy and to download a missing one, and openImageFullScreen gets it as
     * the entity type.
     */
    String containerType = "sparepart-attachment";
    /**
     * Both lists are cleared when an instruction sheet is built and replaced wholesale by the
     * adapter's handleAttachmentItemClick callback; the sheet's dismiss listener hands them to
     * MainInstructionListener.selected.
     */
    List<String> deletedFileNames = new ArrayList<>();
    List<Integer> deletedFileIds = new ArrayList<>();

    /**
     * The sheet currently shown by any picker. Each show method overwrites it and most dismiss
     * listeners set it back to null, so hideBottomSheet and setBottomSheetCancelable act on the
     * latest sheet only. setBottomSheetCancelable dereferences it without a null check.
     */
    private BottomSheetDialog bottomSheetDialog;

    public LocationUpdateService mService = null;

    public boolean isGPSEnable;

    /**
     * Set in onCreate from the concrete screen class; populateSpareParts reads it through
     * isPastWorkOrder to decide which quantity column can be edited.
     */
    private boolean isPastWO;

    @Override
    protected void attachBaseContext(Context newBase) {
        Log.e("RTL", Utils.isRTLLayout(newBase) + "");
        super.attachBaseContext(LanguageHelperConfig.wrapper(newBase, Preferences.getInstance(newBase).getLangCode()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: loadUser must run before initConfiguration and getPermissions,
        // because both read the user to pick the company id and user id. Without a valid user,
        // configuration stays null and the permission list stays empty.
        super.onCreate(savedInstanceState);
        mContext = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        loadUser();
        initConfiguration();
        getPermissions();

        // Crash reports are tagged with the server URL prefix, the email, and the user id joined
        // to the full name. A literal "null" string, compared without case, is treated like a
        // missing value and replaced by an empty string.
        if(user != null && user.isValid()) {
            FirebaseCrashlytics.getInstance().setCustomKey("UrlPrefix", PreferencesMobileConfig.getInstance(this).getUrlPrefix());
            FirebaseCrashlytics.getInstance().setCustomKey("email", user.getEmail() != null && !user.getEmail().equalsIgnoreCase("null") ? user.getEmail() : "");
            FirebaseCrashlytics.getInstance().setCustomKey("username", user.getUserId() + " - " + (user.getFullName() != null && !user.getFullName().equalsIgnoreCase("null") ? user.getFullName() : ""));
        }

        setStatusBarColor();

        // This local variable shadows the isPastWO field, which is only set through
        // setPastWorkOrder below. Only the two past work order screens count as past, and for them
        // populateSpareParts hides the estimated quantity and opens the actual quantity.
        boolean isPastWO = false;
        if ((this instanceof ActivityManagerPastWorkOrderCreate) || (this instanceof ActivityManagerPastWorkOrderEdit)) {
            isPastWO = true;
        }

        setPastWorkOrder(isPastWO);
    }

    protected void showGreetings() {
        // Shows a greeting dialog on a small fixed set of calendar days, at most once per day. The
        // day's date string is the preference key, and it is saved as true when the dialog is
        // dismissed, so the next call on the same day skips it.
        int currentDay = Calendar.getInstance().get(Calendar.DATE);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The key is day, month and year without zero padding and with the month made one-based,
        // so day 5 of the third month gives "5 - 3 - " followed by the year. Locale.US keeps the
        // digits ASCII whatever the app language.
        String date = String.format(Locale.US, "%d - %d - %d", currentDay, currentMonth, currentYear);

        // On any other day dialogId stays -1 and shouldExecute stays false, so the dialog code
        // below is skipped entirely.
        int dialogId = -1;
        boolean shouldExecute = false;
        // check if there is any greeting to show today
        if ((currentDay == 31 && currentMonth == 12 && currentYear == 2018)
                || (currentDay == 1 && currentMonth == 1 && currentYear == 2019)
                || (currentDay == 2 && currentMonth == 1 && currentYear == 2019)) {
            dialogId = R.layout.dialog_new_year;
            // check if the dialog was not already shown today
            boolean showed = Preferences.getInstance(this).getBoolean(date);
            shouldExecute = !showed;
        }

        // if we can show the dialog today
        if (shouldExecute) {
            // Any failure while inflating or showing the dialog is printed and ignored; the screen
            // carries on without a greeting and the day is not marked as shown.
            try {
                new AlertDialog.Builder(this)
                        .setView(View.inflate(this, dialogId, null))
                        .setCancelable(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // save the date of today to indicate that the dialog showed today
                                Preferences.getInstance(BaseActivity.this).savePreference(date, true);
                            }
                        })
                        .show();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    protected void setNotificationBadge(NavigationView navigationView) {
        // Fills the badge inside the notification menu item's action view with the unread count
        // from the local database. Each lookup is null-checked, so a menu without the item, the
        // action view or the badge is left unchanged.
        final MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_notification);
        if (menuItem != null) {
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                TextView badge = actionView.findViewById(R.id.notification_badge);
                if (badge != null) {
                    final int unReadNotifications = DatabaseManager.getInstance(BaseActivity.this)
                            .getReadManager().getUnreadNotificationCount();
                    // Counts above 99 are capped as "99+", so 150 unread shows "99+" and 7 shows
                    // "7"; a count of 0 hides the badge instead of showing zero.
                    badge.setText(unReadNotifications > 99 ? "99+" : "" + unReadNotifications);
                    badge.setVisibility(unReadNotifications > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    protected void initSearch() {
        // Looks up the toolbar search views by id and only wires them when a valid user is loaded,
        // since setupSearch reads the user's role and permissions. Without a user the views are
        // found but get no click listeners or adapters.
        toolbarContainer = findViewById(R.id.toolbar_container);
        menuItemSearch = findViewById(R.id.menu_item_search);
        searchParent = findViewById(R.id.search_parent);
        searchParent.setBackgroundColor(Preferences.getInstance(this).getToolBarSearchBgColor(this));
        closeSearch = findViewById(R.id.close_search);
        searchText = findViewById(R.id.search_text);
        clearSearch = findViewById(R.id.clear_search);
        actionSearch = findViewById(R.id.action_search);
        searchResultParent = findViewById(R.id.search_result_parent);
        searchType = findViewById(R.id.search_type_spinner);
        searchResult = findViewById(R.id.search_result);
        if (user != null && user.isValid()) {
            setupSearch();
        }
    }

    protected boolean isSearchVisible() {
        // Requires initSearch to have run first; searchParent is null otherwise and this call
        // would throw.
        return searchParent.getVisibility() == View.VISIBLE;
    }

    private void setupSearch() {
        // All four search controls share this activity as click listener; onClick tells them apart
        // by view id.
        menuItemSearch.setOnClickListener(this);
        closeSearch.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        actionSearch.setOnClickListener(this);

        final List<String> data = new ArrayList<>();
        // The search type list depends on the role. Any role whose lowercased name contains "crew"
        // gets four crew types; every other role gets seven types, minus those whose permission
        // row denies viewing.
        if (user.getUserRole().toLowerCase().contains("crew")) {
            data.add(getString(R.string.srch_crew_work_order));
            data.add(getString(R.string.srch_work_request));
            data.add(getString(R.string.srch_Transfer));
            data.add(getString(R.string.srch_Reconciliation));
        } else {
            data.add(getString(R.string.srch_Work_Order));
            data.add(getString(R.string.srch_work_request));
            data.add(getString(R.string.srch_Personnel));
            data.add(getString(R.string.srch_Assets));
            data.add(getString(R.string.srch_Transfer));
            data.add(getString(R.string.srch_Reconciliation));
            data.add(getString(R.string.srch_Inventory));
            // A permission whose view flag is off removes its search type. When no row is stored,
            // getPermission returns a new Permission built with setAll(true), and that object's
            // view flag decides whether the type stays.
            Permission p= getPermission("WorkOrderTab");
            if(p!=null && !p.isView()){
                data.remove(getString(R.string.srch_Work_Order));
            }
             p= getPermission("WO-WR");
            if(p!=null && !p.isView()){
                data.remove(getString(R.string.srch_work_request));
            }
             p= getPermission("PER");
            if(p!=null && !p.isView()){
                data.remove(getString(R.string.srch_Personnel));
            }
             p= getPermission("AST-LIST");
            if(p!=null && !p.isView()){
                data.remove(getString(R.string.srch_Assets));
            }
             p= getPermission("AST-TRANS");
            if(p!=null && !p.isView()){
                data.remove(getString(R.string.srch_Transfer));
            }
             p= getPermission("AST-RECON");
            if(p!=null && !p.isView()){
                data.remove(getString(R.string.srch_Reconciliation));
            }
             p= getPermission("INV-SPLIST");
            if(p!=null && !p.isView()){
                data.remove(getString(R.string.srch_Inventory));
            }
        }


        // The overrides keep the count and items bound to the filtered data list. The closed
        // spinner shows "search in" followed by the type with the type underlined, while the
        // drop-down rows show the bare type name.
        searchTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_simple_selected_item, R.id.text, data) {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public String getItem(int position) {
                return data.get(position);
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tvName = view.findViewById(R.id.text);
                tvName.setText(StringUtils.getUnderlineString(getString(R.string.search_in) + " " + data.get(position), data.get(position)));
                Utils.setGravity(BaseActivity.this, tvName);
                return view;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Cast the drop down items (popup items) as text view
                View view = super.getDropDownView(position, convertView, parent);
                TextView tvName = view.findViewById(R.id.text);
                tvName.setText(data.get(position));
                return view;
            }
        };
        // The drop-down uses its own row layout while the closed spinner keeps
        // spinner_simple_selected_item; both contain the text id used in getView and
        // getDropDownView.
        searchTypeAdapter.setDropDownViewResource(R.layout.spinner_simple_dropdown_item);

        searchType.setEnabled(true);
        searchType.setAdapter(searchTypeAdapter);

        // Results are listed vertically with spacing above and below each item from
        // recycler_view_item_spacing.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        searchResult.setLayoutManager(layoutManager);
        // The adapter starts with no list and no query; performSearch fills both, and
        // setAdapterSearchListener attaches the click routing.
        adapterSearchResult = new AdapterSearchResult(this, null, null);
        setAdapterSearchListener();
        searchResult.setAdapter(adapterSearchResult);
        searchResult.addItemDecoration(new SpaceItemDecoration(
                (int) getResources().getDimension(R.dimen.recycler_view_item_spacing),
                0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
    }

    private void setAdapterSearchListener() {
        // Routes a tapped search result to its detail screen by the result's class and the user's
        // role, passing ids and labels as intent extras. It is installed again after every
        // successful search, because hideSearchResultView clears the click listener when the panel
        // closes.
        if (adapterSearchResult != null) {
            adapterSearchResult.setRecyclerViewListener(new RecyclerViewListener() {
                @Override
                public void onItemClick(
                        final int position, final View itemView, RecyclerView.ViewHolder viewHolder,
                        final Object object
                ) {
                    Class<?> target = null;
                    final HashMap<String, Object> params = new HashMap<>();
                    // For work orders, the crew-admin and supervisor roles are checked first, and
                    // that check reads the role from preferences rather than from user. Other
                    // roles containing "crew", and all remaining roles, are handled in the else
                    // branches below.
                    if (object instanceof WorkOrder) {
                        WorkOrder workOrder = (WorkOrder) object;
                        params.put("extra_work_order_id", workOrder.getWorkOrderId());
                        params.put("extra_work_order_number", workOrder.getWorkOrderNumber());
                    if (Preferences.getInstance(BaseActivity.this).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")
                    || Preferences.getInstance(BaseActivity.this).getUserRole().toLowerCase().equalsIgnoreCase("supervisor")){
                   workOrder.getCreatedBy();
                   user.getUserId();
                   // isAllocated becomes true when the signed-in user's id appears among the work
                   // order's allocated personnel; a null personnel list counts as not allocated.
                   boolean isAllocated  = false;
                     if (workOrder.getPersonnelList() !=null) {
                        for (WorkOrderAllocatedPersonnel allocatedPersonnel : workOrder.getPersonnelList()) {
                            if(allocatedPersonnel.getUserId() == user.getUserId()){
                                isAllocated = true;
                                break;
                            }
                        }
                    }
                    // allocated personnel open the work order read-only unless the edit icon was tapped
                    if(itemView.getId() == R.id.imgEdit || !isAllocated ){
                        params.put("extra_work_order_editable", true);
                        // Past work orders open in the past work order editor; every other
                        // editable case opens the crew admin editor, which is also used below for
                        // the read-only case.
                        if (workOrder.isPastWorkOrder())
                        {target=ActivityManagerPastWorkOrderEdit.class;}
                        else {
                            target = ActivityCrewAdminWorkOrderEdit.class;
                        }
                    }
                    else
                    {
                        params.put("extra_work_order_editable", false);
                        target=ActivityCrewAdminWorkOrderEdit.class;
                    }
                    }
                    else if (user.getUserRole().toLowerCase().contains("crew")) {
                            // For roles containing "crew", an "admin" part opens the crew admin
                            // editor. Plain crew users reach the meter reading screen only when
                            // the work type contains both "meter" and "read" ignoring case, for
                            // example "Meter Reading"; any other type opens the standard crew
                            // editor.
                            if (user.getUserRole().toLowerCase().contains("admin")) {
                                target = ActivityCrewAdminWorkOrderEdit.class;
                            } else {
                                if (workOrder.getWorkType().toLowerCase().contains("meter")
                                        && workOrder.getWorkType().toLowerCase().contains("read")) {
                                    target = ActivityCrewWorkOrderMeterReadingEdit.class;
                                } else {
                                    target = ActivityCrewWorkOrderEdit.class;
                                }
                            }
                        } else {
                            // Every role without "crew" in its name, other than the two handled
                            // above, opens the manager work order editor.
                            target = ActivityManagerWorkOrderEdit.class;
                        }

                    } else if (object instanceof WorkRequest) {
                        WorkRequest workRequest = (WorkRequest) object;
                        // The work request number is stored under the extra_work_order_number key,
                        // not a separate work request key.
                        params.put("extra_work_request_id", workRequest.getWorkRequestId());
                        params.put("extra_work_order_number", workRequest.getWorkRequestNumber());
                        target = ActivityManagerWorkRequestEdit.class;
                    } else if (object instanceof AssetSimpleDetails) {
                        AssetSimpleDetails asset = (AssetSimpleDetails) object;
                        params.put("extra_asset_id", asset.getAssetId());
                        params.put("extra_asset_name", asset.getAssetName());
                        params.put("extra_asset_number", asset.getAssetNumber());
                        target = ActivityManagerAssetDetails.class;
                    } else if (object instanceof Personnel) {
                        Personnel personnel = (Personnel) object;
                        params.put("extra_personnel_id", personnel.getPersonnelId());
                        params.put("extra_personnel_name", personnel.getPersonnelName());
                        target = ActivityManagerPersonnelDetails.class;
                    } else if (object instanceof Reconciliation) {
                        Reconciliation reconciliation = (Reconciliation) object;
                        params.put("extra_reconciliation_id", reconciliation.getReconciliationId());
                        params.put("extra_reconciliation_number", reconciliation.getReconciliationNumber());
                        // Reconciliations and transfers below follow the same role rule as work
                        // orders: crew with "admin" in the role, plain crew, and everyone else
                        // each get their own details screen.
                        if (user.getUserRole().toLowerCase().contains("crew")) {
                            if (user.getUserRole().toLowerCase().contains("admin")) {
                                target = ActivityCrewAdminReconciliationDetails.class;
                            } else {
                                target = ActivityCrewReconciliationDetails.class;
                            }
                        } else {
                            target = ActivityManagerReconciliationDetails.class;
                        }
                    } else if (object instanceof Transfer) {
                        Transfer transfer = (Transfer) object;
                        params.put("extra_transfer_id", transfer.getTransferId());
                        params.put("extra_transfer_number", transfer.getTransferNo());
                        if (user.getUserRole().toLowerCase().contains("crew")) {
                            if (user.getUserRole().toLowerCase().contains("admin")) {
                                target = ActivityCrewAdminTransferDetails.class;
                            } else {
                                target = ActivityCrewTransferDetails.class;
                            }
                        } else {
                            target = ActivityManagerTransferDetails.class;
                        }
                    } else if (object instanceof SparePart) {
                        SparePart sparePart = (SparePart) object;
                        params.put("extra_spare_part_id", sparePart.getSparePartId());
                        params.put("extra_spare_part_name", sparePart.getSparePartName());
                        target = ActivityManagerSparePartDetails.class;
                    }
                    // Both branches start the same activity with the same extras, so any non-null
                    // target opens directly. A result of any other type leaves target null and the
                    // tap does nothing.
                    if (target != null) {
                        if(target==ActivityManagerWorkRequestEdit.class){
                            startMyActivity(target, params);

                        }else{

                            startMyActivity(target, params);
                        }

                    }
                }
            });
        }
    }

    protected void showSearchView(String selectedSearch) {
        // Preselects a search type by its label, then reveals the panel from the centre of the
        // search icon. The radius is the larger toolbar dimension, so at full size the circle
        // covers the whole toolbar.
        try {
            // getPosition returns -1 for a label not in the list, such as the empty string passed
            // from onClick, so index 0 is chosen; any exception during lookup also falls back to
            // index 0.
            searchType.setSelection(searchTypeAdapter.getPosition(selectedSearch) >= 0 ? searchTypeAdapter.getPosition(selectedSearch) : 0, true);
        } catch (Exception e) {
            searchType.setSelection(0, true);
        }
        int cx = menuItemSearch.getLeft() + (menuItemSearch.getWidth() / 2);
        int cy = menuItemSearch.getTop() + (menuItemSearch.getHeight() / 2);
        int radius = Math.max(toolbarContainer.getWidth(), toolbarContainer.getHeight());
        // createCircularReveal may return null. In that case the panel is shown at once without
        // animation, and the result preview is not revealed.
        Animator revealAnimator = ViewAnimationUtils.createCircularReveal(searchParent, cx, cy, 0f, radius);
        if (revealAnimator != null) {
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    searchParent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The keyboard is opened only after the reveal finishes, once the search field
                    // is visible and can take focus.
                    showKeyboard(searchText);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            revealAnimator.setDuration(SEARCH_ANIMATION_DURATION);
            revealAnimator.start();
            // show result preview
            showSearchResultView();
        } else {
            searchParent.setVisibility(View.VISIBLE);
            showKeyboard(searchText);
        }
        // Every opening of the search panel is counted under the "Search" screen tag, whichever
        // branch ran.
        sendAnalyticsHit("Search");
    }

    private void showSearchResultView() {
        // Reveals the results panel from the same centre point as the search bar, sized by the
        // larger side of the container view so the circle covers the content area.
        int cx = menuItemSearch.getLeft() + menuItemSearch.getWidth() / 2;
        int cy = menuItemSearch.getTop() + menuItemSearch.getHeight() / 2;
        int finalRadius = Math.max(findViewById(R.id.container).getWidth(), findViewById(R.id.container).getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(searchResultParent, cx, cy, 0, finalRadius);
        if (anim != null) {
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    searchResultParent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            anim.setDuration(SEARCH_ANIMATION_DURATION);
            anim.start();
        } else
            searchResultParent.setVisibility(View.VISIBLE);

    }

    protected void hideSearchView() {
        // Reverses the reveal. The search bar shrinks back to the icon and is only hidden and
        // cleared when the animation ends, while the results panel shrinks at the same time.
        int cx = menuItemSearch.getLeft() + menuItemSearch.getWidth() / 2;
        int cy = menuItemSearch.getTop() + menuItemSearch.getHeight() / 2;
        int initialRadius = Math.max(toolbarContainer.getWidth(), toolbarContainer.getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(searchParent, cx, cy, initialRadius, 0);
        if (anim != null) {
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    hideKeyboard();

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    searchParent.setVisibility(View.GONE);
                    searchText.setText("");
                    hideKeyboard();

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            anim.setDuration(SEARCH_ANIMATION_DURATION);
            anim.start();
        } else {
            searchParent.setVisibility(View.GONE);
            searchText.setText("");
            hideKeyboard();
        }
        // Called after starting the bar animation, so both panels shrink together; it also runs
        // when no animator could be created.
        hideSearchResultView();
    }

    private void hideSearchResultView() {
        // Shrinks the results panel from the container's size to nothing around the search icon.
        int cx = menuItemSearch.getLeft() + menuItemSearch.getWidth() / 2;
        int cy = menuItemSearch.getTop() + menuItemSearch.getHeight() / 2;
        int initialRadius = Math.max(findViewById(R.id.container).getWidth(), findViewById(R.id.container).getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(searchResultParent, cx, cy, initialRadius, 0);
        if (anim != null) {
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once hidden, the adapter is fully reset: listeners detached, query cleared
                    // and list nulled. That is why setAdapterSearchListener has to run again after
                    // the next search succeeds.
                    searchResultParent.setVisibility(View.GONE);
                    if (adapterSearchResult != null) {
                        adapterSearchResult.setLoadMoreListener(null);
                        adapterSearchResult.setRecyclerViewListener(null);
                        adapterSearchResult.setSearchQuery("");
                        adapterSearchResult.setList(null);
                        adapterSearchResult.notifyDataSetChanged();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            anim.setDuration(SEARCH_ANIMATION_DURATION);
            anim.start();
        } else {
            searchResultParent.setVisibility(View.GONE);
            if (adapterSearchResult != null) {
                adapterSearchResult.setLoadMoreListener(null);
                adapterSearchResult.setRecyclerViewListener(null);
                adapterSearchResult.setSearchQuery("");
                adapterSearchResult.setList(null);
                adapterSearchResult.notifyDataSetChanged();
            }
        }
    }

    private void performSearch(int offset, String searchQuery, Boolean isLoadMore) {
        // Runs one page of a search. Offset 0 starts a new search and empties the current list;
        // loadMore passes the next offset with isLoadMore true, which suppresses the "No records
        // found" message when a later page comes back empty.
        hideKeyboard();
        // Registered as load-more listener before the request; onSuccess switches it off again
        // when a page comes back empty, which ends paging.
        adapterSearchResult.setLoadMoreListener(this);
        searchPage = offset;
        if (offset == 0) {
            adapterSearchResult.initList();
            adapterSearchResult.notifyDataSetChanged();
        }
        adapterSearchResult.setSearchQuery(searchQuery);
        String selectedSearchType = searchTypeAdapter.getItem(searchType.getSelectedItemPosition());
        // A supervisor who chose the general work order type is searched as the crew work order
        // type instead.
        if (user.getUserRole().toLowerCase().contains("supervisor")) {
            if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_Work_Order))) {
                selectedSearchType = getString(R.string.srch_crew_work_order);
            }
        }

        Log.e("performSearch: ", "uid= " + user.getUserId());
        Log.e("performSearch: ", "pid= " + user.getPersonalId());
        // Crew work order searches send the personal id and all other types send the user id. For
        // example, a user with user id 12 and personal id 40 sends 40 when searching crew work
        // orders and 12 for transfers.
        int searchUserId = selectedSearchType.equalsIgnoreCase(getString(R.string.srch_crew_work_order)) ? user.getPersonalId() : user.getUserId();
        Log.e("performSearch: ", "idToPass= " + searchUserId);
        final String finalSearchType;

        // Localized search types are mapped back to the English names the server expects
        if (Preferences.getInstance(this).isArabic()) {
            // For crew roles, the four crew labels are swapped for the English names first; the
            // block below then finds no further match for them.
            if (user.getUserRole().toLowerCase().contains("crew")) {
                if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_crew_work_order))) {
                    selectedSearchType = "Crew Work Order";
                } else if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_work_request))) {
                    selectedSearchType = "Work Request";
                } else if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_Transfer))) {
                    selectedSearchType = "Transfer";
                } else if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_Reconciliation))) {
                    selectedSearchType = "Reconciliation";
                }
            }

            // A supervisor's crew work order label maps directly. Otherwise each manager label is
            // compared in turn against the current value. Outside the Arabic setting the selected
            // label goes to the server unchanged.
            if (user.getUserRole().toLowerCase().equalsIgnoreCase("supervisor")
                    && selectedSearchType.equalsIgnoreCase(getString(R.string.srch_crew_work_order))) {
                selectedSearchType = "Crew Work Order";
            } else {


                if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_Work_Order))) {
                    selectedSearchType = "Work Order";
                }
                if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_work_request))) {
                    selectedSearchType = "Work Request";
                }
                if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_Personnel))) {
                    selectedSearchType = "Personnel";
                }
                if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_Assets))) {
                    selectedSearchType = "Assets";
                }
                if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_Transfer))) {
                    selectedSearchType = "Transfer";
                }
                if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_Reconciliation))) {
                    selectedSearchType = "Reconciliation";
                }
                if (selectedSearchType.equalsIgnoreCase(getString(R.string.srch_Inventory))) {
                    selectedSearchType = "Inventory";
                }
            }
        }
        finalSearchType = selectedSearchType;
        // The search progress dialog can't be cancelled by the user; both callbacks below hide it.
        showProgressDialog(getString(R.string.searching), false);
        Aladdin.getInstance().getApiController().getSearchController().
                search(this, user.getCompanyId(), searchUserId, searchQuery, finalSearchType, offset, user.getTimeZone(),
                        new APIController.OnServerResponseListener<List<RealmObject>>() {
                            @Override
                            public void onSuccess(List<RealmObject> response) {
                                hideProgressDialog();
                                // Personnel results are not paged: the list is replaced and
                                // load-more is switched off. Other types append the page and keep
                                // paging only while a page returns at least one item.
                                if (finalSearchType != null && finalSearchType.equalsIgnoreCase("Personnel")) {
                                    adapterSearchResult.setLoadMoreListener(null);
                                    adapterSearchResult.initList();

                                    adapterSearchResult.addListItems(response);
                                } else {
                                    adapterSearchResult.setLoadMoreListener(response.size() > 0 ? BaseActivity.this : null);
                                    adapterSearchResult.addListItems(response);
                                }
                                if (response.size() == 0 && !isLoadMore) {
                                    AppUtils.showSnackBarMessage(BaseActivity.this, searchParent, "No records found");
                                }
                                adapterSearchResult.notifyDataSetChanged();
                                // Reinstalled because hideSearchResultView may have cleared the
                                // click listener since the adapter was created.
                                setAdapterSearchListener();
                            }

                            @Override
                            public void onError(String error_message) {
                                hideProgressDialog();
                                AppUtils.showSnackBarMessage(BaseActivity.this, searchParent, error_message);
                            }
                        });
    }

    @Override
    public void onClick(View view) {
        // Handles the four controls registered in setupSearch. A blank or whitespace-only query is
        // ignored rather than sent, and the search always restarts at offset 0 from the action
        // button.
        switch (view.getId()) {
            case R.id.menu_item_search:
                showSearchView("");
                break;
            case R.id.close_search:
                hideSearchView();
                break;
            case R.id.action_search:
                if (!searchText.getText().toString().trim().isEmpty())
                    performSearch(0, searchText.getText().toString().trim(), false);
                break;
            case R.id.clear_search:
                searchText.setText("");
                break;
        }
    }

    @Override
    public void loadMore() {
        // Called by the adapter when the list reaches its end; repeats the stored query at the
        // next offset with isLoadMore set.
        performSearch(searchPage + 1, adapterSearchResult.getSearchQuery(), true);
    }

    public void loadUser() {
        // Replaces user with the database's current user, which may be null. onCreate and onResume
        // both call it, so each resume picks up the stored user again.
        user = DatabaseManager.getInstance(this).getReadManager().getUser();
    }

    public void initConfiguration() {
        // Only loads when a valid user exists, because the configuration is fetched by the user's
        // company id; otherwise the field keeps its previous value.
        if (user != null && user.isValid())
            configuration = DatabaseManager.getInstance(this).getReadManager().getConfiguration(user.getCompanyId());
    }

    public Configuration getConfiguration() {
        // Doesn't return null: a missing or invalidated configuration is replaced by a new default
        // Configuration, so every feature check below falls back to that object's defaults.
        return (configuration != null && configuration.isValid()) ? configuration : new Configuration();
    }

    public boolean isContractDropDownEnabled() {
        // Both the asset contract option and the client contracts module must be on for the
        // contract drop-down.
        return getConfiguration().isShow_Asset_Contract() && getConfiguration().isShowClientContractsModule();
    }

    public boolean isContractManagementEnabled() {
        // Requires both sub-contractor contracts and the client contracts module. It chooses paged
        // personnel loading, allows contract loading, and shows the spare part cost and source
        // columns.
        return getConfiguration().isShowSubContractorContracts() && getConfiguration().isShowClientContractsModule();
    }


    public boolean isQRcodeScanAssetEnable() {
        return getConfiguration().isScan_Asset_QRCode_To_Update_WorkOrder_Progress();
    }

    public void getPermissions() {
        // Reuses the existing list object, clearing it before reloading; without a valid user the
        // list is left empty rather than null.
        if (permissions == null)
            permissions = new ArrayList<>();
        else
            permissions.clear();
        if (user != null && user.isValid())
            permissions.addAll(DatabaseManager.getInstance(this).getReadManager().getPermissions(user.getUserId()));
    }

    private Permission getPermission(int userId, int appModuleid, String appFeatureid, boolean isAll) {
        // Builds an unsaved Permission for a feature that has no stored row, with module id 0 and
        // the isAll value passed to setAll.
        Permission permission = new Permission(userId, appModuleid, appFeatureid);
        permission.setAll(isAll);
        return permission;
    }

    public Permission getPermissionName(int userId, int appModuleid, String appFeatureid, boolean isAll) {

        // Same as the private builder, but uses the four-argument constructor with true as its
        // last argument.
        Permission permission = new Permission(userId, appModuleid, appFeatureid, true);
        permission.setAll(isAll);
        return permission;
    }

    protected Permission getPermissionName(String featureName) {
        // Looks the permission up by feature name rather than feature id. When none is stored it
        // returns a built Permission with setAll(true); it returns null only when there is no
        // valid user.
        if (user != null && user.isValid()) {
            Permission list = DatabaseManager.getInstance(this).getReadManager().getPermissionName(user.getUserId(), featureName);

            return list == null ? getPermissionName(user.getUserId(), 0, featureName, true) : list;
        } else
            return null;
    }

    protected Permission getPermission(String appFeatureid) {
        // When the database has no row for the feature, a built Permission with setAll(true) is
        // returned instead, so callers get null only when no valid user is loaded.
        if (user != null && user.isValid()) {
            Permission permission = DatabaseManager.getInstance(this).getReadManager().getPermission(user.getUserId(), appFeatureid);
            return permission == null ? getPermission(user.getUserId(), 0, appFeatureid, true) : permission;
        } else
            return null;
    }

    protected Permission getPermission(String appFeatureid, boolean isAll) {
        // Like getPermission(String), but the caller picks the setAll value used for the fallback
        // permission.
        if (user != null && user.isValid()) {
            Permission permission = DatabaseManager.getInstance(this).getReadManager().getPermission(user.getUserId(), appFeatureid);
            return permission == null ? getPermission(user.getUserId(), 0, appFeatureid, isAll) : permission;
        } else
            return null;
    }

    protected void setStatusBarColor() {
        // Colours the status bar with the toolbar search background colour; any failure, such as
        // an unsupported window call, is printed and ignored.
        try {
            getWindow().setStatusBarColor(Preferences.getInstance(this).getToolBarSearchBgColor(this));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void setStatusBarColor(int color) {
        try {
            getWindow().setStatusBarColor(color);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected void setToolbar(Toolbar toolbar) {
        // Must run before setToolbarTitle, setUpEnabled and setUpArrow, which all dereference
        // getSupportActionBar() and need the toolbar installed as action bar.
        this.toolbar = toolbar;
        this.toolbar.setTitleTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimaryLightText)));
        this.toolbar.setBackgroundColor(Preferences.getInstance(this).getToolBarBgColor(this));
        setSupportActionBar(this.toolbar);
    }

    protected void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    protected void setUpEnabled(boolean enabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    protected void setUpArrow() {
        getSupportActionBar().setHomeAsUpIndicator(DrawableUtils.getDrawable(this, R.drawable.sge_go_back));
    }

    protected void setUpArrow(int upId) {
        getSupportActionBar().setHomeAsUpIndicator(DrawableUtils.getDrawable(this, R.drawable.sge_go_back));
    }

    protected void showKeyboard() {

        try {
            // Needs a focused view for its window token; with no focus it does nothing.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInputFromInputMethod(view.getWindowToken(), 0);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void showKeyboard(EditText editText) {
        try {
            // Focus is requested first because the input method only shows the keyboard for the
            // view that has focus.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void hideKeyboard() {
        try {
            // Uses the focused view's window token; with nothing focused there is nothing to hide
            // and the call does nothing.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void hideKeyboardForce(TextView textView) {
        // Setting the input type to TYPE_NULL stops the soft keyboard from opening for this view
        // when it is tapped.
        textView.setInputType(InputType.TYPE_NULL);
    }

    protected void enterFromBottomAnimation() {
        // overridePendingTransition only applies when called right after startActivity or finish,
        // so callers need to place these helpers there.
        overridePendingTransition(R.anim.activity_open_translate_from_bottom, R.anim.activity_no_animation);
    }

    protected void enterFromBottomAnimation(int id) {
        overridePendingTransition(id, R.anim.activity_no_animation);
    }

    protected void exitToBottomAnimation() {
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_close_translate_to_bottom);
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    protected void showProgressDialog() {
        // The no-argument form shows a cancelable dialog, while the server loaders in this class
        // pass false so users can't close it mid-request.
        showProgressDialog("Loading...", true);
    }

    protected void showProgressDialog(boolean isCancelable) {
        showProgressDialog("Loading...", isCancelable);
    }

    public void showProgressDialog(String message, boolean isCancelable) {
        try {
            // Creates and shows a dialog only when none is tracked and the activity isn't
            // finishing, so a second call while one is showing keeps the first dialog and its
            // message.
            if (!isFinishing() && progressDialog == null) {
                Log.e("TAG", "progressDialog==null");
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(message);
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(isCancelable);
                // The spinner is tinted in the show listener because the progress bar view only
                // exists once the dialog has been shown.
                progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Log.e("TAG", "onShow");
                        ProgressBar progressBar = progressDialog.findViewById(android.R.id.progress);
                        progressBar.getIndeterminateDrawable().setColorFilter(
                                Preferences.getInstance(BaseActivity.this).getToolBarBgColor(BaseActivity.this),
                                PorterDuff.Mode.MULTIPLY);
                    }
                });
                // Both cancel and dismiss clear the field, so the next showProgressDialog call can
                // create a fresh dialog.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Log.e("TAG", "onCancel");
                        progressDialog = null;
                    }
                });
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Log.e("TAG", "onDismiss");
                        progressDialog = null;
                    }
                });
                Log.e("TAG", "progressDialog.show()");
                progressDialog.show();
            }
        } catch (Throwable e) {
            Log.e("TAG", "Throwable");
            e.printStackTrace();
        }
    }

    protected boolean hideProgressDialog() {
        // Returns true only when a showing dialog was dismissed; false when none was showing, when
        // the activity is finishing, or when dismiss threw. The field itself is cleared by the
        // dismiss listener, not here.
        boolean isDismissed = false;
        try {
            Log.e("TAG", "hideProgressDialog");
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                Log.e("TAG", "progressDialog.dismiss()");
                progressDialog.dismiss();
                return true;
            }
        } catch (Throwable e) {
            Log.e("TAG", "Throwable");
            e.printStackTrace();
        }
        return isDismissed;
    }

    protected void openFilteredWorkOrders(String type, String status, String dateRange, String customExpression, Class<?> className) {
        // Opens the list with the "Till Date" label and the till-date start and end times from
        // TimeManager.
        openFilteredWorkOrders(type, status, "Till Date", TimeManager.getTillDateStartDateTime(), TimeManager.getTillDateEndDateTime(), customExpression, className);
    }

    protected void openFilteredWorkOrders(String type, String status, String dateRange, long startDate, long endDate, String customExpression, Class<?> className) {
        // Null strings are sent as empty extras so the receiving screen reads strings rather than
        // missing values; nothing opens when className is null.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra_work_type", type == null ? "" : type);
        extras.put("extra_work_status", status == null ? "" : status);
        extras.put("extra_date_range_label", dateRange == null ? "" : dateRange);
        extras.put("extra_date_range_start_time", startDate);
        extras.put("extra_date_range_end_time", endDate);
        extras.put("extra_custom_expression", customExpression == null ? "" : customExpression);
        if (className != null)
            startMyActivity(className, extras);
    }

    protected void openFilteredWorkRequests(String createdBy, String type, String status, String customExpression) {
        // Opens the filtered work request list, again sending null filters as empty strings.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra_created_by", createdBy == null ? "" : createdBy);
        extras.put("extra_work_type", type == null ? "" : type);
        extras.put("extra_work_status", status == null ? "" : status);
        extras.put("extra_custom_expression", customExpression == null ? "" : customExpression);
        startMyActivity(ActivityFilteredWorkRequests.class, extras);
    }

    protected boolean isWorkRequestEditable(int statusId) {
        boolean isEditable = false;
        // Editable when the status name is "pending", or contains both "pre" and "approve", for
        // example "PreApproved"; an id with no stored status gives false.
        Parameter status = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_REQUEST_STATUS", statusId);
        if (status != null)
            isEditable = (status.getName().toLowerCase().equalsIgnoreCase("pending")) || (status.getName().toLowerCase().contains("pre") && status.getName().toLowerCase().contains("approve"));
        return isEditable;
    }

    protected boolean isWorkRequestCancelled(int statusId) {
        // Resolves the id to its parameter name and applies the string rule below.
        return isWorkRequestCancelled(DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_REQUEST_STATUS", statusId).getName());
    }

    protected boolean isWorkRequestCancelled(String statusValue) {
        // A status counts as cancelled when it matches the localized cancel string or either
        // spelling of cancelled, ignoring case and surrounding spaces.
        return statusValue.trim().equalsIgnoreCase(getString(R.string.cancel)) || statusValue.trim().equalsIgnoreCase("canceled") || statusValue.trim().equalsIgnoreCase("cancelled");
    }

    protected boolean isReconciliationEditable(int statusId) {
        // The reconciliation status is looked up by the id written as a decimal string with US
        // digits, for example 7 becomes "7".
        return isReconciliationEditable(DatabaseManager.getInstance(this).getReadManager().getReconciliationStatus(String.format(Locale.US, "%d", statusId)).getName());
    }

    protected boolean isReconciliationEditable(String statustext) {
        // Every reconciliation status except "closed", ignoring case and surrounding spaces,
        // counts as editable.
        return !statustext.trim().equalsIgnoreCase("closed");
    }

    protected boolean isTransferEditable(int statusId) {
        // The transfer status's type, not its display name, decides editability.
        return isTransferEditable(DatabaseManager.getInstance(this).getReadManager().getTransferStatus(statusId).getType());
    }

    protected boolean isTransferEditable(String statusType) {
        // Transfers stay editable unless their status type is Closed or Cancelled, ignoring case
        // and surrounding spaces.
        return !statusType.trim().equalsIgnoreCase("Closed") && !statusType.trim().equalsIgnoreCase("Cancelled");
    }

    protected boolean isTransferPending(int transferStatusId) {
        return isTransferPending(DatabaseManager.getInstance(this).getReadManager().getTransferStatus(transferStatusId).getType());
    }

    protected boolean isTransferPending(String transferStatusName) {
        // Only the exact type "pending", ignoring case and surrounding spaces, counts as pending.
        return transferStatusName.trim().equalsIgnoreCase("pending");
    }

    protected boolean isAssetMeterEditable() {
        // Reads the meter reading permission row directly and returns its modify flag, without the
        // getPermission fallback used by the two checks below.
        Permission permission = DatabaseManager.getInstance(this).getReadManager().getPermission(user.getUserId(), "AST-LIST-MR");
        return permission.isModify();
    }
    protected boolean isAssetMeterNew() {
        // False when there is no valid user, because getPermission then returns null.
        Permission permission = getPermission("AST-LIST-MR");
        return permission != null ? permission.isAdd() : false;
    }
    protected boolean isAssetMeterView() {
        Permission permission = getPermission("AST-LIST-MR");
        return permission != null ? permission.isView() : false;
    }

    protected boolean isWorkOrderEditable(int workOrderStatusId) {
        // An unknown status id counts as editable; only the names closed, canceled or cancelled
        // lock a work order.
        Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        return parameter == null ||
               (!parameter.getName().toLowerCase().equalsIgnoreCase("closed") &&
                !parameter.getName().toLowerCase().equalsIgnoreCase("canceled") &&
                !parameter.getName().toLowerCase().equalsIgnoreCase("cancelled"));
    }

    protected boolean isWorkOrderCompleted(int workOrderStatusId) {
        // Each work order status check below resolves the id through the WORK_ORDER_STATUS
        // parameters and compares the name ignoring case; an id with no stored parameter gives
        // false.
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
        // Any of four on-hold names counts, so the optional client and spare part hold statuses
        // behave like plain OnHold for the transition rules below.
        Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        return parameter != null && (
                parameter.getName().toLowerCase().equalsIgnoreCase("OnHoldForQuote".toLowerCase()) ||
                parameter.getName().toLowerCase().equalsIgnoreCase("OnHoldRequireSpareParts".toLowerCase())||
                parameter.getName().toLowerCase().equalsIgnoreCase("OnHoldClient".toLowerCase()) ||
                parameter.getName().toLowerCase().equalsIgnoreCase("OnHold".toLowerCase()));
    }

    protected String getWorkOrderStatusName(int workOrderStatusId) {
        // Returns an empty string rather than null for unknown ids or missing names.
        Parameter parameter = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        return (parameter != null && parameter.getName() != null) ? parameter.getName() : "";
    }

    protected boolean isOnHoldWorkOrderMultiOptionExist() {
        // True when either optional on-hold status is enabled in the configuration.
        return getConfiguration().isAdd_OnHold_Client_Status() || getConfiguration().isAdd_OnHold_RequireSpareparts_Status();
    }

    protected boolean isWorkOrderCancelled(int workOrderStatusId) {
        // Applies the work request cancel rule, which accepts the same three names as the string
        // overload below.
        Parameter status = DatabaseManager.getInstance(this).getReadManager().getParameter("WORK_ORDER_STATUS", workOrderStatusId);
        return isWorkRequestCancelled(status.getName());
    }

    protected boolean isWorkOrderCancelled(String workOrderStatusName) {
        return workOrderStatusName.trim().equalsIgnoreCase(getString(R.string.cancel)) ||
               workOrderStatusName.trim().equalsIgnoreCase("canceled") ||
               workOrderStatusName.trim().equalsIgnoreCase("cancelled");
    }

    protected boolean workOrderHasCompletionForm(WorkOrderDetail workOrder) {
        // A completion form counts as present when any attachment name or stored name contains
        // "SIGNATURE_", the prefix saveSignature writes, or when the in-charge name, contact
        // number or remarks are non-blank after trimming. A null work order gives false.
        boolean has = false;
        if(workOrder != null) {
            boolean hasSignature = false;
            if(workOrder.getAttachments() != null) {
                for (Attachment attachment : workOrder.getAttachments()) {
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
            has = hasSignature || !name.isEmpty() || !contact.isEmpty() || !remarks.isEmpty();
        }
        return has;
    }

    protected void showCompletionForm(WorkOrderDetail workOrder) {
        // The completion form dialog only opens when workOrderHasCompletionForm finds something to
        // show.
        if(workOrderHasCompletionForm(workOrder)) {
            WorkOrderCompletionFormDialog.getInstance(this).showDialog(workOrder);
        }
    }

    protected void showCountryList(RecyclerViewListener<AdapterCountry.ViewHolder, Country> listener) {
        // Countries come from the local database; the sheet is filtered by nothing and shows the
        // spacing decoration.
        AdapterCountry adapter = new AdapterCountry(BaseActivity.this,
                DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllCountries(), listener);
        showBottomSheetDialog(getString(R.string.select_country), adapter, true, listener, false);
    }

    protected void showWorkRequestStatusList(RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener) {
        // Status, priority, frequency and source lists in this group are read straight from the
        // local parameters table with no server refresh.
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

            // The previous status is looked up again for every row; the result is the same each
            // time, so only the matching branch's names are collected.
            if (isWorkOrderNew(previousWorkOrderStatusId)) {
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
                // From InProgress the choices are Cancelled, Scheduled, OnHold and Completed, plus
                // each optional hold status when its configuration flag is on.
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
                // From any of the on-hold statuses the choices are InProgress, Cancelled and
                // Scheduled.
                if (statusParameter.getName().equalsIgnoreCase("InProgress".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("Cancelled".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("Scheduled".toLowerCase()) ) {
                    workStatusList.add(statusParameter);
                }
            }
            else if (isWorkOrderCompleted(previousWorkOrderStatusId)) {
                // From Completed the choices are Cancelled, Scheduled and Closed, plus
                // UnderObservation only when that status is enabled in the configuration.
                if (statusParameter.getName().equalsIgnoreCase("Cancelled".toLowerCase()) ||
                       (getConfiguration().isAdd_Under_Observation_Status() && statusParameter.getName().equalsIgnoreCase("UnderObservation".toLowerCase())) ||
                    statusParameter.getName().equalsIgnoreCase("Scheduled".toLowerCase()) ||
                    statusParameter.getName().equalsIgnoreCase("Closed".toLowerCase())) {
                    workStatusList.add(statusParameter);
                }
            }
            else if (isWorkOrderUnderObservation(previousWorkOrderStatusId)) {
                // From UnderObservation the choices are Cancelled, Closed and Scheduled.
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
        // Keeps statuses whose lowercased name contains "complete" or "close", so both Completed
        // and Closed qualify while New or InProgress don't.
        List<Parameter> pastWOStatusList = new ArrayList<>();
        List<Parameter> workStatusList = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAllParameters("WORK_ORDER_STATUS");

        for (Parameter statusParameter : workStatusList) {

            Log.e("PARAMS", "Id: " + statusParameter.getId() + " Name: " + statusParameter.getName() + " Group: " + statusParameter.getGroup());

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
        // Shows every work request type, including asset transfer requests.
        showWorkRequestTypeList(false, listener);
    }

    protected void showWorkRequestTypeList(boolean excludeAssetTransferRequest,
            RecyclerViewListener<AdapterWorkRequestType.ViewHolder, WorkRequestType> listener) {

        List<WorkRequestType> workRequestTypes = DatabaseManager.getInstance(BaseActivity.this)
                .getReadManager()
                .getWorkRequestTypes();

        // When excluding, drops only the type named exactly "Asset Transfer Request", compared
        // with case.
        List<WorkRequestType> displayList = excludeAssetTransferRequest
                ? CollectionUtils.filter(workRequestTypes, workRequestType -> !"Asset Transfer Request".equals(workRequestType.getWorkRequestType()))
                : workRequestTypes;

        AdapterWorkRequestType adapter = new AdapterWorkRequestType(BaseActivity.this, displayList, listener);
        showBottomSheetDialog(getString(R.string.select_work_type), adapter, true, listener, false);
    }

    protected void showWorkOrderTypeList(boolean includeInspection, RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> listener) {
        // Preventive maintenance is left out in every case and inspection unless includeInspection
        // is true; both names are matched ignoring case.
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

        AdapterParameter adapter = new AdapterParameter(BaseActivity.this, parameterList, listener);
        showBottomSheetDialog(getString(R.string.select_work_type), adapter, true, listener, false);
    }

    protected void showWorkOrderTypeEditableList(boolean includeInspection, boolean editable, RecyclerViewListener<AdapterParameterEditable.ViewHolder, Parameter> listener) {
        // Same filtering as showWorkOrderTypeList, but the adapter receives the editable flag.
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
        // As above, but the types are read only for the given work order group.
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
        // The contract list comes from the caller rather than the database; the sheet gets a
        // filter box for it.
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
                    @Override
                    public void onSuccess(List<AssetSimpleDetails> assetsList) {
                        hideProgressDialog();

                        //Set the asset list
                        AdapterManagerAsset adapterManagerAsset = new AdapterManagerAsset(BaseActivity.this, assetsList);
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
        // Single pick, no preselected assets and no details listener.
        showAssets(activity, false, new HashMap<>(), assetListener, null);
    }

    protected void showAssets(Activity activity, boolean isMultiPick, Map<Integer, String> selectedIds, AdapterAssets.AssetListener assetListener, AdapterAssets.ViewDetailsListener viewDetailsListener) {
        // Refreshes the assets from the server before opening AssetListDialog. The first boolean
        // passed is the negation of isMultiPick, so exactly one of the two mode flags is true.
        showProgressDialog(getString(R.string.loading_assets), false);
        Aladdin.getInstance()
                .getApiController()
                .getAssetController()
                .getAssets(BaseActivity.this, user.getUserId(), user.getCompanyId(), new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        hideProgressDialog();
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

    /* Manage Assets */
    protected AndroidTreeView getAssetTree(String parentId, IconTreeItemHolder.AssetListener assetListener) {
        List<Asset> assetList;
        // Builds a tree of the stored assets under parentId, or returns null when there are none.
        // The child query runs twice, once to test and once to fill the tree.
        if (DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAssetByParentId(parentId).size() > 0) {
            TreeNode root = TreeNode.root();
            assetList = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAssetByParentId(parentId);
            addToAssetTree(root, assetList, assetListener);
            AndroidTreeView tree = new AndroidTreeView(BaseActivity.this, root);
            tree.setDefaultAnimation(true);
            tree.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
            tree.setDefaultViewHolder(IconTreeItemHolder.class);
            return tree;
        }
        return null;
    }

    protected void addToAssetTree(TreeNode treeNode, List<Asset> assetList, IconTreeItemHolder.AssetListener assetListener) {
        // Recurses depth-first: each asset's id, written as a string, is the parent id for the
        // next query. An asset with two children that each have one child therefore yields a
        // three-level branch.
        for (Asset asset : assetList) {
            TreeNode child = new TreeNode(new IconTreeItemHolder.IconTreeItem(asset, assetListener));
            treeNode.addChildren(child);
            List<Asset> list = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAssetByParentId(Integer.toString(asset.getAssetId()));
            if (list.size() > 0) {
                addToAssetTree(child, list, assetListener);
            }
        }
    }

    protected void getAssetWarrantyInformation(int assetId, final LinearLayout assetWarrantyInformationParent,
                                               final TextView assetWarrantyInformationMessage,
                                               final AdapterAssetWarrantyExtraInformation adapterAssetWarrantyExtraInformation,
                                               final APIController.OnServerResponseListener<AssetWarranty> listener) {
        // Shows warranty details for a positive asset id. A null result, an error or an id of 0 or
        // less all hide the section, clear the message and empty the document list. The caller's
        // listener hears success or error, but not the skipped case.
        if (assetId > 0) {
            showProgressDialog(getString(R.string.loading_asset_warranty_info), false);
            Aladdin.getInstance().getApiController().getAssetController().getAssetWarrantyInformation(BaseActivity.this, assetId,
                    new APIController.OnServerResponseListener<AssetWarranty>() {
                        @Override
                        public void onSuccess(AssetWarranty result) {
                            hideProgressDialog();
                            if (result != null) {
                                assetWarrantyInformationParent.setVisibility(View.VISIBLE);
                                assetWarrantyInformationMessage.setText(result.getMessage());
                                adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(result.getDocumentInfoList());
                                adapterAssetWarrantyExtraInformation.notifyDataSetChanged();
                            } else {
                                assetWarrantyInformationParent.setVisibility(View.GONE);
                                assetWarrantyInformationMessage.setText("");
                                adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
                            }

                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            hideProgressDialog();
                            assetWarrantyInformationParent.setVisibility(View.GONE);
                            assetWarrantyInformationMessage.setText("");
                            adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
                            if (listener != null) {
                                listener.onError(error);
                            }
                        }
                    });
        } else {
            assetWarrantyInformationParent.setVisibility(View.GONE);
            assetWarrantyInformationMessage.setText("");
            adapterAssetWarrantyExtraInformation.setAssetDocumentInfoList(null);
        }
    }

    /* Manage Contract */
    protected void getAssetContracts(int assetId, final APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>> listener) {
        // Calls the server only when contract management is enabled and the asset id is positive.
        // Otherwise the listener gets onError with an empty message, so the caller's error handler
        // also runs when nothing was requested.
        if (isContractManagementEnabled() && assetId > 0) {
            showProgressDialog(getString(R.string.loading_asset_contracts), false);
            Aladdin.getInstance().getApiController().getAssetController().getAssetContracts(BaseActivity.this, assetId,
                    new APIController.OnServerResponseListener<HashMap<String, List<AssetContract>>>() {
                        @Override
                        public void onSuccess(HashMap<String, List<AssetContract>> result) {
                            hideProgressDialog();
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            hideProgressDialog();
                            if (listener != null) {
                                listener.onError(error);
                            }
                        }
                    });
        } else if (listener != null) {
            listener.onError("");
        }
    }

    protected void showExpiredContracts(List<AssetContract> expiredContractList) {
        // Lists each expired contract's number, title and contractor in a dialog that back presses
        // and outside taps can't close. Yes closes the dialog and stays on the screen; No closes
        // it and finishes this activity.
        View view = View.inflate(BaseActivity.this, R.layout.dialog_asset_expired_contracts_warning, null);

        LinearLayout parent = view.findViewById(R.id.expired_contracts_parent);

        for (AssetContract contract : expiredContractList) {
            View row = View.inflate(BaseActivity.this, R.layout.layout_row_asset_expired_contract, null);
            ((TextView) row.findViewById(R.id.expired_contract_no)).setText(contract.getContractNo());
            ((TextView) row.findViewById(R.id.expired_contract_title)).setText(contract.getTitle());
            ((TextView) row.findViewById(R.id.expired_contract_owner)).setText(contract.getContractorName());
            parent.addView(row);
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(BaseActivity.this)
                .setView(view)
                .setCancelable(false)
                .create();

        alertDialog.show();

        view.findViewById(R.id.continue_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.continue_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    protected void showAssetContractServiceType(int assetId, final APIController.OnServerResponseListener<AssetContractService> assetContractServiceListener,
                                                final APIController.OnServerResponseListener<Double> listener) {
        // Groups services by contract title and flattens them into one list where each title is
        // followed by its services, for example titles A and B give A, a1, a2, B, b1. HashMap
        // order decides which title comes first. Picking a service closes the sheet, reports it
        // and then fetches its sub-contractor service value.
        showProgressDialog(getString(R.string.loading_contract_service_type), false);
        Aladdin.getInstance().getApiController().getAssetController().getAssetContractServices(BaseActivity.this, assetId,
                new APIController.OnServerResponseListener<List<AssetContractService>>() {
                    @Override
                    public void onSuccess(List<AssetContractService> result) {
                        hideProgressDialog();
                        HashMap<String, List<AssetContractService>> assetContractServices = new HashMap<>();
                        for (AssetContractService service : result) {
                            // Creates the group list the first time a title is seen, so each title
                            // appears once however many services share it.
                            if (assetContractServices.get(service.getContractTitle()) == null) {
                                assetContractServices.put(service.getContractTitle(), new ArrayList<AssetContractService>());
                            }
                            assetContractServices.get(service.getContractTitle()).add(service);
                        }
                        List<Object> objectList = new ArrayList<>();
                        for (String contractTitle : assetContractServices.keySet()) {
                            objectList.add(contractTitle);
                            objectList.addAll(assetContractServices.get(contractTitle));
                        }

                        AdapterAssetContractServiceType adapterAssetContractServiceType = new AdapterAssetContractServiceType(BaseActivity.this, objectList);
                        adapterAssetContractServiceType.setRecyclerViewListener(new RecyclerViewListener<AdapterAssetContractServiceType.ViewHolder, AssetContractService>() {
                            @Override
                            public void onItemClick(int position, View view, AdapterAssetContractServiceType.ViewHolder viewHolder, AssetContractService item) {
                                hideBottomSheet();
                                // A null item is ignored, so nothing is reported and no
                                // sub-contractor lookup starts.
                                if (assetContractServiceListener != null && item != null) {
                                    assetContractServiceListener.onSuccess(item);
                                    getAssetSubContractorServiceId(item.getServiceId(), listener);
                                }
                            }
                        });
                        showBottomSheetDialog(getString(R.string.select_contract_service_type), adapterAssetContractServiceType, false, null, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        if (assetContractServiceListener != null) {
                            assetContractServiceListener.onError(error);
                        }
                    }
                });
    }

    protected void getAssetSubContractorServiceId(int serviceId, final APIController.OnServerResponseListener<Double> listener) {
        // Hands the server's Double value for the service id to the listener; the progress dialog
        // is hidden on both outcomes.
        showProgressDialog(getString(R.string.loading_sub_contract_service), false);
        Aladdin.getInstance().getApiController().getAssetController().getAssetSubContractorServiceId(BaseActivity.this, serviceId,
                new APIController.OnServerResponseListener<Double>() {
                    @Override
                    public void onSuccess(Double result) {
                        hideProgressDialog();
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                });
    }

    /* Location Hierarchy */
    protected void showLocation1(int pageNumber, String keyword, final RecyclerViewListener<AdapterLocation1.ViewHolder, Location1> recyclerViewListener) {
        // The server-paged loaders for each location and category level show the returned page in
        // a sheet with a filter-free list; an error shows a toast and no sheet opens. Level 1 also
        // takes a keyword.
        showProgressDialog(getString(R.string.loading_loc_1), false);
        Aladdin.getInstance().getApiController().getAssetController().getLocationLevel1(BaseActivity.this, pageNumber, keyword,
                new APIController.OnServerResponseListener<List<Location1>>() {
                    @Override
                    public void onSuccess(List<Location1> result) {
                        hideProgressDialog();
                        AdapterLocation1 adapterLocation = new AdapterLocation1(BaseActivity.this, result);
                        adapterLocation.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_1), adapterLocation, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showLocation2(int pageNumber, final RecyclerViewListener<AdapterLocation2.ViewHolder, Location2> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_loc_2), false);
        // Takes only a page number, unlike fetchLocation2List, which sends the chosen level 1 id.
        Aladdin.getInstance().getApiController().getAssetController().getLocationLevel2(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Location2>>() {
                    @Override
                    public void onSuccess(List<Location2> result) {
                        hideProgressDialog();
                        AdapterLocation2 adapterLocation = new AdapterLocation2(BaseActivity.this, result);
                        adapterLocation.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_2), adapterLocation, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showLocation3(int pageNumber, final RecyclerViewListener<AdapterLocation3.ViewHolder, Location3> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_loc_3), false);
        Aladdin.getInstance().getApiController().getAssetController().getLocationLevel3(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Location3>>() {
                    @Override
                    public void onSuccess(List<Location3> result) {
                        hideProgressDialog();
                        AdapterLocation3 adapterLocation = new AdapterLocation3(BaseActivity.this, result);
                        adapterLocation.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_3), adapterLocation, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showLocation4(int pageNumber, final RecyclerViewListener<AdapterLocation4.ViewHolder, Location4> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_loc_4), false);
        Aladdin.getInstance().getApiController().getAssetController().getLocationLevel4(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Location4>>() {
                    @Override
                    public void onSuccess(List<Location4> result) {
                        hideProgressDialog();
                        AdapterLocation4 adapterLocation = new AdapterLocation4(BaseActivity.this, result);
                        adapterLocation.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_4), adapterLocation, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    /* Category Hierarchy */
    protected void showCategory1(int pageNumber, final RecyclerViewListener<AdapterCategory1.ViewHolder, Category1> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_cat_1), false);
        // The category loaders mirror the location loaders above: one page per call, a toast on
        // error.
        Aladdin.getInstance().getApiController().getAssetController().getCategory1(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Category1>>() {
                    @Override
                    public void onSuccess(List<Category1> result) {
                        hideProgressDialog();
                        AdapterCategory1 adapterCategory = new AdapterCategory1(BaseActivity.this, result);
                        adapterCategory.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.select_category_1), adapterCategory, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showCategory2(int pageNumber, final RecyclerViewListener<AdapterCategory2.ViewHolder, Category2> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_cat_2), false);
        Aladdin.getInstance().getApiController().getAssetController().getCategory2(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Category2>>() {
                    @Override
                    public void onSuccess(List<Category2> result) {
                        hideProgressDialog();
                        AdapterCategory2 adapterCategory = new AdapterCategory2(BaseActivity.this, result);
                        adapterCategory.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.select_category_2), adapterCategory, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showCategory3(int pageNumber, final RecyclerViewListener<AdapterCategory3.ViewHolder, Category3> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_cat_3), false);
        Aladdin.getInstance().getApiController().getAssetController().getCategory3(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Category3>>() {
                    @Override
                    public void onSuccess(List<Category3> result) {
                        hideProgressDialog();
                        AdapterCategory3 adapterCategory = new AdapterCategory3(BaseActivity.this, result);
                        adapterCategory.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.select_category_3), adapterCategory, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    protected void showCategory4(int pageNumber, final RecyclerViewListener<AdapterCategory4.ViewHolder, Category4> recyclerViewListener) {
        showProgressDialog(getString(R.string.loading_cat_4), false);
        Aladdin.getInstance().getApiController().getAssetController().getCategory4(BaseActivity.this, pageNumber,
                new APIController.OnServerResponseListener<List<Category4>>() {
                    @Override
                    public void onSuccess(List<Category4> result) {
                        hideProgressDialog();
                        AdapterCategory4 adapterCategory = new AdapterCategory4(BaseActivity.this, result);
                        adapterCategory.setListener(recyclerViewListener);
                        showBottomSheetDialog(getString(R.string.select_category_4), adapterCategory, true, recyclerViewListener, false);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                    }
                });
    }

    /* Asset Status */
    protected void showAssetStatus(RecyclerViewListener<AdapterAssetStatus.ViewHolder, AssetStatus> listener) {
        // Reads statuses from the local database with no refresh; fetchAssetStatusList refreshes
        // them first.
        List<AssetStatus> assetStatusList = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getAssetStatusList();
        AdapterAssetStatus adapterAssetStatus = new AdapterAssetStatus(BaseActivity.this, assetStatusList);
        adapterAssetStatus.setRecyclerViewListener(listener);
        showBottomSheetDialog(getString(R.string.select_status), adapterAssetStatus, true, listener, false);
    }

    /* Personnels */
    protected void showPersonnels(final List<Integer> selectedPersonnel, int pageNumber,
                                  int pageSize, int gangId, final RecyclerViewListener<AdapterPersonnel.ViewHolder, Object[]> viewListener) {
        showProgressDialog(getString(R.string.loading_personels), false);
        // With contract management, personnel are loaded with paging and the gang filter;
        // otherwise the unpaged call ignores pageNumber, pageSize and gangId. Either way the sheet
        // preselects selectedPersonnel and reports the selection to viewListener when it is
        // dismissed.
        if (isContractManagementEnabled()) {
            Aladdin.getInstance().getApiController().getPersonnelController()
                    .getPersonnelList(BaseActivity.this, user.getUserId(), user.getCompanyId(), pageNumber, pageSize, gangId,
                            new APIController.OnServerResponseListener<List<Personnel>>() {
                                @Override
                                public void onSuccess(List<Personnel> result) {
                                    hideProgressDialog();
                                    AdapterPersonnel adapterPersonnel = new AdapterPersonnel(BaseActivity.this, result, viewListener);
                                    adapterPersonnel.setSelectedPersonnels(selectedPersonnel);
                                    showBottomSheetDialog(getString(R.string.activity_manager_meter_details_select_personnel), adapterPersonnel, true, viewListener, false);
                                }

                                @Override
                                public void onError(String error) {
                                    hideProgressDialog();
                                    AppUtils.showToast(BaseActivity.this, error);
                                }
                            });
        } else {
            Aladdin.getInstance().getApiController().getPersonnelController()
                    .getPersonnelList(BaseActivity.this, user.getUserId(), user.getCompanyId(),
                            new APIController.OnServerResponseListener<List<Personnel>>() {
                                @Override
                                public void onSuccess(List<Personnel> result) {
                                    hideProgressDialog();
                                    AdapterPersonnel adapterPersonnel = new AdapterPersonnel(BaseActivity.this, result, viewListener);
                                    adapterPersonnel.setSelectedPersonnels(selectedPersonnel);
                                    showBottomSheetDialog(getString(R.string.activity_manager_meter_details_select_personnel), adapterPersonnel, true, viewListener, false);
                                }

                                @Override
                                public void onError(String error) {
                                    hideProgressDialog();
                                    AppUtils.showToast(BaseActivity.this, error);
                                }
                            });
        }
    }

    void loadMainInstructions2(Activity mContext, int workOrderId, int mainInstructionId,
                               List<WorkOrderSubInstruction> workOrderSubInstructions,
                               final MainInstructionListener mainInstructionListener, boolean isAttachmentEnable) {


        // Builds the instruction sheet with every stored main instruction in a spinner,
        // preselecting mainInstructionId, and a list of its sub instructions. Choosing another
        // main instruction reloads the sub list. With no stored main instructions it only shows a
        // toast.
        View viewInstruction = LayoutInflater.from(BaseActivity.this).inflate(R.layout.view_instructions, null);
        final Spinner spinner = viewInstruction.findViewById(R.id.main_instruction_spinner);
        RecyclerView recyclerView = viewInstruction.findViewById(R.id.recycler_view);
        // Clearing here drops any deletions left over from an earlier instruction sheet.
        deletedFileNames.clear();
        deletedFileIds.clear();
        final List<MainInstruction> mainInstructions = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getMainInstruction();

        if (mainInstructions.size() != 0) {
            final ArrayAdapter<MainInstruction> adapter = new ArrayAdapter<MainInstruction>(BaseActivity.this, R.layout.spinner_simple_selected_item, R.id.text, mainInstructions) {


                @Override
                public int getCount() {
                    return mainInstructions.size();
                }

                @Override
                public MainInstruction getItem(int position) {
                    return mainInstructions.get(position);
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view.findViewById(R.id.text)).setText(mainInstructions.get(position).getMainInstructionTitle());
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view.findViewById(R.id.text)).setText(mainInstructions.get(position).getMainInstructionTitle());
                    return view;
                }
            };
            adapter.setDropDownViewResource(R.layout.spinner_simple_dropdown_item);
            spinner.setEnabled(true);
            spinner.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The field is replaced so loadSubInstructionFromDb and addNewAttachmentToInstruction
            // act on this sheet's adapter.
            adapterSubInstructions = new AdapterSubInstructions(BaseActivity.this, workOrderId, mainInstructionId);
            adapterSubInstructions.setWorkOrderSubInstructions(workOrderSubInstructions);
            adapterSubInstructions.setType("workorder-attachment");
            adapterSubInstructions.setOnSubInstructionClickListener(new OnSubInstructionClickListener() {
                @Override
                public void onClick(int position, SubInstruction subInstruction) {
                    // The global flag routes the next picked file through addNewAttachment(File)
                    // into addNewAttachmentToInstruction instead of the entity's attachment list;
                    // the dismiss listener turns it off again.
                    Constants.isInstructionAttachment = true;
                    subInsPos = position;
                    subInstructionSel = subInstruction;
                    addNewAttachmentInstruction(mContext);
                }

                @Override
                public void handleAttachmentItemClick(List<String> newFilePath, List<Integer> serverFileId) {
                    // The adapter passes its whole current lists, so these references replace the
                    // earlier lists rather than adding to them.
                    deletedFileNames = newFilePath;
                    deletedFileIds = serverFileId;

                }
            });
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapterSubInstructions);
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // An index beyond the list loads with -1, which loadSubInstructions skips
                    // because it ignores ids of 0 or less.
                    loadSubInstructions(mainInstructions.size() > i ? mainInstructions.get(i).getMainInstructionId() : -1, adapterSubInstructions);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Loads the initial sub list before the spinner selection is set; moving the selection
            // may fire onItemSelected and load the same id again.
            loadSubInstructions(mainInstructionId, adapterSubInstructions);
            for (int index = 0; index < mainInstructions.size(); index++) {
                if (mainInstructions.get(index).getMainInstructionId() == mainInstructionId) {
                    spinner.setSelection(index, true);
                    break;
                }
            }
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            // isAttachmentEnable is passed as the expand flag, so sheets that allow attachments
            // open fully expanded. On dismiss the listener gets the spinner's current main
            // instruction, the work order sub instruction rows and both deletion lists.
            showBottomSheetDialog(getString(R.string.instructions), adapterSubInstructions.getWorkOrderSubInstructions(), viewInstruction, isAttachmentEnable,
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Constants.isInstructionAttachment = false;
                            if (mainInstructionListener != null)
                                mainInstructionListener
                                        .selected(adapter.getItem(spinner.getSelectedItemPosition()), adapterSubInstructions.getWorkOrderSubInstructions(), deletedFileNames, deletedFileIds);
                        }
                    });
            // The bottom sheet can't be cancelled while the ASFM report option is on.
            if(getConfiguration().isShow_ASFM_Report()){
                setBottomSheetCancelable(false);
            }else {
                setBottomSheetCancelable(true);
            }
        } else {
            AppUtils.showToast(BaseActivity.this, getString(R.string.nothing_to_show));
        }
    }
    /**
     * Show Main instruction bttom sheet
     * */
    protected void showMainInstructions(Activity mContext, int workOrderId, int mainInstructionId,
                                        List<WorkOrderSubInstruction> workOrderSubInstructions,
                                        final MainInstructionListener mainInstructionListener, boolean isAttachmentEnable) {
        // Refreshes main instructions from the server when online and then builds the full spinner
        // sheet; offline it builds from what is already stored. A server error shows a toast and
        // no sheet.
        showProgressDialog(getString(R.string.loading_main_instruction), false);


        if (ConnectionDetector.isConnectedToInternet(this)) {
            Aladdin.getInstance().getApiController().getInstructionsController().getMainInstructions(this, user.getCompanyId(),
                    new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            hideProgressDialog();
                            loadMainInstructions2(mContext, workOrderId, mainInstructionId, workOrderSubInstructions, mainInstructionListener, isAttachmentEnable);
                        }

                        @Override
                        public void onError(String message) {
                            hideProgressDialog();
                            AppUtils.showToast(BaseActivity.this, message);
                        }
                    });
        } else {
            hideProgressDialog();
            loadMainInstructions2(mContext, workOrderId, mainInstructionId, workOrderSubInstructions, mainInstructionListener, isAttachmentEnable);
        }
    }

    /**
     * Show Main instruction bttom sheet
     */
    protected void showMainInstruction(Activity mContext, int workOrderId, int mainInstructionId,
                                       List<WorkOrderSubInstruction> workOrderSubInstructions,
                                       final MainInstructionListener mainInstructionListener, boolean isAttachmentEnable) {
        // Same flow as showMainInstructions, but builds the single-instruction sheet through
        // loadMainInstructions.
        showProgressDialog(getString(R.string.loading_main_instruction), false);


        if (ConnectionDetector.isConnectedToInternet(this)) {
            Aladdin.getInstance().getApiController().getInstructionsController().getMainInstructions(this, user.getCompanyId(),
                    new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            hideProgressDialog();
                            loadMainInstructions(mContext, workOrderId, mainInstructionId, workOrderSubInstructions, mainInstructionListener, isAttachmentEnable);
                        }

                        @Override
                        public void onError(String message) {
                            hideProgressDialog();
                            AppUtils.showToast(BaseActivity.this, message);
                        }
                    });
        } else {
            hideProgressDialog();
            loadMainInstructions(mContext, workOrderId, mainInstructionId, workOrderSubInstructions, mainInstructionListener, isAttachmentEnable);
        }
    }

    /**
     * Load main instructions with details
     */
    void loadMainInstructions(Activity mContext, int workOrderId, int mainInstructionId,
                              List<WorkOrderSubInstruction> workOrderSubInstructions,
                              final MainInstructionListener mainInstructionListener, boolean isAttachmentEnable) {


        // Like loadMainInstructions2, but the spinner holds only the given main instruction, so
        // the user can't switch. A main instruction that isn't stored leads to no sheet and no
        // toast.
        View viewInstruction = LayoutInflater.from(BaseActivity.this).inflate(R.layout.view_instructions, null);
        final Spinner spinner = viewInstruction.findViewById(R.id.main_instruction_spinner);
        RecyclerView recyclerView = viewInstruction.findViewById(R.id.recycler_view);
        deletedFileNames.clear();
        deletedFileIds.clear();
        final MainInstruction mainInstruction = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getMainInstruction(mainInstructionId);

        if (mainInstruction != null) {
            List<MainInstruction> mainInstructions = new ArrayList<>();
            mainInstructions.add(mainInstruction);
            final ArrayAdapter<MainInstruction> adapter = new ArrayAdapter<MainInstruction>(BaseActivity.this, R.layout.spinner_simple_selected_item, R.id.text, mainInstructions) {


                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                public MainInstruction getItem(int position) {
                    return mainInstruction;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view.findViewById(R.id.text)).setText(mainInstruction.getMainInstructionTitle());
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view.findViewById(R.id.text)).setText(mainInstruction.getMainInstructionTitle());
                    return view;
                }
            };
            adapter.setDropDownViewResource(R.layout.spinner_login_company_dropdown_item);
            spinner.setEnabled(true);
            spinner.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapterSubInstructions = new AdapterSubInstructions(BaseActivity.this, workOrderId, mainInstructionId);
            adapterSubInstructions.setWorkOrderSubInstructions(workOrderSubInstructions);
            adapterSubInstructions.setType("workorder-attachment");
            adapterSubInstructions.setOnSubInstructionClickListener(new OnSubInstructionClickListener() {
                @Override
                public void onClick(int position, SubInstruction subInstruction) {
                    Constants.isInstructionAttachment = true;
                    subInsPos = position;
                    subInstructionSel = subInstruction;
                    addNewAttachmentInstruction(mContext);
                }

                @Override
                public void handleAttachmentItemClick(List<String> newFilePath, List<Integer> serverFileId) {
                    deletedFileNames = newFilePath;
                    deletedFileIds = serverFileId;

                }
            });
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapterSubInstructions);
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    loadSubInstructions(mainInstruction.getMainInstructionId(), adapterSubInstructions);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            loadSubInstructions(mainInstructionId, adapterSubInstructions);
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            showBottomSheetDialog(getString(R.string.instructions), adapterSubInstructions.getWorkOrderSubInstructions(), viewInstruction, isAttachmentEnable,
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Constants.isInstructionAttachment = false;
                            if (mainInstructionListener != null)
                                mainInstructionListener
                                        .selected(mainInstruction, adapterSubInstructions.getWorkOrderSubInstructions(), deletedFileNames, deletedFileIds);
                        }
                    });
            // The bottom sheet can't be cancelled while the ASFM report option is on.
            if(getConfiguration().isShow_ASFM_Report()){
                setBottomSheetCancelable(false);
            }else {
                setBottomSheetCancelable(true);
            }
        }
    }

    /**
     * load sub instruction list
     */
    void loadSubInstructionFromDb(int mainInstructionId) {
        // Shows the stored sub instructions for the main instruction. When the work order has no
        // sub instruction rows yet, one row per sub instruction is created with status 1, a value
        // the close check in showBottomSheetDialog doesn't reject.
        adapterSubInstructions.setSubInstructionList(DatabaseManager.getInstance(BaseActivity.this).getReadManager().getSubInstruction(mainInstructionId));
        adapterSubInstructions.notifyDataSetChanged();
        if (adapterSubInstructions.getWorkOrderSubInstructions().size() == 0) {
            for (SubInstruction subInstruction : adapterSubInstructions.getSubInstructionList()) {
                WorkOrderSubInstruction workOrderSubInstruction = new WorkOrderSubInstruction();
                workOrderSubInstruction.setWorkOrderId(adapterSubInstructions.getWorkOrderId());
                workOrderSubInstruction.setMainInstructionId(subInstruction.getMainInstructionId());
                workOrderSubInstruction.setSubInstructionId(subInstruction.getSubInstructionId());
                workOrderSubInstruction.setStatus(1);
                adapterSubInstructions.getWorkOrderSubInstructions().add(workOrderSubInstruction);
            }
        }

    }

    /**
     * load sub instruction
     */
    private void loadSubInstructions(final int mainInstructionId, AdapterSubInstructions adapterSubInstructions) {
        // Ids of 0 or less are skipped. Online, the sub instructions are refreshed from the server
        // before the database is read; offline, the stored ones are shown. A refresh error shows a
        // toast and leaves the list as it was.
        if (mainInstructionId > 0) {
            showProgressDialog(getString(R.string.loading_sub_instructions), false);
            if (ConnectionDetector.isConnectedToInternet(this)) {
                Aladdin.getInstance().getApiController().getInstructionsController().getSubInstructions(this, mainInstructionId, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        hideProgressDialog();
                        loadSubInstructionFromDb(mainInstructionId);
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, message);
                    }
                });
            } else {
                hideProgressDialog();
                loadSubInstructionFromDb(mainInstructionId);

            }

        }
    }

    protected void showWorkRequestHistory(final int companyId, int workId, final int workRequestId) {
        showProgressDialog(getString(R.string.loading_work_requet_history), false);
        // History is shown from the local database whether or not the server refresh succeeds, so
        // the records stored earlier still appear after a failed request.
        Aladdin.getInstance().getApiController().getWorkRequestController().getWorkRequestHistory(this, companyId, workId, workRequestId, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                hideProgressDialog();
                List<WorkHistory> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getWorkRequestStatusHistory(workRequestId);
                showWorkRequestHistory(workHistories);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                List<WorkHistory> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getWorkRequestStatusHistory(workRequestId);
                showWorkRequestHistory(workHistories);
            }
        });
    }

    protected void showWorkOrderHistory(final int workOrderId) {
        showProgressDialog(getString(R.string.loading_work_requet_history), false);
        // Same pattern as the work request history: refresh, then read the local status history on
        // both success and error.
        Aladdin.getInstance().getApiController().getWorkOrderController().getWorkOrderStatusHistory(this, workOrderId, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                hideProgressDialog();
                List<WorkOrderStatusHistory> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getWorkOrderStatusHistory(workOrderId);
                showWorkOrderHistory(workHistories);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                List<WorkOrderStatusHistory> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getWorkOrderStatusHistory(workOrderId);
                showWorkOrderHistory(workHistories);
            }
        });
    }

    protected void showTravelWorkOrderHistory(final int workOrderId) {
        showProgressDialog(getString(R.string.loading_travel_wo_history), false);
        // Travel history also falls back to stored records when the refresh fails.
        Aladdin.getInstance().getApiController().getWorkOrderController().getTravelWorkOrderHistory(this, workOrderId, new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                hideProgressDialog();
                List<WorkOrderTimeHistoryList> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getTravelWorkOrderHistory(workOrderId);
                showTravelWorkOrderHistory(workHistories);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                List<WorkOrderTimeHistoryList> workHistories = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getTravelWorkOrderHistory(workOrderId);
                showTravelWorkOrderHistory(workHistories);
            }
        });
    }

    public void showEstimatedTimeBlock(int type, RecyclerViewListener<AdapterNumbers.ViewHolder, String> recyclerViewListener) {
        // Type 1 offers minutes 0 to 59, type 2 hours 0 to 23 and type 3 days 0 to 100. Any other
        // type leaves the list empty and the title null, so the sheet builder shows "Nothing to
        // show" instead.
        List<String> numWords = new ArrayList<>();
        String title = null;
        switch (type) {
            case 1:
                title = getString(R.string.select_minute_s);
                for (int index = 0; index <= 59; index++) {
                    numWords.add(String.valueOf(index));
                }
                break;
            case 2:
                title = getString(R.string.select_hour_s);
                for (int index = 0; index <= 23; index++) {
                    numWords.add(String.valueOf(index));
                }
                break;
            case 3:
                title = getString(R.string.select_day_s);
                for (int index = 0; index <= 100; index++) {
                    numWords.add(String.valueOf(index));
                }
                break;
            default:
        }

        AdapterNumbers adapterNumbers = new AdapterNumbers(this, numWords, recyclerViewListener);
        showBottomSheetDialog(title, adapterNumbers, true, recyclerViewListener, false);
    }

    private void showTravelWorkOrderHistory(List<WorkOrderTimeHistoryList> travelWorkOrderHistory) {

        // History sheets use no spacing decoration and pass no listener.
        AdapterTravelWorkOrderHistory adapterTravelWorkOrderHistory = new AdapterTravelWorkOrderHistory(this, travelWorkOrderHistory);
        showBottomSheetDialog(getString(R.string.travel_wo_history), adapterTravelWorkOrderHistory, false, null, false);

    }

    /**
     * Show work order history
     */
    private void showWorkOrderHistory(List<WorkOrderStatusHistory> workHistories) {
        AdapterWorkOrderHistory adapterWorkHistory = new AdapterWorkOrderHistory(this, workHistories);
        showBottomSheetDialog(getString(R.string.content_manager_work_order_edit_work_order_history), adapterWorkHistory, false, null, false);
    }

    /**
     * Show work request history
     */
    private void showWorkRequestHistory(List<WorkHistory> workHistories) {
        AdapterWorkRequestHistory adapterWorkHistory = new AdapterWorkRequestHistory(this, workHistories);
        showBottomSheetDialog(getString(R.string.content_crew_admin_work_request_edit_work_request_history), adapterWorkHistory, false, null, false);
    }

    protected void showTransferUsersList(int workOrderId, List<Integer> selectedUserList, final RecyclerViewSelectionGenericAdapterListener<List<TransferToUser>> recyclerViewSelectionGenericAdapterListener) {
        // Shows the stored transfer users for the work order with selectedUserList preselected and
        // a done button. Pressing done hands the adapter's selected users to the listener; closing
        // any other way reports nothing.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        AdapterTransferUsers adapterTransferUsers = new AdapterTransferUsers(this, DatabaseManager.getInstance(this).getReadManager().getTransferToUsers(workOrderId), selectedUserList);
        showBottomSheetDialog(getString(R.string.assign_to), linearLayoutManager, adapterTransferUsers, true, null, false, true,
                adapter -> recyclerViewSelectionGenericAdapterListener.onSelectionDone(((AdapterTransferUsers) adapter).getSelectedTransferToUserList()));
    }


    protected void showTransferStatusList(int currentStatusId, RecyclerViewListener<AdapterTransferStatus.ViewHolder, TransferStatus> recyclerViewListener) {
        // The current status's type decides whether Cancelled is offered.
        TransferStatus currentStatus = DatabaseManager.getInstance(this).getReadManager().getTransferStatus(currentStatusId);
        List<TransferStatus> transferStatusList;

        // A pending transfer may move to any status; otherwise "Cancelled" is not offered.
        if ("Pending".equalsIgnoreCase(currentStatus.getType())) {
            // A copy is taken so the sheet's list is separate from the database result.
            transferStatusList = new ArrayList<>(DatabaseManager.getInstance(this).getReadManager().getTransferStatuses());
        } else {
            transferStatusList = CollectionUtils.filter(DatabaseManager.getInstance(this).getReadManager().getTransferStatuses(), transferStatus -> !"Cancelled".equalsIgnoreCase(transferStatus.getType()));
        }

        AdapterTransferStatus adapterTransferStatus = new AdapterTransferStatus(this, transferStatusList, recyclerViewListener);
        showBottomSheetDialog(getString(R.string.select_status), adapterTransferStatus, true, recyclerViewListener, false);
    }


    protected void showCrewTransferStatusList(RecyclerViewListener<AdapterTransferStatus.ViewHolder, TransferStatus> recyclerViewListener) {
        // Crew users get their own status list from the database, with no filtering by the current
        // status.
        AdapterTransferStatus adapterTransferStatus = new AdapterTransferStatus(this, DatabaseManager.getInstance(this).getReadManager().getCrewTransferStatuses() ,recyclerViewListener);
        showBottomSheetDialog(getString(R.string.select_status), adapterTransferStatus, true, recyclerViewListener, false);
    }

    protected void showTransferCustodyList(int siteID, RecyclerViewListener<AdapterTransferCustodian.ViewHolder, TransferCustody> recyclerViewListener) {
        // Reads custodians for the site from the local database; the title here is a fixed English
        // string rather than a resource.
        List<TransferCustody> transferCustodyList = DatabaseManager.getInstance(this).getReadManager().getTransferCustodyList(siteID);
        AdapterTransferCustodian adapterTransferCustodian = new AdapterTransferCustodian(this, transferCustodyList, recyclerViewListener);

        showBottomSheetDialog("Select Custodian", adapterTransferCustodian, true, recyclerViewListener, false);
    }

    protected void showTransferCustodyList(RecyclerViewListener<AdapterTransferCustodian.ViewHolder, TransferCustody> recyclerViewListener) {
        // Loads custodians for the user's company from the server; an error shows a toast and no
        // sheet opens.
        showProgressDialog(getString(R.string.loading_custodian_list), false);
        Aladdin.getInstance().getApiController().getAssetController().getCustodyByCompanyId(this, user.getCompanyId(), new APIController.OnServerResponseListener<List<TransferCustody>>() {
            @Override
            public void onSuccess(List<TransferCustody> transferCustodyList) {
                hideProgressDialog();
                AdapterTransferCustodian adapterTransferCustodian = new AdapterTransferCustodian(BaseActivity.this, transferCustodyList, recyclerViewListener);
                showBottomSheetDialog(getString(R.string.select_custodian), adapterTransferCustodian, true, recyclerViewListener, false);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, message);
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Bottom sheet dialog.
    // ---------------------------------------------------------------------------------------------
    protected void setBottomSheetCancelable(boolean cancelable) {
        // Blocks or allows both back-press and outside-tap closing of the current sheet; it needs
        // a sheet to exist, since the field is used without a check.
        this.bottomSheetDialog.setCanceledOnTouchOutside(cancelable);
        this.bottomSheetDialog.setCancelable(cancelable);
    }

    protected void showBottomSheetDialog(String bottomSheetTitle, final List<WorkOrderSubInstruction> workOrderSubInstructions, View view, boolean expand, DialogInterface.OnDismissListener onDismissListener) {
        // Wraps a caller-built view in the framed sheet layout. The given dismiss listener
        // replaces the default one that nulls bottomSheetDialog, so with a custom listener the
        // field is not reset on dismiss.
        View dialogView = View.inflate(this, R.layout.bottomsheet_frame_layout, null);
        ImageView imvClose = dialogView.findViewById(R.id.close);
        TextView tvTitle = dialogView.findViewById(R.id.title);
        FrameLayout frameLayout = dialogView.findViewById(R.id.container);
        frameLayout.addView(view);

        tvTitle.setText(bottomSheetTitle);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(dialogView);
        // The sheet background is made transparent so the inflated layout's own background shows;
        // expand opens it fully instead of at its peek height.
        bottomSheetDialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog dialog = (BottomSheetDialog) dialog1;
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null)
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            if (bottomSheet != null && expand)
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        if (onDismissListener == null)
            bottomSheetDialog.setOnDismissListener(dialogInterface -> bottomSheetDialog = null);
        else
            bottomSheetDialog.setOnDismissListener(onDismissListener);

        // With the ASFM report on, closing is only allowed once every sub instruction has its required remark/attachment.
        if (imvClose != null)
            imvClose.setOnClickListener(v -> {
                if (bottomSheetDialog != null) {
                    boolean isShowASFM = getConfiguration().isShow_ASFM_Report();

                    boolean valid = true;

                    if (isShowASFM) {

                        // Rows are checked in order and the first failure shows one toast and
                        // stops. Status 0 needs a remark; status 2 needs a remark and an
                        // attachment.
                        for (int i = 0; i < workOrderSubInstructions.size(); i++) {
                            int status = workOrderSubInstructions.get(i).getStatus();
                            String remark = workOrderSubInstructions.get(i).getRemark();

                            if (status == 0 && Validator.isNullEmpty(remark)) {
                                valid = false;
                                AppUtils.showToast(mContext, "Remark is mandatory where "+getString(R.string.not_applicable)+" is selected");
                                break;
                            }

                            if (status == 2) {
                                if (Validator.isNullEmpty(remark)) {
                                    valid = false;
                                    AppUtils.showToast(mContext, "Attachment & Remark is mandatory where "+getString(R.string.not_satisfied)+" is selected");
                                    break;
                                }

                                int attachmentId = workOrderSubInstructions.get(i).getAttachmentId();
                                String attachmentURL = workOrderSubInstructions.get(i).getAttachmentUrl();
                                String attachmentName = workOrderSubInstructions.get(i).getAttachmentName();
                                String attachmentAzureName = workOrderSubInstructions.get(i).getAttachmentAzureName();
                                int workOrderId = workOrderSubInstructions.get(i).getWorkOrderId();

                                // An attachment id of 0 means a local file not yet uploaded,
                                // checked by its path. Otherwise the downloaded copy is looked up
                                // under the work order, first by name and then by stored name.
                                if (attachmentId == 0) {
                                    if (Validator.isNullEmpty(attachmentURL)) {
                                        valid = false;
                                        AppUtils.showToast(mContext, "Attachment & Remark is mandatory where "+getString(R.string.not_satisfied)+" is selected");
                                        break;
                                    } else {
                                        File file = new File(attachmentURL);
                                        if (!file.exists()) {
                                            valid = false;
                                            AppUtils.showToast(mContext, "Attachment & Remark is mandatory where "+getString(R.string.not_satisfied)+" is selected");
                                            break;
                                        }
                                    }
                                } else {
                                    if (Validator.isNullEmpty(attachmentName) || Validator.isNullEmpty(attachmentAzureName) || workOrderId == 0) {
                                        valid = false;
                                        AppUtils.showToast(mContext, "Attachment & Remark is mandatory where "+getString(R.string.not_satisfied)+" is selected");
                                        break;
                                    } else {
                                        File file = FileUtils.getAttachmentFile(mContext, "workorder-attachment", workOrderId, attachmentName);
                                        if (!file.exists()) {
                                            file = FileUtils.getAttachmentFile(mContext, "workorder-attachment", workOrderId, attachmentAzureName);
                                        }

                                        if (!file.exists()) {
                                            valid = false;
                                            AppUtils.showToast(mContext, "Attachment & Remark is mandatory where "+getString(R.string.not_satisfied)+" is selected");
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }

                    // Only a passing check closes the sheet, which then runs the dismiss listener.
                    if (valid)
                        bottomSheetDialog.dismiss();
                }
            });

        bottomSheetDialog.show();
    }

    // Modal Bottom Sheet Dialog - Shows the adapter's items in a vertical list.
    protected void showBottomSheetDialog(String bottomSheetTitle, RecyclerView.Adapter recyclerViewAdapter, boolean addItemSpacingDecoration, RecyclerViewListener recyclerViewListener, boolean expand) {
        // Shorthand with a vertical layout manager, no done button and no selection listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showBottomSheetDialog(bottomSheetTitle, layoutManager, recyclerViewAdapter, addItemSpacingDecoration, recyclerViewListener, expand, false, null);
    }

    // Modal Bottom Sheet Dialog - Shows the adapter's items with the given layout manager, an optional filter and done button.
    protected void showBottomSheetDialog(String bottomSheetTitle, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter recyclerViewAdapter, boolean addItemSpacingDecoration, RecyclerViewListener recyclerViewListener, boolean expand, boolean showDoneButton, RecyclerViewSelectionGenericAdapterListener<RecyclerView.Adapter> recyclerViewSelectionListener) {
        // An empty adapter opens nothing and shows a "Nothing to show" toast instead.
        if (recyclerViewAdapter.getItemCount() > 0) {
            View dialogView = View.inflate(this, R.layout.bottomsheet_recycler_view, null);
            EditText etFilter = dialogView.findViewById(R.id.et_filter);
            ImageView imvClose = dialogView.findViewById(R.id.close);
            TextView tvTitle = dialogView.findViewById(R.id.title);
            RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
            TextView tvDoneButton = dialogView.findViewById(R.id.done_button);

            // The filter field is shown only for adapter types that have setFilter.
            // afterTextChanged checks the same list of types, so a new filterable adapter has to
            // be added in both places.
            if (recyclerViewAdapter instanceof AdapterFailureType ||
                recyclerViewAdapter instanceof AdapterParameterEditable ||
                recyclerViewAdapter instanceof AdapterPersonnel ||
                recyclerViewAdapter instanceof AdapterParameter ||
                recyclerViewAdapter instanceof AdapterWorkRequestType ||
                recyclerViewAdapter instanceof AdapterContract ||
                recyclerViewAdapter instanceof AdapterWoDescription) {
                etFilter.setVisibility(View.VISIBLE);
            } else {
                etFilter.setVisibility(View.GONE);
            }

            // A null layout manager falls back to a vertical linear one.
            if (layoutManager == null) {
                LinearLayoutManager defaultLayoutManager = new LinearLayoutManager(this);
                defaultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(defaultLayoutManager);
            } else {
                recyclerView.setLayoutManager(layoutManager);
            }

            recyclerView.setAdapter(recyclerViewAdapter);

            if (addItemSpacingDecoration) {
                // Spacing uses the compact dimension, above and below each item.
                int space = (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat);

                SpaceItemDecoration itemDecoration = new SpaceItemDecoration(space, 0, 0, space);
                recyclerView.addItemDecoration(itemDecoration);
            }

            tvDoneButton.setVisibility(showDoneButton? View.VISIBLE : View.GONE);

            tvTitle.setText(bottomSheetTitle);

            etFilter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (recyclerViewAdapter instanceof AdapterFailureType) {
                        AdapterFailureType adapterFailureType = (AdapterFailureType) recyclerViewAdapter;
                        adapterFailureType.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterParameterEditable) {
                        AdapterParameterEditable adapterParameterEditable = (AdapterParameterEditable) recyclerViewAdapter;
                        adapterParameterEditable.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterPersonnel) {
                        AdapterPersonnel adapterPersonnel = (AdapterPersonnel) recyclerViewAdapter;
                        adapterPersonnel.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterParameter) {
                        AdapterParameter adapterParameter = (AdapterParameter) recyclerViewAdapter;
                        adapterParameter.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterWorkRequestType) {
                        AdapterWorkRequestType adapterWorkRequestType = (AdapterWorkRequestType) recyclerViewAdapter;
                        adapterWorkRequestType.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterContract) {
                        AdapterContract adapterContract = (AdapterContract) recyclerViewAdapter;
                        adapterContract.setFilter(s.toString());
                    } else if (recyclerViewAdapter instanceof AdapterWoDescription) {
                        AdapterWoDescription adapterWoDescription = (AdapterWoDescription) recyclerViewAdapter;
                        adapterWoDescription.setFilter(s.toString());
                    }
                }
            });

            // Each call creates a new sheet and overwrites the field, so hideBottomSheet
            // afterwards targets this one.
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(dialogView);
            bottomSheetDialog.setOnShowListener(dialog1 -> {
                BottomSheetDialog dialog = (BottomSheetDialog) dialog1;
                View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null)
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT);
                if (bottomSheet != null && expand) BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            });

            // Personnel selection is reported back to the listener when the sheet is dismissed.
            bottomSheetDialog.setOnDismissListener(dialogInterface -> {
                // The listener receives position -1, the recycler view, no holder, and an Object
                // array holding the full personnel list and the selected entries.
                if (recyclerViewAdapter instanceof AdapterPersonnel) {
                    if (recyclerViewListener != null) recyclerViewListener.onItemClick(-1, recyclerView, null, new Object[]{ ((AdapterPersonnel) recyclerViewAdapter).getPersonnelListOriginal(), ((AdapterPersonnel) recyclerViewAdapter).getSelectedPersonnels() });
                }
                bottomSheetDialog = null;
            });

            // The close icon only dismisses; the dismiss listener above does the reporting and
            // clears the field.
            if (imvClose != null) imvClose.setOnClickListener(v -> {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            });

            // Done reports the adapter before dismissing, and the dismiss then also runs the
            // listener above, which clears the field again.
            tvDoneButton.setOnClickListener(v -> {
                if (recyclerViewSelectionListener != null) {
                    recyclerViewSelectionListener.onSelectionDone(recyclerViewAdapter);
                }
                bottomSheetDialog.dismiss();
                bottomSheetDialog = null;
            });

            bottomSheetDialog.show();
        } else {
            AppUtils.showToast(this, "Nothing to show");
        }

    }

    public void hideBottomSheet() {
        // Does nothing when no sheet is tracked or it is already closed.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) bottomSheetDialog.dismiss();
    }

    // ---------------------------------------------------------------------------------------------
    // Date/Time Picker.
    // ---------------------------------------------------------------------------------------------
    protected void showDateTimePicker(boolean showDatePicker, boolean showTimePicker, DateTimeListener dateTimeListener, MonthAdapter.CalendarDay minDate, int hour, int min) {
        // With a date picker, the time picker follows once a date is chosen if showTimePicker is
        // set; for time only, today's date is passed along.
        if (showDatePicker) {
            showDatePicker(showTimePicker, dateTimeListener, minDate, hour, min);
        } else if (showTimePicker) {
            // Passed as year, zero-based month and day, the same order the date picker uses.
            Calendar now = Calendar.getInstance();
            showTimePicker(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), dateTimeListener, hour, min);
        }
    }

    private void showDatePicker(boolean showTimePicker, DateTimeListener dateTimeListener, MonthAdapter.CalendarDay minDate, int hour, int min) {
        Calendar c = Calendar.getInstance();
        // Preselects minDate and sets it as the lowest day allowed, so no earlier day can be
        // chosen.
        c.setTimeInMillis(minDate.getDateInMillis());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        CalendarDatePickerDialogFragment datePicker = new CalendarDatePickerDialogFragment()
            .setOnDateSetListener((dialog, year1, monthOfYear, dayOfMonth) -> {
                // When a time is also wanted, picking a date opens the time picker with the given
                // start hour and minute; otherwise the listener gets the date with hour and minute
                // 0.
                if (showTimePicker) {
                    showTimePicker(year1, monthOfYear, dayOfMonth, dateTimeListener, hour, min);
                } else {
                    if (dateTimeListener != null) dateTimeListener.selectedDateTime(year1, monthOfYear, dayOfMonth, 0, 0);
                }
                dialog.dismiss();
            }).setPreselectedDate(year, month, day).setDateRange(minDate, null).setFirstDayOfWeek(Calendar.SUNDAY);
        datePicker.setDoneText(showTimePicker ? this.getString(R.string.pick_time) : this.getString(R.string.done));
        datePicker.setCancelText(this.getString(R.string.cancel));
        datePicker.setThemeCustom(R.style.MyCustomBetterPickersDialogs);

        datePicker.show(getSupportFragmentManager(), "DATEPICKER");
    }

    private void showTimePicker(int day, int month, int year, DateTimeListener dateTimeListener, int hour, int min) {
        // Carries the chosen date through unchanged and reports it with the picked hour and
        // minute; the picker starts at hour and min.
        RadialTimePickerDialogFragment timePickerDialog = new RadialTimePickerDialogFragment()
            .setOnTimeSetListener((dialog, hour1, minute) -> {
                if (dateTimeListener != null) dateTimeListener.selectedDateTime(day, month, year, hour1, minute);
                dialog.dismiss();
            }).setStartTime(hour, min);
        timePickerDialog.setDoneText(this.getString(R.string.done));
        timePickerDialog.setCancelText(this.getString(R.string.cancel));
        timePickerDialog.setThemeCustom(R.style.MyCustomBetterPickersDialogs);

        timePickerDialog.show(getSupportFragmentManager(), "TIMEPICKER");
    }

    protected void showDateTimePicker(boolean showDatePicker, boolean showTimePicker, DateTimeListener dateTimeListener) {
        if (showDatePicker) {
            showDatePicker(showTimePicker, dateTimeListener);
        } else if (showTimePicker) {
            Calendar now = Calendar.getInstance();
            showTimePicker(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), dateTimeListener);
        }
    }

    private void showDatePicker(boolean showTimePicker, DateTimeListener dateTimeListener) {
        // Date picker without a caller minimum; the rule below may set today as the minimum.
        CalendarDatePickerDialogFragment datePicker = new CalendarDatePickerDialogFragment()
            .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                @Override
                public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                    if (showTimePicker) {
                        showTimePicker(year, monthOfYear, dayOfMonth, dateTimeListener);
                    } else {
                        if (dateTimeListener != null) dateTimeListener.selectedDateTime(year, monthOfYear, dayOfMonth, 0, 0);
                    }
                    dialog.dismiss();
                }
            }).setFirstDayOfWeek(Calendar.SUNDAY);
        datePicker.setDoneText(showTimePicker ? this.getString(R.string.pick_time) : this.getString(R.string.done));
        datePicker.setCancelText(this.getString(R.string.cancel));
        datePicker.setThemeCustom(R.style.MyCustomBetterPickersDialogs);
        // Past dates are blocked unless back-dating is configured or a past work order is being scheduled.
        if (!getConfiguration().isSchedule_WorkOrder_In_BackDate() && !Constants.isPastWorkOrder) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Today as minimum lets today itself be picked but nothing before it.
            datePicker.setDateRange(new MonthAdapter.CalendarDay(year, month, day), null);
        }

        // The past work order flag is reset after each use, so a caller must set it again before
        // every picker that should allow past dates.
        Constants.isPastWorkOrder = false;

        datePicker.show(getSupportFragmentManager(), "DATEPICKER");
    }

    private void showTimePicker(int day, int month, int year, DateTimeListener dateTimeListener) {
        // No start time is set here, so the picker opens at its own default time.
        RadialTimePickerDialogFragment timePickerDialog = new RadialTimePickerDialogFragment()
            .setOnTimeSetListener(new RadialTimePickerDialogFragment.OnTimeSetListener() {
                @Override
                public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
                    if (dateTimeListener != null) dateTimeListener.selectedDateTime(day, month, year, hourOfDay, minute);
                    dialog.dismiss();
                }
            });
        timePickerDialog.setDoneText(this.getString(R.string.done));
        timePickerDialog.setCancelText(this.getString(R.string.cancel));
        timePickerDialog.setThemeCustom(R.style.MyCustomBetterPickersDialogs);

        timePickerDialog.show(getSupportFragmentManager(), "TIMEPICKER");
    }

    // ---------------------------------------------------------------------------------------------
    // Signature
    // ---------------------------------------------------------------------------------------------
    protected File saveSignature(SignaturePad signaturePad, String entityName, int relationId) {
        // Saves the pad's drawing as an image named SIGNATURE_ plus the relation id, for example
        // SIGNATURE_57, which is the prefix workOrderHasCompletionForm looks for. Returns null
        // when no pad is given.
        if (signaturePad == null) return null;

        Bitmap bitmapSignature = signaturePad.getSignatureBitmap();
        return FileUtils.createBitmap(this, entityName, relationId, "SIGNATURE_" + relationId, bitmapSignature);
    }

    private void addNewAttachmentToInstruction(Attachment attachment) {
        // Links a picked file to the sub instruction row chosen in the instruction sheet. When
        // rows exist, the attachment's fields are copied into the row at subInsPos inside a Realm
        // transaction. With no rows yet, one is created per sub instruction and the method calls
        // itself, taking the first branch that time.
        if (adapterSubInstructions != null && adapterSubInstructions.getWorkOrderSubInstructions() != null && adapterSubInstructions.getWorkOrderSubInstructions().size() > 0) {
            final WorkOrderSubInstruction workOrderSubInstruction = adapterSubInstructions.getWorkOrderSubInstructions().get(subInsPos);
            DatabaseManager.getInstance(this).getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    // The attachment gets the selected sub instruction's id, so subInstructionSel
                    // must have been set by the click that opened the picker.
                    attachment.setSubInstructionId(subInstructionSel.getSubInstructionId());

                    workOrderSubInstruction.setAttachmentId(attachment.getAttachmentId());
                    workOrderSubInstruction.setAttachmentParentId(attachment.getAttachmentParentId());
                    workOrderSubInstruction.setAttachmentName(attachment.getAttachmentName());
                    workOrderSubInstruction.setAttachmentAzureName(attachment.getAttachmentAzureName());
                    workOrderSubInstruction.setAttachmentUrl(attachment.getAttachmentUrl());
                    workOrderSubInstruction.setFileExtension(attachment.getFileExtension());
                    workOrderSubInstruction.setFileSize(attachment.getFileSize());
                    workOrderSubInstruction.setReferenceId(attachment.getReferenceId());
                    adapterSubInstructions.getWorkOrderSubInstructions().set(subInsPos, workOrderSubInstruction);
                    adapterSubInstructions.notifyDataSetChanged();
                }
            });
        } else {
            if (adapterSubInstructions != null && adapterSubInstructions.getSubInstructionList() != null && adapterSubInstructions.getSubInstructionList().size() > 0) {
                List<SubInstruction> subInstructionList = adapterSubInstructions.getSubInstructionList();

                for (final SubInstruction subInstruction : subInstructionList) {
                    DatabaseManager.getInstance(this).getRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            // Rows made here get no explicit status, unlike those from
                            // loadSubInstructionFromDb, which set 1.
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

    protected void addNewAttachmentInstruction(Activity activity) {
        // Opens the single-image picker when the media and camera permissions are granted;
        // otherwise it only requests them with code 1.
        if (hasPermissions()) {
            FilePicker.openImagePicker(getSupportFragmentManager());
        } else {
            askPermissions(activity);
        }
    }

    protected void addNewAttachmentNoPdf(final Activity activity, boolean isMultiple) {
        // Multiple mode offers camera or multi-image picking; single mode opens the image picker
        // directly. Neither mode offers PDF.
        if (hasPermissions()) {
            if (isMultiple) {
                Constants.showItemsDialog(this, getString(R.string.select), Constants.getAttachmentSelectionOptionsNoPdf(activity), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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

    protected void addNewAttachment(final Activity activity, boolean isMultiple) {
        // Multiple mode offers camera, multi-image and PDF; single mode offers image or PDF. Each
        // option index maps to the position in the list returned by the matching Constants method.
        if (hasPermissions()) {
            if (isMultiple) {
                Constants.showItemsDialog(this, getString(R.string.select), Constants.getAttachmentSelectionOptionsMultiple(activity), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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

    protected void fetchAssetStatusList(String title, final EditText assetStatusEditText) {
        // Refreshes statuses on the server and then shows the stored list even when the refresh
        // fails, so stored statuses can still be picked.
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

    protected void showAssetStatusSheet(String title, final EditText assetStatusEditText) {
        // A pick writes the status name into the field's text and its id into the field's tag; a
        // blank name becomes empty text.
        List<AssetStatus> assetStatusList = DatabaseManager.getInstance(this).getReadManager().getAssetStatusList();
        if (assetStatusList.size() > 0) {
            AdapterAssetStatus adapterAssetStatus = new AdapterAssetStatus(this, assetStatusList);
            adapterAssetStatus.setRecyclerViewListener(new RecyclerViewListener<AdapterAssetStatus.ViewHolder, AssetStatus>() {
                @Override
                public void onItemClick(int position, View view, AdapterAssetStatus.ViewHolder viewHolder, AssetStatus item) {
                    int assetStatusId = item.getStatusId();

                    String name = item.getStatusName();
                    if (name == null || name.trim().isEmpty())
                        name = "";

                    assetStatusEditText.setText(name);
                    assetStatusEditText.setTag(assetStatusId);

                    hideBottomSheet();

                }
            });

            showBottomSheetDialog(title, adapterAssetStatus, false, null, false);
        } else {
            AppUtils.showToast(this, "Nothing to show");
        }
    }

    protected void fetchCustodianList(String title, final DrawableClickEditText assetCustodianNameCode, final EditText assetCustodianLocation, final Object object) {
        // Refreshes custodians for the company and then shows the stored list on either outcome,
        // with a toast for the error.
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

    protected void fetchManufacturerList(String title, final EditText assetManufacturer, final Object object) {
        // Same refresh-then-show pattern for manufacturers.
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

    protected void showManufacturerSheet(String title, final EditText assetManufacturer, final Object object) {
        // Uses its own filter layout, where each edit requeries the local database and a blank
        // filter reloads the full list. A pick updates a given GenerateAsset or AssetTypeDetail,
        // then fills the field from the stored manufacturer with the id in the tag.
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

                    Manufacturer manufacturer = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getManufacturer(item.getManufacturerId());
                    // A literal "null" name, compared without case, is shown as empty text.
                    assetManufacturer.setText(manufacturer != null && manufacturer.getManufacturerName() != null && !manufacturer.getManufacturerName().equalsIgnoreCase("null") ? manufacturer.getManufacturerName() : "");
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

            // Unlike the shared sheet builder, this sheet opens fully expanded every time.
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

    protected void showCustodianSheet(String title, final EditText assetCustodianNameCode, final EditText assetCustodianLocation, final Object object) {
        // The display text is the name followed by the employee number in parentheses, for example
        // "Name (123)", with a literal "null" treated as missing. The field and the optional
        // location field both get the id as tag, and the location shows the department.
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

                    assetCustodianNameCode.setTag(item.getCustodianId());
                    if (assetCustodianLocation != null) assetCustodianLocation.setTag(item.getCustodianId());

                    Custodian custodian = DatabaseManager.getInstance(BaseActivity.this).getReadManager().getCustodian(item.getCustodianId());
                    if (custodian != null) {
                        assetCustodianNameCode.setText(String.format("%s %s", custodian.getCustodianName() == null || custodian.getCustodianName().equalsIgnoreCase("null") ? "" : custodian.getCustodianName(), custodian.getEmployeeNumber() == null || custodian.getEmployeeNumber().equalsIgnoreCase("null") ? "" : "(" + custodian.getEmployeeNumber() + ")"));
                        // Trimming removes the space left when the employee number is missing, so
                        // "Name " becomes "Name".
                        assetCustodianNameCode.setText(assetCustodianNameCode.getText().toString().trim());
                        assetCustodianNameCode.setText(assetCustodianNameCode.getText().toString().isEmpty() ? "" : assetCustodianNameCode.getText().toString());
                        if (assetCustodianLocation != null)
                            assetCustodianLocation.setText(custodian.getDepartment() == null || custodian.getDepartment().equalsIgnoreCase("null") ? "" : custodian.getDepartment());
                    } else {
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

    protected void fetchLocation1List(String title, final EditText location1, final EditText location2, final EditText location3, final EditText location4, final Object object) {
        // On error a null list is passed, which makes showLocation1Sheet read the stored level 1
        // locations for the company.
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
                showLocation1Sheet("Select Location 1", user.getCompanyId(), null, location1, location2, location3, location4, object);
            }
        });
    }

    protected void fetchLocation2List(@NonNull final String sheetTitle, @NonNull final EditText locationL1EditText, @NonNull final EditText locationL2EditText, @NonNull final EditText locationL3EditText, @NonNull final EditText locationL4EditText, final Object pojo) {
        // Level 1 counts as chosen only when its field's tag is a positive Integer; that id is the
        // parent for the request. Without it, only a toast asks to pick level 1.
        if (locationL1EditText.getTag() != null && locationL1EditText.getTag() instanceof Integer && ((int) locationL1EditText.getTag()) > 0) {
            showProgressDialog(sheetTitle, false);
            Aladdin.getInstance().getApiController().getAssetController().getLocationLevel2(BaseActivity.this, (int) locationL1EditText.getTag(), new APIController.OnServerResponseListener<List<Location2>>() {
                @Override
                public void onSuccess(List<Location2> location2List) {
                    hideProgressDialog();
                    showLocation2Sheet("Select Location 2", (int) locationL1EditText.getTag(), location2List, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                }

                @Override
                public void onError(@NonNull String error) {
                    hideProgressDialog();
                    AppUtils.showToast(BaseActivity.this, error);
                    showLocation2Sheet("Select Location 2", (int) locationL1EditText.getTag(), null, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                }
            });
        } else {
            AppUtils.showToast(BaseActivity.this, "Select Location 1");
        }
    }

    protected void fetchLocation3List(@NonNull final String sheetTitle, @NonNull final EditText locationL1EditText, @NonNull final EditText locationL2EditText, @NonNull final EditText locationL3EditText, @NonNull final EditText locationL4EditText, final Object pojo) {
        // Checks levels 1 and 2 in order; the toast names the first missing level and the ones
        // after it.
        if (locationL1EditText.getTag() != null && locationL1EditText.getTag() instanceof Integer && ((int) locationL1EditText.getTag()) > 0) {
            if (locationL2EditText.getTag() != null && locationL2EditText.getTag() instanceof Integer && ((int) locationL2EditText.getTag()) > 0) {
                showProgressDialog(sheetTitle, false);
                Aladdin.getInstance().getApiController().getAssetController().getLocationLevel3(BaseActivity.this, (int) locationL2EditText.getTag(), new APIController.OnServerResponseListener<List<Location3>>() {
                    @Override
                    public void onSuccess(List<Location3> location3List) {
                        hideProgressDialog();
                        showLocation3Sheet("Select Location 3", (int) locationL2EditText.getTag(), location3List, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                    }

                    @Override
                    public void onError(@NonNull String error) {
                        hideProgressDialog();
                        AppUtils.showToast(BaseActivity.this, error);
                        showLocation3Sheet("Select Location 3", (int) locationL2EditText.getTag(), null, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                    }
                });
            } else {
                AppUtils.showToast(BaseActivity.this, "Select Location 2");
            }
        } else {
            AppUtils.showToast(BaseActivity.this, "Select Location 1 & Location 2");
        }
    }

    protected void fetchLocation4List(@NonNull final String sheetTitle, @NonNull final EditText locationL1EditText, @NonNull final EditText locationL2EditText, @NonNull final EditText locationL3EditText, @NonNull final EditText locationL4EditText, final Object pojo) {
        // Checks levels 1 to 3 in order; the level 3 tag is the parent for the request.
        if (locationL1EditText.getTag() != null && locationL1EditText.getTag() instanceof Integer && ((int) locationL1EditText.getTag()) > 0) {
            if (locationL2EditText.getTag() != null && locationL2EditText.getTag() instanceof Integer && ((int) locationL2EditText.getTag()) > 0) {
                if (locationL3EditText.getTag() != null && locationL3EditText.getTag() instanceof Integer && ((int) locationL3EditText.getTag()) > 0) {
                    showProgressDialog(sheetTitle, false);
                    Aladdin.getInstance().getApiController().getAssetController().getLocationLevel4(BaseActivity.this, (int) locationL3EditText.getTag(), new APIController.OnServerResponseListener<List<Location4>>() {
                        @Override
                        public void onSuccess(List<Location4> location4List) {
                            hideProgressDialog();
                            showLocation4Sheet("Select Location 4", (int) locationL3EditText.getTag(), location4List, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                        }

                        @Override
                        public void onError(@NonNull String error) {
                            hideProgressDialog();
                            AppUtils.showToast(BaseActivity.this, error);
                            showLocation4Sheet("Select Location 4", (int) locationL3EditText.getTag(), null, locationL1EditText, locationL2EditText, locationL3EditText, locationL4EditText, pojo);
                        }
                    });
                } else {
                    AppUtils.showToast(BaseActivity.this, "Select Location 3");
                }
            } else {
                AppUtils.showToast(BaseActivity.this, "Select Location 2 & Location 3");
            }
        } else {
            AppUtils.showToast(BaseActivity.this, "Select Location 1 & Location 2 & Location 3");
        }
    }

    protected void showCategory1Sheet(final @NonNull String sheetTitle, final @NonNull int companyId, List<Category1> category1List, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        // A null list means load from the local database for the company. Picking writes level 1's
        // name and id, resets levels 2 to 4 to empty text and tag 0 in the fields and in a given
        // GenerateAsset or AssetTypeDetail, and clears the level 1 error.
        if (category1List == null) {
            category1List = DatabaseManager.getInstance(this).getReadManager().getCategory1List(companyId);
        }

        if (category1List.size() > 0) {
            AdapterCategory1 mAdapter = new AdapterCategory1(BaseActivity.this, category1List);
            mAdapter.setListener(new RecyclerViewListener<AdapterCategory1.ViewHolder, Category1>() {
                @Override
                public void onItemClick(int position, final View v, AdapterCategory1.ViewHolder holder, Category1 item) {
                    int selectedId = item.getCategoryId();
                    String selectedName = item.getCategory1Name();
                    if (selectedName == null || selectedName.trim().isEmpty()) {
                        selectedName = "";
                    }
                    if (pojo != null) {
                        if (pojo instanceof GenerateAsset) {
                            ((GenerateAsset) pojo).setCategory1Id(selectedId);
                            ((GenerateAsset) pojo).setCategory1Text(selectedName);
                            ((GenerateAsset) pojo).setCategory2Id(0);
                            ((GenerateAsset) pojo).setCategory2Text("");
                            ((GenerateAsset) pojo).setCategory3Id(0);
                            ((GenerateAsset) pojo).setCategory3Text("");
                            ((GenerateAsset) pojo).setCategory4Id(0);
                            ((GenerateAsset) pojo).setCategory4Text("");
                        } else if (pojo instanceof AssetTypeDetail) {
                            ((AssetTypeDetail) pojo).setCategory1Id(selectedId);
                            ((AssetTypeDetail) pojo).setCategory1Text(selectedName);
                            ((AssetTypeDetail) pojo).setCategory2Id(0);
                            ((AssetTypeDetail) pojo).setCategory2Text("");
                            ((AssetTypeDetail) pojo).setCategory3Id(0);
                            ((AssetTypeDetail) pojo).setCategory3Text("");
                            ((AssetTypeDetail) pojo).setCategory4Id(0);
                            ((AssetTypeDetail) pojo).setCategory4Text("");
                        }
                    }
                    category1EditText.setText(selectedName);
                    category1EditText.setTag(selectedId);
                    // Levels 1 and 2 get the add icon while 3 and 4 lose theirs, so icons mark the
                    // chosen level and the one that can be picked next.
                    if (category1EditText instanceof DrawableClickEditText) {
                        category1EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }

                    category1EditText.setError(null);

                    category2EditText.setText("");
                    category2EditText.setTag(0);
                    if (category2EditText instanceof DrawableClickEditText) {
                        category2EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    category3EditText.setText("");
                    category3EditText.setTag(0);
                    if (category3EditText instanceof DrawableClickEditText) {
                        category3EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    category4EditText.setText("");
                    category4EditText.setTag(0);
                    if (category4EditText instanceof DrawableClickEditText) {
                        category4EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    hideBottomSheet();
                }
            });
            showBottomSheetDialog(sheetTitle, mAdapter, false, null, false);
        } else {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
        }
    }

    protected void showCategory2Sheet(final @NonNull String sheetTitle, final @NonNull int categoryL1Id, List<Category2> category2List, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        // Picking level 2 keeps level 1 and resets only levels 3 and 4.
        if (category2List == null) {
            category2List = DatabaseManager.getInstance(this).getReadManager().getCategory2List(categoryL1Id);
        }

        if (category2List.size() > 0) {
            AdapterCategory2 mAdapter = new AdapterCategory2(BaseActivity.this, category2List);
            mAdapter.setListener(new RecyclerViewListener<AdapterCategory2.ViewHolder, Category2>() {
                @Override
                public void onItemClick(int position, final View v, AdapterCategory2.ViewHolder holder, Category2 item) {
                    int selectedId = item.getCategoryId();
                    String selectedName = item.getCategory2Name();
                    if (selectedName == null || selectedName.trim().isEmpty()) {
                        selectedName = "";
                    }

                    if (pojo != null) {
                        if (pojo instanceof GenerateAsset) {
                            ((GenerateAsset) pojo).setCategory2Id(selectedId);
                            ((GenerateAsset) pojo).setCategory2Text(selectedName);
                            ((GenerateAsset) pojo).setCategory3Id(0);
                            ((GenerateAsset) pojo).setCategory3Text("");
                            ((GenerateAsset) pojo).setCategory4Id(0);
                            ((GenerateAsset) pojo).setCategory4Text("");
                        } else if (pojo instanceof AssetTypeDetail) {
                            ((AssetTypeDetail) pojo).setCategory2Id(selectedId);
                            ((AssetTypeDetail) pojo).setCategory2Text(selectedName);
                            ((AssetTypeDetail) pojo).setCategory3Id(0);
                            ((AssetTypeDetail) pojo).setCategory3Text("");
                            ((AssetTypeDetail) pojo).setCategory4Id(0);
                            ((AssetTypeDetail) pojo).setCategory4Text("");
                        }
                    }
                    if (category1EditText instanceof DrawableClickEditText) {
                        category1EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    category2EditText.setText(selectedName);
                    category2EditText.setTag(selectedId);
                    if (category2EditText instanceof DrawableClickEditText) {
                        category2EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }

                    category2EditText.setError(null);

                    category3EditText.setText("");
                    category3EditText.setTag(0);
                    if (category3EditText instanceof DrawableClickEditText) {
                        category3EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    category4EditText.setText("");
                    category4EditText.setTag(0);
                    if (category4EditText instanceof DrawableClickEditText) {
                        category4EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    hideBottomSheet();
                }
            });
            showBottomSheetDialog(sheetTitle, mAdapter, false, null, false);
        } else {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
        }
    }

    protected void showCategory3Sheet(final @NonNull String sheetTitle, final @NonNull int categoryL2Id, List<Category3> category3List, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        // Picking level 3 keeps levels 1 and 2 and resets level 4.
        if (category3List == null) {
            category3List = DatabaseManager.getInstance(this).getReadManager().getCategory3List(categoryL2Id);
        }

        if (category3List.size() > 0) {
            AdapterCategory3 mAdapter = new AdapterCategory3(BaseActivity.this, category3List);
            mAdapter.setListener(new RecyclerViewListener<AdapterCategory3.ViewHolder, Category3>() {
                @Override
                public void onItemClick(int position, final View v, AdapterCategory3.ViewHolder holder, Category3 item) {
                    int selectedId = item.getCategoryId();
                    String selectedName = item.getCategory3Name();
                    if (selectedName == null || selectedName.trim().isEmpty()) {
                        selectedName = "";
                    }

                    if (pojo != null) {
                        if (pojo instanceof GenerateAsset) {
                            ((GenerateAsset) pojo).setCategory3Id(selectedId);
                            ((GenerateAsset) pojo).setCategory3Text(selectedName);
                            ((GenerateAsset) pojo).setCategory4Id(0);
                            ((GenerateAsset) pojo).setCategory4Text("");
                        } else if (pojo instanceof AssetTypeDetail) {
                            ((AssetTypeDetail) pojo).setCategory3Id(selectedId);
                            ((AssetTypeDetail) pojo).setCategory3Text(selectedName);
                            ((AssetTypeDetail) pojo).setCategory4Id(0);
                            ((AssetTypeDetail) pojo).setCategory4Text("");
                        }
                    }

                    if (category1EditText instanceof DrawableClickEditText) {
                        category1EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    if (category2EditText instanceof DrawableClickEditText) {
                        category2EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    category3EditText.setText(selectedName);
                    category3EditText.setTag(selectedId);
                    if (category3EditText instanceof DrawableClickEditText) {
                        category3EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }

                    category3EditText.setError(null);

                    category4EditText.setText("");
                    category4EditText.setTag(0);
                    if (category4EditText instanceof DrawableClickEditText) {
                        category4EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    hideBottomSheet();
                }
            });
            showBottomSheetDialog(sheetTitle, mAdapter, false, null, false);
        } else {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
        }
    }

    protected void showCategory4Sheet(final @NonNull String sheetTitle, final @NonNull int categoryL3Id, List<Category4> category4List, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        // Picking level 4 resets nothing; it only fills the last field and clears its error.
        if (category4List == null) {
            category4List = DatabaseManager.getInstance(this).getReadManager().getCategory4List(categoryL3Id);
        }

        if (category4List.size() > 0) {
            AdapterCategory4 mAdapter = new AdapterCategory4(BaseActivity.this, category4List);
            mAdapter.setListener(new RecyclerViewListener<AdapterCategory4.ViewHolder, Category4>() {
                @Override
                public void onItemClick(int position, final View v, AdapterCategory4.ViewHolder holder, Category4 item) {
                    int selectedId = item.getCategoryId();
                    String selectedName = item.getCategory4Name();
                    if (selectedName == null || selectedName.trim().isEmpty()) {
                        selectedName = "";
                    }
                    if (pojo != null) {
                        if (pojo instanceof GenerateAsset) {
                            ((GenerateAsset) pojo).setCategory4Id(selectedId);
                            ((GenerateAsset) pojo).setCategory4Text(selectedName);
                        } else if (pojo instanceof AssetTypeDetail) {
                            ((AssetTypeDetail) pojo).setCategory4Id(selectedId);
                            ((AssetTypeDetail) pojo).setCategory4Text(selectedName);
                        }
                    }

                    if (category1EditText instanceof DrawableClickEditText) {
                        category1EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    if (category2EditText instanceof DrawableClickEditText) {
                        category2EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    if (category3EditText instanceof DrawableClickEditText) {
                        category3EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    category4EditText.setText(selectedName);
                    category4EditText.setTag(selectedId);
                    if (category4EditText instanceof DrawableClickEditText) {
                        category4EditText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                    }
                    category4EditText.setError(null);
                    hideBottomSheet();
                }
            });
            showBottomSheetDialog(sheetTitle, mAdapter, false, null, false);
        } else {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
        }
    }

    protected void fetchCategory1List(final @NonNull String sheetTitle, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        // On error a null list is passed, so showCategory1Sheet falls back to the stored
        // categories for the company.
        showProgressDialog(sheetTitle, false);
        Aladdin.getInstance().getApiController().getAssetController().getCategory1(BaseActivity.this, user.getCompanyId(), new APIController.OnServerResponseListener<List<Category1>>() {
            @Override
            public void onSuccess(List<Category1> category1orList) {
                hideProgressDialog();
                showCategory1Sheet("Select Category 1", user.getCompanyId(), category1orList, category1EditText, category2EditText, category3EditText, category4EditText, pojo);
            }

            @Override
            public void onError(@NonNull String error) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, error);
                showCategory1Sheet("Select Category 1", user.getCompanyId(), null, category1EditText, category2EditText, category3EditText, category4EditText, pojo);
            }
        });
    }

    protected void fetchCategory2List(final @NonNull String sheetTitle, final @NonNull EditText category1EditText, final @NonNull EditText category2EditText, final @NonNull EditText category3EditText, final @NonNull EditText category4EditText, final Object pojo) {
        // Level 2 needs a positive Integer tag on the level 1 field; that id is sent as the
        // parent.
        if (category1EditText.getTag() != null && category1EditText.getTag() instanceof Integer && ((int) category1EditText.getTag()) > 0) {
            showProgressDialog(sheetTitle, false);
            Aladdin.getInstance().getApiController().getAssetController().getCategory2(BaseActivity.this, (int) category1EditText.getTag(), new APIController.OnServerResponseListener<List<Category2>>() {
                @Override
                public void onSuccess(List<Category2> category2List) {
                    hideProgressDialog();
                    showCategory2Sheet("Select Category 2", (int) category1EditText.getTag(), category2List, category1EditText, category2EditText, category3EditText, category4EditText, pojo);
                }

                @Override
                public void onError(@NonNull String error) {
                    hideProgressDialog();
                    AppUtils.showToast(BaseActivity.this, error);
                    showCategory2Sheet("Select Category 2", (int) category1EditText.getTag(), null, category1EditText, category2EditText, category3EditText, category4EditText, pojo);
                }
            });
        } else {
            AppUtils.showToast(BaseActivity.this, "Select Category 1");
        }
    }

    protected void fetchCategory3List(final String title, final EditText etCategory1, final EditText etCategory2, final EditText etCategory3, final EditText etCategory4, final Object object) {

        // Returns early with a toast naming what is missing; the level 2 tag is the parent id for
        // the request.
        if (etCategory1.getTag() == null || !(etCategory1.getTag() instanceof Integer) || (Integer) etCategory1.getTag() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Select Category 1 & Category 2");
            return;
        }

        if (etCategory2.getTag() == null || !(etCategory2.getTag() instanceof Integer) || (Integer) etCategory2.getTag() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Select Category 2");
            return;
        }

        showProgressDialog(title, false);

        Aladdin.getInstance().getApiController().getAssetController().getCategory3(this, (Integer) etCategory2.getTag(), new APIController.OnServerResponseListener<List<Category3>>() {
            @Override
            public void onSuccess(List<Category3> category3List) {
                hideProgressDialog();
                showCategory3Sheet("Select Category 3", (Integer) etCategory2.getTag(), category3List, etCategory1, etCategory2, etCategory3, etCategory4, object);
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, errorMessage);
                showCategory3Sheet("Select Category 3", (Integer) etCategory2.getTag(), null, etCategory1, etCategory2, etCategory3, etCategory4, object);
            }
        });
    }
    protected void fetchCategory4List(final String title, final EditText etCategory1, final EditText etCategory2, final EditText etCategory3, final EditText etCategory4, final Object object) {
        // Each missing level returns early with its own toast; the level 3 tag is the parent id.
        if (etCategory1.getTag() == null || !(etCategory1.getTag() instanceof Integer) || (Integer) etCategory1.getTag() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Select Category 1 & Category 2 & Category 3");
            return;
        }

        if (etCategory2.getTag() == null || !(etCategory2.getTag() instanceof Integer) || (Integer) etCategory2.getTag() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Select Category 2 & Category 3");
            return;
        }

        if (etCategory3.getTag() == null || !(etCategory3.getTag() instanceof Integer) || (Integer) etCategory3.getTag() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Select Category 3");
            return;
        }

        showProgressDialog(title, false);

        Aladdin.getInstance().getApiController().getAssetController().getCategory4(this, (Integer) etCategory3.getTag(), new APIController.OnServerResponseListener<List<Category4>>() {
            @Override
            public void onSuccess(List<Category4> category4List) {
                hideProgressDialog();
                showCategory4Sheet("Select Category 4", (Integer) etCategory3.getTag(), category4List, etCategory1, etCategory2, etCategory3, etCategory4, object);
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, errorMessage);
                showCategory4Sheet("Select Category 4", (Integer) etCategory3.getTag(), null, etCategory1, etCategory2, etCategory3, etCategory4, object);
            }
        });
    }

    protected void showLocation1Sheet(final String title, final int assetId, final List<Location1> list, final EditText etLocation1, final EditText etLocation2, final EditText etLocation3, final EditText etLocation4, final Object object) {
        // fetchLocation1List passes the company id as assetId, and it is used to load stored level
        // 1 locations when list is null. Picks update GenerateAsset or GenerateAssetMultiple,
        // unlike the category sheets, which update AssetTypeDetail.
        List<Location1> location1List = list;
        if (location1List == null)
            location1List = DatabaseManager.getInstance(this).getReadManager().getLocation1List(assetId);

        if (location1List.size() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
            return;
        }

        AdapterLocation1 adapter1 = new AdapterLocation1(this, location1List);

        adapter1.setListener(new RecyclerViewListener<AdapterLocation1.ViewHolder, Location1>() {
            @Override
            public void onItemClick(int position, View view, AdapterLocation1.ViewHolder holder, Location1 location1) {
                final int locationId = location1.getLocationId();
                String name = location1.getLocationLevel1Name();
                if (name == null || name.trim().isEmpty())
                    name = "";

                if (object != null) {
                    if (object instanceof GenerateAsset) {
                        ((GenerateAsset) object).setLocation1Id(locationId);
                        ((GenerateAsset) object).setLocation1Text(name);
                        ((GenerateAsset) object).setLocation2Id(0);
                        ((GenerateAsset) object).setLocation2Text("");
                        ((GenerateAsset) object).setLocation3Id(0);
                        ((GenerateAsset) object).setLocation3Text("");
                        ((GenerateAsset) object).setLocation4Id(0);
                        ((GenerateAsset) object).setLocation4Text("");
                    } else if (object instanceof GenerateAssetMultiple) {
                        ((GenerateAssetMultiple) object).setLocation1Id(locationId);
                        ((GenerateAssetMultiple) object).setLocation1Text(name);
                        ((GenerateAssetMultiple) object).setLocation2Id(0);
                        ((GenerateAssetMultiple) object).setLocation2Text("");
                        ((GenerateAssetMultiple) object).setLocation3Id(0);
                        ((GenerateAssetMultiple) object).setLocation3Text("");
                        ((GenerateAssetMultiple) object).setLocation4Id(0);
                        ((GenerateAssetMultiple) object).setLocation4Text("");
                    }
                }

                etLocation1.setText(name);
                etLocation1.setTag(locationId);
                if (etLocation1 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation1).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                etLocation1.setError(null);

                etLocation2.setText("");
                etLocation2.setTag(0);
                if (etLocation2 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation2).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                etLocation3.setText("");
                etLocation3.setTag(0);
                if (etLocation3 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation3).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                etLocation4.setText("");
                etLocation4.setTag(0);
                if (etLocation4 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation4).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                hideBottomSheet();
            }
        });
        showBottomSheetDialog(title, adapter1, false, null, false);
    }
    protected void showLocation2Sheet(final String title, final int location1Id, final List<Location2> list, final EditText etLocation1, final EditText etLocation2, final EditText etLocation3, final EditText etLocation4, final Object object) {
        // Picking level 2 keeps level 1 and resets levels 3 and 4 to empty text and tag 0.
        List<Location2> location2List = list;
        if (location2List == null)
            location2List = DatabaseManager.getInstance(this).getReadManager().getLocation2List(location1Id);

        if (location2List.size() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
            return;
        }

        AdapterLocation2 adapter2 = new AdapterLocation2(this, location2List);

        adapter2.setListener(new RecyclerViewListener<AdapterLocation2.ViewHolder, Location2>() {
            @Override
            public void onItemClick(int position, View view, AdapterLocation2.ViewHolder holder, Location2 location1) {
                final int locationId = location1.getLocationId();
                String name = location1.getLocationLevel2Name();
                if (name == null || name.trim().isEmpty())
                    name = "";

                if (object != null) {
                    if (object instanceof GenerateAsset) {
                        ((GenerateAsset) object).setLocation2Id(locationId);
                        ((GenerateAsset) object).setLocation2Text(name);
                        ((GenerateAsset) object).setLocation3Id(0);
                        ((GenerateAsset) object).setLocation3Text("");
                        ((GenerateAsset) object).setLocation4Id(0);
                        ((GenerateAsset) object).setLocation4Text("");
                    } else if (object instanceof GenerateAssetMultiple) {
                        ((GenerateAssetMultiple) object).setLocation2Id(locationId);
                        ((GenerateAssetMultiple) object).setLocation2Text(name);
                        ((GenerateAssetMultiple) object).setLocation3Id(0);
                        ((GenerateAssetMultiple) object).setLocation3Text("");
                        ((GenerateAssetMultiple) object).setLocation4Id(0);
                        ((GenerateAssetMultiple) object).setLocation4Text("");
                    }
                }

                if (etLocation1 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation1).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                etLocation2.setText(name);
                etLocation2.setTag(locationId);
                if (etLocation2 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation2).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                etLocation2.setError(null);

                etLocation3.setText("");
                etLocation3.setTag(0);
                if (etLocation3 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation3).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                etLocation4.setText("");
                etLocation4.setTag(0);
                if (etLocation4 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation4).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                hideBottomSheet();
            }
        });
        showBottomSheetDialog(title, adapter2, false, null, false);

    }
    protected void showLocation3Sheet(final String title, final int location2Id, final List<Location3> list, final EditText etLocation1, final EditText etLocation2, final EditText etLocation3, final EditText etLocation4, final Object object) {
        // Picking level 3 keeps levels 1 and 2 and resets level 4.
        List<Location3> location3List = list;
        if (location3List == null)
            location3List = DatabaseManager.getInstance(this).getReadManager().getLocation3List(location2Id);

        if (location3List.size() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
            return;
        }

        AdapterLocation3 adapter3 = new AdapterLocation3(this, location3List);

        adapter3.setListener(new RecyclerViewListener<AdapterLocation3.ViewHolder, Location3>() {
            @Override
            public void onItemClick(int position, View view, AdapterLocation3.ViewHolder holder, Location3 location1) {
                final int locationId = location1.getLocationId();
                String name = location1.getLocationLevel3Name();
                if (name == null || name.trim().isEmpty())
                    name = "";

                if (object != null) {
                    if (object instanceof GenerateAsset) {
                        ((GenerateAsset) object).setLocation3Id(locationId);
                        ((GenerateAsset) object).setLocation3Text(name);
                        ((GenerateAsset) object).setLocation4Id(0);
                        ((GenerateAsset) object).setLocation4Text("");
                    } else if (object instanceof GenerateAssetMultiple) {
                        ((GenerateAssetMultiple) object).setLocation3Id(locationId);
                        ((GenerateAssetMultiple) object).setLocation3Text(name);
                        ((GenerateAssetMultiple) object).setLocation4Id(0);
                        ((GenerateAssetMultiple) object).setLocation4Text("");
                    }
                }

                if (etLocation1 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation1).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                if (etLocation2 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation2).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                etLocation3.setText(name);
                etLocation3.setTag(locationId);
                if (etLocation3 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation3).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                etLocation3.setError(null);

                etLocation4.setText("");
                etLocation4.setTag(0);
                if (etLocation4 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation4).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                hideBottomSheet();
            }
        });
        showBottomSheetDialog(title, adapter3, false, null, false);

    }
    protected void showLocation4Sheet(final String title, final int location3Id, final List<Location4> list, final EditText etLocation1, final EditText etLocation2, final EditText etLocation3, final EditText etLocation4, final Object object) {
        // Picking level 4 fills only the last field and resets nothing.
        List<Location4> location4List = list;
        if (location4List == null)
            location4List = DatabaseManager.getInstance(this).getReadManager().getLocation4List(location3Id);

        if (location4List.size() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
            return;
        }

        AdapterLocation4 adapter4 = new AdapterLocation4(this, location4List);

        adapter4.setListener(new RecyclerViewListener<AdapterLocation4.ViewHolder, Location4>() {
            @Override
            public void onItemClick(int position, View view, AdapterLocation4.ViewHolder holder, Location4 location1) {

                final int locationId = location1.getLocationId();
                String name = location1.getLocationLevel4Name();
                if (name == null || name.trim().isEmpty())
                    name = "";

                if (object != null) {
                    if (object instanceof GenerateAsset) {
                        ((GenerateAsset) object).setLocation4Id(locationId);
                        ((GenerateAsset) object).setLocation4Text(name);
                    } else if (object instanceof GenerateAssetMultiple) {
                        ((GenerateAssetMultiple) object).setLocation4Id(locationId);
                        ((GenerateAssetMultiple) object).setLocation4Text(name);
                    }
                }

                if (etLocation1 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation1).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                if (etLocation2 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation2).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                if (etLocation3 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation3).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                etLocation4.setText(name);
                etLocation4.setTag(locationId);
                if (etLocation4 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation4).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                etLocation4.setError(null);

                hideBottomSheet();
            }
        });
        showBottomSheetDialog(title, adapter4, false, null, false);

    }
    public void showMessageAndFinish(String message) {
        // Shows the message in a non-cancelable progress dialog, then after 2000 milliseconds
        // hides it and finishes the activity. If a progress dialog is already showing, that dialog
        // and its message stay instead.
        Log.e("TAG", "showProgressDialog");
        showProgressDialog(message, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("TAG", "hideProgressDialog");
                hideProgressDialog();
                Log.e("TAG", "finish");
                finish();
            }
        }, 2000);
    }

    /***********************************************************************************************************************************************************
     * Image Uri to Compressed file
     *********************************************************************************************************************/
    protected Uri getCompressedImageUri(Uri uri) {
        // Decodes the file at the URI's path, resizes it through ImageUtils to DESIRED_MAX_SIZE
        // and writes a JPEG at quality 45 into the app's file root, returning its file URI.
        // Returns null when decoding fails, the bitmap is empty, or an IOException occurs.
        try {

            File srcFile = new File(uri.getPath());

            //Get the Bitmap
            BitmapFactory.Options om = new BitmapFactory.Options();
            om.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bm = BitmapFactory.decodeFile(srcFile.getPath(), om);
            if (bm == null) {
                return null;
            }
            if (bm.getWidth() == 0 && bm.getHeight() == 0) {
                return null;
            }

            //Resize
            Bitmap bitmap = ImageUtils.resize(bm, DESIRED_MAX_SIZE);

            OutputStream outStream;
            // The name is the day, month abbreviation, two-digit year and time down to
            // milliseconds, so two saves in the same millisecond share a name and the older file
            // is deleted first.
            File file = new File(FileUtils.getRoot(this), new SimpleDateFormat("ddMMMyyHHmmssSSS", Locale.US).format(new Date()) + ".jpeg");
            if (file.exists()) {
                file.delete();
            }
            File dir = file.getParentFile();
            dir.mkdirs();
            file.createNewFile();
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 45, outStream);
            outStream.close();
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void addNewAttachment(Uri uri, RealmObject realmObject, AdapterAttachments adapterAttachments) {
        // A null uri is ignored; otherwise the path becomes a File and follows the file overload.
        if (uri == null)
            return;

        addNewAttachment(new File(uri.getPath()), realmObject, adapterAttachments);
    }
    protected void addNewAttachment(Attachment attachmentCloud, String thumbUrl, RealmObject realmObject, AdapterAttachments adapterAttachments) {
        // Copies a cloud attachment as a new local one: id 0, its names, extension and size, and
        // thumbUrl as its URL. A null or invalid source is ignored.
        if (attachmentCloud == null || !attachmentCloud.isValid())
            return;

        Attachment attachment = new Attachment();
        attachment.setAttachmentId(0);
        attachment.setAttachmentName(Objects.requireNonNull(attachmentCloud).getAttachmentName());
        attachment.setAttachmentAzureName(attachmentCloud.getAttachmentAzureName());
        attachment.setAttachmentUrl(thumbUrl);
        attachment.setFileExtension(attachmentCloud.getFileExtension());
        attachment.setFileSize(attachmentCloud.getFileSize());

        addNewAttachment(attachment, realmObject, adapterAttachments);
    }

    protected void addNewAttachment(File file, RealmObject realmObject, AdapterAttachments adapterAttachments) {
        // Builds an attachment from a local file with id 0, using the file name for both names.
        // While an instruction sheet is picking, the attachment goes to the selected sub
        // instruction instead of the entity.
        if (file == null)
            return;
        Attachment attachment = new Attachment();
        attachment.setAttachmentId(0);
        attachment.setAttachmentName(file.getName());
        attachment.setAttachmentAzureName(file.getName());
        attachment.setAttachmentUrl(file.getAbsolutePath());
        attachment.setFileExtension(FileUtils.getFileType(file.getName()));
        attachment.setFileSize(FileUtils.getFileSize(file));

        if (Constants.isInstructionAttachment)
            addNewAttachmentToInstruction(attachment);

        else
            addNewAttachment(attachment, realmObject, adapterAttachments);
    }

    protected void addNewAttachment(Attachment attachment, RealmObject objectDetail, AdapterAttachments mAdapterAttachments) {
        // Appends to the attachment list of whichever supported detail type is passed and
        // refreshes the adapter from that list; any other type is ignored.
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
        // Treats the request as granted only for codes 0 or 1 with at least one result and every
        // result granted. Only code 1, the code askPermissions uses, reopens the single-mode
        // attachment chooser.
        boolean isGranted = (requestCode == 0 || requestCode == 1) && grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
        }
        if (isGranted) {
            if (requestCode == 1) {
                addNewAttachment(mContext, false);
            }
        }
    }

    protected void getSpareParts(int workOrderId, int inventoryLocationId, APIController.OnServerResponseListener<List<WorkOrderSparePart>> listener) {
        // Nothing is requested for inventory location 0 or less, and the listener is not called in
        // that case.
        if (inventoryLocationId > 0) {
            Aladdin.getInstance().getApiController().getInventoryController().getAssetSpareParts(this, workOrderId, inventoryLocationId, listener);
        }
    }

    protected void getSpareParts(String searchTerm, int page, APIController.OnServerResponseListener<List<WorkOrderSparePart>> listener) {
        // A blank search term sends nothing and the listener isn't called; the term is trimmed
        // before sending.
        if (!searchTerm.trim().isEmpty()) {
            Aladdin.getInstance().getApiController().getInventoryController().searchSpareParts(this, user.getCompanyId(), searchTerm.trim(), page, listener);
        }
    }

    protected void setPastWorkOrder(boolean isPast) {
        isPastWO = isPast;
    }

    protected boolean isPastWorkOrder() {
        return isPastWO;
    }

    protected void populateSpareParts(List<WorkOrderSparePart> sparePartList, LinearLayout parentView, Permission permission) {
        // Rebuilds every spare part row from scratch each time, so removing one part rebuilds the
        // whole list. Each row shows a thumbnail, stock and reserve, estimated and actual
        // quantities, a source spinner and a remove button, and quantity edits write straight back
        // to the spare part objects.
        if (parentView != null) {
            parentView.removeAllViews();
        }
        if (sparePartList != null && sparePartList.size() > 0 && parentView != null) {
            for (WorkOrderSparePart sparePart : sparePartList) {
                View rowView = LayoutInflater.from(this).inflate(R.layout.item_work_order_spare_part, null);
                Constants.setCardBorderColor(this, rowView.findViewById(R.id.rlBackground));
                // Only the first attachment is shown. A cached image is displayed at once;
                // otherwise it is downloaded and shown, or a generic file icon is loaded when the
                // download reports false or fails.
                if (sparePart.getAttachments() != null && sparePart.getAttachments().size() > 0) {
                    Attachment attachment = sparePart.getAttachments().get(0);
                    ((RelativeLayout) rowView.findViewById(R.id.rlImage)).setVisibility(View.VISIBLE);
                    if (attachment != null && attachment.getAttachmentAzureName() != null) {
                        fileName = attachment.getAttachmentAzureName();
                        fileType = FileUtils.getFileType(attachment.getAttachmentName());
                        if (FileUtils.attachmentExists(this, containerType, attachment.getAttachmentId(), fileName)) {
                            // Image detection accepts an image MIME type or a .jpg, .jpeg or .png
                            // name; other cached files leave the thumbnail empty.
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
                            // The part comes from the view's tag set while the row was built.
                            WorkOrderSparePart sparePart = (WorkOrderSparePart) view.getTag();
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
                // Quantities use two decimals with US digits, so 3 shows as "3.00"; estimated and
                // actual quantities of 0 or less show as empty fields.
                rowView.findViewById(R.id.value_spare_part_estimated_quantity).setEnabled(true);
                ((EditText) rowView.findViewById(R.id.value_spare_part_estimated_quantity)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                        // Each change parses the field; text that isn't a number, including an
                        // empty field, stores 0, so clearing the field zeroes the quantity.
                        try {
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
                // Issuance users can't edit the actual quantity here; the block below then sets
                // the final states for each case.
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
                // Past work orders show only the actual quantity, issuance users only the
                // estimated one, and everyone else sees both with only the actual one editable.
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
                // Each row gets its own copy of the inventory source parameters.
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
                        // A source whose name contains both "in" and "house", such as "In House",
                        // copies the part's cost back into the field and locks it; other sources
                        // unlock the field.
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
                // The cost starts locked; selecting the stored source below may run onItemSelected
                // and unlock it for other sources.
                rowView.findViewById(R.id.value_spare_part_item_cost).setEnabled(false);
                // Matches the stored source id; with no match the spinner stays on its first item,
                // which onItemSelected may then write into the part.
                for (Parameter parameter : parameterList) {
                    if (parameter.getId() == sparePart.getSourceId()) {
                        ((Spinner) rowView.findViewById(R.id.value_spare_part_source)).setSelection(parameterList.indexOf(parameter));
                        break;
                    }
                }
                // Cost and source appear only with contract management; INVISIBLE keeps their
                // space in the row.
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
                        // Removal works with no permission object or one with modify set; a
                        // permission without modify ignores the tap.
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

    protected FragmentManager getActivityFragmentManager() {
        return getSupportFragmentManager();
    }

    protected void showFragment(Fragment fragment, int containerId) {
        showFragment(fragment, null, containerId);
    }

    protected void showFragment(Fragment fragment, String title, int containerId) {
        // A title is merged into the fragment's arguments along with a from_main_activity flag.
        // The fragment replaces the container's content under its class name and goes on the back
        // stack; a failure is printed and ignored.
        if (fragment != null) {
            try {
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
        // From Android 13 the check is media images plus camera; earlier versions need external
        // storage read and write plus camera.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? PermissionUtils.hasPermission(this, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA) : PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    protected void askPermissions(Activity context) {
        // Both branches use request code 1, the code handleAttachmentPermissions reacts to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.requestPermission(context, 1, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        } else {
            PermissionUtils.requestPermission(context, 1, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    private void setAttachedImage(Uri imageUri) {
        // Notifies the current listener once and then clears it.
        if (getAttachmentsListener() != null) {
            getAttachmentsListener().imageAttached();
        }
        setAttachmentsListener(null);
    }

	protected void handleAttachmentItemClick(
			RealmObject rlmObject, View view, Attachment attachment, String entityType, int entityId,
			AdapterAttachments adapterAttachments, List<String> listAttachmentsToDeleteAzure, List<Integer> listAttachmentsToDeleteIds) {
		// Thumbnail taps open the attachment; delete-icon taps remove it. An id of 0 means local
		// only, opened by its URL path; otherwise it is opened from the downloaded copy under
		// entityType and entityId using the stored name.
		int attachmentId = attachment.getAttachmentId();
		String mimeType = FileUtils.getFileType(attachment.getAttachmentName());
		String attachmentAzureName = attachment.getAttachmentAzureName();
		// For local attachments the URL is the file's absolute path, as set by
		// addNewAttachment(File).
		String attachmentName = attachment.getAttachmentUrl();
		if (view instanceof SimpleDraweeView) {

			// ATTACHMENT STORED ONLY LOCALLY
			if (attachmentId == 0) {

				// IMAGE TYPE
				if (mimeType.contains("image") || attachmentAzureName.toLowerCase().trim().endsWith(".jpg")
						|| attachmentAzureName.toLowerCase().trim().endsWith(".jpeg") || attachmentAzureName.toLowerCase().trim().endsWith(".png")) {
					openImageFullScreen((SimpleDraweeView) view, entityType, 0, attachmentName);

					// OTHER TYPE
				}else {
					openAttachmentIntent(entityType, 0, attachmentName, mimeType);
				}

				// ATTACHMENT IS ALREADY ADDED TO THE SERVER
			} else {

				// IMAGE TYPE
				if (mimeType.contains("image") || attachmentAzureName.toLowerCase().trim().endsWith(".jpg")
						|| attachmentAzureName.toLowerCase().trim().endsWith(".jpeg") || attachmentAzureName.toLowerCase().trim().endsWith(".png")) {
					openImageFullScreen((SimpleDraweeView) view, entityType, entityId, attachmentAzureName);

					// OTHER TYPE
				} else {
					openAttachmentIntent(entityType, entityId, attachmentAzureName, mimeType);
				}
			}
		} else if (view instanceof ImageView) {
			// Deletion finds the entry by both id and stored name, deletes the local file, queues
			// uploaded ones (id not 0) for server deletion without duplicates, removes it from the
			// entity and refreshes the adapter. No match returns with nothing changed.
			if (view.getId() == R.id.delete) {

				// DELETE LOCAL ATTACHMENT
				if (rlmObject instanceof WorkRequestDetail) {
					WorkRequestDetail workRequestDetail = ((WorkRequestDetail) rlmObject);
					Attachment localAttachmentToDelete = null;
					for (Attachment attachmentToDelete : workRequestDetail.getAttachments()) {
						if (attachmentToDelete.getAttachmentId() == attachmentId && attachmentToDelete.getAttachmentAzureName().contentEquals(attachmentAzureName)) {
							localAttachmentToDelete = attachmentToDelete;
							break;
						}
					}
					if (localAttachmentToDelete == null) return;
					// DELETE LOCALLY
					FileUtils.deleteFile(this, entityType, entityId, attachmentAzureName);

					// ATTACHMENT FILE EXISTS ON SERVER
					if (attachmentId != 0) {

						// ADD AZURE ATTACHMENT NAME TO DELETE
						if (!listAttachmentsToDeleteAzure.contains(localAttachmentToDelete.getAttachmentAzureName())) {
							listAttachmentsToDeleteAzure.add(localAttachmentToDelete.getAttachmentAzureName());
						}

						// ADD ATTACHMENT ID TO DELETE
						if (!listAttachmentsToDeleteIds.contains(localAttachmentToDelete.getAttachmentId())) {
							listAttachmentsToDeleteIds.add(localAttachmentToDelete.getAttachmentId());
						}
					}

					// DELETE FROM ENTITY ATTACHMENT LIST
					workRequestDetail.getAttachments().remove(localAttachmentToDelete);

					// NOTIFY ITEM REMOVED
					if (adapterAttachments != null) {
						adapterAttachments.setAttachmentList(((WorkRequestDetail) rlmObject).getAttachments());
						adapterAttachments.notifyDataSetChanged();
					}
				} else if (rlmObject instanceof WorkOrderDetail) {
					WorkOrderDetail workOrderDetail = ((WorkOrderDetail) rlmObject);
					Attachment localAttachmentToDelete = null;
					for (Attachment attachmentToDelete : workOrderDetail.getAttachments()) {
						if (attachmentToDelete.getAttachmentId() == attachmentId && attachmentToDelete.getAttachmentAzureName().contentEquals(attachmentAzureName)) {
							localAttachmentToDelete = attachmentToDelete;
							break;
						}
					}
					if (localAttachmentToDelete == null) return;
					// DELETE LOCALLY
					FileUtils.deleteFile(this, entityType, entityId, attachmentAzureName);

					// ATTACHMENT FILE EXISTS ON SERVER
					if (attachmentId != 0) {

						// ADD AZURE ATTACHMENT NAME TO DELETE
						if (!listAttachmentsToDeleteAzure.contains(localAttachmentToDelete.getAttachmentAzureName())) {
							listAttachmentsToDeleteAzure.add(localAttachmentToDelete.getAttachmentAzureName());
						}

						// ADD ATTACHMENT ID TO DELETE
						if (!listAttachmentsToDeleteIds.contains(localAttachmentToDelete.getAttachmentId())) {
							listAttachmentsToDeleteIds.add(localAttachmentToDelete.getAttachmentId());
						}
					}

					// DELETE FROM ENTITY ATTACHMENT LIST
					workOrderDetail.getAttachments().remove(localAttachmentToDelete);

					// NOTIFY ITEM REMOVED
					if (adapterAttachments != null) {
						adapterAttachments.setAttachmentList(((WorkOrderDetail) rlmObject).getAttachments());
						adapterAttachments.notifyDataSetChanged();
					}
				} else if (rlmObject instanceof AssetInformation) {
					// For asset information only the stored name is queued; the id list isn't
					// touched.
					AssetInformation assetInformation = ((AssetInformation) rlmObject);
					Attachment localAttachmentToDelete = null;
					for (Attachment attachmentToDelete : assetInformation.getAttachments()) {
						if (attachmentToDelete.getAttachmentId() == attachmentId && attachmentToDelete.getAttachmentAzureName().contentEquals(attachmentAzureName)) {
							localAttachmentToDelete = attachmentToDelete;
							break;
						}
					}
					if (localAttachmentToDelete == null) return;

					// DELETE LOCALLY
					FileUtils.deleteFile(this, entityType, entityId, attachmentAzureName);

					// ATTACHMENT FILE EXISTS ON SERVER
					if (attachmentId != 0) {

						// ADD AZURE ATTACHMENT NAME TO DELETE
						if (!listAttachmentsToDeleteAzure.contains(localAttachmentToDelete.getAttachmentAzureName())) {
							listAttachmentsToDeleteAzure.add(localAttachmentToDelete.getAttachmentAzureName());
						}
					}

					// DELETE FROM ENTITY ATTACHMENT LIST
					assetInformation.getAttachments().remove(localAttachmentToDelete);

					// NOTIFY ITEM REMOVED
					if (adapterAttachments != null) {
						adapterAttachments.setAttachmentList(((AssetInformation) rlmObject).getAttachments());
						adapterAttachments.notifyDataSetChanged();
					}
				}
			}
		}
	}

	protected void openAttachment(String entityType, int entityId, String attachmentName, String mimeType) {
		// Images open full screen without a shared element transition; other types go to an
		// external viewer.
		if (mimeType.toLowerCase().contains("image")) {
			openImageFullScreen(null, entityType, entityId, attachmentName);
		} else {
			openAttachmentIntent(entityType, entityId, attachmentName, mimeType);
		}
	}

	protected void openImageFullScreen(SimpleDraweeView simpleDraweeView, String entityType, int entityId, String attachmentName) {
		HashMap<String, Object> extras = new HashMap<>();
		extras.put("extra_attachment_type", entityType);
		extras.put("extra_attachment_id", entityId);
		extras.put("extra_attachment_file_name", attachmentName);

		// With a thumbnail view the image animates from it as a shared element; without one a
		// plain start is used.
		if (simpleDraweeView != null) {
			Pair<View, String> viewPair = Pair.create((View) simpleDraweeView, getString(R.string.attachment_image_transition));
			startMyActivityWithTransition(ActivityImageFullScreen.class, extras, viewPair);
		} else {
			startMyActivity(ActivityImageFullScreen.class, extras);
		}
	}

	protected void openAttachmentIntent(String entityType, int entityId, String attachmentName, String mimeType) {
		// Entity id 0 means attachmentName is a local path; otherwise the file is resolved under
		// entityType and entityId. The file is shared through this app's FileProvider with read
		// permission; when no app can open it, a toast is shown.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri fileUri;

			// LOCAL ATTACHMENT
			if (entityId == 0) {
				// The authority is the package name plus ".provider", which has to match the
				// provider declared in the manifest.
				fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(attachmentName));

				if (mimeType == null) {
					intent.setData(fileUri);
				} else {
					intent.setDataAndType(fileUri, mimeType);
				}

				// REMOTE ATTACHMENT
			} else {
				fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider",
						FileUtils.getAttachmentFile(this, entityType, entityId, attachmentName));
				if (mimeType == null) {
					intent.setData(fileUri);
				} else {
					intent.setDataAndType(fileUri, mimeType);
				}
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AppUtils.showToast(this, getString(R.string.unable_to_open_attachment));
		}
	}

	protected void startMyActivity(Class<?> mClass) {
		startActivity(new Intent(this, mClass));
	}

	protected void startMyActivity(Class<?> mClass, HashMap<String, Object> extras) {
		Intent intent = new Intent(this, mClass);
		// Extras are copied into the intent by AppUtils.parseIntentExtras.
		AppUtils.parseIntentExtras(intent, extras);

		startActivity(intent);
	}

	protected void startMyActivity(Class<?> mClass, boolean clearTop) {
		Intent intent = new Intent(this, mClass);
		// clearTop clears the whole task and starts the target as its new root.
		if (clearTop) {
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}

		startActivity(intent);
	}

	protected void startMyActivity(Class<?> mClass, HashMap<String, Object> extras, boolean clearTop) {
		Intent intent = new Intent(this, mClass);
		AppUtils.parseIntentExtras(intent, extras);

		if (clearTop) {
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}

		startActivity(intent);
	}

	protected void startMyActivityWithTransition(Class<?> mClass, Pair<View, String>... sharedElements) {
		Intent intent = new Intent(this, mClass);

		// Shared element transitions need Lollipop or later; older devices start the screen
		// without them.
		if (Utils.isAboveMinSDK(Build.VERSION_CODES.LOLLIPOP)) {
			ActivityCompat.startActivity(this, intent,
					ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedElements).toBundle());
		} else {
			startActivity(intent);
		}
	}

	protected void startMyActivityWithTransition(Class<?> mClass, HashMap<String, Object> extras, Pair<View, String>... sharedElements) {
		Intent intent = new Intent(this, mClass);
		AppUtils.parseIntentExtras(intent, extras);

		if (Utils.isAboveMinSDK(Build.VERSION_CODES.LOLLIPOP)) {
			ActivityCompat.startActivity(this, intent,
					ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedElements).toBundle());
		} else {
			startActivity(intent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow behaves like the back button.
		switch (item.getItemId()) {

			// BACK SCREEN
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@SuppressWarnings("all")
	public void sendAnalyticsHit(String screenTag) {
		// Counts a screen visit under the installation name and the tenant name of the user's
		// company; any exception, including a missing user or tenant, is printed and dropped.
		try {
			String user_role = "";
			String username = "";
			if (user != null && user.isValid()) {
				user_role = user.getUserRole();
				username = user.getUserName();
			}

			FirebaseDatabaseUtils.addScreenCount(PreferencesMobileConfig.getInstance(this).getInstallationName(),
					DatabaseManager.getInstance(this).getReadManager().getTenant(user.getCompanyId()).getTenantName(), screenTag, user_role, username, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		// Reloads the user on every resume and, for a valid user, sets analytics identity
		// properties and crash report keys, then logs the screen's class name.
		super.onResume();
		loadUser();
		//
		// FIREBASE ANALYTICS
		//
		if (user != null && user.isValid()) {
			FirebaseAnalytics.getInstance(this).setUserId(user.getUserName()); // username
			FirebaseAnalytics.getInstance(this).setUserProperty("clientId", PreferencesMobileConfig.getInstance(this).getInstallationName());
			FirebaseAnalytics.getInstance(this).setUserProperty("username", user.getUserName());
			FirebaseAnalytics.getInstance(this).setUserProperty("userFullName", user.getFullName());
		}

		//
		// FIREBASE CRASHLYTICS
		//
		if (user != null && user.isValid()) {
			FirebaseCrashlytics.getInstance().setCustomKey("UrlPrefix", PreferencesMobileConfig.getInstance(this).getUrlPrefix());
			FirebaseCrashlytics.getInstance().setCustomKey("email",
					user.getEmail() == null || user.getEmail().equalsIgnoreCase("null") ? "" : user.getEmail());
			FirebaseCrashlytics.getInstance().setCustomKey("username",
					String.valueOf(user.getUserId()) + " - " + (user.getFullName() == null
							|| user.getFullName().equalsIgnoreCase("null") ? "" : user.getFullName()));
			CrashlyticsLogger.logEvent(this, user, getClass().getSimpleName(), user.getEmail() + " - " + user.getCompanyId());
		}
	}

	protected void openImagePicker(int requestCode, AttachmentsListener attachmentsListener) {
	}

	protected void startAssetDetailsActivity(Asset asset) {
		// Uses the same extras as the asset route in the search results.
		HashMap<String, Object> extras = new HashMap<>();
		extras.put("extra_asset_id", asset.getAssetId());
		extras.put("extra_asset_name", asset.getAssetName());
		extras.put("extra_asset_number", asset.getAssetNumber());
		startMyActivity(ActivityManagerAssetDetails.class, extras);
	}

	protected HashMap<Integer, String> getSelectionMap(Object specSelectionMapExtra) {
		// Parses a comma-separated id string into a map from asset id to its parent id, skipping
		// ids with no stored asset; for example "4, 9" with only asset 4 stored gives one entry
		// for 4. Non-string or empty input gives an empty map.
		HashMap<Integer, String> preSelectionMap = new HashMap<>();
		if (specSelectionMapExtra instanceof String && !TextUtils.isEmpty((String) specSelectionMapExtra)) {
			String[] assetsIdsArray = ((String) specSelectionMapExtra).split(",");
			for (String assetId : assetsIdsArray) {
				Asset asset = DatabaseManager.getInstance(this).getReadManager().getAssetById(Integer.parseInt(assetId.trim()));
				if (asset != null) {
					String parentLocationId = asset.getParentId();
					preSelectionMap.put(Integer.parseInt(assetId.trim()), parentLocationId);
				}
			}
		}

		return preSelectionMap;
	}

	protected void pickLocationActivity(Activity activity, Double specLatitudeSelected, Double specLongitudeSelected, boolean withInitialLocationPin) {
		// The result comes back to the given activity's onActivityResult under
		// PICK_LOCATION_MAP_REQUEST_CODE.
		activity.startActivityForResult(PickLocationOnMapActivity.getPickLocationOnMapIntent(this, specLatitudeSelected, specLongitudeSelected, withInitialLocationPin), Constants.PICK_LOCATION_MAP_REQUEST_CODE);
	}

	protected SpannableString getOptionsMenuButtonSpannable(String save, boolean colorfulMenuIcon) {
		// Colours the whole label either white or the white_half_transparent colour, depending on
		// colorfulMenuIcon.
		SpannableString s = new SpannableString(save);
		s.setSpan(new ForegroundColorSpan(colorfulMenuIcon ? Color.WHITE : getResources().getColor(R.color.white_half_transparent)), 0, s.length(), 0);
		return s;
	}
}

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

/**
 * Base for the app's screens. It applies the saved language, loads the current user, configuration
 * and permissions, and drives the toolbar search and result routing that subclasses share.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, LoadMoreListener {

    private final String TAG = BaseActivity.class.getSimpleName();

    protected Toolbar toolbar;
    protected boolean firstRun = true;
    protected List<Permission> permissions;
    protected User user;
    protected int navigationMenuSelection;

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
    private int searchPage;
    private ProgressDialog progressDialog;
    private Configuration configuration;

    private Activity mContext;
    private AttachmentsListener attachmentsListener;
    private FirebaseAnalytics firebaseAnalytics;

    private AdapterSubInstructions adapterSubInstructions;
    private SubInstruction subInstructionSel;
    private int subInsPos;
    private final int SEARCH_ANIMATION_DURATION = 300;

    private final int DESIRED_MAX_SIZE = 720;
    String fileName = "";
    String fileType = "";
    String containerType = "sparepart-attachment";
    List<String> deletedFileNames = new ArrayList<>();
    List<Integer> deletedFileIds = new ArrayList<>();

    private BottomSheetDialog bottomSheetDialog;

    public LocationUpdateService mService = null;

    public boolean isGPSEnable;

    private boolean isPastWO;

    @Override
    protected void attachBaseContext(Context newBase) {
        Log.e("RTL", Utils.isRTLLayout(newBase) + "");
        // Wrapping happens here, before onCreate, so every resource lookup and inflation in the
        // activity uses the language saved in Preferences, not the device language.
        super.attachBaseContext(LanguageHelperConfig.wrapper(newBase, Preferences.getInstance(newBase).getLangCode()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The user is loaded before the Crashlytics block below, which reads it, and before
        // initSearch, which only wires search for a valid user.
        getUser();
        initConfiguration();
        getPermissions();

        if(user != null && user.isValid()) {
            FirebaseCrashlytics.getInstance().setCustomKey("UrlPrefix", PreferencesMobileConfig.getInstance(this).getUrlPrefix());
            // A stored text "null" in any letter case counts as absent, so the key is set to an
            // empty string instead of the word.
            FirebaseCrashlytics.getInstance().setCustomKey("email", user.getEmail() != null && !user.getEmail().equalsIgnoreCase("null") ? user.getEmail() : "");
            FirebaseCrashlytics.getInstance().setCustomKey("username", user.getUserId() + " - " + (user.getFullName() != null && !user.getFullName().equalsIgnoreCase("null") ? user.getFullName() : ""));
        }

        setStatusBarColor();

        boolean isPastWO = false;
        // Only the two past-work-order screens switch this flag on. Every other subclass reports
        // false.
        if ((this instanceof ActivityManagerPastWorkOrderCreate) || (this instanceof ActivityManagerPastWorkOrderEdit)) {
            isPastWO = true;
        }

        setPastWorkOrder(isPastWO);
    }

    /**
     * Shows a greeting dialog at most once per day. Whether it was shown is kept in Preferences
     * under the date text as the key.
     */
    protected void showGreetings() {
        int currentDay = Calendar.getInstance().get(Calendar.DATE);
        // Calendar.MONTH is zero-based, so 1 is added to get the calendar month used in the key.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Locale.US keeps the digits ASCII whatever the app language is, so the same day always
        // maps to the same preference key. Day and month are not zero-padded.
        String date = String.format(Locale.US, "%d - %d - %d", currentDay, currentMonth, currentYear);

        int dialogId = -1;
        boolean shouldExecute = false;
        // check if there is any greeting to show today
        if ((currentDay == 31 && currentMonth == 12 && currentYear == 2018)
                || (currentDay == 1 && currentMonth == 1 && currentYear == 2019)
                || (currentDay == 2 && currentMonth == 1 && currentYear == 2019)) {
            // Only the listed days set a layout. On any other day shouldExecute stays false and
            // nothing is shown.
            dialogId = R.layout.dialog_new_year;
            // check if the dialog was not already shown today
            boolean showed = Preferences.getInstance(this).getBoolean(date);
            shouldExecute = !showed;
        }

        // if we can show the dialog today
        if (shouldExecute) {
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
                // Any failure to inflate or show the dialog is logged and swallowed, so the screen
                // keeps loading.
                t.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the menu has no notification item, the item has no action view, or that
     * view has no badge.
     */
    protected void setNotificationBadge(NavigationView navigationView) {
        final MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_notification);
        if (menuItem != null) {
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                TextView badge = actionView.findViewById(R.id.notification_badge);
                if (badge != null) {
                    final int unReadNotifications = DatabaseManager.getInstance(BaseActivity.this)
                            .getReadManager().getUnreadNotificationCount();
                    // Counts above 99 are capped. For example, 150 shows "99+" and 7 shows "7". A
                    // count of 0 hides the badge.
                    badge.setText(unReadNotifications > 99 ? "99+" : "" + unReadNotifications);
                    badge.setVisibility(unReadNotifications > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Must run after the layout holding these views is set. Listeners and the type list are
     * attached only for a valid user, so without one the search icon does nothing.
     */
    protected void initSearch() {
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
        // Needs initSearch to have run first, or searchParent is still null.
        return searchParent.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the search types from the role. A role containing "crew" gets four fixed types. Every
     * other role gets seven, minus each type whose permission exists and denies view. A permission
     * that is missing keeps its type.
     */
    private void setupSearch() {
        menuItemSearch.setOnClickListener(this);
        closeSearch.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        actionSearch.setOnClickListener(this);

        final List<String> data = new ArrayList<>();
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
            Permission p= getPermission("WorkOrderTab");
            if(p!=null && !p.isView()){
                // Entries are removed by their display text, so the labels must stay distinct or
                // the wrong entry could go.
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
                // The closed spinner shows "search in" plus the type, with the type underlined.
                // The open list shows only the plain type name.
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
        searchTypeAdapter.setDropDownViewResource(R.layout.spinner_simple_dropdown_item);

        searchType.setEnabled(true);
        searchType.setAdapter(searchTypeAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        searchResult.setLayoutManager(layoutManager);
        adapterSearchResult = new AdapterSearchResult(this, null, null);
        setAdapterSearchListener();
        searchResult.setAdapter(adapterSearchResult);
        searchResult.addItemDecoration(new SpaceItemDecoration(
                (int) getResources().getDimension(R.dimen.recycler_view_item_spacing),
                0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));
    }

    private void setAdapterSearchListener() {
        if (adapterSearchResult != null) {
            // Opens the detail screen for a tapped result, picked by the result's class and the
            // user's role.
            adapterSearchResult.setRecyclerViewListener(new RecyclerViewListener() {
                @Override
                public void onItemClick(
                        final int position, final View itemView, RecyclerView.ViewHolder viewHolder,
                        final Object object
                ) {
                    Class<?> target = null;
                    final HashMap<String, Object> params = new HashMap<>();
                    if (object instanceof WorkOrder) {
                        WorkOrder workOrder = (WorkOrder) object;
                        params.put("extra_work_order_id", workOrder.getWorkOrderId());
                        params.put("extra_work_order_number", workOrder.getWorkOrderNumber());
                    // Crew-admin and supervisor are matched exactly, ignoring case, and handled
                    // before the general "crew" check below.
                    if (Preferences.getInstance(BaseActivity.this).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")
                    || Preferences.getInstance(BaseActivity.this).getUserRole().toLowerCase().equalsIgnoreCase("supervisor")){
                   workOrder.getCreatedBy();
                   user.getUserId();
                   boolean isAllocated  = false;
                     if (workOrder.getPersonnelList() !=null) {
                        for (WorkOrderAllocatedPersonnel woll : workOrder.getPersonnelList()) {
                            if(woll.getUserId() == user.getUserId()){
                                isAllocated = true;
                                break;
                            }
                        }
                    }
                    // allocated personnel open the work order read-only unless the edit icon was tapped
                    if(itemView.getId() == R.id.imgEdit || !isAllocated ){
                        // Editable opens go to the past-work-order editor when the order is a past
                        // one. The read-only path always uses the crew-admin editor.
                        params.put("extra_work_order_editable", true);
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
                            target = ActivityManagerWorkOrderEdit.class;
                        }

                    } else if (object instanceof WorkRequest) {
                        WorkRequest workRequest = (WorkRequest) object;
                        params.put("extra_work_request_id", workRequest.getWorkRequestId());
                        // The request number travels under the work-order-number key, not under a
                        // work-request key.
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
                    // A result of any other class leaves target null, and the tap opens nothing.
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

    /**
     * Selects the given type, or the first type when the label is not in the list, where
     * getPosition returns -1, or when the lookup throws.
     */
    protected void showSearchView(String selectedSearch) {
        try {
            searchType.setSelection(searchTypeAdapter.getPosition(selectedSearch) >= 0 ? searchTypeAdapter.getPosition(selectedSearch) : 0, true);
        } catch (Exception e) {
            searchType.setSelection(0, true);
        }
        // The reveal circle starts at the centre of the search icon. Its final radius is the
        // larger toolbar side, enough to cover the toolbar from any start point. For example, a
        // 1080 by 168 toolbar gives 1080.
        int cx = menuItemSearch.getLeft() + (menuItemSearch.getWidth() / 2);
        int cy = menuItemSearch.getTop() + (menuItemSearch.getHeight() / 2);
        int radius = Math.max(toolbarContainer.getWidth(), toolbarContainer.getHeight());
        Animator revealAnimator = ViewAnimationUtils.createCircularReveal(searchParent, cx, cy, 0f, radius);
        if (revealAnimator != null) {
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The panel becomes visible only when the reveal starts, so it never flashes
                    // fully drawn before the animation.
                    searchParent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The keyboard opens only after the reveal ends, so it does not jump in over
                    // the animation.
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
        sendAnalyticsHit("Search");
    }
}

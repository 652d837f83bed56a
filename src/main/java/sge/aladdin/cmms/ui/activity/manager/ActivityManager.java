/*
 * Hosts the manager's main screen: a start-side navigation drawer whose items put one section
 * fragment at a time into R.id.container, and a toolbar whose title follows that choice. Tapping a
 * menu item only records the choice in navigationMenuSelection and closes the drawer; the fragment
 * swap happens in onDrawerClosed through actionOnDrawerClose, so selection, title and fragment are
 * all driven by that one shared field. Fragments report back through fragmentResumed, which
 * re-syncs the field and the checked item without swapping again. When the configuration enables
 * team location, a bound LocationUpdateService is asked for updates once GPS settings and location
 * permission allow it. A connectivity receiver, live between onResume and onPause, syncs crew
 * work-order updates for supervisors on reconnect.
 */
package sge.aladdin.cmms.ui.activity.manager;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;

import java.util.Locale;
import java.util.Objects;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.database.manager.offline.OfflineManagerCrewAdmin;
import sge.aladdin.cmms.services.LocationSettingsUtils;
import sge.aladdin.cmms.services.LocationUpdateService;
import sge.aladdin.cmms.ui.activity.ActivityLogin;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.fragment.FragmentChangeLog;
import sge.aladdin.cmms.ui.fragment.FragmentNotification;
import sge.aladdin.cmms.ui.fragment.FragmentProfile;
import sge.aladdin.cmms.ui.fragment.FragmentSettings;
import sge.aladdin.cmms.ui.fragment.crewadmin.FragmentCrewAdminWorkOrderRequest;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerAssets;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerDashboard2;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerDashboard3;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerInventory;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerPersonnel;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerReconciliation;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerScheduling;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerSchedulingParent;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerTransfer;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerWorkOrderRequest;
import sge.aladdin.cmms.ui.interfaces.FilterItemClickListener;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.Listeners;
import sge.aladdin.cmms.ui.views.widgets.autofittextview.AutofitTextView;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import sge.aladdin.cmms.utils.Utils;

/**
 * Acts as its own drawer item listener, toolbar click listener and FragmentListener, so every
 * fragment it shows is handed this activity as its callback target.
 */
public class ActivityManager extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, FragmentListener {

    private static final String TAG = "ActivityManager";


    private DrawerLayout drawerLayout;
    private ImageView drawerToggleStart;
    private View mainContent;

    private TextView toolbarTitle;

    private NavigationView navigationView;

    private FragmentListener fragmentListener;

    private ImageView menuItemFilter;
    /**
     * Set by the current fragment through setFilterMenuItemListener; while it is null the filter
     * icon is hidden and a filter tap does nothing.
     */
    private FilterItemClickListener onFilterMenuClickListener;
    private Activity mActivity;

    /**
     * True only between onServiceConnected and either onServiceDisconnected or onStop;
     * tryFetchingLocation checks mService itself rather than this flag.
     */
    private boolean mBound = false;
    private boolean mBindRequested = false;
    /**
     * Remembers the section showing when logout was tapped, so the logout case in
     * actionOnDrawerClose can put the selection and title back whether or not the user confirms.
     */
    private int menuSelectionBeforeLogout = 1;
    /**
     * Bound to the looper of the thread that creates the activity, the main thread, so the delayed
     * location retries run on the UI thread; requireNonNull fails construction if that thread had
     * no looper.
     */
    private Handler mHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));
    /**
     * Checks device location settings from onResume and reports the result through the status
     * callback built in onCreate.
     */
    LocationSettingsUtils locationSettingsUtils;

    /**
     * Used by the connectivity receiver to push pending crew work-order updates when a supervisor
     * comes back online.
     */
    OfflineManagerCrewAdmin offlineManagerCrewAdmin;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. mBindRequested tells onStop
     * whether there is a binding to release.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be LocationUpdateService.LocalBinder; any other binder type would
            // throw ClassCastException here.
            LocationUpdateService.LocalBinder binder = (LocationUpdateService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;

            // Location can become possible either here or in the settings callback, in either
            // order; since tryFetchingLocation needs both isGPSEnable and a non-null mService,
            // calling it from both places covers whichever happens last.
            tryFetchingLocation();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };

    /**
     * Does nothing while GPS is reported off. With GPS on, it requests location permission when
     * neither coarse nor fine is granted, with the answer arriving in onRequestPermissionsResult;
     * otherwise it starts updates if the service is already connected, and if not,
     * onServiceConnected calls this again later.
     */
    private void tryFetchingLocation() {
        if (isGPSEnable) {
            // Either coarse or fine being granted is enough to skip the request.
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LocationSettingsUtils.PERMISSION_REQUEST_LOCATION);
            } else if (mService != null) {
                mService.requestLocationUpdates();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);

        // Kept so the anonymous listeners and receivers can use the activity as Context and
        // permission target without qualifying this.
        mActivity = this;
        fragmentListener = this;
        offlineManagerCrewAdmin = new OfflineManagerCrewAdmin(this, new OfflineManagerCrewAdmin.onEventTrigger() {
            @Override
            public void uploadFinish() {
                Log.e(TAG, "uploadFinish: ");
            }

            @Override
            public void moveToNextLevel(int i, int max) {
                // Integer division: i = 3, max = 10 logs 0, and i = max logs 1; a max of 0 would
                // throw ArithmeticException.
                Log.e(TAG, "moveToNextLevel: " + (i / max));
            }
        });

        // Clears the stored location on every creation, so nothing read from Preferences before
        // the first new fix carries a position from earlier.
        Preferences.getInstance(this).setLocation(null);

        // Created here but registered only in onResume, and only when team location is enabled.
        myReceiverLocation = new MyReceiver();
        locationSettingsUtils = new LocationSettingsUtils(this, new LocationSettingsUtils.onLocationSettingsListener() {
            @Override
            public void status(boolean isEnable) {
                // Records the reported GPS state, then retries the location request 400 ms later
                // on mHandler; if the service is still unbound then, onServiceConnected makes the
                // request instead.
                isGPSEnable = isEnable;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryFetchingLocation();
                    }
                }, 400);
            }
        });

        // findViews must run before setUp, which attaches listeners to the views it looks up;
        // setUp also assigns navigationView, which the header loop below reads.
        findViews();
        setUp();

        // Walks every drawer header: the company name goes into an AutofitTextView with id user
        // only when a signed-in user exists, and Glide loads the app logo URL from the mobile
        // config into imgCompanyLogo when that view is present.
        for (int i = 0; i < navigationView.getHeaderCount(); i++) {
            if (navigationView.getHeaderView(i) != null) {
                View v = navigationView.getHeaderView(i);
                if (v.findViewById(R.id.user) != null && v.findViewById(R.id.user) instanceof AutofitTextView && user != null) {
                    ((AutofitTextView) v.findViewById(R.id.user)).setText(Preferences.getInstance(this).getCompanyName());
                }
                if (v.findViewById(R.id.imgCompanyLogo) != null && v.findViewById(R.id.imgCompanyLogo) instanceof ImageView) {
                    Glide.with(this).load(PreferencesMobileConfig.getInstance(this).getAppLogoUrl()).into((ImageView) v.findViewById(R.id.imgCompanyLogo));
                }
            }
        }

        // The fragment and title below follow navigationMenuSelection, which populateLeftDrawer
        // may already have moved past the dashboard.
        navigationView.getMenu().findItem(R.id.nav_dashboard).setChecked(true);

        initSearch();
        initFilterMenuItem();
        // Sets the title from the section populateLeftDrawer chose, before that section's fragment
        // is shown.
        setTitle();
        // Passing true makes the first fragment appear now, through the same path a drawer close
        // uses.
        actionOnDrawerClose(true);
        showGreetings();
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that no request is
        // made. The answer comes back under PERMISSION_REQUEST_NOTIFICATION in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                Constants.PERMISSION_REQUEST_NOTIFICATION);
            }
        }
    }

    /**
     * The action bar's own title is turned off because toolbarTitle carries it;
     * getSupportActionBar is dereferenced without a null check, so setToolbar must come first.
     */
    private void findViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        mainContent = findViewById(R.id.main_content);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerToggleStart = findViewById(R.id.drawer_toggle_start);
        toolbarTitle = findViewById(R.id.toolbar_title);
        menuItemFilter = findViewById(R.id.menu_item_filter);
    }

    private void setUp() {
        setUpDrawer();
        setUpToolbar();
    }

    /**
     * Registers the listener that drives the toggle icon, the title swap and the deferred fragment
     * change, then fills the drawers; populateLeftDrawer is where navigationView gets assigned.
     */
    private void setUpDrawer() {
        drawerLayout.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                        // Past the halfway mark the toolbar reads Menu with a back icon; at or
                        // below it setTitle restores the section title. For example, dragging from
                        // 0.4 to 0.6 flips to Menu, and back to 0.4 flips to the section title
                        // again.
                        if (slideOffset > 0.5f)//0.5 is Roughly half of the drawer is open
                        {
                            toolbarTitle.setText("Menu");
                            drawerToggleStart.setImageResource(R.drawable.sge_go_back);
                        } else {
                            setTitle();
                            drawerToggleStart.setImageResource(R.drawable.sge_navigation);
                        }
                    }

                    @Override
                    public void onDrawerOpened(@NonNull View drawerView) {
                        drawerToggleStart.setImageResource(R.drawable.sge_go_back);
                        if (drawerView == navigationView) {
                            // The notification badge is refreshed each time the navigation drawer
                            // finishes opening, and an open search view is closed at the same
                            // moment.
                            setNotificationBadge(navigationView);
                        }
                        if (isSearchVisible()) {
                            hideSearchView();
                        }
                    }

                    @Override
                    public void onDrawerClosed(@NonNull View drawerView) {
                        drawerToggleStart.setImageResource(R.drawable.sge_navigation);
                        drawerLayout.setScrimColor(Color.parseColor("#99000000"));
                        if (drawerView == navigationView) {
                            // This is where a menu choice takes effect: onNavigationItemSelected
                            // only records navigationMenuSelection and closes the drawer, and the
                            // fragment swap waits until the close finishes. A close without a new
                            // choice reshows the current section.
                            actionOnDrawerClose(true);
                        }
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }
                });
        populateLeftDrawer();
        populateRightDrawer();
    }

    private void populateRightDrawer() {

    }

    /**
     * Starts at the dashboard and, for each permission key in menu order, hides the item whose
     * view right is denied; a null Permission leaves the item visible. The default moves one step
     * down only when the item just hidden was the default. Example: DASH and WO-WO both denied
     * gives DASHBOARD to WORK_ORDER to SCHEDULING; WO-WO alone denied keeps DASHBOARD.
     */
    private void populateLeftDrawer() {
        navigationView = findViewById(R.id.nav_view);
        View header = navigationView.getHeaderView(0);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Default first screen; the checks below only move it forward along the menu order.
        navigationMenuSelection = Constants.NAVIGATION_MENU_DASHBOARD;

        Permission permission = getPermission("DASH");
        if (permission != null && !permission.isView()) {
            navigationView.getMenu().findItem(R.id.nav_dashboard).setVisible(false);
            // The next item is checked whenever this right is denied, while the selection moves
            // only if it pointed at the hidden item; fragmentResumed later sets both from the
            // fragment actually shown.
            navigationView.getMenu().findItem(R.id.nav_work_order).setChecked(true);
            navigationMenuSelection = Constants.NAVIGATION_MENU_WORK_ORDER;
        }

        permission = getPermission("WO-WO");
        if (permission != null && !permission.isView()) {
            navigationView.getMenu().findItem(R.id.nav_work_order).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_scheduling).setChecked(true);
            // Advances only when the previous step landed on WORK_ORDER, so an earlier section
            // that is still visible stays the default.
            navigationMenuSelection = navigationMenuSelection == Constants.NAVIGATION_MENU_WORK_ORDER ? Constants.NAVIGATION_MENU_SCHEDULING : navigationMenuSelection;
        }

        permission = getPermission("SCHD");
        if (permission != null && !permission.isView()) {
            navigationView.getMenu().findItem(R.id.nav_scheduling).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_personnel).setChecked(true);
            navigationMenuSelection = navigationMenuSelection == Constants.NAVIGATION_MENU_SCHEDULING ? Constants.NAVIGATION_MENU_PERSONNEL : navigationMenuSelection;
        }

        permission = getPermission("PER");
        if (permission != null && !permission.isView()) {
            navigationView.getMenu().findItem(R.id.nav_personnel).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_assets).setChecked(true);
            navigationMenuSelection = navigationMenuSelection == Constants.NAVIGATION_MENU_PERSONNEL ? Constants.NAVIGATION_MENU_ASSETS : navigationMenuSelection;
        }

        permission = getPermission("AST-LIST");
        if (permission != null && !permission.isView()) {
            navigationView.getMenu().findItem(R.id.nav_assets).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_transfer).setChecked(true);
            navigationMenuSelection = navigationMenuSelection == Constants.NAVIGATION_MENU_ASSETS ? Constants.NAVIGATION_MENU_TRANSFER : navigationMenuSelection;
        }

        permission = getPermission("AST-TRANS");
        if (permission != null && !permission.isView()) {
            navigationView.getMenu().findItem(R.id.nav_transfer).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_reconciliation).setChecked(true);
            navigationMenuSelection = navigationMenuSelection == Constants.NAVIGATION_MENU_TRANSFER ? Constants.NAVIGATION_MENU_RECONCILIATION : navigationMenuSelection;
        }

        permission = getPermission("AST-RECON");
        if (permission != null && !permission.isView()) {
            navigationView.getMenu().findItem(R.id.nav_reconciliation).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_inventory).setChecked(true);
            navigationMenuSelection = navigationMenuSelection == Constants.NAVIGATION_MENU_RECONCILIATION ? Constants.NAVIGATION_MENU_INVENTORY : navigationMenuSelection;
        }

        permission = getPermission("INV");
        if (permission != null && !permission.isView()) {
            navigationView.getMenu().findItem(R.id.nav_inventory).setVisible(false);
            // If the default has advanced all the way to inventory and inventory is hidden too,
            // the profile becomes the first screen.
            navigationView.getMenu().findItem(R.id.nav_profile).setChecked(true);
            navigationMenuSelection = navigationMenuSelection == Constants.NAVIGATION_MENU_INVENTORY ? Constants.NAVIGATION_MENU_PROFILE : navigationMenuSelection;
        }

        // Registered after the visibility pass; taps on any remaining item go to
        // onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Maps navigationMenuSelection to a toolbar title. LOG_OUT and any unmatched value leave the
     * current text as it is, which is why the logout path restores the earlier selection before
     * calling this.
     */
    private void setTitle() {
        switch (navigationMenuSelection) {
            case Constants.NAVIGATION_MENU_DASHBOARD:
                toolbarTitle.setText(getString(R.string.fragment_title_dashboard));
                break;
            case Constants.NAVIGATION_MENU_WORK_ORDER:
                toolbarTitle.setText(getString(R.string.fragment_title_work_order));
                break;
            case Constants.NAVIGATION_MENU_SCHEDULING:
                toolbarTitle.setText(getString(R.string.fragment_title_scheduling));
                break;
            case Constants.NAVIGATION_MENU_PERSONNEL:
                toolbarTitle.setText(getString(R.string.fragment_title_personnel));
                break;
            case Constants.NAVIGATION_MENU_ASSETS:
                toolbarTitle.setText(getString(R.string.fragment_title_assets));
                break;
            case Constants.NAVIGATION_MENU_RECONCILIATION:
                toolbarTitle.setText(getString(R.string.fragment_title_reconciliation));
                break;
            case Constants.NAVIGATION_MENU_TRANSFER:
                toolbarTitle.setText(getString(R.string.fragment_title_transfer));
                break;
            case Constants.NAVIGATION_MENU_INVENTORY:
                toolbarTitle.setText(getString(R.string.fragment_title_inventory));
                break;
            case Constants.NAVIGATION_MENU_PROFILE:
                toolbarTitle.setText(getString(R.string.fragment_title_profile));
                break;
            case Constants.NAVIGATION_MENU_NOTIFICATION:
                toolbarTitle.setText(getString(R.string.fragment_title_notification));
                break;
            case Constants.NAVIGATION_MENU_CHANGE_LOG:
                toolbarTitle.setText(getString(R.string.fragment_title_change_log));
                break;
            case Constants.NAVIGATION_MENU_SETTINGS:
                toolbarTitle.setText(getString(R.string.action_settings));
                break;
        }

    }

    /**
     * With isProceed true, hands the selected section's fragment this activity as listener and
     * shows it in R.id.container. With false, as fragmentResumed passes, no section does anything;
     * the logout case is the only one that runs regardless of the flag.
     */
    private void actionOnDrawerClose(boolean isProceed) {
        switch (navigationMenuSelection) {
            case Constants.NAVIGATION_MENU_DASHBOARD:
                if (isProceed) {
                    // The dashboard is picked by a stored flag: FragmentManagerDashboard3 when it
                    // is set, FragmentManagerDashboard2 otherwise.
                    if (Preferences.getInstance(mActivity).getIsNewDashboardAvailable()) {
                        Log.e(TAG, "FragmentManagerDashboard3");
                        FragmentManagerDashboard3.getInstance().setFragmentListener(this);
                        showFragment(FragmentManagerDashboard3.getInstance(), getString(R.string.fragment_title_dashboard), R.id.container);
                    } else {
                        Log.e(TAG, "FragmentManagerDashboard2");
                        FragmentManagerDashboard2.getInstance().setFragmentListener(this);
                        showFragment(FragmentManagerDashboard2.getInstance(), getString(R.string.fragment_title_dashboard), R.id.container);
                    }
                }
                break;
            case Constants.NAVIGATION_MENU_WORK_ORDER:
                if (isProceed) {
                    // A role equal to supervisor, ignoring case, gets the crew admin work order
                    // screen and every other role the manager one; getUserRole must not return
                    // null here or this throws.
                    if (Preferences.getInstance(mActivity).getUserRole().equalsIgnoreCase("supervisor")) {
                        FragmentCrewAdminWorkOrderRequest.getInstance().setFragmentListener(this);
                        showFragment(FragmentCrewAdminWorkOrderRequest.getInstance(), getString(R.string.fragment_title_work_order), R.id.container);
                    } else {
                        FragmentManagerWorkOrderRequest.getInstance().setFragmentListener(this);
                        showFragment(FragmentManagerWorkOrderRequest.getInstance(), getString(R.string.fragment_title_work_order), R.id.container);
                    }
                }
                break;
            case Constants.NAVIGATION_MENU_SCHEDULING:
                if (isProceed) {
                    // The scheduling parent needs the team-location configuration switch and a
                    // TEAM-LOCATION permission that exists and grants view; if either is missing,
                    // the plain scheduling screen is shown.
                    Permission permission = getPermission("TEAM-LOCATION", false);
                    if (getConfiguration().isView_Team_Location() && permission != null && permission.isView()) {
                        FragmentManagerSchedulingParent.getInstance().setFragmentListener(this);
                        showFragment(FragmentManagerSchedulingParent.getInstance(), getString(R.string.fragment_title_scheduling), R.id.container);
                    } else {
                        FragmentManagerScheduling.getInstance().setFragmentListener(this);
                        showFragment(FragmentManagerScheduling.getInstance(), getString(R.string.fragment_title_scheduling), R.id.container);
                    }
                }
                break;
            case Constants.NAVIGATION_MENU_PERSONNEL:
                if (isProceed) {
                    FragmentManagerPersonnel.getInstance().setFragmentListener(this);
                    showFragment(FragmentManagerPersonnel.getInstance(), getString(R.string.fragment_title_personnel), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_ASSETS:
                if (isProceed) {
                    FragmentManagerAssets.getInstance().setFragmentListener(this);
                    showFragment(FragmentManagerAssets.getInstance(), getString(R.string.fragment_title_assets), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_RECONCILIATION:
                if (isProceed) {
                    FragmentManagerReconciliation.getInstance().setFragmentListener(this);
                    showFragment(FragmentManagerReconciliation.getInstance(), getString(R.string.fragment_title_reconciliation), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_TRANSFER:
                if (isProceed) {
                    FragmentManagerTransfer.getInstance().setFragmentListener(this);
                    showFragment(FragmentManagerTransfer.getInstance(), getString(R.string.fragment_title_transfer), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_INVENTORY:
                if (isProceed) {
                    FragmentManagerInventory.getInstance().setFragmentListener(this);
                    showFragment(FragmentManagerInventory.getInstance(), getString(R.string.fragment_title_inventory), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_PROFILE:
                if (isProceed) {
                    FragmentProfile.getInstance().setFragmentListener(this);
                    showFragment(FragmentProfile.getInstance(), getString(R.string.fragment_title_profile), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_NOTIFICATION:
                if (isProceed) {
                    FragmentNotification.getInstance().setFragmentListener(this);
                    showFragment(FragmentNotification.getInstance(), getString(R.string.fragment_title_notification), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_CHANGE_LOG:
                if (isProceed) {
                    FragmentChangeLog.getInstance().setFragmentListener(this);
                    showFragment(FragmentChangeLog.getInstance(), getString(R.string.fragment_title_change_log), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_SETTINGS:
                if (isProceed) {
                    FragmentSettings.getInstance().setFragmentListener(this);
                    showFragment(FragmentSettings.getInstance(), getString(R.string.action_settings), R.id.container);
                }
                break;
            // Shows the confirmation dialog, then moves the selection and title straight back to
            // the section from before logout, so the drawer is already restored whether the user
            // confirms or cancels.
            case Constants.NAVIGATION_MENU_LOG_OUT:
                showLogOutDialog();
                navigationMenuSelection = menuSelectionBeforeLogout;
                setTitle();
                break;
        }

    }

    private void setUpToolbar() {
        drawerToggleStart.setOnClickListener(this);
    }

    private void toggleDrawer() {
        int gravity = GravityCompat.START;
        if (drawerLayout.isDrawerOpen(gravity)) {
            drawerLayout.closeDrawer(gravity);
        } else {
            drawerLayout.openDrawer(gravity);
        }
    }

    /**
     * Call to toggle a drawer open and closed
     *
     * @param position The drawer to toggle
     *                 Gravity.START for left drawer,
     *                 Gravity.END for right drawer
     */
    private void toggleDrawer(int position) {
        if (drawerLayout.isDrawerOpen(position)) {
            drawerLayout.closeDrawer(position);
        } else {
            drawerLayout.openDrawer(position);
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Only records the choice, updates the title and closes the drawer; the fragment changes
        // in onDrawerClosed. An id matching no branch leaves the selection as it was, so closing
        // reshows the current section.
        int i = item.getItemId();
        if (i == R.id.nav_dashboard) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_DASHBOARD;
        } else if (i == R.id.nav_work_order) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_WORK_ORDER;
        } else if (i == R.id.nav_scheduling) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_SCHEDULING;
        } else if (i == R.id.nav_personnel) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_PERSONNEL;
        } else if (i == R.id.nav_assets) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_ASSETS;
        } else if (i == R.id.nav_reconciliation) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_RECONCILIATION;
        } else if (i == R.id.nav_transfer) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_TRANSFER;
        } else if (i == R.id.nav_inventory) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_INVENTORY;
        } else if (i == R.id.nav_profile) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_PROFILE;
        } else if (i == R.id.nav_notification) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_NOTIFICATION;
        } else if (i == R.id.nav_settings) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_SETTINGS;
        } else if (i == R.id.nav_logout) {
            // Saved before switching so the logout case can restore it.
            menuSelectionBeforeLogout = navigationMenuSelection;
            navigationMenuSelection = Constants.NAVIGATION_MENU_LOG_OUT;
        }
        // For logout this leaves the title unchanged, since setTitle has no LOG_OUT case.
        setTitle();
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Handles clicks on views this activity registered for; every other id goes to
        // BaseActivity's handler. Search opens with the current toolbar title as its argument.
        switch (v.getId()) {
            case R.id.drawer_toggle_start:
                toggleDrawer(GravityCompat.START);
                break;
            case R.id.menu_item_search:
                showSearchView(toolbarTitle.getText().toString());
                break;
            case R.id.menu_item_filter:
                if (onFilterMenuClickListener != null) {
                    onFilterMenuClickListener.onFilterClick();
                }
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Asks for confirmation before logging out. The default question is replaced by a count
     * message when the signed-in user has pending crew work statuses in the local database: 1
     * pending passes count 1 and suffix "", 3 pending pass 3 and "s". user must be non-null here.
     */
    private void showLogOutDialog() {
        String title = getString(R.string.are_you_sure_que);

        int count = DatabaseManager.getInstance(this).getReadManager().getPendingCrewWorkStatus(user.getUserId()).size();
        if (count > 0) {

            title = String.format(Locale.getDefault(), getString(R.string.logout_msg), count, count > 1 ? "s" : "");
        }

        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(getString(R.string.log_out))
                .setMessage(title)
                .setPositiveButton(getString(R.string.dialog_asset_expired_contracts_warning_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AppUtils reports the outcome: success opens the login screen through
                        // startMyActivity, and failure shows a toast and leaves the user on this
                        // screen.
                        AppUtils.logOutUser(ActivityManager.this, new Listeners() {
                            @Override
                            public void logOut(boolean isLogOut) {
                                if (isLogOut) {
                                    startMyActivity(ActivityLogin.class, true);
                                } else {
                                    AppUtils.showToast(ActivityManager.this, getString(R.string.unable_to_logout));
                                }
                            }
                        });
                    }
                })
                .setNegativeButton(getString(R.string.dialog_asset_expired_contracts_warning_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Called by a fragment on resume with its title, which is set on the toolbar and matched
     * case-insensitively against each section's string resource to set navigationMenuSelection and
     * the checked item. A title with no match, the change log among them, only updates the toolbar
     * text.
     */
    @Override
    public void fragmentResumed(String fragmentTitle) {
        toolbarTitle.setText(fragmentTitle);
        if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_dashboard))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_DASHBOARD;
            navigationView.getMenu().findItem(R.id.nav_dashboard).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_work_order))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_WORK_ORDER;
            navigationView.getMenu().findItem(R.id.nav_work_order).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_scheduling))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_SCHEDULING;
            navigationView.getMenu().findItem(R.id.nav_scheduling).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_personnel))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_PERSONNEL;
            navigationView.getMenu().findItem(R.id.nav_personnel).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_assets))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_ASSETS;
            navigationView.getMenu().findItem(R.id.nav_assets).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_reconciliation))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_RECONCILIATION;
            navigationView.getMenu().findItem(R.id.nav_reconciliation).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_transfer))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_TRANSFER;
            navigationView.getMenu().findItem(R.id.nav_transfer).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_inventory))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_INVENTORY;
            navigationView.getMenu().findItem(R.id.nav_inventory).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_profile))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_PROFILE;
            navigationView.getMenu().findItem(R.id.nav_profile).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_notification))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_NOTIFICATION;
            navigationView.getMenu().findItem(R.id.nav_notification).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.action_settings))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_SETTINGS;
            navigationView.getMenu().findItem(R.id.nav_settings).setChecked(true);
        }
        // With false no section calls showFragment, so a resuming fragment never triggers another
        // fragment change.
        actionOnDrawerClose(false);
    }

    /**
     * Result of the GPS settings resolution: on OK, GPS counts as enabled and the same 400 ms
     * delayed retry as the settings callback runs. Any other result or request code goes to
     * BaseActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LocationSettingsUtils.REQUEST_CHECK_GPS_SETTINGS && resultCode == RESULT_OK) {
            isGPSEnable = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryFetchingLocation();
                }
            }, 400);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request codes 0 to 2 return early on any denial and otherwise reach break, so beyond
            // the super call nothing happens for them here.
            case 0:
            case 1:
            case 2:
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                }
                break;
            // Only the first result is read, which is coarse location in the request
            // tryFetchingLocation makes. On grant, updates start if GPS is on and the service is
            // connected; otherwise the settings or connection callback starts them later. On
            // denial a toast is shown and updates stay off.
            case LocationSettingsUtils.PERMISSION_REQUEST_LOCATION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isGPSEnable) {
                        if (mService != null)
                            mService.requestLocationUpdates();
                    }
                } else {
                    Toast.makeText(ActivityManager.this, "Location Permission must be granted.", Toast.LENGTH_SHORT).show();
                }
                break;
            case Constants.PERMISSION_REQUEST_NOTIFICATION:
                // After a notification denial on API 33 and above, the request is repeated only
                // while shouldShowRequestPermissionRationale is true, so a denial the system no
                // longer shows a rationale for ends here.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // The user has just denied permission
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ActivityCompat
                                .shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                    Constants.PERMISSION_REQUEST_NOTIFICATION);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Receivers registered here are removed in onPause, so they only hear events while the
     * activity is in the foreground. The location receiver and settings check depend on the
     * team-location switch, and onPause reads the same switch, so its value must not change in
     * between.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (broadcastReceiver != null)
            registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        if (getConfiguration().isView_Team_Location()) {
            if (myReceiverLocation != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(myReceiverLocation,
                        new IntentFilter("sge.aladdin.cmms.broadcast")
                );
            }
            // Its result arrives in the status callback built in onCreate, which then retries the
            // location request.
            locationSettingsUtils.checkLocationSettings();
        }
    }

    @Override
    protected void onPause() {
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
        if (getConfiguration().isView_Team_Location()) {
            if (myReceiverLocation != null)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiverLocation);
        }
        super.onPause();
    }

    /**
     * On a connectivity change with CONNECTED network info, a supervisor's pending crew work-order
     * updates are synced through offlineManagerCrewAdmin; other roles and other states only log. A
     * broadcast without extras is ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                    Log.e(TAG, "onReceive: CONNECTED = TRUE");
                    if (Preferences.getInstance(mActivity).getUserRole().toLowerCase().equalsIgnoreCase("supervisor")) {
                        offlineManagerCrewAdmin.syncWorkOrderUpdateCrew(true);
                    }
                } else {
                    Log.e(TAG, "onReceive: CONNECTED = FALSE");
                }
                // Falls back to false when the extra is absent, so only an explicit true is
                // logged.
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
                if (noConnectivity) {
                    Log.e(TAG, "onReceive: EXTRA_NO_CONNECTIVITY = FALSE");
                }
            }
        }
    };

    /**
     * Binds in onStart and unbinds in onStop, so the service is held only while the activity is
     * visible; BIND_AUTO_CREATE creates the service if needed, and the binder arrives later
     * through mServiceConnection.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getConfiguration().isView_Team_Location()) {
            Intent intent = new Intent(this, LocationUpdateService.class);
            mBindRequested = bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onStop() {
        // Unbinds whenever bindService succeeded in onStart, even if no connection has been made.
        if (getConfiguration().isView_Team_Location()) {
            if (mBindRequested) {
                unbindService(mServiceConnection);
                mBindRequested = false;
                // Cleared here because unbinding on purpose does not call onServiceDisconnected.
                mBound = false;
            }
        }
        super.onStop();
    }

    /**
     * Each press removes one layer, in order: search view, start drawer, end drawer, then the
     * fragment back stack. With two or more entries the top one is popped, for example 3 becomes
     * 2; with one or none the activity finishes instead.
     */
    @Override
    public void onBackPressed() {
        Log.e("BACK STACK COUNT", "" + getSupportFragmentManager().getBackStackEntryCount());
        // close search view on back button pressed
        if (isSearchVisible()) {
            hideSearchView();
            return;
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {// Close drawer
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {// Close drawer
            drawerLayout.closeDrawer(GravityCompat.END);
            return;
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            // finishAfterTransition, available from Lollipop, runs the activity's exit transition
            // before finishing; older versions just finish.
            if (Utils.isAboveMinSDK(Build.VERSION_CODES.LOLLIPOP))
                finishAfterTransition();
            else
                finish();
        }
    }

    /**
     * Filter menu item callback
     */

    protected void initFilterMenuItem() {
        menuItemFilter.setOnClickListener(this);
    }

    /**
     * Called by a fragment to claim the toolbar filter icon: a non-null listener shows the icon
     * and receives its taps, and null hides it.
     */
    public void setFilterMenuItemListener(FilterItemClickListener onFilterMenuClickListener) {
        this.onFilterMenuClickListener = onFilterMenuClickListener;
        menuItemFilter.setVisibility(this.onFilterMenuClickListener != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives local broadcasts on the sge.aladdin.cmms.broadcast action while registered in
     * onResume, and logs the Location carried under the sge.aladdin.cmms.location extra, or null
     * when there is none.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = intent.getParcelableExtra("sge.aladdin.cmms.location");
            if (location != null) {
                Log.e(TAG, "onReceive: location = " + location.getLatitude() + "," + location.getLongitude());
            } else {
                Log.e(TAG, "onReceive: location = null");
            }
        }
    }

    MyReceiver myReceiverLocation;

    /**
     * Opens the login screen on top without finishing this activity.
     */
    public void restartApp() {
        startActivity(new Intent(this, ActivityLogin.class));
    }
}

/*
 * Runs the main screen for the crew admin role: a left navigation drawer chooses which fragment
 * fills R.id.container, and navigationMenuSelection keeps the toolbar title, the checked menu item
 * and the shown fragment in step. A menu tap only records the choice and sets the title; the
 * fragment swap or the log-out dialog happens when the drawer finishes closing, and fragments
 * report back through fragmentResumed. When the configuration enables team location, the activity
 * binds to LocationUpdateService, checks GPS settings and location permission, and starts updates
 * once all three are ready. A connectivity receiver starts a crew work-order sync whenever the
 * network reports connected.
 */
package sge.aladdin.cmms.ui.activity.crewadmin;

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
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import sge.aladdin.cmms.database.entity.realm.Transfer;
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
import sge.aladdin.cmms.ui.fragment.crewadmin.FragmentCrewAdminDashboard;
import sge.aladdin.cmms.ui.fragment.crewadmin.FragmentCrewAdminReconciliation;
import sge.aladdin.cmms.ui.fragment.crewadmin.FragmentCrewAdminTransfer;
import sge.aladdin.cmms.ui.fragment.crewadmin.FragmentCrewAdminWorkOrderRequest;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerAssets;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.Listeners;
import sge.aladdin.cmms.ui.views.widgets.autofittextview.AutofitTextView;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import sge.aladdin.cmms.utils.Utils;

/**
 * Serves as the drawer's item listener, the click listener for the toolbar toggle, and the
 * FragmentListener that every hosted fragment receives before it is shown.
 */
public class ActivityCrewAdmin extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, FragmentListener {

    private static final String TAG = "ActivityCrewAdmin";
    private DrawerLayout drawerLayout;
    private View mainContent;
    private NavigationView navigationView;
    private ImageView drawerToggleStart;
    private TextView toolbarTitle;
    private FragmentListener fragmentListener;
    /**
     * Set to this in onCreate and used as the context for permission checks and requests made from
     * service, handler and settings callbacks.
     */
    public Activity mActivity;

    //LOCATION
    private boolean mBound = false;
    /**
     * True only when bindService in onStart returned true, so onStop unbinds a binding that was
     * really made; mBound becomes true only later, once onServiceConnected has run.
     */
    private boolean mBindRequested = false;
    /**
     * Tied to the looper of the thread that builds the activity, the main thread here;
     * requireNonNull throws if that thread has no looper. It carries the 400 ms delayed retries of
     * tryFetchingLocation.
     */
    private Handler mHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));

    /**
     * Registered for local broadcasts with action "sge.aladdin.cmms.broadcast" in onResume and
     * removed in onPause, but only while the team location option is on.
     */
    MyReceiver myReceiverLocation;

    LocationSettingsUtils locationSettingsUtils;

    boolean isFirstTimeGpsSettingTest;

    OfflineManagerCrewAdmin offlineManagerCrewAdmin;

    /**
     * Tracks the binding to LocationUpdateService: the service reference and mBound are set
     * together on connect and cleared together on disconnect.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only because LocationUpdateService returns its LocalBinder from a
            // binding in the same process.
            LocationUpdateService.LocalBinder binder = (LocationUpdateService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            // Start location updates if GPS is on and permission is granted
            tryFetchingLocation();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };

    /**
     * Starts location updates only when GPS is on, a location permission is held and the service
     * is bound. It is called from onServiceConnected, from the GPS status callback and after the
     * GPS settings dialog, so whichever of binding or the settings check finishes last actually
     * makes the request. Because the check uses &&, holding either coarse or fine permission
     * counts as granted; only when both are missing are both requested, and the answer returns
     * through onRequestPermissionsResult under PERMISSION_REQUEST_LOCATION, which starts updates
     * itself.
     */
    private void tryFetchingLocation() {
        if (isGPSEnable) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        LocationSettingsUtils.PERMISSION_REQUEST_LOCATION);
            } else if (mService != null) {
                mService.requestLocationUpdates();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_admin);

        fragmentListener = this;
        mActivity = this;
        // The offline manager's callbacks only write to the log; its sync work is started by the
        // connectivity receiver below.
        offlineManagerCrewAdmin = new OfflineManagerCrewAdmin(this, new OfflineManagerCrewAdmin.onEventTrigger() {
            @Override
            public void uploadFinish() {
                Log.e(TAG, "uploadFinish: ");
            }

            @Override
            public void moveToNextLevel(int position, int totalItemCount) {
                Log.e(TAG, "moveToNextLevel: " + (position / totalItemCount));
            }


        });

        //LOCATION
        Preferences.getInstance(this).setLocation(null);
        // The dashboard is the starting section; actionOnDrawerClose(true) further down reads this
        // value to show the dashboard fragment.
        navigationMenuSelection = Constants.NAVIGATION_MENU_DASHBOARD;
        myReceiverLocation = new MyReceiver();
        isFirstTimeGpsSettingTest = true;
        // Runs after checkLocationSettings in onResume: stores the reported GPS state, then
        // retries fetching 400 ms later on the main looper rather than inside the callback.
        locationSettingsUtils = new LocationSettingsUtils(this, new LocationSettingsUtils.onLocationSettingsListener() {
            @Override
            public void status(boolean isGPSEnable) {
                ActivityCrewAdmin.this.isGPSEnable = isGPSEnable;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryFetchingLocation();
                    }
                }, 400L);
            }

        });

        // findViews must run first because setUp and setTitle use drawerLayout, drawerToggleStart
        // and toolbarTitle; setUp in turn assigns navigationView, which the header loop and menu
        // check below depend on.
        findViews();
        setUp();
        setTitle();

        // Shows the fragment for the starting selection right away instead of waiting for a drawer
        // close.
        actionOnDrawerClose(true);

        // For every drawer header, writes the company name into R.id.user and loads the app logo
        // URL into R.id.imgCompanyLogo with Glide. A header without an AutofitTextView at
        // R.id.user is skipped whole, logo included.
        for (int i = 0; i < navigationView.getHeaderCount(); i++) {
            View header = navigationView.getHeaderView(i);
            if (header == null)
                continue;

            if (header.findViewById(R.id.user) == null || !(header.findViewById(R.id.user) instanceof AutofitTextView))
                continue;

            // With no user, the name text is left as it is, but the logo is still loaded.
            if (user != null) {
                ((AutofitTextView) header.findViewById(R.id.user)).setText(Preferences.getInstance(this).getCompanyName());
            }

            if (header.findViewById(R.id.imgCompanyLogo) == null || !(header.findViewById(R.id.imgCompanyLogo) instanceof ImageView))
                continue;
            Glide.with(this).load(PreferencesMobileConfig.getInstance(this).getAppLogoUrl()).into(((ImageView) header.findViewById(R.id.imgCompanyLogo)));
        }
        navigationView.getMenu().findItem(R.id.nav_dashboard).setChecked(true);

        initSearch();
        showGreetings();

        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older releases no
        // request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        Constants.PERMISSION_REQUEST_NOTIFICATION);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from the transfer details screen, started under WORK_ORDER_CREW_UPDATE_CODE,
        // switches to the work order list; the switch is posted to navigationView so it runs on a
        // later pass of the UI thread rather than inside this callback.
        if (RESULT_OK == resultCode && requestCode == Constants.WORK_ORDER_CREW_UPDATE_CODE) {
            navigationView.post(() -> {
                navigateToWorkOrder();
            });
        } else if (resultCode == RESULT_OK && requestCode == LocationSettingsUtils.REQUEST_CHECK_GPS_SETTINGS) {
            isGPSEnable = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryFetchingLocation();
                }
            }, 400L);
        } else {
            // Every other request code or result goes to the superclass handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void findViews() {
        drawerLayout = ((DrawerLayout) findViewById(R.id.drawer_layout));
        mainContent = findViewById(R.id.main_content);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        // Built-in title display is turned off because toolbarTitle shows the section names; this
        // needs setToolbar to have installed a support action bar first.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerToggleStart = (ImageView) findViewById(R.id.drawer_toggle_start);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
    }

    private void setUp() {
        setUpDrawer();
        setUpToolbar();
    }

    private void setUpDrawer() {

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Past half open, the toolbar reads "Menu" with a back icon; dragging back below
                // half restores the section title and the menu icon, so the title follows the
                // drag.
                if (slideOffset > 0.5f) {
                    toolbarTitle.setText("Menu");
                    drawerToggleStart.setImageResource(R.drawable.sge_go_back);
                } else {
                    setTitle();
                    drawerToggleStart.setImageResource(R.drawable.sge_navigation);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerToggleStart.setImageResource(R.drawable.sge_go_back);

                // The notification badge is refreshed only when the left navigation drawer opens,
                // and an open search view is closed.
                if (drawerView == navigationView)
                    setNotificationBadge(navigationView);

                if (isSearchVisible())
                    hideSearchView();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerToggleStart.setImageResource(R.drawable.sge_navigation);
                // The scrim is set again to semi-transparent black on every close.
                drawerLayout.setScrimColor(Color.parseColor("#99000000"));
                // Closing the navigation drawer is the step that actually swaps fragments or opens
                // the log-out dialog, using the selection stored by onNavigationItemSelected.
                if (drawerView == navigationView)
                    actionOnDrawerClose(true);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        populateLeftDrawer();
        populateRightDrawer();
    }

    /**
     * Looks up the NavigationView and becomes its item listener. Header 0 gets a click listener
     * that does nothing, so taps on that header have no effect; at least one header must exist.
     */
    private void populateLeftDrawer() {
        navigationView = ((NavigationView) findViewById(R.id.nav_view));
        navigationView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        navigationView.setNavigationItemSelectedListener(this);
    }


    /**
     * Maps navigationMenuSelection to the toolbar text; the log-out value and 0 match no case, so
     * the title is left unchanged.
     */
    private void setTitle() {
        switch (navigationMenuSelection) {

            case Constants.NAVIGATION_MENU_DASHBOARD:
                toolbarTitle.setText(getString(R.string.fragment_title_dashboard));
                break;
            case Constants.NAVIGATION_MENU_WORK_ORDER:
                toolbarTitle.setText(getString(R.string.fragment_title_work_order));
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
     * With isNavigation true, shows the fragment for the current selection: each is a shared
     * getInstance object that receives this as its listener and then goes into R.id.container
     * under its section title. With false, from fragmentResumed, only the log-out case acts.
     * Unknown values do nothing.
     */
    private void actionOnDrawerClose(boolean isNavigation) {
        switch (navigationMenuSelection) {
            case Constants.NAVIGATION_MENU_DASHBOARD:
                if (isNavigation) {
                    FragmentCrewAdminDashboard.getInstance().setFragmentListener(this);
                    showFragment(FragmentCrewAdminDashboard.getInstance(), getString(R.string.fragment_title_dashboard), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_WORK_ORDER:
                if (isNavigation) {
                    FragmentCrewAdminWorkOrderRequest.getInstance().setFragmentListener(this);
                    showFragment(FragmentCrewAdminWorkOrderRequest.getInstance(), getString(R.string.fragment_title_work_order), R.id.container);
                }

                break;
            case Constants.NAVIGATION_MENU_ASSETS:
                if (isNavigation) {
                    FragmentManagerAssets.getInstance().setFragmentListener(this);
                    showFragment(FragmentManagerAssets.getInstance(), getString(R.string.fragment_title_assets), R.id.container);
                }

                break;
            case Constants.NAVIGATION_MENU_RECONCILIATION:
                if (isNavigation) {
                    FragmentCrewAdminReconciliation.getInstance().setFragmentListener(this);
                    showFragment(FragmentCrewAdminReconciliation.getInstance(), getString(R.string.fragment_title_reconciliation), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_TRANSFER:
                if (isNavigation) {
                    FragmentCrewAdminTransfer.getInstance().setFragmentListener(this);
                    showFragment(FragmentCrewAdminTransfer.getInstance(), getString(R.string.fragment_title_transfer), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_PROFILE:
                if (isNavigation) {
                    FragmentProfile.getInstance().setFragmentListener(this);
                    showFragment(FragmentProfile.getInstance(), getString(R.string.fragment_title_profile), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_NOTIFICATION:
                if (isNavigation) {
                    FragmentNotification.getInstance().setFragmentListener(this);
                    showFragment(FragmentNotification.getInstance(), getString(R.string.fragment_title_notification), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_CHANGE_LOG:
                if (isNavigation) {
                    FragmentChangeLog.getInstance().setFragmentListener(this);
                    showFragment(FragmentChangeLog.getInstance(), getString(R.string.fragment_title_change_log), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_SETTINGS:
                if (isNavigation) {
                    FragmentSettings.getInstance().setFragmentListener(this);
                    showFragment(FragmentSettings.getInstance(), getString(R.string.action_settings), R.id.container);
                }
                break;
            case Constants.NAVIGATION_MENU_LOG_OUT:
                // Reset to 0 before the dialog opens, so the next drawer close does not open it
                // again and setTitle keeps whatever title is showing.
                navigationMenuSelection = 0;
                showLogOutDialog();
                break;
            default:
                break;
        }
    }

    private void setUpToolbar() {
        drawerToggleStart.setOnClickListener(this);
    }

    private void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
            drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Opens the drawer at the given gravity if it is closed and closes it if it is open.
     */
    private void toggleDrawer(int gravity) {
        if (drawerLayout.isDrawerOpen(gravity))
            drawerLayout.closeDrawer(gravity);
        else
            drawerLayout.openDrawer(gravity);
    }

    /**
     * Records the tapped section and updates the title, then closes the drawer; the fragment
     * change waits for onDrawerClosed. An unmatched id leaves the selection as it was, so closing
     * just shows the current section again. Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_dashboard:
                navigationMenuSelection = Constants.NAVIGATION_MENU_DASHBOARD;
                break;
            case R.id.nav_work_order:
                navigationMenuSelection = Constants.NAVIGATION_MENU_WORK_ORDER;
                break;
            case R.id.nav_assets:
                navigationMenuSelection = Constants.NAVIGATION_MENU_ASSETS;
                break;
            case R.id.nav_reconciliation:
                navigationMenuSelection = Constants.NAVIGATION_MENU_RECONCILIATION;
                break;
            case R.id.nav_transfer:
                navigationMenuSelection = Constants.NAVIGATION_MENU_TRANSFER;
                break;
            case R.id.nav_profile:
                navigationMenuSelection = Constants.NAVIGATION_MENU_PROFILE;
                break;
            case R.id.nav_notification:
                navigationMenuSelection = Constants.NAVIGATION_MENU_NOTIFICATION;
                break;
            case R.id.nav_settings:
                navigationMenuSelection = Constants.NAVIGATION_MENU_SETTINGS;
                break;

            case R.id.nav_logout:
                navigationMenuSelection = Constants.NAVIGATION_MENU_LOG_OUT;
                break;
        }
        setTitle();
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view) {
        // The search item opens the search view with the current toolbar title; the drawer toggle
        // opens or closes the left drawer; any other id goes to the superclass handler.
        switch (view.getId()) {
            case R.id.menu_item_search:
                showSearchView(toolbarTitle.getText().toString());
                break;
            case R.id.drawer_toggle_start:
                toggleDrawer(Gravity.START);
                break;

            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Counts the pending crew work statuses for the signed-in user, so user must be non-null here,
     * and warns about them before logging out. On yes, AppUtils.logOutUser reports back through
     * Listeners: success opens the login screen, failure shows a toast and stays.
     */
    private void showLogOutDialog() {


        int count = DatabaseManager.getInstance(this).getReadManager().getPendingCrewWorkStatus(user.getUserId()).size();

        String message = getString(R.string.are_you_sure_que);

        if (count > 0) {
            // The count and a plural suffix fill logout_msg: a count of 1 gives an empty suffix, a
            // count of 3 gives "s". Locale.US keeps the digits in ASCII form.
            message = String.format(Locale.US, getString(R.string.logout_msg), count, count > 1 ? "s" : "");
        }
        new AlertDialog.Builder(this).setCancelable(true)
                .setTitle(getString(R.string.log_out))
                .setMessage(message)
                .setPositiveButton(getString(R.string.dialog_asset_expired_contracts_warning_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.logOutUser(ActivityCrewAdmin.this, new Listeners() {
                            @Override
                            public void logOut(boolean isLoggedOut) {
                                if (isLoggedOut) {
                                    startMyActivity(ActivityLogin.class, true);
                                } else {
                                    AppUtils.showToast(ActivityCrewAdmin.this, getString(R.string.unable_to_logout));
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

    private void populateRightDrawer() {
    }

    /**
     * Fragments call this on resume with their title. It sets the toolbar text and, by matching
     * the title case-insensitively against the section titles, brings navigationMenuSelection and
     * the checked menu item in line, which keeps them correct after back-stack pops. The change
     * log and settings titles are not matched, so the earlier selection stays.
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
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_assets))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_ASSETS;
            navigationView.getMenu().findItem(R.id.nav_assets).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_reconciliation))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_RECONCILIATION;
            navigationView.getMenu().findItem(R.id.nav_reconciliation).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_transfer))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_TRANSFER;
            navigationView.getMenu().findItem(R.id.nav_transfer).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_profile))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_PROFILE;
            navigationView.getMenu().findItem(R.id.nav_profile).setChecked(true);
        } else if (fragmentTitle.equalsIgnoreCase(getString(R.string.fragment_title_notification))) {
            navigationMenuSelection = Constants.NAVIGATION_MENU_NOTIFICATION;
            navigationView.getMenu().findItem(R.id.nav_notification).setChecked(true);
        }
        // Passing false means the fragment that just resumed is not shown again, which would
        // otherwise repeat on each resume; only a pending log-out selection is acted on.
        actionOnDrawerClose(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        switch (requestCode) {
            case 0:
            case 1:
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            break;
                        }
                    }
                }
                break;
            }
            // Only the first result is checked, which is coarse location given the order of the
            // request. If GPS is on and the service is bound, updates start now; if the service is
            // not bound yet, onServiceConnected will start them later.
            case LocationSettingsUtils.PERMISSION_REQUEST_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isGPSEnable && mService != null) {
                        mService.requestLocationUpdates();
                    }
                } else {
                    Toast.makeText(this, "Location Permission must be granted.", Toast.LENGTH_SHORT).show();
                    // Permission was denied. Display an error message.
                }
                break;
            }
            // If notifications were denied on API 33 or later and the system still advises showing
            // a rationale, the request is made again; once no rationale is advised, it stops
            // asking.
            case Constants.PERMISSION_REQUEST_NOTIFICATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.POST_NOTIFICATIONS)) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                Constants.PERMISSION_REQUEST_NOTIFICATION);
                    }
                }
                break;
            }
        }
    }

    /**
     * Registers the connectivity receiver for CONNECTIVITY_ACTION, paired with the unregister in
     * onPause. With team location on, it also registers the location receiver and starts the GPS
     * settings check, whose answer arrives in the status callback set in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (broadcastReceiver != null) {
            registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (getConfiguration().isView_Team_Location()) {
            if (myReceiverLocation != null)
                LocalBroadcastManager.getInstance(this).registerReceiver(myReceiverLocation, new IntentFilter("sge.aladdin.cmms.broadcast"));
            locationSettingsUtils.checkLocationSettings();
        }
    }

    /**
     * Mirrors onResume; getConfiguration must report the same team location flag here as it did
     * there, or a receiver would be unregistered without having been registered.
     */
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
     * Only logs the location carried by each broadcast; it does not store it.
     */
    private class MyReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // The location travels as a Parcelable extra under "sge.aladdin.cmms.location"; a
            // missing extra gives null and the else branch.
            Location location = intent.getParcelableExtra("sge.aladdin.cmms.location");
            if (location != null) {
                Log.e(TAG, "onReceive: location = " + location.getLatitude() + "," + location.getLongitude());

            } else {
                Log.e(TAG, "onReceive: location = null");
            }
        }
    }

    /**
     * With team location on, binds with BIND_AUTO_CREATE so the service is created if needed; the
     * connection is reported later, asynchronously, to mServiceConnection.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getConfiguration().isView_Team_Location()) {
            mBindRequested = bindService(new Intent(this, LocationUpdateService.class), mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onStop() {
        if (getConfiguration().isView_Team_Location()) {
            // The binding made in onStart is released here, whether or not the connection has
            // been reported yet.
            if (mBindRequested) {
                unbindService(mServiceConnection);
                mBindRequested = false;
                mBound = false;
            }
        }
        super.onStop();
    }

    /**
     * broadcast receiver interface for get network change status in the activity
     * connectivity change
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        // Reads the NetworkInfo extra from each connectivity broadcast; a CONNECTED state starts
        // syncWorkOrderUpdateCrew(true), and any other state, or no info at all, only logs.
        // Intents without extras are ignored.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getExtras() != null) {
                NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                    Log.e(TAG, "onReceive: CONNECTED = TRUE");
                    offlineManagerCrewAdmin.syncWorkOrderUpdateCrew(true);
                } else {
                    Log.e(TAG, "onReceive: CONNECTED = FALSE");
                }
                if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                    Log.e(TAG, "onReceive: EXTRA_NO_CONNECTIVITY = FALSE");

                }
            }
        }

    };

    @Override
    public void onBackPressed() {
        // Back press is handled in order: hide search, close the left drawer, close the right
        // drawer, pop the back stack, and finally close the screen.
        Log.e("BACK STACK COUNT", "" + getSupportFragmentManager().getBackStackEntryCount());
        if (isSearchVisible())
            hideSearchView();
        else if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {

            // Pops only when more than one entry exists; with one or none the activity is finished
            // instead of popping the last fragment.
            super.onBackPressed();
        } else {
            // finishAfterTransition exists from API 21, so older releases fall back to finish().
            if (Utils.isAboveMinSDK(Build.VERSION_CODES.LOLLIPOP)) {
                finishAfterTransition();
            } else {
                finish();
            }
        }
    }

    /**
     * Opens the transfer details screen for the given transfer, which must be non-null, passing
     * its id, its number and a true flag. It is started under WORK_ORDER_CREW_UPDATE_CODE, so a
     * RESULT_OK returns the user to the work order list through onActivityResult.
     */
    public void startCrewAdminTransferDetailsActivity(Transfer transfer) {
        Intent intent = new Intent(ActivityCrewAdmin.this, ActivityCrewAdminTransferDetails.class);
        intent.putExtra("extra_transfer_id", transfer.getTransferId());
        intent.putExtra("extra_transfer_number", transfer.getTransferNo());
        intent.putExtra("extra_from_crew_work_order_edit", true);
        startActivityForResult(intent, Constants.WORK_ORDER_CREW_UPDATE_CODE);
    }

    /**
     * Switches to the work order section directly, without a drawer close; it checks the menu item
     * and sets navigationMenuSelection first so the title and later fragmentResumed calls stay
     * consistent.
     */
    private void navigateToWorkOrder() {
        navigationView.setCheckedItem(R.id.nav_work_order);
        navigationMenuSelection = Constants.NAVIGATION_MENU_WORK_ORDER;
        FragmentCrewAdminWorkOrderRequest.getInstance().setFragmentListener(this);
        showFragment(FragmentCrewAdminWorkOrderRequest.getInstance(), getString(R.string.fragment_title_work_order), R.id.container);
    }

    /**
     * Starts the login activity on top of this one; this activity is neither finished here nor
     * cleared by intent flags.
     */
    public void restartApp() {
        Intent intent = new Intent(this, ActivityLogin.class);
        startActivity(intent);
    }
}

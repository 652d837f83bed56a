/*
 * Hosts the crew's main screen: a navigation drawer whose choice, held in navigationMenuSelection,
 * picks which fragment fills R.id.container, plus a toolbar title, a pending-work badge and a
 * logout dialog. A menu tap only records the choice and closes the drawer, and the drawer's close
 * callback then shows the fragment, so screen changes always run through actionOnDrawerClose. A
 * connectivity receiver, registered between onResume and onPause, starts an offline work order
 * sync whenever the network reports connected. When the configuration enables team location, the
 * activity binds LocationUpdateService between onStart and onStop and asks it for updates once GPS
 * and permission allow.
 */
package sge.aladdin.cmms.ui.activity.crew;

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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.database.manager.offline.OfflineManagerCrew;
import sge.aladdin.cmms.services.LocationSettingsUtils;
import sge.aladdin.cmms.services.LocationUpdateService;
import sge.aladdin.cmms.ui.activity.ActivityLogin;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.fragment.FragmentChangeLog;
import sge.aladdin.cmms.ui.fragment.FragmentNotification;
import sge.aladdin.cmms.ui.fragment.FragmentPendingCrewWork;
import sge.aladdin.cmms.ui.fragment.FragmentProfile;
import sge.aladdin.cmms.ui.fragment.FragmentSettings;
import sge.aladdin.cmms.ui.fragment.crew.FragmentCrewDashboard;
import sge.aladdin.cmms.ui.fragment.crew.FragmentCrewReconciliation;
import sge.aladdin.cmms.ui.fragment.crew.FragmentCrewTransfer;
import sge.aladdin.cmms.ui.fragment.crew.FragmentCrewWorkOrderRequest;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerAssets;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.Listeners;
import sge.aladdin.cmms.ui.views.widgets.autofittextview.AutofitTextView;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import sge.aladdin.cmms.utils.Utils;

/**
 * Acts as the navigation listener for its drawer, the click listener for the toolbar toggle and
 * pending badge, and the FragmentListener that shown fragments report back to through
 * fragmentResumed.
 */
public class ActivityCrew extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, FragmentListener {

  private static final String TAG = "ActivityCrew";
  /**
   * Holds this activity, assigned in onCreate, and is used as the context for the permission
   * checks and requests in tryFetchingLocation.
   */
  public Activity mActivity;
  /**
   * Logs locations that arrive as local broadcasts; it is registered and unregistered only when
   * team location is enabled in the configuration.
   */
  MyReceiver myReceiverLocation;
  LocationSettingsUtils locationSettingsUtils;
  private FragmentListener fragmentListener;
  private DrawerLayout drawerLayout;
  private View mainContent;
  private ImageView drawerToggleStart;
  private TextView toolbarTitle, pendingWorkCount;
  private NavigationView navigationView;
  private View pendingWorkParent;
  /**
   * Set true once the service connection delivers a binder and cleared on disconnect or in onStop.
   */
  private boolean mBound = false;
  /**
   * Holds the return value of bindService from onStart, so onStop unbinds only when a bind was
   * actually requested.
   */
  private boolean mBindRequested = false;
  /**
   * Bound to the looper of the thread that constructs the activity; requireNonNull throws at
   * construction if that thread has no looper. Used for the 400 ms delayed location retries.
   */
  private Handler mHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));
  /**
   * Binds to LocationUpdateService, which must run in this process because the binder is cast
   * straight to its LocalBinder.
   */
  private final ServiceConnection mServiceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      LocationUpdateService.LocalBinder binder = (LocationUpdateService.LocalBinder) service;
      mService = binder.getService();
      mBound = true;
      // Retried as soon as the service exists, because an earlier attempt made while mService was
      // still null requested no updates.
      tryFetchingLocation();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      mService = null;
      mBound = false;
    }
  };
  /**
   * Built in onCreate, before any broadcast can reach broadcastReceiver, so the sync call below
   * never sees it unset.
   */
  OfflineManagerCrew offlineManagerCrew;
  /**
   * Reacts to the connectivity broadcasts that onResume subscribes to; only a CONNECTED network
   * state triggers work, and other states are just logged.
   */
  private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getExtras() != null) {

        NetworkInfo networkInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {

          Log.e(TAG, "onReceive: CONNECTED = TRUE");

          // Pushes locally stored crew work order updates to the server each time a connection
          // comes up, so repeated reconnects start repeated sync runs.
          offlineManagerCrew.syncWorkOrderUpdateCrew(true);
        } else {
          Log.e(TAG, "onReceive: CONNECTED = FALSE");
        }

        boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);

        if (noConnectivity) {
          Log.e(TAG, "onReceive: EXTRA_NO_CONNECTIVITY = FALSE");

        }
      }
    }

  };

  /**
   * Asks the bound service for location updates, but only when GPS is reported enabled. If neither
   * coarse nor fine location is granted it requests both instead, and onRequestPermissionsResult
   * resumes the flow. When permission is held but the service is not yet bound, nothing happens
   * until onServiceConnected calls this again.
   */
  private void tryFetchingLocation() {
    if (isGPSEnable) {
      // The request is made only when both permissions are missing; either one alone counts as
      // enough to go on.
      if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
              && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(
                mActivity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                LocationSettingsUtils.PERMISSION_REQUEST_LOCATION);
      } else {
        if (mService != null) {
          mService.requestLocationUpdates();
        }
      }
    }
  }

  /**
   * The order of steps matters: views must be found before setUp, setUp creates navigationView in
   * populateLeftDrawer before the header loop and menu checks use it, and
   * actionOnDrawerClose(true) shows the initial dashboard fragment because navigationMenuSelection
   * was set to the dashboard first.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_crew);
    // Assigned before the fragment callbacks below are set up, so anything reading
    // fragmentListener already sees this activity.
    fragmentListener = this;
    mActivity = this;

    // The callbacks only log; moveToNextLevel uses integer division, so a = 3 and b = 4 log 0, and
    // a = 8 and b = 4 log 2.
    offlineManagerCrew = new OfflineManagerCrew(this, new OfflineManagerCrew.onEventTrigger() {
      @Override
      public void uploadFinish() {
        Log.e(TAG, "uploadFinish: ");
      }

      @Override
      public void moveToNextLevel(int a, int b) {
        Log.e(TAG, "moveToNextLevel: " + (a / b));
      }
    });

    // clearing stored location
    Preferences.getInstance(this).setLocation(null);

    navigationMenuSelection = Constants.NAVIGATION_MENU_DASHBOARD;
    myReceiverLocation = new MyReceiver();
    // The settings check reports whether GPS is on; the result is stored in isGPSEnable and the
    // location fetch is retried 400 ms later, rather than straight away inside the callback.
    locationSettingsUtils = new LocationSettingsUtils(this, new LocationSettingsUtils.onLocationSettingsListener() {
      @Override
      public void status(boolean b) {
        isGPSEnable = b;
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            tryFetchingLocation();
          }
        }, 400);
      }
    });
    findViews();

    setUp();
    setTitle();
    // Passing true means the dashboard fragment is actually shown here, not only selected.
    actionOnDrawerClose(true);

    // Fills every drawer header that holds a user view of type AutofitTextView: it writes the
    // stored company name there when a user is present and loads the configured logo URL through
    // Glide into imgCompanyLogo if that view is an ImageView.
    for (int i = 0; i < navigationView.getHeaderCount(); i++) {
      View header = navigationView.getHeaderView(i);
      if (header != null) {
        if (header.findViewById(R.id.user) != null) {
          if (header.findViewById(R.id.user) instanceof AutofitTextView) {
            if (user != null) {
              ((AutofitTextView) header.findViewById(R.id.user)).setText(Preferences.getInstance(this).getCompanyName());
            }
            if (header.findViewById(R.id.imgCompanyLogo) != null) {
              if (header.findViewById(R.id.imgCompanyLogo) instanceof ImageView) {
                Glide.with(this).load(PreferencesMobileConfig.getInstance(this).getAppLogoUrl())
                        .into((ImageView) header.findViewById(R.id.imgCompanyLogo));
              }
            }
          }
        }
      }
    }
    navigationView.getMenu().findItem(R.id.nav_dashboard).setChecked(true);

    initSearch();

    showGreetings();

    // Notification permission is a runtime permission only from API 33, so older devices skip the
    // request; a denial is handled in onRequestPermissionsResult.
    if (Build.VERSION.SDK_INT >= 33) {
      if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
              PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                Constants.PERMISSION_REQUEST_NOTIFICATION);
      }
    }
  }

  /**
   * Casts assume the layout types; getSupportActionBar is non-null only because setToolbar has
   * just installed the toolbar.
   */
  private void findViews() {
    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    pendingWorkParent = findViewById(R.id.menu_item_pending_parent);
    pendingWorkCount = (TextView) findViewById(R.id.menu_item_pending_count);
    mainContent = findViewById(R.id.main_content);
    setToolbar((Toolbar) findViewById(R.id.toolbar));
    // The built-in title is hidden because toolbarTitle shows the title instead.
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    drawerToggleStart = (ImageView) findViewById(R.id.drawer_toggle_start);
    toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
  }

  private void setUp() {
    setUpDrawer();
    setUpToolbar();
    pendingWorkParent.setOnClickListener(this);
    // Runs once at startup; onResume refreshes the badge again after the user returns from other
    // screens.
    setPendingWorkCount();
  }

  /**
   * Counts distinct work order ids among the user's pending status rows, not the rows themselves.
   * For example, rows for work orders 5, 5 and 9 give a badge of 2; an empty list gives 0 and
   * hides the badge.
   */
  private void setPendingWorkCount() {
    if (pendingWorkCount != null) {
      List<PendingCrewWorkStatus> mainList = DatabaseManager.getInstance(this).getReadManager().getPendingCrewWorkStatus(user.getUserId());
      List<Integer> list = new ArrayList<>();
      for (PendingCrewWorkStatus childStatus : mainList) {
        // List.contains keeps the ids unique with a linear scan, so cost grows with the square of
        // the row count.
        if (!list.contains(childStatus.getWorkOrderId())) {
          list.add(childStatus.getWorkOrderId());
        }
      }
      // Locale.US keeps the digits Western Arabic whatever the device locale.
      pendingWorkCount.setText(String.format(Locale.US, "%d", list.size()));
      pendingWorkParent.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Wires the drawer's visual feedback to the selection flow: the close callback is where a
   * pending menu choice becomes a fragment change.
   */
  private void setUpDrawer() {
    drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        // Past half-open the toolbar reads Menu with a back icon; below that, setTitle restores
        // the title of the current selection, so dragging back and forth flips between the two.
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
        // The notification badge is refreshed only for the left navigation drawer, and an open
        // search view is closed so it does not sit over the menu.
        if (drawerView == navigationView) setNotificationBadge(navigationView);
        if (isSearchVisible()) hideSearchView();
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        drawerToggleStart.setImageResource(R.drawable.sge_navigation);
        // Restores the scrim to a translucent black each time a drawer closes.
        drawerLayout.setScrimColor(Color.parseColor("#99000000"));
        if (drawerView == navigationView) {
          // Shows the fragment for the choice made in onNavigationItemSelected; closing the drawer
          // without a new choice shows the current selection's fragment again.
          actionOnDrawerClose(true);
        }
      }

      @Override
      public void onDrawerStateChanged(int newState) {}
    });
    populateLeftDrawer();
    populateRightDrawer();
  }

  /**
   * Assigns navigationView, which must happen before onCreate's header loop and menu check.
   */
  private void populateLeftDrawer() {
    navigationView = (NavigationView) findViewById(R.id.nav_view);

    navigationView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    navigationView.setNavigationItemSelectedListener(this);
  }

  private void populateRightDrawer() {
  }

  /**
   * Maps the current selection to its toolbar string; an unlisted value, such as the 0 set on
   * logout, leaves the title unchanged.
   */
  private void setTitle() {
    switch (navigationMenuSelection) {
      case Constants.NAVIGATION_MENU_DASHBOARD: {
        toolbarTitle.setText(getString(R.string.fragment_title_dashboard));
        break;
      }
      case Constants.NAVIGATION_MENU_WORK_ORDER: {
        toolbarTitle.setText(getString(R.string.fragment_title_work_order));
        break;
      }

      case Constants.NAVIGATION_MENU_ASSETS: {
        toolbarTitle.setText(getString(R.string.fragment_title_assets));
        break;
      }
      case Constants.NAVIGATION_MENU_RECONCILIATION: {
        toolbarTitle.setText(getString(R.string.fragment_title_reconciliation));
        break;
      }
      case Constants.NAVIGATION_MENU_TRANSFER: {
        toolbarTitle.setText(getString(R.string.fragment_title_transfer));
        break;
      }
      case Constants.NAVIGATION_MENU_PROFILE: {
        toolbarTitle.setText(getString(R.string.fragment_title_profile));
        break;
      }
      case Constants.NAVIGATION_MENU_NOTIFICATION: {
        toolbarTitle.setText(getString(R.string.fragment_title_notification));
        break;
      }
      case Constants.NAVIGATION_MENU_CHANGE_LOG: {
        toolbarTitle.setText(getString(R.string.fragment_title_change_log));
        break;
      }
      case Constants.NAVIGATION_MENU_SETTINGS: {
        toolbarTitle.setText(getString(R.string.action_settings));
        break;
      }
    }
  }

  /**
   * doAction false only keeps the selection in step without showing a fragment again. Case 14
   * opens the logout dialog only when doAction is true.
   */
  private void actionOnDrawerClose(boolean doAction) {
    // Only the logout case changes the selection: it resets it to 0 before opening the dialog, so
    // a later drawer close does not reopen the dialog.
    switch (navigationMenuSelection) {

      case Constants.NAVIGATION_MENU_DASHBOARD: {
        // Dashboard
        if (doAction) {
          // Each fragment comes from its own getInstance, and this activity is set as its listener
          // before it is shown, so fragmentResumed receives its title.
          FragmentCrewDashboard.getInstance().setFragmentListener(this);
          showFragment(FragmentCrewDashboard.getInstance(),
                  getString(R.string.fragment_title_dashboard), R.id.container);
        }
        break;
      }
      case Constants.NAVIGATION_MENU_WORK_ORDER: {
        // Work Order
        if (doAction) {
          FragmentCrewWorkOrderRequest.getInstance().setFragmentListener(this);
          showFragment(FragmentCrewWorkOrderRequest.getInstance(),
                  getString(R.string.fragment_title_work_order), R.id.container);
        }
        break;
      }

      case Constants.NAVIGATION_MENU_ASSETS: {
        // Assets
        if (doAction) {
          FragmentManagerAssets.getInstance().setFragmentListener(this);
          showFragment(FragmentManagerAssets.getInstance(),
                  getString(R.string.fragment_title_assets), R.id.container);
        }
        break;
      }

      case Constants.NAVIGATION_MENU_RECONCILIATION: {
        // Reconciliation
        if (doAction) {
          FragmentCrewReconciliation.getInstance().setFragmentListener(this);
          showFragment(FragmentCrewReconciliation.getInstance(),
                  getString(R.string.fragment_title_reconciliation), R.id.container);
        }
        break;
      }
      case Constants.NAVIGATION_MENU_TRANSFER: {
        // Transfer
        if (doAction) {
          FragmentCrewTransfer.getInstance().setFragmentListener(this);
          showFragment(FragmentCrewTransfer.getInstance(),
                  getString(R.string.fragment_title_transfer), R.id.container);
        }
        break;
      }
      case Constants.NAVIGATION_MENU_PROFILE: {
        if (doAction) {
          FragmentProfile.getInstance().setFragmentListener(this);
          showFragment(FragmentProfile.getInstance(), getString(R.string.fragment_title_profile), R.id.container);
        }
        break;
      }
      case Constants.NAVIGATION_MENU_NOTIFICATION: {
        if (doAction) {
          FragmentNotification.getInstance().setFragmentListener(this);
          showFragment(FragmentNotification.getInstance(), getString(R.string.fragment_title_notification), R.id.container);
        }
        break;
      }

      case Constants.NAVIGATION_MENU_CHANGE_LOG: {
        if (doAction) {
          FragmentChangeLog.getInstance().setFragmentListener(this);
          showFragment(FragmentChangeLog.getInstance(), getString(R.string.fragment_title_change_log), R.id.container);
        }
        break;
      }

      case Constants.NAVIGATION_MENU_SETTINGS: {
        if (doAction) {
          FragmentSettings.getInstance().setFragmentListener(this);
          showFragment(FragmentSettings.getInstance(), getString(R.string.action_settings), R.id.container);
        }
        break;
      }
      case Constants.NAVIGATION_MENU_LOG_OUT: {
        if (doAction) {
          navigationMenuSelection = 0;
          showLogOutDialog();
        }
        break;
      }
    }
  }

  private void setUpToolbar() {
    drawerToggleStart.setOnClickListener(this);
  }

  /**
   * Toggles the left drawer; the overload below takes the side as a gravity value.
   */
  private void toggleDrawer() {
    if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawer(Gravity.START);
    else drawerLayout.openDrawer(Gravity.START);
  }

  private void toggleDrawer(int gravity) {
    if (drawerLayout.isDrawerOpen(gravity)) drawerLayout.closeDrawer(gravity);
    else drawerLayout.openDrawer(gravity);
  }

  /**
   * Only records the choice and updates the title; the fragment switch follows in onDrawerClosed
   * once the drawer finishes closing. An id outside these cases keeps the previous selection.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.nav_dashboard: {
        navigationMenuSelection = Constants.NAVIGATION_MENU_DASHBOARD;
        break;
      }
      case R.id.nav_profile: {
        navigationMenuSelection = Constants.NAVIGATION_MENU_PROFILE;
        break;
      }
      case R.id.nav_notification: {
        navigationMenuSelection = Constants.NAVIGATION_MENU_NOTIFICATION;
        break;
      }
      case R.id.nav_work_order: {
        navigationMenuSelection = Constants.NAVIGATION_MENU_WORK_ORDER;
        break;
      }
      case R.id.nav_assets: {
        navigationMenuSelection = Constants.NAVIGATION_MENU_ASSETS;
        break;
      }
      case R.id.nav_reconciliation: {
        navigationMenuSelection = Constants.NAVIGATION_MENU_RECONCILIATION;
        break;
      }
      case R.id.nav_transfer: {
        navigationMenuSelection = Constants.NAVIGATION_MENU_TRANSFER;
        break;
      }
      case R.id.nav_settings: {
        navigationMenuSelection = Constants.NAVIGATION_MENU_SETTINGS;
        break;
      }
      case R.id.nav_logout: {
        navigationMenuSelection = Constants.NAVIGATION_MENU_LOG_OUT;
        break;
      }
    }
    setTitle();
    drawerLayout.closeDrawer(Gravity.START);
    return true;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.drawer_toggle_start:
        toggleDrawer(Gravity.START);
        break;

      case R.id.menu_item_pending_parent:
        // Skips the transaction while the pending work fragment reports itself shown, so repeated
        // badge taps do not stack copies.
        if (!FragmentPendingCrewWork.getInstance().isShown) {
          FragmentPendingCrewWork.getInstance().setFragmentListener(this);
          showFragment(FragmentPendingCrewWork.getInstance(),
                  getString(R.string.fragment_title_pending_work), R.id.container);
        }
        break;

      case R.id.menu_item_search:
        // Opens search seeded with the current toolbar text as its label.
        showSearchView(toolbarTitle.getText().toString());
        break;

      default:
        // Unhandled ids fall through to the parent's click handling.
        super.onClick(v);
    }
  }

  /**
   * Counts pending status rows, not distinct work orders, so rows for work orders 5, 5 and 9 give
   * 3 here while the badge shows 2.
   */
  private void showLogOutDialog() {
    int pendingCount = DatabaseManager.getInstance(this).getReadManager()
            .getPendingCrewWorkStatus(user.getUserId()).size();
    String logoutMessage = getString(R.string.are_you_sure_que);

    if (pendingCount > 0) {
      String pendingMessage = getString(R.string.logout_msg_crew);
      // The format receives the count and a plural suffix: 1 gives an empty suffix and 3 gives
      // "s".
      logoutMessage = String.format(Locale.US, pendingMessage, pendingCount, pendingCount > 1 ? "s" : "");
    }
    new AlertDialog.Builder(this).setCancelable(true).setTitle(getString(R.string.log_out)).setMessage(logoutMessage)
            .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                // Logout completes asynchronously; on success the login screen is started, with
                // true passed to startMyActivity, and on failure only a toast is shown.
                AppUtils.logOutUser(ActivityCrew.this, new Listeners() {
                  @Override
                  public void logOut(boolean done) {
                    if (done) {
                      startMyActivity(ActivityLogin.class, true);
                    } else
                      AppUtils.showToast(ActivityCrew.this, getString(R.string.unable_to_logout));
                  }
                });
              }
            }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).show();
  }

  /**
   * Keeps the toolbar and drawer check mark in step with whichever fragment resumed, matching by
   * its title text without regard to case. Titles outside these seven, such as settings, change
   * log or pending work, only set the toolbar text.
   */
  @Override
  public void fragmentResumed(String title) {
    toolbarTitle.setText(title);

    if (title.equalsIgnoreCase(getString(R.string.fragment_title_dashboard))) {
      navigationMenuSelection = Constants.NAVIGATION_MENU_DASHBOARD;
      navigationView.getMenu().findItem(R.id.nav_dashboard).setChecked(true);
    } else if (title.equalsIgnoreCase(getString(R.string.fragment_title_work_order))) {
      navigationMenuSelection = Constants.NAVIGATION_MENU_WORK_ORDER;
      navigationView.getMenu().findItem(R.id.nav_work_order).setChecked(true);
    } else if (title.equalsIgnoreCase(getString(R.string.fragment_title_assets))) {
      navigationMenuSelection = Constants.NAVIGATION_MENU_ASSETS;
      navigationView.getMenu().findItem(R.id.nav_assets).setChecked(true);
    } else if (title.equalsIgnoreCase(getString(R.string.fragment_title_reconciliation))) {
      navigationMenuSelection = Constants.NAVIGATION_MENU_RECONCILIATION;
      navigationView.getMenu().findItem(R.id.nav_reconciliation).setChecked(true);
    } else if (title.equalsIgnoreCase(getString(R.string.fragment_title_transfer))) {
      navigationMenuSelection = Constants.NAVIGATION_MENU_TRANSFER;
      navigationView.getMenu().findItem(R.id.nav_transfer).setChecked(true);
    } else if (title.equalsIgnoreCase(getString(R.string.fragment_title_profile))) {
      navigationMenuSelection = Constants.NAVIGATION_MENU_PROFILE;
      navigationView.getMenu().findItem(R.id.nav_profile).setChecked(true);
    } else if (title.equalsIgnoreCase(getString(R.string.fragment_title_notification))) {
      navigationMenuSelection = Constants.NAVIGATION_MENU_NOTIFICATION;
      navigationView.getMenu().findItem(R.id.nav_notification).setChecked(true);
    }

    // Passing false makes every case skip its fragment and dialog work, so this call changes
    // nothing shown.
    actionOnDrawerClose(false);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A successful return from the transfer details screen, started with
    // WORK_ORDER_CREW_UPDATE_CODE, switches to the work order list. Posting it to navigationView
    // runs the fragment change after the result callback finishes.
    if (RESULT_OK == resultCode && requestCode == Constants.WORK_ORDER_CREW_UPDATE_CODE) {
      navigationView.post(() -> navigateToWorkOrder());
    } else if (resultCode == Activity.RESULT_OK && requestCode == LocationSettingsUtils.REQUEST_CHECK_GPS_SETTINGS) {
      // location settings were enabled by the user
      isGPSEnable = true;
      // The same 400 ms delay as the settings listener in onCreate, applied when the user turns
      // GPS on from the system dialog.
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          tryFetchingLocation();
        }
      }, 400);
    } else super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Calling super first lets the parent see every result before this class handles its own
    // codes.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 0:
      case 1:
      case 2:
        if (grantResults.length > 0) {
          // Stops at the first denied result; this case does nothing more with it.
          for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
              // The user denied any access that was necessary to do the work
              break;
            }
          }
        }
        break;

      case LocationSettingsUtils.PERMISSION_REQUEST_LOCATION: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (isGPSEnable && mService != null) {
            mService.requestLocationUpdates();
          }
        } else {
          Toast.makeText(this, "Location Permission must be granted.", Toast.LENGTH_SHORT).show();
        }

      }
      break;

      case Constants.PERMISSION_REQUEST_NOTIFICATION: {
        // If notifications are denied but the system still allows a rationale, the request is made
        // again straight away; once the user blocks further prompts, that check returns false and
        // the asking stops.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          if (Build.VERSION.SDK_INT >= 33) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.POST_NOTIFICATIONS)) {
              ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                      Constants.PERMISSION_REQUEST_NOTIFICATION);
            }
          }
        }
      }
      break;
    }
  }


  /**
   * Registration here pairs with unregistration in onPause, so the sync receiver and location
   * receiver listen only while the activity is in the foreground.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (broadcastReceiver != null) {
      // Registering for CONNECTIVITY_ACTION usually delivers the current network state at once, so
      // resuming while online can start a sync.
      registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    if (getConfiguration().isView_Team_Location()) {
      if (myReceiverLocation != null) {
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiverLocation,
                new IntentFilter("sge.aladdin.cmms.broadcast"));
      }
      // Each resume checks GPS settings again; the result comes back through the listener set up
      // in onCreate or through onActivityResult.
      locationSettingsUtils.checkLocationSettings();
    }
    // Refreshes the badge, since pending work may have changed on another screen.
    setPendingWorkCount();
  }


  @Override
  protected void onPause() {
    if (broadcastReceiver != null) {
      unregisterReceiver(broadcastReceiver);
    }
    // Checks the same configuration flag as onResume, so unregistering matches registering as long
    // as the flag does not change in between.
    if (getConfiguration().isView_Team_Location()) {
      if (myReceiverLocation != null) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiverLocation);
      }
    }

    super.onPause();
  }


  /**
   * Binding here pairs with unbinding in onStop; BIND_AUTO_CREATE starts the service if it is not
   * already running.
   */
  @Override
  protected void onStart() {
    super.onStart();
    if (getConfiguration().isView_Team_Location()) {
      mBindRequested = bindService(new Intent(this, LocationUpdateService.class), mServiceConnection,
              BIND_AUTO_CREATE);
    }
  }

  @Override
  protected void onStop() {
    if (getConfiguration().isView_Team_Location()) {
      // Unbinds whenever a bind was made, and clears the flags so a second stop does not
      // unbind twice.
      if (mBindRequested) {
        unbindService(mServiceConnection);
        mBindRequested = false;
        mBound = false;
      }
    }
    super.onStop();
  }


  /**
   * Each press undoes one layer in this order: the search view, the left drawer, the right drawer,
   * then the fragment back stack. The activity finishes only once a single back stack entry or
   * none is left, with a transition on Lollipop and later.
   */
  @Override
  public void onBackPressed() {
    Log.e("BACK STACK COUNT", "" + getSupportFragmentManager().getBackStackEntryCount());
    if (isSearchVisible()) {
      hideSearchView();
    } else if (drawerLayout.isDrawerOpen(Gravity.START)) {
      drawerLayout.closeDrawer(Gravity.START);
    } else if (drawerLayout.isDrawerOpen(Gravity.END)) {
      drawerLayout.closeDrawer(Gravity.END);
    } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
      super.onBackPressed();
    } else if (Utils.isAboveMinSDK(android.os.Build.VERSION_CODES.LOLLIPOP)) {
      finishAfterTransition();
    } else {
      finish();
    }
  }

  /**
   * Starts transfer details with the crew work order update request code, so a RESULT_OK return
   * leads onActivityResult to show the work order list.
   */
  public void startCrewTransferDetailsActivity(final Transfer transfer) {
    Intent intent = new Intent(this, ActivityCrewTransferDetails.class);
    intent.putExtra("extra_transfer_id", transfer.getTransferId());
    intent.putExtra("extra_transfer_number", transfer.getTransferNo());
    intent.putExtra("extra_from_crew_work_order_edit", true);
    startActivityForResult(intent, Constants.WORK_ORDER_CREW_UPDATE_CODE);
  }

  /**
   * Sets the check mark and selection directly and shows the fragment without closing the drawer,
   * so the title comes from the fragment's fragmentResumed call.
   */
  private void navigateToWorkOrder() {
    navigationView.setCheckedItem(R.id.nav_work_order);
    navigationMenuSelection = Constants.NAVIGATION_MENU_WORK_ORDER;
    FragmentCrewWorkOrderRequest.getInstance().setFragmentListener(this);
    showFragment(FragmentCrewWorkOrderRequest.getInstance(),
            getString(R.string.fragment_title_work_order), R.id.container);
  }

  /**
   * Opens the login screen on top without finishing this activity, so it stays in the back stack.
   */
  public void restartApp() {
    Intent intent = new Intent(this, ActivityLogin.class);
    startActivity(intent);
  }

  /**
   * Receives location updates sent as local broadcasts on the action registered in onResume; each
   * update is only logged.
   */
  private class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Extract the data included in the Intent
      Location location = intent.getParcelableExtra("sge.aladdin.cmms.location");

      if (location != null) {
        Log.e(TAG, "onReceive: location = " + location.getLatitude() + "," + location.getLongitude());
      } else {
        Log.e(TAG, "onReceive: location = null");
      }

    }

  }

}

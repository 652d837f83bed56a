/*
 * Robolectric tests that log in as a manager, crew or crew admin user and drive features all roles
 * share through the real screens. Each test then checks both what the screen shows and what
 * BackendServer's store, the Realm database, the shadow notification manager or the started
 * intents recorded. Several tests change a store record before logging in, so the session starts
 * from that configuration. The private helpers at the end build device input: gallery and PDF
 * results, camera preview frames carrying a QR code, FCM data messages, GPS fixes and answers to
 * permission requests.
 */
package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import io.realm.Realm;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Notification;
import sge.aladdin.cmms.services.FirebaseMessageService;
import sge.aladdin.cmms.services.LocationUpdateService;
import sge.aladdin.cmms.services.MyFirebaseInstanceIDService;
import sge.aladdin.cmms.ui.activity.ActivityImageFullScreen;
import sge.aladdin.cmms.ui.activity.ActivityLogin;
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewTransferDetails;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkRequestEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerAssetDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkRequestEdit;
import sge.aladdin.cmms.ui.fragment.FragmentNotification;
import sge.aladdin.cmms.ui.fragment.FragmentProfile;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;

import stubs.server.BackendServer;

/**
 * The jobs every role shares, driven from the launcher as a user does them: search, notifications,
 * push messages, the push token, profile, password, attachments, QR scanning,
 * history and instruction sheets, location tracking, analytics and crash keys.
 */
public class SharedJobsTest extends JobTest {

    /**
     * With the INV-SPLIST View flag cleared before login, the manager's search spinner must list
     * exactly these six types. A "leak" query returns two work orders, newest first, and tapping
     * the second opens its editor. An asset query with no match leaves the list empty and raises a
     * snackbar.
     */
    @Test
    public void theToolbarSearchFindsPagesAndOpensTheResult() {
        // Changed in the store before logIn, so the session starts with View false for this
        // module; the six-entry list asserted below is taken with the flag off.
        permission("INV-SPLIST").addProperty("View", false);
        ActivityManager home = logIn(MANAGER);
        home.findViewById(R.id.menu_item_search).performClick();
        // Advances the clock 400 ms so the search panel is shown before its visibility is
        // asserted.
        idleFor(400);
        assertEquals(View.VISIBLE, home.findViewById(R.id.search_parent).getVisibility());
        assertEquals(List.of("Work Order", "Work Request", "Personnel", "Assets", "Transfer", "Reconciliation"), searchTypes(home));

        // a blank query is ignored
        long before = BackendServer.requestCount();
        // The request counter is read just before, so an unchanged count after searching three
        // spaces shows the query never left the device.
        search(home, "   ");
        assertEquals(before, BackendServer.requestCount());

        // numbers() keeps only row texts starting with WO-, so other labels in the rows do not
        // disturb the order check of WO-0108 before WO-0106.
        search(home, "leak");
        RecyclerView results = home.findViewById(R.id.search_result);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals(List.of("WO-0108", "WO-0106"), numbers(results, "WO-"));
        // the last row asked for the next page, which is empty: two requests in all
        assertEquals(before + 2, BackendServer.requestCount());

        // Position 1 is WO-0106 by the order asserted above, so the opened editor must carry the
        // numeric id 106, not the WO- number.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = awaitStarted(home);
        assertEquals(ActivityManagerWorkOrderEdit.class.getName(), opened.getComponent().getClassName());
        assertEquals(106, opened.getIntExtra("extra_work_order_id", 0));

        ((Spinner) home.findViewById(R.id.search_type_spinner)).setSelection(3);
        // Index 3 of the six types is Assets, so "turbine" is searched among assets, where the
        // test expects no result.
        search(home, "turbine");
        assertEquals(0, results.getAdapter().getItemCount());
        // The snackbar is polled for with settle instead of asserted at once; the text is the
        // app's empty-result message.
        settle(() -> shows(home, "No records found"), "the empty-result snackbar");
    }

    /**
     * The crew's spinner offers four types. A work-order query returns only WO-0102, and a
     * transfer prefix query returns three rows whose first opens the crew transfer screen with id
     * 303.
     */
    @Test
    public void theCrewSearchesItsOwnWork() {
        ActivityCrew home = logIn(CREW);
        home.findViewById(R.id.menu_item_search).performClick();
        idleFor(400);
        assertEquals(List.of("Crew Work Order", "Work Request", "Transfer", "Reconciliation"), searchTypes(home));

        // the crew's search is GenericSearchForCrew, which keeps what is allocated or assigned to the user
        search(home, "water pump");
        // Only WO-0102 is accepted; any other WO- row in the results would fail the list
        // comparison.
        assertEquals(List.of("WO-0102"), numbers(home.findViewById(R.id.search_result), "WO-"));

        ((Spinner) home.findViewById(R.id.search_type_spinner)).setSelection(2);
        // Index 2 of the crew's four types is Transfer; "TR-03" works as a prefix here, matching
        // three transfers with TR-0303 listed first.
        search(home, "TR-03");
        RecyclerView results = home.findViewById(R.id.search_result);
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals("TR-0303", numbers(results, "TR-").get(0));
        // Tapping row 0 (TR-0303) must pass the numeric id 303 in extra_transfer_id.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = awaitStarted(home);
        assertEquals(ActivityCrewTransferDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals(303, opened.getIntExtra("extra_transfer_id", 0));
    }

    /**
     * The action button switches the profile between view and edit mode: the first click enables
     * the fields, the second saves. The save is checked in the users record with UserId 1, the
     * manager logged in here, and the form must return to disabled view mode showing the saved
     * name.
     */
    @Test
    public void theUserEditsTheirProfile() {
        ActivityManager home = logIn(MANAGER);
        tapDrawer(home, R.id.nav_profile);
        FragmentProfile profile = (FragmentProfile) shownFragment(home);
        View screen = profile.requireView();
        assertEquals("Mona Haddad", text(screen, R.id.full_name));
        assertEquals("manager@example.com", text(screen, R.id.email));

        // The first click enters edit mode, which the enabled check confirms before any text is
        // typed.
        screen.findViewById(R.id.action_button).performClick();
        assertTrue(screen.findViewById(R.id.full_name).isEnabled());
        ((EditText) screen.findViewById(R.id.full_name)).setText("Mona A. Haddad");
        ((EditText) screen.findViewById(R.id.address)).setText("King Fahd Road, Riyadh");
        ((EditText) screen.findViewById(R.id.phone)).setText("0509990001");
        // The second click on the same button submits the three changed fields; settleNetwork runs
        // before the toast and the store are read.
        screen.findViewById(R.id.action_button).performClick();
        settleNetwork();

        assertTrue(shows(home, home.getString(R.string.profile_update_successfully)));
        // The fields are compared against the stored record, not the form, so a save that only
        // changed the screen would fail here.
        JsonObject stored = BackendServer.store().first("users", "UserId", 1L);
        assertEquals("Mona A. Haddad", stored.get("FullName").getAsString());
        assertEquals("King Fahd Road, Riyadh", stored.get("Address").getAsString());
        assertEquals("0509990001", stored.get("Phone").getAsString());
        // back in view mode with the server's copy
        assertFalse(screen.findViewById(R.id.full_name).isEnabled());
        assertEquals("Mona A. Haddad", text(screen, R.id.full_name));
    }

    /**
     * Each empty field is tried in turn, and each attempt must stop on the device with that
     * field's own error; the request counter shows nothing went out. Cancel then asks to discard,
     * and confirming puts the original name back on the form while the store still holds it.
     */
    @Test
    public void emptyFieldsAreRefusedAndLeavingAsksToDiscard() {
        ActivityManager home = logIn(MANAGER);
        tapDrawer(home, R.id.nav_profile);
        View screen = ((FragmentProfile) shownFragment(home)).requireView();
        screen.findViewById(R.id.action_button).performClick();
        long before = BackendServer.requestCount();

        EditText fullName = screen.findViewById(R.id.full_name), address = screen.findViewById(R.id.address), phone = screen.findViewById(R.id.phone);
        // A lone space is expected to be refused like an empty name.
        fullName.setText(" ");
        screen.findViewById(R.id.action_button).performClick();
        assertEquals(home.getString(R.string.full_name_cant_be_empty), String.valueOf(fullName.getError()));
        // Each field is made valid before the next one is emptied, so every click fails on exactly
        // one field and its error text can be pinned.
        fullName.setText("Mona");
        address.setText("");
        screen.findViewById(R.id.action_button).performClick();
        assertEquals(home.getString(R.string.address_cant_be_empty), String.valueOf(address.getError()));
        address.setText("Olaya Street");
        phone.setText("");
        screen.findViewById(R.id.action_button).performClick();
        assertEquals(home.getString(R.string.phone_no_cant_be_empty), String.valueOf(phone.getError()));
        // Three refused saves leave the counter where it stood before editing began.
        assertEquals("nothing sent", before, BackendServer.requestCount());

        // Cancel with unsaved edits raises an AlertDialog carrying the discard-profile message;
        // its positive button drops the edits.
        screen.findViewById(R.id.cancel_button).performClick();
        AlertDialog discard = latestDialog();
        assertTrue(texts(discard.getWindow().getDecorView()).contains(home.getString(R.string.discard_profile_changes)));
        discard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After discarding, the form is back in view mode with the original name, and the stored
        // record still has it, so no save slipped through.
        assertFalse(fullName.isEnabled());
        assertEquals("Mona Haddad", fullName.getText().toString());
        assertEquals("Mona Haddad", BackendServer.store().first("users", "UserId", 1L).get("FullName").getAsString());
    }

    /**
     * The crew user (UserId 2) reveals the password fields with the button, and the same button
     * then submits. Success is checked three ways: the stored password, the password kept in
     * Preferences and the fields hiding again.
     */
    @Test
    public void theUserChangesTheirPassword() {
        ActivityCrew home = logIn(CREW);
        tapDrawer(home, R.id.nav_profile);
        View screen = ((FragmentProfile) shownFragment(home)).requireView();
        screen.findViewById(R.id.change_password_button).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.new_password).getVisibility());

        ((EditText) screen.findViewById(R.id.new_password)).setText("crew456");
        ((EditText) screen.findViewById(R.id.confirm_new_password)).setText("crew456");
        // current_password is not typed here; the test relies on the screen's own content for it.
        screen.findViewById(R.id.change_password_button).performClick();
        settleNetwork();

        assertTrue(shows(home, home.getString(R.string.pwd_changed_successfully)));
        // Preferences must hold the new password as well as the store, so the two stay in step.
        assertEquals("crew456", BackendServer.store().first("users", "UserId", 2L).get("Password").getAsString());
        assertEquals("crew456", Preferences.getInstance(home).getPassword());
        assertEquals(View.GONE, screen.findViewById(R.id.new_password).getVisibility());
    }

    /**
     * Four local checks run in order (current, new and confirm empty, then a mismatched confirm)
     * and none sends a request. A wrong current password passes these checks and is refused by the
     * server, which leaves the stored crew123 unchanged.
     */
    @Test
    public void emptyMismatchedOrWrongPasswordsAreRefused() {
        ActivityCrew home = logIn(CREW);
        tapDrawer(home, R.id.nav_profile);
        View screen = ((FragmentProfile) shownFragment(home)).requireView();
        screen.findViewById(R.id.change_password_button).performClick();
        EditText current = screen.findViewById(R.id.current_password), fresh = screen.findViewById(R.id.new_password),
                confirm = screen.findViewById(R.id.confirm_new_password);
        long before = BackendServer.requestCount();

        // Fields are filled one at a time, so each click trips exactly the next check in field
        // order.
        current.setText("");
        screen.findViewById(R.id.change_password_button).performClick();
        assertEquals(home.getString(R.string.ente_your_current_pwd), String.valueOf(current.getError()));
        current.setText("crew123");
        screen.findViewById(R.id.change_password_button).performClick();
        assertEquals(home.getString(R.string.enter_your_new_pwd), String.valueOf(fresh.getError()));
        fresh.setText("crew456");
        screen.findViewById(R.id.change_password_button).performClick();
        assertEquals(home.getString(R.string.confirm_your_new_pwd), String.valueOf(confirm.getError()));
        // crew456 against crew789: both are filled but differ, so the mismatch error lands on the
        // confirm field.
        confirm.setText("crew789");
        screen.findViewById(R.id.change_password_button).performClick();
        assertEquals(home.getString(R.string.pwd_not_match), String.valueOf(confirm.getError()));
        assertEquals("nothing sent", before, BackendServer.requestCount());

        // the server checks the current password
        current.setText("not-my-password");
        // New and confirm now agree, so only the server can reject this request; the error toast
        // and the unchanged stored password show that it did.
        confirm.setText("crew456");
        screen.findViewById(R.id.change_password_button).performClick();
        settleNetwork();
        assertTrue(shows(home, home.getString(R.string.error_changing_pwd)));
        assertEquals("crew123", BackendServer.store().first("users", "UserId", 2L).get("Password").getAsString());
    }


    /**
     * Two pushes reach the crew admin, one per receive type, and the drawer badge counts 2 unread.
     * The list shows each as title with number, then content, newest first. Tapping the
     * work-request entry only marks it read (badge 1); tapping the work-order entry opens the crew
     * admin's editor for id 104.
     */
    @Test
    public void theInboxCountsListsAndOpensNotifications() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        // The workNumber argument is TYPE:NUMBER; the listed title joins the push title and the
        // part after the colon, as in "Work Request approved - WR-0202".
        push("Work Request approved", "Your request was approved", "WR:WR-0202", "202", "to_admin", "");
        push("Work order assigned", "Please start it", "WO:WO-0104", "104", "to_crew", "to_admin");

        assertEquals("2", openDrawerBadge(home));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_notification, 0);
        // closeDrawer also settles the network, so the notification list has loaded before it is
        // read.
        closeDrawer(home);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertTrue(shownFragment(home) instanceof FragmentNotification);
        // texts(list) yields each row's title then content; the second push leads because newer
        // entries come first.
        assertEquals(List.of("Work order assigned - WO-0104", "Please start it", "Work Request approved - WR-0202", "Your request was approved"), texts(list));

        // a crew admin's tap on a work-request notification only marks it read
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The read flag is checked on the Realm row with workId 202, the stored copy, not only on
        // the list.
        assertTrue(Realm.getDefaultInstance().where(Notification.class).equalTo("workId", 202).findFirst().isRead());
        // One unread entry is left, so the badge drops from 2 to 1.
        assertEquals("1", openDrawerBadge(home));
        closeDrawer(home);

        // Row 0 is the WO-0104 push; a work-order tap opens a screen instead of only marking the
        // entry read.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = awaitStarted(home);
        assertEquals(ActivityCrewAdminWorkOrderEdit.class.getName(), opened.getComponent().getClassName());
        assertEquals(104, opened.getIntExtra("extra_work_order_id", 0));
    }

    /**
     * Three pushes to the manager each become a Realm Notification and a system notification. Each
     * notification's content intent opens the manager editor for its type, carrying that record's
     * id.
     */
    @Test
    public void aPushMessageIsStoredAndNotified() {
        ActivityManager home = logIn(MANAGER);
        push("Work order completed", "WO-0106 was completed", "WO:WO-0106", "106", "to_admin", "");
        push("New Work Request", "WR-0205 was raised", "WR:WR-0205", "205", "to_admin", "");
        push("Work order on hold", "WO-0102 was put on hold", "WO:WO-0102", "102", "to_admin", "");

        // Sorted by notificationId so positions follow arrival order; the second stored row
        // carries id 1.
        List<Notification> stored = Realm.getDefaultInstance().where(Notification.class).findAll().sort("notificationId");
        assertEquals(3, stored.size());
        assertEquals("Work order completed - WO-0106", stored.get(0).getTitle());
        assertEquals(1, stored.get(1).getNotificationId());
        assertFalse(stored.get(1).isRead());

        ShadowNotificationManager notifications = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(3, notifications.size());
        // The system notification is looked up by the work id, so 106, 205 and 102 exist side by
        // side, and the count of 3 shows none replaced another.
        android.app.Notification workOrder = notifications.getNotification(106);
        assertEquals("Work order completed - WO-0106", workOrder.extras.getString(android.app.Notification.EXTRA_TITLE));
        // A PendingIntent may hold a stack of intents; the last one is the screen shown on top
        // when tapped.
        Intent target = last(shadowOf(workOrder.contentIntent).getSavedIntents());
        assertEquals(ActivityManagerWorkOrderEdit.class.getName(), target.getComponent().getClassName());
        assertEquals(106, target.getIntExtra("extra_work_order_id", 0));
        // A WR: number routes to the work request editor and uses extra_work_request_id instead.
        target = last(shadowOf(notifications.getNotification(205).contentIntent).getSavedIntents());
        assertEquals(ActivityManagerWorkRequestEdit.class.getName(), target.getComponent().getClassName());
        assertEquals(205, target.getIntExtra("extra_work_request_id", 0));
        // each work-order notification opens its own record
        assertEquals(102, last(shadowOf(notifications.getNotification(102).contentIntent).getSavedIntents()).getIntExtra("extra_work_order_id", 0));
    }

    /**
     * The stored Token is removed first, so finding one afterwards proves this run sent it. The
     * service is started with the instance-id event, as the system would start it.
     */
    @Test
    public void aRefreshedPushTokenIsSentForTheStoredUser() {
        ActivityCrew home = logIn(CREW);
        JsonObject stored = BackendServer.store().first("users", "UserId", 2L);
        stored.remove("Token");

        // startCommand(0, 1) hands the intent to onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)).create().startCommand(0, 1);
        settleNetwork();

        // Compared with the token FirebaseInstanceId reports in the test, on the record of the
        // crew user logged in above.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), stored.get("Token").getAsString());
        assertEquals("Notification token updated", latestToast());
    }

    /**
     * With View_Team_Location on and location permissions granted before login, the crew's home
     * screen starts and binds LocationUpdateService. The first fix is kept locally, broadcast and
     * sent. A fix five minutes later is kept only on the device. Once the service's stored
     * tracking time is ten minutes old, the next fix updates the same server row. Unbinding moves
     * the service to the foreground.
     */
    @Test
    public void theCrewsPositionIsTrackedEveryTenMinutes() {
        // Set before login so the crew session starts with team location on.
        BackendServer.store().first("configurations", "CompanyId", 1L).addProperty("View_Team_Location", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the system binds the home screen to the service
        ServiceController<LocationUpdateService> service = Robolectric.buildService(LocationUpdateService.class).create();
        Intent bind = new Intent(app, LocationUpdateService.class);
        // Registers the binder this controller's service returns, so a bindService for that
        // component is answered with it.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.get().onBind(bind));
        List<Location> broadcast = new ArrayList<>();
        // Registered before login so every location the service broadcasts locally is collected,
        // and none is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add(intent.getParcelableExtra(LocationUpdateService.EXTRA_LOCATION));
            }
        }, new IntentFilter(LocationUpdateService.ACTION_BROADCAST));

        ActivityCrew home = logIn(CREW);
        // Lets the home screen start and bind the service before any fix arrives.
        idleFor(600);
        settleNetwork();
        assertTrue("the service runs on its own too", shadowOf(home).getNextStartedService() != null);

        // The first fix has no earlier tracking time to compare against, so it is stored in
        // Preferences, broadcast once and written to userLocations for UserId 2.
        fix(24.7136, 46.6753);
        assertEquals("24.7136,46.6753", coordinates(Preferences.getInstance(home).getLocation()));
        assertEquals(1, broadcast.size());
        JsonObject saved = BackendServer.store().first("userLocations", "UserId", 2L);
        assertEquals(24.7136, saved.get("Latitude").getAsDouble(), 1e-9);

        // a fix within ten minutes is kept on the device only
        idleFor(5 * 60_000);
        fix(24.7200, 46.6800);
        // Preferences keeps the newest fix even when the server is not told; 24.7200 prints as
        // 24.72 because coordinates() uses plain double-to-string.
        assertEquals("24.72,46.68", coordinates(Preferences.getInstance(home).getLocation()));
        assertEquals(24.7136, BackendServer.store().first("userLocations", "UserId", 2L).get("Latitude").getAsDouble(), 1e-9);

        idleFor(5 * 60_000);
        // the service reads the time through java.util.Calendar, which the test's clock does not
        // move: ten minutes on, the last tracking time it kept is moved back as well
        Preferences preferences = Preferences.getInstance(home);
        // 10 * 60_000 is 600,000 ms; moving the stored time back by that much makes the next fix
        // count as ten minutes after the last one sent.
        preferences.savePreferenceLong("trackingDtTime", preferences.getLong("trackingDtTime") - 10 * 60_000);
        fix(24.7300, 46.6900);
        assertEquals(24.73, BackendServer.store().first("userLocations", "UserId", 2L).get("Latitude").getAsDouble(), 1e-9);
        // Still one row for UserId 2: the server updates this user's location in place instead of
        // appending one per fix.
        assertEquals(1, BackendServer.store().where("userLocations", "UserId", 2L).size());

        // the home screen goes: its last client unbound, the service carries on in the foreground
        service.get().onUnbind(bind);
        // onUnbind must have called startForeground; the id is compared with the service's own
        // value.
        assertEquals(123454321, shadowOf(service.get()).getLastForegroundNotificationId());
        android.app.Notification running = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Running ALM", running.extras.getString(android.app.Notification.EXTRA_TITLE));
        // The notification's first action opens the login screen.
        assertEquals(ActivityLogin.class.getName(), shadowOf(running.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Login sets Crashlytics custom keys, read back by reflection. Each opening of the search
     * panel adds one to a Firebase counter whose path ends with the current month, Android, the
     * role, Search and Count.
     */
    @Test
    public void screensAreCountedAndCrashReportsKnowTheUser() throws Exception {
        ActivityManager home = logIn(MANAGER);
        Map<String, String> keys = crashlyticsKeys();
        assertEquals(BackendServer.apiUrl(), keys.get("UrlPrefix"));
        assertEquals("manager@example.com", keys.get("email"));
        assertEquals("1 - Mona Haddad", keys.get("username"));
        // UserIdentifier is expected to hold the API URL too, not a user number.
        assertEquals("set by the shown fragment's resume", BackendServer.apiUrl(), keys.get("UserIdentifier"));

        // Locale.US keeps the three-letter month abbreviation the same on any JVM locale, so the
        // path matches what is stored.
        String month = new SimpleDateFormat("MMM yyyy", Locale.US).format(Calendar.getInstance().getTime());
        String searchCount = String.join("/", "app_data", "Analytics", "Demo Installation", "Desert Facilities Co.", month, "Android", "Manager", "Search", "Count");
        // Only the increase is asserted, so a counter that already holds a value does not matter.
        long before = firebaseLong(searchCount);
        home.findViewById(R.id.menu_item_search).performClick();
        idleFor(400);
        assertEquals(before + 1, firebaseLong(searchCount));
        // Closing and reopening counts again, so each opening of the panel is one count, not one
        // per session.
        home.findViewById(R.id.close_search).performClick();
        idleFor(400);
        home.findViewById(R.id.menu_item_search).performClick();
        idleFor(400);
        assertEquals(before + 2, firebaseLong(searchCount));
    }

    /**
     * A back camera is registered before login so the scanner can open it. The asset list's scan
     * button starts ActivityQRCode2 with extra_qr_scan_key naming the extra for the result. After
     * one refusal and a later grant, a built preview frame carrying P-01 makes the scanner finish
     * with RESULT_OK, and that result opens the asset's details.
     */
    @Test
    public void aScannedCodeIsHandedBackToTheScreenThatAsked() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A 90-degree mounting is what showCode assumes when it turns the code into the sensor
        // frame.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        ActivityManager home = logIn(MANAGER);
        openFromDrawer(home, R.id.nav_assets);
        settleNetwork();
        home.findViewById(R.id.scan_asset).performClick();
        Intent scan = awaitStarted(home);
        assertEquals(ActivityQRCode2.class.getName(), scan.getComponent().getClassName());
        // The key names the extra the scanner returns the text under, here extra_asset_number.
        assertEquals("extra_asset_number", scan.getStringExtra("extra_qr_scan_key"));

        // the camera permission is asked for; refused, the screen asks again from a snackbar
        ActivityQRCode2 scanner = start(ActivityQRCode2.class, scan);
        // answerPermission answers the scanner's most recent request, so it follows the request
        // made when the screen started.
        answerPermission(scanner, false);
        assertTrue(shows(scanner, scanner.getString(R.string.grant_permission_camera)));
        // The snackbar's grant action asks again; that second request is the one granted.
        clickText(scanner, scanner.getString(R.string.grant));
        idle();
        answerPermission(scanner, true);

        // the camera sees the code inside the viewfinder
        showCode((ZXingScannerView) scanner.findViewById(R.id.scanner), "P-01");
        // Only a decoded code finishes the scanner, so isFinishing and RESULT_OK show P-01 was
        // read from the frame.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("extra_asset_number", result.getStringExtra("extra_qr_scan_key"));
        assertEquals("P-01", result.getStringExtra("extra_asset_number"));

        // The scanner's result goes to the home screen against the original scan intent, as
        // onActivityResult would receive it.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, result);
        settleNetwork();
        Intent details = awaitStarted(home);
        assertEquals(ActivityManagerAssetDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("P-01", details.getStringExtra("extra_asset_number"));
    }

    /**
     * Both history buttons open a bottom sheet whose first text is its heading, followed by rows
     * from the server's records for WO-0101.
     */
    @Test
    public void theWorkOrdersStatusAndTravelHistoriesShowTheServersRecords() {
        ActivityManagerWorkOrderEdit editor = openWorkOrder101();

        editor.findViewById(R.id.work_order_history).performClick();
        settleNetwork();
        List<String> sheet = sheetTexts();
        assertEquals(editor.getString(R.string.content_manager_work_order_edit_work_order_history), sheet.get(0));
        // The start time is expected today at 09:00:00 in dd-MMM-yyyy form; Locale.US keeps the
        // month abbreviation in English.
        String started = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US).format(LocalDate.now()) + " 09:00:00";
        assertTrue(sheet.toString(), sheet.containsAll(List.of("Scheduled", "InProgress", "Work started", started)));
        closeSheet();

        editor.findViewById(R.id.btn_travel_time_history).performClick();
        settleNetwork();
        sheet = sheetTexts();
        assertEquals(editor.getString(R.string.travel_wo_history), sheet.get(0));
        assertTrue(sheet.toString(), sheet.containsAll(List.of("Crew: Omar Saleh", "Crew: Yusuf Amin")));
    }

    /**
     * The crew admin's work-order screen shows the work requests on the pager's last page. That
     * list is measured and laid out by hand so its rows exist as children before rowWith looks
     * through them.
     */
    @Test
    public void theWorkRequestHistoryShowsTheServersRecords() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        openFromDrawer(home, R.id.nav_work_order);
        settleNetwork();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The last page holds the request list that rowWith searches below.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settleNetwork();
        // The list is the first child of the last page view, so this depends on that page's
        // layout.
        RecyclerView requests = (RecyclerView) ((ViewGroup) pager.getChildAt(pager.getChildCount() - 1)).getChildAt(0);
        // An exact 1080 by 4000 size gives the list room to bind its rows, which getChildCount
        // then counts.
        requests.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        requests.layout(0, 0, 1080, 4000);
        rowWith(requests, "WR-0202").performClick();
        ActivityCrewAdminWorkRequestEdit editor = follow(home, ActivityCrewAdminWorkRequestEdit.class);
        settleNetwork();

        editor.findViewById(R.id.btn_work_request_history).performClick();
        settleNetwork();
        List<String> sheet = sheetTexts();
        assertEquals(editor.getString(R.string.content_crew_admin_work_request_edit_work_request_history), sheet.get(0));
        assertTrue(sheet.toString(), sheet.containsAll(List.of("Raised by Lina Farouk", "Noise level noted by the operator")));
    }

    /**
     * With Show_ASFM_Report on, closing the instruction sheet is blocked with a toast while a Not
     * Applicable row has no remark or a Not Satisfied row has no attachment. Once the second row
     * is marked Satisfied, the sheet closes.
     */
    @Test
    public void theInstructionSheetNeedsRemarksAndAttachmentsWhereTheReportAsks() {
        BackendServer.store().first("configurations", "CompanyId", 1L).addProperty("Show_ASFM_Report", true);
        ActivityManagerWorkOrderEdit editor = openWorkOrder101();
        editor.findViewById(R.id.view_instruction).performClick();
        settleNetwork();
        List<String> sheet = sheetTexts();
        assertEquals(editor.getString(R.string.instructions), sheet.get(0));
        assertTrue(sheet.toString(), sheet.containsAll(List.of("Chiller service checklist", "Check refrigerant pressure", "Clean condenser tubes")));

        RecyclerView rows = sheetView().findViewById(R.id.recycler_view);
        // The two row views are kept and edited in place, since the sheet stays open between
        // refused closes.
        View first = rows.findViewHolderForAdapterPosition(0).itemView, second = rows.findViewHolderForAdapterPosition(1).itemView;
        ((RadioButton) first.findViewById(R.id.radioNA)).performClick();
        sheetView().findViewById(R.id.close).performClick();
        idle();
        assertEquals("Remark is mandatory where Not Applicable is selected", latestToast());
        // The sheet stays open after a refusal, so the next steps edit the same rows.
        assertTrue(sheet().isShowing());

        ((EditText) first.findViewById(R.id.remarks)).setText("No refrigerant circuit on this unit");
        ((RadioButton) second.findViewById(R.id.radioNotSatisfied)).performClick();
        ((EditText) second.findViewById(R.id.remarks)).setText("Tubes fouled");
        sheetView().findViewById(R.id.close).performClick();
        idle();
        // The second row has a remark but no attachment, so Not Satisfied is still refused.
        assertEquals("Attachment & Remark is mandatory where Not Satisfied is selected", latestToast());
        assertTrue(sheet().isShowing());

        ((RadioButton) second.findViewById(R.id.radioSatisfied)).performClick();
        sheetView().findViewById(R.id.close).performClick();
        idle();
        assertFalse(sheet().isShowing());
    }

    /**
     * A gallery JPEG and a PDF are added, the order is saved so both upload, then the order is
     * reopened from search. The downloaded files must open: the photo in ActivityImageFullScreen,
     * the PDF through a content URI in a viewer.
     */
    @Test
    public void attachmentsAreAddedUploadedWithTheSaveAndOpenedFromTheServer() throws Exception {
        grantAttachmentPermissions();
        ActivityManagerWorkOrderEdit editor = openWorkOrder101();
        RecyclerView attachments = editor.findViewById(R.id.recycler_view);

        // a photo from the gallery and a PDF from the file chooser
        File photo = jpeg("gauge.jpg");
        // The JPEG was just written to the app's external files folder; the gallery result below
        // points at it.
        chooseAttachment(editor, editor.getString(R.string.select_from_gallery));
        clickText(sheet(), "Gallery");
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery result carries the file URI of the JPEG in its data, as a picker returns it.
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        chooseAttachment(editor, editor.getString(R.string.pdf));
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1254, chooser.requestCode);
        assertEquals("application/pdf", chooser.intent.getType());
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf("manual.pdf"))));
        idle();
        // Both rows exist before saving, so the attachments are held on the device until the
        // update.
        assertEquals("two local rows", 2, attachments.getAdapter().getItemCount());

        // The update menu item sends the work order, and the attachments go with it.
        shadowOf(editor).clickMenuItem(R.id.action_update);
        settleNetwork();
        JsonArray stored = BackendServer.store().first("workOrders", "WorkOrderId", 101L).getAsJsonArray("Attachments");
        assertEquals(2, stored.size());
        // The stored array keeps the order they were added, photo then PDF, with names ending
        // .jpeg and .pdf.
        String photoName = stored.get(0).getAsJsonObject().get("AzureFileName").getAsString();
        String pdfName = stored.get(1).getAsJsonObject().get("AzureFileName").getAsString();
        assertTrue(photoName + " " + pdfName, photoName.endsWith(".jpeg") && pdfName.endsWith(".pdf"));
        // The cloud copy of the photo is stored as a data URI with base64 JPEG content.
        assertTrue(BackendServer.store().first("cloudFiles", "FileName", photoName).get("Content").getAsString().startsWith("data:image/jpeg;base64,"));

        // opened again, the server's files are downloaded and open: the photo full screen, the PDF in a viewer
        editor.finish();
        idle();
        // started lists launched activities; the entry before last is the home screen beneath the
        // editor that just finished.
        ActivityManager home = (ActivityManager) started.get(started.size() - 2);
        ((RecyclerView) home.findViewById(R.id.search_result)).findViewHolderForAdapterPosition(0).itemView.performClick();
        editor = follow(home, ActivityManagerWorkOrderEdit.class);
        settleNetwork();
        attachments = editor.findViewById(R.id.recycler_view);
        // Waits until the PDF, the second download, exists on the device before any row is tapped.
        settle(() -> FileUtils.attachmentExists(RuntimeEnvironment.getApplication(), "workorder-attachment", 101, pdfName), "the downloads");
        idle();
        attachment(attachments, 0).performClick();
        Intent fullScreen = awaitStarted(editor);
        assertEquals(ActivityImageFullScreen.class.getName(), fullScreen.getComponent().getClassName());
        ActivityImageFullScreen viewer = start(ActivityImageFullScreen.class, fullScreen);
        // The viewer's caption is "Attachment 1", then the server file name on the next line.
        assertTrue(texts(viewer.getWindow().getDecorView()).toString(), shows(viewer, "Attachment 1\n" + photoName));

        attachment(attachments, 1).performClick();
        Intent view = awaitStarted(editor);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // A content URI under the app's provider authority, not a file URI, so another app can
        // read the PDF.
        assertEquals("content", view.getData().getScheme());
        assertEquals("sge.aladdin.cmms.provider", view.getData().getAuthority());
    }

    /**
     * A picked file that is deleted before the result arrives is refused with a snackbar and adds
     * no row. A PDF that no installed app can show gives a toast instead of opening.
     */
    @Test
    public void aRemovedFileOrAMissingViewerIsReported() throws Exception {
        grantAttachmentPermissions();
        ActivityManagerWorkOrderEdit editor = openWorkOrder101();
        RecyclerView attachments = editor.findViewById(R.id.recycler_view);

        File removed = jpeg("removed.jpg");
        chooseAttachment(editor, editor.getString(R.string.select_from_gallery));
        clickText(sheet(), "Gallery");
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Deleted between the picker starting and its result, so the URI points at nothing.
        assertTrue(removed.delete());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(removed)));
        idle();
        assertTrue(shows(editor, editor.getString(R.string.error_msg_the_file_has_been_removed_or_corrupt)));
        assertEquals(0, attachments.getAdapter().getItemCount());

        chooseAttachment(editor, editor.getString(R.string.pdf));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pdf("manual.pdf"))));
        idle();
        // no app on the device shows PDFs
        shadowOf(editor.getApplication()).checkActivities(true);
        // With checkActivities(true) the shadow refuses intents no registered activity resolves,
        // so this ACTION_VIEW fails as on a device with no PDF app.
        attachment(attachments, 0).performClick();
        assertEquals(editor.getString(R.string.unable_to_open_attachment), latestToast());
    }

    // ---- helpers ----

    private static void grantAttachmentPermissions() {
        // as on a device, a file that is missing or no image decodes to nothing
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The gallery, camera and storage permissions are granted up front, so no permission
        // request interrupts the attachment flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The editor's add_attachments, then the option of the "Select" list. */
    private static void chooseAttachment(Activity editor, String option) {
        editor.findViewById(R.id.add_attachments).performClick();
        idle();
        android.app.AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
        // Options are matched by their text; an option that is not listed gives index -1.
        List<String> options = new ArrayList<>();
        for (int i = 0; i < select.getListView().getCount(); i++) options.add(String.valueOf(select.getListView().getItemAtPosition(i)));
        select.getListView().performItemClick(null, options.indexOf(option), 0);
        idle();
    }

    /**
     * Clicks the first view in the dialog whose text contains the given text (case-insensitive);
     * with no match, get(0) throws and fails the test.
     */
    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /** A photo on the device (a real JPEG). */
    private static File jpeg(String name) throws IOException {
        // A 64 by 48 image split into two solid colors at x = 32, so ImageIO writes a JPEG that
        // decodes.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, x < 32 ? 0x2E7D32 : 0xF9A825);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** A document on the device (a one-page PDF). */
    private static File pdf(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // A minimal PDF text with a catalog and an empty page tree, written as US-ASCII bytes so
        // the file holds exactly this text.
        Files.write(file.toPath(), "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        return file;
    }

    /** The thumbnail of the attachment row at the position. */
    private static View attachment(RecyclerView list, int position) {
        // Measured and laid out at 1080 by 400 so the rows are bound before
        // findViewHolderForAdapterPosition looks for one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.attachment);
    }

    /** The manager finds WO-0101 with the search and opens it. */
    private ActivityManagerWorkOrderEdit openWorkOrder101() {
        ActivityManager home = logIn(MANAGER);
        home.findViewById(R.id.menu_item_search).performClick();
        idleFor(400);
        // WO-0101 is expected as the first result, which row 0 then opens.
        search(home, "WO-0101");
        ((RecyclerView) home.findViewById(R.id.search_result)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityManagerWorkOrderEdit editor = follow(home, ActivityManagerWorkOrderEdit.class);
        settleNetwork();
        return editor;
    }

    /** The bottom sheet shown last. */
    private static Dialog sheet() {
        // The shown-dialogs list includes dialogs dismissed since, so a closed sheet is still
        // returned; the isShowing checks rely on that.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i) instanceof BottomSheetDialog) return shown.get(i);
        throw new AssertionError("no bottom sheet");
    }

    private static View sheetView() {
        return sheet().getWindow().getDecorView();
    }

    private static List<String> sheetTexts() {
        return texts(sheetView());
    }

    private static void closeSheet() {
        sheetView().findViewById(R.id.close).performClick();
        idle();
    }

    /**
     * Searches only the children the list has bound, so the list must be laid out first; it fails
     * with the texts it did see.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The system's permission dialog answers the screen's last request. */
    private static void answerPermission(Activity activity, boolean grant) {
        // A refusal fills the results with PERMISSION_DENIED. A grant leaves them 0, which equals
        // PERMISSION_GRANTED, after granting in the shadow app so later permission checks agree.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /**
     * Unlike the Dialog version, this one does not idle afterwards; callers idle themselves.
     */
    private static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * The back camera (mounted a quarter turned, as on phones) delivers a preview frame that shows the
     * QR code inside the scanner's viewfinder.
     */
    private static void showCode(ZXingScannerView scanner, String text) throws Exception {
        // The camera is reached through the scanner's private mCameraWrapper field, so the frame
        // goes to the same Camera the scanner opened.
        Field wrapper = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        wrapper.setAccessible(true);
        Camera camera = ((CameraWrapper) wrapper.get(scanner)).mCamera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Height and width are passed swapped, for a portrait view over a sensor mounted a quarter
        // turned.
        Rect box = scanner.getFramingRectInPreview(size.height, size.width);
        int side = Math.min(box.width(), box.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // width*height*3/2 bytes: a full-size plane followed by half as much again. The first
        // plane is set to 235 and the rest to 128; code modules are written as 16 into the first
        // plane, far below the background.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, (byte) 235);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        // the portrait screen shows the sensor's frame turned: screen (X, Y) is sensor (Y, height - 1 - X)
        int left = box.centerX() - side / 2, top = box.centerY() - side / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // If the preview were 640 by 480, screen point (0, 0) would land at row 479,
                // column 0 of the sensor, byte 479 * 640.
                if (code.get(x, y)) frame[(size.height - 1 - (left + x)) * size.width + top + y] = 16;
            }
        }
        // onPreviewFrame is called directly with the built frame, as the camera would deliver one.
        scanner.onPreviewFrame(frame, camera);
        idle();
    }

    /** A number kept in the Firebase database stand-in (0 when absent), read as the app reads it. */
    private static long firebaseLong(String path) {
        // A one-element array, because the anonymous listener can only write through an
        // effectively final local; idle() runs the callback before the read.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        // A missing value reads as 0; casting to Number accepts a Long or a Double.
        return value[0] == null ? 0 : ((Number) value[0]).longValue();
    }

    /** The custom keys the app gave the Crashlytics stand-in (it keeps them for the crash reports only). */
    @SuppressWarnings("unchecked")
    private static Map<String, String> crashlyticsKeys() throws Exception {
        // Reflection on the private customKeys field, since the keys are read back from the shared
        // instance and no getter is used.
        Field keys = FirebaseCrashlytics.class.getDeclaredField("customKeys");
        keys.setAccessible(true);
        return (Map<String, String>) keys.get(FirebaseCrashlytics.getInstance());
    }

    /** FCM hands the app a data message: the service is started with the MESSAGING_EVENT intent. */
    private static void push(String title, String content, String workNumber, String workId, String receiveType, String receiveType2) {
        // The extras are the data fields of the message: title, content, the TYPE:NUMBER work
        // number, the numeric id and two receive types.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        message.putExtra("from", "cmms-server");
        message.putExtra("title", title);
        message.putExtra("content", content);
        message.putExtra("workreqno", workNumber);
        message.putExtra("workorderid", workId);
        message.putExtra("receive_type", receiveType);
        message.putExtra("receive_type2", receiveType2);
        // The service is built with the message and handed it through onStartCommand; idle() lets
        // it store and notify.
        Robolectric.buildService(FirebaseMessageService.class, message).create().startCommand(0, 1);
        idle();
    }

    /**
     * Throws on an empty array, which would mean no intent was saved.
     */
    private static <T> T last(T[] all) {
        return all[all.length - 1];
    }

    /** Opens the drawer with the toolbar toggle and returns the notification badge's text ("" when hidden). */
    private static String openDrawerBadge(Activity home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.drawer_toggle_start).performClick();
        // Up to 200 steps of 16 ms, about 3.2 s, calling computeScroll each time so the drawer's
        // scroller moves forward.
        for (int i = 0; i < 200 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            idleFor(16);
            drawer.computeScroll();
        }
        TextView badge = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_notification).getActionView().findViewById(R.id.notification_badge);
        // A hidden badge reads as "", so callers can tell a hidden badge from one showing a
        // number.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static void closeDrawer(Activity home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // isDrawerVisible stays true while the drawer is still sliding, so the loop waits until it
        // has fully closed.
        for (int i = 0; i < 200 && drawer.isDrawerVisible(GravityCompat.START); i++) {
            idleFor(16);
            drawer.computeScroll();
        }
        idle();
        settleNetwork();
    }

    /** The GPS provider reports a fix. */
    private static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Both times are set because the platform treats a Location without them as incomplete.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        idle();
        settleNetwork();
    }

    private static String coordinates(Location location) {
        // A missing location reads as "", so a comparison fails instead of throwing.
        return location == null ? "" : location.getLatitude() + "," + location.getLongitude();
    }

    private static JsonObject permission(String moduleCode) {
        return BackendServer.store().first("permissions", "ModuleCode", moduleCode);
    }

    private static List<String> searchTypes(Activity home) {
        Spinner spinner = home.findViewById(R.id.search_type_spinner);
        List<String> out = new ArrayList<>();
        // Items are turned into strings with String.valueOf, so a null item reads as "null".
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        return out;
    }

    private static void search(Activity home, String query) {
        ((EditText) home.findViewById(R.id.search_text)).setText(query);
        home.findViewById(R.id.action_search).performClick();
        settleNetwork();
        // search waits until no progress dialog is showing, so the results are final before they
        // are read.
        settle(() -> !busy(), "the search's answer");
    }

    /** True while a progress dialog is up (the app's wait for an answer). */
    private static boolean busy() {
        // Only a ProgressDialog that is still showing counts; dismissed ones stay in the shown
        // list.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return true;
        return false;
    }

    /** The shown texts of the list that start with the prefix (the records' numbers), in order. */
    private static List<String> numbers(View list, String prefix) {
        List<String> out = new ArrayList<>();
        // Keeps the order the texts appear in, so callers can assert the rows' order.
        for (String t : texts(list)) if (t.startsWith(prefix)) out.add(t);
        return out;
    }

    private static String text(View root, int id) {
        // The cast means this only reads EditText fields; other views throw ClassCastException.
        return ((EditText) root.findViewById(id)).getText().toString();
    }

}

/*
 * Robolectric tests that drive the login screen and the screens it opens against the stub backend
 * server, from the installation code through login, the restart into each role's home, logout,
 * language and company switching, and the legal links. Most tests enter the installation code,
 * choose a company in the spinner and submit the form. A successful login relaunches
 * ActivityLogin, which after a short idle forwards to the home activity. The tests share the
 * default Realm, the Preferences and PreferencesMobileConfig singletons, the BackendServer store
 * and a system property naming the installation lookup URL, which the unreachable-host test
 * changes and then restores.
 */
package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsService;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Configuration;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.Tenant;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.ui.activity.ActivityLogin;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.fragment.FragmentSettings;
import sge.aladdin.cmms.ui.fragment.crewadmin.FragmentCrewAdminWorkOrderRequest;
import sge.aladdin.cmms.ui.fragment.manager.FragmentManagerWorkOrderRequest;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import stubs.server.BackendServer;

/** The installation code, login, the start-up chain, logout, language, company and legal links. */
public class StartAndLoginTest extends JobTest {

    /**
     * Tenant names from the stub server: company id 1 is COMPANY and id 2 is OTHER_COMPANY, as the
     * company-id assertions below check.
     */
    private static final String COMPANY = "Desert Facilities Co.";
    private static final String OTHER_COMPANY = "Gulf Property Services";

    @Test
    public void theInstallationCodeLeadsToTheLoginForm() {
        ActivityLogin login = launch();
        assertTrue(shows(login, "Enter your setup code"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.setup_parent).getVisibility());

        enterInstallationCode(login, INSTALLATION_CODE);

        PreferencesMobileConfig config = PreferencesMobileConfig.getInstance(login);
        assertEquals(BackendServer.apiUrl(), config.getUrlPrefix());
        assertEquals("Demo Installation", config.getInstallationName());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_parent).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.action_button).getVisibility());
        // The server returns two tenants, but the spinner holds three items because a "Select
        // Company" placeholder sits at position 0, so setSelection(1) in later tests picks
        // COMPANY.
        assertEquals(2, Realm.getDefaultInstance().where(Tenant.class).count());
        assertEquals(List.of("Select Company", COMPANY, OTHER_COMPANY), companies(login));
    }

    @Test
    public void aWrongCodeOrAnUnreachableHostIsRefused() throws Exception {
        ActivityLogin login = launch();
        // typeCode waits for the red cross, so it is only used with codes that must fail.
        typeCode(login, "135799");
        assertTrue(shows(login, "Invalid mobile code"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.code_result_wrong).getVisibility());
        // A refused code leaves the URL prefix empty, so the login form stays hidden.
        assertEquals("", PreferencesMobileConfig.getInstance(login).getUrlPrefix());

        String configUrl = System.getProperty(BackendServer.INSTALLATION_URL_PROPERTY);
        int closedPort;
        // Binding to port 0 lets the system pick a free port, and leaving the try block closes the
        // socket, so nothing listens there and the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // Points the installation lookup at the dead port, and the finally block puts the stub
        // server's address back for the tests that follow.
        System.setProperty(BackendServer.INSTALLATION_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        try {
            idleFor(1100);
            typeCode(login, INSTALLATION_CODE);
            // An unreachable host also shows the red cross that typeCode waits for, but with the
            // no-internet message instead of the invalid-code text.
            assertTrue(shows(login, login.getString(R.string.no_internet)));
            assertEquals("", PreferencesMobileConfig.getInstance(login).getUrlPrefix());
            assertEquals(View.INVISIBLE, login.findViewById(R.id.login_parent).getVisibility());
        } finally {
            System.setProperty(BackendServer.INSTALLATION_URL_PROPERTY, configUrl);
        }
    }

    @Test
    public void resettingTheCodeReturnsToTheCodeEntry() {
        ActivityLogin login = launch();
        enterInstallationCode(login, INSTALLATION_CODE);
        login.findViewById(R.id.clear_mobile_code).performClick();
        AlertDialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Reset Mobile Code"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Confirming the reset relaunches ActivityLogin, and the zero Tenant count shows that the
        // stored companies were wiped along with the URL.
        ActivityLogin again = follow(login, ActivityLogin.class);
        idleFor(600);
        assertEquals(View.VISIBLE, again.findViewById(R.id.setup_parent).getVisibility());
        assertTrue(shows(again, "Enter your setup code"));
        assertEquals("", PreferencesMobileConfig.getInstance(again).getUrlPrefix());
        assertEquals(0, Realm.getDefaultInstance().where(Tenant.class).count());
    }

    @Test
    public void theLoginFormChecksItsInputAndTheServersAnswer() {
        ActivityLogin login = launch();
        enterInstallationCode(login, INSTALLATION_CODE);
        EditText email = login.findViewById(R.id.email);
        EditText password = login.findViewById(R.id.password);

        // The email is checked before the password, so an empty form reports only the email error.
        submitLogin(login, "", "", true);
        assertEquals("Enter E-mail", String.valueOf(email.getError()));

        submitLogin(login, CREW, "", true);
        assertEquals("Enter Password", String.valueOf(password.getError()));

        // The credentials are right, but the spinner is still on the placeholder at position 0, so
        // the error and the alert colour land on the spinner's selected view.
        submitLogin(login, CREW, passwordOf(CREW), true);
        Spinner company = login.findViewById(R.id.company_spinner);
        TextView selected = (TextView) company.getSelectedView();
        assertNotNull("no company: error on the spinner", selected.getError());
        assertEquals(login.getColor(R.color.colorAlert), selected.getCurrentTextColor());

        company.setSelection(1);
        idle();
        // In this run, with the last argument false, the form stops at the mandatory-agreement
        // snackbar before any request is made.
        submitLogin(login, CREW, passwordOf(CREW), false);
        settle(() -> shows(login, login.getString(R.string.user_agreement_mandatory)), "the agreement snackbar");

        submitLogin(login, CREW, "wrong-password", true);
        settle(() -> shows(login, "Invalid user name or password."), "the server's refusal");
        Intent next;
        // Drains the started intents and skips any without a component, which are implicit ones
        // such as the system permission request, stopping at the first explicit screen or at null.
        do next = shadowOf(login).getNextStartedActivity();
        while (next != null && next.getComponent() == null);
        assertNull("no screen but the system's permission request", next);
        assertFalse(Preferences.getInstance(login).getLoggedIn());
    }

    @Test
    public void aLoginKeepsTheSessionAndRestarts() {
        ActivityLogin login = launch();
        enterInstallationCode(login, INSTALLATION_CODE);
        ((Spinner) login.findViewById(R.id.company_spinner)).setSelection(1);
        submitLogin(login, CREW, passwordOf(CREW), true);

        // A successful login restarts ActivityLogin rather than opening the home screen directly.
        follow(login, ActivityLogin.class);
        Preferences preferences = Preferences.getInstance(login);
        assertTrue(preferences.getLoggedIn());
        assertEquals(CREW, preferences.getUsername());
        // Company id 1 is the tenant chosen at spinner position 1.
        assertEquals(1, preferences.getCompanyId());
        assertEquals(COMPANY, preferences.getCompanyName());
        assertEquals("crew", preferences.getUserRole());
        assertEquals("en", preferences.getLangCode());
        User user = Realm.getDefaultInstance().where(User.class).findFirst();
        assertEquals("Omar Saleh", user.getFullName());
    }

    @Test
    public void theStartLoadsTheReferenceDataAndOpensTheRolesHome() throws Exception {
        // Gives company 1 a primary colour in the stub store; the toolbar must show the same RGB
        // with full alpha, 0xFF6A1B9A.
        BackendServer.store().first("themeColors", "CompanyId", 1L).addProperty("PrimaryColor", "#6A1B9A");
        ActivityCrew crew = logIn(CREW);
        // the toolbar takes the company's colour, with no fixed bar over it
        assertEquals(0xFF6A1B9A, ((ColorDrawable) crew.findViewById(R.id.toolbar).getBackground()).getColor());
        assertNull(((View) crew.findViewById(R.id.toolbar_title).getParent()).getBackground());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(3, realm.where(Country.class).count());
        assertTrue(realm.where(Permission.class).count() > 0);
        assertNotNull(realm.where(Configuration.class).equalTo("companyId", 1).findFirst());
        // The row with UserId 2 is the crew user, the same id the pending status uses in the
        // logout test.
        assertNotNull("push token saved", BackendServer.store().first("users", "UserId", 2L).get("Token"));

        // a cold start of the logged-in app goes straight to the home screen
        newProcess();
        ActivityLogin login = launch();
        // After the new process the logged-in app skips the form and forwards straight to the crew
        // home, with the login section kept invisible.
        assertTrue(followAny(login) instanceof ActivityCrew);
        assertEquals(View.INVISIBLE, login.findViewById(R.id.login_parent).getVisibility());
    }

    @Test
    public void eachRoleIsRoutedToItsHome() throws Exception {
        assertTrue(logIn(CREW_ADMIN) instanceof ActivityCrewAdmin);

        // Each role logs in on a wiped install, so the previous role's session and stored data do
        // not carry over.
        freshDevice();
        ActivityManager manager = logIn(MANAGER);
        tapDrawer(manager, R.id.nav_work_order);
        assertTrue(shownFragment(manager) instanceof FragmentManagerWorkOrderRequest);

        freshDevice();
        // Managers and supervisors both land in ActivityManager, and only the work order fragment
        // tells them apart.
        ActivityManager supervisor = logIn(SUPERVISOR);
        tapDrawer(supervisor, R.id.nav_work_order);
        assertTrue("the supervisor's variant", shownFragment(supervisor) instanceof FragmentCrewAdminWorkOrderRequest);
    }

    @Test
    public void logoutWarnsOfUnsentStatusesAndReturnsToLogin() {
        Activity home = logIn(CREW);
        // a status queued offline on a work order (a crew meter reading leaves such a row)
        PendingCrewWorkStatus pending = new PendingCrewWorkStatus();
        // User id 2 and work order id 1 match the crew user and the work order the stub server
        // knows.
        pending.setTimestamp(System.currentTimeMillis());
        pending.setUserId(2);
        pending.setWorkOrderId(1);
        pending.setWorkStatusId(3);
        Realm.getDefaultInstance().executeTransaction(r -> r.insertOrUpdate(pending));

        // The logout warning is formatted with a count of 1 for the single queued row; confirming
        // it discards that row and the stored user.
        ActivityLogin login = logOut(home, String.format(home.getString(R.string.logout_msg_crew), 1, ""));
        assertEquals(0, Realm.getDefaultInstance().where(PendingCrewWorkStatus.class).count());
        assertEquals(0, Realm.getDefaultInstance().where(User.class).count());

        // Each pass reuses the login screen returned by the previous logOut; these roles get the
        // generic confirmation question instead of the crew warning.
        for (String email : new String[]{CREW_ADMIN, MANAGER}) {
            home = logInFromForm(login, email);
            login = logOut(home, home.getString(R.string.are_you_sure_que));
        }
        assertFalse(Preferences.getInstance(login).getLoggedIn());
        // Logout keeps the installation URL, unlike the code reset, so the form can be used again
        // without a new code.
        assertEquals(BackendServer.apiUrl(), PreferencesMobileConfig.getInstance(login).getUrlPrefix());
    }

    @Test
    public void answeringNoToLogoutKeepsTheDashboardWhenTheDrawerCloses() {
        ActivityManager home = logIn(MANAGER);
        tapDrawer(home, R.id.nav_logout);
        AlertDialog dialog = latestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opening and closing the drawer without animation makes any close callback run at once,
        // so a logout action still pending after the "no" answer would show a new dialog.
        drawer.openDrawer(Gravity.START, false);
        drawer.closeDrawer(Gravity.START, false);
        settleNetwork();
        // The latest dialog is still the dismissed one, which proves that no second dialog was
        // created.
        assertTrue("no second logout dialog", latestDialog() == dialog && !dialog.isShowing());
        assertEquals("Dashboard", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void arabicRestartsTheAppInArabic() {
        ActivityManager manager = logIn(MANAGER);
        tapDrawer(manager, R.id.nav_settings);
        assertTrue(shownFragment(manager) instanceof FragmentSettings);
        assertEquals("English", ((TextView) manager.findViewById(R.id.tvLanguageValue)).getText().toString());

        manager.findViewById(R.id.cardLanguage).performClick();
        pick(latestDialog(), "Arabic");
        // Picking Arabic stores the language code and finishes the manager screen, so the app
        // restarts through ActivityLogin.
        assertTrue(manager.isFinishing());
        assertEquals("ar", Preferences.getInstance(manager).getLangCode());

        ActivityLogin restart = follow(manager, ActivityLogin.class);
        destroyFinished();
        idleFor(600);
        ActivityManager arabic = (ActivityManager) followAny(restart);
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getResources().getConfiguration().getLayoutDirection());
        tapDrawer(arabic, R.id.nav_settings);
        TextView value = arabic.findViewById(R.id.tvLanguageValue);
        assertEquals("العربية", value.getText().toString());
        // Masking with RELATIVE_HORIZONTAL_GRAVITY_MASK keeps the START and END bits, so END is
        // checked as a relative value rather than as RIGHT.
        assertEquals(Gravity.END, value.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void switchingCompanyLogsInToTheOtherCompany() {
        ActivityManager manager = logIn(MANAGER);
        tapDrawer(manager, R.id.nav_settings);
        assertEquals(View.VISIBLE, manager.findViewById(R.id.cardCompany).getVisibility());
        assertEquals(COMPANY, ((TextView) manager.findViewById(R.id.tvCompanyValue)).getText().toString());

        manager.findViewById(R.id.cardCompany).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, "the company list");
        AlertDialog dialog = latestDialog();
        // The list offers only the company that is not current, plus Cancel.
        assertEquals(List.of(OTHER_COMPANY, "Cancel"), items(dialog));
        pick(dialog, OTHER_COMPANY);

        ActivityLogin restart = follow(manager, ActivityLogin.class);
        destroyFinished();
        // The new company id is written to both the preferences and the stored user before the
        // home screen reopens.
        assertEquals(2, Preferences.getInstance(restart).getCompanyId());
        assertEquals(2, Realm.getDefaultInstance().where(User.class).findFirst().getCompanyId());
        idleFor(600);
        ActivityManager switched = (ActivityManager) followAny(restart);
        tapDrawer(switched, R.id.nav_settings);
        assertEquals(OTHER_COMPANY, ((TextView) switched.findViewById(R.id.tvCompanyValue)).getText().toString());
        // The second company's toolbar colour with full alpha.
        assertEquals("the other company's colour", 0xFF2E7D32, ((ColorDrawable) switched.findViewById(R.id.toolbar).getBackground()).getColor());
        assertNull(((View) switched.findViewById(R.id.toolbar_title).getParent()).getBackground());
    }

    @Test
    public void theLegalLinksOpenTheDocuments() {
        ActivityLogin login = launch();
        enterInstallationCode(login, INSTALLATION_CODE);
        TextView label = login.findViewById(R.id.user_agreement_label);
        ((Spanned) label.getText()).getSpans(0, label.length(), ClickableSpan.class)[0].onClick(label);
        Intent agreement = awaitStarted(login);
        // No browser has registered a Custom Tabs service yet, so the link opens as a plain VIEW
        // intent without a package.
        assertEquals("no Custom Tabs browser: the plain view", Intent.ACTION_VIEW, agreement.getAction());
        assertEquals(Uri.parse("https://legal.example/user-agreement"), agreement.getData());

        ((Spinner) login.findViewById(R.id.company_spinner)).setSelection(1);
        submitLogin(login, MANAGER, passwordOf(MANAGER), true);
        ActivityLogin restart = follow(login, ActivityLogin.class);
        idleFor(600);
        Activity home = followAny(restart);
        tapDrawer(home, R.id.nav_settings);

        // Registered only now, so the privacy policy link, unlike the agreement link above,
        // resolves to a Custom Tabs browser and gets its package and keep-alive extra.
        installCustomTabsBrowser("org.example.browser");
        home.findViewById(R.id.cardPrivacyPolicy).performClick();
        Intent policy = awaitStarted(home);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("org.example.browser", policy.getPackage());
        assertEquals(Uri.parse("https://legal.example/privacy-policy"), policy.getData());
        assertTrue(policy.hasExtra("android.support.customtabs.extra.KEEP_ALIVE"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    private void typeCode(ActivityLogin login, String code) {
        ((EditText) login.findViewById(R.id.setup_code)).setText(code);
        // Sets the code and waits for the wrong-code cross to appear.
        settle(() -> login.findViewById(R.id.code_result_wrong).getVisibility() == View.VISIBLE, "the red cross");
    }

    private static List<String> companies(ActivityLogin login) {
        Spinner spinner = login.findViewById(R.id.company_spinner);
        List<String> out = new ArrayList<>();
        // The spinner's items are Tenant objects, including the placeholder, so each one's tenant
        // name is read.
        for (int i = 0; i < spinner.getCount(); i++) out.add(((Tenant) spinner.getItemAtPosition(i)).getTenantName());
        return out;
    }

    private static List<String> items(AlertDialog dialog) {
        ListView list = dialog.getListView();
        List<String> out = new ArrayList<>();
        // String.valueOf gives each item's toString, which is what the dialog displays for plain
        // strings.
        for (int i = 0; i < list.getCount(); i++) out.add(String.valueOf(list.getItemAtPosition(i)));
        return out;
    }

    private static void pick(AlertDialog dialog, String item) {
        // A missing item fails the test with the full list in the message, instead of clicking
        // position -1.
        int position = items(dialog).indexOf(item);
        assertTrue(item + " in " + items(dialog), position >= 0);
        // Clicks the row by position with no row view; the position also serves as the id.
        dialog.getListView().performItemClick(null, position, position);
        idle();
    }

    /** The drawer's logout, its confirmation (with the expected message), then the login form. */
    private ActivityLogin logOut(Activity home, String message) {
        tapDrawer(home, R.id.nav_logout);
        AlertDialog dialog = latestDialog();
        // The message is searched among all the texts under the dialog's decor view, so the title
        // and the buttons count too.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(message));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ActivityLogin login = follow(home, ActivityLogin.class);
        // Waits until the relaunched login screen shows its form before idling further.
        settle(() -> login.findViewById(R.id.login_parent).getVisibility() == View.VISIBLE, "the login form");
        idleFor(1100);
        return login;
    }

    private Activity logInFromForm(ActivityLogin login, String email) {
        ((Spinner) login.findViewById(R.id.company_spinner)).setSelection(1);
        submitLogin(login, email, passwordOf(email), true);
        ActivityLogin restart = follow(login, ActivityLogin.class);
        idleFor(600);
        // The relaunched login screen forwards to the home screen after the idle, and that screen
        // is returned.
        return followAny(restart);
    }

    /** The app's process ends and starts again (its Application first). */
    private void newProcess() throws Exception {
        endProcess();
        // Empties the inherited started collection before the Application's onCreate runs again,
        // so lookups see only activities from the new process.
        started.clear();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Another install: the app's data wiped and a new process. */
    private void freshDevice() throws Exception {
        newProcess();
        // Both preference stores are cleared, so the installation code and the session are gone
        // before freshInstall runs.
        PreferencesMobileConfig.getInstance(RuntimeEnvironment.getApplication()).clearAllPreferences();
        Preferences.getInstance(RuntimeEnvironment.getApplication()).clearAllPreferences();
        freshInstall();
    }

    private static void installCustomTabsBrowser(String packageName) {
        // The Custom Tabs support lookup needs two matches from one package: an activity that
        // handles an http VIEW intent and a service that answers the Custom Tabs connection
        // action.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = packageName;
        browser.activityInfo.name = packageName + ".Browser";
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = packageName;
        tabs.serviceInfo.name = packageName + ".CustomTabs";
        // Registers both matches with Robolectric's package manager shadow, so later intent
        // queries return them.
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
        pm.addResolveInfoForIntent(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName), tabs);
    }
}

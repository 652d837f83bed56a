package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewTransferDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.fragment.FragmentProfile;
import sge.aladdin.cmms.utils.Preferences;
import stubs.server.BackendServer;

/** The jobs every role shares, driven from the launcher: J06 search, J10 profile, J11 password. */
public class SharedJobsTest extends JobTest {

    @Test
    public void j06_theToolbarSearchFindsPagesAndOpensTheResult() {
        permission("INV-SPLIST").addProperty("View", false);
        ActivityManager home = logIn(MANAGER);
        home.findViewById(R.id.menu_item_search).performClick();
        idleFor(400);
        assertEquals(View.VISIBLE, home.findViewById(R.id.search_parent).getVisibility());
        assertEquals(List.of("Work Order", "Work Request", "Personnel", "Assets", "Transfer", "Reconciliation"), searchTypes(home));

        // a blank query is ignored
        long before = BackendServer.requestCount();
        search(home, "   ");
        assertEquals(before, BackendServer.requestCount());

        search(home, "chiller");
        RecyclerView results = home.findViewById(R.id.search_result);
        assertEquals(2, results.getAdapter().getItemCount());
        List<String> shown = texts(results);
        assertTrue(shown.toString(), shown.contains("WO-0106") && shown.contains("WO-0101"));
        // the last row asked for the next page, which is empty: two requests in all
        assertEquals(before + 2, BackendServer.requestCount());

        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = awaitStarted(home);
        assertEquals(ActivityManagerWorkOrderEdit.class.getName(), opened.getComponent().getClassName());
        assertEquals(101, opened.getIntExtra("extra_work_order_id", 0));

        ((Spinner) home.findViewById(R.id.search_type_spinner)).setSelection(3);
        search(home, "turbine");
        assertEquals(0, results.getAdapter().getItemCount());
        settle(() -> shows(home, "No records found"), "the empty-result snackbar");
    }

    @Test
    public void j06_theCrewSearchesItsOwnWork() {
        ActivityCrew home = logIn(CREW);
        home.findViewById(R.id.menu_item_search).performClick();
        idleFor(400);
        assertEquals(List.of("Crew Work Order", "Work Request", "Transfer", "Reconciliation"), searchTypes(home));

        // the crew's search is GenericSearchForCrew, which keeps what is allocated or assigned to the user
        search(home, "water pump");
        assertEquals(List.of("WO-0102"), numbers(home.findViewById(R.id.search_result), "WO-"));

        ((Spinner) home.findViewById(R.id.search_type_spinner)).setSelection(2);
        search(home, "TR-03");
        RecyclerView results = home.findViewById(R.id.search_result);
        assertEquals(List.of("TR-0303", "TR-0302", "TR-0301"), numbers(results, "TR-"));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = awaitStarted(home);
        assertEquals(ActivityCrewTransferDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("extra_transfer_id", 0));
    }

    @Test
    public void j10_theUserEditsTheirProfile() {
        ActivityManager home = logIn(MANAGER);
        tapDrawer(home, R.id.nav_profile);
        FragmentProfile profile = (FragmentProfile) shownFragment(home);
        View screen = profile.requireView();
        assertEquals("Mona Haddad", text(screen, R.id.full_name));
        assertEquals("manager@example.com", text(screen, R.id.email));

        screen.findViewById(R.id.action_button).performClick();
        assertTrue(screen.findViewById(R.id.full_name).isEnabled());
        ((EditText) screen.findViewById(R.id.full_name)).setText("Mona A. Haddad");
        ((EditText) screen.findViewById(R.id.address)).setText("King Fahd Road, Riyadh");
        ((EditText) screen.findViewById(R.id.phone)).setText("0509990001");
        screen.findViewById(R.id.action_button).performClick();
        settleNetwork();

        assertTrue(shows(home, home.getString(R.string.profile_update_successfully)));
        JsonObject stored = BackendServer.store().first("users", "UserId", 1L);
        assertEquals("Mona A. Haddad", stored.get("FullName").getAsString());
        assertEquals("King Fahd Road, Riyadh", stored.get("Address").getAsString());
        assertEquals("0509990001", stored.get("Phone").getAsString());
        // back in view mode with the server's copy
        assertFalse(screen.findViewById(R.id.full_name).isEnabled());
        assertEquals("Mona A. Haddad", text(screen, R.id.full_name));
    }

    @Test
    public void j10_emptyFieldsAreRefusedAndLeavingAsksToDiscard() {
        ActivityManager home = logIn(MANAGER);
        tapDrawer(home, R.id.nav_profile);
        View screen = ((FragmentProfile) shownFragment(home)).requireView();
        screen.findViewById(R.id.action_button).performClick();
        long before = BackendServer.requestCount();

        EditText fullName = screen.findViewById(R.id.full_name), address = screen.findViewById(R.id.address), phone = screen.findViewById(R.id.phone);
        fullName.setText(" ");
        screen.findViewById(R.id.action_button).performClick();
        assertEquals(home.getString(R.string.full_name_cant_be_empty), String.valueOf(fullName.getError()));
        fullName.setText("Mona");
        address.setText("");
        screen.findViewById(R.id.action_button).performClick();
        assertEquals(home.getString(R.string.address_cant_be_empty), String.valueOf(address.getError()));
        address.setText("Olaya Street");
        phone.setText("");
        screen.findViewById(R.id.action_button).performClick();
        assertEquals(home.getString(R.string.phone_no_cant_be_empty), String.valueOf(phone.getError()));
        assertEquals("nothing sent", before, BackendServer.requestCount());

        screen.findViewById(R.id.cancel_button).performClick();
        AlertDialog discard = latestDialog();
        assertTrue(texts(discard.getWindow().getDecorView()).contains(home.getString(R.string.discard_profile_changes)));
        discard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(fullName.isEnabled());
        assertEquals("Mona Haddad", fullName.getText().toString());
        assertEquals("Mona Haddad", BackendServer.store().first("users", "UserId", 1L).get("FullName").getAsString());
    }

    @Test
    public void j11_theUserChangesTheirPassword() {
        ActivityCrew home = logIn(CREW);
        tapDrawer(home, R.id.nav_profile);
        View screen = ((FragmentProfile) shownFragment(home)).requireView();
        screen.findViewById(R.id.change_password_button).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.new_password).getVisibility());

        ((EditText) screen.findViewById(R.id.new_password)).setText("crew456");
        ((EditText) screen.findViewById(R.id.confirm_new_password)).setText("crew456");
        screen.findViewById(R.id.change_password_button).performClick();
        settleNetwork();

        assertTrue(shows(home, home.getString(R.string.pwd_changed_successfully)));
        assertEquals("crew456", BackendServer.store().first("users", "UserId", 2L).get("Password").getAsString());
        assertEquals("crew456", Preferences.getInstance(home).getPassword());
        assertEquals(View.GONE, screen.findViewById(R.id.new_password).getVisibility());
    }

    @Test
    public void j11_emptyMismatchedOrWrongPasswordsAreRefused() {
        ActivityCrew home = logIn(CREW);
        tapDrawer(home, R.id.nav_profile);
        View screen = ((FragmentProfile) shownFragment(home)).requireView();
        screen.findViewById(R.id.change_password_button).performClick();
        EditText current = screen.findViewById(R.id.current_password), fresh = screen.findViewById(R.id.new_password),
                confirm = screen.findViewById(R.id.confirm_new_password);
        long before = BackendServer.requestCount();

        current.setText("");
        screen.findViewById(R.id.change_password_button).performClick();
        assertEquals(home.getString(R.string.ente_your_current_pwd), String.valueOf(current.getError()));
        current.setText("crew123");
        screen.findViewById(R.id.change_password_button).performClick();
        assertEquals(home.getString(R.string.enter_your_new_pwd), String.valueOf(fresh.getError()));
        fresh.setText("crew456");
        screen.findViewById(R.id.change_password_button).performClick();
        assertEquals(home.getString(R.string.confirm_your_new_pwd), String.valueOf(confirm.getError()));
        confirm.setText("crew789");
        screen.findViewById(R.id.change_password_button).performClick();
        assertEquals(home.getString(R.string.pwd_not_match), String.valueOf(confirm.getError()));
        assertEquals("nothing sent", before, BackendServer.requestCount());

        // the server checks the current password
        current.setText("not-my-password");
        confirm.setText("crew456");
        screen.findViewById(R.id.change_password_button).performClick();
        settleNetwork();
        assertTrue(shows(home, home.getString(R.string.error_changing_pwd)));
        assertEquals("crew123", BackendServer.store().first("users", "UserId", 2L).get("Password").getAsString());
    }

    // ---- helpers ----

    private static JsonObject permission(String moduleCode) {
        return BackendServer.store().first("permissions", "ModuleCode", moduleCode);
    }

    private static List<String> searchTypes(Activity home) {
        Spinner spinner = home.findViewById(R.id.search_type_spinner);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        return out;
    }

    private static void search(Activity home, String query) {
        ((EditText) home.findViewById(R.id.search_text)).setText(query);
        home.findViewById(R.id.action_search).performClick();
        settleNetwork();
    }

    /** The shown texts of the list that start with the prefix (the records' numbers), in order. */
    private static List<String> numbers(View list, String prefix) {
        List<String> out = new ArrayList<>();
        for (String t : texts(list)) if (t.startsWith(prefix)) out.add(t);
        return out;
    }

    private static String text(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    private static void tapDrawer(Activity home, int itemId) {
        home.findViewById(R.id.drawer_toggle_start).performClick();
        idleFor(500);
        System.out.println("DRAWER open=" + ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(androidx.core.view.GravityCompat.START));
        NavigationView nav = home.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) home).onNavigationItemSelected(nav.getMenu().findItem(itemId));
        idleFor(500);
        System.out.println("DRAWER after=" + ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(androidx.core.view.GravityCompat.START) + " " + shownFragment(home));
        settleNetwork();
    }

    private static Object shownFragment(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}

/*
 * Drives the asset screens as a logged-in manager and checks that each invalid input is refused
 * with its message, either as a toast or as a field error. Each test logs in through
 * JobTest.logIn, waits with settleNetwork for the start-up calls, reaches a screen and submits
 * incomplete or conflicting values. Some tests change the backend store before logging in, so the
 * app works from altered configuration or permissions. Where a form could have saved something,
 * the test compares the backend store's row count before and after to show that nothing was sent.
 */
package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerAssetDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerDepreciationCostNew;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerMeterDetails;
import stubs.server.BackendServer;
import stubs.server.Store;

/** The input checks of the asset screens. */
public class AssetChecksTest extends AssetTestBase {

    @Test
    public void findingAssetsWantsLocation1AndContractAndKnownQr() {
        // Set before logging in, so every call the app makes afterwards sees the contract setting
        // on for company 1.
        BackendServer.store().first("configurations", "CompanyId", 1).addProperty("Show_Asset_Contract", true);
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        openAssets(home);

        // Pressed with nothing chosen: the first complaint is the missing Location 1.
        home.findViewById(R.id.action_button).performClick();
        assertEquals("Select at-least Location 1 to filter", latestToast());
        // Once Location 1 is tapped, the complaint moves on to the missing contract.
        home.findViewById(R.id.location_1).performClick();
        assertEquals("Select a contract", latestToast());

        home.findViewById(R.id.txt_contract_Value).performClick();
        pick("Contract: CN-1002 - Pumps and power");
        home.findViewById(R.id.scan_asset).performClick();
        // CH-01 is scanned under contract CN-1002, which this asset is not under, so the screen
        // shows "Asset not found".
        scan(home, "CH-01");
        assertTrue("Chiller 1 is not under this contract", shows(home, "Asset not found"));
        // Drains every started intent. The nested ternary yields the intent only when its class
        // name ends in AssetDetails, so assertNull fails exactly when a details screen was opened.
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            assertNull("no details open", next.getComponent() == null ? null : next.getComponent().getClassName().endsWith("AssetDetails") ? next : null);
        }
    }

    @Test
    public void detailsPagesFollowPermissions() {
        // Two permission rows are changed: Documents loses View and Asset info loses Modify.
        Store store = BackendServer.store();
        store.first("permissions", "ModuleCode", "AST-LIST-DOC").addProperty("View", false);
        store.first("permissions", "ModuleCode", "AST-LIST-INFO").addProperty("Modify", false);
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        ActivityManagerAssetDetails details = openDetails(home, "Chiller 1");

        assertFalse(pageTitles(details).contains("Documents"));
        View info = showPage(details, "Asset info");
        assertTrue(texts(info).contains("You don't have permission to edit the asset info"));
        // With Modify off, the options menu offers no update item.
        assertNull(shadowOf(details).getOptionsMenu().findItem(R.id.action_update));
        // The latest dialog is noted before tapping Active. An unchanged latest dialog afterwards
        // means no status sheet was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(info, "Active");
        assertEquals("no status sheet", before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void newLocationOrCategoryWantsANewName() {
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        View info = showPage(openDetails(home, "Chiller 1"), "Asset info");
        // Counted before the attempts, to show that no rejected name reaches the backend.
        int locations = BackendServer.store().list("locationLevel2").size();
        int categories = BackendServer.store().list("category2").size();

        tapRightDrawable(info.findViewById(R.id.location2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.name);
        // An empty name is refused on the spot, with the error on the field.
        dialog.findViewById(R.id.action_button).performClick();
        assertEquals("Location name cannot be empty", String.valueOf(name.getError()));
        name.setText("building a");
        dialog.findViewById(R.id.action_button).performClick();
        // The duplicate error is asserted only after the app's calls have finished, so it waits on
        // the network first.
        settleNetwork();
        assertEquals("Location already exists", String.valueOf(name.getError()));
        // A refused name keeps the dialog open for another try.
        assertTrue(dialog.isShowing());
        // Closed so that the next latest dialog is the category one.
        dialog.findViewById(R.id.close).performClick();

        tapRightDrawable(info.findViewById(R.id.category2));
        dialog = ShadowDialog.getLatestDialog();
        name = dialog.findViewById(R.id.name);
        dialog.findViewById(R.id.action_button).performClick();
        assertEquals("Category name cannot be empty", String.valueOf(name.getError()));
        name.setText("HVAC");
        dialog.findViewById(R.id.action_button).performClick();
        settleNetwork();
        assertEquals("Category already exists", String.valueOf(name.getError()));

        // Both lists keep their sizes, so neither a location nor a category was added.
        assertEquals(locations, BackendServer.store().list("locationLevel2").size());
        assertEquals(categories, BackendServer.store().list("category2").size());
    }

    @Test
    public void meterWantsNewCodeDatesFrequencyAndValidEmail() {
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        ActivityManagerAssetDetails details = openDetails(home, "Chiller 1");
        showPage(details, "Meter").findViewById(R.id.btn_add_meter).performClick();
        ActivityManagerMeterDetails meter = follow(details, ActivityManagerMeterDetails.class);
        settleNetwork();
        // Counted before the attempts, for the check at the end.
        int meters = BackendServer.store().list("assetMeters").size();

        EditText code = meter.findViewById(R.id.et_meter_code);
        // An existing code; its error is set once the network settles.
        code.setText("MTR-G01");
        settleNetwork();
        assertEquals("This meter code already exists", String.valueOf(code.getError()));
        shadowOf(meter).clickMenuItem(R.id.action_update);
        // Pressing update leaves the duplicate-code error in place.
        assertEquals("This meter code already exists", String.valueOf(code.getError()));

        // A code that is not taken, so the checks move on to the other fields.
        code.setText("MTR-CH09");
        settleNetwork();
        ((EditText) meter.findViewById(R.id.et_meter_name)).setText("Vibration");
        meter.findViewById(R.id.ll_meter_uom).performClick();
        pick("Hours");
        shadowOf(meter).clickMenuItem(R.id.action_update);
        // Name and unit are set but no dates yet, so the start date is the first complaint.
        assertEquals("Start date cannot be empty", latestToast());

        // The start-date picker is confirmed twice, and the complaint moves on to the end date.
        meter.findViewById(R.id.ll_meter_start_date).performClick();
        confirmDialog();
        confirmDialog();
        shadowOf(meter).clickMenuItem(R.id.action_update);
        assertEquals("End date cannot be empty", latestToast());

        meter.findViewById(R.id.ll_meter_end_date).performClick();
        confirmDialog();
        confirmDialog();
        shadowOf(meter).clickMenuItem(R.id.action_update);
        // Both dates are set, so the frequency is the next missing input.
        assertEquals("Frequency is not selected", latestToast());

        EditText email = meter.findViewById(R.id.et_meter_email);
        email.setText("crew@");
        // The email is checked as it is typed, before any network wait.
        assertEquals("Invalid email", String.valueOf(email.getError()));
        settleNetwork();
        // No meter was added by any of the refused saves.
        assertEquals(meters, BackendServer.store().list("assetMeters").size());
    }

    @Test
    public void improvementCostWantsMonthAmountAndDescription() {
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        ActivityManagerAssetDetails details = openDetails(home, "Chiller 1");
        showPage(details, "Depreciation info").findViewById(R.id.additional_improvement_cost_new).performClick();
        ActivityManagerDepreciationCostNew costs = follow(details, ActivityManagerDepreciationCostNew.class);
        settleNetwork();
        // Opens the add-cost form whose fields are checked below.
        costs.findViewById(R.id.fab_add_costs).performClick();
        EditText amount = costs.findViewById(R.id.et_amount);
        EditText description = costs.findViewById(R.id.et_description);

        // The checks run in a fixed order: month and year, amount, useful life when the life is
        // extended, then description.
        costs.findViewById(R.id.btn_add_cost).performClick();
        assertEquals("Select the month and the year", latestToast());

        costs.findViewById(R.id.tv_expense_date).performClick();
        confirmDialog();
        costs.findViewById(R.id.btn_add_cost).performClick();
        assertEquals("The value cannot be empty or zero", String.valueOf(amount.getError()));
        // Zero is refused with the same message as an empty amount.
        amount.setText("0");
        costs.findViewById(R.id.btn_add_cost).performClick();
        assertEquals("The value cannot be empty or zero", String.valueOf(amount.getError()));

        // Turning on extend life makes useful life a required field as well.
        costs.findViewById(R.id.switch_extend_life).performClick();
        amount.setText("750");
        costs.findViewById(R.id.btn_add_cost).performClick();
        assertEquals("The value cannot be empty or zero", String.valueOf(((TextView) costs.findViewById(R.id.et_useful_life)).getError()));
        ((EditText) costs.findViewById(R.id.et_useful_life)).setText("6");
        costs.findViewById(R.id.btn_add_cost).performClick();
        assertEquals("This field is empty", String.valueOf(description.getError()));

        settleNetwork();
        // After all the refusals the add form is still shown.
        assertEquals(View.VISIBLE, costs.findViewById(R.id.layout_root_improvement_cost_add).getVisibility());
        // Asset 1 still has two improvement costs in the backend store, so none of the refused
        // attempts was saved.
        assertEquals(2, BackendServer.store().where("improvementCosts", "AssetId", 1).size());
    }
}

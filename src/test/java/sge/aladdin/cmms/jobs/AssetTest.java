/*
 * Drives the app's asset screens under Robolectric against the stub backend. Each test logs in as
 * manager, crew or crew admin, then clicks views, dialogs and started activities, and finally
 * checks both what is shown and what the Store now holds. Replies arrive asynchronously, so most
 * clicks that fetch or save are followed by settleNetwork before anything is read. Navigation,
 * filtering, scanning and page lookup come from the AssetTestBase helpers, and results of started
 * activities are handed back by hand through the shadows.
 */
package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.util.concurrent.Uninterruptibles;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.ActivityAssetsManager;
import sge.aladdin.cmms.ui.activity.PickLocationOnMapActivity;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerAssetDetails;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerDepreciationCostNew;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerMeterDetails;
import stubs.server.BackendServer;
import stubs.server.Store;

/** Finding assets, their details, new locations and categories, meters, costs. */
public class AssetTest extends AssetTestBase {

    /**
     * Covers four ways of finding assets on one screen: contract plus two location levels, a text
     * search, and a QR scan that opens the details screen.
     */
    @Test
    public void managerFindsAssetsByContractLocationTextAndQr() {
        // The flag is written into company 1's stub configuration before logIn, ahead of any
        // screen the test opens; the contract field clicked below depends on it.
        BackendServer.store().first("configurations", "CompanyId", 1).addProperty("Show_Asset_Contract", true);
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        openAssets(home);

        home.findViewById(R.id.txt_contract_Value).performClick();
        // Picking a contract narrows the level-1 locations offered next, which the two checks
        // below rely on.
        pick("Contract: CN-1001 - HVAC maintenance");
        home.findViewById(R.id.location_1).performClick();
        settleNetwork();
        List<String> level1 = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(level1.contains("Riyadh Campus"));
        assertFalse("the contract has nothing at Jeddah", level1.contains("Jeddah Plant"));
        pick("Riyadh Campus");
        // Level 2 needs its own network round after the level-1 pick before Building A can be
        // picked.
        home.findViewById(R.id.location_2).performClick();
        settleNetwork();
        pick("Building A");
        home.findViewById(R.id.action_button).performClick();
        settleNetwork();
        // listed lays the RecyclerView out first, so its rows exist as views before their texts
        // are read.
        List<String> rows = listed(home.findViewById(R.id.recycler_view));
        assertTrue(rows.containsAll(List.of("Chiller 1", "Water Pump 1", "Air Handling Unit 1", "Chiller 1 Compressor")));
        assertFalse("Building B's", rows.contains("Generator 1"));

        // After the list is closed, the text search replaces the rows, so Chiller 1 drops out
        // while its compressor stays.
        home.findViewById(R.id.llCloseList).performClick();
        ((EditText) home.findViewById(R.id.txtSearchByAssetNoValue)).setText("compressor");
        home.findViewById(R.id.imgSearchByAssetNo).performClick();
        settleNetwork();
        rows = listed(home.findViewById(R.id.recycler_view));
        assertTrue(rows.contains("Chiller 1 Compressor"));
        assertFalse(rows.contains("Chiller 1"));

        // The scan button starts the scanner; scan answers it with CH-01 and hands the result
        // back, and the screen then opens that asset's details.
        home.findViewById(R.id.scan_asset).performClick();
        scan(home, "CH-01");
        ActivityManagerAssetDetails details = follow(home, ActivityManagerAssetDetails.class);
        settleNetwork();
        assertTrue(shows(details, "Chiller 1 [CH-01]"));
        // showPage switches the pager to the named tab and returns only that page's view, so only
        // its texts are checked.
        assertTrue(texts(showPage(details, "Asset info")).contains("Water-cooled Chiller"));
    }

    /**
     * Opened with KEY_FROM_WO, the assets screen acts as a picker: tapping a row ends it with the
     * asset instead of opening details.
     */
    @Test
    public void pickerReturnsTheAssetToWorkOrders() {
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        Intent intent = new Intent(home, ActivityAssetsManager.class).putExtra(ActivityAssetsManager.KEY_FROM_WO, true);
        ActivityAssetsManager picker = start(ActivityAssetsManager.class, intent);
        settleNetwork();
        filterByLocation1(picker, "Jeddah Plant");
        tap(picker.findViewById(R.id.recycler_view), "Water Pump 2");

        // The tap and the idle inside tap are enough to finish the screen; no network settling
        // comes before these checks.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The asset comes back as a JSON string in the KEY_ASSET extra, so it is parsed before its
        // fields are compared.
        JsonObject asset = com.google.gson.JsonParser.parseString(
                shadowOf(picker).getResultIntent().getStringExtra(ActivityAssetsManager.KEY_ASSET)).getAsJsonObject();
        assertEquals(6, asset.get("assetId").getAsInt());
        assertEquals("P-02", asset.get("assetNumber").getAsString());
    }

    /**
     * Each details page is edited and saved with the update menu item in turn, and the store row
     * is checked after every save before moving on.
     */
    @Test
    public void managerUpdatesInfoPurchaseAndCustomFieldsAndOpensSubAsset() {
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        ActivityManagerAssetDetails details = openDetails(home, "Chiller 1");
        Store store = BackendServer.store();

        View info = showPage(details, "Asset info");
        // Tapping the current status opens the choices; Under Maintenance is expected to be saved
        // as Status 2 below.
        tap(info, "Active");
        pick("Under Maintenance");
        ((EditText) info.findViewById(R.id.description)).setText("Chiller serviced");
        TextView mapLink = info.findViewById(R.id.mark_location_on_map);
        ((Spanned) mapLink.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(mapLink);
        // The started activity is not launched by itself; the intent the details screen fired is
        // taken and the map screen started from it.
        Intent pickIntent = awaitStarted(details);
        PickLocationOnMapActivity map = start(PickLocationOnMapActivity.class, pickIntent);
        map.onMapClick(new LatLng(24.7201, 46.6802));
        shadowOf(map).clickMenuItem(R.id.action_save);
        // The map's result is delivered under the same intent so the details screen can match it
        // to its request; idle then runs that handling before update is pressed.
        shadowOf(details).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        idle();
        shadowOf(details).clickMenuItem(R.id.action_update);
        settleNetwork();
        JsonObject asset = store.first("assets", "AssetId", 1);
        assertEquals(2, Store.num(asset, "Status"));
        assertEquals("Chiller serviced", Store.str(asset, "Description"));
        // Coordinates are compared within 1e-6, since stored doubles need not match exactly.
        assertEquals(24.7201, asset.get("Latitude").getAsDouble(), 1e-6);
        assertEquals(46.6802, asset.get("Longitude").getAsDouble(), 1e-6);
        assertTrue(texts(showPage(details, "Asset info")).containsAll(List.of("Under Maintenance", "Chiller serviced")));

        View purchase = showPage(details, "Purchase info");
        tap(purchase, "Polar Cooling Ltd");
        pick("FlowMaster Pumps");
        ((EditText) purchase.findViewById(R.id.unit_cost)).setText("260000");
        shadowOf(details).clickMenuItem(R.id.action_update);
        settleNetwork();
        JsonObject bought = store.first("assetPurchases", "AssetId", 1);
        assertEquals(2, Store.num(bought, "AssetManufacturerId"));
        assertEquals(260000, Store.num(bought, "UnitCost"));
        // The manufacturer picked on the purchase page must also reach the asset row itself.
        assertEquals(2, Store.num(store.first("assets", "AssetId", 1), "AssetManufacturerId"));

        View fields = showPage(details, "Custom fields");
        ((EditText) fields.findViewById(R.id.value1)).setText("R-410A");
        shadowOf(details).clickMenuItem(R.id.action_update);
        settleNetwork();
        assertEquals("R-410A", Store.str(store.first("customFields", "CustomFieldValueId", 1), "Value"));

        // Tapping a sub asset opens another details screen for it, checked by its title and
        // description.
        tap(showPage(details, "Sub assets"), "Chiller 1 Compressor");
        ActivityManagerAssetDetails sub = follow(details, ActivityManagerAssetDetails.class);
        settleNetwork();
        assertTrue(shows(sub, "Chiller 1 Compressor [CH-01-C]"));
        assertTrue(texts(showPage(sub, "Asset info")).contains("Compressor of Chiller 1"));
    }

    /**
     * The drawable at the right end of the location and category fields opens a create dialog;
     * each new entry must be stored under the current parents and appear in the field's list when
     * reopened.
     */
    @Test
    public void managerCreatesLocationAndCategoryFromAssetPage() {
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        ActivityManagerAssetDetails details = openDetails(home, "Chiller 1");
        View info = showPage(details, "Asset info");

        // tapRightDrawable sends a touch down and up at the field's right edge, where the drawable
        // sits; performClick would open the list instead.
        tapRightDrawable(info.findViewById(R.id.location2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("New Location 2"));
        ((EditText) dialog.findViewById(R.id.name)).setText("Building #3");
        dialog.findViewById(R.id.action_button).performClick();
        settleNetwork();
        assertEquals("Location created", latestToast());
        assertFalse(dialog.isShowing());
        assertEquals(1, Store.num(BackendServer.store().first("locationLevel2", "LocationLevel2Name", "Building #3"), "LocationLevel1Id"));
        // Reopening the list after the create fetches again, so the new building must be among the
        // choices.
        info.findViewById(R.id.location2).performClick();
        settleNetwork();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Building #3"));
        // Dismissed so that the next getLatestDialog returns the category dialog, not this list.
        ShadowDialog.getLatestDialog().dismiss();

        tapRightDrawable(info.findViewById(R.id.category3));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("New Category 3"));
        ((EditText) dialog.findViewById(R.id.name)).setText("Screw Chillers");
        dialog.findViewById(R.id.action_button).performClick();
        settleNetwork();
        assertEquals("Category created", latestToast());
        JsonObject category = BackendServer.store().first("category3", "Category3Name", "Screw Chillers");
        assertEquals(1, Store.num(category, "Category1Id"));
        assertEquals(1, Store.num(category, "Category2Id"));
        info.findViewById(R.id.category3).performClick();
        settleNetwork();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Screw Chillers"));
    }

    @Test
    public void managerEditsAndAddsMeters() {
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        ActivityManagerAssetDetails details = openDetails(home, "Chiller 1");

        tap(showPage(details, "Meter"), "MTR-CH01");
        ActivityManagerMeterDetails meter = follow(details, ActivityManagerMeterDetails.class);
        settleNetwork();
        assertTrue(texts(meter.getWindow().getDecorView()).containsAll(List.of("Compressor run hours", "Hours", "Weekly")));
        ((EditText) meter.findViewById(R.id.et_meter_every)).setText("4");
        shadowOf(meter).clickMenuItem(R.id.action_update);
        settleNetwork();
        assertTrue(shows(meter, "Meter details updated"));
        // The row tapped as MTR-CH01 is MeterId 2 in the store, and its Every must become 4.
        assertEquals(4, Store.num(BackendServer.store().first("assetMeters", "MeterId", 2), "Every"));

        showPage(details, "Meter").findViewById(R.id.btn_add_meter).performClick();
        meter = follow(details, ActivityManagerMeterDetails.class);
        settleNetwork();
        ((EditText) meter.findViewById(R.id.et_meter_code)).setText("MTR-CH02");
        settleNetwork();
        ((EditText) meter.findViewById(R.id.et_meter_name)).setText("Condenser fan hours");
        meter.findViewById(R.id.ll_meter_uom).performClick();
        pick("Hours");
        meter.findViewById(R.id.ll_meter_start_date).performClick();
        // Each date field is confirmed twice; confirmDialog always presses the positive button of
        // whichever dialog was shown last.
        confirmDialog();
        confirmDialog();
        meter.findViewById(R.id.ll_meter_end_date).performClick();
        confirmDialog();
        confirmDialog();
        meter.findViewById(R.id.ll_meter_frequency).performClick();
        pick("Monthly");
        ((EditText) meter.findViewById(R.id.et_meter_every)).setText("3");
        meter.findViewById(R.id.rb_meter_type_cumulative).performClick();
        meter.findViewById(R.id.rb_meter_status_active).performClick();
        shadowOf(meter).clickMenuItem(R.id.action_update);
        settleNetwork();

        assertTrue(shows(meter, "New meter added"));
        assertTrue(meter.isFinishing());
        JsonObject saved = BackendServer.store().first("assetMeters", "MeterCode", "MTR-CH02");
        assertNotNull(saved);
        assertEquals(1, Store.num(saved, "AssetId"));
        assertEquals("Hours", Store.str(saved, "UOM"));
        assertEquals("Monthly", Store.str(saved, "Frequency"));
        assertEquals(3, Store.num(saved, "Every"));
        assertEquals("Active", Store.str(saved, "Status"));
        assertEquals("Cumulative", Store.str(saved, "MeterType"));
        assertEquals("manager@example.com", Store.str(saved, "Email"));
        // The dates were accepted as offered, so only a non-empty start date is checked.
        assertFalse(Store.str(saved, "MeterStartDate").isEmpty());
    }

    /**
     * Adding an improvement cost must raise both the stored total and the last month's net book
     * value.
     */
    @Test
    public void managerAddsImprovementCostAndDepreciationFollows() {
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        ActivityManagerAssetDetails details = openDetails(home, "Chiller 1");
        Store store = BackendServer.store();
        View depreciation = showPage(details, "Depreciation info");
        assertTrue(texts(depreciation).contains("15,500"));
        // Read from the store before the save, to compare with the value read after it.
        double bookValueBefore = lastBookValue(store);

        depreciation.findViewById(R.id.additional_improvement_cost_new).performClick();
        ActivityManagerDepreciationCostNew costs = follow(details, ActivityManagerDepreciationCostNew.class);
        settleNetwork();
        assertTrue(listed(costs.findViewById(R.id.recycler_view)).containsAll(List.of("Compressor overhaul", "Control board upgrade")));

        costs.findViewById(R.id.fab_add_costs).performClick();
        costs.findViewById(R.id.tv_expense_date).performClick();
        confirmDialog();
        ((EditText) costs.findViewById(R.id.et_amount)).setText("6000");
        ((EditText) costs.findViewById(R.id.et_description)).setText("Condenser coil replacement");
        costs.findViewById(R.id.btn_add_cost).performClick();
        settleNetwork();

        assertTrue(listed(costs.findViewById(R.id.recycler_view)).contains("Condenser coil replacement"));
        JsonObject saved = store.first("improvementCosts", "Description", "Condenser coil replacement");
        assertEquals(6000, Store.num(saved, "Amount"));
        // The expense date was confirmed as offered, so the saved Month is expected to be the
        // current month.
        assertEquals(java.time.YearMonth.now().getMonthValue(), Store.num(saved, "Month"));
        JsonObject kept = store.first("assetDepreciations", "AssetId", 1);
        // The page showed 15,500 before; 15,500 plus the 6000 entered gives the expected 21500.
        assertEquals(21500, kept.get("AdditionalImprovementCost").getAsDouble(), 0.001);
        double bookValueAfter = lastBookValue(store);
        // With a book value of 100000 before, the value after must lie strictly between 100000 and
        // 106000.
        assertTrue("the cost raises the book value, less this month's share",
                bookValueAfter > bookValueBefore && bookValueAfter < bookValueBefore + 6000);
    }

    @Test
    public void crewBrowsesAssetsAndOpensDetailsReadOnly() {
        ActivityCrew home = logIn(CREW);
        settleNetwork();
        openAssets(home);
        home.findViewById(R.id.scan_asset).performClick();
        scan(home, "G-01");
        ActivityManagerAssetDetails scanned = follow(home, ActivityManagerAssetDetails.class);
        settleNetwork();
        assertTrue(shows(scanned, "Generator 1 [G-01]"));

        filterByLocation1(home, "Jeddah Plant");
        tap(home.findViewById(R.id.recycler_view), "Water Pump 2");
        ActivityManagerAssetDetails details = follow(home, ActivityManagerAssetDetails.class);
        settleNetwork();
        assertTrue(texts(showPage(details, "Asset info")).contains("Process water pump"));
        // findItem returns null when the menu has no update item, which is what crew must get.
        assertNull("no update for crew", shadowOf(details).getOptionsMenu().findItem(R.id.action_update));
    }

    @Test
    public void crewAdminBrowsesAssetsAndOpensDetails() {
        ActivityCrewAdmin home = logIn(CREW_ADMIN);
        settleNetwork();
        openAssets(home);
        ((EditText) home.findViewById(R.id.txtSearchByAssetNoValue)).setText("generator");
        home.findViewById(R.id.imgSearchByAssetNo).performClick();
        settleNetwork();
        tap(home.findViewById(R.id.recycler_view), "Generator 1");
        ActivityManagerAssetDetails details = follow(home, ActivityManagerAssetDetails.class);
        settleNetwork();
        assertTrue(shows(details, "Generator 1 [G-01]"));
        assertTrue(texts(showPage(details, "Asset info")).contains("Standby diesel generator"));
        assertTrue(texts(showPage(details, "Meter")).contains("MTR-G01"));
    }

    /**
     * A late network answer must not reach a destroyed screen fatally: the level-1 locations
     * request is held until the activity is destroyed.
     */
    @Test
    public void theScreenEndedWhileLocationsLoadKeepsTheAppRunning() {
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        openAssets(home);
        // the server's answer is held back until the user has left
        CountDownLatch answer = new CountDownLatch(1);
        // A client with a blocking interceptor replaces the library's client; every request waits
        // on the latch, up to 10 seconds, before it proceeds.
        AndroidNetworking.initialize(home, AndroidNetworking.getClient().newBuilder().addInterceptor(chain -> {
            Uninterruptibles.awaitUninterruptibly(answer, 10, TimeUnit.SECONDS);
            return chain.proceed(chain.request());
        }).build());
        home.findViewById(R.id.location_1).performClick();
        // idle rather than settleNetwork, so the request is started but left waiting.
        idle();
        // the user leaves the app and the system ends the screen while the locations load
        controllers.get(home).pause().stop().destroy();
        // Releasing the latch lets the held request complete and its callback run after the screen
        // is gone.
        answer.countDown();
        settleNetwork();
        // Reaching this check means delivering the late answer threw nothing.
        assertTrue(home.isDestroyed());
    }

    /** The net book value of the last month in the kept depreciation of Chiller 1. */
    private static double lastBookValue(Store store) {
        // The Months array of asset 1's kept depreciation; an empty array makes the get(-1) below
        // throw.
        com.google.gson.JsonArray months = store.first("assetDepreciations", "AssetId", 1).getAsJsonArray("Months");
        return months.get(months.size() - 1).getAsJsonObject().get("NetBookValue").getAsDouble();
    }
}

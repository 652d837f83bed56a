package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerAssetDetails;
import stubs.server.BackendServer;

/** J39: finding assets (contract, location levels, free text, QR) and opening one. */
public class AssetTest extends JobTest {

    @Test
    public void managerFindsAssetsByContractLocationTextAndQr() {
        BackendServer.store().first("configurations", "CompanyId", 1).addProperty("Show_Asset_Contract", true);
        ActivityManager home = logIn(MANAGER);
        settleNetwork();
        openAssets(home);
        System.out.println("TEXTS " + texts(home.getWindow().getDecorView()));

        home.findViewById(R.id.txt_contract_Value).performClick();
        idle();
        System.out.println("SHEET " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    // ---- helpers ----

    static void openAssets(Activity home) {
        home.findViewById(R.id.drawer_toggle_start).performClick();
        idleFor(500);
        NavigationView nav = home.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) home).onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_assets));
        idleFor(500);
        settleNetwork();
    }

    /** Taps the shown view with this text (its nearest clickable ancestor), laying lists out first. */
    static void tap(View root, String text) {
        layOut(root);
        View found = find(root, text);
        if (found == null) fail("no \"" + text + "\" in " + texts(root));
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
        idle();
    }

    /** Taps a row of the bottom sheet (or dialog) shown last. */
    static void pick(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void layOut(View v) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1920));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layOut(((ViewGroup) v).getChildAt(i));
        }
    }
}

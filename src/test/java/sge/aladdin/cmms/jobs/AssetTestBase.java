package sge.aladdin.cmms.jobs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.robolectric.shadows.ShadowDialog;

import sge.aladdin.cmms.JobTest;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerAssetDetails;

/** What the asset tests do on screen: the drawer, lists, sheets, pages, dialogs and the scanner. */
public abstract class AssetTestBase extends JobTest {

    /** Opens the drawer, taps Assets and lets the drawer close. */
    static void openAssets(Activity home) {
        openFromDrawer(home, R.id.nav_assets);
        idleFor(500);
        settleNetwork();
    }

    /** On the assets screen: picks the first location level and filters. */
    static void filterByLocation1(Activity screen, String location1) {
        screen.findViewById(R.id.location_1).performClick();
        settleNetwork();
        pick(location1);
        screen.findViewById(R.id.action_button).performClick();
        settleNetwork();
    }

    /** Filters the assets of Riyadh Campus and taps the row of the asset. */
    ActivityManagerAssetDetails openDetails(Activity home, String assetName) {
        openAssets(home);
        filterByLocation1(home, "Riyadh Campus");
        tap(home.findViewById(R.id.recycler_view), assetName);
        ActivityManagerAssetDetails details = follow(home, ActivityManagerAssetDetails.class);
        settleNetwork();
        return details;
    }

    /** The scanner the screen opened reads this code; its result goes back to the screen. */
    void scan(Activity from, String code) {
        Intent scan = awaitStarted(from);
        ActivityQRCode2 scanner = start(ActivityQRCode2.class, scan);
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        shadowOf(from).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        settleNetwork();
    }

    /** Shows the page with this tab title and returns its view. */
    static View showPage(Activity details, String title) {
        ViewPager pager = details.findViewById(R.id.view_pager);
        int index = -1;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) index = i;
        assertTrue("a page " + title, index >= 0);
        pager.setCurrentItem(index, false);
        settleNetwork();
        View decor = details.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new AssertionError("page " + title + " not shown");
    }

    /** The tab titles of the details screen. */
    static java.util.List<String> pageTitles(Activity details) {
        ViewPager pager = details.findViewById(R.id.view_pager);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) out.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        return out;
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
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The texts of a list, all of its rows laid out. */
    static java.util.List<String> listed(View list) {
        layOut(list);
        return texts(list);
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirmDialog() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    /** A tap on the right-hand drawable of a field. */
    static void tapRightDrawable(View field) {
        float x = field.getWidth() - 1;
        float y = field.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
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
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1920));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layOut(((ViewGroup) v).getChildAt(i));
        }
    }
}

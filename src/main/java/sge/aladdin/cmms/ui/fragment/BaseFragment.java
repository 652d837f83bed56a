/*
 * Base class for fragments that supplies shared UI helpers: the current user and permission
 * lookups, a single progress dialog, keyboard control, bottom-sheet pickers, pie-chart rendering
 * with a custom legend, and activity launches that pass filter extras. The user is reloaded from
 * the database in onResume, and the permission and analytics helpers read that cached value. The
 * chart methods draw only between onResume and onPause, because the isVisible flag gates them. The
 * location helpers chain three steps: a blocking progress dialog, an asynchronous API call, then a
 * bottom-sheet list built from the result. The progress dialog and the bottom sheet are each
 * tracked in one field, and their listeners clear that field when the dialog closes.
 */
package sge.aladdin.cmms.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.KPI;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.database.entity.realm.Location2;
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.companyswitch.BinLinkedCompany;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.ActivityFilteredWorkRequests;
import sge.aladdin.cmms.ui.adapters.AdapterLocation1;
import sge.aladdin.cmms.ui.adapters.AdapterLocation2;
import sge.aladdin.cmms.ui.adapters.AdapterLocation3;
import sge.aladdin.cmms.ui.adapters.AdapterLocation4;
import sge.aladdin.cmms.ui.adapters.AdapterPersonnel;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.ui.views.widgets.FlowLayout;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.CrashlyticsLogger;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import sge.aladdin.cmms.utils.TimeManager;
import sge.aladdin.cmms.utils.Utils;
import sge.aladdin.cmms.utils.firebase.FirebaseDatabaseUtils;

/**
 * Subclasses inherit every helper below and must call super.onResume and super.onPause, because
 * those two overrides maintain the cached user and the chart visibility flag.
 */
public class BaseFragment extends Fragment{
    
    /**
     * Set by the host through setFragmentListener. Nothing in this class reads it except the
     * getter.
     */
    protected FragmentListener fragmentListener;
    private String fragmentTitle;
    /**
     * Cached current user. It is null until getUser runs, and onResume runs getUser on every
     * resume. The permission and analytics helpers check isValid before they read it.
     */
    protected User user;
    /**
     * The most recently created bottom sheet. Its dismiss listener resets this field to null, and
     * hideBottomSheet and the close buttons act on whatever it holds.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * At most one progress dialog exists at a time. The field is non-null only while a dialog
     * created by showProgressDialog has not yet been cancelled or dismissed.
     */
    private ProgressDialog progressDialog;
    /**
     * True only between onResume and onPause. Every setData overload returns without drawing while
     * it is false.
     */
    private boolean isVisible;
    
    /**
     * Getters & Setters
     **/
    
    protected String getFragmentTitle() {
        return fragmentTitle;
    }
    
    /**
     * A null title is stored as the empty string, so getFragmentTitle never returns null after
     * this setter has run.
     */
    protected void setFragmentTitle(String fragmentTitle) {
        if (fragmentTitle == null){
            fragmentTitle = "";
        }
        this.fragmentTitle = fragmentTitle;
    }
    
    protected FragmentListener getFragmentListener() {
        return fragmentListener;
    }
    
    protected void setFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }
    
    /**
     * Returns this fragment's child manager, not the activity's manager.
     */
    protected FragmentManager getActivityFragmentManager() {
        return getChildFragmentManager();
    }
    
    /**
     * Replaces the cached user with whatever the database read manager returns now. This may be
     * null if no user is stored.
     */
    protected void getUser() {
        user = DatabaseManager.getInstance(getContext()).getReadManager().getUser();
    }
    
    protected List<BinLinkedCompany> getLinkedCompanies(int mCompanyId) {
        return DatabaseManager.getInstance(getContext()).getReadManager().getLinkedCompanies(mCompanyId);
    }
    
    /**
     * Returns null without querying when no valid user is cached. Callers made before the first
     * onResume, or after the user object has become invalid, therefore get null rather than a
     * lookup result.
     */
    protected Permission getPermission(String name) {
        if (user != null && user.isValid()) {
            return DatabaseManager.getInstance(getContext()).getReadManager()
                    .getPermission(user.getUserId(), name);
        }
        return null;
    }
    
    /**
     * Same guard as getPermission, but it delegates to the read manager's getPermissionName query
     * for the user's id.
     */
    protected Permission getPermissionName(String name) {
        if (user != null && user.isValid()) {
            return DatabaseManager.getInstance(getContext()).getReadManager()
                    .getPermissionName(user.getUserId(), name);
        }
        return null;
    }
    
    /**
     * Progress Dialog
     **/
    
    protected void showProgressDialog() {
        showProgressDialog("Loading...", true);
    }
    
    protected void showProgressDialog(boolean cancelable) {
        showProgressDialog("Loading...", cancelable);
    }
    
    /**
     * If a dialog is already tracked, the call does nothing, so a second call with a different
     * message or cancelable flag does not change the visible dialog. requireActivity throws when
     * the fragment is detached, and the Throwable catch swallows that, so the call has no effect.
     */
    protected void showProgressDialog(String message, boolean cancelable) {
        try {
            // A dialog must not be shown for an activity that is finishing.
            if (this.requireActivity().isFinishing()) {
                return;
            }
            // The dialog is created and shown only inside this branch. The field is cleared again
            // only by the cancel or dismiss listener below.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage(message);
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(cancelable);
                // The spinner is tinted only once the dialog is on screen, because the progress
                // view is looked up through the dialog's own layout. The colour comes from the
                // toolbar background preference.
                progressDialog.setOnShowListener(dialog -> {
                    ProgressBar ringProgressBar = progressDialog.findViewById(android.R.id.progress);
                    ringProgressBar.getIndeterminateDrawable().setColorFilter(Preferences.getInstance(requireActivity()).getToolBarBgColor(requireActivity()), PorterDuff.Mode.MULTIPLY);
                });
                // Both cancel and dismiss clear the field, so the next showProgressDialog builds a
                // fresh dialog. A back-press cancel would otherwise leave a stale reference that
                // blocks every later show.
                progressDialog.setOnCancelListener(dialog -> {
                    progressDialog = null;
                });
                progressDialog.setOnDismissListener(dialog -> {
                    progressDialog = null;
                });
                progressDialog.show();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    
    /**
     * Dismissing fires the dismiss listener set in showProgressDialog, which is what resets the
     * field to null.
     */
    protected void hideProgressDialog() {
        try {
            // When the activity is finishing, the dialog is left alone and the field keeps its
            // value.
            if (this.requireActivity().isFinishing()) {
                return;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Keyboard Methods
     * */

    protected void showKeyboard(EditText editText){
        // Focus is requested first so the input method attaches to this field. Any failure, such
        // as a detached fragment making requireContext throw, is printed and ignored.
        try {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * A null field is ignored. Otherwise the keyboard is hidden using the window token of the
     * field's window.
     */
    protected void hideKeyboard(EditText editText){
        if (editText != null){
            try {
                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Activity Start Methods
     * */

    protected void openFilteredWorkOrders(String workOrderType, String statusType, String dateRangeType, String expression, Class<?> activityClass){
        // Substitutes a "Till Date" label and the TimeManager till-date start and end times, then
        // forwards to the full overload. The dateRangeType argument passed here does not reach the
        // extras.
        openFilteredWorkOrders(
                workOrderType,
                statusType,
                "Till Date",
                TimeManager.getTillDateStartDateTime(),
                TimeManager.getTillDateEndDateTime(),
                expression,
                activityClass);
    }

    /**
     * Builds the extras map for a filtered list screen. Each string is normalised to "" when null,
     * so the target always receives a key with a non-null value. The two times are stored as long
     * values.
     */
    protected void openFilteredWorkOrders(String workOrderType, String statusType, String dateRangeType, long startDate, long endDate, String expression, Class<?> activityClass){
        HashMap<String, Object> extras = new HashMap<>();

        if (workOrderType == null){
            workOrderType = "";
        }
        extras.put("extra_work_type", workOrderType);

        if (statusType == null){
            statusType = "";
        }
        extras.put("extra_work_status", statusType);

        if (dateRangeType == null){
            dateRangeType = "";
        }
        extras.put("extra_date_range_label", dateRangeType);

        extras.put("extra_date_range_start_time", startDate);
        extras.put("extra_date_range_end_time", endDate);

        if (expression == null){
            expression = "";
        }
        extras.put("extra_custom_expression", expression);

        // No activity is started when the target class is null. The extras map is then simply
        // discarded.
        if (activityClass != null){
            startMyActivity(activityClass, extras);
        }
    }

    /**
     * Same till-date defaulting as openFilteredWorkOrders, but the target screen is fixed to
     * ActivityFilteredWorkRequests.
     */
    protected void openFilteredWorkRequests(String createdByType, String workOrderType, String statusType, String expression){
        openFilteredWorkRequests(
                createdByType,
                workOrderType,
                statusType,
                "Till Date",
                TimeManager.getTillDateStartDateTime(),
                TimeManager.getTillDateEndDateTime(),
                expression);
    }

    /**
     * Mirrors the work-order overload and adds an extra_created_by key. Null strings become "",
     * and the result is always launched into ActivityFilteredWorkRequests.
     */
    protected void openFilteredWorkRequests(String createdByType, String workOrderType, String statusType, String dateRangeType, long startDate, long endDate, String expression){
        HashMap<String, Object> extras = new HashMap<>();

        if (createdByType == null){
            createdByType = "";
        }
        extras.put("extra_created_by", createdByType);

        if (workOrderType == null){
            workOrderType = "";
        }
        extras.put("extra_work_type", workOrderType);

        if (statusType == null){
            statusType = "";
        }
        extras.put("extra_work_status", statusType);

        if (dateRangeType == null){
            dateRangeType = "";
        }
        extras.put("extra_date_range_label", dateRangeType);

        extras.put("extra_date_range_start_time", startDate);
        extras.put("extra_date_range_end_time", endDate);

        if (expression == null){
            expression = "";
        }
        extras.put("extra_custom_expression", expression);

        // startMyActivity hands the map to AppUtils.parseIntentExtras to copy the values onto the
        // intent.
        startMyActivity(ActivityFilteredWorkRequests.class, extras);
    }

    /**
     * setData method for
     * {@link PieChart}
     * defines sets according to list of {@link KPI}
     * defines its other properties
     * sets data on
     * {@link PieChart}
     * */

    protected void setData(List<KPI> kpiList, PieChart pieChart, FlowLayout legendContainerLayout, boolean hasSetVisibility, boolean hasDataOnLoadChanged, boolean hasDataSourceChanged, boolean hasCountChanged) {
        // Does nothing while the fragment is not resumed. That includes leaving the legend
        // container untouched.
        if (isVisible) {
            ArrayList<Integer> colors = new ArrayList<>();
            // Builds exactly one colour per KPI, in list order. A colour that Color.parseColor
            // rejects, including a null string, becomes holo blue. For example, colours "#FF0000"
            // and "bad" give red and holo blue.
            for (KPI kpi : kpiList) {
                try {
                    colors.add(Color.parseColor(kpi.getColor()));
                } catch (Exception e) {
                    colors.add(ColorTemplate.getHoloBlue());
                }
            }
            setData(kpiList, pieChart, colors, hasSetVisibility, hasDataOnLoadChanged, hasDataSourceChanged, hasCountChanged);

            // Clears the old legend before rebuilding it, so repeated calls do not stack duplicate
            // rows.
            legendContainerLayout.removeAllViews();
            int i = 0;
            for (KPI kpi : kpiList) {
                // Because the colour list is built one-for-one with kpiList, i stays in range and
                // legend swatch n matches pie slice n.
                if (i >= colors.size()) {
                    i = 0;
                }
                // Each legend row is inflated without a parent, so addView applies the container's
                // default layout params to it.
                View legendItem = LayoutInflater.from(getContext()).inflate(R.layout.view_pie_chart_legend_item, null);
                View indicatorView = legendItem.findViewById(R.id.indicator);
                indicatorView.setBackgroundColor(colors.get(i));
                TextView label = legendItem.findViewById(R.id.label);
                label.setText(kpi.getTitle());
                legendContainerLayout.addView(legendItem);
                i++;
            }
        }
    }

    /**
     * Same colour and legend logic as the FlowLayout overload. Here each label also shows the
     * value in brackets, and rows are separated by 24-pixel spacers.
     */
    protected void setData(List<KPI> kpiList, PieChart pieChart, LinearLayout legendContainerLayout, boolean hasSetVisibility, boolean hasDataOnLoadChanged, boolean hasDataSourceChanged, boolean hasCountChanged) {
        if (isVisible) {
            ArrayList<Integer> colors = new ArrayList<>();
            for (KPI kpi : kpiList) {
                try {
                    colors.add(Color.parseColor(kpi.getColor()));
                } catch (Exception e) {
                    colors.add(ColorTemplate.getHoloBlue());
                }
            }
            setData(kpiList, pieChart, colors, hasSetVisibility, hasDataOnLoadChanged, hasDataSourceChanged, hasCountChanged);

            legendContainerLayout.removeAllViews();
            int i = 0;
            for (KPI kpi : kpiList) {
                if (i >= colors.size()) {
                    i = 0;
                }
                View legendItem = LayoutInflater.from(getContext()).inflate(R.layout.view_pie_chart_legend_item, null);
                View indicatorView = legendItem.findViewById(R.id.indicator);
                indicatorView.setBackgroundColor(colors.get(i));
                TextView label = legendItem.findViewById(R.id.label);
                // The %d conversion with Locale.US formats the KPI value as an integer, so a title
                // "Open" with value 5 shows as "Open [5]".
                label.setText(String.format(Locale.US, "%s [%d]", kpi.getTitle(), kpi.getValue()));
                legendContainerLayout.addView(legendItem);

                // A spacer follows every row. For three KPIs the container holds six children
                // before the trim below.
                Space space = new Space(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 24);
                space.setLayoutParams(layoutParams);
                legendContainerLayout.addView(space, layoutParams);

                i++;
            }

            // drop the trailing spacer
            if (legendContainerLayout.getChildCount() > 0){
                // Continuing the example, removing the last child leaves 5 children: three rows
                // separated by two spacers. An empty list leaves no children, so nothing is
                // removed.
                legendContainerLayout.removeViewAt(legendContainerLayout.getChildCount()-1);
            }
        }
    }

    /**
     * Renders kpiList onto the chart with the supplied colours, which are applied to slices in
     * order. The four boolean flags only decide whether the draw is animated. Nothing happens
     * while the fragment is paused.
     */
    protected void setData(List<KPI> kpiList, PieChart pieChart, ArrayList<Integer> colors, boolean hasSetVisibility, boolean hasDataOnLoadChanged, boolean hasDataSourceChanged, boolean hasCountChanged) {
        if (isVisible) {
            // An empty list takes the else branch and clears the chart rather than drawing an
            // empty data set.
            if (kpiList.size() > 0) {
                pieChart.setUsePercentValues(false);
                pieChart.getDescription().setEnabled(false);
                pieChart.setDrawHoleEnabled(true);
                // A donut style: the hole covers 40 percent of the radius, and a white ring at
                // alpha 110 of 255 extends to 48 percent.
                pieChart.setHoleColor(ColorUtils.getColor(getContext(), R.color.background2));
                pieChart.setTransparentCircleColor(Color.WHITE);
                pieChart.setTransparentCircleAlpha(110);
                pieChart.setHoleRadius(40f);
                pieChart.setTransparentCircleRadius(48f);
                pieChart.setDrawCenterText(false);
                pieChart.setRotationAngle(-90);
                pieChart.setHighlightPerTapEnabled(true);

                // Each KPI becomes one slice whose size is its value and whose label is its title.
                // Entry labels are switched off further down, so the titles appear only in the
                // custom legend.
                ArrayList<PieEntry> entries = new ArrayList<>();
                for (KPI kpi : kpiList) {
                    entries.add(new PieEntry(kpi.getValue(), kpi.getTitle()));
                }

                PieDataSet dataSet = new PieDataSet(entries, "");
                dataSet.setDrawIcons(false);
                dataSet.setSliceSpace(3f);
                dataSet.setIconsOffset(new MPPointF(0, 40));
                dataSet.setSelectionShift(8f);
                // dataSet.setColors takes the list built by the caller, one colour per KPI in the
                // two legend overloads.
                dataSet.setColors(colors);

                PieData data = new PieData(dataSet);
                // Zero decimal places, so a slice value of 12 is drawn as "12".
                data.setValueFormatter(new DefaultValueFormatter(0));
                data.setValueTextSize(12f);
                data.setValueTextColor(Color.WHITE);
                pieChart.setData(data);
                // Clears any slice the user had tapped before the new data was set. invalidate
                // then forces a redraw.
                pieChart.highlightValues(null);
                pieChart.invalidate();

                // The 1400 ms animation runs only if the caller reports a change. A plain refresh
                // redraws without motion.
                if (hasSetVisibility || hasDataOnLoadChanged || hasDataSourceChanged || hasCountChanged) {
                    pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
                }

                // The chart's built-in legend is configured but disabled, because the legend is
                // drawn by the calling overloads into their own container.
                Legend l = pieChart.getLegend();
                l.setEnabled(false);
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setOrientation(Legend.LegendOrientation.VERTICAL);
                l.setDrawInside(false);
                l.setXEntrySpace(8f);
                l.setYEntrySpace(0f);
                l.setYOffset(8f);

                // entry label styling
                pieChart.setDrawEntryLabels(false);
            } else {
                // With null data the chart draws its library no-data state instead of stale
                // slices.
                pieChart.setData(null);
                pieChart.invalidate();
            }
        }
    }
    
    /**
     * Location Level Methods
     **/
    
    protected void showLocation1(int companyId, String locationName, RecyclerViewListener<AdapterLocation1.ViewHolder, Location1> listener) {
        // The dialog is not cancelable, so it stays up until the response callback hides it.
        showProgressDialog(getString(R.string.loading_loc_1), false);
        // The request runs asynchronously and one of the two callbacks ends it. Both callbacks
        // return early when the fragment no longer has a context, which leaves the progress dialog
        // untouched.
        Aladdin.getInstance().getApiController().getAssetController()
                .getLocationLevel1(getContext(), companyId, locationName,
                        new APIController.OnServerResponseListener<List<Location1>>() {
                            @Override
                            public void onSuccess(List<Location1> locationEntities) {
                                // The answer can arrive after the user has left the screen and the fragment its activity.
                                if (getContext() == null) return;
                                // The progress dialog is hidden before the sheet opens. An empty
                                // result then falls through to the nothing_to_show toast inside
                                // showBottomSheetDialog.
                                hideProgressDialog();
                                AdapterLocation1 mAdapter = new AdapterLocation1(getContext(), locationEntities);
                                mAdapter.setListener(listener);
                                // The listener is passed both to the adapter and to the sheet. The
                                // sheet opens with item spacing and without forcing the expanded
                                // state.
                                showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_1),
                                        mAdapter, true, listener, false);
                            }
                            
                            @Override
                            public void onError(String errMsg) {
                                if (getContext() == null) return;
                                hideProgressDialog();
                                AppUtils.showToast(getContext(), errMsg);
                            }
                        });
    }
    
    /**
     * Level 2 picker: same request, progress and bottom-sheet flow as showLocation1, keyed by the
     * parent locationId instead of a company and name.
     */
    protected void showLocation2(int locationId, RecyclerViewListener<AdapterLocation2.ViewHolder, Location2> listener) {
        showProgressDialog(getString(R.string.loading_loc_2), false);
        Aladdin.getInstance().getApiController().getAssetController()
                .getLocationLevel2(getContext(), locationId,
                        new APIController.OnServerResponseListener<List<Location2>>() {
                            @Override
                            public void onSuccess(List<Location2> locationEntities) {
                                if (getContext() == null) return;
                                hideProgressDialog();
                                AdapterLocation2 mAdapter = new AdapterLocation2(getContext(), locationEntities);
                                mAdapter.setListener(listener);
                                showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_2),
                                        mAdapter, true, listener, false);
                            }
                            
                            @Override
                            public void onError(String errMsg) {
                                if (getContext() == null) return;
                                hideProgressDialog();
                                AppUtils.showToast(getContext(), errMsg);
                            }
                        });
    }
    
    /**
     * Level 3 picker with the same flow, using the level 3 loading text and sheet title.
     */
    protected void showLocation3(int locationId, RecyclerViewListener<AdapterLocation3.ViewHolder, Location3> listener) {
        showProgressDialog(getString(R.string.loading_loc_3), false);
        Aladdin.getInstance().getApiController().getAssetController()
                .getLocationLevel3(getContext(), locationId,
                        new APIController.OnServerResponseListener<List<Location3>>() {
                            @Override
                            public void onSuccess(List<Location3> locationEntities) {
                                if (getContext() == null) return;
                                hideProgressDialog();
                                AdapterLocation3 mAdapter = new AdapterLocation3(getContext(), locationEntities);
                                mAdapter.setListener(listener);
                                showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_3),
                                        mAdapter, true, listener, false);
                            }
                            
                            @Override
                            public void onError(String errMsg) {
                                if (getContext() == null) return;
                                hideProgressDialog();
                                AppUtils.showToast(getContext(), errMsg);
                            }
                        });
    }
    
    /**
     * Level 4 picker with the same flow, using the level 4 loading text and sheet title.
     */
    protected void showLocation4(int locationId, RecyclerViewListener<AdapterLocation4.ViewHolder, Location4> listener) {
        showProgressDialog(getString(R.string.loading_loc_4), false);
        Aladdin.getInstance().getApiController().getAssetController()
                .getLocationLevel4(getContext(), locationId,
                        new APIController.OnServerResponseListener<List<Location4>>() {
                            @Override
                            public void onSuccess(List<Location4> locationEntities) {
                                if (getContext() == null) return;
                                hideProgressDialog();
                                AdapterLocation4 mAdapter = new AdapterLocation4(getContext(), locationEntities);
                                mAdapter.setListener(listener);
                                showBottomSheetDialog(getString(R.string.fragment_manager_assets_select_location_4),
                                        mAdapter, true, listener, false);
                            }
                            
                            @Override
                            public void onError(String errMsg) {
                                if (getContext() == null) return;
                                hideProgressDialog();
                                AppUtils.showToast(getContext(), errMsg);
                            }
                        });
    }
    
    /**
     * BottomSheet methods
     **/
    
    protected void showBottomSheetDialog(String title, View child,
                                         final boolean isStateExpanded,
                                         DialogInterface.OnDismissListener onDismissListener) {
        // Wraps an arbitrary child view in the shared bottom-sheet frame that has a title and a
        // close button.
        View view = View.inflate(getContext(), R.layout.bottomsheet_frame_layout, null);
        ImageView ivClose = view.findViewById(R.id.close);
        TextView tvTitle = view.findViewById(R.id.title);
        FrameLayout container = view.findViewById(R.id.container);
        // The child is added here, so it must not already have a parent, or addView throws.
        container.addView(child);
        
        tvTitle.setText(title);
        
        // Each call creates a new dialog and overwrites the field, so only the newest sheet can be
        // closed through hideBottomSheet.
        bottomSheetDialog = new BottomSheetDialog(requireContext());
        bottomSheetDialog.setContentView(view);
        // The sheet container is made transparent so the inflated layout's own background shows.
        // It is expanded only when isStateExpanded is true, which skips the half-height peek.
        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            View bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            }
            if (bottomSheet != null && isStateExpanded) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        
        // A supplied listener replaces the default one that resets the field to null. With a
        // custom listener the field still points at the closed dialog.
        if (onDismissListener == null) {
            bottomSheetDialog.setOnDismissListener(dialog -> bottomSheetDialog = null);
        } else {
            bottomSheetDialog.setOnDismissListener(onDismissListener);
        }
        
        // The close button dismisses whichever sheet the field currently holds.
        if (ivClose != null) {
            ivClose.setOnClickListener(view1 -> {
                if (bottomSheetDialog != null)
                    bottomSheetDialog.dismiss();
            });
        }
        
        bottomSheetDialog.show();
    }
    
    /**
     * Convenience overload that always supplies a vertical LinearLayoutManager.
     */
    protected void showBottomSheetDialog(String str, RecyclerView.Adapter adapter, boolean isShownDecoration,
                                         RecyclerViewListener listener,
                                         final boolean isStateExpanded){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        showBottomSheetDialog(str, linearLayoutManager, adapter, isShownDecoration, listener, isStateExpanded);
    }

    /**
     * Shows the adapter's items in a bottom-sheet list. An adapter with no items shows the
     * nothing_to_show toast and opens no sheet. The adapter must be non-null, since getItemCount
     * is called on it first.
     */
    protected void showBottomSheetDialog(String str, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter, boolean isShownDecoration,
                                         final RecyclerViewListener listener,
                                         final boolean isStateExpanded) {
        if (adapter.getItemCount() > 0) {
            View view = View.inflate(getContext(), R.layout.bottomsheet_recycler_view, null);
            ImageView ivClose = view.findViewById(R.id.close);
            TextView tvTitle = view.findViewById(R.id.title);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

            // A null layout manager falls back to a vertical linear list.
            if (layoutManager == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
            } else {
                recyclerView.setLayoutManager(layoutManager);
            }
            recyclerView.setAdapter(adapter);
            if (isShownDecoration){
                // The recycler_view_item_spacing_compat dimension is applied on two sides of the
                // SpaceItemDecoration, and the two middle arguments are zero.
                recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat),0,0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
            }
            tvTitle.setText(str);

            // Overwrites the field with the new dialog, just as the view-based overload does.
            bottomSheetDialog = new BottomSheetDialog(requireContext());
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.setOnShowListener(dialog -> {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT);
                }
                if (bottomSheet != null && isStateExpanded) {
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });

            // On any dismissal, whether by the close button, a back press or hideBottomSheet, a
            // personnel adapter reports its selection. The call passes position -1 and a null
            // item, with the selected personnel list as the last argument.
            bottomSheetDialog.setOnDismissListener(dialog -> {
                if (adapter instanceof AdapterPersonnel){
                    if (listener != null){
                        listener.onItemClick(-1, recyclerView, null, ((AdapterPersonnel) adapter).getSelectedPersonnels());
                    }
                }

                // Reset after the selection callback, so the listener can still see the sheet
                // field while it runs.
                bottomSheetDialog = null;
            });

            if (ivClose != null)
                ivClose.setOnClickListener(view1 -> {
                    if (bottomSheetDialog != null)
                        bottomSheetDialog.dismiss();
                });

            bottomSheetDialog.show();
        } else {
            // The toast replaces the sheet entirely, and no listener is called.
            AppUtils.showToast(getContext(), getString(R.string.nothing_to_show));
        }
    }

    /**
     * Vertical-list convenience overload of the date-range sheet.
     */
    protected void showBottomSheetDialogDateRange(String str, RecyclerView.Adapter adapter, boolean isShownDecoration,
                                         RecyclerViewListener listener,
                                         final boolean isStateExpanded){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        showBottomSheetDialogDateRange(str, linearLayoutManager, adapter, isShownDecoration, listener, isStateExpanded);
    }

    /**
     * Identical to showBottomSheetDialog except that the close button is removed. The sheet then
     * closes only by a back press, an outside touch or hideBottomSheet.
     */
    protected void showBottomSheetDialogDateRange(String str, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter, boolean isShownDecoration,
                                         final RecyclerViewListener listener,
                                         final boolean isStateExpanded) {
        if (adapter.getItemCount() > 0) {
            View view = View.inflate(getContext(), R.layout.bottomsheet_recycler_view, null);
            ImageView ivClose = view.findViewById(R.id.close);
            TextView tvTitle = view.findViewById(R.id.title);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

            if (layoutManager == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
            } else {
                recyclerView.setLayoutManager(layoutManager);
            }
            recyclerView.setAdapter(adapter);
            if (isShownDecoration){
                recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat),0,0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
            }
            tvTitle.setText(str);

            bottomSheetDialog = new BottomSheetDialog(requireContext());
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.setOnShowListener(dialog -> {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT);
                }
                if (bottomSheet != null && isStateExpanded) {
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });

            bottomSheetDialog.setOnDismissListener(dialog -> {
                if (adapter instanceof AdapterPersonnel){
                    if (listener != null){
                        listener.onItemClick(-1, recyclerView, null, ((AdapterPersonnel) adapter).getSelectedPersonnels());
                    }
                }

                bottomSheetDialog = null;
            });

            // GONE also removes the button's space from the header layout.
            if (ivClose != null)
                ivClose.setVisibility(View.GONE);

            bottomSheetDialog.show();
        } else {
            AppUtils.showToast(getContext(), getString(R.string.nothing_to_show));
        }
    }
    
    /**
     * Only a sheet that is still showing is dismissed. Dismissal runs that sheet's dismiss
     * listener, including any personnel selection callback.
     */
    protected void hideBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }
    
    /**
     * Activity start methods
     **/
    
    protected void startMyActivity(Class<?> aClass) {
        // The intent carries no extras.
        startActivity(new Intent(getContext(), aClass));
    }
    
    /**
     * The map's values are copied onto the intent by AppUtils.parseIntentExtras before the launch.
     */
    protected void startMyActivity(Class<?> aClass, HashMap<String, Object> extras) {
        Intent intent = new Intent(getContext(), aClass);
        AppUtils.parseIntentExtras(intent, extras);
        startActivity(intent);
    }
    
    /**
     * Shared-element views animate into the new activity when Utils.isAboveMinSDK(21) is true.
     * Otherwise the activity starts with no scene transition.
     */
    protected void startMyActivityWithTransition(Class<?> aClass, Pair<View, String>... sharedElementViews) {
        Intent intent = new Intent(getContext(), aClass);
        
        // Scene transitions need the host activity, which getActivity supplies, and the options
        // bundle is passed with the launch.
        if (Utils.isAboveMinSDK(21)) {
            // for transition
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.getActivity(), sharedElementViews);
            ActivityCompat.startActivity(getContext(), intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }
    
    /**
     * Same as the transition overload above, with extras copied onto the intent first.
     */
    protected void startMyActivityWithTransition(Class<?> aClass, HashMap<String, Object> extras, Pair<View, String>... sharedElementViews) {
        Intent intent = new Intent(getContext(), aClass);
        AppUtils.parseIntentExtras(intent, extras);
        
        if (Utils.isAboveMinSDK(21)) {
            // for transition
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.getActivity(), sharedElementViews);
            ActivityCompat.startActivity(getContext(), intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }
    
    /**
     * Firebase analytics Methods
     **/
    
    protected void sendAnalyticsHit(String screenName) {
        // Records a screen view through FirebaseDatabaseUtils.addScreenCount, tagged with the
        // installation name, tenant, role and user name. Any exception while gathering these is
        // printed, and the hit is dropped.
        try {
            // Role and name fall back to "" when there is no valid cached user.
            String userRole = (user != null && user.isValid()) ? user.getUserRole() : "";
            String userName = (user != null && user.isValid()) ? user.getUserName() : "";
            String clientId = PreferencesMobileConfig.getInstance(getContext()).getInstallationName();
            // The tenant is looked up by the cached user's company id.
            String tenantName = DatabaseManager.getInstance(getContext()).getReadManager().getTenant(user.getCompanyId()).getTenantName();
            String activityClassName = null;
            // The last argument is passed as null.
            FirebaseDatabaseUtils.addScreenCount(clientId, tenantName, screenName, userRole, userName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * overridden
     **/
    
    @Override
    public void onResume() {
        // Refreshes the cached user first, so every helper and the analytics calls below see the
        // current database state.
        super.onResume();
        // Because getUser runs on every resume, a user who changed while the fragment was paused
        // is picked up here.
        getUser();

        // for MPAndroidChart to prevent it from not shown when switching back into fragment
        isVisible = true;

        // Firebase Analytics
        if (user != null && user.isValid()) {
            // Analytics identity is set only for a valid user: user id, installation name as
            // clientId, user name and full name. The Crashlytics block that follows uses the same
            // guard and turns a missing value, or the literal string "null", into "".
            FirebaseAnalytics.getInstance(requireContext()).setUserId(user.getUserName());
            FirebaseAnalytics.getInstance(requireContext()).setUserProperty("clientId", PreferencesMobileConfig.getInstance(getContext()).getInstallationName());
            FirebaseAnalytics.getInstance(requireContext()).setUserProperty("username", user.getUserName());
            FirebaseAnalytics.getInstance(requireContext()).setUserProperty("userFullName", user.getFullName());
        }

        // Firebase Crashlytics
        if (user != null && user.isValid()) {
            // Crashlytics setting up custom identifier
            FirebaseCrashlytics.getInstance().setCustomKey("UserIdentifier", PreferencesMobileConfig.getInstance(getContext()).getUrlPrefix());
            // Crashlytics setting up custom identifier email
            FirebaseCrashlytics.getInstance().setCustomKey("email", (user.getEmail() != null && !user.getEmail().equalsIgnoreCase("null")) ? user.getEmail() : "");
            // Crashlytics setting up user id
            FirebaseCrashlytics.getInstance().setUserId(Integer.toString(user.getUserId()) + " - " + ((user.getFullName() != null && !user.getFullName().equalsIgnoreCase("null")) ? user.getFullName() : ""));
            // helper log to identify user email and company
            CrashlyticsLogger.logEvent(getContext(), user, this.getClass().getSimpleName(), user.getEmail() + " - " + user.getCompanyId());
        }
    }

    /**
     * Counterpart to onResume. Clearing the flag makes any later setData call a no-op until the
     * next resume.
     */
    @Override
    public void onPause() {
        // The parent is paused first, and then the chart flag is cleared.
        super.onPause();

        // for MPAndroidChart to prevent it from not shown when switching back into fragment
        isVisible = false;
    }
}

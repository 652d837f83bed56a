/*
 * Builds a dashboard card that draws two lines per KPI list, one from each item's additional total
 * count and one from its total, with a dashed, labelled vertical marker at each item's position.
 * The constructors read XML attributes and inflate the card layout into this view. init then looks
 * up the child views and applies the state through configViews, which redraws the chart through
 * setData. Setters change the title, flags or data and redraw. Clicks on the date range,
 * screenshot, share and legend items are passed to the registered DashboardKPI2Listener.
 */
package sge.aladdin.dashboardkpi.views2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.dashboardkpi.R;
import sge.aladdin.dashboardkpi.entity.KPIDetail;
import sge.aladdin.dashboardkpi.interfaces.DashboardKPI2Listener;

/**
 * Acts as its own click, chart-selection and touch listener, so every child that gets a listener
 * routes back into the overrides at the end of the class.
 */
public class DashboardKPILineChart extends LinearLayout
                implements OnChartValueSelectedListener, View.OnClickListener, View.OnTouchListener {
    private LinearLayout content;
    private View dividerTop;
    private View dividerBottom;
    private RelativeLayout kpiParentView;
    private ImageView kpiReorderView;
    private TextView kpiTitleTextView;
    private CardView chartParentView;
    private LineChart lineChartView;
    private FlexboxLayout legendParentView;
    private View dateRangeParent;
    private TextView dateRange;
    private View loadingParent;
    private View grabScreenshot, share;

    /**
     * Filled by casting the constructor context, so the view must be created with an
     * AppCompatActivity context; any other context throws ClassCastException. configViews uses it
     * to read the title strings.
     */
    private AppCompatActivity activity;
    private String kpiTitle;
    private String kpiDateRange = "";
    private String selectedOption = "";
    /**
     * Kept only so the screenshot and share clicks can pass them to the listener; nothing here
     * checks their order or range.
     */
    private long startDateTime, endDateTime;
    private boolean kpiShowReorder;
    private boolean kpiShowDateRange;
    /**
     * Set by init once the child views are assigned; configViews does nothing until then, so
     * setters called earlier only store their values.
     */
    private boolean isInflated = false;
    private DashboardKPI2Listener listener;
    /**
     * Owned by this view: setKpiList copies the caller's items into it, so later changes to the
     * caller's list do not reach the chart.
     */
    private List<KPIDetail> kpiList;

    public DashboardKPILineChart(Context context) {
        super(context);

        getAttributes(context, null);
    }

    public DashboardKPILineChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        getAttributes(context, attrs);
    }

    public DashboardKPILineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getAttributes(context, attrs);
    }

    public DashboardKPILineChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        getAttributes(context, attrs);
    }

    /**
     * Reads the styled attributes and then inflates the layout with attachToRoot set to true, so
     * the children become direct children of this view. Without an AttributeSet, the title is
     * empty and both flags are true.
     */
    private void getAttributes(Context context, AttributeSet attrs) {
        if (context != null) {
            activity = (AppCompatActivity) context;
        }

        if (context != null && attrs != null) {
            activity = (AppCompatActivity) context;

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashboardKPI2, 0, 0);
            try {
                kpiTitle = typedArray.getString(R.styleable.DashboardKPI2_kpiTitle_2);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Null-coalesced so configViews can lower-case and display the title without a null
            // check when the attribute is absent.
            kpiTitle = kpiTitle != null ? kpiTitle : "";

            try {
                // An absent attribute gives false here, but the NullPointerException path and the
                // no-attributes path both give true.
                kpiShowReorder = typedArray.getBoolean(R.styleable.DashboardKPI2_kpiShowReorder_2, false);
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiShowReorder = true;
            }

            try {
                kpiShowDateRange = typedArray.getBoolean(R.styleable.DashboardKPI2_kpiShowDateRange_2, true);
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiShowDateRange = true;
            }

            // Recycled only after all three reads, because the TypedArray cannot be used after
            // recycle.
            typedArray.recycle();
        } else if (context != null) {
            kpiTitle = "";
            kpiShowReorder = true;
            kpiShowDateRange = true;
        }

        if (context != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            inflater.inflate(R.layout.view_kpi_linechart_2, this, true);
        }
    }

    /**
     * Runs when the view is inflated from XML. A view built in code must call init itself before
     * any setter that touches child views, such as setKpiDateRange.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        init();
    }

    /**
     * Assigns every child reference before setting isInflated and the listeners, because
     * configViews and the click handlers dereference them.
     */
    public void init() {
        content = findViewById(R.id.content);

        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);

        kpiParentView = findViewById(R.id.kpi_parent);
        kpiReorderView = findViewById(R.id.reorder);
        kpiTitleTextView = findViewById(R.id.kpi_title);

        chartParentView = findViewById(R.id.chart_parent);
        lineChartView = findViewById(R.id.line_chart);
        legendParentView = findViewById(R.id.legend_parent);

        dateRangeParent = findViewById(R.id.date_range_parent);
        dateRange = findViewById(R.id.date_range);

        loadingParent = findViewById(R.id.loading_parent);

        grabScreenshot = findViewById(R.id.grab_screenshot);
        share = findViewById(R.id.share);

        isInflated = true;

        dateRangeParent.setOnClickListener(this);
        grabScreenshot.setOnClickListener(this);
        share.setOnClickListener(this);

        lineChartView.setOnChartValueSelectedListener(this);

        configViews();
    }

    /**
     * Reapplies all stored state in one pass and ends by redrawing the chart, so each setter that
     * calls it rebuilds the chart and the legend.
     */
    public void configViews() {
        if (isInflated) {
            kpiReorderView.setVisibility(kpiShowReorder ? VISIBLE : GONE);
            kpiTitleTextView.setText(kpiTitle);

            dividerTop.setVisibility(GONE);
            dividerBottom.setVisibility(GONE);
            kpiReorderView.setVisibility(GONE);

            if (kpiTitle != null) {
                // Both sides are lower-cased, so the match ignores case. The work-order string is
                // tested first, so a title that contains both strings gets the second background.
                if (kpiTitle.toLowerCase().contains(activity.getResources().getString(R.string.fragment_title_work_order).toLowerCase())) {
                    kpiParentView.setBackgroundResource(R.drawable.kpi_background_2);
                } else if (kpiTitle.toLowerCase().contains(activity.getResources().getString(R.string.fragment_title_work_request).toLowerCase())) {
                    kpiParentView.setBackgroundResource(R.drawable.kpi_background_3);
                } else {
                    kpiParentView.setBackgroundResource(R.drawable.kpi_background_1);
                }
            } else {
                kpiParentView.setBackgroundResource(R.drawable.kpi_background_1);
            }

            if (kpiDateRange == null) { kpiDateRange = ""; }
            dateRange.setText(kpiDateRange != null ? kpiDateRange : "");
            dateRangeParent.setVisibility(kpiShowDateRange ? VISIBLE : GONE);

            // An empty list is passed when there is no data yet, so setData takes its clear-chart
            // branch instead of failing on null.
            setData(kpiList == null ? new ArrayList<>() : kpiList);
        }
    }

    public void showLoading() {
        if (loadingParent != null) {
            loadingParent.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingParent != null) {
            loadingParent.setVisibility(View.GONE);
        }
    }

    public void setKpiTitle(String kpiTitle) {
        this.kpiTitle = kpiTitle;
        configViews();
    }

    /**
     * Unlike the other setters, this writes straight to the date label and skips configViews, so
     * dateRange must already be assigned by init.
     */
    public void setKpiDateRange(String kpiDateRange) {
        this.kpiDateRange = kpiDateRange;
        dateRange.setText(kpiDateRange != null ? kpiDateRange : "");
    }

    public void setKpiShowReorder(boolean kpiShowReorder) {
        this.kpiShowReorder = kpiShowReorder;
        configViews();
    }

    public void setKpiShowDateRange(boolean kpiShowDateRange) {
        this.kpiShowDateRange = kpiShowDateRange;
        configViews();
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * Replaces the contents of the owned list by clearing it and then adding the new items. A null
     * argument makes addAll throw. The dates are stored before configViews, so a later screenshot
     * click reports the new range.
     */
    public void setKpiList(List<KPIDetail> kpiList, String kpiDateRange, long startDateTime, long endDateTime) {
        setStartDateTime(startDateTime);
        setEndDateTime(endDateTime);

        if (this.kpiList == null) { this.kpiList = new ArrayList<>(); }
        this.kpiList.clear();
        this.kpiList.addAll(kpiList);

        this.kpiDateRange = kpiDateRange;
        configViews();
    }

    public void setListener(DashboardKPI2Listener listener) {
        this.listener = listener;
    }

    /**
     * Drops the selection silently when no listener is registered.
     */
    private void kpiSelected(String selectedKPI) {
        if (listener != null) {
            listener.kpiSelected(selectedKPI);
        }
    }

    // LINE CHART RELATED
    private void setData(List<KPIDetail> kpiDetails) {
        // Builds one colour for each item. A colour string that Color.parseColor rejects,
        // including null, falls back to the library's holo blue, so the list always has as many
        // colours as there are items.
        ArrayList<Integer> colors = new ArrayList<>();

        for (KPIDetail kpiDetail : kpiDetails) {
            try {
                colors.add(Color.parseColor(kpiDetail.getColor()));
            } catch (Exception e) {
                colors.add(ColorTemplate.getHoloBlue());
            }
        }

        int primaryColor, secondaryColor;

        // actual hours
        try {
            primaryColor = Color.parseColor("#d50000");
            primaryColor = colors.get(0);
        } catch (Exception e) {
            primaryColor = Color.parseColor("#d50000");
        }

        // estimated hours
        try {
            secondaryColor = Color.parseColor("#1976D2");
            secondaryColor = colors.get(1);
        } catch (Exception e) {
            secondaryColor = Color.parseColor("#1976D2");
        }

        if (kpiDetails.size() > 0) {
            lineChartView.getDescription().setEnabled(false);

            lineChartView.setMaxVisibleValueCount(100);

            lineChartView.setPinchZoom(false);
            lineChartView.setDrawGridBackground(false);
            lineChartView.setHighlightPerTapEnabled(true);

            // disable touch gestures, dragging and scaling
            lineChartView.setTouchEnabled(false);
            lineChartView.setDragEnabled(false);
            lineChartView.setScaleEnabled(false);

            lineChartView.setDrawGridBackground(false);
            lineChartView.setHighlightPerDragEnabled(true);
            lineChartView.setPinchZoom(false);
            lineChartView.getLegend().setEnabled(false);

            lineChartView.getAxisRight().setEnabled(false);

            lineChartView.getXAxis().setDrawGridLines(false);
            // Points sit at x = 1..n and the axis spans 0.5 to n + 0.5, so each end point is half
            // a unit from the edge. For example, three items are drawn at x = 1, 2 and 3 on an
            // axis running from 0.5 to 3.5.
            lineChartView.getXAxis().setAxisMinimum(0.5f);
            lineChartView.getXAxis().setAxisMaximum(kpiDetails.size() + 0.5f);
            lineChartView.getXAxis().setDrawLabels(false);

            ArrayList<Entry> actualEntries = new ArrayList<>();
            ArrayList<Entry> estimatedEntries = new ArrayList<>();

            // The markers are added again on every redraw, so the old ones must be removed first
            // or they would pile up.
            lineChartView.getXAxis().removeAllLimitLines();

            for (KPIDetail kpiDetail : kpiDetails) {
                // indexOf returns the first equal element. If KPIDetail equality treats two items
                // as equal, both get the first one's x position and marker.
                int index = kpiDetails.indexOf(kpiDetail);

                float pos = index + 1;
                actualEntries.add(new Entry(pos, kpiDetail.getAdditionalTotalCount(), kpiDetail.getName()));
                estimatedEntries.add(new Entry(pos, kpiDetail.getTotal(), kpiDetail.getName()));

                LimitLine limitLine = new LimitLine(pos, kpiDetail.getName());
                limitLine.setLineWidth(1f);
                limitLine.enableDashedLine(5f, 10f, 0f);
                // Marker labels alternate between the bottom-left for even indexes and the
                // top-right for odd indexes, so neighbouring names sit at opposite corners of
                // their lines.
                limitLine.setLabelPosition(index % 2 == 0 ? LimitLine.LimitLabelPosition.LEFT_BOTTOM : LimitLine.LimitLabelPosition.RIGHT_TOP);
                limitLine.setTextSize(8f);
                limitLine.setTypeface(Typeface.DEFAULT);

                lineChartView.getXAxis().addLimitLine(limitLine);
            }

            // ACTUAL LINE
            LineDataSet set1 = new LineDataSet(actualEntries, "Actual Hours");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(primaryColor);
            set1.setCircleColor(primaryColor);
            set1.setLineWidth(2f);
            set1.setCircleRadius(4f);
            set1.setFillAlpha(65);
            set1.setFillColor(primaryColor);

            try {
                set1.setHighLightColor(ColorTemplate.colorWithAlpha(primaryColor, 120));
            } catch (Exception e) {
                set1.setHighLightColor(ColorTemplate.colorWithAlpha(Color.parseColor("#d50000"), 120));
            }

            set1.setDrawCircleHole(true);

            set1.setMode(LineDataSet.Mode.LINEAR);

            // ESTIMATED LINE
            LineDataSet set2 = new LineDataSet(estimatedEntries, "Estimated Hours");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(secondaryColor);
            set2.setCircleColor(secondaryColor);
            set2.setLineWidth(2f);
            set2.setCircleRadius(4f);
            set2.setFillAlpha(65);
            set2.setFillColor(secondaryColor);

            try {
                set2.setHighLightColor(ColorTemplate.colorWithAlpha(secondaryColor, 120));
            } catch (Exception e) {
                set2.setHighLightColor(ColorTemplate.colorWithAlpha(Color.parseColor("#1976D2"), 120));
            }

            set2.setMode(LineDataSet.Mode.LINEAR);
            set2.setDrawCircleHole(true);

            // create a data object with the data sets
            LineData data = new LineData(set1, set2);

            // set data
            lineChartView.setData(data);

            // enable highlight
            lineChartView.getData().setHighlightEnabled(true);


            // enable drawing of data values for all data sets
            for (IDataSet dataSet : lineChartView.getData().getDataSets()) {
                dataSet.setDrawValues(true);
            }

            lineChartView.invalidate();
            // The chart fills in from left to right over 1400 ms. The loading overlay is hidden
            // only on this branch, so an empty list leaves the overlay as it was.
            lineChartView.animateX(1400, Easing.EasingOption.EaseInOutQuad);

            hideLoading();
        } else {
            // Clearing the data makes the chart show its empty state rather than keeping the
            // previous list's lines.
            lineChartView.setData(null);
            lineChartView.invalidate();
        }

        // The legend is cleared on every redraw and rebuilt only when there was at least one item,
        // so an empty list leaves it blank.
        legendParentView.removeAllViews();

        if (colors.size() > 0) {
            View actualView = LayoutInflater.from(getContext()).inflate(R.layout.item_legend, null);
            actualView.findViewById(R.id.indicator).setBackgroundColor(primaryColor);

            TextView labelTextView = actualView.findViewById(R.id.label);
            labelTextView.setText("Actual Mins");

            // The tag is what onClick forwards to kpiSelected. These legend views have no id
            // branch of their own, so their clicks reach the tag case.
            actualView.setTag("Actual Mins");
            actualView.setOnClickListener(this);

            legendParentView.addView(actualView);

            View estimateView = LayoutInflater.from(getContext()).inflate(R.layout.item_legend, null);
            estimateView.findViewById(R.id.indicator).setBackgroundColor(secondaryColor);

            labelTextView = estimateView.findViewById(R.id.label);
            labelTextView.setText("Estimated Mins");

            estimateView.setTag("Estimated Mins");
            estimateView.setOnClickListener(this);

            legendParentView.addView(estimateView);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e != null && e instanceof PieEntry) {
            PieEntry pieEntry = (PieEntry) e;
            kpiSelected(pieEntry.getLabel());
        }
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * The id checks come before the tag check, so a tagged view that has one of these ids is
     * handled by its id branch. Each action needs a registered listener, and screenshot and share
     * differ only in the final flag.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.date_range_parent) {
            if (listener != null) {
                listener.modifyDateRange();
            }
        } else if (v.getId() == R.id.grab_screenshot) {
            if (listener != null) {
                listener.grabScreenshot(startDateTime, endDateTime, false);
            }
        } else if (v.getId() == R.id.share) {
            if (listener != null) {
                listener.grabScreenshot(startDateTime, endDateTime, true);
            }
        } else if (v.getTag() != null && v.getTag() instanceof String) {
            kpiSelected((String) v.getTag());
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the view's normal touch handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        kpiReorderView.getId();

        return false;
    }
}

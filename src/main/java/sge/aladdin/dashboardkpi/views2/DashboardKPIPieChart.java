/*
 * Renders a dashboard card with a pie chart of KPI items, a title, a tappable date range,
 * screenshot and share buttons, and a legend built from its own layout rather than the chart's. A
 * constructor reads the XML attributes and inflates the card's layout into this view. init then
 * looks up the children and runs configViews, and the title, flag and list setters call
 * configViews again. configViews picks a background from the title and passes the stored items to
 * setData, which rebuilds chart data, colours and legend rows together. Slice taps, legend taps
 * and button clicks end in calls on the DashboardKPI2Listener given to setListener, when one is
 * set.
 */
package sge.aladdin.dashboardkpi.views2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sge.aladdin.dashboardkpi.R;
import sge.aladdin.dashboardkpi.entity.KPIDetail;
import sge.aladdin.dashboardkpi.interfaces.DashboardKPI2Listener;

/**
 * Acts as its own listener for slice selection, for clicks on the date range, screenshot, share
 * and legend rows, and for touches.
 */
public class DashboardKPIPieChart extends LinearLayout implements OnChartValueSelectedListener, View.OnClickListener, View.OnTouchListener {

    private LinearLayout         content;
    private View                 dividerTop, dividerBottom;
    private RelativeLayout       kpiParentView;
    private ImageView            kpiReorderView;
    private TextView             kpiTitleTextView;
    private CardView             chartParentView;
    private PieChart             pieChartView;
    private FlexboxLayout        legendParentView;
    private View                 dateRangeParent;
    private TextView             dateRange;
    private View                 loadingParent;
    private View                 grabScreenshot, share;

    /**
     * The period of the current data is set by setKpiList and passed unchanged to the listener's
     * grabScreenshot; nothing else in this class reads it.
     */
    private long startDateTime;
    private long endDateTime;
    private String kpiTitle;
    private String kpiDateRange = "";
    private boolean kpiShowReorder;
    private boolean kpiShowDateRange;
    private String selectedOption = "";
    /**
     * This view keeps its own copy of the shown items. It is created on the first setKpiList and
     * refilled in place after that; while it is still null, configViews draws an empty list.
     */
    private List<KPIDetail> kpiList;

    private AppCompatActivity activity;
    private DashboardKPI2Listener listener;

    /**
     * Set by init once the children are looked up; configViews does nothing while it is false, so
     * setters that call it before init only store their values.
     */
    private boolean isInflated = false;

    public DashboardKPIPieChart(Context context) {
        super(context);
        getAttributes(context, null);
    }

    public DashboardKPIPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(context, attrs);
    }

    public DashboardKPIPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttributes(context, attrs);
    }

    public DashboardKPIPieChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getAttributes(context, attrs);
    }

    /**
     * All constructors share this method: it stores the context as the activity, reads the title
     * and the two flags, then inflates view_kpi_piechart_2. The context must be an
     * AppCompatActivity or the cast throws ClassCastException. From XML, a missing
     * kpiShowReorder_2 gives false and a missing kpiShowDateRange_2 gives true; with no attributes
     * the title is empty and both flags are true.
     */
    private void getAttributes(Context context, AttributeSet attrs) {
        if (context != null) {
            activity = (AppCompatActivity) context;
        }

        if (context != null && attrs != null) {
            activity = (AppCompatActivity) context;
            TypedArray representedType = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.DashboardKPI2,
                    0, 0);

            try {
                kpiTitle = representedType.getString(R.styleable.DashboardKPI2_kpiTitle_2);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // A missing kpiTitle_2 attribute reads as null, so it becomes an empty string for the
            // title text and the substring checks in configViews.
            kpiTitle = kpiTitle != null ? kpiTitle : "";

            try {
                kpiShowReorder = representedType.getBoolean(R.styleable.DashboardKPI2_kpiShowReorder_2, false);
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiShowReorder = true;
            }

            try {
                kpiShowDateRange = representedType.getBoolean(R.styleable.DashboardKPI2_kpiShowDateRange_2, true);
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiShowDateRange = true;
            }

            // Recycled only after all three reads, since a TypedArray cannot be read once
            // recycled.
            representedType.recycle();

        } else if (context != null) {
            kpiTitle = "";
            kpiShowReorder = true;
            kpiShowDateRange = true;
        }

        if (context != null) {
            LayoutInflater mInflater;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot true places the inflated children under this view, where init's
            // findViewById calls look for them.
            mInflater.inflate(R.layout.view_kpi_piechart_2, this, true);
        }
    }

    /**
     * Framework hook that runs init when the card comes from XML; until init has run, configViews
     * does nothing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        init();
    }

    /**
     * Calling this before the layout is inflated leaves the view fields null. Listeners are wired
     * before configViews so the first drawn chart already reports slice taps.
     */
    public void init() {
        content           = findViewById(R.id.content);
        dividerTop        = findViewById(R.id.divider_top);
        dividerBottom     = findViewById(R.id.divider_bottom);
        kpiParentView     = findViewById(R.id.kpi_parent);
        kpiReorderView    = findViewById(R.id.reorder);
        kpiTitleTextView  = findViewById(R.id.kpi_title);
        chartParentView   = findViewById(R.id.chart_parent);
        pieChartView      = findViewById(R.id.pie_chart);
        legendParentView  = findViewById(R.id.legend_parent);
        dateRangeParent   = findViewById(R.id.date_range_parent);
        dateRange         = findViewById(R.id.date_range);
        loadingParent     = findViewById(R.id.loading_parent);
        grabScreenshot    = findViewById(R.id.grab_screenshot);
        share             = findViewById(R.id.share);

        isInflated = true;

        dateRangeParent.setOnClickListener(this);
        grabScreenshot.setOnClickListener(this);
        share.setOnClickListener(this);
        pieChartView.setOnChartValueSelectedListener(this);

        configViews();
    }

    /**
     * Pushes the stored state onto the views and redraws the data, so each setter that calls this
     * also rebuilds the chart and replays its animation when there are items.
     */
    public void configViews() {
        if (isInflated) {
            kpiReorderView.setVisibility(kpiShowReorder ? View.VISIBLE : View.GONE);
            kpiTitleTextView.setText(kpiTitle);
            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            // Applied after the flag-based line above, so the reorder handle ends up hidden
            // whatever kpiShowReorder holds.
            kpiReorderView.setVisibility(View.GONE);
            if (kpiTitle != null) {
                // Background is chosen by case-insensitive substring: a title containing the
                // work-order title string gets kpi_background_2, otherwise one containing the
                // work-request string gets kpi_background_3, otherwise kpi_background_1. The
                // work-order test runs first, so a title holding both strings gets background 2.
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

            if (kpiDateRange == null)
                kpiDateRange = "";

            dateRange.setText(kpiDateRange != null ? kpiDateRange : "");
            dateRangeParent.setVisibility(kpiShowDateRange ? View.VISIBLE : View.GONE);

            // A null list is replaced by an empty one so setData always has a list to walk, which
            // clears the chart and legend.
            final List<KPIDetail> data = kpiList == null ? new ArrayList<>() : kpiList;

            setData(data);

        }
    }

    /**
     * Both loading methods skip the call when init has not yet found loadingParent.
     */
    public void showLoading() {
        if (loadingParent != null)
            loadingParent.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (loadingParent != null)
            loadingParent.setVisibility(View.GONE);
    }

    public void setKpiTitle(String kpiTitle) {
        this.kpiTitle = kpiTitle;
        configViews();
    }

    /**
     * Changes only the label text and does not call configViews, so visibility and chart stay as
     * they are; it uses dateRange directly and so needs init to have run.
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
     * Replaces items and period in one step, then redraws. Items are copied with clear and addAll,
     * so later changes to the caller's list are not seen, and a null list makes addAll throw
     * NullPointerException.
     */
    public void setKpiList(List<KPIDetail> list, String kpiDateRange, long startDateTime, long endDateTime) {
        setStartDateTime(startDateTime);
        setEndDateTime(endDateTime);
        if (this.kpiList == null)
            this.kpiList = new ArrayList<>();

        this.kpiList.clear();
        this.kpiList.addAll(list);
        this.kpiDateRange = kpiDateRange;

        configViews();
    }

    public void setListener(DashboardKPI2Listener listener) {
        this.listener = listener;
    }

    private void kpiSelected(String kpiDetail) {
        if (listener != null)
            listener.kpiSelected(kpiDetail);
    }

    /**
     * Builds slices, colours and legend rows from the list in the same order. Each item adds
     * exactly one colour, so index i of colors belongs to item i in both the chart and the legend.
     */
    private void setData(List<KPIDetail> kpiList) {
        ArrayList<Integer> colors = new ArrayList<>();
        for (KPIDetail na : kpiList) {
            try {
                int colorInt = Color.parseColor(na.getColor());
                colors.add(colorInt);
            } catch (Exception e) {
                colors.add(ColorTemplate.getHoloBlue());
            }
        }

        // With items, the chart is styled and filled and the loading view is hidden; with none,
        // chart data is cleared and the loading view is left as it was.
        if (kpiList.size() > 0) {
            pieChartView.setUsePercentValues(false);
            pieChartView.getDescription().setEnabled(false);
            pieChartView.setDrawHoleEnabled(false);
            pieChartView.setHoleColor(Color.WHITE);
            pieChartView.setTransparentCircleColor(Color.WHITE);
            pieChartView.setTransparentCircleAlpha(110);
            pieChartView.setHoleRadius(40f);
            pieChartView.setTransparentCircleRadius(48f);
            pieChartView.setDrawCenterText(false);
            pieChartView.setRotationAngle(-90);
            pieChartView.setHighlightPerTapEnabled(true);

            ArrayList<PieEntry> entries = new ArrayList<>();

            // One slice per item: getTotal sets its size and getName its label, which
            // onValueSelected later hands to the listener.
            for (KPIDetail na : kpiList) {
                entries.add(new PieEntry(
                        na.getTotal(),
                        na.getName()
                ));
            }

            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setDrawIcons(false);
            dataSet.setSliceSpace(3f);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(8f);
            dataSet.setColors(colors);

            PieData data = new PieData(dataSet);
            // Zero decimals, so a slice total of 12 is printed as 12 rather than 12.0.
            data.setValueFormatter(new DefaultValueFormatter(0));
            data.setValueTextSize(12f);
            data.setValueTextColor(Color.WHITE);

            pieChartView.setData(data);
            // Drops any highlight kept from the previous data before the redraw.
            pieChartView.highlightValues(null);
            pieChartView.invalidate();

            pieChartView.animateY(1400, Easing.EasingOption.EaseInOutQuad);

            Legend l = pieChartView.getLegend();
            // The chart's own legend is turned off; the rows added to legendParentView below take
            // its place.
            l.setEnabled(false);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setDrawInside(false);
            l.setXEntrySpace(8f);
            l.setYEntrySpace(0f);
            l.setYOffset(8f);
            // Slice labels are hidden, so names appear only in the legend rows while slices show
            // their numbers.
            pieChartView.setDrawEntryLabels(false);

            hideLoading();
        } else {
            pieChartView.setData(null);
            pieChartView.invalidate();
        }

        // Old rows are removed first so repeated calls do not pile up duplicate legend entries.
        legendParentView.removeAllViews();
        int counter = 0;
        for (KPIDetail na : kpiList) {
            if (counter >= colors.size()) {
                counter = 0;
            }
            View legendView = LayoutInflater.from(getContext()).inflate(R.layout.item_legend, null);
            View indicator = legendView.findViewById(R.id.indicator);
            indicator.setBackgroundColor(colors.get(counter));
            TextView label = legendView.findViewById(R.id.label);
            // Row text is name, total and suffix: a name Open with total 12 and suffix % reads
            // Open [12%]. The %d conversion needs getTotal to return an integer type.
            label.setText(String.format(Locale.US, "%s [%d%s]", na.getName(), na.getTotal(), na.getTotalSuffix()));
            // The item name becomes the row's tag, so a legend tap reaches onClick and reports the
            // same name a slice tap would.
            legendView.setTag(na.getName());
            legendView.setOnClickListener(this);
            legendParentView.addView(legendView);
            counter++;
        }
    }

    /**
     * Forwards the tapped slice's label, which is the item's name, to the listener.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e != null) {
            if (e instanceof PieEntry) {
                PieEntry pieEntry = (PieEntry) e;
                kpiSelected(pieEntry.getLabel());
            }
        }
    }

    @Override
    public void onNothingSelected() {
        //  do nothing
    }

    /**
     * Dispatches by view id; screenshot and share both call grabScreenshot with the stored period
     * and differ only in the last argument, false or true. Any other view with a String tag, here
     * a legend row, reports that tag as the selected KPI.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.date_range_parent) {
            if (listener != null)
                listener.modifyDateRange();
        } else if (v.getId() == R.id.grab_screenshot) {
            if (listener != null)
                listener.grabScreenshot(startDateTime, endDateTime, false);
        } else if (v.getId() == R.id.share) {
            if (listener != null)
                listener.grabScreenshot(startDateTime, endDateTime, true);
        } else if (v.getTag() != null && v.getTag() instanceof String) {
            kpiSelected((String) v.getTag());
        }
    }

    /**
     * Only reads ids and returns false, so touches are never consumed and go on to normal
     * handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        kpiReorderView.getId();
        return false;
    }

}

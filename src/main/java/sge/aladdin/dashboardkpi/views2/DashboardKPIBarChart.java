/*
 * Builds a KPI card that shows a horizontal bar chart, a clickable legend, a date-range row and an
 * optional count line, and passes user actions to a DashboardKPI2Listener. Construction reads
 * styled attributes and inflates the card layout into this view; init then binds the child views,
 * registers click handlers and calls configViews. Setters store state and call configViews, which
 * does nothing until init has set isInflated and otherwise redraws everything through setData.
 * setData sends entries named "count" to the count line and turns every other entry into a
 * coloured bar plus a legend row. Bar taps and legend taps report the KPI name; the date row,
 * screenshot and share buttons report through the listener along with the stored start and end
 * times.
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
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sge.aladdin.dashboardkpi.R;
import sge.aladdin.dashboardkpi.entity.KPIDetail;
import sge.aladdin.dashboardkpi.interfaces.DashboardKPI2Listener;

/**
 * Implements the chart-selection, click and touch interfaces so the view itself handles events
 * from its own children.
 */
public class DashboardKPIBarChart extends LinearLayout implements OnChartValueSelectedListener,
        View.OnClickListener, View.OnTouchListener {

    /**
     * Only init sets this to true, after every child view has been looked up, so any setter called
     * earlier only stores its value.
     */
    private boolean isInflated;
    /**
     * Holds the constructor context cast to AppCompatActivity, so any other context type throws
     * ClassCastException; configViews and setData read string resources through it.
     */
    private AppCompatActivity activity;
    private HorizontalBarChart horizontalBarChartView;
    private View grabScreenshot,share, loadingParent;
    private TextView count, dateRange;
    private View dateRangeParent;
    private CardView chartParentView;
    private FlexboxLayout legendParentView;
    private DashboardKPI2Listener listener;
    private boolean kpiShowReorder;
    private boolean kpiShowDateRange;
    private String kpiDateRange;
    private String kpiTitle;
    /**
     * The view owns this list: setKpiList copies entries into it, so later changes to the caller's
     * list are not picked up.
     */
    private List<KPIDetail> kpiList;
    private RelativeLayout kpiParentView;
    private ImageView kpiReorderView;
    private TextView kpiTitleTextView;

    private LinearLayout content;
    private View dividerTop, dividerBottom;

    /**
     * Both times stay 0 until set and are only handed to grabScreenshot.
     */
    private long startDateTime;
    private long endDateTime;
    private String selectedOption;

    /**
     * All four constructors reset the same defaults and call getAttributes; they differ only in
     * which superclass constructor they call.
     */
    public DashboardKPIBarChart(Context context) {
        super(context);
        this.kpiDateRange = "";
        this.startDateTime = 0L;
        this.endDateTime = 0L;
        this.selectedOption = "";
        this.isInflated = false;
        this.getAttributes(context, null);
    }

    public DashboardKPIBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.kpiDateRange = "";
        this.startDateTime = 0L;
        this.endDateTime = 0L;
        this.selectedOption = "";
        this.isInflated = false;
        this.getAttributes(context, attrs);
    }

    public DashboardKPIBarChart(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.kpiDateRange = "";
        this.startDateTime = 0L;
        this.endDateTime = 0L;
        this.selectedOption = "";
        this.isInflated = false;
        this.getAttributes(context, attrs);
    }

    public DashboardKPIBarChart(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.kpiDateRange = "";
        this.startDateTime = 0L;
        this.endDateTime = 0L;
        this.selectedOption = "";
        this.isInflated = false;
        this.getAttributes(context, attrs);
    }

    /**
     * Reads title and visibility flags from the DashboardKPI2 styleable, or applies defaults when
     * no attributes exist, then inflates the card layout with this view as root so its children
     * become children of this LinearLayout.
     */
    private void getAttributes(Context context, AttributeSet attrs) {
        if(context != null){
            activity = (AppCompatActivity) context;
        }

        if (context != null && attrs != null) {
            activity = (AppCompatActivity) context;

            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.DashboardKPI2, 0, 0);

            try {
                kpiTitle = typedArray.getString(R.styleable.DashboardKPI2_kpiTitle_2);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // getString returns null when the attribute is absent, so the title falls back to an
            // empty string.
            kpiTitle = kpiTitle != null ? kpiTitle : "";

            try {
                // The XML default here is false, while the no-attributes branch sets true: a
                // layout that omits kpiShowReorder_2 gets false, but a view built in code gets
                // true.
                kpiShowReorder = typedArray.getBoolean(R.styleable.DashboardKPI2_kpiShowReorder_2, false);
            } catch (NullPointerException e) {
                kpiShowReorder = true;
                e.printStackTrace();
            }
            try {
                kpiShowDateRange = typedArray.getBoolean(R.styleable.DashboardKPI2_kpiShowDateRange_2, true);
            } catch (NullPointerException e) {
                kpiShowDateRange = true;
                e.printStackTrace();
            }

            // The TypedArray must not be read after recycle, so every attribute read comes before
            // this call.
            typedArray.recycle();
        } else if (context != null) {
            kpiTitle = "";
            kpiShowReorder = true;
            kpiShowDateRange = true;
        }

        if(context != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.view_kpi_barchart_2, this, true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation has finished, so binding them has to happen here
        // and not in the constructor.
        init();
    }

    /**
     * Must run before setKpiDateRange, which uses dateRange directly, and before any call that
     * should change what is shown.
     */
    public void init() {
        content             = findViewById(R.id.content);
        dividerTop          = findViewById(R.id.divider_top);
        dividerBottom       = findViewById(R.id.divider_bottom);
        kpiParentView       = findViewById(R.id.kpi_parent);
        kpiReorderView      = findViewById(R.id.reorder);
        kpiTitleTextView    = findViewById(R.id.kpi_title);
        chartParentView     = findViewById(R.id.chart_parent);
        horizontalBarChartView  = findViewById(R.id.bar_chart);
        legendParentView    = findViewById(R.id.legend_parent);
        dateRangeParent     = findViewById(R.id.date_range_parent);
        dateRange           = findViewById(R.id.date_range);
        count               = findViewById(R.id.count);
        loadingParent       = findViewById(R.id.loading_parent);
        grabScreenshot      = findViewById(R.id.grab_screenshot);
        share               = findViewById(R.id.share);
        // Set before configViews so that call actually applies the state.
        isInflated          = true;

        dateRangeParent.setOnClickListener(this);
        grabScreenshot.setOnClickListener(this);
        share.setOnClickListener(this);
        // Sends bar selections to onValueSelected.
        horizontalBarChartView.setOnChartValueSelectedListener(this);
        configViews();
    }

    /**
     * Applies every stored field to the child views and rebuilds the chart and legend, which also
     * restarts the chart animation.
     */
    public void configViews() {
        if (isInflated) {

            kpiReorderView.setVisibility(kpiShowReorder ? View.VISIBLE : View.GONE);
            kpiTitleTextView.setText(kpiTitle);

            // Both dividers are hidden whatever the state.
            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);

            //reorder
            kpiReorderView.setVisibility(View.GONE);

            // The title is compared case-insensitively against the localized work-order string
            // first and the work-request string second. A title containing both gets
            // kpi_background_2, and a title containing neither gets kpi_background_1.
            if (kpiTitle != null) {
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

            // A null date range becomes an empty string so the stored value and the label agree.
            if (kpiDateRange == null)
                kpiDateRange = "";
            dateRange.setText(kpiDateRange != null ? kpiDateRange : "");
            dateRangeParent.setVisibility(kpiShowDateRange ? View.VISIBLE : View.GONE);

            // With no list yet, an empty list is passed, which clears the chart, legend and count
            // line.
            setData(kpiList != null ? kpiList : new ArrayList<KPIDetail>());
        }
    }

    /**
     * loadingParent is null before init, so calling this earlier does nothing.
     */
    public void showLoading() {
        if (loadingParent != null)
            loadingParent.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (loadingParent != null)
            loadingParent.setVisibility(View.GONE);
    }


    /**
     * Each of these setters reruns the whole configViews pass, so the chart is rebuilt and
     * animated again.
     */
    public void setKpiTitle(String kpiTitle) {
        this.kpiTitle = kpiTitle;
        configViews();
    }

    /**
     * Only the label text changes here; configViews is not rerun and the row's visibility stays as
     * it was.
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
     * kpiList must be non-null, because addAll throws on null. The date range is stored and shown
     * through configViews.
     */
    public void setKpiList(List<KPIDetail> kpiList, String dateRange, long startDate, long endDate) {
        setStartDateTime(startDate);
        setEndDateTime(endDate);

        if (this.kpiList == null)
            this.kpiList = new ArrayList<>();
        // The list is cleared before refilling, so repeated calls replace its contents rather than
        // adding to them.
        this.kpiList.clear();
        this.kpiList.addAll(kpiList);

        this.kpiDateRange = dateRange;

        configViews();
    }

    public void setListener(DashboardKPI2Listener listener) {
        this.listener = listener;
    }

    private void kpiSelected(String object) {
        if(listener!=null)
            listener.kpiSelected(object);
    }

    /**
     * Builds the chart, legend and count line from the list; each entry must have a non-null name.
     */
    private void setData(List<KPIDetail> kpiList) {

        // Holds one colour per non-"count" entry, in list order. Any exception from parsing, such
        // as an unknown or null colour string, falls back to holo blue.
        ArrayList<Integer> colors = new ArrayList<>();
        for (KPIDetail kpiDetail : kpiList) {
            if (kpiDetail.getName().equalsIgnoreCase("count"))
                continue;
            try {
                int color = Color.parseColor(kpiDetail.getColor());
                colors.add(color);
            } catch (Exception e) {
                colors.add(ColorTemplate.getHoloBlue());
            }
        }

        // A list holding only "count" entries still takes this branch and produces a chart with no
        // bars.
        if (kpiList.size() > 0) {
            horizontalBarChartView.setDrawBarShadow(false);
            horizontalBarChartView.setDrawValueAboveBar(true);
            horizontalBarChartView.getDescription().setEnabled(false);
            horizontalBarChartView.setMaxVisibleValueCount(60);
            horizontalBarChartView.setPinchZoom(false);
            horizontalBarChartView.setDrawGridBackground(false);
            horizontalBarChartView.setTouchEnabled(true);

            // On a horizontal bar chart the X axis runs along the bar positions; its labels are
            // hidden because names appear in the legend.
            XAxis xAxis = horizontalBarChartView.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(5.0f);
            xAxis.setDrawLabels(false);

            YAxis leftAxis = horizontalBarChartView.getAxisLeft();
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawTopYLabelEntry(false);
            leftAxis.setDrawLabels(false);

            // Both value axes start at zero so every bar grows from the same baseline.
            leftAxis.setAxisMinimum(0f);

            YAxis rightAxis = horizontalBarChartView.getAxisRight();
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawGridLines(true);
            rightAxis.setDrawTopYLabelEntry(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setAxisMinimum(0f);

            horizontalBarChartView.setFitBars(true);
            horizontalBarChartView.animateY(2500);

            Legend l = horizontalBarChartView.getLegend();
            l.setEnabled(false);

            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            for (KPIDetail kpiDetail : kpiList) {
                if (kpiDetail.getName().equalsIgnoreCase("count"))
                    continue;
                // Each bar's position is the entry's index in the full list times 10, so "count"
                // entries leave gaps: for [A, count, B], A sits at 0 and B at 20. The KPI name is
                // stored as the entry data that onValueSelected reads back.
                yVals1.add(new BarEntry((float) (kpiList.indexOf(kpiDetail) * 10), kpiDetail.getTotal(), null, kpiDetail.getName()));
            }

            BarDataSet set1;

            set1 = new BarDataSet(yVals1, "X-Axis");
            set1.setDrawIcons(false);
            set1.setColors(colors);
            set1.setDrawValues(true);
            set1.setHighlightEnabled(true);
            set1.setValueTypeface(Typeface.DEFAULT);


            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);


            BarData data = new BarData(dataSets);
            data.setHighlightEnabled(true);
            // Bar values are drawn with two decimal places.
            data.setValueFormatter(new DefaultValueFormatter(2));
            data.setValueTextSize(12f);
            data.setValueTypeface(Typeface.DEFAULT);
            // With positions 10 apart, a width of 9 leaves a gap of 1 unit between neighbouring
            // bars.
            data.setBarWidth(9f);
            horizontalBarChartView.setData(data);


            for (IDataSet<?> iDataSet : horizontalBarChartView.getData().getDataSets()) {
            }

            horizontalBarChartView.invalidate();
            horizontalBarChartView.animateY(1400, Easing.EasingOption.EaseInOutQuad);

            hideLoading();
        } else {
            // Null data clears the chart, so the library shows its no-data state instead of stale
            // bars.
            horizontalBarChartView.setData(null);
            horizontalBarChartView.invalidate();
        }

        // The legend is rebuilt on every pass, with one row per non-"count" entry. Each row is
        // tagged with its name so onClick can report it.
        legendParentView.removeAllViews();
        int i1 = 0;
        for (KPIDetail kpi : kpiList) {

            if (kpi.getName().equalsIgnoreCase("count"))
                continue;

            // i1 counts non-"count" entries in the same order that colors was filled, so each
            // legend swatch matches its bar's colour.
            if (i1 >= colors.size())
                i1 = 0;
            View legendView = LayoutInflater.from(getContext()).
                    inflate(R.layout.item_legend, null);
            legendView.findViewById(R.id.indicator).setBackgroundColor(colors.get(i1));
            ((TextView) legendView.findViewById(R.id.label)).setText(String.format(Locale.US, "%s [%d%s]", kpi.getName(), kpi.getTotal(), kpi.getTotalSuffix()));
            legendView.setTag(kpi.getName());
            legendView.setOnClickListener(this);
            legendParentView.addView(legendView);
            i1++;
        }

        // The count line is hidden and cleared first, and only the first "count" entry is shown.
        // Its text falls back to the work_orders_brkt string when totalText is null or empty; a
        // total of 7 gives "7 " followed by that text.
        count.setVisibility(View.GONE);
        count.setText("");
        for (KPIDetail kpi : kpiList) {
            if (kpi.getName().equalsIgnoreCase("count")) {
                String text = kpi.getTotalText() != null && !kpi.getTotalText().isEmpty() ? kpi.getTotalText()
                        : activity.getString(R.string.work_orders_brkt);
                count.setText(kpi.getTotal() + " " + text);
                count.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Only bar entries whose data is a String, as set in setData, are reported.
        if (e != null && e instanceof BarEntry && e.getData() instanceof String)
            kpiSelected((String) e.getData());
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Fixed ids are checked before tags, so only the tagged legend rows reach the last branch.
     * Screenshot passes false and share passes true as the third argument.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.date_range_parent) {
            if (listener != null)
                listener.modifyDateRange();
        } else if (v.getId() == R.id.grab_screenshot) {
            if (listener != null)
                listener.grabScreenshot(startDateTime, endDateTime,false);
        }
        else if (v.getId() == R.id.share) {
            if (listener != null)
                listener.grabScreenshot(startDateTime, endDateTime,true);
        }
        else if (v.getTag() != null && v.getTag() instanceof String)
            kpiSelected((String) v.getTag());
    }

    /**
     * Returns false so the touch is not consumed and normal handling continues.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        kpiReorderView.getId();
        return false;
    }
}

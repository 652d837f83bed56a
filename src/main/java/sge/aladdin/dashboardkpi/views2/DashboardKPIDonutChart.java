/*
 * Shows a list of KPI details as a donut chart with a clickable legend built from item layouts,
 * plus a title, a date-range row and screenshot and share buttons. The constructors read styled
 * attributes and inflate the layout into this view. onFinishInflate then binds the children in
 * init, and configViews applies the flags and redraws the chart and legend through setData.
 * setKpiList copies the data and stores the date text and times before reconfiguring. A slice tap
 * or legend click passes the item name to kpiSelected, which updates the centre percentage and
 * notifies the listener.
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
 * Acts as its own chart-selection, click and touch listener, so every callback below comes back
 * into this instance.
 */
public class DashboardKPIDonutChart extends LinearLayout implements OnChartValueSelectedListener, View.OnClickListener, View.OnTouchListener {
    private LinearLayout content;
    private View dividerTop, dividerBottom;
    private RelativeLayout kpiParentView;
    private TextView kpiTitleTextView;
    private ImageView kpiReorderView;

    private CardView chartParentView;
    private PieChart pieChartView;
    private FlexboxLayout legendParentView;

    private View dateRangeParent;
    private TextView dateRange;

    private View loadingParent;
    private View grabScreenshot, share;

    private String kpiTitle;
    private boolean kpiShowReorder, kpiShowDateRange;
    private String kpiDateRange = "";
    private String selectedOption = "";
    /**
     * Set only at the end of binding in init; until then configViews does nothing, so the setters
     * can run early and just store values.
     */
    private boolean isInflated = false;
    private DashboardKPI2Listener listener;
    private AppCompatActivity activity;

    /**
     * Owned copy of the last list passed to setKpiList; stays null until then, which makes
     * drawCenterText do nothing.
     */
    private List<KPIDetail> kpiList;
    /**
     * Start and end times are not shown on screen; they are only passed on to the listener by the
     * screenshot and share buttons.
     */
    private long startDateTime;
    private long endDateTime;

    public DashboardKPIDonutChart(Context context) {
        super(context);
        getAttributes(context, null);
    }

    public DashboardKPIDonutChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(context, attrs);
    }

    public DashboardKPIDonutChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttributes(context, attrs);
    }

    public DashboardKPIDonutChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getAttributes(context, attrs);
    }

    /**
     * Casts any non-null context to AppCompatActivity, so the view must be created with such an
     * activity as its context or the cast throws. Without attrs the defaults are an empty title,
     * reorder shown and date range shown. With attrs a missing reorder attribute defaults to
     * false.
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
            // getString returns null for an absent attribute; an empty title keeps the later
            // toLowerCase calls from failing.
            if (kpiTitle == null) {
                kpiTitle = "";
            }

            try {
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

            // Recycled only after all three values have been copied into fields.
            typedArray.recycle();

        } else if (context != null) {
            kpiTitle = "";
            kpiShowReorder = true;
            kpiShowDateRange = true;
        }
        if (context != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is true, so the layout's children become children of this view and init
            // can find them with findViewById.
            inflater.inflate(R.layout.view_kpi_donutchart_2, this, true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // init runs after super so all inflated children exist before they are looked up.
        init();
    }

    /**
     * Binds every child reference and registers the click and selection listeners before
     * configViews runs. configViews dereferences these fields, so it has to come last.
     */
    public void init() {
        content = findViewById(R.id.content);

        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);

        kpiParentView = findViewById(R.id.kpi_parent);
        kpiReorderView = findViewById(R.id.reorder);
        kpiTitleTextView = findViewById(R.id.kpi_title);

        chartParentView = findViewById(R.id.chart_parent);
        pieChartView = findViewById(R.id.pie_chart);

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

        pieChartView.setOnChartValueSelectedListener(this);

        configViews();
    }

    /**
     * Reapplies all stored settings and rebuilds the chart. Every setter that calls it therefore
     * also redraws the chart and legend.
     */
    public void configViews() {
        if (isInflated) {
            kpiReorderView.setVisibility((kpiShowReorder) ? View.VISIBLE : View.GONE);
            kpiTitleTextView.setText(kpiTitle);

            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            kpiReorderView.setVisibility(View.GONE);
            dateRangeParent.setVisibility((kpiShowDateRange) ? View.VISIBLE : View.GONE);

            if (kpiTitle != null) {
                // Case-insensitive substring match against two string resources, with the
                // work-order text checked first. A title containing both texts gets
                // kpi_background_2, and a title containing neither gets kpi_background_1.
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

            if (kpiDateRange == null) {
                kpiDateRange = "";
            }
            dateRange.setText((kpiDateRange != null) ? kpiDateRange : "");

            // An empty list is passed when no data has been set yet, which clears the chart and
            // the legend.
            setData((kpiList != null) ? kpiList : new ArrayList<KPIDetail>());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        kpiReorderView.getId();
        return false;
    }

    /**
     * Null checks cover calls made before init has bound the loading view.
     */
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
     * Updates only the label, without configViews, so the chart is not rebuilt. dateRange is
     * dereferenced directly, so init must already have run.
     */
    public void setKpiDateRange(String kpiDateRange) {
        this.kpiDateRange = kpiDateRange;
        dateRange.setText((kpiDateRange != null) ? kpiDateRange : "");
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
     * The elements are copied into the internal list, so later adds or removes on the caller's
     * list do not change the chart. list must be non-null, because addAll throws on null. A null
     * date becomes an empty string in configViews.
     */
    public void setKpiList(List<KPIDetail> list, String date, long startDate, long endDate) {
        this.setStartDateTime(startDate);
        this.setEndDateTime(endDate);

        if (kpiList == null) {
            kpiList = new ArrayList<>();
        }
        kpiList.clear();
        kpiList.addAll(list);

        kpiDateRange = date;
        configViews();
    }

    public void setListener(DashboardKPI2Listener listener) {
        this.listener = listener;
    }

    /**
     * Slice taps and legend clicks both end here with the item name.
     */
    private void kpiSelected(String value) {
        drawCenterText(value);

        if (listener != null) {
            listener.kpiSelected(value);
        }
    }

    /**
     * Builds one colour per item, so colors always has the same size as list and the legend
     * indices stay in step. The chart is configured only for a non-empty list; an empty list
     * clears its data instead. The legend is rebuilt from scratch on every call.
     */
    public void setData(List<KPIDetail> list) {
        ArrayList<Integer> colors = new ArrayList<>();
        for (KPIDetail model : list) {
            try {
                // A null or unparsable colour string throws, and the item falls back to holo blue
                // instead of failing the whole chart.
                colors.add(Color.parseColor(model.getColor()));
            } catch (Exception e) {
                colors.add(ColorTemplate.getHoloBlue());
            }
        }

        if (list.size() > 0) {
            pieChartView.setUsePercentValues(false);
            pieChartView.getDescription().setEnabled(false);
            pieChartView.setDrawHoleEnabled(true);
            pieChartView.setHoleColor(Color.WHITE);

            pieChartView.setTransparentCircleColor(Color.WHITE);
            pieChartView.setTransparentCircleAlpha(110);

            // Both radii are percentages of the chart radius, so the translucent ring shows
            // between 40% and 48%.
            pieChartView.setHoleRadius(40f);
            pieChartView.setTransparentCircleRadius(48f);

            pieChartView.setDrawCenterText(true);

            // -90 degrees is the same angle as 270.
            pieChartView.setRotationAngle(-90);
            // highlight a slice when it is tapped
            pieChartView.setHighlightPerTapEnabled(true);

            ArrayList<PieEntry> entries = new ArrayList<>();
            for (KPIDetail model : list) {
                // The entry label is the item name, which onValueSelected later reads back to
                // identify the slice.
                entries.add(new PieEntry(model.getTotal(), model.getName()));
            }

            PieDataSet dataSet = new PieDataSet(entries, "");

            dataSet.setDrawIcons(false);

            dataSet.setSliceSpace(3f);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(8f);

            dataSet.setColors(colors);

            PieData data = new PieData(dataSet);
            // Zero decimal digits, so a total of 12 is drawn on its slice as "12".
            data.setValueFormatter(new DefaultValueFormatter(0));
            data.setValueTextSize(12f);
            data.setValueTextColor(Color.WHITE);

            pieChartView.setData(data);

            // Clears any highlight left from the previous data set.
            pieChartView.highlightValues(null);

            pieChartView.invalidate();

            pieChartView.animateY(1400, Easing.EasingOption.EaseInOutQuad);

            Legend l = pieChartView.getLegend();
            // The chart's own legend is turned off; the Flexbox legend built at the end of this
            // method is the one shown.
            l.setEnabled(false);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setDrawInside(false);
            l.setXEntrySpace(8f);
            l.setYEntrySpace(0f);
            l.setYOffset(8f);

            // entry label styling
            pieChartView.setDrawEntryLabels(false);

            // An empty option shows the share of the last item in kpiList. For example, totals 30
            // and 10 give 10*100/40 = "25.00 %".
            drawCenterText("");

            hideLoading();
        } else {
            pieChartView.setData(null);
            pieChartView.invalidate();
        }

        legendParentView.removeAllViews();
        // Wraps the colour index; because colors matches list in size, the reset never triggers
        // for a list passed in here.
        int i = 0;
        for (KPIDetail model : list) {
            if (i >= colors.size()) {
                i = 0;
            }
            View legendLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_legend, null);

            View indicator = legendLayout.findViewById(R.id.indicator);
            indicator.setBackgroundColor(colors.get(i));

            ((TextView) legendLayout.findViewById(R.id.label)).setText(String.format(Locale.US, "%s [%d%s]", model.getName(), model.getTotal(), model.getTotalSuffix()));

            // Tagging with the name makes onClick fall through to its last branch, the same path a
            // slice tap takes.
            legendLayout.setTag(model.getName());
            legendLayout.setOnClickListener(this);
            legendParentView.addView(legendLayout);
            i++;
        }
    }

    /**
     * Sums every total in kpiList and takes as current the total of the item whose name matches
     * option, ignoring case. When several items match, the last match wins; an empty option takes
     * the last item. For example, totals 5 and 15 with option matching the second give 15*100/20 =
     * "75.00 %". When the total or current value is zero, the previous centre text is left
     * unchanged. option must be non-null.
     */
    private void drawCenterText(String option) {
        if (kpiList != null) {
            float total = 0;
            float current = 0;
            for (KPIDetail model : kpiList) {
                total += model.getTotal();
                if (option.isEmpty()) {
                    current = model.getTotal();
                } else if (option.equalsIgnoreCase(model.getName())) {
                    current = model.getTotal();
                }
            }

            if (total > 0 && current > 0) {
                pieChartView.setCenterText(String.format(Locale.US, "%#.2f", (current * 100 / total)) + " %");
                pieChartView.invalidate();
            }
        }
    }

    /**
     * Only PieEntry selections are handled; their label is the KPI name set in setData.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e != null) {
            if (e instanceof PieEntry) {
                PieEntry data = (PieEntry) e;
                kpiSelected(data.getLabel());
            }
        }
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * The fixed buttons are matched by id first. Any other view carrying a String tag is a legend
     * item. Screenshot and share call the same listener method, differing only in the final flag.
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
}

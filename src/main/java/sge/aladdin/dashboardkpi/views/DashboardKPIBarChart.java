/*
 * A LinearLayout card that shows a title, an MPAndroidChart bar chart and three selectable option
 * labels. Construction reads the DashboardKPI styled attributes, or fixed defaults, into fields
 * and inflates the card layout into this view. init then finds the child views, registers this
 * card as their listener and calls configViews. Each setter except setListener stores its value
 * and calls configViews, which repaints every child view and rebuilds the chart from kpiList, but
 * only once init has set isInflated. Choosing a new option updates selectedOption and reports its
 * text to the DashboardKPIListener.
 */
package sge.aladdin.dashboardkpi.views;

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
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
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

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.dashboardkpi.R;
import sge.aladdin.dashboardkpi.entity.KPI;
import sge.aladdin.dashboardkpi.interfaces.DashboardKPIListener;

/**
 * Acts as its own listener for chart selection, clicks and touches; init registers it on the chart
 * and on the three option views.
 */
public class DashboardKPIBarChart extends LinearLayout implements OnChartValueSelectedListener, View.OnClickListener, View.OnTouchListener {

    private AppCompatActivity activity;
    private LinearLayout content;
    private RelativeLayout kpiParentView;
    private LinearLayout chartParentView;
    private LinearLayout optionsParentView;
    private BarChart barChartView;
    /**
     * The card's own copy of the KPIs to chart; it stays null until setKpiList, and configViews
     * then passes an empty list, which clears the chart.
     */
    private List<KPI> kpiList;

    private View dividerTop;
    private View dividerBottom;
    private TextView kpiTitleTextView;
    private ImageView kpiReorderView;
    private TextView option1;
    private TextView option2;
    private TextView option3;

    /**
     * The fields from here to kpiOptionSelectedBackground come from the DashboardKPI styled
     * attributes, or from fixed defaults when no attributes are given, and configViews pushes them
     * onto the child views.
     */
    private int kpiDividerColor;
    private int kpiBackgroundColor;
    private String kpiTitle;
    private int kpiTitleColor;
    private int kpiTitleBackgroundColor;
    private boolean kpiShowTitle;
    private boolean kpiShowReorder;
    private boolean kpiShowOptions;
    private int kpiOptionCount;
    /**
     * May hold fewer than three titles; configViews shows a blank label for each option that has
     * no title.
     */
    private String[] kpiOptionTitles;
    private int kpiOptionTextColor;
    /**
     * This field and kpiOptionSelectedBackground hold drawable resource ids, not colors, because
     * configViews and setSelectedOption apply them with setBackgroundResource.
     */
    private int kpiOptionBackground;
    private int kpiOptionSelectedTextColor;
    private int kpiOptionSelectedBackground;

    /**
     * Label of the highlighted option, compared case-insensitively with each option's text; it
     * starts empty.
     */
    private String selectedOption = "";
    /**
     * Set by init once the child views are found; configViews does nothing while it is false, so
     * setters called earlier only store their values.
     */
    private boolean isInflated = false;

    private DashboardKPIListener listener;

    /************** Constructors and settings for view *******************************************/
    public DashboardKPIBarChart(Context context) {
        // Passes no AttributeSet, so getAttributes takes the default branch.
        super(context);
        getAttributes(context, null);
    }

    public DashboardKPIBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(context, attrs);
    }

    public DashboardKPIBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttributes(context, attrs);
    }

    public DashboardKPIBarChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getAttributes(context, attrs);
    }

    /**
     * Fills every styled field and then inflates the card layout into this view; a null context
     * skips both, leaving the fields at Java defaults and the card without children.
     */
    private void getAttributes(Context context, AttributeSet attrs) {
        if(context instanceof AppCompatActivity) {
            // Any other context, such as a themed wrapper, leaves activity null.
            activity = (AppCompatActivity) context;
        }

        if(context != null && attrs != null) {
            activity = (context instanceof AppCompatActivity) ? (AppCompatActivity) context : null;
            // Each read below sits in its own try, so a NullPointerException on one attribute
            // falls back to that attribute's default without losing the others.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashboardKPI, 0, 0);
            try {
                kpiDividerColor = typedArray.getColor(R.styleable.DashboardKPI_kpiDividerColor, ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiDividerColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            }

            try {
                kpiBackgroundColor = typedArray.getColor(R.styleable.DashboardKPI_kpiBackgroundColor, Color.WHITE);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiBackgroundColor = Color.WHITE;
            }

            try {
                kpiTitle = typedArray.getString(R.styleable.DashboardKPI_kpiTitle);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }

            // getString gives null when kpiTitle is absent, and that becomes an empty title here.
            kpiTitle = (kpiTitle != null) ? kpiTitle : "";

            try {
                kpiTitleColor = typedArray.getColor(R.styleable.DashboardKPI_kpiTitleColor, ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiTitleColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            }

            try {
                kpiTitleBackgroundColor = typedArray.getColor(R.styleable.DashboardKPI_kpiTitleBackgroundColor, ContextCompat.getColor(context, R.color.colorPrimaryLight));
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiTitleBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimaryLight);
            }

            try {
                kpiShowTitle = typedArray.getBoolean(R.styleable.DashboardKPI_kpiShowTitle, true);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiShowTitle = true;
            }

            try {
                kpiShowReorder = typedArray.getBoolean(R.styleable.DashboardKPI_kpiShowReorder, false);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiShowReorder = false;
            }

            try {
                kpiShowOptions = typedArray.getBoolean(R.styleable.DashboardKPI_kpiShowOptions, true);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiShowOptions = true;
            }

            try {
                kpiOptionCount = typedArray.getInt(R.styleable.DashboardKPI_kpiOptionCount, 3);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiOptionCount = 3;
            }

            try {
                // getTextArray gives null when kpiOptionTitles is absent, so reading its length
                // throws and the catch below leaves an empty array.
                CharSequence[] myCharArray = typedArray.getTextArray(R.styleable.DashboardKPI_kpiOptionTitles);
                kpiOptionTitles = new String[myCharArray.length];
                for(int i = 0 ; i < myCharArray.length ; i++) {
                    kpiOptionTitles[i] = myCharArray[i].toString();
                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiOptionTitles = new String[0];
            }

            try {
                kpiOptionTextColor = typedArray.getColor(R.styleable.DashboardKPI_kpiOptionTextColor, ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiOptionTextColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            }

            try {
                kpiOptionBackground = typedArray.getResourceId(R.styleable.DashboardKPI_kpiOptionBackground, R.drawable.option_background);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiOptionBackground = R.drawable.option_background;
            }

            try {
                kpiOptionSelectedTextColor = typedArray.getColor(R.styleable.DashboardKPI_kpiOptionSelectedTextColor, ContextCompat.getColor(context, R.color.colorPrimaryLightText));
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiOptionSelectedTextColor = ContextCompat.getColor(context, R.color.colorPrimaryLightText);
            }

            try {
                kpiOptionSelectedBackground = typedArray.getResourceId(R.styleable.DashboardKPI_kpiOptionSelectedBackground, R.drawable.option_selected_background);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                kpiOptionSelectedBackground = R.drawable.option_selected_background;
            }

            typedArray.recycle();
        } else if(context != null) {
            // Without attributes the same defaults as the styled branch are used, except the
            // option titles, which are three blanks here instead of an empty array.
            kpiDividerColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            kpiBackgroundColor = Color.WHITE;
            kpiTitle = "";
            kpiTitleColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            kpiTitleBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimaryLight);
            kpiShowTitle = true;
            kpiShowReorder = false;
            kpiShowOptions = true;
            kpiOptionCount = 3;
            // Three blank titles fill all three option views, and since selectedOption is also
            // empty, all three are drawn as selected.
            kpiOptionTitles = new String[] {"", "", ""};
            kpiOptionTextColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            kpiOptionBackground = R.drawable.option_background;
            kpiOptionSelectedTextColor = ContextCompat.getColor(context, R.color.colorPrimaryLightText);
            kpiOptionSelectedBackground = R.drawable.option_selected_background;
        }

        if(context != null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot true adds the layout's views under this LinearLayout, and init's
            // findViewById lookups depend on that.
            layoutInflater.inflate(R.layout.view_kpi_barchart, this, true);
        }
    }

    /**
     * Runs after this view and its XML children are inflated, which is where a card declared in
     * layout XML gets its views wired up.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /************** Initialization of all views and variables ************************************/
    public void init() {
        // Expects view_kpi_barchart to provide every id looked up here; findViewById returns null
        // for a missing one, which then fails at its first use below.
        content = findViewById(R.id.content);
        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);

        kpiParentView = findViewById(R.id.kpi_parent);
        kpiReorderView = findViewById(R.id.reorder);
        kpiTitleTextView = findViewById(R.id.kpi_title);
        chartParentView = findViewById(R.id.chart_parent);
        barChartView = findViewById(R.id.bar_chart);
        optionsParentView = findViewById(R.id.options_parent);
        option1 = findViewById(R.id.option_1);
        option2 = findViewById(R.id.option_2);
        option3 = findViewById(R.id.option_3);

        // Set before configViews is called so that its guard passes for the first full paint.
        isInflated = true;

        barChartView.setOnChartValueSelectedListener(this);

        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);

        // The first paint combines the values read at construction with any setter values stored
        // before init.
        configViews();
    }

    /************** Data/Configuration updates or settings ***************************************/
    public void configViews() {
        // Repaints the whole card from the fields in one pass, including a full rebuild and
        // re-animation of the chart, so every setter call redraws everything.
        if (isInflated) {
            dividerTop.setBackgroundColor(kpiDividerColor);
            dividerBottom.setBackgroundColor(kpiDividerColor);

            kpiParentView.setBackgroundColor(kpiBackgroundColor);
            kpiReorderView.setVisibility((kpiShowReorder) ? VISIBLE : GONE);
            kpiTitleTextView.setText(kpiTitle);
            kpiTitleTextView.setTextColor(kpiTitleColor);
            kpiTitleTextView.setBackgroundColor(kpiTitleBackgroundColor);
            kpiTitleTextView.setVisibility((kpiShowTitle) ? VISIBLE : GONE);

            optionsParentView.setVisibility((kpiShowOptions) ? VISIBLE : GONE);

            option1.setTextColor(kpiOptionTextColor);
            option1.setBackgroundResource(kpiOptionBackground);
            option2.setTextColor(kpiOptionTextColor);
            option2.setBackgroundResource(kpiOptionBackground);
            option3.setTextColor(kpiOptionTextColor);
            option3.setBackgroundResource(kpiOptionBackground);

            // An index past the end of kpiOptionTitles throws ArrayIndexOutOfBoundsException,
            // caught here to leave the label blank; a two-title array, for example, blanks
            // option3.
            try {
                option1.setText(kpiOptionTitles[0]);
            } catch (Exception e) {
                e.printStackTrace();
                option1.setText("");
            }

            try {
                option2.setText(kpiOptionTitles[1]);
            } catch (Exception e) {
                e.printStackTrace();
                option2.setText("");
            }

            try {
                option3.setText(kpiOptionTitles[2]);
            } catch (Exception e) {
                e.printStackTrace();
                option3.setText("");
            }
            // Must follow the setText calls, because the highlight is decided by comparing the new
            // label texts with selectedOption.
            setSelectedOption();

            // An unset list is charted as empty, which clears the chart.
            setData((kpiList != null) ? kpiList : new ArrayList<KPI>());
        }
    }

    private void setSelectedOption() {
        // More than one option can be highlighted when labels match, for example two blank labels
        // while selectedOption is empty.
        setSelectedOption(option1, option1.getText().toString().equalsIgnoreCase(selectedOption));
        setSelectedOption(option2, option2.getText().toString().equalsIgnoreCase(selectedOption));
        setSelectedOption(option3, option3.getText().toString().equalsIgnoreCase(selectedOption));
    }

    /**
     * Both branches set the text color and the background, so an option that was selected before
     * is reset to the normal look.
     */
    private void setSelectedOption(TextView optionTextView, boolean selected) {
        if (selected) {
            optionTextView.setTextColor(kpiOptionSelectedTextColor);
            optionTextView.setBackgroundResource(kpiOptionSelectedBackground);
        } else {
            optionTextView.setTextColor(kpiOptionTextColor);
            optionTextView.setBackgroundResource(kpiOptionBackground);
        }
    }

    /************** Get and set properties of views **********************************************/
    public void setKpiDividerColor(int kpiDividerColor) {
        this.kpiDividerColor = kpiDividerColor;
        configViews();
    }

    public void setKpiBackgroundColor(int kpiBackgroundColor) {
        this.kpiBackgroundColor = kpiBackgroundColor;
        configViews();
    }

    public void setKpiTitle(String kpiTitle) {
        this.kpiTitle = kpiTitle;
        configViews();
    }

    public void setKpiTitleColor(int kpiTitleColor) {
        this.kpiTitleColor = kpiTitleColor;
        configViews();
    }

    public void setKpiTitleBackgroundColor(int kpiTitleBackgroundColor) {
        this.kpiTitleBackgroundColor = kpiTitleBackgroundColor;
        configViews();
    }

    public void setKpiShowTitle(boolean kpiShowTitle) {
        this.kpiShowTitle = kpiShowTitle;
        configViews();
    }

    public void setKpiShowReorder(boolean kpiShowReorder) {
        this.kpiShowReorder = kpiShowReorder;
        configViews();
    }

    public void setKpiShowOptions(boolean kpiShowOptions) {
        this.kpiShowOptions = kpiShowOptions;
        configViews();
    }

    public void setKpiOptionCount(int kpiOptionCount) {
        this.kpiOptionCount = kpiOptionCount;
        configViews();
    }

    public String[] getKpiOptionTitles() {
        return kpiOptionTitles;
    }

    public void setKpiOptionTitles(String[] kpiOptionTitles) {
        // Copies the caller's array so later changes to it don't reach the card; null gives an
        // empty array.
        this.kpiOptionTitles = new String[(kpiOptionTitles == null) ? 0 : kpiOptionTitles.length];
        selectedOption = "";
        if(kpiOptionTitles != null) {
            for(int i = 0 ; i < kpiOptionTitles.length ; i++) {
                this.kpiOptionTitles[i] = kpiOptionTitles[i];
                // Overwritten on each pass, so the last title becomes the selection: {"Day",
                // "Week", "Month"} selects "Month", and null or empty input selects "".
                selectedOption = kpiOptionTitles[i];
            }
        }
        configViews();
    }

    public void setKpiOptionTextColor(int kpiOptionTextColor) {
        this.kpiOptionTextColor = kpiOptionTextColor;
        configViews();
    }

    public void setKpiOptionBackground(int kpiOptionBackground) {
        this.kpiOptionBackground = kpiOptionBackground;
        configViews();
    }

    public void setKpiOptionSelectedTextColor(int kpiOptionSelectedTextColor) {
        this.kpiOptionSelectedTextColor = kpiOptionSelectedTextColor;
        configViews();
    }

    public void setKpiOptionSelectedBackground(int kpiOptionSelectedBackground) {
        this.kpiOptionSelectedBackground = kpiOptionSelectedBackground;
        configViews();
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(String selectedOption) {
        // Not checked against the labels; a value that matches none of them leaves every option
        // unhighlighted.
        this.selectedOption = selectedOption;
        configViews();
    }

    public void setKpiList(List<KPI> kpiList) {
        // The card keeps its own list, created on first use and cleared and refilled on each call;
        // the argument must not be null, because addAll reads it.
        if (this.kpiList == null) {
            this.kpiList = new ArrayList<>();
        }
        this.kpiList.clear();
        this.kpiList.addAll(kpiList);
        configViews();
    }

    public void setListener(DashboardKPIListener listener) {
        this.listener = listener;
    }

    /************** Listener callbacks ***********************************************************/
    private void kpiSelected(String kpiId) {
        // The id is dropped when no listener is set.
        if(listener != null) {
            listener.kpiSelected(kpiId);
        }
    }

    private void optionSelected(TextView textView) {
        // Updates the highlight, and through configViews rebuilds the chart, before the listener
        // is told, so a listener that reads getSelectedOption sees the new value.
        setSelectedOption(textView.getText().toString());

        if(listener != null) {
            listener.optionSelected(textView.getText().toString());
        }
    }


    /**
     * Both chart selection callbacks are empty: tapping a bar highlights it in the chart, but
     * nothing is reported to the listener.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /************** Chart data *******************************************************************/
    private void setData(List<KPI> kpiList) {
        // Builds one bar data set from the last KPI's title and gives it to the chart, or clears
        // the chart when the list is empty.
        ArrayList<Integer> colors = new ArrayList<>();

        for (KPI kpi : kpiList) {
            try {
                colors.add(Color.parseColor(kpi.getColor()));
            } catch (Exception e) {
                colors.add(ColorTemplate.getHoloBlue());
            }
        }

        // The per-KPI colors are replaced by a fixed palette
        colors.clear();

        // BarDataSet picks each bar's color by entry index modulo the list size, so bars cycle
        // through these three and the fourth bar reuses the first color.
        colors.add(ColorTemplate.COLORFUL_COLORS[0]);
        colors.add(ColorTemplate.COLORFUL_COLORS[1]);
        colors.add(ColorTemplate.COLORFUL_COLORS[2]);

        // An empty list skips all parsing and clears the chart below.
        if (kpiList.size() > 0) {

            // Chart Style //
            barChartView.setDrawBarShadow(false);
            barChartView.setDrawValueAboveBar(true);
            barChartView.getDescription().setEnabled(false);
            // Values are drawn on the bars only while fewer than 100 entries are visible.
            barChartView.setMaxVisibleValueCount(100);
            barChartView.setPinchZoom(false);
            barChartView.setDrawGridBackground(false);
            barChartView.setHighlightPerTapEnabled(true);


            Legend l = barChartView.getLegend();

            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(Legend.LegendForm.SQUARE);

            l.setFormSize(9f);
            l.setTextSize(11f);
            l.setXEntrySpace(4f);

            YAxis rightAxis = barChartView.getAxisRight();
            // With the right axis off, only the left axis is drawn.
            rightAxis.setEnabled(false);

            String legend = "";

            // Title of the last KPI: "<legend>~~<label>-<value>~~<label>-<value>..."
            ArrayList<BarEntry> yVals = new ArrayList<>();
            // Only the last KPI's title is charted, after trim; "Sales~~North-12.5~~South-8" gives
            // the legend "Sales" and two bar parts, while a title without "~~" gives a legend and
            // no bars.
            String[] xValues = kpiList.get(kpiList.size() - 1).getTitle().trim().split("~~");
            legend = xValues[0];
            for (int i = 1; i < xValues.length; i++) {
                // The value is the text after the first '-' from which the rest reads as a number,
                // and the label is the text before that '-'. A part with no '-' throws
                // StringIndexOutOfBoundsException, and a value that is not a number throws
                // NumberFormatException. Neither is caught here.
                int sep = valueSeparator(xValues[i]);
                String[] vTemp = {xValues[i].substring(0, sep), xValues[i].substring(sep + 1)};
                // Bars sit at x = 1.5, 3.0, 4.5 and so on, and with width 0.95 this leaves a 0.55
                // gap between bars; "North-12.5" becomes x 1.5 and y 12.5, with "North" kept as
                // the entry's data object, since the x-axis labels are hidden.
                yVals.add(new BarEntry(i * 1.5f, Float.parseFloat(vTemp[1]), vTemp[0]));
            }

            barChartView.getXAxis().setDrawGridLines(false);
            barChartView.getXAxis().setDrawLabels(false);

            barChartView.getAxisLeft().setDrawGridLines(false);

            // The data set label is the legend text, which is shown in the legend below the chart.
            BarDataSet set1 = new BarDataSet(yVals, legend);
            set1.setDrawIcons(false);
            set1.setColors(colors);

            set1.setDrawValues(true);
            set1.setHighlightEnabled(true);
            set1.setValueTypeface(Typeface.DEFAULT);


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);

            data.setHighlightEnabled(true);
            // Bar values are printed with two decimals, so 8 shows as 8.00.
            data.setValueFormatter(new DefaultValueFormatter(2));
            data.setValueTextSize(12f);
            data.setValueTypeface(Typeface.DEFAULT);
            data.setBarWidth(0.95f);

            barChartView.setData(data);

            // Reads back the data just set and turns highlighting and value drawing on again for
            // each data set.
            BarData barData = barChartView.getData();
            barData.setHighlightEnabled(true);
            for (IDataSet setD : barData.getDataSets())
                setD.setDrawValues(true);

            // invalidate redraws at once, and animateY then grows the bars over 1400 ms with
            // ease-in-out.
            barChartView.invalidate();
            barChartView.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        } else {
            // With null data the chart draws its empty state.
            barChartView.setData(null);
            barChartView.invalidate();
        }
    }

    /**
     * Returns the index of the first '-' after which the rest parses as a float, so labels may
     * contain '-' and values may be negative: in "Q1-Q2--3", the '-' at 2 leaves "Q2--3", which
     * fails, while the one at 5 leaves "-3", giving the label "Q1-Q2" and the value -3. When no
     * '-' qualifies it returns the first one, or -1 when there is none.
     */
    private static int valueSeparator(String part) {
        for (int i = part.indexOf('-'); i >= 0; i = part.indexOf('-', i + 1)) {
            try {
                Float.parseFloat(part.substring(i + 1));
                return i;
            } catch (NumberFormatException e) {
                // try the next '-'
            }
        }
        return part.indexOf('-');
    }

    /************** OnClick and OnTouch ***********************************************************/
    @Override
    public void onClick(View view) {
        // A click on the option that is already selected falls through to the tag check; any
        // clicked view whose tag is a String reports that tag as a KPI id.
        if(view.getId() == R.id.option_1  && !option1.getText().toString().equalsIgnoreCase(selectedOption)) {
            optionSelected(option1);
        } else if(view.getId() == R.id.option_2  && !option2.getText().toString().equalsIgnoreCase(selectedOption)) {
            optionSelected(option2);
        } else if(view.getId() == R.id.option_3  && !option3.getText().toString().equalsIgnoreCase(selectedOption)) {
            optionSelected(option3);
        } else if(view.getTag() != null && view.getTag() instanceof String){
            kpiSelected((String) view.getTag());
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so the touched view still handles it.
        view.getId();
        kpiReorderView.getId();
        return false;
    }
}

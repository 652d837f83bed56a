/*
 * Builds a KPI card view that puts its layout inside itself, applies styling from XML attributes
 * or defaults, and draws a two-line chart of actual versus estimated hours, one point per KPI. The
 * constructors call getAttributes, which fills the style fields and inflates the layout into the
 * view. onFinishInflate then calls init, which binds the child views, sets isInflated, registers
 * the option click handler and calls configViews. Each setter stores its value and calls
 * configViews, which reapplies all styling, marks the matching option as selected and rebuilds the
 * chart through setData. Option clicks update selectedOption and are passed on to the
 * DashboardKPIListener.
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.dashboardkpi.R;
import sge.aladdin.dashboardkpi.entity.KPI;
import sge.aladdin.dashboardkpi.interfaces.DashboardKPIListener;

/**
 * init registers this view as the click listener on the three option views and as the
 * value-selection listener on the line chart.
 */
public class DashboardKPILineChart extends LinearLayout implements OnChartValueSelectedListener, View.OnClickListener, View.OnTouchListener {
    private LinearLayout content;
    private View dividerTop;
    private View dividerBottom;
    private RelativeLayout kpiParentView;
    private ImageView kpiReorderView;
    private TextView kpiTitleTextView;
    private LinearLayout chartParentView;
    private LineChart lineChartView;

    private LinearLayout optionsParentView;
    private TextView option1;
    private TextView option2;
    private TextView option3;


    private AppCompatActivity activity;
    /**
     * Stays false until init has bound the child views; configViews checks it, so setters called
     * before that only store their value.
     */
    private boolean isInflated;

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
     * Titles for the three option views by position; configViews shows an empty text for any
     * position the array lacks.
     */
    private String[] kpiOptionTitles;
    private int kpiOptionTextColor;
    /**
     * This and kpiOptionSelectedBackground hold drawable resource ids, not colors, so they are
     * applied with setBackgroundResource.
     */
    private int kpiOptionBackground;
    private int kpiOptionSelectedTextColor;
    private int kpiOptionSelectedBackground;
    /**
     * Compared with each option's text ignoring case to decide which options get the selected
     * style; starts empty.
     */
    private String selectedOption = "";

    /**
     * A list owned by this view and filled by setKpiList; it stays null until then, and
     * configViews treats null as an empty list.
     */
    private List<KPI> kpiList;

    private DashboardKPIListener listener;

    /**
     * Used when the view is built in code: with no attributes, getAttributes takes the default
     * branch. The framework does not call onFinishInflate for a view built in code, so init has to
     * be called before configViews does anything.
     */
    public DashboardKPILineChart(Context context) {
        super(context);
        this.isInflated = false;
        getAttributes(context, null);
    }

    public DashboardKPILineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isInflated = false;
        getAttributes(context, attrs);
    }

    /**
     * The style arguments go only to the superclass; getAttributes reads the attributes with a
     * default style of 0, 0.
     */
    public DashboardKPILineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.isInflated = false;
        getAttributes(context, attrs);
    }

    public DashboardKPILineChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.isInflated = false;
        getAttributes(context, attrs);
    }


    private void getAttributes(Context context, AttributeSet attrs) {
        if(context!=null){
            // A context that is not an AppCompatActivity leaves activity null. A null context
            // leaves every field at its Java default and
            // inflates nothing.
            this.activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        }
        // Each attribute is read in its own try block, so a NullPointerException on one of them
        // falls back to that attribute's default without losing the others.
        if(context!=null && attrs!=null) {
            this.activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
            TypedArray a = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.DashboardKPI,
                    0, 0);

            try {
                this.kpiDividerColor = a.getColor(R.styleable.DashboardKPI_kpiDividerColor, ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiDividerColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            }
            try {
                this.kpiBackgroundColor = a.getColor(R.styleable.DashboardKPI_kpiBackgroundColor, -1);
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiBackgroundColor = -1;
            }
            try {
                this.kpiTitle = a.getString(R.styleable.DashboardKPI_kpiTitle);
            } catch (NullPointerException error) {
                error.printStackTrace();
            }
            // A missing kpiTitle attribute makes getString return null; this turns it into an
            // empty title.
            this.kpiTitle = this.kpiTitle != null ? this.kpiTitle : "";
            try {
                this.kpiTitleColor = a.getColor(R.styleable.DashboardKPI_kpiTitleColor, ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiTitleColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            }
            try {
                this.kpiTitleBackgroundColor = a.getColor(R.styleable.DashboardKPI_kpiTitleBackgroundColor, ContextCompat.getColor(context, R.color.colorPrimaryLight));
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiTitleBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimaryLight);
            }
            try {
                this.kpiShowTitle = a.getBoolean(R.styleable.DashboardKPI_kpiShowTitle, true);
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiShowTitle = true;
            }
            try {
                this.kpiShowReorder = a.getBoolean(R.styleable.DashboardKPI_kpiShowReorder, false);
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiShowReorder = false;
            }
            try {
                this.kpiShowOptions = a.getBoolean(R.styleable.DashboardKPI_kpiShowOptions, true);
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiShowOptions = true;
            }
            try {
                this.kpiOptionCount = a.getInt(R.styleable.DashboardKPI_kpiOptionCount, 3);
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiOptionCount = 3;
            }
            try {
                // getTextArray returns null when kpiOptionTitles is not set, so reading
                // array.length throws the NullPointerException that the catch turns into an empty
                // title array.
                CharSequence[] array = a.getTextArray(R.styleable.DashboardKPI_kpiOptionTitles);
                this.kpiOptionTitles = new String[array.length];
                for (int index=0; index<array.length; index++) {
                    this.kpiOptionTitles[index] = array[index].toString();
                }
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiOptionTitles = new String[0];
            }
            try {
                this.kpiOptionTextColor = a.getColor(R.styleable.DashboardKPI_kpiOptionTextColor, ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiOptionTextColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            }
            try {
                this.kpiOptionBackground = a.getResourceId(R.styleable.DashboardKPI_kpiOptionBackground, R.drawable.option_background);
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiOptionBackground = R.drawable.option_background;
            }
            try {
                this.kpiOptionSelectedTextColor = a.getColor(R.styleable.DashboardKPI_kpiOptionSelectedTextColor, ContextCompat.getColor(context, R.color.colorPrimaryLightText));
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiOptionSelectedTextColor = ContextCompat.getColor(context, R.color.colorPrimaryLightText);
            }
            try {
                this.kpiOptionSelectedBackground = a.getResourceId(R.styleable.DashboardKPI_kpiOptionSelectedBackground, R.drawable.option_selected_background);
            } catch (NullPointerException error) {
                error.printStackTrace();
                this.kpiOptionSelectedBackground = R.drawable.option_selected_background;
            }
            // The TypedArray is recycled only after every attribute has been read.
            a.recycle();
        } else if (context!=null) {
            this.kpiDividerColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            this.kpiBackgroundColor = -1;
            this.kpiTitle = "";
            this.kpiTitleColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            this.kpiTitleBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimaryLight);
            this.kpiShowTitle = true;
            this.kpiShowReorder = false;
            this.kpiShowOptions = true;
            this.kpiOptionCount = 3;
            this.kpiOptionTitles = new String[]{"", "", ""};
            this.kpiOptionTextColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            this.kpiOptionBackground = R.drawable.option_background;
            this.kpiOptionSelectedTextColor = ContextCompat.getColor(context, R.color.colorPrimaryLightText);
            this.kpiOptionSelectedBackground = R.drawable.option_selected_background;
        }
        // Inflating with attachToRoot true adds the layout's views as children of this
        // LinearLayout, which is what lets init find them with findViewById.
        if(context!=null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.view_kpi_linechart, this, true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.init();
    }

    /**
     * This has to run after the layout is inflated, because each lookup returns null before that
     * and the calls below would then throw. isInflated is set before configViews, or configViews
     * would skip everything.
     */
    public void init() {
        this.content = findViewById(R.id.content);
        this.dividerTop = findViewById(R.id.divider_top);
        this.dividerBottom = findViewById(R.id.divider_bottom);
        this.kpiParentView = findViewById(R.id.kpi_parent);
        this.kpiReorderView = findViewById(R.id.reorder);
        this.kpiTitleTextView = findViewById(R.id.kpi_title);
        this.chartParentView = findViewById(R.id.chart_parent);
        this.lineChartView = findViewById(R.id.line_chart);
        this.optionsParentView = findViewById(R.id.options_parent);
        this.option1 = findViewById(R.id.option_1);
        this.option2 = findViewById(R.id.option_2);
        this.option3 = findViewById(R.id.option_3);
        this.isInflated = true;
        this.lineChartView.setOnChartValueSelectedListener(this);
        this.option1.setOnClickListener(this);
        this.option2.setOnClickListener(this);
        this.option3.setOnClickListener(this);
        this.configViews();
    }

    public void configViews() {
        // Does nothing until init has run, so setters called earlier still keep their values for
        // the first configViews call.
        if(isInflated) {
            this.dividerTop.setBackgroundColor(kpiDividerColor);
            this.dividerBottom.setBackgroundColor(kpiDividerColor);
            this.kpiParentView.setBackgroundColor(kpiBackgroundColor);
            this.kpiReorderView.setVisibility(this.kpiShowReorder ? VISIBLE : GONE);
            this.kpiTitleTextView.setText(this.kpiTitle);
            this.kpiTitleTextView.setTextColor(this.kpiTitleColor);
            this.kpiTitleTextView.setBackgroundColor(this.kpiTitleBackgroundColor);
            this.kpiTitleTextView.setVisibility(this.kpiShowTitle ? VISIBLE : GONE);
            this.optionsParentView.setVisibility(this.kpiShowOptions ? VISIBLE : GONE);
            this.option1.setTextColor(this.kpiOptionTextColor);
            this.option1.setBackgroundResource(this.kpiOptionBackground);
            this.option2.setTextColor(this.kpiOptionTextColor);
            this.option2.setBackgroundResource(this.kpiOptionBackground);
            this.option3.setTextColor(this.kpiOptionTextColor);
            this.option3.setBackgroundResource(this.kpiOptionBackground);
            // Each option has its own try block, so a short title array only blanks the positions
            // it lacks. For titles ["Day"], option1 shows "Day" and option2 and option3 show "".
            try {
                this.option1.setText(this.kpiOptionTitles[0]);
            } catch (Exception e) {
                e.printStackTrace();
                this.option1.setText("");
            }
            try {
                this.option2.setText(this.kpiOptionTitles[1]);
            } catch (Exception e) {
                e.printStackTrace();
                this.option2.setText("");
            }
            try {
                this.option3.setText(this.kpiOptionTitles[2]);
            } catch (Exception e) {
                e.printStackTrace();
                this.option3.setText("");
            }
            // This comes after the base text color and background are set, so it overrides them
            // only on the options whose text matches selectedOption.
            this.setSelectedOption();
            // Passing an empty list when none was set sends setData into its else branch, which
            // clears the chart.
            this.setData(this.kpiList==null ? new ArrayList<KPI>() : this.kpiList);
        }
    }

    private void setSelectedOption() {
        // Each option is checked on its own, so if two options have the same text ignoring case,
        // both get the selected style.
        this.setSelectedOption(this.option1, this.option1.getText().toString().equalsIgnoreCase(this.selectedOption));
        this.setSelectedOption(this.option2, this.option2.getText().toString().equalsIgnoreCase(this.selectedOption));
        this.setSelectedOption(this.option3, this.option3.getText().toString().equalsIgnoreCase(this.selectedOption));
    }

    private void setSelectedOption(TextView option, boolean isSelected) {
        if(isSelected) {
            option.setTextColor(this.kpiOptionSelectedTextColor);
            option.setBackgroundResource(this.kpiOptionSelectedBackground);
        } else {
            option.setTextColor(this.kpiOptionTextColor);
            option.setBackgroundResource(this.kpiOptionBackground);
        }
    }

    public void setKpiDividerColor(int kpiDividerColor) {
        this.kpiDividerColor = kpiDividerColor;
        this.configViews();
    }

    public void setKpiBackgroundColor(int kpiBackgroundColor) {
        this.kpiBackgroundColor = kpiBackgroundColor;
        this.configViews();
    }

    public void setKpiTitle(String kpiTitle) {
        this.kpiTitle = kpiTitle;
        this.configViews();
    }

    public void setKpiTitleColor(int kpiTitleColor) {
        this.kpiTitleColor = kpiTitleColor;
        this.configViews();
    }

    public void setKpiTitleBackgroundColor(int kpiTitleBackgroundColor) {
        this.kpiTitleBackgroundColor = kpiTitleBackgroundColor;
        this.configViews();
    }

    public void setKpiShowTitle(boolean kpiShowTitle) {
        this.kpiShowTitle = kpiShowTitle;
        this.configViews();
    }

    public void setKpiShowReorder(boolean kpiShowReorder) {
        this.kpiShowReorder = kpiShowReorder;
        this.configViews();
    }

    public void setKpiShowOptions(boolean kpiShowOptions) {
        this.kpiShowOptions = kpiShowOptions;
        this.configViews();
    }

    public void setKpiOptionCount(int kpiOptionCount) {
        this.kpiOptionCount = kpiOptionCount;
        this.configViews();
    }

    public String[] getKpiOptionTitles() {
        return kpiOptionTitles;
    }

    public void setKpiOptionTitles(String[] titles) {
        // The titles are copied into a new array, so later changes to the caller's array do not
        // show. A null argument gives an empty array.
        this.kpiOptionTitles = new String[titles==null ? 0 : titles.length];
        this.selectedOption = "";
        if(titles!=null) {
            // After the loop, selectedOption is the last title. For ["Week","Month","Year"] "Year"
            // is selected, and an empty or null array leaves it as "".
            for(int index=0; index<titles.length; index++) {
                this.kpiOptionTitles[index] = titles[index];
                this.selectedOption = titles[index];
            }
        }
        this.configViews();
    }

    public void setKpiOptionTextColor(int kpiOptionTextColor) {
        this.kpiOptionTextColor = kpiOptionTextColor;
        this.configViews();
    }

    public void setKpiOptionBackground(int kpiOptionBackground) {
        this.kpiOptionBackground = kpiOptionBackground;
        this.configViews();
    }

    public void setKpiOptionSelectedTextColor(int kpiOptionSelectedTextColor) {
        this.kpiOptionSelectedTextColor = kpiOptionSelectedTextColor;
        this.configViews();
    }

    public void setKpiOptionSelectedBackground(int kpiOptionSelectedBackground) {
        this.kpiOptionSelectedBackground = kpiOptionSelectedBackground;
        this.configViews();
    }


    public String getSelectedOption() {
        return selectedOption;
    }

    /**
     * Changes the highlight and rebuilds the chart through configViews but does not call the
     * listener; only a click on an option does.
     */
    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
        this.configViews();
    }

    /**
     * The elements are copied into the list this view owns, so later changes to the caller's list
     * are not drawn. A null argument makes addAll throw NullPointerException.
     */
    public void setKpiList(List<KPI> kpiList) {
        if(this.kpiList==null) {
            this.kpiList = new ArrayList<>();
        }
        this.kpiList.clear();
        this.kpiList.addAll(kpiList);
        this.configViews();
    }

    public void setListener(DashboardKPIListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the title to the listener, if one is set; called from onClick with a view's String
     * tag.
     */
    private void kpiSelected(String title) {
        if(listener!=null) {
            listener.kpiSelected(title);
        }
    }

    /**
     * Selection is updated first, which restyles the options and redraws the chart, and the
     * listener is told afterwards with the same option text.
     */
    private void optionSelected(TextView textView) {
        this.setSelectedOption(textView.getText().toString());
        if(listener!=null) {
            listener.optionSelected(textView.getText().toString());
        }
    }

    private void setData(List<KPI> kpiList) {
        ArrayList<Integer> colors = new ArrayList<>();
        for (KPI kpi : kpiList) {
            try {
                colors.add(Color.parseColor(kpi.getColor()));
            } catch (Exception exception) {
                colors.add(ColorTemplate.getHoloBlue());
            }
        }
        colors.clear();
        colors.add(ColorTemplate.COLORFUL_COLORS[0]);
        colors.add(ColorTemplate.COLORFUL_COLORS[1]);
        colors.add(ColorTemplate.COLORFUL_COLORS[2]);

        // A non-empty list configures and fills the chart; an empty one goes to the else branch,
        // which removes the chart data.
        if (kpiList.size()>0) {
            this.lineChartView.getDescription().setEnabled(false);
            this.lineChartView.setMaxVisibleValueCount(100);
            this.lineChartView.setPinchZoom(false);
            this.lineChartView.setDrawGridBackground(false);
            this.lineChartView.setHighlightPerTapEnabled(true);

            // Touch, drag and scaling are turned off, so the chart is for display only.
            this.lineChartView.setTouchEnabled(false);
            this.lineChartView.setDragEnabled(false);
            this.lineChartView.setScaleEnabled(false);
            this.lineChartView.setDrawGridBackground(false);
            this.lineChartView.setHighlightPerDragEnabled(true);
            this.lineChartView.setPinchZoom(false);

            Legend legend = this.lineChartView.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setForm(Legend.LegendForm.SQUARE);
            legend.setFormSize(11f);
            legend.setTextSize(11f);
            legend.setXEntrySpace(4f);

            YAxis rightAxis = this.lineChartView.getAxisRight();
            rightAxis.setEnabled(false);

            XAxis xAxis = this.lineChartView.getXAxis();
            xAxis.setDrawGridLines(false);
            // The x range runs from 0.5 to n + 0.5 so that points at 1 to n sit half a unit inside
            // each edge. With 4 KPIs the range is 0.5 to 4.5 and the points are at 1, 2, 3 and 4.
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum((float) kpiList.size() + 0.5f);
            // Axis labels are hidden because each point's title is drawn on its limit line
            // instead.
            xAxis.setDrawLabels(false);


            ArrayList<Entry> yVals1 = new ArrayList<>();
            ArrayList<Entry> yVals2 = new ArrayList<>();

            // Limit lines from the previous call are removed first, so each configViews call does
            // not add another set of lines on top.
            this.lineChartView.getXAxis().removeAllLimitLines();
            for (KPI kpi : kpiList) {
                // indexOf gives the position of the first element equal to kpi, so if two elements
                // are equal by KPI.equals, both are placed at the first one's x position.
                int index = kpiList.indexOf(kpi);

                // Each KPI title must have at least three parts joined by "~~": a label, then an
                // actual-hours part and an estimated-hours part, each with an integer after its
                // first "-". For "Build~~A-12~~E-20" the point label is "Build", actual is 12 and
                // estimated is 20, and "A--3" gives -3. Too few parts throw
                // ArrayIndexOutOfBoundsException, and a missing dash or a non-integer throws
                // NumberFormatException. None of these is caught here.
                String[] strings = kpi.getTitle().trim().split("~~");
                String title = strings[0];
                String actualHoursString = strings[1];
                String estimatedHoursString = strings[2];
                int actualHours = Integer.parseInt(actualHoursString.substring(actualHoursString.indexOf('-') + 1));
                int estimatedHours = Integer.parseInt(estimatedHoursString.substring(estimatedHoursString.indexOf('-') + 1));

                // Both series use x = index + 1, so the first KPI lands at 1, inside the axis
                // range set above, and each actual point lines up with its estimated point.
                yVals1.add(new Entry((float) (index + 1), (float) actualHours, title));
                yVals2.add(new Entry((float) (index + 1), (float) estimatedHours, title));

                // A vertical line at each KPI's x position carries its title as the label.
                LimitLine limitLine = new LimitLine((float) (index + 1), title);
                limitLine.setLineWidth(1f);
                // Dashes of length 5 with gaps of 10, starting at phase 0.
                limitLine.enableDashedLine(5f, 10f, 0f);
                // Labels alternate between right-bottom for even positions and left-top for odd
                // ones, so neighbouring titles are drawn at opposite ends of their lines.
                limitLine.setLabelPosition(index % 2 == 0 ? LimitLine.LimitLabelPosition.RIGHT_BOTTOM : LimitLine.LimitLabelPosition.LEFT_TOP);
                limitLine.setTextSize(8f);
                limitLine.setTypeface(Typeface.DEFAULT);

                this.lineChartView.getXAxis().addLimitLine(limitLine);

            }

            // The actual-hours series uses COLORFUL_COLORS[0] for its line, circles, fill and
            // highlight; the estimated series below uses COLORFUL_COLORS[1], so the legend tells
            // the two apart.
            LineDataSet set1 = new LineDataSet(yVals1, "Actual Hours");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ColorTemplate.COLORFUL_COLORS[0]);
            set1.setCircleColor(ColorTemplate.COLORFUL_COLORS[0]);
            set1.setLineWidth(2f);
            set1.setCircleRadius(4f);
            // The fill alpha is 65 out of 255, and the highlight color uses the same base color at
            // alpha 200.
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.COLORFUL_COLORS[0]);
            set1.setHighLightColor(ColorTemplate.colorWithAlpha(ColorTemplate.COLORFUL_COLORS[0], 200));
            set1.setDrawCircleHole(true);
            // Cubic Bezier mode draws a smooth curve through the points instead of straight
            // segments.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            LineDataSet set2 = new LineDataSet(yVals2, "Estimated Hours");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(ColorTemplate.COLORFUL_COLORS[1]);
            set2.setCircleColor(ColorTemplate.COLORFUL_COLORS[1]);
            set2.setLineWidth(2f);
            set2.setCircleRadius(4f);
            set2.setFillAlpha(65);
            set2.setFillColor(ColorTemplate.COLORFUL_COLORS[1]);
            set2.setHighLightColor(ColorTemplate.colorWithAlpha(ColorTemplate.COLORFUL_COLORS[1], 200));
            set2.setDrawCircleHole(true);
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            // create a data object with the data sets
            LineData data = new LineData(set1, set2);

            // set data
            this.lineChartView.setData(data);
            (this.lineChartView.getData()).setHighlightEnabled(true);

            // Value labels are turned on for each data set, so every point shows its hour count.
            for (IDataSet<?> set : this.lineChartView.getData().getDataSets()) {
                set.setDrawValues(true);
            }

            // The chart is invalidated, then animateX sweeps the lines in from left to right over
            // 1400 ms with ease-in-out easing.
            this.lineChartView.invalidate();
            this.lineChartView.animateX(1400, Easing.EasingOption.EaseInOutQuad);
        } else {
            // Setting null data removes both series, so an empty KPI list leaves no stale lines
            // from an earlier call. The limit lines from that call are not removed here.
            this.lineChartView.setData(null);
            this.lineChartView.invalidate();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onClick(View v) {
        // Each option is re-selected only when its text differs from selectedOption, ignoring
        // case. A click on the option that is already selected falls through to the tag check, so
        // it reaches kpiSelected only if that view has a String tag.
        if(v.getId()==R.id.option_1 && !this.option1.getText().toString().equalsIgnoreCase(this.selectedOption)) {
            this.optionSelected(this.option1);
        } else if(v.getId()==R.id.option_2 && !this.option2.getText().toString().equalsIgnoreCase(this.selectedOption)) {
            this.optionSelected(this.option2);
        } else if(v.getId()==R.id.option_3 && !this.option3.getText().toString().equalsIgnoreCase(this.selectedOption)) {
            this.optionSelected(this.option3);
        } else if(v.getTag()!=null && v.getTag() instanceof String) {
            this.kpiSelected((String) v.getTag());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getId() == this.kpiReorderView.getId()) {

        }
        // Returning false leaves the touch unconsumed, so the view's own handling still receives
        // the event.
        return false;
    }
}

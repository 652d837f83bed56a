/*
 * Compound view that shows a KPI title, a value text and three selectable option labels.
 * Construction reads styled XML attributes, or fixed defaults when none are given, into fields and
 * inflates the child layout into this view. init looks up the children and hooks up clicks; after
 * that, every setter stores its value and calls configViews, which repaints all children from the
 * fields. Clicking the value reports kpiSelected("") to the DashboardKPIListener; clicking an
 * option that is not already selected reports optionSelected with its text and then highlights
 * that option.
 */
package sge.aladdin.dashboardkpi.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

import sge.aladdin.dashboardkpi.R;
import sge.aladdin.dashboardkpi.entity.KPI;
import sge.aladdin.dashboardkpi.interfaces.DashboardKPIListener;

public class DashboardKPITextOptions
        extends LinearLayout
        implements View.OnClickListener,
                   View.OnTouchListener {

    private LinearLayout content;
    private View dividerTop, dividerBottom;
    private RelativeLayout kpiParentView;
    private ImageView kpiReorderView;
    private TextView kpiTitleTextView, chartValueView;
    private LinearLayout optionsParentView;
    private TextView option1, option2, option3;
    private AppCompatActivity activity;
    /**
     * Plain colour ints, applied with setBackgroundColor or setTextColor in configViews.
     */
    private int    kpiDividerColor, kpiBackgroundColor, kpiTitleColor, kpiTitleBackgroundColor;
    private String kpiTitle;
    private boolean kpiShowTitle, kpiShowReorder, kpiShowOptions;
    private int kpiOptionCount;
    private String[] kpiOptionTitles;
    /**
     * kpiOptionBackground is a drawable resource ID passed to setBackgroundResource, not a colour;
     * kpiOptionTextColor is a colour.
     */
    private int kpiOptionTextColor, kpiOptionBackground;
    private int kpiOptionSelectedTextColor, kpiOptionSelectedBackground;
    /**
     * Compared case-insensitively with each option's text to decide which labels get the selected
     * style; the empty string matches only options whose text is empty.
     */
    private String selectedOption = "";
    private int kpiChartValueTextColor;
    private String kpiValue = "";
    private DashboardKPIListener listener;
    /**
     * Set only by init; until then configViews returns without touching children, so setters
     * called earlier just store values that init later applies.
     */
    private boolean isInflated = false;

    public DashboardKPITextOptions(Context context) {
        super(context);
        getAttributes(context, null);
    }

    public DashboardKPITextOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(context, attrs);
    }

    public DashboardKPITextOptions(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttributes(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DashboardKPITextOptions(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getAttributes(context, attrs);
    }

    /**
     * Fills every styling field, from attrs when both context and attrs are non-null and from
     * fixed defaults when only context is given, then inflates view_kpi_text_options with
     * attachToRoot true so its children become children of this layout. With a null context, no
     * field is set and nothing is inflated.
     */
    private void getAttributes(Context context, AttributeSet attrs) {
        if(context != null) {
            // The activity is kept only when the context is an AppCompatActivity.
            if(context instanceof AppCompatActivity) {
                activity = (AppCompatActivity) context;
            }
            
        }
        if(context != null && attrs != null) {
            if(context instanceof AppCompatActivity) {
                activity = (AppCompatActivity) context;
            }
            // Each read below falls back to the same default as the no-attrs branch, so XML
            // without a given attribute looks like a view built in code.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashboardKPI, 0, 0);
            try {
                kpiDividerColor = a.getColor(R.styleable.DashboardKPI_kpiDividerColor, ContextCompat.getColor(context,R.color.colorPrimaryDark));
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiDividerColor = ContextCompat.getColor(context,R.color.colorPrimaryDark);
            }
            try {
                kpiBackgroundColor = a.getColor(R.styleable.DashboardKPI_kpiBackgroundColor, Color.WHITE);
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiBackgroundColor = Color.WHITE;
            }
            try {
                kpiTitle = a.getString(R.styleable.DashboardKPI_kpiTitle);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            kpiTitle = kpiTitle == null ? "" : kpiTitle;
            try {
                kpiTitleColor = a.getColor(R.styleable.DashboardKPI_kpiTitleColor, ContextCompat.getColor(context,R.color.colorPrimaryDarkText));
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiTitleColor = ContextCompat.getColor(context,R.color.colorPrimaryDarkText);
            }
            try {
                kpiTitleBackgroundColor = a.getColor(R.styleable.DashboardKPI_kpiTitleBackgroundColor, ContextCompat.getColor(context,R.color.colorPrimaryLight));
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiTitleBackgroundColor = ContextCompat.getColor(context,R.color.colorPrimaryLight);
            }
            try {
                kpiShowTitle = a.getBoolean(R.styleable.DashboardKPI_kpiShowTitle, true);
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiShowTitle = true;
            }
            try {
                kpiShowReorder = a.getBoolean(R.styleable.DashboardKPI_kpiShowReorder, false);
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiShowReorder = false;
            }
            try {
                kpiShowOptions = a.getBoolean(R.styleable.DashboardKPI_kpiShowOptions, true);
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiShowOptions = true;
            }
            try {
                kpiOptionCount = a.getInt(R.styleable.DashboardKPI_kpiOptionCount, 3);
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiOptionCount = 3;
            }
            try {
                // getTextArray returns null when the titles attribute is absent; the length access
                // then throws and the catch leaves an empty array, so configViews blanks all three
                // options.
                CharSequence[] list = a.getTextArray(R.styleable.DashboardKPI_kpiOptionTitles);
                kpiOptionTitles = new String[list.length];
                for(int i=0; i < list.length; ++i) {
                    kpiOptionTitles[i] = list[i].toString();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiOptionTitles = new String[0];
            }
            try {
                kpiOptionTextColor = a.getColor(R.styleable.DashboardKPI_kpiOptionTextColor, ContextCompat.getColor(context,R.color.colorPrimaryDarkText));
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiOptionTextColor = ContextCompat.getColor(context,R.color.colorPrimaryDarkText);
            }
            try {
                kpiOptionBackground = a.getResourceId(R.styleable.DashboardKPI_kpiOptionBackground, R.drawable.option_background);
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiOptionBackground = R.drawable.option_background;
            }
            try {
                kpiOptionSelectedTextColor = a.getColor(R.styleable.DashboardKPI_kpiOptionSelectedTextColor, ContextCompat.getColor(context,R.color.colorPrimaryLightText));
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiOptionSelectedTextColor = ContextCompat.getColor(context,R.color.colorPrimaryLightText);
            }
            try {
                kpiOptionSelectedBackground = a.getResourceId(R.styleable.DashboardKPI_kpiOptionSelectedBackground, R.drawable.option_selected_background);
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiOptionSelectedBackground = R.drawable.option_selected_background;
            }
            try {
                kpiChartValueTextColor = a.getColor(R.styleable.DashboardKPI_kpiChartValueTextColor, ContextCompat.getColor(context,R.color.colorPrimaryDark));
            } catch (NullPointerException e) {
                e.printStackTrace();
                kpiChartValueTextColor = ContextCompat.getColor(context,R.color.colorPrimaryDark);
            }

            // The TypedArray is recycled only after all reads, since it cannot be used afterwards.
            a.recycle();
        } else if(context != null) {
            kpiDividerColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            kpiBackgroundColor = Color.WHITE;
            kpiTitle = "";
            kpiTitleColor = ContextCompat.getColor(context,R.color.colorPrimaryDarkText);
            kpiTitleBackgroundColor = ContextCompat.getColor(context,R.color.colorPrimaryLight);
            kpiShowTitle = true;
            kpiShowReorder = false;
            kpiShowOptions = true;
            kpiOptionCount = 3;
            // Three empty titles together with the empty selectedOption mean that, by default, all
            // three options match and are drawn in the selected style.
            kpiOptionTitles = new String[]{"", "", ""};
            kpiOptionTextColor = ContextCompat.getColor(context,R.color.colorPrimaryDarkText);
            kpiOptionBackground = R.drawable.option_background;
            kpiOptionSelectedTextColor = ContextCompat.getColor(context,R.color.colorPrimaryLightText);
            kpiOptionSelectedBackground = R.drawable.option_selected_background;
            kpiChartValueTextColor = ContextCompat.getColor(context,R.color.colorPrimaryDark);
        }
        if(context != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflation must happen before init, because init finds the children by ID within this
            // view.
            inflater.inflate(R.layout.view_kpi_text_options, this, true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Binds the child views, marks the view inflated and then runs configViews, so attribute
     * values read in the constructor reach the screen. The listeners are attached before
     * configViews, and the option views must exist in the layout or the listener calls throw.
     */
    public void init() {
        content = findViewById(R.id.content);
        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);
        kpiParentView = findViewById(R.id.kpi_parent);
        kpiReorderView = findViewById(R.id.reorder);
        kpiTitleTextView = findViewById(R.id.kpi_title);
        chartValueView = findViewById(R.id.chart_value);
        optionsParentView = findViewById(R.id.options_parent);
        option1 = findViewById(R.id.option_1);
        option2 = findViewById(R.id.option_2);
        option3 = findViewById(R.id.option_3);

        isInflated = true;

        chartValueView.setOnClickListener(this);
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);

        configViews();

    }

    /**
     * Reapplies every field to the children on each call, so any single setter repaints the whole
     * view, including the value text through setData.
     */
    public void configViews() {
        if(isInflated) {
            dividerTop.setBackgroundColor(kpiDividerColor);
            dividerBottom.setBackgroundColor(kpiDividerColor);
            kpiParentView.setBackgroundColor(kpiBackgroundColor);
            kpiReorderView.setVisibility(kpiShowReorder ? View.VISIBLE : View.GONE);
            kpiTitleTextView.setText(kpiTitle);
            kpiTitleTextView.setTextColor(kpiTitleColor);
            kpiTitleTextView.setBackgroundColor(kpiTitleBackgroundColor);
            kpiTitleTextView.setVisibility(kpiShowTitle ? View.VISIBLE : View.GONE);

            optionsParentView.setVisibility(kpiShowOptions ? View.VISIBLE : View.GONE);

            chartValueView.setTextColor(kpiChartValueTextColor);

            // Unselected styling is applied to all options first; setSelectedOption below
            // overrides it for matching labels.
            option1.setTextColor(kpiOptionTextColor);
            option1.setBackgroundResource(kpiOptionBackground);
            option2.setTextColor(kpiOptionTextColor);
            option2.setBackgroundResource(kpiOptionBackground);
            option3.setTextColor(kpiOptionTextColor);
            option3.setBackgroundResource(kpiOptionBackground);

            // An index past the end of a short titles array throws and is caught, blanking that
            // label. Example: titles {"Day","Week"} give option3 the text "".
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

            // This runs after the titles above are applied, so it compares selectedOption with
            // the current texts.
            setSelectedOption();

            setData();
        }


    }

    /**
     * Each label is checked on its own, so if two labels have the same text, ignoring case, both
     * get the selected style.
     */
    private void setSelectedOption() {
        setSelectedOption(option1, option1.getText().toString().equalsIgnoreCase(selectedOption));
        setSelectedOption(option2, option2.getText().toString().equalsIgnoreCase(selectedOption));
        setSelectedOption(option3, option3.getText().toString().equalsIgnoreCase(selectedOption));
    }

    /**
     * Sets both text colour and background, so a label leaving the selected state regains the
     * plain style.
     */
    private void setSelectedOption(TextView option, boolean isSelected) {
        if(isSelected) {
            option.setTextColor(kpiOptionSelectedTextColor);
            option.setBackgroundResource(kpiOptionSelectedBackground);
        } else {
            option.setTextColor(kpiOptionTextColor);
            option.setBackgroundResource(kpiOptionBackground);
        }
    }

    /**
     * Each setter below follows the same pattern: store the field, then repaint through
     * configViews, which has no effect before init.
     */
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

    /**
     * The count is stored and triggers a repaint; configViews always lays out exactly three option
     * labels.
     */
    public void setKpiOptionCount(int kpiOptionCount) {
        this.kpiOptionCount = kpiOptionCount;
        configViews();
    }

    /**
     * Returns the internal array itself, so writes to it change the titles on the next configViews
     * without a setter call.
     */
    public String[] getKpiOptionTitles() {
        return kpiOptionTitles;
    }

    /**
     * Copies the given titles into a new array and resets selectedOption, which the loop then
     * overwrites with each title in turn, leaving it equal to the last one. Example:
     * {"Day","Week","Month"} selects "Month"; null or empty input leaves the selection "".
     */
    public void setKpiOptionTitles(String[] kpiOptionTitles) {
        this.kpiOptionTitles = new String[(kpiOptionTitles == null ? 0 : kpiOptionTitles.length)];
        selectedOption = "";
        if(kpiOptionTitles != null) {
            for (int i = 0; i < kpiOptionTitles.length; ++i) {
                this.kpiOptionTitles[i] = kpiOptionTitles[i];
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

    /**
     * No check against the current titles: a value matching no label clears every highlight.
     */
    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
        configViews();
    }

    public void setKpiChartValueTextColor(int kpiChartValueTextColor) {
        this.kpiChartValueTextColor = kpiChartValueTextColor;
        configViews();
    }

    /**
     * Shows only the first KPI's value, formatted with %d in Locale.US so digits are ASCII
     * whatever the device locale; getValue must return an integral type for %d. Example: a first
     * value of 42 shows "42", and an empty list shows "0".
     */
    public void setKpiValue(List<KPI> values) {
        if(values.size() > 0) {
            setKpiValue(String.format(Locale.US, "%d", values.get(0).getValue()));
        } else {
            setKpiValue("0");
        }
    }

    /**
     * A null value is stored as is; setData shows it as an empty string.
     */
    public void setKpiValue(String kpiValue) {
        this.kpiValue = kpiValue;
        configViews();
    }

    /**
     * May be null; both notify helpers then skip the callback.
     */
    public void setListener(DashboardKPIListener listener) {
        this.listener = listener;
    }

    private void kpiSelected(String value) {
        if(listener != null) {
            listener.kpiSelected(value);
        }
    }

    /**
     * The listener is told before the selection changes, so a call to getSelectedOption from
     * inside the callback still returns the previous option.
     */
    private void optionSelected(TextView option) {
        if(listener != null) {
            listener.optionSelected(option.getText().toString());
        }
        setSelectedOption(option.getText().toString());
    }

    /**
     * Called only from configViews, after the inflated check, so chartValueView is non-null here.
     */
    private void setData() {
        chartValueView.setText(kpiValue == null ? "" : kpiValue);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.chart_value) {
            kpiSelected("");
        } else if (
                    v.getId() == R.id.option_1
                &&  !option1.getText().toString().equalsIgnoreCase(selectedOption)
                ) {
            optionSelected(option1);
        } else if (
                    v.getId() == R.id.option_2
                &&  !option2.getText().toString().equalsIgnoreCase(selectedOption)
                ) {
            optionSelected(option2);
        } else if (
                    v.getId() == R.id.option_3
                &&  !option3.getText().toString().equalsIgnoreCase(selectedOption)
                ) {
            optionSelected(option3);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        kpiReorderView.getId();
        return false;
    }
}

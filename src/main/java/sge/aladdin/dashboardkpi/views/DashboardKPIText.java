/*
 * A compound LinearLayout that inflates view_kpi_text into itself and shows one KPI value as text,
 * with an optional title, colored dividers and a reorder handle. The constructors read styling
 * from the DashboardKPI styleable attributes, or fall back to resource colors and fixed defaults,
 * and then inflate the layout. After inflation, init looks up the child views, marks the widget
 * inflated and applies all styling through configViews. Each styling and value setter stores its
 * value and calls configViews, which does nothing until init has run, so values set earlier are
 * applied once the views exist. Tapping the value text notifies the registered
 * DashboardKPIListener with an empty item type.
 */
package sge.aladdin.dashboardkpi.views;

import android.content.Context;
import android.content.res.TypedArray;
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

import java.util.List;
import java.util.Locale;

import sge.aladdin.dashboardkpi.R;
import sge.aladdin.dashboardkpi.entity.KPI;
import sge.aladdin.dashboardkpi.interfaces.DashboardKPIListener;

public class DashboardKPIText extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * Holds the context only when it is an AppCompatActivity; otherwise it stays null.
     */
    private AppCompatActivity activity;

    private int kpiDividerColor;
    private int kpiBackgroundColor;
    private String kpiTitle;
    private int kpiTitleColor;
    private int kpiTitleBackgroundColor;
    private boolean kpiShowTitle;
    private boolean kpiShowReorder;
    private int kpiChartValueTextColor;

    private View dividerTop;
    private View dividerBottom;
    private RelativeLayout kpiParentView;
    private ImageView kpiReorderView;
    private TextView kpiTitleTextView;
    private TextView chartValueView;

    private LinearLayout content;

    /**
     * Starts empty so the value text is blank until a value is set.
     */
    private String kpiValue = "";

    /**
     * Gates configViews, because the child view fields stay null until init has looked them up.
     */
    private boolean isInflated = false;

    /**
     * May be null; kpiSelected checks it before calling.
     */
    private DashboardKPIListener listener;

    public DashboardKPIText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getAttributes(context, attributeSet);
    }

    public DashboardKPIText(Context context) {
        super(context);
        getAttributes(context, null);
    }

    public DashboardKPIText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttributes(context, attrs);
    }

    public DashboardKPIText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getAttributes(context, attrs);
    }

    /**
     * Fills every styling field on one of two paths and then inflates the layout. With an
     * attribute set, each value is read from XML, and the same default is used when the attribute
     * is missing or the read throws. Without one, the defaults are assigned directly. A background
     * of -1 is the color int 0xFFFFFFFF, which is opaque white.
     */
    private void getAttributes(Context context, AttributeSet attributeSet) {
        if (context != null) {
            // A context that is not an AppCompatActivity leaves activity null.
            activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        }
        if (context != null && attributeSet != null) {

            activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
            // Passing 0 for both default-style arguments means the defStyleAttr and defStyleRes
            // given to the constructor play no part in these lookups.
            TypedArray mAttrs = context.obtainStyledAttributes(attributeSet, R.styleable.DashboardKPI, 0, 0);
            try {
                kpiDividerColor = mAttrs.getColor(R.styleable.DashboardKPI_kpiDividerColor, ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                kpiDividerColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            }
            try {
                kpiBackgroundColor = mAttrs.getColor(R.styleable.DashboardKPI_kpiBackgroundColor, -1);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                kpiBackgroundColor = -1;
            }
            try {
                kpiTitle = mAttrs.getString(R.styleable.DashboardKPI_kpiTitle);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }

            // getString returns null when kpiTitle is not set in XML, so the title is normalized
            // to an empty string.
            kpiTitle = kpiTitle != null ? kpiTitle : "";
            try {
                kpiTitleColor = mAttrs.getColor(R.styleable.DashboardKPI_kpiTitleColor, ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                kpiTitleColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            }
            try {
                kpiTitleBackgroundColor = mAttrs.getColor(R.styleable.DashboardKPI_kpiTitleBackgroundColor, ContextCompat.getColor(context, R.color.colorPrimaryLight));
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                kpiTitleBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimaryLight);
            }
            try {
                kpiShowTitle = mAttrs.getBoolean(R.styleable.DashboardKPI_kpiShowTitle, true);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                kpiShowTitle = true;
            }
            try {
                kpiShowReorder = mAttrs.getBoolean(R.styleable.DashboardKPI_kpiShowReorder, false);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                kpiShowReorder = false;
            }
            try {
                kpiChartValueTextColor = mAttrs.getColor(R.styleable.DashboardKPI_kpiChartValueTextColor, ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                kpiChartValueTextColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            }


            // Releases the TypedArray once all reads are done; it must not be read after this
            // call.
            mAttrs.recycle();

        } else if (context != null) {
            kpiDividerColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            kpiBackgroundColor = -1;
            kpiTitle = "";
            kpiTitleColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            kpiTitleBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimaryLight);
            kpiShowTitle = true;
            kpiShowReorder = false;
            kpiChartValueTextColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        }

        if (context != null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is true, so the layout's views become direct children of this
            // LinearLayout and findViewById in init can reach them.
            layoutInflater.inflate(R.layout.view_kpi_text, this, true);
        }

    }

    /**
     * The framework calls this only when the widget comes from XML inflation, so this is where
     * XML-declared instances are wired up.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * A widget created in code does not get onFinishInflate, so the caller must call init itself
     * before the views show any styling or value. Calling it again looks the views up anew and
     * reapplies the configuration.
     */
    public void init() {
        content = findViewById(R.id.content);

        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);
        kpiParentView = findViewById(R.id.kpi_parent);
        kpiReorderView = findViewById(R.id.reorder);
        kpiTitleTextView = findViewById(R.id.kpi_title);
        chartValueView = findViewById(R.id.chart_value);

        isInflated = true;

        // Clicks on the value text are routed to onClick below, which is where a selection is
        // reported.
        chartValueView.setOnClickListener(this);

        configViews();
    }

    public void configViews() {
        // Before init, the view fields are null, so setters only store values and the views pick
        // them up on the first pass after init.
        if (isInflated) {
            dividerTop.setBackgroundColor(kpiDividerColor);
            dividerBottom.setBackgroundColor(kpiDividerColor);
            kpiParentView.setBackgroundColor(kpiBackgroundColor);
            kpiReorderView.setVisibility(kpiShowReorder ? VISIBLE : GONE);
            kpiTitleTextView.setText(kpiTitle);
            kpiTitleTextView.setTextColor(kpiTitleColor);
            kpiTitleTextView.setBackgroundColor(kpiTitleBackgroundColor);
            kpiTitleTextView.setVisibility(kpiShowTitle ? VISIBLE : GONE);
            chartValueView.setTextColor(kpiChartValueTextColor);
            // Refreshes the value text on every configuration pass, so a style change never leaves
            // a stale value on screen.
            setData();
        }
    }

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

    public void setKpiChartValueTextColor(int kpiChartValueTextColor) {
        this.kpiChartValueTextColor = kpiChartValueTextColor;
        configViews();
    }

    /**
     * Shows only the first KPI's value. For example, a list whose first entry has value 42
     * displays "42", and an empty list displays "0". Locale.US keeps the formatted digits as plain
     * ASCII whatever the device locale is.
     */
    public void setKpiValue(List<KPI> kpiList) {
        if (kpiList.size() > 0) {
            setKpiValue(String.format(Locale.US, "%d", kpiList.get(0).getValue()));
        } else {
            setKpiValue("0");
        }

    }

    /**
     * Stores the text as given and redraws it through configViews, so the value is shown only once
     * the widget has been inflated.
     */
    public void setKpiValue(String value) {
        this.kpiValue = value;
        configViews();
    }

    public void setListener(DashboardKPIListener listener) {
        this.listener = listener;
    }

    private void kpiSelected(String itemType) {
        if (listener != null) {
            listener.kpiSelected(itemType);
        }
    }

    private void setData() {
        // A null value, which setKpiValue(String) accepts, is shown as empty text.
        chartValueView.setText(kpiValue != null ? kpiValue : "");
    }

    @Override
    public void onClick(View v) {
        // The widget is the click listener, so the view id decides which action applies; only the
        // value text reports a selection.
        if (v.getId() == R.id.chart_value) {
            kpiSelected("");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.reorder) {
            // touches on the reorder handle are not consumed
        }
        // Returning false leaves the event unconsumed, so the touched view's own handling still
        // runs.
        return false;
    }
}

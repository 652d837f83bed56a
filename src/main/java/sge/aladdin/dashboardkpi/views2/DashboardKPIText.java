/*
 * Renders a dashboard card that shows one KPI as a large formatted number with an optional subtext
 * line, under a title and a tappable date range with screenshot and share buttons. A constructor
 * reads XML attributes and inflates view_kpi_text_2 into this view, and init looks up the children
 * and runs configViews. The title, flag and list setters call configViews again; it picks a
 * background from the title and passes the stored items to setData, which writes the number.
 * Button clicks are forwarded to the DashboardKPI2Listener given to setListener, when one is set.
 */
package sge.aladdin.dashboardkpi.views2;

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
import androidx.cardview.widget.CardView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sge.aladdin.dashboardkpi.R;
import sge.aladdin.dashboardkpi.entity.KPIDetail;
import sge.aladdin.dashboardkpi.interfaces.DashboardKPI2Listener;

public class DashboardKPIText extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    private LinearLayout         content;
    private View                 dividerTop, dividerBottom;
    private RelativeLayout       kpiParentView;
    private ImageView            kpiReorderView;
    private TextView             kpiTitleTextView;
    private CardView             chartParentView;
    private TextView value;
    private TextView valueSuffix;
    private View                 dateRangeParent;
    private TextView             dateRange;
    private View                 loadingParent;
    private View                 grabScreenshot, share;

    private long startDateTime;
    private long endDateTime;
    private String kpiTitle;
    private String kpiDateRange = "";
    private boolean kpiShowReorder;
    private boolean kpiShowDateRange;
    private String selectedOption = "";
    /**
     * This view keeps its own copy of the items. It stays null until the first setKpiList, and
     * configViews treats that as an empty list.
     */
    private List<KPIDetail> kpiList;

    private AppCompatActivity activity;
    private DashboardKPI2Listener listener;

    /**
     * Set by init once the children are looked up; configViews does nothing while it is false.
     */
    private boolean isInflated = false;

    public DashboardKPIText(Context context) {
        super(context);
        getAttributes(context, null);
    }

    public DashboardKPIText(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(context, attrs);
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
     * The context must be an AppCompatActivity or the cast throws ClassCastException. From XML, a
     * missing kpiShowReorder_2 means false and a missing kpiShowDateRange_2 means true; with no
     * attributes the title is empty and both flags are true.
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

            representedType.recycle();

        } else if (context != null) {
            kpiTitle = "";
            kpiShowReorder = true;
            kpiShowDateRange = true;
        }

        if (context != null) {
            LayoutInflater mInflater;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot true places the card's layout under this view, where init looks for its
            // children.
            mInflater.inflate(R.layout.view_kpi_text_2, this, true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        init();
    }

    /**
     * Registers only the three button clicks; this card has no chart or legend rows to report taps
     * from.
     */
    public void init() {
        content           = findViewById(R.id.content);
        dividerTop        = findViewById(R.id.divider_top);
        dividerBottom     = findViewById(R.id.divider_bottom);
        kpiParentView     = findViewById(R.id.kpi_parent);
        kpiReorderView    = findViewById(R.id.reorder);
        kpiTitleTextView  = findViewById(R.id.kpi_title);
        chartParentView   = findViewById(R.id.chart_parent);
        value             = findViewById(R.id.chart_value);
        valueSuffix       = findViewById(R.id.chart_value_subtext);
        dateRangeParent   = findViewById(R.id.date_range_parent);
        dateRange         = findViewById(R.id.date_range);
        loadingParent     = findViewById(R.id.loading_parent);
        grabScreenshot    = findViewById(R.id.grab_screenshot);
        share             = findViewById(R.id.share);

        isInflated = true;

        dateRangeParent.setOnClickListener(this);
        grabScreenshot.setOnClickListener(this);
        share.setOnClickListener(this);

        configViews();
    }

    /**
     * Re-applies title, background, date range and data each time, so every setter that calls this
     * also rewrites the number.
     */
    public void configViews() {
        if (isInflated) {
            kpiReorderView.setVisibility(kpiShowReorder ? View.VISIBLE : View.GONE);
            kpiTitleTextView.setText(kpiTitle);
            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            // Applied after the flag-based line above, so the reorder handle stays hidden whatever
            // kpiShowReorder holds.
            kpiReorderView.setVisibility(View.GONE);
            if (kpiTitle != null) {
                // Case-insensitive substring match: the work-order title string picks
                // kpi_background_2 and is tested first, the work-request string picks
                // kpi_background_3, anything else kpi_background_1.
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

            final List<KPIDetail> data = kpiList == null ? new ArrayList<>() : kpiList;

            setData(data);

        }
    }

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
     * Changes only the label text without calling configViews; it uses dateRange directly and so
     * needs init to have run.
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
     * Items are copied with clear and addAll, so later changes to the caller's list are not seen,
     * and a null list makes addAll throw NullPointerException.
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
     * Writes each item's number and subtext in turn, so with several items the last one stays on
     * screen. With no items, both texts keep what they held before and the loading view is not
     * hidden.
     */
    private void setData(List<KPIDetail> kpiList) {
        for (KPIDetail na : kpiList) {
            // The total gets US digit grouping followed by the suffix, so 12345 with suffix %
            // shows 12,345%.
            value.setText(String.format("%s%s", NumberFormat.getNumberInstance(Locale.US).format(na.getTotal()), na.getTotalSuffix()));
            valueSuffix.setText(na.getTotalText());
            hideLoading();
        }

        // The subtext is hidden when, trimmed, it is empty or exactly 0, so " 0 " hides it while
        // 0.0 still shows.
        boolean showSuffix = !valueSuffix.getText().toString().trim().isEmpty()
                && !valueSuffix.getText().toString().trim().equalsIgnoreCase("0");
        valueSuffix.setVisibility(showSuffix ? View.VISIBLE : View.GONE);
    }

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

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        kpiReorderView.getId();
        return false;
    }

}

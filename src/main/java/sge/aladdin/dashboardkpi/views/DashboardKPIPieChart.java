/*
 * Renders a list of KPI values as a donut pie chart with a clickable legend built outside the
 * chart and three selectable option tabs. Styling comes from the DashboardKPI XML attributes, or
 * from fixed defaults when none are given, and is held in fields. init binds the inflated child
 * views and then configViews pushes every field onto them and rebuilds the chart. Every public
 * setter stores its value and calls configViews, so any change re-renders the whole card. Taps on
 * a slice or legend item report the KPI title, and taps on an unselected option report that
 * option's text, to the registered DashboardKPIListener.
 */
package sge.aladdin.dashboardkpi.views;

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
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sge.aladdin.dashboardkpi.R;
import sge.aladdin.dashboardkpi.entity.KPI;
import sge.aladdin.dashboardkpi.interfaces.DashboardKPIListener;

/**
 * Besides being the container, the view is the listener for chart selections and for clicks on the
 * option tabs and legend items, so all user input ends in onValueSelected or onClick.
 */
public class DashboardKPIPieChart extends LinearLayout implements OnChartValueSelectedListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Only set when the context passed in is an AppCompatActivity.
     */
    private AppCompatActivity activity;
    private int kpiDividerColor;
    private int kpiBackgroundColor;
    private String kpiTitle;
    private int kpiTitleColor;
    private int kpiTitleBackgroundColor;
    private boolean kpiShowTitle;
    private boolean kpiShowReorder;
    private boolean kpiShowOptions;
    private int kpiOptionCount;
    private String[] kpiOptionTitles;
    private int kpiOptionTextColor;
    /**
     * Holds a drawable resource id, not a color; it is applied with setBackgroundResource.
     */
    private int kpiOptionBackground;
    private int kpiOptionSelectedTextColor;
    private int kpiOptionSelectedBackground;
    /**
     * The title of the highlighted option tab, matched against tab text ignoring case; an empty
     * value matches any tab whose title is empty.
     */
    private String selectedOption = "";

    /**
     * Stays null until setKpiList is first called; configViews then draws an empty chart.
     */
    private List<KPI> kpiList;
    private DashboardKPIListener listener;



    /**
     * Created from code with no attributes, so getAttributes falls through to the default values.
     */
    public DashboardKPIPieChart(final Context context) {
        super(context);
        getAttributes(context, null);
    }

    public DashboardKPIPieChart(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        getAttributes(context, attrs);
    }

    public DashboardKPIPieChart(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        getAttributes(context, attrs);
    }

    public DashboardKPIPieChart(final Context context, final AttributeSet attrs, final int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        getAttributes(context, attrs);
    }

    /**
     * Pega os atributos personalizados.
     * define outros atributos privados
     * Inflar a viw
     * @param context
     * @param attrs
     */
    private void getAttributes(final Context context, final AttributeSet attrs){

        // With a null context no field is set and no layout is inflated, leaving the colors at 0
        // and the strings null.
        if(context != null){
            // A context that is not an AppCompatActivity leaves activity null.
            activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        }

        // Attributes are read only when the view comes from XML; every read falls back to the same
        // default used in the no-attribute branch below.
        if( context != null && attrs != null){

            activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;

            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.DashboardKPI, 0, 0);

            try {
                kpiDividerColor = a.getColor(R.styleable.DashboardKPI_kpiDividerColor,
                        ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } catch(NullPointerException e){
                e.printStackTrace();
                kpiDividerColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            }

            try {
                kpiBackgroundColor = a.getColor(R.styleable.DashboardKPI_kpiBackgroundColor, Color.WHITE);
            }  catch (NullPointerException e){
                e.printStackTrace();
                kpiBackgroundColor = Color.WHITE;
            }

            try {
                kpiTitle = a.getString(R.styleable.DashboardKPI_kpiTitle);
            } catch(NullPointerException e){
                e.printStackTrace();
            }
            kpiTitle = kpiTitle!=null ? kpiTitle : "";

            try {
                kpiTitleColor =  a.getColor(R.styleable.DashboardKPI_kpiTitleColor,
                        ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
            } catch(NullPointerException e){
                e.printStackTrace();
                kpiTitleColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            }

            try {
                kpiTitleBackgroundColor = a.getColor(R.styleable.DashboardKPI_kpiTitleBackgroundColor,
                        ContextCompat.getColor(context, R.color.colorPrimaryLight));
            }catch(NullPointerException e){
                e.printStackTrace();
                kpiTitleBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimaryLight);
            }

            try {
                kpiShowTitle = a.getBoolean(R.styleable.DashboardKPI_kpiShowTitle, true);
            } catch(NullPointerException e){
                e.printStackTrace();
                kpiShowTitle = true;
            }

            try {
                kpiShowReorder = a.getBoolean(R.styleable.DashboardKPI_kpiShowReorder, false);
            } catch(NullPointerException e){
                e.printStackTrace();
                kpiShowReorder = false;
            }

            try {
                kpiShowOptions = a.getBoolean(R.styleable.DashboardKPI_kpiShowOptions, true);
            } catch(NullPointerException e){
                e.printStackTrace();
                kpiShowOptions = true;
            }

            try {
                kpiOptionCount = a.getInt(R.styleable.DashboardKPI_kpiOptionCount, 3);
            } catch(NullPointerException e){
                e.printStackTrace();
                kpiOptionCount = 3;
            }

            try {
                // getTextArray returns null when kpiOptionTitles is not set in XML, so reading
                // length throws NullPointerException and the catch leaves an empty title array,
                // which configViews turns into three blank tabs.
                CharSequence[] optionTitles = a.getTextArray(R.styleable.DashboardKPI_kpiOptionTitles);
                kpiOptionTitles = new String[optionTitles.length];
                for(int i=0; i < optionTitles.length; i++){
                    kpiOptionTitles[i] = optionTitles[i].toString();
                }
            } catch(NullPointerException e){
                e.printStackTrace();
                kpiOptionTitles = new String[] {};
            }

            try {
                kpiOptionTextColor = a.getColor(R.styleable.DashboardKPI_kpiOptionTextColor, ContextCompat.getColor(context, R.color.colorPrimaryDarkText));
            } catch(NullPointerException e){
                e.printStackTrace();
                kpiOptionTextColor =  ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            }

            try {
                kpiOptionBackground = a.getResourceId(R.styleable.DashboardKPI_kpiOptionBackground, R.drawable.option_background);
            } catch(NullPointerException e){
                e.printStackTrace();
                kpiOptionBackground = R.drawable.option_background;
            }

            try {
                kpiOptionSelectedTextColor = a.getColor(R.styleable.DashboardKPI_kpiOptionSelectedTextColor, ContextCompat.getColor(context, R.color.colorPrimaryLightText));
            } catch(NullPointerException e){
                e.printStackTrace();
                kpiOptionSelectedTextColor = ContextCompat.getColor(context, R.color.colorPrimaryLightText);
            }

            try {
                kpiOptionSelectedBackground = a.getResourceId(R.styleable.DashboardKPI_kpiOptionSelectedBackground, R.drawable.option_selected_background);
            } catch(NullPointerException e){
                e.printStackTrace();
                kpiOptionSelectedBackground = R.drawable.option_selected_background;
            }

            // Called after every value has been read, since a recycled TypedArray can no longer be
            // queried.
            a.recycle();
        } else if(context != null) {
            // definindo atributos padrao
            this.kpiDividerColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            this.kpiBackgroundColor = Color.WHITE;
            this.kpiTitle = "";
            this.kpiTitleColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            this.kpiTitleBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimaryLight);

            this.kpiShowTitle = true;
            this.kpiShowReorder = false;
            this.kpiShowOptions = true;
            this.kpiOptionCount = 3;
            // Three empty titles together with the empty selectedOption make every tab match the
            // selection, so all three start with the selected style.
            this.kpiOptionTitles = new String[]{"", "", ""};
            this.kpiOptionTextColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkText);
            this.kpiOptionBackground = R.drawable.option_background;
            this.kpiOptionSelectedTextColor = ContextCompat.getColor(context, R.color.colorPrimaryLightText);
            this.kpiOptionSelectedBackground = R.drawable.option_selected_background;

        }

        // responsavel por inflar a view na tela
        if(context != null){
            // With attachToRoot true the layout's root becomes a child of this view, so the
            // findViewById calls in init can reach its ids.
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutInflater.inflate(R.layout.view_kpi_piechart, this, true);
        }



    }

    /**
     * Runs once the view's XML children are in place; until init runs, isInflated stays false and
     * configViews ignores all changes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        init();
    }

    /**
     * Guards configViews so setters called before the child views are bound only store their
     * values.
     */
    private boolean isInflated = false;

    // inflated views
    private LinearLayout content;
    private View dividerTop;
    private View dividerBottom;
    private RelativeLayout kpiParentView;
    private ImageView kpiReorderView;
    private TextView kpiTitleTextView;
    private LinearLayout chartParentView;
    private PieChart pieChartView;
    private LinearLayout legendParentView;
    private LinearLayout optionsParentView;
    private TextView option1;
    private TextView option2;
    private TextView option3;

    /**
     * Assumes the inflated layout contains every id below; isInflated is set before configViews so
     * that call actually applies the stored attributes.
     */
    public void init(){
        content = (LinearLayout) findViewById(R.id.content);
        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);
        kpiParentView = (RelativeLayout) findViewById(R.id.kpi_parent);
        kpiReorderView = (ImageView) findViewById(R.id.reorder);
        kpiTitleTextView = (TextView) findViewById(R.id.kpi_title);
        chartParentView = (LinearLayout) findViewById(R.id.chart_parent);
        pieChartView = (PieChart) findViewById(R.id.pie_chart);
        legendParentView = (LinearLayout) findViewById(R.id.legend_parent);
        optionsParentView = (LinearLayout) findViewById(R.id.options_parent);
        option1 = (TextView) findViewById(R.id.option_1);
        option2 = (TextView) findViewById(R.id.option_2);
        option3 = (TextView) findViewById(R.id.option_3);

        isInflated = true;
        // Slice taps come back through onValueSelected, and tab taps through onClick.
        pieChartView.setOnChartValueSelectedListener(this);

        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);

        configViews();
    }

    /**
     * Re-applies every stored attribute and rebuilds chart and legend from scratch, so each call
     * also restarts the chart animation.
     */
    public void configViews(){

        if(isInflated) {
            dividerTop.setBackgroundColor(this.kpiDividerColor);
            dividerBottom.setBackgroundColor(this.kpiDividerColor);
            kpiParentView.setBackgroundColor(this.kpiBackgroundColor);
            kpiReorderView.setVisibility(this.kpiShowReorder ? VISIBLE : GONE);
            kpiTitleTextView.setText(this.kpiTitle);
            kpiTitleTextView.setTextColor(this.kpiTitleColor);
            kpiTitleTextView.setBackgroundColor(this.kpiTitleBackgroundColor);
            kpiTitleTextView.setVisibility(this.kpiShowTitle ? VISIBLE : GONE);
            optionsParentView.setVisibility(this.kpiShowOptions ? VISIBLE : GONE);

            // option settings
            option1.setTextColor(this.kpiOptionTextColor);
            option1.setBackgroundResource(this.kpiOptionBackground);
            option2.setTextColor(this.kpiOptionTextColor);
            option2.setBackgroundResource(this.kpiOptionBackground);
            option3.setTextColor(this.kpiOptionTextColor);
            option3.setBackgroundResource(this.kpiOptionBackground);

            // A title array shorter than three throws ArrayIndexOutOfBoundsException here, caught
            // so the missing tab just shows empty text; for example a single title leaves the
            // second and third tabs blank.
            try {
                option1.setText(this.kpiOptionTitles[0]);
            } catch(Exception e){
                e.printStackTrace();
                option1.setText("");
            }

            try {
                option2.setText(this.kpiOptionTitles[1]);
            } catch(Exception e){
                e.printStackTrace();
                option2.setText("");
            }

            try {
                option3.setText(this.kpiOptionTitles[2]);
            } catch(Exception e){
                e.printStackTrace();
                option3.setText("");
            }

            // Highlighting compares selectedOption, ignoring case, with the titles just set.
            setSelectedOption();

            // A null list is drawn as an empty chart rather than skipped, which clears any slices
            // left from earlier data.
            setData(this.kpiList == null ? new ArrayList<KPI>() : this.kpiList);

        } // finished inflated

    }

    /**
     * Each tab is compared on its own, so two tabs with the same text are both highlighted when
     * that text is selected.
     */
    private void setSelectedOption(){
        boolean isSelected1 = option1.getText().toString().equalsIgnoreCase(this.selectedOption);
        setSelectedOption(option1, isSelected1);
        boolean isSelected2 = option2.getText().toString().equalsIgnoreCase(this.selectedOption);
        setSelectedOption(option2, isSelected2);
        boolean isSelected3 = option3.getText().toString().equalsIgnoreCase(this.selectedOption);
        setSelectedOption(option3, isSelected3);
    }

    /**
     * Switches both text color and background drawable together so a tab never shows a mix of
     * selected and unselected styles.
     */
    private void setSelectedOption(TextView textView, boolean isSelected){
        if(isSelected){
            textView.setTextColor(this.kpiOptionSelectedTextColor);
            textView.setBackgroundResource(this.kpiOptionSelectedBackground);
        } else {
            textView.setTextColor(this.kpiOptionTextColor);
            textView.setBackgroundResource(this.kpiOptionBackground);
        }
    }

    public void setKpiDividerColor(int color){
        this.kpiDividerColor = color;
        configViews();
    }

    public void setKpiBackgroundColor(int color){
        this.kpiBackgroundColor = color;
        configViews();
    }

    public void setKpiTitle(String title){
        this.kpiTitle = title;
        configViews();
    }

    public void setKpiTitleColor(int color){
        this.kpiTitleColor = color;
        configViews();
    }

    public void setKpiTitleBackgroundColor(int color){
        this.kpiTitleBackgroundColor = color;
        configViews();
    }

    public void setKpiShowTitle(boolean showTitle){
        this.kpiShowTitle = showTitle;
        configViews();
    }

    public void setKpiShowReorder(boolean showReorder){
        this.kpiShowReorder = showReorder;
        configViews();
    }

    public void setKpiShowOptions(boolean showOptions){
        this.kpiShowOptions = showOptions;
        configViews();
    }

    public void setKpiOptionCount(int count){
        this.kpiOptionCount = count;
        configViews();
    }

    /**
     * Returns the stored array itself; edits made to it reach the tabs only at the next
     * configViews.
     */
    public String[] getKpiOptionTitles(){
        return this.kpiOptionTitles;
    }

    /**
     * Copies the given titles and leaves selectedOption as the last one, or empty for a null or
     * empty array; for example {"Day", "Week", "Month"} selects "Month", highlighting the third
     * tab.
     */
    public void setKpiOptionTitles(String[] titles){
        this.kpiOptionTitles = new String[titles==null ? 0 : titles.length];
        this.selectedOption = "";

        if(titles!=null) {
            for (int i = 0; i < titles.length; i++) {
                this.kpiOptionTitles[i] = titles[i];
                this.selectedOption = titles[i];
            }
        }

        configViews();
    }

    public void setKpiOptionTextColor(int color){
        this.kpiOptionTextColor = color;
        configViews();
    }

    public void setKpiOptionBackground(int res){
        this.kpiOptionBackground = res;
        configViews();
    }

    public void setKpiOptionSelectedTextColor(int color){
        this.kpiOptionSelectedTextColor = color;
        configViews();
    }

    public void setKpiOptionSelectedBackground(int res){
        this.kpiOptionSelectedBackground = res;
        configViews();
    }

    /**
     * Holds whatever was last chosen by a tap or a setter, even if it no longer matches any tab.
     */
    public String getSelectedOption(){
        return this.selectedOption;
    }

    /**
     * Any string is accepted; if it matches no tab title ignoring case, all tabs show the
     * unselected style.
     */
    public void setSelectedOption(String selectedOption){
        this.selectedOption = selectedOption;
        configViews();
    }

    /**
     * Copies the items into a list this view owns, so later changes to the caller's list are not
     * drawn until this is called again; addAll throws NullPointerException for a null argument.
     */
    public void setKpiList(List<KPI> kpiList){
        if(this.kpiList==null){
            this.kpiList = new ArrayList<>();
        }

        this.kpiList.clear();
        this.kpiList.addAll(kpiList);
        configViews();
    }

    public void setListener(DashboardKPIListener listener){
        this.listener=listener;
    }

    /**
     * Reports a slice or legend tap only when a listener is registered; the title is the KPI's own
     * title.
     */
    private void kpiSelected(String title){
        if(listener!=null){
            listener.kpiSelected(title);
        }
    }

    /**
     * The new selection is stored and the tabs restyled before the listener hears of it, so the
     * listener sees the updated highlight state.
     */
    private void optionSelected(TextView optionView){
        setSelectedOption(optionView.getText().toString());

        if(listener!=null){
            listener.optionSelected(optionView.getText().toString());
        }
    }

    /**
     * Builds one color per KPI first so chart slices and legend indicators share the same colors
     * in the same order.
     */
    private void setData(List<KPI> kpiList) {
        // colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // pegar os Colors
        for(KPI kpi : kpiList){
            try{
                // A null or unparsable color string makes Color.parseColor throw, and that slice
                // falls back to the holo blue template color.
                colors.add(Color.parseColor(kpi.getColor()));
            } catch(Exception e){
                colors.add(ColorTemplate.getHoloBlue());
            }
        }

        // carregando o grafico de pizza
        if (kpiList.size() > 0) {
            // Slices show raw values rather than percentages, with no description text in the
            // corner.
            pieChartView.setUsePercentValues(false);
            pieChartView.getDescription().setEnabled(false);
            pieChartView.setDrawHoleEnabled(true);
            pieChartView.setHoleColor(Color.WHITE);
            pieChartView.setTransparentCircleColor(Color.WHITE);
            pieChartView.setTransparentCircleAlpha(110);
            pieChartView.setHoleRadius(40f);
            // The translucent ring extends 8 percent beyond the 40 percent hole, giving a 48
            // percent radius.
            pieChartView.setTransparentCircleRadius(40f+8f);
            pieChartView.setDrawCenterText(false);
            // Sets where the first slice starts; later slices follow the list order.
            pieChartView.setRotationAngle(-90);

            pieChartView.setHighlightPerTapEnabled(true);


            ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
            for (KPI kpi : kpiList) {
                // The label carries the KPI title so onValueSelected can hand it back to the
                // listener.
                entries.add(new PieEntry(kpi.getValue(), kpi.getTitle()));
            }


            PieDataSet pieDataSet = new PieDataSet(entries, "");
            pieDataSet.setDrawIcons(false);
            pieDataSet.setSliceSpace(3f);
            pieDataSet.setIconsOffset(new MPPointF(0, 40));
            pieDataSet.setSelectionShift(8f);
            pieDataSet.setColors(colors);

            PieData pieData = new PieData(pieDataSet);
            // Zero decimal digits, so a value of 12 is drawn on its slice as "12".
            pieData.setValueFormatter(new DefaultValueFormatter(0));
            pieData.setValueTextSize(12f);
            pieData.setValueTextColor(Color.WHITE);
            pieChartView.setData(pieData);

            // undo all highlights
            pieChartView.highlightValues(null);
            pieChartView.invalidate();
            pieChartView.animateY(1400, Easing.EasingOption.EaseInOutQuad);

            // Legend
            Legend legend = pieChartView.getLegend();
            // The built-in legend is turned off; the alignment settings below only take effect if
            // it is enabled again.
            legend.setEnabled(false);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            legend.setDrawInside(false);

            legend.setXEntrySpace(8f);
            legend.setYEntrySpace(0f);
            legend.setYOffset(8f);

            // Slice titles are left off the chart because the external legend shows them.
            pieChartView.setDrawEntryLabels(false);
        } else {
            // With an empty list the chart data is cleared, so the chart shows its no-data state
            // instead of old slices.
            pieChartView.setData(null);
            pieChartView.invalidate();
        }

        // CRIA O LEGEND EXTERNO
        legendParentView.removeAllViews();
        int colorPos = 0;
        for(KPI kpi : kpiList){
            // verificar se chegou no ultimo item do array
            if(colorPos>=colors.size()) colorPos=0;

            final View legendView = LayoutInflater.from(getContext()).inflate(R.layout.item_legend, null);

            // pintar os quadrados dos itens da legenda
            View indicatorView = legendView.findViewById(R.id.indicator);
            indicatorView.setBackgroundColor(colors.get(colorPos));

            // setando o label textual do kpi:
            TextView textView = (TextView) legendView.findViewById(R.id.label);
            // Shows title and value together, for example "Sales [12]".
            textView.setText(String.format(Locale.US, "%s [%d]", kpi.getTitle(), kpi.getValue()));

            // setando o onClick
            legendView.setTag(kpi.getTitle());
            legendView.setOnClickListener(this);

            // add o item no layout principal do legend:
            legendParentView.addView(legendView);

            // adicionando um espacamento entre os itens:
            Space space = new Space(getContext());
            // A 24 pixel spacer follows each item so rows are evenly spaced.
            LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 24);
            space.setLayoutParams(params);
            legendParentView.addView(space, params);

            // increment at last position:
            colorPos++;
        }

        // removendo o ultimo space position
        if(legendParentView.getChildCount()>0){
            // Drops the spacer after the last item; for three KPIs the six children become five,
            // ending on a legend item.
            legendParentView.removeViewAt(legendParentView.getChildCount()-1);
        }
    }


    /**
     * A slice tap reports the same title a click on that slice's legend item would, since both
     * come from the KPI title.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if(e==null || !(e instanceof PieEntry)) return;
        kpiSelected(((PieEntry) e).getLabel());
    }

    /**
     * Clearing a slice selection reports nothing to the listener.
     */
    @Override
    public void onNothingSelected() {
    }

    /**
     * An option tab fires only when its text differs, ignoring case, from the current selection,
     * so tapping the selected tab does not notify again; such a tap falls through to the tag
     * branch, which acts only on views with a String tag such as legend items.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.option_1 && !option1.getText().toString().equalsIgnoreCase(this.selectedOption)){
            optionSelected(option1);
        } else if(v.getId()==R.id.option_2 && !option2.getText().toString().equalsIgnoreCase(this.selectedOption)){
            optionSelected(option2);
        } else if(v.getId()==R.id.option_3 && !option3.getText().toString().equalsIgnoreCase(this.selectedOption)){
            optionSelected(option3);
        } else if(v.getTag()!=null && v.getTag() instanceof String){
            kpiSelected((String) v.getTag());
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the view's normal handling, including click
     * dispatch, still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        kpiReorderView.getId();

        return false;
    }
}

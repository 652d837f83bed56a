// Stand-in for MPAndroidChart (com.github.mikephil.charting): the base of every chart. It holds the
// data, legend and description, draws the no-data text and the legend, animates, and turns a tap
// (or a drag) on a value into a highlight reported to the OnChartValueSelectedListener. It draws
// the whole data set at once: it neither zooms nor pans.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    /** The highlighted value, or null. */
    protected Highlight highlighted;
    /** Animation progress, 0..1: share of the entries drawn (x) and of their height (y). */
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private int maxVisibleValueCount = 100;
    private String noDataText = "No chart data available.";
    private final GestureDetector gestures;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (highlightPerTap) highlightAt(e.getX(), e.getY(), true);
                performClick();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (highlightPerDrag) highlightAt(e2.getX(), e2.getY(), false);
                return true;
            }
        });
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Replaces the data and clears the highlight; null shows the no-data text. */
    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Highlights the first of the given values, or nothing for null; the listener is not told. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    /** Values are written on the chart only while it holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, null, false);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing, false);
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing, true);
    }

    private void animate(int durationMillis, TimeInterpolator easing, final boolean alongX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            if (alongX) phaseX = value;
            else phaseY = value;
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return super.onTouchEvent(event);
        return gestures.onTouchEvent(event);
    }

    /**
     * A tap on a value highlights it and reports it; a tap on the highlighted value or beside every
     * value clears the highlight and reports nothing selected. A drag reports only changes.
     */
    private void highlightAt(float x, float y, boolean tap) {
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h != null && !mData.getDataSets().get(h.getDataSetIndex()).isHighlightEnabled()) h = null;
        if (h == null || (tap && h.equals(highlighted))) {
            boolean had = highlighted != null;
            highlighted = null;
            if ((tap || had) && selectionListener != null) selectionListener.onNothingSelected();
        } else if (!h.equals(highlighted)) {
            highlighted = h;
            if (selectionListener != null) selectionListener.onValueSelected(getEntryForHighlight(h), h);
        }
        invalidate();
    }

    /** The entry of the given data set at the highlight's x and y. */
    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSets().get(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    protected boolean isHighlighted(int dataSetIndex, Entry e) {
        return highlighted != null && highlighted.getDataSetIndex() == dataSetIndex
                && highlighted.getX() == e.getX() && highlighted.getY() == e.getY();
    }

    /** The value under the given point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Draws the data inside area. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** The legend's labels and colours; by default one per data set. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setTypeface(null);
                textPaint.setTextSize(sp(12f));
                textPaint.setColor(Color.rgb(247, 189, 51));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        RectF chartArea = new RectF(area);
        if (legend.isEnabled() && !legend.isDrawInside()) chartArea.bottom -= layoutLegend(null, area);
        drawChart(canvas, chartArea);
        if (legend.isEnabled()) layoutLegend(canvas, area);
    }

    /**
     * Lays the legend out at the bottom of area, one entry a line when vertical, wrapped rows when
     * horizontal; draws it when canvas is not null. Returns the height it takes.
     */
    private float layoutLegend(Canvas canvas, RectF area) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        if (labels.isEmpty()) return 0f;
        float form = dp(legend.getFormSize());
        float formGap = dp(4f);
        float entryGap = dp(legend.getXEntrySpace());
        textPaint.setTypeface(null);
        textPaint.setTextSize(sp(legend.getTextSize()));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = Math.max(form, textPaint.getFontSpacing());
        float lineGap = dp(legend.getYEntrySpace());

        List<List<Integer>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            float width = form + formGap + textPaint.measureText(label);
            int last = rows.size() - 1;
            if (last >= 0 && !vertical && rowWidths.get(last) + entryGap + width <= area.width()) {
                rows.get(last).add(i);
                rowWidths.set(last, rowWidths.get(last) + entryGap + width);
            } else {
                List<Integer> row = new ArrayList<>();
                row.add(i);
                rows.add(row);
                rowWidths.add(width);
            }
        }
        float height = rows.size() * lineHeight + (rows.size() - 1) * lineGap + dp(legend.getYOffset());
        if (canvas == null) return height;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float top = area.bottom - height;
        for (int r = 0; r < rows.size(); r++) {
            float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                    ? area.left + (area.width() - rowWidths.get(r)) / 2f : area.left;
            float centerY = top + r * (lineHeight + lineGap) + lineHeight / 2f;
            for (int i : rows.get(r)) {
                String label = labels.get(i) == null ? "" : labels.get(i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colors.get(i));
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, paint);
                x += form + formGap;
                canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
                x += textPaint.measureText(label) + entryGap;
            }
        }
        return height;
    }

    /** Sets textPaint up for the values of a data set. */
    protected void prepareValuePaint(IDataSet<? extends Entry> set) {
        textPaint.setTextSize(sp(mData.getValueTextSize()));
        textPaint.setColor(mData.getValueTextColor());
        textPaint.setTypeface(mData.getValueTypeface(set));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    protected boolean valuesVisible(IDataSet<? extends Entry> set) {
        return set.isDrawValuesEnabled() && mData.getEntryCount() < maxVisibleValueCount;
    }

    protected String formatValue(float value, Entry e, int dataSetIndex) {
        return mData.getValueFormatter().getFormattedValue(value, e, dataSetIndex);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }
}

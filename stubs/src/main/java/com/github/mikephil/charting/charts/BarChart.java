// Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar chart. Each entry is a bar of
// the data's bar width centred on its x, from zero to its value, in the set's colour for its index;
// the value is written above (or inside the top of) the bar, an entry's icon above it. A tap on a
// bar's column highlights that bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A grey bar behind each bar, across the whole value range. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected float xSpace() {
        return fitBars ? mData.getBarWidth() / 2f : 0f;
    }

    /** The bar of entry e; with column, its whole column across the value range. */
    private RectF barRect(BarEntry e, YAxis.AxisDependency dependency, boolean column) {
        float half = mData.getBarWidth() / 2f;
        float[] a = toPixels(e.getX() - half, Math.max(axisMin(dependency), 0f), dependency);
        float[] b = toPixels(e.getX() + half, e.getY() * phaseY, dependency);
        RectF r = new RectF(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
        if (column) {
            if (isHorizontal()) {
                r.left = content.left;
                r.right = content.right;
            } else {
                r.top = content.top;
                r.bottom = content.bottom;
            }
        }
        return r;
    }

    @Override
    protected void drawData(Canvas canvas) {
        canvas.save();
        if (isHorizontal()) canvas.clipRect(0, content.top, getWidth(), content.bottom);
        else canvas.clipRect(content.left, 0, content.right, getHeight());
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(barRect(e, set.getAxisDependency(), true), paint);
                }
                RectF bar = barRect(e, set.getAxisDependency(), false);
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (isHighlighted(s, e)) {
                    // The highlight is always this translucent black, which is the library's
                    // default, but the library also lets a data set choose its own highlight
                    // colour and alpha.
                    paint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(bar, paint);
                }
            }
        }
        canvas.restore();

        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            boolean values = valuesVisible(set);
            prepareValuePaint(set);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float gap = dp(4);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF bar = barRect(e, set.getAxisDependency(), false);
                // For a negative bar, bar.right or bar.top is the zero line, so its value and icon
                // sit there as they would for a positive bar. The library puts a negative bar's
                // value past the bar's far end.
                float endX = isHorizontal() ? bar.right : bar.centerX();
                float endY = isHorizontal() ? bar.centerY() : bar.top;
                if (values) {
                    String text = formatValue(e.getY(), e, s);
                    if (isHorizontal()) {
                        textPaint.setTextAlign(drawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                        canvas.drawText(text, drawValueAboveBar ? endX + gap : endX - gap, endY - (fm.ascent + fm.descent) / 2f, textPaint);
                    } else {
                        canvas.drawText(text, endX, drawValueAboveBar ? endY - gap - fm.descent : endY + gap - fm.ascent, textPaint);
                    }
                }
                Drawable icon = e.getIcon();
                if (icon != null && set.isDrawIconsEnabled()) {
                    int size = (int) dp(16);
                    int cx = (int) (isHorizontal() ? endX + gap + size / 2f : endX);
                    int cy = (int) (isHorizontal() ? endY : endY - gap - size / 2f);
                    icon.setBounds(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
                    icon.draw(canvas);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // A tap finds a bar only inside its column, and when several sets overlap the
                // first set wins. The library picks the entry nearest in x, so there a tap between
                // bars still highlights one.
                if (barRect(e, set.getAxisDependency(), true).contains(x, y)) return new Highlight(e.getX(), e.getY(), s);
            }
        }
        return null;
    }
}

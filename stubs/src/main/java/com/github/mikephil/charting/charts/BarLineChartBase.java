// Stand-in for MPAndroidChart (com.github.mikephil.charting): the base of bar and line charts. It
// fits the data into the view (x range from the entries or the x axis, value range from zero to
// the largest value plus a tenth), draws the grid, axis lines, axis labels and the x axis' limit
// lines, and maps values to pixels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private final DecimalFormat axisFormat = new DecimalFormat("###,###,##0.##");

    /** The plot area, inside the axis labels. */
    protected final RectF content = new RectF();
    protected float xMin;
    protected float xMax;
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Kept for the caller; this chart always shows all of its data, so it never pans. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Kept for the caller; this chart always shows all of its data, so it never zooms. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Kept for the caller; this chart never zooms. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Fills the plot area with light grey. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Extra room on each side of the entries' x range. */
    protected float xSpace() {
        return 0f;
    }

    /** True when x runs down the chart and values across it. */
    protected boolean isHorizontal() {
        return false;
    }

    /** Draws the data sets, their values and the highlight inside content. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        xMin = Float.isNaN(xAxis.getAxisMinimum()) ? mData.getXMin() - xSpace() : xAxis.getAxisMinimum();
        xMax = Float.isNaN(xAxis.getAxisMaximum()) ? mData.getXMax() + xSpace() : xAxis.getAxisMaximum();
        // When every entry has the same x, the range is widened by half a unit each way, whereas
        // the library's axis widens it by a whole unit each way.
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        valueRange(axisLeft, YAxis.AxisDependency.LEFT, leftRange);
        valueRange(axisRight, YAxis.AxisDependency.RIGHT, rightRange);
        layoutContent(area);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawAxes(canvas);
        // Limit lines are drawn before the data, so the data covers them, whereas the library by
        // default draws limit lines on top of the data.
        drawLimitLines(canvas);
        drawData(canvas);
    }

    /** The value range of one axis; an axis no data set scales against takes the other's data. */
    private void valueRange(YAxis axis, YAxis.AxisDependency dependency, float[] range) {
        float min = mData.getYMin(dependency);
        float max = mData.getYMax(dependency);
        if (min > max) {
            YAxis.AxisDependency other = dependency == YAxis.AxisDependency.LEFT ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT;
            min = mData.getYMin(other);
            max = mData.getYMax(other);
        }
        // Every range here reaches zero and gets a tenth of extra room only at the top. The
        // library's axis fits the data alone, with a tenth of room at both ends, unless a minimum
        // is set.
        min = Math.min(min, 0f);
        max = Math.max(max, 0f);
        float span = max - min;
        max += (span == 0f ? 1f : span) * 0.1f;
        if (!Float.isNaN(axis.getAxisMinimum())) min = axis.getAxisMinimum();
        if (!Float.isNaN(axis.getAxisMaximum())) max = axis.getAxisMaximum();
        if (max <= min) max = min + 1f;
        range[0] = min;
        range[1] = max;
    }

    private boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void layoutContent(RectF area) {
        prepareAxisPaint();
        float textHeight = textPaint.getFontSpacing() + dp(4);
        float leftWidth = labelsShown(axisLeft) ? textPaint.measureText(axisFormat.format(leftRange[1])) + dp(6) : 0f;
        float rightWidth = labelsShown(axisRight) ? textPaint.measureText(axisFormat.format(rightRange[1])) + dp(6) : 0f;
        float xLabels = labelsShown(xAxis) ? (isHorizontal() ? textPaint.measureText(axisFormat.format(xMax)) + dp(6) : textHeight) : 0f;
        content.set(area.left + dp(4), area.top + dp(8), area.right - dp(4), area.bottom - dp(4));
        if (isHorizontal()) {
            content.left += xLabels;
            content.bottom -= leftWidth > 0 ? textHeight : 0f;
            content.top += rightWidth > 0 ? textHeight : 0f;
        } else {
            content.left += leftWidth;
            content.right -= rightWidth;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) content.bottom -= xLabels;
            else content.top += xLabels;
        }
        if (content.width() <= 0 || content.height() <= 0) content.set(area);
    }

    private void prepareAxisPaint() {
        textPaint.setTypeface(null);
        textPaint.setTextSize(sp(10f));
        textPaint.setColor(Color.DKGRAY);
    }

    protected float axisMin(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? leftRange[0] : rightRange[0];
    }

    /** The pixel position of value (x, y) on the given value axis. */
    protected float[] toPixels(float x, float y, YAxis.AxisDependency dependency) {
        float[] range = dependency == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
        float fx = (x - xMin) / (xMax - xMin);
        float fy = (y - range[0]) / (range[1] - range[0]);
        if (isHorizontal()) return new float[]{content.left + fy * content.width(), content.top + fx * content.height()};
        return new float[]{content.left + fx * content.width(), content.bottom - fy * content.height()};
    }

    /** A label step near a fifth of the span, rounded to 1, 2 or 5 times a power of ten. */
    private static float step(float span, float granularity) {
        double raw = span > 0 ? span / 5.0 : 1.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double nice = n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10;
        return (float) Math.max(nice * magnitude, granularity);
    }

    private void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setPathEffect(null);
        prepareAxisPaint();
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        if (xAxis.isEnabled()) {
            float s = step(xMax - xMin, xAxis.getGranularity());
            for (float v = (float) Math.ceil(xMin / s) * s + 0f; v <= xMax; v += s) {
                float[] p = toPixels(v, axisMin(YAxis.AxisDependency.LEFT), YAxis.AxisDependency.LEFT);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    if (isHorizontal()) canvas.drawLine(content.left, p[1], content.right, p[1], paint);
                    else canvas.drawLine(p[0], content.top, p[0], content.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    if (isHorizontal()) {
                        textPaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(axisFormat.format(v), content.left - dp(3), p[1] - (fm.ascent + fm.descent) / 2f, textPaint);
                    } else {
                        textPaint.setTextAlign(Paint.Align.CENTER);
                        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
                        canvas.drawText(axisFormat.format(v), p[0], bottom ? content.bottom + dp(2) - fm.ascent : content.top - dp(2) - fm.descent, textPaint);
                    }
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                if (isHorizontal()) canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
                else if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
                else canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            }
        }
        drawValueAxis(canvas, axisLeft, YAxis.AxisDependency.LEFT, fm);
        drawValueAxis(canvas, axisRight, YAxis.AxisDependency.RIGHT, fm);
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, YAxis.AxisDependency dependency, Paint.FontMetrics fm) {
        if (!axis.isEnabled()) return;
        float[] range = dependency == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
        boolean left = dependency == YAxis.AxisDependency.LEFT;
        float s = step(range[1] - range[0], axis.getGranularity());
        for (float v = (float) Math.ceil(range[0] / s) * s + 0f; v <= range[1]; v += s) {
            boolean top = v + s > range[1];
            float[] p = toPixels(xMin, v, dependency);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                if (isHorizontal()) canvas.drawLine(p[0], content.top, p[0], content.bottom, paint);
                else canvas.drawLine(content.left, p[1], content.right, p[1], paint);
            }
            if (axis.isDrawLabelsEnabled() && (!top || axis.isDrawTopYLabelEntryEnabled())) {
                if (isHorizontal()) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(axisFormat.format(v), p[0], left ? content.bottom + dp(2) - fm.ascent : content.top - dp(2) - fm.descent, textPaint);
                } else {
                    textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(axisFormat.format(v), left ? content.left - dp(3) : content.right + dp(3), p[1] - (fm.ascent + fm.descent) / 2f, textPaint);
                }
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            if (isHorizontal()) {
                float y = left ? content.bottom : content.top;
                canvas.drawLine(content.left, y, content.right, y, paint);
            } else {
                float x = left ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
    }

    /** The x axis' limit lines across the plot, each with its label on the side it asks for. */
    private void drawLimitLines(Canvas canvas) {
        for (LimitLine line : xAxis.getLimitLines()) {
            float[] p = toPixels(line.getLimit(), axisMin(YAxis.AxisDependency.LEFT), YAxis.AxisDependency.LEFT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            paint.setPathEffect(line.getDashPathEffect());
            if (isHorizontal()) canvas.drawLine(content.left, p[1], content.right, p[1], paint);
            else canvas.drawLine(p[0], content.top, p[0], content.bottom, paint);
            paint.setPathEffect(null);
            if (line.getLabel() == null || line.getLabel().isEmpty()) continue;

            textPaint.setTypeface(line.getTypeface());
            textPaint.setTextSize(sp(line.getTextSize()));
            textPaint.setColor(Color.DKGRAY);
            LimitLine.LimitLabelPosition pos = line.getLabelPosition();
            boolean leftSide = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean topSide = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_TOP;
            float gap = dp(3);
            if (isHorizontal()) {
                textPaint.setTextAlign(topSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = topSide ? content.right - gap : content.left + gap;
                canvas.drawText(line.getLabel(), x, leftSide ? p[1] - gap : p[1] + gap - textPaint.ascent(), textPaint);
            } else {
                textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = leftSide ? p[0] - gap : p[0] + gap;
                canvas.drawText(line.getLabel(), x, topSide ? content.top + gap - textPaint.ascent() : content.bottom - gap, textPaint);
            }
        }
    }
}

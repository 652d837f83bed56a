// Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie (or donut) chart. Each entry is
// a slice sized by its share of the total, from the rotation angle clockwise, in the set's colour
// for its index, with the gap between slices; a translucent ring and a hole in the middle, the
// centre text, values (or percentages) and entry labels on the slices. A tap on a slice moves it
// out and reports its PieEntry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Draws the one data set as slices clockwise from rotationAngle, then the hole, the centre text
 * and the slice texts, and finds a tapped slice by measuring its angle from that same start.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private String centerText = "";
    private boolean drawEntryLabels = true;
    private float rotationAngle = 270f;

    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Writes each slice's share in percent instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** 0..255. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    private float total(IPieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getY());
        return total;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        IPieDataSet set = mData.getDataSet();
        float shift = dp(set.getSelectionShift());
        centerX = area.centerX();
        centerY = area.centerY();
        radius = Math.max(0f, Math.min(area.width(), area.height()) / 2f - shift);
        float total = total(set);
        if (total == 0f) return;

        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / Math.max(radius, 1f));
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f * phaseY;
            float drawn = set.getEntryCount() > 1 && sweep > gap ? sweep - gap : sweep;
            float offset = 0f;
            if (isHighlighted(0, i)) offset = shift;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cx = centerX + (float) (Math.cos(mid) * offset);
            float cy = centerY + (float) (Math.sin(mid) * offset);
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius),
                    angle + (sweep - drawn) / 2f, drawn, true, paint);
            angle += sweep;
        }

        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
        }
        if (drawHole && drawCenterText && centerText != null && !centerText.isEmpty()) {
            textPaint.setTypeface(null);
            textPaint.setTextSize(sp(12f));
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText, centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }

        boolean values = valuesVisible(set);
        if (!values && !drawEntryLabels) return;
        prepareValuePaint(set);
        float lineHeight = textPaint.getFontSpacing();
        float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
        angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = centerX + (float) (Math.cos(mid) * labelRadius);
            float y = centerY + (float) (Math.sin(mid) * labelRadius);
            angle += sweep;
            if (sweep == 0f) continue;
            boolean label = drawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty();
            if (values) {
                float value = usePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
                // Appends " %" itself after the formatter runs, whereas the library adds nothing
                // and leaves the sign to a percent formatter, so such a formatter here would show
                // the sign twice.
                String text = formatValue(value, e, 0) + (usePercentValues ? " %" : "");
                canvas.drawText(text, x, label ? y : y + lineHeight / 3f, textPaint);
            }
            // Entry labels use the value paint, whereas the library draws them with their own
            // entry-label colour and size, white by default.
            if (label) canvas.drawText(e.getLabel(), x, values ? y + lineHeight : y + lineHeight / 3f, textPaint);
        }
    }

    private boolean isHighlighted(int dataSetIndex, int index) {
        return highlighted != null && highlighted.getDataSetIndex() == dataSetIndex && (int) highlighted.getX() == index;
    }

    /** The slice under the point; a pie highlight's x is the slice's index. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // A drag reaches here through the base chart and selects slices as it moves, whereas the
        // library turns the pie on a drag while rotation is enabled.
        IPieDataSet set = mData.getDataSet();
        float total = total(set);
        double distance = Math.hypot(x - centerX, y - centerY);
        if (total == 0f || distance > radius || (drawHole && distance < radius * holeRadius / 100f)) return null;
        double touchAngle = Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        double fromStart = ((touchAngle - rotationAngle) % 360 + 360) % 360;
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            angle += Math.abs(e.getY()) / total * 360f;
            if (fromStart < angle) return new Highlight(i, e.getY(), 0);
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        int index = (int) h.getX();
        IPieDataSet set = mData.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }
}

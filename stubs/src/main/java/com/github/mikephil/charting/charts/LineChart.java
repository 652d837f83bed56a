// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart. Each set's entries are
// joined in order by straight lines or by smooth curves, with a circle (and its hole) at each
// point and the value above it; the highlighted point gets a cross of lines in the set's
// highlight colour. A tap picks the point nearest across.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Joins each set's points into a path, cut short by phaseX and scaled by phaseY; any mode but
 * CUBIC_BEZIER is drawn as straight lines, whereas the library also draws stepped and
 * horizontal-bezier modes.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            ILineDataSet set = mData.getDataSets().get(s);
            int count = Math.min(set.getEntryCount(), (int) Math.ceil(set.getEntryCount() * phaseX));
            if (count == 0) continue;
            float[][] points = new float[count][];
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                points[i] = toPixels(e.getX(), e.getY() * phaseY, set.getAxisDependency());
                if (i == 0) {
                    path.moveTo(points[i][0], points[i][1]);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (points[i - 1][0] + points[i][0]) / 2f;
                    path.cubicTo(midX, points[i - 1][1], midX, points[i][1], points[i][0], points[i][1]);
                } else {
                    path.lineTo(points[i][0], points[i][1]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);

            float radius = dp(set.getCircleRadius());
            paint.setStyle(Paint.Style.FILL);
            // Circles and their white half-radius holes are drawn at every point, whereas the
            // library skips them when circles are disabled and uses the set's own hole colour and
            // hole radius.
            for (float[] p : points) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(p[0], p[1], radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(p[0], p[1], radius / 2f, paint);
                }
            }

            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (isHighlighted(s, e)) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(1));
                    paint.setColor(set.getHighLightColor());
                    canvas.drawLine(points[i][0], content.top, points[i][0], content.bottom, paint);
                    canvas.drawLine(content.left, points[i][1], content.right, points[i][1], paint);
                }
            }

            if (valuesVisible(set)) {
                prepareValuePaint(set);
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawText(formatValue(e.getY(), e, s), points[i][0], points[i][1] - radius - dp(4), textPaint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (x < content.left - dp(16) || x > content.right + dp(16)) return null;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            ILineDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = toPixels(e.getX(), e.getY(), set.getAxisDependency());
                float dx = Math.abs(p[0] - x);
                float dy = Math.abs(p[1] - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}

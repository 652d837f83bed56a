package sge.aladdin.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import sge.aladdin.cmms.R;

/**
 * The marker of a timeline row: a dot, a line above it to the row before and a line below it to
 * the row after. {@link #getTimeLineViewType(int, int)} gives a row's type from its position, and
 * {@link #initLine(int)} hides the line above on the first row, the line below on the last, and
 * both on a lone row.
 */
public class TimelineView extends View {

    private static final int TYPE_MIDDLE = 0;
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_LAST = 2;
    private static final int TYPE_ONLY = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean lineAbove = true;
    private boolean lineBelow = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The type of the row at position among totalSize rows; never negative.
     */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return TYPE_ONLY;
        if (position == 0) return TYPE_FIRST;
        if (position == totalSize - 1) return TYPE_LAST;
        return TYPE_MIDDLE;
    }

    /**
     * Shows the lines that a row of the given type has.
     */
    public void initLine(int viewType) {
        lineAbove = viewType != TYPE_FIRST && viewType != TYPE_ONLY;
        lineBelow = viewType != TYPE_LAST && viewType != TYPE_ONLY;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(8 * density, Math.min(getWidth(), getHeight()) / 2f);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        if (lineAbove) canvas.drawLine(cx, 0, cx, cy - radius, paint);
        if (lineBelow) canvas.drawLine(cx, cy + radius, cx, getHeight(), paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        canvas.drawCircle(cx, cy, radius, paint);
    }
}

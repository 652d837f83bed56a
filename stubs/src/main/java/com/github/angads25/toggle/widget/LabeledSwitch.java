// Stand-in for the angads25 toggle library (com.github.angads25.toggle): a switch drawn as a
// rounded track with a round thumb (right when on) and the state's label on the free side. A tap
// flips it and tells the OnToggledListener.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends ToggleableView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int colorOn = Color.rgb(33, 150, 243);
    private int colorOff = Color.WHITE;
    private int colorBorder = Color.rgb(33, 150, 243);
    private String labelOn;
    private String labelOff;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabeledSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLabelOn("ON");
        setLabelOff("OFF");
        setClickable(true);
        setOnClickListener(v -> {
            // The thumb and colours change at the next draw with no motion, whereas the library's
            // switch animates the thumb across to its new side.
            setOn(!on);
            if (onToggledListener != null) onToggledListener.onSwitched(this, on);
        });
    }

    public void setLabelOn(String labelOn) {
        this.labelOn = labelOn;
        invalidate();
    }

    public void setLabelOff(String labelOff) {
        this.labelOff = labelOff;
        invalidate();
    }

    /** Fill of the track when on. */
    public void setColorOn(int colorOn) {
        this.colorOn = colorOn;
        invalidate();
    }

    /** Outline of the track, and fill of the thumb when off. */
    public void setColorBorder(int colorBorder) {
        this.colorBorder = colorBorder;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) dp(72), widthMeasureSpec), resolveSize((int) dp(32), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = dp(2);
        float height = Math.min(getHeight(), dp(32));
        float width = Math.min(getWidth(), dp(72));
        float top = (getHeight() - height) / 2f;
        RectF track = new RectF(stroke / 2, top + stroke / 2, width - stroke / 2, top + height - stroke / 2);
        float radius = track.height() / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? colorOn : colorOff);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(colorBorder);
        canvas.drawRoundRect(track, radius, radius, paint);

        float thumbRadius = radius - dp(4);
        float thumbX = on ? track.right - radius : track.left + radius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? colorOff : colorBorder);
        canvas.drawCircle(thumbX, track.centerY(), thumbRadius, paint);

        String label = on ? labelOn : labelOff;
        if (label != null) {
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(on ? colorOff : colorBorder);
            float labelX = on ? (track.left + track.right - 2 * radius) / 2f : (track.left + 2 * radius + track.right) / 2f;
            canvas.drawText(label, labelX, track.centerY() - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }
}

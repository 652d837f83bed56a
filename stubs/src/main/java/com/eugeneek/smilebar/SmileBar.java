// Stand-in for SmileBar (com.eugeneek.smilebar): a row of five round faces, those up to the rating
// filled. Dragging along the row reports each pending rating (0 at the far left to 5); lifting the
// finger sets it and reports it as final, a cancelled touch restores the old rating.
package com.eugeneek.smilebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileBar extends View {

    public interface OnRatingSliderChangeListener {
        void onPendingRating(int rating);

        void onFinalRating(int rating);

        void onCancelRating();
    }

    private static final int COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rating = 1;
    private int pending = -1;
    private OnRatingSliderChangeListener listener;

    public SmileBar(Context context) {
        this(context, null);
    }

    public SmileBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Kept within 1..5. */
    public void setRating(int rating) {
        this.rating = Math.max(1, Math.min(COUNT, rating));
        invalidate();
    }

    public void setOnRatingSliderChangeListener(OnRatingSliderChangeListener listener) {
        this.listener = listener;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) dp(COUNT * 48), widthMeasureSpec), resolveSize((int) dp(48), heightMeasureSpec));
    }

    private int ratingAt(float x) {
        float cell = (float) getWidth() / COUNT;
        return Math.max(0, Math.min(COUNT, (int) Math.ceil((x - cell / 4f) / cell)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                int value = ratingAt(event.getX());
                if (value != pending) {
                    pending = value;
                    invalidate();
                    if (listener != null) listener.onPendingRating(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pending >= 0) rating = pending;
                pending = -1;
                invalidate();
                if (listener != null) listener.onFinalRating(rating);
                return true;
            case MotionEvent.ACTION_CANCEL:
                pending = -1;
                invalidate();
                if (listener != null) listener.onCancelRating();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int shown = pending >= 0 ? pending : rating;
        float cell = (float) getWidth() / COUNT;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        float cy = getHeight() / 2f;
        // Every face here is the same circle with two eyes, filled amber up to the shown rating,
        // whereas the library draws a smiley image for each rating.
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * i + cell / 2f;
            paint.setStyle(i < shown ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2));
            paint.setColor(i < shown ? Color.rgb(255, 193, 7) : Color.GRAY);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(cx - radius / 3f, cy - radius / 4f, radius / 9f, paint);
            canvas.drawCircle(cx + radius / 3f, cy - radius / 4f, radius / 9f, paint);
        }
    }
}

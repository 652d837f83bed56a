package com.solnoto.anothercalendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout that reports horizontal swipes: a finger moving right is a right swipe, moving
 * left a left swipe. Once a move is mostly sideways and beyond the touch slop it is taken from
 * the children, so a swipe that starts on a day does not also tap it.
 */
public class AnotherFrameLayout extends FrameLayout {

    /**
     * Told of a finished swipe.
     */
    public interface OnSwipeListener {
        void rightSwipe();

        void leftSwipe();
    }

    private final int touchSlop;
    private OnSwipeListener onSwipeListener;
    private float downX;
    private float downY;
    private boolean swiping;

    public AnotherFrameLayout(Context context) {
        this(context, null);
    }

    public AnotherFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    private boolean isSwipe(MotionEvent event) {
        float dx = event.getX() - downX;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                swiping = isSwipe(event);
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (isSwipe(event) && onSwipeListener != null) {
                    if (event.getX() > downX) onSwipeListener.rightSwipe();
                    else onSwipeListener.leftSwipe();
                }
                swiping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                return true;
        }
        return true;
    }
}

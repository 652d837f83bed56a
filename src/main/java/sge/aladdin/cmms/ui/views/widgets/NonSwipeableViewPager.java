/*
 * Both touch hooks return false while allowSwiping is false and only then defer to ViewPager, so
 * toggling that one flag is what switches dragging on or off.
 */
package sge.aladdin.cmms.ui.views.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores swipes unless setAllowSwiping(true) is called; setCurrentItem still
 * changes the page.
 */
public class NonSwipeableViewPager extends ViewPager {

    private boolean allowSwiping = false;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowSwiping(boolean allowSwiping) {
        this.allowSwiping = allowSwiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so ViewPager never sees the event and never starts a drag;
        // touches stay with the page's children.
        return allowSwiping && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false also leaves touches that land on the pager itself unconsumed.
        return allowSwiping && super.onTouchEvent(event);
    }
}

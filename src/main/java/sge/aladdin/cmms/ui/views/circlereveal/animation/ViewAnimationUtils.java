package sge.aladdin.cmms.ui.views.circlereveal.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Circular reveal of a view. Returns null when the view is not attached to a window, where no
 * reveal can run; callers then show or hide the view at once.
 */
public class ViewAnimationUtils {

    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        if (view == null || !view.isAttachedToWindow()) {
            return null;
        }
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}

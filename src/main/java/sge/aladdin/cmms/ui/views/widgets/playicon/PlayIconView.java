/*
 * Owns one PlayIconDrawable, installs it as the image and passes state changes to it.
 */
package sge.aladdin.cmms.ui.views.widgets.playicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView showing a PlayIconDrawable; animateToState switches it between play and pause.
 */
public class PlayIconView extends AppCompatImageView {

    private final PlayIconDrawable drawable = new PlayIconDrawable();

    public PlayIconView(Context context) {
        this(context, null);
    }

    public PlayIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(drawable);
    }

    public void animateToState(PlayIconDrawable.IconState state) {
        drawable.setIconState(state);
        // The shape switches at once; no in-between frames are drawn.
        invalidate();
    }
}

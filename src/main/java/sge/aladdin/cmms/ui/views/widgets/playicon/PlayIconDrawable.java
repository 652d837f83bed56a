/*
 * Draws its shape from the current state and bounds on every draw call, using fractions of the
 * width and height so it scales to any size. Changing the state, the alpha or the colour filter
 * alters the paint or the state, then calls invalidateSelf to ask the host to redraw.
 */
package sge.aladdin.cmms.ui.views.widgets.playicon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A play triangle or two pause bars, filling the bounds.
 */
public class PlayIconDrawable extends Drawable {

    public enum IconState { PLAY, PAUSE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * A new drawable shows the play triangle until setIconState is called.
     */
    private IconState iconState = IconState.PLAY;

    public PlayIconDrawable() {
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setIconState(IconState iconState) {
        this.iconState = iconState;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height();
        // The path is reused across draws; without the reset, earlier shapes would pile up in it.
        path.reset();
        if (iconState == IconState.PLAY) {
            // For bounds of 100x100 at the origin, the triangle runs through (25,20), (80,50) and
            // (25,80).
            path.moveTo(b.left + w * 0.25f, b.top + h * 0.2f);
            path.lineTo(b.left + w * 0.8f, b.top + h * 0.5f);
            path.lineTo(b.left + w * 0.25f, b.top + h * 0.8f);
            path.close();
        } else {
            // Each bar is 17% of the width wide and 60% of the height tall; the two bars are 16%
            // apart.
            path.addRect(b.left + w * 0.25f, b.top + h * 0.2f, b.left + w * 0.42f, b.top + h * 0.8f, Path.Direction.CW);
            path.addRect(b.left + w * 0.58f, b.top + h * 0.2f, b.left + w * 0.75f, b.top + h * 0.8f, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the shape leaves parts of the bounds transparent.
        return PixelFormat.TRANSLUCENT;
    }
}

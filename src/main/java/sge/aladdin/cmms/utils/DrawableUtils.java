/*
 * Thin wrapper that resolves a drawable resource id through ContextCompat.getDrawable against the
 * given context.
 */
package sge.aladdin.cmms.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableUtils {

    public static Drawable getDrawable(Context context, int drawable) {
        return ContextCompat.getDrawable(context, drawable);
    }
}

/*
 * Resolves color resources and classifies colors by brightness.
 */
package sge.aladdin.cmms.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

public class ColorUtils {

    public static int getColor(Context context, int color) {
        try {
            return ContextCompat.getColor(context, color);
        } catch (Exception e) {
            // -1 is opaque white as ARGB, so a failed lookup shows as white.
            return -1;
        }
    }

    public static boolean isBrightColor(int color) {
        // Compares against the resource id, not a color value, so only that exact integer
        // short-circuits to true.
        if (android.R.color.transparent == color) {
            return true;
        }
        boolean rtnValue = false;

        int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};

        // Perceived brightness weights green most. Pure white gives sqrt(65025) = 255, which
        // counts as bright; pure red gives sqrt(65025 × .241) ≈ 125, which does not.
        int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * .241 + rgb[1]
                * rgb[1] * .691 + rgb[2] * rgb[2] * .068);

        // color is light
        if (brightness >= 200) {
            rtnValue = true;
        }

        return rtnValue;
    }

    /**
     * Returns the fixed dark grey #212121 whatever color is passed in.
     */
    public static int getDarkerColor(int color) {
        int ai = Color.alpha(color);
        int ri = Color.red(color);
        int gi = Color.green(color);
        int bi = Color.blue(color);
        return Color.parseColor("#212121");
    }
}

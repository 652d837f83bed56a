// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small palette and colour helpers.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Five strong, well-separated colours. */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(204, 40, 80), Color.rgb(250, 110, 10), Color.rgb(240, 200, 20),
            Color.rgb(100, 160, 40), Color.rgb(60, 120, 200)
    };

    /** Android's holo light blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }

    /** The colour with its alpha replaced, alpha 0..255. */
    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }
}

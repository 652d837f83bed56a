// Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar's x position and height, with
// an optional icon drawn above the bar and a payload object.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    private final Drawable icon;

    public BarEntry(float x, float y, Object data) {
        this(x, y, null, data);
    }

    public BarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, data);
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }
}

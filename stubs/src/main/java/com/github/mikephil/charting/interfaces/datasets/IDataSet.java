// Stand-in for MPAndroidChart (com.github.mikephil.charting): what a chart reads of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    /** The colour of entry index; the colours repeat when there are fewer than entries. */
    int getColor(int index);

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setHighlightEnabled(boolean enabled);

    boolean isHighlightEnabled();

    void setValueTypeface(Typeface typeface);

    Typeface getValueTypeface();

    boolean isDrawIconsEnabled();

    YAxis.AxisDependency getAxisDependency();
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting): a data set of pie slices.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {

    /** Gap between slices, in dp. */
    float getSliceSpace();

    /** How far a highlighted slice moves out, in dp. */
    float getSelectionShift();
}

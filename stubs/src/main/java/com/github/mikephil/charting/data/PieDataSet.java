// Stand-in for MPAndroidChart (com.github.mikephil.charting): the slices of a pie, with the gap
// between slices and the outward shift of a highlighted slice.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    private float sliceSpace;
    private float selectionShift = 18f;
    private MPPointF iconsOffset = new MPPointF(0, 0);

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    @Override
    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    @Override
    public float getSelectionShift() {
        return selectionShift;
    }

    /** Offset of entry icons from their slice; pie entries here carry no icons. */
    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting): the description in a chart's corner.
// No caller gives it a text, so there is nothing to draw; only the switch is kept.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

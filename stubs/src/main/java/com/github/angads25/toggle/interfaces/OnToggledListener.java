// Stand-in for the angads25 toggle library (com.github.angads25.toggle): told when a switch is
// flipped by a tap.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.model.ToggleableView;

public interface OnToggledListener {

    void onSwitched(ToggleableView toggleableView, boolean isOn);
}

package sge.aladdin.cmms.ui.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose tabs can be locked, so that only code changes the page.
 */
public class NonClickableTabLayout extends TabLayout {

    public NonClickableTabLayout(Context context) {
        super(context);
    }

    public NonClickableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonClickableTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes every tab present now ignore taps.
     */
    public void disableTabLayoutClickable() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                tab.view.setClickable(false);
                tab.view.setEnabled(false);
            }
        }
    }
}

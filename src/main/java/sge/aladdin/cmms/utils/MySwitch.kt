/*
 * Subclasses the LabeledSwitch toggle so that its label setters ignore their argument and always
 * pass fixed Yes and No text to the base class.
 */
package sge.aladdin.cmms.utils

import android.content.Context
import android.util.AttributeSet
import com.github.angads25.toggle.widget.LabeledSwitch

class MySwitch(
    context: Context?, attrs: AttributeSet?, defStyleAttr: Int
) : LabeledSwitch(context, attrs, defStyleAttr) {
    override fun setLabelOn(labelOn: String?) {
        super.setLabelOn("Yes")

    }

    override fun setLabelOff(labelOff: String?) {
        super.setLabelOff("No")

    }
}

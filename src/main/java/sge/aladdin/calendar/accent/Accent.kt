/*
 * Base for calendar markers that report their size and margins and draw themselves at a point;
 * equality and hashing use only key, so accents sharing a key are equal.
 */
package sge.aladdin.calendar.accent

import android.graphics.Canvas
import android.graphics.Paint

abstract class Accent(
    val key: Any = Any()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is Accent)
            return false
        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    abstract fun getHeight(): Int
    abstract fun getWidth(): Int
    abstract fun getMarginTopBottom(): Int
    abstract fun getMarginLeftRight(): Int

    abstract fun draw(canvas: Canvas, x: Float, y: Float, paint: Paint)
}

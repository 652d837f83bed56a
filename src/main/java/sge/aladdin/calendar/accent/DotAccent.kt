/*
 * Draws a circle of the given radius centred on x,y, sized as its diameter with margins of a tenth
 * of the radius.
 */
package sge.aladdin.calendar.accent

import android.graphics.Canvas
import android.graphics.Paint

class DotAccent(
        var radius: Float,
        var color: Int? = null,
        key: Any = Any()
) : Accent(key) {

    override fun getHeight(): Int {
        return (radius * 2).toInt()
    }

    override fun getWidth(): Int {
        return (radius * 2).toInt()
    }

    override fun getMarginTopBottom(): Int {
        // Truncated to Int, so radius 5.5 gives a margin of 0 while width and height are 11.
        return (radius * 0.1).toInt()
    }

    override fun getMarginLeftRight(): Int {
        return (radius * 0.1).toInt()
    }

    override fun draw(canvas: Canvas, x: Float, y: Float, paint: Paint) {
        val prevColor = paint.color
        paint.color = color ?: paint.color
        canvas.drawCircle(x, y, radius, paint)
        paint.color = prevColor
    }
}

/*
 * Builds the header and the day cells once, in init, from the month and the default locale; after
 * that cells are only recoloured, never rebuilt. LightCalendarView owns the colours: applyColors
 * pulls them from it, and the calendar calls applyColors on every MonthView it holds whenever a
 * colour changes. setDateBackground gives days their discs, a tap runs select, and each DayView
 * paints from its backgroundColor and its drawable state. onMeasure and onLayout split the space
 * into a header row and six rows of seven equal cells, putting day i in cell offset + i.
 */
package sge.aladdin.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date

/**
 * One month of a [LightCalendarView]: a row of weekday names over six rows of seven day cells,
 * starting on the locale's first day of the week (mirrored in right-to-left layouts). A tapped day
 * becomes the selected one and is reported through the calendar's onDateSelected.
 *
 * [month] is the first day of the month at midnight.
 */
@SuppressLint("ViewConstructor")
class MonthView(context: Context, val month: Date, private val calendarView: LightCalendarView) : ViewGroup(context) {

    /**
     * Read once from the default locale, for example Calendar.SUNDAY (1) or Calendar.MONDAY (2).
     * Both the header order and offset depend on it.
     */
    private val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek
    private val weekDayViews = mutableListOf<TextView>()
    /**
     * Indexed by day of month minus one. setDateBackground and onLayout rely on that order.
     */
    private val dayViews = mutableListOf<DayView>()
    /** Column of the month's first day. */
    private val offset: Int

    init {
        val cal = Calendar.getInstance().apply { time = month }
        // Example: a month starting on Wednesday (4) with a Monday start (2) gives (4 - 2 + 7) % 7
        // = 2, the third column. The + 7 keeps a month starting on Sunday at (1 - 2 + 7) % 7 = 6
        // instead of a negative number.
        offset = (cal.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7
        val names = DateFormatSymbols.getInstance().shortWeekdays
        for (column in 0 until 7) {
            // Turns a column into a Calendar day number in 1..7. With a Monday start, column 6
            // gives (2 - 1 + 6) % 7 + 1 = 1, Sunday.
            val weekDay = WeekDay.of((firstDayOfWeek - 1 + column) % 7 + 1)
            weekDayViews.add(TextView(context).apply {
                text = names[weekDay.calendarDay]
                gravity = Gravity.CENTER
                tag = weekDay
                // TextView has no addView, so this call is the MonthView's and adds the name as a
                // child.
                addView(this)
            })
        }
        val today = Calendar.getInstance()
        val days = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (day in 1..days) {
            cal.set(Calendar.DAY_OF_MONTH, day)
            // Compares year and day of year, so any time on today's date matches, not only
            // midnight.
            val isToday = cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
            dayViews.add(DayView(context, cal.time, WeekDay.of(cal.get(Calendar.DAY_OF_WEEK)), isToday).also { addView(it) })
        }
        applyColors()
    }

    /**
     * Paints days with the given colours; keys are any time on the day. Days not in the map, and
     * keys outside this month, are left without a colour.
     */
    fun setDateBackground(colors: Map<Date, Int>) {
        // Each call replaces the colours of the previous one rather than adding to them.
        dayViews.forEach { it.backgroundColor = null }
        val cal = Calendar.getInstance().apply { time = month }
        val year = cal.get(Calendar.YEAR)
        val monthOfYear = cal.get(Calendar.MONTH)
        for ((date, color) in colors) {
            cal.time = date
            if (cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) == monthOfYear) {
                // Example: in a March view, a key of 15 March at 14:30 lands on dayViews[14]. If
                // two keys fall on one day, the colour of whichever the map gives last stays.
                dayViews[cal.get(Calendar.DAY_OF_MONTH) - 1].backgroundColor = color
            }
        }
        invalidateChildViews()
    }

    /** Re-reads the calendar's text, weekday and selection colours. */
    internal fun applyColors() {
        weekDayViews.forEach { it.setTextColor(calendarView.weekDayColor(it.tag as WeekDay)) }
        dayViews.forEach { it.setTextColor(calendarView.dayColor(it.weekDay)) }
        invalidateChildViews()
    }

    private fun select(dayView: DayView) {
        // Keeps one selected day per month view by clearing every other cell. The change of
        // selected state redraws each cell through drawableStateChanged.
        dayViews.forEach { it.isSelected = it === dayView }
        calendarView.onDateSelected?.invoke(dayView.date)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
            // Any height that is not exact, even an AT_MOST limit, is replaced by the preferred
            // height.
            MeasureSpec.getSize(heightMeasureSpec) else preferredHeight(context, width)
        val header = headerHeight(context, height)
        val cellWidth = width / 7
        // Uses integer division: a width of 1080 gives 154-pixel cells, and the 2 pixels left over
        // stay empty at the end of each row.
        val rowHeight = (height - header) / 6
        weekDayViews.forEach { it.measure(exactly(cellWidth), exactly(header)) }
        dayViews.forEach { it.measure(exactly(cellWidth), exactly(rowHeight)) }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val header = headerHeight(context, b - t)
        val cellWidth = width / 7
        val rowHeight = (b - t - header) / 6
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // In right-to-left layouts column 0 starts at 6 * cellWidth, the right edge.
        fun left(column: Int) = (if (rtl) 6 - column else column) * cellWidth
        weekDayViews.forEachIndexed { column, view -> view.layout(left(column), 0, left(column) + cellWidth, header) }
        dayViews.forEachIndexed { index, view ->
            val cell = offset + index
            // Example: offset 2 and index 12 (the 13th) give cell 14, which is row 2, column 0.
            // The largest possible cell, 6 + 30 = 36, is in row 5, so six rows always suffice.
            val top = header + (cell / 7) * rowHeight
            view.layout(left(cell % 7), top, left(cell % 7) + cellWidth, top + rowHeight)
        }
    }

    /** A day cell: its number over a disc of its background colour, ringed when selected. */
    private inner class DayView(context: Context, val date: Date, val weekDay: WeekDay, isToday: Boolean) : TextView(context) {

        var backgroundColor: Int? = null
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        init {
            text = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH).toString()
            gravity = Gravity.CENTER
            if (isToday) setTypeface(typeface, Typeface.BOLD)
            setOnClickListener { select(this) }
        }

        override fun drawableStateChanged() {
            super.drawableStateChanged()
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            val radius = Math.min(width, height) * 0.42f
            // Without a selectionColor, only the selected day gets light grey. With one, any state
            // it maps, such as pressed or selected, can colour the cell.
            val selection = calendarView.selectionColor?.getColorForState(drawableState, Color.TRANSPARENT)
                    ?: if (isSelected) Color.LTGRAY else Color.TRANSPARENT
            backgroundColor?.let {
                paint.style = Paint.Style.FILL
                paint.color = it
                canvas.drawCircle(width / 2f, height / 2f, radius, paint)
            }
            if (Color.alpha(selection) > 0) {
                // Draws a filled disc when the day has no background colour. Otherwise it draws a
                // 2dp ring over the background disc, so both colours show.
                paint.style = if (backgroundColor == null) Paint.Style.FILL else Paint.Style.STROKE
                paint.strokeWidth = resources.displayMetrics.density * 2
                paint.color = selection
                canvas.drawCircle(width / 2f, height / 2f, radius, paint)
            }
            super.onDraw(canvas)
        }
    }

    companion object {
        private fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

        /**
         * Example: density 3 and height 300 give min(84, 42) = 42 pixels.
         */
        private fun headerHeight(context: Context, height: Int) =
                Math.min((context.resources.displayMetrics.density * 28).toInt(), height / 7)

        /** Six rows of square cells, at most 48dp high, under a 28dp weekday row. */
        internal fun preferredHeight(context: Context, width: Int): Int {
            val density = context.resources.displayMetrics.density
            // Example: density 3 and width 1080 give rows of min(154, 144) = 144 and a height of
            // 84 + 6 * 144 = 948. A width of 0 or less falls back to 48dp rows.
            val row = if (width > 0) Math.min(width / 7, (density * 48).toInt()) else (density * 48).toInt()
            return (density * 28).toInt() + 6 * row
        }
    }
}

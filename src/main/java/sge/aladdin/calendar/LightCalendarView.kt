package sge.aladdin.calendar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.Calendar
import java.util.Date

/**
 * A month calendar that pages, one [MonthView] a month, from [monthFrom] to [monthTo].
 *
 * Each month that comes on screen is reported to [onMonthSelected] with its first day and its
 * MonthView (which the caller may then colour with setDateBackground); the month shown when the
 * listener is set is reported once the view has been laid out. A tapped day is reported to
 * [onDateSelected] as midnight of that day. Moving to the month already shown reports nothing.
 */
class LightCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private val dayFilterColors = HashMap<WeekDay, Int>()
    private val weekDayFilterColors = HashMap<WeekDay, Int>()
    private val monthViews = SparseArray<MonthView>()
    private var reportedSinceListener = false

    /** Colour of day numbers and weekday names without a filter colour of their own. */
    var textColor: Int = Color.BLACK
        set(value) {
            field = value
            refreshColors()
        }

    /** Colour behind a day by its state (selected, pressed ...); null shows a grey disc on the selected day. */
    var selectionColor: ColorStateList? = null
        set(value) {
            field = value
            refreshColors()
        }

    var onDateSelected: ((Date) -> Unit)? = null

    var onMonthSelected: ((Date, MonthView) -> Unit)? = null
        set(value) {
            field = value
            reportedSinceListener = false
            post { if (!reportedSinceListener) reportMonth(currentItem) }
        }

    var monthFrom: Date = startOfMonth(Date())
        set(value) {
            val keep = monthCurrent
            field = startOfMonth(value)
            rangeChanged(keep)
        }

    var monthTo: Date = startOfMonth(Date())
        set(value) {
            val keep = monthCurrent
            field = startOfMonth(value)
            rangeChanged(keep)
        }

    /** The month on screen (its first day); setting it moves to the month of the given date, kept within the range. */
    var monthCurrent: Date
        get() = monthAt(currentItem)
        set(value) {
            currentItem = indexOf(value)
        }

    init {
        adapter = MonthAdapter()
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                reportMonth(position)
            }
        })
    }

    /** Colour of the day numbers that fall on weekDay. */
    fun setDayFilterColor(weekDay: WeekDay, color: Int) {
        dayFilterColors[weekDay] = color
        refreshColors()
    }

    /** Colour of weekDay's name in the header row. */
    fun setWeekDayFilterColor(weekDay: WeekDay, color: Int) {
        weekDayFilterColors[weekDay] = color
        refreshColors()
    }

    internal fun dayColor(weekDay: WeekDay) = dayFilterColors[weekDay] ?: textColor

    internal fun weekDayColor(weekDay: WeekDay) = weekDayFilterColors[weekDay] ?: textColor

    private fun refreshColors() {
        for (i in 0 until monthViews.size()) monthViews.valueAt(i).applyColors()
    }

    private fun reportMonth(position: Int) {
        val listener = onMonthSelected ?: return
        if (position < 0 || position >= monthCount()) return
        reportedSinceListener = true
        listener(monthAt(position), monthViewAt(position))
    }

    private fun monthCount() = Math.max(0, monthNumber(monthTo) - monthNumber(monthFrom) + 1)

    private fun monthAt(position: Int): Date =
            Calendar.getInstance().apply {
                time = monthFrom
                add(Calendar.MONTH, position)
            }.time

    private fun indexOf(date: Date) =
            Math.max(0, Math.min(monthCount() - 1, monthNumber(date) - monthNumber(monthFrom)))

    private fun monthViewAt(position: Int): MonthView =
            monthViews[position] ?: MonthView(context, monthAt(position), this).also { monthViews.put(position, it) }

    private fun rangeChanged(keep: Date) {
        val before = currentItem
        monthViews.clear()
        adapter?.notifyDataSetChanged()
        setCurrentItem(indexOf(keep), false)
        if (currentItem == before) reportMonth(currentItem)
    }

    /** Lets the calendar take the height of a month when its own height is not fixed. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
            val height = MonthView.preferredHeight(context, width) + paddingTop + paddingBottom
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    private inner class MonthAdapter : PagerAdapter() {

        override fun getCount() = monthCount()

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = monthViewAt(position)
            if (view.parent == null) container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
            if (monthViews[position] === obj) monthViews.remove(position)
        }

        /** Pages are rebuilt when the range changes, since a position then means another month. */
        override fun getItemPosition(obj: Any) = POSITION_NONE
    }

    private companion object {
        fun monthNumber(date: Date): Int {
            val cal = Calendar.getInstance().apply { time = date }
            return cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH)
        }

        fun startOfMonth(date: Date): Date =
                Calendar.getInstance().apply {
                    time = date
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.time
    }
}

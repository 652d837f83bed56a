package sge.aladdin.calendar

import java.util.Calendar

/**
 * The days of the week, each with its java.util.Calendar number.
 */
enum class WeekDay(val calendarDay: Int) {
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY);

    companion object {
        fun of(calendarDay: Int): WeekDay = values().first { it.calendarDay == calendarDay }
    }
}

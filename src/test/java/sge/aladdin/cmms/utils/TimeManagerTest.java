/*
 * Checks TimeManager's day, week, month and till-date ranges against the clock: each range must
 * contain the current moment, start on a boundary (midnight, the calendar's first weekday, the
 * 1st), and end one millisecond before the next range starts, so adjacent ranges share no instant
 * and leave none out.
 */
package sge.aladdin.cmms.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class TimeManagerTest {

    @Test
    public void rangesAreWholeDaysWeeksAndMonthsThatMeetWithoutGaps() {
        long now = System.currentTimeMillis();
        long dayStart = TimeManager.getTodayStartDateTime();
        assertTrue(dayStart <= now && now <= TimeManager.getTodayEndDateTime());
        // An end is inclusive: yesterday ends at today's start minus 1 ms.
        assertEquals(dayStart, TimeManager.getYesterdayEndDateTime() + 1);
        assertTrue(TimeManager.getYesterdayStartDateTime() < TimeManager.getYesterdayEndDateTime());

        Calendar weekStart = Calendar.getInstance();
        weekStart.setTimeInMillis(TimeManager.getThisWeekStartDateTime());
        assertEquals(weekStart.getFirstDayOfWeek(), weekStart.get(Calendar.DAY_OF_WEEK));
        assertEquals(0, weekStart.get(Calendar.HOUR_OF_DAY));
        assertTrue(TimeManager.getThisWeekStartDateTime() <= dayStart && now <= TimeManager.getThisWeekEndDateTime());
        // Calendar.add moves by calendar days, so a daylight-saving shift within the week does not
        // break the seven-day step.
        weekStart.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals(weekStart.getTimeInMillis(), TimeManager.getThisWeekEndDateTime() + 1);

        Calendar monthStart = Calendar.getInstance();
        monthStart.setTimeInMillis(TimeManager.getThisMonthStartDateTime());
        assertEquals(1, monthStart.get(Calendar.DAY_OF_MONTH));
        assertTrue(TimeManager.getThisMonthStartDateTime() <= dayStart && now <= TimeManager.getThisMonthEndDateTime());
        assertEquals(TimeManager.getThisMonthStartDateTime(), TimeManager.getLastMonthEndDateTime() + 1);
        // One calendar month back from this month's first gives last month's start.
        monthStart.add(Calendar.MONTH, -1);
        assertEquals(monthStart.getTimeInMillis(), TimeManager.getLastMonthStartDateTime());

        // Callers show a range only when both ends are above 0.
        assertTrue(TimeManager.getTillDateStartDateTime() > 0);
        assertEquals(TimeManager.getTodayEndDateTime(), TimeManager.getTillDateEndDateTime());
    }
}

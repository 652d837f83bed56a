package sge.aladdin.cmms.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date ranges for the dashboard and filtered lists, as Unix time in milliseconds of the device's
 * time zone (the same unit as a picked custom range, Calendar.getTimeInMillis()). Each range runs
 * from the first millisecond of its first day to the last millisecond of its last day.
 */
public class TimeManager {

    public static final SimpleDateFormat slashDateTimeFormat2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);

    private static final SimpleDateFormat currentDateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);

    public static String getCurrentDateTime() {
        return currentDateTimeFormat.format(Calendar.getInstance().getTime());
    }

    /** Midnight at the start of today, moved by the given number of days. */
    private static Calendar startOfDay(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return calendar;
    }

    /** One millisecond before the given start. */
    private static long endBefore(Calendar nextStart) {
        return nextStart.getTimeInMillis() - 1;
    }

    public static long getTodayStartDateTime() {
        return startOfDay(0).getTimeInMillis();
    }

    public static long getTodayEndDateTime() {
        return endBefore(startOfDay(1));
    }

    public static long getYesterdayStartDateTime() {
        return startOfDay(-1).getTimeInMillis();
    }

    public static long getYesterdayEndDateTime() {
        return endBefore(startOfDay(0));
    }

    /** The week starts on the locale's first day of the week. */
    private static Calendar startOfWeek() {
        Calendar calendar = startOfDay(0);
        int back = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar;
    }

    public static long getThisWeekStartDateTime() {
        return startOfWeek().getTimeInMillis();
    }

    public static long getThisWeekEndDateTime() {
        Calendar next = startOfWeek();
        next.add(Calendar.DAY_OF_MONTH, 7);
        return endBefore(next);
    }

    /** The first day of the month, moved by the given number of months. */
    private static Calendar startOfMonth(int monthsFromThis) {
        Calendar calendar = startOfDay(0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthsFromThis);
        return calendar;
    }

    public static long getThisMonthStartDateTime() {
        return startOfMonth(0).getTimeInMillis();
    }

    public static long getThisMonthEndDateTime() {
        return endBefore(startOfMonth(1));
    }

    public static long getLastMonthStartDateTime() {
        return startOfMonth(-1).getTimeInMillis();
    }

    public static long getLastMonthEndDateTime() {
        return endBefore(startOfMonth(0));
    }

    /**
     * Everything up to the end of today. The start is the first millisecond after the epoch, so the
     * range counts as set where callers require both ends above 0.
     */
    public static long getTillDateStartDateTime() {
        return 1;
    }

    public static long getTillDateEndDateTime() {
        return getTodayEndDateTime();
    }
}

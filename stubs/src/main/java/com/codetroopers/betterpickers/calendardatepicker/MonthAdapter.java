// Stand-in for BetterPickers (com.codetroopers.betterpickers): only the day type of its month
// adapter, used to bound the date picker.
package com.codetroopers.betterpickers.calendardatepicker;

import java.util.Calendar;

public class MonthAdapter {

    private MonthAdapter() {
    }

    /** A day; month is 0-based. */
    public static class CalendarDay {

        private final int year;
        private final int month;
        private final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /** Midnight of the day in the default time zone. */
        public long getDateInMillis() {
            Calendar cal = Calendar.getInstance();
            cal.clear();
            cal.set(year, month, day);
            return cal.getTimeInMillis();
        }
    }
}

package com.solnoto.anothercalendar.clases;

/**
 * One cell of a month grid: its day of the month, whether it belongs to the month shown (the
 * grid also shows the ends of the months before and after), whether it is today, and whether the
 * host has marked it selected.
 */
public class Day {

    private final int day;
    private final boolean currentMonth;
    private final boolean today;
    private boolean selected;

    public Day(int day, boolean currentMonth, boolean today) {
        this.day = day;
        this.currentMonth = currentMonth;
        this.today = today;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.solnoto.anothercalendar.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.solnoto.anothercalendar.clases.Day;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Six weeks, Sunday first, around the month given in the arguments (keys
 * "com.solnoto.anothercalendar.monthfragemnt." + year, month (0-based) and the colours TCDAYS,
 * BCCDAY, BCDAYS, BCDAYSNV, TCDAYSNV, TCSDAY, BCSDAY). A day's position is its index in the grid,
 * 0 to 41. Taps and long taps are passed on with the day and its position; selection is left to
 * the host through addItemSelected and removeItemSelected.
 */
public class MonthFragment extends Fragment {

    private static final String KEY = "com.solnoto.anothercalendar.monthfragemnt.";
    private static final int CELLS = 42;

    /**
     * Told of taps and long taps on a day.
     */
    public interface OnDayClickListener {
        void dayOnClick(Day day, int posDay);

        void dayOnLongClick(Day day, int posDay);
    }

    private OnDayClickListener onDayClickListener;
    private List<Day> days;
    private final List<TextView> cells = new ArrayList<>();

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    /**
     * The 42 days of the grid, built from the arguments on first use.
     */
    public List<Day> getDays() {
        if (days == null) days = buildDays();
        return days;
    }

    public void addItemSelected(int posDay) {
        getDays().get(posDay).setSelected(true);
        paint(posDay);
    }

    public void removeItemSelected(int posDay) {
        getDays().get(posDay).setSelected(false);
        paint(posDay);
    }

    private Bundle args() {
        return getArguments() != null ? getArguments() : Bundle.EMPTY;
    }

    private List<Day> buildDays() {
        Calendar today = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(args().getInt(KEY + "year", today.get(Calendar.YEAR)), args().getInt(KEY + "month", today.get(Calendar.MONTH)), 1);
        int month = cal.get(Calendar.MONTH);
        cal.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));
        List<Day> list = new ArrayList<>();
        for (int i = 0; i < CELLS; i++) {
            boolean isToday = cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            list.add(new Day(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) == month, isToday));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout grid = new LinearLayout(inflater.getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        int height = Math.round(40 * getResources().getDisplayMetrics().density);
        cells.clear();
        for (int week = 0; week < CELLS / 7; week++) {
            LinearLayout row = new LinearLayout(inflater.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int weekDay = 0; weekDay < 7; weekDay++) {
                final int pos = week * 7 + weekDay;
                final Day day = getDays().get(pos);
                TextView cell = new TextView(inflater.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setText(String.valueOf(day.getDay()));
                cell.setOnClickListener(v -> {
                    if (onDayClickListener != null) onDayClickListener.dayOnClick(day, pos);
                });
                cell.setOnLongClickListener(v -> {
                    if (onDayClickListener != null) onDayClickListener.dayOnLongClick(day, pos);
                    return true;
                });
                row.addView(cell, new LinearLayout.LayoutParams(0, height, 1f));
                cells.add(cell);
            }
            grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < CELLS; i++) paint(i);
        return grid;
    }

    /** Colours a cell: selected, else today, else a day of this month or of another. */
    private void paint(int pos) {
        if (pos >= cells.size()) return;
        Day day = getDays().get(pos);
        String background;
        String text;
        if (day.isSelected()) {
            background = "BCSDAY";
            text = "TCSDAY";
        } else if (day.isToday()) {
            background = "BCCDAY";
            text = "TCDAYS";
        } else if (day.isCurrentMonth()) {
            background = "BCDAYS";
            text = "TCDAYS";
        } else {
            background = "BCDAYSNV";
            text = "TCDAYSNV";
        }
        int backgroundColor = args().getInt(KEY + background, Color.TRANSPARENT);
        int textColor = args().getInt(KEY + text, Color.BLACK);
        if (textColor == backgroundColor) {
            // no colour is given for today's number: black or white, whichever reads on its background
            textColor = ColorUtils.calculateLuminance(backgroundColor | 0xFF000000) > 0.5 ? Color.BLACK : Color.WHITE;
        }
        cells.get(pos).setBackgroundColor(backgroundColor);
        cells.get(pos).setTextColor(textColor);
    }
}

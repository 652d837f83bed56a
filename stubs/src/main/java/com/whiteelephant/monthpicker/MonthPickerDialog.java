// Stand-in for the whiteelephant MonthPicker (com.whiteelephant.monthpicker): a dialog with a month
// wheel and a year wheel. OK reports the month (0-based) and year to the OnDateSetListener.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class MonthPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {

        private final Context context;
        private final OnDateSetListener listener;
        private final int year;
        private final int month;
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private String title;

        /** The dialog opens on year and month (0-based). */
        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MonthPickerDialog build() {
            int top = Math.max(maxYear, year);
            final NumberPicker months = new NumberPicker(context);
            months.setMinValue(0);
            months.setMaxValue(11);
            months.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
            months.setValue(Math.max(0, Math.min(11, month)));
            final NumberPicker years = new NumberPicker(context);
            years.setMinValue(Math.min(minYear, top));
            years.setMaxValue(top);
            years.setValue(Math.max(years.getMinValue(), year));
            years.setWrapSelectorWheel(false);

            LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER);
            wheels.addView(months);
            wheels.addView(years);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(wheels)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (listener != null) listener.onDateSet(months.getValue(), years.getValue());
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            return new MonthPickerDialog(dialog);
        }
    }
}

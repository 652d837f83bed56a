// Stand-in for BetterPickers (com.codetroopers.betterpickers): a date dialog on androidx
// DialogFragment, built on the platform DatePicker. Done reports the shown date (month 0-based)
// to the OnDateSetListener; Cancel closes it.
package com.codetroopers.betterpickers.calendardatepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class CalendarDatePickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener onDateSetListener;
    private int year = -1;
    private int month;
    private int day;
    private MonthAdapter.CalendarDay minDate;
    private MonthAdapter.CalendarDay maxDate;
    private int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    private String doneText;
    private String cancelText;
    private int themeResId;

    public CalendarDatePickerDialogFragment setOnDateSetListener(OnDateSetListener listener) {
        onDateSetListener = listener;
        return this;
    }

    /** The date shown first; monthOfYear is 0-based. Today when not set. */
    public CalendarDatePickerDialogFragment setPreselectedDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        return this;
    }

    /** The first and last days that can be picked; null leaves that end open. */
    public CalendarDatePickerDialogFragment setDateRange(MonthAdapter.CalendarDay startDate, MonthAdapter.CalendarDay endDate) {
        minDate = startDate;
        maxDate = endDate;
        return this;
    }

    /** A Calendar day constant such as Calendar.SUNDAY. */
    public CalendarDatePickerDialogFragment setFirstDayOfWeek(int day) {
        firstDayOfWeek = day;
        return this;
    }

    public CalendarDatePickerDialogFragment setDoneText(String text) {
        doneText = text;
        return this;
    }

    public CalendarDatePickerDialogFragment setCancelText(String text) {
        cancelText = text;
        return this;
    }

    /** A dialog theme for the picker. */
    public CalendarDatePickerDialogFragment setThemeCustom(int styleResId) {
        themeResId = styleResId;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker picker = new DatePicker(requireContext());
        Calendar shown = Calendar.getInstance();
        if (year >= 0) shown.set(year, month, day);
        picker.init(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH), null);
        picker.setFirstDayOfWeek(firstDayOfWeek);
        if (minDate != null) picker.setMinDate(minDate.getDateInMillis());
        if (maxDate != null) picker.setMaxDate(maxDate.getDateInMillis());
        // This dialog is an AlertDialog around the platform DatePicker, and the theme is used as
        // an AlertDialog theme, with 0 giving the context's default. The library instead draws its
        // own header and month grid and reads its own theme attributes.
        return new AlertDialog.Builder(requireContext(), themeResId)
                .setView(picker)
                .setPositiveButton(doneText != null ? doneText : getString(android.R.string.ok), (d, which) -> {
                    if (onDateSetListener != null) {
                        onDateSetListener.onDateSet(this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    }
                })
                .setNegativeButton(cancelText != null ? cancelText : getString(android.R.string.cancel), null)
                .create();
    }
}

// Stand-in for SlyCalendarView (ru.slybeaver.slycalendarview): a date-range dialog on androidx
// DialogFragment. A coloured header shows the range; in the platform DatePicker the first day
// chosen starts the range and the next one ends it (a later first choice makes them swap), a
// third starts again. Save reports both days (the second null when only one was chosen, and in
// single mode) at midnight, with hour and minute 0; Cancel reports onCancelled.
package ru.slybeaver.slycalendarview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Builds its whole view once in onCreateDialog from the mode and colours set beforehand through
 * the chainable setters, so a setter called after the dialog is created does not change it; the
 * picker's date listener updates the first and second fields and redraws both text views through
 * showRange, and the buttons pass those fields to the callback only when one is set.
 */
public class SlyCalendarDialog extends DialogFragment {

    public interface Callback {
        void onCancelled();

        void onDataSelected(Calendar firstDate, Calendar secondDate, int hours, int minutes);
    }

    private boolean single = true;
    private Callback callback;
    private int headerColor = Color.DKGRAY;
    private int headerTextColor = Color.WHITE;
    private int backgroundColor = Color.WHITE;
    private int selectedTextColor = Color.WHITE;
    private int selectedColor = Color.GRAY;
    private Calendar first;
    private Calendar second;

    public SlyCalendarDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public SlyCalendarDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public SlyCalendarDialog setHeaderColor(int color) {
        headerColor = color;
        return this;
    }

    public SlyCalendarDialog setHeaderTextColor(int color) {
        headerTextColor = color;
        return this;
    }

    public SlyCalendarDialog setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public SlyCalendarDialog setSelectedTextColor(int color) {
        selectedTextColor = color;
        return this;
    }

    public SlyCalendarDialog setSelectedColor(int color) {
        selectedColor = color;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(backgroundColor);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);

        TextView header = new TextView(requireContext());
        header.setBackgroundColor(headerColor);
        header.setTextColor(headerTextColor);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        header.setPadding(pad, pad, pad, pad);
        content.addView(header);

        TextView range = new TextView(requireContext());
        range.setBackgroundColor(selectedColor);
        range.setTextColor(selectedTextColor);
        range.setGravity(Gravity.CENTER);
        range.setPadding(pad, pad / 2, pad, pad / 2);
        content.addView(range);

        DatePicker picker = new DatePicker(requireContext());
        Calendar today = Calendar.getInstance();
        picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year, month, day);
            if (single || first == null || second != null) {
                first = chosen;
                second = null;
            } else if (chosen.before(first)) {
                second = first;
                first = chosen;
            } else {
                second = chosen;
            }
            showRange(header, range);
        });
        content.addView(picker);
        showRange(header, range);

        return new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (callback != null) callback.onDataSelected(first, second, 0, 0);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (callback != null) callback.onCancelled();
                })
                .create();
    }

    private void showRange(TextView header, TextView range) {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        header.setText(first == null ? "" : String.valueOf(first.get(Calendar.YEAR)));
        range.setText(first == null ? "-" : format.format(first.getTime()) + (single ? "" : "  -  " + (second == null ? "" : format.format(second.getTime()))));
    }
}

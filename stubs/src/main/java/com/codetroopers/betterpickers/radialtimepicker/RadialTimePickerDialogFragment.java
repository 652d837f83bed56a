// Stand-in for BetterPickers (com.codetroopers.betterpickers): a time dialog on androidx
// DialogFragment, built on the platform TimePicker (24-hour when the device is). Done reports the
// shown hour and minute to the OnTimeSetListener; Cancel closes it.
package com.codetroopers.betterpickers.radialtimepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class RadialTimePickerDialogFragment extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute);
    }

    private OnTimeSetListener onTimeSetListener;
    private int hour = -1;
    private int minute;
    private String doneText;
    private String cancelText;
    private int themeResId;

    public RadialTimePickerDialogFragment setOnTimeSetListener(OnTimeSetListener listener) {
        onTimeSetListener = listener;
        return this;
    }

    /** The time shown first; now when not set. */
    public RadialTimePickerDialogFragment setStartTime(int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
        return this;
    }

    public RadialTimePickerDialogFragment setDoneText(String text) {
        doneText = text;
        return this;
    }

    public RadialTimePickerDialogFragment setCancelText(String text) {
        cancelText = text;
        return this;
    }

    /** A dialog theme for the picker. */
    public RadialTimePickerDialogFragment setThemeCustom(int styleResId) {
        themeResId = styleResId;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final TimePicker picker = new TimePicker(requireContext());
        picker.setIs24HourView(DateFormat.is24HourFormat(requireContext()));
        Calendar now = Calendar.getInstance();
        picker.setHour(hour >= 0 ? hour : now.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(hour >= 0 ? minute : now.get(Calendar.MINUTE));
        // This dialog is the platform TimePicker in an AlertDialog, in place of the library's own
        // radial clock face. The theme is used as an AlertDialog theme, with 0 giving the
        // context's default.
        return new AlertDialog.Builder(requireContext(), themeResId)
                .setView(picker)
                .setPositiveButton(doneText != null ? doneText : getString(android.R.string.ok), (d, which) -> {
                    if (onTimeSetListener != null) onTimeSetListener.onTimeSet(this, picker.getHour(), picker.getMinute());
                })
                .setNegativeButton(cancelText != null ? cancelText : getString(android.R.string.cancel), null)
                .create();
    }
}

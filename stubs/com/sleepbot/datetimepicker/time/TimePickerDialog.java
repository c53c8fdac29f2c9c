// Stand-in for the flavienlaurent time picker (com.sleepbot.datetimepicker.time.TimePickerDialog)
// on AndroidX: a dialog fragment holding the time dial; "OK" reports the picked hour and minute.
package com.sleepbot.datetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class TimePickerDialog extends DialogFragment {
    private OnTimeSetListener listener;
    private int hour;
    private int minute;
    private boolean is24Hour;
    private boolean vibrate = true;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        return newInstance(listener, hourOfDay, minute, is24HourMode, true);
    }

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute,
                                               boolean is24HourMode, boolean vibrate) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hour = hourOfDay;
        dialog.minute = minute;
        dialog.is24Hour = is24HourMode;
        dialog.vibrate = vibrate;
        return dialog;
    }

    /**
     * The flag is never read, so nothing vibrates, unlike the library, whose dial vibrates as it
     * moves.
     */
    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The fields set by newInstance are not saved with the fragment state, so a recreated
        // dialog starts from their defaults and has no listener.
        final RadialPickerLayout picker = new RadialPickerLayout(requireContext());
        picker.setIs24HourView(is24Hour);
        picker.setHour(hour);
        picker.setMinute(minute);
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onTimeSet(picker, picker.getHour(), picker.getMinute());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }
}

package com.cytalia.adr.presentation.utils;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.TimePicker;

import java.lang.reflect.Field;

/**
 * The time dialog for Android 7.0 (API 24), which shows the clock face even when the theme asks
 * for spinners. There the dialog's picker is replaced with one made from a holo context, which
 * uses spinners, and the dialog is pointed at it so it reports that picker's time. If the
 * replacement fails the stock picker stays.
 */
public class TimePickerDialogFixedNougatSpinner extends TimePickerDialog {

    public TimePickerDialogFixedNougatSpinner(Context context, int themeResId, OnTimeSetListener listener,
                                              int hourOfDay, int minute, boolean is24HourView) {
        super(context, themeResId, listener, hourOfDay, minute, is24HourView);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            fixSpinner(context, hourOfDay, minute, is24HourView);
        }
    }

    private void fixSpinner(Context context, int hourOfDay, int minute, boolean is24HourView) {
        try {
            TimePicker spinnerPicker = new TimePicker(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
            spinnerPicker.setIs24HourView(is24HourView);
            spinnerPicker.setCurrentHour(hourOfDay);
            spinnerPicker.setCurrentMinute(minute);

            Field pickerField = TimePickerDialog.class.getDeclaredField("mTimePicker");
            pickerField.setAccessible(true);
            pickerField.set(this, spinnerPicker);
            setView(spinnerPicker);
        } catch (Exception e) {
            Log.e("TimePickerDialog", "Spinner fix not applied", e);
        }
    }
}

package com.cytalia.adr.presentation.utils;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * The time dialog of the parking search. themeResId 3 is the holo light theme, which shows the
 * hours and minutes as spinners.
 */
public class CustomTimePickerDialog extends TimePickerDialog {

    public CustomTimePickerDialog(Context context, int themeResId, OnTimeSetListener listener,
                                  int hourOfDay, int minute, boolean is24HourView) {
        super(context, themeResId, listener, hourOfDay, minute, is24HourView);
    }
}

/*
 * Shows a 24-hour time picker dialog started from the hour and minute passed in its arguments.
 * setCallBack must be called before the dialog is created, because the stored listener is handed
 * to the dialog at creation. On API 24 a Nougat-specific dialog class is used, and any other
 * version gets the custom picker dialog.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.TimePicker;
import android.widget.Toast;

import com.cytalia.adr.presentation.utils.CustomTimePickerDialog;
import com.cytalia.adr.presentation.utils.TimePickerDialogFixedNougatSpinner;

public class TimePickerFragment extends DialogFragment{


    int hour,minute;

    TimePickerDialog.OnTimeSetListener onTimeSet;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle b = getArguments();
        // getInt returns 0 for a missing key, so absent arguments start the picker at 00:00.
        hour = b.getInt("hour");
        minute = b.getInt("minute");

        // API 24 needs a spinner workaround dialog
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // Both branches pass the same theme, listener, time and true for 24-hour mode, and
            // differ only in the dialog class.
            return new TimePickerDialogFixedNougatSpinner(getActivity(), AlertDialog.THEME_HOLO_LIGHT, onTimeSet, hour, minute, true);
        }else {
            return new CustomTimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, onTimeSet, hour, minute, true);
        }

    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The minute is multiplied by 10 before display, so a minute of 3 shows "Selected minute:
        // 30".
        Toast.makeText(getActivity(), "Selected minute: " + minute * 10, Toast.LENGTH_LONG).show();
    }

    public void setCallBack(TimePickerDialog.OnTimeSetListener onTimeSet){
        // Stored until onCreateDialog runs; if this is never called, the dialog gets a null
        // listener.
        this.onTimeSet = onTimeSet;

    }
}

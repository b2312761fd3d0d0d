package com.cytalia.adr.presentation.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.cytalia.adr.R;

/**
 * Date dialog that opens on the "year", "month" (0-based) and "day" arguments and reports the
 * chosen date to the listener given to setCallBack.
 */
public class GenericDatePickerFragment extends DialogFragment {

    DatePickerDialog.OnDateSetListener ondateSet;

    public GenericDatePickerFragment() {
    }

    public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
        ondateSet = ondate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int year = args.getInt("year");
        int month = args.getInt("month");
        int day = args.getInt("day");

        return new DatePickerDialog(getActivity(), R.style.TimePickerTheme, ondateSet, year, month, day);
    }
}

/*
 * Shows a date picker dialog whose start date and allowed range come from the caller, and passes
 * the picked date to a ManualSearchCommunicator. newInstance stores the communicator and three
 * millisecond timestamps statically, and also stores the timestamps in the arguments.
 * onCreateDialog reloads the dates from the arguments. It starts on the initial date when that is
 * positive, otherwise on today, and applies the minimum and maximum only when they are positive.
 * onDateSet rebuilds the picked day in the default time zone and sends its milliseconds along with
 * a yyyy-MM-dd string.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.ManualSearchCommunicator;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements
        DatePickerDialog.OnDateSetListener {

    static final String separator = "-";
    
    /**
     * Static and shared by all instances; zero or a negative value means no bound.
     */
    public static long minDate2;
    private static long maxDate2;
    public static long intialDate2;

    private DatePickerDialog pickerDialog;

    /**
     * onDateSet delivers nothing while this is null.
     */
    static ManualSearchCommunicator manualSearchCommunicator;

    public static DatePickerFragment newInstance(ManualSearchCommunicator manualSearchCommunicator, long initialDate, long minDate, long maxDate) {
        // Stored in static fields, which are shared by all instances and last until the next
        // newInstance call. The dates are also kept in arguments so a recreated fragment gets them
        // back; the communicator is held only statically.
        DatePickerFragment.manualSearchCommunicator = manualSearchCommunicator;
        DatePickerFragment.minDate2 = minDate;
        DatePickerFragment.maxDate2 = maxDate;
        DatePickerFragment.intialDate2 = initialDate;
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putLong("initialDate", initialDate);
        args.putLong("minDate", minDate);
        args.putLong("maxDate", maxDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only valid after onCreateDialog has created pickerDialog, which is null before that.
     */
    public void setMinDate(long mDate){
        pickerDialog.getDatePicker().setMinDate(mDate);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        Bundle args = getArguments();
        // The arguments take precedence over the static copies, so a re-created dialog shows its
        // own dates even if a later newInstance changed the statics.
        if (args != null) {
            intialDate2 = args.getLong("initialDate");
            minDate2 = args.getLong("minDate");
            maxDate2 = args.getLong("maxDate");
        }

        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();

        // A value of 0 leaves the calendar at the current time, so the picker opens on today. A
        // positive timestamp opens on its day in the default time zone.
        if (intialDate2>0) {
            c.setTime(new Date(intialDate2));
        }

        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it

        pickerDialog = new DatePickerDialog(getActivity(), R.style.TimePickerTheme, this, year, month, day);

        // Zero is skipped, so a bound at the epoch itself can't be set.
        if (minDate2 > 0) {
            setMinDate(minDate2);
        }

        if (maxDate2 > 0) {
            setMaxDate(maxDate2);
        }

        // Make the dialog's private mDatePicker field accessible
        try {
            Field mDatePickerField = pickerDialog.getClass().getDeclaredField("mDatePicker");
            mDatePickerField.setAccessible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pickerDialog;
    }

    private void setMaxDate(long mDate) {
        pickerDialog.getDatePicker().setMaxDate(mDate);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Do something with the date chosen by the user

        final Calendar c = Calendar.getInstance();
        // Only year, month and day are replaced, and the time of day stays at the current moment.
        // A pick made mid-afternoon yields that day's mid-afternoon timestamp.
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        String dateSelected = year + separator + (month + 1) + separator + day;

        // The month from the picker is zero-based, but the formatter reads it from the calendar,
        // so month 2 appears as "03".
        SimpleDateFormat monthDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String monthName = monthDate.format(c.getTime()) + "";

        // Send to Manual Search Fragment
        if (manualSearchCommunicator != null) {
            manualSearchCommunicator.setDatePicker(c.getTimeInMillis(), monthName);
        }
    }

    private String formatDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return dateFormat.format(date);
    }

    private boolean isBefore(String batch) {
        final Calendar c = Calendar.getInstance();
        Date today = c.getTime();

        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            date = format.parse(batch);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.before(today);
    }

}

/*
 * Shows a date picker dialog whose selectable range starts one second before now and ends at a
 * computed maximum. The maximum is 270 days ahead (less 8 hours) when no end constraint was given.
 * With a parsed start date, the maximum is that start plus up to 60 days, capped so it stays near
 * 270 days from today. setCallBack must run before onCreateDialog, because the listener is handed
 * to the dialog only when the dialog is built.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;

import com.cytalia.adr.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ParkingDatePickerFragment extends DialogFragment {


    /**
     * Passed to DatePickerDialog at creation; a later setCallBack does not reach a dialog already
     * built.
     */
    DatePickerDialog.OnDateSetListener ondateSet;

    private int year, month, day;
    private Date newDate ;
    private DatePickerDialog pickerDialog;

    private int startDate =-1;
    /**
     * -1 means no end constraint, which selects the 270-day branch in onCreateDialog.
     */
    private int endDate =-1;


    @SuppressLint("ValidFragment")
    public ParkingDatePickerFragment(int year, int month, int day, int startDate) {
        // month is zero-based, as DatePickerDialog expects; endDate stays -1 and newDate stays
        // null here.
        this.year = year;
        this.month = month;
        this.day = day;
        this.startDate = startDate;
    }

    @SuppressLint("ValidFragment")
    public ParkingDatePickerFragment(String startDate, String startHour, int startEnd , int endDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd MM yyyy HH:mm", Locale.getDefault());
        // Turns "dd-MM-yyyy" into "dd MM yyyy" so that, with " HH:mm" appended, it matches the
        // formatter pattern.
        startDate =   startDate.replace("-", " ");
        startDate = startDate+" "+ startHour;
        Log.e("Start Date" , "StartDate " + startDate);
        try {
            this.newDate = formatter.parse(startDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(this.newDate);
            // The initial selection is 8 hours after the parsed start, so a start at 20:00
            // preselects the next day.
            calendar.add(Calendar.HOUR, 8);

            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            this.startDate = startEnd;
            this.endDate = endDate;

        } catch (ParseException e) {
            // On a parse failure, endDate stays -1, so onCreateDialog never reads the null
            // newDate.
            e.printStackTrace();
        }
    }

    public ParkingDatePickerFragment() {

    }

    public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
        ondateSet = ondate;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Date todayDate = new Date();
        Calendar maxDate = Calendar.getInstance();
        maxDate.setTime(todayDate);

        if (endDate == -1){


            maxDate.add(Calendar.DAY_OF_MONTH, 270);
            maxDate.add(Calendar.HOUR, -8);

        }else {

            // The cap is measured from the parsed start without the 8-hour shift. If the start is
            // more than 270 days out, the maximum stays at the start itself.
            maxDate.setTime(newDate);

            if (giorniTraDueDate(todayDate,newDate) <= 270){

                // Example: a start 250 days ahead leaves 20 ≤ 60, so the maximum is start + 20
                // days. A start 10 days ahead leaves 260, so the maximum is start + 60 days.
                if ((270 - giorniTraDueDate(todayDate,newDate)) <=60) {

                    maxDate.add(Calendar.DAY_OF_MONTH, 270 - giorniTraDueDate(todayDate, newDate));

                }else{
                    maxDate.add(Calendar.DAY_OF_MONTH, 60);
                }


            }

        }



        long maxDateValue = maxDate.getTime().getTime();


        pickerDialog = new DatePickerDialog(getActivity(), R.style.TimePickerTheme,
                ondateSet, year, month, day);
        if (endDate == -1){
            // The minimum is one second before now, so today stays selectable.
            pickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            pickerDialog.getDatePicker().setMaxDate(maxDateValue);

        }else {

            pickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            pickerDialog.getDatePicker().setMaxDate(maxDateValue);
        }



        return pickerDialog;

    }

    /**
     * Returns whole days from data1 to data2. It truncates toward zero, so 36 hours gives 1, and
     * it is negative when data2 is earlier.
     */
    public int giorniTraDueDate(Date data1, Date data2){

        Calendar c1 = Calendar.getInstance(); // today
        Calendar c2 = Calendar.getInstance(); // your date
        c1.setTime(data1);
        c2.setTime(data2);
        long diff = c2.getTime().getTime() - c1.getTime().getTime();

        Long differenceInDays = diff / (1000 * 60 * 60 * 24);

        Log.e("Start Date" , "giorniTraDueDate " + differenceInDays);


        return differenceInDays.intValue();

    }
}

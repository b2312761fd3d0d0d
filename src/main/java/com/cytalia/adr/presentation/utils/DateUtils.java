package com.cytalia.adr.presentation.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String TAG = "DateUtils";

    /**
     * Reads value with inPattern and writes it with outPattern, month and day names in the
     * language lang ("IT", "EN", "RU", "ZH"; a null lang uses the device language). A null, empty
     * or unreadable value gives "".
     */
    public static String formatDate(String value, String outPattern, String inPattern, String lang) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            Locale locale = getLocale(lang);
            Date date = new SimpleDateFormat(inPattern, locale).parse(value);
            return new SimpleDateFormat(outPattern, locale).format(date);
        } catch (Exception e) {
            Log.d(TAG, "formatDate: " + value + " / " + inPattern + ": " + e);
            return "";
        }
    }

    /**
     * Reads value with pattern. A null or unreadable value gives null.
     */
    public static Date ParseDate(String value, String pattern, String lang) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, getLocale(lang)).parse(value);
        } catch (ParseException e) {
            Log.d(TAG, "ParseDate: " + value + " / " + pattern + ": " + e);
            return null;
        }
    }

    /**
     * Now, written with pattern in digits the callers can parse back (e.g. "yyyy-MM-dd").
     */
    public static String currentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /**
     * The current time as "HH:mm", e.g. "09:05".
     */
    public static String getCurrentHour() {
        return currentDate("HH:mm");
    }

    /**
     * Whole minutes from second to first: positive when first is later.
     */
    public static long minutiesDifferance(Date first, Date second) {
        return (first.getTime() - second.getTime()) / (60 * 1000);
    }

    /**
     * Whole hours from first to second: positive when second is later.
     */
    public static long hoursDifference(Date first, Date second) {
        return (second.getTime() - first.getTime()) / (60 * 60 * 1000);
    }

    /**
     * The date of the given day of the current year (1 is 1 January), as "yyyy-MM-dd". This is
     * the Julian date of a boarding pass.
     */
    public static String numberOfDate(int dayOfYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }

    /** The calendar's day as one number, year and day of the year (2026-12-17 gives 2026351); a later day is larger. */
    public static int dayNumber(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static Locale getLocale(String lang) {
        if (lang == null || lang.isEmpty()) {
            return Locale.getDefault();
        }
        return new Locale(lang.toLowerCase(Locale.ENGLISH));
    }
}

package com.cytalia.adr.presentation.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Keyboard {
    /**
     * A method to hide the keyboard
     */
    public static void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);


        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }

        try
        {
            // A View that was just created is not attached to a window, so its token may be null.
            // Any failure here is logged and ignored.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}

/*
 * Subclasses Dialog with all three base constructors, and each one passes its arguments straight
 * to Dialog without adding any behavior.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConnectionFailDialog extends Dialog{
    public ConnectionFailDialog(Context context) {
        super(context);
    }

    public ConnectionFailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Because this constructor is protected, only subclasses and classes in this package can set
     * the cancel flag and listener through it.
     */
    protected ConnectionFailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}

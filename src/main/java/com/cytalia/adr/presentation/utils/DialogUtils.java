package com.cytalia.adr.presentation.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cytalia.adr.R;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.fragments.InfoMessageAlert;

public class DialogUtils {

    /**
     * Shows message in an InfoMessageAlert; its button only closes it.
     */
    public static void alert(Activity activity, String message) {
        alert(activity, message, null);
    }

    /**
     * Shows message in an InfoMessageAlert. The listener, when given, runs as the button closes it.
     */
    public static void alert(Activity activity, String message, InfoMessageAlert.InfoMessageAlertOnClickListner listener) {
        InfoMessageAlert infoMessageAlert = new InfoMessageAlert(activity, message, listener);
        infoMessageAlert.show();
    }

    /**
     * Shows message with a single OK button. A null listener just closes the dialog.
     */
    public static void showGenericAlert(Activity activity, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(RsrcMngr.getStr("ok"), listener)
                .show();
    }

    /**
     * A spinner dialog with a "please wait" message, not yet shown. It cannot be cancelled by the
     * user, so the caller must dismiss it.
     */
    public static ProgressDialog getLoadingDialog(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(RsrcMngr.getStr("please_Wait"));
        return progressDialog;
    }
}

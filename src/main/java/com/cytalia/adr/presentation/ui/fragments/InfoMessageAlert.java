/*
 * Shows a title-less dialog with a message and one OK button. The constructor keeps the message
 * and an optional listener, and both are applied when the dialog is created. Pressing OK calls the
 * listener, if there is one, and then dismisses the dialog.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cytalia.adr.R;

public class InfoMessageAlert extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;
    public Dialog dialog;
    public Button yes;
    public TextView body;
    public String message;
    private InfoMessageAlertOnClickListner customAlertOnClickListner;

    /**
     * message is read only in onCreate, so changing it after the dialog is first shown does not
     * update the text.
     */
    public InfoMessageAlert(Activity a, String message, @Nullable InfoMessageAlertOnClickListner customAlertOnClickListner) {
        super(a);
        this.customAlertOnClickListner = customAlertOnClickListner;
        this.message = message;
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.info_message_alert);
        yes = (Button) findViewById(R.id.btn_yes);
        body = (TextView) findViewById(R.id.txt_alert_message);
        body.setText(message);
        yes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees the dialog showing.
        if (customAlertOnClickListner != null)
            customAlertOnClickListner.OnClickOK();
        dismiss();
    }

    /**
     * Callback for the OK button; passing null in the constructor means OK only closes the dialog.
     */
    public interface InfoMessageAlertOnClickListner{
        public void OnClickOK();
    }
}

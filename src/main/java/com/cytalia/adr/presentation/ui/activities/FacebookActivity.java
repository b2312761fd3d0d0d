/*
 * Finishes inside onCreate right after calling the superclass and reading the launching intent's
 * extras, so it never shows a screen.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    private int m_alarmId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle b = intent.getExtras();

        finish();
    }
}

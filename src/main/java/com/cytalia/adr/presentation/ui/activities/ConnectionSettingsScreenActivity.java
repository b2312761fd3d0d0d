/*
 * Shows the connection settings layout; onCreate sets only the content view, with no listeners or
 * state.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cytalia.adr.R;

public class ConnectionSettingsScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_settings_screen);
    }
}

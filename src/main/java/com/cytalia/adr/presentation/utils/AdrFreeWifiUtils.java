package com.cytalia.adr.presentation.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.cytalia.adr.R;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;

/**
 * Process-wide helper about the airport's free Wi-Fi network.
 */
public class AdrFreeWifiUtils {

    private static final String TAG = "AdrFreeWifiUtils";

    private static AdrFreeWifiUtils instance;

    /**
     * Whether the last check found the device on the airport network.
     */
    private boolean connectedToAirportWifi = false;

    private AdrFreeWifiUtils() {
    }

    public static AdrFreeWifiUtils getInstanceForApplication() {
        if (instance == null) {
            instance = new AdrFreeWifiUtils();
        }
        return instance;
    }

    /**
     * Records whether the Wi-Fi network just connected is the airport's. With notify true, joining
     * the airport network is also told to the user with a toast.
     */
    public void checkWifiConnection(boolean notify, Context context) {
        boolean connected = GeoWIFIBluetoothUtils.isConnectedToAirPortWIFI(context);
        Log.d(TAG, "connected to the airport Wi-Fi: " + connected);
        if (notify && connected && !connectedToAirportWifi) {
            Toast.makeText(context, RsrcMngr.getStr("connectivity_dialgo_wifi_title") + ": "
                    + GeoWIFIBluetoothUtils.airportSSID.replace("\"", ""), Toast.LENGTH_LONG).show();
        }
        connectedToAirportWifi = connected;
    }

    /**
     * True when the device is online but not on the airport network, so offering the Wi-Fi
     * settings makes sense.
     */
    public boolean checkWifiConnectivity(Activity activity) {
        connectedToAirportWifi = GeoWIFIBluetoothUtils.isConnectedToAirPortWIFI(activity);
        return !connectedToAirportWifi;
    }

    /**
     * Asks the user to join the free airport network; the positive button opens the Wi-Fi
     * settings.
     */
    public void showWifiSettingsAlert(final Activity activity) {
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(RsrcMngr.getStr("connectivity_dialgo_wifi_title"))
                .setMessage(RsrcMngr.getStr("connectivity_dialgo_wifi_description"))
                .setPositiveButton(RsrcMngr.getStr("connectivity_dialgo_wifi_text_button_off"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "No Wi-Fi settings screen", e);
                        }
                    }
                })
                .setNegativeButton(RsrcMngr.getStr("cancel"), null)
                .show();
    }
}

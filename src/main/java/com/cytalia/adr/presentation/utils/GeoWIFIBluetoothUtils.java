/*
 * Connectivity checks read from system services: whether the current Wi-Fi network has one fixed
 * SSID, and whether any active network is connected.
 */
package com.cytalia.adr.presentation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class GeoWIFIBluetoothUtils {

	public static String airportSSID = "\"AIRPORT FREE WIFI\"";

	public static boolean isConnectedToAirPortWIFI(Context context) {
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();

		if (wifiInfo != null) {
			String SSid = wifiInfo.getSSID();
			// getSSID returns a UTF-8 name wrapped in double quotes, which is why the constant
			// carries quotes; a null WifiInfo yields false.
			return airportSSID.equals(SSid);
		} else{
			return false;
		}
	}

	public static boolean isConnectedToInternet(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// A missing active network, as in airplane mode, counts as not connected.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}

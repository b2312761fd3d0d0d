/*
 * Keeps one shared LocationUtils instance for a MainFragment caller and classifies a device
 * position into a short area code. getInstance creates the instance on the first call and
 * afterwards only replaces the static caller fragment, so the latest caller's activity is used for
 * geocoding. createLocationRequest builds the settings for location updates. getADRGeloLoc turns a
 * Location into a code using the geocoded country and the distances to two fixed reference points.
 */
package com.cytalia.adr.presentation.utils;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.cytalia.adr.presentation.ui.fragments.MainFragment;

import java.util.List;
import java.util.Locale;

public class LocationUtils {

    public static int LOCATION_PERMISSION_CODE = 666;

    private final long refreshTime = 30 * 1000;//30 seconds
    private final float refreshDistance = 0;

    private static LocationUtils instance;

    private GoogleApiClient mGoogleApiClient;

    static MainFragment callerFragment = null;

    private Location locationFiumicino;
    private Location locationCiampino;

    public static boolean updateAnyWay = false;

    /**
     * The reference points are built once, with an empty provider name, because they serve only as
     * targets for distanceTo.
     */
    private LocationUtils(MainFragment callerFragment) {
        LocationUtils.callerFragment = callerFragment;
        locationFiumicino = new Location("");
        locationFiumicino.setLatitude(41.7926855824945);
        locationFiumicino.setLongitude(12.2526021815674);
        locationCiampino = new Location("");
        locationCiampino.setLatitude(41.7993325);
        locationCiampino.setLongitude(12.5910025);
    }

    /**
     * A later call keeps the existing instance and its reference points and only repoints
     * callerFragment.
     */
    public static LocationUtils getInstance(MainFragment callerFragment){
        if (instance == null){
            instance = new LocationUtils(callerFragment);
        }else {
            LocationUtils.setCallerFragment(callerFragment);
        }
        return instance;
    }

    public static void setCallerFragment(MainFragment callerFragment){
        LocationUtils.callerFragment = callerFragment;
    }

    public String lastLocationCode = "";

    /**
     * Asks for updates about every 60 s, accepts them as often as every 5 s, and requests high
     * accuracy.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest request = new LocationRequest();
        request.setInterval(60000);
        request.setFastestInterval(5000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return request;
    }

    /**
     * The code starts as "WR" and changes only after a country code is read. A geocoder error, an
     * empty address list or a null country code ends in the catch, and the method returns "WR". A
     * country of CN gives "CH", and RU gives "RU".
     */
    private String getADRGeloLoc(Location location){
        String code = "WR";
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        try {
            // Needs callerFragment attached to an activity, and getFromLocation performs a
            // blocking lookup.
            Geocoder gcd = new Geocoder(callerFragment.getActivity(), Locale.getDefault());
            List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);

            String countryCode = addresses.get(0).getCountryCode().toUpperCase();

            if (countryCode.equals("CN")){
                code = "CH";
            }
            else
            {
                if (countryCode.equals("RU")){
                    code = "RU";
                }
                else{
                    if (countryCode.equals("IT")){
                        // distances in kilometres
                        float distanceToFiumicino = location.distanceTo(locationFiumicino)/1000;
                        float distanceToCiampino = location.distanceTo(locationCiampino)/1000;
                        // Codes are checked in this order: within 2 km of the Fiumicino point,
                        // within 2 km of the Ciampino point, then within 70 km of whichever point
                        // is nearer, and otherwise IT. For example, distances of 10 km and 25 km
                        // give NFCO.
                        if (distanceToFiumicino <= 2){
                            code = "INFCO";
                        }else if (distanceToCiampino <= 2){
                            code = "INCIA";
                        }else if (distanceToFiumicino <= 70 && distanceToFiumicino < distanceToCiampino){
                            code = "NFCO";
                        }else if (distanceToCiampino <= 70 && distanceToCiampino < distanceToFiumicino){
                            code = "NCIA";
                        }else
                            code = "IT";
                    }
                    else
                        code = "WR";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LOC EXCEPTION", "e = " + e.getMessage());
        }
        Log.d("LOCATION UTILS", "getADRGeloLoc() RETURNED: " + code);
        return code;
    }

}

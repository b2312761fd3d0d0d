package com.cytalia.adr.presentation.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class ProfileUtility {

    /**
     * Request code of the camera permission asked for by checkPermission.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 123;

    /**
     * True when the camera, needed to take a profile picture, may be used. Otherwise it asks the
     * user (request code 123, answered to the activity) and returns false. Below API 23 the
     * permission is granted at install.
     */
    public static boolean checkPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity, Constants.CAMERA_PERMISSION[0]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, Constants.CAMERA_PERMISSION, CAMERA_PERMISSION_REQUEST_CODE);
        return false;
    }
}

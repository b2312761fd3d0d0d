package com.cytalia.adr.presentation.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;

import com.mikelau.croperino.Croperino;

import java.io.File;

/**
 * Picture picking through croperino. Results reach the fragment's onActivityResult with request
 * code 1 (camera, photo in CroperinoFileUtil's temp file), 2 (gallery) and 3 (crop done).
 */
public class ImagePickerUtils {

    /**
     * Takes a photo into the temp file. Throws when no camera app is there.
     */
    public static void prepareCameraForFragment(Fragment fragment) {
        Croperino.prepareCamera(fragment);
    }

    /**
     * Picks an image from the gallery.
     */
    public static void prepareGalleryForFragment(Fragment fragment) {
        Croperino.prepareGallery(fragment);
    }

    /**
     * Crops file in place; scalable lets the user resize the crop area, aspectX:aspectY fixes its
     * shape, color and bgColor are the crop screen's colours (0 keeps the defaults). The result
     * goes to fragment, so activity is not used.
     */
    public static void runCropImageForFragment(File file, Activity activity, Fragment fragment, boolean scalable,
                                               int aspectX, int aspectY, int color, int bgColor) {
        Croperino.runCropImage(file, fragment, scalable, aspectX, aspectY, color, bgColor);
    }

    /**
     * Decodes a Base64 image, with or without a "data:image/...;base64," prefix. A null value, bad
     * Base64 or data that is not an image gives null.
     */
    public static Bitmap decodeBase64StringIntoImage(String encoded) {
        if (encoded == null) {
            return null;
        }
        String data = encoded;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Log.e("ImagePickerUtils", "Not Base64", e);
            return null;
        }
    }
}

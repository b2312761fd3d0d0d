/*
 * Stand-in for the croperino image-crop library's Croperino entry points (com.mikelau.croperino),
 * written for this app from its callers. It is not the library's code.
 *
 * prepareCamera: takes a photo into CroperinoFileUtil's temp file (request code 1).
 * prepareGallery: picks an image (request code 2); then CroperinoFileUtil.newGalleryFile copies it.
 * runCropImage: opens CropImage on a file (request code 3); on RESULT_OK the file holds the crop.
 * Each is started from a support Fragment, so the result reaches the fragment; the *Intent
 * methods make the intents.
 *
 * The camera is handed, as EXTRA_OUTPUT, a content:// Uri of CroperinoFileProvider for the temp
 * file when that provider is in the manifest, else a file:// Uri (which Android 7+ refuses to
 * send). A host or test that answers the camera request writes the photo to that Uri or straight
 * to CroperinoFileUtil.getmFileTemp().
 */
package com.mikelau.croperino;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

public class Croperino {
    private Croperino() {
    }

    public static Intent cameraIntent(Context context) {
        File file = CroperinoFileUtil.getmFileTemp();
        if (file == null) file = CroperinoFileUtil.setupDirectory(context);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        Uri output = CroperinoFileProvider.uriFor(context, file);
        if (output == null) output = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }

    public static Intent cropIntent(Context context, File file, boolean isScalable, int aspectX,
                                    int aspectY, int color, int bgColor) {
        Intent intent = new Intent(context, CropImage.class);
        intent.putExtra(CropImage.EXTRA_IMAGE_PATH, file.getPath());
        intent.putExtra(CropImage.EXTRA_SCALE, isScalable);
        intent.putExtra(CropImage.EXTRA_ASPECT_X, aspectX);
        intent.putExtra(CropImage.EXTRA_ASPECT_Y, aspectY);
        intent.putExtra(CropImage.EXTRA_COLOR, color);
        intent.putExtra(CropImage.EXTRA_BG_COLOR, bgColor);
        return intent;
    }

    public static void prepareCamera(Fragment fragment) {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext()), CroperinoConfig.REQUEST_TAKE_PHOTO);
    }

    public static void prepareGallery(Fragment fragment) {
        fragment.startActivityForResult(galleryIntent(), CroperinoConfig.REQUEST_PICK_FILE);
    }

    public static void runCropImage(File file, Fragment fragment, boolean isScalable, int aspectX,
                                    int aspectY, int color, int bgColor) {
        fragment.startActivityForResult(cropIntent(fragment.requireContext(), file, isScalable, aspectX, aspectY,
                color, bgColor), CroperinoConfig.REQUEST_CROP_PHOTO);
    }
}

package com.cytalia.adr.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.mikelau.croperino.CropImage;
import com.mikelau.croperino.CroperinoFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** A3: the profile shows the stand-in's data; a photo taken after the camera prompt is cropped and kept. */
    @Test
    public void profileShowsUserAndPhotoAfterCameraPromptBecomesThePicture() throws Exception {
        AppHost host = TestApp.startAtHome();
        Account.logIn(host, "mario.rossi@example.com", "Password1");
        TestApp.tap(host, R.id.textView_login);
        assertTrue(TestApp.waitForText(host, "Via Appia 10"));
        assertEquals("15/03/1980", Account.text(host, R.id.tv_profile_birth_date));

        MainActivity main = (MainActivity) host.front;
        Account.press(host, R.id.b_profile_edit_image);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        // The device asks for the camera; the user allows it.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The camera takes the photo into the file it was given.
        Intent camera;
        do { // past the permission prompts
            camera = shadowOf(main).getNextStartedActivityForResult().intent;
        } while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(camera.getAction()));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // the prompt and the camera are the device's, not the app's
        }
        try (FileOutputStream out = new FileOutputStream(CroperinoFileUtil.getmFileTemp())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        host.settle();

        CropImage crop = (CropImage) host.front;
        crop.getCropButton().performClick();
        shadowOf(main).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        host.front = main;
        host.settle();
        assertTrue(Account.pref(host, "user_profile").contains(CroperinoFileUtil.getmFileTemp().getName()));
    }
}

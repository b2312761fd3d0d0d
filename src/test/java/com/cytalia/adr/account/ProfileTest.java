package com.cytalia.adr.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.ProfileDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.ProfileUpdateFragment;
import com.mikelau.croperino.CropImage;
import com.mikelau.croperino.CroperinoFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The profile shows the stand-in's data; a photo taken after the camera prompt is cropped and kept. */
    @Test
    public void profileShowsUserAndPhotoAfterCameraPromptBecomesThePicture() throws Exception {
        AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, "mario.rossi@example.com", "Password1");
        TestApp.tap(host, R.id.textView_login);
        assertTrue(TestApp.waitForText(host, "Via Appia 10"));
        assertEquals("15/03/1980", Account.text(host, R.id.tv_profile_birth_date));

        MainActivity main = (MainActivity) host.front;
        Account.press(host, R.id.b_profile_edit_image);
        AlertDialog chooser = (AlertDialog) TestApp.dialog();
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
        // A file:// Uri may not leave the app.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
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

    private static AppHost editProfileOf(String email, String password) throws Exception {
        AppHost host = TestApp.startAtHome();
        TestApp.logIn(host, email, password);
        TestApp.tap(host, R.id.textView_login);
        Account.press(host, R.id.b_profile_add_edit);
        assertTrue(TestApp.screen(host) instanceof ProfileUpdateFragment);
        return host;
    }

    /** An edited profile is saved on the stand-in and shown on the profile screen. */
    @Test
    public void editedProfileIsSavedAndShown() throws Exception {
        String email = Account.newUser("Marta", "Marta123");
        AppHost host = editProfileOf(email, "Marta123");
        Account.type(host, R.id.et_profile_update_city, "Viterbo");
        Account.type(host, R.id.et_profile_update_phone, "+39 0761 123456");
        Account.press(host, R.id.b_profile_update_confirm);
        assertTrue(Account.waitForDialog(host, "User updated"));
        Account.confirm(host);
        assertTrue(TestApp.screen(host) instanceof ProfileDetailsFragment);
        assertEquals("Viterbo", Account.text(host, R.id.tv_profile_city));
        assertEquals("+39 0761 123456", Account.text(host, R.id.tv_profile_phone));
        assertTrue(Account.pref(host, "user_profile").contains("\"city\":\"Viterbo\""));
        // With no picture of its own the profile keeps this app's default one, and shows it: the
        // view holds the picture loaded from that URI and fitted to the view (not the load's 24 px
        // fallback), which is guest_photo.
        Uri image = Uri.parse("android.resource://it.cysavio.adr/2131230994");
        assertTrue(Account.pref(host, "user_profile").contains("\"userImage\":\"" + image + "\""));
        ImageView picture = TestApp.screen(host).getView().findViewById(R.id.iv_profile);
        assertTrue(host.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == picture.getWidth(), TestApp.WAIT));
        assertEquals("guest_photo", host.front.getPackageManager().getResourcesForApplication(image.getAuthority())
                .getResourceEntryName(Integer.parseInt(image.getLastPathSegment())));
    }

    /** A street address with a house number and a city with an accented letter are saved. */
    @Test
    public void addressWithHouseNumberAndAccentedCityAreSaved() throws Exception {
        AppHost host = editProfileOf(Account.newUser("Lucia", "Lucia123"), "Lucia123");
        Account.type(host, R.id.et_profile_update_address, "Via dell'Orso, 5/A");
        Account.type(host, R.id.et_profile_update_city, "Forlì");
        Account.press(host, R.id.b_profile_update_confirm);
        assertTrue(Account.waitForDialog(host, "User updated"));
        Account.confirm(host);
        assertEquals("Via dell'Orso, 5/A", Account.text(host, R.id.tv_profile_address));
        assertEquals("Forlì", Account.text(host, R.id.tv_profile_city));
    }

    /** The edit's checks: a blank first name, then digits in the city, are refused before anything is sent. */
    @Test
    public void blankNameAndCityWithDigitsAreRefused() throws Exception {
        AppHost host = editProfileOf("giulia.bianchi@example.com", "Secret22");
        Account.type(host, R.id.et_profile_update_first_name, " ");
        Account.press(host, R.id.b_profile_update_confirm);
        assertTrue(TestApp.dialogTexts().contains("Some required fields are empty."));
        Account.confirm(host);

        Account.type(host, R.id.et_profile_update_first_name, "Giulia");
        Account.type(host, R.id.et_profile_update_city, "Milano 2");
        Account.press(host, R.id.b_profile_update_confirm);
        assertTrue(TestApp.dialogTexts().contains("Some data are not valid."));
    }
}

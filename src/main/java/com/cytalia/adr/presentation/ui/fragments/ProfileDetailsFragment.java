/*
 * Displays the signed-in user's profile stored as JSON under "user_profile" in shared preferences,
 * and offers actions on it. After ButterKnife binding and dependency injection in onCreateView,
 * showUserData parses that JSON into getLiferayUserModel and fillDataViews writes it into the
 * bound views; onResume repeats this. The edit and billing buttons reuse fillDataViews to build
 * argument bundles for the fragments they open. The picture button goes through Croperino capture
 * or pick, then crop, and onActivityResult writes the cropped file URI back into the stored JSON.
 * Delete creates a DeleteUserPresenterImpl whose DeleteUserModel result arrives in updateView, and
 * a successful delete runs the same logout that clears stored login data.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.DeleteUserModel;
import com.cytalia.adr.domain.models.GetLiferayUserModel;
import com.cytalia.adr.domain.models.sendmodels.UserModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.user.DeleteUserPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.CircleTransform;
import com.cytalia.adr.presentation.utils.ImagePickerUtils;
import com.cytalia.adr.presentation.utils.ProfileUtility;
import com.cytalia.adr.presentation.utils.SecureSharedPreferencesUtils;
import com.mikelau.croperino.CroperinoConfig;
import com.mikelau.croperino.CroperinoFileUtil;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * The fragment for showing all user profile details related data.
 *
 */

public class ProfileDetailsFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack {

    /**
     * Fully qualified class name, used as the log tag.
     */
    private static final String TAG = ProfileDetailsFragment.class.getName();

    // activity of view
    MainActivity activity;




    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * The three injected fields are filled by the inject call in onCreateView, which runs before
     * showUserData reads sharedPreferences.
     */
    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Picasso picasso;

    @Inject
    Retrofit retrofit;

    /**
     * Stays null unless the user confirms deletion, so onDestroy null-checks it.
     */
    MainPresenter mainPresenter;

    /**
     * Encrypted-preferences instance obtained in onCreateView; logout uses it to remove the "USR"
     * and "PWD" entries.
     */
    private SharedPreferences securePreferences;

    @BindView(R.id.tv_profile_first_name)
    TextView tvFirstName;

    @BindView(R.id.tv_profile_last_name)
    TextView tvLastName;

    @BindView(R.id.tv_profile_news_letter)
    TextView tvNewsletter;

    @BindView(R.id.tv_profile_email)
    TextView tvEmail;

    @BindView(R.id.tv_profile_language)
    TextView tvLanguage;

    @BindView(R.id.tv_profile_phone)
    TextView tvPhone;

    @BindView(R.id.tv_profile_birth_date)
    TextView tvBirthdate;

    @BindView(R.id.tv_profile_business_name)
    TextView tvBusinessName;

    @BindView(R.id.tv_profile_country)
    TextView tvCountry;

    @BindView(R.id.tv_profile_address)
    TextView tvAdress;

    @BindView(R.id.tv_profile_zip_code)
    TextView tvZipCode;

    @BindView(R.id.tv_profile_city)
    TextView tvCity;

    @BindView(R.id.tv_profile_district)
    TextView tvDistrict;

    @BindView(R.id.b_profile_add_edit)
    Button bAddEditProfileData;

    @BindView(R.id.b_profile_change_password)
    Button bChangePassword;

    @BindView(R.id.b_profile_add_billing)
    Button bAddBilling;

    @BindView(R.id.b_profile_edit_image)
    Button bChangePicture;

    @BindView(R.id.iv_profile)
    ImageView ivProfilePicture;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.button_logout)
    Button logout;

    @BindView(R.id.button_delete_profile)
    Button bDeleteUser;

    boolean error;

    /**
     * Remembers the last camera or gallery choice. If permission still had to be requested,
     * onRequestPermissionsResult uses it to start the chosen source.
     */
    String userChoosenTask="test";
    /**
     * Last profile parsed by showUserData; updateProfile and updateProfileBilling rebuild their
     * argument bundles from it.
     */
    GetLiferayUserModel getLiferayUserModel;


    /**
     *
     * Create new instance of this fragment and set arguments in it.
     *
     */
    public static ProfileDetailsFragment newInstance() {
        // Arguments start empty; nothing in this fragment reads them.
        Bundle args = new Bundle();
        ProfileDetailsFragment fragment = new ProfileDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onCreateOptionsMenu is called and can hide the drawer item.
        setHasOptionsMenu(true);

        // Assumes the host is MainActivity; any other host fails here with a ClassCastException.
        // The field is used later by actionBar, logout and the dialogs.
        activity = (MainActivity) getActivity();
        // Reports a Piwik screen view whose path and title both use the localized profile header
        // text.
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("profile_header")).title("screen/" + RsrcMngr.getStr("profile_header")).with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_details, container, false);
        // Views must be bound before showUserData fills them two lines below.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);
        // Restyle the toolbar first, then fill the views from preferences.
        actionBar();
        showUserData();
        // Fetched after the views are filled; it is used only by logout.
        securePreferences = SecureSharedPreferencesUtils.getInstanceForApplication(activity.getApplicationContext());
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Hides the drawer toggle item while this screen is shown.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    private void showUserData() {
        // When nothing is stored, the single-space default makes Gson return null. fillDataViews
        // then substitutes an empty model.
        String userProfileData = sharedPreferences.getString("user_profile", " ");
        Gson gson = new Gson();
        getLiferayUserModel = gson.fromJson(userProfileData, GetLiferayUserModel.class);
        fillDataViews(getLiferayUserModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read the stored profile on every resume, so values written to preferences while
        // another fragment covered this one are shown on return.
        actionBar();
        showUserData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A presenter exists only after a delete was confirmed; it is released together with the
        // fragment.
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        // Runs in onDestroy, not onDestroyView; a second unbind would throw.
        unbinder.unbind();
    }

    /**
     * Reconfigures the host activity's shared toolbar for this screen. It shows the title with the
     * localized header, enables up navigation, hides the flight codes and icon, and applies the
     * profile colour.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("profile_header"));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.toolbar.setBackgroundColor(getResources().getColor(R.color.profile_details_app_bar_color));
        // Colouring the status bar needs API 21 or later, and the window must draw system bar
        // backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.profile_details_app_bar_color));
        }
    }

    /**
     * Writes the model into the text views and profile image, and returns a Bundle of the same
     * normalized strings for other fragments. When the model has no image URI, it also rewrites
     * the stored profile JSON.
     */
    private Bundle fillDataViews(GetLiferayUserModel resultModel) {
        Bundle bundle = new Bundle();


        // A null model, as when no profile JSON is stored, becomes an empty one, so every field
        // below starts as null.
        if (resultModel == null)
           resultModel = new GetLiferayUserModel();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");


        String firstName = resultModel.firstName;
        String lastName = resultModel.lastName;
        // String concatenation turns the value into text, so newsletter is never null.
        String newsletter = resultModel.newsletter + "";
        String emailAddress = resultModel.emailAddress;
        String phone = resultModel.phone;
        String language = resultModel.language;
        String birthdate = resultModel.birthdate;
        String businessName = resultModel.businessName;
        String country = resultModel.country;
        String address = resultModel.address;
        String zipCode = resultModel.zipCode;
        String city = resultModel.city;
        String district = resultModel.district;
        String userImage = resultModel.userImage;




        // Missing values are shown and passed on as a single space; birthdate is passed through
        // unchanged.
        if (firstName == null)
            firstName =  " ";

        if (lastName == null)
            lastName = " ";

        if (newsletter == null)
            newsletter = " ";

        if (emailAddress == null) {

            emailAddress = " ";

        }

        if (phone == null) {
            phone = " ";
        }

        if (language == null) {
            language = " ";
        }

        if (businessName == null) {
            businessName = " ";
        }

        if (country == null) {
            country = " ";
        }

        if (address == null) {
            address = " ";
        }

        if (zipCode == null) {
            zipCode = " ";
        }

        if (city == null) {
            city = " ";
        }

        if (district == null) {
            district = " ";
        }

        tvFirstName.setText(firstName);
        tvLastName.setText(lastName);
        tvNewsletter.setText(newsletter);
        tvEmail.setText(emailAddress);
        tvLanguage.setText(language);
        tvPhone.setText(phone);
        tvBirthdate.setText(birthdate);
        tvBusinessName.setText(businessName);
        tvCountry.setText(country);
        tvAdress.setText(address);
        tvZipCode.setText(zipCode);
        tvCity.setText(city);
        tvDistrict.setText(district);

        // Picasso loads the URI asynchronously, resizes it to the view, crops it to a circle, and
        // falls back to guest_photo if loading fails.
        if (userImage != null) {
            try {
                picasso
                        .load(userImage)
                        .fit()
                        .transform(new CircleTransform())
                        .error(R.drawable.guest_photo)
                        .into(ivProfilePicture);
                Uri selectedImage = Uri.parse(userImage);
            } catch (Exception e) {
                Log.e("EXCEPTION", "EXCEPTION: ");
            }
        } else {
            // With no image recorded, a fixed android.resource URI is saved into the profile JSON.
            // The next read then takes the Picasso branch above.
            Gson gson = new Gson();
            String json;
            Uri uri = Uri.parse("android.resource://it.cysavio.adr/2131230994");
            resultModel.userImage = uri.toString();
            json = gson.toJson(resultModel);

            // commit() writes synchronously, so the next showUserData reads the updated JSON.
            sharedPreferences.edit()
                    .putString("user_profile", json)
                    .commit();
        }

        // These normalized strings become the arguments of ProfileUpdateFragment or
        // BillingInfoFragment.
        bundle.putString("firstName", firstName);
        bundle.putString("lastName", lastName);
        bundle.putString("newsletter", ""+newsletter);
        bundle.putString("emailAddress", emailAddress);
        bundle.putString("phone",phone);
        bundle.putString("language", language);
        bundle.putString("birthdate", birthdate);
        bundle.putString("businessName", businessName);
        bundle.putString("country", country);
        bundle.putString("address", address);
        bundle.putString("zipCode", zipCode);
        bundle.putString("city", city);
        bundle.putString("district", district);

        return  bundle;
    }



    /**
     * Dialog variant that launches the camera or gallery directly through cameraIntent and
     * galleryIntent, with request codes 0 and 1, instead of the Croperino helpers.
     */
    protected void selectImage() {
        final CharSequence[] items = {RsrcMngr.getStr("take_photo"), RsrcMngr.getStr("choose_from_library"),
                RsrcMngr.getStr("cancel")};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        builder.setTitle("Add Profile Picture!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // When checkPermission returns false, the choice is still recorded in
                // userChoosenTask but nothing is launched here.
                boolean result=ProfileUtility.checkPermission(getActivity());

                // Items are matched by their localized text, because the array is built from the
                // same RsrcMngr strings.
                if (items[item].equals(RsrcMngr.getStr("take_photo"))) {
                    userChoosenTask = RsrcMngr.getStr("take_photo");
                    if(result)
                        cameraIntent();

                } else if (items[item].equals(RsrcMngr.getStr("choose_from_library"))) {
                    userChoosenTask = RsrcMngr.getStr("choose_from_library");
                    if(result)
                        galleryIntent();

                } else if (items[item].equals(RsrcMngr.getStr("cancel"))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image flow: a camera or gallery result leads to a crop request, and the crop result is
        // saved and displayed. Any result other than RESULT_OK is ignored.
        switch (requestCode) {
            case CroperinoConfig.REQUEST_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote into Croperino's temp file, which is handed straight to the
                    // crop screen.
                    ImagePickerUtils.runCropImageForFragment(CroperinoFileUtil.getmFileTemp(), getActivity(), this, true, 2, 2, 0, 0);
                }
                break;

            case CroperinoConfig.REQUEST_PICK_FILE:
                if (resultCode == Activity.RESULT_OK) {
                    // Prepares Croperino's temp file from the returned gallery data. The same
                    // temp-file path is then cropped, as in the camera case.
                    CroperinoFileUtil.newGalleryFile(data, activity);

                    Log.e("GALLERY IMG ABS PATH", CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    try {
                        Log.e("GALLERY IMG CANONI PATH", CroperinoFileUtil.getmFileTemp().getCanonicalPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ImagePickerUtils.runCropImageForFragment(CroperinoFileUtil.getmFileTemp(), getActivity(), this, true, 2, 2, 0, 0);


                }
                break;

            case CroperinoConfig.REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop result is read from the same temp file.
                    Uri croppedUri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                    try {
                        Gson gson = new Gson();
                        String json;

                        Log.e("IMG PATH", croppedUri.getPath());
                        Log.e("IMG", croppedUri.toString());

                        String userProfileData = sharedPreferences.getString("user_profile", " ");
                        // If no profile is stored, model is null. The next assignment then throws,
                        // the catch below handles it, and nothing is saved or shown.
                        GetLiferayUserModel model = gson.fromJson(userProfileData, GetLiferayUserModel.class);
                        model.userImage = croppedUri.toString();

                        json = gson.toJson(model);

                        // Save before loading, so a later showUserData or onResume shows the new
                        // picture.
                        sharedPreferences.edit()
                                .putString("user_profile", json)
                                .commit();

                        picasso
                                .load(model.userImage)
                                .fit()
                                .transform(new CircleTransform())
                                .error(R.drawable.guest_photo)
                                .into(ivProfilePicture);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both request codes share one branch: 123 falls through to 124.
        switch (requestCode) {
            case 123:

            case 124:
                // grantResults is empty when the permission request was interrupted; only an
                // actual grant resumes the pending camera or gallery choice.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals(RsrcMngr.getStr("take_photo")))
                        ImagePickerUtils.prepareCameraForFragment(this);
                    else if (userChoosenTask.equals(RsrcMngr.getStr("choose_from_library")))
                        ImagePickerUtils.prepareGalleryForFragment(this);
                }
                break;
        }
    }

    /**
     * Starts the system camera with request code 0, and requests no output file.
     */
    private void cameraIntent() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 0);
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            // A chooser lists every app that can return an image; if no activity can handle it,
            // the exception is only logged.
            startActivityForResult(Intent.createChooser(intent, RsrcMngr.getStr("select_file")), 1);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks an external crop activity for a square crop: equal aspect extras (1.15:1.15 = 1:1) with
     * a 250x250 output returned as data. Request code 100.
     */
    private void performCrop(Uri picUri) {
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*");
            // set crop properties
            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1.15);
            cropIntent.putExtra("aspectY", 1.15);
            // indicate output X and Y
            cropIntent.putExtra("outputX", 250);
            cropIntent.putExtra("outputY", 250);
            // retrieve data on return
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("return-data", true);
            // start the activity
            startActivityForResult(cropIntent, 100);
        }
        // devices that do not support the crop action are ignored
        catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Configures Croperino with a fresh name such as IMG_<millis>.png before offering camera,
     * gallery or cancel.
     */
    @OnClick(R.id.b_profile_edit_image)
    public void updateImage() {
        // On API 23 and later, an "ADR" folder is created on external storage and used as the
        // target; older versions use DCIM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            File folder = new File(Environment.getExternalStorageDirectory(), "ADR");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".png", "/ADR/", "/sdcard/ADR");
        } else{
            new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".png", "/DCIM", "/DCIM");
        }

        // Permission request and directory setup run before the dialog is shown, so the temp file
        // location exists when a source is chosen.
        CroperinoFileUtil.verifyStoragePermissions(getActivity());
        CroperinoFileUtil.setupDirectory(getActivity());


        final CharSequence[] items = {RsrcMngr.getStr("take_photo"), RsrcMngr.getStr("choose_from_library"),
                RsrcMngr.getStr("cancel")};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        builder.setTitle("Add Profile Picture!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result=ProfileUtility.checkPermission(getActivity());


                if (items[item].equals(RsrcMngr.getStr("take_photo"))) {
                    userChoosenTask = RsrcMngr.getStr("take_photo");
                    if(result) {
                        try {
                            // Passing the outer fragment makes the camera result arrive in this
                            // fragment's onActivityResult.
                            ImagePickerUtils.prepareCameraForFragment(ProfileDetailsFragment.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else if (items[item].equals(RsrcMngr.getStr("choose_from_library"))) {
                    userChoosenTask = RsrcMngr.getStr("choose_from_library");
                    if(result)
                        ImagePickerUtils.prepareGalleryForFragment(ProfileDetailsFragment.this);

                } else if (items[item].equals(RsrcMngr.getStr("cancel"))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @OnClick(R.id.b_profile_add_edit)
    public void updateProfile() {
        // fillDataViews also redraws this screen from the cached model while it builds the
        // arguments.
        ProfileUpdateFragment profileUpdateFragment = ProfileUpdateFragment.newInstance();
        Bundle bundle = fillDataViews(getLiferayUserModel);
        profileUpdateFragment.setArguments(bundle);

        // add() keeps this fragment underneath, and the back-stack entry makes Back return to it;
        // the tag lets the edit fragment be found later.
        activity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.fragment_container, profileUpdateFragment, "profileUpdateFragment")
                .commit();
    }
    @OnClick(R.id.b_profile_change_password)
    public void updateProfilePassword() {
        PasswordChangeFragment passwordChangeFragment = PasswordChangeFragment.newInstance();
        // The password screen gets no profile arguments.
        activity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.fragment_container, passwordChangeFragment)
                .commit();
    }


    @OnClick(R.id.b_profile_add_billing)
    public void updateProfileBilling() {
        BillingInfoFragment billingInfoFragment = BillingInfoFragment.newInstance();
        Bundle bundle = fillDataViews(getLiferayUserModel);
        billingInfoFragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.fragment_container, billingInfoFragment)
                .commit();
    }

    @OnClick(R.id.button_delete_profile)
    public void deleteProfile() {
        Log.d(TAG, "deleteProfile");;

        // Custom confirmation dialog. It is not cancelable, so only its two buttons close it.
        final View promptsView = activity.getLayoutInflater().inflate(R.layout.dialog_delete_user, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(promptsView);
        final AlertDialog alert = dialogBuilder.create();
        alert.show();

        promptsView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        promptsView.findViewById(R.id.delete_user_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a UserModel from the stored login email and id, defaulting to "" and
                // "-1", with this fragment as the callback. The presenter is kept so onDestroy can
                // release it.
                mainPresenter = new DeleteUserPresenterImpl(retrofit, new UserModel(sharedPreferences.getString("login_user_email", ""), sharedPreferences.getString("login_user_id", "-1")), ProfileDetailsFragment.this);
                alert.dismiss();
            }
        });

    }

    /**
     * Clears the local session. The current user id and image are saved under HOLDER_ keys, the
     * login id and email are reset, "TAG" is set to "logout", and the stored credentials are
     * removed. The drawer header is then reset and this screen is left.
     */
    @OnClick(R.id.button_logout)
    public void logout() {
        Gson gson = new Gson();
        String userProfileData = sharedPreferences.getString("user_profile", " ");
        GetLiferayUserModel model = gson.fromJson(userProfileData, GetLiferayUserModel.class);
        // With no stored profile, the HOLDER_ entries are left untouched.
        if (model != null) {
            String oldUserImage = model.userImage;
            String oldUserId = sharedPreferences.getString("login_user_id", "-1");


            sharedPreferences.edit().
                    putString("HOLDER_USER_ID", oldUserId)
                    .commit();

            sharedPreferences.edit().
                    putString("HOLDER_USER_IMAGE", oldUserImage)
                    .commit();

        }



        //reset data
        sharedPreferences.edit()
                .putString("login_user_id", "-1")
                .commit();
        sharedPreferences.edit()
                .putString("login_user_email", "")
                .commit();
        sharedPreferences.edit()
                .putString("TAG", "logout")
                .commit();

        // apply() writes asynchronously, unlike the commit() calls above.
        securePreferences.edit().remove("USR").apply();
        securePreferences.edit().remove("PWD").apply();

        activity.textView_login.setText(RsrcMngr.getStr("login_name"));
        activity.imageView_profile.setImageDrawable(RsrcMngr.getImg("guest_photo"));
        // Pops the back stack first. If this screen was added under the "profileDetailsFragment"
        // tag and is still visible, it is then removed explicitly.
        activity.onBackPressed();
        ProfileDetailsFragment profileDetailsFragment = (ProfileDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("profileDetailsFragment");
        if (profileDetailsFragment != null && profileDetailsFragment.isVisible()) {
            activity.getSupportFragmentManager().beginTransaction().remove(profileDetailsFragment).commit();
        }
    }



    /**
     * Presenter callback: shows the progress bar while a request runs and hides it otherwise.
     */
    @Override
    public void showLoading(boolean flag) {
        if (flag) {
            progressBar.setVisibility(View.VISIBLE);

        } else {
            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * Presenter failure callback: hides the progress bar and shows a generic error toast.
     */
    @Override
    public void showConnectionError(Throwable throwable) {
        Log.e("ERROR", "error: " + throwable);
        progressBar.setVisibility(View.GONE);

        Toast.makeText(getActivity(), getContext().getString(R.string.unkonwn_error), Toast.LENGTH_LONG).show();
    }


    /**
     * Presenter result callback. Only DeleteUserModel is handled: a true body logs out, otherwise
     * the server message is shown, or the generic error if that message is blank.
     */
    @Override
    public void updateView(Object o) {

        if (o instanceof DeleteUserModel) {
            DeleteUserModel deleteResult = (DeleteUserModel) o;

            if (deleteResult.getBody()) {
                logout();
            } else {
                if (deleteResult.getMessage() != null && !deleteResult.getMessage().trim().isEmpty()) {
                    Toast.makeText(getActivity(), deleteResult.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getContext().getString(R.string.unkonwn_error), Toast.LENGTH_LONG).show();
                }
            }
        }
    }





    /**
     * Decodes an image while keeping it near 12,000,000 pixels. Example: a 6000x4000 image is 24M
     * pixels, so scale rises to 2 (24M/4 = 6M), is stepped back to 1 and decoded in full. It is
     * then resized to about 4242x2828, roughly 12M pixels at the same aspect. Images already at or
     * under the limit are decoded unchanged.
     */
    private Bitmap getBitmap(Uri uri) {
        ContentResolver contentResolver = activity.getContentResolver();
        InputStream in = null;
        try {
            in = contentResolver.openInputStream(uri);
            BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            onlyBoundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, onlyBoundsOptions);
            // The first pass consumed the stream, so it is closed here and reopened before the
            // real decode.
            in.close();


            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            int scale = 1;
            while (true) {
                if ((onlyBoundsOptions.outWidth * onlyBoundsOptions.outHeight) * (1 / Math.pow(scale, 2)) > 12000000) {
                    scale++;
                } else {
                    break;
                }
            }
            Log.d(TAG, "scale = " + scale + ", " + "orig-width: " + onlyBoundsOptions.outWidth + ", orig-height: " + onlyBoundsOptions.outHeight);

            Bitmap resultBitmap = null;
            in = contentResolver.openInputStream(uri);
            if (scale > 1) {
                // Stepping scale back by one keeps the sampled image at or above the limit, so the
                // exact resize below only ever shrinks it.
                scale--;
                bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inSampleSize = scale;
                resultBitmap = BitmapFactory.decodeStream(in, null, bitmapOptions);

                int height = resultBitmap.getHeight();
                int width = resultBitmap.getWidth();
                Log.d(TAG, "1th scale operation dimenions - width: " + width + ", height: " + height);

                // Solves x*y = 12,000,000 with x/y equal to width/height, giving the target height
                // y and then the width x.
                double y = Math.sqrt(12000000 / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, (int) x, (int) y, true);
                // The sampled bitmap is released once the resized copy exists.
                resultBitmap.recycle();
                resultBitmap = scaledBitmap;

                System.gc();
            } else {
                resultBitmap = BitmapFactory.decodeStream(in);
            }
            in.close();

            Log.d(TAG, "bitmap size - width: " + resultBitmap.getWidth() + ", height: " + resultBitmap.getHeight());
            return resultBitmap;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Downloads and decodes an image from a URL; it returns null when the connection or read
     * fails. It performs blocking network I/O, so it must not run on the main thread.
     */
    private Bitmap getImageBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (IOException e) {
            Log.e(TAG, "Error getting bitmap", e);
        }
        return bm;
    }

    /**
     * Decodes the file at the fixed path Images/test.jpg under external storage, or returns null
     * when that file does not exist.
     */
    private Bitmap getNormalImage(String filename) {

        String path = Environment.getExternalStorageDirectory() + "/Images/" + "test.jpg";
        File file = new File(path);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return null;
    }

    /**
     * Decodes the file at the given Uri's path off the main thread and puts the result into the
     * profile ImageView; a null result clears the image.
     */
    private class ImageLoadTask extends AsyncTask<Uri, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Uri... uris) {
            return BitmapFactory.decodeFile(uris[0].getPath());
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            ivProfilePicture.setImageBitmap(result);
        }
    }
}

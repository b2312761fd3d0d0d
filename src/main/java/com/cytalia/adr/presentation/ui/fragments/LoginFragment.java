/*
 * Shows a login screen inside MainActivity: it checks an e-mail and password, sends them through
 * LoginPresenterImpl, and on success stores the user id and credentials, asks for the user profile
 * and leaves the screen. When not opened for a purchase it also asks for weather for an airport
 * code and shows it, and a recover link sends a password reset through PasswordPresenterImpl.
 * Every presenter result arrives in updateView, showError or showConnectionError. These tell login
 * replies from reset replies by the isPwdReset flag, and tell other results apart by their class.
 * The fragment must be built with newInstance, because onCreate reads the isPurchase argument.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.GetLiferayUserModel;
import com.cytalia.adr.domain.models.TrueResponse;
import com.cytalia.adr.domain.models.WeatherInfoModel;
import com.cytalia.adr.domain.models.sendmodels.LoginModel;
import com.cytalia.adr.presentation.presenters.LoginPresenter;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.WeatherInfoPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.user.GetLiferayUserPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.user.LoginPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.user.PasswordPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.CircleTransform;
import com.cytalia.adr.presentation.utils.HideKeyboard;
import com.cytalia.adr.presentation.utils.SecureSharedPreferencesUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Acts as the callback for both presenter interfaces, so one updateView receives login, reset,
 * weather and profile results alike.
 */
public class LoginFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack ,LoginPresenter.PresenterCallBack {

    private final static String TAG = LoginFragment.class.getName();
    /**
     * Read from the arguments in onCreate. When true, the weather panel is hidden, the
     * mandatory-login text is shown, and a finished login only pops the back stack.
     */
    Boolean isPurchase;
    private static final String underLineOpenTag = "<u>";
    private static final String underLineCloseTag = "</u>";
    /**
     * Obtained in onCreate from SecureSharedPreferencesUtils. After a successful login it holds
     * the USR and PWD keys, and showError removes them.
     */
    private SharedPreferences securePreferences;



    /**
     * retrofit, picasso and sharedPreferences are filled by the inject call in onCreateView; code
     * that runs before that call must not use them.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    Picasso picasso;
    /**
     * Cast from getActivity in onCreate. The fragment assumes its host is a MainActivity and
     * writes that activity's toolbar, drawer and profile views directly.
     */
    MainActivity activity;
    @Inject
    SharedPreferences sharedPreferences;


    /**
     * Holds whichever of the weather, password-reset or user-profile presenters was assigned last;
     * onDestroy calls onDestroy on that one only.
     */
    MainPresenter mainPresenter;
    LoginPresenter loginPresenter;

    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.edit_password)
    EditText editPassword;

    @BindView(R.id.main_fragment_img_un_item)
    ImageView usernameIcon;
    @BindView(R.id.login_fragment_img_pwd_item)
    ImageView passwordIcon;

    @BindView(R.id.login_fragment_username)
    RelativeLayout usernameLayout;
    @BindView(R.id.login_fragment_password)
    RelativeLayout passwordLayout;

    @BindView(R.id.login_btn)
    RelativeLayout registerBtn;

    @BindView(R.id.login_fragment_img_whether_icon)
    ImageView wethearIcon;

    @BindView(R.id.error_text)
    TextView errorText;

    @BindView(R.id.login_fragment_txt_whether_status)
    TextView wethearStatus;

    @BindView(R.id.login_fragment_txt_whether)
    TextView wethearVariable;



    @BindView(R.id.recover_pwd_text)
    RelativeLayout recoverPassword;

    @BindView(R.id.login_fb)
    RelativeLayout loginFb;
    @BindView(R.id.login_tw)
    RelativeLayout loginTw;
    @BindView(R.id.login_in)
    RelativeLayout loginIn;
    @BindView(R.id.login_vk)
    RelativeLayout loginVk;
    @BindView(R.id.login_fragment_layout_whether)
    RelativeLayout whetherLayout;

    @BindView(R.id.mandatory_login)
    TextView mandatoryLogin;

    @BindView(R.id.login_fragment_whether)
    RelativeLayout weatherLayout;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;

    private Unbinder unbinder;

    /**
     * Set when the user confirms a reset in the dialog. The first reset reply, error or connection
     * error that follows clears it. While it is true, a TrueResponse is read as a reset reply
     * rather than a login reply.
     */
    Boolean isPwdReset = false;

    public LoginFragment() {
    }

    /**
     * isPurchase must be non-null, since putBoolean takes a primitive. Use this method rather than
     * the empty constructor, because onCreate reads this argument from getArguments.
     */
    public static LoginFragment newInstance(Boolean isPurchase) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPurchase", isPurchase);
        fragment.setArguments(args);
        return fragment;
    }

    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the drawer menu item would stay
        // visible.
        setHasOptionsMenu(true);
        activity = ((MainActivity) getActivity());
        isPurchase = getArguments().getBoolean("isPurchase");
        securePreferences = SecureSharedPreferencesUtils.getInstanceForApplication(activity.getApplicationContext());

        // Reports a screen view to the app's Piwik tracker each time the fragment is created.
        TrackHelper.track().screen("/screen/Login").title("screen/Login").with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding has to come before any use of the view fields below; the returned unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        // Sets up the host toolbar for this screen; onResume calls it again so the toolbar is
        // restored when the user comes back.
        actionBar();
        editPassword.clearFocus();

        if (!isPurchase) {
            String airportCode;
            // Only a stored DEFAULT_AIRPORT of exactly "CIA" selects "LIRA"; a missing value or
            // any other value falls back to "LIRF".
            if (sharedPreferences.getString("DEFAULT_AIRPORT", null) != null && sharedPreferences.getString("DEFAULT_AIRPORT", null).equals("CIA")) {
                airportCode = "LIRA";
            } else {
                airportCode = "LIRF";
            }
            whetherLayout.setVisibility(View.VISIBLE);
            mandatoryLogin.setVisibility(View.GONE);

            // The language falls back to "IT" when none is stored. No further call is made on this
            // presenter here; a WeatherInfoModel reaching updateView is drawn by
            // renderWeatherInfo.
            mainPresenter = new WeatherInfoPresenterImpl(retrofit, airportCode, sharedPreferences.getString("language", "IT"), this);

        } else {
            whetherLayout.setVisibility(View.GONE);
            mandatoryLogin.setVisibility(View.VISIBLE);
        }

        // Any edit to the username, including clearing it, switches the icon to delete_input,
        // which is the state the icon's click handler looks for.
        editUsername.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                usernameIcon.setImageDrawable(RsrcMngr.getImg("delete_input"));
            }
        });

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editPassword, InputMethodManager.SHOW_FORCED);



        // On leaving the field, a non-empty username gets the username_ok icon and the plain
        // border, and an empty one gets user_icon. On entering, a non-empty field shows
        // delete_input so that a tap can clear it.
        editUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {

                    if(editUsername.getText().toString() != null && !editUsername.getText().toString().isEmpty()) {   //se il focus é uscito da username
                        usernameIcon.setImageDrawable(RsrcMngr.getImg("username_ok"));
                        usernameLayout.setBackground(getResources().getDrawable(R.drawable.border_rect_blu_white));
                    }
                    if(editUsername.getText().toString().isEmpty()) {
                        usernameIcon.setImageDrawable(RsrcMngr.getImg("user_icon"));
                    }

                } else {if (!editUsername.getText().toString().isEmpty()) usernameIcon.setImageDrawable(RsrcMngr.getImg("delete_input")); }
            }
        });

        usernameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Compares constant states to tell whether the icon currently shows the
                // delete_input drawable; taps while any other icon is shown do nothing.
                if(usernameIcon.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.delete_input).getConstantState()))
                {
                    // setText fires the text watcher, which sets delete_input. Setting user_icon
                    // on the next line is what leaves the plain icon showing.
                    editUsername.setText("");
                    usernameIcon.setImageDrawable(RsrcMngr.getImg("user_icon"));
                    usernameLayout.setBackground(getResources().getDrawable(R.drawable.border_rect_blu_white));

                }


            }
        });

        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: if either field is empty, the required-field error is
                // shown; if the username is not an e-mail, the e-mail error is shown; otherwise
                // the request is sent. Both error cases mark both fields red.
                if(editUsername.getText().toString().isEmpty() || editPassword.getText().toString().isEmpty()) {

                    usernameLayout.setBackground(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));
                    errorText.setText(RsrcMngr.getStr("login_requiredField_error"));
                    errorText.setVisibility(View.VISIBLE);
                } else {

                    if (!isValidEmail(editUsername.getText().toString())) {
                        usernameLayout.setBackground(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));
                        passwordLayout.setBackground(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));
                        errorText.setText(RsrcMngr.getStr("login_email_error"));
                        errorText.setVisibility(View.VISIBLE);
                    } else {


                        passwordLayout.setBackground(getResources().getDrawable(R.drawable.border_rect_blu_white));
                        // A new LoginPresenterImpl is made on each tap with the current text. Its
                        // TrueResponse is read as a login reply because isPwdReset is false at
                        // this point.
                        loginPresenter = new LoginPresenterImpl(retrofit,new LoginModel(editUsername.getText().toString(), editPassword.getText().toString()), LoginFragment.this);
                    }
                }

            }
        });

    editPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Hides the keyboard and returns true to consume the action for the custom id, for
            // IME_ACTION_DONE, or when no key event comes with the action. Any other action
            // returns false, so default handling runs.
            if (actionId == R.id.your_new_ID || actionId == EditorInfo.IME_ACTION_DONE || (event == null)) {
                HideKeyboard.hideKeyboard(activity);
                return true;
            }
            return false;
        }
    });


        editPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });




    // The tag records the visibility toggle: "0" means masked and "1" means shown as plain text.
    // It starts at "0", the masked state.
    editPassword.setTag("0");
        passwordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If the icon shows delete_input, the field is cleared first. The tag toggle below
                // runs on every tap regardless, so a tap that clears the field also flips
                // visibility.
                if(passwordIcon.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.delete_input).getConstantState()))
                {
                    editPassword.setText("");
                    passwordIcon.setImageDrawable(RsrcMngr.getImg("ic_eye"));
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.border_rect_blu_white));

                }

                // Tag "0" switches to plain text and stores "1"; any other tag masks the text
                // again and stores "0".
                if(editPassword.getTag().toString().equalsIgnoreCase("0")){
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editPassword.setTag("1");
                }
                else{
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editPassword.setTag("0");
                }
            }
        });


    // Leaving the field always shows ic_eye, and a non-empty password also gets the plain border.
    // Entering a non-empty field shows delete_input.
    editPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {

                if(editPassword.getText().toString() != null && !editPassword.getText().toString().isEmpty()) {   //se il focus é uscito da password
                    passwordIcon.setImageDrawable(RsrcMngr.getImg("ic_eye"));
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.border_rect_blu_white));
                }
                if(editPassword.getText().toString().isEmpty()) {
                    passwordIcon.setImageDrawable(RsrcMngr.getImg("ic_eye"));
                }

            } else {if (!editPassword.getText().toString().isEmpty()) passwordIcon.setImageDrawable(RsrcMngr.getImg("delete_input")); }
        }
    });


        // Clears both fields, then adds RegisterFragment on top of this one in fragment_container
        // with a back-stack entry, so Back returns to this login screen.
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //cancella dati in Usermane e password
                editUsername.setText("");
                editPassword.setText("");

                RegisterFragment fragment = RegisterFragment.newInstance();
                activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, fragment).commit();
            }
        });

        // The username field must hold a non-empty, valid e-mail; only then does a confirmation
        // dialog appear. Only "yes" sets isPwdReset and sends the reset for that address, with a
        // null password.
        recoverPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKeyboard.hideKeyboard(activity);
                if(editUsername.getText().toString().isEmpty())
                {
                    errorText.setText(RsrcMngr.getStr("resetPassword_requiredField_error"));
                    errorText.setVisibility(View.VISIBLE);
                    return;
                }

                if (!isValidEmail(editUsername.getText().toString()))
                {

                    errorText.setText(RsrcMngr.getStr("login_email_error"));
                    errorText.setVisibility(View.VISIBLE);

                }
                else {
                    new AlertDialog.Builder(activity, R.style.AlertDialogTheme)

                            .setMessage(RsrcMngr.getStr("password_reset"))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(RsrcMngr.getStr("yes"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Set before the presenter is created so that any reply it
                                    // delivers is read as a reset reply.
                                    isPwdReset = true;
                                    mainPresenter = new PasswordPresenterImpl(retrofit, new LoginModel(editUsername.getText().toString(), null), true, LoginFragment.this);
                                }

                            })
                            .setNegativeButton(RsrcMngr.getStr("cancel"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }

                            })

                            .show();
                }
            }});



        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer menu item while this screen is shown.
        MenuItem menuItem = menu.findItem(R.id.action_menu_drawer);
        menuItem.setVisible(false);
    }

    /**
     * Writes directly to MainActivity's public toolbar views: it shows the white login title,
     * hides the toolbar icon and both flight code texts, and colours the action bar DarkBlue. On
     * API 21 and later the status bar gets the same colour, which needs
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set first.
     */
    @Override
    public void actionBar() {

        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.fragmentTitleTxt.setText(getString(R.string.login_name));
        activity.fragmentTitleTxt.setTextColor(Color.WHITE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.DarkBlue)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.DarkBlue));
        }



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        actionBar();
        super.onResume();
        // The social login buttons depend on the stored language. EN and IT show Fb, Tw and In; RU
        // shows Tw, Vk and In; ZH and any other code hide all four. With no stored language
        // nothing changes, and the layout's own visibility stays.
        String lang = sharedPreferences.getString("language", null);
        if (lang != null) {
            switch (lang) {
                case "EN":{
                    loginFb.setVisibility(View.VISIBLE);
                    loginTw.setVisibility(View.VISIBLE);
                    loginVk.setVisibility(View.GONE);
                    loginIn.setVisibility(View.VISIBLE);
                    break;
                }
                case "IT":{
                    loginFb.setVisibility(View.VISIBLE);
                    loginTw.setVisibility(View.VISIBLE);
                    loginVk.setVisibility(View.GONE);
                    loginIn.setVisibility(View.VISIBLE);
                    break;
                }
                case "RU":{
                    loginFb.setVisibility(View.GONE);
                    loginTw.setVisibility(View.VISIBLE);
                    loginVk.setVisibility(View.VISIBLE);
                    loginIn.setVisibility(View.VISIBLE);
                    break;
                }
                case "ZH":{
                    loginFb.setVisibility(View.GONE);
                    loginTw.setVisibility(View.GONE);
                    loginVk.setVisibility(View.GONE);
                    loginIn.setVisibility(View.GONE);
                    break;
                }
                default: {
                    loginFb.setVisibility(View.GONE);
                    loginTw.setVisibility(View.GONE);
                    loginVk.setVisibility(View.GONE);
                    loginIn.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showConnectionError(Throwable t) {
        // Always logs the throwable, so t must not be null.
        Log.d(TAG, t.toString());
        // Only a failed password reset shows the message; the weather and profile requests also
        // report here.
        if (isPwdReset) {
            isPwdReset = false;
            errorText.setText(RsrcMngr.getStr("server_could_not_be_reached"));
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any error here, from whichever request, shows the unreachable-server message and logs the
     * user out. login_user_id becomes "-1", the stored e-mail is emptied, TAG is set to "logout",
     * and USR and PWD are removed. isPwdReset is cleared so the next TrueResponse is read as a
     * login reply.
     */
    @Override
    public void showError(Throwable e) {

        Log.d(TAG, e.toString());
        isPwdReset = false;

        errorText.setText(RsrcMngr.getStr("server_could_not_be_reached"));
        errorText.setVisibility(View.VISIBLE);
        //logout
        sharedPreferences.edit().putString("login_user_id", "-1").commit();
        sharedPreferences.edit().putString("login_user_email", "").commit();
        sharedPreferences.edit().putString("TAG", "logout").commit();
        securePreferences.edit().remove("USR").apply();
        securePreferences.edit().remove("PWD").apply();

    }

    @Override
    public void updateView(Object object) {
        // Results are routed by type and flag: a TrueResponse goes to the login or reset branch
        // according to isPwdReset, a WeatherInfoModel to renderWeatherInfo, and a
        // GetLiferayUserModel to the profile step. Any other object is only logged.
        Log.d(TAG, object.toString());

        if (object instanceof TrueResponse && !isPwdReset) {
            TrueResponse trueResponse = (TrueResponse) object;
            // An id other than "-1" means success. The id and e-mail go to sharedPreferences, the
            // username and password go to securePreferences, and a GetLiferayUserPresenterImpl is
            // made for that id; its model is handled in the last branch below.
            if (!trueResponse.id.equalsIgnoreCase("-1")) {         //responso positivo

                sharedPreferences.edit().putString("login_user_id", trueResponse.id).commit();
                sharedPreferences.edit().putString("login_user_email", editUsername.getText().toString()).commit();

                securePreferences.edit().putString("USR", editUsername.getText().toString()).commit();
                securePreferences.edit().putString("PWD", editPassword.getText().toString()).commit();
                HideKeyboard.hideKeyboard(activity);
                mainPresenter = new GetLiferayUserPresenterImpl(retrofit, trueResponse.id, this);
            } else {            //responso negativo
                Log.d(TAG, "login Error: " + trueResponse.msg);
                // On "-1" both fields turn red with delete_input icons, so tapping either icon
                // clears that field.
                usernameLayout.setBackground(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));
                usernameIcon.setImageDrawable(RsrcMngr.getImg("delete_input"));
                passwordLayout.setBackground(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));
                passwordIcon.setImageDrawable(RsrcMngr.getImg("delete_input"));
                errorText.setText(RsrcMngr.getStr("login_error"));
                errorText.setVisibility(View.VISIBLE);

            }
        } else if(object instanceof TrueResponse && isPwdReset) {

            TrueResponse response = (TrueResponse) object;
            // Cleared first so that a later TrueResponse is read as a login reply again. This
            // branch reads code, where the login branch reads id. A code of "-1" marks the
            // username red and shows the server's msg; any other code shows msg in a dialog.
            isPwdReset = false;
            if(response.code.equalsIgnoreCase("-1")) {
                usernameLayout.setBackground(getResources().getDrawable(R.drawable.rounded_red_stroke_bg));
                usernameIcon.setImageDrawable(RsrcMngr.getImg("delete_input"));
                errorText.setText(response.msg);
                errorText.setVisibility(View.VISIBLE);
            } else {
                new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        .setTitle(RsrcMngr.getStr("password_reset_title"))
                        .setMessage(response.msg)
                        .setPositiveButton(RsrcMngr.getStr("yes"),null)
                        .show();
            }

        } else if (object instanceof WeatherInfoModel) {
            renderWeatherInfo((WeatherInfoModel) object);
        } else if (object instanceof GetLiferayUserModel) {
            GetLiferayUserModel getLiferayUserModel = (GetLiferayUserModel) object;
            // When the stored HOLDER_USER_ID equals the logged-in id, for example both "42", the
            // profile image is replaced by HOLDER_USER_IMAGE before saving. If neither key is set,
            // both default to "-1" and so also match.
            String holderId =sharedPreferences.getString("HOLDER_USER_ID", "-1");
            if (holderId.equalsIgnoreCase(sharedPreferences.getString("login_user_id", "-1")))         //forza immagine holder
                getLiferayUserModel.userImage = sharedPreferences.getString("HOLDER_USER_IMAGE", "");
            Gson gson = new Gson();
            // The whole model, with any image override already applied, is stored as JSON under
            // user_profile.
            String userProfile = gson.toJson(getLiferayUserModel);
            sharedPreferences.edit().putString("user_profile", userProfile).commit();
            // Only a non-empty image URL is loaded into the activity's profile image, cropped to a
            // circle, with guest_photo shown if loading fails.
            if (getLiferayUserModel.userImage != null && !getLiferayUserModel.userImage.isEmpty()) {
                picasso.load(getLiferayUserModel.userImage).fit().transform(new CircleTransform())
                        .error(R.drawable.guest_photo)
                        .into(activity.imageView_profile);
            }
            String firstname = "";
            String lastname = "";
            if (getLiferayUserModel.firstName != null) firstname = getLiferayUserModel.firstName;
            if (getLiferayUserModel.lastName != null) lastname = getLiferayUserModel.lastName;

            String name = getString(R.string.myArea_my_profile_text);
            // Uppercases the first character and lowercases the rest, so "MY PROFILE" becomes "My
            // profile". The string must have at least one character.
            String txt = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
            activity.textView_login.setText(txt);


            //if it came from purchase tab and was logged go back to purchase, else go to myArea
            if (isPurchase) {
                activity.getSupportFragmentManager().popBackStack();
            } else {
                // Both paths pop this fragment; only the non-purchase path also sets myAreaFlag
                // and isJustLogin and opens the drawer at START.
                activity.getSupportFragmentManager().popBackStack();
                activity.myAreaFlag = true;
                MainActivity.isJustLogin = true;
                activity.drawer.openDrawer(GravityCompat.START);            //forza apertura drawer.
            }
        }
    }

    /**
     * Shows mft as the status text and mfs as the second text, and picks an icon for the mfi
     * values CLEAR, CLDY and MCLDY; any other value leaves the current icon as it was. tempAbbr is
     * the part of mfl after its first space, for example "12 C" gives "C". With no space, indexOf
     * returns -1 and tempAbbr is the whole string.
     */
    private void renderWeatherInfo(WeatherInfoModel weatherInfoModel) {
        String type = weatherInfoModel.raw.mft;
        String temp = weatherInfoModel.raw.mfl;
        int tempAbbrIdx = temp.indexOf(" ");
        String tempAbbr  = temp.substring(tempAbbrIdx + 1);
        String wind = weatherInfoModel.raw.mfs;
        String icon_name = weatherInfoModel.raw.mfi;


        wethearStatus.setText(type);
        wethearVariable.setText(wind);

        switch (icon_name) {
            case "CLEAR": {
                wethearIcon.setImageDrawable(RsrcMngr.getImg("clear"));
                break;
            }
            case "CLDY": {
                wethearIcon.setImageDrawable(RsrcMngr.getImg("cldy"));
                break;
            }
            case "MCLDY": {
                wethearIcon.setImageDrawable(RsrcMngr.getImg("mcldy"));
                break;
            }
            default: break;
        }

    }

    /**
     * No loading indicator is shown; the call is accepted and ignored.
     */
    @Override
    public void showLoading(boolean loading) {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Destroys only the presenters last held in the two fields, then nulls every bound view
        // through the unbinder made in onCreateView.
        if (mainPresenter !=null) mainPresenter.onDestroy();
        if (loginPresenter !=null) loginPresenter.onDestroy();

        unbinder.unbind();
    }

}

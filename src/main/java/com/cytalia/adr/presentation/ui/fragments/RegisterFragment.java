/*
 * Shows a registration form, checks its input, sends a create-user request and reacts to the
 * answer. onCreate takes the hosting MainActivity and records a screen view. onCreateView inflates
 * the layout, binds the views, injects Retrofit and SharedPreferences, styles the activity's
 * toolbar, and wires the register button and the password eye icon. A valid form is turned into a
 * request model and handed to a new presenter with this fragment as its callback. The presenter
 * answers through updateView, showError or showConnectionError, which either restore the button or
 * move on to the success screen.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.TrueResponse;
import com.cytalia.adr.domain.models.WeatherInfoModel;
import com.cytalia.adr.domain.models.sendmodels.CreateLiferayUserModel;
import com.cytalia.adr.presentation.presenters.LoginPresenter;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.user.CreateLiferayUserPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.cytalia.adr.presentation.utils.HideKeyboard;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * Serves as the callback for both presenter types and as the click listener for the password icon
 * only, since the register button has its own listener.
 */
public class RegisterFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack, LoginPresenter.PresenterCallBack, View.OnClickListener {

    private static final String TAG = RegisterFragment.class.getCanonicalName();
    @BindView(R.id.register_btn)
    RelativeLayout registerBtn;
    @BindView(R.id.edit_first_name)
    EditText firstName;
    @BindView(R.id.edit_last_name)
    EditText lastName;
    @BindView(R.id.edit_password)
    EditText password;
    @BindView(R.id.edit_confirm_password)
    EditText confirmPassword;
    @BindView(R.id.edit_email)
    EditText email;
    @BindView(R.id.edit_confirm_email)
    EditText confirmEmail;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.switch_newsletter)
    Switch newsletter;
    @BindView(R.id.register_text)
    TextView registerText;
    @BindView(R.id.error_text)
    TextView errorText;

    /**
     * Set by the API component's inject call in onCreateView, so these fields are null until the
     * view has been created.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences sharedPreferences;

    @BindView(R.id.login_fragment_img_pwd_item)
    ImageView img_showHide_psw;

    /**
     * Cast in onCreate, so the fragment must be hosted by MainActivity. The UI methods below all
     * reach the toolbar and window through it.
     */
    MainActivity activity;

    /**
     * Holds the most recent create-user presenter so onDestroy can release it, and each valid tap
     * on the register button replaces it.
     */
    LoginPresenter loginPresenter;
    MainPresenter mainPresenter;
    private Unbinder unbinder;

    /**
     * Attaches an empty argument bundle, and this fragment reads no arguments from it.
     */
    public static RegisterFragment newInstance() {
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle args = new Bundle();
        registerFragment.setArguments(args);
        return registerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so that onCreateOptionsMenu is called and can hide the drawer item.
        setHasOptionsMenu(true);

        activity = (MainActivity) getActivity();

        // Records a screen view using the tracker held by the application object.
        TrackHelper.track().screen("/screen/Register")
                .title("screen/Register").with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View registrationFragmentView = inflater.inflate(R.layout.fragment_registration, container, false);
        // Binding has to happen before any bound field below is used, and the Unbinder is kept so
        // onDestroy can release the views.
        unbinder = ButterKnife.bind(this, registrationFragmentView);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        actionBar();
        // Tag "0" means the password is masked. onClick flips the tag between "0" and "1" as it
        // switches the field's transformation.
        img_showHide_psw.setTag("0");
        img_showHide_psw.setOnClickListener(this);
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKeyboard.hideKeyboard(activity);
                // The checks run in order and only the first failure is shown: empty fields, then
                // email format, then matching emails, then matching passwords. For example, a
                // blank last name reports the mandatory message even when the two emails also
                // differ.
                if (!checkRequiredFields()) {
                    DialogUtils.showGenericAlert(activity, RsrcMngr.getStr("mandatory_register"), null);
                } else if (!RegisterFragment.isValidEmail(email.getText().toString())) {
                    DialogUtils.showGenericAlert(activity, RsrcMngr.getStr("login_email_error"), null);
                } else if (!email.getText().toString().equals(confirmEmail.getText().toString())) {
                    DialogUtils.showGenericAlert(activity, RsrcMngr.getStr("email_mismatch"), null);
                } else if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
                    DialogUtils.showGenericAlert(activity, RsrcMngr.getStr("password_mismatch"), null);
                } else {
                    // Shows progress, blanks the label and disables the button, so another tap
                    // cannot start a second request while one is pending.
                    progressBar.setVisibility(View.VISIBLE);
                    registerText.setText("");
                    registerBtn.setEnabled(false);
                    CreateLiferayUserModel.UserCredential userCredential = new CreateLiferayUserModel.UserCredential();
                    userCredential.emailAddress = email.getText().toString();
                    userCredential.password = password.getText().toString();

                    // The language preference falls back to "IT" when none has been saved, and the
                    // newsletter switch state is sent as it is.
                    CreateLiferayUserModel createLiferayUserModel =
                            new CreateLiferayUserModel(firstName.getText().toString(), lastName.getText().toString(), userCredential, newsletter.isChecked(), sharedPreferences.getString("language", "IT"));
                    // This fragment is passed in as the callback. The presenter is kept so
                    // onDestroy can call its onDestroy. The button stays disabled until it answers.
                    loginPresenter = new CreateLiferayUserPresenterImpl(retrofit, createLiferayUserModel, null, false, RegisterFragment.this);
                }
            }
        });


        // Loads text from the resource manager into the inflated view tree before the view is
        // returned.
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) registrationFragmentView);
        return registrationFragmentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer action while this screen is shown. findItem returns null when the menu
        // has no such id, so the menu must contain it.
        MenuItem menuItem = menu.findItem(R.id.action_menu_drawer);
        menuItem.setVisible(false);
    }

    @Override
    public void actionBar() {
        // Hides the activity's title and icon, shows the back arrow and paints the toolbar dark
        // blue. onResume calls this again, so the styling is reapplied each time the fragment
        // resumes.
        activity.fragmentTitleTxt.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true); //enabling the show back button
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));

        // Status bar colouring is only available from Lollipop on, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }

    @Override
    public void onResume() {
        actionBar();
        super.onResume();
    }

    /**
     * Returns the button to its idle state and shows a server-unreachable message in errorText.
     */
    @Override
    public void showError(Throwable error) {
        Log.d(TAG, error.toString());
        progressBar.setVisibility(View.GONE);
        registerBtn.setEnabled(true);
        registerText.setText(RsrcMngr.getStr("register_btn"));
        errorText.setText(RsrcMngr.getStr("server_could_not_be_reached"));
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the button to its idle state the same way showError does, but leaves errorText
     * unchanged.
     */
    @Override
    public void showConnectionError(Throwable error) {
        Log.d(TAG, error.toString());
        progressBar.setVisibility(View.GONE);
        registerBtn.setEnabled(true);
        registerText.setText(RsrcMngr.getStr("register_btn"));
    }

    @Override
    public void showLoading(boolean isRefreshing) {

    }

    /**
     * For registration only a TrueResponse matters. A code of "-1" means failure and shows the
     * server's message in a dialog after restoring the button, and any other code counts as
     * success.
     */
    @Override
    public void updateView(Object o) {
        if (o instanceof WeatherInfoModel) {
            renderWeatherInfo((WeatherInfoModel) o);
        } else if (o instanceof TrueResponse) {
            TrueResponse trueResponse = (TrueResponse) o;
            if (trueResponse.code.equalsIgnoreCase("-1")) {
                progressBar.setVisibility(View.GONE);
                registerBtn.setEnabled(true);
                registerText.setText(RsrcMngr.getStr("register_btn"));

                new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        .setTitle(RsrcMngr.getStr("registeration_status"))
                        .setMessage(trueResponse.msg)
                        .setPositiveButton(RsrcMngr.getStr("yes"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .show();

            } else {
                // Passes the trimmed email to the success screen and puts the swap on the back
                // stack, so Back returns to this form.
                RegistrationSuccessFragment registrationSuccessFragment = RegistrationSuccessFragment.newInstance(email.getText().toString().trim());
                activity.getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.fragment_container, registrationSuccessFragment).commit();
            }
        }
    }

    private void renderWeatherInfo(WeatherInfoModel weatherInfoModel) {

    }

    @Override
    public void onDestroy() {
        // The presenters are told to stop before the bindings are cleared. unbind then nulls every
        // view field and throws if it has already run.
        super.onDestroy();

        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }

        if (loginPresenter != null) {
            loginPresenter.onDestroy();
        }

        unbinder.unbind();
    }

    public static final boolean isValidEmail(CharSequence email) {
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Only checks for empty text, so a field holding just spaces counts as filled.
     */
    private boolean checkRequiredFields() {
        return !firstName.getText().toString().isEmpty() && !lastName.getText().toString().isEmpty()
                && !password.getText().toString().isEmpty() && !confirmPassword.getText().toString().isEmpty()
                && !email.getText().toString().isEmpty() && !confirmEmail.getText().toString().isEmpty();
    }

    /**
     * Only the password eye icon is routed here. It switches the password field between plain and
     * masked and records the new state in the icon's tag.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_fragment_img_pwd_item:
                if (img_showHide_psw.getTag().toString().equalsIgnoreCase("0")) {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_showHide_psw.setTag("1");
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_showHide_psw.setTag("0");
                }
                break;
            default:
                break;
        }
    }
}

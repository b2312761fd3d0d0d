/*
 * Shows a password recovery screen with a weather panel at the top. onCreate records the host
 * MainActivity and reports a screen view. onCreateView binds the views, injects retrofit and
 * sharedPreferences, styles the toolbar and starts a WeatherInfoPresenterImpl; it also installs a
 * click handler that validates the e-mail and, after a yes/no dialog, starts a
 * PasswordPresenterImpl. Both presenters report back through the PresenterCallBack methods, where
 * updateView tells their results apart by type: weather data fills the panel, and a reset reply
 * either shows its message or opens LoginFragment.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.TrueResponse;
import com.cytalia.adr.domain.models.WeatherInfoModel;
import com.cytalia.adr.domain.models.sendmodels.LoginModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.WeatherInfoPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.user.PasswordPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class PasswordRecoveryFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack {

    private static final String TAG = PasswordRecoveryFragment.class.getName();
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Retrofit retrofit;
    /**
     * Holds only the presenter created last. The weather presenter from onCreateView is replaced
     * by the password presenter when the user confirms, and onDestroy releases whichever one is
     * held at that point.
     */
    MainPresenter mainPresenter;
    @BindView(R.id.login_fragment_img_whether_icon)
    ImageView wethearIcon;
    @BindView(R.id.login_fragment_txt_whether_status)
    TextView wethearStatus;
    @BindView(R.id.login_fragment_txt_whether)
    TextView wethearVariable;
    @BindView(R.id.send_password_btn)
    RelativeLayout sendPassword;
    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.error_text)
    TextView errorText;
    /**
     * Set in onCreate and read by onCreateView, actionBar and the callbacks, so none of them may
     * run before onCreate. The cast assumes the host is a MainActivity.
     */
    MainActivity activity;

    public PasswordRecoveryFragment() {
        // Required empty public constructor
    }

    public static PasswordRecoveryFragment newInstance() {
        PasswordRecoveryFragment fragment = new PasswordRecoveryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which is where the drawer item is hidden.
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        String screenName = "/screen/" + "Password Recovery";
        TrackHelper.track().screen(screenName).title("screen/Password Recovery").with(((ADRApp) activity.getApplication()).getTracker());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_password_recovery, container, false);
        // Binding and injection come first because every later step reads a bound view,
        // sharedPreferences or retrofit.
        ButterKnife.bind(this, view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        actionBar();

        // Compares the screen size bits of the configuration: large and xlarge count as tablets.
        // Small and normal screens get the weather icon forced to 300 by 300 pixels.
        boolean isTablet = ((activity.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        if (!isTablet) {
            ViewGroup.LayoutParams params = wethearIcon.getLayoutParams();
            params.width = 300;
            params.height = 300;
            wethearIcon.setLayoutParams(params);
        }
        // The weather airport is LIRF unless the stored DEFAULT_AIRPORT preference is exactly CIA;
        // a missing preference keeps LIRF.
        String defaultAirport = "LIRF";
        if ("CIA".equals(sharedPreferences.getString("DEFAULT_AIRPORT", null))) {
            defaultAirport = "LIRA";
        }
        sendPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure. An empty field shows the
                // required-field message, a malformed address shows the e-mail message, and only a
                // valid address opens the confirmation dialog.
                if (editUsername.getText().toString().isEmpty()) {
                    errorText.setText(RsrcMngr.getStr("resetPassword_requiredField_error"));
                    errorText.setVisibility(View.VISIBLE);
                } else {
                    if (!isValidEmail(editUsername.getText().toString())) {
                        errorText.setText(RsrcMngr.getStr("login_email_error"));
                        errorText.setVisibility(View.VISIBLE);
                    } else {
                        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                                .setMessage(RsrcMngr.getStr("password_reset"))
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton(RsrcMngr.getStr("yes"), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The password presenter is created only on Yes; No has a
                                        // null listener and just closes the dialog. The new
                                        // presenter replaces the weather presenter in
                                        // mainPresenter and answers through updateView.
                                        mainPresenter = new PasswordPresenterImpl(retrofit, new LoginModel(editUsername.getText().toString(), null), true, PasswordRecoveryFragment.this);
                                    }
                                })
                                .setNegativeButton(RsrcMngr.getStr("no_txt"), null).show();
                    }
                }
            }
        });

        // Language defaults to IT when no preference is stored. The weather reply is handled in
        // updateView as a WeatherInfoModel.
        mainPresenter = new WeatherInfoPresenterImpl(retrofit, defaultAirport, sharedPreferences.getString("language", "IT"), this);


        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);


        return view;
    }

    //hide drawer button
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_menu_drawer);
        item.setVisible(false);
    }

    /**
     * Hides the activity's own title text and icon, turns on the up arrow and paints the bar dark
     * blue. On Lollipop and later the status bar color only takes effect with
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so the flag is added first.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.DarkBlue)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.startBlueGradiant));
        }

    }

    @Override
    public void onResume() {
        // Applied again on every resume, not only when the view is created, so the toolbar setup
        // returns whenever this fragment comes back to the front.
        actionBar();
        super.onResume();

    }

    /**
     * Serves both presenters: any failure is logged and shown in errorText with the same server
     * message.
     */
    @Override
    public void showConnectionError(Throwable t) {
        Log.d(TAG, t.toString());
        errorText.setText(RsrcMngr.getStr("server_could_not_be_reached"));
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty, so no progress indicator appears during either request.
     */
    @Override
    public void showLoading(boolean status) {

    }

    /**
     * Any type other than the two handled below is only logged.
     */
    @Override
    public void updateView(Object response) {
        Log.d(TAG, response.toString());
        if (response instanceof WeatherInfoModel) {
            renderWeatherInfo((WeatherInfoModel) response);
        } else if (response instanceof TrueResponse) {
            TrueResponse resetResponse = (TrueResponse) response;
            // A code of -1, compared without regard to case, shows the reply's msg in errorText.
            // Any other code adds LoginFragment on top of this fragment and puts the transaction
            // on the back stack, so Back returns here.
            if (resetResponse.code.equalsIgnoreCase("-1")) {
                errorText.setText(resetResponse.msg);
                errorText.setVisibility(View.VISIBLE);
            } else {
                LoginFragment loginFragment = LoginFragment.newInstance(false);

                activity.getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .add(R.id.fragment_container, loginFragment).commit();
            }
        }
    }

    private void renderWeatherInfo(WeatherInfoModel weatherInfoModel) {
        String We_desc = weatherInfoModel.raw.mft;
        String We_time = weatherInfoModel.raw.mfl;
        // Keeps the text after the first space. With no space, indexOf gives -1, so the whole
        // string is kept.
        We_time = We_time.substring(We_time.indexOf(" ") + 1);
        String We_degree = weatherInfoModel.raw.mfs;
        String We_code = weatherInfoModel.raw.mfi;
        try {
            // Converts 24-hour time to 12-hour form. In an English locale, 14:30 becomes 2:30 PM
            // and 12:15 becomes 0:15 PM, since K counts hours from 0 to 11. If parsing fails, the
            // unconverted text is used.
            final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date dateObj = sdf.parse(We_time);
            We_time = new SimpleDateFormat("K:mm a").format(dateObj);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        We_time = We_time + " - " + We_desc;
        wethearStatus.setText(We_time);
        wethearVariable.setText(We_degree);

        // Only CLDY, MCLDY and CLEAR change the icon; any other code leaves the image the view
        // already had.
        if (We_code.equals("CLDY")) {
            wethearIcon.setImageDrawable(RsrcMngr.getImg("cldy"));
        } else if (We_code.equals("MCLDY")) {
            wethearIcon.setImageDrawable(RsrcMngr.getImg("mcldy"));
        } else if (We_code.equals("CLEAR")) {
            wethearIcon.setImageDrawable(RsrcMngr.getImg("clear"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only the presenter currently held; mainPresenter is null if onCreateView never
        // ran.
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
    }
}

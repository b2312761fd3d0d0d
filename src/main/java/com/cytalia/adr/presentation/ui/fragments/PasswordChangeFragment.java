/*
 * Lets the signed-in user change their password through two server calls made in sequence. A
 * confirm click checks the three fields, then builds LoginPresenterImpl with the stored email and
 * the old password, passing this fragment as the callback. Responses come back through updateView,
 * where isLogin tells the old-password check apart from the change itself: a successful check
 * builds PasswordPresenterImpl with the new password, and a successful change stores that password
 * and clears the fields. isPending makes clicks do nothing until the chain ends. The error
 * callbacks and code "-1" show a message, and an HTTP 401 empties the back stack.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.TrueResponse;
import com.cytalia.adr.domain.models.sendmodels.LoginModel;
import com.cytalia.adr.presentation.presenters.LoginPresenter;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.user.LoginPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.user.PasswordPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.cytalia.adr.presentation.utils.HideKeyboard;
import com.cytalia.adr.presentation.utils.SecureSharedPreferencesUtils;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

public class PasswordChangeFragment extends Fragment implements ActionBar,
        MainPresenter.PresenterCallBack,
        LoginPresenter.PresenterCallBack {
    private static final String TAG = PasswordChangeFragment.class.getName();

    private Unbinder unbinder;
    /**
     * Injected in onCreateView; supplies the signed-in email under login_user_email, with an empty
     * string sent when it is absent.
     */
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Set in onCreate; receives the new password under PWD only after the change step succeeds.
     */
    private SharedPreferences securePreferences;
    MainPresenter mainPresenter;
    LoginPresenter loginPresenter;
    @BindView(R.id.edit_old_password)
    EditText editOldPassword;
    @BindView(R.id.edit_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.edit_confirm_new_pwd)
    EditText editConfirmNewPwd;
    @BindView(R.id.confirm_btn)
    RelativeLayout confirmBtn;
    @BindView(R.id.error_text)
    TextView errorText;

    MainActivity activity;

    @Inject
    Retrofit retrofit;
    /**
     * True from a valid click until the old-password check succeeds; updateView uses it to tell
     * the first response from the second.
     */
    boolean isLogin = false;
    /**
     * Set on a valid click and cleared by both error callbacks and by the updateView branches that
     * end the chain; while set, clicks do nothing.
     */
    private boolean isPending = false;
    /**
     * Snapshot of the new password taken at click time, so text edited during the requests changes
     * neither what is sent nor what is stored.
     */
    private String pendingPwd;

    /**
     * Attaches an empty arguments bundle; this class reads no arguments.
     */
    public static PasswordChangeFragment newInstance() {
        PasswordChangeFragment fragment = new PasswordChangeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Assumes the host is MainActivity, whose toolbar views and fragment manager the other
        // methods use.
        activity = (MainActivity) getActivity();

        securePreferences = SecureSharedPreferencesUtils
                .getInstanceForApplication(activity.getApplicationContext());

        //Init the tracker
        TrackHelper.track().screen("/screen/Password Change").title("screen/Password Change").with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_change, container, false);
        // Binding must precede every use of the view fields, including errorText and confirmBtn
        // just below.
        unbinder = ButterKnife.bind(this, view);
        actionBar();
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        // The injection call just above fills retrofit and sharedPreferences, which the click
        // handler needs; the error text stays hidden until a callback reports a failure.
        errorText.setVisibility(View.GONE);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the pending check, so a click made while a request
                // runs still dismisses it.
                HideKeyboard.hideKeyboard(activity);
                if(isPending) {
                    return;
                }
                // Example: old "a", new "b", confirm "c" passes this check but fails the equality
                // below and shows password_mismatch; any empty field shows password_required
                // instead.
                if(!editOldPassword.getText().toString().isEmpty() && !editNewPwd.getText().toString().isEmpty() && !editConfirmNewPwd.getText().toString().isEmpty()) {
                    if(editNewPwd.getText().toString().equals(editConfirmNewPwd.getText().toString())) {
                        // Both flags are set before the presenter is built, because the first
                        // response must find isLogin true to be taken as the old-password check.
                        isLogin = true;
                        isPending = true;
                        pendingPwd = editNewPwd.getText().toString();
                        // The old password is checked by logging in with the stored email and the
                        // typed old password.
                        loginPresenter = new LoginPresenterImpl(retrofit, new LoginModel(
                                sharedPreferences.getString("login_user_email",""),
                                editOldPassword.getText().toString()
                        ), PasswordChangeFragment.this );
                    } else {
                        DialogUtils.showGenericAlert(activity,RsrcMngr.getStr("password_mismatch"), null);
                    }
                } else {
                    DialogUtils.showGenericAlert(activity,RsrcMngr.getStr("password_required"), null);
                }
            }
        });
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup)view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer item while this screen shows; expects the host menu to contain
        // action_menu_drawer.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    /**
     * Hides the host title and icon, shows the up arrow and a dark blue bar; runs from
     * onCreateView and again on every resume.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt
                .setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(activity,
                        R.color.DarkBlue)));
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity,
                    R.color.startBlueGradiant));
        }
    }

    /**
     * No progress indicator; isPending alone blocks repeated clicks.
     */
    @Override
    public void showLoading(boolean isInProgress) {

    }

    /**
     * Releases the click guard so the user can retry and shows the unreachable-server message; a
     * 401 also leaves this screen.
     */
    @Override
    public void showConnectionError(Throwable throwable) {
        isPending = false;
        Log.d(TAG, throwable.toString());
        errorText.setText(RsrcMngr.getStr("server_could_not_be_reached") );
        errorText.setVisibility(View.VISIBLE);
        if(throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            if(code == 401) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, not just
                // this fragment.
                activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                DialogUtils.alert(activity, RsrcMngr.getStr("auth_error"));
                return;
            }
        }
    }

    /**
     * Handles failures exactly as showConnectionError does.
     */
    @Override
    public void showError(Throwable throwable) {
        isPending = false;
        Log.d(TAG, throwable.toString());
        errorText.setText(RsrcMngr.getStr("server_could_not_be_reached") );
        errorText.setVisibility(View.VISIBLE);
        if(throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            if(code == 401) {
                activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                DialogUtils.alert(activity, RsrcMngr.getStr("auth_error"));
                return;
            }
        }
    }

    @Override
    public void updateView(Object response) {
        // Responses of any other type leave the fields and flags unchanged.
        if(response instanceof TrueResponse) {
            // Code "-1" during the old-password check is shown as password_incorrect rather than
            // the server message.
            if(((TrueResponse) response).code != null && ((TrueResponse) response).code.equals("-1") && isLogin) {
                isPending = false;
                errorText.setText(RsrcMngr.getStr("password_incorrect") );
                errorText.setVisibility(View.VISIBLE);
            }else if(((TrueResponse) response).code != null && ((TrueResponse) response).code.equals("-1") && !isLogin) {
                isPending = false;
                errorText.setText(((TrueResponse) response).msg );
                errorText.setVisibility(View.VISIBLE);
            } else if(isLogin){
                isLogin = false;
                String uname = sharedPreferences.getString("login_user_email", "");
                // The new password is the one captured at click time.
                mainPresenter = new PasswordPresenterImpl(retrofit, new LoginModel(uname, pendingPwd), false, PasswordChangeFragment.this);
            } else {
                // Final success: releases the click guard before storing and clearing.
                isPending = false;
                // Stores the password captured at click time, then clears the fields.
                // commit() writes synchronously.
                securePreferences.edit().putString("PWD",pendingPwd).commit();
                editOldPassword.setText("");
                editNewPwd.setText("");
                editConfirmNewPwd.setText("");
                DialogUtils.alert(activity, RsrcMngr.getStr("password_changed"));
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A presenter is still null if its step was never reached, for example when the user never
        // clicked confirm.
        if(mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        if(loginPresenter != null) {
            loginPresenter.onDestroy();
        }
        // Clears the bound view fields; the unbinder throws if it has already been used.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Reapplies the toolbar styling each time the fragment resumes.
        actionBar();
        super.onResume();
    }
}

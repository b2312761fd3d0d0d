/*
 * Shows the terms-and-conditions list and, once the user accepts, registers the device and its
 * push token before opening MainActivity. onCreate resets several stored pop-up and news lists,
 * builds the content presenter and wires the list, accept, retry and broadcast handlers. Accepting
 * builds a device-creation presenter; updateView stores the returned device user id and starts FCM
 * registration (or fakes it on emulators), and the RegistrationSuccess broadcast builds the
 * push-registration presenter. Presenters report back through updateView, showError and
 * showConnectionError, and a visible progressBar marks a registration in flight.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.DeviceCreationModel;
import com.cytalia.adr.domain.models.GenericContentModel;
import com.cytalia.adr.domain.models.StoredNewsItem;
import com.cytalia.adr.presentation.notifications.fcm.FCMRegistrationIntentService;
import com.cytalia.adr.presentation.presenters.LoginPresenter;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.GenericContentPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.PushRegistrationPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.user.DeviceCreationPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.adapters.TermsAndConditionListAdapter;
import com.cytalia.adr.presentation.utils.ConnectionsUtils;
import com.cytalia.adr.presentation.utils.Constants;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.ExpandAnimation;
import com.cytalia.adr.presentation.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class TermsAndConditionsActivity extends AppCompatActivity implements  MainPresenter.PresenterCallBack,LoginPresenter.PresenterCallBack {
    private static final String TAG = TermsAndConditionsActivity.class.getName();
    /**
     * Holds whichever device or push presenter was built last, so onDestroy only reaches that one.
     */
    MainPresenter mainPresenter;
    /**
     * Holds the terms content presenter; the retry button replaces it with a new one.
     */
    LoginPresenter loginPresenter;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.layout_accept_btn)
    RelativeLayout layoutAcceptBtn;
    @BindView(R.id.accept_btn)
    TextView acceptBtn;
    @BindView(R.id.terms_and_Conditions_list)
    ListView terms_and_Conditions_list;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.main_progress_bar)
    ProgressBar mainProgressBar;
    @BindView(R.id.flight_details_server_error)
    LinearLayout lvServerError;
    @BindView(R.id.terms_and_Conditions)
    LinearLayout termsAndCondition;
    @BindView(R.id.flight_details_retry_btn)
    Button btnRetry;

    TermsAndConditionListAdapter termsAndConditionListAdapter;
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences prefs;
    private Unbinder unbinder;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * messages, pendingPopUps and newsList are only created empty so onCreate can write them to
     * preferences.
     */
    List<String> messages;
    List<String> pendingPopUps;
    List<StoredNewsItem> newsList;
    /**
     * Position of the last expanded row, or -1 before any row has been tapped.
     */
    private int selectedPosition = -1;

    Dialog alertDialog;
    ArrayList<GenericContentModel.Content> termsAndConditionModel;
    ArrayList<String> list;
    @BindArray(R.array.terms_and_conditions_strings)
    protected String[] terms_and_conditions_strings;
    /**
     * True while the offline dialog chain is on screen, so onResume does not stack a second one;
     * onPause and the message dialog's dismissal reset it.
     */
    boolean connection_error_shown;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        unbinder = ButterKnife.bind(this);
        connection_error_shown=false;
        ((ADRApp) getApplication()).getApiComponent().inject(this);
        // prefs is usable only after the injection above. These writes reset stored pop-up and
        // news state: the flag goes false and each list is saved as the JSON of an empty list,
        // "[]".
        prefs.edit().putBoolean("is_popup_showed", false).commit();
        pendingPopUps = new ArrayList<>();
        messages = new ArrayList<>();
        Gson gson = new Gson();
        prefs.edit().putString("pending_popup", gson.toJson(pendingPopUps)).commit();
        prefs.edit().putString("pending_popup_message", gson.toJson(messages)).commit();
        newsList = new ArrayList<StoredNewsItem>();
        Gson gson1 = new Gson();
        prefs.edit().putString("news_notification_list", gson1.toJson(newsList)).commit();

        setSupportActionBar(toolbar);
        toolbar.setMinimumHeight(200);

        // The main spinner stays up until terms content reaches updateView or a failure reaches
        // showError.
        mainProgressBar.setVisibility(View.VISIBLE);
        termsAndConditionModel = new ArrayList<>();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.main_header_selector));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // let the window draw the status bar background:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryBlueDark));
        }

       // The retry button rebuilds this same presenter with the same arguments.
       loginPresenter = new GenericContentPresenterImpl(retrofit,
                new LanguageUtils(this).getTempLanguage(), "tac", null, this);

        terms_and_Conditions_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleTnCsItemClick(parent, view, position);
            }
        });


        layoutAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible progressBar means a registration is already running, so repeated taps
                // are ignored until an error or a cancelled dialog hides it again.
                if (progressBar.getVisibility() == View.VISIBLE)
                    return;
                acceptBtn.setText("");
                progressBar.setVisibility(View.VISIBLE);

                // A DeviceCreationModel reaching updateView continues the registration chain from
                // here.
                mainPresenter = new DeviceCreationPresenterImpl(retrofit, TermsAndConditionsActivity.this);
            }
        });


        // This receiver is registered from onCreate until onDestroy, so a broadcast sent while
        // paused still arrives. The success branch reads deviceUserId, which updateView stores before
        // registration starts.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent){
                // Each of the two filters delivers one action, so exactly one branch runs per
                // broadcast.
                if (intent.getAction().equals("RegistrationSuccess")) {
                    //Get the token
                    String token = intent.getStringExtra("token");
                    // The token is saved under Constants.TOKEN before push registration is
                    // requested, so it stays stored even if that request fails.
                    prefs.edit().putString(Constants.TOKEN,token).commit();
                    Log.d(TAG, "token : " + token);
                    mainPresenter = new PushRegistrationPresenterImpl(retrofit, prefs.getString("deviceUserId", null),
                            "android", new LanguageUtils(TermsAndConditionsActivity.this).getTempLanguage(), token, TermsAndConditionsActivity.this);
                } else if (intent.getAction().equals("RegistrationError")) {
                    Log.d(TAG, "REGISTRATION ERROR");
                    // Restoring the label and hiding the spinner lets the accept button start a
                    // new attempt; isFirstRun is also set true.
                    acceptBtn.setText(RsrcMngr.getStr("try_again"));
                    progressBar.setVisibility(View.GONE);
                    prefs.edit().putBoolean("isFirstRun", true).commit();
                }
            }
        };
        // One receiver is registered under two filters. The single unregisterReceiver in onDestroy
        // removes both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("RegistrationSuccess"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("RegistrationError"));
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the main spinner, requests the terms again and swaps the error view back
                // for the content layout.
                mainProgressBar.setVisibility(View.VISIBLE);
                loginPresenter = new GenericContentPresenterImpl(retrofit,
                        new LanguageUtils(TermsAndConditionsActivity.this).getTempLanguage(), "tac", null,TermsAndConditionsActivity.this);
                lvServerError.setVisibility(View.GONE);
                termsAndCondition.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Expands the tapped row's toolbar. When a different row was expanded before, the same
     * animation also runs on that row's toolbar, but only if it is visible. ListView children are
     * indexed from the first visible row, so with selectedPosition 7 and first visible position 5
     * the previous row is child 2. A row scrolled off screen gives null and is skipped.
     */
    public void handleTnCsItemClick(AdapterView<?> parent, View view, int position) {
        if(selectedPosition != -1 && selectedPosition != position){
            View previousTermsAndCondition = parent.getChildAt(selectedPosition - parent.getFirstVisiblePosition());
            if(previousTermsAndCondition != null) {
                final View toolbar = previousTermsAndCondition.findViewById(R.id.toolbar);
                if(toolbar.getVisibility() == View.VISIBLE)
                    toolbar.startAnimation(new ExpandAnimation(toolbar,500));
            }
        }
        final View toolbar = view.findViewById(R.id.toolbar);
        ExpandAnimation expandAction = new ExpandAnimation(toolbar, 500);
        // clearAnimation stops any animation still running on this toolbar before the new one
        // starts.
        toolbar.clearAnimation();
        toolbar.startAnimation(expandAction);
        selectedPosition = position;
        // setSelection scrolls the list so the tapped row is at the top.
        terms_and_Conditions_list.setSelection(position);
    }


    @Override
    public void showLoading(boolean loading) {
    }



    @Override
    public void showConnectionError(Throwable t) {

        // The positive button always reruns device creation, whichever request failed. Closing
        // the dialog with Back frees the accept button again, as a registration error does.
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(RsrcMngr.getStr("error"))
                .setMessage(RsrcMngr.getStr("server_could_not_be_reached"))
                .setPositiveButton(RsrcMngr.getStr("try_again"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mainPresenter = new DeviceCreationPresenterImpl(retrofit, TermsAndConditionsActivity.this);
                        dialog.dismiss();
                    }

                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        acceptBtn.setText(RsrcMngr.getStr("try_again"));
                        progressBar.setVisibility(View.GONE);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Hides the main spinner and passes the failure to ErrorHandler together with lvServerError
     * and termsAndCondition, the same pair that the retry button toggles.
     */
    @Override
    public void showError(Throwable t) {
        mainProgressBar.setVisibility(View.GONE);
        ErrorHandler.handleNoDataAvailableError(t, this, this.getClass().getName(), false, false, lvServerError, termsAndCondition);
    }


    /**
     * Runs only when the device is offline and no dialog from this chain is up. It shows a
     * non-cancelable custom dialog whose button replaces it with a message dialog. That dialog's
     * OK opens system Settings, and its dismissal clears connection_error_shown so a later resume
     * can check again.
     */
    private void CheckInternetConnectivity() {
        if (!connection_error_shown && !ConnectionsUtils.isConnected(this)) {
            connection_error_shown = true;
            alertDialog = new Dialog(this);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.connection_fail_dialog);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            Button btnSubmit = (Button) alertDialog.findViewById(R.id.connection_fail_diaouge_button);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override

                public void onClick(View v) {
                // alertDialog still refers to this first dialog after it closes, so onPause can
                // only dismiss the first one, never the message dialog.
                alertDialog.dismiss();
                // Add the buttons
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int id) {
                        switch (id){
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                // User cancelled the dialog
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(TermsAndConditionsActivity.this, R.style.AlertDialogTheme);
                builder.setMessage(RsrcMngr.getStr("connectivity_message"))
                        .setPositiveButton(RsrcMngr.getStr("ok"), dialogClickListener)
                        .setCancelable(false)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                connection_error_shown = false;
                            }
                        }).show();
                    }
            });
            alertDialog.show();}

    }


    /**
     * Chooses by result type. A DeviceCreationModel continues registration, and a
     * GenericContentModel fills the list. Any other object ends registration: it applies the
     * language and replaces this screen with MainActivity. A null obj falls into that last branch.
     */
    @Override
    public void updateView(Object obj) {

        if (obj instanceof DeviceCreationModel) {
            DeviceCreationModel deviceCreationModel = (DeviceCreationModel) obj;
            Log.e(TAG, "DEVICE USER ID  " + deviceCreationModel.DeviceUserID);
            prefs.edit().putString("deviceUserId", deviceCreationModel.DeviceUserID).commit();
            RsrcMngr.getInstance(this).checkForRsrcUpdates();
            RsrcMngr.getInstance(this).loadResources();
            final Intent intent = new Intent(this, FCMRegistrationIntentService.class);
            // emulators get a fake push token instead of a real FCM registration
            boolean runningOnEmulator = isEmulator();
            // Emulators skip the FCM service and send the same RegistrationSuccess broadcast with
            // a fixed token. LocalBroadcastManager delivers it to the receiver registered in
            // onCreate.
            if (!runningOnEmulator) {
                startService(intent);
            } else {
                Intent registrationComplete = new Intent("RegistrationSuccess");
                String token = "FAKE_TOKEN_FOR_ANDROID_SIMULATOR";
                registrationComplete.putExtra("token", token);
                LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

            }

        } else if(obj instanceof GenericContentModel){
            GenericContentModel genericContentModel=(GenericContentModel)obj;
            mainProgressBar.setVisibility(View.GONE);
            fillDataViews(genericContentModel.contents);
        }

        else {
            Log.d(TAG,"registered: "+obj.toString());
            // Applies the language setting before MainActivity starts; finish() removes this
            // screen so Back from MainActivity does not return to it.
            new LanguageUtils(this).setLanguage(true, false);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }


    }


    /**
     * Returns true when any Build value matches one of the listed patterns, for example a
     * FINGERPRINT starting with "generic". One match is enough, so a real device whose values
     * match is treated the same way.
     */
    public static boolean isEmulator() {
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT));
    }


    /**
     * Releases the presenters, then the receiver registered under both filters, then the view
     * bindings. Unbinding last keeps the view fields set while the earlier steps run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainPresenter != null)
            mainPresenter.onDestroy();
        if (loginPresenter != null)
            loginPresenter.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        unbinder.unbind();

    }

    @Override
    protected void onResume() {
        super.onResume();
        CheckInternetConnectivity();

    }

    /**
     * Dismisses only the first offline dialog and clears the flag, so the next onResume checks
     * connectivity again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (alertDialog!=null && alertDialog.isShowing())
        {
            alertDialog.dismiss();
            this.connection_error_shown=false;
        }
    }

    /**
     * Builds the row texts from each content's lltt, where appending "" turns a null value into
     * the text "null". The adapter gets both the texts and the full models. An empty modelData
     * gives an empty list.
     */
    public void fillDataViews(ArrayList<GenericContentModel.Content> modelData) {
        list=new ArrayList<>();
        for(int i=0;i<modelData.size();i++)
        {
            list.add(modelData.get(i).lltt+"");
        }
        termsAndConditionListAdapter = new TermsAndConditionListAdapter(this, R.layout.terms_and_conditions_list_item,list,modelData);
        termsAndConditionListAdapter.setNotifyOnChange(true);
        terms_and_Conditions_list.setAdapter(termsAndConditionListAdapter);

    }





}

/*
 * Shows a web payment page for the logged-in user and reacts to how that payment ends. On view
 * creation it shows a blocking dialog, starts a billing-info request, or sends the user to login;
 * presenters answer through updateView, where each result type starts the next step: billing info
 * starts a PaymentBKCPresenterImpl request, and its PaymentModel loads the payment page into the
 * WebView. Each finished page on the payment host is fetched again in the background to read one
 * response header holding Base64 JSON, whose op value either starts the post-payment call or
 * clears the back stack. The retry button repeats the post-payment call with the last bkc, or
 * rebuilds the fragment.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.BuildConfig;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.PaymentModel;
import com.cytalia.adr.domain.models.PostPaymentModel;
import com.cytalia.adr.domain.models.sendmodels.BillingModel;
import com.cytalia.adr.domain.models.sendmodels.invc;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.ECommercePostPaymentBKCPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.PaymentBKCPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.PostPaymentBKCPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.user.BillingInfoPresenter;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.cytalia.adr.presentation.utils.ErrorHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class PaymentFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack {
    private static final String TAG = PaymentFragment.class.getName();
    MainActivity activity;
    /**
     * Holds only the most recent presenter; each new request replaces it, and only this last one
     * is released in onDestroy.
     */
    MainPresenter mainPresenter;
    @BindView(R.id.payment_web_view)
    public WebView payment_web_view;
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences pref;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.layout_server_error)
    LinearLayout lvServerError;
    @BindView(R.id.retry_btn)
    Button btnRetry;
    private Unbinder unbinder;
    String userID;
    /**
     * Base payment address: PAYMENT_BASE with one path segment appended. Its host is also what
     * isPaymentSiteUrl compares finished pages against.
     */
    String url = Uri.withAppendedPath(Uri.parse(BuildConfig.PAYMENT_BASE), "acquista-aero-apl-fco").toString();
    /**
     * Static, so these flags are shared by every instance and overwritten on each onCreateView.
     */
    private static boolean FACEBOOK_LOGIN, LINKEDIN_LOGIN, TWITTER_LOGIN, VK_LOGIN;
    /**
     * finaluURL is the first page loaded; requestURL is the last finished page that passed
     * isPaymentSiteUrl, or empty.
     */
    String finaluURL = "", requestURL = "";
    PaymentModel paymentModel;
    BillingModel billingModel;
    PostPaymentModel postPaymentModel;
    ArrayList<String> list;
    /**
     * Both are written by MyAsyncTask; a non-empty bkcValue switches the retry button from
     * rebuilding the fragment to repeating the post-payment call.
     */
    String text = "";
    String bkcValue = "";


    public static PaymentFragment newInstance() {
        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Set here, before onCreateView uses it; the cast throws if the fragment is hosted by any
        // activity other than MainActivity.
        activity = (MainActivity) getActivity();
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("side_menu_payment")).title("screen/" + RsrcMngr.getStr("side_menu_payment")).with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        // Binding must precede every view access below; the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);
        actionBar();
        billingModel = new BillingModel();
        // null when no login is stored; the value "-1" is also treated as not logged in below.
        userID = pref.getString("login_user_id", null);
        lvServerError.setVisibility(View.GONE);
        FACEBOOK_LOGIN = isLoggedToFacebook(true);
        LINKEDIN_LOGIN = isLoggedToLinkedin(true);
        TWITTER_LOGIN = isLoggedToTwitter(true);
        VK_LOGIN = isLoggedToVk(true);
        // Exactly one of three starts: a social login shows the no-action dialog, a stored user id
        // other than -1 starts the billing-info request with this fragment as callback, and
        // otherwise the user is sent to login.
        if (FACEBOOK_LOGIN || LINKEDIN_LOGIN || TWITTER_LOGIN || VK_LOGIN) {

            /**
             * loged in with Social Networks and display dialog
             */

            showAlertViewWithNoActions(activity);
        } else

            /**
             * check user logged with simple login
             */

            if (userID != null && !userID.equalsIgnoreCase("-1")) {

                /**
                 * call Billing info api
                 */

                mainPresenter = new BillingInfoPresenter(retrofit, false, pref.getString("login_user_id", "-1"), null, PaymentFragment.this);
            } else {

                /**
                 * navigate to loginfragment to ask use to login
                 */

                LoginFragment loginFragment = LoginFragment.newInstance(true);
                // The login fragment replaces this one in fragment_container and the transaction
                // is put on the back stack, so going back restores this fragment.
                activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, loginFragment).commit();
            }
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bkc read from the page header means the payment reached the server, so retry
                // repeats the post-payment call; for example, with no earlier result or a
                // returnCode of "1" it calls again, while "0" does nothing.
                if (bkcValue != null && bkcValue.length() > 0) {
                    if (postPaymentModel == null || (postPaymentModel != null && !postPaymentModel.returnCode.equalsIgnoreCase("0")))
                        mainPresenter = new PostPaymentBKCPresenterImpl(retrofit, bkcValue, pref.getString("deviceUserId", "-1"), PaymentFragment.this);
                } else {
                    // Detaching and reattaching rebuilds the view, so onCreateView runs the whole
                    // start sequence again.
                    getFragmentManager().beginTransaction().detach(PaymentFragment.this).attach(PaymentFragment.this).commit();
                }

            }
        });
        payment_web_view.requestFocus(View.FOCUS_DOWN);
        // Focusing the WebView on touch down and up lets fields in the page take focus; returning
        // false leaves the event to the WebView's own handling.
        payment_web_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        // Applies the resource manager's text resources to the inflated view tree.
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The activity's menu must contain action_menu_drawer, otherwise findItem returns null
        // here.
        MenuItem drawermenu = menu.findItem(R.id.action_menu_drawer);
        drawermenu.setVisible(false);
    }

    /**
     * Called from onCreateView and again from onResume, so the title, back arrow and colors are
     * reapplied each time the fragment resumes.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("side_menu_payment"));
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.startBlueGradiant)));
        // Status-bar coloring exists only from API 21 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.startBlueGradiant));
        }
    }

    @Override
    public void onResume() {
        actionBar();
        super.onResume();
    }

    @Override
    public void showLoading(boolean show) {
        // progressBar is null once unbind has run in onDestroy, hence the check.
        if (progressBar != null) {
            if (show) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showConnectionError(Throwable throwable) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // A 401 clears the whole back stack and shows an auth error; every other failure is passed
        // to ErrorHandler with lvServerError, whose retry button is wired above.
        if (throwable instanceof retrofit2.adapter.rxjava.HttpException && ((retrofit2.adapter.rxjava.HttpException) throwable).code() == 401) {
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            DialogUtils.alert(activity, RsrcMngr.getStr("auth_error"));
        } else {
            ErrorHandler.handleNoDataAvailableError(new NullPointerException("Payment"), activity, getClass().getName(), false, false, lvServerError, null);
        }
    }

    @Override
    public void updateView(Object object) {
        // Each result type starts the next step of the flow.
        if (object instanceof PaymentModel) {
            paymentModel = (PaymentModel) object;
            WebSettings webSettings = payment_web_view.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            payment_web_view.getSettings().setLightTouchEnabled(true);
            // Example: with bkCode 42 the page loaded is url followed by "?bkc=42"; the value is
            // appended without encoding.
            finaluURL = url + "?bkc=" + paymentModel.bkCode;
            Log.e("FINAL ", finaluURL);
            payment_web_view.requestFocus();
            payment_web_view.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
            // The client is set before loadUrl so the first page's finish is seen; every finished
            // page starts one background header fetch.
            payment_web_view.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Pages with another scheme or host give an empty requestURL, for which the
                    // task skips the request and just resets text and bkcValue.
                    if (url != null && url.length() > 0 && isPaymentSiteUrl(url)) {
                        requestURL = url;
                    } else {
                        requestURL = "";
                    }
                    // An AsyncTask instance can run only once, so each finished page gets a new
                    // one.
                    new MyAsyncTask().execute(requestURL);
                }
            });
            payment_web_view.loadUrl(finaluURL);
        } else if (object instanceof BillingModel) {
            billingModel = (BillingModel) object;
            invc invcobj;
            // A missing invc is replaced by an empty one so the request still runs.
            if (billingModel.invc == null) {
                invcobj = new invc();
            } else {
                invcobj = billingModel.invc;
            }
            // Uses the userID read in onCreateView and the stored device id, defaulting to "-1".
            mainPresenter = new PaymentBKCPresenterImpl(retrofit, userID, invcobj, pref.getString("deviceUserId", "-1"), PaymentFragment.this);
        } else if (object instanceof PostPaymentModel) {
            postPaymentModel = (PostPaymentModel) object;
            // Return code "0" means success and clears the whole back stack; any other code shows
            // the error layout, whose retry repeats this call because bkcValue is already set.
            if (postPaymentModel.returnCode.equalsIgnoreCase("0")) {
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                lvServerError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        // Nulls the bound views, which is why showLoading and showConnectionError check
        // progressBar for null.
        unbinder.unbind();
    }

    public void showAlertViewWithNoActions(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        // Not cancelable, so only OK closes it; OK pops this fragment and opens the navigation
        // drawer.
        builder.setCancelable(false);
        builder.setMessage(RsrcMngr.getStr("alert_message_login_services"))
                .setNegativeButton(RsrcMngr.getStr("ok"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getFragmentManager().popBackStack();
                        activity.drawer.openDrawer(Gravity.START);
                    }
                }).show();
    }

    /**
     * True only for https pages on the same host as url, compared without case; an http page on
     * that host, or an https page elsewhere, gives false, as does a base without a host.
     */
    private boolean isPaymentSiteUrl(String pageUrl) {
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        String baseHost = base.getHost();
        return baseHost != null
                && "https".equalsIgnoreCase(page.getScheme())
                && baseHost.equalsIgnoreCase(page.getHost());
    }

    private boolean isLoggedToFacebook(boolean isGeneric) {
        return false;
    }

    private boolean isLoggedToLinkedin(boolean isGeneric) {
        return false;
    }

    private boolean isLoggedToTwitter(boolean isGeneric) {
        return false;
    }

    private boolean isLoggedToVk(boolean isGeneric) {
        return false;
    }

    /**
     * Refetches a finished page's URL off the main thread only to read its response headers; the
     * body is never read.
     */
    class MyAsyncTask extends AsyncTask<String, Object, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // Reset first, so a page without the header leaves text empty and onPostExecute
                // does nothing.
                text = "";
                bkcValue = "";
                if (params[0] != null && params[0].length() > 0) {
                    Request request = new Request.Builder().url(params[0]).build();
                    try {
                        OkHttpClient client = new OkHttpClient();
                        try {
                            OkHttpClient.Builder newBuilder = client.newBuilder();
                        } catch (Exception e) {
                        }
                        // Synchronous call, allowed because this runs on the background thread; a
                        // default OkHttpClient keeps no cookies, so it does not share the
                        // WebView's session.
                        Response response = client.newCall(request).execute();
                        if (response != null) {
                            int status = response.code();
                            Map<String, String> headers = new HashMap<>();

                            if (response.headers() != null) {
                                if (response.headers().size() > 0) {
                                    for (int i = 0; i < response.headers().size(); i++) {
                                        String key = "", value = "";
                                        key = response.headers().name(i);
                                        value = response.headers().value(i);
                                        headers.put(key, value);
                                        // Matched without case; if the header appears more than
                                        // once, the last value wins.
                                        if (key.toLowerCase().equalsIgnoreCase("X-ADR-AplAeroFinal"))
                                            text = value;
                                    }
                                }

                            }
                            // Closing the response releases its connection.
                            response.close();
                        }
                    } catch (IOException e) {
                    }


                }

            } catch (Exception e) {
            }
            return text;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null && s.length() > 0) {
                // The header value is Base64 text holding UTF-8 JSON with op and bkc keys.
                byte[] data = Base64.decode(s, Base64.DEFAULT);
                String op = "", bkc = "";
                String decodedText = null;
                try {
                    decodedText = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                try {
                    JSONObject jsnobject = new JSONObject(decodedText);
                    // A missing key throws JSONException, which is caught, so nothing further
                    // happens.
                    op = String.valueOf(jsnobject.get("op"));
                    bkc = String.valueOf(jsnobject.get("bkc"));
                    // Stored before the op check, so the retry button uses this bkc whatever op
                    // is.
                    bkcValue = bkc;
                    // CPL starts the post-payment call with the stored device id and language, CNC
                    // clears the back stack, and any other op only stores bkcValue.
                    if (op.equalsIgnoreCase("CPL")) {
                        mainPresenter = new ECommercePostPaymentBKCPresenterImpl(retrofit, bkc, pref.getString("deviceUserId", "-1"), pref.getString("language", "EN"), PaymentFragment.this);
                    } else if (op.equalsIgnoreCase("CNC")) {
                        // The fragment may already be detached when the task finishes, in which
                        // case getFragmentManager returns null.
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
    }
}

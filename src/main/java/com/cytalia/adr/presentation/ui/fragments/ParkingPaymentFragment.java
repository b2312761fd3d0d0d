package com.cytalia.adr.presentation.ui.fragments;

import android.annotation.SuppressLint;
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
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.cytalia.adr.domain.models.PostPaymentModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.PostPaymentBKCPresenterImpl;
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

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

/**
 * The parking payment fragment
 */
public class ParkingPaymentFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack {

    /**
     * Base URL. onCreateView appends the airport suffix to it, and isPaymentSiteUrl compares
     * loaded pages against its host.
     */
    private static final String TAG = ParkingPaymentFragment.class.getName();
    //some UI components
    @BindView(R.id.search_server_error) LinearLayout lvServerError;
    public @BindView(R.id.payment_web_view) WebView payment_web_view;
    public @BindView(R.id.progress_bar)   ProgressBar progressBar;
    MainActivity activity;
    MainPresenter mainPresenter;
    private Unbinder unbinder;
    //retrofit and payment model
    PostPaymentModel paymentModel;
    @Inject @SuppressWarnings("unused")
    Retrofit retrofit;
    @Inject @SuppressWarnings("unused")
    SharedPreferences pref;
    //arguments and state
    String bkCode;
    @BindView(R.id.btn_search_retry) Button btnRetry;
    String airportCode;
    boolean error;
    String url = Uri.withAppendedPath(Uri.parse(BuildConfig.PAYMENT_BASE), "acquista-parcheggi-apl-").toString();
    String finaluURL = "";
    String requestURL = "";
    String text = "";
    /**
     * Booking code from the last fully parsed header. When it is non-empty, the retry button posts
     * the payment again instead of reloading the page.
     */
    String bkcValue = "";
    String descriptionweb = "";
    ArrayList<String> list;

    /**
     * @param bkcode: identifier of a parking booking
     * @param descriptionweb: a description of parking
     * @param aiportCode: identifier of the airport
     * @return Fragment
     */
    public static ParkingPaymentFragment newInstance(String bkcode, String descriptionweb, String aiportCode) {

        // Create this fragment only through this method. onCreate reads the three arguments from
        // the bundle and fails when no arguments were set.
        ParkingPaymentFragment fragment = new ParkingPaymentFragment();

        Bundle args = new Bundle();
        // The values are Strings, so getString in onCreate returns them even though they are
        // stored with putSerializable.
        args.putSerializable("BKCODE", bkcode);
        args.putSerializable("DESCWEB", descriptionweb);
        args.putSerializable("AIRPORT_CODE_PAYMENT", aiportCode);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fired when the fragment is created
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The host must be a MainActivity. The cast below and the toolbar code in actionBar depend
        // on it.
        super.onCreate(savedInstanceState);

        //this enables the onCreateOptionsMenu method
        setHasOptionsMenu(true);

        //get the main activity
        activity = (MainActivity) getActivity();

        //parse args
        bkCode = getArguments().getString("BKCODE");
        descriptionweb = getArguments().getString("DESCWEB");
        airportCode = getArguments().getString("AIRPORT_CODE_PAYMENT");

        //track section on the Piwik platform
        org.piwik.sdk.TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("parking_title")).title("screen/" + RsrcMngr.getStr("parking_title")).with(((ADRApp) activity.getApplication()).getTracker());
    }

    /**
     * onCreateView
     */
    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        //load the layout
        @SuppressLint("InflateParams")
        View rootView = inflater.inflate(R.layout.fragment_payment, parent, false);

        //bind view
        unbinder = ButterKnife.bind(this, rootView);

        //inject objects declared with @Inject
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        // The injection above must stay before any use of pref or retrofit.
        actionBar();

        //errors
        error = false;
        // error is reset with each new view, so after a detach/attach reload one more connection
        // error can be shown.
        lvServerError.setVisibility(View.GONE);

        //check the booking's airport to create the payment web uri
        url = Uri.withAppendedPath(Uri.parse(BuildConfig.PAYMENT_BASE), "acquista-parcheggi-apl-").toString();
        if ("FC".equalsIgnoreCase(airportCode)) {
            // Only the booking's airport FC (ignoring case) selects the fco suffix. Any other
            // value selects cia.
            url = url + "FCO".toLowerCase();
        } else {
            url = url + "CIA".toLowerCase();
        }

        //webview settings
        WebSettings webSettings = payment_web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        payment_web_view.getSettings().setLightTouchEnabled(true);
        payment_web_view.requestFocus(View.FOCUS_DOWN);

        // A tap gives the WebView focus if it lacks it, so input fields on the page can receive
        // keys. Returning false leaves the event to the WebView's own handling.
        payment_web_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_DOWN:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });

        //build payment web uri with bk code as parameter
        finaluURL =  url + "?bkc=" + bkCode;

        //set layout attributes for the web view
        payment_web_view.requestFocus();
        payment_web_view.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);

        // onPageFinished gives no response headers, so every finished page on the payment host is
        // fetched again in the background to read them. Pages on other hosts or over plain http
        // are ignored.
        payment_web_view.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                Log.d("PAYONLINE", "onPageFinished URL=" + url);

                // A null or empty URL leaves requestURL empty, which isPaymentSiteUrl rejects.
                if (url != null && url.length() > 0) {
                    requestURL = url;
                } else {
                    requestURL = "";
                }

                //only pages of the payment site report the payment outcome
                if (isPaymentSiteUrl(requestURL)) {
                    new MyAsyncTask().execute(requestURL);
                }
            }
        });

        // Example: with the FCO default, finaluURL is the base URL followed by "fco?bkc=" and the
        // booking code. A null bkCode is appended as the text "null".
        Log.d("PAYONLINE", "CALL WEBUI URL: " + finaluURL);

        //load the payment web page
        payment_web_view.loadUrl(finaluURL);

        //retry button: send the payment again or reload the payment web page
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a parsed booking code and no successful response yet, retry posts the
                // payment again. Once returnCode is "0", a click does nothing. Without a code, the
                // fragment is detached and attached, so onCreateView rebuilds the view and reloads
                // the page.
                if (bkcValue != null && bkcValue.length() > 0) {
                    if (paymentModel == null || (paymentModel != null && !paymentModel.returnCode.equalsIgnoreCase("0"))) {
                        mainPresenter = new PostPaymentBKCPresenterImpl(retrofit, bkcValue, pref.getString("deviceUserId", "-1"), ParkingPaymentFragment.this);
                    }
                } else {
                    getFragmentManager().beginTransaction().detach(ParkingPaymentFragment.this).attach(ParkingPaymentFragment.this).commit();
                }
            }
        });

        RsrcMngr.getInstance((AppCompatActivity)getActivity()).loadXMLViewResources((ViewGroup)rootView);

        return rootView;
    }

    /**
     * Check that a loaded page belongs to the payment web site
     */
    private boolean isPaymentSiteUrl(String pageUrl) {
        // Null or empty URLs never count as payment pages.
        if (pageUrl == null || pageUrl.length() == 0) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        String baseHost = Uri.parse(url).getHost();
        // Only https pages whose host equals the host of url, compared ignoring case, count. The
        // path is not checked.
        return "https".equalsIgnoreCase(page.getScheme()) && baseHost != null && baseHost.equalsIgnoreCase(page.getHost());
    }

    /**
     * Create the option menu associated with this fragment
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        //Hide option item drawer button
        super.onCreateOptionsMenu(menu, inflater);
        // The hosting menu must contain action_menu_drawer, since findItem returns null otherwise.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    /**
     * Handle the action bar of this fragment
     */
    @SuppressWarnings("deprecation")
    @Override
    public void actionBar() {

        // These toolbar views belong to MainActivity and are shared with other screens. That is
        // why onResume calls this method again, to restore this fragment's title and color.
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("parking_title"));
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);

        //set color
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // setStatusBarColor exists from API 21 on, and it takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }

    /**
     * Called when the fragment goes to foreground
     */
    @Override
    public void onResume() {

        actionBar();
        super.onResume();
    }

    /**
     * onDestroy view
     */
    @Override
    public void onDestroy() {

        // mainPresenter is set only once a payment has been posted, so it may still be null here.
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }

        // unbind may run only once; a second call throws IllegalStateException.
        unbinder.unbind();

        super.onDestroy();
    }

    /**
     * Override the method in MainPresenter.PresenterCallBack interface
     * Used to handle presenter network errors
     * @param exception any exception generates by a retrofit2 call
     */
    @Override
    public void showConnectionError(Throwable exception) {

        //check various type of errors
        if (exception instanceof HttpException && ((HttpException) exception).code() == 401) {

            //pop the whole back stack
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // After a 401 the whole back stack is cleared and an alert is shown. This path ignores
            // the error flag.
            DialogUtils.alert(activity, RsrcMngr.getStr("auth_error"));

        } else if (!error){

            //set error to avoid double show
            error = true;

            //show the error layout
            ErrorHandler.handleNoDataAvailableError(exception, activity, getClass().getName(),false, false, lvServerError, null);
        }
    }

    /**
     *
     * @param model The model generated by a successful server response
     */
    @Override
    public void updateView(Object model) {

        //check the type of object returned by the presenter (this is why we used an object type instead of Model type)
        if (model instanceof PostPaymentModel) {

            paymentModel = (PostPaymentModel) model;

            // A returnCode of "0", compared ignoring case, is the only success value. Anything
            // else shows the error layout, so the retry button can post the payment again.
            if (paymentModel.returnCode.equalsIgnoreCase("0")) {

                //hide error
                lvServerError.setVisibility(View.GONE);

                Log.d("PAYONLINE", paymentModel.msg);

                // On success the whole back stack is popped, leaving the payment flow.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            } else {
                //show server error instead
                lvServerError.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Method used to show/hide the progress bar in this fragment
     */
    @Override
    public void showLoading(boolean progress) {

    }

    //class used to get the payment uri's response headers and analyze them
    class MyAsyncTask extends AsyncTask<String, Object, String> {

        /**
         * The request goes to the page URL passed as the parameter.
         */
        @Override
        protected String doInBackground(String... params) {

            String headerText = "";
            try {
                // The header value starts empty and bkcValue is cleared first, so a page without
                // the header leaves onPostExecute with nothing to do.
                String pageURL = params[0];
                bkcValue = "";

                if (pageURL != null && pageURL.length() > 0) {

                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(pageURL);

                    final Request request = requestBuilder.build();

                    OkHttpClient httpClient = new OkHttpClient();

                    try {
                        httpClient.newBuilder();
                    } catch (Exception e) {
                        Log.e("PAYONLINE", e.getMessage());
                    }

                    try {
                        // The page is requested again outside the WebView only to read its
                        // response headers.
                        Call call = httpClient.newCall(request);
                        Response response = call.execute();

                        if (response != null) {

                            response.code();

                            Map<String, String> responseHeaders = new HashMap<String, String>();

                            if (response.headers() != null && response.headers().size() > 0) {
                                for (int c = 0; c < response.headers().size(); c++) {

                                    String headerName = response.headers().name(c);
                                    String headerValue = response.headers().value(c);

                                    responseHeaders.put(headerName, headerValue);

                                    // The header name is matched ignoring case. If the header
                                    // appears more than once, the last value wins.
                                    if (headerName.toLowerCase().equalsIgnoreCase("X-ADR-AplPrkFinal")) {
                                        headerText = headerValue;
                                    }
                                }
                            }
                            response.close();
                        }
                    } catch (IOException e) {
                        // A network failure leaves the header value empty, so onPostExecute does nothing.
                        Log.e("PAYONLINE", e.getMessage());
                    }
                }
            } catch (Exception e) {

                Log.e("PAYONLINE", e.getMessage());
            }

            return headerText;
        }

        @Override
        protected void onPostExecute(String result) {

            // Runs on the main thread. The header value is Base64 of UTF-8 JSON holding the keys
            // op, bkc and cd.
            if (result != null && result.length() > 0) {

                byte[] decodedbase64 = Base64.decode(result, Base64.DEFAULT);
                String decodedText;
                try {
                    decodedText = new String(decodedbase64, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Log.e("PAYONLINE", e.getMessage());
                    decodedText = null;
                }

                JSONObject jsonObject = null;

                try {

                    // get throws JSONException for a missing key. So bkcValue is set only when op,
                    // bkc and cd are all present; otherwise the error is logged and nothing
                    // changes.
                    jsonObject = new JSONObject(decodedText);
                    String op = String.valueOf(jsonObject.get("op"));
                    String bk = String.valueOf(jsonObject.get("bkc"));
                    //fails when the "cd" field is missing
                    String.valueOf(jsonObject.get("cd"));

                    bkcValue = bk;

                    // CPL with a non-empty booking code posts the payment through the presenter,
                    // which reports back through updateView or showConnectionError. CNC clears the
                    // back stack. Any other op only records bkcValue.
                    if (op.equalsIgnoreCase("CPL")) {
                        if (bkcValue != null && bkcValue.length() > 0) {
                            // deviceUserId falls back to "-1" when it is not stored.
                            mainPresenter = new PostPaymentBKCPresenterImpl(retrofit, bkcValue, pref.getString("deviceUserId", "-1"), ParkingPaymentFragment.this);
                        }
                    } else if (op.equalsIgnoreCase("CNC")) {

                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }

                    }
                } catch (JSONException e) {

                    Log.e("PAYONLINE", e.getMessage());
                }
            }

        }
    }
}

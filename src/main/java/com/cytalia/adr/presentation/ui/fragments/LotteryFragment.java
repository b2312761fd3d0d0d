/*
 * Shows a web page for the stored device user id in a WebView, with a progress dialog while pages
 * load. onCreate keeps the host activity and onCreateView binds views, injects SharedPreferences
 * and styles the toolbar through actionBar. It then either sets up and loads the web view or, when
 * no id is stored, shows an error alert. actionBar runs again on each resume, and onDestroy stops
 * loading, dismisses the dialog and clears the view bindings.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import javax.inject.Inject;

public class LotteryFragment extends Fragment implements ActionBar {
    private static final String TAG = LotteryFragment.class.getName();
    @Inject
    SharedPreferences sharedPreferences;
    @BindView(R.id.lottery_web_view)
    public WebView lotteryWebView;

    MainActivity activity;
    String deviceUserId;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    public static LotteryFragment newInstance() {
        LotteryFragment lotteryFragment = new LotteryFragment();
        Bundle args = new Bundle();
        lotteryFragment.setArguments(args);
        return lotteryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the drawer item stays visible.
        setHasOptionsMenu(true);

        // The cast assumes the host is MainActivity; actionBar and the alert below both use this
        // field.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lottery, container, false);
        // The unbinder is kept for onDestroy, and injection on the next line must come before
        // sharedPreferences is read below.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        actionBar();

        // A missing key yields the empty default, which sends control to the error alert instead
        // of loading the page.
        deviceUserId = sharedPreferences.getString("deviceUserId", "");
        if (deviceUserId != null && !deviceUserId.isEmpty()) {
            // Consuming long clicks and turning off long-click, haptic and, from API 23,
            // context-click input keeps the web view from starting its own press menus.
            lotteryWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            lotteryWebView.setLongClickable(false);
            lotteryWebView.setHapticFeedbackEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                lotteryWebView.setContextClickable(false);
            }

            WebSettings webSettings = lotteryWebView.getSettings();
            // Pages fit the screen width and allow pinch zoom, with the on-screen zoom buttons
            // hidden.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            lotteryWebView.requestFocus();

            // One dialog serves both client callbacks and is also kept in loadingDialog so
            // onDestroy can dismiss it if still showing.
            final ProgressDialog progressDialog = new ProgressDialog(activity, R.style.WebpageLoadingStyle);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            loadingDialog = progressDialog;

            lotteryWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The isShowing checks keep repeated start or finish events, as with
                    // redirects, from calling show or dismiss twice.
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

            String baseUrl = "https://contest.example/concorsoadr/index.php?appid=";
            // The stored id is appended as the appid query value, so an id of abc makes the URL
            // end in appid=abc.
            String url = baseUrl + deviceUserId;
            lotteryWebView.loadUrl(url);
        } else {
            // The alert's texts come from RsrcMngr keys; its button has no listener, so tapping it
            // only closes the dialog.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.cytalia.adr.R.style.AlertDialogTheme);
                    builder.setTitle(RsrcMngr.getStr("error"))
                            .setMessage(RsrcMngr.getStr("unkonwn_error"))
                            .setPositiveButton(RsrcMngr.getStr("okThanks"), null)
                            .show();
                }
            });
        }

        // Runs after both branches, so the layout goes to RsrcMngr even when no page is loaded.
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }

    /**
     * Hides the drawer open/close button of the option menu
     *
     * @param menu The menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null when the menu holds no such item, so this relies on
        // action_menu_drawer already being in the menu.
        MenuItem drawerMenu = menu.findItem(R.id.action_menu_drawer);
        drawerMenu.setVisible(false);
    }

    /**
     * Shows the lottery header, hides the toolbar icon and both flight code texts, turns on the up
     * arrow and paints the action bar and, from API 21, the status bar dark blue. It writes
     * MainActivity's fields directly, so activity must be set first.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("lottery_header"));

        //  Should keep flight code hide
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the toolbar look each time the fragment comes back to the foreground.
        actionBar();
    }

    @Override
    public void onDestroy() {
        // Loading is stopped and the dialog dismissed before unbind, because unbind nulls
        // lotteryWebView.
        lotteryWebView.stopLoading();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        unbinder.unbind();
        super.onDestroy();
    }
}

/*
 * Turns a failed request into user feedback: the throwable's exact class picks a localized message
 * from RsrcMngr, which is logged, optionally shown in an alert, and optionally followed by popping
 * the fragment back stack. The error, progress, content and chart views passed in are then shown
 * or hidden. The shorter overloads fill in defaults and forward to the seven-argument form. The
 * message-only overload just logs and alerts. static_error swaps in a NoDataError fragment
 * instead.
 */
package com.cytalia.adr.presentation.utils;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.fragments.NoDataError;

public class ErrorHandler {

	private static final int CONTENT_VIEW_ID = 10101010;

	/**
	 * The alert and back-stack pop happen before any view change; a non-null errorView becomes
	 * VISIBLE and a non-null progressView GONE, and either can be null to skip it.
	 */
	public static void handleNoDataAvailableError(Throwable t, AppCompatActivity activity, String tag, Boolean isBack, Boolean showDialog, View errorView, View progressView) {
		String message;

		// The match is on the exact class name, so a subclass such as
		// ArrayIndexOutOfBoundsException falls to the default and gets the "unkonwn_error" string.
		switch (t.getClass().getName()) {
			case "java.lang.IndexOutOfBoundsException":
				message = RsrcMngr.getStr("no_data_available");
				break;
			case "java.lang.NullPointerException":
				message = RsrcMngr.getStr("server_could_not_be_reached");
				break;
			default:
				message = RsrcMngr.getStr("unkonwn_error");
				break;
		}

		Log.d(tag, t.toString());
		if(showDialog){
			DialogUtils.alert(activity, message);
		}
		if(isBack){
			activity.getSupportFragmentManager().popBackStack();
		}

		if(errorView != null) {
			errorView.setVisibility(View.VISIBLE);
		}

		if(progressView != null) {
			progressView.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts the message into errorView's first child when it is a TextView. Its child at index 1,
	 * when a Button, is hidden for IndexOutOfBoundsException and shown otherwise. errorView is then
	 * shown; every other non-null view passed in ends up GONE.
	 */
	public static void handleNoDataAvailableError(Throwable t, AppCompatActivity activity, String tag, Boolean isBack, Boolean showDialog, View errorView, View contentView, View chart, View chartError) {
		String message;

		switch (t.getClass().getName()) {
			case "java.lang.IndexOutOfBoundsException":
				message = RsrcMngr.getStr("no_data_available");
				break;
			case "java.lang.NullPointerException":
				message = RsrcMngr.getStr("server_could_not_be_reached");
				break;
			default:
				message = RsrcMngr.getStr("unkonwn_error");
				break;
		}

		Log.d(tag, t.toString());
		if(showDialog){
			DialogUtils.alert(activity, message);
		}
		if(isBack){
			activity.getSupportFragmentManager().popBackStack();
		}

		if(errorView != null) {
			if (errorView instanceof ViewGroup) {
				if ((((ViewGroup) errorView).getChildCount() > 0) && (((ViewGroup) errorView).getChildAt(0) instanceof TextView)) {
					((TextView) ((ViewGroup) errorView).getChildAt(0)).setText(message);
				}
			}

			if(errorView instanceof ViewGroup) {
				if((((ViewGroup) errorView).getChildCount() > 0) && (((ViewGroup) errorView).getChildAt(1) instanceof Button)){
					if (t.getClass().getName().equals("java.lang.IndexOutOfBoundsException")) {
						((ViewGroup) errorView).getChildAt(1).setVisibility(View.GONE);
					} else {
						((ViewGroup) errorView).getChildAt(1).setVisibility(View.VISIBLE);
					}
				}
			}

			errorView.setVisibility(View.VISIBLE);
		}

		if(contentView != null) {
			contentView.setVisibility(View.GONE);
		}

		if(chart != null) {
			chart.setVisibility(View.GONE);
		}

		if(chartError != null) {
			chartError.setVisibility(View.GONE);
		}
	}


	/**
	 * Always shows the alert and passes no progress view, so only errorView changes.
	 */
	public static void handleNoDataAvailableError(Throwable t, AppCompatActivity activity, String tag, Boolean isBack, View errorView) {
		handleNoDataAvailableError(t, activity, tag, isBack, true, errorView, null);
	}

	/**
	 * Pops the back stack and shows the alert, with no views to update.
	 */
	public static void handleNoDataAvailableError(Throwable t, AppCompatActivity activity, String tag) {
		handleNoDataAvailableError(t, activity, tag, true, null);
	}

	/**
	 * Primitive isBack is boxed to reach the Boolean overload, with no error view.
	 */
	public static void handleNoDataAvailableError(Throwable t, AppCompatActivity activity, String tag, boolean isBack) {
		handleNoDataAvailableError(t, activity, tag, isBack, null);
	}

	/**
	 * The caller supplies the message directly: no class mapping, no view changes, no back-stack
	 * pop.
	 */
	public static void handleNoDataAvailableError(Throwable t, AppCompatActivity activity, String tag, String message) {

		Log.d(tag, t.toString());
		DialogUtils.alert(activity, message);
	}

	public static void skipError(Throwable t, AppCompatActivity activity, String tag) {
		Log.d(tag, t.toString());
	}

	public static void handlePicassoError(Throwable t, AppCompatActivity activity, String tag) {
		Log.d(tag, t.toString());
	}

	/**
	 * Replaces whatever fragment sits in R.id.fragment_container with a new NoDataError and
	 * commits right away.
	 */
	public static void static_error(Throwable t, AppCompatActivity activity, String tag) {
		NoDataError fragment = new NoDataError();
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
	}

}

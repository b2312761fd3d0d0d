package com.cytalia.adr.presentation.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.cytalia.adr.R;

public class PopupTimerDialogFragment extends DialogFragment
{
	View rootView;
	@BindView(R.id.arc_progress) ArcProgress arc_progress;

	private boolean timerHasStarted = false;
	/**
	 * Six-second countdown ticking once per second; the arc starts at 6 to match startTime / 1000.
	 */
	private final long startTime = 6 * 1000;
	private final long interval = 1 * 1000;

	private CountDownTimer countDownTimer;

	public interface DialogTimerFinished
	{
		void onDialogTimerFinished();
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Builds a dialog showing a countdown on an arc progress view
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AlertDialogTheme);
		LayoutInflater inflater = getActivity().getLayoutInflater();

		rootView = inflater.inflate(R.layout.popup_timer_dialog, null);

		ButterKnife.bind(this, rootView);

		countDownTimer = new MyCountDownTimer(startTime, interval);

		arc_progress.setProgress(6);
		if(!timerHasStarted){
			countDownTimer.start();
			timerHasStarted = true;
		}else{
			countDownTimer.cancel();
			timerHasStarted = false;
		}

		builder.setView(rootView);

		return builder.create();
	}

	// Uses an interface implementation in the calling fragment to return
	// a result back to the calling fragment. The countdown can end after the activity state has
	// been saved (the app in the background), when a plain dismiss would throw.
	public void sendBackResult()
	{
		dismissAllowingStateLoss();

		// The target fragment must implement DialogTimerFinished, or this cast or the call below
		// fails.
		DialogTimerFinished listener = (DialogTimerFinished) getTargetFragment();
		listener.onDialogTimerFinished();
	}

	// The countdown stops with the fragment, so a dialog that is gone (dismissed, or its activity
	// re-created) calls nobody back.
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	public class MyCountDownTimer extends CountDownTimer
	{

		public MyCountDownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{
			// onFinish runs after the last tick, so the arc is set to zero here rather than in
			// onTick.
			arc_progress.setProgress(0);
			sendBackResult();
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Shows whole seconds left, truncated, so 5999 ms displays as 5.
			arc_progress.setProgress((int) (millisUntilFinished / 1000));
		}
	}

}

/*
 * Shows a splash layout and, two seconds later, runs SplashDelayRunnable with this activity on the
 * main thread.
 */
package it.cysavio.adr;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreenActivity extends BaseActivity {
	final Context context = this;
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		android.view.Window window = getWindow();
		// Switches the window to 32-bit RGBA so the splash is drawn with 8 bits per channel.
		window.setFormat(PixelFormat.RGBA_8888);
	} // onAttachedToWindow
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		scheduleMainScreen();
	} // onCreate
    			
	// Runs the splash delay action after 2 seconds.
	private void scheduleMainScreen() {
		final int length = 2000; // 2.0 sec
		// The Handler is created on the UI thread, so the delayed runnable runs on that thread
		// too.
		Handler handler = new Handler();
		handler.postDelayed(new SplashDelayRunnable(this), length);
	} // scheduleMainScreen
} // SplashScreenActivity

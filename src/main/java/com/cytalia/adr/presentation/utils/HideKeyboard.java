/*
 * Dismisses the soft keyboard for whichever view currently has focus in the activity.
 */
package com.cytalia.adr.presentation.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboard {

	public static void hideKeyboard(Activity mActivity) {

		InputMethodManager inputManager = (InputMethodManager)
				mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Without a focused view there is no window token to pass, so nothing is hidden.
		if(mActivity.getCurrentFocus() != null){
			inputManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
		}
	}
}

/*
 * Shows the settings screen with two notification toggles, each paired with a title and a
 * description taken from entries 0 and 1 of ruleTypeSelectionArray, whose objects carry "Title",
 * "Description" and "Selection". onCreate takes the host MainActivity, styles its toolbar through
 * actionBar and records a screen view with the app's Piwik tracker. onCreateView inflates and
 * binds the layout, fills the views from the array and attaches listeners that write each toggle's
 * new state back into its entry's "Selection" key. actionBar runs again in onResume, so the
 * toolbar styling is reapplied every time the fragment resumes.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.piwik.sdk.TrackHelper;

public class SettingsFragment extends Fragment implements ActionBar {

	/**
	 * Holds the ButterKnife binding made in onCreateView; it is released in onDestroy.
	 */
	private Unbinder unbinder;

	// Views

	@BindView(R.id.toggleButton_notification)
	ToggleButton toggleButton_notification;

	@BindView(R.id.toggleButton_notification_proximity)
	ToggleButton toggleButton_notification_proximity;

	@BindView(R.id.settings_notification_title)
	TextView settings_notification_title;

	@BindView(R.id.settings_notification_proximity_title)
	TextView settings_notification_proximity_title;

	@BindView(R.id.settings_notification_text)
	TextView settings_notification_text;

	@BindView(R.id.settings_notification_proximity_text)
	TextView settings_notification_proximity_text;

	/**
	 * Set in onCreate by casting the host activity; actionBar dereferences it, so actionBar must
	 * not run before onCreate.
	 */
	MainActivity activity;

	/**
	 * Each entry is expected to be an object with "Title", "Description" and a boolean
	 * "Selection"; the toggle listeners change these objects in place.
	 */
	JSONArray ruleTypeSelectionArray = new JSONArray();


	/**
	 * The empty Bundle means getArguments() returns a bundle rather than null.
	 */
	public static SettingsFragment newInstance() {

		SettingsFragment settingsFragment = new SettingsFragment();

		Bundle bundle = new Bundle();

		settingsFragment.setArguments(bundle);

		return settingsFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Without this, onCreateOptionsMenu would not be called and the drawer item would stay
		// visible.
		setHasOptionsMenu(true);

		// Throws ClassCastException if the host is any other activity type.
		activity = (MainActivity) getActivity();

		actionBar();

		// The path and the title differ only by the leading slash: a label of "Settings" gives
		// screen "/screen/Settings" and title "screen/Settings".
		TrackHelper.track()
				.screen("/screen/" + RsrcMngr.getStr("side_menu_settings")).title("screen/" + RsrcMngr.getStr("side_menu_settings"))
				.with(((ADRApp) activity.getApplication()).getTracker());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings_side_menu, container, false);
		// Binding must happen before any of the bound views below are touched.
		unbinder = ButterKnife.bind(this, view);

		// Entries 0 and 1 are both read, so at least two are needed; with fewer, both toggles are
		// cleared and get no listeners.
		if (ruleTypeSelectionArray.length() >=2) {
			try {

				// A missing key or non-object entry throws JSONException and ends the filling;
				// views already set keep their new values and the rest keep their layout defaults.
				settings_notification_title.setText(ruleTypeSelectionArray.getJSONObject(0).getString("Title"));
				settings_notification_text.setText(ruleTypeSelectionArray.getJSONObject(0).getString("Description"));

				settings_notification_proximity_title.setText(ruleTypeSelectionArray.getJSONObject(1).getString("Title"));
				settings_notification_proximity_text.setText(ruleTypeSelectionArray.getJSONObject(1).getString("Description"));

				// Checked states are set before the listeners are attached, so filling the screen
				// does not fire them.
				toggleButton_notification.setChecked(ruleTypeSelectionArray.getJSONObject(0).getBoolean("Selection"));
				toggleButton_notification_proximity.setChecked(ruleTypeSelectionArray.getJSONObject(1).getBoolean("Selection"));

			} catch (JSONException exc) {
				exc.printStackTrace();
			}

			// Stores isChecked into entry 0's "Selection"; for example, switching off an entry
			// holding true leaves it holding false.
			toggleButton_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					boolean notification_previous_selection;
					try {
						// Read before the put, so it holds the value from before this change.
						notification_previous_selection = ruleTypeSelectionArray.getJSONObject(0).getBoolean("Selection");

						if (isChecked) {
							Log.d("TOGGLE", "BUTTON 1: ON");
							ruleTypeSelectionArray.getJSONObject(0).put("Selection", true);
						} else {
							Log.d("TOGGLE", "BUTTON 1: OFF");
							ruleTypeSelectionArray.getJSONObject(0).put("Selection", false);
						}
						if(notification_previous_selection == isChecked) {

						} else {
							List<JSONObject> ruleTypeSelectionList = new ArrayList<>();
							for(int i = 0; i < ruleTypeSelectionArray.length(); i++) {
								ruleTypeSelectionList.add(ruleTypeSelectionArray.getJSONObject(i));
							}
						}

					} catch (JSONException exc) {
						exc.printStackTrace();
					}

				}
			});

			// Same handling as the first toggle, applied to entry 1.
			toggleButton_notification_proximity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					boolean notification_proximity_previous_selection;
					try {
						notification_proximity_previous_selection = ruleTypeSelectionArray.getJSONObject(1).getBoolean("Selection");

						if (isChecked) {
							Log.d("TOGGLE", "BUTTON 2: ON");
							ruleTypeSelectionArray.getJSONObject(1).put("Selection", true);
						} else {
							Log.d("TOGGLE", "BUTTON 2: OFF");
							ruleTypeSelectionArray.getJSONObject(1).put("Selection", false);
						}

						if(notification_proximity_previous_selection == isChecked) {

						} else {
							List<JSONObject> ruleTypeSelectionList = new ArrayList<>();
							for(int i = 0; i < ruleTypeSelectionArray.length(); i++) {
								ruleTypeSelectionList.add(ruleTypeSelectionArray.getJSONObject(i));
							}
						}
					} catch (JSONException exc) {
						exc.printStackTrace();
					}
				}
			});
		} else {
			toggleButton_notification.setChecked(false);
			toggleButton_notification_proximity.setChecked(false);
		}

		// Runs after the texts and toggle states above have been set, on the whole inflated
		// hierarchy.
		RsrcMngr.getInstance(((AppCompatActivity) getActivity())).loadXMLViewResources((ViewGroup) view);

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);

		// findItem returns null if the menu has no action_menu_drawer item, so that item must be
		// in the inflated menu.
		menu.findItem(R.id.action_menu_drawer).setVisible(false);
	}

	/**
	 * Shows the fragment's own title text, hides the toolbar icon and both flight-code views,
	 * turns on the up arrow, turns off the default title and paints the toolbar and status bar
	 * grey_1000.
	 */
	@Override
	public void actionBar() {

		activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
		activity.toolbarIcon.setVisibility(View.GONE);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.flightTxtCodeShared.setVisibility(View.GONE);
		activity.flightTxtCode.setVisibility(View.GONE);
		activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

		// The drawer item's view can be absent from the hierarchy, hence the null check before
		// hiding it.
		if (activity.findViewById(R.id.action_menu_drawer) != null)
			activity.findViewById(R.id.action_menu_drawer).setVisibility(View.INVISIBLE);

		activity.fragmentTitleTxt.setText(RsrcMngr.getStr("side_menu_settings"));

		activity.flightTxtCodeShared.setVisibility(View.GONE);

		activity.getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(ContextCompat.getColor(activity, R.color.grey_1000)));

		// setStatusBarColor exists only from API 21, and it takes effect only with
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ContextCompat.getColor(activity, R.color.grey_1000));
		}
	}

	@Override
	public void onResume() {

		// Reapplies the toolbar setup on every resume, not only at creation.
		actionBar();

		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the view bindings made in onCreateView.
		unbinder.unbind();
	}

}

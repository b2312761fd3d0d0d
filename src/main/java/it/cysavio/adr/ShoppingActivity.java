/*
 * Shop-search form for the configured airport, with spinners for check-in, terminal, category and
 * shop, a free-text key, and search, more and reset buttons. refreshView does the setup: loading
 * indicator, header, terminal visibility, the filters and weather tasks, and new listeners.
 * onResume repeats it when the airport code changes. buildSearchParams turns the spinner
 * selections into filter codes through the ShopFilters maps.
 */
package it.cysavio.adr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

import it.cysavio.adr.model.ShopFilters;
import it.cysavio.adr.model.Weather;
import it.cysavio.adr.util.AirportConfig;
import it.cysavio.adr.util.WeatherIcons;

public class ShoppingActivity extends BaseActivity {

	AirportConfig settings;
	Context context = this;
	String airportCode = null;

	//listeners
	private OnClickListener changerClickListener;
	private OnClickListener searchClickListener;

	//view
	private LayoutInflater layoutInflater;
	private RelativeLayout header;
	LinearLayout airportChanger;
	private TextView meteoTxt;
	private ImageView meteoImage;
	//data
	Spinner checkinSpinner;
	Spinner terminalSpinner;
	private TextView terminalText;
	Spinner categorySpinner;
	Spinner shopSpinner;

	private Button resetButton;
	/**
	 * Maps displayed spinner labels to codes; buildSearchParams requires it to be set.
	 */
	ShopFilters shopFilters;
	private Button searchButton;
	private Button moreButton;
	TextView inputKeyText;    
	private ImageView clearInputKey;

	private void initWeather5(Weather meteo)
	{
		try 
		{
			meteoTxt.setText(new StringBuilder(getString(R.string.weather)).append(" ").append(settings.getAirportCode()).append(" ").append(meteo.getDescription()).toString());
			meteoImage.setBackgroundResource((Integer) WeatherIcons.ICONS.get(meteo.getCode()));
		} 
		catch (Exception e) 
		{
			AirportConfig.log("ShoppingActivity", "Exception initWeather()", e, "e");
		}
	}

	/**
	 * Creates changerClickListener and searchClickListener, so onCreate must call this before
	 * attaching them. For airport code "cia" in any case, the terminal spinner and label are set
	 * to GONE, which removes their space; for other codes they are shown.
	 */
	final void refreshView() {
		showLoading();

		//Relayout Header
		setupAirportHeader(ShoppingActivity.this.header);

		if (settings.getAirportCode().equalsIgnoreCase("cia")) {
			terminalSpinner.setVisibility(View.GONE);
			terminalText.setVisibility(View.GONE);
		} else {
			terminalSpinner.setVisibility(View.VISIBLE);
			terminalText.setVisibility(View.VISIBLE);
		}

		//recupero e caricamento dei Filtri e del meteo
		new ShopFiltersTask(ShoppingActivity.this).execute(new Void[] {});

		//Setup Listeners
		//Change Airport
		changerClickListener = new ShoppingAirportChangerListener(this);

		clearInputKey.setOnClickListener(new ClearInputKeyListener(this));

		searchClickListener = new ShopSearchClickListener(this);

		resetButton.setOnClickListener(new ResetFiltersListener(this));

		airportChanger.setClickable(false);
		
		new ShoppingWeatherTask(this).execute(new Void[] {});
	}

	/**
	 * Looks up each selected label in its ShopFilters map and stores the code, or "" when the
	 * label is not a key; for example, a check-in label absent from getCheckins() gives "sc" = "".
	 * "m" is always "f", and the free-text key is not included.
	 */
	final HashMap buildSearchParams()
	{
		HashMap params = new HashMap();

		if (shopFilters.getCheckins().get(checkinSpinner.getSelectedItem())!=null)
			params.put("sc", (String) shopFilters.getCheckins().get(checkinSpinner.getSelectedItem()));
		else
			params.put("sc", "");

		if (shopFilters.getTerminals().get(terminalSpinner.getSelectedItem())!=null)
			params.put("term", (String) shopFilters.getTerminals().get(terminalSpinner.getSelectedItem()));
		else
			params.put("term", "");

		if (shopFilters.getCategories().get(categorySpinner.getSelectedItem())!=null)
			params.put("cat", (String) shopFilters.getCategories().get(categorySpinner.getSelectedItem()));
		else
			params.put("cat", "");

		if (shopFilters.getShops().get(shopSpinner.getSelectedItem())!=null)
			params.put("shop", (String) shopFilters.getShops().get(shopSpinner.getSelectedItem()));
		else
			params.put("shop", "");

		params.put("m", "f");

		return params;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping);

		settings= new AirportConfig(context);
		airportCode = settings.getAirportCode();

		layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		header = (RelativeLayout) findViewById(R.id.airport_container);
		airportChanger = (LinearLayout) findViewById(R.id.airport_changer);
		meteoTxt = (TextView) findViewById(R.id.meteoDesc);
		meteoImage = (ImageView) findViewById(R.id.meteoImage);
		checkinSpinner = (Spinner) findViewById(R.id.checkin);
		terminalSpinner = (Spinner) findViewById(R.id.terminal);
		terminalText = (TextView) findViewById(R.id.terminalLabel);
		categorySpinner = (Spinner) findViewById(R.id.categoryId);
		shopSpinner = (Spinner) findViewById(R.id.shopId);
		resetButton = (Button) findViewById(R.id.resetButton);
		searchButton = (Button) findViewById(R.id.searchButton);
		moreButton = (Button) findViewById(R.id.advanceSearchButton);
		inputKeyText = (TextView) findViewById(R.id.inputKey);
		clearInputKey = (ImageView) findViewById(R.id.clearInputKey);

		/***** INIT *********/
		refreshView();

		//Change Airport
		airportChanger.setOnClickListener(changerClickListener);
		searchButton.setOnClickListener(searchClickListener);
		// The search and more buttons share one listener.
		moreButton.setOnClickListener(searchClickListener);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Uses the same baseline check as the other screens; a changed code reruns refreshView,
		// which also recreates the listeners.
		if (airportCode!=null && !airportCode.equals(settings.getAirportCode())) {
			airportCode = settings.getAirportCode();

			refreshView();
		}
	}
}

/*
 * Collects flight-search criteria (direction, date, time slot, destination airport and flight
 * number) and launches SearchFlightsDetailsActivity with them. onCreate binds the views, fills the
 * date and time spinners from AirportConfig and sets defaults. setupListeners then starts the
 * weather task and attaches the listeners. The destination arrives through onActivityResult and is
 * kept in destinationIATA until a search is made.
 */
package it.cysavio.adr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

import it.cysavio.adr.model.Weather;
import it.cysavio.adr.util.AirportConfig;
import it.cysavio.adr.util.WeatherIcons;

public class SearchFlightsActivity extends BaseActivity 
{
		/**
		 * Bundle returned by the destination picker, read for "name" and "iata".
		 */
		private Bundle searchResult = null;
		Context context = this;
		AirportConfig settings;
		String airportCode = null;
		//View
		private TextView meteoTxt;
		private ImageView meteoImage;
		private RadioGroup radioDirection;
		Spinner timeSpinner, dateSpinner;
		TextView destinazioneText;
		private ImageView clearDestinazione;
		private ImageView clearFlightCode;
		EditText flightNumberTxt;
		TextView descriptionLabel;
		private Button searchButton;
		/**
		 * Starts as an empty string, so a search without a chosen destination sends an empty
		 * "airport", which the details screen treats as no airport.
		 */
		String destinationIATA;
		private RelativeLayout header;
		private LinearLayout airportChanger;

		//data
		String direction;
		private String time;
		/**
		 * Packs the criteria into a HashMap<String,String> and passes it as the Serializable
		 * "result" extra, which SearchFlightsDetailsActivity reads back with getSerializableExtra.
		 * The time-slot label is converted with getTimeValue at click time, which overwrites the
		 * default computed in onCreate.
		 */
		private OnClickListener searchClickListener = new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				//perform search
				Intent intent = new Intent(SearchFlightsActivity.this, SearchFlightsDetailsActivity.class);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("codNat", direction);
				params.put("date", dateSpinner.getSelectedItem().toString());
				time = getTimeValue((String) timeSpinner.getSelectedItem());
				params.put("time", time);
				params.put("airport", destinationIATA);
				params.put("flight", flightNumberTxt.getText().toString());
				intent.putExtra("result", params);
				startActivity(intent);
			}
		};
		private OnClickListener changerClickListener;

		private void initWeather3(Weather meteo)
		{
			try 
			{
				meteoTxt.setText(new StringBuilder(getString(R.string.weather)).append(" ").append(settings.getAirportCode()).append(" ").append(meteo.getDescription()).toString());
				meteoImage.setBackgroundResource((Integer) WeatherIcons.ICONS.get(meteo.getCode()));
			} 
			catch (Exception e) 
			{
				AirportConfig.log("SearchFlightsActivity", "Exception initWeather()", e, "e");
			}
		}

		/**
		 * Runs from onCreate and again from onResume after an airport change, so the weather task
		 * reruns and each listener is replaced by a new instance. It creates changerClickListener,
		 * which onCreate attaches only after this returns.
		 */
		final void setupListeners()
		{
			//Meteo
			new SearchWeatherTask(SearchFlightsActivity.this).execute(new Void[] {});

			setupAirportHeader(SearchFlightsActivity.this.header);

			radioDirection.setOnCheckedChangeListener(new DirectionChangeListener(this));

			clearFlightCode.setOnClickListener(new ClearFlightCodeListener(this));

			searchButton.setOnClickListener(searchClickListener);

			clearDestinazione.setOnClickListener(new ClearDestinationListener(this));

			destinazioneText.setOnClickListener(new DestinationClickListener(this));
			
			//Change Airport
			changerClickListener = new SearchAirportChangerListener(this);
		}

		//gestione selezione della destinazione
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

			// Only request code 1 with RESULT_OK is handled; a cancelled pick leaves the previous
			// destination in place.
			if (requestCode == 1)
			{  
				if(resultCode == RESULT_OK)
				{  
					searchResult = intent.getBundleExtra("result");

					destinazioneText.setText(searchResult.getString("name"));
					destinationIATA = searchResult.getString("iata");
				}
			}
		} 

		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.search_flights);

			settings= new AirportConfig(context);
			airportCode = settings.getAirportCode();

			header = (RelativeLayout) findViewById(R.id.airport_container);
			airportChanger = (LinearLayout) findViewById(R.id.airport_changer);;
			meteoTxt = (TextView) findViewById(R.id.meteoDesc);
			meteoImage = (ImageView) findViewById(R.id.meteoImage);

			radioDirection = (RadioGroup) findViewById(R.id.radioGroup);
			timeSpinner = (Spinner) findViewById(R.id.timeSpinner);

			clearDestinazione = (ImageView) findViewById(R.id.clearDestinazione);
			destinazioneText = (TextView) findViewById(R.id.destinazioneTxt);

			clearFlightCode = (ImageView) findViewById(R.id.clearFlightCode);
			flightNumberTxt = (EditText) findViewById(R.id.flightCodeTxt);

			descriptionLabel = (TextView) findViewById(R.id.destinazioneLabel);

			searchButton = (Button) findViewById(R.id.searchButton);

			destinationIATA = "";

			// TIME
			ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, settings.getTimeSlots());
			timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			timeSpinner.setAdapter(timeAdapter);

			// DATE
			dateSpinner = (Spinner) findViewById(R.id.dateSpinner);
			ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, settings.getDates());
			dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			dateSpinner.setAdapter(dateAdapter);
			// Preselects the second entry of the configured date list.
			dateSpinner.setSelection(1);

			//Set up time spinner
			timeSpinner.setSelection(settings.getDefaultTimeIndex());

			direction = "P";
			// Gives time the same default slot as the spinner, converted by getTimeValue.
			time = getTimeValue(((String) timeSpinner.getItemAtPosition(settings.getDefaultTimeIndex())));

			//inizializzazione listeners
			setupListeners();

			//Change Airport
			airportChanger.setOnClickListener(changerClickListener);
		}

		@Override
		public void onResume()
		{
			super.onResume();

			// When the configured code changes, it becomes the new baseline and the weather,
			// header and listeners are set up again; the criteria already chosen are kept.
			if (airportCode!=null && !airportCode.equals(settings.getAirportCode())) {
				airportCode = settings.getAirportCode();

				setupListeners();
			}
		}


}

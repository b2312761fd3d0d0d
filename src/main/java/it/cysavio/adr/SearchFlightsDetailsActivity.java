/*
 * Shows the results of a flight search passed in as the "result" HashMap extra from
 * SearchFlightsActivity. onCreate reads the criteria into searchParams, fills the timestamp and
 * column label, records the page view and calls loadData. loadData shows the loading indicator and
 * starts the weather task and a flights task with the direction code. Results are kept in tabella
 * and fastTrackInfo. populateTable draws them with the same fast-track rules as the realtime
 * board, or shows an alert when no flights are found.
 */
package it.cysavio.adr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.HashMap;

import it.cysavio.adr.model.FastTrackInfo;
import it.cysavio.adr.model.Flight;
import it.cysavio.adr.model.FlightBoard;
import it.cysavio.adr.model.Weather;
import it.cysavio.adr.util.AirportConfig;
import it.cysavio.adr.util.WeatherIcons;

public class SearchFlightsDetailsActivity extends BaseActivity 
{
	//layout elements
	private TableLayout table;
	private LayoutInflater layoutInflater;
	Context context = this;

	//Tabelle
	FlightBoard tabella = null;
	FastTrackInfo fastTrackInfo = null;
	AirportConfig settings;

	//View
	private TextView meteoTxt;
	private ImageView meteoImage;

	private TextView lastUpdate;
	private TextView destinationLabel;
	private TextView timeStamp;

	/**
	 * Untyped map with the keys "codNat", "date", "time", "airport" and "flight", as built by the
	 * search screen's click listener.
	 */
	HashMap searchParams;

	//Click Listeners
	private OnClickListener trackClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) 
		{
			// Alert di conferma
			String flight = v.getContentDescription().toString();

			showTrackingDialog(v.getTag().toString(), flight, v);
		}
	};
	/**
	 * Rows here get DetailsRowClickListener as their click handler.
	 */
	private OnClickListener rowClickListener = new DetailsRowClickListener(this);

	/**
	 * Builds each row the same way as the realtime board: trimmed text fields, a cooperation icon
	 * when flagged, and a fast-track icon only for status codes "", "01", "02" or "03". A null or
	 * other code hides the icon with INVISIBLE. The separator uses the rowSeparator colour.
	 */
	private void addFlightRow(Flight flight) 
	{
		TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.table_row, null);

		ImageView icon = (ImageView) row.findViewById(R.id.cooperazioneImage);
		TextView flightNumber = (TextView) row.findViewById(R.id.flight);
		TextView destination = (TextView) row.findViewById(R.id.destination);
		TextView time = (TextView) row.findViewById(R.id.time);
		TextView terminal = (TextView) row.findViewById(R.id.terminal);
		TextView status = (TextView) row.findViewById(R.id.status);
		ImageView ftTracking = (ImageView) row.findViewById(R.id.tracking);

		if (flight!=null)
		{
			row.setTag(flight.getId());

			if (flight.hasCooperation()) {
				icon.setVisibility(View.VISIBLE);
			}

			flightNumber.setText(flight.getFlightNumber().trim());
			destination.setText(flight.getDestination().trim());
			time.setText(flight.getTime().trim());
			terminal.setText(flight.getTerminal().trim());

			status.setText(flight.getStatus().trim());

			//*************
			//Fast Track
			//*************
			if (flight.getStatusCode()!=null && 
					(flight.getStatusCode().equals("") || flight.getStatusCode().equals("01") || flight.getStatusCode().equals("02") || flight.getStatusCode().equals("03")))
			{

				if (fastTrackInfo!=null && fastTrackInfo.getTrackedFlights().containsKey(flight.getId()))
					ftTracking.setImageResource(R.drawable.ico_fast_track_selected);
				else
					ftTracking.setImageResource(R.drawable.ico_fast_track);

				ftTracking.setContentDescription(flight.getFlightNumber());
				// This id string and the flight number in the content description are what
				// trackClickListener passes to showTrackingDialog.
				ftTracking.setTag(flight.getId().toString());//associo il volo

				ftTracking.setOnClickListener(trackClickListener);
			} 
			else
			{
				ftTracking.setImageResource(R.drawable.ico_fast_track_selected);
				ftTracking.setVisibility(View.INVISIBLE);
			}     		

		}

		View separatorLine = new View(this);
		separatorLine.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
		separatorLine.setBackgroundResource(R.color.rowSeparator);
		row.setOnClickListener(rowClickListener);

		// add table row
		table.addView(row);
		// add separator
		table.addView(separatorLine);

		registerForContextMenu(row);
	}

	/**
	 * Uses the same weather text and icon lookup as the other screens; a null weather or an
	 * unmapped code ends in the catch and is only logged.
	 */
	private void initWeather4(Weather meteo)
	{
		try 
		{
			meteoTxt.setText(new StringBuilder(getString(R.string.weather)).append(" ").append(settings.getAirportCode()).append(" ").append(meteo.getDescription()).toString());
			meteoImage.setBackgroundResource((Integer) WeatherIcons.ICONS.get(meteo.getCode()));
		} 
		catch (Exception e) 
		{
			AirportConfig.log("RealtimeFlightsActivity", "Exception initWeather()", e, "e");
		}
	}

	/**
	 * Non-cancelable confirmation; only the positive button acts, through
	 * DetailsTrackingConfirmListener with the flight id and the tapped view.
	 */
	final void showTrackingDialog(final String flightID, String flightNumber, final View v) {
		// Creato il builder di dialog
		AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
		builder2.setTitle(context.getString(R.string.alert_title))
		.setMessage(String.format(context.getString(R.string.enable_tracking), flightNumber))
		.setCancelable(false)
		.setPositiveButton(context.getString(R.string.alert_affermative), new DetailsTrackingConfirmListener(this, flightID, v))
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert2 = builder2.create();
		alert2.show();
	}

	/**
	 * Called once from onCreate. Both tasks run asynchronously, so no results are available when
	 * this returns.
	 */
	private void loadData()
	{
		showLoading();

		//recupero e caricamento della tabella
		new DetailsWeatherTask(SearchFlightsDetailsActivity.this).execute(new Void[] {});
		new DetailsFlightsTask(SearchFlightsDetailsActivity.this, (String) searchParams.get("codNat")).execute(new Void[] {});

	}

	/**
	 * "FCO" in any case selects the menu_sub_1 strings and every other code the menu_sub_2 ones;
	 * the _0 text plus " - " is substituted into the _1 format.
	 */
	private void updateAirportName()
	{
		TextView txtPageTitle = (TextView) findViewById(R.id.airportName);
		if (settings.getAirportCode().equalsIgnoreCase("FCO")) 
			txtPageTitle.setText(String.format(getString(R.string.menu_sub_1_1), getString(R.string.menu_sub_1_0) + " - "));
		else
			txtPageTitle.setText(String.format(getString(R.string.menu_sub_2_1), getString(R.string.menu_sub_2_0) + " - "));
	}

	/**
	 * Requires tabella to be set, because it is dereferenced without a null check. A null or empty
	 * flight list shows the search alert instead of rows, and the last-update text is written in
	 * both cases.
	 */
	final void populateTable() {

		table.removeAllViews();

		if (tabella.getFlights() != null && tabella.getCount() != 0) 
		{
			for (int i = 0; i < tabella.getFlights().size(); i++) {
				addFlightRow((Flight) tabella.getFlights().get(i));
			}
		}
		else
			showAlert(getString(R.string.search_alert_title), getString(R.string.search_alert_message));

		lastUpdate.setText(String.format(getString(R.string.last_update), tabella.getLastUpdate()));
	}
	
	/**
	 * Shows an alert with the given title and message and an OK button.
	 */
	public void showAlert(String title, String message)
	{
		AlertDialog.Builder prFilterBuilder = new AlertDialog.Builder(this);
		prFilterBuilder.setTitle(title);
		prFilterBuilder.setMessage(message);
		prFilterBuilder.setCancelable(false);
		prFilterBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() 
		{
			public void onClick(
					DialogInterface dialog, int id) 
			{
				dialog.cancel();
			}
		});

		prFilterBuilder.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_flights_details);

		settings= new AirportConfig(context);

		layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		table = (TableLayout) findViewById(R.id.tablelList);
		meteoTxt = (TextView) findViewById(R.id.meteoDesc);
		meteoImage = (ImageView) findViewById(R.id.meteoImage);
		lastUpdate = (TextView) findViewById(R.id.lastUpdate);
		timeStamp = (TextView) findViewById(R.id.timeStampTxt);

		destinationLabel = (TextView) findViewById(R.id.destinazioneLabel);

		//Setup dati di ricerca
		searchParams = (HashMap) getIntent().getSerializableExtra("result");
		// Shows the criteria as "<date> (<time>)".
		timeStamp.setText(new StringBuilder((String)searchParams.get("date")).append(" (").append((String)searchParams.get("time")).append(")").toString());

		String airporCode = null;
		// A missing or empty airport is normalised to null, so it counts as no destination below.
		if (searchParams.get("airport")!=null && !((String)searchParams.get("airport")).isEmpty())
			airporCode = (String)searchParams.get("airport");

		String screen;
		// Any codNat other than "P" is treated as arrivals.
		if (((String)searchParams.get("codNat")).equals("P"))
		{
			screen = "Partenze";
			destinationLabel.setText(getString(R.string.label_table_destination));
		}
		else
		{
			screen = "Arrivi";
			destinationLabel.setText(getString(R.string.label_table_from));
		}
		
		// The page view carries the airport code and 5 when a destination was chosen, otherwise
		// null and 4.
		if (airporCode!=null)
			trackPageView(screen, airporCode, 5, false);
		else
			trackPageView(screen, airporCode, 4, false);

		//Aggiornamento dei riferimenti nel menu
		updateAirportName();

		//Meteo + recupero tabella
		loadData();	
	}

}

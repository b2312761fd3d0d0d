/*
 * Shows a live departures/arrivals board for the configured airport, with a weather line and a
 * fast-track toggle on each flight row. reload drives each refresh: it redraws the airport header,
 * switches the tabs to departures, starts the weather task and a flights task with "P", and
 * creates the tab and airport-changer listeners. The board data is held in the shared fields
 * tabella and fastTrackInfo, and populateTable rebuilds the table from them. onResume calls reload
 * again when the stored airport code no longer matches the configuration.
 */
package it.cysavio.adr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import it.cysavio.adr.model.FastTrackInfo;
import it.cysavio.adr.model.Flight;
import it.cysavio.adr.model.FlightBoard;
import it.cysavio.adr.model.Weather;
import it.cysavio.adr.util.AirportConfig;
import it.cysavio.adr.util.WeatherIcons;

public class RealtimeFlightsActivity extends BaseActivity
{
	/**
	 * Holds one row plus one separator view per flight; populateTable clears it before each
	 * rebuild.
	 */
	private TableLayout table;
	private LayoutInflater layoutInflater;
	RelativeLayout header1, header2;
	Context context = this;

	FlightBoard tabella = null;
	/**
	 * Tracked flights keyed by flight id; when null, every eligible row shows the unselected
	 * fast-track icon.
	 */
	FastTrackInfo fastTrackInfo = null;
	AirportConfig appSettings;
	/**
	 * Airport code at the last load, which onResume compares with the configuration to detect a
	 * change made elsewhere.
	 */
	String airportCode = null;

	private TextView meteoTxt;
	private ImageView meteoImage;
	private TextView label1, label2;
	private ImageView icon1, icon2;
	private TextView lastUpdate;
	private TextView descLabel;
	private RelativeLayout airportContainer;
	LinearLayout airportChanger;
	private OnClickListener tabClickListener;
	private OnClickListener changerClickListener;

	private OnClickListener rowClickListener = new OnClickListener() {
		public void onClick(View v)
		{
		}
	};

	/**
	 * Reads back the tag (flight id) and the content description (flight number) that addFlightRow
	 * stored on the tracking icon, so both must be set before this listener can fire.
	 */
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
	 * Inflates one table_row, fills it from the flight and appends it, followed by a 1-pixel-high
	 * separator line. A null flight still adds an empty row and its separator. Every text value is
	 * trimmed, so each getter must return a non-null string.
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

				// The selected icon marks flights already present in fastTrackInfo's tracked map.
				if (fastTrackInfo!=null && fastTrackInfo.getTrackedFlights().containsKey(flight.getId()))
					ftTracking.setImageResource(R.drawable.ico_fast_track_selected);
				else
					ftTracking.setImageResource(R.drawable.ico_fast_track);

				ftTracking.setContentDescription(flight.getFlightNumber());
				ftTracking.setTag(flight.getId().toString());//associo il volo

				ftTracking.setOnClickListener(trackClickListener);
			} 
			else
			{
				ftTracking.setImageResource(R.drawable.ico_fast_track_selected);
				// INVISIBLE rather than GONE keeps the icon's space in the row.
				ftTracking.setVisibility(View.INVISIBLE);
			}     		

		}

		View separatorLine = new View(this);
		separatorLine.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
		separatorLine.setBackgroundResource(R.color.blue);
		row.setOnClickListener(rowClickListener);

		// add table row
		table.addView(row);
		table.addView(separatorLine);

		// Only the row is registered for the context menu, not the separator.
		registerForContextMenu(row);
	}

	/**
	 * Builds "<weather label> <airport code> <description>" and picks the icon resource from
	 * WeatherIcons by code. Any exception, including a null weather or a code absent from the map
	 * (the null Integer fails on unboxing), is logged and swallowed, possibly after the text has
	 * already been set.
	 */
	private void initWeather2(Weather weather)
	{
		try 
		{
			meteoTxt.setText(new StringBuilder(getString(R.string.weather)).append(" ").append(appSettings.getAirportCode()).append(" ").append(weather.getDescription()).toString());
			meteoImage.setBackgroundResource((Integer) WeatherIcons.ICONS.get(weather.getCode()));
		} 
		catch (Exception e) 
		{
			AirportConfig.log("RealtimeFlightsActivity", "Exception initWeather()", e, "e");
		}
	}

	/**
	 * Asks for confirmation before tracking. The positive button hands the flight id and the
	 * tapped view to RealtimeTrackingConfirmListener, while "No" only closes the dialog. Because
	 * the dialog is not cancelable, the back key does not dismiss it.
	 */
	final void showTrackingDialog(final String flightID, String flightNumber, final View v) {
		// Creato il builder di dialog
		AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
		builder2.setTitle(context.getString(R.string.alert_title))
		.setMessage(String.format(context.getString(R.string.enable_tracking), flightNumber))
		.setCancelable(false)
		.setPositiveButton(context.getString(R.string.alert_affermative), new RealtimeTrackingConfirmListener(this, flightID, v))
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert2 = builder2.create();
		alert2.show();
	}

	/**
	 * Creates tabClickListener and changerClickListener, which onCreate attaches right after
	 * calling this; attaching them before this call would pass null.
	 */
	final void reload()
	{
		//Relayout header
		setupAirportHeader(RealtimeFlightsActivity.this.airportContainer);
		showDepartures();

		//Meteo
		new RealtimeWeatherTask(this).execute(new Void[] {});

		//Listeners
		tabClickListener = new RealtimeTabClickListener(this);

		// caricamento asincrono dati
		new RealtimeFlightsTask(this, "P").execute(new Void[] {});

		//Change Airport
		changerClickListener = new RealtimeAirportChangerListener(this);
	}

	/**
	 * Puts the tab headers into the departures state and shows the loading indicator; it does not
	 * fetch data, which is left to the caller, as reload does.
	 */
	final void showDepartures() {

		showLoading();

		icon1.setImageResource(R.drawable.icon_partenze_on);
		label1.setTextColor(Color.WHITE);
		header1.setBackgroundResource(R.color.table_color);

		icon2.setImageResource(R.drawable.icon_arrivi_off);
		label2.setTextColor(getResources().getColor(R.color.dark_blue));
		descLabel.setText(getString(R.string.to_airport));
		header2.setBackgroundResource(R.drawable.table_tab_2_off);

		header1.setBackgroundResource(R.drawable.table_tab_1_on);
		trackPageView("Partenze", null, 0, false);
	}

	/**
	 * Mirror of showDepartures for arrivals: swaps the on/off icons, colours and tab drawables and
	 * switches the description label to the origin wording.
	 */
	final void showArrivals() {

		showLoading();

		icon1.setImageResource(R.drawable.icon_partenze_off);
		label1.setTextColor(getResources().getColor(R.color.dark_blue));
		header1.setBackgroundResource(R.color.white);

		icon2.setImageResource(R.drawable.icon_arrivi_on);
		descLabel.setText(getString(R.string.from));
		label2.setTextColor(Color.WHITE);
		header2.setBackgroundResource(R.drawable.table_tab_2_on); 
		header1.setBackgroundResource(R.drawable.table_tab_1_off);

		trackPageView("Arrivi", null, 0, false);
	}

	/**
	 * Sets the title from the monitoring tab label and stamps the current time as dd.MM.yyyy
	 * HH:mm:ss (24-hour, default time zone). It is private and called only from onCreate, so
	 * reloads do not refresh the stamp.
	 */
	private void updateHeader()
	{
		TextView title = (TextView) findViewById(R.id.title);
		TextView date = (TextView) findViewById(R.id.date);

		// Il titolo della pagina è quello del menu tab Monitoraggio
		title.setText(getString(R.string.menu_tab_label_1));

		// Per aggiornare la data
		date.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date(System.currentTimeMillis())));
	}

	/**
	 * Clears the table, adds one row per flight when tabella has a non-zero count, then shows the
	 * board's last-update value through the last_update format string. With tabella null, the
	 * table stays empty and the previous last-update text is kept.
	 */
	final void populateTable() {

		table.removeAllViews();

		if (tabella!=null && tabella.getCount()!=0) 
		{
			for (int i = 0; i < tabella.getFlights().size(); i++) {
				addFlightRow((Flight) tabella.getFlights().get(i));
			}
		} 

		if (tabella!=null)
			lastUpdate.setText(String.format(getString(R.string.last_update), tabella.getLastUpdate()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realtime_flights);

		appSettings = new AirportConfig(context);
		// This first read becomes the baseline that onResume compares against.
		airportCode = appSettings.getAirportCode();

		layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		table = (TableLayout) findViewById(R.id.tablelList);
		header1 = (RelativeLayout) findViewById(R.id.tab1);
		header2 = (RelativeLayout) findViewById(R.id.tab2);
		label1 = (TextView) header1.findViewById(R.id.departureLabel);
		icon1 = (ImageView) header1.findViewById(R.id.departureIcon);
		label2 = (TextView) header2.findViewById(R.id.arrivalLabel);
		icon2 = (ImageView) header2.findViewById(R.id.arrivalIcon);
		descLabel = (TextView) findViewById(R.id.descriptionLabel);
		meteoTxt = (TextView) findViewById(R.id.meteoDesc);
		meteoImage = (ImageView) findViewById(R.id.meteoImage);
		lastUpdate = (TextView) findViewById(R.id.lastUpdate);
		airportContainer = (RelativeLayout) findViewById(R.id.airport_container);
		airportChanger = (LinearLayout) findViewById(R.id.airport_changer);

		//intro
		updateHeader();

		//full reset
		reload();



		//Departure/Arrival switcher
		header1.setOnClickListener(tabClickListener);
		header2.setOnClickListener(tabClickListener);

		airportChanger.setOnClickListener(changerClickListener);

		// setOnClickListener makes a view clickable, so the tabs and the airport changer are
		// explicitly disabled again straight after; they stay unclickable until something else
		// re-enables them.
		header1.setClickable(false);
		header2.setClickable(false);
		airportChanger.setClickable(false);


	}

	@Override
	public void onResume()
	{
		super.onResume();
		trackPageView(null, null, 0, true);

		// A null baseline never triggers a reload. Otherwise the changed code replaces the
		// baseline before reloading, so the next resume does not reload again.
		if (airportCode!=null && !airportCode.equals(appSettings.getAirportCode())) {
			airportCode = appSettings.getAirportCode();

			reload();
		}
	}
}

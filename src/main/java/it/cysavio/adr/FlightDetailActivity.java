/*
 * Detail screen for one flight. bindViews binds every view, takes the flight id either from a
 * push-notification bundle (which also switches the stored airport) or from a plain extra, and
 * sets the airport header. loadData then disables the refresh button, shows progress and starts
 * three tasks for this flight. showFlightDetails copies the flightDetails field into the views and
 * uses the fastTrack field to mark tracking, so both must be set before it runs.
 * showTrackingDialog asks the user to confirm tracking and passes the answer to
 * TrackingYesListener or TrackingNoListener.
 */
package it.cysavio.adr;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.cysavio.adr.a.FastTrackInfo;
import it.cysavio.adr.a.Flight;
import it.cysavio.adr.a.FlightDetails;
import it.cysavio.adr.a.Weather;
import it.cysavio.adr.b.AirportConfig;
import it.cysavio.adr.b.WeatherIcons;

public class FlightDetailActivity extends BaseActivity {
	
	Context context = this;
	AirportConfig settings;
	private LayoutInflater inflater;
	private String flightId;
	private TextView weatherDesc;
	private ImageView weatherIcon;
	private TextView lastUpdateText;
	private TextView originText;
	private TextView gateLabel;
	private TextView dateText;
	private TextView flightName;
	private TextView flightState;
	private TextView dateValue;
	private TextView terminalText;
	private TextView gateValue;
	private TextView scheduledTime;
	private TextView expectedTime;
	private TextView effectiveTime;
	private TextView viaFlightText;
	private TextView localWeatherDesc;
	private ImageView localWeatherIcon;
	private ImageView trackingIcon;
	LinearLayout refreshButton;

	private LinearLayout trackingContainer;
	private LinearLayout flyContainer;
	FlightDetails flightDetails = null;
	private boolean expanded = false;
	FastTrackInfo fastTrack = null;

	/**
	 * Both listeners are built while the fields initialise, before onCreate, and keep a reference
	 * to this activity.
	 */
	private View.OnClickListener trackingClickListener = new TrackingClickListener(this);
	private View.OnClickListener fastTrackClickListener = new FastTrackClickListener(this);
	
	/**
	 * Each call inflates a new row with no parent and appends it to flyContainer. A null flight
	 * still adds a row, but one whose texts keep their layout defaults. Code, carrier and phone
	 * are trimmed, so none of them may be null.
	 */
	private void addFlightRow(Flight flight) {						
		LinearLayout view = (LinearLayout)getLayoutInflater().inflate(R.layout.flight_detail_row, null);
		TextView flightCode = (TextView)view.findViewById(R.id.flightCode);
		TextView carrier = (TextView)view.findViewById(R.id.carrier);
		TextView carrierPhone = (TextView)view.findViewById(R.id.carrierPhone);			
		
		if (flight != null) {
            flightCode.setText(flight.getCode().trim());
            carrier.setText(flight.getCarrier().trim());
            carrierPhone.setText(flight.getCarrierPhone().trim());
        }
        
        flyContainer.addView(view);
	}
	
	private void updateWeather(Weather weather) {
		try {					
			weatherDesc.setText(this.getString(R.string.weather) + " " + settings.getAirportCode() + " " + weather.getDescription());			
			weatherIcon.setBackgroundResource((Integer) WeatherIcons.icons.get(weather.getCode()));
			
		} catch(Exception e) {
			AirportConfig.log(this.getClass().getSimpleName(), "Exception initWeather()", e, "e");
		}
	}
	
	final void showTrackingDialog(final String flightId, final String carrier, final View view) {
		// The dialog cannot be cancelled, so it closes only through one of its two buttons; the
		// yes listener receives the flight id and the view that was tapped.
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle(context.getString(R.string.alert_title))
    	       .setMessage(String.format(context.getString(R.string.enable_tracking), carrier))
    	       .setCancelable(false)
    	       .setPositiveButton(context.getString(R.string.alert_affermative), new TrackingYesListener(this, flightId, view))
    	       .setNegativeButton("No", new TrackingNoListener(this));
    	
    	builder.create().show();
	}
	
	@Override
	public void onBackPressed(){
	    super.onBackPressed();
		finish();
	}
    
    private void bindViews() {
    	settings = new AirportConfig(context);
    	inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		weatherDesc = (TextView)findViewById(R.id.meteoDesc);
		weatherIcon = (ImageView)findViewById(R.id.meteoImage);
		lastUpdateText = (TextView)findViewById(R.id.lastUpdate);
		dateText = (TextView)findViewById(R.id.date);
		originText = (TextView)findViewById(R.id.departureOrigin);
		gateLabel = (TextView)findViewById(R.id.gateTapeLabel);
		flightName = (TextView)findViewById(R.id.flightName);
		flightState = (TextView)findViewById(R.id.flightState);
		dateValue = (TextView)findViewById(R.id.dateTxt);
		terminalText = (TextView)findViewById(R.id.terminalTxt);
		gateValue = (TextView)findViewById(R.id.gateTapeValue);
		scheduledTime = (TextView)findViewById(R.id.scheduledTime);
		expectedTime = (TextView)findViewById(R.id.expectedTime);
		effectiveTime = (TextView)findViewById(R.id.effectiveTime);
		localWeatherDesc = (TextView)findViewById(R.id.localMeteoDesc);
		localWeatherIcon = (ImageView)findViewById(R.id.localMeteoImage);
		trackingIcon = (ImageView)findViewById(R.id.trackingIconState);
		trackingContainer = (LinearLayout)findViewById(R.id.trackingContainer);
		flyContainer = (LinearLayout)findViewById(R.id.flyContainer);
		viaFlightText = (TextView)findViewById(R.id.viaFlight);
		refreshButton = (LinearLayout)findViewById(R.id.refresh);                       
		// A "notification" bundle means the screen was opened from a push message: its apCode
		// overwrites the stored airport before the header below is chosen, so the header matches
		// the flight's airport.
		if (getIntent().getExtras().containsKey("notification")) {
			Bundle bundle = getIntent().getBundleExtra("notification");
			settings.setAirportCode(bundle.getString("apCode"));
			flightId = bundle.getString("flightId");
		} else {
			flightId = getIntent().getStringExtra("flightId");
		}
		TextView label = (TextView)findViewById(R.id.airportName);		
		// Same title rule as the other screens: "FCO", in any case, selects the first pair of
		// strings, and every other code selects the second.
		if (settings.getAirportCode().equalsIgnoreCase("FCO")) {			
			label.setText(String.format(this.getString(R.string.menu_sub_1_1), this.getString(R.string.menu_sub_1_0) + " - "));						
		} else {
			label.setText(String.format(this.getString(R.string.menu_sub_2_1), this.getString(R.string.menu_sub_2_0) + " - "));						
		}
		refreshButton.setOnClickListener(new RefreshClickListener(this));
    }
    
    final void loadData() { 		
		// The refresh button stays disabled while a load is in progress, so repeated taps do not
		// start overlapping task sets; loadData does not enable it again itself.
		refreshButton.setClickable(false);    	
		showProgress();
    	// The three tasks run independently, so their results may arrive in any order.
    	new LoadFlightDetailsTask(this).execute();
    	new LoadFastTrackTask(this, flightId).execute();
    	new LoadFlightTask(this, flightId).execute();
    }
    
    final void showFlightDetails() {
    	dateText.setText(flightDetails.getDate());		
		flightName.setText(flightDetails.getFlightName());
		
		// The via line is filled only for a non-empty value; otherwise the view keeps whatever
		// text it already had.
		if (flightDetails.getVia() != null && !flightDetails.getVia().equals("")) {
			viaFlightText.setText(String.format(this.getString(R.string.search_via_label), flightDetails.getVia()));
		}			
		
		flightState.setText(flightDetails.getState());
		dateValue.setText(flightDetails.getFlightDate());
		terminalText.setText(flightDetails.getTerminal());
		
		// Type "A" marks an arrival: the gate slot then shows the baggage belt with the belt
		// label. Every other type is shown as a departure, with the gate and the gate label.
		if (flightDetails.getType().equals("A")) {				
			// expanded changes only the third argument passed to updateSection, 3 instead of 2.
			if (expanded)
			    updateSection("Arrivi", (String)null, 3, false);
			else
				updateSection("Arrivi", (String)null, 2, false);
				
			originText.setText(this.getString(R.string.detail_label_origin));
			gateLabel.setText(this.getString(R.string.detail_label_tape));
			gateValue.setText(flightDetails.getBaggageBelt());
		} else {
			if (expanded)
			    updateSection("Partenze", (String)null, 3, false);
			else 
				updateSection("Partenze", (String)null, 2, false);
			
			originText.setText(this.getString(R.string.detail_label_departure));
			gateLabel.setText(this.getString(R.string.detail_label_gate));
			gateValue.setText(flightDetails.getGate());
		}
		
		scheduledTime.setText(flightDetails.getScheduledTime());
		expectedTime.setText(flightDetails.getExpectedTime());
		effectiveTime.setText(flightDetails.getEffectiveTime());
		localWeatherDesc.setText(flightDetails.getLocalWeatherDescription());	
		 
		// The icon is set only for a real code; null, empty, "n/d" and "non disponibile" (the last
		// two in any case) leave the previous image in place.
		if (flightDetails.getLocalWeatherCode() != null && !flightDetails.getLocalWeatherCode().equalsIgnoreCase("n/d") && !flightDetails.getLocalWeatherCode().equals("") && !flightDetails.getLocalWeatherCode().equalsIgnoreCase("non disponibile"))
			localWeatherIcon.setImageResource((Integer) WeatherIcons.icons.get(flightDetails.getLocalWeatherCode()));
		
		// Tracking is offered only for status codes "", "01", "02" and "03". A null code or any
		// other code makes the container INVISIBLE, so it still takes up its space in the layout.
		if (flightDetails.getStatusCode() != null && (flightDetails.getStatusCode().equals("") || flightDetails.getStatusCode().equals("01") || flightDetails.getStatusCode().equals("02") || flightDetails.getStatusCode().equals("03"))) {
			trackingContainer.setVisibility(View.VISIBLE);
			
			// If fastTrack has not been loaded yet (null), the flight is shown as untracked.
			if (fastTrack != null && fastTrack.getTrackedFlights().containsKey(flightId))
				trackingIcon.setImageResource(R.drawable.ico_fast_track_selected);
			else
				trackingIcon.setImageResource(R.drawable.ico_fast_track);
			
			// The content description is taken from the first flight, so this branch needs at
			// least one entry in getFlights. The tag carries flightId to the click listener.
			trackingIcon.setContentDescription(((Flight)flightDetails.getFlights().get(0)).getCode());
			trackingIcon.setTag(flightId);
			trackingIcon.setOnClickListener(fastTrackClickListener);
			trackingContainer.setOnClickListener(trackingClickListener);
		} else {
			trackingContainer.setVisibility(View.INVISIBLE);
		}
		
		// Old rows are removed first, so calling this again after a refresh does not duplicate the
		// flight rows.
		flyContainer.removeAllViews();				
		for (int i = 0; i < flightDetails.getFlights().size(); i++) {					
			addFlightRow((Flight)flightDetails.getFlights().get(i));					
		}				
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.flight_detail);		
		// bindViews must run before loadData, which uses refreshButton and flightId.
		bindViews();		
		loadData();
	}

}

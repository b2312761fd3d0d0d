/*
 * Two-tab screen that lists the assistance items of the current airport, switching between the "P"
 * set (departures) and the "A" set (arrivals) taken from AirportConfig. refresh rebuilds the
 * airport header, shows departures, starts LoadFlightsTask and creates new tab, item and
 * airport-change listeners. onCreate calls refresh before it attaches those listeners. onResume
 * compares the stored airport code with lastAirport and calls refresh again when they differ, so
 * changing airports on another screen reloads this one.
 */
package it.cysavio.adr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.cysavio.adr.a.Weather;
import it.cysavio.adr.b.AirportConfig;
import it.cysavio.adr.b.WeatherIcons;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AssistanceActivity extends BaseActivity {

	Context context = this;
	AirportConfig settings;
	private RelativeLayout departureTab;
    private RelativeLayout arrivalTab;
    private TextView departureLabel;
    private TextView arrivalLabel;
    private ImageView departureIcon;
    private ImageView arrivalIcon;
    private TextView weatherDesc;
    private ImageView weatherIcon;
    private RelativeLayout airportContainer;
    private LinearLayout airportChanger;
    private View.OnClickListener tabClickListener;
    private ListView documentList;
    private DocumentAdapter documentAdapter;
    View.OnClickListener itemClickListener;
    View.OnClickListener airportChangeListener;
    LinkedHashMap flights;
    Intent intent;
    String tabType;
    String tabLabel;
    String label;
    List flightKeys;
    String lastAirport = null;
	
	private void updateWeather(Weather weather) {
		try {
			weatherDesc.setText(this.getString(R.string.weather) + " " + settings.getAirportCode() + " " + weather.getDescription());
			weatherIcon.setBackgroundResource((Integer) WeatherIcons.icons.get(weather.getCode()));				
			
		} catch(Exception e) {
			AirportConfig.log(this.getClass().getSimpleName(), "Exception initWeather()", e, "e");		
		}
	}
	
	/**
	 * This creates the three listener fields; onCreate attaches them only after this returns, so
	 * refresh must run first or the views would receive null listeners.
	 */
	final void refresh() {
		initAirportHeader(airportContainer);
    	showDepartures();
    	new LoadFlightsTask(this).execute();
    	tabClickListener = new TabClickListener(this);
    	itemClickListener = new ItemClickListener(this);    	    	
    	airportChangeListener = new AssistanceAirportChangeListener(this);    	
	}
	
	final void showDepartures() {				
		departureIcon.setImageResource(R.drawable.icon_partenze_on_green);
		departureLabel.setTextColor(Color.WHITE);
		arrivalIcon.setImageResource(R.drawable.icon_arrivi_off_green);
		arrivalLabel.setTextColor(getResources().getColor(R.color.light_green_tab));		
		arrivalTab.setBackgroundResource(R.drawable.table_tab_assistance_2_off);
		departureTab.setBackgroundResource(R.drawable.table_tab_assistance_1_on);
		// flights is cleared and then replaced by the new map from settings, so it must be
		// non-null before the first call.
		flights.clear();
		flights = settings.getAssistanceItems("P");		
		tabLabel = this.getString(R.string.departure);
		tabType = "partenze";
		// flightKeys is a list copy of the map's keys in the map's iteration order, and it is
		// rebuilt on every tab switch so it always matches flights.
		flightKeys = new ArrayList(flights.keySet());

		updateSection("Partenze", (String)null, 1, false);
		// The adapter is notified only after flights, flightKeys and the tab fields are all
		// updated, so the redraw sees one consistent tab.
		documentAdapter.notifyDataSetChanged();
	}
	
	final void showArrivals() {		
		departureIcon.setImageResource(R.drawable.icon_partenze_off_green);
		departureLabel.setTextColor(getResources().getColor(R.color.light_green_tab));
		arrivalIcon.setImageResource(R.drawable.icon_arrivi_on_green);
		arrivalLabel.setTextColor(Color.WHITE);
		arrivalTab.setBackgroundResource(R.drawable.table_tab_assistance_2_on);
		departureTab.setBackgroundResource(R.drawable.table_tab_assistance_1_off);
		flights.clear();
		flights = settings.getAssistanceItems("A");
		tabLabel = this.getString(R.string.arrival);
		tabType = "arrivi";
		// The same steps as showDepartures, but using the "A" items, the arrival label and
		// "arrivi" as tabType.
		flightKeys = new ArrayList(flights.keySet());

		updateSection("Arrivi", (String)null, 1, false);
		documentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.assistance_page);
		
		settings = new AirportConfig(context);
		
		// lastAirport records the code at creation time; onResume compares against it to detect a
		// change of airport.
		lastAirport = settings.getAirportCode();
		
		departureTab = (RelativeLayout)findViewById(R.id.tab1);
		
        arrivalTab = (RelativeLayout)findViewById(R.id.tab2);
        
        departureLabel = (TextView)departureTab.findViewById(R.id.departureLabel);
        departureIcon = (ImageView)departureTab.findViewById(R.id.departureIcon);        
        
        arrivalLabel = (TextView)arrivalTab.findViewById(R.id.arrivalLabel);
        arrivalIcon = (ImageView)arrivalTab.findViewById(R.id.arrivalIcon);
		
        weatherDesc = (TextView)findViewById(R.id.meteoDesc);
        weatherIcon = (ImageView)findViewById(R.id.meteoImage);		
        airportContainer = (RelativeLayout)findViewById(R.id.airport_container);
        airportChanger = (LinearLayout)findViewById(R.id.airport_changer);				
        
        // This "P" is replaced by "partenze" as soon as refresh calls showDepartures below.
        tabType = "P";
        
        // The adapter and the empty flights map must exist before refresh, because showDepartures
        // clears flights and notifies the adapter.
        documentAdapter = new DocumentAdapter(this);         
		flights = new LinkedHashMap();		
        
        documentList = (ListView)findViewById(R.id.documentList);
        documentList.setAdapter(documentAdapter);		   
        
        refresh();
        
        departureTab.setOnClickListener(tabClickListener);        
        
        arrivalTab.setOnClickListener(tabClickListener);
        
        airportChanger.setOnClickListener(airportChangeListener);
	}
	
	@Override
	public void onResume(){
	    super.onResume();
	    // This runs on every resume, before the airport check, whether or not the airport changed.
	    updateSection((String)null, (String)null, 1, true);	    
	    
		// Example: the screen was created for "FCO" and the user picked "CIA" elsewhere; on resume
		// the codes differ, lastAirport becomes "CIA" and refresh reloads items for the new
		// airport. If lastAirport is null, no refresh happens here.
		if (lastAirport != null && !lastAirport.equals(settings.getAirportCode())) {
			lastAirport = settings.getAirportCode();
			refresh();
		}
	}  	 

}

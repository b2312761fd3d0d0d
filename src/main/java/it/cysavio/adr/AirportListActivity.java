/*
 * Screen that binds the airport list view to an AirportAdapter, attaches a search watcher to the
 * edit field and then starts LoadAirportsTask and LoadAirportWeatherTask, both of which receive
 * this activity. The header label is picked from the stored airport code. updateWeather formats
 * the weather line as the weather label, the airport code and the description, and looks up the
 * icon by the weather code.
 */
package it.cysavio.adr;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.cysavio.adr.a.AirportStore;
import it.cysavio.adr.a.Weather;
import it.cysavio.adr.b.AirportConfig;
import it.cysavio.adr.b.WeatherIcons;

import java.util.ArrayList;

public class AirportListActivity extends BaseActivity {
	private final Context context = this;
	private TextView weatherDesc;
	private ImageView weatherIcon;
	private ListView airportList;
	AirportConfig settings;
	private AirportStore airportStore;
	AirportAdapter adapter;
	protected LayoutInflater inflater;
	ArrayList airports;
	EditText searchEdit;
	private int count = 0;
		
	private void updateWeather(Weather weather) {
		try {					
			weatherDesc.setText(this.getString(R.string.weather) + " " + settings.getAirportCode() + " " + weather.getDescription());			
			// The icon table maps a weather code to a drawable id; if the lookup yields null,
			// unboxing it for setBackgroundResource throws and the catch below handles it, leaving
			// the old icon in place.
			weatherIcon.setBackgroundResource((Integer) WeatherIcons.icons.get(weather.getCode()));
			
		} catch(Exception e) {
			// Any failure here, including a null weather object, is only logged, so the screen
			// keeps working without weather.
			AirportConfig.log(this.getClass().getSimpleName(), "Exception initWeather()", e, "e");
		}
	}
	
	private void setupSearch() {
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	private void updateTitle() {
		TextView label = (TextView)findViewById(R.id.airportName);		
		// The comparison ignores case, so "fco" also selects the first pair of menu strings; every
		// other code, such as "CIA", gets the second pair.
		if (settings.getAirportCode().equalsIgnoreCase("FCO")) {			
			label.setText(String.format(this.getString(R.string.menu_sub_1_1), this.getString(R.string.menu_sub_1_0) + " - "));						
		} else {
			label.setText(String.format(this.getString(R.string.menu_sub_2_1), this.getString(R.string.menu_sub_2_0) + " - "));						
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.airport_list);
		
		// settings must exist before updateTitle runs, because the title depends on the stored
		// airport code.
		settings = new AirportConfig(context);
		
		weatherDesc = (TextView)findViewById(R.id.meteoDesc);
		weatherIcon = (ImageView)findViewById(R.id.meteoImage);
		airportList = (ListView)findViewById(R.id.airportListView);
		searchEdit = (EditText)findViewById(R.id.searchEdt);
		
		airportStore = new AirportStore();
		
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		
		adapter = new AirportAdapter(this);
		// airports starts empty and the adapter is attached before any task starts, so the list is
		// valid while the data is still loading.
		airports = new ArrayList();
		airportList.setAdapter(adapter);
		
		updateTitle();
		setupSearch();		
		
		// The tasks start last, after every view and field they may touch through this activity
		// has been bound.
		new LoadAirportsTask(this).execute();		
		new LoadAirportWeatherTask(this).execute();		
	}

}

/*
 * Grid screen for the current airport's info items. reload shows progress, rebuilds the airport
 * header, starts LoadInfoWeatherTask and LoadInfoTask, and creates a new airport-change listener.
 * onCreate calls reload and only then attaches that listener. onResume compares the stored airport
 * code with lastAirport and reloads when they differ.
 */
package it.cysavio.adr;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.cysavio.adr.a.Weather;
import it.cysavio.adr.b.AirportConfig;
import it.cysavio.adr.b.WeatherIcons;

import java.util.ArrayList;

public class InfoActivity extends BaseActivity {
	Context context = this;
	AirportConfig settings;
	ArrayList items = null;
	private TextView weatherDesc;
	private ImageView weatherIcon;
	String lastAirport = null;	
	LinearLayout airportChanger;
	InfoGridAdapter gridAdapter;
	LayoutInflater inflater; 
	private GridView atAirportGrid;
	private RelativeLayout airportContainer;
	/**
	 * This listener is built while the fields initialise, before onCreate, and keeps a reference
	 * to this activity.
	 */
	View.OnClickListener clickListener = new InfoItemClickListener(this);	
	View.OnClickListener airportChangeListener;
	
	private void updateWeather(Weather weather) {
		try {					
			weatherDesc.setText(this.getString(R.string.weather) + " " + settings.getAirportCode() + " " + weather.getDescription());			
			weatherIcon.setBackgroundResource((Integer) WeatherIcons.icons.get(weather.getCode()));
			
		} catch(Exception e) {
			AirportConfig.log(this.getClass().getSimpleName(), "Exception initWeather()", e, "e");
		}
	}	
	
	final void reload() {
		showProgress();
		
		initAirportHeader(airportContainer);
		
		new LoadInfoWeatherTask(this).execute();		
		
		new LoadInfoTask(this).execute();			
		
		// airportChangeListener is created here, so onCreate must call reload before it attaches
		// the listener to airportChanger.
		airportChangeListener = new InfoAirportChangeListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.info);
		
		settings = new AirportConfig(context);
		
		lastAirport = settings.getAirportCode();
		
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		airportContainer = (RelativeLayout)findViewById(R.id.airport_container);
		
		airportChanger = (LinearLayout)findViewById(R.id.airport_changer);		
    	
		weatherDesc = (TextView)findViewById(R.id.meteoDesc);
		weatherIcon = (ImageView)findViewById(R.id.meteoImage);        
		        
        // The grid gets its adapter before reload starts the tasks, so the grid is already
        // attached when they deliver data.
        gridAdapter = new InfoGridAdapter(this);
              
        atAirportGrid = (GridView)findViewById(R.id.atAirportGrid);
        atAirportGrid.setAdapter(gridAdapter);       
        
        reload();	        	
        
        airportChanger.setOnClickListener(airportChangeListener);
		
	}	
	
	@Override
    public void onResume(){
	    super.onResume();
	    
		// Example: created for "CIA" and resumed after "FCO" was chosen elsewhere, the codes
		// differ, lastAirport becomes "FCO" and everything is reloaded. If lastAirport is null,
		// the screen never reloads here.
		if (lastAirport != null && !lastAirport.equals(settings.getAirportCode())) {			
			lastAirport = settings.getAirportCode();			
			reload();
		}	    
	}  	 

}

/*
 * Shows a web page whose address is the launching intent's data string, under the shared airport
 * header and weather bar. An "origin" extra of 0 also shows a title bar filled from the "title"
 * and "flightType" extras, and a "Mappe" title installs MapWebViewClient before the page loads.
 * Weather results come back through the static forwarder to initWeather8.
 */
package it.cysavio.adr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.cysavio.adr.a.Weather;
import it.cysavio.adr.b.AirportConfig;
import it.cysavio.adr.b.WeatherIcons;

public class WebViewActivity extends BaseActivity {
	private Context context = this;
	AirportConfig airport;
	
	private TextView weatherDesc;
	private ImageView weatherImage;
	
	private WebView webView;
	private LinearLayout titleLayout;
	private TextView titleText;
	private TextView assistanceText;
	
	static void access$100(WebViewActivity activity, Weather weather) {
		activity.initWeather8(weather);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		this.initScreen();
	} // onCreate

	private void initScreen() {
		airport = new AirportConfig(context);
		
		weatherDesc = (TextView) findViewById(R.id.meteoDesc);
		weatherImage = (ImageView) findViewById(R.id.meteoImage);
		
		webView = (WebView) findViewById(R.id.webview);
		
		titleLayout = (LinearLayout) findViewById(R.id.title);
		titleText = (TextView) findViewById(R.id.titleText);
		assistanceText = (TextView) findViewById(R.id.assistanceText);
		
		setAirportName();
		new LoadWebPageTask(this).execute();
		
		Intent i = getIntent();
		// A missing "origin" extra yields -1, which, like every value but 0, leaves the title bar
		// untouched.
		int origin = i.getIntExtra("origin", -1);
		switch(origin) {
			case 0:
				titleLayout.setVisibility(View.VISIBLE);
				titleText.setText(i.getStringExtra("title"));
				// With origin 0 the intent must carry "flightType", since it is trimmed without a
				// null check.
				assistanceText.setText(i.getStringExtra("flightType").trim());
				// the maps page gets its own web view client
				if (titleText.getText().toString().equalsIgnoreCase("Mappe")) {
					webView.setWebViewClient(new MapWebViewClient(this));
				}
			break;
			default:
				
		} // switch
		
		// The page is loaded last, so any map client set above already handles this first load.
		webView.loadUrl(getIntent().getDataString());
		
	} // initScreen

	private void setAirportName() {
		TextView airportName = (TextView) findViewById(R.id.airportName);
		if (airport.getAirportCode().equalsIgnoreCase("FCO")) {
			airportName.setText(String.format(getString(R.string.menu_sub_1_1), getString(R.string.menu_sub_1_0)+" - "));
		} else {
			airportName.setText(String.format(getString(R.string.menu_sub_2_1), getString(R.string.menu_sub_2_0)+" - "));
		}
	} // setAirportName

	/**
	 * Any failure, for example a weather code with no icon mapped, is caught and logged rather
	 * than ending the activity.
	 */
	private void initWeather8(Weather weather) {
		try {
			weatherDesc.setText(getString(R.string.weather)+" "+airport.getAirportCode()+" "+weather.getDescription());
			weatherImage.setBackgroundResource((Integer) WeatherIcons.icons.get(weather.getCode()));
		} catch (Exception e) {
			AirportConfig.log("WebViewActivity", "Exception initWeather()", e, "e");
		}
	} // initWeather8
	
} // WebViewActivity

/*
 * Shows one shop's detail page: once the layout is set, it binds the weather bar and the detail
 * views, then starts two background tasks, one given the "detail" intent extra. Results come back
 * through the two static forwarders: a Weather goes to initWeather6, and a map of DetailItem
 * entries goes to showDetails, which fills each labelled row or hides it when its item is empty.
 * The airport code from AirportConfig picks the header strings and hides the terminal row for CIA.
 * Views must be bound before either result is applied, since both methods write to view fields set
 * during initScreen.
 */
package it.cysavio.adr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.cysavio.adr.a.DetailItem;
import it.cysavio.adr.a.Weather;
import it.cysavio.adr.b.AirportConfig;
import it.cysavio.adr.b.WeatherIcons;

import java.util.HashMap;

public class ShoppingDetailActivity extends BaseActivity {
	private Context context = this;
	AirportConfig airport;
	
	private TextView weatherDesc;
	private ImageView weatherImage;
	
	private ImageView shopImage;
	private LinearLayout checkinLayout;
	private TextView checkinLabel;
	private TextView checkinValue;
	private LinearLayout terminalLayout;
	private TextView terminalLabel;
	private TextView terminalValue;
	private LinearLayout locationLayout;
	private TextView locationLabel;
	private TextView locationValue;
	private LinearLayout brandLayout;
	private TextView brandLabel;
	private TextView brandValue;
	private LinearLayout telLayout;
	private TextView telLabel;
	private TextView telValue;
	private LinearLayout emailLayout;
	private TextView emailLabel;
	private TextView emailValue;
	private LinearLayout siteLayout;
	private TextView siteLabel;
	private TextView siteValue;
	private LinearLayout otLayout;
	private TextView otLabel;
	private TextView otValue;
	private LinearLayout dutyfreeLayout;
	private TextView dutyfreeLabel;
	private TextView dutyfreeValue;
	private TextView descriptionValue;
	
	
	private LayoutInflater inflater;
	
	/**
	 * Static forwarder that lets code holding only an activity reference hand a weather result to
	 * the private initWeather6.
	 */
	static void access$100(ShoppingDetailActivity activity, Weather weather) {
		activity.initWeather6(weather);
	}
	
	/**
	 * Static forwarder to the private showDetails.
	 */
	static void access$200(ShoppingDetailActivity activity, HashMap detailValues) {
		activity.showDetails(detailValues);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_detail);
		this.initScreen();
		
	} // onCreate

	/**
	 * Order matters: airport must exist before setAirportName reads its code, and every view must
	 * be bound before loadData starts the tasks whose results are shown in them.
	 */
	private void initScreen() {
		airport = new AirportConfig(context);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		weatherDesc = (TextView) findViewById(R.id.meteoDesc);
		weatherImage = (ImageView) findViewById(R.id.meteoImage);
		
		setAirportName();
		
		bindViews();
		loadData();
		
	} // initScreen

	/**
	 * The progress indicator is shown before either task starts; detailID is null if the launching
	 * intent has no "detail" extra, and it is passed on unchanged.
	 */
	private void loadData() {
		
		showProgress();
		new LoadAirportTask(this).execute();
		
		Intent intent = getIntent();
		String detailID = intent.getStringExtra("detail");
		
    	new LoadDetailTask(this, detailID).execute();
    	
	} // loadData
	
	/**
	 * FCO, compared ignoring case, picks the menu_sub_1 pair, and every other code, CIA included,
	 * picks menu_sub_2; the _0 string plus " - " is substituted into the _1 format string.
	 */
	private void setAirportName() {
		TextView airportName = (TextView) findViewById(R.id.airportName);
		if (airport.getAirportCode().equalsIgnoreCase("FCO")) {
			airportName.setText(String.format(getString(R.string.menu_sub_1_1), getString(R.string.menu_sub_1_0)+" - "));
		} else {
			airportName.setText(String.format(getString(R.string.menu_sub_2_1), getString(R.string.menu_sub_2_0)+" - "));
		}
	} // setAirportName
	
	private void bindViews() {
		shopImage = (ImageView) findViewById(R.id.imageShop);
		
		checkinLayout = (LinearLayout) findViewById(R.id.checkinLayout);
		checkinLabel = (TextView) findViewById(R.id.checkinLabel);
		checkinValue = (TextView) findViewById(R.id.checkinValue);
		
		terminalLayout = (LinearLayout) findViewById(R.id.terminalLayout);
		terminalLabel = (TextView) findViewById(R.id.terminalLabel);
		terminalValue = (TextView) findViewById(R.id.terminalValue);
		
		locationLayout = (LinearLayout) findViewById(R.id.locationLayout);
		locationLabel = (TextView) findViewById(R.id.locationLabel);
		locationValue = (TextView) findViewById(R.id.locationValue);
		
		brandLayout = (LinearLayout) findViewById(R.id.brandLayout);
		brandLabel = (TextView) findViewById(R.id.brandLabel);
		brandValue = (TextView) findViewById(R.id.brandValue);
		
		emailLayout = (LinearLayout) findViewById(R.id.emailLayout);
		emailLabel = (TextView) findViewById(R.id.emailLabel);
		emailValue = (TextView) findViewById(R.id.emailValue);
		
		telLayout = (LinearLayout) findViewById(R.id.telLayout);
		telLabel = (TextView) findViewById(R.id.telLabel);
		telValue = (TextView) findViewById(R.id.telValue);
		
		siteLayout = (LinearLayout) findViewById(R.id.siteLayout);
		siteLabel = (TextView) findViewById(R.id.siteLabel);
		siteValue = (TextView) findViewById(R.id.siteValue);
		
		dutyfreeLayout = (LinearLayout) findViewById(R.id.dutyfreeLayout);
		dutyfreeLabel = (TextView) findViewById(R.id.dutyfreeLabel);
		dutyfreeValue = (TextView) findViewById(R.id.dutyfreeValue);
		
		otLayout = (LinearLayout) findViewById(R.id.otLayout);
		otLabel = (TextView) findViewById(R.id.otLabel);
		otValue = (TextView) findViewById(R.id.otValue);
		
		descriptionValue = (TextView) findViewById(R.id.descriptionValue);
		
	} // bindViews
	
	/**
	 * Every key read here (image, checkin, terminal, location, brand, email, tel, site, dutyfree,
	 * ot, ct, desc) must be present, because each entry is dereferenced without a null check. Rows
	 * are only ever hidden here, never made visible, so a row's visibility comes from the layout's
	 * default plus these checks.
	 */
	private void showDetails(HashMap<String, DetailItem> detailValues) {
		if (detailValues != null) {
			
			// The image item's value is turned into a bitmap by AirportConfig.loadBitmap; unlike
			// the other items, it is not checked for emptiness.
			shopImage.setImageBitmap(AirportConfig.loadBitmap(detailValues.get("image").getValue()));
			
			if (detailValues.get("checkin").isEmpty()) {
				checkinLayout.setVisibility(View.GONE);
			} else {
				checkinLabel.setText(detailValues.get("checkin").getLabel());
				checkinValue.setText(detailValues.get("checkin").getValue());
			}
			
			// At CIA the terminal row is hidden even when the item has a value; this equals check
			// is case-sensitive, unlike the one in setAirportName.
			if (airport.getAirportCode().equals("CIA") || detailValues.get("terminal").isEmpty()) {
				terminalLayout.setVisibility(View.GONE);
			} else {
				terminalLabel.setText(detailValues.get("terminal").getLabel());
				terminalValue.setText(detailValues.get("terminal").getValue());
			}
			
			
			if (detailValues.get("location").isEmpty()) {
				locationLayout.setVisibility(View.GONE);
			} else {
				locationLabel.setText(detailValues.get("location").getLabel());
				locationValue.setText(detailValues.get("location").getValue());
			}
			
			if(detailValues.get("brand").isEmpty()) {
				brandLayout.setVisibility(View.GONE);
			} else {
				brandLabel.setText(detailValues.get("brand").getLabel());
				brandValue.setText(detailValues.get("brand").getValue());
			}
			
			if(detailValues.get("email").isEmpty()) {
				emailLayout.setVisibility(View.GONE);
			} else {
				emailLabel.setText(detailValues.get("email").getLabel());
				emailValue.setText(detailValues.get("email").getValue());
				// Linkify works on the text already set, so it must follow setText; here it makes
				// any email address tappable.
				Linkify.addLinks(emailValue, Linkify.EMAIL_ADDRESSES);
			}
			
			if(detailValues.get("tel").isEmpty()) {
				telLayout.setVisibility(View.GONE);
			} else {
				telLabel.setText(detailValues.get("tel").getLabel());
				telValue.setText(detailValues.get("tel").getValue());
				Linkify.addLinks(telValue, Linkify.PHONE_NUMBERS);
			}
			
			if(detailValues.get("site").isEmpty()) {
				siteLayout.setVisibility(View.GONE);
			} else {
				siteLabel.setText(detailValues.get("site").getLabel());
				siteValue.setText(detailValues.get("site").getValue());
				Linkify.addLinks(siteValue, Linkify.WEB_URLS);
			}
			
			if(detailValues.get("dutyfree").isEmpty()) {
				dutyfreeLayout.setVisibility(View.GONE);
			} else {
				dutyfreeLabel.setText(detailValues.get("dutyfree").getLabel());
				dutyfreeValue.setText(detailValues.get("dutyfree").getValue());
			}
			
			// Opening hours need both ends, so the row is hidden if either ot or ct is empty.
			// Otherwise the ot label is used and the value joins both, e.g. ot 08:00 and ct 22:00
			// give "08:00 - 22:00".
			if(detailValues.get("ot").isEmpty() || detailValues.get("ct").isEmpty()) {
				otLayout.setVisibility(View.GONE);
			} else {
				otLabel.setText(detailValues.get("ot").getLabel());
				otValue.setText(detailValues.get("ot").getValue()+" - "+detailValues.get("ct").getValue());
			}
			
			// The description is parsed as HTML, so its markup is rendered as styled text rather
			// than shown literally.
			descriptionValue.setText(Html.fromHtml(detailValues.get("desc").getValue()));
			
		} else {
			// A null map is treated as a failed load and reported with the connection error
			// dialog.
			showErrorDialog(getString(R.string.warning), getString(R.string.connection_error));
		}
	} // showDetails

	/**
	 * Any failure, such as a null weather or a code with no entry in WeatherIcons.icons (the null
	 * Integer fails on unboxing), is caught and logged instead of ending the activity. The
	 * description may already be set when the icon lookup fails.
	 */
	private void initWeather6(Weather weather) {
		try {
			weatherDesc.setText(getString(R.string.weather)+" "+airport.getAirportCode()+" "+weather.getDescription());
			weatherImage.setBackgroundResource((Integer) WeatherIcons.icons.get(weather.getCode()));
		} catch (Exception e) {
			AirportConfig.log("ShoppingDetailActivity", "Exception initWeather()", e, "e");
		}
	} // initWeather6

} // ShoppingDetailActivity

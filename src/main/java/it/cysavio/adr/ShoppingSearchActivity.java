/*
 * Lists shop search results: after setting up the header and the weather bar, it starts a weather
 * task and a results task, whose outputs arrive through the two static forwarders. showResults
 * turns the ResultItem list into inflated rows split by one-pixel lines, and each row hides the
 * fields whose value is empty or "-". Every row carries its item id as its tag, shares one click
 * listener and starts its own thumbnail task. The search criteria arrive as the "search" bundle
 * extra, held in searchBundle.
 */
package it.cysavio.adr;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.cysavio.adr.a.ResultItem;
import it.cysavio.adr.a.Weather;
import it.cysavio.adr.b.AirportConfig;
import it.cysavio.adr.b.WeatherIcons;

import java.util.ArrayList;

public class ShoppingSearchActivity extends BaseActivity {
	Context context = this;
	ArrayList results = null;
	AirportConfig airport;

	private LayoutInflater inflater;
	private LinearLayout resultList;
	Bundle searchBundle;
	
	private TextView weatherDesc;
	private ImageView weatherImage;
	
	/**
	 * One listener instance is shared by all rows; each row's tag carries its item id.
	 */
	private View.OnClickListener rowClickListener = new RowClickListener(this);
	
	static void access$100(ShoppingSearchActivity activity, Weather weather) {
		activity.initWeather7(weather);
	}
	
	/**
	 * Static forwarder to the private showResults.
	 */
	static void access$400(ShoppingSearchActivity activity, ArrayList results) {
		activity.showResults(results);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_list);
		this.initScreen();
		
	} // onCreate	
	
	/**
	 * resultList must be bound before loadData, since showResults appends to it.
	 */
	private void initScreen() {
		airport = new AirportConfig(context);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		weatherDesc = (TextView) findViewById(R.id.meteoDesc);
		weatherImage = (ImageView) findViewById(R.id.meteoImage);
		resultList = (LinearLayout) findViewById(R.id.resultListView);
		
		searchBundle = getIntent().getBundleExtra("search");
		
		setAirportName();
		
		loadData();
	} // initScreen

	private void loadData() {

		showProgress();
    	new LoadWeatherTask(this).execute();
    	
    	new LoadResultsTask(this).execute();
	} // loadData
	
	private void setAirportName() {
		TextView airportName = (TextView) findViewById(R.id.airportName);
		if (airport.getAirportCode().equalsIgnoreCase("FCO")) {
			airportName.setText(String.format(getString(R.string.menu_sub_1_1), getString(R.string.menu_sub_1_0)+" - "));
		} else {
			airportName.setText(String.format(getString(R.string.menu_sub_2_1), getString(R.string.menu_sub_2_0)+" - "));
		}
	} // setAirportName
	
	private void initWeather7(Weather weather) {
		try {
			weatherDesc.setText(getString(R.string.weather)+" "+airport.getAirportCode()+" "+weather.getDescription());
			weatherImage.setBackgroundResource((Integer) WeatherIcons.icons.get(weather.getCode()));
		} catch (Exception e) {
			AirportConfig.log("ShoppingSearchActivity", "Exception initWeather()", e, "e");
		}
	} // initWeather7
	
	/**
	 * A null list adds nothing and raises no error. A separator follows each row except the last:
	 * three results give row, separator, row, separator, row, five views in all. Rows are appended
	 * after whatever resultList already holds.
	 */
	private void showResults(ArrayList results) {
		if (results != null) {
			for (int row=0; row<results.size(); row++) {
				addRow((ResultItem)results.get(row), false);
				if (row < (results.size()-1)) {
					addRow(null, true); // shopping_separator
				}
			}
		}

	} // showResults
	
	/**
	 * With separator false, item must be non-null, as its getters are called directly; with
	 * separator true, item is ignored.
	 */
	private void addRow(ResultItem item, boolean separator) {
		if (!separator) {
			RelativeLayout shop_row = (RelativeLayout) inflater.inflate(R.layout.shopping_row, null);
			
			LinearLayout categoryLayout = (LinearLayout) shop_row.findViewById(R.id.categoryLayout);
			LinearLayout terminalLayout = (LinearLayout) shop_row.findViewById(R.id.terminalLayout);
			LinearLayout brandLayout = (LinearLayout) shop_row.findViewById(R.id.brandLayout);
			LinearLayout locationLayout = (LinearLayout) shop_row.findViewById(R.id.locationLayout);
			LinearLayout timeLayout = (LinearLayout) shop_row.findViewById(R.id.timeLayout);
			
			TextView titleTxt = (TextView) shop_row.findViewById(R.id.titleTxt);
			TextView categoryTxt = (TextView) shop_row.findViewById(R.id.categoryTxt);
			TextView terminalTxt = (TextView) shop_row.findViewById(R.id.terminalTxt);
			TextView brandTxt = (TextView) shop_row.findViewById(R.id.brandTxt);
			TextView locationTxt = (TextView) shop_row.findViewById(R.id.locationTxt);
			TextView timeTxt = (TextView) shop_row.findViewById(R.id.timeTxt);
			
			ImageView thumbnailShop = (ImageView) shop_row.findViewById(R.id.image);
			
			titleTxt.setText(item.getTitle());
			// Both the empty string and "-" count as no value; the same rule hides the terminal,
			// brand, location and time rows below.
			if (item.getCategory().equals("") || item.getCategory().equals("-")) {
				categoryLayout.setVisibility(View.GONE);
			} else {
				categoryTxt.setText(item.getCategory());
			}
			
			// At CIA the terminal row is hidden whatever the item holds.
			if (airport.getAirportCode().equals("CIA") || item.getTerminal().equals("") || item.getTerminal().equals("-")) {
				terminalLayout.setVisibility(View.GONE);
			} else {
				terminalTxt.setText(item.getTerminal());
			}
			
			if (item.getBrand().equals("") || item.getBrand().equals("-")) {
				brandLayout.setVisibility(View.GONE);
			} else {
				brandTxt.setText(item.getBrand());
			}
			
			if (item.getLocation().equals("") || item.getLocation().equals("-")) {
				locationLayout.setVisibility(View.GONE);
			} else {
				locationTxt.setText(item.getLocation());
			}
			
			// The time row needs both the open and the close time: e.g. 09:00 and 21:00 show
			// "09:00 - 21:00", while a "-" in either hides the row.
			if (item.getOpenTime().equals("") || item.getOpenTime().equals("-") || item.getCloseTime().equals("") || item.getCloseTime().equals("-")) {
				timeLayout.setVisibility(View.GONE);
			} else {
				timeTxt.setText(item.getOpenTime()+" - "+item.getCloseTime());
			}
			
			// Each row starts its own thumbnail task, given the item and that row's image view.
			new LoadThumbnailTask(item, thumbnailShop).execute();
			shop_row.setTag(item.getId()); // ID for the shopping
			shop_row.setOnClickListener(rowClickListener);
			shop_row.setBackgroundResource(R.drawable.shopping_list_select);
			
			resultList.addView(shop_row);
		} else {
			// A separator is a plain view one pixel high and as wide as its parent, coloured with
			// shop_search_border.
			LinearLayout.LayoutParams separatorLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
			LinearLayout separatorView = new LinearLayout(context);
			separatorView.setBackgroundResource(R.color.shop_search_border);
			separatorView.setLayoutParams(separatorLayout);
			resultList.addView(separatorView);
		}
	} // addRow

	/**
	 * The dialog cannot be dismissed with back or by tapping outside it; only its OK button,
	 * handled by AlertOkListener, closes it.
	 */
	public void showAlert(String title, String error) {
		AlertDialog.Builder connectionAlert = new AlertDialog.Builder(this); 
		connectionAlert.setTitle(title)
		 			   .setMessage(error)
		 			   .setCancelable(false)
		 			   .setPositiveButton("OK", new AlertOkListener(this));
		AlertDialog alert = connectionAlert.create();
		alert.show();
	} // showAlert

} // ShoppingSearchActivity

/*
 * Home screen with two airport buttons that share menuClickListener and two flag images that share
 * flagClickListener, each view told apart by its tag. On creation it also runs the
 * push-registration steps through GCMRegistrar. Pressing back resets the stored settings before
 * the activity finishes.
 */
package it.cysavio.adr;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import it.cysavio.adr.b.AirportConfig;

public class MainActivity extends BaseActivity {
	final Context context = this;	
    AirportConfig settings;
    private LinearLayout menuButton1;
    private LinearLayout menuButton2;    
    AsyncTask registrationTask; 
    
    private View.OnClickListener flagClickListener = new FlagClickListener(this);
    protected View.OnClickListener menuClickListener = new MenuClickListener(this);
    		
    private void setupFlags() {
    	ImageView china = (ImageView)findViewById(R.id.flagChina);
    	ImageView russia = (ImageView)findViewById(R.id.flagRussia);
    	    	    	    	
    	// Each flag's tag holds the page address for its language, so the shared listener can tell
    	// which flag was tapped.
    	china.setTag("http://mobile.airport.example/zh/m.lng.hp");
    	russia.setTag("http://mobile.airport.example/ru/m.lng.hp");    	
    	    	    	    	
    	china.setOnClickListener(flagClickListener);
    	russia.setOnClickListener(flagClickListener);       
    }
    
    private void registerDevice() {
		GCMRegistrar.a(context);
		GCMRegistrar.b(context);
        final String regId = GCMRegistrar.getRegistrationId(context);
        // An empty registration id, or a false result from GCMRegistrar.i, makes it call
        // GCMRegistrar.a with the sender id; a stored id otherwise leads to no new request.
        if (regId.equals("") || !GCMRegistrar.i(context)) {
        	GCMRegistrar.a(context, new String[]{"YOUR_GCM_SENDER_ID"});
        } else {
        	if (!GCMRegistrar.i(context)) {
        		registrationTask = new RegisterDeviceTask(this, context, regId);
        		registrationTask.execute(new Void[]{null, null, null});
            }
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // settings.reset() runs on every back press from this screen, before finish.
        settings.reset();                       
        finish();
    }
      
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		settings = new AirportConfig(context);
		
		menuButton1 = (LinearLayout)findViewById(R.id.menu_button_1);
		// The tags "FCO" and "CIA" are the only thing that tells the two buttons apart, since both
		// use the same click listener.
		menuButton1.setTag("FCO");
		
		menuButton2 = (LinearLayout)findViewById(R.id.menu_button_2);
		menuButton2.setTag("CIA");
		
		TextView mainRow1 = (TextView)findViewById(R.id.mainRow1);
		mainRow1.setText(String.format(this.getString(R.string.menu_sub_1_1), this.getString(R.string.airport)));
		
		TextView mainRow2 = (TextView)findViewById(R.id.mainRow2);
		mainRow2.setText(String.format(this.getString(R.string.menu_sub_2_1), this.getString(R.string.airport)));
		
		// Registration runs during onCreate, before the menu listeners and flags are set up.
		registerDevice();
		
		menuButton1.setOnClickListener(menuClickListener);
		menuButton2.setOnClickListener(menuClickListener);
		
		setupFlags();
	}
}

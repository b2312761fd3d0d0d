/*
 * Handles push messages: the constructor passes the sender id to the base service, onMessage turns
 * each message into a status-bar notification that opens FlightDetailActivity, c forwards a new
 * registration id to DeviceRegistry.register, and d calls DeviceRegistry.unregister only when
 * GCMRegistrar.i(context) is true. The remaining callbacks only log, and onRecoverableError
 * returns the base class's answer.
 */
package it.cysavio.adr;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.ae;
import android.support.v4.app.af;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import it.cysavio.adr.b.AirportConfig;
import it.cysavio.adr.b.DeviceRegistry;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {
  
    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }
  
    private static void showNotification(Context context, Bundle extra) 
    {
      long when = System.currentTimeMillis();
      NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      
      Intent notificationIntent = new Intent(context, FlightDetailActivity.class);
      
      // The five message fields are copied into a nested bundle stored under "notification", which
      // is the key FlightDetailActivity.bindViews checks before it reads apCode and flightId.
      Bundle notificationExtra = new Bundle();
      notificationExtra.putString("tt", extra.getString("tt"));
      notificationExtra.putString("msg", extra.getString("msg"));
      notificationExtra.putString("flightId", extra.getString("flightId"));
      notificationExtra.putString("apCode", extra.getString("apCode"));
      notificationExtra.putString("flightType", extra.getString("flightType"));
      
      notificationIntent.putExtra("notification", notificationExtra);      
      // CLEAR_TOP removes activities above an existing detail screen, and SINGLE_TOP reuses that
      // screen if it is already on top instead of creating a new one.
      notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // flightId must be a decimal integer string, otherwise Integer.valueOf throws. Example:
      // "1234" becomes request code 1234, so each flight gets its own PendingIntent, and ONE_SHOT
      // lets that intent be used only once.
      PendingIntent contentIntent = PendingIntent.getActivity(context, Integer.valueOf(extra.getString("flightId")), notificationIntent, PendingIntent.FLAG_ONE_SHOT);
      af mBuilder =
              new af(context)
              .a(R.drawable.icon_status_bar)
              .a(extra.getString("tt"))
              .b(extra.getString("msg"))
              .b(Notification.DEFAULT_ALL)
              .a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
              .a(true)
              .a(new ae()
              .a(extra.getString("msg")));
      
      
      mBuilder.a(contentIntent);
      // The notification id is also the flight id, so a second message for flight 1234 replaces
      // the first notification instead of adding another.
      mNotificationManager.notify(Integer.valueOf(extra.getString("flightId")), mBuilder.a());
    }
 
    @Override
    public void b(Context context, String registrationId) {        	
    	// The string received here is logged as an error; nothing else is done with it.
    	AirportConfig.log(this.getClass().getSimpleName(), "Received error: " + registrationId, null, "i");
    }
    
    @Override
    protected void onMessage(Context context, Intent intent) {
    	AirportConfig.log(this.getClass().getSimpleName(), "Received message", null, "i");
        showNotification(context, intent.getExtras());    	        		    	
    }
  
    @Override
    protected void onDeletedMessages(Context context, int total) {
    	AirportConfig.log(this.getClass().getSimpleName(), "Received deleted messages notification", null, "i");
    }
  
    @Override
    protected void c(Context context, String registrationId) {
    	AirportConfig.log(this.getClass().getSimpleName(), "Device registered", null, "i");
        // The new registration id is passed on to DeviceRegistry so it can be recorded outside the
        // device.
        DeviceRegistry.register(context, registrationId);
    }
  
    @Override
    protected void d(Context context, String registrationId) {
    	AirportConfig.log(this.getClass().getSimpleName(), "Device unregistered", null, "i");
        // The unregister call is forwarded only when GCMRegistrar.i(context) returns true;
        // otherwise the callback is logged and ignored.
        if (GCMRegistrar.i(context)) {
            DeviceRegistry.unregister(context, registrationId);
        } else {
        	AirportConfig.log(this.getClass().getSimpleName(), "Ignoring unregister callback", null, "i");
        }
    }
  
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
    	AirportConfig.log(this.getClass().getSimpleName(), "Received recoverable error: " + errorId, null, "i");
        return super.onRecoverableError(context, errorId);
    }

}

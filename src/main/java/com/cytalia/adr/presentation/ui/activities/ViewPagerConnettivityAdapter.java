/*
 * Feeds a ViewPager with one page per connectivity prompt, built from five parallel lists that
 * attivaWifi and attivaGps append to in step. Those methods must run before the pager asks for
 * pages, because getCount reads a list size and instantiateItem indexes every list by the same
 * position. Each page's button runs its own listener, which either switches Wi-Fi on through
 * WifiManager or opens the location settings screen, then relabels and disables itself. The static
 * connectivityToActivate counter rises when a page is added and falls when its button is pressed.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalia.adr.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerConnettivityAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Parallel lists: index i in each of the five lists describes page i, so every add must append
     * to all five together or instantiateItem reads mismatched or missing entries.
     */
    private List<Integer> mResources = new ArrayList<>();
    private List<String> mButtonText = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();
    private List<String> mDescription = new ArrayList<>();
    /**
     * Overwritten on every instantiateItem call, so it refers to the last page built, which need
     * not be the one on screen.
     */
    private Button attiva;
    private List<View.OnClickListener> mOnClickListner = new ArrayList<>();
    /**
     * Static, so every adapter instance shares it for the life of the process; for example
     * attivaWifi(true) then attivaGps(true) gives 2, and pressing one page's button brings it to
     * 1.
     */
    public static int connectivityToActivate = 0;

    public ViewPagerConnettivityAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);

    }

    @Override
    public int getCount() {
        // The page count comes from the image list alone, which matches the other lists only while
        // they are appended in step.
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the inflated root itself, so identity comparison
        // is enough; the cast requires that root to be a ConstraintLayout.
        return view == ((ConstraintLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false so the page is added explicitly below; the layout's root must be a
        // ConstraintLayout because isViewFromObject and destroyItem cast to it.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.dialog_connettivita_item, container, false);

        ImageView imageView = (ImageView) layout.findViewById(R.id.img_pager_item);
        imageView.setImageResource(mResources.get(position));


        TextView titoloConnettivita = (TextView) layout.findViewById(R.id.titolo_connettivita);
        titoloConnettivita.setText(mTitle.get(position));

        TextView descrizioneConnettivita = (TextView) layout.findViewById(R.id.descrizione_connettivita);
        descrizioneConnettivita.setText(mDescription.get(position));

        attiva = (Button) layout.findViewById(R.id.attiva_connettivita);
        attiva.setText(mButtonText.get(position));
        // Listeners are per page, so a Wi-Fi page's button enables Wi-Fi and a GPS page's button
        // opens settings.
        attiva.setOnClickListener(mOnClickListner.get(position));

        // PagerAdapter expects instantiateItem to add the view to the container itself and return
        // a key for it.
        container.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ConstraintLayout) object);
    }

    /**
     * Adds the Wi-Fi page only when the argument is true; false leaves the lists and the counter
     * unchanged, and null throws on unboxing. Page order follows call order, so calling this
     * before attivaGps puts Wi-Fi first.
     */
    public void attivaWifi(Boolean wifiEnabled) {

        if(wifiEnabled) {
            connectivityToActivate += 1;
            mResources.add(R.drawable.wifi_alert);
            mTitle.add(mContext.getResources().getString(R.string.connectivity_dialgo_wifi_title));
            mDescription.add(mContext.getResources().getString(R.string.connectivity_dialgo_wifi_description));
            mButtonText.add(mContext.getResources().getString(R.string.connectivity_dialgo_wifi_text_button_off));
            mOnClickListner.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                    // After asking the radio to turn on, the button is made unclickable so a
                    // second press cannot decrement the counter again.
                    wifiManager.setWifiEnabled(true);
                    Button btn = (Button) v;
                    btn.setText(mContext.getResources().getString(R.string.connectivity_dialgo_wifi_text_button_on));
                    btn.setClickable(false);
                    connectivityToActivate -= 1;
                }
            });
        }

        
    }

    /**
     * Mirrors attivaWifi for the GPS page, except that its button opens the system location
     * settings through turnGPSOn.
     */
    public void attivaGps(Boolean gpsEnabled) {

        if(gpsEnabled) {
            connectivityToActivate += 1;
            mResources.add(R.drawable.gps_alert);
            mTitle.add(mContext.getResources().getString(R.string.connectivity_dialgo_gps_title));
            mDescription.add(mContext.getResources().getString(R.string.connectivity_dialgo_gps_description));
            mButtonText.add(mContext.getResources().getString(R.string.connectivity_dialgo_gps_text_button_off));
            mOnClickListner.add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnGPSOn();
                    Button btn = (Button) v;
                    btn.setText(mContext.getResources().getString(R.string.connectivity_dialgo_gps_text_button_on));
                    btn.setClickable(false);
                    connectivityToActivate -= 1;
                }
            });
        }


    }

    public void turnGPSOn()
    {
        // Launches the system location source settings screen from mContext; the user switches
        // location on there.
        Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        mContext.startActivity(viewIntent);
    }
}

/*
 * Hosts the app's four main screens as tabs, in the order given by addTabs: realtime flights,
 * search, assistance and info. Each tab gets a custom indicator with a label and an icon, and its
 * content is an Intent for the matching activity, so each screen runs as its own activity inside
 * the tab host.
 */
package it.cysavio.adr;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class MenuTabActivity extends TabActivity {
    private final Context context = this;
    
    private void addTabs() {
    	addTab(context.getString(R.string.menu_tab_label_1), R.drawable.tab_icon_vol, RealtimeFlightsActivity.class);
        addTab(context.getString(R.string.menu_tab_label_2), R.drawable.tab_icon_cerca, SearchFlightsActivity.class);
    	addTab(context.getString(R.string.menu_tab_label_3), R.drawable.tab_icon_pitt, AssistanceActivity.class);
        addTab(context.getString(R.string.menu_tab_label_4), R.drawable.tab_icon_other, InfoActivity.class);        
    }
    
    private void addTab(String label, int drawableId, Class layout) {
		TabHost tabHost = getTabHost();		
        Intent intent = new Intent(this, layout);
        // The tab tag is "tab" plus the label, for example "tabInfo" for "Info", so two tabs with
        // the same label would get the same tag.
        TabHost.TabSpec spec = tabHost.newTabSpec("tab" + label);
        // The tab widget is passed only for layout parameters; attachToRoot is false because
        // tabHost.addTab attaches the indicator itself.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
        TextView title = (TextView) tabIndicator.findViewById(R.id.title);
        title.setText(label);
        ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
        icon.setImageResource(drawableId);
        spec.setIndicator(tabIndicator);
        // Using an Intent as content makes the tab host start that activity inside this tab.
        spec.setContent(intent);
        tabHost.addTab(spec);
    }
       
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.menu_tab);
        addTabs();
    }
}

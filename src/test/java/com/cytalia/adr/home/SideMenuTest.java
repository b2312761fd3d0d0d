/*
 * Exercises the side menu: its counter badges, the rows that open settings, connectivity and
 * login, the login name that turns into the profile link, and the airport map's connection
 * settings bar. Rows are found with Stand.menuRow, which scrolls the menu list until a row with
 * the label is laid out, reads its badge and taps it when asked. Screens are checked by fragment
 * class.
 */
package com.cytalia.adr.home;

import android.widget.TextView;
import android.widget.ToggleButton;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.activities.DialogConnettivitaFragment;
import com.cytalia.adr.presentation.ui.fragments.ConnectionSettingsScreenFragment;
import com.cytalia.adr.presentation.ui.fragments.LoginFragment;
import com.cytalia.adr.presentation.ui.fragments.ProfileDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The side menu, its my-area counters, the login name, settings and connectivity. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @Test
    public void countersComeFromTheStandInAndItemsOpenTheirScreens() throws Exception {
        AppHost host = TestApp.startAtHome();
        // One flight tracked after start. Opening the drawer then fetches counters in which My
        // flights reads 1.
        Stand.track("flight", Stand.flight(1, "P", 2));
        Stand.openDrawer(host);
        // false only reads the badge, without opening the row.
        assertEquals("1", Stand.menuRow(host, "My flights", false));

        Stand.menuRow(host, "Settings", true);
        assertTrue(TestApp.screen(host) instanceof SettingsFragment);
        // The notification toggle is unchecked in this setup.
        assertFalse(((ToggleButton) host.front.findViewById(R.id.toggleButton_notification)).isChecked());

        // Called without opening the drawer again: menuRow looks the list up on the front
        // activity.
        Stand.menuRow(host, "Connectivity", true);
        assertTrue(TestApp.screen(host) instanceof DialogConnettivitaFragment);
        assertTrue(host.visibleTexts().contains("Turn on Wi-Fi"));
    }

    @Test
    public void loginNameOpensLoginThenTheProfile() throws Exception {
        final AppHost host = TestApp.startAtHome();
        // Tapped while logged out, My parking opens the login screen.
        Stand.menuRow(host, "My parking", true);
        assertTrue(TestApp.screen(host) instanceof LoginFragment);

        TestApp.logIn(host, "mario.rossi@example.com", "Password1");
        // After login the drawer's name row reads My profile and opens the profile details.
        assertTrue(host.waitFor(() -> "My profile".equals(((TextView) host.front.findViewById(R.id.textView_login)).getText().toString()), TestApp.WAIT));
        TestApp.tap(host, R.id.textView_login);
        assertTrue(TestApp.screen(host) instanceof ProfileDetailsFragment);
    }

    @Test
    public void mapOffAirportWifiOffersConnectionSettings() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Stand.tile(host, "Airport map");
        // Off the airport's Wi-Fi the bar offers the settings as soon as the map opens.
        assertTrue(host.front.findViewById(R.id.settings_bar).isShown());
        TestApp.tap(host, R.id.settings_bar);
        assertTrue(TestApp.screen(host) instanceof ConnectionSettingsScreenFragment);
        // The wait matches the text as shown, ending in three dots.
        assertTrue(TestApp.waitForText(host, "Connect to the free Wi-F..."));
        assertTrue(host.visibleTexts().toString().contains("<b>AIRPORT FREE WIFI</b>"));
    }
}

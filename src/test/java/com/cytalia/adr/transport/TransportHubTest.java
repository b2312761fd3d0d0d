package com.cytalia.adr.transport;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.TransportationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class TransportHubTest {

    @Test
    public void sideMenuOpensTrainsOfTheAirportThenCiampinoSwitchesEveryPage() throws Exception {
        AppHost host = TestApp.startAtHome();
        Ui.sideMenu(host, "Getting to the airport");
        assertTrue(TestApp.screen(host) instanceof TransportationFragment);
        System.out.println("T1 " + host.visibleTexts());
        host.waitFor(() -> false, 3000);
        System.out.println("T1b " + host.visibleTexts());
        Ui.tapText(host, "Ciampino");
        host.waitFor(() -> false, 3000);
        System.out.println("T1c " + host.visibleTexts());
        Ui.tapText(host, "Bus");
        host.waitFor(() -> false, 3000);
        System.out.println("T1d " + host.visibleTexts());
    }
}

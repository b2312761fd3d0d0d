/*
 * Drives the app from home into the in-airport services list and checks, in turn, the list's
 * order, one service's HTML description with its two map markers, and the place-picker dialog
 * whose confirmation hands over to the route search screen. Each check polls through
 * AppHost.waitFor or TestApp.waitForText for up to WAIT, since the screens fill in after the calls
 * that open them.
 */
package com.cytalia.adr.maps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.InAirportFragment;
import com.cytalia.adr.presentation.ui.fragments.MapSearchFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import host.AppHost;

import static com.cytalia.adr.TestApp.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InAirportTest {

    /** The services sorted, one's details with its places on the map, and the path to one of them. */
    @Test
    public void servicesListDetailsMapAndPathToOneOfItsPlaces() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Ui.tapText(host, "In-airport services");
        assertTrue(TestApp.screen(host) instanceof InAirportFragment);
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("Fast Track", "Free Wi-Fi", "Lounges", "Pharmacy")), WAIT));
        // Both names were waited for just above, so neither indexOf returns -1 here; Fast Track
        // coming before Pharmacy is the sorted order.
        assertTrue(host.visibleTexts().indexOf("Fast Track") < host.visibleTexts().indexOf("Pharmacy"));

        Ui.tapText(host, "Fast Track");
        assertTrue(TestApp.waitForText(host, "<p>A priority lane to the security checks of Terminals 1 and 3.</p>"));
        final GoogleMap map = Ui.map(host, TestApp.screen(host));
        assertTrue(host.waitFor(() -> map.getMarkers().size() == 2, WAIT));
        Ui.markerAt(map, 41.7997, 12.253);
        Ui.markerAt(map, 41.8008, 12.2476);

        TestApp.tap(host, R.id.in_airport_map_button);
        Dialog places = TestApp.dialog();
        // The dialog's first text is skipped; the next two must be the two places, in exactly this
        // order.
        assertEquals(Arrays.asList("Fast Track T3 (T3, floor 0)", "Info point T1 (T1, floor 0)"),
                Ui.texts(places.getWindow().getDecorView()).subList(1, 3));
        Ui.tapText(host, places.getWindow().getDecorView(), "Info point T1 (T1, floor 0)");
        ((AlertDialog) TestApp.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new screen arrives after the button's click, so pending work is settled before the
        // screen is checked.
        host.settle();
        assertTrue(TestApp.screen(host) instanceof MapSearchFragment);
        assertTrue(TestApp.waitForText(host, "Select the starting point"));
    }
}

/*
 * Robolectric tests of a flight's detail screen, reached by tapping the first row of the search
 * list through FlightsUi helpers. The first test checks the fields shown, the map markers before
 * and after a refresh, the check-in dialog, and the intents that share and call hand to the
 * device. The second test sets the track star in the list, clears it in details, and then expects
 * the list to show the cleared state after going back. Each wait polls the visible texts for up to
 * TestApp.WAIT.
 */
package com.cytalia.adr.flights;

import android.content.Intent;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.AppHost;

import static com.cytalia.adr.flights.FlightsUi.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A flight's details, their buttons and map; the star in the list and in details. */
@RunWith(RobolectricTestRunner.class)
public class FlightDetailsTest {

    @Test
    public void detailsShowTheFlightAndItsButtonsWork() throws Exception {
        final AppHost host = TestApp.startAtHome();
        FlightsUi.search(host, R.id.manual_search_txt_departures, 0, "AZ608");
        FlightsUi.tapRow(host, R.id.card_view);
        waitShown(host, "AZ608", "ITA Airways", "FCO", "JFK", "Roma - Fiumicino Leonardo Da Vinci",
                "New York - John F. Kennedy", "10:15", "T3", "331-360", "DL6681", "Delta Air Lines", "19°C", "11°C");

        // The map holds the check-in desk and gate; a refresh draws them again, with the same
        // code shares shown once.
        final List<GoogleMap> map = new ArrayList<>();
        ((SupportMapFragment) TestApp.screen(host).getChildFragmentManager()
                .findFragmentById(R.id.flight_fragment_layout_flight_details_map)).getMapAsync(map::add);
        host.settle();
        // The baseline is taken after settle, so the first drawing is already counted and the wait
        // below passes only on markers that the refresh adds.
        final int markers = map.get(0).getMarkers().size();
        TestApp.tap(host, R.id.flight_fragment_img_refresh_icon);
        assertTrue(host.waitFor(() -> map.get(0).getMarkers().size() > markers && host.visibleTexts().contains("DL6681"), TestApp.WAIT));
        // frequency counts equal strings, so a code share listed again by the refresh would make
        // this 2.
        assertEquals(1, Collections.frequency(host.visibleTexts(), "DL6681"));
        TestApp.tap(host, R.id.go_to_check_in_btn1);
        assertNotNull(TestApp.dialog());
        TestApp.dialog().dismiss();

        // Share and call the carrier hand their intents to the device (share takes one tap a second).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        host.front.findViewById(R.id.flight_fragment_layout_share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is the chooser, and the share intent that carries the text is nested
        // inside it as EXTRA_INTENT.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("AZ608"));
        TestApp.tap(host, R.id.flight_fragment_layout_contacts);
        android.widget.ListView items = TestApp.dialog().findViewById(R.id.category_listView);
        // Row 0 of the contacts popup is the carrier entry whose number the call intent carries.
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // decode undoes the URI escaping of the spaces and the plus sign in the tel: data before
        // the string is compared.
        assertEquals("tel:+39 06 85960020", android.net.Uri.decode(call.getDataString()));
    }


    @Test
    public void starTracksInTheListAndDetailsUntracks() throws Exception {
        final AppHost host = TestApp.startAtHome();
        FlightsUi.search(host, R.id.manual_search_txt_departures, 1, "AZ204");
        // Tapping the star in the row tracks the flight straight from the list, and the row's
        // label changes to Following.
        FlightsUi.tapRow(host, R.id.trackIconLayout);
        waitShown(host, "AZ204", "Following");

        FlightsUi.tapRow(host, R.id.card_view);
        // In details the star's label reads Remove while the flight is tracked.
        waitShown(host, "LHR", "Remove");
        TestApp.tap(host, R.id.flight_fragment_layout_track);
        waitShown(host, "Follow");

        // Going back returns to the search list, and settle lets the row rebind so it shows the
        // cleared state.
        host.front.onBackPressed();
        host.settle();
        waitShown(host, "AZ204", "Follow");
        // The check for Following is needed too, because a stale row could show both labels until
        // it rebinds.
        assertTrue(!host.visibleTexts().contains("Following"));
    }
}

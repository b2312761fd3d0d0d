/*
 * Robolectric tests of linking a connecting flight to a tracked arrival, and of scanning boarding
 * passes. linkFromArrival tracks today's AZ609 arrival from its details and picks the popup's
 * first entry to reach the link-by-search screen. Two tests start from there, one linking through
 * the search list and one through scans; the other two start at home and scan directly. Scans are
 * fed through FlightsUi.scan into the screen's barcode callback once the camera is granted.
 * Results are read from dialogs, the current screen and the list of tracked flights the backend
 * reports.
 */
package com.cytalia.adr.flights;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.content.DialogInterface;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.FlightDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.FlightQRFragment;
import com.cytalia.adr.presentation.ui.fragments.LinkFlightBySearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static com.cytalia.adr.flights.FlightsUi.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Linking a connecting flight by search and by a boarding pass; scanning one. */
@RunWith(RobolectricTestRunner.class)
public class LinkAndScanTest {

    /** Tracks today's AZ609 arrival from its details and picks "link" in the popup. */
    private static AppHost linkFromArrival() throws Exception {
        final AppHost host = TestApp.startAtHome();
        FlightsUi.search(host, R.id.manual_search_txt_arrival, 0, "AZ609");
        FlightsUi.tapRow(host, R.id.card_view);
        // Follow before the tap and Remove after it confirm that the arrival is tracked before the
        // popup is used.
        waitShown(host, "JFK", "Follow");
        TestApp.tap(host, R.id.flight_fragment_layout_track);
        waitShown(host, "Remove");
        // Entry 0 of the tracking popup is the link choice, and the next line expects the link
        // screen at once, without waiting.
        FlightsUi.popupItem(host, 0);
        assertTrue(TestApp.screen(host) instanceof LinkFlightBySearchFragment);
        return host;
    }

    @Test
    public void linkAConnectionFoundBySearch() throws Exception {
        final AppHost host = linkFromArrival();
        // Departures from the arrival's time on: AZ204 at 08:00 is the first. The list opens at the
        // current time, so the user scrolls up to its top.
        assertTrue(host.waitFor(() -> FlightsUi.list(host).getAdapter().getItemCount() > 0, TestApp.WAIT));
        FlightsUi.list(host).scrollToPosition(0);
        host.settle();
        waitShown(host, "AZ204", "08:00", "Follow");
        // This is the size of the unfiltered list from the arrival's time onward, used below to
        // prove that clearing the query restores the full list.
        final int fromArrival = FlightsUi.list(host).getAdapter().getItemCount();
        FlightsUi.submit(host, "AZ204");
        SearchView search = host.front.findViewById(R.id.manual_search_edt_search);
        // Passing false clears the text without submitting, so only the list's own filtering has
        // to bring the count back.
        search.setQuery("", false);
        assertTrue(host.waitFor(() -> FlightsUi.list(host).getAdapter().getItemCount() == fromArrival, TestApp.WAIT));

        // AZ204 leaves ten minutes after the arrival, too soon to connect: AZ1733 at 09:30 is linked.
        FlightsUi.submit(host, "AZ1733");
        FlightsUi.tapRow(host, R.id.card_view);
        waitShown(host, "CTA", "Follow");
        TestApp.tap(host, R.id.flight_fragment_layout_track);
        waitShown(host, "CTA", "Remove");
        // Remove must still show after a refresh, so the linked state has to survive reloading the
        // details.
        TestApp.tap(host, R.id.flight_fragment_img_refresh_icon);
        waitShown(host, "CTA", "Remove");
    }

    @Test
    public void scanABoardingPassFromHomeTracksAndOpensDetails() throws Exception {
        final AppHost host = TestApp.startAtHome();
        FlightsUi.grantCamera();
        TestApp.tap(host, R.id.mainFragmentImgScan);
        assertTrue(TestApp.screen(host) instanceof FlightQRFragment);
        // boardingPass stamps today's day of the year, so the pass matches today's AZ608 from FCO
        // to JFK.
        FlightsUi.scan(host, FlightsUi.boardingPass("FCO", "JFK", "AZ", "0608"));
        waitShown(host, "AZ608", "Roma(FCO)", "10:15");
        assertTrue(host.waitFor(() -> TestApp.dialog() instanceof AlertDialog, TestApp.WAIT));
        // The question is the last line of the dialog's first text, after the flight summary lines
        // above it.
        assertTrue(TestApp.dialogTexts().toString(), TestApp.dialogTexts().get(0).endsWith("\nAdd this flight to your flights?"));
        ((AlertDialog) TestApp.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting tracks the flight and opens its details, where Remove confirms that it is
        // tracked.
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof FlightDetailsFragment, TestApp.WAIT));
        waitShown(host, "AZ608", "JFK", "Remove");
    }

    @Test
    public void linkModeScanAcceptsALaterDepartureOnly() throws Exception {
        final AppHost host = linkFromArrival();
        FlightsUi.grantCamera();
        // In link mode the scanner opens from the same button, with the link screen from
        // linkFromArrival behind it.
        TestApp.tap(host, R.id.mainFragmentImgScan);
        // AZ1771 leaves at 07:00, before the arrival: tracking it as the link is refused, and it stays unlinked.
        FlightsUi.scan(host, FlightsUi.boardingPass("FCO", "LIN", "AZ", "1771"));
        // The positive button tries to track the scanned flight as the link, and the refusal
        // surfaces as "Flight not found.".
        assertTrue(host.waitFor(() -> TestApp.dialog() instanceof AlertDialog, TestApp.WAIT));
        ((AlertDialog) TestApp.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.waitFor(() -> TestApp.dialogTexts().contains("Flight not found."), TestApp.WAIT));
        // The backend's list of tracked flights confirms that only the arrival stayed tracked.
        String tracked = FlightsUi.trackedAtStandIn(host);
        assertTrue(tracked, tracked.contains("AZ609") && !tracked.contains("AZ1771"));
        // OK is found by its text in the dialog's decor view and clicked through the nearest view
        // that has a listener.
        FlightsUi.tapText(host, TestApp.dialog().getWindow().getDecorView(), "OK");
        TestApp.tap(host, R.id.mainFragmentImgScan);
        // AZ1741 leaves at 06:15, before the arrival: not a connection.
        FlightsUi.scan(host, FlightsUi.boardingPass("FCO", "CTA", "AZ", "1741"));
        // This time the negative button is pressed, and for a departure before the arrival it ends
        // in the cannot-link message.
        assertTrue(host.waitFor(() -> TestApp.dialog() instanceof AlertDialog, TestApp.WAIT));
        ((AlertDialog) TestApp.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(host.waitFor(() -> TestApp.dialogTexts().contains("This flight cannot be linked as a connecting flight."), TestApp.WAIT));
        // The message's first text names the carrier and the number, and the scanner screen stays
        // open for the next scan.
        assertTrue(TestApp.dialogTexts().toString(), TestApp.dialogTexts().get(0).startsWith("ITA Airways AZ1741\n"));
        assertTrue(TestApp.screen(host) instanceof FlightQRFragment);
        // Dismissing the dialog leaves the scanner in front, so the next scan needs no new tap on
        // the scan button.
        TestApp.dialog().dismiss();

        // AZ608 leaves at 10:15, two hours and a half later.
        FlightsUi.scan(host, FlightsUi.boardingPass("FCO", "JFK", "AZ", "0608"));
        // For a later departure the negative button opens its details untracked, and tracking it
        // there makes it the link.
        assertTrue(host.waitFor(() -> TestApp.dialog() instanceof AlertDialog, TestApp.WAIT));
        ((AlertDialog) TestApp.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof FlightDetailsFragment, TestApp.WAIT));
        waitShown(host, "AZ608", "Follow");
        TestApp.tap(host, R.id.flight_fragment_layout_track);
        waitShown(host, "AZ608", "Remove");
    }

    @Test
    public void aPassWithAnUnreadableDayTellsFlightNotFound() throws Exception {
        final AppHost host = TestApp.startAtHome();
        FlightsUi.grantCamera();
        TestApp.tap(host, R.id.mainFragmentImgScan);
        // The first 44 characters of the pass end with the padded five-character number, so the
        // three characters replaced are the day of the year, which become letters.
        FlightsUi.scan(host, FlightsUi.boardingPass("FCO", "JFK", "AZ", "0608").replaceFirst("(.{44}).{3}", "$1ABC"));
        assertTrue(host.waitFor(() -> TestApp.dialogTexts().contains("Flight not found."), TestApp.WAIT));
        FlightsUi.tapText(host, TestApp.dialog().getWindow().getDecorView(), "OK");
        // After OK the app leaves the scanner and returns to the main screen.
        assertTrue(host.waitFor(() -> TestApp.screen(host) instanceof com.cytalia.adr.presentation.ui.fragments.MainFragment, TestApp.WAIT));
    }
}

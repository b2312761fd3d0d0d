/*
 * Drives the manual flight search screen through its UI, reached from the home search box or from
 * the side menu, and checks which rows appear after narrowing by free text, airport, day and time.
 * Each test starts a fresh home screen with TestApp.startAtHome, then taps views, sets queries or
 * answers picker dialogs. After each change it calls host.settle, and it polls with waitShown or
 * waitFor until the expected texts are laid out. Every test runs with a 2000dp screen height set
 * by the Config qualifier.
 */
package com.cytalia.adr.flights;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.ManualFlightSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import host.AppHost;

import static com.cytalia.adr.flights.FlightsUi.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Departures and arrivals by date, airport and text, from home and from the side menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchFlightsTest {

    @Test
    public void departuresByTextThenTheOtherAirport() throws Exception {
        final AppHost host = TestApp.startAtHome();
        // The home search box opens departures for FCO, so the first wait checks both the tab
        // title and the airport code.
        TestApp.tap(host, R.id.main_fragment_layout_search);
        waitShown(host, "Departures", "FCO");
        FlightsUi.submit(host, "London");
        waitShown(host, "LONDON", "(LHR)", "AZ204", "08:00");

        // The London text survives the airport switch: CIA's list is filtered for London again,
        // which the STN row shows.
        TestApp.tap(host, R.id.rlChooseAirport);
        waitShown(host, "CIA", "LONDON", "(STN)", "FR4811", "06:40");
        // Meaningful only after the wait above, once the CIA rows have replaced the FCO ones.
        assertTrue(!host.visibleTexts().contains("(LHR)"));
    }

    @Test
    public void arrivalsFromTheSideMenuOnAnotherDay() throws Exception {
        final AppHost host = TestApp.startAtHome();
        FlightsUi.sideMenu(host, "Arrivals");
        assertTrue(TestApp.screen(host) instanceof ManualFlightSearchFragment);
        // As in the departures test below, where 1 gives tomorrow's date label, -1 is a day
        // offset: AZ609 is looked up on the previous day, where it has already landed.
        FlightsUi.search(host, 0, -1, "AZ609");
        waitShown(host, "NEW YORK", "(JFK)", "07:50", "Landed", "Actual time");

        // Cleared text lists the whole day; a time scrolls to the first flight from then on.
        ((SearchView) host.front.findViewById(R.id.manual_search_edt_search)).setQuery("", false);
        // setQuery with submit false still refilters. More than one row shows that the
        // single-flight filter was lifted.
        assertTrue(host.waitFor(() -> FlightsUi.list(host).getAdapter().getItemCount() > 1, TestApp.WAIT));
        TestApp.tap(host, R.id.rl_hours);
        TimePickerDialog time = (TimePickerDialog) TestApp.dialog();
        // With 17:00 chosen, the list should bring KL1603 at 17:55, the first flight from then on,
        // into view.
        time.updateTime(17, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's callback run before the list is read.
        host.settle();
        FlightsUi.layout(FlightsUi.list(host));
        waitShown(host, "17:00", "AMSTERDAM", "KL1603", "17:55");
    }

    @Test
    public void aTimeAfterTheLastFlightListsTheNextDayWithItsStars() throws Exception {
        final AppHost host = TestApp.startAtHome();
        FlightsUi.search(host, R.id.manual_search_txt_departures, 1, "AZ204");
        // Read straight after searching with offset 1, so it holds the label text for tomorrow,
        // compared near the end.
        final String tomorrow = ((TextView) host.front.findViewById(R.id.txt_calendario)).getText().toString();
        // The track icon starts following that day's flight, and Following confirms it.
        FlightsUi.tapRow(host, R.id.trackIconLayout);
        waitShown(host, "AZ204", "Following");
        host.front.onBackPressed();
        host.settle();

        FlightsUi.search(host, R.id.manual_search_txt_departures, 0, "AZ204");
        // Today's AZ204 still shows Follow, so following applies to the one day's flight, not to
        // every flight with that code.
        waitShown(host, "AZ204", "Follow");
        TestApp.tap(host, R.id.rl_hours);
        TimePickerDialog time = (TimePickerDialog) TestApp.dialog();
        time.updateTime(23, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // Following shows again only if 23:30, after today's last match, moved the list on to
        // tomorrow's AZ204, the one tracked above.
        waitShown(host, "AZ204", "Following");
        // The date label and the date picker follow the day searched.
        assertEquals(tomorrow, ((TextView) host.front.findViewById(R.id.txt_calendario)).getText().toString());
        TestApp.tap(host, R.id.rl_calendar);
        // The expected day comes from the device clock plus one, and only the day of month is
        // compared.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        assertEquals(day.get(Calendar.DAY_OF_MONTH), ((DatePickerDialog) TestApp.dialog()).getDatePicker().getDayOfMonth());
    }

    @Test
    public void textThatMatchesNothingShowsNoFlights() throws Exception {
        final AppHost host = TestApp.startAtHome();
        // Waiting for rows first means the empty result below comes from the query, not from a
        // list still loading.
        TestApp.tap(host, R.id.manual_search_txt_departures);
        assertTrue(host.waitFor(() -> FlightsUi.list(host).getAdapter().getItemCount() > 0, TestApp.WAIT));
        ((SearchView) host.front.findViewById(R.id.manual_search_edt_search)).setQuery("Atlantis", true);
        assertTrue(host.waitFor(() -> ((TextView) host.front.findViewById(R.id.manual_flight_search_no_data)).isShown(), TestApp.WAIT));
        // The adapter itself is empty, not just hidden behind the no-data message.
        assertEquals(0, FlightsUi.list(host).getAdapter().getItemCount());
    }
}

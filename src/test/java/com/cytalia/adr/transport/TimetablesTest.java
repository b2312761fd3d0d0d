/*
 * Tests the bus timetable's map marker and its time, destination and date filters, then what the
 * transport pages show when their data are broken or empty. The pages are reached through the side
 * menu with the Ui helpers. Broken data are put under a TransportSeed key before the app starts,
 * and the old value is put back in finally. A shared helper checks the error view, then taps Retry
 * with the data restored. The class qualifiers give a tall screen, which decides how many bus rows
 * are laid out and read.
 */
package com.cytalia.adr.transport;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import backend.TransportSeed;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bus timetable with its map and filters, and what the timetables show when their data fail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class TimetablesTest {

    @Test
    public void busTimetableFiltersByTimeDestinationAndDate() throws Exception {
        AppHost host = TestApp.startAtHome();
        Ui.sideMenu(host, "Getting to the airport");
        Ui.tapText(host, "Bus");
        assertTrue(Ui.waitFor(host, "Via Giolitti", "Stop in front of Terminal 3"));
        // The bus page sits in the transport container, and its map fragment sits in that page's
        // child fragment manager.
        Fragment bus = ((AppCompatActivity) host.front).getSupportFragmentManager().findFragmentById(R.id.transportation_fragment_Container);
        // A one-element array lets the lambda, which may capture only effectively final locals,
        // hand back the map it is given.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) bus.getChildFragmentManager().findFragmentById(R.id.transportation_details_map)).getMapAsync(m -> map[0] = m);
        // The test waits until the map has been delivered and holds exactly one marker.
        assertTrue(host.waitFor(() -> map[0] != null && map[0].getMarkers().size() == 1, TestApp.WAIT));
        assertEquals("T3", map[0].getMarkers().get(0).getTitle());

        TestApp.tap(host, R.id.rl_hours);
        TimePickerDialog time = (TimePickerDialog) TestApp.dialog();
        // Choosing 12:00 makes 12:10 the first row, so the list starts at the first departure at
        // or after the chosen time.
        time.updateTime(12, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals("12:00", ((android.widget.TextView) host.front.findViewById(R.id.txt_orario)).getText().toString());
        assertEquals("12:10", rows(host).get(0));
        // A chosen time that is itself a departure shows that bus first.
        TestApp.tap(host, R.id.rl_hours);
        time = (TimePickerDialog) TestApp.dialog();
        // Choosing 12:10, itself a departure, still puts 12:10 first, so the comparison includes
        // the chosen time.
        time.updateTime(12, 10);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals("12:10", rows(host).get(0));

        TestApp.tap(host, R.id.rl_destination);
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("All destinations", "Civitavecchia", "Roma Termini", "Roma Tiburtina")));
        Ui.tapText(host, "Civitavecchia");
        // The chosen destination takes effect only after the confirm button is tapped.
        TestApp.tap(host, R.id.map_search_header_bottom_conferma);
        List<String> rows = rows(host);
        // rows gathers texts from all the shown rows, so times and notes from every row are
        // checked together.
        assertTrue(rows.containsAll(java.util.Arrays.asList("08:00", "13:00", "17:30", "Booking required")));
        assertFalse(rows.contains("Roma Termini") || rows.contains("Roma Tiburtina"));

        // The Civitavecchia line does not run tomorrow (stand-in data: days 0 and 2).
        Calendar day = Calendar.getInstance();
        // For example, if today is the 10th, this picks the 11th, with the Civitavecchia filter
        // still on.
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(host, day);
        assertTrue(rows(host).isEmpty());
        TestApp.tap(host, R.id.rl_destination);
        // All destinations is set again on the same date, so the empty list above came from the
        // Civitavecchia line alone.
        Ui.tapText(host, "All destinations");
        TestApp.tap(host, R.id.map_search_header_bottom_conferma);
        rows = rows(host);
        assertTrue(rows.containsAll(java.util.Arrays.asList("12:10", "Roma Termini", "Roma Tiburtina")));
        assertFalse(rows.contains("Civitavecchia"));
        // A month ahead has no runs, although today has on the same day of the month.
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Back to today, then one month on, so the 10th becomes the 10th of next month; Calendar
        // clamps at a month's end, so the 31st of January becomes the last day of February.
        day.add(Calendar.MONTH, 1);
        pickDate(host, day);
        assertTrue(rows(host).isEmpty());
    }

    private static void pickDate(AppHost host, Calendar day) {
        TestApp.tap(host, R.id.rl_calendar);
        DatePickerDialog date = (DatePickerDialog) TestApp.dialog();
        // Calendar.MONTH counts from zero, as updateDate expects, so it is passed unchanged.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    @Test
    public void aFailedBusAnswerShowsTheErrorViewAndRetryLoadsTheTimetable() throws Exception {
        // The bus entry's only time, "25:70", is no time of day; the Bus page is tapped, and "Via
        // Giolitti" shows that it has loaded.
        failedAnswerThenRetry("buses", "[{\"airport\": \"FCO\", \"destination\": \"Roma Termini\", \"times\": [\"25:70\"]}]", "Bus", "Via Giolitti");
    }

    @Test
    public void aFailedTrainAnswerShowsTheErrorViewAndRetryLoadsTheTimetable() throws Exception {
        // "[0]" holds a number where entries are expected; with no page given, the first page, the
        // trains, is the one checked, and after Retry its error view must be gone.
        AppHost host = failedAnswerThenRetry("trains", "[0]", null, "Fara Sabina");
        assertFalse(host.front.findViewById(R.id.server_error).isShown());
    }

    /** Opens a transport page (the first one if page is null) while the stand-in's data under key are broken: the error view shows with Retry and no spinner; Retry, with the data back, loads the page. */
    private static AppHost failedAnswerThenRetry(String key, String broken, String page, String loaded) throws Exception {
        // The broken data are put in before the app starts, so the page's first load receives
        // them.
        JsonElement data = TransportSeed.put(key, broken);
        AppHost host;
        try {
            host = TestApp.startAtHome();
            Ui.sideMenu(host, "Getting to the airport");
            if (page != null) Ui.tapText(host, page);
            assertTrue(host.waitFor(() -> host.front.findViewById(R.id.server_error).isShown(), TestApp.WAIT));
            assertFalse(host.front.findViewById(R.id.progress_bar).isShown());
            assertTrue(Ui.shows(host, "Retry"));
        } finally {
            // The data are restored before Retry, so Retry loads the normal timetable, and they
            // are restored even when an assertion fails.
            TransportSeed.put(key, data);
        }
        TestApp.tap(host, R.id.btn_retry);
        assertTrue(Ui.waitFor(host, loaded));
        return host;
    }

    @Test
    public void trainPageWithNoTrainsSaysSo() throws Exception {
        // An empty list is not broken data: the page must show its "no trains" messages, not the
        // error view.
        JsonElement trains = TransportSeed.put("trains", "[]");
        try {
            AppHost host = TestApp.startAtHome();
            Ui.sideMenu(host, "Getting to the airport");
            assertTrue(Ui.waitFor(host, "No trains", "No high-speed trains"));
            assertFalse(Ui.shows(host, "Fara Sabina"));
        } finally {
            TransportSeed.put("trains", trains);
        }
    }

    /** The texts of the bus rows shown, first row first. */
    private static List<String> rows(AppHost host) {
        // Only rows the RecyclerView has laid out are its children, so the tall screen from the
        // class qualifiers decides how many rows are read.
        RecyclerView table = host.front.findViewById(R.id.bus_table);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            // Ui.texts skips views that are not shown and texts that are empty.
            texts.addAll(Ui.texts(row));
        }
        return texts;
    }
}

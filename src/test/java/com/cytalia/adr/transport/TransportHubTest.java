/*
 * Tests the ground-transport hub on a tall screen: its pages for each airport, reaching it from a
 * followed Ciampino arrival, the home train tile and the outside apps it opens, and the taxi,
 * private hire, car sharing and rental pages. Pages are changed by tapping their labels with
 * Ui.tapText. Pages that load their data later are awaited by text, or with host.waitFor. The
 * routes helper taps the route button and reads the chooser it opens. The shadowOfApp helper reads
 * the intents that links start.
 */
package com.cytalia.adr.transport;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.PopupOverDialogFragment;
import com.cytalia.adr.presentation.ui.fragments.TransportationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The ground-transport hub, its train, traffic, taxi, NCC, car sharing and car rental pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class TransportHubTest {

    /**
     * The Ciampino train page text, shared by the two tests that must land on that page.
     */
    static final String CIA_TRAIN = "Take the bus to Ciampino station";

    @Test
    public void sideMenuOpensTheTrainsAndTheCiampinoLabelSwitchesEveryPage() throws Exception {
        AppHost host = TestApp.startAtHome();
        Ui.sideMenu(host, "Getting to the airport");
        assertTrue(TestApp.screen(host) instanceof TransportationFragment);
        // The hub opens on the train page for Fiumicino.
        assertTrue(Ui.waitFor(host, "Ground transport", "Fara Sabina", "Non-stop", "Train app"));

        // After "Ciampino" is tapped, the Bus page opened next also shows Ciampino's stop, so the
        // airport choice holds across pages.
        Ui.tapText(host, "Ciampino");
        assertTrue(Ui.waitFor(host, CIA_TRAIN, "Regional trains"));
        assertFalse(Ui.shows(host, "Non-stop"));
        Ui.tapText(host, "Bus");
        assertTrue(Ui.waitFor(host, "Anagnina", "Connects with metro line A"));
        assertFalse(Ui.shows(host, "Via Giolitti"));
    }

    @Test
    public void trainsAfterFollowingAnArrivalAtCiampinoOpenTheHubOnCiampino() throws Exception {
        AppHost host = TestApp.startAtHome();
        Ui.sideMenu(host, "Arrivals");
        final TextView airport = host.front.findViewById(R.id.txt_select_airpot);
        // Fiumicino's list first, so that its answer can't come after Ciampino's.
        assertTrue(host.waitFor(() -> Ui.shows(host, "Follow"), TestApp.WAIT));
        // Each poll taps the airport chooser if the label is not yet "CIA" and then reports it, so
        // taps go on until the label reads CIA or the wait ends.
        assertTrue(host.waitFor(() -> {
            if (!"CIA".contentEquals(airport.getText())) TestApp.tap(host, R.id.rlChooseAirport);
            return "CIA".contentEquals(airport.getText());
        }, TestApp.WAIT));
        final RecyclerView flights = host.front.findViewById(R.id.manual_search_fragment_recycler_view);
        // The flights are read only once the list has Follow buttons and shows no "(JFK)" text.
        assertTrue(host.waitFor(() -> Ui.shows(host, "Follow") && !Ui.shows(host, "(JFK)"), TestApp.WAIT));
        // The first visible position is on screen, so the view holder for it exists.
        int first = ((LinearLayoutManager) flights.getLayoutManager()).findFirstVisibleItemPosition();
        flights.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.trackIconLayout).performClick();
        // Past the progress dialog that the tracking shows, to the options that come after it.
        assertTrue(host.waitFor(() -> TestApp.dialog() != null && TestApp.dialog().findViewById(R.id.category_listView) != null, TestApp.WAIT));
        ListView options = TestApp.dialog().findViewById(R.id.category_listView);
        // The third option is checked to be the trains entry before it is tapped.
        assertTrue(Ui.texts(options.getChildAt(2)).contains("Trains to the airport"));
        options.performItemClick(options.getChildAt(2), 2, 2);
        host.settle();

        // The tap must open the hub already set to Ciampino, on its train page without the
        // non-stop service.
        assertTrue(TestApp.screen(host) instanceof TransportationFragment);
        assertTrue(Ui.waitFor(host, CIA_TRAIN, "Regional trains"));
        assertFalse(Ui.shows(host, "Non-stop"));
    }

    @Test
    public void homeTrainTileShowsTrainsAndTravelTimesOfFiumicinoAndTheStaticPagesOfCiampino() throws Exception {
        AppHost host = TestApp.startAtHome();
        Ui.tapText(host, "Train and bus");
        assertTrue(Ui.waitFor(host, "Roma Termini", "23", "Stops at Roma Trastevere", "No high-speed trains"));
        // The train app button hands an ACTION_VIEW intent with a web address to another app.
        Intent trainApp = Ui.clickOutward(host.front.findViewById(R.id.b_train_fragment_train_app));
        assertEquals(Intent.ACTION_VIEW, trainApp.getAction());
        assertEquals("http://www.trenitalia.com/", trainApp.getDataString());

        Ui.tapText(host, "Car");
        assertTrue(Ui.waitFor(host, "Roma centro", "33 min", "Roma EUR", "20 min"));
        // The Ostia row shows "-" alongside a 15 min entry.
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("Ostia", "-", "15 min")));

        Ui.tapText(host, "Ciampino");
        assertTrue(Ui.waitFor(host, "Via Appia Nuova may be busy", "Live traffic"));
        // On Ciampino the car page is a static one, and Fiumicino's travel times are gone.
        assertFalse(Ui.shows(host, "33 min"));
        ListView links = host.front.findViewById(R.id.static_links);
        // The first static link starts an activity, which is read back through shadowOfApp.
        links.performItemClick(links.getChildAt(0), 0, 0);
        Intent link = shadowOfApp().getNextStartedActivity();
        assertEquals("https://traffic.example/", link.getDataString());
    }

    @Test
    public void taxiNccCarSharingAndRentalShowTheirAirportsPageAndFiumicinosRoutes() throws Exception {
        AppHost host = TestApp.startAtHome();
        Ui.sideMenu(host, "Getting to the airport");
        Ui.tapText(host, "Taxi");
        assertTrue(Ui.waitFor(host, "Take only white taxis", "50 EUR", "Show path"));
        // The route button works once the taxi rank's place has come.
        assertTrue(host.waitFor(() -> ReflectionHelpers.getField(((AppCompatActivity) host.front).getSupportFragmentManager()
                .findFragmentById(R.id.transportation_fragment_Container), "poiDetailsModel") != null, TestApp.WAIT));
        // routes taps the button on every poll, and the wait ends once the chooser lists both taxi
        // ranks.
        assertTrue(host.waitFor(() -> routes(host).containsAll(java.util.Arrays.asList("Taxi T3 (Area T3)", "Taxi T1 (Area T1)")), TestApp.WAIT));
        Ui.tapText(host, "Private hire");
        assertTrue(Ui.waitFor(host, "Book a car with driver", "tel:+390612345678", "Show path"));
        Ui.tapText(host, "Car sharing");
        assertTrue(Ui.waitFor(host, "multi-storey car park B", "Download ALD"));
        Ui.tapText(host, "Car rental");
        assertTrue(Ui.waitFor(host, "reached by the walkway from Terminal 3", "Tevere Cars", "Show path"));

        // None of the Ciampino pages may show the route button's "Show path".
        Ui.tapText(host, "Ciampino");
        assertTrue(Ui.waitFor(host, "The rental desks are in the arrivals hall.", "Appia Rent"));
        assertFalse(Ui.shows(host, "Show path"));
        Ui.tapText(host, "Taxi");
        assertTrue(Ui.waitFor(host, "The taxi rank is in front of the arrivals exit.", "31 EUR"));
        assertFalse(Ui.shows(host, "Show path"));
        Ui.tapText(host, "Private hire");
        assertTrue(Ui.waitFor(host, "Drivers meet you at the arrivals exit.", "tel:+390611223344"));
        assertFalse(Ui.shows(host, "Show path"));
        Ui.tapText(host, "Car sharing");
        assertTrue(Ui.waitFor(host, "Car sharing cars are parked in car park P1."));
        assertFalse(Ui.shows(host, "Download ALD"));
    }

    /** Taps the page's route button and gives the texts of the route chooser it opens. */
    private static java.util.List<String> routes(AppHost host) {
        // The dialog already in front is remembered, so that it is not taken for the chooser.
        Dialog before = TestApp.dialog();
        host.front.findViewById(R.id.go_to_path_btn).performClick();
        host.settle();
        Dialog d = TestApp.dialog();
        // An empty list makes a waitFor condition false, so the caller taps again on its next
        // poll.
        if (d == null || d == before) return java.util.Collections.emptyList();
        java.util.List<String> texts = Ui.texts(d.getWindow().getDecorView());
        // The chooser is dismissed, so the next call starts with no chooser open.
        d.dismiss();
        host.settle();
        return texts;
    }

    private static org.robolectric.shadows.ShadowApplication shadowOfApp() {
        // getNextStartedActivity takes the next intent that Robolectric recorded as started.
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
    }
}

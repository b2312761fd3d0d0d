package com.cytalia.adr.maps;

import android.support.v7.widget.SearchView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragment;
import com.cytalia.adr.presentation.ui.fragments.MapSearchFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import host.AppHost;

import static com.cytalia.adr.TestApp.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MapSearchTest {

    /** A category picked and confirmed lists its POIs; a tapped row opens the map on that POI. */
    @Test
    public void searchByCategoryOpensThePoiOnTheMap() throws Exception {
        final AppHost host = openSearch();
        TestApp.tap(host, R.id.map_search_txt_all_categories);
        assertTrue(TestApp.waitForText(host, "Gelateria/Pasticceria"));
        Ui.tapText(host, "Gelateria/Pasticceria");
        TestApp.tap(host, R.id.map_search_header_bottom_conferma);
        assertTrue(host.waitFor(() -> host.visibleTexts().contains("Gelateria Navona"), WAIT));
        assertFalse(host.visibleTexts().contains("Wine Bar Appia"));

        Ui.tapText(host, "Gelateria Navona");
        assertTrue(TestApp.screen(host) instanceof AirportMapFragment);
        // The focused POI's popup comes with the map's first answer.
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("Gelateria Navona", "Gelateria/pasticceria", "T3")), WAIT));
    }

    /** On the map opened from a search row, a tap on the POI's pin keeps that POI's popup. */
    @Test
    public void tapOnTheFocusedPoisPinKeepsItsPopup() throws Exception {
        final AppHost host = openSearch();
        ((SearchView) host.front.findViewById(R.id.map_search_edt_search)).setQuery("Gelateria", false);
        assertTrue(TestApp.waitForText(host, "Gelateria Navona"));
        Ui.tapText(host, "Gelateria Navona");
        assertTrue(TestApp.screen(host) instanceof AirportMapFragment);
        assertTrue(host.waitFor(() -> host.visibleTexts().containsAll(Arrays.asList("Gelateria Navona", "Gelateria/pasticceria")), WAIT));
        final GoogleMap map = Ui.map(host, TestApp.screen(host));
        // The pin that marks the focused POI, the marker without a list index.
        Marker pin = null;
        for (Marker m : map.getMarkers()) if (m.getSnippet() == null) pin = m;
        assertNotNull(pin);
        map.clickMarker(pin);
        host.settle();
        // The map stays on this POI and its popup, not on the first POI of the map's answer.
        assertEquals(41.7983, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(12.2485, map.getCameraPosition().target.longitude, 1e-6);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("Gelateria Navona", "Gelateria/pasticceria")));
    }

    /** Text and area narrow the search; a text nothing matches shows the no-result message,
     *  and a later match shows the list again. */
    @Test
    public void textAndAreaNarrowTheSearchAndNoMatchSaysSo() throws Exception {
        final AppHost host = openSearch();
        ((SearchView) host.front.findViewById(R.id.map_search_edt_search)).setQuery("moda", false);
        assertTrue(host.waitFor(() -> host.visibleTexts().stream().filter("Moda Roma"::equals).count() == 2, WAIT));
        TestApp.tap(host, R.id.map_search_txt_all_airport);
        TestApp.tap(host, R.id.map_search_txt_b);
        assertTrue(host.waitFor(() -> host.visibleTexts().stream().filter("Moda Roma"::equals).count() == 1
                && host.visibleTexts().contains("T1"), WAIT));

        ((SearchView) host.front.findViewById(R.id.map_search_edt_search)).setQuery("zzz", false);
        assertTrue(TestApp.waitForText(host, "No results found."));
        assertFalse(host.visibleTexts().contains("Moda Roma"));
        // A later search that matches shows the list again.
        ((SearchView) host.front.findViewById(R.id.map_search_edt_search)).setQuery("moda", false);
        assertTrue(TestApp.waitForText(host, "Moda Roma"));
    }

    private static AppHost openSearch() throws Exception {
        final AppHost host = TestApp.startAtHome();
        Ui.tapText(host, "Airport map");
        TestApp.tap(host, R.id.icon_map_search);
        assertTrue(TestApp.screen(host) instanceof MapSearchFragment);
        return host;
    }
}

package com.cytalia.adr.maps;

import android.support.v7.widget.SearchView;

import com.cytalia.adr.R;
import com.cytalia.adr.TestApp;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragment;
import com.cytalia.adr.presentation.ui.fragments.MapSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import host.AppHost;

import static com.cytalia.adr.TestApp.WAIT;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MapSearchTest {

    /** M2: a category picked and confirmed lists its POIs; a tapped row opens the map on that POI. */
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

    /** M2: text and area narrow the search; a text nothing matches shows the no-result message,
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
